package app.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * This builder is created only by AppRequestManager.j. Each override only narrows the return type
 * so that chained calls keep this type. A new superclass method that returns RequestBuilder needs
 * the same kind of override here, or chaining loses the subtype.
 */
public class AppRequestBuilder extends RequestBuilder {

    /**
     * Package-private, so code outside app.res gets builders through the manager.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder o0(RequestListener requestListener) {
        return (AppRequestBuilder) super.o0(requestListener);
    }

    @Override
    public AppRequestBuilder a(BaseRequestOptions o) {
        return (AppRequestBuilder) super.a(o);
    }

    /**
     * The cast depends on the superclass clone keeping the runtime class.
     */
    @Override
    public AppRequestBuilder clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder e(Class aClass) {
        return (AppRequestBuilder) super.e(aClass);
    }

    @Override
    public AppRequestBuilder f(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder) super.f(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder h(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.h(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder i(int resourceId) {
        return (AppRequestBuilder) super.i(resourceId);
    }

    @Override
    public AppRequestBuilder B0(Bitmap bitmap) {
        return (AppRequestBuilder) super.B0(bitmap);
    }

    @Override
    public AppRequestBuilder C0(Uri uri) {
        return (AppRequestBuilder) super.C0(uri);
    }

    @Override
    public AppRequestBuilder D0(Integer integer) {
        return (AppRequestBuilder) super.D0(integer);
    }

    @Override
    public AppRequestBuilder E0(Object model) {
        return (AppRequestBuilder) super.E0(model);
    }

    @Override
    public AppRequestBuilder F0(String string) {
        return (AppRequestBuilder) super.F0(string);
    }

    @Override
    public AppRequestBuilder Q() {
        return (AppRequestBuilder) super.Q();
    }

    @Override
    public AppRequestBuilder R() {
        return (AppRequestBuilder) super.R();
    }

    @Override
    public AppRequestBuilder S() {
        return (AppRequestBuilder) super.S();
    }

    @Override
    public AppRequestBuilder T() {
        return (AppRequestBuilder) super.T();
    }

    @Override
    public AppRequestBuilder W(int width, int height) {
        return (AppRequestBuilder) super.W(width, height);
    }

    @Override
    public AppRequestBuilder X(int resourceId) {
        return (AppRequestBuilder) super.X(resourceId);
    }

    @Override
    public AppRequestBuilder Y(Drawable drawable) {
        return (AppRequestBuilder) super.Y(drawable);
    }

    @Override
    public AppRequestBuilder Z(Priority priority) {
        return (AppRequestBuilder) super.Z(priority);
    }

    @Override
    public AppRequestBuilder e0(y2.d_2 option, Object value) {
        return (AppRequestBuilder) super.e0(option, value);
    }

    @Override
    public AppRequestBuilder f0(y2.b_2 key) {
        return (AppRequestBuilder) super.f0(key);
    }

    @Override
    public AppRequestBuilder g0(float sizeMultiplier) {
        return (AppRequestBuilder) super.g0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder h0(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.h0(skipMemoryCache);
    }

    /**
     * The argument is a plain RequestBuilder, so any builder can be chained here. Only the
     * returned builder is cast.
     */
    @Override
    public AppRequestBuilder I0(RequestBuilder requestBuilder) {
        return (AppRequestBuilder) super.I0(requestBuilder);
    }

    @Override
    public AppRequestBuilder k0(y2.h_2 transformation) {
        return (AppRequestBuilder) super.k0(transformation);
    }

    /**
     * The varargs are passed through as one array, so zero transformations reach the superclass as
     * an empty array.
     */
    @Override
    public AppRequestBuilder m0(y2.h_2... transformations) {
        return (AppRequestBuilder) super.m0(transformations);
    }

    @Override
    public AppRequestBuilder n0(boolean enabled) {
        return (AppRequestBuilder) super.n0(enabled);
    }
}
