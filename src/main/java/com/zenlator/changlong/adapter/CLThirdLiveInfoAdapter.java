/*
 * Binds person info entities to rows of up to three text lines. Each line is hidden when its field
 * is blank. The serial number is rendered as HTML. The divider is hidden on the last row, and the
 * top padding is dropped when the first two lines are both empty.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLPersonInfoEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLThirdLiveInfoAdapter extends BaseQuickAdapter<CLPersonInfoEntity, BaseViewHolder> {




    public CLThirdLiveInfoAdapter() {
        super(ResourceLayouts.item_third_live_info_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CLPersonInfoEntity item) {

        // The fields are read directly, with no getters. The serial number goes through fromHtml
        // so its markup is rendered.
        helper.setText(ViewIds.third_live_info_text,item.third_live_info);
        helper.setText(ViewIds.third_live_card_info_text, item.third_live_card_info);
        helper.setText(ViewIds.third_serial_no_text, StringUtils.fromHtml(item.third_serial_no));

        boolean haveData1 = StringUtils.isNotBlank(item.third_live_info);
        // Each line is hidden when its field is blank, so empty values take no vertical space.
        helper.setGone(ViewIds.third_live_info_text,haveData1);

        boolean haveData2 = StringUtils.isNotBlank(item.third_live_card_info);
        helper.setGone(ViewIds.third_live_card_info_text,haveData2);

        boolean haveData3 = StringUtils.isNotBlank(item.third_serial_no);
        helper.setGone(ViewIds.third_serial_no_text,haveData3);

        //判断是否是最后一个Item
        if (helper.getAdapterPosition() == getItemCount()-1){
            helper.setGone(ViewIds.bottom_line, false);
        }else {
            helper.setGone(ViewIds.bottom_line, true);
        }

        // With no text in the first two lines, top padding is 0 so a row showing only a serial
        // number has no empty gap. Otherwise the top padding is dp_20. The side padding is dp_20
        // in both cases and the bottom is 0.
        if (!haveData1 && !haveData2 ){
            helper.getView(ViewIds.lly_compat).setPadding(mContext.getResources().getDimensionPixelSize(Dimens.dp_20),0,
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_20),0);
        }else {
            helper.getView(ViewIds.lly_compat).setPadding(mContext.getResources().getDimensionPixelSize(Dimens.dp_20),mContext.getResources().getDimensionPixelSize(Dimens.dp_20),
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_20),0);
        }
    }
}
