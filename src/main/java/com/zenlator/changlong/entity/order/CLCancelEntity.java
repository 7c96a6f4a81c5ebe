/*
 * Describes one cancellable product entry of an order: product and company identifiers, stay
 * dates, entry number and commission, the original, maximum and chosen cancel counts, original
 * prices, and lists of cancellable serial numbers and travellers. It covers much the same data as
 * CLAfterSaleProductEntity but with other types. Counts are primitive int and default to 0, while
 * entryNumber, entryCommission and the prices are strings. The two element types are non-static,
 * package-private inner classes, so each instance is tied to an enclosing CLCancelEntity. All
 * methods are plain accessors with no checks.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLCancelEntity extends BaseEntity {
    private String productCode;
    private String productName;
    private String companyCode;
    private String companyName;
    private String imgUrl;

    private String inDate;
    private String outDate;
    /**
     * A String here, while CLAfterSaleProductEntity holds entryNumber as an Integer, so converting
     * between the two needs a parse.
     */
    private String entryNumber;
    private String entryCommission;
    /**
     * These four counts are primitive int, so an unset value reads as 0 and cannot be told apart
     * from an explicit zero.
     */
    private int maxCancelNumber;
    private int notAllowEdit;
    private int originNumber;
    /**
     * The setter accepts any int, negative values included, and nothing checks it against
     * maxCancelNumber or originNumber. For example, originNumber 2 with cancelNumber 5 is stored
     * as given.
     */
    private int cancelNumber;
    private String orderType;
    private String originActualPrice;
    private String originDiscountPrice;
    /**
     * The list fields are null until set. The getters return the held lists themselves, so changes
     * made through them reach this entity.
     */
    private List<CancelSerialNoModel> canCancelSerialNo;
    private List<Traveller> travellers;

    /**
     * A non-static inner class, so creating one needs an existing entity, as in entity.new
     * Traveller(). Because it is package-private, code outside this package cannot name the
     * element type that getTravellers returns.
     */
    class Traveller extends BaseEntity {
        private String psmCode;
        private String name;
        private String idType;
        private String idNo;

        /**
         * Primitive selection flag and id that default to 0 when unset, unlike the boxed Integer
         * fields in TravellersBean.
         */
        private int selected;
        private int travellerId;

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPsmCode() {
            return psmCode;
        }

        public void setPsmCode(String psmCode) {
            this.psmCode = psmCode;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getTravellerId() {
            return travellerId;
        }

        public void setTravellerId(int travellerId) {
            this.travellerId = travellerId;
        }
    }

    /**
     * Same shape as CanCancelSerialNoBean but with a primitive selected flag. It is also
     * non-static and package-private, so it needs an enclosing CLCancelEntity and cannot be named
     * outside this package.
     */
    class CancelSerialNoModel extends BaseEntity {
        private int selected;
        private String serialNo;

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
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
     * Returns the held list itself, null if never set, so callers should check for null before
     * iterating.
     */
    public List<CancelSerialNoModel> getCanCancelSerialNo() {
        return canCancelSerialNo;
    }

    public void setCanCancelSerialNo(List<CancelSerialNoModel> canCancelSerialNo) {
        this.canCancelSerialNo = canCancelSerialNo;
    }

    public int getCancelNumber() {
        return cancelNumber;
    }

    public void setCancelNumber(int cancelNumber) {
        this.cancelNumber = cancelNumber;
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

    public String getEntryCommission() {
        return entryCommission;
    }

    public void setEntryCommission(String entryCommission) {
        this.entryCommission = entryCommission;
    }

    public String getEntryNumber() {
        return entryNumber;
    }

    public void setEntryNumber(String entryNumber) {
        this.entryNumber = entryNumber;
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

    public int getMaxCancelNumber() {
        return maxCancelNumber;
    }

    public void setMaxCancelNumber(int maxCancelNumber) {
        this.maxCancelNumber = maxCancelNumber;
    }

    public int getNotAllowEdit() {
        return notAllowEdit;
    }

    public void setNotAllowEdit(int notAllowEdit) {
        this.notAllowEdit = notAllowEdit;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOriginActualPrice() {
        return originActualPrice;
    }

    public void setOriginActualPrice(String originActualPrice) {
        this.originActualPrice = originActualPrice;
    }

    public String getOriginDiscountPrice() {
        return originDiscountPrice;
    }

    public void setOriginDiscountPrice(String originDiscountPrice) {
        this.originDiscountPrice = originDiscountPrice;
    }

    public int getOriginNumber() {
        return originNumber;
    }

    public void setOriginNumber(int originNumber) {
        this.originNumber = originNumber;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the stored traveller list reference, with the same null and sharing behaviour as
     * getCanCancelSerialNo.
     */
    public List<Traveller> getTravellers() {
        return travellers;
    }

    public void setTravellers(List<Traveller> travellers) {
        this.travellers = travellers;
    }
}
