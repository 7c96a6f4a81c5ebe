/*
 * Builds the body of a create-order request: totals and the money and point split, coupon and
 * promotion switches, order type, the buyer's details in a nested MemberInfo, and the product
 * lines as CLCreateOrderProductEntity. The existing comments give each field's key and value type,
 * some with a typical value in brackets. No total is computed here: totalPrice, discountPrice,
 * actualPrice and payTotalMoney are stored as set, so the caller must keep them consistent with
 * the product lines. MemberInfo is a non-static inner class and needs an enclosing instance.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.ArrayList;

public class CLCreateOrderEntity extends BaseEntity {

    // 		"actualPrice" -- Double
    private double actualPrice;
    //	 	"applyCoupon" -- Integer (0)
    private int applyCoupon;
    //  	"applyCouponCode" -- Object (null)
    private String[] applyCouponCode;
    //		"applyPromotion" -- Integer(0)
    private int applyPromotion;
    //		"cartCode" -- Object(null)
    private String cartCode;
    //		"checkoutType" -- Integer(0)
    private int checkoutType;
    //		"discountPrice" -- Double
    private double discountPrice;
    //		"isPromotionLY" -- Integer (1)
    private int isPromotionLY;
    //		"memberInfo" -- Object
    private MemberInfo memberInfo;
    //		"orderType" -- String (new)
    private String orderType;
    //		"payTotalMoney" -- Double
    private double payTotalMoney;
    //		"payTotalPoint" -- Integer(0)
    private int payTotalPoint;
    //		"periodCouponExchangeCode" -- Object(null)
    private String periodCouponExchangeCode;
    //		"products" -- Array
    private ArrayList<CLCreateOrderProductEntity> products;
    //		"totalPrice" -- Double
    private double totalPrice;

    /**
     * Returned exactly as set. It is not derived from totalPrice minus discountPrice, so for
     * example a total of 100 and a discount of 20 leave actualPrice at 0 unless it is set to 80.
     */
    public double getActualPrice() {
        return actualPrice;
    }

    public int getApplyCoupon() {
        return applyCoupon;
    }

    /**
     * Returns the stored array itself, or null when unset, so writing to its elements changes this
     * request.
     */
    public String[] getApplyCouponCode() {
        return applyCouponCode;
    }

    public int getApplyPromotion() {
        return applyPromotion;
    }

    public String getCartCode() {
        return cartCode;
    }

    public int getCheckoutType() {
        return checkoutType;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getIsPromotionLY() {
        return isPromotionLY;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public String getOrderType() {
        return orderType;
    }

    public double getPayTotalMoney() {
        return payTotalMoney;
    }

    public int getPayTotalPoint() {
        return payTotalPoint;
    }

    public String getPeriodCouponExchangeCode() {
        return periodCouponExchangeCode;
    }

    /**
     * Returns the held list itself. The declared type is ArrayList rather than List, so
     * setProducts accepts only an ArrayList.
     */
    public ArrayList<CLCreateOrderProductEntity> getProducts() {
        return products;
    }

    /**
     * Primitive doubles default to 0.0, so a total that was never set is indistinguishable from a
     * zero total.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setApplyCoupon(int applyCoupon) {
        this.applyCoupon = applyCoupon;
    }

    /**
     * Stores the caller's array without copying, so later writes to it by the caller show up here.
     */
    public void setApplyCouponCode(String[] applyCouponCode) {
        this.applyCouponCode = applyCouponCode;
    }

    public void setApplyPromotion(int applyPromotion) {
        this.applyPromotion = applyPromotion;
    }

    public void setCartCode(String cartCode) {
        this.cartCode = cartCode;
    }

    public void setCheckoutType(int checkoutType) {
        this.checkoutType = checkoutType;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setIsPromotionLY(int isPromotionLY) {
        this.isPromotionLY = isPromotionLY;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Set independently of payTotalPoint. Nothing checks that the money plus the points cover
     * totalPrice.
     */
    public void setPayTotalMoney(double payTotalMoney) {
        this.payTotalMoney = payTotalMoney;
    }

    public void setPayTotalPoint(int payTotalPoint) {
        this.payTotalPoint = payTotalPoint;
    }

    public void setPeriodCouponExchangeCode(String periodCouponExchangeCode) {
        this.periodCouponExchangeCode = periodCouponExchangeCode;
    }

    public void setProducts(ArrayList<CLCreateOrderProductEntity> products) {
        this.products = products;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * A non-static inner class, so it is created from an existing order as order.new MemberInfo()
     * and is then stored through setMemberInfo.
     */
    public class MemberInfo extends BaseEntity {
        private String email;
        private String memberNo;
        private String password;
        private int updateMemberInfoFlag;
        private String userName;

        public String getEmail() {
            return email;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public String getPassword() {
            return password;
        }

        /**
         * The flag is a primitive int that reads 0 when never set. No other values are checked.
         */
        public int getUpdateMemberInfoFlag() {
            return updateMemberInfoFlag;
        }

        public String getUserName() {
            return userName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUpdateMemberInfoFlag(int updateMemberInfoFlag) {
            this.updateMemberInfoFlag = updateMemberInfoFlag;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
