/*
 * Extends Glide's RequestBuilder so that a request chain started from AppRequestManager stays
 * typed as AppRequestBuilder from load, through options, to the final call. Every method only
 * forwards its arguments to the superclass and casts the result. Each cast relies on the
 * superclass returning this same builder, or a copy made through clone, whose runtime class
 * Object.clone keeps. That is why no method here builds a new object itself.
 */
package app.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * This builder is created only by AppRequestManager.as. Each override only narrows the return type
 * so that chained calls keep this type. A new superclass method that returns RequestBuilder needs
 * the same kind of override here, or chaining loses the subtype.
 */
public class AppRequestBuilder extends RequestBuilder {

    /**
     * Package-private, so only code in app.res can create one. transcodeClass fixes the resource
     * type the finished request yields, such as Bitmap for AppRequestManager.asBitmap.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder addListener(RequestListener requestListener) {
        return (AppRequestBuilder) super.addListener(requestListener);
    }

    /**
     * Merges the options from o into this builder, and values set in o win over those already
     * here. Both an AppRequestOptions and a plain RequestOptions are accepted, since the parameter
     * is their common base type.
     */
    @Override
    public AppRequestBuilder apply(BaseRequestOptions o) {
        return (AppRequestBuilder) super.apply(o);
    }

    /**
     * Returns a separate builder, so later calls on the copy leave this one unchanged; one base
     * request can be reused this way for several targets.
     */
    @Override
    public AppRequestBuilder clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder decode(Class aClass) {
        return (AppRequestBuilder) super.decode(aClass);
    }

    @Override
    public AppRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder error(int resourceId) {
        return (AppRequestBuilder) super.error(resourceId);
    }

    @Override
    public AppRequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public AppRequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public AppRequestBuilder load(Integer integer) {
        return (AppRequestBuilder) super.load(integer);
    }

    /**
     * Catch-all overload for model types that have no dedicated overload here, such as a File.
     * Java picks the most specific overload at compile time, so a String argument goes to
     * load(String) instead.
     */
    @Override
    public AppRequestBuilder load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public AppRequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    public AppRequestBuilder optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder optionalCircleCrop() {
        return (AppRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public AppRequestBuilder optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Width and height are in pixels and replace the target's own size for decoding.
     */
    @Override
    public AppRequestBuilder override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public AppRequestBuilder placeholder(int resourceId) {
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public AppRequestBuilder set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder signature(Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public AppRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Only the return value is cast; the argument may be any RequestBuilder, not necessarily this
     * subtype.
     */
    @Override
    public AppRequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return (AppRequestBuilder) super.thumbnail(requestBuilder);
    }

    @Override
    public AppRequestBuilder transform(Transformation transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    /**
     * The varargs form combines all the given transformations into one and applies them in the
     * order passed.
     */
    @Override
    public AppRequestBuilder transform(Transformation... transformations) {
        return (AppRequestBuilder) super.transform(transformations);
    }

    @Override
    public AppRequestBuilder useAnimationPool(boolean enabled) {
        return (AppRequestBuilder) super.useAnimationPool(enabled);
    }
}
