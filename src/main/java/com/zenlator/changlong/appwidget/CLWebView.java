package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for product descriptions and in-app pages, with JavaScript and DOM storage on. The
 * setHtmlTo..FontSize methods show an HTML fragment with that base font size (px).
 */
public class CLWebView extends WebView {

    /**
     * Base client for the callers' own; it leaves every link to the WebView.
     */
    public static class CLWebViewClient extends WebViewClient {
    }

    public CLWebView(Context context) {
        super(context);
        init();
    }

    public CLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new CLWebViewClient());
    }

    public void setHtmlTo12FontSize(String html) {
        loadHtml(html, 12);
    }

    public void setHtmlTo14FontSize(String html) {
        loadHtml(html, 14);
    }

    private void loadHtml(String html, int fontSize) {
        String page = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=0\">"
                + "<style>body{margin:0;padding:0;font-size:" + fontSize + "px;word-break:break-all;}"
                + " img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
