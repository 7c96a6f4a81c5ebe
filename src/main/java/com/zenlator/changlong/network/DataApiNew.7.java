package com.zenlator.changlong.network;

import callbacks.ResponseCallback;
import cn.jpush.android.api.JPushInterface;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.utils.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import app.res.ServerConfig;
import java.util.List;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method here builds one request and hands it to httpUtils.send with a
 * ChimelongRequestCallbackImpl wrapping the caller's ResponseCallback. Nothing is returned, and
 * results reach the caller only through that callback. httpUtils is a public field that nothing in
 * this class assigns, so it must be set before any method is called, or send throws a
 * NullPointerException.
 */
public class DataApiNew {

	public HttpUtils httpUtils;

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
			JSONArray array = new JSONArray();
			// If categoryCodes is null, the loop throws inside the try. The catch only logs, so
			// the POST is still sent with no body. The same holds for any failure before
			// setBodyEntity in the other methods that build a JSON body.
			for (String categoryCode : categoryCodes) {
				array.put(categoryCode);
			}
			object.put("categoryCodes", array);
			// With org.json, putting a null value removes the key instead of writing JSON null. A
			// null argument therefore drops that field from the body rather than sending it empty,
			// and the same applies to every put of a String argument in this class.
			object.put("hotelCode", code);
			// The single-argument StringEntity encodes with the library's default charset. The
			// methods that pass "UTF-8" explicitly behave differently for text outside that
			// charset.
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_getHotelRoomImages", "参数异常===" + object.toString());
		}

		// This log always runs, after a failed body build as well, so it shows whatever fields
		// were put before the failure.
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
		// These go into the query string of a GET, not a JSON body. A null productCode or inDate
		// reaches addQueryStringParameter as is.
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
			// The try only guards adding the query parameter. On failure the stack trace is
			// printed and the GET is still sent without configType.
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

		// This request has no parameters beyond those from defaultParams().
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
		// This request has no parameters beyond those from defaultParams() and does not log its
		// URL.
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

		// An object with only countryCode is sent. A null countryCode leaves the body as {}.
		JSONObject object = new JSONObject();
		try {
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

		// Each null among orderId, cancelReasonCode and remark is left out of the body rather than
		// sent as null.
		JSONObject object = new JSONObject();
		try {
			object.put("orderId", orderId);
			object.put("cancelReasonCode", cancelReasonCode);
			object.put("remark", remark);

			StringEntity entity = new StringEntity(object.toString());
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
			// Paging is sent as "pageNumber" and "pageSize". The integral query below uses
			// "pagination" for the page number instead.
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			object.put("belongBusiCode", busiCode);
			object.put("belongBusiType", busiType);
			// mediaType is fixed to "Image" here. getImageCategoriesByMediaType posts to the same
			// endpoint with a caller-chosen type and no paging or sort.
			object.put("mediaType", "Image");
			JSONArray jsonArray = new JSONArray();
			JSONObject object2 = new JSONObject();
			// The sort is always rank_no descending, sent as a one-element sortRequestData array.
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
			object.put("startDate", startDate);
			object.put("endDate", endDate);
			// The page number goes out under the key "pagination", unlike the "pageNumber" key
			// used by the other paged calls.
			object.put("pagination", pageNum);
			object.put("pageSize", pageSize);
			object.put("txnType", txnType);
			// This body is explicitly encoded as UTF-8.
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
		// The callback is created before the log line. The order has no effect because nothing is
		// sent until the next line.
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
			// A null changeCode results in an empty {} body.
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
			// Unlike getHotelImageCategories, this body has no pageNumber, pageSize or
			// sortRequestData.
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

		// Both values travel as query parameters. Only pageCode is written to the log.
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
		RequestParams params = defaultParams();

		String url = ServerConfig.apiBaseUrl
				+ "storefront/customerDetail/getCustomerIcbcCard";
		LogUtils.log("getCustomerIcbcCard", "url = " + url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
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
			object.put("cartEntryId", cartEntryId);
			// The boolean goes out as the number 1 or 0, not as JSON true or false. getCartList
			// sends the same flag as the strings "1" and "0" in its query.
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
			// Despite its name, this is a JSON object, not an array. The image size is fixed at
			// 150 wide by 50 high. loginCheckCode is not part of the body.
			JSONObject jsonArray = new JSONObject();
			jsonArray.put("countryCode", countryCallingCode);
			jsonArray.put("mobile", mobile);
			jsonArray.put("height", 50);
			jsonArray.put("width", 150);
			StringEntity entity = new StringEntity(jsonArray.toString(),
					"UTF-8");
			params.setBodyEntity(entity);
			// The body is logged only when building it succeeds. On failure just the exception
			// text is logged and the POST goes out without a body.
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
		// This is the only request here that does not start from defaultParams(). It builds fresh
		// params and sets the channelCode and deviceType headers itself, so whatever
		// defaultParams() adds to other requests is not applied to login. The channelCode argument
		// is not read; the header value is fixed.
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
			// The value passed as checkRegisterId goes out under the key "registerId".
			object.put("registerId", checkRegisterId);
			StringEntity entity = new StringEntity(object.toString(), "UTF-8");
			params.setBodyEntity(entity);

		} catch (Exception e) {
			LogUtils.log("quicklogin", "参数===" + object.toString());
		}
		// The push registration ID is only logged here. It is not part of the request body.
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
			// A null list throws here and is caught, so the add request is still sent with no
			// body. An empty list sends {"productList":[]}. Each item's fields come from
			// putCartProductParams, in list order.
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
			// This failure log prints only the products converted so far, not the whole body.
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
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			// isWaterfall is always true for this call.
			object.put("isWaterfall", true);
			object.put("region", region);
			StringEntity entity = new StringEntity(object.toString());
			params.setBodyEntity(entity);
		} catch (Exception e) {
			LogUtils.log("cl_memberNewsList", "参数异常===" + object.toString());
		}
		// Only the paging values are logged. The region and the body are not.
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
			// The JSON object lives inside the try, so the body is logged only when it was built
			// successfully. A failure only prints the stack trace and the POST still goes out.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("exchangeCode", exchangeCode);
			jsonObject.put("hotelPeriodCode", hotelPeriodCode);
			// The verification code and the contact fields go into the POST body as UTF-8 JSON.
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
		// This request has no parameters beyond those from defaultParams().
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
			object.put("pageNumber", pageNum);
			object.put("pageSize", pageSize);
			// The module argument is sent under the key "recommendType".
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
	 * 获取即将过期积分
	 * */
	public void getExpireMemberPoint(ResponseCallback responseCallback) {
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
			// The product list is built exactly as in addCartItems. This body also carries
			// orderType, and a null or failing list leaves the POST without a body.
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
			// Unlike addCartItems, this logs the whole outer object, which holds no productList if
			// the loop failed.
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
		// This request has no parameters beyond those from defaultParams(). The response is
		// handled entirely by the callback.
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
		// The flag is sent as the string "1" or "0".
		params.addQueryStringParameter("applyPromotion", applyPromotion ? "1"
				: "0");
		String url = ServerConfig.apiBaseUrl + "storefront/cart/list";
		LogUtils.log("cl_cartGetList", "cl_cartGetList===applyPromotion="
				+ applyPromotion);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(
				responseCallback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}
}
