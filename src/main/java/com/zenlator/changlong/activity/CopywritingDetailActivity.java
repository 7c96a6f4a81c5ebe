/*
 * Shows one piece of HTML copywriting, or an ordinary web page, in a WebView. onCreate picks the
 * source from the intent extras. A serialized entity is rendered at once. Otherwise a config code
 * is fetched through the data API and rendered when the response arrives. Otherwise a URL is
 * loaded directly. renderContent runs once at creation and again after a successful fetch, drawing
 * from the entity or from the first fetched item. The WebView client sends http links to the
 * external-links screen and, in URL mode, copies the page title into the header. The agree button
 * returns RESULT_OK.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

import statusbar.StatusBarUtils;

public class CopywritingDetailActivity extends BaseActivity {


    private CopywritingEntity copywritingEntity;
    private View backgroundView;
    private RelativeLayout topBarLayout;

    private CLWebView webView;
    private String url;
    private String configCode;
    /**
     * This flag is read from the "isShowAgreeBtn" extra and decides whether renderContent shows
     * the bottom button bar; it defaults to false.
     */
    private boolean showAgreeBtn;
    private ProgressBar progressBar;
    private LinearLayout bottomBtnLayout;
    private TextView agreeButton;
    /**
     * This list is filled by responseCallback, and only its first element is ever rendered. It
     * stays empty when the content arrives as an entity extra or as a URL.
     */
    private List copywritings = new ArrayList();
    private String subtitle;
    TextView subTitleView;
    /**
     * Groups of config codes. CopywritingListActivity opens POLICY_CODES[0] ("policy_privacy") and
     * POLICY_CODES[1] ("Instruction_register").
     */
    public static final String[] REDEEM_CODES = new String[]{"state_redeem"};

    public static final String[] CART_TEXT_CODES = new String[]{"cart_rtxt_1", "cart_rtxt_2"};

    public static final String[] ORDER_CONFIRM_CODES = new String[]{"order_confirmation_01", "order_confirmation_02", "Instruction_Identification"};

    public static final String[] POLICY_CODES = new String[]{"policy_privacy", "Instruction_register"};

    public static final String[] STATE_CODES = new String[]{"state_parkin", "state_checkin", "state_dining", "order_details"};


    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_copywriting_detail;
    }

    @Override
    public String getTitleText() {
        return subtitle;
    }

    @Override
    public void initViews() {
        backgroundView = findViewById(ViewIds.view_background);
        topBarLayout = (RelativeLayout) findViewById(ViewIds.top_bar_layout);
        webView = (CLWebView) findViewById(ViewIds.contentWebView);
        bottomBtnLayout = (LinearLayout) findViewById(ViewIds.lltBottomBtn);
        agreeButton = (TextView) findViewById(ViewIds.btnAgree);

        // JavaScript must be on for injectImageStyle's javascript: URL to run. LOAD_NO_CACHE makes
        // every load go to the network. Mixed content is never allowed, and file URLs may not
        // reach other origins.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        // This client routes link taps and restyles images after each page finishes loading.
        webView.setWebViewClient(new CopywritingWebViewClient());

        progressBar = (ProgressBar) findViewById(ViewIds.webProgressBar);
        // The bar starts hidden; the chrome client shows it only while progress is below 100.
        progressBar.setVisibility(View.GONE);


        subTitleView = (TextView) findViewById(ViewIds.sub_title);
        initWebChromeClient();
    }

    @Override
    public void bindListeners() {
        // The back button is handled in onClick, not here; only the agree button gets its own
        // handler.
        agreeButton.setOnClickListener(this::onAgreeClick);

    }

    @Override
    public void onClick(View v) {
        // Back first steps through the WebView's history and finishes the activity only when no
        // earlier page remains.
        if (v.getId() == ViewIds.back) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so subtitle and the other fields are already
        // set while the base class creates the screen.
        copywritingEntity = (CopywritingEntity) getIntent().getSerializableExtra("entity_key");
        showAgreeBtn = getIntent().getBooleanExtra("isShowAgreeBtn", false);
        configCode = getIntent().getStringExtra("configCode");
        url = getIntent().getStringExtra("url_key");
        if (copywritingEntity != null) {
            subtitle = copywritingEntity.getConfigSubtitle();
        }
        super.onCreate(savedInstanceState);

        // renderContent runs even when the content is still to be fetched, because it also sets
        // the status bar, the top margin and the button bar. With no entity and an empty list, it
        // loads nothing into the page.
        renderContent();
        // The sources have a fixed priority: entity, then configCode, then url. If both a code and
        // a URL are passed without an entity, only the fetch happens and the URL is ignored.
        if (copywritingEntity == null) {
            if (StringUtils.isNotBlank(configCode)) {
                requestCopywriting();
            } else if (StringUtils.isNotBlank(url)) {
                loadWebUrl();
            }
        }

    }

    private void requestCopywriting() {
        // This repeats the caller's check, so a direct call with a blank code shows a toast and
        // sends no request.
        if (StringUtils.isBlank(configCode)) {
            SharedToastUtils.showCenteredToast(this, "文案编码为空");
            return;
        }
        List configCodes = new ArrayList();
        configCodes.add(configCode);
        // The request runs asynchronously; its result reaches responseCallback, which stores the
        // list and calls renderContent again.
        ChimelongApp.dataApi.getOfficialCopyrightList(responseCallback, configCodes);
    }

    private void renderContent() {
        // Only the "state_redeem" code (REDEEM_CODES[0]) gets the points-mall background.
        if (TextUtils.equals(configCode, "state_redeem")) {
            backgroundView.setBackgroundResource(DrawableIds.cl_point_mall_bg);
        }

        // The status bar is made transparent, so the top bar is pushed down by the status bar
        // height to keep it from sitting underneath.
        StatusBarUtils.setColor(this, context.getResources().getColor(ColorRes.transparent), 0);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topBarLayout.getLayoutParams();

        // 顶部栏下移状态栏的高度
        params.topMargin = ScreenUtil.getStatusBarHeight(this);
        topBarLayout.setLayoutParams(params);


        // This is evaluated on every call, so the button bar is already correct before fetched
        // content arrives.
        bottomBtnLayout.setVisibility(showAgreeBtn ? View.VISIBLE : View.GONE);
        if (copywritingEntity != null) {
            webView.getSettings().setDefaultFontSize(14);
            // The configValue HTML is wrapped in a fixed page. The page sets a non-zoomable
            // device-width viewport and a 94%-wide centered box whose images are capped at 100%
            // width. The base URL is null and the encoding is UTF-8.
            webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + copywritingEntity.getConfigValue() + "</div></body></html>", "text/html", "utf-8", null);
        } else {

            // The fetched path uses only element 0: its configValue fills the page and its
            // configName becomes the header text.
            if (copywritings.size() > 0) {
                webView.getSettings().setDefaultFontSize(14);
                webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + (((CopywritingEntity) copywritings.get(0)).getConfigValue()) + "</div></body></html>", "text/html", "utf-8", null);
                headTextView.setText(((CopywritingEntity) copywritings.get(0)).getConfigName());
                if (StringUtils.isNotBlank(((CopywritingEntity) copywritings.get(0)).getConfigSubtitle())) {
                    subTitleView.setText(((CopywritingEntity) copywritings.get(0)).getConfigSubtitle());
                }
                subTitleView.setVisibility(View.GONE);
            }

        }
    }

    private class CopywritingWebViewClient extends CLWebView.CLWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Image restyling runs after every finished page, including in-page navigation. The
            // header is replaced only in URL mode, using the document title. One exact title
            // string is swapped for a fixed label.
            injectImageStyle();

            if (StringUtils.isNotBlank(CopywritingDetailActivity.this.url)) {
                String title = view.getTitle();
                if ("https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8".equals(title)) {
                    title = "微信Open SDK个人信息处理规则";
                }
                headTextView.setText(title);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestedUrl) {

            // Any URL that starts with "http" (so https too) opens in
            // ChimelongExternallinksActivity through the "redirect_url" extra. Other schemes load
            // in this view. Returning true means the WebView never navigates on its own here.
            if (StringUtils.isNotBlank(requestedUrl) && requestedUrl.startsWith("http")) {
                Intent intent = new Intent();
                intent.setClass(CopywritingDetailActivity.this, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", requestedUrl);
                startActivity(intent);
            } else {
                view.loadUrl(requestedUrl);
            }
            return true;
        }
    }

    /**
     * A response code of "0" means success, and data is parsed as a list of CopywritingEntity. A
     * null or empty list leaves the current list and page untouched. Any other code shows the
     * server's message. The loading dialog opens in onStart and is dismissed when onSuccess runs.
     */
    private final ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();

            if ("0".equals(entity.code)) {
                List tempList = (List) JsonUtils.fromJson(entity.data, new TypeToken<List<CopywritingEntity>>() {
                }.getType());

                if (tempList != null && tempList.size() > 0) {
                    copywritings.clear();
                    copywritings.addAll(tempList);
                    renderContent();
                }
            } else {
                SharedToastUtils.showCenteredToast(CopywritingDetailActivity.this, entity.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CopywritingDetailActivity.this, "请稍候", true, CopywritingDetailActivity.this);
        }
    };

    /**
     * A caller that started this screen for a result learns of agreement through RESULT_OK; the
     * back path finishes without setting a result.
     */
    private void onAgreeClick(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The script caps the width of every img at its container and keeps the aspect ratio with an
     * automatic height. It also covers pages loaded by URL, which do not use the wrapper CSS.
     */
    private void injectImageStyle() {

        webView.loadUrl(
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i <objs.length;i++){" +
                        "var img = objs[i];  " +
                        "img.style.maxWidth = '100%'; " +
                        "img.style.height = 'auto'; " +
                        "}" +
                        "})()");
    }

    private void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Any lower value shows it and sets that percentage, for
                // example 40 out of the bar's maximum.
                if (newProgress == 100) {
                    //加载完成时隐藏进度条
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void loadWebUrl() {
        webView.loadUrl(url);
    }

}
