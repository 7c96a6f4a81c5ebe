/*
 * Holds the priced result for a cart of circus products and converts it into a
 * ChimelongAddPurchaseWapper. toAddPurchaseWapper turns both prices into strings by concatenation,
 * copies the booking flag, and maps each CartProductParam one-to-one to a
 * ChimelongAddPurchaseEntity. Coupons, discount points, total_price and promotion messages are not
 * carried into the wrapper.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.cart.CartPromotionEntity;
import com.zenlator.changlong.entity.order.CLCouponEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircusProductCountResp implements Serializable {
    private int canBooking;
    private List<CLCouponEntity> coupons;
    private double discountPrice;
    private String discount_total_points;
    private double actualPrice;
    private String total_price;
    private List<CartProductParam> products;
    private List<CartPromotionEntity> promotionMsg;

    public ChimelongAddPurchaseWapper toAddPurchaseWapper() {
        ChimelongAddPurchaseWapper addPurchaseWapper = new ChimelongAddPurchaseWapper();
        // Concatenation uses Java's default double text: 12.5 becomes "12.5" and 100 becomes
        // "100.0".
        addPurchaseWapper.setActual_price(actualPrice + "");
        addPurchaseWapper.setDiscount_price(discountPrice + "");
        addPurchaseWapper.setIs_booking(canBooking);

        List<ChimelongAddPurchaseEntity> changlongAddPurchaseEntities = new ArrayList<>();
        // products must not be null here, or the loop throws NullPointerException. An empty list
        // gives the wrapper an empty product list.
        for (CartProductParam productParam: products) {
            ChimelongAddPurchaseEntity addPurchaseEntity = new ChimelongAddPurchaseEntity();
            addPurchaseEntity.setError_msg(productParam.getErrorMsg());
            addPurchaseEntity.setError_code(productParam.getErrorCode());
            addPurchaseEntity.setProduct_type(productParam.getProductType());
            // The product code fills both product_id and product_code, and the entry date fills
            // both apply_date and in_date.
            addPurchaseEntity.setProduct_id(productParam.getProductCode());
            addPurchaseEntity.setProduct_code(productParam.getProductCode());
            addPurchaseEntity.setApply_date(productParam.getInDate());
            addPurchaseEntity.setShowTimeCode(productParam.getShowTimeCode());
            addPurchaseEntity.setPrice(productParam.getPrice() + "");
            addPurchaseEntity.setNumber(productParam.getNumber());
            addPurchaseEntity.setIn_date(productParam.getInDate());
            addPurchaseEntity.setOut_date(productParam.getOutDate());
            changlongAddPurchaseEntities.add(addPurchaseEntity);
        }
        addPurchaseWapper.setProducts(changlongAddPurchaseEntities);

        return addPurchaseWapper;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getCanBooking() {
        return canBooking;
    }

    public List<CLCouponEntity> getCoupons() {
        return coupons;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscount_total_points() {
        return discount_total_points;
    }

    public List<CartProductParam> getProducts() {
        return products;
    }

    public List<CartPromotionEntity> getPromotionMsg() {
        return promotionMsg;
    }

    public void setCanBooking(int canBooking) {
        this.canBooking = canBooking;
    }

    public void setCoupons(List<CLCouponEntity> coupons) {
        this.coupons = coupons;
    }

    /**
     * This float setter widens into the double field. For example, 0.1f is stored as
     * 0.10000000149011612, and that longer text is what toAddPurchaseWapper then produces.
     */
    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscount_total_points(String discount_total_points) {
        this.discount_total_points = discount_total_points;
    }

    public void setProducts(List<CartProductParam> products) {
        this.products = products;
    }

    public void setPromotionMsg(List<CartPromotionEntity> promotionMsg) {
        this.promotionMsg = promotionMsg;
    }

    /**
     * With two setActualPrice overloads, a float argument picks this one. An int or long argument
     * also lands here, because float is the more specific widening target than double.
     */
    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }
}
