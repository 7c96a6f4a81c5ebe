/*
 * Adapts an xUtils request callback to a ResponseCallback. A successful body is parsed into a
 * response entity; a network failure produces code "-1", and a body that cannot be cast or parsed
 * produces code "-2" with the raw text kept in data. Cancel, loading progress and start events are
 * forwarded unchanged.
 */
package com.zenlator.changlong.network;

import com.zenlator.changlong.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import callbacks.ResponseCallback;

public class WelcomeApi$ChimelongRequestCallbackImpl extends RequestCallBack<Object> {

        private ResponseCallback resultListener;
        /**
         * Starts as an empty entity that failures fill in; on success it is replaced by the parsed
         * one.
         */
        private ChimelongResponseEntity responseEntity = new ChimelongResponseEntity();

        public WelcomeApi$ChimelongRequestCallbackImpl(ResponseCallback listener) {
            resultListener = listener;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            responseEntity.code = "-1";
            responseEntity.message = "网络异常";
            resultListener.onResponse(responseEntity);
        }

        @Override
        public void onSuccess(ResponseInfo responseInfo) {
            // A null responseInfo delivers no callback at all.
            if (responseInfo != null) {
                String result = null;
                try {
                    // A non-string result or a parse error lands in the catch; result is still
                    // null if the cast itself failed.
                    result = (String) responseInfo.result;
                    responseEntity = JsonUtils.parseResponseEntity(result);
                    resultListener.onResponse(responseEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    responseEntity.code = "-2";
                    responseEntity.message = "系统开小差了，请稍后再试";
                    responseEntity.data = result;
                    resultListener.onResponse(responseEntity);
                }
            }

        }

        @Override
        public void onCancelled() {
            resultListener.onCancelled();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // Total and current byte counts are passed through as the library reports them.
            resultListener.onLoading(total, current, isUploading);
        }

        @Override
        public void onStart() {
            resultListener.onStart();
        }
    }
