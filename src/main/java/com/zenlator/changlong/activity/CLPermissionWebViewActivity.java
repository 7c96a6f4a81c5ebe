/*
 * Shows a web page in a WebView, taking its URL from the "redirect_url" extra and a fallback
 * header title from the "title" extra. onCreate reads both extras, styles and colours the status
 * bar, inflates the layout and calls initViews, which binds the views and configures the WebView;
 * only then is the URL loaded. The page callbacks drive the progress bar and the header text. The
 * back button, the close button and the hardware back key either step back through web history or
 * clear and destroy the WebView before the screen closes.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import statusbar.StatusBarUtils;

public class CLPermissionWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private String redirectUrl;
    private ImageView backButton;
    private ProgressBar progressBar;
    private TextView titleView, closeButton;
    private String title;

    private void applyStatusBarStyle(boolean dark) {
        if (dark) {
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }
    }

    /**
     * The progress bar is shown at 0 when a page starts and hidden at 100 when it finishes.
     * onProgressChanged only passes on the value 100, so the bar does not move through values in
     * between.
     */
    private void initWebView() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(100);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("请求链接", url);
                boolean shouldOverriding = true;
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    shouldOverriding = false;
                }
                return shouldOverriding;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String titleName) {
                super.onReceivedTitle(view, titleName);
                if (StringUtils.isNotEmpty(titleName)) {
                    titleView.setText(titleName);
                } else {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * This must run after setContentView so that findViewById can find the views. initWebView
     * comes last because its callbacks write to progressBar and titleView, which must already be
     * bound.
     */
    public void initViews() {
        titleView = findViewById(ViewIds.head_text);
        backButton = findViewById(ViewIds.back);
        closeButton = findViewById(ViewIds.close);
        webView = findViewById(ViewIds.external_web);
        progressBar = findViewById(ViewIds.progressBar);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        initWebView();
    }

    @Override
    public void onClick(View view) {
        // Back goes one page back while the WebView has history. With no history it acts like
        // close: it removes the child views, destroys the WebView and finishes, so the WebView
        // must not be touched after either branch finishes the activity.
        int i = view.getId();
        if (i == ViewIds.back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.removeAllViews();
                webView.destroy();
                finish();
            }
        } else if (i == ViewIds.close) {
            webView.removeAllViews();
            webView.destroy();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate and only used once the layout exists. A
        // missing extra leaves the field null.
        Intent intent = getIntent();
        redirectUrl = intent.getStringExtra("redirect_url");
        title = intent.getStringExtra("title");
        LogUtils.log("url", redirectUrl);
        super.onCreate(savedInstanceState);
        boolean lightStatusBar = useLightStatusBar();
        applyStatusBarStyle(lightStatusBar);
        StatusBarUtils.setColor(this, getStatusBarColor(), 0);
        setContentView(ResourceLayouts.activity_clpermission_web_view);
        initViews();
        webView.loadUrl(redirectUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.removeAllViews();
            webView.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These public hooks set the status bar look. Because useLightStatusBar returns false,
     * applyStatusBarStyle takes the setLightMode branch.
     */
    public int getStatusBarColor() {
        return getResources().getColor(ColorRes.bar_bg_color);
    }

    public boolean useLightStatusBar() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
