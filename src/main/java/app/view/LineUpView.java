/*
 * Screen callbacks for MyLineUp entries, plus refresh and load-complete signals for the list.
 */
package app.view;

import com.gx.aiclassify.model.MyLineUp;

import app.base.BaseView;

import java.util.List;

public interface LineUpView extends BaseView {

    /**
     * 展示排队信息
     */
    void showLineUps(List<MyLineUp> myLineUps);


    void onRefresh();

    void onLoadComplete();
}
