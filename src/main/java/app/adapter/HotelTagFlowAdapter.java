/*
 * Supplies tag views to a FlowLayout. getView casts each data object to CLTagEntity and hands it
 * to createTagView, which inflates one TextView from the tag layout and sets its text from the
 * entity's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLTagEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.res.ResourceLayouts;

import java.util.List;

/**
 * Renders each CLTagEntity as a single TextView for a FlowLayout; items holds the same list
 * passed to the superclass, so changes to that list show through both.
 */
public class HotelTagFlowAdapter extends TagAdapter {

    private Context context;
    private List items;
    private LayoutInflater inflater;

    public HotelTagFlowAdapter(List<CLTagEntity> datas,Context context) {
        super(datas);
        this.items = datas;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {

        return createTagView(parent, position, (CLTagEntity) o);
    }


    public View createTagView(FlowLayout parent, int position, CLTagEntity tag) {
        // With a null root and attachToRoot false, the TextView is returned unattached, and the
        // layout_* attributes of the XML root are not applied.
        TextView tv = (TextView) inflater.inflate(ResourceLayouts.chimelong_hotel_tag_tv,
                null, false);

        tv.setText(tag.getTag());
        return tv;
    }

    public List getItems() {
        return items;
    }

    @Override
    public CLTagEntity getItem(int position) {
        // Reads the constructor's list directly, so position must be within that list's size.
        return (CLTagEntity) items.get(position);
    }
}
