/*
 * Callback that passes the loaded Message list to its screen.
 */
package app.view;

import com.gx.aiclassify.model.Message;

import app.base.BaseView;

import java.util.List;

public interface MessageView extends BaseView {

    void showMessages(List<Message> messageList);
}
