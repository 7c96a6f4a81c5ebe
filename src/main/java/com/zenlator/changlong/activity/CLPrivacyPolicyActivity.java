/*
 * Permission settings screen that shows, for location, camera and storage, whether access is
 * granted. Tapping a row requests that permission, and another row opens a terms page. onCreate
 * reads the redirect URL extra and sets each row's status text. Each request method prepares a
 * PermissionDialog with its own message, then asks the system with its own request code: 1 for
 * location, 2 for camera and 3 for storage. onRequestPermissionsResult matches that code, showing
 * the prepared dialog on denial or marking the row allowed. permissionDialog is a single shared
 * field, so the dialog shown is the one built by the most recent tap.
 */
package com.zenlator.changlong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.zenlator.changlong.utils.PermissionUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class CLPrivacyPolicyActivity extends BaseActivity {


    /**
     * Requested on the location row, though both the status text and the request gate check only
     * fine location.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    private RelativeLayout lookPrivacyLayout;
    /**
     * Passed on unchanged to the terms page; it may be null if the extra was not supplied.
     */
    private String redirectUrl;

    private RelativeLayout locationLayout;
    private TextView locationText;
    private PermissionDialog permissionDialog;

    private RelativeLayout cameraLayout;
    private TextView cameraText;
    /**
     * The storage row counts as allowed only when every permission in this array is granted.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RelativeLayout externalLayout;
    private TextView externalText;

    @Override
    public void initViews() {
        lookPrivacyLayout = findViewById(ViewIds.look_privacy_layout);

        locationLayout = findViewById(ViewIds.location_layout);
        locationText = findViewById(ViewIds.location_text);
        cameraLayout = findViewById(ViewIds.camera_layout);
        cameraText = findViewById(ViewIds.camera_text);
        externalLayout = findViewById(ViewIds.external_layout);
        externalText = findViewById(ViewIds.external_text);


    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_privacy_policy;
    }

    @Override
    public String getTitleText() {
        return "隐私";
    }

    @Override
    public void bindListeners() {
        lookPrivacyLayout.setOnClickListener(this);

        locationLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        externalLayout.setOnClickListener(this);
    }

    private void refreshCameraStatus() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            cameraText.setText("去设置");
        } else {
            cameraText.setText("已允许");
        }
    }

    private void refreshStorageStatus() {
        // Starts true and is ANDed with each check, so any single missing permission shows "去设置".
        boolean hasPermission = true;
        for (String permission : STORAGE_PERMISSIONS) {
            hasPermission &= PermissionUtils.hasPermission(this, permission);
        }
        if (!hasPermission) {
            externalText.setText("去设置");
        } else {
            externalText.setText("已允许");
        }
    }

    private void refreshLocationStatus() {
        // Only fine location decides the status, even though the request asks for four
        // permissions.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationText.setText("去设置");
        } else {
            locationText.setText("已允许");
        }
    }
    private void requestCameraPermission() {
        // A new dialog is built on every tap, even when the permission is already granted; the
        // result handler shows this latest instance on denial.
        permissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        permissionDialog.setMessage("未获得相机权限，请前往设置");

        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            // Request code 2 routes the reply to the camera case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            Toast.makeText(this, "已允许", Toast.LENGTH_SHORT).show();
        }
    }


    private void requestStoragePermission() {
        permissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        permissionDialog.setMessage("未获得存储权限，请前往设置");
        // The request is gated on all three permissions, as refreshStorageStatus checks them.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || !PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                || !PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 3);
        } else {
            Toast.makeText(this, "已允许", Toast.LENGTH_SHORT).show();
        }
    }


    private void requestLocationPermission() {
        permissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        permissionDialog.setMessage("未获得定位权限，请前往设置");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request code 1 routes the reply to the location case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 1);
        } else {//已有权限

            Toast.makeText(this, "已允许", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == ViewIds.location_layout) {
            requestLocationPermission();
        } else if (id == ViewIds.camera_layout) {
            requestCameraPermission();
        } else if (id == ViewIds.external_layout) {
            requestStoragePermission();
        } else if (id == ViewIds.look_privacy_layout) {
            // Opens the terms page with the stored redirect URL and sharing turned off.
            Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", redirectUrl);
            intent.putExtra("title", "服务条款");
            intent.putExtra("show_share", false);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup can use it.
        title = "权限列表";
        super.onCreate(savedInstanceState);
        redirectUrl = getIntent().getStringExtra("redirect_url");
        // Status texts are set once at creation; afterwards they change only when a request result
        // reports a grant.
        refreshLocationStatus();
        refreshCameraStatus();
        refreshStorageStatus();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the row's text unchanged and only shows the dialog prepared by the
        // matching request method.
        switch (requestCode) {
            case 1:
                // Only the first result is checked. An empty grantResults array, which is possible
                // when a request is cancelled, is skipped.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //没有获得权限
                    permissionDialog.show();
                } else {
                    locationText.setText("已允许");
                }
                break;
            case 2:
                // Needs at least one result and checks that the first permission is the camera
                // before reading its result.
                if (grantResults.length > 0 && permissions.length > 0
                        && permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        //没有获得权限
                        permissionDialog.show();
                    } else {
                        cameraText.setText("已允许");
                    }
                }

                break;
            case 3:
                if (grantResults.length == 0) {
                    break;
                }
                // Every result is checked, as refreshStorageStatus does; the first permission may
                // have been granted before this request.
                boolean storageGranted = true;
                // For example, results of granted, denied and granted give false, so the dialog is
                // shown and the text stays unchanged.
                for (int grantResult : grantResults) {
                    storageGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (!storageGranted) {
                    //没有获得权限
                    permissionDialog.show();
                } else {
                    externalText.setText("已允许");
                }
                break;
        }
    }
}
