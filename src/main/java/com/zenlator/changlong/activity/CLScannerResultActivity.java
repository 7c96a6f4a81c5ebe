/*
 * Shows the text of a scanned code, read from the launching intent's "result" extra, in a single
 * text view. It relies on initViews having found resultText before onCreate sets the text.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

/**
 * 扫码结果页
 */
public class CLScannerResultActivity extends BaseActivity {

    private String scanResult;
    private TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page name is assigned before super.onCreate runs.
        pageName = "二维码扫描结果页";
        super.onCreate(savedInstanceState);
        try {
            scanResult = getIntent().getStringExtra("result");
        } catch (Exception e) {
            scanResult = "无结果";
        }
        resultText.setText(scanResult);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_scanner_result;
    }

    @Override
    public void initViews() {
        resultText = findViewById(ViewIds.result_text);
    }

    @Override
    public String getTitleText() {
        return "长隆旅游";
    }

    @Override
    public void bindListeners() {
    }
}
