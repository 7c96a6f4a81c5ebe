/*
 * Clears, measures and locates cache storage. getCacheDirs supplies three folders: the image
 * loader's disk cache, an external ChimelongApp folder and the app's internal cache folder.
 * clearCache deletes each of them, and getCacheSize sums their sizes into a formatted string.
 * getAppDir picks a writable directory, preferring external storage.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CacheUtil {

    public static void clearCache(Context context) {
        for (File dir : (List<File>) getCacheDirs(context)) {
            FileUtils.deleteFile(dir);

        }
    }

    public static String getCacheSize(Context context) {
        long cacheSize = 0L;
        for (File dir : (List<File>) getCacheDirs(context)) {
            cacheSize += FileUtils.getFileSize(dir);
        }
        return StringUtils.formatFileSize(cacheSize);
    }

    /**
     * Returns a raw List of File; both callers above cast it to List<File>.
     */
    public static List getCacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();
        dirs.add(ImageLoaderUtils.getInstance().getDiskCache().getDirectory());
        dirs.add(new File(Environment.getExternalStorageDirectory() + "/ChimelongApp"));
        dirs.add(new File("/data/data/" + context.getPackageName() + "/cache/"));
        return dirs;
    }
    /**
     * 获取一个可用的存储器，用于保存缓存文件
     *
     * @param uniqueName 子目录名字
     */
    public static File getAppDir(Context context, String uniqueName) {
        Log.e("Environment.getExternalStorageState()", Environment.getExternalStorageState());
        Log.e("Environment.getExternalStorageState()", hasStoragePermission(context) + "||");
        Log.e("Environment.getExternalStorageState()", Environment.getExternalStorageDirectory().getPath() + "**");
        File dir = null;
        // 是否已经安装了SD卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context)) {
            dir = new File(Environment.getExternalStorageDirectory(), uniqueName);
        } else {
            dir = null;
        }

        // Also falls back to the internal cache when the external subdirectory is missing and
        // mkdirs cannot create it.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    private static boolean hasStoragePermission(Context context) {
        // A result of 0 equals PackageManager.PERMISSION_GRANTED.
        boolean hasStoragePermission = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        return hasStoragePermission;
    }


}
