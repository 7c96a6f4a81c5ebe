/*
 * Version strings plus key and secret fields, held as reassignable process-wide statics.
 */
package com.jalsavan.analytics.android;

public class SdkVersion {
    public static String sdkVersion = "1.7.2";
    public static String coreVersion = "1.4.6";
    public static String sdkKey = "";
    public static String sdkSecret = "";

    public SdkVersion() {
    }
}
