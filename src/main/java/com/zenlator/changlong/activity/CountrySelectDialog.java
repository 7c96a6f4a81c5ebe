package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.WindowManager;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongCountryEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.CountryListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * Picks the country of a mobile number. The countries are the list kept in preferences under
 * "country_lab"; when none is kept yet they are fetched once and kept there.
 */
public class CountrySelectDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private String selectedCode;
    private CountryListener listener;
    private ChimelongCountryEntity[] countries = new ChimelongCountryEntity[0];
    private CountryAdapter adapter;

    public CountrySelectDialog(Activity activity, int theme, String selectedCode) {
        super(activity, theme);
        this.activity = activity;
        this.selectedCode = selectedCode;
    }

    public void setCountryListener(CountryListener listener) {
        this.listener = listener;
    }

    private final ResponseCallback countriesCallback = new ResponseCallback(getContext()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                ChimelongApp.preferences.edit().putString("country_lab", response.data).apply();
                showCountries(response.data);
            }
        }
    };

    private void showCountries(String countryLab) {
        ChimelongCountryEntity[] parsed = JsonUtils.parseArray(countryLab, ChimelongCountryEntity[].class);
        if (parsed != null) {
            countries = parsed;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.leavemsg_type_select);
        ((TextView) findViewById(ViewIds.dialog_title)).setText("请选择国家或地区");
        findViewById(ViewIds.close).setOnClickListener(this);
        ListView listView = findViewById(ViewIds.main_select_list);
        adapter = new CountryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCode = countries[position].getCountry_code();
                if (listener != null) {
                    listener.onCountrySelected(countries[position]);
                }
                dismiss();
            }
        });
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = (int) (display.getHeight() * 0.8);
        getWindow().setAttributes(p);

        String countryLab = ChimelongApp.preferences.getString("country_lab", "");
        if (StringUtils.isBlank(countryLab)) {
            ChimelongApp.dataApi.queryCountryList(countriesCallback);
        } else {
            showCountries(countryLab);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.close) {
            dismiss();
        }
    }

    private class CountryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countries.length;
        }

        @Override
        public ChimelongCountryEntity getItem(int position) {
            return countries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(ResourceLayouts.person_type_item, parent, false);
            }
            ChimelongCountryEntity item = countries[position];
            ImageView icon = convertView.findViewById(ViewIds.select_img);
            icon.setBackgroundResource(item.getCountry_code().equals(selectedCode)
                    ? DrawableIds.radio_icon_pass : DrawableIds.radio_icon);
            ((TextView) convertView.findViewById(ViewIds.select_lab))
                    .setText(item.getChinese_name() + "(+" + item.getCountry_code() + ")");
            return convertView;
        }
    }
}
