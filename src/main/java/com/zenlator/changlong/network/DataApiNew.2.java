package com.zenlator.changlong.network;

import callbacks.ResponseCallback;
import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.entity.order.CLRefundOrderEntity;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import config.CLServerConfig;
import java.util.List;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method builds one request, logs it, and hands it to httpUtils with a
 * ChimelongRequestCallbackImpl that wraps the caller's ResponseCallback. httpUtils must be set
 * before any call. The class keeps no other state, so calls do not depend on each other.
 */
public class DataApiNew {

    public HttpUtils httpUtils;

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
        // defaultParams() supplies the common request setup. Only checkMournJudgment builds its
        // RequestParams by hand instead.
        RequestParams params = defaultParams();
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/order/refundOrder";

        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key. A null orderCode, subOrderCode,
            // cancelReasonCode or remark is therefore left out of the body rather than sent as
            // JSON null.
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("subOrderCode", subOrderCode);
            jsonObject.put("action", action);
            jsonObject.put("cancelReasonCode", cancelReasonCode);
            jsonObject.put("remark", remark);
            // With no entry, the "entry" object is left out completely. Inside an entry,
            // travellers and exchange codes are added only when their lists are non-null. An empty
            // list is sent as [].
            if (entry != null) {
                JSONObject entryJsonObject = new JSONObject();
                entryJsonObject.put("entryNumber", entry.getEntryNumber());
                entryJsonObject.put("productCode", entry.getProductCode());
                entryJsonObject.put("cancelNumber", entry.getCancelNumber());
                if (entry.getTravellers() != null) {
                    JSONArray travellersArray = new JSONArray();
                    // Each traveller is an int, so the array holds numbers, for example [1, 2].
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
                    // The server key is "hpSerialNos", not "exchangeCodes". Renaming it to match
                    // the getter would change the request the server receives.
                    entryJsonObject.put("hpSerialNos", exchangeCodesArray);
                }
                jsonObject.put("entry", entryJsonObject);
            }

