/*
 * Converts an order-confirmation model (totals, coupons, promotion messages, cart products and
 * purchaser) into the display wrapper that the confirmation screen reads. The one conversion
 * method copies totals as formatted price strings and merges applied coupons and promotions into
 * one message list. It loads ID card types from saved preferences, then walks the products to
 * build per-product display entities with tags, date titles, subtotals and identity-entry rules,
 * grouped into lists by product type. Wrapper-level flags such as member product, order type and
 * promotion visibility are written per product, so later products can overwrite earlier ones.
 * Passenger counts from scenic, hotel and hotel-restaurant products are summed into one total.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.entity.CLMemberNoticeWrapper;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongOrderPriceEntity;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ChimelongSapCouponEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.cart.CartPromotionEntity;
import com.zenlator.changlong.entity.company.enums.PayType;
import com.zenlator.changlong.entity.company.enums.ProductType;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PointsTagConfig;
import com.zenlator.changlong.utils.PriceFormatter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates accessors for every field. The conversion below reads the totals but changes
 * the contained product entities, because it sets ID-entry flags and appends show tags, so a
 * second call on the same instance appends the tags again.
 */
@Getter
@Setter
public class CLOrderConfirmationWrapper extends BaseEntity {
    /** 实际支付总金额 = 总金额（TotalPrice）- 优惠券抵扣（couponPrice）-优惠活动抵扣（promotionPrice） */
    private double actualPrice;
    
    /** 是否使用优惠券（0/1） */
    private int applyCoupon;
    
    /** 是否使用优惠活动（0/1） */
    private int applyPromotion;
    /**
     * Copied unchanged into the wrapper's cart id.
     */
    private String cartCode;
    
    /** 优惠券抵扣总金额 */
    private double couponPrice;
    
    /** 优惠券 */
    private List<CLCouponEntity> coupons;
    
    /** 优惠券活动优惠总金额 */
    private double discountPrice;
    
    /** 需要额外付款金额，如果为0则不需补差 */
    private double fillDiffPrice;
    
    /** 优惠活动总积分抵扣 */
    private int payTotalPoint;
    
    /**
     * 是否只支持换期
     */
    private boolean periodExchangeFlag;
    
    /**
     * Cart entries in display order; the first entry's product type decides whether the whole
     * order is treated as a hotel order.
     */
    private List<CLOrderConfirmationEntity> products;
    
    /** 优惠活动信息 */
    private List<CartPromotionEntity> promotionMsg;
    
    /** 商品促销优惠总金额 */
    private double promotionPrice;
    
    /** 购物车数量总和 */
    private int selectNumber;
    
    /** 总价格 */
    private double totalPrice;
    /**
     * Purchaser details; when null, the wrapper still gets an empty user object.
     */
    private User user;
    
    /**
     * Non-static inner class, so an instance belongs to an outer wrapper; idCard is passed through
     * StringUtils.base64Decode wherever it is copied out.
     */
    @Getter
    @Setter
    public class User {
        private String countryCode;
        private String email;
        private String idCard;
        private String idCardType;
        private String mobile;
        private String name;
    }
    
