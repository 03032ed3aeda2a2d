/*
 * Shows an HTML fragment in a WebView wrapped in a dark body, with a progress bar that animates
 * while the page loads and fades out when loading completes. newInstance stores the HTML, initView
 * reads it back, and initWebView registers for EventBus, configures the WebView and loads the
 * wrapped HTML. PageClient keeps the WebView gone until a page finishes without a main-frame
 * error. The chrome client drives animateProgressBar and fadeOutProgressBar through the shared
 * lastProgress and pageLoaded fields. A live_content event replaces the page.
 */
package com.gx.aiclassify.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MessageEvent;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.base.BaseView;
import app.presenter.AttractionsPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttractionsFragment extends BaseMvpFragment<AttractionsPresenter> implements BaseView {


    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;

    public PageClient webViewClient;
    public WebChromeClient chromeClient;
    public JsBridge jsBridge;
    /**
     * HTML inserted inside the wrapper div. newInstance sets it, and initView re-reads it from the
     * "html" argument.
     */
    public String htmlContent;

    @Override
    public int getLayoutId() {
        return R.layout.view_webview_a;
    }

    /**
     * True from the first progress report of 100 until the fade ends, so only one fade starts per
     * load.
     */
    public boolean pageLoaded = false;
    /**
     * Bar progress read just before each change and used as the starting value of
     * animateProgressBar.
     */
    public int lastProgress;

    /**
     * Set by PageClient when the main frame fails, and read in onPageFinished to keep the WebView
     * gone.
     */
    public boolean errorOccurred = false;

    public static AttractionsFragment newInstance(String html) {

        AttractionsFragment fragment = new AttractionsFragment();
        fragment.htmlContent = html;
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectAttractionsFragment(this);
    }

    @Override
    public void initView(View rootView) {
        // The arguments keep the HTML when the system re-creates the fragment.
        if (getArguments() != null) {
            htmlContent = getArguments().getString("html");
        }
        initWebView();
    }


    @SuppressLint("JavascriptInterface")
    public final void initWebView() {

        // Registered here and unregistered in onDestroy. EventBus throws if the same instance is
        // registered twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);

        // JavaScript is on so page scripts can run and reach the JSBridge object registered below;
        // zoom is off.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);

        chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (mProgressBar != null) {
                    // lastProgress is taken before the bar changes, so animateProgressBar starts
                    // from what is on screen. At 100 with no fade yet running, the bar is set to
                    // 100 and fades. Any other value, including a repeated 100 while pageLoaded is
                    // still true, animates from lastProgress to newProgress.
                    lastProgress = mProgressBar.getProgress();
                    if (newProgress >= 100 && !pageLoaded) {
                        pageLoaded = true;
                        mProgressBar.setProgress(newProgress);
                        fadeOutProgressBar(mProgressBar.getProgress());
                    } else {
                        animateProgressBar(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        webViewClient = new PageClient();
        jsBridge = new JsBridge();

        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(chromeClient);
        // Exposes jsBridge to the page's JavaScript as window.JSBridge.
        webview.addJavascriptInterface(jsBridge, "JSBridge");

        webview.clearCache(true);
        WebSettings settings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is switched on only when the app's FLAG_DEBUGGABLE flag is
            // set.
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Fixed at 100 percent, so the page text does not follow the system font scale.
            settings.setTextZoom(100);
        }

        // The wrapper sets a dark background, white text and no body padding, and puts the HTML in
        // a div styled with a margin of 15. With a null base URL, relative links in the HTML have
        // no page address to resolve against.
        String content = "<body style=\"padding: 0; margin: 0;background:#111111; color:#FFF;\"><div style=\"margin: 15;\">" + htmlContent + "</div></body>";
        webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load resources over plain http.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    /**
     * Hides the WebView while a page loads and shows it on finish only if the page itself did not
     * fail. Each page start clears errorOccurred; a failed sub-resource such as an image does not
     * set it.
     */
    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!errorOccurred && webview != null) {
                webview.setVisibility(View.VISIBLE);
            } else {
                if (webview != null) {
                    webview.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            errorOccurred = false;
            if (webview != null) {
                webview.setVisibility(View.GONE);
            }
            if (mProgressBar != null) {
                // A later page shows the bar again after the last fade hid it.
                mProgressBar.setAlpha(1.0f);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            super.onReceivedError(view, req, rerr);
            // Only a failure of the page itself sets the flag that onPageFinished reads.
            if (req.isForMainFrame()) {
                errorOccurred = true;
                if (webview != null) {
                    webview.setVisibility(View.GONE);
                }
            }
        }

    }

    public class JsBridge {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Only live_content acts. Its value is loaded as the whole document, without the dark
        // wrapper used in initWebView, and every other type is ignored.
        switch (event.getType()) {

            case "live_content": {
                webview.loadDataWithBaseURL(null, event.getValue(), "text/html", "UTF-8", null);
            }

            default:
                break;
        }

    }

    /**
     * Fades the bar's alpha from 1 to 0 over 1.5 seconds while moving its progress from
     * currentProgress toward 100. It then resets the progress to 0, hides the bar and clears
     * pageLoaded so the next load can fade again.
     */
    public final void fadeOutProgressBar(int currentProgress) {

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        fadeAnim.setDuration(1500);

        fadeAnim.setInterpolator(new DecelerateInterpolator());
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mProgressBar != null) {
                    float fadeValue = animation.getAnimatedFraction();
                    // Progress follows the animated fraction: with currentProgress 60 and fraction
                    // 0.5 the bar shows 60 + 40 × 0.5 = 80, and at fraction 1 it reaches 100.
                    mProgressBar.setProgress((int) (currentProgress + ((100 - currentProgress) * fadeValue)));
                }
            }
        });

        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.GONE);
                    pageLoaded = false;
                }
            }
        });
        fadeAnim.start();
    }

    public final void animateProgressBar(int newProgress) {

        // Animates the bar's progress property from lastProgress to newProgress over 300 ms,
        // slowing toward the end. Each call starts its own animator.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", lastProgress, newProgress);
        progressAnimator.setDuration(300);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

}
