// Stand-in for the ICBC e-pay SDK's PayResp (payment service): a payment result; "1" is paid.
package com.icbc.paysdk.model;

public class PayResp {
    private final String tranCode;

    public PayResp(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getTranCode() {
        return tranCode;
    }
}