    /**
     * Builds a new wrapper on each call in a fixed sequence: totals and labels, the coupon and
     * promotion message lists, card types from preferences, per-product entities and type buckets,
     * and finally the user and the collected lists. Flags that default to false or 0 before the
     * product loop are only raised inside it.
     */
    public ChimelongOrderConfirmationWapper toChimelongOrderConfirmationWrapper() {
        ChimelongOrderConfirmationWapper confirmationWapper = new ChimelongOrderConfirmationWapper();
        confirmationWapper.setCart_id(this.cartCode);
        // actualPrice is taken as given and is not recomputed here from the total, coupon and
        // promotion amounts.
        confirmationWapper.setActual_total_price(PriceFormatter.format(this.actualPrice));
        confirmationWapper.setFillDiffPrice(PriceFormatter.format(this.fillDiffPrice));
        confirmationWapper.setPeriodExchangeFlag(periodExchangeFlag);
        
        confirmationWapper.setDiscount_total_price(PriceFormatter.format(this.discountPrice));
        // Keeps the raw double next to the formatted string so callers can compute with it.
        confirmationWapper.setDiscount_price(this.discountPrice);
        confirmationWapper.setDiscount_total_points(this.payTotalPoint + "");
        
        //是否可以使用会员码验证 1：验证，0：不验证。
        confirmationWapper.setNeed_member_pwd(0);
        // A member password is needed only when points are spent; for example, payTotalPoint 0
        // leaves 0 and 150 sets 1.
        if (this.payTotalPoint > 0) {
            confirmationWapper.setNeed_member_pwd(1);
        }
        
        confirmationWapper.setTotal_price(PriceFormatter.format(this.totalPrice));
        confirmationWapper.setCdp_total_price(PriceFormatter.format(this.totalPrice));
        confirmationWapper.setCdp_coupons_price(PriceFormatter.format(this.couponPrice));
        // The display value gets a minus and currency prefix, while the cdp_ field above keeps the
        // bare formatted number.
        confirmationWapper.setCoupons_price("-¥" + PriceFormatter.format(this.couponPrice));
        
        // The cdp_ promotion value comes from discountPrice, but the displayed promotion_price
        // below comes from promotionPrice, so the two can differ.
        confirmationWapper.setCdp_promotion_price(PriceFormatter.format(this.discountPrice));
        confirmationWapper.setPromotion_price("-¥" + PriceFormatter.format(this.promotionPrice));
        confirmationWapper.setCdp_pay_price(PriceFormatter.format(this.actualPrice));
        confirmationWapper.setPay_price("¥" + PriceFormatter.format(this.actualPrice));
        confirmationWapper.setActual_total_price_prefix("¥");
        // Both alert flags start false and can only be switched to true by the product loop;
        // nothing resets them.
        confirmationWapper.setAlert_perfect_info(false);
        confirmationWapper.setAlert_coupon_perfect_info(false);
        
        // One combined list in which applied coupons come first and cart promotions follow.
        List<ChimelongShoppingCartPromotionMsgEntity> promotionMsgEntities = new ArrayList<>();
        // CDP返回的优惠券信息
        confirmationWapper.setIsExistCoupon(false);
        List<ChimelongSapCouponEntity> chimelongSapCouponEntities = new ArrayList<>();
        // Every coupon becomes a selectable entry whether or not it is applied; a null or empty
        // list yields an empty coupon list.
        if (this.coupons != null && this.coupons.size() > 0) {
            for (CLCouponEntity coupon : this.coupons) {
                ChimelongSapCouponEntity couponEntity = new ChimelongSapCouponEntity();
                couponEntity.setCoupon_code(coupon.getCouponCode());
                couponEntity.setTitle(coupon.getCouponName());
                couponEntity.setDescription(coupon.getMsg());
                couponEntity.setIs_select(coupon.getIsApplied());
                // Dates are concatenated as returned, so a null date shows as the text "null".
                couponEntity.setDate("有效期：" + coupon.getStartDate() + "~" + coupon.getEndDate());
                couponEntity.setShow_value(coupon.getShowValue() + "");
                couponEntity.setCouponPrice(coupon.getCouponPrice());
                chimelongSapCouponEntities.add(couponEntity);
                
                // Only applied coupons (isApplied == 1) also appear in the combined promotion
                // message list.
                if (coupon.getIsApplied() == 1) {
                    ChimelongShoppingCartPromotionMsgEntity promotionMsgEntity = new ChimelongShoppingCartPromotionMsgEntity();
                    // The int cast truncates the fraction; for example, a coupon price of 12.9 is
                    // shown as "12".
                    promotionMsgEntity.setDiscount_price((int) coupon.getCouponPrice() + "");
                    promotionMsgEntity.setMessage(coupon.getPromotionTag());
                    promotionMsgEntity.setPromotionCode(coupon.getCouponCode());
                    promotionMsgEntity.setTag("优惠券");
                    promotionMsgEntities.add(promotionMsgEntity);
                }
            }
        }
        // CDP返回的promotionMsg信息
        if (this.promotionMsg != null && this.promotionMsg.size() > 0) {
            // Every promotion is listed with the fixed tag regardless of whether promotions are
            // applied.
            for (CartPromotionEntity promotionEntity : this.promotionMsg) {
                ChimelongShoppingCartPromotionMsgEntity promotionMsgEntity = new ChimelongShoppingCartPromotionMsgEntity();
                promotionMsgEntity.setDiscount_price(promotionEntity.getDiscountPrice() + "");
                promotionMsgEntity.setMessage(promotionEntity.getProEditNameShort());
                promotionMsgEntity.setPromotionCode(promotionEntity.getPromotionCode());
                promotionMsgEntity.setTag("促销");
                promotionMsgEntities.add(promotionMsgEntity);
            }
        }
        confirmationWapper.setPromotion_msg(promotionMsgEntities);
        
        List<CLCardTypeEntity> clCardTypes = new ArrayList<>();
        // Card types come from a JSON list cached in preferences; a missing or blank value leaves
        // the list empty.
        String entityJson = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        if (StringUtils.isNotBlank(entityJson)) {
            try {
                // Any parse or conversion failure is caught and printed, leaving card_types with
                // whatever entries were added before it.
                List<CLEnumEntity> entities = (List<CLEnumEntity>) JsonUtils.fromJson(entityJson, new TypeToken<List<CLEnumEntity>>() {
                }.getType());
                
                for (CLEnumEntity entity : entities) {
                    CLCardTypeEntity entity1 = new CLCardTypeEntity();
                    entity1.setId_type(entity.getCode());
                    entity1.setId_name(entity.getName());
                    clCardTypes.add(entity1);
                }
            } catch (Exception e) {e.printStackTrace();}
        }
        confirmationWapper.setCard_types(clCardTypes);
        confirmationWapper.setNotice_tips("");
        confirmationWapper.setConfirm_notice(new CLMemberNoticeWrapper());
        // Coupon section visibility follows applyCoupon directly.
        confirmationWapper.setCoupons_show(this.applyCoupon);
        confirmationWapper.setDiscount_total_points(this.payTotalPoint + "");
        // Overwrites the formatted discount_total_price set earlier with the plain double text;
        // for example, 5.0 becomes "5.0".
        confirmationWapper.setDiscount_total_price(this.discountPrice + "");
        // Display label with the points suffix; the cdp_ field below keeps the bare number.
        confirmationWapper.setPay_points(this.payTotalPoint + "积分");
        confirmationWapper.setCdp_pay_points(this.payTotalPoint + "");
        
        // Type buckets that the screen shows as separate sections; multiProducts collects
        // non-hotel items when the order is a hotel order.
        List<ChimelongOrderConfirmationEntity> scenics = new ArrayList<>();
        List<ChimelongOrderConfirmationEntity> hotels = new ArrayList<>();
        List<ChimelongOrderConfirmationEntity> yearCards = new ArrayList<>();
        List<ChimelongOrderConfirmationEntity> scenicRestaurants = new ArrayList<>();
        List<ChimelongOrderConfirmationEntity> hotelRestaurants = new ArrayList<>();
        List<ChimelongOrderConfirmationEntity> multiProducts = new ArrayList<>();
        
        confirmationWapper.setIsExistBindId(false);
        // Running total of passengers across scenic, hotel and hotel-restaurant products only.
        int passengerNum = 0;
        if (this.products != null && this.products.size() > 0) {
            // Decided by the first product alone. When true, every product must have identity
            // entered, and scenic, restaurant, period and year-card products go to multiProducts
            // instead of their own buckets.
            boolean isHotel = this.products.get(0).getProductType().equals("HOTEL");
            // Once a benefit or member product is seen, later ordinary products can no longer
            // switch promotion back on.
            boolean promotionBlocked = false;
            for (CLOrderConfirmationEntity orderConfirmationEntity : this.products) {
                // Overwritten on each iteration, so the last product's member flag is what the
                // wrapper keeps.
                confirmationWapper.setIsMemberProduct(orderConfirmationEntity.isMemberProduct());
                // 有权益ID的产品或会员产品，不能使用优惠活动
                if (StringUtils.isNotBlank(orderConfirmationEntity.getBenefitId()) || orderConfirmationEntity.isMemberProduct()) {
                    // For example, products [ordinary, member] first set show_promotion 1, then
                    // the member product sets 0; with [member, ordinary], the ordinary one is
                    // skipped by this flag, so the result is 0 either way.
                    promotionBlocked = true;
                    confirmationWapper.setShow_promotion(0);
                    confirmationWapper.setPromotion_title("");
                    confirmationWapper.setIs_join("0");
                    confirmationWapper.setShow_promotion(0);
                } else if (!promotionBlocked) {
                    confirmationWapper.setIs_join(this.applyPromotion + "");
                    if (this.applyPromotion == 1) {
                        confirmationWapper.setPromotion_title("勾选参与促销，立享折扣。<font color='#B3B3B3'>(注：订单产品或不予退改)</font>");
                    }
                    // A period-exchange-only order hides the promotion option even when promotions
                    // are allowed.
                    confirmationWapper.setShow_promotion(this.periodExchangeFlag ? 0 : 1);
                }
                
                // Per-product display entity; fields are copied from the cart entry, then refined
                // by the rules below.
                ChimelongOrderConfirmationEntity product = new ChimelongOrderConfirmationEntity();
                product.setIsMemberProduct(orderConfirmationEntity.isMemberProduct());
                product.setShow_tag(orderConfirmationEntity.getShowTimeCode());
                product.setTicketPlusResale(orderConfirmationEntity.isTicketPlusResale());
                product.setNumber(orderConfirmationEntity.getNumber());
                product.setCompany_name(orderConfirmationEntity.getCompanyName());
                product.setCompany_code(orderConfirmationEntity.getCompanyCode());
                product.setArea(orderConfirmationEntity.getRegion());
                // A room type is prefixed to the product name with a space, for example "Deluxe"
                // and "Package" give "Deluxe Package".
                if (StringUtils.isNotBlank(orderConfirmationEntity.getRoomTypeName())) {
                    product.setProduct_name(orderConfirmationEntity.getRoomTypeName() + " " + orderConfirmationEntity.getProductName());
                } else {
                    product.setProduct_name(orderConfirmationEntity.getProductName());
                }
                if (StringUtils.isNotBlank(orderConfirmationEntity.getShowTimeName())) {
                    product.setShowTimeName(orderConfirmationEntity.getShowTimeName());
                }
                if (StringUtils.isNotBlank(orderConfirmationEntity.getFirstCircusName())) {
                    product.setFirstCircusName(orderConfirmationEntity.getFirstCircusName());
                }
                product.setProduct_code(orderConfirmationEntity.getProductCode());
                
                product.setCdp_actual_point(orderConfirmationEntity.getPayPoint() + "");
                product.setCdp_actual_price(orderConfirmationEntity.getActualPrice());
                product.setCdp_total_price(orderConfirmationEntity.getTotalPrice());
                product.setPayPoint(orderConfirmationEntity.getPayPoint());
                product.setDiscountPrice(orderConfirmationEntity.getDiscountPrice());
                product.setCart_id(orderConfirmationEntity.getCartEntryId() + "");
                // The unit price is concatenated raw rather than run through PriceFormatter like
                // the totals.
                product.setPrice("¥" + orderConfirmationEntity.getPrice());
                product.setCdp_price(orderConfirmationEntity.getPrice() + "");
                product.setBooking_date(orderConfirmationEntity.getInDate());
                product.setEnd_booking_date(orderConfirmationEntity.getOutDate());
                product.setType(orderConfirmationEntity.getProductType());
                product.setImg_url(orderConfirmationEntity.getImgUrl());
                product.setDescription(orderConfirmationEntity.getDescription());
                product.setIs_free(orderConfirmationEntity.getIsFree());
                product.setIsBundle(orderConfirmationEntity.getIsBundle());
                product.setIsAttach(orderConfirmationEntity.getIsAttach());
                product.setIs_cheap(orderConfirmationEntity.getIsCheap());
                product.setIs_promotion(this.applyPromotion);
                product.setPointRate(orderConfirmationEntity.getPointRate());
                product.setBenefitId(orderConfirmationEntity.getBenefitId());
                product.setIdRepeatable(orderConfirmationEntity.getIdRepeatable());
                product.setCdp_pay_type(orderConfirmationEntity.getPayType());
                product.setIsOwnerUseOnly(orderConfirmationEntity.getIsOwnerUseOnly());
                // Any single owner-only product marks the wrapper as needing a bound identity.
                if (orderConfirmationEntity.getIsOwnerUseOnly() == 1) {
                    confirmationWapper.setIsExistBindId(true);
                }
                // Written per product, so the last product's type and benefit decide the order
                // type.
                confirmationWapper.setOrderType(ProductTypeHelper.resolve(orderConfirmationEntity.getProductType(), orderConfirmationEntity.getBenefitId()));
                
                // 0 means no one needs to be entered; the branches below may raise it to 1 (use
                // the current user) or 2 (enter someone, but not the current user).
                product.setDefault_one_person(0);
                // 是否需要录入身份信息
                boolean isIdEnterFlag = false;
                // Identity entry is needed for a hotel product, an explicit idEnterFlag of 1, an
                // owner-only period voucher, or any product in a hotel order; a scenic ticket with
                // flag 0 in a scenic-only order stays false.
                if (orderConfirmationEntity.getProductType().equals("HOTEL") || orderConfirmationEntity.getIdEnterFlag() == 1 ||
                        (orderConfirmationEntity.getProductType().equals("HOTEL_PERIOD") && orderConfirmationEntity.getIsOwnerUseOnly() == 1) || isHotel){
                    isIdEnterFlag = true;
                }
                //设置默认需要绑定人信息，0：全部人都不需要填写，1：需要填写，使用当前usr，2：需要填写，但是不能使用当前用户
                if (orderConfirmationEntity.getIsOwnerUseOnly() == 1) {
                    // 仅限本人使用的产品，需要绑定人信息。
                    if (isHotel) {
                        // Writes back into the cart entry so the check below and the scenic
                        // passenger_required read 1.
                        orderConfirmationEntity.setIdEnterFlag(1);
                    }
                    // For owner-only products the current user is defaulted only when identity is
                    // needed and the entry flag is 1 or the type is HOTEL in any letter case.
                    if (isIdEnterFlag && (orderConfirmationEntity.getIdEnterFlag() == 1 || "HOTEL".equalsIgnoreCase(orderConfirmationEntity.getProductType()))) {
                        product.setDefault_one_person(1);
                    }
                    // Owner-only products always trigger the identity-completion alert, even when
                    // no one is defaulted.
                    confirmationWapper.setAlert_perfect_info(true);
                }else if (orderConfirmationEntity.getPayPoint() > 0 || (orderConfirmationEntity.getPointInfo() != null && orderConfirmationEntity.getPointInfo().getPayPoint() > 0)) {
                    //只要有一个产品，那么产品用过优惠券达到购买要求，或者积分达到要求，购物车一定会显示弹框
                    // 如果产品需要积分，那么一定是自己使用
                    if (isIdEnterFlag && (orderConfirmationEntity.getIdEnterFlag() == 1 || "HOTEL".equalsIgnoreCase(orderConfirmationEntity.getProductType()))) {
                        // Point-paid products, counting points from either payPoint or pointInfo,
                        // are treated like owner-only ones and default to the current user.
                        product.setDefault_one_person(1);
                    }
                    // Raises the same alert as owner-only products.
                    confirmationWapper.setAlert_perfect_info(true);
                } else {
                    // Reached only by products that are neither owner-only nor point-paid; with no
                    // coupons at all, nothing changes for them.
                    if (this.coupons != null && this.coupons.size() > 0) {
                        // 存在优惠券时，需要填写信息，但不能使用当前用户
                        if (isIdEnterFlag && (orderConfirmationEntity.getIdEnterFlag() == 1 || "HOTEL".equalsIgnoreCase(orderConfirmationEntity.getProductType()))) {
                            // 2 asks for traveller details that must not be the current user.
                            product.setDefault_one_person(2);
                        }
                        // The coupon flags are set even when identity entry is not required.
                        product.setExistCoupon(true);
                        confirmationWapper.setAlert_coupon_perfect_info(true);
                        confirmationWapper.setIsExistCoupon(true);
                    }
                }
                
                // Pay types other than cash-plus-points and cash-only, including null, are
                // labelled as points payment.
                if (PayType.CASHPLUSPOINT.toString().equals(orderConfirmationEntity.getPayType())) {
                    product.setCdp_pay_type_new("3现金 + 积分");
                } else if (PayType.ONLYCASH.toString().equals(orderConfirmationEntity.getPayType())) {
                    product.setCdp_pay_type_new("1现金支付");
                } else {
                    product.setCdp_pay_type_new("2积分支付");
                }
                
                List<ChimelongPromotionTagEntity> promotionTagEntities = new ArrayList<>();
                //赠品直接显示出来
                if (orderConfirmationEntity.getIsFree() == 1) {
                    // Free gifts get two fixed tags and skip the computed tags below.
                    ChimelongPromotionTagEntity tagEntity1 = new ChimelongPromotionTagEntity();
                    tagEntity1.setTag_name("不可改");
                    promotionTagEntities.add(tagEntity1);
                    ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
                    tagEntity.setTag_name("赠品");
                    promotionTagEntities.add(tagEntity);
                    // Overrides any default chosen above, so gifts never preset a person and
                    // is_applied below ends up false.
                    product.setDefault_one_person(0);
                } else {
                    // A null tag list is replaced with a new list stored on the entry so the tags
                    // added below are kept on it.
                    if (orderConfirmationEntity.getShowTags() == null) {
                        orderConfirmationEntity.setShowTags(new ArrayList<>());
                    }
                    // Marks products bought at a points bargain.
                    if (orderConfirmationEntity.getIsCheap() == 1) {
                        orderConfirmationEntity.getShowTags().add("积分超值兑");
                    }
                    //如果是普通产品，使用了购物车促销或者优惠券促销，并且有折扣，那么就需要显示促销
                    if (StringUtils.isBlank(orderConfirmationEntity.getBenefitId()) &&
                            orderConfirmationEntity.getDiscountPrice() > 0 &&
                            (this.applyPromotion == 1 || this.applyCoupon == 1)
                    ) {
                        // The promotion tag needs a non-benefit product with a positive discount
                        // while either promotions or coupons are applied.
                        orderConfirmationEntity.getShowTags().add("促销");
                    }
                    //1.产品有payPoint。2.点选抵用的成功后，产品有返回pointInfo，并且payPoint大于0，显示积分不退
                    if (orderConfirmationEntity.getPayPoint() > 0 ||
                            (orderConfirmationEntity.getPointInfo() != null && orderConfirmationEntity.getPointInfo().getPayPoint() > 0)
                    ) {
                        // Uses the same point test as the identity branch above, so every
                        // point-paid product carries this tag.
                        orderConfirmationEntity.getShowTags().add("积分不退");
                    }
                    for (String showTag : orderConfirmationEntity.getShowTags()) {
                        ChimelongPromotionTagEntity tagEntity = new ChimelongPromotionTagEntity();
                        tagEntity.setTag_name(showTag);
                        // Only the non-refundable-points tag gets explanatory content and tag type
                        // 1; other tags keep just a name.
                        if (showTag.contains("积分不退")) {
                            tagEntity.setTag_content(PointsTagConfig.getUnrefundableTag());
                            tagEntity.setTag_type(1);
                        }
                        promotionTagEntities.add(tagEntity);
                    }
                }
                product.setTags(promotionTagEntities);
                
                // Product types are compared without regard to case; types not matched here leave
                // date_title unset.
                if (ProductType.YEAR_CARD.getValue().equalsIgnoreCase(orderConfirmationEntity.getProductType())) {
                    product.setDate_title("");
                } else if (ProductType.HOTEL_RESTAURANTS.getValue().equalsIgnoreCase(orderConfirmationEntity.getProductType())
                        || ProductType.SCENIC_RESTAURANTS.getValue().equalsIgnoreCase(orderConfirmationEntity.getProductType())) {
                    // Restaurants prefer the ticket validity range text when it is present.
                    if (StringUtils.isNotBlank(orderConfirmationEntity.getTicketValidDateRangeStr())) {
                        product.setDate_title("用餐日期：" + orderConfirmationEntity.getTicketValidDateRangeStr());
                    } else {
                        // Equal in and out dates give one date, for example in = out = "2" shows
                        // "2"; otherwise, including a blank in-date, "in~out" is shown.
                        if (StringUtils.isNotBlank(orderConfirmationEntity.getInDate()) &&
                                orderConfirmationEntity.getInDate().equals(orderConfirmationEntity.getOutDate())) {
                            product.setDate_title("用餐日期：" + orderConfirmationEntity.getInDate());
                        } else {
                            product.setDate_title("用餐日期：" + orderConfirmationEntity.getInDate() + "~" + orderConfirmationEntity.getOutDate());
                        }
                    }
                } else if (ProductType.HOTEL.getValue().equalsIgnoreCase(orderConfirmationEntity.getProductType())) {
                    // Hotels always show the check-in to check-out range.
                    product.setDate_title("入住日期：" + orderConfirmationEntity.getInDate() + "~" + orderConfirmationEntity.getOutDate());
                } else if (ProductType.SCENIC.getValue().equalsIgnoreCase(orderConfirmationEntity.getProductType())) {
                    // Scenic tickets test the start date but display the range text.
                    if (StringUtils.isNotBlank(orderConfirmationEntity.getTicketValidStartDate())) {
                        product.setDate_title("游玩日期：" + orderConfirmationEntity.getTicketValidDateRangeStr());
                    } else {
                        if (StringUtils.isNotBlank(orderConfirmationEntity.getInDate()) &&
                                orderConfirmationEntity.getInDate().equals(orderConfirmationEntity.getOutDate())) {
                            product.setDate_title("游玩日期：" + orderConfirmationEntity.getInDate());
                        } else {
                            product.setDate_title("游玩日期：" + orderConfirmationEntity.getInDate() + "~" + orderConfirmationEntity.getOutDate());
                        }
                    }
                }
                //添加积分和（优惠后）价格的小计
                if (orderConfirmationEntity.getPointInfo() != null) {
                    // pointInfo subtotals: payPoint 200 with payMoney 50.0 shows "200积分+¥50.0",
                    // payMoney 0 shows "200积分", and payPoint 0 with payMoney 50.0 shows only
                    // "¥50.0".
                    int payPoint = orderConfirmationEntity.getPointInfo().getPayPoint();
                    if (orderConfirmationEntity.getPointInfo().getPayMoney() > 0) {
                        if (payPoint > 0) {
                            product.setIntegral_and_price("小计：" + payPoint + "积分+¥" + orderConfirmationEntity.getPointInfo().getPayMoney());
                        } else {
                            product.setIntegral_and_price("小计：¥" + orderConfirmationEntity.getPointInfo().getPayMoney());
                        }
                    } else {
                        product.setIntegral_and_price("小计：" + payPoint + "积分");
                    }
                } else {
                    // Without pointInfo, a period-exchange order shows the extra amount due
                    // instead of the actual price.
                    if (this.periodExchangeFlag) {
                        product.setIntegral_and_price("需另补：¥" + orderConfirmationEntity.getFillDiffPrice());
                    } else {
                        product.setIntegral_and_price("小计：¥" + orderConfirmationEntity.getActualPrice());
                    }
                }
                
                // 酒店产品，显示每天价格
                if (orderConfirmationEntity.getHotelPrices() != null && orderConfirmationEntity.getHotelPrices().size() > 0) {
                    // Per-night prices, each paired with its arrival date; built only when hotel
                    // prices exist.
                    List<ChimelongOrderPriceEntity> priceEntities = new ArrayList<>();
                    for (CLOrderConfirmationEntity.HotelPrice hotelPrice : orderConfirmationEntity.getHotelPrices()) {
                        ChimelongOrderPriceEntity p = new ChimelongOrderPriceEntity();
                        p.setPrice("¥" + hotelPrice.getPrice());
                        p.setDate(hotelPrice.getArriveDate());
                        priceEntities.add(p);
                    }
                    product.setPrice_list(priceEntities);
                }
                // No accompanying-person entry by default; the hotel case below sets its own count
                // instead.
                product.setAccompanying_required(0);
                // Shown alongside the coupon-applied state below.
                product.setIs_applied_str("为保障您的个人权益，优惠券仅限本人使用，如需为他人购票，请取消勾选左下方“参与促销”并修改入园人/入住人信息");
                //是否选择使用优惠券
                if (orderConfirmationEntity.getIsAppliedCoupon() == 1 && product.getDefault_one_person() > 0) {
                    // is_applied is true only for an applied coupon on a product that preselects
                    // someone (default 1 or 2).
                    product.setIs_applied(true);
                } else {
                    product.setIs_applied(false);
                }
                product.setIs_applied_button("<身份信息修改指引>");
                product.setIs_applied_str_plus("如您录入的会员身份信息有误，请致电星海客服热线400-000-0000转3（工作时间9:30~17:30），按有关流程为您更新处理，谢谢");
                
                // Sets the same type again before the switch buckets the product by it.
                product.setType(orderConfirmationEntity.getProductType());
                switch (orderConfirmationEntity.getProductType()) {
                    case "SCENIC": // 门票
                        //门票暂时不显示开放时间
                        product.setOpen_follow_info(0);
                        // Uses the entry flag, which the owner-only hotel-order branch may have
                        // raised to 1.
                        product.setPassenger_required(orderConfirmationEntity.getIdEnterFlag());
                        product.setAccompanying_num(orderConfirmationEntity.getAccompanyingNum());
                        product.setPassenger_num(orderConfirmationEntity.getPassengerNum());
                        // Scenic passengers count toward the wrapper total whichever bucket the
                        // product lands in.
                        passengerNum += orderConfirmationEntity.getPassengerNum();
                        if (isHotel) {
                            multiProducts.add(product);
                        } else {
                            scenics.add(product);
                        }
                        product.setIdcard_bottom_text("非内地居民二代身份证的游客购票时，需填写真实有效的身份证件信息，入园日当天携带购票时填写的有效身份证件原件前往园区人工窗口获取门票或票券凭证，并凭该证件及相关凭证核验入园。");
                        break;
                    case "HOTEL": // 酒店套餐
                        product.setOpen_follow_info(1);
                        product.setPassenger_required(1);
                        product.setPassenger_num(orderConfirmationEntity.getPassengerNum());
                        // At least one accompanying person, for example 0 becomes 1.
                        product.setAccompanying_num(orderConfirmationEntity.getAccompanyingNum() < 1 ? 1 : orderConfirmationEntity.getAccompanyingNum());
                        // Hotel guests default to ID type "01".
                        product.setDefault_idcard_type("01");
                        passengerNum += orderConfirmationEntity.getPassengerNum();
                        hotels.add(product);
                        product.setIdcard_bottom_text("登记入住时，请出示填写的入住人证件");
                        break;
                    // In-park meals set no passenger fields and add nothing to the passenger
                    // total.
                    case "SCENIC_RESTAURANTS": // 园区内餐
                        if (isHotel) {
                            multiProducts.add(product);
                        }else {
                            scenicRestaurants.add(product);
                        }
                        break;
                    case "HOTEL_RESTAURANTS": // 酒店内餐
                        product.setPassenger_num(orderConfirmationEntity.getPassengerNum());
                        product.setAccompanying_num(orderConfirmationEntity.getAccompanyingNum());
                        product.setPassenger_required(0);
                        passengerNum += orderConfirmationEntity.getPassengerNum();
                        if (isHotel) {
                            multiProducts.add(product);
                        }else {
                            hotelRestaurants.add(product);
                        }
                        break;
                    // Period vouchers and year cards share handling: the product name is shown in
                    // the company-name slot and the product name is blanked.
                    case "HOTEL_PERIOD": // 期房兑换券
                    case "YEAR_CARD": // 年卡权益
                        product.setCompany_name(orderConfirmationEntity.getProductName());
                        product.setProduct_name("");
                        if (isHotel) {
                            multiProducts.add(product);
                        } else {
                            yearCards.add(product);
                        }
                        break;
                    // Products of any other type are configured above but added to no bucket, so
                    // they are not returned.
                    default:
                        break;
                }
                
            }
        }
        // Always created and attached, left empty when there is no user.
        ChimelongOrderConfirmationWapper.OrderConfirmationUser confirmationUser = confirmationWapper.new OrderConfirmationUser();
        if (this.user != null) {
            String cardType = user.idCardType;
            confirmationUser.setCountry_code(user.countryCode);
            confirmationUser.setMobile(user.mobile);
            confirmationUser.setUsername(user.name);
            confirmationUser.setName(user.name);
            confirmationUser.setEmail(user.email);
            ChimelongOrderConfirmationWapper.OrderConfirmationUser.OrderConfirmationMember confirmationMember = confirmationUser.new OrderConfirmationMember();
            confirmationMember.setMember_code("");
            // The ID number is base64-decoded before display.
            confirmationMember.setId_card_no(StringUtils.base64Decode(user.idCard));
            confirmationMember.setId_card_type(cardType);
            confirmationUser.setMember(confirmationMember);
            // Card info is filled only when an ID card type is present.
            if (StringUtils.isNotBlank(cardType)) {
                HotelTravellerEntity cardInfoEntity = new HotelTravellerEntity();
                cardInfoEntity.setId_type(cardType);
                cardInfoEntity.setId_no(StringUtils.base64Decode(user.idCard));
                confirmationWapper.setCard_info(cardInfoEntity);
            }
        }
        confirmationWapper.setUser(confirmationUser);
        confirmationWapper.setCoupons(chimelongSapCouponEntities);
        confirmationWapper.setHotel(hotels);
        confirmationWapper.setScenic(scenics);
        confirmationWapper.setHotel_restaurants(hotelRestaurants);
        confirmationWapper.setScenic_restaurants(scenicRestaurants);
        confirmationWapper.setYear_card(yearCards);
        confirmationWapper.setMulti_products(multiProducts);
        
        // Total of the passenger counts gathered in the switch.
        confirmationWapper.setPassenger_num(passengerNum);
        return confirmationWapper;
    }
}
