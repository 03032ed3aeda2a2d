/*
 * Profile tab that shows the signed-in user's name, avatar, and unread message and order counts,
 * or a login prompt when the stored "token" config entry is empty. When a token exists,
 * loadUserInfo runs on resume and on a "mineResume" event; it also runs on every "loginSuccess"
 * event. onUserInfoLoaded then caches name, avatar and mobile in config, fills the header and
 * badges, and posts the combined count as "refreshTips". Taps arrive through onClick, which opens
 * screens, asks for login through a dialog, or builds the share sheet whose buttons
 * setupShareListeners wires.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.UserInfo;
import com.gx.aiclassify.ui.activity.AboutUsActivity;
import com.gx.aiclassify.ui.activity.CustomerActivity;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.OrderActivity;
import com.gx.aiclassify.ui.activity.SettingActivity;
import com.gx.aiclassify.ui.activity.SystemMessageActivity;
import com.gx.aiclassify.ui.activity.UpdateInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.LoginView;
import app.presenter.AuthPresenter;
import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.WeChatShare;
import app.widget.BottomDialog;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<AuthPresenter> implements LoginView {
    @BindView(R.id.iv_user) public CircleImageView ivUser;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.rl_customer) public RelativeLayout rlCustomer;
    @BindView(R.id.rl_about) public RelativeLayout rlAbout;
    @BindView(R.id.rl_setting) public RelativeLayout rlSetting;
    @BindView(R.id.rl_share) public LinearLayout rlShare;
    @BindView(R.id.iv_edit) public ImageView ivEdit;
    /**
     * Last profile received by onUserInfoLoaded; it is null until then, and the edit tap in
     * onClick does nothing while it is null.
     */
    public UserInfo userInfo;
    @BindView(R.id.rl_top_menu) public RelativeLayout rlTopMenu;
    @BindView(R.id.tv_message_tips) public TextView tvMessageTips;
    @BindView(R.id.tv_order_tips) public TextView tvOrderTips;
    /**
     * Share sheet from the latest share tap; each tap creates a new one and replaces this
     * reference.
     */
    public BottomDialog bottomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectMineFragment(this);
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; without it the onMessageEvent cases never run.
        EventBus.getDefault().register(this);
        // With no stored token the header switches to the login prompt and hides the edit icon;
        // when a token exists the header is left for onUserInfoLoaded to fill.
        if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
            ivEdit.setVisibility(View.GONE);
            tvName.setText("立即登录");
            ivUser.setImageResource(R.mipmap.ic_user);
        }
        if(!NetworkUtils.isConnected()) {
            // These are the values written by onUserInfoLoaded, so an earlier session's name and
            // avatar appear before the network reload finishes.
            String username = App.getInstance().readConfig("userName");
            String userImage = App.getInstance().readConfig("userImage");
            // An empty stored name falls back to the same placeholder nickname used in
            // onUserInfoLoaded and the edit screen.
            tvName.setText(StringUtils.isEmpty(username) ? "一只狗熊待起名" : username);
            ImageLoader.loadCircleImage(getActivity(), ivUser, userImage);
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        this.userInfo = userInfo;
        App.getInstance().writeConfig("userName", userInfo.getUsername());
        App.getInstance().writeConfig("userImage", userInfo.getAvatar());
        App.getInstance().writeConfig("mobile", userInfo.getMobile());
        String nickname = userInfo.getUsername();
        tvName.setText(StringUtils.isEmpty(nickname) ? "一只狗熊待起名" : nickname);
        ImageLoader.loadCircleImage(getActivity(), ivUser, userInfo.getAvatar());
        int orderNum = userInfo.getOrder_count();
        int msgNum = userInfo.getMsg_count();
        // Each badge is hidden at a count of zero, and its background widens with the number of
        // digits: 5 uses the small oval, 42 the wider ellipse, and 150 is replaced by the text
        // "99+" on the widest shape.
        if(msgNum == 0) {
            tvMessageTips.setVisibility(View.GONE);
        } else {
            tvMessageTips.setVisibility(View.VISIBLE);
        }
        tvMessageTips.setText(msgNum + "");
        if(msgNum <= 9) {
            tvMessageTips.setBackgroundResource(R.drawable.shape_oval_cyan_107fa0);
        } else if(msgNum > 9 && msgNum <= 99) {
            tvMessageTips.setBackgroundResource(R.drawable.shape_ellipse_cyan_f0107fa0);
        } else {
            tvMessageTips.setText("99+");
            tvMessageTips.setBackgroundResource(R.drawable.shape_ellipse_text_f0107fa0);
        }
        // The order badge uses the same thresholds as the message badge, with orange shapes
        // instead of cyan.
        if(orderNum == 0) {
            tvOrderTips.setVisibility(View.GONE);
        } else {
            tvOrderTips.setVisibility(View.VISIBLE);
        }
        tvOrderTips.setText(orderNum + "");
        if(orderNum <= 9) {
            tvOrderTips.setBackgroundResource(R.drawable.shape_oval_orange_f65d3f);
        } else if(orderNum > 9 && orderNum <= 99) {
            tvOrderTips.setBackgroundResource(R.drawable.shape_ellipse_orange_f065d3f);
        } else {
            tvOrderTips.setText("99+");
            tvOrderTips.setBackgroundResource(R.drawable.shape_ellipse_text_f065d3f);
        }
        // Subscribers receive the badge total; for example, 3 messages and 12 orders give 15.
        EventBus.getDefault().post(new MessageEvent("refreshTips", msgNum + orderNum));
    }

    @Override
    public void onUserInfoError() {
        // Clearing the whole config also removes the token, so later token checks in onClick,
        // onResume and onMessageEvent treat the user as signed out.
        App.getInstance().clearConfig();
        ivEdit.setVisibility(View.GONE);
        tvName.setText("立即登录");
        ImageLoader.loadDefaultCircleImage(getActivity(), ivUser);
    }

    @Override
    public void onLogout() {
        // Answers the logout callback with the expired-authorization dialog; the header itself is
        // not reset here.
        showExpiredDialog();
    }

    public final void loadUserInfo() {
        // Delegates to the injected presenter. onResume and the "mineResume" event call it only
        // when a token is stored; the "loginSuccess" event calls it every time.
        presenter.loadUserInfo();
    }

    /**
     * Two-button dialog for an expired session: the positive button opens LoginActivity and then
     * dismisses, and the negative button only dismisses. Any other action is ignored.
     */
    public final void showExpiredDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("授权已过期，请重新登录.");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                ActivityNavigator.startActivity(LoginActivity.class);
                dialog.dismiss();
            } else if (which == DialogAction.NEGATIVE) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same two-button flow as showExpiredDialog with a not-logged-in message; the order, message
     * and setting taps use it when no token is stored.
     */
    public final void showLoginRequired() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("提示");
        builder.content("您还没有登录，请先登录.");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                ActivityNavigator.startActivity(LoginActivity.class);
                dialog.dismiss();
            } else if (which == DialogAction.NEGATIVE) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick({R.id.iv_edit, R.id.tv_login, R.id.rl_order, R.id.rl_customer, R.id.rl_about, R.id.rl_message, R.id.iv_setting, R.id.rl_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                if(ClickThrottle.allowClick() && userInfo != null) {
                    // Needs userInfo from a previous onUserInfoLoaded, so the tap does nothing while
                    // the profile has not loaded; the nickname gets the same empty-name fallback
                    // as the header.
                    Intent intent = new Intent().putExtra("is_real", userInfo.getIs_real())
                            .putExtra("userPath", userInfo.getAvatar());
                    String nickName = userInfo.getUsername();
                    nickName = StringUtils.isEmpty(nickName) ? "一只狗熊待起名" : nickName;
                    ActivityNavigator.startActivityWithExtras(UpdateInfoActivity.class, intent.putExtra("nickName", nickName));
                }
                break;
            case R.id.tv_login:
                // The login link acts only while logged out; when a token exists the tap is
                // ignored.
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    if (ClickThrottle.allowClick()) {
                        ActivityNavigator.startActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.rl_order:
                // A logged-out tap that passes the throttle shows the login dialog and returns
                // before the order screen can open.
                if (StringUtils.isEmpty(App.getInstance().readConfig("token")) && ClickThrottle.allowClick()) {
                    showLoginRequired();
                    return;
                }
                if (ClickThrottle.allowClick()) {
                    ActivityNavigator.startActivity(OrderActivity.class);
                }
                break;
            case R.id.rl_customer:
                if(ClickThrottle.allowClick()) {
                    ActivityNavigator.startActivity(CustomerActivity.class);
                }
                break;
            case R.id.rl_message:
                // The message and settings screens need a token; without one the login dialog
                // appears instead.
                if (!StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    ActivityNavigator.startActivity(SystemMessageActivity.class);
                } else {
                    showLoginRequired();
                }
                break;
            case R.id.rl_about:
                if(ClickThrottle.allowClick()) {
                    ActivityNavigator.startActivity(AboutUsActivity.class);
                }
                break;
            case R.id.iv_setting:
                if (!StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    ActivityNavigator.startActivity(SettingActivity.class);
                } else {
                    showLoginRequired();
                }
                break;
            case R.id.rl_share:
                if(ClickThrottle.allowClick()) {
                    // setViewListener passes initShareDialog, which depends on the dialog_share
                    // layout set on the next line because it looks up rl_wechat and rl_friend in
                    // that view.
                    bottomDialog = BottomDialog.create(getChildFragmentManager());
                    bottomDialog.setViewListener(this::initShareDialog);
                    bottomDialog.setLayoutRes(R.layout.dialog_share);
                    bottomDialog.setDimAmount(0.5f);
                    bottomDialog.setCancelOutside(true);
                    bottomDialog.setTag("BottomDialog");
                    bottomDialog.show();
                }
                break;
        }
    }

    /**
     * Bridges the dialog's view callback to setupShareListeners.
     */
    private void initShareDialog(View v) {
        setupShareListeners(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus.getDefault().register(this) call made in initView.
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case "loginSuccess":
                // A fresh login shows the edit icon and fetches the profile without checking the
                // token first.
                ivEdit.setVisibility(View.VISIBLE);
                loadUserInfo();
                break;
            // Hides both badges directly, since onUserInfoLoaded, which normally sets them, will not
            // run after logout.
            case "loginOut":
                ivEdit.setVisibility(View.GONE);
                tvOrderTips.setVisibility(View.GONE);
                tvMessageTips.setVisibility(View.GONE);
                tvName.setText("立即登录");
                ImageLoader.loadDefaultCircleImage(getActivity(), ivUser);
                break;
            case "mineResume":
                // Re-checks the token, so a logout made elsewhere resets the header, while a
                // stored token shows the edit icon and reloads the profile.
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    ivEdit.setVisibility(View.GONE);
                    tvName.setText("立即登录");
                    ImageLoader.loadDefaultCircleImage(getActivity(), ivUser);
                } else {
                    ivEdit.setVisibility(View.VISIBLE);
                    loadUserInfo();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("MineFragment onResume");
        // Reloads each time the fragment resumes with a token, so name and badge counts are
        // refreshed after returning from other screens.
        if(StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
            loadUserInfo();
        }
    }

    /**
     * Both rows share the same page, title, description and bitmap; only the first argument
     * differs, false for rl_wechat and true for rl_friend.
     */
    public final void setupShareListeners(View v) {
        RelativeLayout rlWeChat = v.findViewById(R.id.rl_wechat);
        RelativeLayout rlWeChatFriend = v.findViewById(R.id.rl_friend);
        rlWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeChatShare.shareWebpage(false, App.appContext, "YOUR_WECHAT_APP_ID", "http://www.share.example/",
                        "快乐旅行，就上示例站！", "一站式服务，提供美好旅行生活体验。", BitmapUtils.getResourceBitmap());
            }
        });
        rlWeChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeChatShare.shareWebpage(true, App.appContext, "YOUR_WECHAT_APP_ID", "http://www.share.example/",
                        "快乐旅行，就上示例站！", "一站式服务，提供美好旅行生活体验。", BitmapUtils.getResourceBitmap());
            }
        });
    }
}
