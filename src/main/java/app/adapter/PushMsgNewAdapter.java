/*
 * Binds a list of newer-style message entities to rows showing the title, content and push time.
 * It uses a holder kept in each row's tag so recycled rows skip the view lookups.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPushMsgNewEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PushMsgNewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Elements are cast to ChimelongPushMsgNewEntity in getItem and getView, so any other type
     * throws when its row is read.
     */
    public List items;

    public PushMsgNewAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongPushMsgNewEntity getItem(int position) {
        return (ChimelongPushMsgNewEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position returns id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushMsgNewHolder holder = null;
        ChimelongPushMsgNewEntity ctn = (ChimelongPushMsgNewEntity) items.get(position);
        // Only a freshly inflated row creates and tags a holder; a recycled row's tag must already
        // hold a PushMsgNewHolder from this adapter for the cast below to succeed.
        if (convertView == null) {
            holder = new PushMsgNewHolder();
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_my_msg_new, null, false);
            holder.clickText = (TextView) convertView.findViewById(ViewIds.push_click);
            holder.contentText = (TextView) convertView.findViewById(ViewIds.push_content);
            holder.dateText = (TextView) convertView.findViewById(ViewIds.push_date);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.push_title);
            convertView.setTag(holder);
        } else {
            holder = (PushMsgNewHolder) convertView.getTag();
        }

        holder.contentText.setText(ctn.getMessageContent());
        holder.dateText.setText(ctn.getPushTime());
        holder.titleText.setText(ctn.getMessageTitle());
        return convertView;
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; its private
     * fields are still reachable from the enclosing adapter's getView.
     */
    class PushMsgNewHolder {
        public TextView clickText;
        private TextView contentText;
        private TextView dateText;
        private TextView titleText;
    }

}
