/*
 * Strips a fixed set of reserved keys from a caller's parameter map and merges what remains into
 * the shared LogUtils.commonParams map, or clears that map when given null. The static block fills
 * excludedKeys when the class loads, before filterParams can run.
 */
package com.jalsavan.analytics.util;

import com.jalsavan.analytics.android.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AnalyticsFilter {
   /**
    * Public and mutable, so callers can add or remove entries; matching is exact and
    * case-sensitive, as ArrayList.contains uses String.equals.
    */
   public static ArrayList<String> excludedKeys = new ArrayList<>();

   private static boolean isExcludedKey(String key)
   {
      ArrayList<String> keys = excludedKeys;
      // A null list counts every key as excluded, so filterParams would then empty the map and
      // leave commonParams unchanged.
      return keys != null ? keys.contains(key) : true;
   }

   public static void filterParams(HashMap<String, String> params)
   {
      if(params != null)
      {
         // The argument map itself is modified; removing through the iterator avoids the
         // ConcurrentModificationException that params.remove inside this loop would throw.
         Iterator keyIterator = params.keySet().iterator();
         while(keyIterator.hasNext())
         {
            String key = (String)keyIterator.next();
            if(isExcludedKey(key))
               keyIterator.remove();
         }
         // Example: {"_imei":"x","page":"home"} becomes {"page":"home"} and is merged. If every
         // key was removed, commonParams is left as it was.
         if(!params.isEmpty())
         {
            HashMap commonParams = LogUtils.commonParams;
            // With no existing map, the caller's map itself is stored, so its later changes show
            // through; otherwise putAll copies entries in, overwriting same-named keys.
            if(commonParams != null)
               LogUtils.commonParams.putAll(params);
            else
               LogUtils.commonParams = params;
         }
      }
      else
      {
         LogUtils.commonParams = null;
      }
   }

   static
   {
      excludedKeys.add("_androidid");
      excludedKeys.add("_imei");
      excludedKeys.add("_mac");
      excludedKeys.add("_openudid");
      excludedKeys.add("_ua");
      excludedKeys.add("aaid");
      excludedKeys.add("androidid");
      excludedKeys.add("androidid1");
      excludedKeys.add("app_code");
      excludedKeys.add("app_name");
      excludedKeys.add("app_version");
      excludedKeys.add("cell_id");
      excludedKeys.add("channel_id");
      excludedKeys.add("char");
      excludedKeys.add("device_id");
      excludedKeys.add("device_name");
      excludedKeys.add("have_bt");
      excludedKeys.add("have_gps");
      excludedKeys.add("have_gravity");
      excludedKeys.add("have_wifi");
      excludedKeys.add("imei");
      excludedKeys.add("imsi");
      excludedKeys.add("is_jail_break");
      excludedKeys.add("is_mobile_device");
      excludedKeys.add("lac");
      excludedKeys.add("lang");
      excludedKeys.add("mac");
      excludedKeys.add("mac1");
      excludedKeys.add("manufacturer");
      excludedKeys.add("mccmnc");
      excludedKeys.add("model");
      excludedKeys.add("muid");
      excludedKeys.add("network");
      excludedKeys.add("os");
      excludedKeys.add("os_version");
      excludedKeys.add("package_name");
      excludedKeys.add("phone_type");
      excludedKeys.add("producer");
      excludedKeys.add("sd");
      excludedKeys.add("sr");
      excludedKeys.add("sv");
      excludedKeys.add("ts");
      excludedKeys.add("type");
      excludedKeys.add("useragent");
      excludedKeys.add("v");
      excludedKeys.add("act_count");
      excludedKeys.add("act_name");
      excludedKeys.add("activity");
      excludedKeys.add("_activity");
      excludedKeys.add("duration");
      excludedKeys.add("start_ts");
      excludedKeys.add("end_ts");
      excludedKeys.add("session_id");
      excludedKeys.add("mac2");
      excludedKeys.add("mac3");
      excludedKeys.add("mac4");
      excludedKeys.add("stack_trace");
   }
}
