/*
 * Builds the response for a pending date-change payment from the inherited reasonList,
 * orderEntries and commission, plus its own change code, remark and reason code. It first makes a
 * reason code-to-name map. It then copies each order entry into a postpone row and fills a no-pay
 * block whose amount is the commission value and whose reason text comes from the map or, for code
 * "3", from the remark.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.CLNoPayEntity;
import com.zenlator.changlong.entity.ChimelongPostponeEntity;
import com.zenlator.changlong.entity.ChimelongPostponeWapper;
import com.zenlator.changlong.entity.enums.CLEnumEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口-改期获取待支付订单-返回值封装对象.
 */
public class CLPostPhoneUnpaidWrapper extends CLPostponeWrapper {

    /**
     * Sent to the client as pay_id of the pending payment.
     */
    private String changeCode;
    private String remark;
    private String reviseReasonCode;

    public ChimelongPostponeWapper toUnpaidPostponeWrapper() {
        ChimelongPostponeWapper wapper = new ChimelongPostponeWapper();
        wapper.setNotice_title("我已阅读并同意《改期须知》");
        wapper.setNotice_alert("须知内容");

        // The map is used twice: as the reason list sent out, and to look up reason_msg below. A
        // null reasonList gives an empty map, and duplicate codes keep the last name.
        Map<String, String> map = new HashMap<>();
        if (reasonList != null) {
            for (CLEnumEntity clEnumEntity : reasonList) {
                map.put(clEnumEntity.getCode(), clEnumEntity.getName());
            }
        }
        wapper.setReason(map);

        List<ChimelongPostponeEntity> entity = new ArrayList<>();
        // Unlike reasonList, orderEntries has no null check, so it must be set.
        for (CLPostPoneOrderEntry clPostPoneOrderEntry : orderEntries) {
            ChimelongPostponeEntity postponeEntity = new ChimelongPostponeEntity();
            // Each entry needs a non-null commission, or getValue throws NullPointerException.
            postponeEntity.setCommission(clPostPoneOrderEntry.getCommission().getValue());
            postponeEntity.setEntry_num(clPostPoneOrderEntry.getEntryNumber());
            // in_date and out_date both take the entry's original date, while the new dates go to
            // the front_ fields.
            postponeEntity.setIn_date(clPostPoneOrderEntry.getDate());
            postponeEntity.setOut_date(clPostPoneOrderEntry.getDate());
            postponeEntity.setFront_end_date(clPostPoneOrderEntry.getNewEndDate());
            postponeEntity.setFront_in_date(clPostPoneOrderEntry.getNewBeginDate());
            postponeEntity.setProduct_type(clPostPoneOrderEntry.getOrderType());
            postponeEntity.setProduct_name(clPostPoneOrderEntry.getProductName());
            postponeEntity.setProduct_code(clPostPoneOrderEntry.getProductCode());
            postponeEntity.setCompany_code(clPostPoneOrderEntry.getCompanyCode());
            postponeEntity.setCompany_name(clPostPoneOrderEntry.getCompanyName());
            postponeEntity.setShow_time_code(clPostPoneOrderEntry.getShowTimeCode());
            postponeEntity.setNumber(clPostPoneOrderEntry.getNumber());
            entity.add(postponeEntity);
        }
        wapper.setList(entity);

        CLNoPayEntity noPayEntity = new CLNoPayEntity();
        // The commission value is turned into a string by concatenation; a null commission throws
        // NullPointerException.
        noPayEntity.setPay_money("" + commission.getValue());
        noPayEntity.setPay_id(changeCode);
        noPayEntity.setPay_type("CHANGE_ORDER_DATE");
        noPayEntity.setPay_msg("您有一笔未支付的改期订单，请确认是否继续支付？");
        // An unknown or null reason code looks up to null here.
        noPayEntity.setReason_msg(map.get(reviseReasonCode));
        noPayEntity.setReason_type(reviseReasonCode);
        // reason code "3" carries a free-text reason in the remark
        if ("3".equals(reviseReasonCode)) {
            noPayEntity.setReason_msg(remark);
        }
        wapper.setNo_pay(noPayEntity);

        return wapper;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getReviseReasonCode() {
        return reviseReasonCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviseReasonCode(String reviseReasonCode) {
        this.reviseReasonCode = reviseReasonCode;
    }
}
