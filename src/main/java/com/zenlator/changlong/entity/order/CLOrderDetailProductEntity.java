/*
 * Holds the data of one product line inside an order detail as private fields with getter and
 * setter pairs; there is no logic, no validation and no derived value. Two inner classes,
 * HotelPeriodExchangeEntity and Traveller, are the item types of the hotelPeriodExchangeStatusList
 * and travellers lists. Both are non-static, so each instance is created through an existing outer
 * instance and keeps a hidden reference to it. Lists and nested objects are stored and returned by
 * reference, so changing a list obtained from a getter changes this entity too.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @name 单品订单数据产品列表类
 */
public class CLOrderDetailProductEntity extends BaseEntity {
    /**
     * Text values, including the prices and dates further down, are kept as strings exactly as
     * they were set, so nothing here parses or formats them and a malformed value only surfaces
     * where it is read.
     */
    private String productName;
    private String imgUrl;
    private String productCode;
    private String date;
    /**
     * Prices are strings here, while CLOrderListEntity keeps actualPrice as a double, so moving a
     * value between them needs an explicit conversion, and a null or non-numeric string would fail
     * at that conversion rather than here.
     */
    private String productPrice;
    /**
     * changed and the other int flags below (isFree, onlyCancelEntry, isCheap, canModifyPassenger,
     * canCancel, canUseTicket) read as 0 when never set, so an unset flag cannot be told apart
     * from an explicit 0.
     */
    private int changed;
    /**
     * Boxed Boolean, unlike the primitive flags: it stays null until set, and unboxing that null
     * into a boolean throws NullPointerException, so readers must check for null first.
     */
    private Boolean isTicketPlusResale;
    /**
     * The snake_case name carries into getRefund_status and setRefund_status, so accessor-based
     * mappers see the property as refund_status; the text in refund_status_text is set separately
     * and is not derived from the code.
     */
    private int refund_status;
    private String refund_status_text;
    private String refundDesc;
    private String beginDate;
    private String endDate;
    private String takeTicketType;
    private String entryStatus;
    private int number;
    private int isFree;
    private int onlyCancelEntry;
    /**
     * modifiable is a string rather than a boolean, and disModifiableReason is set independently
     * of it, so a reason may be present whatever modifiable holds.
     */
    private String modifiable;
    private String disModifiableReason;
    private int isCheap;
    private String roomTypeName;
    private String actualPrice;
    private String showTag;
    /**
     * Primitive boolean, so it reads as false until setReserveEnable is called.
     */
    private boolean reserveEnable;
    private String showTimeCode;
    private String showTimeName;
    private int entryNumber;
    private String circusUseTime;
    private String secondCircusUseTime;
    private String parkAddonServiceType;
    /**
     * payPoint is an int here, a String in CLOrderDetailSubOrderEntity and a nullable Double in
     * CLOrderListEntity, so values under this name are not interchangeable between these classes
     * without conversion.
     */
    private int payPoint;
    private String periodCouponOrderCode;
    private int canModifyPassenger;
    private String orderType;
    private int canCancel;
    private int canUseTicket;
    private boolean hadRefund;
    /**
     * Boxed, so null means never set and is distinct from 0; unboxing a null value into an int
     * throws NullPointerException.
     */
    private Integer isAttach;//绑定状态
    /**
     * Both commission objects are stored and returned by reference without a copy, so changes made
     * through a returned object show up in this entity.
     */
    private CLSapPriceDataDto commission; //产品佣金信息
    private CLSapPriceDataDto ticketCommission; //门票佣金信息
    private String serialNoType;//序列号类型

    private boolean showYearCardActive; //是否显示 绑定年卡
    private boolean showHotelBundleActive; //是否显示 绑定酒店

