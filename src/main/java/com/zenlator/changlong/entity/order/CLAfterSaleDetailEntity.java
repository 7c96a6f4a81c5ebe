/*
 * Carries one line of an after-sale record: refund amounts, usage dates, product fields, the
 * line's own refund status and the people on it.
 * CLAfterSaleDetailWrapper.toChimelongAfterSaleDetailEntity reads these getters to build each
 * product row it displays, so several fields must suit the parsing and comparisons that method
 * does.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLAfterSaleDetailEntity extends BaseEntity {
    private String subOrderCodes;
    private int refundOriginPrice;// 退款原价
    private int originPrice;// 原价
    /**
     * Kept as text, so the wrapper shows it as "¥" followed by this value exactly as given.
     */
    private String actualRefundPrice;// 实退金额
    private String commission;// 佣金

    /**
     * Must hold a decimal integer when the wrapper converts this line, because it is passed to
     * Integer.valueOf; "2" gives 2, while "" or null throws.
     */
    private String cancelNumber;// 退款份数
    private String companyName;// 主体公司名称
    /**
     * Must be non-null for the wrapper, which calls equals on it. When it equals outDate the date
     * is shown once; otherwise it is shown as "A~B", with A this value and B outDate.
     */
    private String inDate;// 入住/入园/使用/开始时间
    private String outDate;// 离店/离园/失效/结束时间
    private String productName;// 产品名称
    /**
     * The wrapper picks the voucher label by a case-insensitive match on this value, so it must be
     * non-null on any line whose travellers have a non-blank psmCode.
     */
    private String productType;// 产品类型
    private String imgUrl;
    /**
     * May be null, in which case the wrapper attaches no traveller info to this line.
     */
    private List<traveller> travellers;
    /**
     * Matched by exact code against the status list given to the wrapper, so it must be non-null
     * when that list is present. It is separate from the wrapper's order-level refundStatus.
     */
    private String refundStatus;// 售后状态

    class traveller {
        /**
         * Voucher code; when it is blank the wrapper shows no serial number for this person.
         */
        private String psmCode;
        private String firstName;
        private String lastName;
        private String idType;
        private String idNo;

        public String getFirstName() {
            return firstName;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getIdType() {
            return idType;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPsmCode() {
            return psmCode;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setPsmCode(String psmCode) {
            this.psmCode = psmCode;
        }
    }


    public String getActualRefundPrice() {
        return actualRefundPrice;
    }

    public String getCancelNumber() {
        return cancelNumber;
    }

    public String getCommission() {
        return commission;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInDate() {
        return inDate;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public int getRefundOriginPrice() {
        return refundOriginPrice;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getSubOrderCodes() {
        return subOrderCodes;
    }

    public List<traveller> getTravellers() {
        return travellers;
    }

    public void setActualRefundPrice(String actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }

    public void setCancelNumber(String cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRefundOriginPrice(int refundOriginPrice) {
        this.refundOriginPrice = refundOriginPrice;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setSubOrderCodes(String subOrderCodes) {
        this.subOrderCodes = subOrderCodes;
    }

    public void setTravellers(List<traveller> travellers) {
        this.travellers = travellers;
    }
}
