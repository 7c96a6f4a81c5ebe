/*
 * Shows push messages as list rows with a title, content, date and an optional link label. getView
 * inflates a row and caches its four text views in a holder stored in the view tag, or takes that
 * holder back from a recycled row. It then fills the texts from the entity at that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongPushMsgEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;

public class PushMsgAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list, held by reference; its elements must be ChimelongPushMsgEntity or
     * the casts in getItem and getView throw.
     */
    public ArrayList items;

    public PushMsgAdapter(Context context, ArrayList items) {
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
    public ChimelongPushMsgEntity getItem(int position) {
        return (ChimelongPushMsgEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is built on every call, but for a recycled row it is replaced by the one from
        // the tag, so only a freshly inflated row keeps this instance.
        PushMsgHolder holder = new PushMsgHolder();

        ChimelongPushMsgEntity ctn = (ChimelongPushMsgEntity) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_push_msg, null, false);
            holder.clickText = (TextView) convertView.findViewById(ViewIds.push_click);
            holder.contentText = (TextView) convertView.findViewById(ViewIds.push_content);
            holder.dateText = (TextView) convertView.findViewById(ViewIds.push_date);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.push_title);
            convertView.setTag(holder);
        } else {
            holder = (PushMsgHolder) convertView.getTag();
        }

        String linkName = ctn.getLink_name();
        // The link label appears only when link_name is non-blank; the hide branch is needed
        // because a recycled row may still show an earlier message's label.
        if(StringUtils.isNotBlank( linkName)){
            holder.clickText.setText(linkName);
            holder.clickText.setVisibility(View.VISIBLE);
        }else{
            holder.clickText.setVisibility(View.GONE);
        }

        holder.contentText.setText(ctn.getPush_content());
        holder.dateText.setText(ctn.getPush_date());
        holder.titleText.setText(ctn.getPush_title());
        return convertView;
    }


    class PushMsgHolder {
        public TextView clickText;
        public TextView contentText;
        public TextView dateText;
        public TextView titleText;
    }

}
