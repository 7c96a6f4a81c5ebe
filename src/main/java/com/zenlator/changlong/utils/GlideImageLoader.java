/*
 * Wraps Glide image requests in static helpers that differ in caching, decode size, placeholders
 * and corner rounding. Most helpers build a RequestOptions, apply it to a request for a URL or
 * resource, and load into an ImageView. Rounded helpers either transform the bitmap with
 * RoundedCorners or clip the view through setRoundedOutline. Several pass a request from
 * buildPlaceholder as thumbnail and error image, so the loading and failure images are rounded
 * like the result. loadWithSizeCallback and loadScaled first load a Bitmap into a CustomTarget and
 * then act on its size.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.res.ColorRes;
import app.res.DrawableIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.circus.weiget.MyRoundedCorners;

public abstract class GlideImageLoader {
    /**
     * Receives the decoded bitmap's pixel size from loadWithSizeCallback, or 1 by 1 when the load
     * fails.
     */
    public interface SizeListener {
        void onSizeReady(int width, int height);
    }


    /**
     * Expects a data-URI style string such as "data:image/png;base64,<payload>". Only the text
     * after the first comma, up to any second comma, is decoded. An input with no comma makes the
     * [1] index throw, and bytes that are not an image make BitmapFactory return null.
     */
    private static Bitmap decodeBase64Bitmap(String base64) {
        byte[] decodedBytes = Base64.decode(base64.split(",")[1],
                Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0,
                decodedBytes.length);
    }

    public static void setRoundedOutline(final View view, final int radius) {
        view.setClipToOutline(true);
        // The provider reads the view's width and height each time the outline is requested, so
        // the clip follows later size changes. The radius is in pixels, not dp.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }



    /**
     * 加载图片并在准备好后获取其尺寸（支持网络图片）
     * @param context 上下文
     * @param imageUrl 网络图片URL
     */
    public static void loadWithSizeCallback(Context context, String imageUrl, SizeListener listener) {
        // A CustomTarget built without a size asks Glide for the original size, so the reported
        // width and height are the full decoded pixel size. DATA keeps the downloaded source on
        // disk, and the memory cache stays on for repeat calls.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtils.log("=========", "onLoadFailed = ");
                        if (listener != null) {
                            // A failed load still calls the listener, with a square 1 by 1 size
                            // instead of the real one.
                            listener.onSizeReady(1, 1);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource,
                                  Transition transition) {

                        if (listener != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            listener.onSizeReady(width, height);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // 资源被清除时调用
                    }
                });
    }


    /**
     * 加载图片并根据屏幕两倍缩放
     */
    public static ViewTarget loadScaled(
            Context context, String img_url, ImageView imageView) {

        // The image is requested twice. This bitmap request only measures the width and skips the
        // memory cache. The display request below may then be served from the source kept on disk
        // by DATA.
        Glide.with(context)
                .asBitmap()
                .load(img_url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                  Transition transition) {

                        // True when the bitmap is wider than twice the screen width. With a 1080
                        // px wide screen, a 2400 px image exceeds 2160 and takes the first branch.
                        boolean landscape = resource.getWidth() > ScreenUtil.getScreenWidth(ChimelongApp.appContext) * 2;
                        if (landscape) {
                            // Limits the decode to twice the screen width and height, so very wide
                            // images are not decoded at full size.
                            Glide.with(context).
                                    load(img_url).
                                    override(ScreenUtil.getScreenWidth(context) * 2, ScreenUtil.getScreenHeight(context) * 2).
                                    into(imageView);
                        } else {
                            // Images up to twice the screen width load at the size Glide takes
                            // from the ImageView.
                            Glide.with(context).load(img_url).into(imageView);
                        }

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                        super.onLoadFailed(errorDrawable);
                    }
                });
        return null;
    }

    /**
     * 加载本地图片资源
     * @param resourceId 本地图片资源ID
     */
    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        Glide.with(context)
                .load(resourceId)
                .into(imageView);
    }

    /**
     * 网络图片加载，失败时显示默认错误图
     * @param context 上下文
     * @param imageUrl 网络图片URL
     * @param imageView 显示图片的ImageView
     * @param placeholderId 占位图的资源ID
     */
    public static void loadWithError(Context context, String imageUrl, ImageView imageView, int placeholderId) {
        // The placeholder is the caller's choice, but the error image is always
        // loading_error_default.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .error(DrawableIds.loading_error_default);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 网络图片加载，带占位图和错误图
     * @param context 上下文
     * @param imageUrl 网络图片URL
     * @param imageView 显示图片的ImageView
     * @param placeholderId 加载中图片的资源ID
     * @param errorImageId 错误图片的资源ID
     */
    public static void loadWithPlaceholders(Context context, String imageUrl, ImageView imageView,
                                            int placeholderId, int errorImageId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)  // 加载中显示的图片
                .error(errorImageId);        // 加载错误时显示的图片

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 以Bitmap方式加载本地图片资源
     * @param context 上下文
     * @param gifResourceId 图片资源ID
     * @param imageView 显示图片的ImageView
     */
    public static void loadGif(Context context, int gifResourceId, ImageView imageView) {
        // asBitmap decodes only the first frame, so an animated GIF resource is shown as a still
        // image.
        Glide.with(context)
                .asBitmap()
                .load(gifResourceId)
                .into(imageView);
    }

    /**
     * 加载本地图片资源
     * @param context 上下文
     * @param gifResourceId 图片资源ID
     * @param imageView 显示图片的ImageView
     */
    public static void loadBitmapResource(Context context, int gifResourceId, ImageView imageView) {
        // Picks no builder variant, as loadResource: a GIF still animates and any other image loads
        // as a bitmap.
        Glide.with(context)
                .load(gifResourceId)
                .into(imageView);
    }

    /**
     * 加载Base64格式的图片
     * @param context 上下文
     * @param base64String Base64字符串
     * @param imageView 显示图片的ImageView
     * @param placeholderId 占位图ID
     */
    public static void loadBase64(Context context, String base64String, ImageView imageView, int placeholderId) {

        // The same resource serves as both the placeholder and the error image.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) // 设置占位图
                .error(placeholderId); // 设置加载失败时显示的图片

        // The base64 string is decoded on the calling thread before Glide sees it, so Glide gets a
        // ready Bitmap. A null result from an undecodable payload ends in the error image.
        Glide.with(context)
                .load(decodeBase64Bitmap(base64String))
                .apply(options)
                .into(imageView);


    }

    /**
     * 加载背景图片
     * @param context 上下文
     * @param imageUrl 背景图URL
     * @param targetView 目标View（非ImageView也可设置背景）
     */
    public static void loadBackground(final Context context,final String imageUrl, final View targetView) {

        // dontAnimate turns off the cross-fade, so the background changes in one step.
        RequestOptions options = new RequestOptions()
                .dontAnimate();

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Drawable resource,
                                  Transition transition) {
                        // The drawable becomes the view's background, so any View works, not only
                        // an ImageView, and it is stretched to the view's bounds as backgrounds
                        // are.
                        targetView.setBackground(resource);
                    }
                });


    }

    /**
     * 图片加载（RGB_565，原始尺寸）
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 显示图片的ImageView
     */
    public static ViewTarget loadHighQuality(Context context, String imageUrl, ImageView imageView) {
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4 and drops alpha where the decoder
        // honours it. ALL keeps both the source and the transformed result on disk.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(DrawableIds.loading_default)
                .error(DrawableIds.loading_error_default_150);

        return Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角
     */
    public static void loadRounded(Context context, String img_url, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.loading_default)
                .error(DrawableIds.loading_error_default);
        // The second apply merges the rounding into the options above. bitmapTransform rounds only
        // the loaded image, not the placeholder or error drawables. The radius is 8 dp, converted
        // to pixels for this device.
        Glide.with(context)
                .load(img_url)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(ScreenUtil.dpToPx(context, 8))))
                .into(imageView);
    }

    /***
     * 图片圆角半径可根据需求定义
     */
    public static void loadRoundedWithRadius(Context context,
                                             String img_url,
                                             ImageView imageView,
                                             float radiusDp,
                                             int placeholderResId) {
        // 设置占位图
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId);

        // 加载图片并使用圆角变换
        Glide.with(context)
                .load(img_url)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(
                                ScreenUtil.dpToPx(context, radiusDp)
                        )
                ))
                .into(imageView);
    }

    /***
     *
     * 高清图圆角outline裁剪
     */

    public static void loadRoundedOutline(
            Context context,
            String img_url,
            ImageView imageView,
            float radiusDp) {
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.loading_default)
                .error(DrawableIds.loading_error_default);
        // Clips through the view outline instead of transforming the bitmap, so the image keeps
        // its full resolution and the placeholder and error drawables are rounded as well. The
        // outline is set before loading, so the first drawn frame is already clipped.
        setRoundedOutline(imageView, ScreenUtil.dpToPx(radiusDp));
        Glide.with(context)
                .load(img_url)
                .apply(options)
                .into(imageView);
    }


    public static ViewTarget loadDataCache(Context context, String img_url, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.loading_default)
                .error(DrawableIds.loading_error_default_150);

        // NONE keeps nothing on disk, so every load downloads again unless the memory cache still
        // holds the image.
        return Glide.with(context)
                .load(img_url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(imageView);
    }


    /***
     * 加载普通图片
     */
    public static void loadSimple(Context context, String img_url, ImageView imageView) {
        // Empty options leave Glide's defaults in force.
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(img_url)
                .apply(options)
                .into(imageView);

    }


    /**
     * 自定义固定尺寸加载
     * @param img_url 图片URL
     */
    public static void loadSized(Context context, String img_url, ImageView imageView, int width, int height) {
        // width and height are in pixels and replace the view size for decoding. The image uses
        // RGB_565, and both source and result are cached on disk.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width,height);

        Glide.with(context)
                .load(img_url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角图片（带圆角的占位图和错误图）
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 显示图片的ImageView
     * @param cornerRadius 圆角半径（dp）
     */
    public static ViewTarget loadRoundedWithPlaceholder(Context context, String imageUrl, ImageView imageView, int cornerRadius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image and
        // stay visible at the view's edges. cornerRadius is in dp and converted on each call.
        return Glide.with(context)
                .load(imageUrl)
                .transform(new CenterCrop(),
                        new RoundedCorners(
                                ScreenUtil.dpToPx(context, cornerRadius)
                        ))
                .thumbnail(buildPlaceholder(imageView.getContext(), DrawableIds.loading_default, cornerRadius,true))
                .error(buildPlaceholder(imageView.getContext(), DrawableIds.loading_error_default, cornerRadius,true))
                .into(imageView);

    }

    /**
     * 图片+自定义变换
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 显示图片的ImageView
     * @param cornerRadius 圆角半径（dp）
     * @param transformation 自定义变换（如模糊、黑白等）
     */
    public static ViewTarget loadWithTransform(Context context, String imageUrl, ImageView imageView, int cornerRadius, Transformation transformation) {
        // The caller's transformation runs first and RoundedCorners last, so rounding is applied
        // to the transformed image. No CenterCrop is added here.
        return Glide.with(context)
                .load(imageUrl)
                .transform(transformation, // 自定义变换（如模糊、黑白等）
                        new RoundedCorners(
                                ScreenUtil.dpToPx(context, cornerRadius)
                        ))
                .thumbnail(buildPlaceholder(imageView.getContext(), DrawableIds.loading_default, cornerRadius,true))
                .error(buildPlaceholder(imageView.getContext(), DrawableIds.loading_error_default, cornerRadius,true))
                .into(imageView);

    }


    /**
     * （透明占位图+圆角）
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 显示图片的ImageView
     * @param cornerRadius 圆角半径（dp）
     */
    public static ViewTarget loadTransparentRounded(Context context, String imageUrl, ImageView imageView, int cornerRadius) {

        // Works like loadRoundedWithPlaceholder, but without CenterCrop and with the transparent
        // color resource as thumbnail and error image, so nothing visible shows before the image
        // or when it fails.
        return Glide.with(context)
                .load(imageUrl)
                .transform(
                        new RoundedCorners(
                                ScreenUtil.dpToPx(context, cornerRadius)
                        ))
                .thumbnail(buildPlaceholder(imageView.getContext(), ColorRes.transparent, cornerRadius,true))
                .error(buildPlaceholder(imageView.getContext(), ColorRes.transparent, cornerRadius,true))
                .into(imageView);

    }

    /**
     * 构建带圆角的占位图 RequestBuilder
     */
    private static RequestBuilder buildPlaceholder(Context context, int resId, int cornerRadius,boolean rounded) {
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(
                new MyRoundedCorners(
                        ScreenUtil.dpToPx(context, cornerRadius),rounded
                )
        );
        // Returns a request for the local resource, rounded by MyRoundedCorners with cornerRadius
        // in dp converted to pixels and the rounded flag passed through.
        return Glide.with(context)
                .load(resId)
                .apply(options);
    }


    /***
     * 以自定义的默认请求选项加载图片
     */
    public static void loadNoCache(Context context, String img_url, ImageView imageView, int resId) {
        // frame(0L) matters when the URL is a video: the frame at time 0 becomes the image. The
        // memory cache is skipped, disk caching stays at ALL, and centerCrop fills the view.
        RequestOptions options = new RequestOptions();
        // These options are applied to this request only, before load.
        options.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .frame(0L)
                .centerCrop()
                .placeholder(resId)
                .error(resId);
        // apply(options) affects only this request, so other loads through the same manager keep
        // their own options.
        Glide.with(context)
                .load(img_url)
                .apply(options)
                .into(imageView);


    }


}
