/*
 * Runs a live camera screen with a player, a horizontal camera list, three tabs and a chat input.
 * initView reads device_id, prepares the player and list, and asks the presenter for live data.
 * showLivePlay fills the header, builds the tabs, opens the websocket, requests the stream URL and
 * loads the camera list, while showLivePlayUrl plays the plus URL it receives. Tapping a camera
 * calls switchLive, and showLiveSwitch refreshes the header, reloads the URL and replaces the
 * websocket. The fields deviceId, scenicId, title, imageUrl and weather carry state between these
 * callbacks, and the lifecycle methods stop and restart the orientation listener, player and
 * socket.
 */
package com.gx.aiclassify.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.LivePlay;
import com.gx.aiclassify.model.LiveSwitch;
import com.gx.aiclassify.model.MediaAliyun;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.ui.adapter.LivePlayAdapter;
import com.gx.aiclassify.ui.fragment.AttractionsFragment;
import com.gx.aiclassify.ui.fragment.HighlightsFragment;
import com.gx.aiclassify.ui.fragment.InteractiveChatFragment;
import com.gx.aiclassify.widget.FavorLayout;
import com.gx.aiclassify.widget.GxVideo;
import com.gx.aiclassify.widget.TextPlusTabLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.adapter.FragmentMapPagerAdapter;
import app.net.websocket.SocketClient;
import app.presenter.LivePresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.LogUtils;
import app.util.OrientationHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.view.LivePlayView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * As LivePlayView it receives presenter results, as page listener it shows or hides the bottom bar
 * per tab, and as orientation listener it drives fullscreen.
 */
