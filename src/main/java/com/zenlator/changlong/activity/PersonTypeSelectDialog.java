/*
 * Bottom-anchored single-choice list of person types that reports the chosen entry to a listener
 * on confirm. The caller supplies the preset type code and the list. initViews reorders the list,
 * finds the preset's row and attaches a PersonTypeAdapter, which marks the row whose type equals
 * selectedType. Row taps update selectedType and selectedIndex and redraw the list. Confirm passes
 * the entry at selectedIndex to the listener, which must be set beforehand through
 * setOnPersonTypeSelectListener.
 */
package com.zenlator.changlong.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.PersonTypeEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.DrawableIds2;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PersonTypeSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * The constructor always overwrites this default with the caller's type code.
     */
    private String selectedType = "01";
    private List personTypes;
    private Context context;
    private OnPersonTypeSelectListener listener;
    private PersonTypeAdapter adapter;
    /**
     * Starts at 0. If no entry matches the preset type, confirming without a tap reports the first
     * row.
     */
    private int selectedIndex;
    private LayoutInflater inflater;
    private String title;

    public PersonTypeSelectDialog(Context context, int theme, String personType, String typeTitle, List personTypes) {
        super(context, theme);
        this.context = context;
        selectedType = personType;
        title = typeTitle;
        this.personTypes = personTypes;
    }

    //ImageViews
    private ImageView closeButton;
    //Other Views
    private TextView titleView;
    private ListView listView;
    private TextView confirmView;

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        confirmView = (TextView) findViewById(ViewIds.tv_confirm);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        adapter = new PersonTypeAdapter(sortPersonTypes());
        // Confirming without a tap reports the preset type's row.
        for (int i = 0; i < adapter.getCount(); i++) {
            // If several entries share the preset type, the last match wins. A null selectedType
            // never matches.
            if (adapter.getItem(i).getType().equals(selectedType)) {
                selectedIndex = i;
            }
        }
        listView.setAdapter(adapter);
        titleView = (TextView) findViewById(ViewIds.title);
        if(StringUtils.isNotBlank(title)) {
            titleView.setText(title);
        }
    }

    // Moves a leading "其他" (other) entry to the end of the list
    private List sortPersonTypes() {
        // Only the first element is checked. The reordering is done on a copy, so the caller's
        // list is left unchanged. Example: [其他…, A, B] becomes [A, B, 其他…].
        if(this.personTypes != null && !personTypes.isEmpty() && ((PersonTypeEntity)personTypes.get(0)).getType_name().startsWith("其他")) {
            List tempPersonTypes = new ArrayList(personTypes);
            tempPersonTypes.remove(0);
            tempPersonTypes.add(personTypes.get(0));
            this.personTypes = tempPersonTypes;
        }
        return this.personTypes;
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int which, long l) {
            // The adapter compares each row against selectedType, so the type must be updated
            // before the redraw request.
            selectedType = adapter.getItem(which).getType();
            adapter.notifyDataSetChanged();
            selectedIndex = which;
        }
    };

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.close) {
            dismiss();
        } else if (id == ViewIds.tv_confirm) {
            // The entry is looked up by index in the reordered list held by the adapter. An empty
            // list or an unset listener makes this call throw.
            listener.onPersonTypeSelected(adapter.getItem(selectedIndex));
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.order_bottom_confirmation_person_type_select);
        Window wmWindow = getWindow();
        // Pins the window to the bottom edge at full width, with height following the content.
        wmWindow.setGravity(Gravity.BOTTOM);
        wmWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        bindListeners();

        // Assigned after the adapter is set. getView uses this field, so rows must be built only
        // after onCreate returns.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class PersonTypeAdapter extends BaseAdapter {
        private List types;

        public PersonTypeAdapter(List types) {
            this.types = types;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public PersonTypeEntity getItem(int index) {
            return (PersonTypeEntity)types.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            PersonTypeEntity type = (PersonTypeEntity)types.get(index);
            if (view == null) {
                view = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.icon = (ImageView) view.findViewById(ViewIds.select_img);
                holder.label = (TextView) view.findViewById(ViewIds.select_lab);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The selection mark is decided by type code, not by row index. Any row whose type
            // equals selectedType shows the selected icon.
            if (type.getType().equals(selectedType)) {
                holder.icon.setBackgroundResource(DrawableIds2.icon_cart_item_image_select);
            } else {
                holder.icon.setBackgroundResource(DrawableIds2.icon_cart_item_image_normal);
            }
            holder.label.setText(type.getType_name());
            return view;
        }

        /**
         * Caches a row's icon and label so lookups happen only when a row is first inflated.
         */
        public class ViewHolder {
            private ImageView icon;
            public TextView label;
        }
    }




    public void setOnPersonTypeSelectListener(OnPersonTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPersonTypeSelectListener {
        void onPersonTypeSelected(PersonTypeEntity personType);
    }
}
