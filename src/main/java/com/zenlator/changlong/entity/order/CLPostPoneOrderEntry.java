/*
 * Plain data holder for one order entry in a date-change response, with no logic.
 * CLPostPhoneUnpaidWrapper copies it, mostly field for field, into a ChimelongPostponeEntity. One
 * source date fills two target fields, and commission is a nested CLPostponeWrapper.Commission
 * whose value is read there. All fields are strings except commission and the integer stay-night
 * count.
 */
package com.zenlator.changlong.entity.order;

public class CLPostPoneOrderEntry {

    private String beginDate;

    /**
     * CLPostPhoneUnpaidWrapper calls getValue on this for every entry, so it must be non-null
     * there or the conversion throws NullPointerException.
     */
    private CLPostponeWrapper.Commission commission;

    private String companyCode;

    private String companyName;

    /**
     * Copied into both in_date and out_date of the converted row.
     */
    private String date;

    private String endDate;

    /**
     * Kept as text and passed through unchanged as entry_num.
     */
    private String entryNumber;

    private String isChangeDate;

    private String modifyPeriod;

    /**
     * Becomes front_in_date in the converted row; newEndDate becomes front_end_date.
     */
    private String newBeginDate;

    private String newEndDate;

    /**
     * A string here, unlike stayNight, and passed to the converted row's number unchanged, not
     * parsed.
     */
    private String number;

    /**
     * Sent out as product_type, so the order type, not a separate product type, fills that field.
     */
    private String orderType;

    private String pmsCode;

    private String productCode;

    private String productName;

    /**
     * Passed through as show_time_code; showTimeName is not copied in that conversion.
     */
    private String showTimeCode;

    private String showTimeName;

    /**
     * The only primitive field, so it reads 0 when never set while the string fields read null.
     */
    private int stayNight;

    private String ticketNote;

    private String weekdayControl;

    public String getBeginDate() {
        return beginDate;
    }

    public CLPostponeWrapper.Commission getCommission() {
        return commission;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryNumber() {
        return entryNumber;
    }

    public String getIsChangeDate() {
        return isChangeDate;
    }

    public String getModifyPeriod() {
        return modifyPeriod;
    }

    public String getNewBeginDate() {
        return newBeginDate;
    }

    public String getNewEndDate() {
        return newEndDate;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPmsCode() {
        return pmsCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public String getShowTimeName() {
        return showTimeName;
    }

    public int getStayNight() {
        return stayNight;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public String getWeekdayControl() {
        return weekdayControl;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCommission(CLPostponeWrapper.Commission commission) {
        this.commission = commission;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryNumber(String entryNumber) {
        this.entryNumber = entryNumber;
    }

    public void setIsChangeDate(String isChangeDate) {
        this.isChangeDate = isChangeDate;
    }

    public void setModifyPeriod(String modifyPeriod) {
        this.modifyPeriod = modifyPeriod;
    }

    public void setNewBeginDate(String newBeginDate) {
        this.newBeginDate = newBeginDate;
    }

    public void setNewEndDate(String newEndDate) {
        this.newEndDate = newEndDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPmsCode(String pmsCode) {
        this.pmsCode = pmsCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public void setStayNight(int stayNight) {
        this.stayNight = stayNight;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public void setWeekdayControl(String weekdayControl) {
        this.weekdayControl = weekdayControl;
    }
}
