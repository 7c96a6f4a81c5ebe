/*
 * Image view that draws its drawable with rounded corners, using the radius set in XML. On every
 * onDraw the drawable is rendered to a bitmap at its intrinsic size. That bitmap is stretched into
 * a view-sized bitmap through a clamped shader and a rounded rectangle, then drawn over the view
 * and recycled. With no drawable it falls back to normal ImageView drawing.
 */
package com.zenlator.changlong.entity.circus.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.CustomViewStyleables;

public class RoundRectImageView extends AppCompatImageView {


    // 圆角大小
    private float circularRadius;
    /**
     * Reused in onDraw and reset before each use.
     */
    private Paint paint;

    public RoundRectImageView(Context context) {
        this(context, null);
    }
    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性和默认值
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomViewStyleables.RoundRectImageView);
        // 布局文件中未指定该属性时使用默认值 0
        circularRadius = typedArray.getDimension(CustomViewStyleables.RoundRectImageView_circularRadius, 0);
        paint = new Paint();
    }


    /**
     * @param drawable 要转化的图片BitmapDrawable
     */
    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        // A drawable with no intrinsic size reports -1, so the view's size is used instead.
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        // Opaque drawables get RGB_565, which has no alpha. Any other drawable gets ARGB_8888, so
        // transparency is kept.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将原始的图片转化为圆角
     *
     * @param source 原始图片
     * @param width  我们要展示出来的图片的宽度
     * @param height 我们要展示出来的图片的高度
     * @param radius 图片圆角大小
     * @param offset 圆角矩形向内缩进的距离，大于 0 时同时作为描边宽度
     */
    public Bitmap getRoundBitmapByShader(Bitmap source, int width, int height, int radius, int offset) {
        if (source == null) {
            return null;
        }
        int imageWidth = source.getWidth();
        int imageHeight = source.getHeight();
        // width and height must be positive, since Bitmap.createBitmap rejects zero sizes.
        int viewWidth = width;
        int viewHeight = height;

        // 最终的图片
        Bitmap bitmap = null;
        // 绘制圆角的矩阵
        RectF rectF = null;
        Matrix mMatrix = new Matrix();

        // 先将原始图片进行缩放，拉伸至目标宽高
        int rectWidth = viewWidth;
        int rectHeight = viewHeight;

        // Each axis is scaled on its own, so the aspect ratio is not kept. A 200x100 source drawn
        // into a 100x100 view gives scaleX 0.5 and scaleY 1.0.
        float scaleX = rectWidth * 1.0f / imageWidth;
        float scaleY = rectHeight * 1.0f / imageHeight;

        mMatrix.setScale(scaleX, scaleY);
        // 最终生成的图片的宽高
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        rectF = new RectF(offset, offset, viewWidth - offset, viewHeight - offset);

        // 圆角半径
        float rectRoundRaidus = radius;

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats edge pixels beyond the source bounds. Only pixels inside the rounded
        // rectangle are painted, so the corners stay transparent.
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(mMatrix);
        paint.setShader(bitmapShader);
        canvas.drawRoundRect(rectF, rectRoundRaidus, rectRoundRaidus, paint);

        // When offset is positive, the same rounded outline is stroked in green with width offset.
        // onDraw passes 0, so it draws no stroke.
        if (offset > 0) {
            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setColor(Color.GREEN);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(offset);
            canvas.drawRoundRect(rectF, rectRoundRaidus, rectRoundRaidus, paint2);
        }
        // The source bitmap is recycled here, so callers must not use it afterwards. onDraw passes
        // one it has just created.
        source.recycle();
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap = getBitmapFromDrawable(drawable);
            // The radius is truncated to whole pixels, so 7.5 becomes 7.
            Bitmap roundBitmap = getRoundBitmapByShader(bitmap, getWidth(), getHeight(), (int) circularRadius, 0);
            // Source and destination rectangles both match the view size, so the bitmap is drawn
            // 1:1. Padding and scale type are not consulted.
            Rect rect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
            Rect destRect = new Rect(0, 0, getWidth(), getHeight());
            paint.reset();
            canvas.drawBitmap(roundBitmap, rect, destRect, paint);
            // Recycled right after drawing, since a new bitmap is made on each draw.
            roundBitmap.recycle();
        } else {
            super.onDraw(canvas);
        }
    }
}
