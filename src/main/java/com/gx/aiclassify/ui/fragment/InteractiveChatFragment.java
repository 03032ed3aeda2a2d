/*
 * Turns socket chat messages into rows of a vertical list. initView registers for events, sets the
 * layout manager and then the adapter over chatList; onMessageEvent handles only the "msg"
 * command, building a Chat whose type is 0 when the sender id equals the stored "userId" and 1
 * otherwise, appending it to chatList and refreshing the adapter. Other commands are ignored.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Chat;
import com.gx.aiclassify.model.SocketMsg;
import com.gx.aiclassify.ui.adapter.InteractiveChatAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.base.BaseView;
import app.presenter.InteractiveChatPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat list fed only by SocketMsg events received between initView and onDestroy. Messages are
 * held in memory only.
 */
public class InteractiveChatFragment extends BaseMvpFragment<InteractiveChatPresenter> implements BaseView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public InteractiveChatAdapter chatAdapter;
    public List<Chat> chatList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interactive_chat;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectInteractiveChatFragment(this);
    }

    public final void initExtra() {

    }

    @Override
    public void initView(View view) {
        // Registered first; once onDestroy unregisters, no more messages are added.
        EventBus.getDefault().register(this);
        initLayoutManager();
        initAdapter();
        initExtra();
    }

    public final void initAdapter() {
        // onMessageEvent appends to chatList and then calls notifyDataSetChanged on this adapter.
        chatAdapter = new InteractiveChatAdapter(R.layout.item_chat_record, chatList);
        recyclerView.setAdapter(chatAdapter);
    }

    public final void initLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SocketMsg event) {
        String cmd = event.getCmd();
        switch (cmd) {
            case "msg":
                //收到聊天消息
                    String userName = event.getResponse().getData().getUserName();
                    String userId = event.getResponse().getData().getUserId();
                    Chat chat = new Chat();
                    if (App.getInstance().readConfig("userId").equals(userId)) {
                        chat.setType(0);//自己的消息
                    } else {
                        chat.setType(1);//他人的消息
                    }
                    // Content is the sender name, a full-width colon, then the text, so name "A"
                    // and text "hi" give "A：hi".
                    chat.setContent(userName + "：" + event.getResponse().getData().getMsg());
                    chatList.add(chat);
                    // Scrolls to the new last index, e.g. 0 after the first message;
                    // notifyDataSetChanged then redraws the list.
                    recyclerView.scrollToPosition(chatList.size() - 1);
                    chatAdapter.notifyDataSetChanged();
                break;
        }
    }

}
