/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the result of an HttpUtils
 * request (the body text for send, the file for download). Own code, written from the app's calls.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
