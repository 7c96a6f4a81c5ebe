/*
 * Lists pushed messages with title, content and push date. The title is greyed for messages whose
 * id appears in a read record kept in the app's shared preferences under "msg". The constructor
 * loads that record once; if it lacks today's date, the record is replaced by today's date alone
 * and saved, so earlier read marks are dropped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongMessageEntity;
import com.zenlator.changlong.utils.DateUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;

    public List items;

    /**
     * Read record; id 12 counts as read when the text *12, appears in it.
     */
    private String readIds;

    public MessageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        readIds = ChimelongApp.preferences.getString("msg", DateUtils.getTodayDate());
        if (!readIds.contains(DateUtils.getTodayDate())) {
            readIds = DateUtils.getTodayDate();
            // commit writes synchronously, so the reset record is saved before the constructor
            // returns.
            ChimelongApp.preferences.edit().putString("msg", readIds).commit();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChimelongMessageEntity getItem(int position) {
        return (ChimelongMessageEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageHolder holder;
        ChimelongMessageEntity entity = getItem(position);

        if (convertView == null) {
            holder = new MessageHolder();
            convertView = View.inflate(context, ResourceLayouts.item_map_msg, null);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.title);
            holder.contentText = (TextView) convertView.findViewById(ViewIds.content);
            holder.pushDateText = (TextView) convertView.findViewById(ViewIds.push_date);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        holder.titleText.setText(entity.getTitle());
        holder.contentText.setText(entity.getContent());
        holder.pushDateText.setText(entity.getPush_date());

        // Matching up to the trailing comma keeps id 1 from matching a stored *12, entry.
        if (readIds.contains("*" + entity.getId() + ",")) {
            holder.titleText.setTextColor(context.getResources().getColor(ColorRes.gray_color));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
        }

        return convertView;
    }

    static class MessageHolder {
        TextView titleText;
        TextView contentText;
        TextView pushDateText;
    }
}
