/*
 * Shows one message. initView reads the id from the launching intent, asks the presenter to load
 * it and sets up the WebView. The presenter answers through showMsgDetails, which fills the title
 * and time and renders the HTML body. MessageWebViewClient hides the WebView while a page loads
 * and shows it when loading finishes, unless a main-frame error has set pageError. The back button
 * pops the activity through ActivityStackManager, and onDestroy stops and destroys the WebView.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MsgDetails;

import app.presenter.MessagePresenter;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;
import app.view.MsgDetailsView;

public class MessageInfoActivity extends BaseActivity<MessagePresenter> implements MsgDetailsView{
    @BindView(R.id.msg_detail_title)
    public TextView tvTitle;
    @BindView(R.id.msg_detail_time)
    public TextView tvTime;
    @BindView(R.id.web_view)
    public WebView webview;

    public int msgId;
    public JsBridge jsBridge;
    public WebChromeClient chromeClient;
    public MessageWebViewClient webViewClient;
    /**
     * Set by onReceivedError for main-frame failures and read by onPageFinished to keep the
     * WebView hidden.
     */
    public boolean pageError = false;

    @Override
    public void showMsgDetails(MsgDetails details) {
        // A null result leaves the title, time and WebView untouched.
        if( details!=null ){
            tvTitle.setText(details.getTitle());
            tvTime.setText(details.getTime());
            // With a null base URL the HTML loads as about:blank, so relative paths inside it have
            // no host to resolve against.
            webview.loadDataWithBaseURL(null, details.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectMessageInfoActivity( this );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_info;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // Falls back to 0 when the intent carries no msgId extra, and that 0 is passed to the
        // presenter as is.
        msgId = getIntent().getIntExtra("msgId", 0);
        presenter.loadMessage(msgId);
        initWebView();
    }


    @SuppressLint("JavascriptInterface")
    public final void initWebView() {

        webview.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webViewClient = new MessageWebViewClient();
        jsBridge = new JsBridge();
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(chromeClient);
        // Page scripts see the JsBridge instance as the global object JSBridge.
        webview.addJavascriptInterface(jsBridge, "JSBridge");

        // 清除缓存
        webview.clearCache( true );

        // 开启https和http混用
        WebSettings webSettings = webview.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of the page is turned on only when the installed app is built
            // debuggable and runs on API 19 or later.
            if ( (0 != (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE)) ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Pins text scaling at 100 percent, so the message body does not grow with the system
            // font size setting.
            webSettings.setTextZoom(100);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    public class MessageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Hidden at each page start so a half-rendered body is not shown; onPageFinished
            // decides whether it comes back.
            webview.setVisibility(View.GONE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Once a main-frame error has set pageError, every later finish keeps the view hidden;
            // otherwise the view is shown.
            if(!pageError ) {
                webview.setVisibility(View.VISIBLE);
            } else {
                webview.setVisibility(View.GONE);
            }

        }

        /**
         * This overload is only delivered on API 23 and later.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 子资源（如图片）加载失败时仍显示页面
            if (!request.isForMainFrame()) {
                return;
            }

            pageError = true;

            // 页面错误时不显示webview
            webview.setVisibility(View.GONE);
        }
    }

    public class JsBridge {

    }

    @OnClick({R.id.left_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check covers a field that the binding's unbind has already cleared; stopLoading runs
        // before destroy, so no load is still in progress when the view is torn down.
        if( webview!=null ) {
            webview.stopLoading();
            webview.destroy();
        }
    }
}
