/*
 * Shows hotel policy HTML, passed in the "policy" extra, inside a WebView with JavaScript enabled
 * and password saving turned off. The extra is read before super.onCreate, and initViews then
 * loads it.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

public class ChimelongPolicyActivity extends BaseActivity {
    private WebView policyWebView;
    private String policyContent;
    @Override
    public void initViews() {

        policyWebView = (WebView) findViewById(ViewIds.info);
        policyWebView.getSettings().setJavaScriptEnabled(true);
        policyWebView.getSettings().setSavePassword(false);
        policyWebView.setWebChromeClient(new WebChromeClient());
        // The content is loaded as UTF-8 HTML with an empty base URL and no history URL; if the
        // extra was missing, policyContent is null.
        policyWebView.loadDataWithBaseURL("", policyContent, "text/html", "utf-8", null);
     
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        pageName = "酒店政策";
        policyContent=this.getIntent().getStringExtra("policy");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_policy;
    }

    @Override
    public String getTitleText() {
        return "酒店政策";
    }
}