            // The charset is passed because remark and the reason text may hold Chinese
            // characters.
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (Exception e) {
            LogUtils.log("cl_sapRefundDetail", typeName + "参数异常===" + jsonObject.toString());
        }
        // This log runs on both paths, so after a failure two lines appear for one request.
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
            // The order code travels in the query string of a GET, not in a body.
            params.addQueryStringParameter("orderCode", orderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = CLServerConfig.apiBaseUrl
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/mktCampAct/checkUserInCamp";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("campId", campId);
            // This StringEntity constructor has no charset argument, so it uses the library
            // default, ISO-8859-1. Only plain ASCII values such as codes and dates pass through
            // unchanged. The calls that carry names or other free text pass "UTF-8" explicitly.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/product/scenic/getShowTimes";

        JSONObject jsonObject = new JSONObject();
        try {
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/customerDetail/saveNameGender";
        JSONObject jsonObject = new JSONObject();
        try {
            // The entity must not be null. Its getters supply the name, gender and ID fields. Null
            // values drop their keys, as in refundOrder.
            jsonObject.put("name", entity.getName());
            jsonObject.put("gender", entity.getGender());
            jsonObject.put("idCard", entity.getIdCard());
            jsonObject.put("idCardType", entity.getIdCardType());
            jsonObject.put("birthday", entity.getBirthday());

            // "UTF-8" is needed here because name is free text and may contain Chinese characters.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/hotelBundleFace/info";
        // subOrderCode is sent as a query parameter on a GET.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/branchProductRelation/multiMinimumPrice";

        // Both values go into the query string. The log tag is shared with other scenic list
        // calls.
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
        // This request has no parameters beyond the defaults.
        RequestParams params = defaultParams();
        String url = CLServerConfig.apiBaseUrl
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/customerDetail/saveNameGenderIdCard";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("idCard", idCard);
            jsonObject.put("idCardType", idCardType);
            jsonObject.put("birthday", birthday);
            // Password and confirmation are sent in the body. They are taken out of the JSON
            // object only after the body string has been built, so removing them does not affect
            // what is sent.
            jsonObject.put("password", password);
            jsonObject.put("checkPassword", checkPassword);
            jsonObject.put("gender", gender);
            jsonObject.put("mobile", mobile);
            jsonObject.put("userId", userId);

            StringEntity stringEntity = new StringEntity(jsonObject.toString(),"UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            // 密码不写入日志
            jsonObject.remove("password");
            // The same fields are removed again in this branch so the exception log does not
            // contain them. The second removal below then has nothing to remove.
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
        // The headers channelCode=ONLINE and deviceType=APP_ANDROID are set by hand instead of
        // through defaultParams(), so nothing else from the default setup is applied. The POST
        // carries no body.
        RequestParams params = new RequestParams();
        params.addHeader("channelCode", "ONLINE");
        params.addHeader("deviceType", "APP_ANDROID");
        String url = CLServerConfig.apiBaseUrl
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/circusShowTimeConfig/detail";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scenicCode", scenicCode);
            jsonObject.put("date", date);
            // The body holds only ASCII codes and a yyyy-MM-dd date, so the default charset is
            // enough.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/getShowTime";
        // parkCode goes into the query string of a GET.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/customerDetail/saveProfilePicture";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("profilePicture", profilePicture);
            // This body uses the default charset, so profilePicture is expected to be plain ASCII,
            // such as a URL. The log tag is shared with the refund list calls.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/customerCoupon/obtainCoupon";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponCode", couponCode);
            // couponCode is sent in the default charset and must be plain ASCII.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/country/cityGetByCountryCode";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("provinceCode", provinceCode);

            StringEntity stringEntity = new StringEntity(jsonObject.toString());
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            // This logs through fastjson's JSON.toJSONString on an org.json object, unlike the
            // toString() calls used elsewhere in this class.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/order/getShowTimes";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkCode", parkCode);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            // Same body as getScenicShowTimes, posted to the order endpoint. Both methods log
            // under the tag cl_getShowTimes.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/customer/share/saveShare";
        // The URL is logged before the body is built, so this line appears even when building
        // fails.
        LogUtils.log("cl_saveShare", "url==" + url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("idCard", shareUserIdCard);
            // The ID card type is always sent as "01". Callers cannot choose another type.
            jsonObject.put("idCardType", "01");
            jsonObject.put("name", shareUserName);
            // "UTF-8" is needed because the sharer's name may be Chinese.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/hotelBundleFace/onlineActive";
        try {
            //Post参数
            JSONObject params1 = new JSONObject();
            params1.put("certificateId", certificateId);
            params1.put("featureInfo", featureInfo);
            params1.put("imageURL", imageURL);
            JSONArray subOrderCodesArray = new JSONArray();
            // The raw List is cast to List<String>. A non-String element throws
            // ClassCastException, which is caught below, and the POST then goes out without a
            // body. A null list fails the same way.
            for (String subOrderCode : (List<String>) subOrderCodes) {
                subOrderCodesArray.put(subOrderCode);
            }
            params1.put("subOrderCodes", subOrderCodesArray);
            // This null start is replaced on the next statement.
            StringEntity stringEntity = null;

            stringEntity = new StringEntity(params1.toString(), "UTF-8");
            params.setBodyEntity(stringEntity);

            // The body is logged only on success. A failure only prints a stack trace.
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
        String typeName = CLServerConfig.apiBaseUrl
                + "storefront/customer/task/pointTask";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actCode", actCode);
            // The optional codes are added only when non-empty, so "" and null both leave the key
            // out. actCode is always put, and a null value drops it.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/order/getUnpaidChangeDateOrder";

        JSONObject jsonObject = new JSONObject();
        try {
            // orderId goes in a JSON body even though the request only reads an order.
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
        // mallType is fixed to POINT_MALL, so this call only returns the points-mall view of a
        // scenic detail.
        params.addQueryStringParameter("scenicCode", scenicCode);
        params.addQueryStringParameter("mallType", "POINT_MALL");
        String typeName = CLServerConfig.apiBaseUrl + "storefront/scenicbase/detail";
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/order/invoiceLinkJD";
        // orderIds is passed as one string. Any joining of several IDs has to be done by the
        // caller.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/checkout/confirmOrder";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyPromotion", applyPromotion);
            jsonObject.put("applyCoupon", applyCoupon);
            jsonObject.put("orderType", orderType);
            // coupons must not be null. An empty list leaves the "coupons" key out instead of
            // sending []. Elements are cast to String, as in activateOnline.
            if (coupons.size() > 0) {
                JSONArray couponsJsonObject = new JSONArray();
                for (String coupon : (List<String>) coupons) {
                    couponsJsonObject.put(coupon);
                }
                jsonObject.put("coupons", couponsJsonObject);
            }

            // isPromotionLY is put after the coupons, but key order makes no difference in a JSON
            // object.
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
        // region is a query parameter on a GET.
        params.addQueryStringParameter("region", region);
        String typeName = CLServerConfig.apiBaseUrl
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/product/scenic/point/queryProduct";

        JSONObject jsonObject = new JSONObject();
        try {
            // isNormalMall is always false here, which marks the request as a points-mall query.
            // The log tag is shared with the restaurant list calls.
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
        String url = CLServerConfig.apiBaseUrl
                + "storefront/customerCoupon/queryCustomerCoupon";
        JSONObject jsonObject = new JSONObject();
        try {
            // Paging values sit at the top level, and the filter is nested under queryObject. For
            // example: {"pageNumber":1,"pageSize":10,"queryObject":{"couponStatus":"..."}}.
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
            JSONObject objectJsonObject = new JSONObject();
            objectJsonObject.put("couponStatus", couponStatus);
            jsonObject.put("queryObject", objectJsonObject);

            // The default charset is used here, so couponStatus must be plain ASCII.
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

}
