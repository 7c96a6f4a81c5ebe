/*
 * Lists per-date prices from a caller-supplied list of ChimelongOrderPriceEntity in a dialog with
 * a close icon. onCreate sets the layout, builds a PriceAdapter over the list, wires the close
 * icon and only then obtains the LayoutInflater. The adapter's getView reads that inflater, so
 * rows can only be built once onCreate has finished. An optional subtitle is written into every
 * row's label.
 */
package com.zenlator.changlong.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongOrderPriceEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class OrderPriceDialog extends Dialog implements View.OnClickListener {
    /**
     * Raw list. Each element is cast to ChimelongOrderPriceEntity when its row is drawn, so any
     * other element type fails with ClassCastException at that point.
     */
    private List prices;
    private Context context;
    private PriceAdapter adapter;

    private LayoutInflater inflater;
    private String subtitle;

    public OrderPriceDialog(Context context, int theme, List price, String s) {
        super(context, theme);
        this.context = context;
        prices = price;
        subtitle = s;
    }

    //ImageViews
    private ImageView closeButton;
    //Other Views
    private ListView listView;

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        adapter = new PriceAdapter(prices);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.order_price_dialog);
        initViews();
        bindListeners();

        // Assigned after the adapter is attached. PriceAdapter.getView uses this field, so it
        // relies on the list requesting rows only after onCreate returns.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    class PriceAdapter extends BaseAdapter {
        private List prices;

        public PriceAdapter(List price) {
            prices = price;
        }

        @Override
        public int getCount() {
            return prices.size();
        }

        @Override
        public ChimelongOrderPriceEntity getItem(int index) {
            return (ChimelongOrderPriceEntity) prices.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Every row reports id 0, so row ids cannot tell entries apart.
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            // A fresh holder is created on each call. It is filled only for newly inflated rows
            // and is replaced by the tagged holder for recycled ones.
            ViewHolder holder = new ViewHolder();
            ChimelongOrderPriceEntity type = (ChimelongOrderPriceEntity) prices
                    .get(index);
            // Only a new row is inflated and searched for its TextViews. A recycled row already
            // carries its holder in its tag.
            if (view == null) {
                view = inflater.inflate(ResourceLayouts.order_price_dialog_item, null, false);
                holder.dateText = (TextView) view.findViewById(ViewIds.price_date_text);
                holder.priceText = (TextView) view.findViewById(ViewIds.price_text);
                holder.labelText = (TextView) view.findViewById(ViewIds.select_lab);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.dateText.setText(type.getDate());
            holder.priceText.setText(type.getPrice());
            // The subtitle is fixed for the dialog's lifetime, so when it is blank the label
            // simply keeps the layout's own text.
            if (StringUtils.isNotBlank(subtitle)) {
                holder.labelText.setText(subtitle);
            }
            return view;
        }

        /**
         * Caches a row's three TextViews so the findViewById lookups happen once per inflated row,
         * not on every bind.
         */
        public class ViewHolder {
            public TextView dateText;
            public TextView priceText;
            public TextView labelText;
        }
    }

}
