/*
 * Wraps a storefront HTTP API for the app behind one class. Each public method builds a
 * RequestParams, usually from defaultParams, which sets the channelCode and deviceType headers
 * and, for a local user, a token. It then adds query parameters or a JSON string body, logs the
 * URL, and hands everything to the shared HttpUtils for an asynchronous send. Results come back
 * through a new ChimelongRequestCallbackImpl that adapts xUtils callbacks to the caller's
 * ResponseCallback. That adapter parses the body into ChimelongResponseEntity, opens the home
 * screen with a stop notice when the code is 90000, and on HTTP 401 clears
 * ChimelongApp.hasLocalUser and logs the user out. A few calls skip the token headers,
 * reportGdtAction posts to a URL kept in preferences, and uploadFile sends a multipart form to a
 * caller-given URL through its own adapter.
 */
package com.zenlator.changlong.network;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLCheckTicketNumberRequestEntity;
import com.zenlator.changlong.entity.ChimelongPlayRouteTypeEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.Product;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.order.CLChangeOrder;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import app.res.MiscIds;
import app.res.ServerConfig;
import callbacks.ResponseCallback;
import java.io.InputStream;
import java.security.KeyStore;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.entity.order.CLRefundOrderEntity;
import com.zenlator.changlong.entity.futurehotel.CLCalendarStockPriceReq;
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelProductReq;
import com.zenlator.changlong.entity.order.CLCreateOrderEntity;
import com.zenlator.changlong.utils.RsaUtils;
import com.zenlator.changlong.entity.LeaveMessageRequest;
import com.zenlator.changlong.entity.order.CLUpdateOrderParentReq;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import cn.jpush.android.api.JPushInterface;
import com.zenlator.changlong.entity.yearcard.YearCardSubmitParam;

import java.io.File;
import com.zenlator.changlong.entity.AccountLogRequest;
import com.zenlator.changlong.utils.DateUtils;
import java.util.ArrayList;
import java.util.HashMap;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.entity.CLItineraryHelperRequest;
import com.zenlator.changlong.entity.cart.CartStatusParam;
import com.zenlator.changlong.network.models.FloatStopIcon;
import com.zenlator.changlong.utils.LinkRouter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;




/**
 * Every request method returns as soon as the request is queued; the outcome reaches only the
 * ResponseCallback it was given. getHotelCompanyHome is the one method that returns the
 * HttpHandler of its request to the caller.
 */
public class DataApiNew {

    /**
     * One HttpUtils serves every method of an instance, so the timeouts, cache setting and socket
     * factory set in the constructor apply to every call. The field is public, so outside code can
     * reconfigure the client or send through it directly.
     */
    public HttpUtils httpUtils;
    /**
     * 35 * 1000 = 35000 ms. The same value is used as both the connect timeout and the socket read
     * timeout.
     */
    private final int timeoutMillis = 35 * 1000;
    /**
     * Configures the shared client once. A failure while loading the trust store does not stop
     * construction, so a DataApiNew can always be built.
     */
    public DataApiNew() {
        httpUtils = new HttpUtils();
        // An expiry of 0 ms means a cached GET result is stale at once, so repeated queries such
        // as order status or cart count reach the server again each time.
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.configTimeout(timeoutMillis);
        httpUtils.configSoTimeout(timeoutMillis);
        try {
            // BKS is the Bouncy Castle keystore format that Android can read. The store is opened
            // from the raw resource MiscIds.chimelong, and the resulting SSLSocketFactory accepts
            // only server chains anchored in that store.
            KeyStore trustStore = KeyStore.getInstance("BKS");
            InputStream trustStoreStream = ChimelongApp.appContext.getResources().openRawResource(MiscIds.chimelong);
            trustStore.load(trustStoreStream, "<keystore-password>".toCharArray());
            SSLSocketFactory factory = new SSLSocketFactory(trustStore);
            // With STRICT_HOSTNAME_VERIFIER the host name must match the certificate exactly; a
            // wildcard covers only one label.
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
        // Returns a new RequestParams on every call, so the query parameters or body one method
        // adds never leak into another request.
        return buildParams("APP_ANDROID");
    }

    /**
     * Sets the channelCode and deviceType headers on every request. The token header is added only
     * when ChimelongApp.hasLocalUser is true and a user can be found.
     */
    private static RequestParams buildParams(String deviceType) {
        // Header values are fixed text apart from the token. The methods that build RequestParams
        // by hand repeat channelCode ONLINE and deviceType APP_ANDROID literally, so any change
        // here has to be made there as well.
        RequestParams params = new RequestParams();
        // When hasLocalUser is false no user lookup happens at all, even if a user row is still
        // stored. ChimelongRequestCallbackImpl sets this flag to false after an HTTP 401.
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity user = ChimelongApp.currentUser;
            // Falls back to the first ChimelongUserEntity stored through DBUtilsHelper when the
            // in-memory currentUser is null, so a stored login still sends its token.
            if (null == user) user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            String token;
            if (null != user) {
                token = user.getToken();
                params.addHeader("token", token);
            } else {
                token = "";
            }
            // Logs only whether a token is present, masking its value as ***.
            LogUtils.log("RequestParams", "token===" + (token == null || token.isEmpty() ? "" : "***"));
        }
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", deviceType);
        return params;
    }


