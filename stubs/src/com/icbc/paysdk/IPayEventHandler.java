// Stand-in for the ICBC e-pay SDK's IPayEventHandler (payment service): the result callbacks.
package com.icbc.paysdk;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public interface IPayEventHandler {
    void onResp(PayResp response);

    void onErr(ReqErr error);
}
