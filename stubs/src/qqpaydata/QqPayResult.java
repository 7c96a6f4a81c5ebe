// Stand-in for the QQ wallet pay SDK's pay result (payment service): the wallet's return code
// (0 paid, -1 cancelled) and whether the user paid through WeChat from the wallet.
package qqpaydata;

import qqpaybase.PayResponse;

public class QqPayResult extends PayResponse {
    public int retCode = -1;
    public boolean payByWeChat;

    public boolean isSuccess() {
        return retCode == 0;
    }

    public boolean isCancelled() {
        return retCode == -1;
    }

    public boolean isPayByWeChat() {
        return payByWeChat;
    }
}
