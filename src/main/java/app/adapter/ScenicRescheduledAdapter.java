/*
 * Lists scenic bookings for rescheduling. Each row shows the travel date under a label chosen by
 * is_cate, a serial number, a border that reflects the item's select flag, and a nested list of
 * its tickets. The tickets are drawn by a new TicketAdapter, built from the item's ticket list
 * copied into BaseEntity form and handed to a ChimelongOrderConfirmationLinerLayout. Selection
 * lives on the entities: selectAll sets every flag, and the change shows once the list redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.ChimelongOrderConfirmationLinerLayout;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongScenicRescheduledEntity;
import com.zenlator.changlong.entity.NewOrderScenicEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ScenicRescheduledAdapter extends BaseAdapter {

    private Context context;
    public List<ChimelongScenicRescheduledEntity> items;

    public ScenicRescheduledAdapter(Context context, List<ChimelongScenicRescheduledEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ChimelongScenicRescheduledEntity getItem(int position) {
        return items.get(position);
    }

    class ScenicViewHolder {
        public LinearLayout listBox;
        public TextView dateText;
        public TextView dateLabel;
        public TextView serialText;
        public ChimelongOrderConfirmationLinerLayout ticketsLayout;
    }

    /**
     * Copies the tickets, in order, into a new list typed as BaseEntity; an empty ticket list
     * gives an empty result.
     */
    private List<BaseEntity> toBaseEntities (List<NewOrderScenicEntity> list) {
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            baseEntities.add(list.get(i));
        }
        return baseEntities;
    }

    /**
     * Only changes the entities and does not call notifyDataSetChanged, so callers must trigger
     * the redraw.
     */
    public void selectAll(boolean selected){
        for(ChimelongScenicRescheduledEntity item : items){
            item.setSelect(selected);
        }
    }

    class TicketAdapter extends ListBaseAdapter {

        public TicketAdapter(Context ctx, List<? extends BaseEntity> items_) {
            super(ctx, items_);
        }

        @Override
        public View createView(int position) {
            // A ticket row is inflated anew for each position. For example, scenic_name "A",
            // cate_name "B" and number 2 give the texts "A B" and "x 2".
            NewOrderScenicEntity item = (NewOrderScenicEntity) items.get(position);
            RelativeLayout ticket = (RelativeLayout) inflater.inflate(ResourceLayouts.item_chimelong_ticket_rescheduled, null);
            TextView ticketNameText = (TextView) ticket.findViewById(ViewIds.ticket_name);
            TextView ticketCountView = (TextView) ticket.findViewById(ViewIds.ticket_count);
            ticketNameText.setText(item.getScenic_name() + " " + item.getCate_name());
            ticketCountView.setText("x " + item.getNumber());

            return ticket;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScenicViewHolder scenicViewHolder = new ScenicViewHolder();
        ChimelongScenicRescheduledEntity item = items.get(position);

        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_scenic_rescheduled_list, null);
            scenicViewHolder.listBox = (LinearLayout) convertView.findViewById(ViewIds.list_box);
            scenicViewHolder.dateText = (TextView) convertView.findViewById(ViewIds.scenic_in_date);
            scenicViewHolder.serialText = (TextView) convertView.findViewById(ViewIds.scenic_code);
            scenicViewHolder.dateLabel = (TextView) convertView.findViewById(ViewIds.scenic_in_date_lab);
            scenicViewHolder.ticketsLayout = (ChimelongOrderConfirmationLinerLayout) convertView.findViewById(ViewIds.scenic_layout);

            convertView.setTag(scenicViewHolder);

        } else {
            scenicViewHolder = (ScenicViewHolder) convertView.getTag();
        }

        // The select flag chooses between the two border drawables on every bind.
        if(item.isSelect()){
            scenicViewHolder.listBox.setBackgroundResource(DrawableIds.list_box_broder_for_5f308e);
        }else{
            scenicViewHolder.listBox.setBackgroundResource(DrawableIds.list_box_broder);
        }

        // The label text depends only on is_cate, and both branches set it, so recycled rows
        // always get the right label.
        if (!item.isIs_cate()) {
            scenicViewHolder.dateLabel.setText("游玩日期：");
        } else {
            scenicViewHolder.dateLabel.setText("使用日期：");
        }

        scenicViewHolder.dateText.setText(item.getTravel_date());
        scenicViewHolder.serialText.setText(item.getSerial_no());
        // A new TicketAdapter is built on every bind from the current item's tickets.
        TicketAdapter ticketAdapter = new TicketAdapter(context, toBaseEntities(item.getTickets()));
        // Clearing first keeps a recycled row from showing ticket views left over from the item it
        // displayed before.
        scenicViewHolder.ticketsLayout.removeAllViews();
        scenicViewHolder.ticketsLayout.setAdapter(ticketAdapter);

        return convertView;
    }
}
