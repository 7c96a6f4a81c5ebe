/*
 * Lists the sizes of a goods item, each row showing the size name above a nested grid of attribute
 * values. Every bind creates a new SizeAttrAdapter for that row's attributes and an
 * AttrClickListener tied to it. A tap in a nested grid marks only the tapped attribute active
 * within that size. It then redraws that grid and calls the outer SizeChangeListener. The current
 * choice lives in the attributes' active flags, not in the views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.entity.ChimelongGoodsEntity;

import app.listener.SizeChangeListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 尺码信息 Adapter
 */
public class SizeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    /**
     * Raw list of size infos, also returned by getSizes. Elements are cast to the size info type
     * on access.
     */
    private List sizes;

    /**
     * Called directly after every attribute tap, so it has to be set before the nested grids are
     * tapped.
     */
    private SizeChangeListener listener;

    public SizeAdapter(Context context, List sizes) {
        this.context = context;
        this.sizes = sizes;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return sizes.size();
    }

    @Override
    public ChimelongGoodsEntity.GoodsSizeInfo getItem(int position) {
        return (ChimelongGoodsEntity.GoodsSizeInfo) sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SizeViewHolder holder;
        ChimelongGoodsEntity.GoodsSizeInfo sizeInfo = (ChimelongGoodsEntity.GoodsSizeInfo) sizes.get(position);
        if (null == convertView) {
            holder = new SizeViewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_goods_size_details, null, false);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.goods_size_name);
            holder.attrGrid = (ChimelongGridView) convertView.findViewById(ViewIds.goods_size_grid);
            convertView.setTag(holder);
        } else {
            holder = (SizeViewHolder) convertView.getTag();
        }

        holder.nameText.setText(sizeInfo.getSize_name());

        List<ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs> attrs = sizeInfo.getAttrs();

        // A new attribute adapter and click listener are made on every bind. A recycled row
        // therefore never keeps the grid contents or handler of an earlier size, and the selection
        // survives through the active flags.
        SizeAttrAdapter attrAdapter = new SizeAttrAdapter(context, attrs);
        holder.attrGrid.setAdapter(attrAdapter);
        holder.attrGrid.setOnItemClickListener(new AttrClickListener(attrAdapter));

        return convertView;
    }

    public List getSizes() {
        return sizes;
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    class SizeViewHolder {
        public TextView nameText;
        public ChimelongGridView attrGrid;
    }

    /**
     * Draws one size's attribute values, giving active attributes the selected background and the
     * others the bordered one. AttrClickListener reads its attrs list directly.
     */
    public class SizeAttrAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List attrs;

        public SizeAttrAdapter(Context context, List attrs) {
            this.context = context;
            this.attrs = attrs;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return attrs.size();
        }

        @Override
        public ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs getItem(int position) {
            return (ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs) attrs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AttrViewHolder holder;
            if (null == convertView) {
                holder = new AttrViewHolder();
                convertView = inflater.inflate(ResourceLayouts.item_new, null);
                holder.valueText = (TextView) convertView.findViewById(ViewIds.textView1_item_new);
                convertView.setTag(holder);
            } else {
                holder = (AttrViewHolder) convertView.getTag();
            }

            ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs sizeAttr = (ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs) attrs.get(position);
            // Both states set a background, so a recycled cell never keeps a stale highlight.
            if (sizeAttr.isActive()) {
                holder.valueText.setBackgroundResource(DrawableIds.text_violet_solid_fafafa_select);
            } else {
                holder.valueText.setBackgroundResource(DrawableIds.textborder);
            }

            holder.valueText.setText(sizeAttr.getValue());

            return convertView;
        }


        class AttrViewHolder {
            TextView valueText;
        }
    }

    /**
     * Keeps a single active attribute per size. The tapped position becomes active and every other
     * one inactive, so tapping position 2 of four leaves only index 2 true.
     */
    private class AttrClickListener implements AdapterView.OnItemClickListener {

        private SizeAdapter.SizeAttrAdapter adapter;

        public AttrClickListener(SizeAdapter.SizeAttrAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            List<ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs> attrs = adapter.attrs;
            for (int i = 0; i < attrs.size(); i++) {
                ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs sizeAttr = attrs.get(i);
                if (i == position) {
                    sizeAttr.setActive(true);
                } else {
                    sizeAttr.setActive(false);
                }
            }

            // Redraws only this size's grid. Grids of other sizes have their own adapters and stay
            // as they are.
            adapter.notifyDataSetChanged();

            // 通知尺码信息已改变
            listener.onSizeChanged();
        }
    }
}
