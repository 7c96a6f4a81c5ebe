/*
 * Holds the data for a refund-application screen: amounts, order codes, a CLCancelEntity
 * describing the line being cancelled, and the selectable refund reasons.
 * toChimelongAfterSaleEntity turns this into a ChimelongAfterSaleEntity. It adds "¥" to the refund
 * amounts, copies product and date fields from cancelEntry, and builds the person or voucher rows.
 * Those rows come from cancelEntry's travellers when that list is non-null, and otherwise from its
 * cancellable serial numbers. The reason list is flattened into a code-to-name map; cancelEntry
 * must be set before the conversion is called.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CLAfterSaleEntity extends BaseEntity {

    private String orderCode;
    private String orderTime;
    private String originDiscountPrice;
    private String refundCommission;// 佣金
    private String originActualPrice;// 实付
    private String actualRefundPrice;// 实退金额
    private String sendRefundPrice;// 应退金额
    private String refundNote;
    private String subOrderCode;
    private CLCancelEntity cancelEntry;// 申请退款前的筛选参数
    private int onlyCancelALl;// 是否要检查全退的逻辑
    private List<CLEnumEntity> refundReasonList;

    /**
     * Reads cancelEntry and its getInDate without null checks, so both must be non-null. orderType
     * must be non-null whenever travellers is non-null.
     */
    public ChimelongAfterSaleEntity toChimelongAfterSaleEntity(){
        ChimelongAfterSaleEntity afterSaleEntity = new ChimelongAfterSaleEntity();
        // sendRefundPrice, refundCommission and actualRefundPrice are shown with "¥" added, while
        // originActualPrice is passed to setPrice as it is.
        afterSaleEntity.setTotal_price("¥" + sendRefundPrice);
        afterSaleEntity.setCommission("¥" + refundCommission);
        afterSaleEntity.setRefund_price("¥" + actualRefundPrice);
        afterSaleEntity.setP_order_id(orderCode);
        afterSaleEntity.setSubOrderCode(subOrderCode);
        afterSaleEntity.setIs_after_sale(1);
        afterSaleEntity.setRefundNote(refundNote);
        afterSaleEntity.setCompany_name(cancelEntry.getCompanyName());
        afterSaleEntity.setCompany_id(cancelEntry.getCompanyCode());
        // Equal in and out dates show one date; otherwise they show as "A~B".
        if (cancelEntry.getInDate().equals(cancelEntry.getOutDate())) {
            afterSaleEntity.setDate_title(cancelEntry.getInDate());
        } else {
            afterSaleEntity.setDate_title(cancelEntry.getInDate() + "~" + cancelEntry.getOutDate());// 入住时间 ~ 离开时间 用于显示
        }
        afterSaleEntity.setPrice(originActualPrice);
        afterSaleEntity.setIs_modify_idcard(0);
        afterSaleEntity.setIs_free(0);
        afterSaleEntity.setProduct_name(cancelEntry.getProductName());
        afterSaleEntity.setProduct_type(cancelEntry.getOrderType());
        afterSaleEntity.setProduct_type_str(cancelEntry.getOrderType());

        afterSaleEntity.setEntry_num(cancelEntry.getEntryNumber());
        // exchange_number is the cancel count turned into text; number takes the original count.
        afterSaleEntity.setExchange_number(cancelEntry.getCancelNumber() + "");
        afterSaleEntity.setNumber(cancelEntry.getOriginNumber());
        afterSaleEntity.setNotAllowEdit(cancelEntry.getNotAllowEdit());
        afterSaleEntity.setNotice_alert("请选择阅读协议！");
        afterSaleEntity.setNotice_title("我已阅读并同意《预订及退改须知》");
        afterSaleEntity.setImg_url(cancelEntry.getImgUrl());
        List<CLLiveInfoEntity> traveller_info = new ArrayList<>();
        // Travellers take priority. A non-null but empty travellers list gives an empty
        // traveller_info and never falls back to serial numbers.
        if (cancelEntry.getTravellers() != null){
            for (CLCancelEntity.Traveller traveller : cancelEntry.getTravellers()) {
                CLLiveInfoEntity entity = new CLLiveInfoEntity();
                // The label for the certificate type, followed by a full-width colon.
                entity.setMasterNoTitle(ProductTypeHelper.certificateTypeLabel(traveller.getIdType()) + "：");// 证件类型标题
                entity.setMaster_no(traveller.getIdNo());// 证件号
                entity.setId(traveller.getTravellerId() + "");
                // Here any value other than 0 counts as selected, whereas the serial-number branch
                // below selects only on 1; a value of 2 is true here but false there.
                entity.setSelect(traveller.getSelected() == 0?false:true);

                String stitle = "";// 凭证码标题
                String sstitle = "";// 姓名标题

                // SCENIC and HOTEL set both titles. Every other type uses "使用人：" for the name
                // title and picks the voucher title by type, and a type not listed leaves it
                // empty.
                if (cancelEntry.getOrderType().equalsIgnoreCase("SCENIC")) {//景区:  入园码：     入园人：
                    stitle = "入园码：";
                    sstitle = "入园人：";
                } else {
                    if (cancelEntry.getOrderType().equalsIgnoreCase("HOTEL")) {
                        stitle = "入住确认码：";
                        sstitle = "入住人：";
                    } else {
                        sstitle = "使用人：";
                        if (cancelEntry.getOrderType().equalsIgnoreCase("HOTEL_RESTAURANTS")) {//取票凭证码 :
                            stitle = "取票凭证码：";
                        } else {
                            if (cancelEntry.getOrderType().equalsIgnoreCase("YEAR_CARD")) {//年卡取票码：
                                stitle = "年卡取票码：：";
                            } else if (cancelEntry.getOrderType().equalsIgnoreCase("HOTEL_PERIOD")) {//有效券码：
                                stitle = "有效券码：";
                            }
                        }
                    }
                }
                entity.setMasterNameTitle(sstitle);// 姓名标题
                entity.setMaster_name(traveller.getName());// 登记人姓名
                // A blank psmCode gives an empty serial_no and leaves serial_no_title unset.
                if ( StringUtils.isNotBlank(traveller.getPsmCode())) {// 电子票号码
                    entity.setSerial_no_title(stitle);
                    entity.setSerial_no(traveller.getPsmCode());// 电子凭证号
                } else {
                    entity.setSerial_no("");
                }

                traveller_info.add(entity);
            }
        } else {
            // Used only when travellers is null. Each cancellable serial number becomes a row with
            // the fixed title "兑换码：".
            if (cancelEntry.getCanCancelSerialNo() != null && cancelEntry.getCanCancelSerialNo().size() > 0 ) {
                for (CLCancelEntity.CancelSerialNoModel model : cancelEntry.getCanCancelSerialNo()) {
                    CLLiveInfoEntity entity = new CLLiveInfoEntity();
                    entity.setSelect(model.getSelected()== 1?true:false);
                    entity.setSerial_no_title("兑换码：");
                    entity.setSerial_no(model.getSerialNo());
                    traveller_info.add(entity);
                }

            }

        }
        afterSaleEntity.setTraveller_info(traveller_info);

        // A null reason list gives an empty map. If codes repeat, HashMap.put keeps the later
        // name, and the map itself keeps no order.
        Map<String, String> refund_reason = new HashMap<>();
        if (refundReasonList != null){
            for (CLEnumEntity entity : refundReasonList) {
                refund_reason.put(entity.getCode(), entity.getName());
            }
        }
        afterSaleEntity.setRefund_reason(refund_reason);
        return afterSaleEntity;
    }
    public String getActualRefundPrice() {
        return actualRefundPrice;
    }

    public CLCancelEntity getCancelEntry() {
        return cancelEntry;
    }

    public int getOnlyCancelALl() {
        return onlyCancelALl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOriginActualPrice() {
        return originActualPrice;
    }

    public String getOriginDiscountPrice() {
        return originDiscountPrice;
    }

    public String getRefundCommission() {
        return refundCommission;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public List<CLEnumEntity> getRefundReasonList() {
        return refundReasonList;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public void setActualRefundPrice(String actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }

    /**
     * Must be called before toChimelongAfterSaleEntity, which reads this object without checking
     * it.
     */
    public void setCancelEntry(CLCancelEntity cancelEntry) {
        this.cancelEntry = cancelEntry;
    }

    public void setOnlyCancelALl(int onlyCancelALl) {
        this.onlyCancelALl = onlyCancelALl;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOriginActualPrice(String originActualPrice) {
        this.originActualPrice = originActualPrice;
    }

    public void setOriginDiscountPrice(String originDiscountPrice) {
        this.originDiscountPrice = originDiscountPrice;
    }

    public void setRefundCommission(String refundCommission) {
        this.refundCommission = refundCommission;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    public void setRefundReasonList(List<CLEnumEntity> refundReasonList) {
        this.refundReasonList = refundReasonList;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }
}
