/*
 * Glide module found through the @GlideModule annotation; both overrides only call the base class,
 * so Glide keeps its default components and options.
 */
package com.zenlator.changlong;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideCache extends AppGlideModule{
    private String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    private String customCacheDir = null;
    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        super.registerComponents(context, builder, registry);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
