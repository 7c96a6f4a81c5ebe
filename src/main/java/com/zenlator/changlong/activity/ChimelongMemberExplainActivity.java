/*
 * Shows member explanations as a row of tabs over a WebView, one tab for each entry in the
 * "explains" intent extra. renderTabs builds the row, highlights the first tab and loads its HTML
 * content. tabClickListener moves the highlight and loads the tapped tab's content. Both share
 * currentTitle and currentContent, which track the tab whose content was last loaded. Links tapped
 * inside the page are not followed in place but are opened in ChimelongExternallinksActivity.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 会员说明
 */
public class ChimelongMemberExplainActivity extends BaseActivity {

    private String title;
    private WebView webView;
    /**
     * These are the tab entities from the intent. Each one is stored as its view's tag so that the
     * tap handler can read its title and content back.
     */
    private List tabs;

    /**
     * inflater must be set before renderTabs runs, because renderTabs uses it to inflate every tab
     * view.
     */
    private LayoutInflater inflater;
    private LinearLayout tabLayout;
    private String currentTitle;
    private String currentContent;

    /**
     * Tabs are drawn only when there is at least one; with none the bar stays empty and
     * nothing is loaded into the WebView.
     */
    private void renderTabs() {
        if (tabs != null && tabs.size() > 0)
            for (int i = 0; i < tabs.size(); i++) {
                ChimelongVIPCenterEntity.Tab tab = (ChimelongVIPCenterEntity.Tab) tabs.get(i);
                LinearLayout tabView = (LinearLayout) inflater.inflate(ResourceLayouts.chimelong_scenic_catemenu_item, null);
                TextView tabText = (TextView) tabView.findViewById(ViewIds.cate_text);
                View tabLine = tabView.findViewById(ViewIds.cate_view);
                tabText.setText(tab.getTitle());
                // Only the first tab starts highlighted and loaded; the others get the hidden
                // underline and the plain text colour.
                if (i == 0) {
                    currentTitle = tab.getTitle();
                    currentContent = tab.getContent();
                    tabLine.setVisibility(View.VISIBLE);
                    tabText.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
                    // The content goes unchanged into a frame-box div 94% wide, with images capped
                    // at the div's width, and a null base URL is passed. tabClickListener builds
                    // the same template, so both copies have to change together.
                    webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}" +
                                    ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}" +
                                    ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} " +
                                    "a:link,a:visited,a:hover{text-decoration:none;}" +
                                    "</style></head>" +
                                    "<body>" +
                                    "<div class=\"frame-box\">" + currentContent + "</div></body></html>", "text/html", "utf-8", null);
                } else {
                    tabLine.setVisibility(View.INVISIBLE);
                    tabText.setTextColor(getResources().getColor(ColorRes.lab_text_color));
                }
                tabView.setTag(tab);
                tabView.setOnClickListener(tabClickListener);
                // Every tab gets MATCH_PARENT with weight 1, so all tabs carry the same weight in
                // tabLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                tabView.setLayoutParams(params);
                tabLayout.addView(tabView);
            }
    }

    /**
     * Tabs are restyled by title, not by view, so tabs that share a title would all be
     * highlighted. Tapping "B" in tabs "A" and "B" gives B the underline and violet text and
     * resets A.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ChimelongVIPCenterEntity.Tab tabTag = (ChimelongVIPCenterEntity.Tab) view.getTag();
            int count = tabLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                LinearLayout envelopItem = (LinearLayout) tabLayout.getChildAt(i);
                TextView tabNmae = (TextView) envelopItem.findViewById(ViewIds.cate_text);
                View bottomLine = envelopItem.findViewById(ViewIds.cate_view);
                ChimelongVIPCenterEntity.Tab temp = (ChimelongVIPCenterEntity.Tab) envelopItem.getTag();
                if (tabTag.getTitle().equals(temp.getTitle())) {
                    bottomLine.setVisibility(View.VISIBLE);
                    tabNmae.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
                } else {
                    bottomLine.setVisibility(View.INVISIBLE);
                    tabNmae.setTextColor(getResources().getColor(ColorRes.lab_text_color));
                }
            }
            // Tapping the tab already shown stops here after the restyling, so the WebView is not
            // reloaded.
            if (currentTitle.equals(tabTag.getTitle()))
                return;
            currentTitle = tabTag.getTitle();
            currentContent = tabTag.getContent();
            webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}" +
                            ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}" +
                            ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} " +
                            "a:link,a:visited,a:hover{text-decoration:none;}" +
                            "</style></head>" +
                            "<body>" +
                            "<div class=\"frame-box\">" + currentContent + "</div></body></html>", "text/html", "utf-8", null);
        }
    };

    @Override
    public void initViews() {
        tabLayout = (LinearLayout) findViewById(ViewIds.tab_cate_layout);
        webView = (WebView) findViewById(ViewIds.member_explain_info);
        webView.setWebViewClient(new WebViewClient() {

            // After each page load the WebView is measured again with unspecified width and
            // height, so it reports its full content size.
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
            }

            // A non-blank URL opens ChimelongExternallinksActivity with that URL, and returning
            // true keeps the WebView on its current page. A blank URL goes to the default
            // handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils.isNotBlank(url)) {
                    Intent intent = new Intent();
                    intent.setClass(ChimelongMemberExplainActivity.this, ChimelongExternallinksActivity.class);
                    intent.putExtra("redirect_url", url);
                    intent.putExtra("title", "长隆旅游");
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "会员中心-会员说明";
        // title is taken before super.onCreate so that it is ready for getTitleText. The tabs and
        // inflater are set afterwards, inflater just before renderTabs, which needs it.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        // getExtras() returns null when the intent carries no extras, so this line needs the
        // "explains" extra to be present.
        tabs = (List) getIntent().getExtras().getSerializable("explains");
        inflater = LayoutInflater.from(this);
        renderTabs();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_member_explain_layout;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void bindListeners() {

    }

}
