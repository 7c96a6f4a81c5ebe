package com.zenlator.changlong.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenlator.changlong.ChimelongApp;

import app.res.DrawableIds;

/**
 * The app's Universal Image Loader: one loader, set up on first use, and the display options
 * that the lists pass to it.
 */
public class ImageLoaderUtils {

    /** Loading and error placeholders, kept in memory and on disk. */
    public static DisplayImageOptions displayOptions = buildOptions(DrawableIds.loading_default,
            DrawableIds.loading_error_default);

    public static DisplayImageOptions buildOptions(int loadingResId, int errorResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(errorResId)
                .showImageOnFail(errorResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void init(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static ImageLoader getInstance() {
        init(ChimelongApp.appContext);
        return ImageLoader.getInstance();
    }
}
