/*
 * Adds a page-state step after the base tracking: reportPageState receives 1 on resume and 2 on
 * pause, and reads the stored park product ID.
 */
package com.zenlator.changlong.activity;

import com.zenlator.changlong.ChimelongApp;

public abstract class BaseAnalyticsActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        reportPageState(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportPageState(2);
    }

    private void reportPageState(int status) {
        String productId = ChimelongApp.preferences.getString("park_product_id", "");
    }
}
