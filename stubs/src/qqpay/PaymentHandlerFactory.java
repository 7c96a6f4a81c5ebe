// Stand-in for the QQ wallet pay SDK's entry (payment service): answers unpaid. The wallet app is
// never installed here, so no request is sent and no payment result ever comes back.
package qqpay;

import android.content.Context;
import android.content.Intent;

import qqpaydata.QqPayRequest;

public class PaymentHandlerFactory {

    public static ChimelongCallback create(Context context, String appId) {
        return new ChimelongCallback() {
            @Override
            public boolean execute(QqPayRequest request) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, PayResultCallback callback) {
                return false;
            }
        };
    }
}
