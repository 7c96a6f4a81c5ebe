/*
 * Opens a tel: link from a bare activity through both LinkRouter entry points and checks that each
 * one starts ChimelongExternallinksActivity.
 */
package com.zenlator.changlong.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlator.changlong.activity.ChimelongExternallinksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links the app has no screen for open in its web screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

    @Test
    public void aPhoneLinkOpensTheWebScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openExternalLink(screen, "tel:02012345678", false);
        // getNextStartedActivity takes the intent off the queue, so the later check sees only the
        // one openLink starts.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChimelongExternallinksActivity.class.getName(), started.getComponent().getClassName());
        // The web screen gets the link unchanged in its redirect_url extra.
        assertEquals("tel:02012345678", started.getStringExtra("redirect_url"));

        LinkRouter.openLink(screen, "tel:02012345678");
        assertEquals(ChimelongExternallinksActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
