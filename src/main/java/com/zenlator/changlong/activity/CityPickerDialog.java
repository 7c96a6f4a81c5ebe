/*
 * Shows a two-list region picker backed by the local region table, with provinces (rows whose
 * parent_id is "-1") in one list and the cities of the marked province in the other. onCreate
 * finds the views, binds listeners, loads both lists and only then attaches the adapters that
 * loading created. Tapping a province clears every province flag, flags the tapped one, and
 * requeries cities by its id. Tapping a city reports the flagged province and that city to the
 * optional listener and then dismisses. The constructor's context must be an Activity, because it
 * is cast and later used as the adapters' context.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongRegionEntity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.RegionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by the constructor's cast and passed to both adapters as their context.
     */
    private Activity activity;
    private ImageView closeButton;
    private ListView provinceList;
    private ListView cityList;
    private RegionListAdapter provinceAdapter;
    private RegionListAdapter cityAdapter;
    /**
     * Starts empty; loadRegions and the province handler replace it with query results.
     */
    private List provinces = new ArrayList();
    private List cities = new ArrayList();
    private OnRegionSelectListener regionSelectListener;
    /**
     * 省份列表点击事件
     */
    private AdapterView.OnItemClickListener provinceClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clearing every flag first leaves exactly one province marked, which is the flag the
            // city handler looks for.
            for (int i = 0; i < provinceAdapter.regions.size(); i++) {
                ((ChimelongRegionEntity) provinceAdapter.regions.get(i)).setSelected(false);
            }
            ((ChimelongRegionEntity) provinceAdapter.regions.get(position)).setSelected(true);
            try {
                // Loads cities whose parent_id equals the tapped province's id as text. If the
                // query throws, cities keeps its previous list.
                cities = ChimelongApp.dbUtils.findAll(Selector.from(ChimelongRegionEntity.class).where("parent_id", "=", "" + ((ChimelongRegionEntity) provinceAdapter.regions.get(position)).getId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            cityAdapter.regions = cities;
            cityAdapter.notifyDataSetChanged();
            // The province list is refreshed as well, so the moved selection flag is redrawn.
            provinceAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 城市列表点击事件
     */
    private AdapterView.OnItemClickListener cityClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stays null if no province is flagged; if several were flagged, the loop keeps the
            // last one.
            ChimelongRegionEntity _entity = null;
            for (int i = 0; i < provinceAdapter.regions.size(); i++) {
                if (((ChimelongRegionEntity) provinceAdapter.regions.get(i)).isSelected()) {
                    _entity = ((ChimelongRegionEntity) provinceAdapter.regions.get(i));
                }
            }

            ChimelongRegionEntity cityEntity = cityAdapter.getItem(position);
            if (regionSelectListener != null) {
                regionSelectListener.onRegionSelected(_entity, cityEntity);
            }
            // Dismisses whether or not a listener is registered.
            dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.city_select_dialog);
        // 寻找控件
        findViews();

        // 绑定监听器
        bindListeners();

        // 加载省市数据
        loadRegions();

        // The adapters exist only after loadRegions, so they must be attached after it runs.
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
    }

    private void findViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        provinceList = (ListView) findViewById(ViewIds.province_select_list);
        cityList = (ListView) findViewById(ViewIds.city_select_list);
    }

    private void loadRegions() {
        try {
            // If the query fails or finds no rows, empty lists are used and no province is marked
            // selected. Otherwise the first province is marked selected to match the city list
            // loaded under parent_id "1".
            provinces = ChimelongApp.dbUtils.findAll(Selector.from(ChimelongRegionEntity.class).where("parent_id", "=", "-1"));
            cities = ChimelongApp.dbUtils.findAll(Selector.from(ChimelongRegionEntity.class).where("parent_id", "=", "1"));
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (provinces == null) {
            provinces = new ArrayList();
        }
        if (cities == null) {
            cities = new ArrayList();
        }
        if (!provinces.isEmpty()) {
            ((ChimelongRegionEntity) provinces.get(0)).setSelected(true);
        }
        // Both adapters take the lists directly, so the province handler can swap the city list by
        // assigning regions.
        provinceAdapter = new RegionListAdapter(activity, provinces);
        cityAdapter = new RegionListAdapter(activity, cities);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // The item handlers read the adapters only when tapped, so binding them before loadRegions
        // is harmless.
        closeButton.setOnClickListener(this);
        provinceList.setOnItemClickListener(provinceClickListener);
        cityList.setOnItemClickListener(cityClickListener);
    }

    /**
     * 给外部提供一个选择区域的监听器
     *
     * @param regionListener
     */
    public void setOnRegionSelectListener(OnRegionSelectListener regionListener) {
        // Passing null makes city taps just dismiss the dialog.
        regionSelectListener = regionListener;
    }

    public CityPickerDialog(Context context, int theme) {
        super(context, theme);
        // Throws ClassCastException when the context is not an Activity.
        activity = (Activity) context;
    }

    public interface OnRegionSelectListener {

        /**
         * province can be null when no province row is flagged, for example when the province
         * query returned nothing.
         */
        public abstract void onRegionSelected(ChimelongRegionEntity province, ChimelongRegionEntity city);
    }
}
