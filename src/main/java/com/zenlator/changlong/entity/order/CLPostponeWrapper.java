/*
 * Builds the postponement data an interface expects out of a commission, a list of order entries
 * and a list of reason enums. Callers fill the fields through the setters and then call
 * toChimelongPostponeWapper. That method writes fixed notice texts, turns the reasons into a
 * code-to-name map, and maps each entry flagged for a date change to one ChimelongPostponeEntity.
 * orderEntries must be set before the call, while reasonList may stay null.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongPostponeEntity;
import com.zenlator.changlong.entity.ChimelongPostponeWapper;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 需要在此过程中，转换为接口需要的数据
 **/

public class CLPostponeWrapper extends BaseEntity {
    protected Commission commission;
    protected List<CLPostPoneOrderEntry> orderEntries;
    protected List<CLEnumEntity> reasonList;

    /**
     * Entries are taken in list order, so the output keeps their order minus the skipped ones; for
     * three entries flagged "1", "0", "1" the result holds two items, the first and the third.
     */
    public ChimelongPostponeWapper toChimelongPostponeWapper(){
        ChimelongPostponeWapper chimelongPostponeWapper = new ChimelongPostponeWapper();
        chimelongPostponeWapper.setNotice_title("我已阅读并同意《改期须知》");
        chimelongPostponeWapper.setNotice_alert("须知内容");
        Map<String, String> map = new HashMap<>();
        // A null reasonList yields an empty map rather than none; on a repeated code the later
        // enum's name replaces the earlier one.
        if(reasonList != null){
            for (CLEnumEntity enumEntity: reasonList) {
                map.put(enumEntity.getCode(), enumEntity.getName());
            }
        }
        chimelongPostponeWapper.setReason(map);
        List<ChimelongPostponeEntity> list = new ArrayList<>();
        for (CLPostPoneOrderEntry entry: orderEntries) {
            // Only the exact string "1" passes. The flag is the receiver of equals, so each entry
            // needs a non-null flag.
            if(!entry.getIsChangeDate().equals("1")) {
                continue;
            }
            ChimelongPostponeEntity temp = new ChimelongPostponeEntity();
            temp.setCommission(entry.getCommission().getValue());
            temp.setIn_date(entry.getDate());
            temp.setFront_end_date(entry.getNewEndDate());
            temp.setStayNight(entry.getStayNight());
            temp.setFront_in_date(entry.getNewBeginDate());
            if(entry.getModifyPeriod() != null){
                // A value such as "2,3" becomes a two-item fixed-size list; a null value gives an
                // empty list instead, so this field is set on every entity built here.
                temp.setModify_period(Arrays.asList(entry.getModifyPeriod().split(",")));
            }else{
                temp.setModify_period(new ArrayList<>());
            }
            temp.setProduct_code(entry.getProductCode());
            temp.setProduct_type(entry.getOrderType());
            temp.setProduct_name(entry.getProductName());
            temp.setScenic_code(entry.getCompanyCode());
            temp.setShow_time_code(entry.getShowTimeCode());
            temp.setShow_time_name(entry.getShowTimeName());
            temp.setEntry_num(entry.getEntryNumber());
            temp.setNumber(entry.getNumber());
            // The entity is added before its serial fields are set; the list holds the same
            // object, so the later setters still show in the result.
            list.add(temp);
            // Compared ignoring case, so "hotel" also takes the hotel branch, and the order type
            // must not be null. A blank code or note becomes an empty string.
            if(entry.getOrderType().equalsIgnoreCase("HOTEL")) {
                temp.setSerial_no_title("入住确认码：");
                temp.setSerial_no(StringUtils.isBlank(entry.getPmsCode()) ? "" : entry.getPmsCode());
            }else{
                // 非酒店产品
                temp.setSerial_no_title("取票凭证码：");
                temp.setSerial_no(StringUtils.isBlank(entry.getTicketNote()) ? "" : entry.getTicketNote());
            }
        }
        chimelongPostponeWapper.setList(list);
        return chimelongPostponeWapper;
    }

    /**
     * A nested class, so each order entry's commission parses on its own; value is an int, so a
     * fractional amount cannot be held.
     */
    static class Commission{
        private String currencyIso;
        private int    value;

        public String getCurrencyIso() {
            return currencyIso;
        }

        public int getValue() {
            return value;
        }

        public void setCurrencyIso(String currencyIso) {
            this.currencyIso = currencyIso;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public Commission getCommission() {
        return commission;
    }

    public List<CLPostPoneOrderEntry> getOrderEntries() {
        return orderEntries;
    }

    public List<CLEnumEntity> getReasonList() {
        return reasonList;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public void setOrderEntries(List<CLPostPoneOrderEntry> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public void setReasonList(List<CLEnumEntity> reasonList) {
        this.reasonList = reasonList;
    }
}
