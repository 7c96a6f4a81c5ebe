/*
 * A dialog listing viewing times, one ChimelongECTEntity per row, with each row showing its start
 * and end times. The row whose act id equals selectedActId gets the checked radio icon. Tapping a
 * row passes that entity, together with the selectedIndex given at construction, to the
 * ECTListener, and then closes the dialog. The close icon only dismisses it.
 */
package com.zenlator.changlong.activity;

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

import com.zenlator.changlong.entity.ChimelongECTEntity;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.ECTListener;

import java.util.List;

public class TimeSelectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ListView listView;
    private TimeAdapter adapter;
    /**
     * This value is not a row position. It is handed back unchanged with every selection; the
     * default of 1 is always overwritten by the constructor.
     */
    private int selectedIndex = 1;
    private LayoutInflater inflater;
    private ECTListener selectListener;
    private List items;
    private ImageView closeView;
    private TextView titleView;
    /**
     * The row whose act id equals this value is marked; null marks no row.
     */
    private String selectedActId;

    public TimeSelectDialog(Context context, int themeResId, int selectedIndex, String selectedActId, List items) {
        super(context, themeResId);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.selectedActId = selectedActId;
    }

    private void initViews() {
        closeView = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        titleView = (TextView) findViewById(ViewIds.title);
        titleView.setText("观看时间");
        adapter = new TimeAdapter(items);
        listView.setAdapter(adapter);
    }


    private void bindListeners() {
        closeView.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is shared with the person-type picker, so the title is set in code to the
        // viewing-time label.
        setContentView(ResourceLayouts.order_confirmation_person_type_select);
        initViews();
        bindListeners();
        // The inflater is assigned after the adapter is set. getView runs only when the list lays
        // out, after onCreate returns, so the inflater is ready by then.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public void setOnSelectListener(ECTListener selectListener) {
        this.selectListener = selectListener;
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            ChimelongECTEntity entity = adapter.getItem(position);

            // Without a listener a tap only closes the dialog. The adapter refresh does not move
            // the checked mark, because selectedActId is never changed here.
            if (selectListener != null) {
                adapter.notifyDataSetChanged();
                selectListener.onECTSelected(entity, selectedIndex);
            }

            dismiss();
        }
    };


    /**
     * Rows come from the constructor's list and are cast to ChimelongECTEntity. Every item id is
     * 0.
     */
    class TimeAdapter extends BaseAdapter {

        private List items;

        public TimeAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChimelongECTEntity getItem(int position) {
            return (ChimelongECTEntity) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new holder is built for every call, but a recycled row replaces it with the holder
            // stored in its tag.
            ViewHolder viewHolder = new ViewHolder();

            ChimelongECTEntity entity = getItem(position);

            if (convertView == null) {
                convertView = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                viewHolder.iconView = (ImageView) convertView.findViewById(ViewIds.select_img);
                viewHolder.timeText = (TextView) convertView.findViewById(ViewIds.select_lab);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // getAct_id must be non-null, because equals is called on it.
            if (entity.getAct_id().equals(selectedActId)) {
                viewHolder.iconView.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                viewHolder.iconView.setBackgroundResource(DrawableIds.radio_icon);
            }

            // Start "10:00" and end "11:30" display as "10:00-11:30".
            viewHolder.timeText.setText(entity.getStart_time_show() + "-" + entity.getEnd_time_show());

            return convertView;
        }

        public class ViewHolder {
            private ImageView iconView;
            public TextView timeText;
        }
    }
}
