package app.res;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override only narrows the return type so that chained calls keep the AppRequestOptions
 * type. The casts rely on the superclass returning this same instance or a copy of it.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    public AppRequestOptions i(int resourceId) {
        return (AppRequestOptions) super.i(resourceId);
    }

    @Override
    public AppRequestOptions k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public AppRequestOptions l(DecodeFormat format) {
        return (AppRequestOptions) super.l(format);
    }

    @Override
    public AppRequestOptions m(long frameTimeMicros) {
        return (AppRequestOptions) super.m(frameTimeMicros);
    }

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions W(int width, int height) {
        return (AppRequestOptions) super.W(width, height);
    }

    @Override
    public AppRequestOptions X(int resourceId) {
        return (AppRequestOptions) super.X(resourceId);
    }

    @Override
    public AppRequestOptions Y(Drawable drawable) {
        return (AppRequestOptions) super.Y(drawable);
    }

    @Override
    public AppRequestOptions Z(Priority priority) {
        return (AppRequestOptions) super.Z(priority);
    }

    @Override
    public AppRequestOptions e0(y2.d_2 option, Object value) {
        return (AppRequestOptions) super.e0(option, value);
    }

    @Override
    public AppRequestOptions f0(y2.b_2 key) {
        return (AppRequestOptions) super.f0(key);
    }

    @Override
    public AppRequestOptions g0(float sizeMultiplier) {
        return (AppRequestOptions) super.g0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions h0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.h0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions k0(y2.h_2 transformation) {
        return (AppRequestOptions) super.k0(transformation);
    }

    @Override
    public AppRequestOptions n0(boolean enabled) {
        return (AppRequestOptions) super.n0(enabled);
    }

    /**
     * Merges the other options into this one. The cast holds because the superclass returns its
     * own instance type.
     */
    @Override
    public AppRequestOptions a(BaseRequestOptions o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * The cast is valid only because the superclass clone keeps the runtime class.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions e(Class aClass) {
        return (AppRequestOptions) super.e(aClass);
    }

    @Override
    public AppRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public AppRequestOptions h(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.h(downsampleStrategy);
    }
}
