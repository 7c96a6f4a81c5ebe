package com.zenlator.changlong.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import app.res.ServerConfig;
import callbacks.ResponseCallback;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.entity.CLItineraryHelperRequest;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartStatusParam;
import com.zenlator.changlong.network.models.FloatStopIcon;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import java.util.List;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**   主要GET、POST请求API接口　
*/
public class DataApiNew {
	/**http请求实例*/
	public HttpUtils httpUtils;

	public void getItineraryHelperList(CLItineraryHelperRequest itineraryHelperRequest,ResponseCallback callback ){
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/travel/helper/findHelperList";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("adultNum", itineraryHelperRequest.getAdultNum());
			jsonObject.put("childrenNum", itineraryHelperRequest.getChildrenNum());
			jsonObject.put("arrivalTimeId", itineraryHelperRequest.getArrivalTimeId());
			jsonObject.put("checkinDate",itineraryHelperRequest.getCheckinDate());
			jsonObject.put("checkoutDate",itineraryHelperRequest.getCheckoutDate());
			jsonObject.put("destinationId",itineraryHelperRequest.getDestinationId());
			jsonObject.put("hotelStyleId",itineraryHelperRequest.getHotelStyleId());
			jsonObject.put("stayNightNumber",itineraryHelperRequest.getStayNightNumber());
			// The body is encoded as UTF-8 so that non-ASCII values reach the server intact.
			StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.log("cl_getItineraryHelperList", "url = " + url + "  参数=== " + jsonObject);
		// The wrapper parses the reply, reports it through callback.onResponse and handles the
		// server codes "90000" and 401.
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
		// type 0 selects the scenic endpoint and type 1 selects the hotel and restaurant endpoint.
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
				// pointRate is sent as a string by prefixing it with an empty string, while the
				// other point fields keep their own types.
				obj.put("pointRate", "" + productParam.getPointRate());
				obj.put("payMoney", productParam.getPayMoney());
				obj.put("payPoint", productParam.getPayPoint());
				obj.put("inDiscountPrice", productParam.getInDiscountPrice());
				// The common cart fields are added after the point fields, so a key written by
				// both is sent with the common value.
				putCartProductParams(obj, productParam);
				jsonarray.put(obj);
			}
			// An empty product list still sends a body whose productList is an empty array.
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

