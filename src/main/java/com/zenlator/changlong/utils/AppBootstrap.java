package com.zenlator.changlong.utils;

import android.content.Context;

/**
 * What the application sets up first, before it reads its preferences and its database: the
 * image loader that the lists use.
 */
public class AppBootstrap {

    public static void init(Context context) {
        ImageLoaderUtils.init(context);
    }
}
