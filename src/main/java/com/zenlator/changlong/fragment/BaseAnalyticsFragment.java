/*
 * Logs the fragment's visibility for analytics, reusing the show/hide and pause/resume hooks
 * inherited from the base fragment.
 */
package com.zenlator.changlong.fragment;

import android.util.Log;

import com.zenlator.changlong.ChimelongApp;

public abstract class BaseAnalyticsFragment extends BaseFragment {
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            logState(2);
        } else {
            logState(1);
        }
    }

    public void onPause() {
        super.onPause();
        logState(2);
    }

    public void onResume() {
        super.onResume();
        logState(1);
    }

    /**
     * The tag is the concrete subclass's full class name plus the stored park product id, so the
     * same screen logs separately per park; state is 1 when shown or resumed and 2 when hidden or
     * paused.
     */
    private void logState(int state) {
        String parkProductId = ChimelongApp.preferences.getString("park_product_id", "");
        String tagName = getClass().getName() + "_" + parkProductId;

        Log.e("智慧遊園：" + state, tagName);
    }
}
