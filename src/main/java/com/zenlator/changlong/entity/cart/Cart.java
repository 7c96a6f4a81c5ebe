/*
 * Cart holds one shopping cart's totals, its promotions, its point and cash payment figures and
 * its list of CartProduct, and toCartWapper turns all of it into a ChimelongShoppingCartWapper
 * response. The conversion copies the cart-level totals and errors first, turns each promotion
 * into a message entity, then builds one cart entity per product with tags, pay type, slider
 * values for cash-plus-points, quantity and a date title chosen by product type. Two flags are
 * derived at the end: is_options is 1 only when every product is selected, and is_booking drops to
 * 0 when any selected entry carries an error message.
 */
package com.zenlator.changlong.entity.cart;

import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartWapper;
import com.zenlator.changlong.entity.company.enums.PayType;
import com.zenlator.changlong.entity.company.enums.ProductType;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.PointsTagConfig;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Cart {
	
	private List<CartProduct> products;
	
	private String totalPrice;  //产品总价
	
	private String discountPrice; //优惠金额

	private String totalMoney;

	/**
	 * Shown as actual_total_price only while payTotalPoint is zero or less, and always copied to
	 * actual_price.
	 */
	private int actualPrice; //实际支付价格
	
	private BindingUserInfo bindingUserInfo;
	
	/**
	 * Passed through unchanged as apply_promotion.
	 */
	private int applyPromotion; //是否适用促销
	
	/**
	 * Each entry becomes one promotion message, and its entry numbers decide which products get a
	 * promotion tag.
	 */
	private List<CartPromotionEntity> promotionMsg;
	
	private String myAvailablePoints;//支持积分抵现时用户的可用积分数
	
	private int selectNumber;
	
	/**
	 * A value above zero makes payTotalMoney, not actualPrice, the displayed actual total.
	 */
	private int payTotalPoint;//支付积分总数
	
	private int payTotalMoney;//支付现金数
	
	/**
	 * Copied with errorMsg to the wrapper's global error fields.
	 */
	private String errorCode;
	
	private String errorMsg;

	/**
	 * A non-static inner class, so each instance is tied to an enclosing Cart.
	 */
	class BindingUserInfo
	{
		private String mobile;
		private int isMember;
		private String userName;
		private String countryCode;
		
		public String getMobile() {
			return mobile;
		}
		public int getIsMember() {
			return isMember;
		}
		public String getUserName() {
			return userName;
		}
		public String getCountryCode() {
			return countryCode;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public void setIsMember(int isMember) {
			this.isMember = isMember;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public void setCountryCode(String countryCode) {
			this.countryCode = countryCode;
		}
	}

	/**
	 * Builds a new wrapper on every call, and reads the cart's fields and products without
	 * changing them.
	 */
	public ChimelongShoppingCartWapper toCartWapper(){
		ChimelongShoppingCartWapper response = new ChimelongShoppingCartWapper();
		
		response.setGlobal_error(errorMsg);
		response.setGlobal_error_code(errorCode);
		
		response.setCart_required_money(payTotalMoney+"");
		response.setCart_required_points(payTotalPoint);		
		response.setMy_available_points(myAvailablePoints);
		// Example: payTotalPoint 200, payTotalMoney 50 and actualPrice 80 give "50". With
		// payTotalPoint 0 the result is "80".
		if(payTotalPoint>0){
			response.setActual_total_price(""+payTotalMoney);
		}else{
			response.setActual_total_price(""+actualPrice);
		}
		
		// The yuan sign set here is read back through getActual_total_price_prefix for sub totals
		// and price strings, so it must be set before the product loop.
		response.setActual_total_price_prefix("¥");
		response.setDiscount_total_price(discountPrice);
		// Discounted points are always reported as "0", whatever the products use.
		response.setDiscount_total_points("0");
		response.setTotal_price(totalPrice);
		response.setDiscount_price(discountPrice);
		response.setActual_price(actualPrice+"");
		response.setApply_promotion(applyPromotion);


		// With a null or empty promotion list, promotion_msg is never set on the wrapper.
		if(promotionMsg != null ){
			if(promotionMsg.size()>0){
				List<ChimelongShoppingCartPromotionMsgEntity> promotionList = new ArrayList<ChimelongShoppingCartPromotionMsgEntity>();
				
				for(CartPromotionEntity trPromotionMsg : promotionMsg){
					ChimelongShoppingCartPromotionMsgEntity promotionMsgEntity = new ChimelongShoppingCartPromotionMsgEntity();
					promotionMsgEntity.setDiscount_price(trPromotionMsg.getDiscountPrice()+"");
					promotionMsgEntity.setMessage(trPromotionMsg.getMessage());
					// Every promotion message gets the same fixed tag text, "促销" (promotion).
					promotionMsgEntity.setTag("促销");
					promotionMsgEntity.setPromotionCode(trPromotionMsg.getPromotionCode());
					promotionList.add(promotionMsgEntity);
				}
				response.setPromotion_msg(promotionList);
			}
		}
		
		// When products is null, no list is set and is_options is 0.
		if(products != null)
		{
			List<ChimelongShoppingCartEntity> chilist = new ArrayList<ChimelongShoppingCartEntity>();
			
			// Starts at 1 and is cleared by the first product whose selected flag is not 1.
			int isOption = 1;//普通二级品是否全部可操作
			
			for(CartProduct product : products)
			{				
				ChimelongShoppingCartEntity cartEntity = new ChimelongShoppingCartEntity();
				
				cartEntity.setError_msg(product.getErrorMsg());
				// The error code is parsed only when it is not blank, and it must be numeric text,
				// because Integer.parseInt throws NumberFormatException on anything else.
				if(StringUtils.isNotBlank(product.getErrorCode())){
					cartEntity.setErrorCode(Integer.parseInt(product.getErrorCode()));
				}
				cartEntity.setId(product.getCartEntryId() + "");
				cartEntity.setImg_url(product.getImgUrl());
				// The sub total is the prefix joined to the product's total price as text, so a
				// total of 120 shows as "¥120".
				cartEntity.setSub_total(response.getActual_total_price_prefix() +product.getTotalPrice());
				cartEntity.setReal_price(product.getPrice()+"");
				cartEntity.setPrice(product.getPrice());
				
				cartEntity.setActual_total(product.getActualPrice()+"");
				cartEntity.setDescription(product.getDescription());
				cartEntity.setProduct_code(product.getProductCode());
				
				// The room type name, when present, goes in front of the product name with one
				// space between them.
				if(StringUtils.isNotBlank(product.getRoomTypeName())){
					cartEntity.setProduct_name(product.getRoomTypeName()+" "+product.getProductName());
				}else{
					cartEntity.setProduct_name(product.getProductName());
				}
				
				cartEntity.setProduct_type(product.getProductType());
				cartEntity.setCompany_code(product.getCompanyCode());
				cartEntity.setCompany_name(product.getCompanyName());
				cartEntity.setCompany_id(product.getCompanyId());
				cartEntity.setCategory_code(product.getCategoryCode());
				
				// Replaced further down by the product's actual price, so that later value is the
				// one the entity carries.
				cartEntity.setPay_cash(product.getPayMoney());
				
				// The show-time prefix is added only when the name does not already contain it.
				// Example: "14:00" becomes "马戏场次：14:00".
				if(StringUtils.isNotBlank(product.getShowTimeName())){
					if(product.getShowTimeName().contains("马戏场次")){
						cartEntity.setShow_time(product.getShowTimeName());					
					}else{
						cartEntity.setShow_time("马戏场次："+product.getShowTimeName());
					}					
				}
				
				cartEntity.setIs_free(product.getIsFree());
				
				
				cartEntity.setStatus(product.selected);
				cartEntity.setError_msg(product.getErrorMsg());
				
				// Any product not selected makes the whole cart count as not fully selected.
				if(product.selected!=1){
					isOption = 0;
				}
				
				// The list is attached before it is filled, and later adds reach the entity
				// through this same reference.
				List<ChimelongPromotionTagEntity> tagEntities = new ArrayList<ChimelongPromotionTagEntity>();
				cartEntity.setTags(tagEntities);

				// Free gifts get exactly two tags, not changeable and gift. This branch never sets
				// a pay type, a price string or a promotion tag.
				if (product.isFree == 1) {
					ChimelongPromotionTagEntity tagEntity1 = new ChimelongPromotionTagEntity();
					tagEntity1.setTag_name("不可改");
					tagEntities.add(tagEntity1);
					ChimelongPromotionTagEntity tagEntity2 = new ChimelongPromotionTagEntity();
					tagEntity2.setTag_name("赠品");
					tagEntities.add(tagEntity2);

				} else {

					// Display tags are copied in their original order, before any tag added by the
					// code below.
					for (String tag : product.getShowTags()) {
						ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
						tagEntity.setTag_name(tag);
						tagEntities.add(tagEntity);
					}
						if (product.isCheap==1 ) {
							ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
							tagEntity.setTag_name("积分超值兑");
							tagEntities.add(tagEntity);
						}
					
					// Pay types map as follows: CASHPLUSPOINT gives 3, ONLYCASH gives 1, and
					// anything else gives 2, including a null pay type, since equals is called on
					// the constant.
					if (PayType.CASHPLUSPOINT.toString().equals(product.getPayType())) {
						cartEntity.setPay_type(3);

						// Joins the user's available points with the least cash value, and uses 0
						// when the product has no point info.
						cartEntity.setPoint_cash_text("可用积分"
								+ this.myAvailablePoints + "，最少支付￥"
								+ PriceFormatter.format(product
										.getPointInfo() == null ? 0 : product
										.getPointInfo().getLeastCashValue()));

						// 添加积分不退的标签
						ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
						// Tag type 1 marks a tag that carries content, here the
						// unrefundable-points text from PointsTagConfig.
						tagEntity.setTag_name("积分不退");
						tagEntity.setTag_type(1);
						tagEntity.setTag_content(PointsTagConfig
								.getUnrefundableTag());
						tagEntities.add(tagEntity);
					} else if (PayType.ONLYCASH.toString().equals(product.getPayType())) {
						cartEntity.setPay_type(1);
					} else {
						// 添加积分不退的标签
						ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
						tagEntity.setTag_name("积分不退");
						tagEntity.setTag_type(1);
						tagEntity.setTag_content(PointsTagConfig
								.getUnrefundableTag());
						tagEntities.add(tagEntity);
						cartEntity.setPay_type(2);
					}
					

					// Pay type 2 shows points, so 500 points read "500积分". Other types show the
					// prefix and the formatted unit price.
					if (cartEntity.getPay_type() ==2) {
						cartEntity.setPriceStr(product.getPayPoint()
								+ "积分");
					} else {
						cartEntity.setPriceStr(response.getActual_total_price_prefix()+ PriceFormatter.format(product.getPrice()));
					}
					
					// At most one promotion tag per product: the loop stops at the first promotion
					// whose entry numbers contain this cart entry id.
					if(promotionMsg != null ){
						if(promotionMsg.size()>0){
							for(CartPromotionEntity trPromotionMsg : promotionMsg){
								if(trPromotionMsg.getEntryNumbers().contains(product.getCartEntryId())){
									ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
									tagEntity.setTag_name("促销");
									tagEntities.add(tagEntity);
									break;
								}
							}
						}
					}
				}

				// The slider values are filled only for cash-plus-points products that have point
				// info, so the null checks inside are never true here.
				if (cartEntity.getPay_type() == 3
						 && product.getPointInfo()!=null) {
					cartEntity.setPoint(product.getPointInfo().getMaxPoint()
							+ "");
					cartEntity.setPoint_prefix("");
					//设置滑杆的参数
					float leastCash = product.getPointInfo() == null ? 0 : product
							.getPointInfo().getLeastCashValue();
					// The maximum is price times quantity, minus the least cash and the discount.
					// Example: price 100, quantity 2, least cash 30 and discount 10 give 160.0,
					// which is float arithmetic because leastCash is a float.
					cartEntity.setSlider_price_max((product.getPrice() * product.getNumber() - leastCash - product.getDiscountPrice()) + "");
					cartEntity.setSlider_price_min((product.getPointInfo() == null ? "0" : product
							.getPointInfo().getLeastCashValue()) + "");
					// Progress is the points being paid multiplied by the point rate.
					cartEntity.setSlider_progress((product.getPayPoint() * product.getPointRate()) + "");
					cartEntity.setSlider_point_rate(product.getPointRate()+"");
					cartEntity.setFinance_rate(product.getFinanceRate()+"");
					
					// Reads PointInfo's fields directly rather than through getters.
					cartEntity.setPayMoney(product.getPointInfo().payMoney);
					cartEntity.setPayPoint(product.getPointInfo().payPoint);
					cartEntity.setMinLeastCashValue(product.getPointInfo().minLeastCashValue);
					cartEntity.setSavingPoint(product.getPointInfo().savingPoint);
					
				}

				// For error code "10004" the shown quantity is one below the stored number.
				// Example: 3 is shown as 2. Every other code shows the number unchanged.
				if("10004".equals(product.getErrorCode())){
					cartEntity.setNumber((product.getNumber()-1) + "");
				}else{
					cartEntity.setNumber(product.getNumber() + "");
				}
				
				// A discount of zero or less shows as an empty string rather than a formatted
				// zero.
				if(product.getDiscountPrice()>0){
					cartEntity.setDiscount_money(PriceFormatter.format( product.getDiscountPrice()));
				}else{
					cartEntity.setDiscount_money("");
				}
				cartEntity
						.setPrice_prefix(response.getActual_total_price_prefix());
				// Every entry gets the same fixed suffixes, "起" after the price and "积分" after
				// points.
				cartEntity.setPrice_suffix("起");
				cartEntity.setPoint_suffix("积分");
				cartEntity.setPay_point(product.getPayPoint());
				cartEntity.setPay_cash(product.getActualPrice());
				cartEntity.setOut_date(product.getOutDate());
				cartEntity.setIn_date(product.getInDate());
				
				// Hotel titles are "in~out", followed by " 2晚" when stayNight is 2. A stay of zero
				// nights adds nothing.
				if(ProductType.HOTEL.getValue().equals(cartEntity.getProduct_type())){
					String stayNight = product.getStayNight()>0?" "+product.getStayNight()+"晚":"";
					cartEntity.setDate_title(product.getInDate() + "~"+ product.getOutDate()+stayNight);
				}else if(ProductType.SCENIC.getValue().equals(cartEntity.getProduct_type())){
					if(StringUtils.isNotBlank(product.getTicketValidStartDate()) && StringUtils.isNotBlank(product.getTicketValidEndDate())){
						String ticketValidStartDate = product.getTicketValidStartDate();
						// A validity date longer than 13 characters is passed through
						// DateUtils.reformatDateWithPattern with the two patterns. A shorter one
						// is used as it is.
						if(ticketValidStartDate.length()>13){
							ticketValidStartDate = DateUtils.reformatDateWithPattern(ticketValidStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
						}
						String ticketValidEndDate = product.getTicketValidEndDate();
						if(ticketValidEndDate.length()>13){
							ticketValidEndDate = DateUtils.reformatDateWithPattern(ticketValidEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
						}
						cartEntity.setDate_title(ticketValidStartDate+"~"+ticketValidEndDate);
					}else{
						// A single date is shown when the in date is blank or equals the out date.
						// Otherwise the range in~out is shown.
						if(StringUtils.isNotBlank(product.getInDate())&&!product.getInDate().equals(product.getOutDate())){
							cartEntity.setDate_title(product.getInDate() + "~"+ product.getOutDate());
						}else{
							cartEntity.setDate_title(product.getInDate());
						}
					}
					if(StringUtils.isNotBlank(product.getShowTimeName())){
						// For scenic products this overwrites the show time set earlier, and
						// always adds the prefix, even when the name already contains it.
						cartEntity.setShow_time("马戏场次："+product.getShowTimeName());
					}
				}else if(ProductType.HOTEL_RESTAURANTS.getValue().equals(cartEntity.getProduct_type())){
					if(StringUtils.isNotBlank(product.getInDate())&&!product.getInDate().equals(product.getOutDate())){
						cartEntity.setDate_title(product.getInDate() + "~"+ product.getOutDate());
					}else{
						cartEntity.setDate_title(product.getInDate());
					}
				}else{
					// All other product types join the two dates with " 至 ", even when they are
					// equal or blank.
					cartEntity.setDate_title(product.getInDate() + " 至 "+ product.getOutDate());
				}
 				
				chilist.add(cartEntity);
				
			}
			
			response.setList(chilist);
			if(isOption!=0){
				response.setIs_options(1);
			}else{
				response.setIs_options(0);
			}
		}else{
			response.setIs_options(0);
		}
		
		
		// Booking is allowed by default until the loop below finds a selected entry that has an
		// error message.
		response.setIs_booking(1);//默认可以预订
		
		// Only entries with status 1 count, and the first one with a non-blank error message ends
		// the search.
		for(ChimelongShoppingCartEntity cartEntity : response.getList()){
			if(cartEntity.getStatus()==1){
				if(StringUtils.isNotBlank(cartEntity.getError_msg())){
					response.setIs_booking(0);
					break;
				}
			}
		}
		
		return response;
	}
	
	public int getActualPrice() {
		return actualPrice;
	}

	public int getApplyPromotion() {
		return applyPromotion;
	}

	public BindingUserInfo getBindingUserInfo() {
		return bindingUserInfo;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getMyAvailablePoints() {
		return myAvailablePoints;
	}

	public int getPayTotalMoney() {
		return payTotalMoney;
	}

	public int getPayTotalPoint() {
		return payTotalPoint;
	}

	public List<CartProduct> getProducts() {
		return products;
	}

	public List<CartPromotionEntity> getPromotionMsg() {
		return promotionMsg;
	}

	public int getSelectNumber() {
		return selectNumber;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setActualPrice(int actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setApplyPromotion(int applyPromotion) {
		this.applyPromotion = applyPromotion;
	}

	public void setBindingUserInfo(BindingUserInfo bindingUserInfo) {
		this.bindingUserInfo = bindingUserInfo;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setMyAvailablePoints(String myAvailablePoints) {
		this.myAvailablePoints = myAvailablePoints;
	}

	public void setPayTotalMoney(int payTotalMoney) {
		this.payTotalMoney = payTotalMoney;
	}

	public void setPayTotalPoint(int payTotalPoint) {
		this.payTotalPoint = payTotalPoint;
	}

	public void setProducts(List<CartProduct> products) {
		this.products = products;
	}

	public void setPromotionMsg(List<CartPromotionEntity> promotionMsg) {
		this.promotionMsg = promotionMsg;
	}

	public void setSelectNumber(int selectNumber) {
		this.selectNumber = selectNumber;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

}