	/**按配置类型获取商品配置*/
	public void getProductConfigByType(ResponseCallback callback, String configType) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/productConfig/getByConfigType";
		// configType is sent in the query string because this is a GET request with no body.
		params.addQueryStringParameter("configType", configType);
		LogUtils.log("restListMedia", url);
		ChimelongRequestCallbackImpl requestCallback = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, requestCallback);
	}

	/**留言列表*/
	public void getLeaveWordList(ResponseCallback callback, int pageNumber, int pageSize) {
		RequestParams params = defaultParams();
		String url = ServerConfig.apiBaseUrl + "storefront/customer/service/getLeaveWordlist";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageNumber", pageNumber);
			jsonObject.put("pageSize", pageSize);
			JSONArray jsonarray = new JSONArray();
			// Leave-word entries are sorted with the most recently updated first.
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
				// Point fields are written first and the common cart fields second, so if both
				// helpers write the same key, the common value is the one sent.
				putCartPointProductParams(obj, productParam);
				putCartProductParams(obj, productParam);
				obj.put("productType", productType);
				jsonarray.put(obj);
			}
			jsonObject.put("productList", jsonarray);
			// Only the product type "YEAR_CARD" adds orderType 3 to the body. The comparison calls
			// equals on productType, so productType must not be null.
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

			// Sort rules are applied in array order: first rank_no descending, then update_time
			// descending.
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
			// The boolean is sent as 1 or 0 under the key applyPromotion.
			jsonObject.put("applyPromotion", activityPrice?1:0);
			JSONArray jsonarray = new JSONArray();
			for (CartStatusParam cartStatusParam : cartItemList) {
				JSONObject obj = new JSONObject();
				obj.put("cartEntryId", cartStatusParam.getCartEntryId());
				obj.put("status", cartStatusParam.getStatus());
				jsonarray.put(obj);
			}
			// Each entry pairs a cart entry id with its new status; an empty list sends an empty
			// selectChanges array.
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
			// checkCode is added only when a graphic check code has text; otherwise the key is
			// left out of the body entirely.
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
			// The album query always asks for the first page of 20 items, limited to image media
			// of type HOTEL_REST.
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
		// Passes false and null for the two extra options, so callers that do not need them can
		// leave them out.
		queryListWithOptions(first, second, text, items, third, extraItems, false, null, callback);
	}

	/**
	 * 网络请求异步回调处理　
	 */
	public class ChimelongRequestCallbackImpl extends RequestCallBack<Object> {
		private ResponseCallback callback;
		/**
		 * One entity is kept per callback instance and is changed in place on failure, so an
		 * instance should serve a single request.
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
		public void onSuccess(ResponseInfo<Object> arg0) {
			if(arg0!=null){
				String data = (String)arg0.result;
				try {
					LogUtils.log("=========:", data);
					LogUtils.print("接口回调:", data);
					// Any exception from parsing, from the caller's onResponse or from the "90000"
					// handling is caught below, so the caller can receive onResponse twice: once
					// with the parsed entity and once with code "-2".
					responseEntity  = JsonUtils.parseResponse(data);
					this.callback.onResponse(responseEntity);
					// The server code "90000" is acted on only after the caller has already
					// received the parsed entity through onResponse, so the caller sees the
					// response first and the home screen is opened afterwards.
					if ("90000".equals(responseEntity.code)) {
						// A callback that returns no context falls back to the application
						// context, which is why the intent below needs FLAG_ACTIVITY_NEW_TASK to
						// start an activity outside an activity context.
						Context context = callback.getContext()==null?ChimelongApp.appContext:callback.getContext();
						Intent intent = new Intent(context, ChimelongHomeFragmentActivity.class);
						Bundle bundle = new Bundle();
						// The data of a "90000" response is read as a FloatStopIcon and passed to
						// the home screen under the key "stopData"; if that parsing throws, the
						// catch below reports the same response again with code "-2".
						FloatStopIcon floatStopIcon = (FloatStopIcon) JsonUtils.fromJson(responseEntity.data, FloatStopIcon.class);
						bundle.putSerializable("stopData",floatStopIcon);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						// The entity keeps the raw response text as its data, so the caller can
						// still see what the server returned when parsing failed.
						responseEntity.code = "-2";
						responseEntity.message = "系统开小差了，请稍后再试";
						responseEntity.data = data;
						this.callback.onResponse(responseEntity);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		}
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			arg0.printStackTrace();
			try {
				LogUtils.log("=====", "HttpException： " + arg0.getMessage() + " code = "+arg0.getExceptionCode());
				// An HTTP 401 clears the login flag and routes to logout before the caller is
				// told, and in that case only the code is overwritten, so the message keeps
				// whatever an earlier call on this instance left in it.
				if(arg0.getExceptionCode()==401){
					responseEntity.code = "401";
					ChimelongApp.isLogin = false;
					Context context = callback.getContext()==null?ChimelongApp.appContext:callback.getContext();
					LinkRouter.logout(context);
				}else{
					// An exception code of 0 is reported as "-1"; any other code is passed on as
					// its decimal text, for example 500 becomes "500".
					responseEntity.code = arg0.getExceptionCode()==0?"-1":(arg0.getExceptionCode()+"");
					// The exception's own message is used when it has text; otherwise a fixed
					// network error message is shown.
					responseEntity.message = StringUtils.isNotEmpty(arg0.getMessage())?arg0.getMessage():"网络错误";
				}
				this.callback.onResponse(responseEntity);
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
	 * Passes the raw response body through as data with code "0" and does no JSON parsing of it,
	 * unlike ChimelongRequestCallbackImpl.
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
		public void onSuccess(ResponseInfo<Object> arg0) {
			if(arg0!=null){
				String data = (String)arg0.result;
				try {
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
			}
		}
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			arg0.printStackTrace();
			LogUtils.log("=====", "HttpException： " + arg0.getMessage());
			// The raw exception code is passed on as text, including "0"; this class does not map
			// 0 to "-1" or treat 401 specially.
			responseEntity.code = ""+arg0.getExceptionCode();
			responseEntity.message = "网络错误";
			this.callback.onResponse(responseEntity);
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
		 * Replaced by the parsed entity on each success and written to in place on failure, so
		 * this state is shared between calls on one instance.
		 */
		private ChimelongResponseEntity responseEntity = new ChimelongResponseEntity();

		private Object data;

		@Override
		public void onSuccess(ResponseInfo<Object> arg0) {
			if (arg0 != null) {
				String data = (String) arg0.result;
				try {
					responseEntity = JsonUtils.parseResponse(data);
					// Only code "0" reaches handleData; any other server code shows its message as
					// a toast and calls neither abstract method.
					if ("0".equals(responseEntity.code)) {

						this.data = JsonUtils.fromJsonType(responseEntity.data,new TypeToken<T>(){}.getType());
						handleData(this.data);
					} else {
						// The toast uses the application context, so it does not depend on the
						// screen that made the request.
						Toast.makeText(ChimelongApp.appContext, responseEntity.message, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					responseEntity.code = "-2";
					responseEntity.message = "系统开小差了，请稍后再试";
					responseEntity.data = data;
					handleResponse(this.responseEntity);
				}
			}
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {

			// 网络异常
			responseEntity.code = "-1";
			responseEntity.message = "网络异常";
			
			handleResponse(this.responseEntity);
		}

		public abstract void handleData(Object data);
		public abstract void handleResponse(ChimelongResponseEntity entity);
	}
}
