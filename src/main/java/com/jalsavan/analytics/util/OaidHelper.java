/*
 * Fetches the device OAID from the com.bun.miitmdid identifier library, entirely by reflection, so
 * it works only when those classes are present. getOaid initializes the library and registers a
 * dynamic proxy as its identifier listener. It then blocks on a latch until the callback stores
 * the OAID or three seconds pass. The result is cached in a static field, and lookups are
 * attempted at most three times.
 */
package com.jalsavan.analytics.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.jalsavan.analytics.android.Logger;

public class OaidHelper {

    private static final String TAG = "j";
    private static String oaid = "";
    /**
     * Shared with OaidCallbackHandler: getOaid creates a fresh latch for each attempt, and the
     * callback counts it down.
     */
    private static CountDownLatch latch;
    /**
     * getAndDecrement counts attempts. It returns 3, 2 and 1 on the first three calls and 0 on the
     * fourth, so at most three lookups run while the OAID is still empty.
     */
    private static AtomicInteger attemptCount = new AtomicInteger(
            3);

    public static String getOaid(Context context) {
        if (TextUtils.isEmpty(OaidHelper.oaid) && attemptCount.getAndDecrement() > 0) {
            try {
                latch = new CountDownLatch(1);

                Class<?> jLibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
                Method method0 = jLibrary.getDeclaredMethod("InitEntry", Context.class);
                method0.invoke(null, context);

                Class<?> callback;
                // The listener interface, and the supplier interface below, are tried under two
                // package names, so either library layout can be loaded.
                try {
                    callback = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                } catch (ClassNotFoundException e) {
                    callback = Class.forName("com.bun.supplier.IIdentifierListener");
                }

                InvocationHandler m = new OaidCallbackHandler();
                Object invocationHandleProxy = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{callback}, m);

                Class<?> mdiSdkHelperClazz = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                Method method = mdiSdkHelperClazz.getDeclaredMethod("InitSdk", Context.class, boolean.class, callback);
                int errCode = (int) method.invoke(null, context, true, invocationHandleProxy);

                Logger.log(TAG, "MdidSdkHelper errorCode = " + errCode);

                // The callback may run after this wait times out. This call then returns the
                // still-empty cache, and a later call finds the stored OAID through the else
                // branch without using another attempt.
                latch.await(3_000, TimeUnit.MILLISECONDS);

                return OaidHelper.oaid;
            } catch (ClassNotFoundException e) {
                Logger.log(TAG, e.toString());
            } catch (Throwable t) {
                Logger.logException(TAG, t);
            }
        } else {
            Logger.log(TAG, "OAID is not empty or Has tried more than three times");
            return OaidHelper.oaid;
        }
        // Reached when reflection fails; the failed attempt still counts against the limit.
        return "";
    }

    static class OaidCallbackHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                String methodName = method.getName();
                if (methodName.equals("OnSupport")) {
                    boolean support = (boolean) args[0];
                    if (support) {
                        Class<?> idSupplier;

                        try {
                            idSupplier = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                        } catch (ClassNotFoundException e) {
                            idSupplier = Class.forName("com.bun.supplier.IdSupplier");
                        }

                        Method oaidMethod = idSupplier.getDeclaredMethod("getOAID");
                        oaidMethod.setAccessible(true);

                        oaid = (String) oaidMethod.invoke(args[1]);

                        Logger.log(TAG, "OAID = " + oaid);
                    }
                }
            } catch (ClassNotFoundException e) {
                Logger.log(TAG, e.toString());
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            latch.countDown();
            return null;
        }
    }
}
