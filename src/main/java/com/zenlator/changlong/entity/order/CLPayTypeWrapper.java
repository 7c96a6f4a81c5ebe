/*
 * Turns an array of pay types into a CLPayWayWapper with one ChimelongPayWayEntity per option,
 * kept in array order. It also adds a fixed payment tip, a short and a long HTML header notice,
 * and amount and point values that the caller passes in. Nothing is filtered or reordered.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.CLPayWayWapper;
import com.zenlator.changlong.entity.ChimelongPayWayEntity;

import java.util.ArrayList;
import java.util.List;

public class CLPayTypeWrapper{

    /**
     * The conversion reads .length directly, so it must be set first. A null array throws
     * NullPointerException; an empty one gives an empty pay_way list.
     */
    CLPayTypeEntity [] clPayTypeEntities;

    /**
     * fillPayMoney is written to both pay_money and cdp_price. integer is passed through unchanged
     * as cdp_point.
     */
    public CLPayWayWapper toCLPayWayWapper(String fillPayMoney, String integer) {


        CLPayWayWapper clPayWayWapper = new CLPayWayWapper();
        List<ChimelongPayWayEntity> payWay = new ArrayList<>();

        for (int i = 0; i < clPayTypeEntities.length; i++) {
            CLPayTypeEntity clPayTypeEntity = clPayTypeEntities[i];
            ChimelongPayWayEntity chimelongPayWayEntity = new ChimelongPayWayEntity();
            chimelongPayWayEntity.setPay_way(clPayTypeEntity.getPayType());
            chimelongPayWayEntity.setDescription(clPayTypeEntity.getDescription());
            chimelongPayWayEntity.setDesc_text(clPayTypeEntity.getDescription());
            chimelongPayWayEntity.setName(clPayTypeEntity.getPayTypeName());
            chimelongPayWayEntity.setDesc_color(clPayTypeEntity.getDescriptionColor());
            chimelongPayWayEntity.setWap_pic(clPayTypeEntity.getPayIconUrl());
            // Integer.valueOf throws NumberFormatException on a null or non-numeric seleted, so
            // one bad option fails the whole conversion rather than being skipped.
            chimelongPayWayEntity.setIs_select(Integer.valueOf(clPayTypeEntity.getSeleted()));
            chimelongPayWayEntity.setPayAggregation(clPayTypeEntity.getPayAggregation());
            payWay.add(chimelongPayWayEntity);
        }

        clPayWayWapper.setPay_way(payWay);
        // The tip states a 30-minute unpaid cancellation, matching the pay window checked in
        // CLOrderListWrapper; keep the two in step.
        clPayWayWapper.setPay_tips("下单后30分钟内未支付成功，订单将被取消，请尽快完成支付");
        // The short title is raw HTML with inline font colours, and the long title is a styled
        // paragraph, so the client must render them as HTML.
        clPayWayWapper.setTop_short_title("" +
                "<font color=\"#F15B47\">示例南方度假区、示例海滨度假区防疫提醒</font> " +
                "<font color=\"#3498db\">查看></font>");
        clPayWayWapper.setTop_long_title("<p><span style=\"font-family:宋体\">" +
                "尊敬的客户，示例景区目前正常营业，我们对安全防控非常重视，场馆、设施每天均有安排卫生消毒、且入园前有预约、测温、亮码（健康码及14天内行程绿码）、安全预检、要求佩戴口罩、身份证入园等措施，以确保各位有舒适的游玩体验。示例景区欢迎大家的到来。" +
                "</span></p>");
        clPayWayWapper.setPay_money(fillPayMoney);
        clPayWayWapper.setCdp_price(fillPayMoney);
        clPayWayWapper.setCdp_point(integer);

        return clPayWayWapper;
    }

    public CLPayTypeEntity[] getClPayTypeEntities() {
        return clPayTypeEntities;
    }

    public void setClPayTypeEntities(CLPayTypeEntity[] clPayTypeEntities) {
        this.clPayTypeEntities = clPayTypeEntities;
    }

}
