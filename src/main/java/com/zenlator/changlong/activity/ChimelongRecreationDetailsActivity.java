package com.zenlator.changlong.activity;

import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * Detail page of one facility category of a park (extras "title", "company_name", "cateId",
 * "productId", "productType", "type"), opened from the company home and the facilities list.
 * The category name heads the page and the park's name stands under it.
 */
public class ChimelongRecreationDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_recreation_details;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
        TextView contentText = findViewById(ViewIds.content_text);
        String companyName = getIntent().getStringExtra("company_name");
        if (companyName != null) {
            contentText.setText(companyName);
        }
    }

    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "" : title;
    }
}
