package com.zenlator.changlong.network;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLCheckTicketNumberRequestEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.Product;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.order.CLChangeOrder;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import app.res.MiscIds;
import app.res.ServerConfig;
import callbacks.ResponseCallback;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the app's storefront API requests through one shared HttpUtils client. Every
 * method returns right away, and the outcome arrives through the ChimelongRequestCallbackImpl that
 * wraps the caller's ResponseCallback.
 */
public class DataApiNew {

    public HttpUtils httpUtils;
    private final int timeoutMillis = 35 * 1000;
    public DataApiNew() {
        httpUtils = new HttpUtils();
        // An expiry of 0 keeps HttpUtils from answering a repeated GET from its cache, so each
        // call goes to the server.
        httpUtils.configCurrentHttpCacheExpiry(0L);
        // Connect and socket read both get 35 000 ms, so a stalled request fails after about 35
        // seconds in each phase.
        httpUtils.configTimeout(timeoutMillis);
        httpUtils.configSoTimeout(timeoutMillis);
        try {
            // The trust store comes from a bundled BKS raw resource. The strict hostname verifier
            // also requires the certificate name to match the host.
            KeyStore trustStore = KeyStore.getInstance("BKS");
            InputStream trustStoreStream = ChimelongApp.appContext.getResources().openRawResource(MiscIds.chimelong);
            trustStore.load(trustStoreStream, "<keystore-password>".toCharArray());
            SSLSocketFactory factory = new SSLSocketFactory(trustStore);
            factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            httpUtils.configSSLSocketFactory(factory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带 token 的正常请求默认参数配置
     */
    public static RequestParams defaultParams() {
        // Default headers for the normal app channel. The token header is added only while logged
        // in.
        return buildParams("APP_ANDROID");
    }

    /**
     * Sets the channelCode and deviceType headers on every request. The token header is added only
     * when ChimelongApp.isLogin is true and a user can be found.
     */
    private static RequestParams buildParams(String deviceType) {
        RequestParams params = new RequestParams();
        if (ChimelongApp.isLogin) {
            ChimelongUserEntity user = ChimelongApp.currentUser;
            // When the in-memory user is null, this falls back to the first user row stored in the
            // database.
            if (null == user) user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            String token;
            if (null != user) {
                token = user.getToken();
                params.addHeader("token", token);
            } else {
                // No user was found even though the login flag is set. No token header is sent,
                // and the empty string only feeds the log line below.
                token = "";
            }
            // Only "***" or an empty string is logged, so the token value never reaches the log.
            LogUtils.log("RequestParams", "token===" + (token == null || token.isEmpty() ? "" : "***"));
        }
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", deviceType);
        return params;
    }


    /**
     * Copies the cart product fields into the given JSON under the server's key names. Getter
     * values are stored as they are, and org.json drops a key whose value is null.
     */
    private void putCartProductParams(JSONObject params, CartProductParam product) throws JSONException {
        params.put("productCode", product.getProductCode());
        params.put("productType", product.getProductType());
        params.put("number", product.getNumber());
        params.put("inDate", product.getInDate());
        params.put("outDate", product.getOutDate());
        params.put("showTimeCode", product.getShowTimeCode());
        params.put("showTimeName", product.getShowTimeName());
        params.put("payType", product.getPayType());
        params.put("benefitId", product.getBenefitId());
    }

    private void putCartPointProductParams(JSONObject params, CartPointProductParam product) throws JSONException {
        // pointRate is turned into a string, so "null" is sent when the getter returns null. The
        // fields after it keep their getter types.
        params.put("pointRate", product.getPointRate() + "");
        params.put("payMoney", product.getPayMoney());
        params.put("payPoint", product.getPayPoint());
        params.put("inDiscountPrice", product.getInDiscountPrice());
    }

    /**
     * 更新 购物车 商品 特惠信息
     */
    public void updateApplyPromotion(String promotionId, ResponseCallback callback) {
        LogUtils.log("cl_cartUpdateItemStatus", "cl_cartUpdateItemStatus");
        RequestParams params = defaultParams();

        String url = ServerConfig.apiBaseUrl + "storefront/cart/updateApplyPromotion";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyPromotion", promotionId);
            // If building the body fails, only the log records it. The POST below is still sent,
            // without a body.
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_cartUpdatePromotionStatus", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_cartUpdatePromotionStatus", url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 获取我的页面 icon 列表
     */
    public void getMyIconList(ResponseCallback callback) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/icon/getMyIndexList";
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        LogUtils.log("cl_getMyselfMenuIconList", "url = " + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 餐厅详情
     */
    public void getRestaurantDetail(String restaurantCode, String mallType, ResponseCallback callback) {
        RequestParams params = DataApiNew.defaultParams();
        params.addQueryStringParameter("restaurantCode", restaurantCode);
        params.addQueryStringParameter("mallType", mallType);

        String url = ServerConfig.apiBaseUrl + "storefront/hotelRestaurant/info";
        LogUtils.log("cl_restaurantDetails", url + "?restaurantCode=" + restaurantCode + "&mallType=" + mallType);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 获取弹窗活动（不带 token）
     */
    public void getPopupActivity(ResponseCallback callback, String popupType, boolean isNewUser) {
        // Built by hand instead of defaultParams(), so this request never carries the token, even
        // when a user is logged in.
        RequestParams params = new RequestParams();
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", "APP_ANDROID");
        String url = ServerConfig.apiBaseUrl + "storefront/popupActivity/getOne";
        try {
            params.addQueryStringParameter("popupType", popupType);
            // The boolean is sent as the text "true" or "false".
            params.addQueryStringParameter("firstLoginFlag", String.valueOf(isNewUser));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("getOneAd", "url = " + url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 获取文章种类
     */
    public void getArticleCategoryList(ResponseCallback callback) {
        RequestParams params = DataApiNew.defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/article/category/list";
        LogUtils.log("cl_categoryList", url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 获取 订单页面 icon 列表
     */
    public void getOrderIconList(ResponseCallback callback) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/icon/getOrderList";
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        LogUtils.log("cl_getOrderPageIconList", "url = " + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 获取餐厅主副分支
     */
    public void getParentBranchList(ResponseCallback callback, String mall, String restaurantCode) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/restaurantAggregate/parentBranchList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("region", mall);
            jsonObject.put("restaurantType", restaurantCode);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("restaurantAggregateList", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("restaurantParentBranchList", url + "参数===" + jsonObject.toString());

        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);

    }

    /**
     * 查询会员积分商品列表
     */
    public void getPointProductList(ResponseCallback callback, List proList) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/product/point/query/productList";
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jproducts = new JSONArray();
            // Every element of the raw list is cast to Product. A wrong element type lands in the
            // catch, and the request then goes out without a body. An empty list sends "products":
            // [].
            for (Product product : (List<Product>) proList) {
                JSONObject jProduct = new JSONObject();
                jProduct.put("productCode", product.getProductCode());
                jProduct.put("productType", product.getProductType());
                jproducts.put(jProduct);
            }
            jsonObject.put("products", jproducts);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_memberProductList", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("MyselfFragment", url + "   参数： " + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallForString = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallForString);
    }

    /**
     * 修改订单
     */
    public void changeOrder(ResponseCallback callback, CLChangeOrder order) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/order/changeOrder";
        try {
            // Serialized with fastjson using UTF-8. The order is serialized again for each log
            // line below.
            params.setBodyEntity(new StringEntity(JSON.toJSONString(order), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_changeOrder", "参数异常===" + JSON.toJSONString(order));
        }
        LogUtils.log("cl_changeOrder", url + "参数===" + JSON.toJSONString(order));
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    public void getOrderStatus(ResponseCallback callback, String orderCode) {
        RequestParams params = DataApiNew.defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/pay/getOrderStatus";
        params.addQueryStringParameter("orderCode", orderCode);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        LogUtils.log("cl_createTrade", url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 获取 权益 商品列表
     */
    public void getBenefitProductList(ResponseCallback callback, int typeId, String inDate) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/product/benefit/query/productList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", inDate);
            // typeId is sent under the key pageNumber.
            jsonObject.put("pageNumber", typeId);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_rightProductList", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_rightProductList", url + "参数===" + jsonObject.toString());

        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 快捷登录 获取图片验证码
     */
    public void getQuickLoginImgCheckCode(ResponseCallback callback, String countryCode, String mobile) {
        RequestParams params = defaultParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobile", mobile);
            // UTF-8 is given explicitly here. Calls that build StringEntity without a charset use
            // the library's default encoding.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("getAccountLoginImgCheckCode Exception", "参数===" + jsonObject.toString());
        }

        String url = ServerConfig.apiBaseUrl + "storefront/customer/getQuickLoginImgCheckCode";
        LogUtils.log("getAccountLoginImgCheckCode url=", url + " 参数===" + jsonObject.toString());

        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 校验短信验证码
     */
    public void checkAuthenticationSms(ResponseCallback getCode, String countryCode, String mobileNum, String validCode) {
        RequestParams params = defaultParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("checkCode", validCode);
            jsonObject.put("mobile", mobileNum);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("checkAuthenticationSms Exception", "参数===" + jsonObject.toString());
        }

        String url = ServerConfig.apiBaseUrl + "storefront/customer/checkAuthenticationSms";
        LogUtils.log("checkAuthenticationSms url=", url + " 参数===" + jsonObject.toString());

        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(getCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 查询支付方式列表
     */
    public void getPayTypes(ResponseCallback callback) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/pay/getPaytypes";
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        LogUtils.log("cl_getPayTypes", url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * SaaS 订单列表
     */
    public void getSaasOrderList(int pageNumber, int pageSize, String orderStatus, String orderId, ResponseCallback callback) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/order/saasList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
            JSONObject queryParams = new JSONObject();
            queryParams.put("orderStatus", orderStatus);
            // With org.json, putting a null value removes the key, so a null orderStatus or
            // orderId is left out of queryObject instead of being sent as null.
            queryParams.put("orderId", orderId);
            jsonObject.put("queryObject", queryParams);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_saasOrderList", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_saasOrderList", url + "===参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 腾讯广告详情接口，只提交非空的参数
     */
    public void getTencentAdDetail(String muid, String hashAndroidId, String hashOaid, String oaid, ResponseCallback callback) {
        RequestParams params = DataApiNew.defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/tencent/detail";
        JSONObject obj = new JSONObject();
        try {
            if (StringUtils.isNotEmpty(muid)) {
                obj.put("muid", muid);
            }
            if (StringUtils.isNotEmpty(hashAndroidId)) {
                obj.put("hashAndroidId", hashAndroidId);
            }
            if (StringUtils.isNotEmpty(hashOaid)) {
                obj.put("hashOaid", hashOaid);
            }
            if (StringUtils.isNotEmpty(oaid)) {
                // The oaid argument is sent under the key "qaidCaa", which the server expects
                // exactly as spelled.
                obj.put("qaidCaa", oaid);
            }
            params.setBodyEntity(new StringEntity(obj.toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.log("tencentAdDetail", "url = " + url + "  参数=== json = " + obj);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 验证身份证
     */
    public void checkIdCard(ResponseCallback callback, String idCardType, String idCard) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/customerDetail/checkIdCard";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("idCardType", idCardType);
            jsonObject.put("idCard", idCard);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getShowTimes", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_getShowTimes", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 查询酒店积分商品详情
     */
    public void queryHotelPointProduct(String branchCode, String productCode, String inDate, String outDate, ResponseCallback callback) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/product/hotel/point/queryProduct";
        JSONObject jsonObject = new JSONObject();
        try {
            // branchCode goes to the server as categoryCode, and the dates go as checkInTime and
            // checkOutTime.
            jsonObject.put("categoryCode", branchCode);
            jsonObject.put("productCode", productCode);
            jsonObject.put("checkInTime", inDate);
            jsonObject.put("checkOutTime", outDate);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getPointProductDetail", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_getPointProductDetail", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 购物车配置列表
     */
    public void getCartConfigList(ResponseCallback callback) {
        RequestParams params = defaultParams();

        params.addQueryStringParameter("imagePosition", "LIST");
        String url = ServerConfig.apiBaseUrl + "storefront/branch/cartConfigList";

        LogUtils.log("cl_getImgCode", url);

        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 获取年卡详情
     */
    public void getYearCardInfo(String yearCardId, ResponseCallback callback) {
        RequestParams requestParams = DataApiNew.defaultParams();
        // yearCardId is appended to the URL text directly and is not encoded here, so callers must
        // pass a value that is already URL-safe. This POST has no body.
        String url = ServerConfig.apiBaseUrl + "storefront/yearCard/info?yearCardId=" + yearCardId;
        ChimelongRequestCallbackImpl responseCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, responseCallback);
    }

    /**
     * 校验票数
     */
    public void checkTicketNumber(CLCheckTicketNumberRequestEntity entity, ResponseCallback callback) {
        RequestParams params = defaultParams();

        String url = ServerConfig.apiBaseUrl + "storefront/checkout/checkTicketNumber";
        try {
            // The body comes from JsonUtils with UTF-8. The logs use entity.toString(), which may
            // differ from the JSON that is sent.
            params.setBodyEntity(new StringEntity(JsonUtils.toJson(entity), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_checkTicketNumber", "参数异常===" + entity.toString());
        }
        LogUtils.log("cl_checkTicketNumber", url + "参数===" + entity.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 景区设施列表，请求带签名
     */
    public void getScenicFacilities(ResponseCallback callback) {
        RequestParams params = defaultParams();
        // Uses the v2 API by rewriting "/v1/" in the base URL. String.replace changes every
        // occurrence, so the base URL should contain that segment only once.
        String url = (ServerConfig.apiBaseUrl).replace("/v1/", "/v2/") + "miniProgram/scenicFacilities/scenicsV2";

        ChimelongApp.preferences.getInt("server_env_type_key", 3);

        // The same timestamp value is used in the signature and sent as its own parameter. It is
        // read once so the two always match.
        long timestamp = System.currentTimeMillis();
        String appId = ChimelongApp.preferences.getString("customer_wxmini_sale_app_id", "");
        // The signature is a digest of "appId" + appId + "timestamp" + timestamp + the fixed key
        // suffix. For example, appId "wx1" at 1700000000000 gives
        // "appIdwx1timestamp1700000000000key" followed by the suffix. An empty stored appId still
        // produces a signature.
        params.addQueryStringParameter("sign", StringUtils.digest(new StringBuilder().append("appId").append(appId).append("timestamp").append(timestamp).append("key<sign-secret>").toString()));
        params.addQueryStringParameter("timestamp", String.valueOf(timestamp));
        params.addQueryStringParameter("appId", appId);
        LogUtils.log("cl_getWaitingTime", url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 删除订单
     */
    public void sapDeleteOrder(String orderCode, ResponseCallback callback) {
        RequestParams params = defaultParams();

        String url = ServerConfig.apiBaseUrl + "storefront/order/sapDeleteOrder";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderCode", orderCode);
            // This StringEntity has no charset. orderCode is expected to need only the default
            // encoding.
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_sapDeleteOrder", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_sapDeleteOrder", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 酒店餐券取票
     */
    public void takeHotelMealTicket(ResponseCallback callback, String orderId, String mealCode) {
        RequestParams params = DataApiNew.defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/takeTicket/hotelMealCodeTakeTicket";
        try {
            JSONObject obj = new JSONObject();
            // The mealCode argument is sent as serialNo, and orderId is sent as mobile.
            obj.put("serialNo", mealCode);  //流水号
            obj.put("mobile", orderId); //手机号
            params.setBodyEntity(new StringEntity(obj.toString(), "UTF-8"));
            LogUtils.log("hotelMealCodeTakeTicket", "参数 === " + obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("hotelMealCodeTakeTicket", "url = " + url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 检查升级（不带 token）
     */
    public void checkUpdate(ResponseCallback callback) {
        // Like getPopupActivity, these headers are set by hand, so the update check carries no
        // token.
        RequestParams params = new RequestParams();
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", "APP_ANDROID");
        String url = ServerConfig.apiBaseUrl + "storefront/app/sys/has_update";
        JSONObject jsonObject = new JSONObject();
        try {
            // The version string is fixed here and does not come from the package info, so it has
            // to be updated with each release for the server's answer to be right.
            jsonObject.put("currentVersion", "7.5.7");
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_checkUpdate", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_checkUpdate", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 获取景区餐厅商品详情
     */
    public void getScenicRestaurantProduct(String productCode, String consumptionDate, ResponseCallback callback) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/scenicRestaurant/queryProduct";

        JSONObject jsonObject = new JSONObject();
        try {
            // consumptionDate is sent as "date" in whatever format the caller gives it. This body
            // also has no explicit charset.
            jsonObject.put("date", consumptionDate);
            jsonObject.put("productCode", productCode);
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getScenicRestaurantProductDetail", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_getScenicRestaurantProductDetail", url + "参数===" + jsonObject.toString());

        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }
}
