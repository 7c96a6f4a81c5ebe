// Stand-in for the QQ wallet pay SDK's result listener (payment service).
package qqpay;

import qqpaybase.PayResponse;

public interface PayResultCallback {

    void onPayResult(PayResponse response);
}
