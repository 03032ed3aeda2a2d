package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;

/**
 * The QR scan sent to app/scan, and the web page with its JS bridge (login, share, the token for
 * a same-origin page only, live play) and back through its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndWebPageTest {

    private static final String PAGE = "https://www.travel.example/pano/1.html";

    private final List<ActivityController<?>> started = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        RealSceneTest.freshDatabase();
    }

    @After
    public void tearDown() {
        RealSceneTest.destroy(started);
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Logs in on the backend and keeps the token it issues, as LoginActivity would. */
    private String logIn() throws Exception {
        String phone = "13800001234";
        post(backend.baseUrl() + "app/phone/send", "phone=" + phone);
        String answer = post(backend.baseUrl() + "app/login", "phone=" + phone + "&verify="
                + URLEncoder.encode(backend.codeFor(phone), "UTF-8") + "&brand=robolectric");
        JsonObject data = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        String token = data.get("token").getAsString();
        App.getInstance().writeConfig("token", token);
        return token;
    }

    @Test
    public void scannedCodeIsSentAndTheAnswerShown() {
        ActivityController<QRCodeActivity> c = Robolectric.buildActivity(QRCodeActivity.class).setup();
        started.add(c);
        QRCodeActivity qr = c.get();
        Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        String code = "https://www.travel.example/live?device_id=101";
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        TestSupport.waitFor(() -> qr.tvResult.getText().toString().startsWith("device"));
        assertEquals("device 101\n" + code, qr.tvResult.getText().toString());
    }

    @Test
    public void webPageLoadsWithTitleAndItsBridgeWorks() {
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", PAGE).putExtra("title", "西湖全景").putExtra("panoramaId", 1)
                .putExtra("scenic_id", "1")).setup();
        started.add(c);
        WebViewActivity web = c.get();
        assertEquals("西湖全景", web.tvTitle.getText().toString());
        assertEquals(PAGE, web.webview.getUrl());

        web.jsBridge.appLogin();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        web.jsBridge.postCoordinatePara("101", "1");
        Intent live = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("101", live.getStringExtra("device_id"));

        web.jsBridge.gotoShare();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.bottomDialog.getDialog().isShowing());
        web.bottomDialog.getDialog().findViewById(R.id.rl_weixin_friend).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // back steps through the page's history, then closes the screen
        web.webview.loadUrl("https://www.travel.example/pano/2.html");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(web.isFinishing());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void tokenGoesOnlyToAPageOfTheSameOrigin() throws Exception {
        String token = logIn();
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", PAGE).putExtra("panoramaId", 3).putExtra("scenic_id", "2")).setup();
        started.add(c);
        WebViewActivity web = c.get();
        web.webViewClient.onPageStarted(web.webview, "https://www.travel.example/pano/3.html", null);
        JsonObject same = JsonParser.parseString(web.jsBridge.getPanoramaParam()).getAsJsonObject();
        assertEquals(token, same.get("token").getAsString());
        assertEquals(3, same.get("panoramaId").getAsInt());
        assertEquals("2", same.get("scenic_id").getAsString());

        web.webViewClient.onPageStarted(web.webview, "https://other.example/pano/3.html", null);
        JsonObject other = JsonParser.parseString(web.jsBridge.getPanoramaParam()).getAsJsonObject();
        assertFalse(other.has("token"));
        assertEquals(3, other.get("panoramaId").getAsInt());
    }
}
