/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: what an HttpUtils request
 * carries besides its method and URL. Own code, written from the app's calls.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    final List<String[]> headers = new ArrayList<>();
    final List<String[]> queryStringParams = new ArrayList<>();
    /** Values are Strings or Files; a File makes the body multipart. */
    final Map<String, Object> bodyParams = new LinkedHashMap<>();
    HttpEntity bodyEntity;
    String contentType;

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /** Added to the URL, whatever the method. */
    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    /** Sent as a form body; ignored when a body entity is set. */
    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** Sent as the body's Content-Type in place of the entity's own. */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
