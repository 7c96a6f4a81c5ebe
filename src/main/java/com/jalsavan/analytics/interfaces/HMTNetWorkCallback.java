package com.jalsavan.analytics.interfaces;

/**
 * Told the outcome of every request that UrlRouter sends.
 */
public interface HMTNetWorkCallback {
    void onResult(String url, boolean success);
}