    /**
     * Copies the nine product fields shared by addCartItems, getCartPrice, addPointProductsToCart,
     * countPointProductPrice and the cash part of buyNow. Android's org.json put removes a key
     * when the value is null, so an unset object field such as showTimeCode is left out of the
     * item instead of being sent as null.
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

    /**
     * Adds the four point-payment fields. pointRate is turned into text by concatenating it with
     * "", so a rate of 2 is sent as "2", while payMoney, payPoint and inDiscountPrice keep the
     * types their getters return. buyNow uses it for items not paid only in cash, and
     * countPointProductPrice for every item.
     */
    private void putCartPointProductParams(JSONObject params, CartPointProductParam product) throws JSONException {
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
        // Only the promotion id is sent. Which cart the change applies to follows from the token
        // header added here.
        RequestParams params = defaultParams();

        String url = ServerConfig.apiBaseUrl + "storefront/cart/updateApplyPromotion";
        JSONObject jsonObject = new JSONObject();
        try {
            // A null promotionId removes the key, which leaves an empty {} body.
            jsonObject.put("applyPromotion", promotionId);
            // The one-argument StringEntity encodes with HttpClient's default charset, ISO-8859-1.
            // The methods that pass "UTF-8" as the second argument encode as UTF-8.
            params.setBodyEntity(new StringEntity(jsonObject.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_cartUpdatePromotionStatus", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_cartUpdatePromotionStatus", url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        // Asynchronous: the method returns at once, and the result reaches callback through the
        // wrapper's onSuccess or onFailure.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 获取我的页面 icon 列表
     */
    public void getMyIconList(ResponseCallback callback) {
        // A GET with no parameters of its own. The only per-user input is the token header that
        // defaultParams adds when a local user exists.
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
        // Both values go as query parameters. The log line rebuilds the query string by
        // concatenation, so it shows the raw values, not how they are encoded on the wire.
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
        // Builds RequestParams directly instead of calling defaultParams, so no token header is
        // sent even for a logged-in user. The two header literals below must stay in line with
        // buildParams.
        RequestParams params = new RequestParams();
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", "APP_ANDROID");
        String url = ServerConfig.apiBaseUrl + "storefront/popupActivity/getOne";
        try {
            // The try only guards these two calls. firstLoginFlag carries the boolean as the text
            // "true" or "false".
            params.addQueryStringParameter("popupType", popupType);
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
        // A GET with only the default headers and no parameters.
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
        // Same request shape as getMyIconList, aimed at the order-page icon list.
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
            // The JSON keys differ from the parameter names: mall is sent as region and
            // restaurantCode as restaurantType. A null value drops its key.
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
            // The raw List is cast to List<Product> element by element. An element of another type
            // throws ClassCastException inside the try, which is caught and logged, and the POST
            // then goes without a body. Each Product contributes only productCode and productType.
            for (Product product : (List<Product>) proList) {
                JSONObject jProduct = new JSONObject();
                jProduct.put("productCode", product.getProductCode());
                jProduct.put("productType", product.getProductType());
                jproducts.put(jProduct);
            }
            // The body has the form {"products":[{"productCode":...,"productType":...}, ...]}. An
            // empty list still sends "products":[].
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
            // fastjson serialises the whole CLChangeOrder, so the body's keys follow that class's
            // getters. The order is serialised a second time for the log line below.
            params.setBodyEntity(new StringEntity(JSON.toJSONString(order), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_changeOrder", "参数异常===" + JSON.toJSONString(order));
        }
        LogUtils.log("cl_changeOrder", url + "参数===" + JSON.toJSONString(order));
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * The order code goes as a query parameter of a GET. Because the constructor set the cache
     * expiry to 0, each call is answered by the server rather than from a cached copy.
     */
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
            // typeId is sent under the key pageNumber and inDate under date, so the JSON names
            // differ from the Java names.
            jsonObject.put("date", inDate);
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
     * 注册：手机号、短信验证码、密码；成功时返回用户（含 token）
     */
    public void register(ResponseCallback callback, String mobile, String checkCode, String password) {
        // Uses defaultParams, so a token header is still attached if a local user is present when
        // registering.
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/customer/register";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("checkCode", checkCode);
            jsonObject.put("password", password);
            // Encoded as UTF-8, so any non-Latin text in the three fields keeps its bytes.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_register", "参数异常");
        }
        // 密码不写入日志
        LogUtils.log("cl_register", url + "参数===mobile=" + mobile);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 权益商品列表：从 start 起取 size 条
     */
    public void getEquityProductList(ResponseCallback callback, String start, String size) {
        RequestParams params = defaultParams();
        // start and size are already strings and go into the query unchanged. A caller paging by
        // 20 would pass "0", then "20", and so on.
        params.addQueryStringParameter("start", start);
        params.addQueryStringParameter("size", size);
        String url = ServerConfig.apiBaseUrl + "storefront/product/equity/productList";
        LogUtils.log("cl_equityProductList", url + "?start=" + start + "&size=" + size);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 商品详情
     */
    public void getGoodsDetail(ResponseCallback callback, String goodsId) {
        RequestParams params = defaultParams();
        // The key goods_id is in snake_case, like the other goods, checkout and address endpoints
        // in this section. Most other endpoints here use camelCase.
        params.addQueryStringParameter("goods_id", goodsId);
        String url = ServerConfig.apiBaseUrl + "storefront/goods/detail";
        LogUtils.log("cl_goodsDetail", url + "?goods_id=" + goodsId);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 商品订单确认：各类清单（JSON 文本）换回预订须知、商品取货方式与默认收货地址
     */
    public void confirmGoodsOrder(ResponseCallback callback, String userId, String hotelData, String scenicData, String goodsData) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/checkout/goodsOrderConfirm";
        JSONObject jsonObject = new JSONObject();
        try {
            // The three lists arrive as JSON text and are put as string values, not nested
            // objects: a hotelData of [{"id":1}] becomes "hotel_data":"[{\"id\":1}]" with escaped
            // quotes. The server must parse each field a second time.
            jsonObject.put("user_id", userId);
            jsonObject.put("hotel_data", hotelData);
            jsonObject.put("scenic_data", scenicData);
            jsonObject.put("goods_data", goodsData);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_goodsOrderConfirm", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_goodsOrderConfirm", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 提交商品订单：联系人、各类清单、收货地址与年卡（JSON 文本，无则为空串）
     */
    public void createGoodsOrder(ResponseCallback callback, String userId, String contactJson, String hotelData,
                                 String scenicData, String goodsData, String addressJson, String yearCardJson) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/checkout/goodsOrderCreate";
        JSONObject jsonObject = new JSONObject();
        try {
            // Embeds the JSON text parts as strings, as confirmGoodsOrder does. Per the method
            // note, a missing part is passed as "", which stays in the body as an empty string,
            // whereas null would remove the key.
            jsonObject.put("user_id", userId);
            jsonObject.put("contact", contactJson);
            jsonObject.put("hotel_data", hotelData);
            jsonObject.put("scenic_data", scenicData);
            jsonObject.put("goods_data", goodsData);
            jsonObject.put("address", addressJson);
            jsonObject.put("year_card", yearCardJson);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_goodsOrderCreate", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_goodsOrderCreate", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 订单的支付方式
     */
    public void getOrderPayWays(ResponseCallback callback, String orderId) {
        RequestParams params = defaultParams();
        // order_id goes as a query parameter. The answer lists the payment ways that
        // createPayOrder can then be called with.
        params.addQueryStringParameter("order_id", orderId);
        String url = ServerConfig.apiBaseUrl + "storefront/pay/orderPayWays";
        LogUtils.log("cl_orderPayWays", url + "?order_id=" + orderId);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 订单以所选支付方式发起支付，返回该方式的支付参数
     */
    public void createPayOrder(ResponseCallback callback, String orderId, String payWay) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/pay/createPayOrder";
        JSONObject jsonObject = new JSONObject();
        try {
            // The payWay chosen from getOrderPayWays goes with the order id. Both are strings and
            // are sent unchanged.
            jsonObject.put("order_id", orderId);
            jsonObject.put("pay_way", payWay);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_createPayOrder", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_createPayOrder", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 收货地址列表；goodsData（商品id-数量）用于计算各地址的运费
     */
    public void getAddressList(ResponseCallback callback, String goodsData) {
        RequestParams params = defaultParams();
        // goodsData travels in the query string of a GET even though it lists goods and
        // quantities. The server uses it to price delivery for each address in the list.
        params.addQueryStringParameter("goods_data", goodsData);
        String url = ServerConfig.apiBaseUrl + "storefront/customer/address/list";
        LogUtils.log("cl_addressList", url + "?goods_data=" + goodsData);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 新增（addressId 为空）或修改收货地址
     */
    public void saveAddress(ResponseCallback callback, String addressId, int provinceId, int cityId, String address,
                            String name, String mobile, int isDefault, String goodsData) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/customer/address/save";
        JSONObject jsonObject = new JSONObject();
        try {
            // Per the method note, an empty addressId means create. With null the id key is
            // dropped from the body entirely; with "" it is sent as an empty string. The four int
            // fields are always present; isDefault is sent as the number the caller passes.
            jsonObject.put("id", addressId);
            jsonObject.put("province_id", provinceId);
            jsonObject.put("city_id", cityId);
            jsonObject.put("address", address);
            jsonObject.put("name", name);
            jsonObject.put("mobile", mobile);
            jsonObject.put("is_default", isDefault);
            jsonObject.put("goods_data", goodsData);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_saveAddress", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_saveAddress", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(ResponseCallback callback, String addressId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/customer/address/delete";
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the address id is sent. A null id leaves the body as {}.
            jsonObject.put("id", addressId);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_deleteAddress", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_deleteAddress", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 设为默认收货地址
     */
    public void setDefaultAddress(ResponseCallback callback, String addressId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/customer/address/setDefault";
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as deleteAddress, sent to the setDefault endpoint.
            jsonObject.put("id", addressId);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_setDefaultAddress", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_setDefaultAddress", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
    }

    /**
     * 省市列表：各省及其城市
     */
    public void getRegionList(ResponseCallback callback) {
        // A GET with no parameters; the response nests each province with its cities.
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/region/list";
        LogUtils.log("cl_regionList", url);
        ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
    }

    /**
     * 快捷登录 获取图片验证码
     */
    public void getQuickLoginImgCheckCode(ResponseCallback callback, String countryCode, String mobile) {
        RequestParams params = defaultParams();
        // The body holds countryCode and mobile, UTF-8 encoded. The URL is assembled after the
        // body, which is harmless because nothing is sent before httpUtils.send.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobile", mobile);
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
        // The callback parameter is named getCode but is the response callback. validCode is sent
        // under the key checkCode.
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
        // A GET with only the default headers and no parameters.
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
        // Filters sit in a nested queryObject: pageNumber 1, pageSize 10 and orderStatus "PAID"
        // give {"pageNumber":1,"pageSize":10,"queryObject":{"orderStatus":"PAID", ...}}. A null
        // orderId or orderStatus drops that key from the nested object only.
        try {
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
            JSONObject queryParams = new JSONObject();
            queryParams.put("orderStatus", orderStatus);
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
            // Each identifier is added only when StringUtils.isNotEmpty holds, so a device that
            // knows only the oaid sends one key. The oaid goes under the key qaidCaa. If all four
            // are empty, the body is {}.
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
            // Both values are sent as strings. The log tag is shared with the show-time methods.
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
            // branchCode is sent as categoryCode, and the dates go unchanged as checkInTime and
            // checkOutTime, without the length-based reformatting that queryHotelProductDetail
            // applies.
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

        // imagePosition is fixed to LIST, so the configs come with their list-position images.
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
        // yearCardId is concatenated into the URL as it is, so a null id becomes the text "null".
        // The request is a POST with headers only and no body.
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
            // JsonUtils.toJson serialises the entity as the body. The log lines print
            // entity.toString() instead of that JSON.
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
        // The v2 endpoint is reached by replacing /v1/ with /v2/ in the base URL; a base URL
        // without /v1/ is left unchanged.
        String url = (ServerConfig.apiBaseUrl).replace("/v1/", "/v2/") + "miniProgram/scenicFacilities/scenicsV2";

        ChimelongApp.preferences.getInt("server_env_type_key", 3);

        // The sign is StringUtils.md5 of the text "appId" + appId + "timestamp" + timestamp +
        // "key" followed by a fixed secret, in that order. The same timestamp and appId are sent
        // as query parameters so the server can rebuild the sign, so all three must come from this
        // one timestamp value.
        long timestamp = System.currentTimeMillis();
        String appId = ChimelongApp.preferences.getString("customer_wxmini_sale_app_id", "");
        params.addQueryStringParameter("sign", StringUtils.md5(new StringBuilder().append("appId").append(appId).append("timestamp").append(timestamp).append("key<sign-secret>").toString()));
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
            // Only orderCode is sent. deleteOrder posts the same body shape to order/deleteOrder.
            jsonObject.put("orderCode", orderCode);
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
            // The JSON keys do not follow the parameter names: mealCode becomes serialNo, and the
            // argument named orderId fills the mobile field.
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
        // Built by hand, so the update check sends no token header.
        RequestParams params = new RequestParams();
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", "APP_ANDROID");
        String url = ServerConfig.apiBaseUrl + "storefront/app/sys/has_update";
        JSONObject jsonObject = new JSONObject();
        try {
            // currentVersion is a string literal in the code, not read from the installed package.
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
            // consumptionDate goes as date; both values are one-argument StringEntity text.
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



    /**
     * 提交售后信息
     *
     * @param orderCode        String 主订单号
     * @param subOrderCode     String 子订单号
     * @param action           int 退货类型
     * @param cancelReasonCode String 取消理由
     * @param remark           String 备注
     * @param entry            CLRefundOrderEntity 退货计划行信息
     */
    public void refundOrder(final ResponseCallback response, String orderCode, String subOrderCode, int action, String cancelReasonCode, String remark, CLRefundOrderEntity entry) {
        // The full URL is held in a variable named typeName.
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/order/refundOrder";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("subOrderCode", subOrderCode);
            jsonObject.put("action", action);
            jsonObject.put("cancelReasonCode", cancelReasonCode);
            jsonObject.put("remark", remark);
            // entry is optional: with null the body has no entry key. travellers and exchangeCodes
            // are turned into arrays only when non-null, and the exchange codes are sent under the
            // key hpSerialNos.
            if (entry != null) {
                JSONObject entryJsonObject = new JSONObject();
                entryJsonObject.put("entryNumber", entry.getEntryNumber());
                entryJsonObject.put("productCode", entry.getProductCode());
                entryJsonObject.put("cancelNumber", entry.getCancelNumber());
                if (entry.getTravellers() != null) {
                    JSONArray travellersArray = new JSONArray();
                    // Each traveller is an int, so the travellers array holds numbers rather than
                    // strings.
                    for (int traveller : entry.getTravellers()) {
                        travellersArray.put(traveller);
                    }
                    entryJsonObject.put("travellers", travellersArray);
                }
                if (entry.getExchangeCodes() != null) {
                    JSONArray exchangeCodesArray = new JSONArray();
                    for (String exchangeCode : entry.getExchangeCodes()) {
                        exchangeCodesArray.put(exchangeCode);
                    }
                    entryJsonObject.put("hpSerialNos", exchangeCodesArray);
                }
                jsonObject.put("entry", entryJsonObject);
            }

            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("cl_sapRefundDetail", typeName + "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_sapRefundDetail", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 取消时间改签
     *
     */
    public void cancelHotelPeriodExchange(String orderCode, final ResponseCallback response) {
        RequestParams params = defaultParams();
        try {
            // The try guards only the query parameter; the GET carries no body.
            params.addQueryStringParameter("orderCode", orderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ServerConfig.apiBaseUrl
                + "storefront/order/hotelPeriodExchangOrderCancel";
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        LogUtils.log("hotelPeriodExchangOrderCancel", "url = "
                + url + " ==== orderCode = " + orderCode);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);
    }

    /**
     * 领券活动判断用户
     * @param response callback
     * @param campId    String 活动编码
     */
    public void checkUserInCamp(final ResponseCallback response, String campId) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/mktCampAct/checkUserInCamp";

        JSONObject jsonObject = new JSONObject();
        try {
            // campId is the only field, sent as a one-argument StringEntity.
            jsonObject.put("campId", campId);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);

        } catch (Exception e) {
            LogUtils.log("cl_checkUserInCamp", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_checkUserInCamp", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 获取项目场次
     * @param response callback
     * @param parkCode    String 园区编码
     * @param startDate    String 开始时间（格式yyyy-MM-dd）
     * @param endDate    String 结束时间（格式yyyy-MM-dd）
     */
    public void getScenicShowTimes(final ResponseCallback response, String parkCode, String startDate, String endDate) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/product/scenic/getShowTimes";

        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as getOrderShowTimes, but sent to the product/scenic endpoint instead of
            // the order endpoint.
            jsonObject.put("parkCode", parkCode);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("cl_getShowTimes", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_getShowTimes", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 填写实名信息
     */
    public void saveNameGender(final ResponseCallback response, CLModifyCustomerEntity entity) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/customerDetail/saveNameGender";
        JSONObject jsonObject = new JSONObject();
        try {
            // Takes five fields from the entity. Any getter that returns null removes its key, so
            // only the fields that were set reach the server.
            jsonObject.put("name", entity.getName());
            jsonObject.put("gender", entity.getGender());
            jsonObject.put("idCard", entity.getIdCard());
            jsonObject.put("idCardType", entity.getIdCardType());
            jsonObject.put("birthday", entity.getBirthday());

            StringEntity stringEntity = new StringEntity(jsonObject.toString(),"UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            LogUtils.log("cl_saveNameGender", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_saveNameGender", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 获取酒店票券信息
     *
     */
    public void getHotelTicketInfo(final ResponseCallback response, String subOrderCode) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/hotelBundleFace/info";
        // subOrderCode goes as a query parameter of a GET.
        params.addQueryStringParameter("subOrderCode", subOrderCode);
        LogUtils.log("hotelTicketInfo", "url = "
                + url + "  参数=== subOrderCode= " + subOrderCode);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);
    }

    /**
     * 批量获取价格
     * @param response callback
     * @param busiCode    String 品牌/项目编码
     * @param type    String 类型
     */
    public void getMultiMinimumPrice(final ResponseCallback response, String busiCode, String type) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/branchProductRelation/multiMinimumPrice";

        // queryMultiMinimumPrice sends the same two parameters to the hotelproductrelation
        // endpoint instead of branchProductRelation.
        params.addQueryStringParameter("busiCode", busiCode);
        params.addQueryStringParameter("type", type);
        LogUtils.log("cl_scenicbaseList", typeName + "   busiCode = " + busiCode + "   type = " + type);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, typeName, params, callback);
    }

    /**
     * 获取分享参数
     *
     */
    public void getSharePack(final ResponseCallback response) {
        // A GET with only the default headers.
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/customer/share/getSharePack";
        LogUtils.log("cl_getSharePack", "url = " + url );
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);
    }

    /**
     * 保存实名认证信息
     *
     */
    public void saveNameGenderIdCard(final ResponseCallback response, String name, String idCardType, String idCard,
                                     String mobile, String password, String checkPassword, String gender, String birthday,
                                     String userId) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/customerDetail/saveNameGenderIdCard";
        JSONObject jsonObject = new JSONObject();
        try {
            // Nine fields, all strings. userId goes in the body, in addition to any token header.
            jsonObject.put("name", name);
            jsonObject.put("idCard", idCard);
            jsonObject.put("idCardType", idCardType);
            jsonObject.put("birthday", birthday);
            jsonObject.put("password", password);
            jsonObject.put("checkPassword", checkPassword);
            jsonObject.put("gender", gender);
            jsonObject.put("mobile", mobile);
            jsonObject.put("userId", userId);

            // The body text is fixed here, before the password keys are removed further down.
            // Moving the removals above this line would strip the passwords from the request as
            // well as from the log.
            StringEntity stringEntity = new StringEntity(jsonObject.toString(),"UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            // 密码不写入日志
            jsonObject.remove("password");
            jsonObject.remove("checkPassword");
            LogUtils.log("cl_saveNameGenderIdCard", "参数异常===" + jsonObject.toString());
        }
        // 请求体已生成，日志中去掉密码
        jsonObject.remove("password");
        jsonObject.remove("checkPassword");
        LogUtils.log("cl_saveNameGenderIdCard", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 判断是否可以查订单--祭日不能查订单
     *
     */
    public void checkMournJudgment(final ResponseCallback response) {
        // Built by hand, so no token is sent. The POST carries headers only and no body.
        RequestParams params = new RequestParams();
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", "APP_ANDROID");
        String url = ServerConfig.apiBaseUrl
                + "storefront/mourn/judgment";
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        LogUtils.log("judgment", "url = " + url);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 获取马戏场次
     * @param scenicCode String 项目编码
     * @param date       String 日期（yyyy-MM-dd格式）
     */
    public void getCircusShowTimeConfig(String scenicCode, String date, final ResponseCallback response) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/circusShowTimeConfig/detail";

        JSONObject jsonObject = new JSONObject();
        try {
            // scenicCode and date make up the whole body.
            jsonObject.put("scenicCode", scenicCode);
            jsonObject.put("date", date);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("cl_circusShowTimeConfig", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_circusShowTimeConfig", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 获取马戏场次----指定品牌--选择场次
     *
     */
    public void getShowTime(final ResponseCallback response, String parkCode) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/getShowTime";
        // parkCode goes as a query parameter of a GET.
        params.addQueryStringParameter("parkCode", parkCode);
        LogUtils.log("cl_getShowTime", url + "   parkCode = " +parkCode);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);
    }

    /**
     * 保存头像
     */
    public void saveProfilePicture(final ResponseCallback response, String profilePicture) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/customerDetail/saveProfilePicture";
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the picture reference string is sent, with no file data. The log tag is shared
            // with another feature.
            jsonObject.put("profilePicture", profilePicture);
            StringEntity stringEntity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            LogUtils.log("cl_personalRefundList", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_personalRefundList", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 领取优惠券
     * @param couponCode String 优惠券code
     */
    public void obtainCoupon(final ResponseCallback response, String couponCode) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/customerCoupon/obtainCoupon";

        JSONObject jsonObject = new JSONObject();
        try {
            // couponCode is the only field. Whether the coupon can be claimed is decided from the
            // response.
            jsonObject.put("couponCode", couponCode);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);

        } catch (Exception e) {
            LogUtils.log("obtainCoupon", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("obtainCoupon", "url = "
                + typeName + "  参数： " + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 根据国家和省ID查询城市列表
     */
    public void getCityByCountryCode(final ResponseCallback response, final String countryCode, final String provinceCode) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/country/cityGetByCountryCode";
        JSONObject jsonObject = new JSONObject();
        try {
            // countryCode and provinceCode are sent in a JSON body. The log prints the org.json
            // object through fastjson's JSON.toJSONString instead of toString.
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("provinceCode", provinceCode);

            StringEntity stringEntity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            LogUtils.log("cl_cityGetByCountryCode", "参数异常===" + JSON.toJSONString(jsonObject));
        }
        LogUtils.log("cl_cityGetByCountryCode", typeName + "参数===" + JSON.toJSONString(jsonObject));
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 获取项目场次
     * @param response callback
     * @param parkCode    String 园区编码
     * @param startDate    String 开始时间（格式yyyy-MM-dd）
     * @param endDate    String 结束时间（格式yyyy-MM-dd）
     */
    public void getOrderShowTimes(final ResponseCallback response, String parkCode, String startDate, String endDate) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/order/getShowTimes";

        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as getScenicShowTimes, sent to order/getShowTimes.
            jsonObject.put("parkCode", parkCode);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("cl_getShowTimes", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("cl_getShowTimes", typeName + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 保存分享人信息
     *
     */
    public void saveShare(final ResponseCallback response, String shareUserIdCard, String shareUserName) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/customer/share/saveShare";
        LogUtils.log("cl_saveShare", "url==" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("idCard", shareUserIdCard);
            // idCardType is the fixed literal "01"; updateShare sends the same literal.
            jsonObject.put("idCardType", "01");
            jsonObject.put("name", shareUserName);
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            LogUtils.log("cl_saveShare", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_saveShare", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


    /**
     * 在线激活
     *
     */
    public void activateOnline(final ResponseCallback response, String certificateId, String featureInfo, String imageURL,
                            List subOrderCodes) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/hotelBundleFace/onlineActive";
        try {
            //Post参数
            JSONObject params1 = new JSONObject();
            // certificateId, featureInfo and imageURL go in as they are. A null value drops its
            // key.
            params1.put("certificateId", certificateId);
            params1.put("featureInfo", featureInfo);
            params1.put("imageURL", imageURL);
            JSONArray subOrderCodesArray = new JSONArray();
            // The raw List is cast to List<String> per element. A non-string element throws
            // ClassCastException and a null list throws NullPointerException; both are caught, and
            // the POST then goes without a body.
            for (String subOrderCode : (List<String>) subOrderCodes) {
                subOrderCodesArray.put(subOrderCode);
            }
            params1.put("subOrderCodes", subOrderCodesArray);
            StringEntity stringEntity = null;

            stringEntity = new StringEntity(params1.toString(), "UTF-8");
            params.setBodyEntity(stringEntity);

            LogUtils.log("onlineActive", "参数 === " + params1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("onlineActive", "url === " + url);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 完成积分任务接口
     *
     */
    public void completePointTask(String actCode, String shareBoostActCode, String wxSubscribeCode, ResponseCallback response) {
        RequestParams params = defaultParams();
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/customer/task/pointTask";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actCode", actCode);
            // The two optional codes are added only when non-empty, while actCode is always put,
            // which removes the key only if it is null.
            if (StringUtils.isNotEmpty(shareBoostActCode)) jsonObject.put("shareBoostActCode", shareBoostActCode);
            if (StringUtils.isNotEmpty(wxSubscribeCode)) jsonObject.put("wxSubscribeCode", wxSubscribeCode);
            StringEntity rentity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(rentity);
        } catch (Exception e) {
            LogUtils.log("cl_completePointTask", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_completePointTask", typeName + "   参数 = " + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, typeName, params, callback);
    }

    /**
     * 获取未支付的改期订单
     *
     */
    public void getUnpaidChangeDateOrder(final ResponseCallback response, String orderId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/order/getUnpaidChangeDateOrder";

        JSONObject jsonObject = new JSONObject();
        try {
            // orderId is the only field.
            jsonObject.put("orderId", orderId);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("cl_getUnpaidChangeDateOrder", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("cl_getUnpaidChangeDateOrder", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 积分商城-景点详情
     * @param response
     * @param scenicCode
     */
    public void getScenicPointDetail(final ResponseCallback response, String scenicCode) {
        RequestParams params = defaultParams();
        // mallType is fixed to POINT_MALL. queryScenicDetail calls the same endpoint without
        // mallType.
        params.addQueryStringParameter("scenicCode", scenicCode);
        params.addQueryStringParameter("mallType", "POINT_MALL");
        String typeName = ServerConfig.apiBaseUrl + "storefront/scenicbase/detail";
        LogUtils.log("cl_scenicIntegral", typeName + "参数===scenicCode: " + scenicCode);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, typeName, params, callback);
    }

    /**
     * 获取订单发票标准链接
     * @param response
     * @param orderIds    订单号
     */
    public void getOrderInvoiceLinkJd(final ResponseCallback response, String orderIds) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/order/invoiceLinkJD";
        // orderIds goes as a query parameter. queryInvoiceLink concatenates the same value into
        // the URL of a different endpoint.
        params.addQueryStringParameter("orderIds", orderIds);
        LogUtils.log("orderInvoiceLinkJD", "url = "
                + url + "  参数=== orderIds= " + orderIds);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);
    }

    /**
     * 确认订单
     */
    public void confirmOrder(int applyPromotion, int applyCoupon, String orderType, List coupons, int isPromotionLY,
                             final ResponseCallback response) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/checkout/confirmOrder";
        JSONObject jsonObject = new JSONObject();
        // The two ints and orderType are always sent. coupons.size() is called without a null
        // check, so a null list throws NullPointerException in the try and the POST goes without a
        // body. An empty list leaves the coupons key out.
        try {
            jsonObject.put("applyPromotion", applyPromotion);
            jsonObject.put("applyCoupon", applyCoupon);
            jsonObject.put("orderType", orderType);
            if (coupons.size() > 0) {
                JSONArray couponsJsonObject = new JSONArray();
                for (String coupon : (List<String>) coupons) {
                    couponsJsonObject.put(coupon);
                }
                jsonObject.put("coupons", couponsJsonObject);
            }

            // isPromotionLY is sent as the int passed, after the coupons.
            jsonObject.put("isPromotionLY", isPromotionLY);

            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("confirmOrder", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("confirmOrder", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 获取酒店列表
     * @param response callback
     * @param region    String 区域
     */
    public void getHotelList(final ResponseCallback response, String region) {
        RequestParams params = defaultParams();
        // Only region is sent. queryHotelBaseList calls the same endpoint and adds imageType and
        // topHotelCode.
        params.addQueryStringParameter("region", region);
        String typeName = ServerConfig.apiBaseUrl
                + "storefront/hotelbase/list";
        LogUtils.log("hotelChannel", typeName + " region = " + region);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.GET, typeName, params, callback);
    }

    /**
     * 积分商城查询
     * @param scenicCode 场馆编码
     * @param productCode 商品编码
     * @param date 日期
     */
    public void queryPointProduct(String scenicCode, String productCode, String date, final ResponseCallback response) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/product/scenic/point/queryProduct";

        JSONObject jsonObject = new JSONObject();
        try {
            // isNormalMall is fixed to false, which selects the point-mall variant of the scenic
            // product query.
            jsonObject.put("isNormalMall", false);
            jsonObject.put("date", date);
            jsonObject.put("productCode", productCode);
            jsonObject.put("scenicCode", scenicCode);
            StringEntity entity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("restaurantAggregateList", "参数异常===" + jsonObject.toString());
        }

        LogUtils.log("restaurantAggregateList", url + "参数===" + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 优惠券列表
     * @param response callback
     * @param pageNumber    int 第几页
     * @param pageSize    int 页面大小
     * @param couponStatus    String 优惠券状态
     */
    public void queryCustomerCoupons(final ResponseCallback response, int pageNumber, int pageSize, String couponStatus) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl
                + "storefront/customerCoupon/queryCustomerCoupon";
        JSONObject jsonObject = new JSONObject();
        try {
            // couponStatus sits in a nested queryObject next to the paging numbers.
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
            JSONObject objectJsonObject = new JSONObject();
            objectJsonObject.put("couponStatus", couponStatus);
            jsonObject.put("queryObject", objectJsonObject);

            StringEntity stringEntity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            LogUtils.log("queryCustomerCoupon", "参数异常===" + jsonObject.toString());
        }
        LogUtils.log("queryCustomerCoupon", "url = "
                + url + "  参数： " + jsonObject.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(response);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }




	/**
	 * Sends one product's point-split inputs to cart/countPoint. clLeastCashType is fixed to FIX,
	 * and the least-cash amount comes from leastCashValue.
	 */
	public void countPoint(final ResponseCallback callback,CartPointProductParam param) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/cart/countPoint";
		JSONObject object = new JSONObject();
		try {
			object.put("pointRate",param.getPointRate());
			object.put("financeRate", param.getFinanceRate());
			object.put("payMoney", param.getPayMoney());
			object.put("payPoint", param.getPayPoint());
			object.put("number", param.getNumber());
			object.put("price", param.getPrice());
			// getInDiscountPrice is sent as discountPrice here, whereas putCartPointProductParams
			// and updateCartProductNumber use the key inDiscountPrice.
			object.put("discountPrice", param.getInDiscountPrice());
			object.put("showTimeCode", param.getShowTimeCode());
			object.put("clLeastCashType", "FIX");
			object.put("leastCashValue", param.getLeastCashValue());
			params.setBodyEntity(new StringEntity(object.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_countPoint", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_countPoint",requestUrl + "参数===" + object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
	
	/**
	 * Same endpoint as getHotelList, with imageType fixed to Album and topHotelCode added.
	 */
	public void queryHotelBaseList(final ResponseCallback callback, String region, String topHotelCode) {
		RequestParams params = defaultParams();
		params.addQueryStringParameter("region", region);
		params.addQueryStringParameter("imageType", "Album");
		params.addQueryStringParameter("topHotelCode", topHotelCode);
		String requestURl = ServerConfig.apiBaseUrl + "storefront/hotelbase/list";
		LogUtils.log("cl_hotelChannelRecommend",requestURl);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestURl, params, ccb);
	}
	
	public void queryScenicProduct(final ResponseCallback callback, String date, String productCode,String scenicCodes,boolean isNormalMall) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/product/scenic/queryProduct";
		JSONObject jb2 = new JSONObject();
		try {
			jb2.put("date", date);
			jb2.put("productCode", productCode);
			jb2.put("isNormalMall", isNormalMall);
			// Only the first of a comma list is sent: "A01,A02" gives scenicCode "A01", while
			// ",A02" gives "" because split keeps the leading empty element. A blank value leaves
			// scenicCode out of the body.
			if(StringUtils.isNotBlank(scenicCodes)){
				if(scenicCodes.contains(",")){
					String[] split = scenicCodes.split(",");
					jb2.put("scenicCode", split[0]);
				}else{
					jb2.put("scenicCode", scenicCodes);
				}
			}
			
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_scenicbaseList", "参数异常===" + jb2.toString());
		}
		
		LogUtils.log("cl_scenicQueryProduct",requestURl + "参数===" + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	/*
	 * 查询用户领取优惠券总数
	 */
	public void queryCustomerCouponCount(final ResponseCallback callback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/customerCoupon/queryCustomerCouponCount";
		LogUtils.log("queryCustomerCouponCount", "url = "+requestUrl);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}
	
	
	
	
	/**
	 * A GET with no parameters; returns every country.
	 */
	public void queryCountryList(final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/country/countryGetAll";
		LogUtils.log("cl_countryGetAll",requestUrl );
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}
	
	public void queryHotelDetail(final ResponseCallback callback, String hotelCode,String mallType) {
		RequestParams params = defaultParams();
		params.addQueryStringParameter("hotelCode", hotelCode);
		// mallType is skipped only when null, so an empty string is still sent as an empty value.
		if(mallType != null){
			params.addQueryStringParameter("mallType", mallType);
		}
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/hotelbase/detail";
		LogUtils.log("cl_hotelHomePage", requestUrl+"===参数=hotelCode: "+hotelCode+"///mallType: "+mallType);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}



	public void queryScenicRestaurantInfo(String restaurantCode,String mallType,final ResponseCallback callback) {
		RequestParams params = defaultParams();
		// Both values go as query parameters. The hotel restaurant counterpart is
		// getRestaurantDetail.
		params.addQueryStringParameter("restaurantCode",restaurantCode);
		params.addQueryStringParameter("mallType", mallType);
		
		String requestURl = ServerConfig.apiBaseUrl + "storefront/scenicRestaurant/info";
		LogUtils.log("cl_scenicRestaurantDetails", requestURl+"?restaurantCode="+restaurantCode+"&mallType="+mallType);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestURl, params, ccb);
	}
	
	/**
	 * 查询用户拥有的优惠券
	 * @param callback
	 * @param pageNumber
	 * @param pageSize
	 */
	public void queryCustomerObtainCoupon(final ResponseCallback callback, int pageNumber,int pageSize){
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/customerCoupon/queryCustomerObtainCoupon";
		JSONObject object = new JSONObject();
		// Only the paging numbers are sent. queryCustomerCoupons adds a couponStatus filter.
		try{
			object.put("pageNumber", pageNumber);
			object.put("pageSize", pageSize);
			params.setBodyEntity(new StringEntity(object.toString()));
		}catch (Exception e) {
			LogUtils.log("queryCustomerObtainCoupon", "参数异常===" + object.toString());
		}
		LogUtils.log("queryCustomerObtainCoupon", "url = "+requestUrl + "  参数： "+object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	};
	
	public void queryMultiMinimumPrice(final ResponseCallback callback, String busiCode,String type) {
		RequestParams params = defaultParams();
		// type and busiCode go as query parameters to the hotelproductrelation endpoint.
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("busiCode", busiCode);
		String requestURl = ServerConfig.apiBaseUrl + "storefront/hotelproductrelation/multiMinimumPrice";
		LogUtils.log("cl_hotelProductMiniPriceList",requestURl+"?busiCode="+busiCode+"&type="+type);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestURl, params, ccb);
	}
	
	public void queryScenicRestaurantMealProducts(final ResponseCallback callback, String scenicRestaurantCode, String date,boolean isNormalMall) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/scenicRestaurant/mealProducts";
		JSONObject jb2 = new JSONObject();
		try {
			// All three fields are always present, the boolean as a JSON true or false.
			jb2.put("isNormalMall", isNormalMall);
			jb2.put("date", date);
			jb2.put("scenicRestaurantCode", scenicRestaurantCode);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_scenicRestaurantMealProducts", "参数异常===" + jb2.toString());
		}
		
		LogUtils.log("cl_scenicRestaurantMealProducts",requestURl + "参数===" + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	public void queryHotelRestaurantCalendarPrice(final ResponseCallback callback, String hotelRestaurantCode, String productCode,boolean isNormalMall) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/hotelRestaurant/queryCalendarPrice";
		JSONObject object = new JSONObject();
		try {
			// Same body shape as queryScenicRestaurantCalendarPrice, but the key here is
			// hotelRestaurantCode. Encoded as UTF-8.
			object.put("hotelRestaurantCode", hotelRestaurantCode);
			object.put("productCode", productCode);
			object.put("isNormalMall", isNormalMall);
			params.setBodyEntity(new StringEntity(object.toString(),"UTF-8"));
		} catch (Exception ex) {
			LogUtils.log("queryHotelRestaurantCalendarPriceList", "参数异常===" + object.toString());
		}
		LogUtils.log("queryHotelRestaurantCalendarPriceList", requestUrl+"参数===" + object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
	

	public void queryHotelRestaurantMealProducts(final ResponseCallback callback, String hotelRestaurantCode, String date,boolean isNormalMall) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/hotelRestaurant/mealProducts";
		JSONObject jb2 = new JSONObject();
		try {
			// The hotel counterpart of queryScenicRestaurantMealProducts; only the code key
			// differs.
			jb2.put("isNormalMall", isNormalMall);
			jb2.put("date", date);
			jb2.put("hotelRestaurantCode", hotelRestaurantCode);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_hotelRestaurantMealProducts", "参数异常===" + jb2.toString());
		}
		
		LogUtils.log("cl_hotelRestaurantMealProducts",requestURl + "参数===" + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	public void queryScenicRestaurantIntegralProduct(String productCode,String date,final ResponseCallback callback){
		RequestParams params = defaultParams();
		JSONObject jb2 = new JSONObject();
		// The URL is built after the body; order does not matter because nothing is sent before
		// httpUtils.send.
		try{
			jb2.put("date", date);
			jb2.put("productCode", productCode);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		}catch (Exception ex) {
			LogUtils.log("cl_scenicRestaurantIntegral", "参数异常===" + jb2.toString());
		}
		
		String requestURl = ServerConfig.apiBaseUrl + "storefront/product/scenicRestaurant/point/queryProduct";
		LogUtils.log("cl_scenicRestaurantIntegral",requestURl + "参数===" + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	
	public void queryMaxStockCalendar(CLCalendarStockPriceReq req, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		try {
			// The request object is serialised with fastjson. The log line sits inside the try
			// after setBodyEntity, so when serialisation fails only the stack trace appears.
			params.setBodyEntity(new StringEntity(JSON.toJSONString(req), "UTF-8"));
			LogUtils.log("queryMaxStockCalendar", "参数 === "+JSON.toJSONString(req));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/hotelperiodbase/queryMaxStockCalendar";
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		LogUtils.log("queryMaxStockCalendar", "url = "+requestUrl);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
	
	public void createOrder(CLCreateOrderEntity clEntity, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/checkout/createOrder";
		try {
			// fastjson serialises the whole entity. exchangeHotelPeriod sends the same entity type
			// to a different endpoint.
			params.setBodyEntity(new StringEntity(JSON.toJSONString(clEntity),"UTF-8"));
		} catch (Exception ex) {
			LogUtils.log("cl_createOrder", "参数异常===" + JSON.toJSONString(clEntity));
		}
		LogUtils.log("cl_createOrder", requestUrl+"参数===" + JSON.toJSONString(clEntity));
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}

	public void queryInvoiceLink(final ResponseCallback callback,String orderIds) {
		RequestParams params = defaultParams();
		// orderIds is concatenated into the URL as it is, and this method writes no log line.
		String requestURl = ServerConfig.apiBaseUrl + "storefront/order/invoiceLink?orderIds="+orderIds;
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestURl, params, ccb);
	}
	
	public void queryScenicDetail(final ResponseCallback callback, String scenicCode) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/scenicbase/detail";
		// scenicCode only; getScenicPointDetail adds mallType POINT_MALL for the same endpoint.
		params.addQueryStringParameter("scenicCode", scenicCode);
		LogUtils.log("cl_scenicbaseDetail", requestUrl+" 参数===  scenicCode = "+scenicCode);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 演出频道：演出场馆列表及演出时间
	 */
	public void getPerformList(final ResponseCallback callback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/scenicbase/performTime";
		LogUtils.log("cl_performTime", requestUrl);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 景点首页（旧版）：公司信息
	 */
	public void getScenicCompanyHome(String scenicId, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/scenicbase/companyHome";
		// scenicId goes as a query parameter.
		params.addQueryStringParameter("scenicId", scenicId);
		LogUtils.log("cl_scenicCompanyHome", requestUrl+" 参数===  scenicId = "+scenicId);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 景点首页（旧版）：所选日期、分类的门票
	 */
	public void getScenicCompanyProducts(String scenicId, String date, int cateId, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/scenicbase/companyProducts";
		params.addQueryStringParameter("scenicId", scenicId);
		params.addQueryStringParameter("date", date);
		// cateId is turned into text with String.valueOf, so 3 is sent as "3".
		params.addQueryStringParameter("cateId", String.valueOf(cateId));
		LogUtils.log("cl_scenicCompanyProducts", requestUrl+" 参数===  scenicId = "+scenicId+" date = "+date+" cateId = "+cateId);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 酒店首页（旧版）：第0页为酒店信息，其后为所选日期、标签的房型
	 */
	public HttpHandler getHotelCompanyHome(String hotelId, int pageIndex, String inDate, String outDate, String roomType, String playType, String parkType, String buffetType, final ResponseCallback callback) {
		// Per the method note, pageIndex 0 asks for the hotel's own information and higher pages
		// for rooms. All eight values are always added as query parameters.
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/hotelbase/companyHome";
		params.addQueryStringParameter("hotelId", hotelId);
		params.addQueryStringParameter("pageIndex", String.valueOf(pageIndex));
		params.addQueryStringParameter("inDate", inDate);
		params.addQueryStringParameter("outDate", outDate);
		params.addQueryStringParameter("roomType", roomType);
		params.addQueryStringParameter("playType", playType);
		params.addQueryStringParameter("parkType", parkType);
		params.addQueryStringParameter("buffetType", buffetType);
		// The log shows only four of the eight parameters; roomType, playType, parkType and
		// buffetType are sent but not logged.
		LogUtils.log("cl_hotelCompanyHome", requestUrl+" 参数===  hotelId = "+hotelId+" pageIndex = "+pageIndex+" inDate = "+inDate+" outDate = "+outDate);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		// The only method here that returns the HttpHandler, so its caller can hold on to this one
		// request.
		return httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 场馆常见问题
	 */
	public void getCompanyQuestions(String companyId, String companyType, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/company/questions";
		// companyId and companyType go as query parameters; getCompanyEquipments and
		// getCompanyDetails send the same pair.
		params.addQueryStringParameter("companyId", companyId);
		params.addQueryStringParameter("companyType", companyType);
		LogUtils.log("cl_companyQuestions", requestUrl+" 参数===  companyId = "+companyId+" companyType = "+companyType);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 场馆游玩项目分类
	 */
	public void getCompanyEquipments(String companyId, String companyType, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/company/equipments";
		// Same pair of parameters as getCompanyQuestions, aimed at the equipments endpoint.
		params.addQueryStringParameter("companyId", companyId);
		params.addQueryStringParameter("companyType", companyType);
		LogUtils.log("cl_companyEquipments", requestUrl+" 参数===  companyId = "+companyId+" companyType = "+companyType);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}

	/**
	 * 场馆详情内容（景点、酒店、餐厅）
	 */
	public void getCompanyDetails(String companyId, String companyType, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/company/details";
		// Same pair again, for the details of a scenic spot, hotel or restaurant.
		params.addQueryStringParameter("companyId", companyId);
		params.addQueryStringParameter("companyType", companyType);
		LogUtils.log("cl_companyDetails", requestUrl+" 参数===  companyId = "+companyId+" companyType = "+companyType);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}
	
	public void queryProductDetail(CLFutureHotelProductReq req, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		try {
			// fastjson serialisation of the request object, logged only when it succeeds.
			params.setBodyEntity(new StringEntity(JSON.toJSONString(req), "UTF-8"));
			LogUtils.log("queryProductDetail", "参数 === "+JSON.toJSONString(req));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/hotelperiodbase/queryProductDetail";
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		LogUtils.log("queryProductDetail", "url = "+requestUrl);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
	
	public void deleteOrder(String orderCode,String unionCode,String countryCode,final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/order/deleteOrder";
		JSONObject jb2 = new JSONObject();
		try {
			// Only orderCode is sent. sapDeleteOrder posts the same body to order/sapDeleteOrder.
			jb2.put("orderCode", orderCode);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_deleteOrderOrder", "参数异常===" + jb2.toString());
		}
		
		LogUtils.log("cl_deleteOrderOrder",requestURl + "参数===" + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	public void queryMemberNewsList(final ResponseCallback callback,int pageNumber,int pageSize) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/article/memberNewsList";
		JSONObject jb2 = new JSONObject();
		try {
			// Only the paging numbers are sent. getMemberNewsList calls the same endpoint and adds
			// isWaterfall true and region.
			jb2.put("pageNumber", pageNumber);
			jb2.put("pageSize", pageSize);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_memberNewsList", "参数异常===" + jb2.toString());
		}
		LogUtils.log("cl_memberNewsList",requestURl +"   pageNumber = "+pageNumber+"   pageSize= "+pageSize);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	
	public void queryScenicList(final ResponseCallback callback,String parkType,String region,String imageType) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/scenicbase/list";
		JSONObject jb2 = new JSONObject();
		try {
			// imageType is added only when not blank. parkType and region are always put, so only
			// a null value removes either of them.
			if(StringUtils.isNotBlank(imageType)){
				jb2.put("imageType", imageType);
			}
			jb2.put("parkType", parkType);
			jb2.put("region", region);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_scenicbaseList", "参数异常===" + jb2.toString());
		}
		LogUtils.log("cl_scenicbaseList",requestURl + "   参数 = " + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	/**
	 * 查询景区产品价格
	 * @param callback
	 * @param scenicCode
	 * @param productcode
	 * @param isNormalMall
	 */
	public void queryScenicPrice(final ResponseCallback callback,String scenicCode,String productcode,boolean isNormalMall){
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/product/scenic/queryPrice";
		JSONObject object = new JSONObject();
		try {
			// The parameter spelled productcode is sent under the key productCode.
			object.put("scenicCode", scenicCode);
			object.put("productCode", productcode);
			object.put("isNormalMall", isNormalMall);
			params.setBodyEntity(new StringEntity(object.toString(),"UTF-8"));
			LogUtils.log("queryScenicPriceList", "参数 === "+object.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LogUtils.log("queryScenicPriceList", "url = "+requestUrl + " 参数 === "+object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
		
	}
	
	
	/**
	 * 
	 * @Description:查询枚举值
	 * @param callback
	 * @param key
	 */
	public void queryEnumValueByKey(final ResponseCallback callback,String key){
		RequestParams params = defaultParams();
		// key is concatenated into the URL unencoded, and the path starts with common/ instead of
		// storefront/.
		String requestUrl = ServerConfig.apiBaseUrl + "common/enumValue/key?key="+key;
		LogUtils.log("cl_enumValueByKey",requestUrl );
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	};
	
	/**
	 * 
	 * @Description: 查询会员产品列表
	 * @param callback
	 * @param productList
	 */
	public void queryMemberProductList(final ResponseCallback callback,List productList){
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/product/point/query/productList";
		JSONObject jb2 = new JSONObject();
		try {
			JSONArray jsonArray = new JSONArray();
			// Same endpoint as getPointProductList, but the elements are cast to the Product class
			// from the entity.company.hotel.product package. A list built from the other Product
			// class fails the cast inside the try.
			for(com.zenlator.changlong.entity.company.hotel.product.Product obj : (List<com.zenlator.changlong.entity.company.hotel.product.Product>)productList){
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("productCode", obj.getProductCode());
				jsonObject.put("productType", obj.getProductType());
				jsonArray.put(jsonObject);
			}
			jb2.put("products", jsonArray);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_memberProductList", "参数异常===" + jb2.toString());
		}
		LogUtils.log("cl_memberProductList",requestURl +"   参数： "+jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	};

	
	public void queryShareOrderProduct(final ResponseCallback callback, String orderCode) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/order/findOrderProduct";
		JSONObject jb2 = new JSONObject();
		try {
			// orderCode is the only field.
			jb2.put("orderCode",orderCode);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_shareOrderProduct", "参数异常===" + jb2.toString());
		}
		
		LogUtils.log("cl_shareOrderProduct",requestURl + "参数===" + jb2.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	public void queryScenicRestaurantCalendarPrice(final ResponseCallback callback, String scenicRestaurantCode, String productCode,boolean isNormalMall) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/scenicRestaurant/queryCalendarPrice";
		JSONObject object = new JSONObject();
		try {
			// The scenic counterpart of queryHotelRestaurantCalendarPrice, with the key
			// scenicRestaurantCode.
			object.put("scenicRestaurantCode", scenicRestaurantCode);
			object.put("productCode", productCode);
			object.put("isNormalMall", isNormalMall);
			params.setBodyEntity(new StringEntity(object.toString(),"UTF-8"));
		} catch (Exception ex) {
			LogUtils.log("queryScenicRestaurantCalendarPriceList", "参数异常===" + object.toString());
		}
		LogUtils.log("queryScenicRestaurantCalendarPriceList", requestUrl+"参数===" + object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}

	
	
	
	public void exchangeHotelPeriod(CLCreateOrderEntity clEntity, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/checkout/exchangeHotelPeriod";
		try {
			// The same CLCreateOrderEntity as createOrder, sent to checkout/exchangeHotelPeriod
			// instead.
			params.setBodyEntity(new StringEntity(JSON.toJSONString(clEntity),"UTF-8"));
		} catch (Exception ex) {
			LogUtils.log("cl_exchangeHotelPeriod", "参数异常===" + JSON.toJSONString(clEntity));
		}
		LogUtils.log("cl_exchangeHotelPeriod", requestUrl+"参数===" + JSON.toJSONString(clEntity));
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
	
	
	/**
	 * 
	 * @Description:接口加密代理
	 * @param callback
	 * @param method
	 * @param str
	 */
	public void proxyMethod(final ResponseCallback callback, String method,String str){
		// Generic encrypted call: str is encrypted with RsaUtils.encryptByPublicKey and sent as
		// {"encrypt": cipherText}, and method selects the server operation through the query
		// string. modifyPassword and modifySimpleCustomer route through here.
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/encrypt/method/proxy?method="+ method;
		JSONObject object = new JSONObject();
		try {
			// If encryption throws, the catch only logs, and the POST still goes out, without a
			// body.
			object.put("encrypt",RsaUtils.encryptByPublicKey(str));
			params.setBodyEntity(new StringEntity(object.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_methodProxy", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_methodProxy", "url = "+requestUrl + "  参数： "+object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}

    // Wraps the storefront HTTP calls.

    /**
     * 查询浮标展示
     *
     * @param callback
     */
    public void sendShowBuoy(final ResponseCallback callback, String orderCode, String type)
    {
        RequestParams params = defaultParams();
        final String url = ServerConfig.apiBaseUrl + "storefront/BuoySetting/showBuoy";
        JSONObject obj = new JSONObject();
        try
        {

            // orderCode and type are the whole body; a null value removes its key.
            obj.put("orderCode", orderCode);
            obj.put("type", type);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_showBuoy", "参数异常===" + obj.toString());
        }
        LogUtils.log("cl_showBuoy", url + "参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }


    /**
     * 年卡列表查询
     *
     * @param map
     * @param callback
     */
    public void sendYearCardList(Map map, final ResponseCallback callback)
    {
        final RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/yearCard/list";
        JSONObject obj = new JSONObject();
        try
        {
            // Each map entry becomes a top-level body field, so a map of status and pageNumber
            // gives {"status":...,"pageNumber":...}. Keys are cast to String; a key of another
            // type throws inside the try, and the POST then goes without a body.
            Set set = map.keySet();
            for (Iterator iterator = set.iterator(); iterator.hasNext(); )
            {
                String key = (String) iterator.next();
                obj.put(key, map.get(key));
            }
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
            // The content type is set to application/json explicitly. Only a few methods here,
            // such as submitYearCard and sendYearCardSms, do the same.
            params.setContentType("application/json");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String url = requestUrl;
        LogUtils.log("queryYearCardOrders", "url = " + url + " 参数=== " + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    public void sendElectronicMapDetail(final ResponseCallback callback, String code)
    {
        RequestParams params = defaultParams();
        // Uses the v2 base by replacing /v1/ with /v2/, as getScenicFacilities and
        // findWaitTimeList do.
        final String url = ServerConfig.apiBaseUrl.replace("/v1/", "/v2/") + "miniProgram/scenicFacilities/findElectronicMapDetail";
        JSONObject obj = new JSONObject();
        try
        {

            obj.put("code", code);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_findElectronicMapDetail", "参数异常===" + obj.toString());
        }
        LogUtils.log("cl_findElectronicMapDetail", url + "  参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 智慧游园园区列表
     */
    public void getWisdomParkList(final ResponseCallback callback) {
        RequestParams params = defaultParams();
        // A GET with no parameters; its answer lists the parks that the other wisdom calls take a
        // productId for.
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/parkList";
        LogUtils.log("cl_wisdomParkList", url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园园区地图：范围、类型及各类型的地点
     */
    public void getWisdomParkMap(final ResponseCallback callback, String productId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/parkMap";
        // productId picks the park; the answer holds the map range, the position types and their
        // positions.
        params.addQueryStringParameter("productId", productId);
        LogUtils.log("cl_wisdomParkMap", url + "   productId = " + productId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园地点详情
     */
    public void getWisdomPositionDetail(final ResponseCallback callback, String productId, long positionId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/positionDetail";
        // positionId is a long turned into text with String.valueOf.
        params.addQueryStringParameter("productId", productId);
        params.addQueryStringParameter("positionId", String.valueOf(positionId));
        LogUtils.log("cl_wisdomPositionDetail", url + "   positionId = " + positionId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园地点的动物列表
     */
    public void getWisdomAnimalList(final ResponseCallback callback, String positionId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/animalList";
        // positionId comes in as a string here, unlike getWisdomPositionDetail, which takes a
        // long.
        params.addQueryStringParameter("positionId", positionId);
        LogUtils.log("cl_wisdomAnimalList", url + "   positionId = " + positionId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园按关键字搜索地点
     */
    public void searchWisdomPositions(final ResponseCallback callback, String productId, String keyword) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/positionSearch";
        params.addQueryStringParameter("productId", productId);
        // keyword goes into the query as it is; the request builder decides how it is encoded.
        params.addQueryStringParameter("keyword", keyword);
        LogUtils.log("cl_wisdomPositionSearch", url + "   keyword = " + keyword);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园游玩路线的可选类型（按组）
     */
    public void getWisdomRouteTypes(final ResponseCallback callback, String productId) {
        RequestParams params = defaultParams();
        // Returns the route type groups; the selected types are later passed to
        // getWisdomRouteList.
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/routeTypes";
        params.addQueryStringParameter("productId", productId);
        LogUtils.log("cl_wisdomRouteTypes", url + "   productId = " + productId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园游玩路线，按所选的路线类型（ChimelongPlayRouteTypeEntity，可为空）
     */
    public void getWisdomRouteList(final ResponseCallback callback, String productId, List routeTypes) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/routeList";
        params.addQueryStringParameter("productId", productId);
        // Joins the keys of the selected types with commas: types with keys "A" and "B" give
        // routeTypes=A,B. A null or empty list sends an empty routeTypes value. Each element is
        // cast to ChimelongPlayRouteTypeEntity, and this loop sits outside any try, so a wrong
        // element type throws to the caller.
        StringBuilder keys = new StringBuilder();
        if (routeTypes != null) {
            for (Object type : routeTypes) {
                keys.append(keys.length() > 0 ? "," : "").append(((ChimelongPlayRouteTypeEntity) type).getKey());
            }
        }
        params.addQueryStringParameter("routeTypes", keys.toString());
        LogUtils.log("cl_wisdomRouteList", url + "   productId = " + productId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园园区消息
     */
    public void getWisdomMessageList(final ResponseCallback callback, String productType, String productId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/messageList";
        // productType and productId go as query parameters.
        params.addQueryStringParameter("productType", productType);
        params.addQueryStringParameter("productId", productId);
        LogUtils.log("cl_wisdomMessageList", url + "   productId = " + productId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园动物详情
     */
    public void getWisdomAnimalDetail(final ResponseCallback callback, String name) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/animalDetail";
        // The animal is looked up by name, not by an id.
        params.addQueryStringParameter("name", name);
        LogUtils.log("cl_wisdomAnimalDetail", url + "   name = " + name);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园“更多”列表
     */
    public void getWisdomMoreList(final ResponseCallback callback, String productId) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/moreList";
        // productId is the only parameter.
        params.addQueryStringParameter("productId", productId);
        LogUtils.log("cl_wisdomMoreList", url + "   productId = " + productId);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园园区某日的运营时间
     */
    public void getWisdomOperationTime(final ResponseCallback callback, String productId, String date) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/operationTime";
        params.addQueryStringParameter("productId", productId);
        // The date goes as text in the form the caller provides.
        params.addQueryStringParameter("date", date);
        LogUtils.log("cl_wisdomOperationTime", url + "   date = " + date);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    /**
     * 智慧游园添加演出提醒：某地点当日的一个场次，回答提醒的id
     */
    public void addWisdomShowRemind(final ResponseCallback callback, String mobile, String productId, String positionId, String showTime) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/remind/add";
        // A POST that carries all four values as query parameters and no body.
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("productId", productId);
        params.addQueryStringParameter("positionId", positionId);
        params.addQueryStringParameter("showTime", showTime);
        LogUtils.log("cl_wisdomRemindAdd", url + "   positionId = " + positionId + "   showTime = " + showTime);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 智慧游园删除演出提醒，按提醒id（多个以逗号分隔）
     */
    public void deleteWisdomShowReminds(final ResponseCallback callback, String ids) {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/wisdom/remind/delete";
        // ids may list several reminder ids separated by commas, passed as one query value.
        params.addQueryStringParameter("ids", ids);
        LogUtils.log("cl_wisdomRemindDelete", url + "   ids = " + ids);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 更新用户信息
     *
     * @param entity
     */
    public void modifyCustomerDetail(final ResponseCallback callback, CLModifyCustomerEntity entity)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customerDetail/modifyDetail";
        try
        {
            // fastjson serialises the whole entity as UTF-8. saveNameGender sends a chosen subset
            // of fields from the same entity type.
            StringEntity stringEntity = new StringEntity(JSON.toJSONString(entity), "UTF-8");
            params.setBodyEntity(stringEntity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_modifyDetail", "参数异常===" + JSON.toJSONString(entity));
        }
        final String url = requestUrl;
        LogUtils.log("cl_modifyDetail", url + "参数===" + JSON.toJSONString(entity));
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 站点资讯列表
     *
     * @param callback
     * @param pageNumber
     * @param pageSize
     */
    public void querySiteNewsList(final ResponseCallback callback, int pageNumber, int pageSize)
    {
        final RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/article/siteNewsList";
        JSONObject obj = new JSONObject();
        try
        {
            // isWaterfall is fixed to false; getMemberNewsList sends true to its own endpoint.
            obj.put("pageNumber", pageNumber);
            obj.put("pageSize", pageSize);
            obj.put("isWaterfall", false);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_recommendNewsList", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_travelGuideDetail", url + "   pageNumber = " + pageNumber + "   pageSize= " + pageSize);

        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 实名认证验证码
     *
     * @param callback
     * @param countryCode 国家区号
     * @param mobile      手机号
     * @param checCode    校验码
     */
    public void sendAuthenticationSms(final ResponseCallback callback, String countryCode, String mobile, String checCode)
    {

        RequestParams params = defaultParams();
        JSONObject obj = new JSONObject();
        try
        {
            // The parameter checCode is sent under the key checkCode.
            obj.put("countryCode", countryCode);
            obj.put("checkCode", checCode);
            obj.put("mobile", mobile);
            StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("sendAuthenticationSms Exception", "参数===" + obj.toString());
        }
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customer/sendAuthenticationSms";
        LogUtils.log("sendAuthenticationSms url=", requestUrl + " 参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, requestUrl, params, callBackImpl);
    }

    /**
     * 电子票详情查询出行人信息
     *
     * @param callback    回调
     * @param orderCode   订单号
     * @param orderEntrys 订单子项
     */
    public void findOrderPassengers(final ResponseCallback callback, String orderCode, String orderEntrys)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/order/findOrderPassengers";
        JSONObject obj = new JSONObject();
        try
        {
            // orderEntrys is sent as a single string under the key entryNumber.
            obj.put("orderCode", orderCode);
            obj.put("entryNumber", orderEntrys);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_findOrderPassengers", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_findOrderPassengers", url + "  参数=" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * @Description 更新用户部分信息
     * @Param [callback, name
     * , gender, birthday, email]
     */
    public void modifyKeyCustomerDetail(final ResponseCallback callback
            , String name, String gender, String birthday, String email)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customerDetail/modifyKeyDetail";
        JSONObject obj = new JSONObject();
        try
        {


            // The four fields go as UTF-8 text; a null value removes its key, so the server sees
            // only the fields that were set.
            obj.put("name", name);
            obj.put("gender", gender);
            obj.put("birthday", birthday);
            obj.put("email", email);
            StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_modifyKeyDetail", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_modifyKeyDetail", url + "参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 轮播资讯
     */
    public void sendSiteRotateNews
    (final ResponseCallback callback)
    {
        // A GET with no parameters besides the default headers.
        final RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/article/siteRotateNews";
        final String url = requestUrl;
        LogUtils.log("cl_siteRotateNews", url);

        final ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }

    public void sendCreditsExchangeSms(final ResponseCallback callback, String countryCode, String mobile)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customer/sendCreditsExchangeVerificationSms";
        try
        {
            // countryCode and mobile in a UTF-8 body. checkCreditsExchangeSms later posts the code
            // the user received.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobile", mobile);
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            LogUtils.log("sendCreditsExchangeVerificationSms", "参数 === " + jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String url = requestUrl;
        LogUtils.log("sendCreditsExchangeVerificationSms", "url = " + url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 电子地图详情==设施等待时间
     *
     * @param callback
     * @param code     电子地图code
     */
    public void findWaitTimeList(final ResponseCallback callback, String code)
    {
        RequestParams params = defaultParams();
        // The v2 base again; code picks the electronic map.
        final String url = ServerConfig.apiBaseUrl.replace("/v1/", "/v2/") + "miniProgram/scenicFacilities/findWaitTimeList";
        JSONObject obj = new JSONObject();
        try
        {

            obj.put("code", code);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_findWaitingTime", "参数异常===" + obj.toString());
        }
        LogUtils.log("cl_findWaitingTime", url + "  参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 电子票编辑出行人信息
     *
     * @param callback
     * @param req
     */
    public void modifyOrderPassengers(final ResponseCallback callback, CLUpdateOrderParentReq req)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/order/modifyOrderPassengers";
        try
        {
            // fastjson turns the request into a JSON tree, and its text is parsed again into an
            // org.json JSONObject before being sent as UTF-8. The round trip does not change the
            // content.
            Object strJson = JSON.toJSON(req);
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(strJson.toString());
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            LogUtils.log("cl_modifyOrderPassengers", "参数 " + jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.log("cl_modifyOrderPassengers", "参数异常 ");
        }
        final String url = requestUrl;
        LogUtils.log("cl_modifyOrderPassengers", url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }


    /**
     * 主题活动详情点击门票 跳转商品列表
     *
     * @param callback
     * @param date         日期
     * @param scenicCode   主体活动code
     * @param showTimeCode 场次
     * @param isNormalMall 是否普通商城
     */
    public void queryTicketProducts(final ResponseCallback callback, String date, String scenicCode, String showTimeCode, boolean isNormalMall)
    {
        RequestParams params = defaultParams();


        String requestUrl = ServerConfig.apiBaseUrl + "storefront/product/scenic/ticketProducts";
        JSONObject obj = new JSONObject();
        try
        {
            // The four values make up the whole body. The failure log reuses another method's tag.
            obj.put("date", date);
            obj.put("isNormalMall", isNormalMall);
            obj.put("scenicCode", scenicCode);
            obj.put("showTimeCode", showTimeCode);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_scenicbaseList", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_ticketProducts", url + "参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 住店有礼验证码
     *
     * @param callback
     * @param countryCode 国家码
     * @param mobile      手机号
     */
    public void sendHotelPeriodSms(final ResponseCallback callback, String countryCode, String mobile)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customer/sendHotelPeriodSms";
        try
        {
            // Same body as sendCreditsExchangeSms, sent to the hotel-period SMS endpoint.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobile", mobile);
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            LogUtils.log("sendHotelPeriodSms", "参数 === " + jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String url = requestUrl;
        LogUtils.log("sendHotelPeriodSms", "url = " + url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 我的轮播设置-展示项
     *
     * @param belongBusiCode 品牌code
     * @param belongBusiType 品牌类型
     * @param pageNumber     当前页
     * @param pageSize       分页大小
     * @param callback       result
     */
    public void getBranchImageCategorys(String belongBusiCode, String belongBusiType, int pageNumber,
                                        int pageSize, final ResponseCallback callback)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/branchImageCategory/getBranchImageCategorys";
        JSONObject obj = new JSONObject();
        try
        {
            // Fixed parts: mediaType Image, sorted by rank_no descending. getHotelImageCategories
            // builds the same body for the hotel image endpoint.
            obj.put("pageNumber", pageNumber);
            obj.put("pageSize", pageSize);
            obj.put("belongBusiCode", belongBusiCode);
            obj.put("belongBusiType", belongBusiType);
            obj.put("mediaType", "Image");

            JSONArray jarray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("fieldName", "rank_no");
            object.put("operation", "DESC");
            jarray.put(object);
            obj.put("sortRequestData", jarray);


            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_getBranchCategorys", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_getBranchCategorys", url + "参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 修改出行人信息（有佣金计划）
     *
     * @param callback
     * @param updateOrderParentReq
     */
    public void modifyPassengersWithCommission(final ResponseCallback callback, CLUpdateOrderParentReq updateOrderParentReq)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/order/modifyPassengersWithCommission";
        try
        {
            // The same fastjson-to-org.json conversion as modifyOrderPassengers. No URL log is
            // written afterwards.
            Object stringJson = JSON.toJSON(updateOrderParentReq);
            JSONObject jsonObject = new JSONObject(stringJson.toString());
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            LogUtils.log("cl_modifyPassengersWithCommission", "参数 " + jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.log("cl_modifyPassengersWithCommission", "参数异常");
        }
        String url = requestUrl;
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }


    /**
     * 攻略资讯列表
     *
     * @param callback
     * @param pageNumber
     * @param pageSize
     * @param branchCode
     */
    public void getTravelGuideNewsList(final ResponseCallback callback, int pageNumber, int pageSize, String branchCode, String branchType, String pageCategory, String region)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/article/travelGuideNewsList";
        JSONObject obj = new JSONObject();
        try
        {
            // All six values go in the body; a null string value removes its key.
            obj.put("branchCode", branchCode);
            obj.put("branchType", branchType);
            obj.put("pageNumber", pageNumber);
            obj.put("pageSize", pageSize);
            obj.put("pageCategory", pageCategory);
            obj.put("region", region);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_recommendNewsList", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_categoryList", url + "  参数=" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 获取默认品牌形象图
     *
     * @param callback
     * @param branchCode 品牌编码
     */
    public void getBranchDefaultImage(final ResponseCallback callback, String branchCode)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/branch/getBranchDefaultImage";
        // paramsGet is the same object as params, not a copy.
        RequestParams paramsGet = params;
        paramsGet.addQueryStringParameter("branchCode", branchCode);
        String url = requestUrl;
        LogUtils.log("cl_getBranchDefaultImage", url + "参数===  branchCode = " + branchCode);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, paramsGet, callBackImpl);
    }

    /**
     * 修改密码
     *
     * @param callback
     * @param entity
     */
    public void modifyPassword(final ResponseCallback callback, CLModifyCustomerEntity entity)
    {
        // Builds {"timestamp":seconds,"data":{...}} and passes its text to proxyMethod under the
        // name modifyPassword, which encrypts it and sends it. The timestamp is whole seconds:
        // 12345 ms gives 12. No RequestParams are built here.
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("timestamp", (System.currentTimeMillis() / 1000));
            JSONObject data = new JSONObject();
            {
                data.put("checkPassword", entity.getCheckPassword());
                data.put("newPassword", entity.getNewPassword());
                data.put("idCard", entity.getIdCard());
                data.put("idCardType", entity.getIdCardType());
            }
            obj.put("data", data);

            // passwords are not written to the log
            LogUtils.log("cl_modifyPassword", "  timestamp===" + obj.optLong("timestamp"));
            // If building the JSON throws, proxyMethod is never called, so the callback gets no
            // answer at all.
            proxyMethod(callback, "modifyPassword", obj.toString());
        }
        catch (Exception e)
        {
            LogUtils.log("cl_modifyPassword", "参数异常");
        }
    }

    /**
     * 修改基本信息前的身份验证（修改原因、姓名），返回可修改项及剩余次数
     */
    public void modifySimpleCustomer(final ResponseCallback callback, String reasonCode, String name)
    {
        // Same wrapper as modifyPassword: a seconds timestamp plus a data object, encrypted and
        // sent by proxyMethod.
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("timestamp", (System.currentTimeMillis() / 1000));
            JSONObject data = new JSONObject();
            data.put("reasonCode", reasonCode);
            data.put("name", name);
            obj.put("data", data);
            // As in modifyPassword, a JSON error skips the request, and the callback is never
            // invoked.
            proxyMethod(callback, "modifySimpleCustomer", obj.toString());
        }
        catch (Exception e)
        {
            LogUtils.log("cl_modifySimpleCustomer", "参数异常");
        }
    }


    /*
     *获取文章详情
     */
    public void getArticleDetail(final ResponseCallback callback, String code)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/article/detail";
        // code is added to the same RequestParams through the alias paramsGet.
        RequestParams paramsGet = params;
        paramsGet.addQueryStringParameter("code", code);
        String url = requestUrl;
        LogUtils.log("cl_travelGuideDetail", url + "   参数code=" + code);

        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, paramsGet, callBackImpl);
    }


    /**
     * 留言提交
     *
     * @param callback 返回值
     * @param request  参数
     */
    public void addFeedBack(final ResponseCallback callback, LeaveMessageRequest request)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customer/service/addFeedBack";
        try
        {
            // The same fastjson-to-org.json conversion as modifyOrderPassengers. addLeaveWord
            // sends the same request type to another endpoint.
            Object strJson = JSON.toJSON(request);
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(strJson.toString());
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            LogUtils.log("addFeedBack", "参数 = " + jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String url = requestUrl;
        LogUtils.log("addFeedBack", "url = " + url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 获取品牌的分类项-轮播展示
     *
     * @param belongBusiCode 品牌
     * @param belongBusiType 品牌类型
     * @param mediaType      Image
     * @param callback       result
     */
    public void getBranchImageCategoryByType(String belongBusiCode, String belongBusiType,
                                             String mediaType, final ResponseCallback callback)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/branchImageCategory/getBranchImageCategorys";
        JSONObject obj = new JSONObject();
        try
        {
            // Same endpoint as getBranchImageCategorys, but without paging or the sort order, and
            // with the media type chosen by the caller.
            obj.put("belongBusiCode", belongBusiCode);
            obj.put("belongBusiType", belongBusiType);
            obj.put("mediaType", mediaType);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_getBranchImageCategorys", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_getBranchImageCategorys", url + " 参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }


    /**
     * 官方版权列表
     *
     * @param list  config code list
     * @param callback
     */
    public void getOfficialCopyrightList(final ResponseCallback callback,  List list)
    {
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/article/officialCopyrightList";

        JSONObject obj = new JSONObject();
        try
        {
            // The raw list is cast to List<String> element by element. The body is
            // {"configCodes":[...]}, the same shape that queryOfficialCopyrightList builds for a
            // single code.
            JSONArray jsonArray = new JSONArray();
            for (String code : (List<String>) list)
            {
                jsonArray.put(code);
            }
            obj.put("configCodes", jsonArray);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_officialCopyrightList", "参数异常===" + obj.toString());
        }
        String requestUrl = url;
        LogUtils.log("cl_officialCopyrightList", requestUrl + "   参数: " + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, requestUrl, params, callBackImpl);
    }


    /**
     * 设置宝贝数量
     *
     * @param callback
     */
    public void updateCartProductNumber(String cartEntryId, String number, boolean applyPromotion
            , int inDiscountPrice, final ResponseCallback callback)
    {
        LogUtils.log("cl_updateCartProductNumber", "cl_updateCartProductNumber");
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/cart/updateNumber";
        JSONObject obj = new JSONObject();
        try
        {
            // applyPromotion is turned into 1 or 0. inDiscountPrice is sent only when it is
            // non-zero, so 0 means no carried-in discount price.
            obj.put("cartEntryId", cartEntryId);
            obj.put("number", number);//购买数量
            obj.put("applyPromotion", (applyPromotion ? 1 : 0));//是否使用带入价格优惠 0:不使用 1：使用
            if (inDiscountPrice != 0)
            {
                obj.put("inDiscountPrice", inDiscountPrice);//带入优惠价格
            }
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_updateCartProductNumber", "参数异常===" + obj.toString());
        }
        final String url = requestUrl;
        LogUtils.log("cl_updateCartProductNumber", url + "参数===" + obj.toString());
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(final ResponseCallback callback)
    {
        // A POST with headers only and no body.
        RequestParams params = defaultParams();
        final String url = ServerConfig.apiBaseUrl + "storefront/customer/unsubscribe";
        LogUtils.log("unsubscribe", "url = " + url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }


    /**
     * 我的留言
     *@param callback 返回值
     * @param request  参数
     */
    public void addLeaveWord(final ResponseCallback callback, LeaveMessageRequest request)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/customer/service/addLeaveWord";
        try
        {
            // Same conversion as addFeedBack, sent to the leave-word endpoint.
            Object strJson = JSON.toJSON(request);
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(strJson.toString());
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            LogUtils.log("addLeaveWord", "参数 = " + jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String url = requestUrl;
        LogUtils.log("addLeaveWord", "url = " + url);
        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.POST, url, params, callBackImpl);
    }


    /**
     * 根据品牌编码获取品牌名称
     */
    public void getBranchName(final ResponseCallback callback, String busiCode, String busiType)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/branch/getBranchName";
        JSONObject obj = new JSONObject();
        try
        {
            // busiCode and busiType are placed in a JSON body, but the request below is sent with
            // GET.
            obj.put("busiCode", busiCode);
            obj.put("busiType", busiType);
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
        }
        catch (Exception e)
        {
            LogUtils.log("cl_getBranchName", "参数异常===" + obj.toString());
        }
        String url = requestUrl;
        LogUtils.log("cl_getBranchName", url + " 参数=" + obj.toString());

        ChimelongRequestCallbackImpl callBackImpl = new ChimelongRequestCallbackImpl(callback);
        httpUtils.send(HttpMethod.GET, url, params, callBackImpl);
    }



	
	public void queryInvoiceList(ResponseCallback responseCallback,int pageNumber, int pageSize, String invoiceStatus) {
		final RequestParams params = defaultParams();
		 final String url = ServerConfig.apiBaseUrl + "storefront/order/invoiceList" ;
		 JSONObject object=new JSONObject();
		 try {
			// The page number goes under the key pagination, as in queryCustomerSumIntegral; most
			// other list calls use pageNumber.
			object.put("invoiceStatus", invoiceStatus);
			object.put("pagination", pageNumber);
			object.put("pageSize", pageSize);
			StringEntity entity	= new StringEntity(object.toString());
			params.setBodyEntity(entity);
			} catch (Exception e) {
			LogUtils.log("cl_orderInvoiceList", "参数异常==="+object.toString());
			}
		 LogUtils.log("cl_orderInvoiceList",url+"参数==="+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
		
	}
	
	public void updateCartPoint(ResponseCallback responseCallback,String cartEntryIds, int producePoint,String price) {
		final RequestParams params = defaultParams();
		 final String url = ServerConfig.apiBaseUrl + "storefront/cart/updatePointForList" ;
		 JSONObject object=new JSONObject();
		 try {
			// cartEntryIds, which may hold several ids in one string, is sent under cartEntryId,
			// and price under payMoney. producePoint is added as inDiscountPrice only when
			// non-zero.
			object.put("cartEntryId", cartEntryIds);
			object.put("payMoney", price);
			if (producePoint!=0) {
				object.put("inDiscountPrice", producePoint);
			}
			StringEntity entity	= new StringEntity(object.toString());
			params.setBodyEntity(entity);
			} catch (Exception e) {
			LogUtils.log("cl_updatePointForList", "参数异常==="+object.toString());
			}
		 LogUtils.log("cl_updatePointForList",url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 * 修改消息阅读状态接口
	 */
	public void updateMessageReadStatus(ResponseCallback responseCallback, String msgCodes) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/apppushmessageread/updateReadStatus" ;
		JSONObject object = new JSONObject();
		 try {
			// msgCodes goes as one string under msgCode.
			object.put("msgCode",msgCodes);
			StringEntity entity	= new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("updateReadStatus", "参数异常==="+object.toString());
		}
		 LogUtils.log("updateReadStatus","url = "+ url+"  参数： "+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}
	
	/**
	 * 积分兑换卡频发手机短信校验验证码接口
	 */
	public void checkCreditsExchangeSms(ResponseCallback responseCallback,String countryCode,String phoneNumber,String checkCode){
		
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/customer/checkCreditsExchangeSms" ;
		try {
			// The code entered by the user goes as checkCode, together with the country code and
			// phone number that sendCreditsExchangeSms used.
			JSONObject json_object = new JSONObject();
			json_object.put("countryCode", countryCode);
			json_object.put("mobile", phoneNumber);
			json_object.put("checkCode", checkCode);
			params.setBodyEntity(new StringEntity(json_object.toString(),"UTF-8"));
			LogUtils.log("checkCreditsExchangeSms", "参数 === " + json_object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("checkCreditsExchangeSms", "url = " + url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
		
	}

	/**
	 *  改签日期
	 */
	public void getChangeOrderDateRange(ResponseCallback responseCallback,String orderId) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/order/getChangeOrderDateRange" ;
		JSONObject object = new JSONObject();
		try {
			// orderId is the only field; the answer gives the range of dates the order can be
			// changed to.
			object.put("orderId",orderId);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getChangeOrderDateRange", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_getChangeOrderDateRange", url + "参数===" + object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 *订单详情接口
	 */
	public void getPersonalOrder(ResponseCallback responseCallback,String orderCodes){
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/order/personalOrder" ;
		JSONObject object=new JSONObject();
		try {
			// orderCodes is sent as one string under orderCode.
			object.put("orderCode", orderCodes);
			StringEntity entity= new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_personalOrder", "参数异常==="+object.toString());
		}
		LogUtils.log("cl_personalOrder",url+"参数==="+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 * 预售 分享记录身份信息更新
	 */
	public void updateShare(ResponseCallback responseCallback,Long id,String idCard,String name) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/customer/share/updateShare" ;
		LogUtils.log("cl_updateShare", "url=="+url);
		JSONObject object=new JSONObject();
		try {
			// A null id (Long) removes the id key. idCardType is fixed to "01", as in saveShare.
			object.put("id", id);
			object.put("idCard", idCard);
			object.put("idCardType", "01");
			object.put("name", name);
			StringEntity entity= new StringEntity(object.toString(),"UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_updateShare", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_updateShare", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 * 人脸比对
	 */
	public void submitFaceRecognition(String photoUrl,String city,String name,String id,String type, ResponseCallback responseCallback){
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/yearCard/faceRecognition";

		JSONObject obj = new JSONObject();
		try {

			// Names change on the way: photoUrl becomes faceImageUrl, id becomes idCard and type
			// becomes idType. The content type is set to application/json explicitly.
			obj.put("faceImageUrl",photoUrl);
			obj.put("city",city);
			obj.put("name",name);
			obj.put("idCard" ,id);
			obj.put("idType" ,type);
			StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
			params.setBodyEntity(entity);
			params.setContentType("application/json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** 封装的信令回调  */
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		LogUtils.log("validateFaceImage",url);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 * 拉取未读消息状态
	 */
	public void checkPushMessage(ResponseCallback responseCallback){
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/apppushmessage/checkMessage" ;

		JSONObject jsonObject =new JSONObject();
		try {
			// The body is an empty {} object; only the headers identify the user.
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("checkMessage", "url = "+ url);

		/** 封装的信令回调  */
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 * 常见问题列表
	 */
	public void getCommonProblems(ResponseCallback responseCallback,String categoryId,int hotQuestion){
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/customer/service/getCommonProblemList" ;
		JSONObject object = new JSONObject();
		try {
			object.put("categoryId", categoryId);
			// hotQuestion is added only when greater than 0, so 0 or a negative value asks for the
			// full list of the category.
			if (hotQuestion>0) {
				object.put("hotQuestion", hotQuestion);
			}
			
			StringEntity entity= new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("getCommonProblemList", "url = "+ url+"===参数=="+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
		
	}
	
	/**
	 * 获取个人订单列表
	 */
	public void getPersonalOrderList(int pageNum,int pageSize , String status,ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/order/personalOrderList" ;
		JSONObject object=new JSONObject();
		try {
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			 
			// queryObject is added only for a non-empty status, so null or "" asks for orders of
			// every status.
			if(status!=null&&status.length()>0){
			
				JSONObject query=new JSONObject();
				query.put("orderStatus", status);
				object.put("queryObject", query);
			
			};
			
			StringEntity entity=new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_personalOrderList", "参数异常==="+object.toString());
		}
		LogUtils.log("cl_personalOrderList",url+"参数==="+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}
	
	/**
	 * 七牛上传文件
	 */
	
	public void uploadFile(ResponseCallback responseCallback, String uplodUrl, String uploadToken ,File file) {
		// A new RequestParams, so none of the storefront headers are sent to the caller's upload
		// URL. The file and token go as multipart body fields.
		final RequestParams params = new RequestParams();
		params.addBodyParameter("file", file);
		params.addBodyParameter("token", uploadToken);
		LogUtils.log("uploadFile", "url = "+ uplodUrl);
		// The QiNiu adapter passes the raw response text through instead of parsing it as a
		// storefront response.
		final ChimelongRequestQiNiuCallbackImpl respone = new ChimelongRequestQiNiuCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, uplodUrl, params, respone);
	}
	
	/**
	 * 年卡短信发送
	 * @param countryCode
	 * @param mobile
	 * @param responseCallback
	 */
	public void sendYearCardSms(String countryCode, String mobile, ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/yearCard/sendSms" ;

		JSONObject obj = new JSONObject();
		try {

			obj.put("countryCode", countryCode);
			obj.put("mobile", mobile);
			// countryCode and mobile, with the content type set to application/json. No log line
			// is written.
			StringEntity entity = new StringEntity(obj.toString());
			params.setBodyEntity(entity);
			params.setContentType("application/json");

		} catch (Exception e) {
			e.printStackTrace();
		}
		/** 封装的信令回调  */
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}
	
	/**
	 * 枚举接口 
	 */
	public void getEnumValues(ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		// The last path segment is a fixed literal, and the call takes no parameters.
		final String url = ServerConfig.apiBaseUrl + "storefront/common/enum/cXVlcnk3R18" ;
		LogUtils.log("cl_EnumValueAll", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}
	
	/**
	 * 请求积分明细 
	 */
	public void getCustomerModifyDetail(ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		// A GET with no parameters besides the default headers.
		final String url = ServerConfig.apiBaseUrl + "storefront/customerDetail/getCustomerModifyDetail" ;
		LogUtils.log("cl_getCustomerModifyDetail", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}
	
	/**
	 * 请求个人退款详情
	 */
	public void getPersonalRefundInfo(ResponseCallback responseCallback, String refundCode) {
		final RequestParams params = defaultParams();
		// refundCode becomes the last path segment, concatenated as it is.
		final String url = ServerConfig.apiBaseUrl + "storefront/order/personalRefundInfo/" + refundCode;
		LogUtils.log("cl_personalRefundInfo", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}
	
	/** 
	 * 请求上传token
	 * @param responseCallback
	 * @param businessName
	 * @param fileExt
	 */
	public void getUploadToken(ResponseCallback responseCallback,String businessName,String fileExt) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/filestore/uploadToken";
		JSONObject obj = new JSONObject();
		try {

			// businessName and fileExt select where the upload will go. The token returned is what
			// uploadFile and verifyUploadPath take.
			obj.put("businessName", businessName);
			obj.put("fileExt", fileExt);
			StringEntity entity = new StringEntity(obj.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("cl_uploadToken", "url = "+ url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}
	
	/** 
	 * 请求首页悬浮组件
	 * @param responseCallback
	 */
	public void getHomeFloatComponents(ResponseCallback responseCallback) {
		// Built by hand, so no token is sent. availableDevice is fixed to Mobile.
		final RequestParams params = new RequestParams();
		params.addHeader("channelCode", "ONLINE");
		params.addHeader("deviceType", "APP_ANDROID");
		params.addQueryStringParameter("availableDevice","Mobile");
		final String url = ServerConfig.apiBaseUrl + "storefront/wcms/queryCommonComponent";
		LogUtils.log("cl_HomeFloat", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}
	
	/**
	 * 请求动态码
	 */
	public void getDynamicCode(ResponseCallback responseCallback,String memberCode){
		final RequestParams params = defaultParams();
		// memberCode is concatenated into the URL rather than added as a query parameter.
		final String url = ServerConfig.apiBaseUrl + "storefront/customerDetail/getDynamicCode?memberCode="+memberCode;
		LogUtils.log("cl_getDynamicCode", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}
	/**
	 * 获取会员退款列表
	 */
	public void getPersonalRefundList(ResponseCallback responseCallback,int pageNumber,int pageSize) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/order/personalRefundList";
		JSONObject object=new JSONObject();
		try {
			// Only the paging numbers are sent.
			object.put("pageNumber", pageNumber);
			object.put("pageSize", pageSize);
			StringEntity entity=new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_personalRefundList", "参数异常==="+object.toString());
		}
		LogUtils.log("cl_personalRefundList",url+"参数==="+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}
	
	/**
	 * 核实上传文件地址
	 */
   public void verifyUploadPath(ResponseCallback responseCallback,String uploadToken,String path) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/filestore/verify/path";
		JSONObject obj = new JSONObject();
		try {

			// The token from getUploadToken and the uploaded path are posted together for
			// checking.
			obj.put("uploadToken", uploadToken);
			obj.put("filePath", path);
			StringEntity entity = new StringEntity(obj.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("cl_uploadToken", "url = "+ url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
   }

	/**
	 * 请求首页接口
	 */
	public void getHomePage(ResponseCallback responseCallback) {
		// No token header. channelCode appears twice: ONLINE as a header and APP as a query
		// parameter.
		final RequestParams params = new RequestParams();
		params.addHeader("channelCode", "ONLINE");
		params.addHeader("deviceType", "APP_ANDROID");
		params.addQueryStringParameter("availableDevice","Mobile");
		params.addQueryStringParameter("channelCode","APP");
		final String url = ServerConfig.apiBaseUrl + "storefront/wcms/homepage";
		LogUtils.log("cl_HomeIndex", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}

	/**
	 *  获取赚积分任务列表
	 */
	public void findEarnPointTasks(String memberCode, String mobile,ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/ackTask/findList";
		JSONObject object = new JSONObject();
		try {
			// channelCode APP is put in the body, in addition to the ONLINE header from
			// defaultParams.
			object.put("channelCode", "APP");
			object.put("memberCode", memberCode);
			object.put("mobile", mobile);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getEarnPointTasks", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_getEarnPointTasks", url + "   参数 = " + object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 *  酒店 亲子主题
	 */
	public void getPromotionHotelCompanyTags(String companyCode,String inDate,String outDate,ResponseCallback responseCallback ) {
		final RequestParams params = defaultParams();
		// Three query parameters; the dates go as the caller formats them.
		params.addQueryStringParameter("companyCode", companyCode);
		params.addQueryStringParameter("inDate", inDate);
		params.addQueryStringParameter("outDate", outDate);
		final String url = ServerConfig.apiBaseUrl + "storefront/promotion/hotelCompany";
		LogUtils.log("cl_promotionHotelCompanyTags", url + "参数===companyCode==" + companyCode + "&inDate=" + inDate + "&outDate=" + outDate);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}

	/**
	 * 积分商城的年卡，按地区（regions、list）
	 */
	public void getPointYearCardList(ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		// A GET with no parameters besides the default headers.
		final String url = ServerConfig.apiBaseUrl + "storefront/product/point/yearCard/list";
		LogUtils.log("cl_pointYearCardList", url);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}

	/**
     * 请求年卡 商品详情
     */
	public void getYearCardProductDetail(boolean isNormalMall, String productCode, String date,ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		StringBuilder buffer = new StringBuilder();
		// isNormalMall true selects storefront/product/point/yearCard/queryProduct, and false
		// selects storefront/product/yearCard/queryProduct. The same flag is also sent in the
		// body.
		buffer.append(ServerConfig.apiBaseUrl).append(isNormalMall ? ("storefront/product/point/yearCard/queryProduct") : ("storefront/product/yearCard/queryProduct") );
		final String url = buffer.toString();

		JSONObject object = new JSONObject();
		try {
			
			object.put("productCode", productCode);
			object.put("date", date);
			object.put("isNormalMall", isNormalMall);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_yearCardDetail", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_yearCardDetail", url + "参数===" + object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}
	
	/**
	   * 请求活动页 
	 */
	public void getActivityPage(String pageCode,ResponseCallback responseCallback ) {
		final RequestParams params = defaultParams();
		// Same query as getHomePage plus pageCode, but sent with defaultParams, so a token header
		// is included. queryWcmsPage calls the same endpoint with the device chosen by the caller.
		params.addQueryStringParameter("availableDevice","Mobile");
		params.addQueryStringParameter("channelCode","APP");
		params.addQueryStringParameter("pageCode",pageCode);
		final String url = ServerConfig.apiBaseUrl + "storefront/wcms/queryPage";
		LogUtils.log("cl_activityIndex", url + "参数===" + pageCode);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}
	
	/**
	 * 查询订单支付金额
	 */
	public void getFeeStatus(ResponseCallback responseCallback,String orderCode) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/pay/getFeeStatus";
		// The argument orderCode is sent under the query key changeCode.
		params.addQueryStringParameter("changeCode", orderCode);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		LogUtils.log("cl_getFeeStatus", url + "?changeCode=" + orderCode);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}

	/**
	 *获取亲子主题的最低价
	 */
	
	public void getPromotionHotelMealCompanyTags(String companyCode,String inDate ,ResponseCallback responseCallback  ) {
		final RequestParams params = defaultParams();
		// companyCode and inDate only; the hotel-stay version getPromotionHotelCompanyTags also
		// sends outDate.
		params.addQueryStringParameter("companyCode", companyCode);
		params.addQueryStringParameter("inDate", inDate);
		final String url = ServerConfig.apiBaseUrl + "storefront/promotion/hotelMealCompany";
		LogUtils.log("cl_promotionHotelMealCompanyTags", url+"参数===companyCode==" + companyCode + "&inDate=" + inDate );
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}

	/**
	 * 提交申请年卡
	 */
	public void submitYearCard(YearCardSubmitParam param ,ResponseCallback responseCallback ) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/yearCard/submit";
		
		try {
			// JsonUtils.toJson serialises the whole parameter object, and the content type is set
			// to application/json. No log line is written.
			String json = JsonUtils.toJson(param);
			StringEntity entity = new StringEntity(json,"UTF-8");
			params.setBodyEntity(entity);
			params.setContentType("application/json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	/**
	 *  阿里云一键登录
	 */
	public void loginByAliYunToken(String token,ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/customer/aliYunQuickLogin";
		JSONObject object=new JSONObject();
		try {
			// The login token goes as accessToken, UTF-8 encoded.
			object.put("accessToken", token);
			StringEntity entity	= new StringEntity(object.toString(),"UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_quickLogin", "参数===");
		}
		// Logs the JPush registration id of the device; it is not part of this request.
		LogUtils.log("push_regid", JPushInterface.getRegistrationID(ChimelongApp.appContext));
		ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		LogUtils.log("cl_quickLogin", url);

		httpUtils.send(HttpMethod.POST, url, params, respone);
	}

	//酒店详情（普通 会员）

	public void getHotelMiniPriceCalendar(String hotelCode, String startTime ,String endTime, ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		final String url = ServerConfig.apiBaseUrl + "storefront/product/hotel/queryPrice";
		JSONObject object=new JSONObject();
		try {
			// isNormalMall is fixed to true, and the date range is sent as startTime and endTime.
			object.put("isNormalMall" , true);
			object.put("endTime", endTime);
			object.put("startTime", startTime);
			object.put("hotelCode", hotelCode);
			StringEntity entity	= new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getHotelProductCalenderMiniPrice", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_getHotelProductCalenderMiniPrice", url + "参数===" + object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
	}



    public void reportGdtAction(String actionType, double value) {
        LogUtils.log("--------", "actionType = " + actionType);

        // A fresh RequestParams without the storefront headers, with Content-Type set as a plain
        // header.
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        // The target URL comes from preferences under GDT_ACTION_URL. When it is blank, the method
        // returns before anything is built or sent.
        final String url = ChimelongApp.preferences.getString("GDT_ACTION_URL", "");
        if (StringUtils.isBlank(url)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray actions = new JSONArray();
            JSONObject actonObj = new JSONObject();
            JSONObject user_id = new JSONObject();
            String imeil = ChimelongApp.preferences.getString("DEVICE_ID", "");
            String android_id = ChimelongApp.preferences.getString("ANDROID_ID", "");
            // The device identifiers stored in preferences are MD5-hashed by StringUtils.md5
            // before sending, so only the hashes leave the device.
            user_id.put("hash_imei", StringUtils.md5(imeil));
            user_id.put("hash_android_id", StringUtils.md5(android_id));

            actonObj.put("user_id", user_id);
            actonObj.put("action_type", actionType);
            // action_param is attached only for a positive value, so a value of 0 reports the
            // action without an amount.
            if(value > 0) {
                JSONObject action_param = new JSONObject();
                action_param.put("value", value);
                actonObj.put("action_param", action_param);
            }
            actions.put(actonObj);
            json.put("actions", actions);

            params.setBodyEntity(new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.log("gdtAction", "url = " + url + "  参数=== " + "json = " + json);

        // The wrapped ResponseCallback only logs the result, so the outcome of the report does not
        // reach any caller.
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(new ResponseCallback(ChimelongApp.instance) {
            @Override
            public void onResponse(ChimelongResponseEntity res) {
                LogUtils.log("-----------", "腾讯广告上报结果： res = " + res);
            }
        });
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public void encryptCustomerFields(String values, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/customer/encryptCustomerFields";
        // values goes as a single query parameter named fields.
        params.addQueryStringParameter("fields",values);
        LogUtils.log("encryptCustomerFields", "url = "+url+"  参数=== "+"fields= "+values);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    public void promotionParkMealProduct(String productCode, String checkInTime, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        // checkInTime is sent as inDate, and productCode goes unchanged.
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", checkInTime);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkMealProduct";
        LogUtils.log("cl_promotionScenicMealProduct", url+"?productCode="+productCode+"&inDate="+checkInTime);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }


    public void findHotelBundleOrder(ResponseCallback paramResponseCallback, String bookingCode,int voucherNumber, String phoneNumber){
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/hotelBundleFace/findOrder";
        try{
            JSONObject params_json = new JSONObject();
            params_json.put("certificateId",bookingCode);
            // A voucherNumber of -1 means no voucher, and entryNumber is then left out.
            // bookingCode goes as certificateId and phoneNumber as orderId.
            if(voucherNumber!=-1){
                params_json.put("entryNumber",voucherNumber);
            }
            params_json.put("orderId",phoneNumber);
            params.setBodyEntity(new StringEntity(params_json.toString(), "UTF-8"));
            LogUtils.log("findOrder", "参数 === "+params_json.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtils.log("findOrder", "url === "+url);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }



    public void queryHotelRestaurantCategory(String companyCode, String selectDate, boolean isNormalMall, ResponseCallback paramResponseCallback){
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/product/hotelRestaurant/queryCategory";
        JSONObject json = new JSONObject();
        try {
            // The restaurant code goes as hotelRestaurantCode, and the selected date goes as date.
            json.put("isNormalMall", isNormalMall);
            json.put("date", selectDate);
            json.put("hotelRestaurantCode", companyCode);
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getHotelRestaurantProductCategory", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_getHotelRestaurantProductCategory", url);
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);
    }


    public void queryBranchRotateNews(ResponseCallback paramResponseCallback,String branchCode){
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/article/branchRotateNews";
        // branchCode is the only query parameter of this GET.
        params.addQueryStringParameter("branchCode", branchCode);

         JSONObject json = new JSONObject();
        LogUtils.log("cl_branchRotateNews", url+"   branchCode = "+branchCode);
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }


    public void queryAccountLogs(ResponseCallback paramResponseCallback, AccountLogRequest accountLogRequest) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/frontLoginLog/query/page";
        try{
            // The same fastjson-to-org.json conversion used by modifyOrderPassengers, sent as
            // UTF-8.
            Object object = JSON.toJSON(accountLogRequest);
            JSONObject json = new JSONObject(object.toString());

            params.setBodyEntity(new StringEntity(json.toString(), "UTF-8"));
            LogUtils.log("getAccountLogList", "参数 === "+json.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtils.log("getAccountLogList", "url = "+url);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


    public void queryOfficialCopyrightList(String configCode,ResponseCallback paramResponseCallback){
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/article/officialCopyrightList";
        try{
            // Wraps the single code in a list, so JsonUtils.toJson yields
            // {"configCodes":["code"]}, the same shape getOfficialCopyrightList builds. The
            // content type is set to application/json.
            List<String> list = new ArrayList<>();
            list.add(configCode);

            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("configCodes",list);

            String json = JsonUtils.toJson(paramMap);
            LogUtils.log("getAgreementText", json);

            params.setBodyEntity(new StringEntity(json));
            params.setContentType("application/json");

        }catch (Exception e){
         e.printStackTrace();
        }
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


    public void queryHotelRestaurantProductDetail(String productCode, String checkInTiem, boolean isPointMall, ResponseCallback paramResponseCallback){
        RequestParams params = defaultParams();
        // isPointMall true chooses the point endpoint, false the normal one; the body is the same
        // for both.
        String url = ServerConfig.apiBaseUrl + (isPointMall ? "storefront/product/hotelRestaurant/point/queryProduct" : "storefront/product/hotelRestaurant/queryProduct");
        JSONObject json = new JSONObject();
        try {
            json.put("date",  checkInTiem);
            json.put("productCode", productCode);
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getHotelRestaurantProductDetail", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_getHotelRestaurantProductDetail", url+ "参数===" + json.toString());
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);
    }

    public void promotionHotelMealProduct(String productCode, String checkInTim, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        // The date is sent as inDate; this is the hotel-meal counterpart of
        // promotionParkMealProduct.
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", checkInTim);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/hotelMealProduct";
        LogUtils.log("cl_promotionHotelMealProduct", url+"?productCode="+productCode+"&inDate="+checkInTim);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    public void promotionParkProduct(String productCode, String inTime,String days, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        // days is sent as ticketValidDays, next to productCode and inDate.
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", inTime);
        params.addQueryStringParameter("ticketValidDays", days);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkProduct";
        LogUtils.log("cl_promotionProductTags", url+"参数==productCode="+productCode+"&inDate="+inTime+"&ticketValidDays="+days);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    public void queryHotelRelatedProduct(String category, String productCode,String checkStartTime,String checkEndime, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/product/hotel/relatedProduct";
        JSONObject json = new JSONObject();
        try {
            // isNormalMall is fixed to true. The dates go unchanged as checkInTime and
            // checkOutTime.
            json.put("isNormalMall", true);
            json.put("categoryCode", category);
            json.put("productCode", productCode);
            json.put("checkInTime", checkStartTime);
            json.put("checkOutTime", checkEndime);
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getHotelRelatedProduct", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_getHotelRelatedProduct", url+"   参数==" +json.toString());
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);
    }

    public void queryBranchNewsList(ResponseCallback paramResponseCallback,int pageNumber,int pageSize, String branchCode){
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/article/branchNewsList";
        JSONObject json = new JSONObject();
        try {
            // isWaterfall is fixed to false, as in querySiteNewsList.
            json.put("pageNumber", pageNumber);
            json.put("pageSize", pageSize);
            json.put("branchCode", branchCode);
            json.put("isWaterfall",false);
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_branchNewsList", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_branchNewsList", url+"   pageNumber = "+pageNumber+"   pageSize= "+pageSize+"   branchCode= "+branchCode);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }



    public void applyChangeOrder(ResponseCallback paramResponseCallback, CLChangeOrder clChangeOrder){
        RequestParams params = defaultParams();
        String url= ServerConfig.apiBaseUrl+"storefront/order/applyChangeOrder";
         try {
             // fastjson serialises the whole CLChangeOrder, as changeOrder does for its own
             // endpoint.
             StringEntity entity = new StringEntity(JSON.toJSONString(clChangeOrder), "UTF-8");
             params.setBodyEntity(entity);
         } catch (Exception e) {
             LogUtils.log("cl_applyChangeOrder", "参数异常==="+ JSON.toJSONString(clChangeOrder));
         }
        LogUtils.log("cl_applyChangeOrder", url+"参数===" +  JSON.toJSONString(clChangeOrder));

        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);
    }

    public void queryHotelProductDetail(String category, String productCode, String checkStartTime, String checkEndTime, int number, boolean isNormalMall,ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/product/hotel/queryProduct";
        JSONObject json = new JSONObject();
        try {
            json.put("isNormalMall", isNormalMall);
            json.put("categoryCode", category);
            // totalPeopleNum is sent only when number is greater than 0.
            if(number > 0) {
                json.put("totalPeopleNum", number);
            }
            // A value longer than 13 characters is passed through
            // DateUtils.reformatDateWithPattern with the patterns yyyy-MM-dd and yyyy-MM-dd
            // HH:mm:ss. A plain ten-character yyyy-MM-dd date, or a blank value, is sent
            // unchanged.
            if(StringUtils.isNotBlank(checkStartTime) && checkStartTime.length() > 13) {
                json.put("checkInTime", DateUtils.reformatDateWithPattern(checkStartTime, "yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
            }else {
                json.put("checkInTime", checkStartTime);
            }
            if(StringUtils.isNotBlank(checkEndTime) && checkEndTime.length() > 13) {
                json.put("checkOutTime", DateUtils.reformatDateWithPattern(checkEndTime, "yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
            }else {
                json.put("checkOutTime", checkEndTime);
            }
            json.put("productCode", productCode);
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getHotelProductDetail", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_getHotelProductDetail", url+"-===参数===" +json.toString());
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);

    }
    public void requestAppPayParams(ResponseCallback paramResponseCallback,String orderCode, String payType, String deviceInfo, String payTradeType) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/pay/appPayParams";

        JSONObject json = new JSONObject();
        try {
            // The four strings make up the whole body, sent with the one-argument StringEntity.
            json.put("orderCode", orderCode);
            json.put("payType", payType);
            json.put("deviceInfo", deviceInfo);
            json.put("payTradeType", payTradeType);
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_appPayParams", "参数异常==="+json.toString());
        }
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        LogUtils.log("cl_appPayParams", url+"==参数="+json.toString());
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);

    }


    public void queryHotelProductCategory(
            String companyCode,
            String checkInTime, String checkOutTime,
            List includePackage,
            String productCode,
            boolean isNormalMall,
            ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/product/hotel/queryCategory";
        JSONObject json = new JSONObject();
        try {
            json.put("isNormalMall", isNormalMall);
            // StringUtils.truncateToTenChars cuts each time value down to ten characters, enough
            // for a yyyy-MM-dd date.
            json.put("checkInTime", StringUtils.truncateToTenChars(checkInTime));
            json.put("checkOutTime", StringUtils.truncateToTenChars(checkOutTime));
            json.put("hotelCode", companyCode);

            // includePackage is added only for a non-empty list, with its elements copied into a
            // JSON array as they are.
            if (includePackage != null && includePackage.size()>0) {
                JSONArray in = new JSONArray();
                for(Object pa : includePackage) {
                    in.put(pa);
                }
                json.put("includePackage", in);
            }
            // A non-null productCode is sent as a one-element productCodes array.
            if (productCode != null) {
                JSONArray array = new JSONArray();
                array.put(productCode);
                json.put("productCodes", array);
            }
            params.setBodyEntity(new StringEntity(json.toString(),"UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_getHotelProductCategory", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_getHotelProductCategory", url+"参数===" +json.toString());
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);

    }

    public void promotionParkCompanyTags(String companyCode, String dateS, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        // companyCode and dateS (sent as inDate) go as query parameters.
        params.addQueryStringParameter("companyCode", companyCode);
        params.addQueryStringParameter("inDate", dateS);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkCompany";
        LogUtils.log("cl_promotionParkCompanyTags", url +"参数==="+"companyCode=="+companyCode+"&inDate="+dateS);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    public void promotionParkMealCompanyTags(String companyCode, String inData, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        // inData is sent as inDate.
        params.addQueryStringParameter("companyCode", companyCode);
        params.addQueryStringParameter("inDate", inData);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkMealCompany";
        LogUtils.log("cl_promotionParkMealCompanyTags", url +"参数==="+"companyCode=="+companyCode+"&inDate="+inData);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);

    }

    public void promotionHotelProduct(String productCode, String selectArriveTime, String selectLeaveTime, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        // Arrival and leave times are sent as inDate and outDate.
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", selectArriveTime);
        params.addQueryStringParameter("outDate", selectLeaveTime);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/hotelProduct";
        LogUtils.log("cl_promotionProductTags", url+"参数===productCode="+productCode+"&inDate="+selectArriveTime+"&outDate="+selectLeaveTime);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);

    }


    public void buyNow(int reqDecisionParam, int couponPayKey, String orderType,List couponCode,
                       int isPromotionLY, List listSell, boolean isHotelPeriodExchange,
                       String periodExchangeCode,
                       ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/checkout/buynow";
        JSONObject json = new JSONObject();
        try {
            // reqDecisionParam is sent as applyPromotion and couponPayKey as applyCoupon.
            // periodExchangeCode is added only when not blank.
            json.put("applyPromotion", reqDecisionParam);
            json.put("applyCoupon", couponPayKey);
            json.put("orderType", orderType);
            json.put("isHotelPeriodExchange", isHotelPeriodExchange);
            if (StringUtils.isNotBlank(periodExchangeCode)) {
                json.put("periodExchangeCode", periodExchangeCode);
            }
            // couponCode.size() is read without a null check, so a null list throws inside the try
            // and the POST goes without a body. An empty list leaves coupons out.
            if(couponCode.size() > 0) {
                JSONArray coupons = new JSONArray();
                for(Object coupon : couponCode) {
                    coupons.put(coupon);
                }
                json.put("coupons", coupons);
            }

            json.put("isPromotionLY", isPromotionLY);

            JSONArray items = new JSONArray();
            // A null or empty listSell still produces "productList":[] below. Each element is cast
            // to CartProductParam.
            if(listSell != null && listSell.size()>0) {
                for(Object object : listSell) {
                    CartProductParam param = (CartProductParam) object;
                    JSONObject item = new JSONObject();
                    // companyCode is added only for SCENIC_RESTAURANTS, compared without regard to
                    // case, and only when non-null. A null product type throws here inside the
                    // try.
                    if (param.getProductType().equalsIgnoreCase("SCENIC_RESTAURANTS")) {
                        if (param.getCompanyCode() != null) {
                            item.put("companyCode", param.getCompanyCode());
                        }
                    }
                    item.put("productCode", param.getProductCode());
                    item.put("productType", param.getProductType());
                    item.put("number", param.getNumber());
                    item.put("inDate", param.getInDate());
                    item.put("outDate", param.getOutDate());
                    item.put("showTimeCode", param.getShowTimeCode());
                    item.put("showTimeName", param.getShowTimeName());
                    item.put("payType", param.getPayType());
                    item.put("price", param.getPrice());
                    item.put("benefitId", param.getBenefitId());
                    // Every item not paid as ONLYCASH is cast to CartPointProductParam, so such
                    // items must be built as that subclass. Otherwise ClassCastException aborts
                    // the whole body, and the POST goes without one.
                    if (!param.getPayType().equals("ONLYCASH")) {
                        // 积分底层规则
                        putCartPointProductParams(item, (CartPointProductParam) param);

                    }
                    items.put(item);
                }
            }
            json.put("productList", items);
            params.setBodyEntity(new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_buynow", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_buynow", url+"参数===" +json.toString());
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);

    }
    public void getAuthenticationImgCode(ResponseCallback paramResponseCallback, String areaCode, String mobile) {
        RequestParams params = defaultParams();
        JSONObject params_json = new JSONObject();
        try {
            // areaCode is sent as countryCode.
            params_json.put("countryCode", areaCode);
            params_json.put("mobile", mobile);
            params.setBodyEntity(new StringEntity(params_json.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("getAuthenticationImgCode Exception", "参数===" + params_json.toString());
        }
        String url = ServerConfig.apiBaseUrl + "storefront/customer/getAuthenticationImgCode";
        LogUtils.log("getAuthenticationImgCode url=", url + " 参数===" + params_json.toString());
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }



	/**
	 * 根据酒店code查找房间图片
	 */
	public void getHotelRoomImages(List<String> categoryCodes, String code,
			ResponseCallback responseCallback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/hotelbase/getHotelRoomImages";

		JSONObject object = new JSONObject();
		try {
			// Every category code is copied into an array. A null list throws inside the try, and
			// the POST then goes without a body.
			JSONArray array = new JSONArray();
			for (String categoryCode : categoryCodes) {
				array.put(categoryCode);
			}
			object.put("categoryCodes", array);
			object.put("hotelCode", code);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getHotelRoomImages", "参数异常===" + object.toString());
		}

		LogUtils.log("cl_getHotelRoomImages", url + "-===参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 如果产品为年卡，则查询当天可购买的折扣价
	 * 
	 * @param productCode
	 * @param inDate
	 * @param responseCallback
	 */
	public void getYearCardProduct(String productCode, String inDate,
			ResponseCallback responseCallback) {
		RequestParams params = defaultParams();
		// productCode and inDate go as query parameters; per the method note, the answer is the
		// discount price for that day.
		params.addQueryStringParameter("productCode", productCode);
		params.addQueryStringParameter("inDate", inDate);
		String url = ServerConfig.apiBaseUrl
				+ "storefront/promotion/yearCardProduct";
		LogUtils.log("cl_promotionYearCardProduct", url + "?productCode="
				+ productCode + "&inDate=" + inDate);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 根据配置类型获取商品配置.
	 */
	public void getProductConfigByType(ResponseCallback responseCallback,
			String configType) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/productConfig/getByConfigType";
		try {
			// The try guards only the query parameter. The GET has no body.
			params.addQueryStringParameter("configType", configType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("getByConfigType", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 查询顾客是否可结算积分订单
	 * 
	 * @param responseCallback
	 */
	public void canCheckoutIntegralOrder(ResponseCallback responseCallback) {

		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/canCheckoutIntegralOrder";
		LogUtils.log("cl_canCheckoutIntegralOrder", url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 获取结算证件标识
	 * 
	 */
	public void getCheckoutIdFlag(ResponseCallback responseCallback) {
		// A GET with no parameters and no log line.
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/checkout/getIdFlag";
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 根据国家code获取省市
	 * 
	 * @param responseCallback
	 * @param countryCode
	 */
	public void getProvincesByCountryCode(ResponseCallback responseCallback,
			String countryCode) {

		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/country/provinceGetByCountryCode";

		JSONObject object = new JSONObject();
		try {
			// countryCode is the only field; getCityByCountryCode narrows the result down further
			// by province.
			object.put("countryCode", countryCode);

			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_provinceGetByCountryCode", "参数异常===" + object.toString());
		}

		LogUtils.log("cl_provinceGetByCountryCode", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 常见问题分类列表
	 */
	public void getCommonProblemCategories(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customer/service/category/getCommonProblemCategoryList";
		LogUtils.log("getCommonProblemCategoryList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 取消未支付的订单
	 */
	public void cancelUnpaidOrder(String orderId, String cancelReasonCode,
			String remark, ResponseCallback responseCallback) {

		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/order/cancelUnpaidOrder";

		JSONObject object = new JSONObject();
		try {
			// The three strings are UTF-8 encoded, so a free-text remark keeps any non-Latin
			// characters.
			object.put("orderId", orderId);
			object.put("cancelReasonCode", cancelReasonCode);
			object.put("remark", remark);

			StringEntity entity = new StringEntity(object.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cancelUnpaidOrder", "参数异常===" + object.toString());
		}

		LogUtils.log("cl_cancelUnpaidOrder", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 分页获取酒店图片分类
	 */
	public void getHotelImageCategories(String busiCode, String busiType,
			int pageNum, int pageSize, ResponseCallback responseCallback) {

		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/hotelImageCategory/getHotelImageCategorys";

		JSONObject object = new JSONObject();
		try {
			// Fixed parts: mediaType Image, sorted by rank_no descending.
			// getImageCategoriesByMediaType uses the same endpoint without paging or sort order.
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			object.put("belongBusiCode", busiCode);
			object.put("belongBusiType", busiType);
			object.put("mediaType", "Image");
			JSONArray jsonArray = new JSONArray();
			JSONObject object2 = new JSONObject();
			object2.put("fieldName", "rank_no");
			object2.put("operation", "DESC");
			jsonArray.put(object2);
			object.put("sortRequestData", jsonArray);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getImageCategorys", "参数异常===" + object.toString());
		}

		LogUtils.log("cl_getImageCategorys", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);

	}

	/**
	 * 分页查询顾客积分
	 */
	public void queryCustomerSumIntegral(ResponseCallback responseCallback,
			String startDate, String endDate, int pageNum, int pageSize,
			String txnType) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerIntegral/queryCustomerSumIntegral";
		JSONObject object = new JSONObject();
		try {
			// The page number is sent under pagination, as in queryInvoiceList. txnType filters
			// the point transactions.
			object.put("startDate", startDate);
			object.put("endDate", endDate);
			object.put("pagination", pageNum);
			object.put("pageSize", pageSize);
			object.put("txnType", txnType);
			StringEntity entity = new StringEntity(object.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_queryCustomerIntegral", "url==" + url + "参数异常==="
					+ object.toString());
		}
		LogUtils.log("cl_queryCustomerIntegral", "url==" + url + "==="
				+ object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 获取用户信息
	 * */
	public void getCustomerDetail(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getCustomerDetail";
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		LogUtils.log("getCustomerDetail", " url=" + url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 取消改签
	 */
	public void cancelChangeOrder(ResponseCallback responseCallback,
			String changeCode) {

		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/order/cancelChangeOrder";

		JSONObject object = new JSONObject();
		try {
			// changeCode is the only field.
			object.put("changeCode", changeCode);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cancleChangeOrder", "参数异常===" + object.toString());
		}

		LogUtils.log("cl_cancleChangeOrder", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 按媒体类型获取酒店图片分类
	 * */
	public void getImageCategoriesByMediaType(String busiCode, String busiType,
			String mediaType, ResponseCallback responseCallback) {

		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/hotelImageCategory/getHotelImageCategorys";

		JSONObject object = new JSONObject();
		try {
			// Same endpoint as getHotelImageCategories, with the caller's mediaType and no paging.
			object.put("belongBusiCode", busiCode);
			object.put("belongBusiType", busiType);
			object.put("mediaType", mediaType);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getImageCategorys2", "参数异常===" + object.toString());
		}

		LogUtils.log("cl_getImageCategorys2", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);

	}

	/**
	 * 查询页面
	 */
	public void queryWcmsPage(ResponseCallback responseCallback,
			String availableDevice, String pageCode) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/wcms/queryPage";

		// availableDevice and pageCode come from the caller; getActivityPage fixes the device to
		// Mobile.
		params.addQueryStringParameter("availableDevice", availableDevice);
		params.addQueryStringParameter("pageCode", pageCode);
		LogUtils.log("cl_queryPage", url + "   参数： pageCode: " + pageCode);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 获取用户工行会员信息
	 * */
	public void getCustomerIcbcCard(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getCustomerIcbcCard";
		LogUtils.log("getCustomerIcbcCard", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 绑定会员卡/联名卡的图形验证码（img_url）
	 * */
	public void getBindCardImgCode(ResponseCallback responseCallback) {
		// A GET with no parameters; the answer holds img_url for the check-code image used by
		// bindCard.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getBindCardImgCode";
		LogUtils.log("getBindCardImgCode", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 绑定会员卡/联名卡的说明（text1, text2）
	 * */
	public void getBindCardText(ResponseCallback responseCallback) {
		// A GET with no parameters; the answer holds the two explanation texts.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getBindCardText";
		LogUtils.log("getBindCardText", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 已绑定的联名卡（list）
	 * */
	public void getMultiCardList(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getMultiCardList";
		LogUtils.log("getMultiCardList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 绑定会员卡（cardType 1）或联名卡（cardType 2）
	 * */
	public void bindCard(ResponseCallback responseCallback, String cardType, String cardNo,
			String cardPassword, String idCard, String imgCheckCode) {
		RequestParams params = defaultParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// cardType "1" binds a member card and "2" a co-branded card. The image check code
			// comes from getBindCardImgCode.
			jsonObject.put("cardType", cardType);
			jsonObject.put("cardNo", cardNo);
			jsonObject.put("cardPassword", cardPassword);
			jsonObject.put("idCard", idCard);
			jsonObject.put("imgCheckCode", imgCheckCode);
			params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
		} catch (Exception e) {
			LogUtils.log("bindCard", "参数异常===" + jsonObject.toString());
		}
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/bindCard";
		// Only the URL is logged, so the card password and ID number do not appear in the log
		// output.
		LogUtils.log("bindCard", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 删除购物车的商品
	 * 
	 * @param cartEntryId
	 * @param applyPromotion
	 * @param responseCallback
	 */
	public void deleteCartItem(String cartEntryId, boolean applyPromotion,
			ResponseCallback responseCallback) {
		LogUtils.log("cl_carDeleteItem", "cl_carDeleteItem");
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/cart/del";

		JSONObject object = new JSONObject();
		try {
			// applyPromotion is turned into 1 or 0, as in getCartList and updateCartProductNumber.
			object.put("cartEntryId", cartEntryId);
			object.put("applyPromotion", applyPromotion ? 1 : 0);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_carDeleteItem", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_carDeleteItem", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 获取图形验证码
	 */
	public void getImageCheckCode(ResponseCallback responseCallback,
			String countryCallingCode, String mobile, String loginCheckCode) {
		RequestParams params = defaultParams();

		try {
			JSONObject jsonArray = new JSONObject();
			jsonArray.put("countryCode", countryCallingCode);
			jsonArray.put("mobile", mobile);
			// The image size is fixed at 150 wide by 50 high.
			jsonArray.put("height", 50);
			jsonArray.put("width", 150);
			StringEntity entity = new StringEntity(jsonArray.toString(),
					"UTF-8");
			params.setBodyEntity(entity);
			LogUtils.log("cl_getImgCode jsonArray.toString()====",
					jsonArray.toString());
		} catch (Exception e) {
			LogUtils.log("cl_getImgCode e====", e.toString());
		}
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customer/getImgCheckCode";
		LogUtils.log("cl_getImgCode", url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 快速登录.
	 */
	public void quickLogin(ResponseCallback responseCallback, String mobile,
			String checkCode, String countryCode, String channelCode,
			String checkRegisterId) {
		// Built by hand, so the quick login sends no token header. checkRegisterId is sent under
		// registerId.
		RequestParams params = new RequestParams();
		params.addHeader("channelCode", "ONLINE");
		params.addHeader("deviceType", "APP_ANDROID");
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customer/quickLogin";
		JSONObject object = new JSONObject();
		try {
			object.put("mobile", mobile);
			object.put("checkCode", checkCode);
			object.put("countryCode", countryCode);
			object.put("registerId", checkRegisterId);
			StringEntity entity = new StringEntity(object.toString(), "UTF-8");
			params.setBodyEntity(entity);

		} catch (Exception e) {
			LogUtils.log("quicklogin", "参数===" + object.toString());
		}
		LogUtils.log("push_regid", JPushInterface.getRegistrationID(ChimelongApp.appContext));
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		LogUtils.log("quicklogin", url + "参数===" + object.toString());
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 获取用户年卡信息
	 * */
	public void getCustomerYearCard(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getCustomerYearCard";
		LogUtils.log("getCustomerYearCard", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 购物车添加商品
	 * 
	 * @param params
	 *            List<CartProductParam>
	 * */
	public void addCartItems(List<CartProductParam> params,
			ResponseCallback responseCallback) {
		RequestParams requestParams = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/cart/add";

		JSONObject jSONObject = new JSONObject();
		JSONArray jArray = new JSONArray();
		try {
			// Each product goes through putCartProductParams. An empty list sends
			// "productList":[], while a null list throws inside the try, and the POST then goes
			// without a body.
			for (CartProductParam product : params) {
				JSONObject object = new JSONObject();
				putCartProductParams(object, product);
				jArray.put(object);
			}
			jSONObject.put("productList", jArray);
			StringEntity entity = new StringEntity(jSONObject.toString(),
					"UTF-8");
			requestParams.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cartAddCart", "参数异常===" + jArray.toString());
		}
		LogUtils.log("cl_cartAddCart", url + "参数===" + jSONObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, requestCallback);
	}

	/**
	 * 查询度假-预约到店时间列表
	 * */
	public void getItineraryArrivalTimeList(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/travel/helper/findArrivalTimeList";
		LogUtils.log("cl_getItineraryArrivalTimeList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 获取会员资讯列表
	 */
	public void getMemberNewsList(ResponseCallback responseCallback,
			int pageNum, int pageSize, String region) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/article/memberNewsList";
		JSONObject object = new JSONObject();
		try {
			// isWaterfall is fixed to true, and region narrows the list down.
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			object.put("isWaterfall", true);
			object.put("region", region);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_memberNewsList", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_memberNewsList", url + "   pageNumber = " + pageNum
				+ "   pageSize= " + pageSize);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 查询兑换列表
	 */
	public void getExchangeList(String countryCode, String mobile,
			String exchangeCode, String hotelPeriodCode, String checkCode,
			ResponseCallback responseCallback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/hotelPeriodExchange/getExchangeList";
		try {
			JSONObject jsonObject = new JSONObject();
			// All five values go in a UTF-8 body; the log line inside the try appears only when
			// the body was built.
			jsonObject.put("exchangeCode", exchangeCode);
			jsonObject.put("hotelPeriodCode", hotelPeriodCode);
			jsonObject.put("checkCode", checkCode);
			jsonObject.put("countryCode", countryCode);
			jsonObject.put("mobile", mobile);
			StringEntity entity = new StringEntity(jsonObject.toString(),
					"UTF-8");
			params.setBodyEntity(entity);
			LogUtils.log("getExchangeList", "参数 === " + jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("getExchangeList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * 获取购物车数量
	 * */
	public void getCartCount(ResponseCallback responseCallback) {
		// A GET with no parameters. Because cached results expire at once, the count is fetched
		// from the server each time.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl + "storefront/cart/count";
		LogUtils.log("cl_cartCount", url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 度假-通用文案查询
	 * */
	public void getItineraryCopyWritingList(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/travel/helper/findUniversalCopyWritingList";
		LogUtils.log("cl_getItineraryCopyWritingList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 推荐文章列表
	 * */
	public void getRecommendNewsList(ResponseCallback responseCallback,
			int pageNum, int pageSize, String module) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/article/recommendNewsList";
		JSONObject object = new JSONObject();
		try {
			// module is sent as recommendType.
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			object.put("recommendType", module);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_recommendNewsList", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_recommendNewsList", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * VR视频列表（游标分页，start 为上一页返回的 next_start）
	 * */
	public void getVrVideoList(ResponseCallback responseCallback,
			String start, String pageSize) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/vrVideo/list";
		JSONObject object = new JSONObject();
		try {
			// start is the cursor: "" or the first value for page one, then the next_start
			// returned by the previous page. pageSize is sent as text.
			object.put("start", start);
			object.put("pageSize", pageSize);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_vrVideoList", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_vrVideoList", url + "参数===" + object.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**
	 * VR视频播放地址（id 为地点详情的 vr_id）
	 * */
	public void getVrVideoUrl(ResponseCallback responseCallback, String id) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/vrVideo/url";
		// id is the vr_id taken from a position detail.
		params.addQueryStringParameter("id", id);
		LogUtils.log("cl_vrVideoUrl", url + "   id = " + id);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 获取即将过期积分
	 * */
	public void getExpireMemberPoint(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getExpireMemberPoint";
		LogUtils.log("getExpireMemberPoint", "url==" + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 购物车计价
	 */
	public void getCartPrice(List<CartProductParam> params, String orderType,
			ResponseCallback responseCallback) {
		RequestParams requestParams = defaultParams();

		String url = ServerConfig.apiBaseUrl + "storefront/cart/countPrice";

		JSONObject jSONObject = new JSONObject();
		JSONArray jArray = new JSONArray();
		try {
			// Same items as addCartItems, plus orderType as a string. countPointProductPrice posts
			// to the same endpoint.
			for (CartProductParam product : params) {
				JSONObject object = new JSONObject();
				putCartProductParams(object, product);
				jArray.put(object);
			}
			jSONObject.put("productList", jArray);
			jSONObject.put("orderType", orderType);
			StringEntity entity = new StringEntity(jSONObject.toString(),
					"UTF-8");
			requestParams.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cartCountPrice", "参数异常===" + jSONObject.toString());
		}
		LogUtils.log("cl_cartCountPrice", url + "参数===" + jSONObject.toString());

		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, requestCallback);
	}

	/**
	 * 查询度假-意向目的地列表
	 * */
	public void getItineraryDestinationList(ResponseCallback responseCallback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/travel/helper/findDestinationList";
		LogUtils.log("cl_getItineraryDestinationList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 刷新用户token
	 * */
	public void refreshToken(ResponseCallback responseCallback) {
		// Sends the current token header. Nothing here stores the token that is returned; that is
		// left to the callback.
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customer/refreshToken";
		LogUtils.log("cl_refreshToken", url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 问题反馈分类列表
	 */
	public void getFeedBackCategories(ResponseCallback responseCallback) {

		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl
				+ "storefront/customer/service/category/getFeedBackCategoryList";
		LogUtils.log("getFeedBackCategoryList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**
	 * 获取购物车的商品
	 * 
	 * @param applyPromotion
	 * @param responseCallback
	 */
	public void getCartList(boolean applyPromotion,
			ResponseCallback responseCallback) {
		RequestParams params = defaultParams();
		// The flag is turned into "1" or "0" in the query string.
		params.addQueryStringParameter("applyPromotion", applyPromotion ? "1"
				: "0");
		String url = ServerConfig.apiBaseUrl + "storefront/cart/list";
		LogUtils.log("cl_cartGetList", "cl_cartGetList===applyPromotion="
				+ applyPromotion);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

    /**   主要GET、POST请求API接口　
    */
	/**http请求实例*/

	public void getItineraryHelperList(CLItineraryHelperRequest itineraryHelperRequest,ResponseCallback callback ){
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/travel/helper/findHelperList";
		JSONObject jsonObject = new JSONObject();
		try {
			// The eight values are copied from the request object into a UTF-8 body; a null getter
			// value removes its key.
			jsonObject.put("adultNum", itineraryHelperRequest.getAdultNum());
			jsonObject.put("childrenNum", itineraryHelperRequest.getChildrenNum());
			jsonObject.put("arrivalTimeId", itineraryHelperRequest.getArrivalTimeId());
			jsonObject.put("checkinDate",itineraryHelperRequest.getCheckinDate());
			jsonObject.put("checkoutDate",itineraryHelperRequest.getCheckoutDate());
			jsonObject.put("destinationId",itineraryHelperRequest.getDestinationId());
			jsonObject.put("hotelStyleId",itineraryHelperRequest.getHotelStyleId());
			jsonObject.put("stayNightNumber",itineraryHelperRequest.getStayNightNumber());
			StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("cl_getItineraryHelperList", "url = " + url + "  参数=== " + jsonObject);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}
	
	/**
	 * 获取相关商品加购
	 * @param type 0：景区聚合；1：酒店餐饮
	 * @param scenicCode 景区code
	 */
	public void getRelatedProducts(ResponseCallback callback, String date, String productCode,
								   String scenicCode, boolean isNormalMall, int type ) {
		RequestParams params = defaultParams();
		String url = "";
		// type 0 selects the scenic relatedProduct endpoint and type 1 the hotel-restaurant one.
		// The body is the same for both.
		if (type==0){
			url = ServerConfig.apiBaseUrl + "storefront/product/scenic/relatedProduct";
		}else if(type==1){
			url = ServerConfig.apiBaseUrl + "storefront/product/hotelRestaurant/relatedProduct";
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("date", date);
			jsonObject.put("productCode", productCode);
			jsonObject.put("isNormalMall", isNormalMall);
			jsonObject.put("scenicCode", scenicCode);
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_relatedProduct", "参数异常===" + jsonObject.toString());
		}
		LogUtils.log("cl_relatedProduct", url + "   参数: " + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}
	
	/**获取留言分类*/
	public void getLeaveWordCategoryList(ResponseCallback callback) {
		// A GET with no parameters besides the default headers.
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/customer/service/category/getLeaveWordCategoryList";
		LogUtils.log("getLeaveWordCategoryList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**积分商品加入购物车*/
	public void addPointProductsToCart(List<CartPointProductParam> productList, ResponseCallback callback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/cart/add";
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		try {
			for (CartPointProductParam productParam : productList) {
				JSONObject obj = new JSONObject();
				// Puts the same four point fields that putCartPointProductParams would, then the
				// cart fields through putCartProductParams.
				obj.put("pointRate", "" + productParam.getPointRate());
				obj.put("payMoney", productParam.getPayMoney());
				obj.put("payPoint", productParam.getPayPoint());
				obj.put("inDiscountPrice", productParam.getInDiscountPrice());
				putCartProductParams(obj, productParam);
				jsonarray.put(obj);
			}
			jsonObject.put("productList", jsonarray);
			StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cartPointAddCart", "参数异常===" + jsonarray.toString());
		}
		LogUtils.log("cl_cartPointAddCart", url + "参数===" + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**行程助手酒店风格列表*/
	public void getItineraryHotelStyleList(Long destinationId, int status, ResponseCallback callback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/travel/helper/findHotelStyleList";
		JSONObject jsonObject = new JSONObject();
		try {
			// A null destinationId (Long) removes its key; status is always sent.
			jsonObject.put("destinationId", destinationId);
			jsonObject.put("status", status);
			StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("cl_getItineraryHotelStyleList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}


	/**留言列表*/
	public void getLeaveWordList(ResponseCallback callback, int pageNumber, int pageSize) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/customer/service/getLeaveWordlist";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageNumber", pageNumber);
			jsonObject.put("pageSize", pageSize);
			// The list is sorted by update_time in descending order.
			JSONArray jsonarray = new JSONArray();
			JSONObject ob3 = new JSONObject();
			ob3.put("fieldName", "update_time");
			ob3.put("operation", "DESC");
			jsonarray.put(ob3);
			jsonObject.put("sortRequestData", jsonarray);
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("getLeaveWordlist", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**积分商品计算价格*/
	public void countPointProductPrice(List<CartPointProductParam> productList, String productType, ResponseCallback callback) {
		LogUtils.log("cl_cartAddExtraCountPrice", "addToCartsList");
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/cart/countPrice";
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		try {
			for (CartPointProductParam productParam : productList) {
				JSONObject obj = new JSONObject();
				// Point fields first, then cart fields, then productType, which overwrites the
				// product's own type with the argument for every item.
				putCartPointProductParams(obj, productParam);
				putCartProductParams(obj, productParam);
				obj.put("productType", productType);
				jsonarray.put(obj);
			}
			jsonObject.put("productList", jsonarray);
			// YEAR_CARD adds orderType as the number 3. getCartPrice sends orderType as the
			// caller's string. A null productType throws here inside the try, and the POST then
			// goes without a body.
			if (productType.equals("YEAR_CARD")) {
				jsonObject.put("orderType", 3);
			}
			StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cartPointCountPrice", "参数异常===" + jsonObject.toString());
		}
		LogUtils.log("cl_cartPointCountPrice", url + "参数===" + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}
	
	/**
	 * A GET with no parameters besides the default headers.
	 */
	public void getMaxBooking(ResponseCallback callback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/cart/getMaxBooking";
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		LogUtils.log("cl_getMaxBooking", url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}
	
	/**图库分页图片*/
	public void listRestaurantAggregates(ResponseCallback reponseCallback, String regionCode, String parentBranchCode, String restaurantType,
										 int pageNumber, int pageSize, String imageType) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/restaurantAggregate/list";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("imageType", imageType);
			jsonObject.put("pageNumber", pageNumber);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("region", regionCode);
			jsonObject.put("restaurantType", restaurantType);
			jsonObject.put("parentBranchCode", parentBranchCode);

			// Sorted by rank_no descending first, then by update_time descending.
			JSONArray jsonarray = new JSONArray();
			JSONObject ob3 = new JSONObject();
			ob3.put("fieldName", "rank_no");
			ob3.put("operation", "DESC");
			jsonarray.put(ob3);
			ob3 = new JSONObject();
			ob3.put("fieldName", "update_time");
			ob3.put("operation", "DESC");
			jsonarray.put(ob3);
			jsonObject.put("sortRequestData", jsonarray);
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_restaurantAggregateList", "参数异常===" + jsonObject.toString());
		}
		LogUtils.log("cl_restaurantAggregateList", url + "参数===" + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(reponseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}
	/**
	 * A GET with no parameters besides the default headers.
	 */
	public void getMobileCategoryList(ResponseCallback callback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/customer/service/category/getMobileCategoryList";
		LogUtils.log("getMobileCategoryList", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	
	public void updateCartItemStatus(boolean activityPrice, List<CartStatusParam> cartItemList, ResponseCallback reponseCallback) {
		LogUtils.log("cl_cartUpdateItemStatus", "cl_cartUpdateItemStatus");
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/cart/updateStatus";
		JSONObject jsonObject = new JSONObject();
		try {
			// The flag becomes 1 or 0. Each CartStatusParam becomes a {cartEntryId, status} pair
			// in selectChanges.
			jsonObject.put("applyPromotion", activityPrice?1:0);
			JSONArray jsonarray = new JSONArray();
			for (CartStatusParam cartStatusParam : cartItemList) {
				JSONObject obj = new JSONObject();
				obj.put("cartEntryId", cartStatusParam.getCartEntryId());
				obj.put("status", cartStatusParam.getStatus());
				jsonarray.put(obj);
			}
			jsonObject.put("selectChanges", jsonarray);
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_cartUpdateItemStatus", "参数异常===" + jsonObject.toString());
		}
		LogUtils.log("cl_cartUpdateItemStatus", url + "参数===" + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(reponseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}
	public void sendMobileCode(ResponseCallback responseCallback, String contryCode, String mobile, String graphcheckCode, String ticket) {
		RequestParams params = defaultParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The image check code is sent as checkCode only when non-empty, so the first SMS
			// request can go without one.
			if(StringUtils.isNotEmpty(graphcheckCode)){
				jsonObject.put("checkCode",graphcheckCode);
			}
			jsonObject.put("countryCode", contryCode);
			jsonObject.put("mobile", mobile);
			LogUtils.log("getMobileCode jsonObject.toString()====", jsonObject.toString());
			StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("getMobileCode Exception", "参数===" + jsonObject.toString());
		}

		String url = ServerConfig.apiBaseUrl + "storefront/customer/sendSms";
		LogUtils.log("getMobileCode url=", url+" 参数===" + jsonObject.toString());
		ChimelongRequestCallbackImpl callbackImpl = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callbackImpl);
	}
	
	/**图库分页专辑*/
	public void listRestaurantAlbums(String parentBranchCode, String region,ResponseCallback reponseCallback) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/restaurantAggregate/list";
		JSONObject jsonObject = new JSONObject();
		try {
			// Fixed first page of 20 Album images for HOTEL_REST, with the same two-key sort order
			// as listRestaurantAggregates.
			jsonObject.put("pageNumber", 0);
			jsonObject.put("pageSize", 20);
			jsonObject.put("imageType", "Album");
			jsonObject.put("parentBranchCode", parentBranchCode);
			jsonObject.put("mediaType", "IMAGE");
			jsonObject.put("region", region);
			jsonObject.put("restaurantType", "HOTEL_REST");
			
			JSONArray jsonarray = new JSONArray();
			JSONObject ob3 = new JSONObject();
			ob3.put("fieldName", "rank_no");
			ob3.put("operation", "DESC");
			jsonarray.put(ob3);
			ob3 = new JSONObject();
			ob3.put("fieldName", "update_time");
			ob3.put("operation", "DESC");
			jsonarray.put(ob3);
			jsonObject.put("sortRequestData", jsonarray);
			
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_restaurantAlbumPage", "参数异常===" + jsonObject.toString());
		}
		LogUtils.log("cl_restaurantAlbumPage", url + "参数==" + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(reponseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}
	
	/**消息列表*/
	public void getMessageList(ResponseCallback reponseCallback, final int pageNumber, final int pageSize) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/apppushmessage/list";
		JSONObject jsonObject = new JSONObject();
		try {
			// Only the paging numbers are sent.
			jsonObject.put("pageNumber", pageNumber);
			jsonObject.put("pageSize", pageSize);
			StringEntity entity = new StringEntity(jsonObject.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("getMsgList", "参数异常===" + jsonObject.toString());
		}
		LogUtils.log("getMsgList", "url = " + url + "  参数： " + jsonObject.toString());
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(reponseCallback);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallback);
	}

	/**默认不带附加选项的列表查询*/
	public void queryList(int first, int second, String text, List items, int third, List extraItems, ResponseCallback callback) {
		// Delegates to buyNow with isHotelPeriodExchange false and no period exchange code,
		// passing the other arguments through in order.
		buyNow(first, second, text, items, third, extraItems, false, null, callback);
	}

	/**
	 * 网络请求异步回调处理　
	 */
	public class ChimelongRequestCallbackImpl extends RequestCallBack<Object> {
		/**
		 * Used without a null check, so a null callback throws as soon as onStart is delivered.
		 */
		private ResponseCallback callback;
		/**
		 * onSuccess replaces this entity with the parsed one, while onFailure changes the initial
		 * instance, so an instance serves a single request.
		 */
		private ChimelongResponseEntity responseEntity = new ChimelongResponseEntity();



		public  ChimelongRequestCallbackImpl(ResponseCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onStart() {
			callback.onStart();
		}
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			callback.onLoading(total, current, isUploading);
		}
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			// A null ResponseInfo is ignored: neither onResponse nor onFinish is called.
			if(responseInfo!=null){
				String data = (String)responseInfo.result;
				try {
					LogUtils.log("=========:", data);
					LogUtils.log("接口回调:", data);
					// JsonUtils.parseResponse turns the body text into the entity with code,
					// message and data.
					responseEntity  = JsonUtils.parseResponse(data);
					// The caller sees every parsed response first, including the 90000 stop notice
					// handled next.
					this.callback.onResponse(responseEntity);
					// Code 90000: data is parsed as a FloatStopIcon and
					// ChimelongHomeFragmentActivity is started with it under the extra stopData.
					// FLAG_ACTIVITY_NEW_TASK lets the start work from the application context,
					// used when the callback has no context.
					if ("90000".equals(responseEntity.code)) {
						Context context = callback.getContext()==null?ChimelongApp.appContext:callback.getContext();
						Intent intent = new Intent(context, ChimelongHomeFragmentActivity.class);
						Bundle bundle = new Bundle();
						FloatStopIcon floatStopIcon = JsonUtils.fromJson(responseEntity.data, FloatStopIcon.class);
						bundle.putSerializable("stopData",floatStopIcon);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						responseEntity.code = "-2";
						responseEntity.message = "系统开小差了，请稍后再试";
						responseEntity.data = data;
						this.callback.onResponse(responseEntity);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				// onFinish follows either path, always after onResponse.
				this.callback.onFinish();
			}
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			error.printStackTrace();
			try {
				LogUtils.log("=====", "HttpException： " + error.getMessage() + " code = "+error.getExceptionCode());
				// HTTP 401: only code is set to "401", hasLocalUser is cleared so later
				// defaultParams calls send no token, and LinkRouter.logout runs with the
				// callback's context or the application context.
				if(error.getExceptionCode()==401){
					responseEntity.code = "401";
					ChimelongApp.hasLocalUser = false;
					Context context = callback.getContext()==null?ChimelongApp.appContext:callback.getContext();
					LinkRouter.logout(context);
				}else{
					// Other errors: an exception code of 0, meaning no HTTP status, becomes "-1";
					// otherwise the status is turned into text, so 500 becomes "500". An empty
					// message falls back to the default network-error text.
					responseEntity.code = error.getExceptionCode()==0?"-1":(error.getExceptionCode()+"");
					responseEntity.message = StringUtils.isNotEmpty(error.getMessage())?error.getMessage():"网络错误";
				}
				// The order is onResponse, onFailure, onFinish; an exception in one of them skips
				// the rest.
				this.callback.onResponse(responseEntity);
				this.callback.onFailure();
				this.callback.onFinish();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		@Override
		public void onCancelled() {
			callback.onCancelled();
		}
	}


	/**
	 * Adapter for uploadFile: it does not parse the response and has no 401 or 90000 handling.
	 */
	public class ChimelongRequestQiNiuCallbackImpl extends RequestCallBack<Object> {
		private ResponseCallback callback;
		private ChimelongResponseEntity responseEntity = new ChimelongResponseEntity();

		public  ChimelongRequestQiNiuCallbackImpl(ResponseCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onStart() {
			callback.onStart();
		}
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			callback.onLoading(total, current, isUploading);
		}
		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			if(responseInfo!=null){
				String data = (String)responseInfo.result;
				try {
					// Every body that arrives is reported as code "0" with the raw text as data.
					// The catch runs only if the callback itself throws, and it then calls
					// onResponse again with -2.
					responseEntity.code = "0";
					responseEntity.data = data;
					this.callback.onResponse(responseEntity);
				} catch (Exception e) {
					e.printStackTrace();
					responseEntity.code = "-2";
					responseEntity.message = "系统开小差了，请稍后再试";
					responseEntity.data = data;
					this.callback.onResponse(responseEntity);
				}
				this.callback.onFinish();
			}
		}
		@Override
		public void onFailure(HttpException error, String msg) {
			error.printStackTrace();
			LogUtils.log("=====", "HttpException： " + error.getMessage());
			// The code is the numeric exception code as text, 0 included, unlike the "-1" mapping
			// in ChimelongRequestCallbackImpl.
			responseEntity.code = ""+error.getExceptionCode();
			responseEntity.message = "网络错误";
			this.callback.onResponse(responseEntity);
			this.callback.onFailure();
			this.callback.onFinish();
		}
		@Override
		public void onCancelled() {
			callback.onCancelled();
		}
	}

	/**
	 * 网络请求回调处理，成功时将返回数据解析为泛型类型
	 */
	public abstract static class ChimelongRequestCallbackImplNew<T> extends RequestCallBack<Object> {

		/**
		 * Replaced on success by the parsed entity, or changed in place on failure.
		 */
		private ChimelongResponseEntity responseEntity = new ChimelongResponseEntity();

		/**
		 * Holds the last value handed to handleData.
		 */
		private Object data;

		/**
		 * Reads T from the generic superclass, so it works only for a subclass declared with a
		 * concrete type, such as new ChimelongRequestCallbackImplNew<List<String>>() {...}. A raw
		 * subclass gets Object.class.
		 */
		private Type dataType() {
			Type superType = getClass().getGenericSuperclass();
			if (superType instanceof ParameterizedType) {
				return ((ParameterizedType) superType).getActualTypeArguments()[0];
			}
			return Object.class;
		}

		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			if (responseInfo != null) {
				String data = (String) responseInfo.result;
				try {
					responseEntity = JsonUtils.parseResponse(data);
					// Only code "0" counts as success. Any other code shows the server message in
					// a short Toast and calls neither handler.
					if ("0".equals(responseEntity.code)) {

						// JsonUtils.fromJsonType converts the data part to the type read by
						// dataType before handleData receives it.
						this.data = JsonUtils.fromJsonType(responseEntity.data, dataType());
						handleData(this.data);
					} else {
						Toast.makeText(ChimelongApp.appContext, responseEntity.message, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A parse error or an exception from handleData becomes a -2 entity with the
					// raw body, passed to handleResponse.
					e.printStackTrace();
					responseEntity.code = "-2";
					responseEntity.message = "系统开小差了，请稍后再试";
					responseEntity.data = data;
					handleResponse(this.responseEntity);
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {

			// 网络异常
			responseEntity.code = "-1";
			responseEntity.message = "网络异常";
			
			// Every failure maps to code -1, whatever the HTTP status; unlike
			// ChimelongRequestCallbackImpl, there is no 401 handling or logout here.
			handleResponse(this.responseEntity);
		}

		/**
		 * Receives the converted data only on code "0". handleResponse receives only -1 and -2
		 * entities, never a server error code.
		 */
		public abstract void handleData(Object data);
		public abstract void handleResponse(ChimelongResponseEntity entity);
	}
}
