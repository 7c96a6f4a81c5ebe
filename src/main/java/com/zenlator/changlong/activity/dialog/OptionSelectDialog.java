/*
 * Single-choice picker for profile options such as industry, education, marital status, children
 * or question type. It reports the tapped option together with the type number the dialog was
 * opened with. The list of BaseConfEntity objects is shown through an adapter that draws a checked
 * radio icon on the row whose code equals selectedCode. onCreate sets up the views and listeners,
 * then uses type to choose the title, height and centering. A tap updates the selection, redraws
 * the list, calls the listener and closes the dialog.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongMemberConfWapper;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class OptionSelectDialog extends Dialog implements View.OnClickListener {

    private ListView listView;
    private Activity activity;
    private LayoutInflater inflater;
    private OptionSelectListener listener;
    private OptionAdapter adapter;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * The "-1" default checks no row unless an entry's code equals "-1".
     */
    private String selectedCode = "-1";
    /**
     * Package-private, unlike the other fields; the adapter keeps its own reference to the same
     * list.
     */
    List items;
    /**
     * Passed back unchanged with every selection, so one listener can serve several pickers.
     */
    private int type = 0;

    public OptionSelectDialog(Activity context, int theme, String selectedCode, List items,
                              int type) {
        super(context, theme);
        this.activity = context;
        this.selectedCode = selectedCode;
        this.items = items;
        this.type = type;
    }

    private void initViews(){
        closeButton = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        adapter = new OptionAdapter(items);
        listView.setAdapter(adapter);
        titleView = (TextView) findViewById(ViewIds.dialog_title);
        // Default title, kept for any type that onCreate does not handle; types 2 to 6 overwrite
        // it.
        titleView.setText("请选择证件类型");
    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Set before the redraw so the new row shows as checked; the listener must be set
            // before any tap.
            selectedCode = adapter.getItem(position).getCode();
            adapter.notifyDataSetChanged();
            listener.onOptionSelected(adapter.getItem(position), type);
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
		setContentView(ResourceLayouts.leavemsg_type_select);
        initViews();
        bindListeners();
        // getView inflates rows with this, and it is assigned only after initViews has attached
        // the adapter.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager windowManager;
        Display display;
        Window window = getWindow();
        WindowManager.LayoutParams p;

        // the type picks the dialog's title, height and placement
        if(2 == type) {
            windowManager = activity.getWindowManager();
            display = windowManager.getDefaultDisplay();
            p = getWindow().getAttributes();
            p.height = (int)(display.getHeight() * 0.8);
            getWindow().setAttributes(p);
            titleView.setText("请选择所属行业");
        } else if(3 == type) {
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            windowManager = activity.getWindowManager();
            display = windowManager.getDefaultDisplay();
            p = getWindow().getAttributes();
            p.height = (int) (display.getHeight() * 0.6);
            getWindow().setAttributes(p);
            titleView.setText("请选择学历");
        } else if(4 == type) {
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            windowManager = activity.getWindowManager();
            display = windowManager.getDefaultDisplay();
            p = getWindow().getAttributes();
            p.height = (int) (display.getHeight() * 0.4);
            getWindow().setAttributes(p);
            titleView.setText("请选择婚姻状态");
        } else if(5 == type) {
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            windowManager = activity.getWindowManager();
            display = windowManager.getDefaultDisplay();
            p = getWindow().getAttributes();
            p.height = (int) (display.getHeight() * 0.6);
            getWindow().setAttributes(p);
            titleView.setText("请选择子女状态");
        } else if(6 == type) {
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            windowManager = activity.getWindowManager();
            display = windowManager.getDefaultDisplay();
            p = getWindow().getAttributes();
            p.height = (int) (display.getHeight() * 0.6);
            getWindow().setAttributes(p);
            titleView.setText("请选择问题类型");
        }
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    class OptionAdapter extends BaseAdapter {
        private List items;

        public OptionAdapter(List list){
            this.items = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Entries must be BaseConfEntity objects with a non-null code; the label shows
            // getValue.
            ChimelongMemberConfWapper.BaseConfEntity item = (ChimelongMemberConfWapper.BaseConfEntity)items.get(position);
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.icon = (ImageView) convertView.findViewById(ViewIds.select_img);
                holder.label = (TextView) convertView.findViewById(ViewIds.select_lab);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(item.getCode().equals(selectedCode)) {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon);
            }
            holder.label.setText(item.getValue());
            return convertView;
        }

        @Override
        public ChimelongMemberConfWapper.BaseConfEntity getItem(int position) {
            return (ChimelongMemberConfWapper.BaseConfEntity)items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; selection works by position.
            return 0;
        }
        public class ViewHolder {
            private ImageView icon;
            public TextView label;
        }
    }

    public interface OptionSelectListener {
        void onOptionSelected(ChimelongMemberConfWapper.BaseConfEntity result, int type);
    }
}
