/*
 * Turns one after-sale record (totals, per-line details and a status log) into a
 * ChimelongAfterSaleDetailEntity for display. toChimelongAfterSaleDetailEntity copies the header
 * fields and adds "¥" before each amount. It resolves status codes to names through the enum list
 * the caller passes in. It builds a refund-progress list from the sorted log and pads it with
 * not-yet-passed steps, then maps each detail line into a ChimelongSapOrderDetailEntity with its
 * traveller and voucher rows. The conversion sorts the logs list in place and may remove an entry
 * from it, so the object's state changes once the method has run.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleDetailEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CLAfterSaleDetailWrapper extends BaseEntity {
    private String refundTime;

    private String channel;
    private String refundChannel;
    private String refundStatus;
    private String refundReason;// 退款原因
    private String subOrderCodes;
    private String orderCode;
    private String refundId;

    private String payTradeNo;

    /**
     * The three totals are plain strings placed straight after "¥", with no number formatting.
     */
    private String totalRefundOriginPrice;// 退款原价
    private String totalActualRefundPrice;// 实退金额
    private String totalCommission;// 佣金

    private List<CLAfterSaleDetailEntity> details;

    /**
     * Sorted in place during conversion, and its third entry may be removed.
     */
    private List<Log> logs;


    private String roundType;
    private String refundCode;

    private String productTypes;

    private String sapOrderCode;

    /**
     * refundStatusList may be null. In that case no status names are resolved and the progress
     * list comes from padding alone: it starts empty, gains "审核通过" (size 1), then gains "退款成功"
     * (size 2), and the hint becomes the 3-5 day text. details must be non-null, and refundStatus
     * must be non-null whenever the list is given.
     */
    public ChimelongAfterSaleDetailEntity toChimelongAfterSaleDetailEntity(List<CLEnumEntity> refundStatusList) {
        ChimelongAfterSaleDetailEntity vo = new ChimelongAfterSaleDetailEntity();
        vo.setSubOrderCodes(subOrderCodes);
        // base_price and refund_price both come from totalActualRefundPrice.
        vo.setBase_price("¥" + totalActualRefundPrice);

        vo.setService_price("¥" + totalCommission);// 服务费
        vo.setRefund_origin_price("¥" + totalRefundOriginPrice);
        vo.setBase_point("");// 奖励积分
        vo.setRefund_status(refundStatus);
        vo.setId(refundCode); // 售后单号
        vo.setIncrement_id(orderCode); // 订单号
        vo.setApply_time(refundTime); // 申请时间
        vo.setRefund_price("¥" + totalActualRefundPrice);// 退款总额
        vo.setRefund_reason(refundReason);

        // The first enum whose code equals refundStatus wins. If none matches, refund_status keeps
        // the raw code and refund_status_title stays unset.
        if (null != refundStatusList) {
            for (CLEnumEntity statusEnum : refundStatusList) {
                if (refundStatus.equals(statusEnum.getCode())) {
                    vo.setRefund_status(statusEnum.getName());
                    vo.setRefund_status_title(statusEnum.getName());
                    break;
                }
            }
        }
        // Default hint, which is overwritten below when the progress list has to be padded.
        vo.setStatus_hint("款项将原路返回，预计1-7个工作日后到账，到账时间以银行或第三方支付平台处理进度为准");
        List<ChimelongAfterSaleDetailEntity.RefundProgress> refundProgresses = new ArrayList<>();
        if (logs != null && refundStatusList != null) {
            // Sorts ascending by numeric status, so statuses 30,10,25 come out as 10,25,30. This
            // order decides which entry the next check looks at.
            Collections.sort(logs, new Comparator<Log>() {
                @Override
                public int compare(Log o1, Log o2) {
                    return Integer.valueOf(o1.getRefundStatus()).compareTo(Integer.valueOf(o2.getRefundStatus()));
                }
            });
            // Only the third entry after sorting is checked. For example, statuses 10,20,30,40
            // become 10,20,40, and the removal stays in this object's logs list.
            if (logs.size() >= 3) {
                if (30 ==  logs.get(2).refundStatus) {// 第三条日志状态为30时删除
                    logs.remove(2);
                }

            }

            // Each log yields at most one progress entry, and only when its status equals an enum
            // code parsed as an int. Logs that match no code are dropped. Every code must be an
            // integer string, or Integer.valueOf throws.
            for (Log log : logs) {
                ChimelongAfterSaleDetailEntity.RefundProgress refundProgress = vo.new RefundProgress();
                for (CLEnumEntity statusEnum : refundStatusList) {
                    if (log.getRefundStatus() == Integer.valueOf(statusEnum.getCode()).intValue() ) {
                        // 只有一条状态为10的日志时显示审核中
                        if ( log.getRefundStatus() == 10 && logs.size() == 1) {
                            refundProgress.setRefund_progress("审核中");
                        }
                        refundProgress.setRefund_status(statusEnum.getName());
                        refundProgress.setCreate_date(log.getOperTime());// 进度日期
                        // Every entry built from a log is marked as passed (1); the padded steps
                        // below are marked 0.
                        refundProgress.setIs_pass(1);// 进度状态 1 是通过 0 未通过
                        refundProgresses.add(refundProgress);
                        break;
                    }
                }
            }
        }
        // Padding aims for three steps. With 1 matched log it adds both steps (3 in total); with 2
        // it adds only "退款成功"; with 3 or more it adds nothing. With 0 it adds both but ends at 2,
        // since the first addition only brings the size to 1.
        if (refundProgresses.size() < 2) {
            ChimelongAfterSaleDetailEntity.RefundProgress refundProgress = vo.new RefundProgress();
            refundProgress.setRefund_status("审核通过");
            refundProgress.setCreate_date("");
            refundProgress.setIs_pass(0);
            refundProgresses.add(refundProgress);
            vo.setStatus_hint("退款审核中，约3-5个工作日");
        }
        if (refundProgresses.size() < 3) {
            ChimelongAfterSaleDetailEntity.RefundProgress refundProgress = vo.new RefundProgress();
            refundProgress.setRefund_status("退款成功");
            refundProgress.setCreate_date("");
            refundProgress.setIs_pass(0);
            refundProgresses.add(refundProgress);
            // By this point the list has at least 3 entries, so index 1 exists. The hint changes
            // only when that second step came from a log: two matched logs give 3 entries with
            // index 1 marked 1, while one matched log leaves index 1 as the padded step marked 0.
            if (refundProgresses.get(1).getIs_pass() == 1) {
                vo.setStatus_hint("审核通过，办理退款中，约需要1-7个工作日");// 审核通过后更改描述
            }
        }

        vo.setRefund_progress(refundProgresses);

        List<ChimelongSapOrderDetailEntity> sapOrderDetailEntities = new ArrayList<>();
        // details must be non-null; an empty list yields no products.
        for (CLAfterSaleDetailEntity entity : details) {
            ChimelongSapOrderDetailEntity sapOrderDetailEntity = new ChimelongSapOrderDetailEntity();
            sapOrderDetailEntity.setExchange_number(entity.getCancelNumber());// 退款份数
            sapOrderDetailEntity.setIs_modify_idcard(0);// 是否已经修改过身份证
            sapOrderDetailEntity.setPrice("¥" + entity.getActualRefundPrice());// 实退金额
            sapOrderDetailEntity.setProduct_name(entity.getProductName());// 产品名称
            sapOrderDetailEntity.setCompany_name(entity.getCompanyName());// 主体公司名称
            // getInDate must be non-null; a single date is shown when both ends are equal.
            if (entity.getInDate().equals(entity.getOutDate())) {
                sapOrderDetailEntity.setDate_title(entity.getInDate());// 入住/入园/使用/开始时间
            } else {
                sapOrderDetailEntity.setDate_title(entity.getInDate() + "~" + entity.getOutDate());// 入住时间 ~ 离开时间 用于显示
            }
            sapOrderDetailEntity.setProduct_type(entity.getProductType());// 产品类型
            // The type string gets the literal suffix "str" added; no lookup is done.
            sapOrderDetailEntity.setProduct_type_str(entity.getProductType() + "str");// 产品类型描述
            // exchange_number keeps the raw text, while number needs a parseable integer and
            // throws NumberFormatException otherwise.
            sapOrderDetailEntity.setNumber(Integer.valueOf(entity.getCancelNumber()));// 退款份数
            sapOrderDetailEntity.setImg_url(entity.getImgUrl());
            if (entity.getTravellers() != null) {
                List<CLLiveInfoEntity> travellelist = new ArrayList<>();
                for (CLAfterSaleDetailEntity.traveller subentity : entity.getTravellers()) {
                    CLLiveInfoEntity infoEntity = new CLLiveInfoEntity();
                    // setId receives the traveller's id type. Last name goes to both the name
                    // title and the suffix.
                    infoEntity.setId(subentity.getIdType());// 证件类型
                    infoEntity.setMasterNameTitle(subentity.getLastName());// 姓
                    infoEntity.setMaster_name(subentity.getFirstName());// 名字
                    infoEntity.setMaster_name_suffix(subentity.getLastName());// 姓
                    infoEntity.setMaster_no(subentity.getIdNo());// 证件号
                    // Voucher fields are filled only for a non-blank psmCode. The label follows
                    // the line's product type, ignoring case, and a type not listed leaves it
                    // empty. This line's productType must be non-null to reach here.
                    if ( StringUtils.isNotBlank(subentity.getPsmCode())) {
                        String serialNoTitle = "";
                        if (entity.getProductType().equalsIgnoreCase("SCENIC")) {//景区:  入园码：
                            serialNoTitle = "入园码：";
                        } else if (entity.getProductType().equalsIgnoreCase("HOTEL")) {// 入住确认码
                            serialNoTitle = "入住确认码：";
                        } else if (entity.getProductType().equalsIgnoreCase("HOTEL_RESTAURANTS")) {//取票凭证码 :
                            serialNoTitle = "取票凭证码：";
                        } else if (entity.getProductType().equalsIgnoreCase("YEAR_CARD")) {//年卡取票码：
                            serialNoTitle = "年卡取票码：：";
                        } else if (entity.getProductType().equalsIgnoreCase("HOTEL_PERIOD")) {//有效券码：
                            serialNoTitle = "有效券码：";
                        }
                        // Checks the order-level refundStatus, not the line's. With "50" the row
                        // gets the cancel marker, and serial_no holds only the label without the
                        // code, while serial_no_title stays unset.
                        if ("50".equals(refundStatus)) {
                            infoEntity.setCancel("(已作废)");
                            infoEntity.setSerial_no(serialNoTitle);
                        } else {
                            // A code equal to the seven-zero literal gets no serial fields.
                            // Otherwise the code is shown with a suffix for "25" or "10" and with
                            // no suffix for any other status.
                            if (StringUtils.isNotBlank(subentity.getPsmCode()) && !"0000000".equals(subentity.getPsmCode())) {
                                String status = "";
                                if ("25".equals(refundStatus)) {
                                    status = "（退款中）";
                                } else if ("10".equals(refundStatus)) {
                                    status = "（审核中）";
                                }
                                infoEntity.setSerial_no_title(serialNoTitle);
                                infoEntity.setSerial_no(subentity.getPsmCode() + status);// 电子凭证号
                            }
                        }
                    }
                    travellelist.add(infoEntity);
                }
                sapOrderDetailEntity.setTraveller_info(travellelist);

            }
            // The per-line status name comes from the line's own refundStatus and needs it to be
            // non-null. If no code matches, refund_status is left unset.
            if (refundStatusList != null) {
                for (CLEnumEntity statusEnum : refundStatusList) {
                    if (entity.getRefundStatus().equals(statusEnum.getCode())) {
                        sapOrderDetailEntity.setRefund_status(statusEnum.getName());

                        break;
                    }
                }
            }
            sapOrderDetailEntities.add(sapOrderDetailEntity);
        }
        vo.setProducts(sapOrderDetailEntities);
        return vo;
    }


    /**
     * One status-change entry. Its int status is compared with enum codes parsed as ints, and it
     * is also the key used when sorting.
     */
    class Log {
        private String operTime;// 操作时间
        private int refundStatus;// 退款状态

        public String getOperTime() {
            return operTime;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setOperTime(String operTime) {
            this.operTime = operTime;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }
    }

    public String getChannel() {
        return channel;
    }

    public List<CLAfterSaleDetailEntity> getDetails() {
        return details;
    }

    public List<Log> getLogs() {
        return logs;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public String getProductTypes() {
        return productTypes;
    }

    public String getRefundChannel() {
        return refundChannel;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRoundType() {
        return roundType;
    }

    public String getSapOrderCode() {
        return sapOrderCode;
    }

    public String getSubOrderCodes() {
        return subOrderCodes;
    }

    public String getTotalActualRefundPrice() {
        return totalActualRefundPrice;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getTotalRefundOriginPrice() {
        return totalRefundOriginPrice;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDetails(List<CLAfterSaleDetailEntity> details) {
        this.details = details;
    }

    /**
     * Any list passed here is sorted, and may be shortened, by toChimelongAfterSaleDetailEntity,
     * so other holders of the same list see those changes.
     */
    public void setLogs(List<Log> logs) {
        this.logs = logs;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }

    public void setProductTypes(String productTypes) {
        this.productTypes = productTypes;
    }

    public void setRefundChannel(String refundChannel) {
        this.refundChannel = refundChannel;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public void setSapOrderCode(String sapOrderCode) {
        this.sapOrderCode = sapOrderCode;
    }

    public void setSubOrderCodes(String subOrderCodes) {
        this.subOrderCodes = subOrderCodes;
    }

    public void setTotalActualRefundPrice(String totalActualRefundPrice) {
        this.totalActualRefundPrice = totalActualRefundPrice;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setTotalRefundOriginPrice(String totalRefundOriginPrice) {
        this.totalRefundOriginPrice = totalRefundOriginPrice;
    }


}
