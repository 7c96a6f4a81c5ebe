/*
 * Shows a titled picker of server environments in a dialog, with a radio-style icon on each row,
 * and reports the tapped entry to a registered listener. The constructor stores the title, the
 * list and the currently selected integer type. onCreate sets the layout, builds the adapter and
 * wires the close button and row taps. The adapter draws the checked icon on each row whose type
 * equals selectedType. A tap updates that type, refreshes the list, passes the entity to the
 * listener and dismisses the dialog.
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

import com.zenlator.changlong.entity.config.ServerEnvEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 服务器环境选择dialog
 */
public class ServerEnvSelectDialog extends Dialog implements View.OnClickListener {
    private ImageView closeImage;
    private TextView titleText;
    private ListView listView;
    private LayoutInflater inflater;
    private Context context;

    private List serverEnvs;
    /**
     * The type value drawn with the checked icon. getView compares it with ==, so it is matched by
     * value.
     */
    private int selectedType;
    private String title;
    private ServerEnvAdapter adapter;

    public ServerEnvSelectDialog(Context context, int themeResId, String title, int selectedType, List serverEnvs) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.serverEnvs = serverEnvs;
        this.selectedType = selectedType;
    }

    /**
     * Runs from onCreate after setContentView so that the lookups find the layout's views. A blank
     * title leaves the layout's default title text in place.
     */
    private void initViews(){
        closeImage = (ImageView)findViewById(ViewIds.close);
        listView = (ListView)findViewById(ViewIds.main_select_list);
        adapter = new ServerEnvAdapter(serverEnvs);
        listView.setAdapter(adapter);
        titleText = (TextView)findViewById(ViewIds.title);
        if (StringUtils.isNotBlank(title))
            titleText.setText(title);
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
        // The adapter's getView depends on this inflater. It is safe to set it after setAdapter
        // because rows are requested only during layout, after onCreate has finished.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Setting selectedType before the refresh moves the checked icon to the tapped row.
            // The listener then gets the entity, so setOnServerEnvSelectListener is expected to
            // have been set, and the dialog closes.
            selectedType = (adapter.getItem(position)).getType();
            adapter.notifyDataSetChanged();
            selectListener.onSelected(adapter.getItem(position));
            dismiss();
        }
    };

    class ServerEnvAdapter extends BaseAdapter{
        private List serverEnvs;

        public ServerEnvAdapter(List serverEnvs){
            this.serverEnvs = serverEnvs;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The fresh holder is used only when a row is inflated. Recycled rows bring back the
            // holder stored in their tag, so their views are looked up only once.
            ServerEnvAdapter.ViewHolder holder = new ServerEnvAdapter.ViewHolder();
            ServerEnvEntity o = (ServerEnvEntity)serverEnvs.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.icon = (ImageView)convertView.findViewById(ViewIds.select_img);
                holder.label = (TextView)convertView.findViewById(ViewIds.select_lab);
                convertView.setTag(holder);
            }
            else
                holder = (ServerEnvAdapter.ViewHolder)convertView.getTag();

            // A row is checked only when its type equals selectedType. If no entry has that type,
            // for example a selection of 5 with types 0 to 2, no row is checked.
            if (o.getType() == selectedType) {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon);
            }
            holder.label.setText(o.getDesc());
            return convertView;
        }

        @Override
        public ServerEnvEntity getItem(int position) {
            return (ServerEnvEntity)serverEnvs.get(position);
        }

        @Override
        public int getCount() {
            return serverEnvs.size();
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

    private OnServerEnvSelectListener selectListener;
    public void setOnServerEnvSelectListener(OnServerEnvSelectListener listener){
        this.selectListener = listener;
    }

    public interface OnServerEnvSelectListener{
        public void onSelected(ServerEnvEntity entity);
    }
}
