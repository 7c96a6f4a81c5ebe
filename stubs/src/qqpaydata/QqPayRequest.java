// Stand-in for the QQ wallet pay SDK's pay request (payment service): the signed order fields the
// app fills in before sending it.
package qqpaydata;

public class QqPayRequest {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    /** The request can be sent only with its order token, merchant, nonce and signature. */
    public boolean checkParams() {
        return notEmpty(appId) && notEmpty(tokenId) && notEmpty(bargainorId) && notEmpty(nonce)
                && notEmpty(sig) && notEmpty(sigType) && timeStamp > 0;
    }

    private static boolean notEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
