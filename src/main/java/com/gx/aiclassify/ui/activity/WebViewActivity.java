/*
 * Hosts an SDK WebView that shows the page named by the launching Intent, along with an optional
 * title, a panorama id and a scenic id. initView configures the view and installs three pieces: a
 * chrome client that animates the progress bar and sets the title, a page client that keeps the
 * view hidden until a main-frame load finishes without error, and a JsBridge object for page
 * scripts. The page client writes loadError and pageUrl; loadError decides visibility and pageUrl
 * gates token sharing in getPanoramaParam. The chrome client and the two animation methods share
 * progress and progressDone. The start address is loaded again on every onResume, and both the
 * back key and the back icon walk the web history before leaving.
 */
package com.gx.aiclassify.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.BitmapUtils;
import app.util.ClickThrottle;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.WeChatShare;
import app.widget.BottomDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页界面.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the generated binding looks these up by id and fails
     * if any is missing from the layout.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.webview)
    public WebView webview;
    /**
     * Title passed in the "title" extra; when it is non-empty it takes priority over every title
     * the page reports.
     */
    public String title;
    public WebChromeClient chromeClient;
    public WebPageClient webViewClient;
    public JsBridge jsBridge;
    /**
     * Start address passed in the "url" extra. It is loaded on each resume, serves as the
     * reference origin for token sharing, and is the base of the shared link.
     */
    public String url;
    /**
     * Holds the dialog most recently opened by showShareDialog.
     */
    public BottomDialog bottomDialog;
    /**
     * Defaults to 1 when the Intent carries no "panoramaId" extra.
     */
    public int panoramaId;
    public String scenicId;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;
    // 标记：页面是否加载失败
    public boolean loadError = false;
    /**
     * Progress bar value captured at each progress callback; it is the start value for
     * animateProgressTo.
     */
    public int progress;
    // 当前主框架页面地址
    private volatile String pageUrl;

    /**
     * The order matters: the layout must be set before binding so the views exist, and initView
     * runs after binding because it uses tvTitle and webview.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Registers this screen with the stack manager, which onViewClicked later asks to finish
        // the top activity.
        ActivityStackManager.getInstance().push(this);
        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        initView();

    }

    @SuppressLint("JavascriptInterface")
    public final void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // Falls back to 1 when the extra is absent; scenicId stays null in that case.
        panoramaId = intent.getIntExtra("panoramaId", 1);
        scenicId = intent.getStringExtra("scenic_id");
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript must be on for the page to call the JSBridge methods; a text zoom of 100
        // keeps page text from following the system font scale.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 屏幕自适应网页
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setTextZoom(100);
        chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reads the bar before changing it, so the next animation starts from what is
                // currently shown.
                progress = mProgressBar.getProgress();
                // progressDone lets only the first 100 start the fade; onAnimationEnd resets it.
                // With callbacks 30, 70, 100, 100, the first 100 fades the bar and the second goes
                // to the else branch and animates to 100.
                if (newProgress >= 100 && !progressDone) {
                    progressDone = true;
                    // Setting the bar to 100 first means animateProgressToEnd receives 100, so the
                    // fade runs at a full bar.
                    mProgressBar.setProgress(newProgress);
                    // 渐进退出
                    animateProgressToEnd(mProgressBar.getProgress());
                } else {
                    // 普通增长动画
                    animateProgressTo(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The title from the Intent overrides the title of the document.
                if (StringUtils.isNotEmpty(WebViewActivity.this.title)) {
                    tvTitle.setText(WebViewActivity.this.title);
                } else {
                    tvTitle.setText(title);
                }
            }
        };
        webViewClient = new WebPageClient();
        jsBridge = new JsBridge();

        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(chromeClient);

        // Page scripts reach the @JavascriptInterface methods of jsBridge through the global name
        // JSBridge.
        webview.addJavascriptInterface(jsBridge, "JSBridge");


        // Passing true also clears cached disk files, so resources are fetched again.
        webview.clearCache(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Off unless the build is debuggable.
            webview.setWebContentsDebuggingEnabled(false);
            // Debugging is switched off first and turned back on only when the app's flags mark
            // the build as debuggable.
            if (0 != (getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is stopped before destroy; the view must not be used after this call.
        webview.stopLoading();
        webview.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and leaves the activity only when there is no
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the start address every time the activity resumes, so coming back from login or
        // live play loads it again.
        webview.loadUrl(this.url);
    }

    /**
     * Follows main-frame loads so that the view becomes visible only after a page finishes without
     * a main-frame error.
     */
    public class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 加载完成：如果没有错误则显示 WebView，否则隐藏
            if (!loadError) {
                // loadError is set by onReceivedError during the same load, because onPageStarted
                // clears it.
                webview.setVisibility(View.VISIBLE);
            } else {
                webview.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Records the address now in the main frame; getPanoramaParam compares it with the
            // start address.
            pageUrl = url;
            // Each load starts without error; a failure of an earlier load no longer counts.
            loadError = false;
            // Keeps the page hidden and the bar shown until onPageFinished decides visibility.
            webview.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webError) {
            super.onReceivedError(webView, request, webError);
            // A failed sub-resource (e.g. an image) leaves the loaded page shown.
            if (!request.isForMainFrame()) {
                return;
            }
            // Only a main-frame failure gets here, and it keeps the page hidden when
            // onPageFinished runs.
            loadError = true;
            // 加载出错时，立即隐藏 WebView
            webview.setVisibility(View.GONE);
        }
    }

    public class JsBridge {
        @JavascriptInterface
        //跳转到登录
        public void appLogin() {
            ActivityNavigator.startActivity(LoginActivity.class);
        }

        @JavascriptInterface
        //分享
        public void gotoShare() {
            showShareDialog();
        }

        @JavascriptInterface
        //获取视景Id
        public int getPanoramaId() {
            // Returns the value from the Intent, or 1 by default.
            return panoramaId;
        }

        @JavascriptInterface
        //获取视景Id和Token
        public String getPanoramaParam() {
            // Builds a JSON string holding panoramaId and scenic_id, and the stored token only
            // when the current page shares an origin with the start address. If scenicId is null,
            // scenic_id is left out.
            JSONObject jsonObject = new JSONObject();
            try {
                if (isSameOrigin(pageUrl, WebViewActivity.this.url)) {
                    jsonObject.put("token", App.getInstance().readConfig("token"));
                }
                jsonObject.put("panoramaId", panoramaId);
                jsonObject.put("scenic_id", scenicId);
            } catch (JSONException e) {
                // If put fails, the fields added before the failure are still returned.
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        //跳转到视频直播
        public void postCoordinatePara(String deviceId, String orientation) {
            // Only orientation "1" opens live play, and ClickThrottle drops calls that come too
            // close together.
            if ("1".equals(orientation)) {
                if (ClickThrottle.allowClick()) {
                    ActivityNavigator.startActivityWithExtras(LivePlayActivity.class
                            , new Intent().putExtra("device_id", deviceId));
                }
            }
        }
    }


    /**
     * Needs both addresses to be non-null and the first to have a scheme and a host. Scheme and
     * host are compared ignoring case; ports are compared exactly, and -1 means no port was
     * written.
     */
    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getHost() != null
                && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The same history-first rule as the back key.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            ActivityStackManager.getInstance().finishTopActivity();
        }
    }

    public final void showShareDialog() {
        // Builds a bottom dialog dimmed to half opacity that closes when the user taps outside;
        // the buttons are wired once its layout is inflated, through the view listener.
        BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setViewListener(this::onShareViewCreated);
        dialog.setLayoutRes(R.layout.fragment_activity_share);
        dialog.setDimAmount(0.5f);
        dialog.setCancelOutside(true);
        dialog.setTag("BottomDialog");
        bottomDialog = dialog;
        dialog.show();

    }

    private void onShareViewCreated(View shareview) {
        setupShareButtons(shareview);
    }

    public final void setupShareButtons(View shareview) {
        // Both buttons share the same link, texts and bitmap; they differ only in the first
        // argument, false or true.
        RelativeLayout rl_weixin_friend = shareview.findViewById(R.id.rl_weixin_friend);
        RelativeLayout rl_weixin_group = shareview.findViewById(R.id.rl_weixin_group);

        rl_weixin_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeChatShare.shareWebpage(false, App.appContext, "YOUR_WECHAT_APP_ID"
                        , url + "?panoramaId=" + panoramaId + "&" + "scenic_id=" + scenicId
                        , "快乐旅行，就上示例平台！"
                        , "一站式服务，提供美好旅行生活体验。",
                        BitmapUtils.getResourceBitmap());
            }
        });
        rl_weixin_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeChatShare.shareWebpage(true, App.appContext, "YOUR_WECHAT_APP_ID"
                        , url + "?panoramaId=" + panoramaId + "&" + "scenic_id=" + scenicId
                        , "快乐旅行，就上示例平台！"
                        , "一站式服务，提供美好旅行生活体验。",
                        BitmapUtils.getResourceBitmap());
            }
        });
    }

    /**
     * Set when progress first reaches 100 and cleared when the fade ends, so each load fades the
     * bar once.
     */
    public boolean progressDone = false; // 标记是否已经执行完到100
    /**
     * Fades the bar over 1500 ms while moving progress from currentProgress to 100; with 60 and a
     * fraction of 0.5, progress is 60 + 40 × 0.5 = 80.
     */
    public final void animateProgressToEnd(int currentProgress) {
        // 渐进退出：1500ms，透明度 1 -> 0
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1f, 0f);
        alpha.setDuration(1500);
        alpha.setInterpolator(new DecelerateInterpolator());

        // 进度也平滑到100
        alpha.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            mProgressBar.setProgress((int) (currentProgress + (100 - currentProgress) * fraction));
        });

        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后重置 ProgressBar 状态，为下一次加载做准备
                mProgressBar.setProgress(0);
                // Resets the bar to hidden, zero and fully opaque so the next onPageStarted shows
                // a clean bar.
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setAlpha(1f);
                progressDone = false;
            }
        });

        alpha.start();
    }

    public final void animateProgressTo(int newProgress) {
        // Animates the bar's "progress" property from the captured value to the new one over 300
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", progress, newProgress);
        animator.setDuration(300);  // 动画时长 300ms
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
