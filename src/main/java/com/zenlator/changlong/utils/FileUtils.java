package com.zenlator.changlong.utils;

import android.graphics.Bitmap;

import com.zenlator.changlong.ChimelongApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: the cache folder where photos and videos are taken and compressed, copies,
 * sizes and deletes of cached folders, and the bytes of a share thumbnail.
 */
public class FileUtils {

    /** The folder under the app's cache (shared through the FileProvider) for captured media. */
    public static File getCacheDir() throws IOException {
        File dir = new File(ChimelongApp.appContext.getCacheDir(), "media");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /** The extension of the file's name, without the dot, which the upload token asks for. */
    public static String getFileExt(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Copies src to dst, making dst's folder; with deleteSource the source is removed after. */
    public static boolean copyFile(String src, String dst, boolean deleteSource) {
        File target = new File(dst);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (deleteSource) {
            new File(src).delete();
        }
        return true;
    }

    public static void writeFile(String path, byte[] data, int offset, int length) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data, offset, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Bytes of a file, or of everything in a folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /** The bitmap as PNG bytes; with recycle the bitmap is freed after. */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