public class LivePlayActivity extends BaseActivity<LivePresenter> implements LivePlayView, ViewPager.OnPageChangeListener, OrientationHelper.OrientationListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.gx_video)
    public GxVideo gxVideo;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TextPlusTabLayout tabLayout;
    @BindView(R.id.edit_input)
    public EditText editInput;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.like_view)
    public FavorLayout likeView;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_people_num)
    public TextView tvPeopleNum;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_bottom_edit)
    public RelativeLayout rlBottomEdit;
    @BindView(R.id.rl_bottom_text)
    public RelativeLayout rlBottomText;

    public LivePlayAdapter adapter;
    /**
     * Handed to the adapter when it is built; showLivePlay later swaps the adapter's data with
     * setNewData rather than filling this list.
     */
    public List<LivePlay.LivesDTO> lives = new ArrayList<>();
    /**
     * Starts at 0 to match showLivePlay, which marks the first camera as selected.
     */
    public int selectedIndex = 0;
    /**
     * Taken from the intent, then replaced by onLiveItemClick; read by loadLivePlus, likeLive and
     * the highlights tab.
     */
    public String deviceId;
    /**
     * title, imageUrl and weather are set by showLivePlay or showLiveSwitch and read later by
     * showLivePlayUrl for the data source title, poster and broadcast.
     */
    public String title;
    public String imageUrl;
    public String weather;
    /**
     * Kept as a string; read by the highlights tab, the websocket builder and the refreshVideo
     * event, so it must be set before those run.
     */
    public String scenicId;
    /**
     * Counts onResume calls so the first one, which follows initView, does not restart the player.
     */
    public int resumeCount = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab positions follow the insertion order in initViewPager, so only the chat tab at
        // position 0 shows the input bar.
        switch (position) {
            case 0:
                rlBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlBottom.setVisibility(View.GONE);
                break;
            case 2:
                rlBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true only when empty input is rejected, consuming the action; otherwise false lets
     * the editor's default handling run as well.
     */
    private boolean sendChatMessage(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String input = editInput.getText().toString().trim();
            if ("".equals(input)) {
                ToastUtils.showToast("发送内容不能为空。");
                return true;
            }

            //界面上显示发送内容
            EventBus.getDefault().post(new MessageEvent("SendMessage", input));
            // The text was already captured in input, so clearing the field here does not affect
            // the message sent below.
            editInput.setText("");

            //发送内容
            try {
                JSONObject sub = new JSONObject();

                // seq is the current time in milliseconds as a string, so messages sent in
                // different milliseconds get different values.
                sub.put("seq", "" + System.currentTimeMillis());
                sub.put("cmd", "msg");

                JSONObject dataObj = new JSONObject();
                dataObj.put("target", "");
                dataObj.put("type", "text");
                dataObj.put("msg", input);

                sub.put("data", dataObj);

                // The send result is only logged. A failure (no socket yet, JSON) shows a toast, and
                // the keyboard is still hidden afterwards.
                LogUtils.logDebug("发送的内容：[" + webSocketClient.send(sub.toString()) + "]" + sub.toString());
            } catch (Exception e) {
                ToastUtils.showToast("发送失败");
            }

            //隐藏键盘
            AppUtils.hideKeyboard(editInput);
        }
        return false;
    }

    /**
     * Moves the highlight from the old index to the tapped one. It then keeps the new device id and
     * passes it both to the presenter and in a "refreshVideo" event with the current scenicId.
     */
    private void onLiveItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The old item is cleared before the new one is set, so tapping the selected item keeps it
        // selected. Example: selectedIndex 0, tap 2 gives item 0 false, item 2 true, selectedIndex
        // 2.
        adapter.getData().get(selectedIndex).setSelect(false);
        adapter.getData().get(position).setSelect(true);
        selectedIndex = position;
        adapter.notifyDataSetChanged();
        String newDeviceId = adapter.getData().get(position).getDevice_id();
        deviceId = newDeviceId;
        presenter.switchLive(newDeviceId);
        EventBus.getDefault().post(new MessageEvent("refreshVideo", newDeviceId, scenicId));
    }

    /**
     * Acts only while a video is current, playing or paused, and the screen is not tiny. Angles
     * from 45 to 315 inclusive (180 included) enter fullscreen from normal; angles from 0 to 44 or
     * above 315 exit fullscreen. Example: 90 in normal enters, 10 in fullscreen exits.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        //监听自动旋转，切换横竖屏
        if (Jzvd.CURRENT_JZVD != null) {
            if (gxVideo.state == Jzvd.STATE_PLAYING || gxVideo.state == Jzvd.STATE_PAUSE) {
                if (gxVideo.screen != Jzvd.SCREEN_TINY) {
                    if (orientation >= 45 && orientation <= 315 && gxVideo.screen == Jzvd.SCREEN_NORMAL) {
                        enterFullscreen(OrientationHelper.LANDSCAPE_ANGLE);
                    } else if ((orientation >= 0 && orientation < 45 || orientation > 315) && gxVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                        exitFullscreen();
                    }
                }
            }
        }
    }

    @Override
    public void onLiveLiked() {

    }

    @Override
    public void showLivePlay(LivePlay livePlay) {
        // Set first because initViewPager and initWebSocket below both read scenicId.
        scenicId = "" + livePlay.getScenic_id();
        //填充视频信息
        tvName.setText(livePlay.getLive_title());
        tvPeopleNum.setText("人气" + livePlay.getHeart());
        title = livePlay.getLive_title();
        imageUrl = livePlay.getLive_image();
        weather = livePlay.getWeather();
        // Uses the deviceId read from the intent in initView.
        presenter.loadLivePlus(deviceId);
        //填充viewpager
        initViewPager(livePlay.getContent());
        //链接websocket
        initWebSocket(livePlay.getRoom());

        // The same weather broadcast is sent again from showLivePlayUrl, both times with the live
        // title as address.
        Intent intent = new Intent();
        intent.setAction("com.gx.weather");
        intent.putExtra("weather", weather);
        intent.putExtra("address", title);
        sendBroadcast(intent);

        //初始数据
        if (livePlay.getLives() != null && livePlay.getLives().size() != 0) {
            List<LivePlay.LivesDTO> liveList = new ArrayList<>();
            for (int i = 0; i < livePlay.getLives().size(); i++) {
                if (i == 0) {
                    LivePlay.LivesDTO livesDTO = livePlay.getLives().get(i);
                    livesDTO.setSelect(true);
                    liveList.add(livesDTO);
                } else {
                    liveList.add(livePlay.getLives().get(i));
                }
            }
            adapter.setNewData(liveList);
        }
    }

    @Override
    public void showLivePlayUrl(LivePlay livePlay) {
        // The start position is 0 ms and the title is the one stored by the last showLivePlay or
        // showLiveSwitch.
        gxVideo.changeUrl(new JZDataSource(livePlay.getPlus(), title), 0L);
        // The poster loads asynchronously under the application context, so the Glide request is
        // tied to the app's lifecycle rather than this activity's.
        Glide.with(App.getAppContext())
                .load(imageUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        gxVideo.posterImageView.setImageDrawable(resource);
                    }
                });

        // The player is started on the new URL before the start button is clicked, so every call
        // begins from a fresh player state.
        gxVideo.startVideo();
        gxVideo.startButton.performClick();

        Intent intent = new Intent();
        intent.setAction("com.gx.weather");
        intent.putExtra("weather", weather);
        intent.putExtra("address", title);
        sendBroadcast(intent);
    }

    @Override
    public void showLiveSwitch(LiveSwitch liveSwitch) {
        // A null switch result is ignored, leaving the current camera's header and socket in
        // place.
        if (liveSwitch != null) {
            title = liveSwitch.getLive_title();
            weather = liveSwitch.getWeather();
            imageUrl = liveSwitch.getLive_image();
            scenicId = "" + liveSwitch.getScenic_id();

            tvName.setText(liveSwitch.getLive_title());
            tvPeopleNum.setText("人气" + liveSwitch.getHeart());
            // The URL is requested with the deviceId field, which onLiveItemClick set to the new camera.
            presenter.loadLivePlus(deviceId);

            // The tabs are not rebuilt on a switch; the new content travels only through this
            // event.
            EventBus.getDefault().post(new MessageEvent("live_content", liveSwitch.getContent()));
            // The old socket is stopped before initWebSocket overwrites the field with a new one.
            webSocketClient.stop();
            initWebSocket(liveSwitch.getRoom());
        }
    }

    /**
     * The LinkedHashMap keeps insertion order, so the tabs are chat, attractions and highlights at
     * positions 0, 1 and 2.
     */
    public final void initViewPager(String content) {
        // 构建Map
        Map<String, Fragment> itemMap = new LinkedHashMap<>();
        itemMap.put("互动聊天", new InteractiveChatFragment());
        itemMap.put("景点介绍", AttractionsFragment.newInstance(content));
        // The highlights tab gets deviceId and scenicId as they are at this call; a later camera
        // switch does not pass new ones here.
        itemMap.put("精彩视频", HighlightsFragment.newInstance(deviceId, scenicId));

        // 创建适配器
        FragmentMapPagerAdapter<String, Fragment> adapter = new FragmentMapPagerAdapter<>(getSupportFragmentManager(), itemMap);
        viewPager.setAdapter(adapter);

        // 关联 TabLayout 和 ViewPager
        tabLayout.setViewPager(viewPager);
        // With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * x is passed through as the fullscreen angle. The call is ignored when already in fullscreen,
     * and it is rate-limited through Jzvd.lastAutoFullscreenTime. Example: with the last entry at
     * 10000 ms, a call at 11500 is dropped and one at 12001 passes.
     */
    public final void enterFullscreen(float x) {
        if (gxVideo != null) {
            if (gxVideo.screen == Jzvd.SCREEN_FULLSCREEN) return;
            if (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000) {
                gxVideo.autoFullscreen(x);
                Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Only fullscreen is left; any other mode is untouched.
     */
    public final void exitFullscreen() {
        if (gxVideo != null && gxVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
            gxVideo.gotoNormalScreen();
        }
    }

    /**
     * Must run after initRecyclerView, since it registers on the adapter that method creates.
     */
    public final void bindListeners() {
        editInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token, tapping the input opens the login prompt.
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    showLoginDialog();
                }
            }
        });
        editInput.setOnEditorActionListener((v, actionId, event) -> sendChatMessage(v, actionId, event));
        adapter.setOnItemClickListener((adapter, view, position) -> onLiveItemClick(adapter, view, position));
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, such as when leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消监听旋转
        OrientationHelper.getInstance(this).stop();
        // All players are released on pause, which is why onResume restarts the video after the
        // first resume.
        Jzvd.releaseAllVideos();
        //websocket停止链接
        if (webSocketClient != null) {
            webSocketClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, the player is started again whenever the screen comes back into view.
        resumeCount++;
        OrientationHelper.getInstance(this).start(this);
        // Example: the first resume sets resumeCount to 1 and skips startVideo; returning from the
        // login screen makes it 2 and restarts playback.
        if (resumeCount > 1) {
            gxVideo.startVideo();
        }
        //websocket开始链接
        if (webSocketClient != null) {
            // The socket is null until showLivePlay first calls initWebSocket, hence the check.
            webSocketClient.start();
        }
        // Without a token the plain text bar shows, and its click opens the login prompt; with
        // one, the editable input shows.
        if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
            rlBottomEdit.setVisibility(View.GONE);
            rlBottomText.setVisibility(View.VISIBLE);
        } else {
            rlBottomEdit.setVisibility(View.VISIBLE);
            rlBottomText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initView() {
        // deviceId must be read before loadLivePlay and before any tab is built.
        deviceId = getIntent().getStringExtra("device_id");
        tvTitle.setText("实景直播");
        //注册订阅事件
        EventBus.getDefault().register(this);

        StatusBarUtils.setStatusBarColor(this, com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title);
        gxVideo.setUp("http://stream.example/5008020/2110230941.flv?auth_key=YOUR_AUTH_KEY", "", Jzvd.SCREEN_NORMAL, 1);
        // Player URL and media interface are configured before any startVideo call.
        gxVideo.setMediaInterface(MediaAliyun.class);

        // initRecyclerView creates the adapter that bindListeners then uses, so this order is
        // needed.
        initRecyclerView();
        bindListeners();

        OrientationHelper.getInstance(getApplicationContext()).setListener(this);
        // The reply arrives through showLivePlay, which sets scenicId and opens the websocket.
        presenter.loadLivePlay(deviceId);
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectLivePlayActivity(this);
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 如果需要修改outRect，这里进行修改
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 15 pixel gap to the right of every camera item.
                outRect.right = 15;
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created on the lives list, which is empty at this point.
        adapter = new LivePlayAdapter(R.layout.item_live_play, lives);
        recyclerView.setAdapter(adapter);
    }

    public final void showLoginDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(LivePlayActivity.this);
        builder.title("提示");
        builder.content("您还没有登录，请先登录.");
        builder.positiveText("确定");
        builder.negativeText("取消");
        // Confirming opens the login screen and dismisses; cancelling just dismisses.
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

    @OnClick({R.id.back, R.id.btn_camera, R.id.btn_like, R.id.rl_bottom_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.btn_camera:
                ActivityNavigator.startActivity(AllCameraActivity.class);
                break;
            case R.id.btn_like:
                // Liking needs a token; without one the prompt opens and nothing else happens.
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    showLoginDialog();
                    return;
                }
                // The heart animation plays on every tap, but the like request is sent only when
                // ClickThrottle.allowClick() returns true.
                likeView.addFavor();
                if (ClickThrottle.allowClick()) {
                    presenter.likeLive(deviceId);
                }
                break;
            case R.id.rl_bottom_text:
                showLoginDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "refreshLivePlus":

                break;
            case "weather":

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        //取消监听旋转
        OrientationHelper.getInstance(getApplicationContext()).setListener(null);
        //关闭websocket链接
        if (webSocketClient != null) {
            webSocketClient.stop();
        }
    }

    /**
     * Null until initWebSocket runs, so every lifecycle use checks for null first.
     */
    public SocketClient webSocketClient;

    public final void initWebSocket(String url) {
        // The builder takes scenicId, so this must run after scenicId is set.
        SocketClient.Builder builder = new SocketClient.Builder(getBaseContext(), scenicId);
        // A ping every 15 seconds keeps the connection active, and OkHttp retries failed
        // connections.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .pingInterval(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        builder.withClient(client);
        builder.withAutoReconnect(true);//自动重连
        builder.withUrl(url);
        webSocketClient = builder.build();
        // Started at once; onPause and onResume later stop and restart this same client.
        webSocketClient.start();
    }
}
