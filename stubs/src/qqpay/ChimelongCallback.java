// Stand-in for the QQ wallet pay SDK's API handle (payment service): sends a pay request to the
// wallet app and reads the wallet's answer from an intent.
package qqpay;

import android.content.Intent;

import qqpaydata.QqPayRequest;

public interface ChimelongCallback {

    boolean execute(QqPayRequest request);

    boolean handleIntent(Intent intent, PayResultCallback callback);
}
