/*
 * Shows a titled list of card types as a radio-style picker and reports the tapped entry to a
 * registered listener. The constructor stores the current selection id, the title and the list.
 * onCreate sets the layout, builds the adapter and wires the close button and row taps. The
 * adapter draws the checked icon on the row whose id_type equals selectedId. A tap moves that
 * selection, refreshes the list, passes the entity to the listener and dismisses the dialog.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CardTypeSelectDialog extends Dialog implements View.OnClickListener {
    private ImageView closeImage;
    private TextView titleText;
    private ListView listView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the id_type of the row drawn with the checked icon. The constructor always overwrites
     * this default; if it passes null, equals never matches and no row is checked.
     */
    private String selectedId = "01";

    private String title;
    private List cardTypes;
    private CardTypeAdapter adapter;

    public CardTypeSelectDialog(Context context, int themeResId, String selectId, String title, List cardTypes) {
        super(context, themeResId);
        this.context = context;
        this.selectedId = selectId;
        this.title = title;
        this.cardTypes = cardTypes;
    }

    /**
     * Runs from onCreate after setContentView, because findViewById finds these views only once
     * the layout is set. When the given title is blank, the title view keeps the layout's own
     * text.
     */
    private void initViews(){
        closeImage = (ImageView)findViewById(ViewIds.close);
        listView = (ListView)findViewById(ViewIds.main_select_list);
        adapter = new CardTypeAdapter(cardTypes);
        listView.setAdapter(adapter);
        titleText = (TextView)findViewById(ViewIds.title);
        if (StringUtils.isNotBlank(this.title))
            titleText.setText(this.title);
    }

    private void bindListeners(){
        closeImage.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ViewIds.close){
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.order_confirmation_person_type_select);
        initViews();
        bindListeners();
        // getView inflates rows with this inflater. Assigning it after setAdapter still works
        // because the list asks for rows only when it is laid out, and that happens after onCreate
        // returns.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // selectedId is updated before notifyDataSetChanged so that getView moves the checked
            // icon to the tapped row. The same entity then goes to the listener, so
            // setOnCardTypeSelectListener is expected to have been called, and the dialog closes.
            selectedId = (adapter.getItem(position)).getId_type();
            adapter.notifyDataSetChanged();
            selectListener.onSelected(adapter.getItem(position));
            dismiss();
        }
    };

    class CardTypeAdapter extends BaseAdapter{
        private List cardTypes;

        public CardTypeAdapter(List cardTypes){
            this.cardTypes = cardTypes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The new holder is filled only when a row is inflated. A recycled row brings back the
            // holder stored in its tag, so the two findViewById lookups run once per row view.
            CardTypeAdapter.ViewHolder holder = new CardTypeAdapter.ViewHolder();
            CLCardTypeEntity o = (CLCardTypeEntity)cardTypes.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.icon = (ImageView)convertView.findViewById(ViewIds.select_img);
                holder.label = (TextView)convertView.findViewById(ViewIds.select_lab);
                convertView.setTag(holder);
            }
            else
                holder = (CardTypeAdapter.ViewHolder)convertView.getTag();

            // Ids are compared as strings, so "01" matches only "01" and not "1".
            if (o.getId_type().equals(selectedId)) {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon);
            }
            holder.label.setText(o.getId_name());
            return convertView;
        }

        @Override
        public CLCardTypeEntity getItem(int position) {
            return (CLCardTypeEntity)cardTypes.get(position);
        }

        @Override
        public int getCount() {
            return cardTypes.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the tap handler works from the position instead.
            return 0;
        }

        public class ViewHolder {
            private ImageView icon;

            public TextView label;
        }
    }

    private OnCardTypeSelectListener selectListener;
    public void setOnCardTypeSelectListener(OnCardTypeSelectListener listener){
        this.selectListener = listener;
    }

    public interface OnCardTypeSelectListener{
        public void onSelected(CLCardTypeEntity entity);
    }
}
