/*
 * Shows one location on an AMap map with a marker labelled by its address. onCreate reads the
 * coordinates and labels from the intent and converts Baidu coordinates to AMap ones when
 * isBaiduLocation is "1". It then adds the marker and centers the camera on the result. The
 * navigation button opens a NavigationDialog and the back button finishes, while the lifecycle
 * overrides forward each event to the MapView.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class ChimelongNewLocationActivity extends BaseActivity {
    MapView mapView;
    AMap amap;
    boolean flag = true;
    BitmapDescriptor bDescriptor = BitmapDescriptorFactory.fromResource(DrawableIds.icon_marka);
    Button navButton;
    ImageView backButton;
    private String latitude;
    private String isBaiduLocation = "";
    private String longitude;
    private String address;
    private LatLng position;
    private String productName;
    private NavigationDialog navigationDialog;
    private String companyName;
    private String popupStr = null;
    String locationStr = null;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_location;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // company_name is read before super.onCreate, so it is already set during the base class's
        // setup.
        companyName = getIntent().getStringExtra("company_name");
        super.onCreate(savedInstanceState);

        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        address = getIntent().getStringExtra("address");
        productName = getIntent().getStringExtra("productName");
        isBaiduLocation = getIntent().getStringExtra("isBaiduLocation");
        // Double.parseDouble throws if either extra is missing or not numeric, so both must be
        // present.
        position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        if("1".equals(isBaiduLocation))
            position = convertFromBaidu(position);
        navButton = findViewById(ViewIds.button1);
        navButton.setOnClickListener(this);
        backButton = findViewById(ViewIds.map_back);
        backButton.setOnClickListener(this);


        mapView = findViewById(ViewIds.bmapView);
        // The MapView gets onCreate with the saved state before getMap is used. onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest of its lifecycle.
        mapView.onCreate(savedInstanceState);
        if (amap == null) {
            amap = mapView.getMap();
        }

        addMarker();// 往地图上添加marker

        moveCameraTo(Double.parseDouble(latitude), Double.parseDouble(longitude));// 改变中心点位置

        navigationDialog = new NavigationDialog(this, ResourceStyles.chimelongDialog);
    }

    /**
     * Converts a Baidu coordinate to AMap's system; if convert throws, the input is returned
     * unchanged.
     */
    private LatLng convertFromBaidu(LatLng latLngBd) {
        // 定位到的位置转化为高德经纬度
        CoordinateConverter coorConverter = new CoordinateConverter(this);
        coorConverter.from(CoordinateConverter.CoordType.BAIDU);
        coorConverter.coord(latLngBd);
        try {
            LatLng latLng = coorConverter.convert();
            return latLng;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLngBd;
    }

    /**
     * The camera is built from the position field, which holds the converted coordinate, at zoom
     * 18 with no tilt or bearing.
     */
    private void moveCameraTo(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        CameraUpdate mCameraSture = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(position,
                        18, 0, 0));
        moveCamera(mCameraSture);
    }

    /**
     * 在地图上添加Marker
     */
    public void addMarker() {
        // The marker icon is a bitmap rendered from a TextView that shows the address on a popup
        // background. zIndex 9 draws it above markers with lower values, and draggable lets the
        // user move it.
        LatLng marker;
        TextView tv = new TextView(getApplicationContext());
        tv.setText(address + " >");
        tv.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        tv.setBackgroundResource(DrawableIds.popup);

        marker = position;
        MarkerOptions markerOption = new MarkerOptions().position(marker).zIndex(9).draggable(true).icon(BitmapDescriptorFactory.fromView(tv));
        amap.addMarker(markerOption);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.button1) {
            // The dialog receives the intent's original latitude and longitude strings, not the
            // converted position.
            navigationDialog.setLocation(latitude, longitude, address);
            navigationDialog.show();
        } else if (id == ViewIds.map_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void moveCamera(CameraUpdate update) {
        amap.moveCamera(update);
    }
}
