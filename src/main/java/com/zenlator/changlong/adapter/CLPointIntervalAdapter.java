/*
 * Shows one selectable points-range chip per entry, highlighted from the entity's own select flag.
 * A click on a chip passes the clicked entity to the RxJava Consumer given at construction. The
 * adapter never changes the select flags itself, so the highlight moves only when the caller
 * updates the entities and rebinds the list.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLPointsHotProductClassificationEntity;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public class CLPointIntervalAdapter extends BaseQuickAdapter<CLPointsHotProductClassificationEntity, BaseViewHolder> {

    private Consumer listener;

    public CLPointIntervalAdapter(List<CLPointsHotProductClassificationEntity> baseEntityList, Consumer consumer) {
        super(ResourceLayouts.cl_point_interval_item, baseEntityList);
        this.listener = consumer;
    }

    @Override
    protected void convert(BaseViewHolder helper, CLPointsHotProductClassificationEntity item) {
        TextView tv_point_interval = helper.getView(ViewIds.point_interval);
        tv_point_interval.setText(item.getTitle());
        tv_point_interval.setSelected(item.isSelect());
        tv_point_interval.setOnClickListener(v -> dispatchItemClick(item, v));
    }

    private void dispatchItemClick(CLPointsHotProductClassificationEntity item, View v) {
        if(this.listener != null) {
            try {
                this.listener.accept(item);
            } catch (Throwable e) {
                // Consumer.accept is declared to throw Throwable, so any failure is rethrown
                // unchecked from the click handler. With no listener, the click does nothing.
                throw new RuntimeException(e);
            }
        }
    }
}
