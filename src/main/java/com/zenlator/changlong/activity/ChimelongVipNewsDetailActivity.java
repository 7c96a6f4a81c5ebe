/*
 * Shows one member news article. onCreate reads the passed entity and asks the server for its full
 * detail by id, the callback fills the title, date and HTML views, and bindListeners sends any
 * tapped link to the external links page. The entity only supplies the id; what is shown comes
 * from the server reply.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.ChimelongVipNewsEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 会员资讯详情: the member news item passed as the "entity" extra, its title, date and HTML body
 * loaded by its id; links in the body open in the in-app web page.
 */
public class ChimelongVipNewsDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView timeView;
    private RichHtmlWebView webView;

    private final ResponseCallback newsCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Any code other than "0", or a reply that parses to null, leaves the three views
            // blank and shows no message.
            if ("0".equals(entity.code)) {
                ChimelongVipNewsEntity news = JsonUtils.fromJson(entity.data, ChimelongVipNewsEntity.class);
                if (news != null) {
                    titleView.setText(news.getTitle());
                    timeView.setText(news.getCreate_date());
                    webView.setHtml(news.getIntroduce());
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_vip_news_description;
    }

    @Override
    public void initViews() {
        titleView = findViewById(ViewIds.news_title);
        timeView = findViewById(ViewIds.news_time);
        webView = findViewById(ViewIds.info);
    }

    @Override
    public void bindListeners() {
        webView.setOnClickUrlListener(url -> {
            Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            // The opened page's title is fixed, whatever the link.
            intent.putExtra("title", "会员资讯");
            startActivity(intent);
        });
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is assigned before super.onCreate, so it already holds this page's name while
        // that runs.
        pageName = "会员中心-会员资讯详情";
        super.onCreate(savedInstanceState);
        ChimelongVipNewsEntity news = (ChimelongVipNewsEntity) getIntent().getSerializableExtra("entity");
        // Without the entity extra no request is sent and the page stays empty.
        if (news != null) {
            ChimelongApp.dataApi.getArticleDetail(newsCallback, news.getId());
        }
    }
}
