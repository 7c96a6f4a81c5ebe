/*
 * Decodes the image at the intent's data Uri at a reduced size and shows it in a screen-wide
 * square view. On OK, cuts the centred square out of the decoded bitmap, shrinks it to at most
 * MAX_SIDE a side, and writes it as a JPEG to the cache directory. Decoding happens in initViews,
 * so a failed decode shows a toast and finishes the activity straight away.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 裁切图片：显示 data 里的图片（正方形、居中裁满），点确定把看到的正方形存成 jpg，
 * 以文件 Uri 作为 data 返回 RESULT_OK；取消或读不到图片时不返回结果。
 */
public class ChimelongClipImageActivity extends BaseActivity {
    /**
     * Caps the side of the saved square. decode aims for a bitmap of up to about twice this size,
     * leaving room for the crop.
     */
    private static final int MAX_SIDE = 800;

    private ImageView clipImage;
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_clip_image;
    }

    @Override
    public void initViews() {
        clipImage = (ImageView) findViewById(ViewIds.clipViewLayout2);
        ViewGroup.LayoutParams params = clipImage.getLayoutParams();
        // Setting the height to the screen width makes the view square, the same shape that
        // saveClip cuts out.
        params.height = getResources().getDisplayMetrics().widthPixels;
        clipImage.setLayoutParams(params);
        bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        clipImage.setImageBitmap(bitmap);
    }

    @Override
    public void bindListeners() {
        findViewById(ViewIds.btn_ok).setOnClickListener(this);
        findViewById(ViewIds.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.btn_ok) {
            saveClip();
        } else if (v.getId() == ViewIds.btn_cancel) {
            finish();
        }
    }

    /**
     * 按宽高中较长边不超过 2 倍 MAX_SIDE 采样解码，data 为 file:// 或 content:// 均可。
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // sample doubles while the longer side, divided by twice the current sample, is still
            // at least 1600. Example: for 4000x3000, 4000/2=2000 passes, so sample becomes 2; then
            // 4000/4=1000 stops the loop, and the image decodes at about 2000x1500. If the bounds
            // pass fails, the sizes are -1 and sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE * 2) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream can return null for data it cannot decode. initViews treats null as
                // a failure.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 居中正方形即 centerCrop 在正方形框里显示的部分。
     */
    private void saveClip() {
        // Example: a 2000x1500 bitmap gives side 1500, cut from x=250, y=0, and then scaled to
        // 800x800.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        // The time-stamped name keeps earlier clips. Nothing here deletes them.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
