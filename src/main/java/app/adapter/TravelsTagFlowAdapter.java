/*
 * Supplies flow-layout tag views for a list of strings, inflating a new tag view for each item on
 * every request. Every tag gets the same text color and background, whatever its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlator.changlong.appwidget.CLTagTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;

import java.util.List;

public class TravelsTagFlowAdapter extends TagAdapter<String> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list handed to the superclass, kept here so getItem can index it directly.
     */
    private List<String> items;
    private int layoutType;

    public TravelsTagFlowAdapter(List<String> items, Context context, int layoutType) {
        super(items);
        this.items = items;
        this.context = context;
        this.layoutType = layoutType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, String item) {
        return createTagView(flowLayout, i, item);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    /**
     * Each call inflates without a parent and reuses nothing between tags. The inflated root must
     * be a CLTagTextView, or the cast fails.
     */
    public View createTagView(FlowLayout flowLayout, int i, final String item) {
        CLTagTextView tagTextView = (CLTagTextView) inflater.inflate(ResourceLayouts.item_travels_tag_view, null, false);
        tagTextView.setText(item);
        tagTextView.setTextColor(context.getResources().getColor(ColorRes.color_7809FF));
        tagTextView.setBackgroundResource(DrawableIds.cl_raiders_query_tag);
        return tagTextView;
    }
}