    private boolean takeTicketDisplay;
    /**
     * The accessors are isHotelPeriodExchange and setHotelPeriodExchange, so the JavaBeans
     * property name is hotelPeriodExchange, not the field name; isTicketPlusResale is likewise
     * exposed as ticketPlusResale.
     */
    private boolean isHotelPeriodExchange;
    /**
     * Null until setPersons is called; the list is separate from travellers and nothing here keeps
     * the two in step.
     */
    private List<PassengersPersonsRespDto> persons;
    private String ticketNote;
    /**
     * companyCode and companyName are also declared in HotelPeriodExchangeEntity, and pmsCode in
     * Traveller; inside those classes the simple names refer to their own fields, which hide
     * these, so their accessors never touch the outer values.
     */
    private String companyCode;
    private String companyName;
    private String pmsCode;
    private String textCase;
    private String description;


    /**
     * Non-static, so an instance is created as outer.new HotelPeriodExchangeEntity() and holds a
     * reference to that outer entity. Three fields are private; the rest are public and also have
     * accessors, so they can be set either directly or through setters with the same effect.
     */
    public class HotelPeriodExchangeEntity implements Serializable {
        /**
         * status is numeric and reads as 0 when never set, while backStatus is a separate string;
         * neither is derived from the other.
         */
        private int status;
        private String backStatus;
        private String exchangeCode;
        public String subOrderCode;
        public String productId;
        public String exchangeHotelOrderCode;
        /**
         * These two, like productCode and productName below, repeat names of the enclosing
         * entity's fields but hold their own independent values.
         */
        public String companyCode;
        public String companyName;
        public String productCode;
        public String productName;
        /**
         * All four dates are plain strings, and nothing checks their format or that inDate comes
         * before outDate.
         */
        public String useDate;
        public String exchangeDate;
        public String inDate;
        public String outDate;

        public String getBackStatus() {
            return backStatus;
        }

