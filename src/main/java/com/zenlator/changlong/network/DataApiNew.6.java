package com.zenlator.changlong.network;

import com.alibaba.fastjson.JSON;
import app.res.ServerConfig;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.AccountLogRequest;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.order.CLChangeOrder;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.LogUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import callbacks.ResponseCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;
import gson.GsonUtils;

/**
 * Thin client for storefront endpoints: each method builds RequestParams, sets a query string or a
 * JSON body, and hands a ChimelongRequestCallbackImpl to the shared httpUtils. Results arrive only
 * through the callback.
 */
public class DataApiNew {
    private final int timeoutMillis;
    public HttpUtils httpUtils;

    /**
     * Posts one advertising conversion action. Nothing is sent when no GDT_ACTION_URL is stored,
     * so the report is skipped silently until that preference exists.
     */
    public void reportGdtAction(String actionType, double value) {
        LogUtils.log("--------", "actionType = " + actionType);

        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        // An empty default means a missing preference is treated as blank, and the method returns
        // before any JSON is built or any request is made.
        final String url = ChimelongApp.sharedPreferences.getString("GDT_ACTION_URL", "");
        if (StringUtils.isBlank(url)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray actions = new JSONArray();
            JSONObject actonObj = new JSONObject();
            JSONObject user_id = new JSONObject();
            // Missing DEVICE_ID or ANDROID_ID fall back to an empty string, so the hash is still
            // sent, but it is the hash of an empty string rather than of an identifier.
            String imeil = ChimelongApp.sharedPreferences.getString("DEVICE_ID", "");
            String android_id = ChimelongApp.sharedPreferences.getString("ANDROID_ID", "");
            user_id.put("hash_imei", StringUtils.md5(imeil));
            user_id.put("hash_android_id", StringUtils.md5(android_id));

            actonObj.put("user_id", user_id);
            actonObj.put("action_type", actionType);
            // Only a positive value adds action_param; zero or negative values send the action
            // with no value field at all.
            if(value > 0) {
                JSONObject action_param = new JSONObject();
                action_param.put("value", value);
                actonObj.put("action_param", action_param);
            }
            actions.put(actonObj);
            json.put("actions", actions);

            // If building the body throws, the catch only prints the trace and the POST still goes
            // out with no body.
            params.setBodyEntity(new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.log("gdtAction", "url = " + url + "  参数=== " + "json = " + json);

        // The response is only logged; callers get no result or failure signal from this report.
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(new ResponseCallback(ChimelongApp.instance) {
            @Override
            public void handleResponse(ChimelongResponseEntity res) {
                LogUtils.log("-----------", "腾讯广告上报结果： res = " + res);
            }
        });
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * values goes out unchanged as the single "fields" query parameter on a GET.
     */
    public void encryptCustomerFields(String values, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/customer/encryptCustomerFields";
        params.addQueryStringParameter("fields",values);
        LogUtils.log("encryptCustomerFields", "url = "+url+"  参数=== "+"fields= "+values);
        // The callback wraps the caller's ResponseCallback, which receives the parsed response.
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    public void promotionParkMealProduct(String productCode, String checkInTime, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", checkInTime);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkMealProduct";
        LogUtils.log("cl_promotionScenicMealProduct", url+"?productCode="+productCode+"&inDate="+checkInTime);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }


    /**
     * A voucherNumber of -1 means "no entry number": the entryNumber key is left out of the body
     * instead of being sent as -1.
     */
    public void findHotelBundleOrder(ResponseCallback paramResponseCallback, String bookingCode,int voucherNumber, String phoneNumber){
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/hotelBundleFace/findOrder";
        try{
            JSONObject params_json = new JSONObject();
            params_json.put("certificateId",bookingCode);
            if(voucherNumber!=-1){
                params_json.put("entryNumber",voucherNumber);
            }
            // The phoneNumber argument is sent under the key "orderId". The server reads it by
            // that key, so renaming the key here changes what the server receives.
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



    /**
     * The date and code are passed through as given. No format is checked before the POST.
     */
    public void queryHotelRestaurantCategory(String companyCode, String selectDate, boolean isNormalMall, ResponseCallback paramResponseCallback){
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/product/hotelRestaurant/queryCategory";
        JSONObject json = new JSONObject();
        try {
            json.put("isNormalMall", isNormalMall);
            json.put("date", selectDate);
            json.put("hotelRestaurantCode", companyCode);
            // StringEntity is built without a charset here, unlike the calls that pass "UTF-8".
            // Non-ASCII field values then depend on the entity's default encoding.
            params.setBodyEntity(new StringEntity(json.toString()));
        } catch (Exception e) {
            LogUtils.log("cl_getHotelRestaurantProductCategory", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_getHotelRestaurantProductCategory", url);
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);
    }


    /**
     * branchCode is sent as a query parameter. The local JSONObject below is never attached to the
     * request.
     */
    public void queryBranchRotateNews(ResponseCallback paramResponseCallback,String branchCode){
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/article/branchRotateNews";
        params.addQueryStringParameter("branchCode", branchCode);

         JSONObject json = new JSONObject();
        LogUtils.log("cl_branchRotateNews", url+"   branchCode = "+branchCode);
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }


    /**
     * The request object is serialised with fastjson, then re-parsed by org.json, so the body
     * carries whatever properties fastjson emits for AccountLogRequest.
     */
    public void queryAccountLogs(ResponseCallback paramResponseCallback, AccountLogRequest accountLogRequest) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/frontLoginLog/query/page";
        try{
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


    /**
     * The single configCode is wrapped in a one-element list because the body field configCodes is
     * an array.
     */
    public void queryOfficialCopyrightList(String configCode,ResponseCallback paramResponseCallback){
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/article/officialCopyrightList";
        try{
            List<String> list = new ArrayList<>();
            list.add(configCode);

            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("configCodes",list);

            String json = GsonUtils.toJson(paramMap);
            LogUtil.INSTANCE.log("getAgreementText", json);

            params.setBodyEntity(new StringEntity(json));
            // The content type is set explicitly here. The other POSTs rely on what
            // defaultParams() supplies.
            params.setContentType("application/json");

        }catch (Exception e){
         e.printStackTrace();
        }
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


    /**
     * isPointMall picks between the point-mall and the normal product endpoint. The body is the
     * same for both.
     */
    public void queryHotelRestaurantProductDetail(String productCode, String checkInTiem, boolean isPointMall, ResponseCallback paramResponseCallback){
        RequestParams params = defaultParams();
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
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", checkInTim);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/hotelMealProduct";
        LogUtils.log("cl_promotionHotelMealProduct", url+"?productCode="+productCode+"&inDate="+checkInTim);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    /**
     * days is sent as ticketValidDays in the query string, exactly as given.
     */
    public void promotionParkProduct(String productCode, String inTime,String days, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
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
            // isNormalMall is always true for related products; callers cannot request the point
            // mall through this method.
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

    /**
     * isWaterfall is always sent as false. Paging values are passed through without bounds checks.
     */
    public void queryBranchNewsList(ResponseCallback paramResponseCallback,int pageNumber,int pageSize, String branchCode){
        RequestParams params = defaultParams();
        String url = ServerConfig.apiBaseUrl + "storefront/article/branchNewsList";
        JSONObject json = new JSONObject();
        try {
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



    /**
     * The change order is serialised three times with fastjson: once for the body and twice for
     * the logs.
     */
    public void applyChangeOrder(ResponseCallback paramResponseCallback, CLChangeOrder clChangeOrder){
        RequestParams params = defaultParams();
        String url= ServerConfig.apiBaseUrl+"storefront/order/applyChangeOrder";
         try {
             StringEntity entity = new StringEntity(JSON.toJSONString(clChangeOrder), "UTF-8");
             params.setBodyEntity(entity);
         } catch (Exception e) {
             LogUtils.log("cl_applyChangeOrder", "参数异常==="+ JSON.toJSONString(clChangeOrder));
         }
        LogUtils.log("cl_applyChangeOrder", url+"参数===" +  JSON.toJSONString(clChangeOrder));

        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);
    }

    /**
     * A number of 0 or less omits totalPeopleNum entirely.
     */
    public void queryHotelProductDetail(String category, String productCode, String checkStartTime, String checkEndTime, int number, boolean isNormalMall,ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/product/hotel/queryProduct";
        JSONObject json = new JSONObject();
        try {
            json.put("isNormalMall", isNormalMall);
            json.put("categoryCode", category);
            if(number > 0) {
                json.put("totalPeopleNum", number);
            }
            // Only times longer than 13 characters go through DateUtils.convertDate with the
            // pattern pair "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss". A date-only value such as
            // "2020-01-01" (10 chars) is sent unchanged. Null or blank values also go out as
            // given.
            if(StringUtils.isNotBlank(checkStartTime) && checkStartTime.length() > 13) {
                json.put("checkInTime", DateUtils.convertDate(checkStartTime, "yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
            }else {
                json.put("checkInTime", checkStartTime);
            }
            if(StringUtils.isNotBlank(checkEndTime) && checkEndTime.length() > 13) {
                json.put("checkOutTime", DateUtils.convertDate(checkEndTime, "yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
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
    /**
     * Every argument is copied into the body under its own name. Nulls are handled the way
     * org.json handles them.
     */
    public void requestAppPayParams(ResponseCallback paramResponseCallback,String orderCode, String payType, String deviceInfo, String payTradeType) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/pay/appPayParams";

        JSONObject json = new JSONObject();
        try {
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
            // Check-in and check-out are cut by truncateToTenChars, for example to a "yyyy-MM-dd"
            // prefix, so time parts are dropped.
            json.put("checkInTime", StringUtils.truncateToTenChars(checkInTime));
            json.put("checkOutTime", StringUtils.truncateToTenChars(checkOutTime));
            json.put("hotelCode", companyCode);

            // A null or empty package list leaves includePackage out of the body rather than
            // sending an empty array.
            if (includePackage != null && includePackage.size()>0) {
                JSONArray in = new JSONArray();
                for(Object pa : includePackage) {
                    in.put(pa);
                }
                json.put("includePackage", in);
            }
            // A non-null productCode is sent as a one-element productCodes array. An empty string
            // still counts, because only null is skipped.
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
        params.addQueryStringParameter("companyCode", companyCode);
        params.addQueryStringParameter("inDate", dateS);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkCompany";
        LogUtils.log("cl_promotionParkCompanyTags", url +"参数==="+"companyCode=="+companyCode+"&inDate="+dateS);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);
    }

    public void promotionParkMealCompanyTags(String companyCode, String inData, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        params.addQueryStringParameter("companyCode", companyCode);
        params.addQueryStringParameter("inDate", inData);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/parkMealCompany";
        LogUtils.log("cl_promotionParkMealCompanyTags", url +"参数==="+"companyCode=="+companyCode+"&inDate="+inData);
        ChimelongRequestCallbackImpl callback= new ChimelongRequestCallbackImpl(paramResponseCallback);;
        httpUtils.send(HttpRequest.HttpMethod.GET,url,params,callback);

    }

    public void promotionHotelProduct(String productCode, String selectArriveTime, String selectLeaveTime, ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        params.addQueryStringParameter("productCode", productCode);
        params.addQueryStringParameter("inDate", selectArriveTime);
        params.addQueryStringParameter("outDate", selectLeaveTime);
        String url=ServerConfig.apiBaseUrl+"storefront/promotion/hotelProduct";
        LogUtils.log("cl_promotionProductTags", url+"参数===productCode="+productCode+"&inDate="+selectArriveTime+"&outDate="+selectLeaveTime);
        ChimelongRequestCallbackImpl callback = new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callback);

    }


    /**
     * Builds the checkout body. couponCode must not be null, since size() is called on it
     * directly. listSell may be null or empty, which sends an empty productList.
     */
    public void buyNow(int reqDecisionParam, int couponPayKey, String orderType,List couponCode,
                       int isPromotionLY, List listSell, boolean isHotelPeriodExchange,
                       String periodExchangeCode,
                       ResponseCallback paramResponseCallback) {
        RequestParams params = defaultParams();
        String url=ServerConfig.apiBaseUrl+"storefront/checkout/buynow";
        JSONObject json = new JSONObject();
        try {
            json.put("applyPromotion", reqDecisionParam);
            json.put("applyCoupon", couponPayKey);
            json.put("orderType", orderType);
            json.put("isHotelPeriodExchange", isHotelPeriodExchange);
            if (StringUtils.isNotBlank(periodExchangeCode)) {
                json.put("periodExchangeCode", periodExchangeCode);
            }
            // An empty coupon list leaves the coupons key out.
            if(couponCode.size() > 0) {
                JSONArray coupons = new JSONArray();
                for(Object coupon : couponCode) {
                    coupons.put(coupon);
                }
                json.put("coupons", coupons);
            }

            json.put("isPromotionLY", isPromotionLY);

            JSONArray items = new JSONArray();
            if(listSell != null && listSell.size()>0) {
                for(Object object : listSell) {
                    // Every element of listSell must be a CartProductParam, or the cast throws.
                    // The catch then logs it and the POST goes out without a body.
                    CartProductParam param = (CartProductParam) object;
                    JSONObject item = new JSONObject();
                    // getProductType() and getPayType() are dereferenced without null checks. A
                    // null throws and falls into the same catch.
                    if (param.getProductType().equalsIgnoreCase("SCENIC_RESTAURANTS")) {
                        // companyCode is only sent for SCENIC_RESTAURANTS items, and only when it
                        // is present.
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
                    // Any pay type other than ONLYCASH requires the item to actually be a
                    // CartPointProductParam, so point fields can be added. A plain
                    // CartProductParam here makes the cast fail.
                    if (!param.getPayType().equals("ONLYCASH")) {
                        // 积分底层规则
                        putCartPointProductParams(item, (CartPointProductParam) param);

                    }
                    items.put(item);
                }
            }
            // productList is always present in the body, even when it is empty.
            json.put("productList", items);
            params.setBodyEntity(new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            LogUtils.log("cl_buynow", "参数异常==="+json.toString());
        }
        LogUtils.log("cl_buynow", url+"参数===" +json.toString());
        ChimelongRequestCallbackImpl callback=new ChimelongRequestCallbackImpl(paramResponseCallback);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,params,callback);

    }
    /**
     * areaCode is sent under the key countryCode. The URL is built after the body, which does not
     * matter, since nothing is sent until the final call.
     */
    public void getAuthenticationImgCode(ResponseCallback paramResponseCallback, String areaCode, String mobile) {
        RequestParams params = defaultParams();
        JSONObject params_json = new JSONObject();
        try {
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
}
