/*
 * Shows a list of session time ranges and reports the one the user taps. The constructor stores
 * the raw list. onCreate inflates the layout, sets the title and attaches a SessionAdapter over
 * the list. It then wires the close icon and item clicks, and finally creates the LayoutInflater
 * that the adapter's getView uses. A tap passes the tapped ChimelongMXChangCiEntity to the
 * ChangCiListener and dismisses; the close icon only dismisses.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.ChangCiListener;

import java.util.List;

public class SessionSelectDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;

    /**
     * Set at the end of onCreate and read by SessionAdapter.getView, which runs when the list lays
     * out its rows after onCreate has returned.
     */
    private LayoutInflater inflater;

    private ListView listView;

    private Context context;

    private SessionAdapter adapter;

    /**
     * Must not be null, because getCount reads its size directly; elements are cast to
     * ChimelongMXChangCiEntity.
     */
    private List sessions;

    private ChangCiListener callback;

    public SessionSelectDialog(Context context, int theme, List sessions) {
        super(context, theme);
        this.context = context;
        this.sessions = sessions;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        TextView title = (TextView) findViewById(ViewIds.title);
        title.setText("选择场次");
        adapter = new SessionAdapter(sessions);
        listView.setAdapter(adapter);
        // The cast requires the list's parent to be a LinearLayout; the bottom margin the layout
        // gives the list is then set to zero.
        LinearLayout.LayoutParams able = (LinearLayout.LayoutParams) listView.getLayoutParams();
        able.bottomMargin = 0;
        listView.setLayoutParams(able);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.close) {
            dismiss();
        }
    }

    /**
     * The callback has to be set through setCallback before any row is tapped, since it is called
     * without a null check.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long l) {
            adapter.notifyDataSetChanged();
            // The tapped position maps straight to the list index, so the entity passed on is the
            // one shown in that row.
            callback.onChangCiSelected(adapter.getItem(i));
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.order_confirmation_person_type_select);
        initViews();
        bindListeners();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCallback(ChangCiListener callback) {
        this.callback = callback;
    }

    class SessionAdapter extends BaseAdapter {

        public class ViewHolder {
            private ImageView icon;
            public TextView label;
        }

        private List items;


        public SessionAdapter(List items) {

            this.items = items;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows keep their holder in the view tag, so the child lookups only run when
            // a new row is inflated.
            SessionAdapter.ViewHolder holder = new SessionAdapter.ViewHolder();

            ChimelongMXChangCiEntity entity = (ChimelongMXChangCiEntity) items.get(i);
            if (view == null) {
                view = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.icon = (ImageView) view.findViewById(ViewIds.select_img);
                holder.label = (TextView) view.findViewById(ViewIds.select_lab);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The label joins the start and end values with "~"; for example, start A and end B
            // give "A~B".
            holder.label.setText(entity.getStart_date() + "~" + entity.getEnd_date());
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChimelongMXChangCiEntity getItem(int position) {
            return (ChimelongMXChangCiEntity) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }
    }
}
