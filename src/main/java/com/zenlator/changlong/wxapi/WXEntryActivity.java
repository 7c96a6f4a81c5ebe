/*
 * Activity the WeChat SDK delivers responses to: onCreate hands the launching intent to the SDK,
 * which calls onResp. A mini-program response carrying a cashier result becomes a pay result on
 * wechat_pay_action. An approved login is exchanged over HTTP for an access token, whose parsed
 * entity is sent on wechat_oauth2_action. A successful share sends a share-success broadcast. Each
 * broadcast is limited to this app's package.
 */
package com.zenlator.changlong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenlator.changlong.entity.WXOauth2Entity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
	}

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
	public void onResp(BaseResp resp) {
        // Mini-program responses are separated by type first; any other response goes through the
        // errCode switch below.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            // A null extMsg becomes empty so the contains checks below cannot throw.
            if (extMsg == null)
                extMsg = "";
            LogUtils.logDebug("WXEntryActivity", extMsg);
            if(extMsg.contains("cashier_result")){
                int result;
                // The result is 0 if the message contains "true" anywhere and -1 otherwise; for
                // example, an extMsg of "cashier_result:false" gives -1.
                if(extMsg.contains("true"))
                    result = 0;
                else
                    result = -1;

                Intent intent = new Intent();
                intent.setAction("wechat_pay_action");
                intent.setPackage(getPackageName());
                // Uses the same action and extra name as WXPayEntryActivity, so one receiver
                // handles both payment routes.
                intent.putExtra("WechatPayResult", result);
                LogUtils.logDebug("WXEntryActivity", "微信小程序支付返回：" + result);

                sendBroadcast(intent);
                finish();
            }
            else
                finish();
        }
        else{
            String result = "";

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (resp instanceof SendAuth.Resp) {
                        // The activity stays open here; oauthCallback finishes it once the token
                        // request returns.
                        requestAccessToken(((SendAuth.Resp) resp).code);
                    } else if (resp instanceof SendMessageToWX.Resp) {
                        result = "分享成功";
                        sendShareSuccessBroadcast();
                        finish();
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // Denied and cancelled responses both show the same failure toast and finish.
                    result = "操作失败";
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "操作失败";
                    finish();
                    break;
                default:
                    // Other codes leave the toast empty.
                    result = "";
                    break;
            }

            // Any non-OK code, whether from a login or a share, is reported on the login action as
            // res_code.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                Intent intent = new Intent();
                intent.setAction("wechat_oauth2_action");
                intent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putInt("res_code", resp.errCode);
                intent.putExtras(bundle);
                sendBroadcast(intent);
            }

            // An empty result, as after a successful login or an unlisted error code, shows no
            // toast.
            if (StringUtils.isNotBlank(result))
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
	}

    /**
     * On success, parses the JSON body into WXOauth2Entity and broadcasts it under "oauth" with
     * res_code ERR_OK, then finishes. On HTTP failure, only a toast is shown and no broadcast is
     * sent.
     */
    private RequestCallBack oauthCallback = new RequestCallBack() {
        @Override
        public void onSuccess(ResponseInfo responseInfo) {
            WXOauth2Entity entity = JsonUtils.fromJson((String)responseInfo.result, WXOauth2Entity.class);

            Intent intent = new Intent();
            intent.setAction("wechat_oauth2_action");
            intent.setPackage(WXEntryActivity.this.getPackageName());
            Bundle bundle = new Bundle();
            bundle.putInt("res_code", BaseResp.ErrCode.ERR_OK);
            bundle.putSerializable("oauth",entity);
            intent.putExtras(bundle); //将Bundle添加到intent中
            sendBroadcast(intent);

            finish();
        }

        @Override
        public void onFailure(HttpException e, String s) {
            Toast.makeText(WXEntryActivity.this, "授权失败", Toast.LENGTH_LONG).show();
            finish();
        }
    };

    /**
     * Builds a GET request to WeChat's OAuth2 access_token endpoint with the appid, the secret,
     * the code returned by the SDK and the authorization_code grant type; the reply arrives in
     * oauthCallback.
     */
    private void requestAccessToken(String code){
        StringBuilder url = new StringBuilder();
        url.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        url.append("appid=");
        url.append("YOUR_WX_APP_ID");
        url.append("&secret=");
        url.append("YOUR_WX_APP_SECRET");
        url.append("&code=");
        url.append(code);
        url.append("&grant_type=authorization_code");

        new HttpUtils().send(HttpRequest.HttpMethod.GET, url.toString(), oauthCallback);
    }

    /**
     * Tells in-app listeners that sharing succeeded; the broadcast carries no extras.
     */
    private void sendShareSuccessBroadcast(){
            Intent intent=new Intent();
            intent.setAction("com.zenlator.changlong.share.success");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
    }

}
