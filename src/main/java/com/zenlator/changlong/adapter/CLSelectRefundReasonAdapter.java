/*
 * Lists refund reason options by showing each entity's type name in the refund-reason item layout.
 * The list given to the constructor is the adapter's data.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.PersonTypeEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLSelectRefundReasonAdapter extends BaseQuickAdapter<PersonTypeEntity, BaseViewHolder> {


    public CLSelectRefundReasonAdapter(List<PersonTypeEntity> data) {
        super(ResourceLayouts.item_select_refund_reason_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonTypeEntity item) {

        // Only the type name is bound. Any selection handling happens outside this adapter.
        helper.setText(ViewIds.type_name_text,item.getType_name());

    }


}
