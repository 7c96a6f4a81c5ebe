package com.zenlator.changlong;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import glidemodule.BaseGlideModule;

@GlideModule
public class GlideCache extends BaseGlideModule{
    private String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    private String customCacheDir = null;
    @Override
    public void registerComponents(Context context, c_2 builder, Registry registry) {
        super.registerComponents(context, builder, registry);
    }

    @Override
    public void applyOptions(Context context, d_2 builder) {
        super.applyOptions(context, builder);
    }
}
