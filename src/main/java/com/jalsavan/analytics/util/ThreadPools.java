/*
 * Holds two process-wide executors built when the class loads: one thread running tasks one at a
 * time in submission order, and a pool of five threads.
 */
package com.jalsavan.analytics.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private static ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
    private ThreadPools () {}

    public static ExecutorService getSingleThreadExecutor() { return singleThreadPool; }
    public static ExecutorService getFixedThreadPool() { return fixedThreadPool; }
}
