package com.zenlator.changlong.icbcPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlator.changlong.utils.LogUtils;

import m8.a_2;
import m8.b_2;

import p8.c_2;
import p8.d_2;

/**
 * Activity that receives the ICBC pay SDK result and forwards it as an app-local "icbc_pay_action"
 * broadcast carrying the "ICBCPayResult" extra, then closes itself.
 */
public class PayResultHandler extends Activity implements b_2 {

		@Override
		public void b(c_2 response) {
			LogUtils.log("paySDK", "onResp() ...... ");
			String pay_result = response.a();
			Intent mIntent = new Intent();
			mIntent.setAction("icbc_pay_action");
			// setPackage limits delivery to receivers in this app.
			mIntent.setPackage(getPackageName());
			mIntent.putExtra("ICBCPayResult", pay_result);
			sendBroadcast(mIntent);

			PayResultHandler.this.finish();
		}

		@Override
		public void a(d_2 error) {
			LogUtils.log("paySDK", "onErr() ...... ");

			Intent mIntent = new Intent();
			mIntent.setAction("icbc_pay_action");
			mIntent.setPackage(getPackageName());
			// Errors are reported as "-1" in the same extra, so receivers handle one action for
			// both outcomes.
			mIntent.putExtra("ICBCPayResult", "-1");
			sendBroadcast(mIntent);

			PayResultHandler.this.finish();
		}


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			a_2 mgr = a_2.f();
			mgr.g(getIntent(), this);
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// setIntent keeps getIntent in step when the activity is reused, and the new intent is
			// handed to the SDK as well.
			setIntent(intent);
			a_2 mgr = a_2.f();
			mgr.g(intent, this);
		}
	}
