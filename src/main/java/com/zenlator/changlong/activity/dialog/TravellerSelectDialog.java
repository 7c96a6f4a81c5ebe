/*
 * Lets the user pick one traveller for an order from a given list of HotelTravellerEntity objects.
 * Each row shows the surname and given name, the ID type and the ID number; no row is marked as
 * selected. Tapping a row passes that traveller to the listener and closes the dialog, while the
 * close icon only closes it. The given title replaces the layout's own only when it is non-blank.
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

import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class TravellerSelectDialog extends Dialog implements View.OnClickListener{

    private ListView listView;
    private LayoutInflater inflater;
    private TravellerSelectListener listener;
    private TravellerAdapter adapter;
    private ImageView closeButton;
    private TextView titleView;
    private String title;
    private List items;
    /**
     * Any Context works here; unlike the other pickers, no Activity cast is made, and the window
     * size is left to the theme and layout.
     */
    private Context context;

    public TravellerSelectDialog(Context context, int theme, String title,
                                 List items) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.items = items;
    }

    private void initViews(){
        closeButton = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        adapter = new TravellerAdapter(items);
        listView.setAdapter(adapter);
        titleView = (TextView) findViewById(ViewIds.title);
        // A blank or null title keeps the text from the layout.
        if(StringUtils.isNotBlank(title)) {
            titleView.setText(title);
        }
    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Redraws the list even though no selection state changes here, then reports the
            // traveller; the listener must be set before any tap.
            adapter.notifyDataSetChanged();
            listener.onTravellerSelected(adapter.getItem(position));
            dismiss();
        }
    };

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.close){
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(ResourceLayouts.order_confirmation_person_type_select);
        initViews();
        bindListeners();
        // getView depends on this inflater, which is assigned only after initViews has attached
        // the adapter.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnTravellerSelectListener(TravellerSelectListener listener) {
        this.listener = listener;
    }

    class TravellerAdapter extends BaseAdapter {
        private List items;

        public TravellerAdapter(List list){
            this.items = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Items must be HotelTravellerEntity objects; a reused row keeps its ViewHolder, and
            // all three texts are reset on each bind.
            HotelTravellerEntity item = (HotelTravellerEntity)items.get(position);
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(ResourceLayouts.ticket_person_item, null, false);
                holder.checkIcon = (ImageView) convertView.findViewById(ViewIds.select_img);
                holder.nameView = (TextView) convertView.findViewById(ViewIds.top_text);
                holder.idTypeView = (TextView) convertView.findViewById(ViewIds.person_id_type);
                holder.idNoView = (TextView) convertView.findViewById(ViewIds.person_id_no);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Surname A and given name B give "姓:A   名:B", with three spaces between the parts.
            holder.nameView.setText("姓:"+item.getLast_name()+"   名:"+item.getFirst_name());
            // Adds a colon after the ID type name, e.g. type name T gives "T:".
            holder.idTypeView.setText(item.getId_name()+":");
            holder.idNoView.setText(item.getId_no());
            return convertView;
        }

        @Override
        public HotelTravellerEntity getItem(int position) {
            return (HotelTravellerEntity)items.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the dialog shows no rows instead of failing.
            return null==items?0:items.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; the listener receives the item itself.
            return 0;
        }
        public class ViewHolder {
            private ImageView checkIcon;
            public TextView nameView;
            public TextView idTypeView;
            public TextView idNoView;
        }
    }

    public interface TravellerSelectListener {
        void onTravellerSelected(HotelTravellerEntity result);
    }
}
