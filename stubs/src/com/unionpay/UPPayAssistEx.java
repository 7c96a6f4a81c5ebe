// Stand-in for UnionPay's UPPayAssistEx (payment service): answers unpaid. The payment plugin is
// never installed here, so no payment starts and nothing is installed; the app offers the
// install and the order stays unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** startPay's answer when the payment plugin is missing. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
