/*
 * Runs the login screen, the Mine tab, settings, account change and deletion, about us and the
 * profile editors as Robolectric activities against the backend replacement. Helpers log a phone
 * in over plain HTTP and store its token and userId the way the app does, and read the backend's
 * state back to confirm each change. Started screens are checked through the shadow application's
 * queue of started intents, so a test drains that queue before a click. After each click it reads
 * the one intent the click produced. Clicks reset the shared click throttle, and profile data is
 * awaited by polling visible text.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gx.aiclassify.model.UserInfo;
import com.gx.aiclassify.ui.activity.AccountSettingActivity;
import com.gx.aiclassify.ui.activity.AboutUsActivity;
import com.gx.aiclassify.ui.activity.CancelAccountActivity;
import com.gx.aiclassify.ui.activity.CustomerActivity;
import com.gx.aiclassify.ui.activity.ExchangePhoneActivity;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.OrderActivity;
import com.gx.aiclassify.ui.activity.RealNameActivity;
import com.gx.aiclassify.ui.activity.SettingActivity;
import com.gx.aiclassify.ui.activity.SystemMessageActivity;
import com.gx.aiclassify.ui.activity.UpdateInfoActivity;
import com.gx.aiclassify.ui.activity.UpdateNickActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;
import com.gx.aiclassify.ui.fragment.MineFragment;
import com.gx.aiclassify.util.net.ApiException;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.net.ApiClient;
import app.util.ActivityStackManager;
import app.util.ClickThrottle;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Login, the Mine tab, settings and logout, account change and deletion, about us and the
 * profile screens, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    /**
     * ActivityStackManager keeps a static stack that outlives a single test; clearing it stops
     * earlier tests' activities from being found or finished by this one, and a null stack is
     * skipped.
     */
    @Before
    public void setUp() {
        TestSupport.backend();
        if (ActivityStackManager.activityStack != null) {
            ActivityStackManager.activityStack.clear();
        }
    }

    /** Posts a form to the backend and returns the envelope. */
    private static JsonObject post(String path, String... kv) throws Exception {
        // kv holds key and value pairs in order; an odd length throws
        // ArrayIndexOutOfBoundsException at the last key. The URL uses the backend's own base, and
        // the whole envelope is returned so that callers can read data or msg.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(TestSupport.backend().baseUrl() + path).post(form.build()).build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    /** Logs the phone in through the backend and stores token and userId as the app does. */
    private static String logIn(String phone) throws Exception {
        post("app/phone/send", "phone", phone);
        // The code is read back from the backend instead of being received; the extra type field
        // is sent as given.
        JsonObject data = post("app/login", "phone", phone, "verify", TestSupport.backend().codeFor(phone),
                "type", "test").getAsJsonObject("data");
        // Only token and userId are stored, so tests that need the mobile write it themselves.
        App.getInstance().writeConfig("token", data.get("token").getAsString());
        App.getInstance().writeConfig("userId", data.get("id").getAsString());
        return data.get("token").getAsString();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when none is queued.
     * Calling it once before a click therefore drains earlier starts, and the following call sees
     * that click's intent.
     */
    private static Intent next() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    private static String nextName() {
        return next().getComponent().getClassName();
    }

    private static void click(View v) {
        // Resetting the static last-click time stops ClickThrottle from dropping clicks made in
        // quick succession.
        ClickThrottle.lastClickTime = 0;
        v.performClick();
        TestSupport.waitFor(() -> true);
    }

    private static void type(TextView v, String text) {
        v.setText(text);
        TestSupport.waitFor(() -> true);
    }

    private static void toast(String text) {
        // This returns only once the latest toast is exactly this text; an older toast with
        // different text keeps it waiting.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject user(String token) throws Exception {
        return post("app/userinfo", "token", token);
    }

    /**
     * Set by mineTab, and read by the tests that check the activity's badge.
     */
    private MainActivity main;

    /**
     * Once navigation_mime is selected, index 3 of fragments is cast to the Mine tab; the cast
     * fails if another fragment sits at that index.
     */
    private MineFragment mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_mime);
        TestSupport.waitFor(() -> true);
        return (MineFragment) main.fragments.get(3);
    }

    @Test
    public void loginSendsCodeStoresTokenAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13800001111";
        type(login.etAccount, phone);
        assertTrue(login.tvGetCode.isClickable());
        click(login.tvGetCode);
        TestSupport.waitFor(() -> TestSupport.backend().codeFor(phone) != null);
        // The countdown starts at 60s; idling the main looper for 61 seconds runs every tick past
        // zero, which restores the reset label.
        assertEquals("60s", login.tvGetCode.getText().toString());
        shadowMainLooper().idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.verify_code_reset), login.tvGetCode.getText().toString());
        type(login.etCode, TestSupport.backend().codeFor(phone));
        assertTrue(login.btnLogin.isClickable());
        click(login.btnLogin);
        // Without the checkbox ticked, the click only shows a toast, and the screen stays open.
        assertEquals("同意用户协议与隐私政策后才可以登录哦~", ShadowToast.getTextOfLatestToast());
        login.checkbox.setChecked(true);
        click(login.btnLogin);
        TestSupport.waitFor(login::isFinishing);
        assertNotEquals("", App.getInstance().readConfig("token"));
        assertNotEquals("", App.getInstance().readConfig("userId"));

        // A fresh screen is built, and next() discards whatever its setup started.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next();
        ViewGroup links = (ViewGroup) again.checkbox.getParent();
        String[] pages = {"https://www.app-site.example/app1_ua.html", "https://www.app-site.example/app1_privacy.html"};
        for (int i = 0; i < 2; i++) {
            // The agreement links sit at children 1 and 3 of the checkbox's parent: i = 0 clicks
            // child 1 and i = 1 clicks child 3, each matched to pages[i].
            links.getChildAt(1 + 2 * i).performClick();
            Intent web = next();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i], web.getStringExtra("url"));
        }
    }

    @Test
    public void phoneAndCodeValidation() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An 11-digit number the screen rejects shows the tip and disables the code button.
        type(login.etAccount, "12345678901");
        assertEquals(View.VISIBLE, login.tvAccountTip.getVisibility());
        assertEquals("*手机号格式不正确", login.tvAccountTip.getText().toString());
        assertFalse(login.tvGetCode.isClickable());
        type(login.etAccount, "13800002222");
        assertEquals(View.INVISIBLE, login.tvAccountTip.getVisibility());
        assertTrue(login.tvGetCode.isClickable());
        // A 5-digit code is too short to enable login.
        type(login.etCode, "12345");
        assertFalse(login.btnLogin.isClickable());
        click(login.tvGetCode);
        TestSupport.waitFor(() -> TestSupport.backend().codeFor("13800002222") != null);
        // This picks whichever of two six-digit strings the real code is not, so the code is
        // always wrong yet long enough to enable login.
        String wrong = TestSupport.backend().codeFor("13800002222").equals("000000") ? "111111" : "000000";
        type(login.etCode, wrong);
        assertTrue(login.btnLogin.isClickable());
        // a digit of the phone deleted: login is greyed out until it is whole again
        type(login.etAccount, "1380000222");
        assertFalse(login.btnLogin.isClickable());
        type(login.etAccount, "13800002222");
        assertTrue(login.btnLogin.isClickable());
        login.checkbox.setChecked(true);
        click(login.btnLogin);
        toast("验证码错误");
        // The rejected login leaves the token empty and the screen open.
        assertEquals("", App.getInstance().readConfig("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void mineTabLoggedOutAsksForLogin() {
        MineFragment mine = mineTab();
        assertEquals("立即登录", mine.tvName.getText().toString());
        // Rows that need login show a dialog instead of opening their screen. The dialog's
        // positive button goes to login, while tv_login opens login directly.
        click(mine.getView().findViewById(R.id.rl_order));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还没有登录，请先登录.", dialog.getContentView().getText().toString());
        next();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextName());
        click(mine.getView().findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    @Test
    public void mineTabLoadsUserOpensRowsAndShares() throws Exception {
        logIn("13800003333");
        MineFragment mine = mineTab();
        // The default name is the prefix followed by the phone's last four digits, 3333 here;
        // waiting on it marks the profile's arrival.
        TestSupport.waitFor(() -> "游客3333".equals(mine.tvName.getText().toString()));
        // Loading the profile also stores the mobile, which logIn never writes.
        assertEquals("13800003333", App.getInstance().readConfig("mobile"));
        // A count of 12 messages shows the tip and the badge, the same total MessagesTest pages
        // through as 10 plus 2; a zero order count hides the order tip.
        assertEquals("12", mine.tvMessageTips.getText().toString());
        assertEquals(View.VISIBLE, mine.tvMessageTips.getVisibility());
        assertEquals(View.GONE, mine.tvOrderTips.getVisibility());
        assertEquals(View.VISIBLE, main.badgeView.getVisibility());
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.rl_order, R.id.rl_message, R.id.iv_setting, R.id.rl_customer, R.id.rl_about, R.id.iv_edit};
        Class<?>[] screens = {OrderActivity.class, SystemMessageActivity.class, SettingActivity.class,
                CustomerActivity.class, AboutUsActivity.class, UpdateInfoActivity.class};
        next();
        for (int i = 0; i < rows.length; i++) {
            click(mine.getView().findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextName());
        }
        click(mine.rlShare);
        View share = mine.bottomDialog.getView();
        click(share.findViewById(R.id.rl_wechat));
        // The real WeChat SDK answers that WeChat is not installed here.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts go straight to onUserInfoLoaded without a login. 0 hides the tips and the badge, and
     * 7 and 42 show as given, one digit on the oval and two on the ellipse. 150 is capped to 99+
     * with its own background.
     */
    @Test
    public void badgeBounds() {
        MineFragment mine = mineTab();
        int[] counts = {0, 7, 42, 150};
        String[] texts = {"0", "7", "42", "99+"};
        int[] shapes = {R.drawable.shape_oval_cyan_107fa0, R.drawable.shape_oval_cyan_107fa0,
                R.drawable.shape_ellipse_cyan_f0107fa0, R.drawable.shape_ellipse_text_f0107fa0};
        for (int i = 0; i < counts.length; i++) {
            mine.onUserInfoLoaded(new Gson().fromJson("{\"username\":\"a\",\"msg_count\":" + counts[i]
                    + ",\"order_count\":" + counts[i] + "}", UserInfo.class));
            TestSupport.waitFor(() -> true);
            int shown = i == 0 ? View.GONE : View.VISIBLE;
            assertEquals(shown, mine.tvMessageTips.getVisibility());
            assertEquals(shown, mine.tvOrderTips.getVisibility());
            assertEquals(shown, main.badgeView.getVisibility());
            assertEquals(texts[i], mine.tvMessageTips.getText().toString());
            assertEquals(texts[i], mine.tvOrderTips.getText().toString());
            assertEquals(shapes[i], shadowOf(mine.tvMessageTips.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        // The backend rejects this token, so the profile request fails and the expiry dialog
        // appears.
        App.getInstance().writeConfig("token", "expired-token");
        MineFragment mine = mineTab();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("授权已过期，请重新登录.", dialog.getContentView().getText().toString());
        next();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextName());
        // the profile never loaded: the edit icon opens nothing
        click(mine.ivEdit);
        assertEquals(null, next());
    }

    @Test
    public void errorPageWithoutTheEnvelopeIsAnApiError() throws Exception {
        // The client turns a 404 page that has no envelope into an ApiException whose message
        // carries the status code. If the call succeeds, the AssertionError is raised, and the
        // catch does not swallow it.
        Request request = new Request.Builder().url(ApiClient.BASE_URL + "files/none").build();
        try {
            ApiClient.getClient().newCall(request).execute().close();
            throw new AssertionError("no error");
        } catch (ApiException e) {
            assertEquals("服务器异常(404)", e.getMessage());
        }
    }

    @Test
    public void settingsLogoutAndAccountRow() throws Exception {
        logIn("13800004444");
        MineFragment mine = mineTab();
        TestSupport.waitFor(() -> "游客4444".equals(mine.tvName.getText().toString()));
        // Mine tabs left open by earlier tests reload the profile on "mineResume" too: their
        // answers land before the logout, or they would store the mobile again after it
        Thread.sleep(300);
        // Waits until ApiClient's dispatcher has no call in flight, with pauses on either side for
        // answers that are still being delivered.
        TestSupport.waitFor(() -> ApiClient.getClient().dispatcher().runningCallsCount() == 0);
        Thread.sleep(300);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        next();
        // The flag_cache row opens account settings, and tvClick asks for confirmation before
        // logging out.
        click(setting.findViewById(R.id.flag_cache));
        assertEquals(AccountSettingActivity.class.getName(), nextName());
        click(setting.findViewById(R.id.tvClick));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗?", dialog.getContentView().getText().toString());
        // Confirming clears token, userId and mobile and finishes settings. It also resets the
        // Mine tab that is already open to its logged-out look without rebuilding it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("", App.getInstance().readConfig("token"));
        assertEquals("", App.getInstance().readConfig("userId"));
        assertEquals("", App.getInstance().readConfig("mobile"));
        assertTrue(setting.isFinishing());
        assertEquals("立即登录", mine.tvName.getText().toString());
        assertEquals(View.GONE, mine.tvMessageTips.getVisibility());
        assertEquals(View.GONE, main.badgeView.getVisibility());
    }

    /** Opens account settings and taps the row, returning the screen it starts. */
    private static Intent accountRow(int row, Class<?> screen) {
        // next() drains the settings screen's own starts, so the intent checked and returned is
        // the one the row started.
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        next();
        click(settings.findViewById(row));
        Intent start = next();
        assertEquals(screen.getName(), start.getComponent().getClassName());
        return start;
    }

    @Test
    public void exchangePhone() throws Exception {
        String token = logIn("13800005555");
        // The current-number label reads the stored mobile, which logIn leaves unset.
        App.getInstance().writeConfig("mobile", "13800005555");
        Intent start = accountRow(R.id.ll_exchange_phone, ExchangePhoneActivity.class);
        ExchangePhoneActivity exchange = Robolectric.buildActivity(ExchangePhoneActivity.class, start).setup().get();
        assertEquals("当前绑定手机号：13800005555", exchange.tvCurrentPhone.getText().toString());
        type(exchange.etAccount, "13900005555");
        click(exchange.tvGetCode);
        toast("验证码获取成功");
        // The code typed is the one sent to the new number, not to the old one.
        type(exchange.etCode, TestSupport.backend().codeFor("13900005555"));
        click(exchange.btnLogin);
        toast("手机号更换成功");
        assertEquals(MainActivity.class.getName(), nextName());
        // The same token still authorises after the change, and userinfo reports the new phone.
        assertEquals("13900005555", user(token).getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void cancelAccount() throws Exception {
        String token = logIn("13800006666");
        App.getInstance().writeConfig("mobile", "13800006666");
        Intent start = accountRow(R.id.ll_cancel_account, CancelAccountActivity.class);
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class, start).setup().get();
        // The code is sent to the stored mobile, so only the code field is filled.
        click(cancel.tvGetCode);
        toast("验证码获取成功");
        type(cancel.etCode, TestSupport.backend().codeFor("13800006666"));
        // The button is enabled before the agreement is ticked, so the first click only shows a
        // toast.
        assertTrue(cancel.btnLogin.isClickable());
        click(cancel.btnLogin);
        assertEquals("请先勾选同意", ShadowToast.getTextOfLatestToast());
        cancel.checkbox.setChecked(true);
        click(cancel.btnLogin);
        toast("注销成功");
        assertEquals("", App.getInstance().readConfig("token"));
        assertEquals("", App.getInstance().readConfig("mobile"));
        assertEquals(MainActivity.class.getName(), nextName());
        // After deletion, the old token is refused with an expiry message.
        assertEquals("授权已过期", user(token).get("msg").getAsString());
    }

    @Test
    public void aboutUs() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Drains the starts made by this screen's setup before its links are clicked.
        next();
        click(about.findViewById(R.id.tv_user_agreement));
        assertEquals("https://www.vendor.example/app1_ua.html", next().getStringExtra("url"));
        click(about.findViewById(R.id.tv_privacy_policy));
        assertEquals("https://www.vendor.example/app1_privacy.html", next().getStringExtra("url"));
    }

    @Test
    public void profileNickRealNameAndAvatar() throws Exception {
        String token = logIn("13800007777");
        UpdateInfoActivity profile = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        // A fresh profile reads as unverified, and waiting on that label marks the load.
        TestSupport.waitFor(() -> "未认证".equals(profile.tvReal.getText().toString()));
        assertEquals("游客7777", profile.tvName.getText().toString());
        next();

        click(profile.findViewById(R.id.ll_name));
        Intent nickStart = next();
        // The nick screen receives the current name as its starting text.
        assertEquals("游客7777", nickStart.getStringExtra("nickName"));
        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, nickStart).setup().get();
        type(nick.edit, "小熊");
        click(nick.tvSuccess);
        TestSupport.waitFor(nick::isFinishing);
        // The backend holds the new name once the nick screen finishes.
        assertEquals("小熊", user(token).getAsJsonObject("data").get("username").getAsString());

        click(profile.findViewById(R.id.ll_real));
        Intent realStart = next();
        assertEquals(RealNameActivity.class.getName(), realStart.getComponent().getClassName());
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class, realStart).setup().get();
        type(real.etName, "张三");
        type(real.etIdCard, "11010519491231002X");
        click(real.findViewById(R.id.btn_submit));
        TestSupport.waitFor(real::isFinishing);
        // The profile screen, still open, shows verified once the real-name screen finishes.
        assertEquals("已认证", profile.tvReal.getText().toString());

        // The gallery is the device's: hand the picker's result in.
        click(profile.findViewById(R.id.ll_image));
        assertEquals(PictureSelectorActivity.class.getName(), nextName());
        // A real 8 by 8 PNG is written to a temp file, so the upload carries image bytes.
        File image = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(image.getPath());
        // The picker's static result listener is called directly with only the compressed path
        // set, the way a selection would return it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        toast("提交成功。");
        assertTrue(profile.isFinishing());
        // The stored avatar is a URL under the backend's upload path.
        assertTrue(user(token).getAsJsonObject("data").get("avatar").getAsString().contains("/files/up/"));
    }
}
