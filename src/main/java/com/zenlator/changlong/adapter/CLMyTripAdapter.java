/*
 * Renders each order group as a title above a nested vertical list of that group's trips. Each
 * row's inner RecyclerView is handed its own CLMyTripListAdapter.
 */
package com.zenlator.changlong.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ClListOrderInfoEntity;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLMyTripAdapter extends BaseQuickAdapter<ClListOrderInfoEntity, BaseViewHolder> {

    public CLMyTripAdapter(List<ClListOrderInfoEntity> data) {
        super(ResourceLayouts.item_my_trip_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClListOrderInfoEntity orderInfoEntity) {
        baseViewHolder.setText(ViewIds.title_text, orderInfoEntity.getTitle());

        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the trips of the group it showed before.
        CLMyTripListAdapter tripListAdapter = new CLMyTripListAdapter(orderInfoEntity.getList());
        RecyclerView recyclerView = baseViewHolder.getView(ViewIds.trip_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(tripListAdapter);
    }
}
