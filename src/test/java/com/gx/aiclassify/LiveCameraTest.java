/*
 * Robolectric tests of the live camera screen, the highlight clip screen and their shared chat
 * room, run against the test backend. Helpers post forms straight to the backend to log in and
 * read like counts, find fragments by type, and drive adapters and ButterKnife clicks. Chat tests
 * wait for the socket's status to reach 1 and sleep briefly so the login frame goes out. Every
 * opened screen is collected and destroyed in tearDown.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.model.MediaAliyun;
import com.gx.aiclassify.ui.activity.AllCameraActivity;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.VideoPlayActivity;
import com.gx.aiclassify.ui.fragment.AttractionsFragment;
import com.gx.aiclassify.ui.fragment.HighlightFragment;
import com.gx.aiclassify.ui.fragment.HighlightsFragment;
import com.gx.aiclassify.ui.fragment.InteractiveChatFragment;
import com.gx.aiclassify.widget.CustomSeekBar;
import com.gx.aiclassify.widget.LikeView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.MessageConsumer;
import app.util.ToastUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live camera screen, the highlight clip screen and the chat room both of them host.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCameraTest {

    /**
     * One client for direct backend calls and the second visitor's raw socket, separate from the
     * app's own networking.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Filled by open() so tearDown can shut every screen, including any opened mid-test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /** Closes the screens, which stops their chat sockets. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the screen has already begun loading when it
        // is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** POSTs a form to the backend and returns the reply's data object. */
    private JSONObject post(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are read as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        Request request = new Request.Builder().url(TestSupport.backend().baseUrl() + path).post(form.build()).build();
        // Returns null when the reply has no data object.
        return new JSONObject(http.newCall(request).execute().body().string()).optJSONObject("data");
    }

    /** Logs a phone in through the backend and stores the session as LoginActivity does. */
    private void login(String phone) throws Exception {
        post("app/phone/send", "phone", phone);
        // Logs in with the code the backend issued for this phone in the previous step.
        JSONObject user = post("app/login", "phone", phone, "verify", TestSupport.backend().codeFor(phone));
        // Writing token and userId into the app config is what the screens treat as being logged
        // in.
        App.getInstance().writeConfig("token", user.getString("token"));
        App.getInstance().writeConfig("userId", "" + user.getInt("id"));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Failing loudly here makes a missing tab an assertion failure instead of a null later on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(BaseQuickAdapter<?, ?> adapter, int position) {
        // Calls the adapter's listener directly with a null view, skipping layout; this works only
        // while the listeners ignore the view argument.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /** A click through ButterKnife, which takes one click per main-looper turn. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling re-arms ButterKnife's debounce, so the next tap in the same test is not dropped.
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    /** The intro tab's page as the WebView last loaded it. */
    private static String intro(FragmentActivity activity) {
        return shadowOf(fragment(activity, AttractionsFragment.class).webview).getLastLoadDataWithBaseURL().data;
    }

    /** A number the backend holds now, e.g. a camera's or a clip's likes. */
    private int heart(String path, String key, String id) {
        try {
            // Turning checked exceptions into AssertionError lets heart() be used inside waitFor
            // conditions.
            return post(path, key, id).getInt("heart");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void liveStreamPlaysSwitchesAndLikes() throws Exception {
        LivePlayActivity live = open(LivePlayActivity.class, new Intent().putExtra("device_id", "101")).get();
        // The screen has settled on camera 101 once the player's URL points at that device's HLS
        // stream.
        TestSupport.waitFor(() -> live.gxVideo.jzDataSource.getCurrentUrl().toString().endsWith("files/live/101.m3u8"));
        // Live playback must use the MediaAliyun engine rather than the player's default.
        assertEquals(MediaAliyun.class, live.gxVideo.mediaInterfaceClass);
        assertEquals("断桥残雪", live.tvName.getText().toString());
        assertEquals("人气128", live.tvPeopleNum.getText().toString());
        assertEquals(3, live.tabLayout.getChildCount());
        assertTrue(intro(live).contains("断桥位于白堤东端"));
        HighlightsFragment clips = fragment(live, HighlightsFragment.class);
        TestSupport.waitFor(() -> clips.adapter.getData().size() == 2);

        // Another camera: stream, title, likes, intro and clips follow it.
        TestSupport.waitFor(() -> live.adapter.getData().size() == 2);
        // Tapping camera 1 must switch the stream, title, popularity, intro and clip list to
        // device 102.
        click(live.adapter, 1);
        TestSupport.waitFor(() -> live.gxVideo.jzDataSource.getCurrentUrl().toString().endsWith("files/live/102.m3u8"));
        assertEquals("102", live.deviceId);
        assertEquals("雷峰夕照", live.tvName.getText().toString());
        assertEquals("人气64", live.tvPeopleNum.getText().toString());
        assertTrue(intro(live).contains("雷峰塔是西湖南岸的标志"));
        TestSupport.waitFor(() -> clips.adapter.getData().size() == 1);

        // Like: the login dialog when logged out, a heart and app/live/like when logged in.
        tap(live, R.id.btn_like);
        // Logged out, the like button shows the login dialog instead of sending a like.
        assertEquals("您还没有登录，请先登录.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        login("13800000101");
        // The backend count is read before the like, so the check below is relative to it.
        int hearts = heart("app/live/switch", "device_id", "102");
        // A direct click without idling allows the heart to be checked before it animates away;
        // one heart child must appear at once.
        live.findViewById(R.id.btn_like).performClick();
        assertEquals(1, live.likeView.getChildCount());
        ShadowLooper.idleMainLooper();
        // The like reaches the backend asynchronously, so the test polls until the count rises by
        // exactly one.
        TestSupport.waitFor(() -> heart("app/live/switch", "device_id", "102") == hearts + 1);

        tap(live, R.id.btn_camera);
        assertEquals(AllCameraActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A clip opens the clip screen with the clip's id and its scenic area id.
        click(clips.adapter, 0);
        Intent clip = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("1003", clip.getStringExtra("id"));
        assertEquals("1", clip.getStringExtra("scenic_id"));

        // Opened at another camera: it heads the strip and is the only one marked
        LivePlayActivity other = open(LivePlayActivity.class, new Intent().putExtra("device_id", "102")).get();
        TestSupport.waitFor(() -> other.adapter.getData().size() == 2);
        // The camera the screen was opened at comes first in the strip, and the other camera is
        // not marked selected.
        assertEquals("102", other.adapter.getItem(0).getDevice_id());
        assertFalse(other.adapter.getItem(1).isSelect());
    }

    @Test
    public void likeLayoutDetachesAndSeekBarTakesTheOfferedWidth() throws Exception {
        LivePlayActivity live = open(LivePlayActivity.class, new Intent().putExtra("device_id", "101")).get();
        ViewGroup root = live.findViewById(android.R.id.content);
        // A bare AnimatorSet without a listener checks that detaching clears the animator list
        // without depending on listeners.
        LikeView like = new LikeView(live);
        root.addView(like);
        like.animators.add(new AnimatorSet()); // an animation with no listener
        root.removeView(like);
        assertEquals(null, like.animators);

        CustomSeekBar bar = new CustomSeekBar(live);
        // Under AT_MOST limits the bar takes the full offered width, 600, but only 60 of the 100
        // px allowed in height.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(600, bar.getMeasuredWidth());
        assertEquals(60, bar.getMeasuredHeight());
    }

    @Test
    public void introKeepsItsHtmlWhenRecreatedAndShowsDespiteAFailedImage() {
        // A plain FragmentActivity hosts the intro fragment alone, without a camera screen around
        // it.
        ActivityController<FragmentActivity> host = open(FragmentActivity.class, null);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AttractionsFragment.newInstance("<p>断桥</p>")).commitNow();
        // After recreation the restored fragment must reload the same HTML it was created with.
        AttractionsFragment again = fragment(host.recreate().get(), AttractionsFragment.class);
        assertTrue(intro(host.get()).contains("<p>断桥</p>"));
        // A proxy whose every call answers false, so the request reads as one not for the main
        // frame, such as an image.
        android.webkit.WebResourceRequest image = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class}, (p, m, a) -> false);
        again.webViewClient.onReceivedError(again.webview, image, null);
        again.webViewClient.onPageFinished(again.webview, null);
        // A failed sub-resource followed by page finish must leave the page visible.
        assertEquals(android.view.View.VISIBLE, again.webview.getVisibility());
    }

    @Test
    public void highlightClipPlaysLikesChatsAndOpensCameras() throws Exception {
        ActivityController<VideoPlayActivity> controller = open(VideoPlayActivity.class,
                new Intent().putExtra("id", "1001").putExtra("scenic_id", "1"));
        VideoPlayActivity video = controller.get();
        TestSupport.waitFor(() -> video.videoAdapter.getData().size() == 2);
        assertEquals("断桥晨雾", video.tvName.getText().toString());
        assertEquals("人气12", video.tvPeopleNum.getText().toString());
        // The clip screen starts with clip 1001's MP4 and its title and popularity.
        assertTrue(video.gxVideo.jzDataSource.getCurrentUrl().toString().endsWith("files/video/1001.mp4"));

        // Tapping the second clip switches playback at once and marks that row selected.
        click(video.videoAdapter, 1);
        assertTrue(video.gxVideo.jzDataSource.getCurrentUrl().toString().endsWith("files/video/1002.mp4"));
        assertTrue(video.videoAdapter.getData().get(1).isSelect());
        // The intro update is posted to the main looper, so it lands only after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("冬日断桥积雪。", intro(video));

        tap(video, R.id.iv_like);
        assertEquals("您还没有登录，请先登录.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // Back from logging in: the chat logs into the room and a like counts.
        login("13800000105");
        // Logging in leaves the chat open without a login, so pausing must drop one
        // MessageConsumer thread and resuming must start one again.
        long consumers = consumers();
        controller.pause();
        TestSupport.waitFor(() -> consumers() == consumers - 1);
        controller.resume();
        TestSupport.waitFor(() -> consumers() == consumers);
        TestSupport.waitFor(() -> video.socketClient.getStatus() == 1);
        // Gives the login frame time to follow the socket's open, as in openChat.
        Thread.sleep(200);
        type(video.editInput, "好看");
        InteractiveChatFragment chat = fragment(video, InteractiveChatFragment.class);
        TestSupport.waitFor(() -> chat.chatList.size() == 1);
        // The sender shows as a visitor name ending in the phone's last four digits, here 0105,
        // followed by the text.
        assertEquals("游客0105：好看", chat.chatList.get(0).getContent());
        int hearts = heart("app/moment", "id", "1001");
        tap(video, R.id.iv_like);
        // Logged in, the same like button now raises the clip's backend count by one.
        TestSupport.waitFor(() -> heart("app/moment", "id", "1001") == hearts + 1);

        HighlightFragment cameras = fragment(video, HighlightFragment.class);
        TestSupport.waitFor(() -> cameras.adapter.getData().size() == 2);
        // The second camera in the related-cameras tab opens the live screen for device 102.
        click(cameras.adapter, 1);
        Intent live = nextStarted();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("102", live.getStringExtra("device_id"));
    }

    /** Threads now consuming a chat socket's queue. */
    private static long consumers() {
        // Counts live threads that have a MessageConsumer frame on their stack, one per running
        // chat consumer.
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
                .anyMatch(f -> f.getClassName().equals(MessageConsumer.class.getName()))).count();
    }

    /** Opens the camera screen and waits until its chat socket is open and logged in. */
    private LivePlayActivity openChat() throws InterruptedException {
        LivePlayActivity live = open(LivePlayActivity.class, new Intent().putExtra("device_id", "101")).get();
        // Status 1 is treated here as open; the client may still be null right after setup.
        TestSupport.waitFor(() -> live.webSocketClient != null && live.webSocketClient.getStatus() == 1);
        Thread.sleep(200); // the login packet follows the open on the socket's thread
        return live;
    }

    private static void type(EditText input, String text) {
        input.setText(text);
        // The send action on the input is what submits the message; setText alone sends nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void chatReconnectsAfterADrop() throws Exception {
        login("13800000102");
        LivePlayActivity live = openChat();
        // The backend closes every chat socket, and the client must report status 2.
        TestSupport.backend().dropChats();
        TestSupport.waitFor(() -> live.webSocketClient.getStatus() == 2);
        TestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the reconnect is due 5 s after the drop
            return live.webSocketClient.getStatus() == 1;
        });
        Thread.sleep(200);
        // A message sent after reconnecting must come back through the chat list, showing that the
        // room login was redone.
        type(live.editInput, "又连上了");
        InteractiveChatFragment chat = fragment(live, InteractiveChatFragment.class);
        TestSupport.waitFor(() -> chat.chatList.size() == 1);
        assertEquals("游客0102：又连上了", chat.chatList.get(0).getContent());
    }

    @Test
    public void chatMarksOthersAndSkipsServiceFrames() throws Exception {
        login("13800000103");
        // The first phone's token is kept to log a second visitor into the room over a raw socket.
        String otherToken = App.getInstance().readConfig("token");
        login("13800000104");
        LivePlayActivity live = openChat();
        InteractiveChatFragment chat = fragment(live, InteractiveChatFragment.class);

        // Another visitor in the same room.
        String room = post("app/live", "device_id", "101").getString("room");
        WebSocket other = http.newWebSocket(new Request.Builder().url(room).build(), new WebSocketListener() { });
        // Raw login frame for room 1 with the other visitor's token, the same kind of login the
        // app sends.
        other.send("{\"cmd\":\"login\",\"data\":{\"type\":1,\"roomId\":1,\"token\":\"" + otherToken + "\"}}");
        other.send("{\"cmd\":\"msg\",\"data\":{\"msg\":\"大家好\"}}");
        TestSupport.waitFor(() -> chat.chatList.size() == 1);
        assertEquals("游客0103：大家好", chat.chatList.get(0).getContent());
        // Type 1 marks a message from someone else; the screen user's own message below has type
        // 0.
        assertEquals(1, chat.chatList.get(0).getType());

        // A minute on, the heartbeat goes out; its echo and the login reply show nothing.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // An error frame shows a toast and the socket keeps reading.
        live.webSocketClient.send("{\"cmd\":\"unknown\"}");
        TestSupport.waitFor(() -> "聊天服务器异常，请尝试重新登录客户端".equals(ShadowToast.getTextOfLatestToast()));
        type(live.editInput, "收到");
        TestSupport.waitFor(() -> chat.chatList.size() == 2);
        assertEquals(0, chat.chatList.get(1).getType());
        other.close(1000, null);
    }

    @Test
    public void chatConsumerOutlivesBadFramesAndToastsFromItsThread() throws Exception {
        LivePlayActivity live = openChat();
        InteractiveChatFragment chat = fragment(live, InteractiveChatFragment.class);
        // Runs a separate consumer on a small queue, independent of the screen's socket, to feed
        // it frames by hand.
        BlockingQueue<String> frames = new ArrayBlockingQueue<>(3);
        Thread consumer = new Thread(new MessageConsumer(frames));
        consumer.start();
        // Clears the cached toast before each toast check.
        ToastUtils.toast = null;
        // A msg frame without a response part must raise the connection-error toast, not stop the
        // thread.
        frames.put("{\"cmd\":\"msg\"}");
        TestSupport.waitFor(() -> "消息服务器连接异常".equals(ShadowToast.getTextOfLatestToast()));
        // Unparsable text is skipped; the valid frame after it must still reach the open chat
        // list.
        frames.put("not json");
        frames.put("{\"cmd\":\"msg\",\"response\":{\"code\":200,\"data\":{\"userId\":\"0\",\"userName\":\"游客\",\"msg\":\"在吗\"}}}");
        TestSupport.waitFor(() -> chat.chatList.size() == 1);
        consumer.interrupt();

        ToastUtils.toast = null;
        // Showing a toast from a non-main thread must return, here within 5 s, and the toast must
        // still appear.
        Thread worker = new Thread(() -> ToastUtils.showToastSafe("聊天服务器异常"));
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        TestSupport.waitFor(() -> "聊天服务器异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatWithAnUnknownTokenAsksToLogInAgain() throws Exception {
        // A token the backend does not know, so the room login fails and asks the user to log in
        // again.
        App.getInstance().writeConfig("token", "not-a-token");
        LivePlayActivity live = openChat();
        TestSupport.waitFor(() -> "获取用户信息错误,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The room answers "未登录" to a message: nothing is shown.
        type(live.editInput, "有人吗");
        live.webSocketClient.send("{\"cmd\":\"unknown\"}");
        TestSupport.waitFor(() -> "聊天服务器异常，请尝试重新登录客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, fragment(live, InteractiveChatFragment.class).chatList.size());
    }
}
