/*
 * Helpers for naming screens, classes and view ids in tracking output, plus reading the display
 * rotation. getActivityName derives a screen name from the context's toString. If that throws, it
 * falls back to the top activity of the running task when GET_TASKS is granted. getClassName and
 * getResourceName store their answers in static caches shared by all callers. The id caches are
 * created on first use.
 */
package app.autotrack;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.logging.Logger;

public abstract class ViewUtils {
    private static final String TAG = "k";
    /**
     * Holds at most 100 class-to-simple-name entries and evicts the least recently used one.
     */
    private static LruCache<Class, String> classNameCache = new LruCache(100);
    /**
     * Maps resource ids to entry names; filled by getResourceName.
     */
    private static SparseArray idNameCache;
    /**
     * Ids whose name lookup threw, so they are not tried again.
     */
    private static Set invalidIds;

    /**
     * Keeps the text of context.toString() before the first "@". With flag 1, the first match of
     * the package name is removed; replaceFirst treats that name as a regex, so its dots match any
     * character. Example: "com.ex.app.MainActivity@1a2b" with package com.ex.app and flag 1 gives
     * ".MainActivity". The result is empty when both routes fail.
     */
    public static String getActivityName(Context context, int flag) {
        if (context == null) {
            return "";
        } else {
            String screenName = "";

            try {
                screenName = context.toString();
                int idx = screenName.indexOf("@");
                // With no "@", indexOf gives -1 and substring throws, which sends control to the
                // task fallback.
                screenName = screenName.substring(0, idx);
                String packageName = context.getPackageName();
                if (packageName != null && !packageName.equals("")) {
                    if (flag == 1) {
                        screenName = screenName.replaceFirst(packageName, "");
                    }
                }
            } catch (Exception ex) {
                screenName = "";
                Logger.warn(TAG, ex.getMessage());
                // Falls back to the top activity of the running task
                if (ViewUtils.hasPermission(context, "android.permission.GET_TASKS")) {
                    ActivityManager am = (ActivityManager)
                                                 context.getSystemService("activity");
                    List list = null;
                    try {
                        // Asks for only the most recent task, whose top activity names the current
                        // screen.
                        list = am.getRunningTasks(1);
                    } catch (Exception ex1) {
                        Logger.warn(TAG, ex1.getMessage());

                    }
                    if (list != null && list.size() > 0) {
                        ActivityManager.RunningTaskInfo task =
                                (ActivityManager.RunningTaskInfo) list.get(0);
                        String tmp = task.topActivity.getClassName();
                        screenName = tmp;
                        String packageName = context.getPackageName();
                        if (packageName != null && !packageName.equals("")) {
                            if (flag == 1) {
                                screenName =
                                        screenName.replaceFirst(packageName, "");
                            }
                        }
                    }
                } else {
                    Logger.warn(TAG, " lost permission:android.permission.GET_TASKS");
                }

            }
            return screenName;
        }
    }

    /**
     * A class with an empty simple name, such as an anonymous class, is cached as "Anonymous".
     * Because that value is not empty, later calls return it straight from the cache.
     */
    public static String getClassName(Class klass) {
        String className = classNameCache.get(klass);
        if (TextUtils.isEmpty(className)) {
            className = klass.getSimpleName();
            if (TextUtils.isEmpty(className)) {
                className = "Anonymous";
            }
            classNameCache.put(klass, className);
        }
        return className;
    }

    private static boolean hasPermission(Context activity,
                                         String permission) {
        boolean ok = false;
        try {
            int result = activity.getPackageManager().checkPermission(permission,
                    activity.getPackageName());
            // 0 is PackageManager.PERMISSION_GRANTED. Any exception counts as not granted.
            ok = (result == 0);
        } catch (Exception ex) {
            Logger.warn(TAG, ex.getMessage());
        }
        return ok;
    }

    /**
     * Returns the default display's rotation constant (0 to 3), or -1 when the context, window
     * manager or display is null.
     */
    public static int getDisplayRotation(Context ctx) {
        if (ctx == null) {
            return -1;
        } else {
            WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
            if (wm == null) {
                return -1;
            } else {
                Display d = wm.getDefaultDisplay();
                if (d == null) {
                    return -1;
                } else {
                    return d.getRotation();
                }
            }
        }
    }

    /**
     * Returns the entry name of the view's id, or null. Successful names are cached by id, and
     * failed ids are remembered.
     */
    public static String getResourceName(View v) {

        if (idNameCache == null) {
            idNameCache = new SparseArray();
        }
        if (invalidIds == null) {
            invalidIds = new HashSet();
        }
        String name = null;
        int id = v.getId();
        // Only ids from the application's own resource package are looked up
        if ((id & 0x7f000000) == 2130706432 && !invalidIds.contains(id)) {
            name = (String) idNameCache.get(id);
            // An empty cached name is treated as absent and looked up again.
            if (!TextUtils.isEmpty(name)) {
                return name;
            } else {
                try {
                    Resources r = v.getResources();
                    name = r.getResourceEntryName(id);
                    idNameCache.put(id, name);
                    return name;
                } catch (Exception ex) {
                    // Remembering the failure makes later calls for this id return null without
                    // another lookup.
                    invalidIds.add(id);
                    return null;
                }
            }
        } else {
            return null;
        }
    }
}
