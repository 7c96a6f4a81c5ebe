/*
 * Draws tab titles, coloring the tab at selectedIndex with selectedColor and the rest with the
 * text_color resource. Each getView inflates a new view. setSelectedIndex calls
 * notifyDataSetChanged so the highlight moves at once.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.TopScrollEntity;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class TopScrollTabAdapter extends BaseAdapter {

    /**
     * Stays 0, a fully transparent color int, until setSelectedColor is called.
     */
    private int selectedColor;
    private Context context;
    public List items;

    private int selectedIndex = 0;

    public TopScrollTabAdapter(Context c, List list) {
        this.context = c;
        this.items = list;
    }

    /**
     * Counts the items whose id is not the string "-10001", so three items with one such id give
     * 2.
     */
    public int countValidItems(){
        int c = 0;
        for(int i=0;i<items.size();i++){
            if(!"-10001".equals(getItem(i).getId())){
                c++;
            }
        }
        return c;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(this.context, ResourceLayouts.grid_item_view, null);
        TextView item = (TextView) v.findViewById(ViewIds.title);
        item.setText(((TopScrollEntity)items.get(position)).getTitle());
		if(selectedIndex == position) {
			item.setTextColor(selectedColor);
		} else {
			item.setTextColor(context.getResources().getColor(ColorRes.text_color));
		}
        return v;
    }

    @Override
    public TopScrollEntity getItem(int position) {
        return (TopScrollEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Does not refresh the views; the new color appears on the next redraw.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

}
