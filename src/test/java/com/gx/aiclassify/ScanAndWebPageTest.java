/*
 * Drives the QR scan screen and the web-view screen under Robolectric against the in-process
 * backend. Each test builds an activity and records its controller in started so that tearDown can
 * dispose of it. It then feeds the activity the callbacks a device would deliver: a scanner
 * result, bridge calls from the page, and web-view client events. setUp must run first because it
 * points the API client at the backend. logIn is needed only where a stored token matters, and
 * request builds fake resource requests so the main-frame and sub-resource error paths can be told
 * apart.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.WebViewActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.net.api.ApiService;
import backend.BackendServer;

/**
 * The QR scan sent to app/scan, and the web page with its JS bridge (login, share, the token for
 * a same-origin page only, live play) and back through its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndWebPageTest {

    /**
     * Page every web test opens; its host is the origin the token test treats as the same origin.
     */
    private static final String PAGE = "https://www.travel.example/pano/1.html";

    /**
     * Controllers of every activity a test starts, handed to tearDown together so no screen
     * outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void setUp() {
        // Starts or reuses the shared backend and resets the library click and event flags an
        // earlier test may have left set.
        backend = TestSupport.backend();
        RealSceneTest.freshDatabase();
    }

    @After
    public void tearDown() {
        RealSceneTest.destroy(started);
    }

    /** Logs in on the backend and keeps the token it issues, as LoginActivity would. */
    private String logIn() {
        ApiService api = ApiClient.createService(ApiService.class);
        String phone = "13800001234";
        api.sendCode(phone).blockingFirst();
        // Uses the code the backend issued for this phone, so login succeeds without any message
        // being read.
        String token = api.login(phone, backend.codeFor(phone), "robolectric").blockingFirst().getData().getToken();
        // Stored under the "token" config key, where the web screen's bridge later looks for it.
        App.getInstance().writeConfig("token", token);
        return token;
    }

    @Test
    public void scannedCodeIsSentAndTheAnswerShown() {
        ActivityController<QRCodeActivity> c = Robolectric.buildActivity(QRCodeActivity.class).setup();
        started.add(c);
        QRCodeActivity qr = c.get();
        // setup() has already made the QR screen ask for a scan, so the first activity started for
        // a result is the scanner's capture screen.
        Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        String code = "https://www.travel.example/live?device_id=101";
        // Hands back the scanned text as the scanner's RESULT extra, exactly as the capture screen
        // would on a device.
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        // The answer comes back asynchronously from the backend, so the main looper is run until
        // the result text is filled.
        TestSupport.waitFor(() -> qr.tvResult.getText().toString().startsWith("device"));
        // Expected display: "device 101" from the code's device_id parameter, then the raw scanned
        // code on a second line.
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

        // Bridge methods are called directly, as the page's JavaScript would; each starts an
        // activity that is recorded on the application's shadow.
        web.jsBridge.appLogin();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // Device id "101" must be passed on as the live screen's device_id extra.
        web.jsBridge.postCoordinatePara("101", "1");
        Intent live = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("101", live.getStringExtra("device_id"));

        web.jsBridge.gotoShare();
        // The share dialog is shown from a task on the main looper, so the looper must be idled
        // before it can be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.bottomDialog.getDialog().isShowing());
        web.bottomDialog.getDialog().findViewById(R.id.rl_weixin_friend).performClick();
        // The share target app is not installed in the test environment, so tapping its item
        // yields the not-installed toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // back steps through the page's history, then closes the screen
        web.webview.loadUrl("https://www.travel.example/pano/2.html");
        // With a second page loaded, the web view has history to go back to, so the key is
        // consumed and the screen stays open.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(web.isFinishing());
        // The back arrow closes the screen whatever history the page has.
        RealSceneTest.tap(web.findViewById(R.id.iv_back));
        assertTrue(web.isFinishing());
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame is answered with the flag; every other method gets the page's Uri,
        // so the request suits code that asks only for its frame and URL.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> "isForMainFrame".equals(m.getName()) ? mainFrame : Uri.parse(PAGE));
    }

    @Test
    public void aFailedImageKeepsThePageAndAFailedLoadOnlyItsOwn() {
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", PAGE)).setup();
        started.add(c);
        WebViewActivity web = c.get();
        // A fixed code and description; these tests only care which frame the error hit.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_FAILED"; }
        };
        web.webViewClient.onPageStarted(web.webview, PAGE, null);
        // A failed sub-resource such as an image (mainFrame false) must leave the page visible
        // after it finishes.
        web.webViewClient.onReceivedError(web.webview, request(false), error);
        web.webViewClient.onPageFinished(web.webview, PAGE);
        assertEquals(View.VISIBLE, web.webview.getVisibility());
        // A failed main-frame load hides the web view once the page finishes.
        web.webViewClient.onReceivedError(web.webview, request(true), error);
        web.webViewClient.onPageFinished(web.webview, PAGE);
        assertEquals(View.GONE, web.webview.getVisibility());
        // back on the screen the page is loaded again, and shown
        c.pause().resume();
        web.webViewClient.onPageStarted(web.webview, PAGE, null);
        web.webViewClient.onPageFinished(web.webview, PAGE);
        assertEquals(View.VISIBLE, web.webview.getVisibility());
    }

    @Test
    public void tokenGoesOnlyToAPageOfTheSameOrigin() {
        // A real token is stored first so the bridge has one to hand out.
        String token = logIn();
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", PAGE).putExtra("panoramaId", 3).putExtra("scenic_id", "2")).setup();
        started.add(c);
        WebViewActivity web = c.get();
        // onPageStarted records the current URL, whose origin the bridge compares with the page's
        // before adding the token.
        web.webViewClient.onPageStarted(web.webview, "https://www.travel.example/pano/3.html", null);
        // The JSON carries panoramaId and scenic_id from the intent extras, plus the token only
        // for a same-origin page.
        JsonObject same = JsonParser.parseString(web.jsBridge.getPanoramaParam()).getAsJsonObject();
        assertEquals(token, same.get("token").getAsString());
        assertEquals(3, same.get("panoramaId").getAsInt());
        assertEquals("2", same.get("scenic_id").getAsString());

        // Another host: the parameters are still returned, but without the token.
        web.webViewClient.onPageStarted(web.webview, "https://other.example/pano/3.html", null);
        JsonObject other = JsonParser.parseString(web.jsBridge.getPanoramaParam()).getAsJsonObject();
        assertFalse(other.has("token"));
        assertEquals(3, other.get("panoramaId").getAsInt());
    }
}
