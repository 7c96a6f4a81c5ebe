/*
 * Shows the HTML passed in the "html" extra in a RichHtmlWebView, titled by the "title" extra.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;

import com.zenlator.changlong.appwidget.RichHtmlWebView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

/**
 * 场馆详情
 */
public class CLCompanyDetailsInfoActivity extends BaseActivity {

    private RichHtmlWebView contentWebView;

    private String title;
    private String html;

    /**
     * title is read before super.onCreate. The web view is used after it, so initViews must have
     * assigned it by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        html = getIntent().getStringExtra("html");
        contentWebView.setHtml(html);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_company_details_info;
    }

    @Override
    public void initViews() {
        contentWebView = (RichHtmlWebView) findViewById(ViewIds.content_web);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public String getTitleText() {
        return title;
    }
}
