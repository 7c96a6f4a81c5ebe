/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the request methods that
 * the app passes to HttpUtils.send. Own code, written from the app's calls.
 */
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
