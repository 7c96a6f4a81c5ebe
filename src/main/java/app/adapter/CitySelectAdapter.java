/*
 * Shows a list of city entries as single text rows, colouring each row by whether that city is
 * marked selected. The list field is public and can also be swapped through setItems, which
 * notifies observers so the list view redraws. getView reuses recycled rows through the ViewHolder
 * tag and sets both the label and the colours on every call.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMemberConfWapper;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 城市列表适配器
 *
 */

public class CitySelectAdapter extends BaseAdapter {

    private Context context;
    public List<ChimelongMemberConfWapper.CityEntity> items;

    public CitySelectAdapter(Context context, List<ChimelongMemberConfWapper.CityEntity> items){
        this.context=context;
        this.items=items;
    }

    /**
     * Replaces the list reference as a whole instead of copying entries, then notifies observers
     * so getCount and getView are queried again.
     */
    public void setItems(List<ChimelongMemberConfWapper.CityEntity> items){
        this.items=items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChimelongMemberConfWapper.CityEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ChimelongMemberConfWapper.CityEntity itemEntity=getItem(position);
        ViewHolder viewHolder;
        View contentView;
        // Inflation happens only when nothing is recycled, so findViewById runs once per row. The
        // holder travels with the view as its tag.
        if(view==null){
            viewHolder=new ViewHolder();
            contentView=View.inflate(context, ResourceLayouts.item_city_select,null);
            viewHolder.cityText=(TextView) contentView.findViewById(ViewIds.city_item_text);
            contentView.setTag(viewHolder);
        }else{
            contentView=view;
            viewHolder=(ViewHolder) contentView.getTag();
        }

        viewHolder.cityText.setText(itemEntity.getZh());
        // Both branches set the background and the text colour, because a recycled row may still
        // carry the selected look from another position.
        if(itemEntity.isSelect()){
            contentView.setBackgroundColor(context.getResources().getColor(ColorRes.white));
            viewHolder.cityText.setTextColor(context.getResources().getColor(ColorRes.violet_5f308e));
        }else {
            contentView.setBackgroundColor(context.getResources().getColor(ColorRes.page_background));
            viewHolder.cityText.setTextColor(context.getResources().getColor(ColorRes.lab_text_color));
        }
        return contentView;
    }


    class ViewHolder{
        public TextView cityText;
    }
}
