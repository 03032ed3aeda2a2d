/*
 * Callback that passes one MsgDetails object to its screen.
 */
package app.view;

import com.gx.aiclassify.model.MsgDetails;

import app.base.BaseView;

public interface MsgDetailsView extends BaseView {
    /**
     * 消息详情
     */
    void showMsgDetails(MsgDetails details);
}
