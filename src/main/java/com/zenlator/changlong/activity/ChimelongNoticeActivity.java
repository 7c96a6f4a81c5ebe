/*
 * Takes the notice type from the "type" extra and requests the official copy list for that single
 * config code. On a "0" response, looks for entries whose config code equals the type. A match
 * sets the head title to its config name and the body to its config value rendered from HTML. A
 * non-"0" response shows the server message as a toast.
 */
package com.zenlator.changlong.activity;

import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 须知: the notice that the server keeps under the notice type passed as extra "type", shown with
 * its own name as the title.
 */
public class ChimelongNoticeActivity extends BaseActivity {
    private TextView noticeText;
    private String noticeType;

    private final ResponseCallback noticeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if (!"0".equals(response.code)) {
                showToast(response.message);
                return;
            }
            // Parsed through a Gson TypeToken so the element type is kept. A null result, from
            // empty or unparsable data, leaves the page unchanged.
            List<CopywritingEntity> entities = (List<CopywritingEntity>) JsonUtils.fromJsonType(response.data,
                    new TypeToken<List<CopywritingEntity>>() {
                    }.getType());
            if (entities == null) {
                return;
            }
            // Every matching entry is applied in turn, so with duplicates the last one wins. No
            // match leaves the page blank.
            for (CopywritingEntity entity : entities) {
                if (entity.getConfigCode() != null && entity.getConfigCode().equals(noticeType)) {
                    headTextView.setText(entity.getConfigName());
                    noticeText.setText(StringUtils.fromHtml(entity.getConfigValue()));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_notice_layout;
    }

    @Override
    public void initViews() {
        noticeText = findViewById(ViewIds.notice_text);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initData() {
        // A missing extra puts null in the request list. Nothing then matches, because
        // equals(null) is false.
        noticeType = getIntent().getStringExtra("type");
        List<String> configCodes = new ArrayList<>();
        configCodes.add(noticeType);
        ChimelongApp.dataApi.getOfficialCopyrightList(noticeCallback, configCodes);
    }
}
