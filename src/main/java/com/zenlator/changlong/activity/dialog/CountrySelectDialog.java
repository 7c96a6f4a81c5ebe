/*
 * Shows a picker dialog of phone-number countries and reports the tapped one. The three-argument
 * constructor fills the shared items list either from cached JSON or, when the cache is blank,
 * from a network query. A successful query response is cached and then shown. showCountries turns
 * each parsed country into a list entry, in the same order as the countries array. The adapter
 * wraps that same list, so entries added before or after onCreate both appear. A row tap records
 * its code as selected, redraws the radio icons, hands the entry to the listener and closes the
 * dialog.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongCountryEntity;
import com.zenlator.changlong.entity.ChimelongMemberConfWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import app.listener.CountryListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectDialog extends Dialog implements View.OnClickListener{

    private ListView listView;
    private Activity activity;
    private LayoutInflater inflater;
    private CountrySelectListener listener;
    private CountryAdapter adapter;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Code of the row drawn with the checked radio icon; the default "-1" marks a row only if an
     * entry's code equals "-1".
     */
    private String selectedCode = "-1";
    /**
     * Shared with the adapter by reference; entries are ChimelongMemberConfWapper.CountryEntity
     * objects, cast on read.
     */
    private List items;

    /**
     * Uses the given list as is and leaves countries unset; setCountryListener reads countries,
     * which only showCountries fills.
     */
    public CountrySelectDialog(Activity context, int theme, String selectedCode, List items) {
        super(context, theme);
        this.activity = context;
        this.selectedCode = selectedCode;
        this.items = items;
    }

    /** The countries of mobile numbers: kept in preferences under "country_lab", fetched once when none are kept. */
    private ChimelongCountryEntity[] countries;

    public CountrySelectDialog(Activity context, int theme, String selectedCode) {
        // Starts from a fresh empty list, so once showCountries has run, each list index matches
        // the same index in countries.
        this(context, theme, selectedCode, new ArrayList());
        String countryLab = ChimelongApp.preferences.getString("country_lab", "");
        if (StringUtils.isBlank(countryLab)) {
            ChimelongApp.dataApi.queryCountryList(new ResponseCallback(context) {
                @Override
                public void onResponse(ChimelongResponseEntity response) {
                    // Only a "0" code counts as success; any other response caches nothing and
                    // leaves the list empty.
                    if ("0".equals(response.code)) {
                        ChimelongApp.preferences.edit().putString("country_lab", response.data).apply();
                        showCountries(response.data);
                    }
                }
            });
        } else {
            showCountries(countryLab);
        }
    }

    /**
     * Parses the JSON array and appends one entry per country, holding its code and a label of the
     * Chinese name followed by the dialing code, e.g. name N with code "86" gives "N(+86)".
     */
    private void showCountries(String countryLab) {
        countries = JsonUtils.parseArray(countryLab, ChimelongCountryEntity[].class);
        ChimelongMemberConfWapper wapper = new ChimelongMemberConfWapper();
        for (ChimelongCountryEntity country : countries) {
            ChimelongMemberConfWapper.CountryEntity item = wapper.new CountryEntity();
            item.setCode(country.getCountry_code());
            item.setZh(country.getChinese_name() + "(+" + country.getCountry_code() + ")");
            items.add(item);
        }
        // The adapter is null when the data arrives before onCreate; the adapter made later wraps
        // the same list, so no refresh is needed then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCountryListener(CountryListener countryListener) {
        // Maps the tapped entry back to its parsed country by position: indexOf finds the entry in
        // items, and that index picks the same slot in countries. This holds while items was empty
        // before showCountries filled it.
        setOnCountrySelectListener(result -> countryListener.onCountrySelected(countries[items.indexOf(result)]));
    }

    private void initViews(){
        closeButton = (ImageView) findViewById(ViewIds.close);
        listView = (ListView) findViewById(ViewIds.main_select_list);
        // The adapter reads inflater in getView, and onCreate assigns inflater only a few steps
        // after this call.
        adapter = new CountryAdapter(items);
        listView.setAdapter(adapter);
        titleView = (TextView) findViewById(ViewIds.dialog_title);
    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the choice first so the redraw below shows the new check mark; the listener
            // must be set before any row is tapped.
            selectedCode = adapter.getItem(position).getCode();
            adapter.notifyDataSetChanged();
            listener.onCountrySelected(adapter.getItem(position));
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
		// The title text is set at the end of onCreate, after initViews has found titleView.
		setContentView(ResourceLayouts.leavemsg_type_select);
        initViews();
        bindListeners();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Fixes the height at 80% of the display height, e.g. 2000 px gives 1600 px; the width
        // stays as the theme sets it.
        p.height = (int)(display.getHeight() * 0.8);
        getWindow().setAttributes(p);
        titleView.setText("请选择国家");
    }

    public void setOnCountrySelectListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    class CountryAdapter extends BaseAdapter {
        private List items;

        public CountryAdapter(List list){
            this.items = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows reuse convertView and its ViewHolder tag, so every bind must set both the icon
            // and the label.
            ChimelongMemberConfWapper.CountryEntity item = (ChimelongMemberConfWapper.CountryEntity)items.get(position);
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(ResourceLayouts.person_type_item, null, false);
                holder.icon = (ImageView) convertView.findViewById(ViewIds.select_img);
                holder.label = (TextView) convertView.findViewById(ViewIds.select_lab);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getCode is called on the entry itself, so each entry needs a non-null code.
            if(item.getCode().equals(selectedCode)) {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon_pass);
            } else {
                holder.icon.setBackgroundResource(DrawableIds.radio_icon);
            }
            holder.label.setText(item.getZh());
            return convertView;
        }

        @Override
        public ChimelongMemberConfWapper.CountryEntity getItem(int position) {
            return (ChimelongMemberConfWapper.CountryEntity)items.get(position);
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

    public interface CountrySelectListener {
        void onCountrySelected(ChimelongMemberConfWapper.CountryEntity result);
    }
}
