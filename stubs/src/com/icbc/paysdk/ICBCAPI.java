// Stand-in for the ICBC e-pay SDK's ICBCAPI (payment service): answers unpaid. The result
// activity it is handed always hears an error (no payment took place), unless a test's own
// call to setTestTranCode set another answer.
package com.icbc.paysdk;

import android.content.Intent;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public class ICBCAPI {

    private static final ICBCAPI INSTANCE = new ICBCAPI();
    private static String testTranCode;

    public static ICBCAPI getInstance() {
        return INSTANCE;
    }

    /** For tests only: the tranCode the next results report; null restores the unpaid answer. */
    public static void setTestTranCode(String tranCode) {
        testTranCode = tranCode;
    }

    public void handleIntent(Intent intent, IPayEventHandler handler) {
        if (testTranCode != null) {
            handler.onResp(new PayResp(testTranCode));
        } else {
            handler.onErr(new ReqErr());
        }
    }
}
