/*
 * Draws one bitmap, decoded from markerResId, centred horizontally and 5dp below the top edge. It
 * replaces the ImageView drawing entirely.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zenlator.changlong.utils.ScreenUtil;

/**
 * 自定义地图标记View
 */

public class ChimelongMapMarkerView extends ImageView {

    //图片资源
    private int markerResId;

    public ChimelongMapMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongMapMarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Half the view's width. Subtracting half the bitmap's width from it centres the bitmap;
        // for example, a 100px view and a 40px bitmap give x = 50 - 20 = 30.
        int width = getWidth() / 2;
        Log.e("自定义map点","自定义map点"+width);
        // The bitmap is decoded again on every draw. If decoding returns null, nothing is drawn,
        // because super.onDraw is never called.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), markerResId);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap,width - bitmap.getWidth() / 2,ScreenUtil.dpToPx(getContext(),5f),null);
        }
    }

}
