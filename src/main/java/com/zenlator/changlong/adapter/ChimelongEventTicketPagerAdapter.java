/*
 * Pages through the tickets of one event, with one page for each TicketMsg in the entity. Every
 * page repeats the shared event fields: title, screening, address and price name. Each page also
 * shows its own QR image, password, seat and validity stamp. instantiateItem inflates a fresh page
 * on each call, adds it to the ViewPager and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.entity.ChimelongTicketEntity;
import com.zenlator.changlong.entity.ChimelongTicketEntity.TicketMsg;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongEventTicketPagerAdapter extends PagerAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference, and getCount reads its ticket list on each call.
     */
    private ChimelongTicketEntity ticketEntity;

    public ChimelongEventTicketPagerAdapter(Context context, ChimelongTicketEntity ticketEntity) {
        this.context = context;
        this.ticketEntity = ticketEntity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A missing entity or ticket list yields zero pages, so instantiateItem is never asked for
        // one.
        if (ticketEntity == null) {
            return 0;
        }
        List<TicketMsg> ticket_msgs = ticketEntity.getTicket_msg();

        if (ticket_msgs == null) {
            return 0;
        }
        return ticket_msgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object); //删除页卡
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) { //这个方法用来实例化页卡
        // view是被实例化的对象
        TicketMsg ticketMsg = ticketEntity.getTicket_msg().get(position);
        // Inflated without a parent, so the page is attached only by the addView below.
        View parentView = inflater.inflate(ResourceLayouts.chimelong_e_ticket_viewpage_item, null, false);
        TextView ticket_name = (TextView) parentView.findViewById(ViewIds.ticket_name);
        ImageView ticket_img = (ImageView) parentView.findViewById(ViewIds.ticket_img);
        TextView ticket_id = (TextView) parentView.findViewById(ViewIds.ticket_id);
        TextView ticket_date_screenings_name = (TextView) parentView.findViewById(ViewIds.ticket_date_screenings_name);
        TextView ticket_address = (TextView) parentView.findViewById(ViewIds.ticket_address);
        TextView ticket_price_name = (TextView) parentView.findViewById(ViewIds.ticket_price_name);
        TextView ticket_count = (TextView) parentView.findViewById(ViewIds.ticket_count);
        TextView ticket_seat_name = (TextView) parentView.findViewById(ViewIds.ticket_seat_name);
        ImageView invalid_ticket_img = (ImageView) parentView.findViewById(ViewIds.invalid_ticket_img);

        ticket_name.setText(ticketEntity.getTitle());
        // The image comes from this ticket's qrcode value, while the title above comes from the
        // shared entity.
        ImageLoaderUtils.getInstance().displayImage(ticketMsg.getQrcode(), ticket_img);
        ticket_id.setText("票ID：" + ticketMsg.getT_password());
        ticket_date_screenings_name.setText(ticketEntity.getScreenings_name());
        ticket_address.setText(ticketEntity.getAddress());
        ticket_price_name.setText(ticketEntity.getPrice_name());
        ticket_seat_name.setText(ticketMsg.getSeat_name());
        // Shows a one-based counter over the list size, for example position 1 of 3 tickets reads
        // "2/3".
        ticket_count.setText((position + 1) + "/" + ticketEntity.getTicket_msg().size());


        // Only the state "1" hides the invalid stamp. Any other value, including null, shows it
        // because "1".equals tolerates null.
        if ("1".equals(ticketMsg.getT_state())) {
            invalid_ticket_img.setVisibility(View.GONE);
        } else {
            invalid_ticket_img.setVisibility(View.VISIBLE);
        }


        ((ViewPager) container).addView(parentView, 0);//添加页卡
        // Returning the added view keeps it in step with isViewFromObject and destroyItem.
        return parentView;
    }
}
