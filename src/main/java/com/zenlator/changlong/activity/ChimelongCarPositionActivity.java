/*
 * Lets the user mark where the car is parked on an AMap map, store that spot in the local
 * database, and later see it again with its time, address, photo and note. onCreate sets up the
 * map, then loadCarPosition shows either the stored spot with a car marker or the pick mode with a
 * centre pointer and a save button. While picking, the first location fix and each finished camera
 * move send reverse-geocode queries, and their results fill in the entity's address.
 * saveCarPosition stores the map centre, or the first fix if there is no centre, with the current
 * time. Photos and notes return through onActivityResult under request codes 100 and 101 and are
 * written to the same entity, whose id is fixed at 1000; the delete icon removes all rows and goes
 * back to pick mode.
 */
package com.zenlator.changlong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCarPositionEntity;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.DateUtils;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own listener for the location fix, camera moves and reverse-geocode results, and as
 * the click listener handed to every view in bindListeners.
 */
public class ChimelongCarPositionActivity extends BaseTitleColorActivity implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    private ImageView locationButton;
    private ImageView pointerImage;
    private RelativeLayout topHintLayout;
    private RelativeLayout parkInfoLayout;
    private TextView parkTimeText;
    private TextView parkLocationText;
    private LinearLayout takeMeThereLayout;
    private LinearLayout noteLayout;
    private ImageView takePhoneImage;
    private ImageView photoImage;
    private TextView noteText;
    private LinearLayout saveLayout;
    private Button saveButton;
    private AMap aMap;
    private UiSettings uiSettings;
    private MyLocationStyle locationStyle;
    private LayoutInflater layoutInflater;
    /**
     * Working record for the spot: created blank with id 1000 in onCreate, replaced by the stored
     * row in loadCarPosition, then filled in piece by piece (address from geocoding, photo path,
     * note, and coordinates and time on save).
     */
    private ChimelongCarPositionEntity carPositionEntity;
    /**
     * True only when loadCarPosition found a stored row; clearCarPosition resets it. The photo
     * click branches on it (viewer or camera), and note editing is blocked while it is true.
     */
    private boolean hasSavedEntity;
    /**
     * Read from preferences key show_location_arrow with default 0; the value 1 picks the arrow
     * icon for the own-location marker, and any other value picks the plain icon.
     */
    private int showLocationArrow;
    /**
     * Target file of the current camera capture; kept across recreation through
     * onSaveInstanceState so that onActivityResult can still find it.
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * Holds only the first fix, because onMyLocationChange unregisters itself after it; used as
     * the fallback position on save and as the target of the locate button.
     */
    private LatLng myLocation;
    /**
     * Map centre after the latest finished camera move; it is preferred over myLocation when
     * saving.
     */
    private LatLng cameraTarget;
    private Marker carMarker;
    private GeocodeSearch geocodeSearch;
    private String imageFileName = "";
    private PermissionDialog cameraPermissionDialog;

    /**
     * Formats the same Date twice, once for the imageFileName field and once for the return value,
     * so both always hold the same name ending in ".jpg".
     */
    private String buildImageFileName(Date date) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddKms");
        imageFileName = timeFormat.format(date) + ".jpg";
        return timeFormat.format(date) + ".jpg";
    }

    /**
     * Renders the inflated car layout into a bitmap icon and places it at the entity's
     * coordinates, so the entity must already hold latitude and longitude, either from the
     * database or from saveCarPosition.
     */
    private void addCarMarker() {
        View view = layoutInflater.inflate(ResourceLayouts.map_marker_car_view, null, false);
        ImageView markerBackground = (ImageView) view.findViewById(ViewIds.img);
        markerBackground.setBackgroundResource(DrawableIds.ic_car_position);
        MarkerOptions markerOptions = new MarkerOptions();

        //将view设置为marker的icon
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        //设置一个安装点，即经纬度
        LatLng latLng = new LatLng(carPositionEntity.getLatitude(), carPositionEntity.getLongitude());

        carMarker = aMap.addMarker(markerOptions.position(latLng));
    }

    /**
     * Switches to saved mode after saveCarPosition: hides pointer, hint and save button, shows
     * park info and note, and turns the title-bar image into the delete icon whose click runs
     * clearCarPosition. It uses the same visibility set as the saved branch of loadCarPosition.
     */
    private void showSavedView() {
        pointerImage.setVisibility(View.GONE);
        topHintLayout.setVisibility(View.GONE);
        saveLayout.setVisibility(View.GONE);
        parkInfoLayout.setVisibility(View.VISIBLE);
        noteLayout.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.VISIBLE);

        logoImage.setImageResource(DrawableIds.ic_delete_position);
    }

    /**
     * Deletes every stored position row and returns the screen to pick mode.
     */
    private void clearCarPosition() {
        DBUtilsHelper.removeAll(ChimelongCarPositionEntity.class);
        // The cleared spot's photo and note are not saved again with the next spot.
        carPositionEntity.setImagePath(null);
        carPositionEntity.setNote(null);

        // These visibilities are the inverse of showSavedView: pointer, hint and save button come
        // back.
        pointerImage.setVisibility(View.VISIBLE);
        topHintLayout.setVisibility(View.VISIBLE);
        saveLayout.setVisibility(View.VISIBLE);
        parkInfoLayout.setVisibility(View.GONE);
        noteLayout.setVisibility(View.GONE);
        // Resource 0 removes the shown photo, and the note field goes back to its add-note prompt.
        photoImage.setImageResource(0);
        noteText.setText("添加备注");
        hasSavedEntity = false;
        logoImage.setVisibility(View.GONE);

        // Removes the car marker placed by addCarMarker.
        aMap.clear();
    }

    /**
     * Builds the dialog that onRequestPermissionsResult shows on denial, and asks for the camera
     * permission if it is still missing; the dialog is not shown here.
     */
    private void showCameraPermissionDialog() {
        cameraPermissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        cameraPermissionDialog.setMessage("未获得相机权限，请前往设置");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Creates a file in the cache directory and asks a camera app to write the full-size photo to
     * it; the result arrives in onActivityResult under request code 100.
     */
    private void launchCamera() {
        try {
            Date date = new Date();
            String fileName = buildImageFileName(date);
            photoFile = new File(FileUtils.getCacheDir(), fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(cameraIntent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call fetches the map and applies configureMap; later calls do nothing because
     * aMap is then set.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            configureMap();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_car_position;
    }

    /**
     * Reads the first stored position and picks the screen mode: with none, pick mode; with one,
     * it replaces the blank working entity, and its time, address, photo, note and marker are
     * shown.
     */
    private void loadCarPosition() {
        ChimelongCarPositionEntity entity = DBUtilsHelper.getEntityFirst(ChimelongCarPositionEntity.class);
        // The save button background must be a GradientDrawable for this cast; it is tinted with
        // parkEntity's colour string, which Color.parseColor reads in a form such as "#FF8800" and
        // rejects with an exception if malformed.
        GradientDrawable drawable = (GradientDrawable) saveButton.getBackground();
        drawable.setColor(Color.parseColor(parkEntity.getBg_color()));
        if (entity != null) {
            hasSavedEntity = true;
        } else {
            hasSavedEntity = false;
        }
        if (!hasSavedEntity) {
            topHintLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            parkInfoLayout.setVisibility(View.GONE);
            noteLayout.setVisibility(View.GONE);
            pointerImage.setVisibility(View.VISIBLE);

            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
            pointerImage.setVisibility(View.GONE);
            carPositionEntity = entity;
            topHintLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            parkInfoLayout.setVisibility(View.VISIBLE);
            noteLayout.setVisibility(View.VISIBLE);

            logoImage.setImageResource(DrawableIds.ic_delete_position);

            // The stored time is the millisecond timestamp taken from System.currentTimeMillis on
            // save.
            parkTimeText.setText(DateUtils.formatRelativeTime(carPositionEntity.getTime()));
            parkLocationText.setText(carPositionEntity.getAddress());
            if (StringUtils.isNotBlank(carPositionEntity.getImagePath())) {
                GlideImageLoader.loadScaled(context, Uri.fromFile(new File(carPositionEntity.getImagePath())).toString(), photoImage);
            }
            // A blank note shows a single space, so the add-note prompt does not appear on a saved
            // spot.
            if (StringUtils.isBlank(carPositionEntity.getNote())) {
                noteText.setText(" ");
            } else {
                noteText.setText(carPositionEntity.getNote());
            }
            // initMap ran earlier in onCreate, so aMap exists when the marker is added.
            addCarMarker();
        }
    }

    /**
     * Does nothing until either a camera move has finished or a location fix has arrived.
     */
    private void saveCarPosition() {
        if (cameraTarget == null && myLocation == null) {
            return;
        }
        carPositionEntity.setTime(System.currentTimeMillis());
        // The map centre wins over the own position: after the user drags the map away from the
        // fix, the dragged-to centre is stored, not the fix.
        if (cameraTarget != null) {
            carPositionEntity.setLatitude(cameraTarget.latitude);
            carPositionEntity.setLongitude(cameraTarget.longitude);
        } else {
            carPositionEntity.setLatitude(myLocation.latitude);
            carPositionEntity.setLongitude(myLocation.longitude);
        }
        // The address saved here is whatever the most recent reverse-geocode callback wrote into
        // the entity.
        DBUtilsHelper.saveEntity(carPositionEntity);
        parkTimeText.setText(DateUtils.formatRelativeTime(carPositionEntity.getTime()));
        parkLocationText.setText(carPositionEntity.getAddress());
        addCarMarker();
        showSavedView();
    }

    private final int defaultMode = 3;

    final String tileUrlTemplate = "http://a.tile.openstreetmap.org/%d/%d/%d.png";

    /**
     * Hides all built-in controls and turns off tilt and rotate, leaving pan and zoom between
     * levels 13 and 19.
     */
    private void configureMap() {
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        aMap.setMinZoomLevel(13.0F);
        aMap.setMaxZoomLevel(19.0F);

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);

        if (showLocationArrow == 1) {
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon_arr));
        } else {
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon));
        }
        locationStyle.interval(10000);

        // Stroke and fill of the accuracy circle are transparent, so only the location icon is
        // drawn.
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);

        //地图显示建筑物
        aMap.showBuildings(true);
        //地图显示室内地图
        aMap.showIndoorMap(true);
        //地图显示文字
        aMap.showMapText(true);
        //关闭实时交通状况
        aMap.setTrafficEnabled(false);
        //显示定位标志
        aMap.setMyLocationStyle(locationStyle);
        //设置定位回调监听
        aMap.setOnMyLocationChangeListener(this);
        // The camera listener's finish callback records the map centre and reverse-geocodes it.
        aMap.setOnCameraChangeListener(this);
        //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Looks up every view the screen uses; logoImage is an inherited field, reused here as the
     * delete button.
     */
    @Override
    public void initViews() {
        mapView = (MapView) findViewById(ViewIds.map);
        locationButton = (ImageView) findViewById(ViewIds.iv_location);
        pointerImage = (ImageView) findViewById(ViewIds.image_pointer);
        topHintLayout = (RelativeLayout) findViewById(ViewIds.rl_top_hint_layout);
        parkInfoLayout = (RelativeLayout) findViewById(ViewIds.rl_park_info);
        parkTimeText = (TextView) findViewById(ViewIds.park_time);
        parkLocationText = (TextView) findViewById(ViewIds.park_location);
        takeMeThereLayout = (LinearLayout) findViewById(ViewIds.ll_take_me_there);
        noteLayout = findViewById(ViewIds.ll_note_layout);
        takePhoneImage = (ImageView) findViewById(ViewIds.take_phone);
        noteText = (TextView) findViewById(ViewIds.tv_note);
        saveLayout = (LinearLayout) findViewById(ViewIds.ll_save_layout);
        saveButton = (Button) findViewById(ViewIds.btn_save);

        logoImage = (ImageView) findViewById(ViewIds.right_image);

        photoImage = (ImageView) findViewById(ViewIds.image_view);
    }

    /**
     * All clicks go to onClick. The GeocodeSearch is created here, so this must run before the
     * first location fix or camera move sends a query.
     */
    @Override
    public void bindListeners() {
        takeMeThereLayout.setOnClickListener(this);
        takePhoneImage.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        noteText.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The stored path is photoFile's, so the full-size viewer opens the photo just taken.
            GlideImageLoader.loadScaled(context, Uri.fromFile(photoFile).toString(), photoImage);
            // The path stays on the entity, so a later saveCarPosition stores it too, even if the
            // spot was not saved yet.
            carPositionEntity.setImagePath(photoFile.getPath());
            DBUtilsHelper.updateEntity(carPositionEntity);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            String note = data.getStringExtra("note");
            // A blank note from the editor is ignored and the previous text stays.
            if (StringUtils.isNotBlank(note)) {
                noteText.setText(note);
                carPositionEntity.setNote(note);
                DBUtilsHelper.updateEntity(carPositionEntity);
            }
        }
    }

    /**
     * Intermediate camera positions are ignored; only the finish callback records the centre.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs when the map comes to rest: the centre becomes the position to save, and its
     * reverse-geocode result sets the entity's address in onRegeocodeSearched.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        cameraTarget = cameraPosition.target;
        Log.e("CarPosition", "中心点的经纬度" + cameraTarget.longitude + "------" + cameraTarget.latitude);
        LatLonPoint latLonPoint = new LatLonPoint(cameraTarget.latitude, cameraTarget.longitude);
        // 200 is the search radius in metres around the point, and "autonavi" marks the point as
        // AMap's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Dispatches on the view id after the base class has handled the click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.ll_take_me_there) {
            Intent intent = new Intent(ChimelongCarPositionActivity.this, ChimelongNavigationActivity.class);
            // The whole entity goes into the intent as an extra, so the navigation screen receives
            // a copy of its coordinates and address.
            intent.putExtra("entity", carPositionEntity);

            startActivity(intent);
        } else if (view.getId() == ViewIds.image_view) {
            // In saved mode the photo opens full size, and nothing happens if there is none;
            // otherwise a click takes a new photo, asking for the camera permission first if
            // needed.
            if (hasSavedEntity) {
                if (StringUtils.isBlank(carPositionEntity.getImagePath())) {
                    return;
                }
                Intent intent = new Intent(this, ChimelongLookBigImageActivity.class);
                intent.putExtra("imagePath", carPositionEntity.getImagePath());
                startActivity(intent);
            } else {
                //判断调用相机权限
                if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                    launchCamera();
                } else {
                    showCameraPermissionDialog();
                }
            }
        } else if (view.getId() == ViewIds.btn_save) {
            saveCarPosition();
        } else if (view.getId() == ViewIds.right_image) {
            clearCarPosition();
        } else if (view.getId() == ViewIds.iv_location) {
            // Recentres on the first fix; before any fix has arrived the button does nothing.
            if (myLocation != null) {
                LatLng latLng = new LatLng(myLocation.latitude, myLocation.longitude);
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        } else if (view.getId() == ViewIds.tv_note) {
            // Notes can only be added while picking a spot.
            if (hasSavedEntity) return;
            Intent intent = new Intent(this, ChimelongEditNoteActivity.class);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Order matters: mapView must already be looked up when its onCreate runs, and initMap must
     * run before loadCarPosition adds a marker.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。

        // Each new working entity gets the same id 1000, so every save and update is made under
        // that one id.
        carPositionEntity = new ChimelongCarPositionEntity();
        carPositionEntity.set_ID(1000L);
        // Restores the pending photo path written in onSaveInstanceState, for when the activity
        // was recreated during capture.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        showLocationArrow = ChimelongApp.preferences.getInt("show_location_arrow", 0);
        initMap();
        loadCarPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    /**
     * Uses only the first non-null fix: it stores it, reverse-geocodes it for a first address and
     * centres the camera, then removes itself, so later fixes neither move the map nor update
     * myLocation. A null location keeps the listener for the next try.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (null != location) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: "
                    + location.getLongitude());
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.setOnMyLocationChangeListener(null);
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                Log.e("amap", "定位信息， code: " + bundle.getInt("errorCode")
                        + " errorInfo: " + bundle.getString("errorInfo")
                        + " locationType: " + bundle.getInt("locationType"));
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()
        mapView.onPause();
    }

    /**
     * The address is written only to the in-memory entity; it reaches the database with the next
     * save or update.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any code other than CODE_AMAP_SUCCESS stores a fixed "no position"
        // text as the address.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            Log.e("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
            carPositionEntity.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        } else {
            carPositionEntity.setAddress("没有获取当前位置");
        }
    }

    /**
     * Only the first entry of each array is checked, which matches the single camera permission
     * asked for in showCameraPermissionDialog; a grant starts the camera straight away.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is taken as the camera request.
        // The dialog shown on denial is the one built in showCameraPermissionDialog.
        if (requestCode == 1) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    cameraPermissionDialog.show();
                }
            }
        }
    }

    @Override
    public String getTitleText() {
        return "停车定位";
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    /**
     * Only the photo path is stored under "photoFile"; the map view saves its own state in the
     * same bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    /**
     * No forward geocoding is ever requested here, so this callback stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
