package com.zenlator.changlong.entity;

import java.util.Map;

/**
 * Alipay's answer to payV2: resultStatus "9000" is paid, "8000" is still being confirmed, any
 * other status is a failure.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
