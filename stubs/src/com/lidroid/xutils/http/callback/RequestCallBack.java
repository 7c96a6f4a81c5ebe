/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the callback of an
 * HttpUtils request. Every method is called on the main thread. Own code, written from the app's
 * calls.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /** total is -1 when the server sends no length. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** error carries the HTTP status (0 when no response came); msg is the reason or the I/O error. */
    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }
}
