/*
 * Lists show reminders with a title, a show time and a show name, plus a checkbox image that
 * appears only in select mode. The selectMode flag is shared by every row. setSelectMode stores it
 * and calls notifyDataSetChanged, so all visible rows rebind and show or hide their checkbox
 * together. Each row's checked image follows that entity's own selected flag, and rows are
 * recycled through the ViewHolder tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChilmelongShowTimeRemindEntity;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 演出提醒设置界面adapter
 *
 */
public class ShowRemindAdapter extends BaseAdapter {

    private Context context;
    public List<ChilmelongShowTimeRemindEntity> items;
    /**
     * Adapter-wide flag read by getView for every row. Assigning the public field directly does
     * not notify observers, so rows keep their current visibility until the next rebind.
     */
    public boolean selectMode = false;

    public ShowRemindAdapter(Context context, List<ChilmelongShowTimeRemindEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ChilmelongShowTimeRemindEntity itemEntity = getItem(position);
        ViewHolder viewHolder;
        View contentView;
        if (view == null) {
            viewHolder = new ViewHolder();
            contentView = View.inflate(context, ResourceLayouts.item_show_remind, null);
            viewHolder.checkBox = (ImageView) contentView.findViewById(ViewIds.checkbox_image);
            viewHolder.remindTitle = contentView.findViewById(ViewIds.remind_title);
            viewHolder.showTime = contentView.findViewById(ViewIds.show_time);
            viewHolder.showName = contentView.findViewById(ViewIds.show_name);
            contentView.setTag(viewHolder);
        } else {
            contentView = view;
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // The checked or unchecked image is chosen from the entity's selected flag on every bind,
        // so a recycled row does not keep another item's state.
        if(itemEntity.isSelected()){
            viewHolder.checkBox.setImageResource(DrawableIds2.checkbox_icon_pass);
        }else {
            viewHolder.checkBox.setImageResource(DrawableIds2.checkbox_icon);
        }

        // Checkbox visibility follows the adapter-wide mode, not the item, so in select mode every
        // row shows its checkbox.
        if (selectMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        viewHolder.remindTitle.setText(itemEntity.getRemindTitle());
        viewHolder.showTime.setText(itemEntity.getShowTimeLabel());
        viewHolder.showName.setText(itemEntity.getName());
        return contentView;
    }


    static class ViewHolder {
        ImageView checkBox;
        TextView remindTitle, showTime, showName;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are not asked for any position.
        return items == null ? 0 : items.size();
    }

    @Override
    public ChilmelongShowTimeRemindEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

}