        public String getCompanyCode() {
            // Returns this item's own companyCode, not the enclosing entity's, because the inner
            // field hides the outer one.
            return companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public String getExchangeDate() {
            return exchangeDate;
        }

        public String getExchangeHotelOrderCode() {
            return exchangeHotelOrderCode;
        }

        public String getInDate() {
            return inDate;
        }

        public String getOutDate() {
            return outDate;
        }

        public String getProductCode() {
            // Reads the inner productCode; the outer entity's productCode can only be reached by
            // qualifying it with CLOrderDetailProductEntity.this.
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getStatus() {
            return status;
        }

        public String getSubOrderCode() {
            return subOrderCode;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public void setExchangeDate(String exchangeDate) {
            this.exchangeDate = exchangeDate;
        }

        public void setExchangeHotelOrderCode(String exchangeHotelOrderCode) {
            this.exchangeHotelOrderCode = exchangeHotelOrderCode;
        }

        public void setInDate(String inDate) {
            this.inDate = inDate;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubOrderCode(String subOrderCode) {
            this.subOrderCode = subOrderCode;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }
    }

    /**
     * Null until setHotelPeriodExchangeStatusList is called; the isHotelPeriodExchange flag is
     * stored separately and is not derived from whether this list is null or empty.
     */
    private List<HotelPeriodExchangeEntity> hotelPeriodExchangeStatusList;

    /**
     * RES TRAVELLER对象构造
     */
    public class Traveller implements Serializable {
        private String firstName;
        private String lastName;
        private String pmsCode;
        private String certificateTypeName;
        private String idNo;
        private String accompany;
        /**
         * refundStatus is a string here, unlike the outer int refund_status, and refundStatusName
         * is set separately, so each traveller's refund values are independent of the
         * product-level ones.
         */
        private String refundStatus;
        private String refundStatusName;

        public String getAccompany() {
            return this.accompany;
        }

        public String getCertificateTypeName() {
            return this.certificateTypeName;
        }

        public String getFirstName() {
            return this.firstName;
        }

        public String getIdNo() {
            return this.idNo;
        }

        public String getLastName() {
            return this.lastName;
        }

        public String getPmsCode() {
            return this.pmsCode;
        }

        public String getRefundStatus() {
            return this.refundStatus;
        }

        public String getRefundStatusName() {
            return this.refundStatusName;
        }

        public void setAccompany(String accompany) {
            this.accompany = accompany;
        }

        public void setCertificateTypeName(String certificateTypeName) {
            this.certificateTypeName = certificateTypeName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setPmsCode(String pmsCode) {
            this.pmsCode = pmsCode;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRefundStatusName(String refundStatusName) {
            this.refundStatusName = refundStatusName;
        }
    }

    /**
     * Null until setTravellers is called; an empty list and a null list are both possible and are
     * not normalised here.
     */
    private List<Traveller> travellers;

    public String getActualPrice() {
        return this.actualPrice;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    /**
     * Primitive boolean, so it reads as false when never set.
     */
    public boolean isTakeTicketDisplay() {
        return takeTicketDisplay;
    }

    public void setTakeTicketDisplay(boolean takeTicketDisplay) {
        this.takeTicketDisplay = takeTicketDisplay;
    }

    public int getCanCancel() {
        return this.canCancel;
    }

    public int getCanModifyPassenger() {
        return this.canModifyPassenger;
    }

    public int getCanUseTicket() {
        return this.canUseTicket;
    }

    public int getChanged() {
        return this.changed;
    }


    /**
     * Returns the stored object itself, which may be null if setCommission was never called.
     */
    public CLSapPriceDataDto getCommission() {
        return commission;
    }

    public void setCommission(CLSapPriceDataDto commission) {
        this.commission = commission;
    }

    public String getCircusUseTime() {
        return this.circusUseTime;
    }


    public CLSapPriceDataDto getTicketCommission() {
        return ticketCommission;
    }

    public void setTicketCommission(CLSapPriceDataDto ticketCommission) {
        this.ticketCommission = ticketCommission;
    }


    public String getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDisModifiableReason() {
        return this.disModifiableReason;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public int getEntryNumber() {
        return this.entryNumber;
    }

    public String getEntryStatus() {
        return this.entryStatus;
    }


    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it alters
     * this entity.
     */
    public List<HotelPeriodExchangeEntity> getHotelPeriodExchangeStatusList() {
        return hotelPeriodExchangeStatusList;
    }

    public void setHotelPeriodExchangeStatusList(List<HotelPeriodExchangeEntity> hotelPeriodExchangeStatusList) {
        this.hotelPeriodExchangeStatusList = hotelPeriodExchangeStatusList;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    /**
     * May return null; callers that assign the result to an int trigger unboxing and must check
     * for null first.
     */
    public Integer getIsAttach() {
        return isAttach;
    }

    public void setIsAttach(Integer isAttach) {
        this.isAttach = isAttach;
    }

    public int getIsCheap() {
        return this.isCheap;
    }

    public int getIsFree() {
        return this.isFree;
    }

    public String getModifiable() {
        return this.modifiable;
    }

    public int getNumber() {
        return this.number;
    }

    public int getOnlyCancelEntry() {
        return this.onlyCancelEntry;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getParkAddonServiceType() {
        return this.parkAddonServiceType;
    }

    public int getPayPoint() {
        return this.payPoint;
    }

    public String getPeriodCouponOrderCode() {
        return this.periodCouponOrderCode;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductPrice() {
        return this.productPrice;
    }

    public String getRefundDesc() {
        return this.refundDesc;
    }

    /**
     * The property name refund_status follows the field as written, including the underscore.
     */
    public int getRefund_status() {
        return this.refund_status;
    }

    public String getRefund_status_text() {
        return this.refund_status_text;
    }

    public String getRoomTypeName() {
        return this.roomTypeName;
    }

    public String getSecondCircusUseTime() {
        return this.secondCircusUseTime;
    }

    public String getSerialNoType() {
        return this.serialNoType;
    }

    public String getShowTag() {
        return this.showTag;
    }

    public String getShowTimeCode() {
        return this.showTimeCode;
    }

    public String getShowTimeName() {
        return this.showTimeName;
    }

    public boolean isShowYearCardActive() {
        return showYearCardActive;
    }

    public void setShowYearCardActive(boolean showYearCardActive) {
        this.showYearCardActive = showYearCardActive;
    }

    public String getTakeTicketType() {
        return this.takeTicketType;
    }

    public String getTextCase() {
        return this.textCase;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    /**
     * Returns the boxed field directly, so the result may be null; the getter name drops the
     * field's is prefix.
     */
    public Boolean getTicketPlusResale() {
        return this.isTicketPlusResale;
    }

    public boolean isHadRefund() {
        return hadRefund;
    }

    /**
     * Returns the stored list itself, so changes through it are visible to every holder of this
     * entity.
     */
    public List<Traveller> getTravellers() {
        return this.travellers;
    }


    public boolean isReserveEnable() {
        return reserveEnable;
    }

    public void setReserveEnable(boolean reserveEnable) {
        this.reserveEnable = reserveEnable;
    }


    public boolean isShowHotelBundleActive() {
        return showHotelBundleActive;
    }

    public void setShowHotelBundleActive(boolean showHotelBundleActive) {
        this.showHotelBundleActive = showHotelBundleActive;
    }

    /**
     * Returns the stored list itself, which is null until setPersons is called.
     */
    public List<PassengersPersonsRespDto> getPersons() {
        return persons;
    }

    public void setPersons(List<PassengersPersonsRespDto> persons) {
        this.persons = persons;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public void setCanModifyPassenger(int canModifyPassenger) {
        this.canModifyPassenger = canModifyPassenger;
    }

    public void setCanUseTicket(int canUseTicket) {
        this.canUseTicket = canUseTicket;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    public void setCircusUseTime(String circusUseTime) {
        this.circusUseTime = circusUseTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisModifiableReason(String disModifiableReason) {
        this.disModifiableReason = disModifiableReason;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryNumber(int entryNumber) {
        this.entryNumber = entryNumber;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setIsCheap(int isCheap) {
        this.isCheap = isCheap;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setModifiable(String modifiable) {
        this.modifiable = modifiable;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOnlyCancelEntry(int onlyCancelEntry) {
        this.onlyCancelEntry = onlyCancelEntry;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setParkAddonServiceType(String parkAddonServiceType) {
        this.parkAddonServiceType = parkAddonServiceType;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public void setPeriodCouponOrderCode(String periodCouponOrderCode) {
        this.periodCouponOrderCode = periodCouponOrderCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_status_text(String refund_status_text) {
        this.refund_status_text = refund_status_text;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSecondCircusUseTime(String secondCircusUseTime) {
        this.secondCircusUseTime = secondCircusUseTime;
    }

    public void setSerialNoType(String serialNoType) {
        this.serialNoType = serialNoType;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public void setTakeTicketType(String takeTicketType) {
        this.takeTicketType = takeTicketType;
    }

    public void setTextCase(String textCase) {
        this.textCase = textCase;
    }

    /**
     * Accepts null, which leaves getTicketPlusResale returning null.
     */
    public void setTicketPlusResale(Boolean isTicketPlusResale) {
        this.isTicketPlusResale = isTicketPlusResale;
    }

    public void setTravellers(List<Traveller> travellers) {
        this.travellers = travellers;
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

    public String getPmsCode() {
        return pmsCode;
    }

    public void setPmsCode(String pmsCode) {
        this.pmsCode = pmsCode;
    }

    public boolean isHotelPeriodExchange() {
        return isHotelPeriodExchange;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this. qualifier.
     */
    public void setHotelPeriodExchange(boolean hotelPeriodExchange) {
        isHotelPeriodExchange = hotelPeriodExchange;
    }

    /**
     * hadRefund is stored independently of refund_status and refundDesc; setting one does not
     * update the others.
     */
    public void setHadRefund(boolean hadRefund) {
        this.hadRefund = hadRefund;
    }
}
