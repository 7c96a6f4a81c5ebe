/*
 * Shows the detail page for one news item. onCreate reads the "newsId" extra and then calls
 * loadNewsDetail. The response callback fills the title, the date and the HTML body. Links tapped
 * inside that body go to the link listener, which opens the in-app external link page.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.ChimelongNewsEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import callbacks.ResponseCallback;

public class ChimelongNewsDescriptionActivity extends BaseActivity {

    private TextView titleView;
    private TextView timeView;
    private RichHtmlWebView webView;

    private String newsId;
    /**
     * Only code "0" counts as success: its data JSON is parsed into a ChimelongNewsEntity and
     * shown. Any other code leaves the views unchanged and shows no message.
     */
    private ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                ChimelongNewsEntity newsEntity = JsonUtils.fromJson(entity.data,
                        ChimelongNewsEntity.class);
                titleView.setText(newsEntity.getTitle());
                timeView.setText(newsEntity.getCreate_date());
                // The introduce field carries HTML markup, so it goes to the rich web view rather
                // than to a TextView.
                webView.setHtml(newsEntity.getIntroduce());
            }
        }
    };
    /**
     * 点击网页内链接回调
     */
    private RichHtmlWebView.UrlClickListener urlClickListener = new RichHtmlWebView.UrlClickListener() {
        @Override
        public void onUrlClick(String url) {
            // Each tapped URL is passed as "redirect_url" together with a fixed page title, so the
            // link opens inside the app.
            Intent intent = new Intent();
            intent.setClass(ChimelongNewsDescriptionActivity.this, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            intent.putExtra("title", "长隆旅游");
            startActivity(intent);
        }
    };

    @Override
    public void initViews() {
        webView = (RichHtmlWebView) findViewById(ViewIds.info);
        titleView = (TextView) findViewById(ViewIds.news_title);
        timeView = (TextView) findViewById(ViewIds.news_time);

        // The listener is attached when the views are bound, so taps on links in any later body
        // reach urlClickListener.
        webView.setOnClickUrlListener(urlClickListener);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page name is assigned before super.onCreate, so it is already set when the base
        // class's onCreate runs.
        pageName = "\u65b0\u95fb\u5185\u5bb9\u9875\u8be6\u60c5";
        super.onCreate(savedInstanceState);
        // newsId is null when the launching intent carries no "newsId" extra.
        newsId = getIntent().getStringExtra("newsId");
        loadNewsDetail();
    }

    private void loadNewsDetail() {
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_news_description;
    }

    @Override
    public String getTitleText() {
        return "详情";
    }
}
