/*
 * Describes one product line inside CLCreateOrderEntity's products list: company and product,
 * type, stay dates or show time, quantity, unit and total prices with discount and actual amounts,
 * the money and point split of the payment, and the travellers it covers. The existing comments
 * name each field's key and value type, with a typical value in brackets. Nothing is derived:
 * totalPrice, discountPrice and actualPrice are stored as given, so the caller must keep them
 * consistent with price and number. Amount types are mixed: doubles for prices, strings for
 * payMoney and payPoint, and a float for pointRate.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.ArrayList;

public class CLCreateOrderProductEntity extends BaseEntity {
    //		"actualPrice"-- Double
    private double actualPrice;
    //		"benefitId"-- Object(null)
    private String benefitId;
    //		"companyCode"-- String
    private String companyCode;
    //		"discountPrice"-- Double
    private double discountPrice;
    //		"entryNum"-- Integer
    private int entryNum;
    //		"inDate"-- String
    private String inDate;
    //		"isAttach"-- Object(null)
    private Integer isAttach;
    //		"isFree"-- Integer
    private int isFree;
    //		"number"-- Integer(1)
    private int number;
    //		"outDate"-- String
    private String outDate;
    //		"payMoney"-- String(0)
    private String payMoney;
    //		"payPoint"-- String(0)
    private String payPoint;
    //		"payType"-- String(shipcode)
    private String payType;
    //		"pointRate"-- Float
    private float pointRate;
    //		"price"-- Double
    private double price;
    //		"productCode":-- String
    private String productCode;
    //		"productName":-- String
    private String productName;
    //		"productType":-- String
    private String productType;
    //		"showTimeCode":-- String
    private String showTimeCode;
    //		"showTimeName":-- String
    private String showTimeName;
    //		"totalPrice":-- Double
    private double totalPrice;
    //		"travellers":-- Array
    private ArrayList<CLCreateOrderTraveller> travellers;

    public double getActualPrice() {
        return actualPrice;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * A primitive int that reads 0 when unset. It is independent of number, and nothing relates
     * the two.
     */
    public int getEntryNum() {
        return entryNum;
    }

    public String getInDate() {
        return inDate;
    }

    /**
     * The one boxed numeric here, so it reads null when unset. Assigning it to an int unboxes it
     * and throws NullPointerException on null.
     */
    public Integer getIsAttach() {
        return isAttach;
    }

    public int getIsFree() {
        return isFree;
    }

    /**
     * The quantity is stored as given. Any int, zero or negative included, is accepted by
     * setNumber.
     */
    public int getNumber() {
        return number;
    }

    public String getOutDate() {
        return outDate;
    }

    /**
     * Kept as a String, so combining it with the double prices needs a parse such as
     * Double.parseDouble, which throws NumberFormatException on non-numeric text.
     */
    public String getPayMoney() {
        return payMoney;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * A float, with less precision than the double prices. Multiplying it by a double promotes the
     * result to double, carrying the float's rounding with it.
     */
    public float getPointRate() {
        return pointRate;
    }

    public double getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public String getShowTimeName() {
        return showTimeName;
    }

    /**
     * Not computed from price and number. For example, a price of 100 with number 2 still leaves
     * totalPrice at 0.0 until setTotalPrice(200) is called.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns the held list itself, null if never set, so changes made through it reach this
     * product line.
     */
    public ArrayList<CLCreateOrderTraveller> getTravellers() {
        return travellers;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setIsAttach(Integer isAttach) {
        this.isAttach = isAttach;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Stores the caller's list reference without copying. The declared ArrayList type means other
     * List types are not accepted.
     */
    public void setTravellers(ArrayList<CLCreateOrderTraveller> travellers) {
        this.travellers = travellers;
    }
}
