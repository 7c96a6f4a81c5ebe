/*
 * Shows either a web page or a raw HTML string in a WebView, under a title bar with a back button
 * and a progress bar. onCreate reads the title, url and htmlContent extras, looks up the views
 * after super.onCreate, and then calls initWebView. initWebView configures the WebView, wires
 * progress and title updates, and loads the content. The hardware back key and the title-bar back
 * button both go through goBackOrFinish.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class BaseWebViewActivity extends BaseActivity {

    private WebView webView;
    private String url, title;
    private ProgressBar progressBar;
    private String htmlContent;
    private RelativeLayout topBarLayout;
    private ImageView backButton;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any of these extras may be absent. initWebView tries url before htmlContent, and when
        // both are empty it loads nothing.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        htmlContent = getIntent().getStringExtra("htmlContent");

        topBarLayout = findViewById(ViewIds.top_bar_layout);
        backButton = findViewById(ViewIds.back);
        titleText = findViewById(ViewIds.head_text);
        progressBar = findViewById(ViewIds.webProgressBar);
        webView = findViewById(ViewIds.contentWebView);

        // This must come after the view lookups, because initWebView sets text and listeners on
        // those views.
        initWebView();
    }

    /**
     * Walks back through the WebView's own history before closing. For example, with history
     * A→B→C, the first press shows B, the second shows A, and the third finishes the activity.
     */
    private void goBackOrFinish(){
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; returning true keeps the default handling from
        // finishing the activity while history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true; // 事件已处理
        }
        return super.onKeyDown(keyCode, event); // 事件由系统处理
    }
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //启用js
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // The title from the intent is shown first; onReceivedTitle may replace it once the page
        // reports its own title.
        titleText.setText(title);
        topBarLayout.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClick);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress runs from 0 to 100. Any value below 100 shows the bar again, so each
                // new navigation redisplays it, and 100 hides it.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(progress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                String currentTitle = titleText.getText().toString();
                // The text is replaced only by a non-empty page title that differs from the
                // current one, so the intent title stays when the page has no title.
                if (StringUtils.isNotEmpty(s) && !s.equals(currentTitle)) {
                    titleText.setText(s);
                }
            }
        });

        webView.setWebViewClient(new CLWebView.CLWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        // A non-empty url wins. Otherwise the HTML string is loaded as text/html in UTF-8, with no
        // base URL and no history URL.
        if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }else if(StringUtils.isNotEmpty(htmlContent)) {
            // 使用 loadDataWithBaseURL
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",null);
        }
    }
    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_base_web_view;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }
    /**
     * The title-bar back button behaves exactly like the hardware back key.
     */
    private void onBackClick(View view) {
        goBackOrFinish();
    }

}
