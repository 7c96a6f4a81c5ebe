/*
 * Binds order confirmation line items into list rows, using the view-holder pattern so recycled
 * rows skip the inflate and the lookups. Each row shows the price name, number text and travel
 * date text, all passed through fromHtml, plus the item's sub-price behind a yuan sign. The item
 * list is a public field read directly by getCount and getView, so a caller that replaces or
 * changes it must call notifyDataSetChanged for the list to follow.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.OrderConfirmationEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 订单确认页adapter
 */
public class OrderConfirmationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    public List items;

    public OrderConfirmationAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OrderConfirmationEntity getItem(int position) {
        return (OrderConfirmationEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        OrderConfirmationEntity entity = (OrderConfirmationEntity) items.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A fresh row is inflated without a parent, and its five text views are cached in the
            // holder, which is stored as the view's tag.
            convertView = inflater.inflate(ResourceLayouts.parkdays_confirmation_order_item,
                    null, false);
            viewHolder.cartNameText = (TextView) convertView.findViewById(ViewIds.cart_name);
            viewHolder.priceText = (TextView) convertView.findViewById(ViewIds.scenic_price);
            viewHolder.scenicNameText = (TextView) convertView.findViewById(ViewIds.scenic_name);
            viewHolder.numberText = (TextView) convertView.findViewById(ViewIds.scenic_number);
            viewHolder.dateText = (TextView) convertView.findViewById(ViewIds.scenic_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.cartNameText.setText(StringUtils.fromHtml(entity.getPrice_name()));
        // The sub-price is concatenated as given, with no number formatting, so 99.5 appears as
        // ¥99.5.
        viewHolder.priceText.setText("¥" + entity.getSub_price());
        viewHolder.numberText.setText(StringUtils.fromHtml(entity.getNumber_text()));
        viewHolder.dateText.setText(StringUtils.fromHtml(entity.getTravel_date_text()));
        return convertView;
    }

    class ViewHolder {
        private TextView cartNameText;
        private TextView priceText;
        private TextView scenicNameText;
        private TextView numberText;
        private TextView dateText;
    }
}
