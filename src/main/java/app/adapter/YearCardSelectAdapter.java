/*
 * Lets the user pick one year card from a list of order year-card entities. Each row is drawn with
 * its name, a background that marks availability and a radio icon. selectItem keeps the
 * single-selection rule by clearing every is_select flag before setting the chosen one, then
 * refreshes. getView reads the flags and availability back when binding.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.entity.OrderYearCardConfirmationEntity;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class YearCardSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Resources resources;
    public List items;

    public YearCardSelectAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = this.context.getResources();
    }

    /**
     * The entity passed need not be in the list; if it is not, every listed card ends up
     * unselected while the outside entity is marked selected.
     */
    public void selectItem(OrderYearCardConfirmationEntity entity){
        for(int i = 0;i < items.size() ; i++){
            getItem(i).setIs_select(0);
        }
        entity.setIs_select(1);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OrderYearCardConfirmationEntity getItem(int position) {
        return (OrderYearCardConfirmationEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on each call but is kept only for fresh views; recycled views use
        // the one in their tag.
        ViewHolder holder = new ViewHolder();
        OrderYearCardConfirmationEntity entity = (OrderYearCardConfirmationEntity) items.get(position);
        if(convertView == null){
            convertView = inflater.inflate(ResourceLayouts.item_chimelong_order_yearcard_select,null,false);
            holder.layout = (RelativeLayout) convertView.findViewById(ViewIds.yearcard_layout);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.yearcard_name);
            holder.selectIcon = (ImageView) convertView.findViewById(ViewIds.is_select);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Availability 0 greys the row with the page background colour and hides the radio icon;
        // any other value gives a white row with the icon shown.
        if(entity.getAvailable() == 0){
            holder.layout.setBackgroundColor(resources.getColor(ColorRes.page_background));
            holder.selectIcon.setVisibility(View.GONE);
        }else{
            holder.layout.setBackgroundColor(resources.getColor(ColorRes.white));
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
        // The icon drawable is updated even while hidden, so it is already correct if the card
        // later becomes available.
        if(1 == entity.getIs_select()){
            holder.selectIcon.setBackgroundResource(DrawableIds.radio_icon_pass);
        }else{
            holder.selectIcon.setBackgroundResource(DrawableIds.radio_icon);
        }
        holder.nameText.setText(entity.getCard_name());
        return convertView;
    }

    class ViewHolder{
        public RelativeLayout layout;
        public TextView nameText;
        public ImageView selectIcon;
    }
}
