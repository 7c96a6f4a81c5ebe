package com.zenlator.changlong.network;

import callbacks.ResponseCallback;
import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.futurehotel.CLCalendarStockPriceReq;
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelProductReq;
import com.zenlator.changlong.entity.order.CLCreateOrderEntity;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.RsaUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import app.res.ServerConfig;
import java.util.List;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataApiNew{

	/**
	 * Must be assigned before any request method is called; every method sends through this
	 * instance and none of them checks it for null.
	 */
	public HttpUtils httpUtils;

	/**
	 * Posts the cart's point and cash split to the server for calculation. The result arrives only
	 * through the callback, wrapped in ChimelongRequestCallbackImpl.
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
			// The server field "discountPrice" is filled from getInDiscountPrice, so the JSON name
			// and the getter name differ.
			object.put("discountPrice", param.getInDiscountPrice());
			object.put("showTimeCode", param.getShowTimeCode());
			// Always sent as the constant "FIX", whatever the param holds. Only the value that
			// goes with it, leastCashValue, comes from the caller.
			object.put("clLeastCashType", "FIX");
			object.put("leastCashValue", param.getLeastCashValue());
			// No charset is given here, so the body is encoded with the StringEntity default
			// rather than the UTF-8 used by the calendar, price and order methods. Non-ASCII
			// values depend on that difference.
			params.setBodyEntity(new StringEntity(object.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_countPoint", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_countPoint",requestUrl + "参数===" + object.toString());
		// Every method wraps the caller's callback the same way, so response handling is shared
		// rather than done per request.
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
	
	/**
	 * Always asks for "Album" images. region and topHotelCode are passed as query parameters, not
	 * in a body.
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
	
	/**
	 * isNormalMall is sent as a JSON boolean, together with the date and product code.
	 */
	public void queryScenicProduct(final ResponseCallback callback, String date, String productCode,String scenicCodes,boolean isNormalMall) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/product/scenic/queryProduct";
		JSONObject jb2 = new JSONObject();
		try {
			jb2.put("date", date);
			jb2.put("productCode", productCode);
			jb2.put("isNormalMall", isNormalMall);
			if(StringUtils.isNotBlank(scenicCodes)){
				// Only the first code of a comma list is sent. For example, "A01,B02" sends "A01".
				// A blank or null value leaves "scenicCode" out of the body entirely.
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
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/customerCoupon/queryCustomerCouponCount";
		LogUtils.log("queryCustomerCouponCount", "url = "+requestUrl);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}
	
	
	
	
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
		// When mallType is null it is omitted from the query, and the server applies its own
		// default. queryScenicRestaurantInfo adds mallType without this check.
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
	
	
	/**
	 * Failures during serialization are printed, and the request is still posted with whatever
	 * body was set, if any.
	 */
	public void queryMaxStockCalendar(CLCalendarStockPriceReq req, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		try {
			// fastjson serializes the request object from its getters, so a renamed getter changes
			// the JSON field sent to the server.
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
			// The whole order entity is serialized as UTF-8 JSON. The same entity type is also
			// posted by exchangeHotelPeriod to a different endpoint.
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
		// orderIds is concatenated into the URL as given, so several ids must already be in the
		// form the endpoint expects, for example joined by commas.
		String requestURl = ServerConfig.apiBaseUrl + "storefront/order/invoiceLink?orderIds="+orderIds;
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestURl, params, ccb);
	}
	
	public void queryScenicDetail(final ResponseCallback callback, String scenicCode) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/scenicbase/detail";
		params.addQueryStringParameter("scenicCode", scenicCode);
		LogUtils.log("cl_scenicbaseDetail", requestUrl+" 参数===  scenicCode = "+scenicCode);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.GET, requestUrl, params, ccb);
	}
	
	public void queryProductDetail(CLFutureHotelProductReq req, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		try {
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
	
	/**
	 * Only orderCode is placed in the body. unionCode and countryCode are accepted but are not
	 * used in the request.
	 */
	public void deleteOrder(String orderCode,String unionCode,String countryCode,final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/order/deleteOrder";
		JSONObject jb2 = new JSONObject();
		try {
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
			jb2.put("pageNumber", pageNumber);
			jb2.put("pageSize", pageSize);
			params.setBodyEntity(new StringEntity(jb2.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_memberNewsList", "参数异常===" + jb2.toString());
		}
		// Unlike the other methods, this log line records the paging values rather than the JSON
		// body.
		LogUtils.log("cl_memberNewsList",requestURl +"   pageNumber = "+pageNumber+"   pageSize= "+pageSize);
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, ccb);
	}
	
	
	public void queryScenicList(final ResponseCallback callback,String parkType,String region,String imageType) {
		RequestParams params = defaultParams();
		String requestURl = ServerConfig.apiBaseUrl + "storefront/scenicbase/list";
		JSONObject jb2 = new JSONObject();
		try {
			// imageType is sent only when it is not blank. parkType and region are always put,
			// even when null.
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
			object.put("scenicCode", scenicCode);
			object.put("productCode", productcode);
			object.put("isNormalMall", isNormalMall);
			// The body is explicitly UTF-8. This log line runs only when the body was built, while
			// the line after the catch always runs.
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
		// The key goes into the URL unencoded, so it must contain no characters with special
		// meaning in a query string.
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
			// The raw list is cast per element, so every entry must be a Product. Any other type
			// throws ClassCastException, which the catch below logs, and the request then goes out
			// without a body. An empty list sends "products": [].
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

	
	
	
	/**
	 * Uses the same entity and encoding as createOrder. Only the endpoint differs.
	 */
	public void exchangeHotelPeriod(CLCreateOrderEntity clEntity, final ResponseCallback callback) {
		RequestParams params = defaultParams();
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/checkout/exchangeHotelPeriod";
		try {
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
		RequestParams params = defaultParams();
		// The method name is appended to the URL exactly as given, unlike values passed through
		// addQueryStringParameter, so the caller must pass it ready for use in a query string.
		String requestUrl = ServerConfig.apiBaseUrl + "storefront/encrypt/method/proxy?method="+ method;
		JSONObject object = new JSONObject();
		try {
			// Only the RSA ciphertext of str travels in the body, under "encrypt". The target
			// operation is chosen by the method name in the URL, so str must be the plain payload
			// that the proxied method expects.
			object.put("encrypt",RsaUtils.encryptByPublicKey(str));
			params.setBodyEntity(new StringEntity(object.toString()));
		} catch (Exception ex) {
			LogUtils.log("cl_methodProxy", "参数异常===" + object.toString());
		}
		LogUtils.log("cl_methodProxy", "url = "+requestUrl + "  参数： "+object.toString());
		ChimelongRequestCallbackImpl ccb = new ChimelongRequestCallbackImpl(callback);
		httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params, ccb);
	}
}
