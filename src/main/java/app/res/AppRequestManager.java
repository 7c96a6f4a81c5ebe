/*
 * Replaces Glide's RequestManager with one whose builders and default options are the app's own
 * subtypes. as creates each AppRequestBuilder from this manager's glide and context fields.
 * setRequestOptions converts incoming defaults to AppRequestOptions before handing them to the
 * superclass.
 */
package app.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    /**
     * 设置全局默认配置
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if(requestOptions instanceof AppRequestOptions){
            super.setRequestOptions(requestOptions);
        }else{
            // In this branch the caller's object is not passed on. A fresh AppRequestOptions
            // receives its settings through apply, so, for example, a plain RequestOptions with
            // centerCrop set becomes an AppRequestOptions with centerCrop set.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }

    }

    /**
     * Synchronized like the superclass method. The cast holds because that method stores the
     * options through setRequestOptions above and returns this manager.
     */
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds the subtype directly. The casts in asBitmap, asDrawable, asGif and the model
     * overloads hold only because they pass through this method.
     */
    @Override
    public AppRequestBuilder as(Class resourceClass) {
        return new AppRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public AppRequestBuilder asGif() {
        return (AppRequestBuilder) super.asGif();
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

    @Override
    public AppRequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }
}
