/*
 * Shows one local image file, named by the "imagePath" intent extra, in a zoomable PhotoView
 * loaded through GlideImageLoader.
 */
package com.zenlator.changlong.activity;

import android.net.Uri;
import android.os.Bundle;

import com.zenlator.changlong.utils.GlideImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.File;

public class ChimelongLookBigImageActivity extends BaseActivity {

    private PhotoView photoView;
    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "查看大图";
        super.onCreate(savedInstanceState);
        // The path is turned into a file Uri string for the loader. A missing extra yields null,
        // and new File(null) throws NullPointerException.
        imagePath = getIntent().getStringExtra("imagePath");
        GlideImageLoader.loadScaled(context, Uri.fromFile(new File(imagePath)).toString(), photoView);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_look_big_image;
    }

    @Override
    public void initViews() {
        photoView = (PhotoView) findViewById(ViewIds.photo_view);
    }

    @Override
    public void bindListeners() {
    }
}
