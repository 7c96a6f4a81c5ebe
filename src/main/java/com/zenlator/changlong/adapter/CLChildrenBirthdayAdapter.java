/*
 * Lists children's birthdays one per row. Row n, counted from 1, is labelled as child n's birthday
 * and shows the stored value. The bottom view appears on every row except the last.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongMemberInformationEntity;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

/**
 * 儿童生日
 */

public class CLChildrenBirthdayAdapter extends BaseQuickAdapter<ChimelongMemberInformationEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChimelongMemberInformationEntity item) {

        // The label counts from 1, so layout position 0 reads 子女1生日.
        helper.setText(ViewIds.child_name_lab,"子女"+ (helper.getLayoutPosition()+1) +"生日");
        helper.setText(ViewIds.child_birthday_edit,item.getValue());

        // setGone with false hides bottom_view; with three rows, only rows 0 and 1 show it.
        if(helper.getAdapterPosition() == getItemCount() -1 ) {
            helper.setGone(ViewIds.bottom_view,false);
        }else{
            helper.setGone(ViewIds.bottom_view,true);
        }

    }

    public CLChildrenBirthdayAdapter(List<ChimelongMemberInformationEntity> data) {
        super(ResourceLayouts.item_children_birthday, data);
    }
}
