/*
 * Opens the Matisse media picker from an activity with one fixed configuration, offering either
 * images and videos or images only. The selection is returned to that activity under the given
 * request code. It also tests whether a path ends in a common image file extension.
 */
package com.zenlator.changlong.utils;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.res.Dimens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MediaPickerUtil {

    public static void openMatisseAll(Activity context, int maxNum, int requestCode) {

        // countable numbers each pick, up to maxNum. A value of -1 is
        // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which leaves orientation free. Thumbnails
        // are scaled to 0.85 and the preview is turned off.
        Matisse
                .from(context)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(maxNum)
                .gridExpectedSize(context.getResources().getDimensionPixelSize(Dimens.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(requestCode);

    }

    public static void openMatisseImages(Activity context, int maxNum, int requestCode) {

        // Same configuration as openMatisseAll, except that MimeType.ofImage limits the choices to
        // images.
        Matisse
                .from(context)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxNum)
                .gridExpectedSize(context.getResources().getDimensionPixelSize(Dimens.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(requestCode);

    }

    /**
     * 判断URL是否为图片文件
     * @param url 待检查的URL/文件路径
     * @return 如果是图片文件返回true，否则false
     */
    public static boolean isImageFile(String url) {
        if(url == null){
            return false;
        }

        try{
            // 1. 检查文件扩展名
            int lastDot = url.lastIndexOf(".");
            // A path with no dot has no extension and is never treated as an image.
            if (lastDot == -1) {
                return false;
            }

            // The extension is whatever follows the last dot, and the match is exact and
            // case-sensitive. "a.png" passes, while "a.PNG" and "a.png?x=1" fail, and
            // "dir.v2/file" yields "v2/file" and fails.
            String extension = url.substring(lastDot + 1);

            // 2. 定义常见的图片扩展名
            List<String> imageExtensions = new ArrayList<>();
            imageExtensions = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");



            // 3. 检查是否是图片扩展名
            return imageExtensions.contains(extension);

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

}
