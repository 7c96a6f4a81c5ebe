/*
 * Fetches a server-configured text for the "Points_Unrefundable" key and caches it in the app's
 * shared preferences, where getUnrefundableTag reads it. The fetch is asynchronous. A read made
 * before the response arrives returns the earlier cached value, or "" if nothing was cached yet.
 */
package com.zenlator.changlong.utils;

import android.content.Context;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public abstract class PointsTagConfig {
    public static String pointsUnrefundableTag = "points_un_refund_able_tag";

    public static void fetchUnrefundableTag(final Context context) {
        List<String> keys = new ArrayList<>();
        keys.add("Points_Unrefundable");

        ChimelongApp.dataApi.getOfficialCopyrightList(new ResponseCallback(context) {
            @Override
            public void onResponse(final ChimelongResponseEntity response) {
                // Only the first returned entry's config value is stored. A null or empty list
                // leaves the cached value as it was. commit writes to preferences synchronously.
                List<CopywritingEntity> copywritingEntities = (List<CopywritingEntity>) JsonUtils.fromJson(response.data,
                        new TypeToken<List<CopywritingEntity>>() {}.getType());

                if (copywritingEntities != null && copywritingEntities.size() > 0) {
                    ChimelongApp.preferences.edit().putString(pointsUnrefundableTag, copywritingEntities.get(0).getConfigValue())
                            .commit();
                }
            }

        }, keys);
    }

    public static String getUnrefundableTag() {
        return ChimelongApp.preferences.getString(pointsUnrefundableTag, "");
    }
}
