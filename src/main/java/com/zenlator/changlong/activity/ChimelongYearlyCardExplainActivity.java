/*
 * Shows card information as a row of category tabs above a WebView, with the header title and page
 * type taken from the intent. renderCategories builds one tab for each entry of a parsed array and
 * highlights the entries flagged as selected. It also loads a selected entry's HTML into the
 * WebView inside a fixed page template. Tapping a tab re-highlights the row by title and reloads
 * the page only when the title changes; selectedTitle and content hold the state that both paths
 * share. Links tapped inside the page, and the pay text shown only for type "introduce", open the
 * external links screen instead of navigating the WebView.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongYearlyCardExplainActivity extends BaseActivity {
    private String title;
    private String type;
    /**
     * 0 hides the whole tab row once it is built. 0 is also the default when the "nav_hide" extra
     * is missing.
     */
    private int navHide;
    /**
     * Target of the pay text, read from the "yearlycard_url" extra; it may be null and is
     * forwarded as is.
     */
    private String yearCardUrl;
    /**
     * Title of the tab whose content is loaded. The click listener compares against it to skip
     * reloading the same page.
     */
    private String selectedTitle;
    private String content;

    private LinearLayout cateLayout;
    private WebView webView;
    private LayoutInflater inflater;

    private TextView gotoPayText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.pageName = "年卡介绍、使用须知、注册流程";
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        navHide = getIntent().getIntExtra("nav_hide", 0);
        yearCardUrl = getIntent().getStringExtra("yearlycard_url");
        super.onCreate(savedInstanceState);
        // headTextView is only available after super.onCreate, so the title is set after it.
        headTextView.setText(title);
        // Must be assigned before renderCategories runs, because every tab is inflated through it.
        inflater = LayoutInflater.from(this);
        prepareContent();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_yearcard_explain_layout;
    }

    @Override
    public void initViews() {
        cateLayout = (LinearLayout) findViewById(ViewIds.yearcard_info_cate_layout);
        webView = (WebView) findViewById(ViewIds.year_card_single_info);
        gotoPayText = (TextView) findViewById(ViewIds.goto_pay_text);
        // Only the "introduce" page offers the pay entry. Any other type, or a missing one, hides
        // it.
        if ("introduce".equals(type)) {
            gotoPayText.setVisibility(View.VISIBLE);
        } else {
            gotoPayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListeners() {
        gotoPayText.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-measuring with zero-size UNSPECIFIED specs after the page loads lets the
                // WebView report its full content height, unbounded by the parent.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //手动调用，通知系统去测量
                webView.measure(w, h);
                //系统会自动调用 onMeasure() 来完成自己的测量
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-blank URL goes to the external links screen, and returning true keeps
                // the WebView on its current page. A blank URL falls through to the default
                // handling.
                if (StringUtils.isNotBlank(url)) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(ChimelongYearlyCardExplainActivity.this, ChimelongExternallinksActivity.class);
                    mIntent.putExtra("redirect_url", url);
                    mIntent.putExtra("title", "长隆旅游");
                    startActivity(mIntent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.goto_pay_text) {
            Intent mIntent = new Intent();
            mIntent.setClass(ChimelongYearlyCardExplainActivity.this, ChimelongExternallinksActivity.class);
            mIntent.putExtra("redirect_url", yearCardUrl);
            mIntent.putExtra("title", "长隆旅游");
            startActivity(mIntent);
        }
    }

    private void prepareContent() {
    }

    private ResponseCallback callback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();

            String code = responseEntity.code;
            // Only code "0" builds tabs. Other codes just dismiss the dialog, leaving the tab row
            // and the WebView empty.
            if ("0".equals(code)) {
                // The data is expected to be a JSON array of category entries. A null result is
                // handled by the guard in renderCategories.
                ChimelongYearCardInfoEntity[] cardInfos = JsonUtils.parseArray(responseEntity.data, ChimelongYearCardInfoEntity[].class);
                renderCategories(cardInfos);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongYearlyCardExplainActivity.this, "请稍候", true, ChimelongYearlyCardExplainActivity.this);
        }
    };

    private void renderCategories(ChimelongYearCardInfoEntity[] cardInfos) {
        // A null array adds no tabs, and navHide is not applied, so the row stays as laid out.
        if (cardInfos == null) {
            return;
        }
        // Tabs are appended, never replaced, so calling this again would duplicate the row.
        int length = cardInfos.length;
        for (int i = 0; i < length; i++) {
            ChimelongYearCardInfoEntity categoryEntity = cardInfos[i];
            LinearLayout view = (LinearLayout) inflater.inflate(ResourceLayouts.chimelong_scenic_catemenu_item, null);
            TextView catText = (TextView) view.findViewById(ViewIds.cate_text);
            View catView = view.findViewById(ViewIds.cate_view);
            catText.setText(categoryEntity.getTitle());
            // is_select == 1 marks the initial tab. If several entries carry the flag, each one is
            // highlighted and loaded in turn, and the last one decides content and selectedTitle.
            // If none carries it, the WebView stays blank and selectedTitle stays null.
            if (categoryEntity.getIs_select() == 1) {
                catView.setVisibility(View.VISIBLE);
                catText.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
                content = categoryEntity.getContent();
                selectedTitle = categoryEntity.getTitle();
                // The template uses no base URL. It fixes the viewport scale at 1.0, turns off
                // telephone detection, strips margins, forces long words to break, and centres a
                // 94% wide frame whose images shrink to at most its width.
                webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"" +
                        "content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"" +
                        "content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                        "<meta name = \"format-detection\"content=\"telephone = no\">" +
                        "<title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; " +
                        "word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}" +
                        ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}" +
                        ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;}" +
                        " a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + content + "</div></body></html>", "text/html", "utf-8", null);
            } else {
                catView.setVisibility(View.INVISIBLE);
                catText.setTextColor(getResources().getColor(ColorRes.lab_text_color));
            }
            // The entity travels as the view tag, so the click listener can read each tab's title
            // without a separate index.
            view.setTag(categoryEntity);
            view.setOnClickListener(cateClickListener);
            // Every tab gets the same weight of 1, so a weighted row splits its spare space
            // equally among them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            view.setLayoutParams(params);
            cateLayout.addView(view);
        }
        // Tabs are built and the selected page is loaded even when the row is hidden, so with
        // navHide 0 the content still shows, just without tabs.
        if (navHide == 0) {
            cateLayout.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both the tapped entity and each child's entity come from view tags set in
            // renderCategories; a view without a tag would fail at getTitle.
            ChimelongYearCardInfoEntity selectVo = (ChimelongYearCardInfoEntity) view.getTag();
            int length = cateLayout.getChildCount();
            // Highlighting matches by title, not by view. If two tabs are both titled "A", tapping
            // either one lights up both.
            for (int i = 0; i < length; i++) {
                LinearLayout linview = (LinearLayout) cateLayout.getChildAt(i);
                TextView childText = (TextView) linview.findViewById(ViewIds.cate_text);
                View childView = linview.findViewById(ViewIds.cate_view);
                ChimelongYearCardInfoEntity entity = (ChimelongYearCardInfoEntity) linview.getTag();
                if (selectVo.getTitle().equals(entity.getTitle())) {
                    childView.setVisibility(View.VISIBLE);
                    childText.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
                } else {
                    childView.setVisibility(View.INVISIBLE);
                    childText.setTextColor(getResources().getColor(ColorRes.lab_text_color));
                }
            }

            // Reselecting the current tab stops after the highlight pass. With selectedTitle "A",
            // tapping A again keeps the page and its scroll position.
            if (selectVo.getTitle().equals(selectedTitle)) {
                return;
            }
            selectedTitle = selectVo.getTitle();
            content = selectVo.getContent();
            // Same template as in renderCategories; any change to the HTML wrapper has to be made
            // in both places to keep the pages alike.
            webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"" +
                    "content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"" +
                    "content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                    "<meta name = \"format-detection\"content=\"telephone = no\">" +
                    "<title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; " +
                    "word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}" +
                    ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}" +
                    ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;}" +
                    " a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" +
                    content + "</div></body></html>", "text/html",
                    "utf-8", null);
        }
    };
}
