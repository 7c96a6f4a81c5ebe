/*
 * Holds the detail of one order line as a mutable data holder. Its fields cover product, pricing,
 * points, refund state, ticket buttons, exchange codes, travellers, a hotel order response and
 * integer or boolean flags. Each field is read and written only through a plain getter and setter
 * pair. No method computes, checks or converts anything, so every value comes back exactly as it
 * was stored, and unset fields keep Java defaults (null, 0 or false). Instances start empty
 * through the no-argument constructor and are then filled by setters. List and object fields are
 * stored and returned by reference, so the holder and its callers share them.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.order.CLHotelOrderResponse;

import java.util.List;

public class ChimelongSapOrderDetailEntity extends BaseEntity {

    // 当前可用票数
    private int canUseTicket;
    private String card_tag;
    /**
     * A nested object held by reference. It stays null until setChange_info is called, so readers
     * of getChange_info must check for null before reading deeper.
     */
    private CLChangeInfoEntity change_info;
    private String circusUseTime;
    /**
     * Protected fields like this one can be read and written directly by subclasses and by classes
     * in the same package, bypassing the setter. Because the setters do nothing beyond assignment,
     * both routes leave the same value.
     */
    protected String company_id;
    protected String company_name;
    /**
     * Kept as text rather than as a boolean or int, so callers test it by comparing strings.
     * Calling equals on the value itself throws NullPointerException while it is still unset.
     */
    private String could_return;
    protected String date_title;
    protected String description;
    /**
     * A count held as a String. Turning it into a number with Integer.parseInt throws
     * NumberFormatException on null, on empty text, or on text with non-digit characters such as
     * "2 tickets".
     */
    protected String entry_num;
    //兑换码列表
    private List<CLExchangeNoEntity> exchange_no;
    protected String id;
    protected String img_url;
    /**
     * Integer flags such as this one default to 0 when never set. A stored 0 therefore cannot be
     * told apart from a flag that was never filled in.
     */
    private int is_cheap;
    // 是否允许修改取票人信息
    private int is_modify_idcard;
    private int is_show_active_button;
    private String jump_url;
    private String limitText;
    private String mobile;
    protected int number;
    private int payPoint;
    private String periodCouponOrderCode;
    /**
     * Money values here, in total_price and in product_price are strings, so no rounding or
     * arithmetic happens in this class. A value like "99.50" comes back character for character.
     */
    protected String price;
    /**
     * Stored as the caller's own list. Adding to or removing from the list after setPrice_list
     * changes what getPrice_list later returns.
     */
    protected List<ChimelongOrderPriceEntity> price_list;
    protected String product_id;
    protected String product_name;
    protected String product_type;
    private String refundNote;
    private String refund_desc;
    private String refund_id;
    private String refund_status;
    private String secondCircusUseTime;
    protected String serialNoTitle;
    protected String serialNoType;
    protected String serial_no;
    protected String show_tag;
    protected String show_time_name;
    protected String subOrderCode;
    protected int is_promotion;
    /**
     * Declared without an access modifier, unlike the private and protected fields around it. Any
     * class in this package can reach it directly, but subclasses in other packages cannot.
     */
    List<ChimelongPromotionTagEntity> tags;
    private String takeTicketType;
    private String textCase;
    private String ticketNote;
    private String ticket_button_name;
    private int ticket_button_type;
    private String ticket_button_url;
    /**
     * Points are text and are paired with total_point_suffix. Any joining of the two for display
     * happens outside this class, since neither accessor touches the other field.
     */
    protected String total_point;
    protected String total_point_suffix;
    protected String total_price;
    /**
     * The same list reference is shared between setTraveller_info and getTraveller_info. Null
     * means the setter was never called; an empty list means it was called with no entries.
     */
    private List<CLLiveInfoEntity> traveller_info;
    protected int type;
    protected int is_free;
    protected int is_after_sale;
    private String product_price;
    private String exchange_number;
    protected String product_type_str;
    private CLHotelOrderResponse hotelOrderResponse;
    private String ticket_pass_desc;
    private int isLimit;
    private int onlyCancelEntry;
    /**
     * The only boxed numeric field, so it can be null. Assigning getIsAttach() to an int, or
     * comparing it with an int literal, unboxes it and throws NullPointerException when nothing
     * was set.
     */
    private Integer isAttach;
    private String parkAddonServiceType;
    /**
     * These boolean fields carry an is prefix, but their accessors drop it. Under JavaBeans
     * naming, the properties are therefore ticketPlusResale, hotelPeriodExchange and
     * showHotelBundleActive, not the field names.
     */
    private boolean isTicketPlusResale;
    private boolean showHotelBundleActive;
    private boolean isHotelPeriodExchange;
    private int notAllowEdit;
    private String idCardCode;


    /**
     * 是否显示按钮动线
     */
    public int getIs_show_active_button() {
        return is_show_active_button;
    }

    public void setIs_show_active_button(int is_show_active_button) {
        this.is_show_active_button = is_show_active_button;
    }

    /**
     * 动线按钮跳转链接
     */
    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    /**
     * The only constructor. It takes no arguments and sets nothing, so every field starts at its
     * default until the matching setter runs.
     */
    public ChimelongSapOrderDetailEntity() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getOnlyCancelEntry() {
        return onlyCancelEntry;
    }

    public void setOnlyCancelEntry(int onlyCancelEntry) {
        this.onlyCancelEntry = onlyCancelEntry;
    }

    public Integer getIsAttach() {
        return isAttach;
    }

    public void setIsAttach(Integer isAttach) {
        this.isAttach = isAttach;
    }

    public String getParkAddonServiceType() {
        return parkAddonServiceType;
    }

    public void setParkAddonServiceType(String parkAddonServiceType) {
        this.parkAddonServiceType = parkAddonServiceType;
    }

    /**
     * Uses a get prefix for a boolean, while isHotelPeriodExchange and isShowHotelBundleActive use
     * is. Both forms are accepted for boolean bean properties.
     */
    public boolean getTicketPlusResale() {
        return isTicketPlusResale;
    }

    public void setTicketPlusResale(boolean ticketPlusResale) {
        // No this. qualifier is needed here because the parameter name ticketPlusResale differs
        // from the field name isTicketPlusResale, so the parameter does not shadow the field.
        isTicketPlusResale = ticketPlusResale;
    }

    public String getCircusUseTime() {
        return circusUseTime;
    }

    public void setCircusUseTime(String circusUseTime) {
        this.circusUseTime = circusUseTime;
    }

    public String getSecondCircusUseTime() {
        return secondCircusUseTime;
    }

    public void setSecondCircusUseTime(String secondCircusUseTime) {
        this.secondCircusUseTime = secondCircusUseTime;
    }

    public String getTicket_pass_desc() {
        return ticket_pass_desc;
    }

    public void setTicket_pass_desc(String ticket_pass_desc) {
        this.ticket_pass_desc = ticket_pass_desc;
    }

    public String getTicket_button_name() {
        return ticket_button_name;
    }

    public void setTicket_button_name(String ticket_button_name) {
        this.ticket_button_name = ticket_button_name;
    }

    public int getTicket_button_type() {
        return ticket_button_type;
    }

    public void setTicket_button_type(int ticket_button_type) {
        this.ticket_button_type = ticket_button_type;
    }

    public String getTicket_button_url() {
        return ticket_button_url;
    }

    public void setTicket_button_url(String ticket_button_url) {
        this.ticket_button_url = ticket_button_url;
    }

    public String getProduct_type_str() {
        return product_type_str;
    }

    public void setProduct_type_str(String product_type_str) {
        this.product_type_str = product_type_str;
    }

    public int getIs_after_sale() {
        return is_after_sale;
    }

    public void setIs_after_sale(int is_after_sale) {
        this.is_after_sale = is_after_sale;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<CLLiveInfoEntity> getTraveller_info() {
        return traveller_info;
    }

    /**
     * Stores the reference as given, with no copy or null check. Passing null clears the field.
     */
    public void setTraveller_info(List<CLLiveInfoEntity> traveller_info) {
        this.traveller_info = traveller_info;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<ChimelongOrderPriceEntity> getPrice_list() {
        // Returns the stored list itself. A caller that modifies it changes this object's state
        // too.
        return price_list;
    }

    /**
     * The parameter is named mPrice_Lists but it lands in price_list. Only the reference is
     * stored.
     */
    public void setPrice_list(List<ChimelongOrderPriceEntity> mPrice_Lists) {
        this.price_list = mPrice_Lists;
    }

    public String getEntry_num() {

        return entry_num;
    }

    public void setEntry_num(String entry_num) {
        this.entry_num = entry_num;
    }

    public String getDate_title() {
        return date_title;
    }

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_point_suffix() {
        return total_point_suffix;
    }

    public void setTotal_point_suffix(String total_point_suffix) {
        this.total_point_suffix = total_point_suffix;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    public String getTextCase() {
        return textCase;
    }

    public void setTextCase(String textCase) {
        this.textCase = textCase;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public String getCard_tag() {
        return card_tag;
    }

    public void setCard_tag(String card_tag) {
        this.card_tag = card_tag;
    }

    public String getShow_time_name() {
        return show_time_name;
    }

    public void setShow_time_name(String show_time_name) {
        this.show_time_name = show_time_name;
    }

    /**
     * 是否可取消（可退）
     */
    public String getCould_return() {
        // Returns the raw text exactly as it was stored. Null comes back for an order line whose
        // value was never set.
        return could_return;
    }

    public void setCould_return(String could_return) {
        this.could_return = could_return;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public CLHotelOrderResponse getHotelOrderResponse() {
        return hotelOrderResponse;
    }

    public void setHotelOrderResponse(CLHotelOrderResponse hotelOrderResponse) {
        this.hotelOrderResponse = hotelOrderResponse;
    }

    public String getSerialNoTitle() {
        return serialNoTitle;
    }

    public void setSerialNoTitle(String serialNoTitle) {
        this.serialNoTitle = serialNoTitle;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public int getIs_promotion() {
        return is_promotion;
    }

    public void setIs_promotion(int is_promotion) {
        this.is_promotion = is_promotion;
    }

    public List<ChimelongPromotionTagEntity> getTags() {
        // The same list instance passed to setTags is returned here. Sorting or filtering the
        // result in place also changes the tags held by this object.
        return tags;
    }

    public void setTags(List<ChimelongPromotionTagEntity> tagsList) {
        this.tags = tagsList;
    }

    public String getExchange_number() {
        return exchange_number;
    }

    public void setExchange_number(String exchange_number) {
        this.exchange_number = exchange_number;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 可用票数
     */
    public int getCanUseTicket() {
        // Returns 0 both when no tickets remain and when setCanUseTicket was never called, because
        // an int field defaults to 0.
        return canUseTicket;
    }

    public void setCanUseTicket(int canUseTicket) {
        this.canUseTicket = canUseTicket;
    }

    public List<CLExchangeNoEntity> getExchange_no() {
        // Null and an empty list mean different things to a caller. Null means no list was ever
        // set; an empty list means one was set with no codes in it.
        return exchange_no;
    }

    public void setExchange_no(List<CLExchangeNoEntity> exchange_no) {
        this.exchange_no = exchange_no;
    }

    public String getSerialNoType() {
        return serialNoType;
    }

    public void setSerialNoType(String serialNoType) {
        this.serialNoType = serialNoType;
    }

    public String getLimitText() {
        return limitText;
    }

    public void setLimitText(String limitText) {
        this.limitText = limitText;
    }

    public String getPeriodCouponOrderCode() {
        return periodCouponOrderCode;
    }

    public void setPeriodCouponOrderCode(String periodCouponOrderCode) {
        this.periodCouponOrderCode = periodCouponOrderCode;
    }

    public String getTakeTicketType() {
        return takeTicketType;
    }

    public void setTakeTicketType(String takeTicketType) {
        this.takeTicketType = takeTicketType;
    }

    public boolean isHotelPeriodExchange() {
        return isHotelPeriodExchange;
    }

    public void setHotelPeriodExchange(boolean hotelPeriodExchange) {
        // As in setTicketPlusResale, the parameter and field names differ, so the plain assignment
        // reaches the field without a this. qualifier.
        isHotelPeriodExchange = hotelPeriodExchange;
    }

    public boolean isShowHotelBundleActive() {
        return showHotelBundleActive;
    }

    public void setShowHotelBundleActive(boolean showHotelBundleActive) {
        // Unlike the other two boolean setters, this one needs this. because the parameter and the
        // field share the name showHotelBundleActive.
        this.showHotelBundleActive = showHotelBundleActive;
    }

    public int getNotAllowEdit() {
        return notAllowEdit;
    }

    public void setNotAllowEdit(int notAllowEdit) {
        this.notAllowEdit = notAllowEdit;
    }

    public int getIs_modify_idcard() {
        return is_modify_idcard;
    }

    public void setIs_modify_idcard(int is_modify_idcard) {
        this.is_modify_idcard = is_modify_idcard;
    }

    public String getIdCardCode() {
        return idCardCode;
    }

    public void setIdCardCode(String idCardCode) {
        // Stored as given, with no format or length check. Any validation of the identity code has
        // to happen before this setter is called.
        this.idCardCode = idCardCode;
    }

    public CLChangeInfoEntity getChange_info() {
        return change_info;
    }

    public void setChange_info(CLChangeInfoEntity change_info) {
        // Replaces the nested object reference. Earlier callers holding the old CLChangeInfoEntity
        // still see their copy, and getChange_info returns the new one from then on.
        this.change_info = change_info;
    }
}
