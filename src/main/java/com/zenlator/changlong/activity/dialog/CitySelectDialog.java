/*
 * Two-level province and city picker backed by network lookups. The constructor records the region
 * code and at once requests that region's provinces. onCreate binds adapters to the lists held at
 * that moment. When provinces arrive, the first one is preselected and its cities are requested;
 * tapping another province moves the flag and requests that province's cities. Tapping a city
 * reports the selected province and that city to the listener and closes the dialog. A loading
 * dialog opens when the province request starts, and the city response that follows the province
 * load closes it.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongMemberConfWapper;
import com.zenlator.changlong.entity.enums.CLCountryEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.CitySelectAdapter;
import app.adapter.ProvinceAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CitySelectDialog
        extends Dialog
        implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Both lists are replaced with new ones on each load, and the adapters receive them through
     * setProvinces and setItems.
     */
    List provinces = new ArrayList();
    List cities = new ArrayList();
    private ProvinceAdapter provinceAdapter;
    private CitySelectAdapter cityAdapter;
    private Activity activity;
    /**
     * Region code sent with both the province request and the city request.
     */
    private String regionCode;
    private ImageView closeButton;
    private ListView provinceList;
    private ListView cityList;
    private OnCitySelectListener listener;
    private ResponseCallback provinceCallback;
    private ResponseCallback cityCallback;

    private AdapterView.OnItemClickListener provinceClickListener;

    private AdapterView.OnItemClickListener cityClickListener;

    public CitySelectDialog(Context win, int res, String code) {
        super(win, res);

        provinceCallback = new ResponseCallback(activity) {
            @Override
            public void onResponse(ChimelongResponseEntity dialog) {
                String code = dialog.code;
                // Only code "0" counts as success. Any other code, or data that parses to null,
                // leaves the lists as they were.
                if ("0".equals(code)) {
                    CLCountryEntity[] entitys = JsonUtils.fromJson(dialog.data, CLCountryEntity[].class);
                    if (entitys != null) {
                        CitySelectDialog.this.onProvincesLoaded(Arrays.asList(entitys));
                    }
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                // This dialog is passed along, and as an OnCancelListener it dismisses itself in
                // onCancel.
                LoadingDialog.showLoading(CitySelectDialog.this.activity, "请稍候", true, CitySelectDialog.this);
            }
        };

        cityCallback = new ResponseCallback(activity) {
            @Override
            public void onResponse(ChimelongResponseEntity dialog) {
                String code = dialog.code;
                // The loading dialog closes whatever the response code, which ends the wait begun
                // by the province request.
                LoadingDialog.dismissCurrent();
                if ("0".equals(code)) {
                    CLCountryEntity[] entitys = JsonUtils.fromJson(dialog.data, CLCountryEntity[].class);
                    if (entitys != null) {
                        CitySelectDialog.this.onCitiesLoaded(Arrays.asList(entitys));
                    }
                }

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };


        provinceClickListener = new AdapterView.OnItemClickListener() {
            private void clearProvinceSelection() {
                // Clears the flag on every province so that at most one stays selected.
                Iterator iterator = CitySelectDialog.this.provinceAdapter.provinces.iterator();

                while (iterator.hasNext()) {
                    ChimelongMemberConfWapper.ProvinceEntity entity = (ChimelongMemberConfWapper.ProvinceEntity) iterator.next();
                    entity.setSelect(false);
                }

            }

            @Override
            public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
                ChimelongMemberConfWapper.ProvinceEntity first = CitySelectDialog.this.provinceAdapter.getItem(pos);
                clearProvinceSelection();
                first.setSelect(true);
                CitySelectDialog.this.provinceAdapter.notifyDataSetChanged();
                // Each province tap sends a new city request, and the city list is replaced when
                // the response arrives.
                CitySelectDialog.this.loadCities(CitySelectDialog.this.regionCode, first.getCode());
            }
        };

        cityClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
                ChimelongMemberConfWapper.ProvinceEntity province = null;
                // Walks all provinces and keeps the last flagged one, which under the
                // single-selection rule is the province whose cities are shown. If none is
                // flagged, the listener gets null for the province.
                for (int i = 0; i < CitySelectDialog.this.provinceAdapter.provinces.size(); ++i) {
                    if (CitySelectDialog.this.provinceAdapter.provinces.get(i).isSelect()) {
                        province = CitySelectDialog.this.provinceAdapter.provinces.get(i);
                    }
                }
                ChimelongMemberConfWapper.CityEntity city = CitySelectDialog.this.cityAdapter.getItem(pos);
                // Without a listener, a tap only closes the dialog.
                if(CitySelectDialog.this.listener != null) {
                    CitySelectDialog.this.listener.onSelected(province, city);
                }
                CitySelectDialog.this.dismiss();
            }
        };

        activity = (Activity) win;
        regionCode = code;
        // Sending the request here means it is already in flight when the dialog is shown.
        loadProvinces(regionCode);
    }

    private void initViews() {
        closeButton = ((ImageView) findViewById(ViewIds.close));
        provinceList = ((ListView) findViewById(ViewIds.province_select_list));
        cityList = ((ListView) findViewById(ViewIds.city_select_list));
    }

    private void onCitiesLoaded(List response) {
        cities = new ArrayList();
        for (Object obj : response) {
            CLCountryEntity entity = (CLCountryEntity) obj;
            // CityEntity is an inner class, so each one is created through a
            // ChimelongMemberConfWapper instance.
            ChimelongMemberConfWapper.CityEntity cityEntity = new ChimelongMemberConfWapper().new CityEntity();
            cityEntity.setCode(entity.getCityCode());
            cityEntity.setZh(entity.getZh());
            cityEntity.setSelect(false);
            cities.add(cityEntity);
        }
        // The adapter gets a new list each time. An empty response hides the city list through
        // updateCityVisibility.
        cityAdapter.setItems(cities);
        updateCityVisibility();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        provinceList.setOnItemClickListener(provinceClickListener);
        cityList.setOnItemClickListener(cityClickListener);
    }

    private void onProvincesLoaded(List response) {
        provinces = new ArrayList();
        int i = 0;
        for (Object obj : response) {
            CLCountryEntity entity = (CLCountryEntity) obj;
            ChimelongMemberConfWapper.ProvinceEntity provinceEntity = new ChimelongMemberConfWapper().new ProvinceEntity();
            // Provinces take their code from getProvinceCode and cities from getCityCode. Both
            // take their display text from getZh.
            provinceEntity.setCode(entity.getProvinceCode());
            provinceEntity.setZh(entity.getZh());
            // the first province starts out selected
            if (i == 0) {
                provinceEntity.setSelect(true);
                i++;
            } else {
                provinceEntity.setSelect(false);
            }
            provinces.add(provinceEntity);
        }
        provinceAdapter.setProvinces(provinces);
        // Cities for the first province load right away to match its preset selection. An empty
        // response loads no cities.
        if (!provinces.isEmpty()) {
            loadCities(regionCode, ((ChimelongMemberConfWapper.ProvinceEntity) provinces.get(0)).getCode());
        }
    }

    private void updateCityVisibility() {
        // Reads the adapter's own list rather than the field of the same name, so it reflects what
        // setItems last received.
        List cities = cityAdapter.items;
        if ((cities != null) && (cities.size() > 0)) {
            cityList.setVisibility(View.VISIBLE);
        } else {
            cityList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View clickView) {
        int clickId = clickView.getId();
        if (clickId == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.member_city_select_dialog);
        initViews();
        bindListeners();
        // The adapters wrap the current province and city lists. Later loads swap in new lists
        // through the adapters' setters.
        provinceAdapter = new ProvinceAdapter(activity, provinces);
        cityAdapter = new CitySelectAdapter(activity, cities);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
    }

    private void loadCities(String code1, String code2) {
        // The city lookup takes the region code and then the province code.
        ChimelongApp.dataApi.getCityByCountryCode(cityCallback, code1, code2);
    }

    private void loadProvinces(String code1) {
        ChimelongApp.dataApi.getProvincesByCountryCode(provinceCallback, code1);
    }

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dismiss();
    }

    public interface OnCitySelectListener {
        void onSelected(ChimelongMemberConfWapper.ProvinceEntity province, ChimelongMemberConfWapper.CityEntity city);
    }
}
