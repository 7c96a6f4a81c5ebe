/*
 * Holds one product line of an after-sale request: the company and product, the stay dates, the
 * entry count and commission, how many units were ordered and may be cancelled, the original
 * prices, and two nested lists of cancellable serial numbers and travellers. Each list item
 * carries its own selected flag. Every getter returns the stored value and every setter overwrites
 * it, so nothing keeps cancelNumber within maxCancelNumber or originNumber. All numeric fields are
 * boxed Integer, so a field that was never set reads as null rather than 0.
 */
package com.zenlator.changlong.entity.order;

import java.util.List;

public class CLAfterSaleProductEntity {
    private String companyCode;
    private String companyName;
    private String productName;
    private String productCode;
    private String imgUrl;

    private String inDate;
    private String outDate;
    /**
     * The entry number is an Integer here but a String in CLCancelEntity, so moving a value
     * between the two needs a parse or a toString.
     */
    private Integer entryNumber;
    private Integer entryCommission;
    /**
     * Boxed flag with no allowed values enforced; it is null until set, and unboxing it into an
     * int or a boolean test would throw NullPointerException.
     */
    private Integer notAllowEdit;
    private Integer originNumber;

    /**
     * The setters accept any Integer, negative or null included. A caller that checks cancelNumber
     * against maxCancelNumber must handle null first, because comparing with < unboxes both and
     * throws on null.
     */
    private Integer cancelNumber;
    private Integer maxCancelNumber;
    private String orderType;
    /**
     * Prices are whole Integer values, so they cannot hold a fractional amount.
     * CLAfterSaleReturnResultEntity keeps the fields of the same names as String, and
     * CLCreateOrderProductEntity keeps its prices as double.
     */
    private Integer originActualPrice;
    private Integer originPayPoint;
    private Integer originDiscountPrice;
    private Integer price;
    /**
     * Both lists are null until a setter runs, not empty, so iterating them without a null check
     * can fail.
     */
    private List<CanCancelSerialNoBean> canCancelSerialNo;
    private List<TravellersBean> travellers;

    /**
     * A static nested class, so it can be created on its own with new
     * CLAfterSaleProductEntity.CanCancelSerialNoBean(), unlike the inner element classes of
     * CLCancelEntity, which need an enclosing instance.
     */
    public static class CanCancelSerialNoBean {
        /**
         * Per-item selection marker, boxed and null when unset. No values are checked here.
         */
        private Integer selected;
        private String serialNo;

        public Integer getSelected() {
            return selected;
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }
    }

    /**
     * A static nested class like CanCancelSerialNoBean, so it needs no enclosing
     * CLAfterSaleProductEntity to be built.
     */
    public static class TravellersBean {
        private Integer selected;
        /**
         * A boxed id, null until set. CLCancelEntity.Traveller keeps the same field as a primitive
         * int that defaults to 0.
         */
        private Integer travellerId;
        private String psmCode;
        private String name;
        private String idType;
        private String idNo;

        public Integer getSelected() {
            return selected;
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

        public Integer getTravellerId() {
            return travellerId;
        }

        public void setTravellerId(Integer travellerId) {
            this.travellerId = travellerId;
        }

        public String getPsmCode() {
            return psmCode;
        }

        public void setPsmCode(String psmCode) {
            this.psmCode = psmCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public Integer getEntryNumber() {
        return entryNumber;
    }

    public void setEntryNumber(Integer entryNumber) {
        this.entryNumber = entryNumber;
    }

    public Integer getEntryCommission() {
        return entryCommission;
    }

    public void setEntryCommission(Integer entryCommission) {
        this.entryCommission = entryCommission;
    }

    public Integer getNotAllowEdit() {
        return notAllowEdit;
    }

    public void setNotAllowEdit(Integer notAllowEdit) {
        this.notAllowEdit = notAllowEdit;
    }

    public Integer getOriginNumber() {
        return originNumber;
    }

    public void setOriginNumber(Integer originNumber) {
        this.originNumber = originNumber;
    }

    public Integer getCancelNumber() {
        return cancelNumber;
    }

    public void setCancelNumber(Integer cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public Integer getMaxCancelNumber() {
        return maxCancelNumber;
    }

    public void setMaxCancelNumber(Integer maxCancelNumber) {
        this.maxCancelNumber = maxCancelNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getOriginActualPrice() {
        return originActualPrice;
    }

    public void setOriginActualPrice(Integer originActualPrice) {
        this.originActualPrice = originActualPrice;
    }

    public Integer getOriginPayPoint() {
        return originPayPoint;
    }

    public void setOriginPayPoint(Integer originPayPoint) {
        this.originPayPoint = originPayPoint;
    }

    public Integer getOriginDiscountPrice() {
        return originDiscountPrice;
    }

    public void setOriginDiscountPrice(Integer originDiscountPrice) {
        this.originDiscountPrice = originDiscountPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Returns the held list itself, so adding or removing items through the result changes this
     * entity.
     */
    public List<CanCancelSerialNoBean> getCanCancelSerialNo() {
        return canCancelSerialNo;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here.
     */
    public void setCanCancelSerialNo(List<CanCancelSerialNoBean> canCancelSerialNo) {
        this.canCancelSerialNo = canCancelSerialNo;
    }

    public List<TravellersBean> getTravellers() {
        return travellers;
    }

    public void setTravellers(List<TravellersBean> travellers) {
        this.travellers = travellers;
    }
}
