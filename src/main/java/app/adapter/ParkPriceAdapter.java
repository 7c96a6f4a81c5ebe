/*
 * Lists park ticket price options, each with a name, explanation, current price, struck-through
 * original price and a quantity stepper. The quantity is stored on the entity, so it survives row
 * recycling and can be read back by the list's owner. Each plus or minus tap updates the entity,
 * refreshes the row's number, then calls the CountChangeListener so totals can be recomputed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.listener.CountChangeListener;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.entity.ChimelongParkDaysWapper;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class ParkPriceAdapter extends BaseAdapter {

    private Context context;

    /**
     * Elements must be ChimelongParkDaysWapper.ParkPriceEntity, since getItem and getView cast
     * them.
     */
    public List items; // <ChimelongParkDaysWapper.ParkPriceEntity>

    private LayoutInflater inflater;

    /**
     * Optional; taps still update the entities when none is set.
     */
    private CountChangeListener countListener;

    public ParkPriceAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongParkDaysWapper.ParkPriceEntity getItem(int position) {
        return (ChimelongParkDaysWapper.ParkPriceEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceHolder holder = null;
        ChimelongParkDaysWapper.ParkPriceEntity entity = (ChimelongParkDaysWapper.ParkPriceEntity) items.get(position);
        if (convertView == null) {
            holder = new PriceHolder();
            convertView = inflater.inflate(ResourceLayouts.item_park_price_layout, null, false);

            holder.nameText = (TextView) convertView.findViewById(ViewIds.price_name);
            holder.explainText = (TextView) convertView.findViewById(ViewIds.price_detail);
            holder.priceText = (TextView) convertView.findViewById(ViewIds.price_text);
            holder.originalPriceText = (TextView) convertView.findViewById(ViewIds.original_price);
            // Set once at creation because the flag stays on the paint of a recycled view.
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.plusButton = (Button) convertView.findViewById(ViewIds.scenic_jia);
            holder.minusButton = (Button) convertView.findViewById(ViewIds.scenic_jian);
            holder.numberText = (TextView) convertView.findViewById(ViewIds.scenic_num);
            convertView.setTag(holder);
        } else {
            holder = (PriceHolder) convertView.getTag();
        }
        holder.nameText.setText(entity.getName());
        holder.explainText.setText(entity.getExplain());
        // Blank prices clear the old text, so a recycled row shows no stale price.
        if (StringUtils.isNotBlank(entity.getPrice())) {
            // Prices are held as strings and prefixed with the yuan sign, so 88 shows as ¥88.
            holder.priceText.setText("¥" + entity.getPrice());
        } else {
            holder.priceText.setText("");
        }

        if (StringUtils.isNotBlank(entity.getOriginal_price())) {
            holder.originalPriceText.setText("¥" + entity.getOriginal_price());
        }

        // Appending an empty string turns the int into text; setText(int) would treat the number
        // as a resource id.
        holder.numberText.setText(entity.getNumber() + "");

        // The anonymous listeners need an effectively final reference, and holder is assigned on
        // two paths.
        final PriceHolder alias = holder;
        // Listeners are replaced on each bind so they act on this position's entity rather than
        // the one the recycled row held before.
        holder.plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int num = entity.getNumber();
                num++;
                entity.setNumber(num);
                alias.numberText.setText(num + "");

                if (countListener != null) {
                    countListener.onCountChanged();
                }
            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int num = entity.getNumber();
                // Counts never go below zero: from 1 a tap gives 0, and a further tap changes
                // nothing and fires no callback.
                if (num > 0) {
                    num--;
                    entity.setNumber(num);
                    alias.numberText.setText(num + "");

                    if (countListener != null) {
                        countListener.onCountChanged();
                    }
                }
            }
        });


        return convertView;
    }

    class PriceHolder {
        public TextView nameText;
        public TextView explainText;
        private TextView priceText;
        private TextView originalPriceText;
        private Button plusButton;
        private Button minusButton;
        private TextView numberText;
    }

    public void setCountListener(CountChangeListener countListener) {
        this.countListener = countListener;
    }


}
