/*
 * Turns the stored html field into either a page load or a generated HTML document, and routes
 * every link tap through one WebViewClient. setHtml and setBackground only store their value and
 * call render, so each call rebuilds the whole page from both stored fields. The order of those
 * two calls therefore does not matter. All three constructors run init, which installs the client
 * once.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows rich text from the server: setHtml takes an HTML fragment, or a page address, which is
 * loaded as it is. Links tapped in the content go to the UrlClickListener when one is set, and
 * open in this view otherwise.
 */
public class RichHtmlWebView extends WebView {

    public interface UrlClickListener {
        void onUrlClick(String url);
    }

    private UrlClickListener urlClickListener;
    private String html;
    private String backgroundUrl;

    public RichHtmlWebView(Context context) {
        super(context);
        init();
    }

    public RichHtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichHtmlWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. JavaScript and DOM storage are switched on, so scripts in the
     * loaded content can run and use local storage, and both scroll bars are hidden.
     */
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Both overloads are overridden because older platforms call the String version and newer
        // ones call the WebResourceRequest version. Both end in onLinkClicked, so the handling is
        // the same everywhere.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onLinkClicked(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onLinkClicked(request.getUrl().toString());
            }
        });
    }

    /**
     * Returning false leaves the load to the WebView itself. Returning true tells it the link was
     * handled, so the current page stays where it is.
     */
    private boolean onLinkClicked(String url) {
        if (urlClickListener == null) {
            return false;
        }
        urlClickListener.onUrlClick(url);
        return true;
    }

    public void setOnClickUrlListener(UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    /**
     * A null text clears the view.
     */
    public void setHtml(String html) {
        this.html = html;
        render();
    }

    /**
     * Puts an image behind the content, stretched to the page width.
     */
    public void setBackground(String imageUrl) {
        this.backgroundUrl = imageUrl;
        render();
    }

    private void render() {
        // Null becomes an empty body. The text is trimmed before the prefix test, so leading or
        // trailing spaces do not stop an address from being recognised.
        String content = html == null ? "" : html.trim();
        if (content.startsWith("http://") || content.startsWith("https://")) {
            // An address skips the wrapper below, so the background image is not applied to a
            // loaded page.
            loadUrl(content);
            return;
        }
        // Without a background, the body tag gets no style attribute at all.
        String bodyStyle = backgroundUrl == null ? ""
                : " style=\"background:url('" + backgroundUrl + "') no-repeat top center;background-size:100% auto;\"";
        // The viewport meta fits the page to the device width and blocks zoom. The img rule
        // shrinks wide images to the view width and keeps their aspect ratio, and break-all lets
        // long words wrap at any character.
        String page = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=0\">"
                + "<style>body{margin:0;padding:0;word-break:break-all;} img{max-width:100%;height:auto;}</style>"
                + "</head><body" + bodyStyle + ">" + content + "</body></html>";
        // The generated document is passed as UTF-8 text/html, which matches the charset meta
        // written above.
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
