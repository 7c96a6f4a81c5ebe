/*
 * Lists the seats of an event order, one recycled row per seat, showing its area and seat name
 * together with a price string shared by all rows. The caller hands the price in already
 * formatted, and it is shown after a currency sign.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.NewOrderEventEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

@SuppressWarnings({ "unchecked", "WeakerAccess" })
public class SeatAdapter extends BaseAdapter {
    private Context context;
    public List seats;
    // One value for every row; NewOrderDetailAdapter passes the total divided by the quantity.
    private String price;

    private LayoutInflater inflater;

    public SeatAdapter(Context context, List seats, String price) {
        this.context = context;
        this.seats = seats;
        this.price = price;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return seats.size();
    }

    @Override
    public NewOrderEventEntity.AeatsAttr getItem(int position) {
        return (NewOrderEventEntity.AeatsAttr) seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeatViewHolder holder;
        // Every element must be a NewOrderEventEntity.AeatsAttr or the cast fails.
        NewOrderEventEntity.AeatsAttr entity = (NewOrderEventEntity.AeatsAttr) seats
                .get(position);

        if (convertView == null) {
            holder = new SeatViewHolder();
            // Only newly inflated rows fill the holder; recycled rows take it back from the tag.
            convertView = inflater.inflate(ResourceLayouts.new_order_event_seat_item, null, false);
            convertView.setTag(holder);

            holder.seatName = (TextView) convertView.findViewById(ViewIds.seat_name);
            holder.itemsName = (TextView) convertView.findViewById(ViewIds.items_name);
            holder.priceName = (TextView) convertView.findViewById(ViewIds.price_name);

        } else {
            holder = (SeatViewHolder) convertView.getTag();
        }

        // Area and seat are joined with a fixed character, e.g. area "A" and seat "12" give
        // "A区12".
        holder.seatName.setText(entity.getArea_name() + "区" + entity.getSeat_name());
        holder.priceName.setText("¥" + price);

        return convertView;
    }

    class SeatViewHolder {
        public TextView seatName, itemsName, priceName;
    }
}
