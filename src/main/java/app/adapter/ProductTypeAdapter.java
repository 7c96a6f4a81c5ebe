/*
 * Shows product type options as text labels in recycled rows. Each label is styled by its entity's
 * is_select and is_disable flags. setItems replaces the list reference and redraws.
 */
package app.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLProductTypeOptionListEntity;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {

    private Context context;
    public List items;
    private LayoutInflater inflater;


    public ProductTypeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Takes the new list by reference and calls notifyDataSetChanged so every visible row is
     * rebound.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class ProductTypeViewHolder {

        private TextView label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CLProductTypeOptionListEntity entity = getItem(position);

        ProductTypeViewHolder h;
        if (convertView == null) {
            h = new ProductTypeViewHolder();
            View view = inflater.inflate(ResourceLayouts.item_select_list, null, false);
            h.label = (TextView) view.findViewById(ViewIds.kind_text);
            view.setTag(h);
            convertView = view;
        } else {
            h = (ProductTypeViewHolder) convertView.getTag();
        }
        // There are three styles. Selected and enabled gets the theme colour on the page
        // background in bold, and unselected and enabled gets the default colour on white. Every
        // other combination gets the disabled colour on white and a disabled label, e.g. is_select
        // 1 with is_disable 1, or any flag outside 0 and 1.
        if (entity.getIs_select() == 1 && entity.getIs_disable() == 0) {
            h.label.setTextColor(context.getResources().getColor(ColorRes.theme_color));
            h.label.setBackgroundColor(context.getResources().getColor(ColorRes.page_background));
            h.label.setEnabled(true);
            // Bold is set on the label's own paint, and each branch sets it explicitly because a
            // recycled label keeps the previous row's paint setting.
            TextPaint paint  = h.label.getPaint();
            paint.setFakeBoldText(true);
        } else if(entity.getIs_select() == 0 && entity.getIs_disable() == 0){
            h.label.setTextColor(context.getResources().getColor(ColorRes.text_def_color));
            h.label.setBackgroundColor(context.getResources().getColor(ColorRes.white));
            h.label.setEnabled(true);
            TextPaint paint  = h.label.getPaint();
            paint.setFakeBoldText(false);
        }else{
            h.label.setTextColor(context.getResources().getColor(ColorRes.text_enabled_color));
            h.label.setBackgroundColor(context.getResources().getColor(ColorRes.white));
            // The label is disabled here; the other two branches set it back to enabled for reused
            // views.
            h.label.setEnabled(false);
            TextPaint paint  = h.label.getPaint();
            paint.setFakeBoldText(false);
        }

        h.label.setText(entity.getName());

        return convertView;
    }

    /**
     * Casts the raw element to CLProductTypeOptionListEntity; an element of another type throws
     * ClassCastException.
     */
    @Override
    public CLProductTypeOptionListEntity getItem(int position) {
        return (CLProductTypeOptionListEntity) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
