package com.zenlator.changlong.network;

import app.res.ServerConfig;
import callbacks.ResponseCallback;
import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.entity.LeaveMessageRequest;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.entity.order.CLUpdateOrderParentReq;
import com.zenlator.changlong.utils.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

// Wraps the storefront HTTP calls.
public class DataApiNew
{
    /**
     * Each request method builds its own RequestParams from defaultParams() and its own callback
     * wrapper, so no request state is shared between calls.
     */
    private final int timeoutMillis;
    /**
     * Every request method sends through this field, so it must be set before any of them is
     * called.
     */
    public HttpUtils httpUtils;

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

            obj.put("orderCode", orderCode);
            obj.put("type", type);
            // The one-argument StringEntity constructor encodes with the library's default
            // charset, not UTF-8, so only the methods that pass "UTF-8" encode non-Latin text as
            // UTF-8.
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
            // Every key must be a String, or the cast below throws; the catch then skips the body
            // and the request goes out without one. A null map fails the same way.
            Set set = map.keySet();
            for (Iterator iterator = set.iterator(); iterator.hasNext(); )
            {
                String key = (String) iterator.next();
                // org.json drops the key when the value is null, so null map values are left out
                // of the body instead of being sent as null.
                obj.put(key, map.get(key));
            }
            StringEntity entity = new StringEntity(obj.toString());
            params.setBodyEntity(entity);
            // This is the only request in the class that sets an explicit JSON content type here;
            // the others rely on whatever defaultParams() supplies.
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
        // String.replace swaps every "/v1/" in the base URL for "/v2/". If the base URL has no
        // "/v1/", it is used unchanged and the request goes to the v1 path.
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
            // fastjson serializes the whole entity, so every non-null field of
            // CLModifyCustomerEntity is sent. Null fields are left out, because fastjson omits
            // them by default.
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
            obj.put("pageNumber", pageNumber);
            obj.put("pageSize", pageSize);
            // isWaterfall is always false for this list.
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
            obj.put("countryCode", countryCode);
            obj.put("checkCode", checCode);
            obj.put("mobile", mobile);
            // The JSON key is "checkCode", even though the parameter is named checCode. The server
            // sees only the key.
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
            obj.put("orderCode", orderCode);
            // orderEntrys is sent under the key "entryNumber".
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


            obj.put("name", name);
            obj.put("gender", gender);
            obj.put("birthday", birthday);
            obj.put("email", email);
            // The body is UTF-8 encoded, so names with non-Latin characters go out intact. Null
            // arguments are left out of the body, so those fields are not sent at all.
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
        // This GET has no body; it sends only what defaultParams() supplies.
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobile", mobile);
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            // The body is logged only after it has been attached successfully. If building it
            // fails, nothing is logged here, and the SMS request still goes out without a body.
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
        // This uses the same v1-to-v2 rewrite of the base URL as sendElectronicMapDetail, so both
        // map calls hit the v2 miniProgram path.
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
            // The fastjson tree is turned into text and parsed again into an org.json object, so
            // the logged body and the sent body have the same form. A null req makes toJSON return
            // null, and toString then throws into the catch.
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
            obj.put("date", date);
            // isNormalMall is sent as a JSON boolean, not as 1 or 0.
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("mobile", mobile);
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
            // Same pattern as sendCreditsExchangeSms, posted to the hotel-period SMS endpoint.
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
            obj.put("pageNumber", pageNumber);
            obj.put("pageSize", pageSize);
            obj.put("belongBusiCode", belongBusiCode);
            obj.put("belongBusiType", belongBusiType);
            // The media type is fixed to "Image" here, while getBranchImageCategoryByType posts to
            // the same endpoint with a caller-chosen media type and no paging or sort.
            obj.put("mediaType", "Image");

            // The server receives a single sort rule: order by rank_no, highest first.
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
            Object stringJson = JSON.toJSON(updateOrderParentReq);
            // Same fastjson-to-org.json round trip as modifyOrderPassengers. If it fails, the POST
            // still goes out without a body.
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
            obj.put("branchCode", branchCode);
            obj.put("branchType", branchType);
            // pageNumber and pageSize go out as JSON numbers. Null string arguments are left out
            // of the body.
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
        // paramsGet is the same object as params, not a copy, so the query parameter is added to
        // params itself.
        RequestParams paramsGet = params;
        // branchCode goes in the query string because this is a GET.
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
        JSONObject obj = new JSONObject();
        try
        {
            // The timestamp is in whole seconds, not milliseconds. For example, 1234567890123 ms
            // becomes 1234567890, and the integer division drops the remainder.
            obj.put("timestamp", (System.currentTimeMillis() / 1000));
            JSONObject data = new JSONObject();
            {
                // A null entity throws here. The catch only logs, so no request is sent and the
                // callback is never called.
                data.put("checkPassword", entity.getCheckPassword());
                data.put("newPassword", entity.getNewPassword());
                data.put("idCard", entity.getIdCard());
                data.put("idCardType", entity.getIdCardType());
            }
            obj.put("data", data);

            // passwords are not written to the log
            LogUtils.log("cl_modifyPassword", "  timestamp===" + obj.optLong("timestamp"));
            // Unlike the other methods here, this one does not send through httpUtils directly. If
            // building the body throws, proxyMethod is never reached.
            proxyMethod(callback, "modifyPassword", obj.toString());
        }
        catch (Exception e)
        {
            LogUtils.log("cl_modifyPassword", "参数异常");
        }
    }


    /*
     *获取文章详情
     */
    public void getArticleDetail(final ResponseCallback callback, String code)
    {
        RequestParams params = defaultParams();
        String requestUrl = ServerConfig.apiBaseUrl + "storefront/article/detail";
        RequestParams paramsGet = params;
        // For this GET the code travels in the query string, not in a body.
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
            // Same round trip as modifyOrderPassengers. If serialization fails, the POST is still
            // sent with no body.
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
            obj.put("belongBusiCode", belongBusiCode);
            obj.put("belongBusiType", belongBusiType);
            // mediaType is passed through as given, and a null value leaves the key out of the
            // body.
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
            JSONArray jsonArray = new JSONArray();
            // This is an unchecked cast. A non-String element throws ClassCastException, and so
            // does a null list. Either way the catch skips setting the body, and the request is
            // sent without configCodes.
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
            obj.put("cartEntryId", cartEntryId);
            // number is sent as a JSON string, not a numeric value.
            obj.put("number", number);//购买数量
            // The boolean goes to the server as a number: true becomes 1 and false becomes 0.
            obj.put("applyPromotion", (applyPromotion ? 1 : 0));//是否使用带入价格优惠 0:不使用 1：使用
            // Zero means no carried-in discount price, so the field is left out of the body rather
            // than sent as 0.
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
        // The unsubscribe POST carries no body of its own; only what defaultParams() supplies is
        // sent.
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
            // Same round trip as addFeedBack, posted to the leave-word endpoint.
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
            obj.put("busiCode", busiCode);
            obj.put("busiType", busiType);
            // This body is attached to a GET request.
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

}
