/*
 * Plays a scenic video, with a horizontal strip of related clips, three tabbed pages and a chat
 * socket. initView reads the intent extras, builds the clip list and listeners, then asks the
 * presenter to load. The presenter answers through showVideoPlay, which fills the header, starts
 * the player, builds the tabs and opens the socket to the returned room URL. The socket is stopped
 * in onPause and restarted in onResume. The orientation sensor runs only between onResume and
 * onPause and switches the player in and out of fullscreen. The saved login token decides whether
 * the bottom bar offers the chat input or a prompt that opens a login dialog.
 */
package com.gx.aiclassify.ui.activity;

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
import com.amap.api.services.weather.LocalWeatherLive;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MediaAliyun;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.VideoPlay;
import com.gx.aiclassify.ui.adapter.VideoPlayAdapter;
import com.gx.aiclassify.ui.fragment.AttractionsFragment;
import com.gx.aiclassify.ui.fragment.HighlightFragment;
import com.gx.aiclassify.ui.fragment.InteractiveChatFragment;
import com.gx.aiclassify.widget.FavorLayout;
import com.gx.aiclassify.widget.GxVideo;
import com.gx.aiclassify.widget.TextPlusTabLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.adapter.FragmentMapPagerAdapter;
import app.net.websocket.SocketClient;
import app.presenter.VideoPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.OrientationHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.view.VideoPlayView;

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

