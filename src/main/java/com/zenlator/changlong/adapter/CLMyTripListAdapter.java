/*
 * Binds each trip to a row showing the company, product and date, plus two buttons whose labels
 * come from the entity. Tapping a button passes that entity's first or second link to
 * LinkRouter.openLink with the adapter's context, and LinkRouter decides how the link is opened.
 */
package com.zenlator.changlong.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLTripEntity;
import com.zenlator.changlong.utils.LinkRouter;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLMyTripListAdapter extends BaseQuickAdapter<CLTripEntity, BaseViewHolder> {

    public CLMyTripListAdapter(List<CLTripEntity> data) {
        super(ResourceLayouts.item_my_trip_list_view, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CLTripEntity clTripEntity) {
        baseViewHolder.setText(ViewIds.company_name_text, clTripEntity.getCompany_name());
        baseViewHolder.setText(ViewIds.product_name_text, clTripEntity.getProduct_name());
        baseViewHolder.setText(ViewIds.date_text, clTripEntity.getDate());

        // The button labels and their links come in pairs from the same entity: the first title
        // goes with the first link and the second title with the second.
        baseViewHolder.setText(ViewIds.one_title_btn, clTripEntity.getOne_title());
        baseViewHolder.setText(ViewIds.two_title_btn, clTripEntity.getTwo_title());
        AppCompatButton one_title_btn = baseViewHolder.getView(ViewIds.one_title_btn);
        AppCompatButton two_title_btn = baseViewHolder.getView(ViewIds.two_title_btn);
        // Listeners are set again on every bind, so a recycled button opens the link of the entity
        // now shown rather than the one it was first bound to.
        one_title_btn.setOnClickListener(view -> {
            onOneLinkClick(clTripEntity, view);
        });
        two_title_btn.setOnClickListener(view -> {
            onTwoLinkClick(clTripEntity, view);
        });
    }

    private void onOneLinkClick(CLTripEntity clTripEntity, View view){
        LinkRouter.openLink(mContext, clTripEntity.getOne_link());
    }

    private void onTwoLinkClick(CLTripEntity clTripEntity, View view){
        LinkRouter.openLink(mContext, clTripEntity.getTwo_link());
    }
}
