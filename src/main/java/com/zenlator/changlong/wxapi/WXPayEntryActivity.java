/*
 * Receives WeChat Pay results: onCreate and onNewIntent both pass the intent to the SDK. onResp
 * then forwards the raw errCode of a pay response on the package-restricted wechat_pay_action
 * broadcast and finishes.
 */
package com.zenlator.changlong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlator.changlong.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}


    @Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent intent=new Intent();
			intent.setAction("wechat_pay_action");
			intent.setPackage(getPackageName());
			// The SDK code is sent unchanged, 0 for ERR_OK, unlike the 0 or -1 that
			// WXEntryActivity derives for mini-program payments.
			intent.putExtra("WechatPayResult",resp.errCode);
                        LogUtils.logDebug("MicroMsg.SDKSample.WXPayEntryActivity", "微信支付返回：" + resp.errCode);
			sendBroadcast(intent);
			finish();
		}
	}
}
