/*
 * Shows the visitor notice as HTML: onCreate asks the copywriting service for the codes in its
 * list, and the callback loads the first returned entry's value into the web view.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 注意事项：显示游客须知文案（文案编码 visitor_notice）。
 */
public class ChimelongVisitorNoticeActivity extends BaseActivity {

    private CLWebView webView;

    private final ResponseCallback noticeCallback = new ResponseCallback(this) {
        // This overrides onSuccess, not onResponse; a code other than "0" is ignored and the page
        // stays blank.
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                // The data is a JSON array, so a TypeToken carries the list type to the parser.
                List<CopywritingEntity> list = (List<CopywritingEntity>) JsonUtils.fromJson(entity.data,
                        new TypeToken<List<CopywritingEntity>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    // Only the first entry is used, since one code was asked for; with a null base
                    // URL and utf-8 the string loads as plain HTML.
                    webView.loadDataWithBaseURL(null, list.get(0).getConfigValue(), "text/html", "utf-8", null);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> codes = new ArrayList<>();
        codes.add("visitor_notice");
        ChimelongApp.dataApi.getOfficialCopyrightList(noticeCallback, codes);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_visitor_notice;
    }

    @Override
    public void initViews() {
        webView = (CLWebView) findViewById(ViewIds.contentWebView);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public String getTitleText() {
        return "注意事项";
    }
}
