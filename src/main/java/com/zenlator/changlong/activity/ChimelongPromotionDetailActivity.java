/*
 * Shows one promotion's web page in a WebView, plus an optional action button that opens an
 * external link or a related hotel or scenic page. onCreate reads the promotion from the intent
 * extras, loads the stored user and wipes the WebView cookie store. It then sets up the button and
 * calls restoreCookie, which either injects a saved per-user cookie through syncCookie or loads
 * the page directly; both paths end in loadPromotionUrl. The cookie field is shared state:
 * setCookie records the last injected value, and the WebViewClient re-applies it to each URL it
 * navigates to. The title-bar back button and the hardware back key both step through the WebView
 * history before leaving the screen.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongPromotionEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongPromotionDetailActivity extends BaseActivity {

    private TextView promotionButton;
    private WebView webView;
    private ProgressBar progressBar;

    private String cookie;
    private ChimelongPromotionEntity promotion;
    private ChimelongUserEntity user;

    /**
     * On code "0", takes the "cookie" field from the response data and stores it in preferences
     * under a key ending in the user id, where restoreCookie finds it on later visits. It then
     * injects the cookie and loads the page. It reads user.getUser_id(), so user must be non-null
     * when this runs.
     */
    private ResponseCallback cookieCallback=new ResponseCallback(this){
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            if ("0".equals(response.code)){
                String data=JsonUtils.getString(response.data,"cookie");
                ChimelongApp.preferences.edit().putString("cookie_lab_uid_7.5.7_"+user.getUser_id(), data).commit();
                syncCookie(promotion.getWeb_url(), data);//获得cookie值 同步登录
            }
        }
    };

    /**
     * 获取用户信息
     */
    private ResponseCallback userCallback =new ResponseCallback(this){
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // Only a "0" code replaces user and writes it to the database; any other code leaves
            // the current user, possibly null, as it was.
            if ("0".equals(response.code)){//状态正常
                user = JsonUtils.parseObject(response.data, ChimelongUserEntity.class);// 把从服务器返回的信息放到user 对象中
                saveUser(user);//保存用户
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onLoading(long count, long current, boolean progress) {
            super.onLoading(count, current, progress);
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };



    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_promotion_detail;
    }

    @Override
    public String getTitleText() {
        return "活动详情";
    }

    @Override
    public void initViews() {
        webView =(WebView)findViewById(ViewIds.promotion_web);
        promotionButton=(TextView)findViewById(ViewIds.promotion_btn);
        progressBar=(ProgressBar)findViewById(ViewIds.progressBar);

        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setSavePassword(false);//禁止保存密码

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a cookie injected, each followed link re-applies it for the new URL.
                // setCookie wipes the store first, so that cookie is the only one held afterwards.
                if (StringUtils.isNotBlank(cookie)) {//cookie 是一个字符串 ，判断字符串是否为空
                    setCookie(ChimelongPromotionDetailActivity.this, url, cookie);//为新url设置cookie
                }else{
                    if (user==null){//用户未登录
                        String sessionId=readSessionId(ChimelongPromotionDetailActivity.this, url);//客户端登录状态 session_id
                        clearSession(sessionId);
                    }
                }
                // Loading the URL here and returning true stops the WebView from also loading it
                // on its own, so the cookie set above is in place before the request goes out.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                // Each page start shows the bar from 0; the chrome client below advances it and
                // onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(100);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding with it.
                handler.cancel();
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 is skipped here because onPageFinished sets the final value and hides the
                // bar itself.
                if (newProgress != 100) {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


    }

    @Override
    public void bindListeners() {
        promotionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id=v.getId();
        if(id==ViewIds.promotion_btn){
            // redirect_type "1" opens the external-link screen and "2" a related hotel or scenic
            // page; any other value leaves the button without effect.
            String redirectType=promotion.getRedirect_type();
            if ("1".equals(redirectType)){//跳转外链
                openExternalLink();
            }else if("2".equals(redirectType)){//跳转目标商品
                openRelatedPage();
            }
        }else if(id==ViewIds.back){
            String url = webView.getUrl();
            // Leaves only when the WebView shows exactly the promotion's own URL, compared as
            // plain strings. Any other URL, including one the start page redirected to, counts as
            // a deeper page and steps back in history instead.
            if (promotion.getWeb_url().equals(url)){
                if (user == null) {
                    String sessionId = readSessionId(ChimelongPromotionDetailActivity.this, promotion.getWeb_url());//客户端登录状态 session_id
                    clearSession(sessionId);
                }
                // removeAllViews and destroy release the WebView; it must not be used after this,
                // so finish follows at once.
                webView.removeAllViews();
                webView.destroy();
                finish();
            }else{
                webView.goBack();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName and promotion are assigned before super.onCreate, so anything the base class
        // runs during creation already sees them. promotion comes from the "promotion"
        // serializable extra, so the intent must carry extras.
        pageName="最新资讯详情";
        promotion=(ChimelongPromotionEntity)getIntent().getExtras().getSerializable("promotion");
        super.onCreate(savedInstanceState);
        //获得用户信息
        user= DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

        // Wiping every cookie first means the page starts without anything left from an earlier
        // visit or another user; only what restoreCookie injects is present.
        clearCookies(this);//清除所有cookie ;

        showButton();

        restoreCookie();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first walks the WebView history; it falls through only on the
        // first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // For a visitor, the start page's session id is read and handed to clearSession, and the
        // WebView is destroyed, before the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && user == null) {//用户未登录
            String sessionId = readSessionId(ChimelongPromotionDetailActivity.this, promotion.getWeb_url());
            clearSession(sessionId);
            webView.removeAllViews();
            webView.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the cookie string the CookieManager holds for url, splits it on ";" and each part on
     * "=", and returns the value of the part whose trimmed name is USER_CN_COOKIE_SESSIONID_10035.
     * Example: "a=1; USER_CN_COOKIE_SESSIONID_10035=xyz" gives "xyz". A part whose value contains
     * "=" splits into more than two pieces and is skipped, and the returned value is not trimmed.
     * No cookie, no match or any exception yields an empty string.
     */
    private String readSessionId(Context context, String url){
        try {
            CookieSyncManager.createInstance(context);//启动同步消息
            CookieManager cookieManager =CookieManager.getInstance();//获取cookie管理器
            String cookie = cookieManager.getCookie(url);//获取url所对应的cookie

            if(StringUtils.isNotBlank(cookie)){
                String[] parts = cookie.split(";");
                for (String part : parts) {
                    if(StringUtils.isNotBlank(part)){
                        String[] kv = part.split("=");
                        if (kv.length == 2 && kv[0].trim().equals("USER_CN_COOKIE_SESSIONID_10035")) {
                            return kv[1];
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Passes the promotion's redirect URL, its name as the title and its share fields to the
     * external-link screen under fixed extra keys.
     */
    private void openExternalLink(){
        Intent i=new Intent();
        i.putExtra("redirect_url", promotion.getRedirect_url());
        i.putExtra("title", promotion.getPromotions_name());
        i.putExtra("share_content", promotion.getShare_content());
        i.putExtra("share_img_url", promotion.getShare_img_url());
        i.putExtra("share_title", promotion.getShare_title());
        i.putExtra("share_url", promotion.getShare_url());
        i.setClass(this, ChimelongExternallinksActivity.class);
        this.startActivity(i);
    }

    private void showButton(){
        // A blank button_name hides the button, so onClick's button branch can only run when a
        // name is present.
        String buttonName=promotion.getButton_name();
        if (StringUtils.isNotBlank(buttonName)){
            promotionButton.setText(buttonName);
            promotionButton.setVisibility(View.VISIBLE);
        }else{
            promotionButton.setVisibility(View.GONE);
        }
    }

    private void openRelatedPage(){
        // Chooses the target from type and rel_id. For "hotel", a rel_id other than "0" opens the
        // single-product screen with hotel_id and rel_id as categoryCode, while "0" opens the
        // hotel company home with hotel_id and type_code. "scenic" splits the same way, and
        // LinkRouter picks the company-home class from the scenic id. Any other type starts
        // nothing.
        String type=promotion.getType();
        String relId=promotion.getRel_id();

        Intent i=new Intent();
        if   ("hotel".equals(type)){
            if(!"0".equals(relId)){
                i.setClass(this, ChimelongNewHotelSingleProductActivity.class);
                i.putExtra("hotel_id", promotion.getHotel_id());
                i.putExtra("categoryCode",relId);
            }else{
                i.setClass(this, CLHotelCompanyHomeActivity.class);
                i.putExtra("hotelId",promotion.getHotel_id());
                i.putExtra("hotelCode",promotion.getType_code());
            }
            this.startActivity(i);
        }else  if   ("scenic".equals(type)){
            if(!"0".equals(relId)){
                i.setClass(this, ChimelongScenicSingleProductActivity.class);
                i.putExtra("scenic_id", promotion.getScenic_id());
                i.putExtra("single_id",relId);
            }else{
                i.putExtra("scenicId",promotion.getScenic_id());
                i.putExtra("cateCode",promotion.getCate_code());
                i.setClass(this, LinkRouter.getCompanyHomeClass(promotion.getScenic_id()));
            }
            this.startActivity(i);
        }
    }


    private void saveUser(ChimelongUserEntity user){
        // Persists the user and flags the app as having a local user.
        DBUtilsHelper.saveEntity(user);
        ChimelongApp.hasLocalUser = true;
    }



    /**
     * 清空所有Cookie
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);//启动同步消息
        CookieManager cookieManager = CookieManager.getInstance();//获取Cookie管理器

        // Acceptance is switched on before the wipe, so later setCookie calls and page responses
        // can still store cookies.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除session cookie
        cookieManager.removeAllCookie();//移除所有的cookie
    }

    /**
     * 同步登录
     * @param url
     * @param cookie
     */
    private void syncCookie(String url,String cookie){
        //设置cookie
        setCookie(ChimelongPromotionDetailActivity.this, url, cookie);
        // The page loads only after the cookie is set, so the first request already carries it.
        loadPromotionUrl();
    }

    /**
     * Each call wipes all stored cookies before writing the one string for domainUrl, so only the
     * latest injected cookie survives. On success the string is kept in the cookie field, which
     * turns on re-injection in shouldOverrideUrlLoading. On any exception it returns false and the
     * field keeps its old value.
     */
    private boolean setCookie(Context context, String domainUrl, String cookie) {

        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            cookieManager.setCookie(domainUrl, cookie);

            this.cookie=cookie;

            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Logged-in users load the page after their saved cookie is injected; with no cookie saved
     * (no request here fetches one), they load it without, as visitors do straight away.
     */
    private void restoreCookie(){
        if (user != null){
            // Reads the same per-user key that cookieCallback writes, so each user id keeps its
            // own cookie.
            String cookie = ChimelongApp.preferences.getString("cookie_lab_uid_7.5.7_"+user.getUser_id(), null);
            if (!StringUtils.isBlank(cookie)) {
                syncCookie(promotion.getWeb_url(), cookie);
            }else{
                loadPromotionUrl();
            }
        }else{
            loadPromotionUrl();
        }
    }

    /**
     * 加载url
     */
    private void loadPromotionUrl(){

        webView.loadUrl(promotion.getWeb_url());
    }

    private void clearSession(String sessionId){
    }
}
