/*
 * Turns one order-detail payload (order header fields, the buyer, and sub-orders that each hold
 * product entries) into a ChimelongSapOrderDetailWapper for display.
 * toChimelongSapOrderDetailWapper first copies the header fields and maps the status string to a
 * numeric code. That code must exist before the entry loop, because many later choices depend on
 * it. The method then builds one detail entity per product entry, with tags, price, refund text,
 * serial numbers, travellers and button URLs, and files it into one of five lists by sub-order
 * type. getRefundStatusName supplies labels for hotel travellers, and the inner User class holds
 * the contact data that several branches read.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.CLExchangeNoEntity;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailWapper;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.utils.PointsTagConfig;

import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ServerConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CLOrderDetailWrapper {
	/**
	 * Copied unchanged to the result. The per-entry hotel period exchange flag is separate and is
	 * read from each product.
	 */
	private boolean periodExchangeFlag;
	// User 用户信息实体
	private User userInfo;
	// 子订单列表
	private ArrayList<CLOrderDetailSubOrderEntity> subOrderList;
	// 订单渠道
	private String device;
	// 优惠券金额
	private String couponPrice;
	// 下单时间
	private String orderTime;
	// 支付积分
	private String payPoint;
	// 订单状态
	private String orderStatus;
	// SAP 订单编号
	private String sapOrderCode;
	// 能否改期
	private int canChangeDate;
	// 是否只能全部取消
	private int onlyCancelALl;
	// 能否删除
	private int canDelete;
	// 支付日期
	private String payDate;
	// 订单Code
	private String orderCode;
	// 实际支付金额
	private String actualPrice;
	// 订单状态名称
	private String orderStatusName;
	// 是否有佣金单未支付
	private int hasUnpaidCommissionOrder;
	// 订单总额
	private String totalPrice;

	/**
	 * Copied as the result's discount_money with no blank check, unlike couponPrice.
	 */
	private String promotionPrice;
	// 补差价
	private double fillDiffPrice;
	// 支付方式
	private String payWay;
	// 订单结算信息
	private String settlementInfo;
	// 支付方式名称
	private String payWayName;
	// 订单渠道
	private String channel;

	/**
	 * Builds the whole view model in one pass; no other instance state is changed. Copywritings
	 * may be null, in which case no text notes are added. Each sub-order must have a non-null
	 * entry list and a non-null order type. A switch on a null String throws NullPointerException.
	 */
	public ChimelongSapOrderDetailWapper toChimelongSapOrderDetailWapper(
			List<CopywritingEntity> copywritings) {
		// Shared across all sub-orders. Each sub-order adds at most one note for its type, so two
		// HOTEL sub-orders add the same note twice.
		List<ChimelongYearCardInfoEntity> text_descs = new ArrayList<ChimelongYearCardInfoEntity>();
		//状态码: 2 待支付, 3 执行中, 4 已完成, 5 已取消, 其它为 1
		int curStatusCode = 0;
		// Header fields are written first. The total-discount step later reads order and pay money
		// back from this object, so those two setters must run before it.
		ChimelongSapOrderDetailWapper chimelongSapOrderDetailWapper = new ChimelongSapOrderDetailWapper();
		chimelongSapOrderDetailWapper
				.setHasUnpaidCommissionOrder(hasUnpaidCommissionOrder);
		chimelongSapOrderDetailWapper.setOrder_date(orderTime);
		chimelongSapOrderDetailWapper.setFillDiffPrice(fillDiffPrice);
		chimelongSapOrderDetailWapper.setPeriodExchangeFlag(periodExchangeFlag);
		chimelongSapOrderDetailWapper.setOrder_money(totalPrice);
		chimelongSapOrderDetailWapper.setPay_money_title("实付金额");
		chimelongSapOrderDetailWapper.setPay_money(actualPrice);	
		chimelongSapOrderDetailWapper.setIs_resc_button(canChangeDate); 
		chimelongSapOrderDetailWapper.setPay_point_title("实付积分");
		// The ternary mixes a String and an int, so the result is an Object, and + "" turns it
		// into text. A blank payPoint becomes "0".
		chimelongSapOrderDetailWapper
				.setPay_integral((StringUtils.isNotBlank(payPoint) 
						? payPoint : 0 ) + "");
		chimelongSapOrderDetailWapper.setIs_cancel_all(onlyCancelALl);
		chimelongSapOrderDetailWapper.setOrder_can_delete(canDelete);
		// Only a CREATED order gets a countdown and the pay and cancel flags. Other statuses never
		// set them here.
		if ("CREATED".equals(orderStatus)) {
			// 等待支付，还剩几分几秒
			int countdownSendCode = 1800 * 1000;
			
			// The deadline is order time plus 1800 * 1000 ms, which is 30 minutes. For an order
			// placed 10 minutes ago: 1,800,000 − 600,000 = 1,200,000 ms, which gives 1200 seconds.
			// Once the deadline has passed the value goes negative. orderTime must match
			// yyyy-MM-dd HH:mm:ss.
			int leftSecond = (int) ((DateUtils.parseToMillis(orderTime,
					"yyyy-MM-dd HH:mm:ss")
					+ countdownSendCode - System.currentTimeMillis()) / 1000);
			chimelongSapOrderDetailWapper.setExpired_date(leftSecond);
			// Orders from the WALK-IN channel can be cancelled here but not paid.
			if ("WALK-IN".equals(channel)) {
				chimelongSapOrderDetailWapper.setIs_can_pay(0);
			} else {
				chimelongSapOrderDetailWapper.setIs_can_pay(1);
			}
			chimelongSapOrderDetailWapper.setIs_can_cancel(1);
			curStatusCode = 2;
		} else if ("EXECUTING".equals(orderStatus)) {
			curStatusCode = 3;
		} else if ("COMPLETED".equals(orderStatus)) {
			curStatusCode = 4;
		} else if ("CANCELED".equals(orderStatus)) {
			curStatusCode = 5;
		} else {
			// Any other value, including a null orderStatus, gives 1. The literal-first equals
			// calls never throw on null.
			curStatusCode = 1;
		}
		chimelongSapOrderDetailWapper.setOrder_status(orderStatusName);
		chimelongSapOrderDetailWapper.setStatus(curStatusCode);
		chimelongSapOrderDetailWapper.setDiscount_money(promotionPrice);

		// A blank or null coupon amount is shown as "0" rather than left empty.
		if (StringUtils.isNotBlank(couponPrice)) {
			chimelongSapOrderDetailWapper.setCoupons_money(couponPrice);
		} else {
			chimelongSapOrderDetailWapper.setCoupons_money("0");
		}
		// Both stored prices go through stripDecimalPart and Integer.parseInt. Any text that is
		// not a plain integer after stripping throws NumberFormatException and aborts the whole
		// conversion.
		chimelongSapOrderDetailWapper
				.setTotal_discount_money(Integer.parseInt(PriceFormatter
						.stripDecimalPart(chimelongSapOrderDetailWapper.getOrder_money()))
						- Integer.parseInt(PriceFormatter
								.stripDecimalPart(chimelongSapOrderDetailWapper
										.getPay_money())));
		chimelongSapOrderDetailWapper.setIncrement_id(orderCode);
		chimelongSapOrderDetailWapper.setSapOrderCode(sapOrderCode);
		// The user is optional. When it is null, name, mobile and email stay unset, but the
		// ticket-button branches further down still read the user's mobile.
		if (userInfo != null) {
			chimelongSapOrderDetailWapper.setName(userInfo.getUserName());
			chimelongSapOrderDetailWapper.setMobile(userInfo.getMobile());
			chimelongSapOrderDetailWapper.setEmail(userInfo.getEmail());
		}

		// Five buckets, one per handled sub-order type. Both restaurant types share
		// hotel_restaurants, and an entry of any other type is added to no list.
		List<ChimelongSapOrderDetailEntity> scenics = new ArrayList<ChimelongSapOrderDetailEntity>();
		List<ChimelongSapOrderDetailEntity> hotels = new ArrayList<ChimelongSapOrderDetailEntity>();
		List<ChimelongSapOrderDetailEntity> hotel_restaurants = new ArrayList<ChimelongSapOrderDetailEntity>();
		List<ChimelongSapOrderDetailEntity> year_cards = new ArrayList<ChimelongSapOrderDetailEntity>();
		List<ChimelongSapOrderDetailEntity> hotel_period = new ArrayList<ChimelongSapOrderDetailEntity>();

		// With a null list, only the header fields are filled. The lists and trailing fields are
		// set inside the loop, so an empty list leaves them unset too.
		if (subOrderList != null) {

			for (CLOrderDetailSubOrderEntity subOrder : subOrderList) {

				List<CLOrderDetailProductEntity> chimelongProductList = subOrder.getEntryList();

				for (CLOrderDetailProductEntity chimelongProduct : chimelongProductList) {

					ChimelongSapOrderDetailEntity chimelongSapOrderDetailEntity = new ChimelongSapOrderDetailEntity();
					// A free entry gets exactly two fixed tags. Any other entry gets up to three:
					// its own show tag, the cheap-exchange tag when isCheap is 1, and a type-1
					// points-not-refunded tag when it paid points.
					ArrayList<ChimelongPromotionTagEntity> tags = new ArrayList<ChimelongPromotionTagEntity>();
					
					chimelongSapOrderDetailEntity.setIsLimit(subOrder.getIsLimit());
					chimelongSapOrderDetailEntity.setLimitText(subOrder.getLimitText());
					chimelongSapOrderDetailEntity.setTags(tags);
					chimelongSapOrderDetailEntity.setTicketNote(chimelongProduct.getTicketNote());
					chimelongSapOrderDetailEntity.setCanUseTicket(chimelongProduct.getCanUseTicket());

					chimelongSapOrderDetailEntity
							.setTextCase(chimelongProduct.getTextCase());
					// A null Boolean is mapped to false, so the setter never unboxes null.
					chimelongSapOrderDetailEntity.setTicketPlusResale(chimelongProduct
							.getTicketPlusResale()==null?false:chimelongProduct.getTicketPlusResale());
					chimelongSapOrderDetailEntity.setParkAddonServiceType(chimelongProduct.getParkAddonServiceType());
					
					if(chimelongProduct.getIsFree() == 1) {
						ChimelongPromotionTagEntity tag = new ChimelongPromotionTagEntity();
						tag.setTag_name("不可改");
						tags.add(tag);
						
						ChimelongPromotionTagEntity tag2 = new ChimelongPromotionTagEntity();
						tag2.setTag_name("赠品");
						tags.add(tag2);
						
					} else {
						if (StringUtils.isNotBlank(chimelongProduct.getShowTag())) {
							ChimelongPromotionTagEntity tag = new ChimelongPromotionTagEntity();
							tag.setTag_name(chimelongProduct.getShowTag());
							tags.add(tag);
						}
						if (chimelongProduct.getIsCheap() == 1) {
							ChimelongPromotionTagEntity tag = new ChimelongPromotionTagEntity();
							tag.setTag_name("积分超值兑");
							tags.add(tag);
						}
						// The points tag's content text comes from PointsTagConfig.
						if(chimelongProduct.getPayPoint() > 0) {
							ChimelongPromotionTagEntity tag = new ChimelongPromotionTagEntity();
							tag.setTag_name("积分不退");
							tag.setTag_type(1);
                            tag.setTag_content(PointsTagConfig.getUnrefundableTag());
							tags.add(tag);
						}
					}

					// Holds the actual price only when it parses to a positive float; otherwise it
					// holds "0". For example "35.5" is kept, while "0.00" and "" both become "0".
					// A non-numeric value throws NumberFormatException. The same text is later
					// used for both price and total_price.
					StringBuffer priceBuff = new StringBuffer();
					chimelongSapOrderDetailEntity.setPayPoint(chimelongProduct.getPayPoint());
					if (StringUtils.isNotBlank(chimelongProduct.getActualPrice())
							&& Float.valueOf(chimelongProduct.getActualPrice()) > 0) {
						priceBuff.append(chimelongProduct.getActualPrice());
					}

					if (StringUtils.isBlank(priceBuff.toString())) {
						priceBuff.append("0");
					}
					// Adds the circus session prefix unless the name already contains it, so the
					// prefix never appears twice. "19:30" becomes "马戏场次:19:30". A blank name is
					// passed through unchanged.
					if (StringUtils.isNotBlank(
							chimelongProduct.getShowTimeName())
							&& !chimelongProduct.getShowTimeName().contains("马戏场次")) {
						chimelongSapOrderDetailEntity
								.setShow_time_name("马戏场次:"
										+ chimelongProduct.getShowTimeName());
					} else {
						chimelongSapOrderDetailEntity
								.setShow_time_name(chimelongProduct
										.getShowTimeName());
					}
					chimelongSapOrderDetailEntity.setCircusUseTime(chimelongProduct.getCircusUseTime());
					chimelongSapOrderDetailEntity.setSecondCircusUseTime(chimelongProduct.getSecondCircusUseTime());
					chimelongSapOrderDetailEntity.setOnlyCancelEntry(chimelongProduct.getOnlyCancelEntry());
					chimelongSapOrderDetailEntity.setNumber(chimelongProduct.getNumber());
					chimelongSapOrderDetailEntity.setIs_free(chimelongProduct.getIsFree());
					chimelongSapOrderDetailEntity.setIsAttach(chimelongProduct.getIsAttach());
					chimelongSapOrderDetailEntity
							.setCompany_id(chimelongProduct.getCompanyCode());
					String companyName = chimelongProduct.getCompanyName();
					// A changed value of 1 marks a rescheduled entry by prefixing the company
					// name.
					if(chimelongProduct.getChanged() == 1 ) {
						companyName = "[已改期] "+companyName;
					}
					chimelongSapOrderDetailEntity
							.setCompany_name(companyName);
					chimelongSapOrderDetailEntity
							.setProduct_type(subOrder.getOrderType());

					String productName = chimelongProduct.getProductName();
					// When a room type exists it is put before the product name with a single
					// space.
					if (StringUtils.isNotBlank(chimelongProduct
							.getRoomTypeName())) {
						productName = chimelongProduct
								.getRoomTypeName()
								+ " "
								+ chimelongProduct.getProductName();
					}
					chimelongSapOrderDetailEntity.setProduct_name(productName);
					chimelongSapOrderDetailEntity.setProduct_price(chimelongProduct
							.getProductPrice());
					chimelongSapOrderDetailEntity.setPrice(priceBuff
							.toString());
					chimelongSapOrderDetailEntity
							.setRefund_status(chimelongProduct
									.getEntryStatus());
					chimelongSapOrderDetailEntity
							.setHotelPeriodExchange(chimelongProduct
									.isHotelPeriodExchange());
					chimelongSapOrderDetailEntity
							.setPeriodCouponOrderCode(chimelongProduct
									.getPeriodCouponOrderCode());
					chimelongSapOrderDetailEntity.setImg_url(chimelongProduct
							.getImgUrl());
					// The refund text is overwritten in order. HOTEL_PERIOD first sets one label,
					// a non-blank refundDesc replaces it, and then the last check may replace it
					// again. A paid, non-exchange, non-HOTEL_PERIOD entry always ends with "申请退款",
					// and an exchange entry always ends with "取消预约". refundDesc survives only on
					// free entries and non-exchange HOTEL_PERIOD entries. This check reads the
					// product's own order type, not the sub-order's.
					if (chimelongProduct.getCanCancel() == 1) {
						chimelongSapOrderDetailEntity.setIs_after_sale(chimelongProduct.getCanCancel());

						if ("HOTEL_PERIOD".equals(chimelongProduct.getOrderType())) {
							chimelongSapOrderDetailEntity.setRefund_desc("申请售后");
						}

						if (StringUtils.isNotBlank(chimelongProduct.getRefundDesc())) {
							chimelongSapOrderDetailEntity.setRefund_desc(chimelongProduct.getRefundDesc());
						}

						if (!chimelongProduct.isHotelPeriodExchange() && !"HOTEL_PERIOD".equals(chimelongProduct.getOrderType()) && (chimelongProduct.getIsFree() != 1)) {
							chimelongSapOrderDetailEntity.setRefund_desc("申请退款");
						} else if (chimelongProduct.isHotelPeriodExchange()) {
							chimelongSapOrderDetailEntity.setRefund_desc("取消预约");
						}
					} else if (chimelongProduct.getRefund_status() > 0) {
						// Used only when the entry cannot be cancelled. A positive refund status
						// shows its text; zero or below leaves refund_desc unset.
						chimelongSapOrderDetailEntity
								.setRefund_desc(chimelongProduct.getRefund_status_text());
					}

					chimelongSapOrderDetailEntity.setDate_title(
							chimelongProduct.getDate());
					// Converts the entry number to text with string concatenation.
					chimelongSapOrderDetailEntity.setEntry_num(chimelongProduct.getEntryNumber()+ "");
					// 子订单编号
					chimelongSapOrderDetailEntity
							.setSubOrderCode(subOrder.getSubOrderCode());
					// 产品编号
					chimelongSapOrderDetailEntity
							.setProduct_id(chimelongProduct.getProductCode());
					// 产品描述
					chimelongSapOrderDetailEntity
							.setDescription(chimelongProduct.getDescription());
					// 是否显示年卡激活按钮
					if (curStatusCode == 4 && chimelongProduct.isShowYearCardActive() && chimelongProduct.getCanUseTicket() != 0) {
						// Shown only for completed orders whose entry allows year-card activation
						// and has a non-zero usable ticket count. The take-ticket fields are
						// copied only in this case.
						chimelongSapOrderDetailEntity
								.setIs_show_active_button(1);
						if (userInfo != null) {
							chimelongSapOrderDetailEntity.setMobile(userInfo.mobile);
						}
						// 取票方式
						chimelongSapOrderDetailEntity
								.setTakeTicketType(chimelongProduct.getTakeTicketType());
						// 取票凭证码
						chimelongSapOrderDetailEntity
								.setTicketNote(chimelongProduct.getTicketNote());
						// 凭证类型
						chimelongSapOrderDetailEntity
								.setSerialNoType(chimelongProduct.getSerialNoType());
					} else {
						chimelongSapOrderDetailEntity
								.setIs_show_active_button(0);
					}

					chimelongSapOrderDetailEntity
							.setShowHotelBundleActive(chimelongProduct.isShowHotelBundleActive());
					// 是否可以修改证件信息
					if(chimelongProduct.isHadRefund()) {
						// Any earlier refund blocks editing ID details, whatever the product's own
						// modify flag says.
						chimelongSapOrderDetailEntity.setIs_modify_idcard(0);
					} else {
						chimelongSapOrderDetailEntity.setIs_modify_idcard(chimelongProduct.getCanModifyPassenger());
					}

					// Chooses the bucket and the serial-number text by sub-order type. The type
					// was already stored as product_type above.
					switch (subOrder.getOrderType()) {
						case "YEAR_CARD":
							// For an executing order with a ticket note, the raw note is shown.
							// For a completed order, the note is shown with the usable count, for
							// example note A1 with 2 cards gives "A1 有效年卡：2张"; otherwise the
							// voided text is shown. For other statuses, serial and total_price
							// stay unset.
							if (curStatusCode == 3 && StringUtils.isNotBlank(chimelongProduct.getTicketNote())) {
								chimelongSapOrderDetailEntity
										.setTotal_price(priceBuff.toString());
								chimelongSapOrderDetailEntity.setSerialNoTitle("年卡取票码");
								chimelongSapOrderDetailEntity
										.setSerial_no(chimelongProduct.getTicketNote());
							} else if (curStatusCode == 4) {
								if (chimelongProduct.getCanUseTicket() > 0 && StringUtils.isNotBlank(chimelongProduct.getTicketNote())) {
									chimelongSapOrderDetailEntity.setSerialNoTitle("年卡取票码");
									chimelongSapOrderDetailEntity.setSerial_no(chimelongProduct.getTicketNote() + " 有效年卡：" + chimelongProduct.getCanUseTicket() + "张");
								} else {
									chimelongSapOrderDetailEntity.setSerialNoTitle("年卡取票码");
									chimelongSapOrderDetailEntity
											.setSerial_no("已作废" + "  有效年卡：" + "0" + "张");
								}

								chimelongSapOrderDetailEntity
										.setTotal_price(priceBuff.toString());
							}
							year_cards.add(chimelongSapOrderDetailEntity);
							break;
						case "SCENIC":
							// Travellers are listed unless the order is completed and tickets are
							// collected by code. A traveller with any refund status name is marked
							// void. The name is last name plus first name with no space.
							List<CLLiveInfoEntity> scienceTravellers = new ArrayList<CLLiveInfoEntity>();
							if (chimelongProduct.getTravellers() != null
									&& !(curStatusCode == 4 && "CODE_TAKE_TICKET".equals(chimelongProduct.getTakeTicketType()))) {
								for (CLOrderDetailProductEntity.Traveller t : chimelongProduct
										.getTravellers()) {
									CLLiveInfoEntity liveInfoEntity = new CLLiveInfoEntity();
									liveInfoEntity.setMaster_name("入    园    人");
									if (StringUtils.isNotBlank(t
											.getRefundStatusName())) {
										liveInfoEntity.setCancel("(已作废)");
										liveInfoEntity.setMaster_name_suffix(t
												.getLastName()
												+ t.getFirstName());
									} else {
										liveInfoEntity.setMaster_name_suffix(t
												.getLastName()
												+ t.getFirstName());
									}
									liveInfoEntity.setAccompany(t.getAccompany());
									liveInfoEntity.setCertificateTypeName(t.getCertificateTypeName());
									liveInfoEntity.setMaster_no(t.getIdNo());
									scienceTravellers.add(liveInfoEntity);
								}
							}

							chimelongSapOrderDetailEntity
									.setTraveller_info(scienceTravellers);

							// Same serial rules as year cards, but with ticket wording.
							if (curStatusCode == 3 && StringUtils.isNotBlank(chimelongProduct.getTicketNote())) {
								chimelongSapOrderDetailEntity
										.setTotal_price(priceBuff.toString());
								chimelongSapOrderDetailEntity.setSerialNoTitle("取票凭证码");
								chimelongSapOrderDetailEntity
										.setSerial_no(chimelongProduct.getTicketNote());
							} else if(curStatusCode == 4) {
								if (chimelongProduct.getCanUseTicket() > 0 && StringUtils.isNotBlank(chimelongProduct.getTicketNote())) {
									chimelongSapOrderDetailEntity.setSerialNoTitle("取票凭证码");
									chimelongSapOrderDetailEntity.setSerial_no(chimelongProduct.getTicketNote() + " 有效门票：" + chimelongProduct.getCanUseTicket() + "张");
								} else {
									chimelongSapOrderDetailEntity.setSerialNoTitle("取票凭证码");
									chimelongSapOrderDetailEntity.setSerial_no("已作废" + "  有效门票：" + "0" + "张");
								}

								chimelongSapOrderDetailEntity
										.setTotal_price(priceBuff.toString());
							}
							scenics.add(chimelongSapOrderDetailEntity);
							break;

						// Travellers must be non-null here, unlike the SCENIC branch. total_price
						// is set for every status.
						case "HOTEL":
							List<CLLiveInfoEntity> hotelTravellers = new ArrayList<CLLiveInfoEntity>();
							for (CLOrderDetailProductEntity.Traveller t : chimelongProduct
									.getTravellers()) {
								CLLiveInfoEntity liveInfoEntity = new CLLiveInfoEntity();
								liveInfoEntity.setMaster_name("入    住    人");
								liveInfoEntity.setMaster_name_suffix(t
										.getLastName() + t.getFirstName());
								liveInfoEntity.setCertificateTypeName(t.getCertificateTypeName());
								liveInfoEntity.setMaster_no(t.getIdNo());
								// Serial text appears only when the traveller has a PMS code. With
								// a refund status, the label from getRefundStatusName is used and
								// the traveller is marked void; without one, the PMS code is
								// shown.
								if (StringUtils.isNotBlank(t.getPmsCode())) {
									if(t.getRefundStatus()!=null){
										String desc = getRefundStatusName(Integer.valueOf(t.getRefundStatus()),t.getRefundStatusName());

										if(Integer.valueOf(t.getRefundStatus())>30){
											liveInfoEntity.setSerial_no(desc);
										}else{
											liveInfoEntity.setSerial_no( desc);
										}
										liveInfoEntity.setCancel("(已作废)");
									}else{
										liveInfoEntity.setSerial_no(t
												.getPmsCode());
									}
								}
								liveInfoEntity
										.setAccompany(t.getAccompany());
								hotelTravellers.add(liveInfoEntity);
							}
							chimelongSapOrderDetailEntity
									.setTotal_price(priceBuff.toString());
							chimelongSapOrderDetailEntity
									.setTraveller_info(hotelTravellers);
							hotels.add(chimelongSapOrderDetailEntity);
							break;
						// Both restaurant types use the same serial logic and bucket. Only the
						// scenic variant raises the wrapper's HasScienceRestaurants flag.
						case "SCENIC_RESTAURANTS":
						case "HOTEL_RESTAURANTS":
							if (curStatusCode == 3 && StringUtils.isNotBlank(chimelongProduct.getTicketNote())) {
								chimelongSapOrderDetailEntity
										.setTotal_price(priceBuff.toString());
								chimelongSapOrderDetailEntity.setSerialNoTitle("取票凭证码");
								chimelongSapOrderDetailEntity.setSerial_no(chimelongProduct.getTicketNote());
							} else if(curStatusCode == 4) {
								if (chimelongProduct.getCanUseTicket() > 0 && StringUtils.isNotBlank(chimelongProduct.getTicketNote())) {
									chimelongSapOrderDetailEntity.setSerialNoTitle("取票凭证码");
									chimelongSapOrderDetailEntity.setSerial_no(chimelongProduct.getTicketNote() + "   有效餐票：" + chimelongProduct.getCanUseTicket() + "张");
								} else {
									chimelongSapOrderDetailEntity.setSerialNoTitle("取票凭证码");
									chimelongSapOrderDetailEntity.setSerial_no("已作废" + "   有效餐票：" + "0" + "张");
								}

								chimelongSapOrderDetailEntity
										.setTotal_price(priceBuff.toString());
							}
							hotel_restaurants.add(chimelongSapOrderDetailEntity);
							if ("SCENIC_RESTAURANTS".equals(subOrder.getOrderType())) {
								chimelongSapOrderDetailWapper
										.setHasScienceRestaurants(true);
							}
							break;

						case "HOTEL_PERIOD":
							// Exchange codes are built only when the status list is non-empty.
							// Otherwise the entry is still added, but with no serial or exchange
							// list.
							if (chimelongProduct.getHotelPeriodExchangeStatusList() != null
									&& chimelongProduct
									.getHotelPeriodExchangeStatusList().size() > 0) {
								List<CLExchangeNoEntity> exchangeNos = new ArrayList<CLExchangeNoEntity>();
								for (CLOrderDetailProductEntity.HotelPeriodExchangeEntity exchangeStatus : chimelongProduct
										.getHotelPeriodExchangeStatusList()) {
									CLExchangeNoEntity noEntity = new CLExchangeNoEntity();
									// A status above 2 counts as exchanged. Status 2 gives 0, and
									// 10 or 60 gives 1.
									noEntity
											.setIs_exchange(exchangeStatus.getStatus() > 2 ? 1
													: 0);
									noEntity
											.setSerail_no(exchangeStatus.getExchangeCode());
									noEntity.setStatus(exchangeStatus.getStatus());
									noEntity.setExchangeHotelOrderCode(exchangeStatus
											.getExchangeHotelOrderCode());
									noEntity.setExchangeDate(exchangeStatus.getExchangeDate());
									noEntity.setExchangeCode(exchangeStatus.getExchangeCode());
									noEntity
											.setProductCode(chimelongProduct.getProductCode());

									// 处理手机号
									if(userInfo!=null && StringUtils.isNotBlank(userInfo.mobile)){
										String []tmp=userInfo.getMobile().split(" ");
										if(tmp[0].startsWith("+")){
											tmp[0]=tmp[0].substring(1);
										}
										if(tmp.length>=2){
											noEntity.setCountryCode(tmp[0]);
											noEntity.setMobile(tmp[1]);
										}else{
											noEntity.setMobile(tmp[0]);
										}
									}

									// Any status not listed here, for example 3 or 15, leaves the
									// title unset.
									if (exchangeStatus.getStatus() == 1) {
										noEntity.setExchange_title("前往兑换");
									} else if (exchangeStatus.getStatus() == 2) {
										noEntity.setExchange_title("查看兑换订单");
									} else if (exchangeStatus.getStatus() == 10) {
										noEntity.setExchange_title("退款审核中");
									} else if (exchangeStatus.getStatus() == 20
											|| exchangeStatus.getStatus() == 25
											|| exchangeStatus.getStatus() == 30
											|| exchangeStatus.getStatus() == 40) {
										noEntity.setExchange_title("退款中");
									} else if (exchangeStatus.getStatus() == 50) {
										noEntity.setExchange_title("已作废");
									} else if (exchangeStatus.getStatus() == 60) {
										noEntity.setExchange_title("券码已过期");
									}

									// The query text has the form code=…&phone=…&productCode=….
									// The phone here is the user's full raw mobile, or empty with
									// no user. The text is Base64 encoded with StringUtils and
									// appended to the web base URL.
									StringBuffer passparamBuff = new StringBuffer();

									passparamBuff.append("code").append("=")
											.append(exchangeStatus.getExchangeCode());
									passparamBuff.append("&");
									passparamBuff.append("phone").append("=")
											.append(userInfo != null ? userInfo.getMobile() : "");
									passparamBuff.append("&");
									passparamBuff.append("productCode").append("=")
											.append(chimelongProduct.getProductCode());

									String passparams = StringUtils.base64Encode(passparamBuff.toString());

									noEntity.setExchange_url(ServerConfig.webBaseUrl + "/hotelPeriodAppoint?passParams=" + passparams);

									exchangeNos.add(noEntity);
								}
								// Summary line for the whole entry: the usable count, for example
								// "3张", or voided when the count is zero or below.
								if (chimelongProduct.getCanUseTicket() > 0) {
									chimelongSapOrderDetailEntity.setSerialNoTitle("有效券码");
									chimelongSapOrderDetailEntity.setSerial_no(chimelongProduct.getCanUseTicket() + "张");
								} else {
									chimelongSapOrderDetailEntity.setSerialNoTitle("有效券码");
									chimelongSapOrderDetailEntity
											.setSerial_no("已作废");
								}

								chimelongSapOrderDetailEntity
										.setExchange_no(exchangeNos);
							}
							hotel_period.add(chimelongSapOrderDetailEntity);
							break;
					}

					// Applies to completed orders only, and the reserve button takes precedence
					// over the take-ticket button. A blank or CERT_TAKE_TICKET take-ticket type
					// gives type=1 with no parameters. Any other type gives type=2 plus encoded
					// parameters built from the last four characters of the user's mobile and the
					// ticket note. That path needs a user whose mobile has at least four
					// characters, otherwise substring throws.
					if (curStatusCode == 4 && chimelongProduct.isReserveEnable()) {
						chimelongSapOrderDetailEntity.setTicket_button_name("立即预约");
						chimelongSapOrderDetailEntity.setTicket_button_type(1);
						//ticket_button_url
						String url = ServerConfig.webBaseUrl;
						if (StringUtils.isBlank(chimelongProduct.getTakeTicketType()) || "CERT_TAKE_TICKET".equals(chimelongProduct.getTakeTicketType())) {
							url += "/ticketReserve?type=1";
							chimelongSapOrderDetailEntity.setTicket_button_url(url);
						} else {
							url += "/ticketReserve?type=2";
							StringBuilder builder = new StringBuilder();
							builder.append("phoneNumber=");
							builder.append(userInfo.getMobile().substring(userInfo.getMobile().length() - 4));
							builder.append("&");
							builder.append("ticketNote=");
							builder.append(chimelongProduct.getTicketNote());
							url += "&passParams=" + StringUtils.base64Encode(builder.toString());
							chimelongSapOrderDetailEntity.setTicket_button_url(url);
						}
					} else if (curStatusCode == 4 && chimelongProduct.isTakeTicketDisplay()) {
						// Same URL scheme as the reserve button, but on the scenicReserve path,
						// and no ticket_button_type is set.
						chimelongSapOrderDetailEntity.setTicket_button_name("立即取票");
						String url = ServerConfig.webBaseUrl;
						if (StringUtils.isBlank(chimelongProduct.getTakeTicketType()) || "CERT_TAKE_TICKET".equals(chimelongProduct.getTakeTicketType())) {
							url += "/scenicReserve?type=1";
							chimelongSapOrderDetailEntity.setTicket_button_url(url);
						} else {
							url += "/scenicReserve?type=2";
							StringBuilder builder = new StringBuilder();
							builder.append("phoneNumber=");
							builder.append(userInfo.getMobile().substring(userInfo.getMobile().length() - 4));
							builder.append("&");
							builder.append("ticketNote=");
							builder.append(chimelongProduct.getTicketNote());
							url += "&passParams=" + StringUtils.base64Encode(builder.toString());
							chimelongSapOrderDetailEntity.setTicket_button_url(url);
						}
					}
				}
				// Runs once per sub-order after its entries. Only the first copywriting whose
				// config code matches the type is used. SCENIC_RESTAURANTS has no matching note.
				if (copywritings != null) {
					if ("HOTEL_RESTAURANTS".equals(subOrder.getOrderType())) {
						for (CopywritingEntity copywritingEntity : copywritings) {
							if ("state_dining".equals(copywritingEntity.getConfigCode())) {
								ChimelongYearCardInfoEntity text_desc = new ChimelongYearCardInfoEntity();
								text_desc.setTitle(copywritingEntity.getConfigSubtitle());
								text_desc.setRich_content(copywritingEntity.getConfigValue());
								text_descs.add(text_desc);
								break;
							}
						}
					} else if ("SCENIC".equals(subOrder.getOrderType())) {
						for (CopywritingEntity copywritingEntity : copywritings) {
							if("state_parkin".equals(copywritingEntity.getConfigCode())) {
								ChimelongYearCardInfoEntity text_desc = new ChimelongYearCardInfoEntity();
								text_desc.setTitle(copywritingEntity.getConfigSubtitle());
								text_desc.setRich_content(copywritingEntity.getConfigValue());
								text_descs.add(text_desc);
								break;
							}
						}
					} else if ("HOTEL".equals(subOrder.getOrderType())) {
						for (CopywritingEntity copywritingEntity : copywritings) {
							if ("state_checkin".equals(copywritingEntity.getConfigCode())) {
								ChimelongYearCardInfoEntity text_desc = new ChimelongYearCardInfoEntity();
								text_desc.setTitle(copywritingEntity.getConfigSubtitle());
								text_desc.setRich_content(copywritingEntity.getConfigValue());
								text_descs.add(text_desc);
								break;
							}
						}
					} else if ("YEAR_CARD".equals(subOrder.getOrderType())) {
						for (CopywritingEntity copywritingEntity : copywritings) {
							if("state_yearCard".equals(copywritingEntity.getConfigCode())) {
								ChimelongYearCardInfoEntity text_desc = new ChimelongYearCardInfoEntity();
								text_desc.setTitle(copywritingEntity.getConfigSubtitle());
								text_desc.setRich_content(copywritingEntity.getConfigValue());
								text_descs.add(text_desc);
								break;
							}
						}
					} else if ("HOTEL_PERIOD".equals(subOrder.getOrderType())) {
						for (CopywritingEntity copywritingEntity : copywritings) {
							if("state_futureHotel".equals(copywritingEntity.getConfigCode())) {
								ChimelongYearCardInfoEntity text_desc = new ChimelongYearCardInfoEntity();
								text_desc.setTitle(copywritingEntity.getConfigSubtitle());
								text_desc.setRich_content(copywritingEntity.getConfigValue());
								text_descs.add(text_desc);
								break;

							}
						}
					}
				}
				// These setters run at the end of every sub-order pass with the same list objects.
				// The values left after the last pass are the ones returned.
				chimelongSapOrderDetailWapper.setText_desc(text_descs);
				chimelongSapOrderDetailWapper.setPay_way(payWayName);
				chimelongSapOrderDetailWapper.setPay_date(payDate);
				chimelongSapOrderDetailWapper.setOrder_channel(device);
				chimelongSapOrderDetailWapper.setHotels(hotels);
				chimelongSapOrderDetailWapper.setScenics(scenics);
				chimelongSapOrderDetailWapper
						.setHotel_restaurants(hotel_restaurants);
				chimelongSapOrderDetailWapper.setYear_cards(year_cards);
				chimelongSapOrderDetailWapper.setHotel_period(hotel_period);
			}

		}
		return chimelongSapOrderDetailWapper;
	}

	/**
	 * Statuses 10, 25, 30 and 50 get fixed labels. Any other status returns the given name
	 * unchanged, which may be null; for example 20 passes through.
	 */
	private static String getRefundStatusName(int refundStatus,String refundStatusName){
		switch (refundStatus) {
			case 10:
				return "审核中";
			case 25:
			case 30:
				return "退款中";
			case 50:
				return "已作废" ;
		}
		return refundStatusName;
	}


	public String getActualPrice() {
		return actualPrice;
	}

	public int getCanChangeDate() {
		return canChangeDate;
	}

	public int getCanDelete() {
		return canDelete;
	}

	public String getChannel() {
		return channel;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	public String getDevice() {
		return device;
	}

	public double getFillDiffPrice() {
		return fillDiffPrice;
	}

	public int getHasUnpaidCommissionOrder() {
		return hasUnpaidCommissionOrder;
	}

	public int getOnlyCancelALl() {
		return onlyCancelALl;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getPayDate() {
		return payDate;
	}


	public String getPayPoint() {
		return payPoint;
	}


	public String getPayWay() {
		return payWay;
	}


	public String getPayWayName() {
		return payWayName;
	}


	public String getPromotionPrice() {
		return promotionPrice;
	}


	public String getSapOrderCode() {
		return sapOrderCode;
	}


	public String getSettlementInfo() {
		return settlementInfo;
	}


	/**
	 * Returns the stored list itself, so changes made through it affect the next conversion.
	 */
	public ArrayList<CLOrderDetailSubOrderEntity> getSubOrderList() {
		return subOrderList;
	}


	public String getTotalPrice() {
		return totalPrice;
	}


	public User getUserInfo() {
		return userInfo;
	}


	public boolean isPeriodExchangeFlag() {
		return periodExchangeFlag;
	}


	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}


	public void setCanChangeDate(int canChangeDate) {
		this.canChangeDate = canChangeDate;
	}


	public void setCanDelete(int canDelete) {
		this.canDelete = canDelete;
	}


	public void setChannel(String channel) {
		this.channel = channel;
	}


	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}


	public void setDevice(String device) {
		this.device = device;
	}


	public void setFillDiffPrice(double fillDiffPrice) {
		this.fillDiffPrice = fillDiffPrice;
	}


	public void setHasUnpaidCommissionOrder(int hasUnpaidCommissionOrder) {
		this.hasUnpaidCommissionOrder = hasUnpaidCommissionOrder;
	}


	public void setOnlyCancelALl(int onlyCancelALl) {
		this.onlyCancelALl = onlyCancelALl;
	}


	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}


	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}


	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}


	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}


	public void setPayPoint(String payPoint) {
		this.payPoint = payPoint;
	}


	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}


	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}


	public void setPeriodExchangeFlag(boolean periodExchangeFlag) {
		this.periodExchangeFlag = periodExchangeFlag;
	}


	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}


	public void setSapOrderCode(String sapOrderCode) {
		this.sapOrderCode = sapOrderCode;
	}


	public void setSettlementInfo(String settlementInfo) {
		this.settlementInfo = settlementInfo;
	}


	/**
	 * Stores the given list reference as is; the conversion iterates it later.
	 */
	public void setSubOrderList(ArrayList<CLOrderDetailSubOrderEntity> subOrderList) {
		this.subOrderList = subOrderList;
	}


	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}


	public void setUserInfo(User userInfo) {
		this.userInfo = userInfo;
	}


	/**
	 * A non-static inner class, so creating one needs an enclosing CLOrderDetailWrapper instance.
	 */
	public class User implements Serializable {
		private String email;
		/**
		 * Read in several formats: split on a space into country code and number, sent raw in
		 * exchange URLs, and cut to its last four characters for ticket URLs.
		 */
		private String mobile;
		private String userName;

		public String getEmail() {
			return email;
		}

		public String getMobile() {
			return mobile;
		}

		public String getUserName() {
			return userName;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

	}
}
