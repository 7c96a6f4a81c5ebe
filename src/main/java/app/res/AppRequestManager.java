package app.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * The manager swaps in the App-typed builders and options so that callers receive the subtypes
 * without casting.
 */
public class AppRequestManager extends RequestManager {

    /**
     * 设置全局默认配置
     */
    @Override
    protected void A(RequestOptions requestOptions) {
        // Options that are already App-typed are stored as they are. Any other options are copied
        // into a new AppRequestOptions. This means the stored defaults always have the subtype
        // that later casts expect.
        if(requestOptions instanceof AppRequestOptions){
            super.A(requestOptions);
        }else{
            super.A(new AppRequestOptions().a(requestOptions));
        }

    }

    @Override
    public synchronized AppRequestManager z(RequestOptions requestOptions) {
        return (AppRequestManager) super.z(requestOptions);
    }

    public AppRequestManager(Glide glide, l3.e_2 lifecycle, l3.h_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds the subtype directly. The casts in k, l, m and the model overloads hold only because
     * they pass through this method.
     */
    @Override
    public AppRequestBuilder j(Class resourceClass) {
        return new AppRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public AppRequestBuilder l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public AppRequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public AppRequestBuilder r(Bitmap bitmap) {
        return (AppRequestBuilder) super.r(bitmap);
    }

    @Override
    public AppRequestBuilder s(Uri uri) {
        return (AppRequestBuilder) super.s(uri);
    }

    @Override
    public AppRequestBuilder t(Integer integer) {
        return (AppRequestBuilder) super.t(integer);
    }

    @Override
    public AppRequestBuilder u(String string) {
        return (AppRequestBuilder) super.u(string);
    }
}
