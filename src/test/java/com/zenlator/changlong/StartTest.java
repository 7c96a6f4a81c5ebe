package com.zenlator.changlong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.fragment.CLHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;

/** The start: launcher, consent, guide, home with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsThroughConsentToHomeWithItsFourTabs() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();

        int[] tabs = {ViewIds.tab_home_text, ViewIds.tab_raiders_text, ViewIds.tab_plan_text, ViewIds.tab_myself_text};
        String[] names = {"预订", "发现", "订单", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = home.findViewById(tabs[i]);
            assertEquals(names[i], tab.getText().toString());
            assertTrue(tab.isShown());
        }
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(CLHomePageFragment.TAG).isVisible());
        // The consent is kept, so the next start runs the SDKs without asking.
        assertTrue(ChimelongApp.preferences.getInt("privacy_policy_version", -1)
                >= ChimelongApp.preferences.getInt("privacy_policy_update_version", 0));
    }
}
