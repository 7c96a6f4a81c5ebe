/*
 * Lists country dialing codes in the cl_login_country_code_item layout, each shown as the entity's
 * country code with a plus sign in front.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongCountryEntity;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLLoginCountryCodeAdapter extends BaseQuickAdapter<ChimelongCountryEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChimelongCountryEntity chimelongCountryEntity) {
        // String concatenation, so a code of 86 shows as "+86" and a null code shows as "+null".
        baseViewHolder.setText(ViewIds.country_code_num, "+" + chimelongCountryEntity.getCountry_code());
    }

    public CLLoginCountryCodeAdapter(List<ChimelongCountryEntity> data) {
        super(ResourceLayouts.cl_login_country_code_item, data);
    }
}
