/*
 * Activity that receives the payment SDK's result intent and passes it to ICBCAPI.handleIntent,
 * which calls back onResp or onErr on this instance. Each callback broadcasts the outcome under
 * action "icbc_pay_action" with extra "ICBCPayResult", then finishes the activity. onNewIntent
 * handles an intent delivered to an already-running instance.
 */
package com.zenlator.changlong.icbcPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlator.changlong.utils.LogUtils;

import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.IPayEventHandler;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public class PayResultHandler extends Activity implements IPayEventHandler {

		@Override
		public void onResp(PayResp response) {
			LogUtils.log("paySDK", "onResp() ...... ");
			// The transaction code from the SDK is forwarded unchanged as the result.
			String pay_result = response.getTranCode();
			Intent mIntent = new Intent();
			mIntent.setAction("icbc_pay_action");
			// Setting the package limits delivery to receivers inside this app.
			mIntent.setPackage(getPackageName());
			mIntent.putExtra("ICBCPayResult", pay_result);
			sendBroadcast(mIntent);

			PayResultHandler.this.finish();
		}

		@Override
		public void onErr(ReqErr error) {
			LogUtils.log("paySDK", "onErr() ...... ");

			Intent mIntent = new Intent();
			mIntent.setAction("icbc_pay_action");
			mIntent.setPackage(getPackageName());
			// Errors use the same action and extra with "-1", so one receiver handles both
			// outcomes.
			mIntent.putExtra("ICBCPayResult", "-1");
			sendBroadcast(mIntent);

			PayResultHandler.this.finish();
		}


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ICBCAPI mgr = ICBCAPI.getInstance();
			mgr.handleIntent(getIntent(), this);
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// Stores the new intent so later getIntent calls return it instead of the one that
			// started the activity.
			setIntent(intent);
			ICBCAPI mgr = ICBCAPI.getInstance();
			mgr.handleIntent(intent, this);
		}
	}