public class VideoPlayActivity extends BaseActivity<VideoPresenter> implements VideoPlayView, ViewPager.OnPageChangeListener, OrientationHelper.OrientationListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.gxVideo)
    public GxVideo gxVideo;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TextPlusTabLayout tabLayout;
    @BindView(R.id.edit_input)
    public EditText editInput;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.likeView)
    public FavorLayout likeView;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_peopleNum)
    public TextView tvPeopleNum;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rlBottomEdit)
    public RelativeLayout rlBottomEdit;
    @BindView(R.id.rlBottomText)
    public RelativeLayout rlBottomText;


    /**
     * Created in initRecyclerView over the empty videos list, then given a new list by
     * showVideoPlay through setNewData.
     */
    public VideoPlayAdapter videoAdapter;
    public List<VideoPlay.VideosDTO> videos = new ArrayList<>();
    /**
     * Position of the clip whose select flag is set. It starts at 0 because showVideoPlay marks
     * the first clip, and selectVideo relies on it to clear the old flag.
     */
    public int selectedIndex = 0;
    /**
     * Stays null until showVideoPlay calls connectChat, which is why the lifecycle methods check
     * it before use.
     */
    public SocketClient socketClient;

    /**
     * id is used for loading and liking the video. scenicId goes to the socket builder and the
     * live tab. getStringExtra gives null for a missing extra, and that null is passed on as is.
     */
    public String id, scenicId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }


    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        scenicId = getIntent().getStringExtra("scenic_id");
        tvTitle.setText("精彩视频");
        // Registered here and unregistered in onDestroy. The pair must stay balanced,
        // or a destroyed activity keeps receiving events.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(this, com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title);
        // initRecyclerView must run before bindListeners, because bindListeners sets a click
        // listener on videoAdapter, which initRecyclerView creates.
        initRecyclerView();
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        bindListeners();
        // Only the listener is set here. The sensor itself is started in onResume and stopped in
        // onPause.
        OrientationHelper.getInstance(getApplicationContext()).setListener(this);

        // The result arrives later through showVideoPlay.
        presenter.loadVideoPlay(id);
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectVideoPlayActivity(this);
    }


    @Override
    public void showVideoPlay(VideoPlay data) {
        tvName.setText(data.getTitle());
        // The heart count is shown after a fixed popularity label.
        tvPeopleNum.setText("人气"+data.getHeart());
        gxVideo.setUp(data.getUrl(), data.getTitle(), Jzvd.SCREEN_NORMAL, 2);
        // The poster loads asynchronously and is drawn into the player's poster view once ready.
        // The request uses the application context rather than this activity.
        Glide.with(App.getAppContext()).load(data.getImage()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                gxVideo.posterImageView.setImageDrawable(drawable);
            }
        });

        gxVideo.setMediaInterface(MediaAliyun.class);
        gxVideo.startVideo();
        gxVideo.startButton.performClick();

        // Both the tabs and the chat socket are created anew on every call to showVideoPlay.
        initTabs(data.getIntroduce());
        connectChat(data.getRoom());

        // The clip list is replaced only when the response has at least one video. Otherwise the
        // adapter keeps its current list, which starts empty.
        if (data.getVideos() != null && data.getVideos().size() != 0) {
            List<VideoPlay.VideosDTO> videosDTOS = new ArrayList<>();
            for (int i = 0; i < data.getVideos().size(); i++) {
                VideoPlay.VideosDTO videosDTO = data.getVideos().get(i);
                videosDTO.setType("video");
                // The first video starts out selected
                if (i == 0) {
                    videosDTO.setSelect(true);
                }
                videosDTOS.add(videosDTO);
            }
            // After this the adapter holds videosDTOS, so selectVideo reads clips through the
            // adapter rather than through the videos field.
            videoAdapter.setNewData(videosDTOS);
        }


    }

    @Override
    public void onVideoLiked() {

    }

    /**
     * Acts only while the player is playing or paused and the screen is not tiny.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (Jzvd.CURRENT_JZVD != null && (gxVideo.state == Jzvd.STATE_PLAYING || gxVideo.state == Jzvd.STATE_PAUSE)) {
            int screen = gxVideo.screen;

            if (screen != Jzvd.SCREEN_TINY) {
                // Angles 45–315 inclusive enter fullscreen from normal. Angles 0–44 and
                // 316 and above leave fullscreen. Negative angles match
                // neither branch.
                if (orientation >= 45 && orientation <= 315 && screen == Jzvd.SCREEN_NORMAL) {
                    enterFullscreen(OrientationHelper.LANDSCAPE_ANGLE);
                } else if ((orientation >= 0 && orientation < 45 || orientation > 315) && screen == Jzvd.SCREEN_FULLSCREEN) {
                    exitFullscreen();
                }
            }
        }
    }

    public final void enterFullscreen(float x) {
        // Throttled to at most once every two seconds
        if (gxVideo != null && gxVideo.screen != Jzvd.SCREEN_FULLSCREEN && System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000L) {
            gxVideo.autoFullscreen(x);
            // The timestamp is recorded only when fullscreen is actually entered. For example,
            // with a last time of 8,500 ms, a call at 10,000 ms gives a gap of 1,500, which is not
            // over 2,000, so it is skipped.
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
        }
    }

    /**
     * Has no throttle and acts only when the player is currently fullscreen.
     */
    public final void exitFullscreen() {
        if (gxVideo != null && gxVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
            gxVideo.gotoNormalScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_close, R.id.iv_tag, R.id.iv_like, R.id.rlBottomText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_like:

                // With no saved token the user only sees the login dialog; no animation runs and
                // no request is sent.
                if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
                    showLoginDialog();
                } else {
                    // The heart animation runs on every tap, but the request is sent only when
                    // ClickThrottle allows it. Rapid taps therefore show several hearts and send
                    // fewer likes.
                    likeView.addFavor();
                    if (ClickThrottle.allowClick()) {
                        presenter.likeVideo(id);
                    }
                }
                break;
            case R.id.iv_tag:
                ActivityNavigator.startActivity(AllCameraActivity.class);
                break;
            case R.id.rlBottomText:
                // This placeholder is visible only while logged out (see onResume), so a tap
                // always prompts for login.
                showLoginDialog();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the listener on the shared helper so it no longer refers to this destroyed
        // activity.
        OrientationHelper.getInstance(getApplicationContext()).setListener(null);
        if (socketClient != null) {
            socketClient.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only "weather" events are handled. Other types, including the SendMessage and
        // live_content events this class posts itself, fall through with no effect.
        switch (event.getType()) {
            case "weather":
                LocalWeatherLive data = JsonUtils.fromJson(event.getValue(), LocalWeatherLive.class);
                LogUtils.logError("获取到的天气：" + event.getValue());
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The indexes follow initTabs' insertion order: 0 chat, 1 introduction, 2 live. The bottom
        // input bar shows only on the chat page.
        switch (position) {
            case 1:
            case 2:
                rlBottom.setVisibility(View.GONE);
                break;
            case 0:
                rlBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        OrientationHelper.getInstance(this).stop();
        // Releases the players, and nothing in onResume restarts playback.
        Jzvd.releaseAllVideos();
        if (socketClient != null) {
            socketClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is checked on every resume, so coming back from LoginActivity swaps the
        // placeholder for the input bar.
        if (StringUtils.isEmpty(App.getInstance().readConfig("token"))) {
            rlBottomEdit.setVisibility(View.GONE);
            rlBottomText.setVisibility(View.VISIBLE);
        } else {
            rlBottomEdit.setVisibility(View.VISIBLE);
            rlBottomText.setVisibility(View.GONE);
        }
        OrientationHelper.getInstance(this).start(this);
        // Null on the first resume, because connectChat starts the socket itself when the data
        // arrives.
        if (socketClient != null) {
            socketClient.start();
        }
    }


    public final void bindListeners() {
        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Send action is handled. Other actions fall through to return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String strText = editInput.getText().toString().trim();
                    // Input that is blank after trimming shows a toast and consumes the action,
                    // leaving the text in place.
                    if ("".equals(strText)) {
                        ToastUtils.showToast("发送内容不能为空。");
                        return true;
                    }
                    // Posted before the socket frame is built, so the event still goes out if
                    // building or sending fails.
                    EventBus.getDefault().post(new MessageEvent("SendMessage", strText));
                    editInput.setText("");
                    try {
                        // Chat message sent over the socket
                        JSONObject json = new JSONObject();
                        // The sequence value is the current time in milliseconds, as a string.
                        json.put("seq", System.currentTimeMillis() + "");
                        json.put("cmd", "msg");
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("target", "");
                        dataObj.put("type", "text");
                        dataObj.put("msg", strText);
                        json.put("data", dataObj);
                        // The send result is only logged. Any exception raised while building or
                        // sending shows the failure toast instead.
                        boolean sent = socketClient.send(json.toString());
                        LogUtils.logError("发送的内容：[" + sent + "]" + json.toString());
                    } catch (Exception e) {
                        ToastUtils.showToast("发送失败");
                    }
                    AppUtils.hideKeyboard(editInput);
                }
                // Returning false leaves the editor's default handling in place after a send.
                return false;
            }
        });

        videoAdapter.setOnItemClickListener((adapter, view, position) -> selectVideo(adapter, view, position));
    }

    public final void connectChat(String url) {
        SocketClient.Builder builder = new SocketClient.Builder(getBaseContext(), scenicId);
        // OkHttp pings every 15 seconds and retries failed connections. The builder also turns on
        // auto-reconnect.
        builder.withClient((new OkHttpClient()).newBuilder().pingInterval(15, TimeUnit.SECONDS).retryOnConnectionFailure(true).build());
        builder.withAutoReconnect(true);
        builder.withUrl(url);
        socketClient = builder.build();
        // Started at once, because onResume has usually already run by the time the data arrives.
        socketClient.start();
    }


    private void selectVideo(BaseQuickAdapter adapter, View view, int position) {
        // Clears the old flag before setting the new one. Tapping the selected clip again clears
        // then resets the same item, so it stays selected.
        videoAdapter.getData().get(selectedIndex).setSelect(false);
        videoAdapter.getData().get(position).setSelect(true);
        selectedIndex = position;
        // A full refresh redraws both the old and the new selected item.
        videoAdapter.notifyDataSetChanged();
        // Tells subscribers about the chosen clip's introduction text.
        EventBus.getDefault().post(new MessageEvent("live_content", videoAdapter.getData().get(position).getIntroduce()));
        // The new source starts at position 0, not where the previous clip stopped.
        gxVideo.changeUrl(new JZDataSource(videoAdapter.getItem(position).getUrl(), videoAdapter.getItem(position).getTitle()), 0L);
        Glide.with(App.getAppContext()).load(videoAdapter.getItem(position).getImage()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                gxVideo.posterImageView.setImageDrawable(drawable);
            }
        });
        gxVideo.startVideo();
        gxVideo.startButton.performClick();
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the last, gets a 15-pixel gap on its right.
                outRect.right = 15;
            }

        });
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter = new VideoPlayAdapter(R.layout.item_video, videos);
        recyclerView.setAdapter(videoAdapter);
    }

    public final void initTabs(String data) {
        // LinkedHashMap keeps insertion order, and that order fixes the tab positions that
        // onPageSelected switches on.
        Map<String, Fragment> itemMap = new LinkedHashMap<>();
        itemMap.put("互动聊天", new InteractiveChatFragment());
        itemMap.put("景点介绍", AttractionsFragment.newInstance(data));
        itemMap.put("实景直播", HighlightFragment.newInstance(scenicId));

        viewPager.setAdapter(new FragmentMapPagerAdapter<>(getSupportFragmentManager(), itemMap));
        tabLayout.setViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
    }


    public final void showLoginDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("提示");
        builder.content("您还没有登录，请先登录.");
        builder.positiveText("确定");
        builder.negativeText("取消");
        // Positive opens LoginActivity and dismisses; negative only dismisses. No neutral button
        // is set.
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


}
