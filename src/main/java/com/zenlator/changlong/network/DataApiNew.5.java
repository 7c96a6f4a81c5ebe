package com.zenlator.changlong.network;

import cn.jpush.android.api.JPushInterface;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.yearcard.YearCardSubmitParam;
import com.zenlator.changlong.utils.LogUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import callbacks.ResponseCallback;
import app.res.ServerConfig;
import json.GsonUtils;
import java.io.File;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Builds and sends one storefront request per method. Every call is asynchronous: the result
 * arrives only through the ResponseCallback, wrapped in a ChimelongRequestCallbackImpl, or the
 * QiNiu variant for uploads. Each method uses the shared httpUtils instance, so it must be set
 * before any method is called.
 */
public class DataApiNew {

	public HttpUtils httpUtils;
	
	/**
	 * Pages through invoices filtered by invoiceStatus. The page number goes under the JSON key
	 * "pagination", while the order and refund lists send "pageNumber". Keep each key as it is,
	 * because the two endpoints read different field names.
	 */
	public void queryInvoiceList(ResponseCallback responseCallback,int pageNumber, int pageSize, String invoiceStatus) {
		final RequestParams params = defaultParams();
		 final String url = ServerConfig.apiBaseUrl + "storefront/order/invoiceList" ;
		 JSONObject object=new JSONObject();
		 // If building the body throws, the catch only logs, and the POST below is still sent
		 // without a body. Most methods in this class follow the same pattern. org.json drops a
		 // key whose value is null, so a null argument means the field is absent, not sent as
		 // null.
		 try {
			object.put("invoiceStatus", invoiceStatus);
			object.put("pagination", pageNumber);
			object.put("pageSize", pageSize);
			// This constructor is given no charset, so the Apache default (ISO-8859-1) applies.
			// Only ASCII-safe values keep their text here. Methods that can carry Chinese text
			// pass "UTF-8" explicitly.
			StringEntity entity	= new StringEntity(object.toString());
			params.setBodyEntity(entity);
			} catch (Exception e) {
			LogUtils.log("cl_orderInvoiceList", "参数异常==="+object.toString());
			}
		 LogUtils.log("cl_orderInvoiceList",url+"参数==="+object.toString());
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.POST, url, params, respone);
		
	}
	
	/**
	 * cartEntryIds is sent as a single string under the singular key "cartEntryId". The price goes
	 * out as a string under "payMoney".
	 */
	public void updateCartPoint(ResponseCallback responseCallback,String cartEntryIds, int producePoint,String price) {
		final RequestParams params = defaultParams();
		 final String url = ServerConfig.apiBaseUrl + "storefront/cart/updatePointForList" ;
		 JSONObject object=new JSONObject();
		 try {
			object.put("cartEntryId", cartEntryIds);
			object.put("payMoney", price);
			// A producePoint of 0 leaves "inDiscountPrice" out of the body entirely rather than
			// sending 0. Negative values are still sent.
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
			JSONObject json_object = new JSONObject();
			json_object.put("countryCode", countryCode);
			json_object.put("mobile", phoneNumber);
			json_object.put("checkCode", checkCode);
			// UTF-8 is given explicitly here, unlike most requests in this class.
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
			object.put("id", id);
			object.put("idCard", idCard);
			// The ID card type is always the fixed code "01". Callers cannot choose another type.
			object.put("idCardType", "01");
			object.put("name", name);
			// UTF-8 keeps a Chinese name intact in the body.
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

			obj.put("faceImageUrl",photoUrl);
			obj.put("city",city);
			obj.put("name",name);
			obj.put("idCard" ,id);
			obj.put("idType" ,type);
			StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
			params.setBodyEntity(entity);
			// The content type is set after the entity is attached and only on the success path.
			// If building the body fails, neither is set.
			params.setContentType("application/json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** 封装的信令回调  */
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		LogUtil.INSTANCE.log("validateFaceImage",url);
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
			// The body is always the empty JSON object "{}". This is still a POST with a JSON
			// body, not a bodiless request.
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
			// Only a positive hotQuestion is sent. Zero or a negative value means the filter is
			// omitted.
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
			 
			// A null or empty status sends no "queryObject" at all. A non-empty status is nested
			// as {"queryObject":{"orderStatus":status}}.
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
		final RequestParams params = new RequestParams();
		params.addBodyParameter("file", file);
		params.addBodyParameter("token", uploadToken);
		LogUtils.log("uploadFile", "url = "+ uplodUrl);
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
		// refundCode is appended as a raw path segment. It must contain no '/', '?' or other
		// characters that would need URL escaping.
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
		// This uses new RequestParams() instead of defaultParams(), so only the two headers and
		// the query parameter set here are sent.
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
		// memberCode is concatenated into the query string without encoding, so it must be
		// URL-safe. A null value becomes the literal text "null".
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
		// As with the float components, defaultParams() is bypassed. Note that channelCode is
		// "ONLINE" in the header but "APP" in the query string. Both are sent.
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
			// The channel is always "APP" for this request.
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
		params.addQueryStringParameter("companyCode", companyCode);
		params.addQueryStringParameter("inDate", inDate);
		params.addQueryStringParameter("outDate", outDate);
		final String url = ServerConfig.apiBaseUrl + "storefront/promotion/hotelCompany";
		LogUtils.log("cl_promotionHotelCompanyTags", url + "参数===companyCode==" + companyCode + "&inDate=" + inDate + "&outDate=" + outDate);
		final ChimelongRequestCallbackImpl respone = new ChimelongRequestCallbackImpl(responseCallback);
		httpUtils.send(HttpMethod.GET, url, params, respone);
	}

	/**
     * 请求年卡 商品详情
     */
	public void getYearCardProductDetail(boolean isNormalMall, String productCode, String date,ResponseCallback responseCallback) {
		final RequestParams params = defaultParams();
		StringBuilder buffer = new StringBuilder();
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
		// The order code is sent under the query name "changeCode".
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
			// The whole YearCardSubmitParam is serialized as the body. Field names in that class
			// therefore become the JSON keys the server sees.
			String json = GsonUtils.toJson(param);
			// UTF-8 is required, since the parameter object carries personal text fields.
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
			// UTF-8 is used for the access token body.
			object.put("accessToken", token);
			StringEntity entity	= new StringEntity(object.toString(),"UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_quickLogin", "参数===");
		}
		// This only logs the JPush registration ID. The ID is not added to the request.
		LogUtils.log("push_regid", JPushInterface.getRegistrationID(ChimelongApp.context));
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
			// The flag is always true here, so this method only queries the normal-mall price.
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

}
