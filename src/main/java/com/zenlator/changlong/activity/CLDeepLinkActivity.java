/*
 * Shows the URI that opened this screen: its scheme, host and first path segment are joined into
 * three labelled lines, logged and put into a text view.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLDeepLinkActivity extends BaseActivity {
    private TextView deepLinkText;

    @Override
    public void initViews() {
        deepLinkText = (TextView) findViewById(ViewIds.deeplink_text);
    }

    @Override
    public void bindListeners() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 展示 Deep Link 内容
        showDeepLinkInfo(deepLinkText);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_deeplink_layout;
    }

    /**
     * Any failure is caught and printed and leaves the text unchanged, for example no data URI, an
     * empty path (get(0) throws) or a text view initViews has not yet found.
     */
    private void showDeepLinkInfo(TextView contentView) {
        Intent startIntent = getIntent();
        Uri uri = startIntent.getData();
        try {
            String content = "Scheme: " + uri.getScheme() + "\n"
                    + "host: " + uri.getHost() + "\n"
                    + "params: " + uri.getPathSegments().get(0);
            Log.e("ScrollingActivity", content);
            contentView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
