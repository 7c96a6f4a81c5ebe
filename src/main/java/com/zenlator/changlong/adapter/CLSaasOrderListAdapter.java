/*
 * Binds order entities to order-list rows. For each row it fills in the order numbers and the
 * date, then splits the one or two "title:value" package names into a label and a value. It looks
 * up the channel text and the status text in shared tables, and sets the product name, the count
 * and the price. A package row that is empty or can't be split is hidden instead of failing the
 * bind.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.order.CLSaasOrderEntity;
import com.zenlator.changlong.utils.LookupTables;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 订单列表
 */
public class CLSaasOrderListAdapter extends BaseQuickAdapter<CLSaasOrderEntity, BaseViewHolder> {

    public CLSaasOrderListAdapter(List<CLSaasOrderEntity> data) {
        super(ResourceLayouts.item_saas_order_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CLSaasOrderEntity item) {

        helper.setText(ViewIds.ota_order_number,item.getOtaOrderId());
        helper.setText(ViewIds.order_number,item.getOrderId());
        // A blank order time is written as an empty string so a reused row does not keep the
        // previous date.
        if (StringUtils.isNotBlank(item.getOrderTime())){
            helper.setText(ViewIds.order_date,item.getOrderTime());
        }else {
            helper.setText(ViewIds.order_date,"");
        }

        // setGone(id, false) hides the view and true shows it. The first package row is therefore
        // hidden when the name is blank.
        if (!StringUtils.isNotBlank(item.getFirstCircusName())){
            helper.setGone(ViewIds.rltFirstCircus,false);
        }else {
            helper.setGone(ViewIds.rltFirstCircus,true);
            try {
                // The name is split at its first ASCII colon. For "A:B" the label becomes "A："
                // with a full-width colon and the value becomes "B". With no colon, indexOf gives
                // -1, substring(0, -1) throws, and the catch hides the row.
                int index = item.getFirstCircusName().indexOf(":");
                String title = item.getFirstCircusName().substring(0, index);
                helper.setText(ViewIds.order_first_circus_lab,title+"：");

                String package_name = item.getFirstCircusName().substring(index+1);
                helper.setText(ViewIds.order_first_circus,package_name);
            }catch (Exception e){
                e.printStackTrace();
                helper.setGone(ViewIds.rltFirstCircus,false);
            }

        }
        // The second package row is shown only when the flag is set. A null or colon-less name
        // then throws inside the try and hides the row again.
        if (item.isHaveSecondCircus()){
            helper.setGone(ViewIds.rltSecondCircus,true);
            try {

                int index2 = item.getSecondCircusName().indexOf(":");
                String title2 = item.getSecondCircusName().substring(0,index2);
                helper.setText(ViewIds.order_second_circus_lab,title2+"：");
                String package_name2 = item.getSecondCircusName().substring(index2+1);
                helper.setText(ViewIds.order_second_circus,package_name2);

            }catch (Exception e){
                e.printStackTrace();
                helper.setGone(ViewIds.rltSecondCircus,false);
            }
        }else {
            helper.setGone(ViewIds.rltSecondCircus,false);
        }

        // The channel code is mapped through a shared lookup table. Whatever the lookup returns is
        // set as the channel text.
        String channel =  LookupTables.channels.get(item.getOrderChannel());

        helper.setText(ViewIds.order_channel,channel);

        // The status text is applied only when the table has an entry. The unpaid text "未支付" gets
        // the highlight colour and every other status gets the grey one.
        String statuValue = LookupTables.orderStatuses.get(item.getOrderStatus());
        if (statuValue!=null){
            if (statuValue.equals("未支付")){
                helper.setTextColor(ViewIds.order_status,mContext.getResources().getColor(ColorRes.color_E83F07));
            }else {
                helper.setTextColor(ViewIds.order_status,mContext.getResources().getColor(ColorRes.color_767676));
            }
            helper.setText(ViewIds.order_status,statuValue);
        }

        helper.setText(ViewIds.single_name,item.getProductName());

        // Count reads as "共N个", so a product count of 3 shows as "共3个".
        helper.setText(ViewIds.count_text,"共"+item.getProductNum()+"个");
        helper.setText(ViewIds.total_value,item.getActualPrice());

    }


}
