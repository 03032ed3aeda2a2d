/*
 * Single callback that hands a screen its list of MyLineUp entries.
 */
package app.view;

import com.gx.aiclassify.model.MyLineUp;

import app.base.BaseView;

import java.util.List;

public interface LineUpListView extends BaseView {

    /**
     * 排队列表信息
     */

    void showLineUpList(List<MyLineUp> lineUpList);
}
