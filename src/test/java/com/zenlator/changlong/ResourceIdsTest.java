/*
 * Checks that the fixed numbers in `ResourceLayouts`, `ViewIds` and `ResourceStrings` resolve to
 * the layout, id and string entries of the same names. It also checks that the string has its
 * expected text and that the layout inflated by its number holds a `TextView` under the id.
 */
package com.zenlator.changlong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers in app.res name the resources of the same name in the linked table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void fixedIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // A number that no resource has makes `name` throw `Resources.NotFoundException` instead
        // of failing the comparison.
        assertEquals("layout/cl_top_title_bar", name(res, ResourceLayouts.cl_top_title_bar));
        assertEquals("id/head_text", name(res, ViewIds.head_text));
        assertEquals("string/str_confirm", name(res, ResourceStrings.str_confirm));
        assertEquals("确定", res.getString(ResourceStrings.str_confirm));

        View bar = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ResourceLayouts.cl_top_title_bar, null);
        // `findViewById` returns null if the id is not in the inflated tree, and null fails
        // `instanceof`.
        assertTrue(bar.findViewById(ViewIds.head_text) instanceof TextView);
    }

    private static String name(Resources res, int id) {
        // Builds "type/entry", e.g. "layout/cl_top_title_bar", from the number's resource type and
        // entry names.
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
