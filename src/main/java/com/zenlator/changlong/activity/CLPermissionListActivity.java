/*
 * Lists four permission groups, each row showing whether the app holds it. Status is read again in
 * every onResume, so returning from the system settings page updates the rows. Tapping any row
 * opens this app's system details page, where the user changes permissions. Request results with
 * code 1 also trigger a refresh.
 */
package com.zenlator.changlong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zenlator.changlong.utils.RxPermissionUtil;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLPermissionListActivity extends BaseActivity {

    /**
     * Rows 1 to 4 stand for storage/media, camera, location and call-phone, in the order
     * refreshPermissionStatus checks them.
     */
    private RelativeLayout permissionLayout1, permissionLayout2, permissionLayout3, permissionLayout4;

    private TextView statusText1, statusText2, statusText3, statusText4;

    public final int requestCode = 1;

    private PermissionDialog storageDeniedDialog;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_permission_list;
    }

    @Override
    public void initViews() {
        permissionLayout1 = findViewById(ViewIds.permission_layout_1);
        permissionLayout2 = findViewById(ViewIds.permission_layout_2);
        permissionLayout3 = findViewById(ViewIds.permission_layout_3);
        permissionLayout4 = findViewById(ViewIds.permission_layout_4);

        statusText1 = findViewById(ViewIds.status_text_1);
        statusText2 = findViewById(ViewIds.status_text_2);
        statusText3 = findViewById(ViewIds.status_text_3);
        statusText4 = findViewById(ViewIds.status_text_4);
    }

    @Override
    public void bindListeners() {
        permissionLayout1.setOnClickListener(this);
        permissionLayout2.setOnClickListener(this);
        permissionLayout3.setOnClickListener(this);
        permissionLayout4.setOnClickListener(this);
    }

    /**
     * 打开本App的设置页
     */
    private void openAppSettings() {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the system app-details page for this package, identified by a "package" URI built
        // from getPackageName().
        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // All four rows open the same settings page.
        if (id == ViewIds.permission_layout_1) {
            openAppSettings();
        } else if (id == ViewIds.permission_layout_2) {
            openAppSettings();
        } else if (id == ViewIds.permission_layout_3) {
            openAppSettings();
        } else if (id == ViewIds.permission_layout_4) {
            openAppSettings();
        }
    }

    /**
     * 对申请权限的结果进行回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 with at least one returned permission is handled. Any other code, or
        // an empty result, changes nothing.
        int resultLength = permissions.length;
        switch (requestCode) {
            case 1:
                if (resultLength > 0) {
                    // Only the first result is checked, and only when it is read-external-storage;
                    // a denial there shows storageDeniedDialog.
                    if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            storageDeniedDialog.show();
                        }
                    }

                    refreshPermissionStatus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, which covers the return from the settings page that a row tap
        // opened.
        refreshPermissionStatus();
    }

    @Override
    public String getTitleText() {
        return "系统权限";
    }

    /**
     * 刷新权限状态
     */
    private void refreshPermissionStatus() {
        RxPermissionUtil permissionUtil = RxPermissionUtil.INSTANCE;
        String[] permissions = permissionUtil.getReadStoragePermissions();
        // On Android 13 (TIRAMISU) and later the media permissions are checked for row 1; below
        // that, the read-storage permissions are checked.
        boolean readPermissionsGranted = permissionUtil.hasPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? permissionUtil.getMediaPermissions() : permissions);
        if (readPermissionsGranted) {
            // A granted group shows 已允许 in color B3B3B3, any other shows 未授权 in 767676. The same
            // pattern repeats for each row.
            statusText1.setTextColor(getResources().getColor(ColorRes.color_B3B3B3));
            statusText1.setText("已允许");
        } else {
            statusText1.setTextColor(getResources().getColor(ColorRes.color_767676));
            statusText1.setText("未授权");
        }

        boolean cameraPermissionsGranted = permissionUtil.hasPermissions(this, permissionUtil.getCameraPermissions());
        if (cameraPermissionsGranted) {
            statusText2.setTextColor(getResources().getColor(ColorRes.color_B3B3B3));
            statusText2.setText("已允许");
        } else {
            statusText2.setTextColor(getResources().getColor(ColorRes.color_767676));
            statusText2.setText("未授权");
        }

        boolean locationPermissionsGranted = permissionUtil.hasPermissions(this, permissionUtil.getLocationPermissions());
        if (locationPermissionsGranted) {
            statusText3.setTextColor(getResources().getColor(ColorRes.color_B3B3B3));
            statusText3.setText("已允许");
        } else {
            statusText3.setTextColor(getResources().getColor(ColorRes.color_767676));
            statusText3.setText("未授权");
        }

        // Row 4 reflects getCallPhonePermissions.
        boolean phoneStatePermissionsGranted = permissionUtil.hasPermissions(this, permissionUtil.getCallPhonePermissions());
        if (phoneStatePermissionsGranted) {
            statusText4.setTextColor(getResources().getColor(ColorRes.color_B3B3B3));
            statusText4.setText("已允许");
        } else {
            statusText4.setTextColor(getResources().getColor(ColorRes.color_767676));
            statusText4.setText("未授权");
        }
    }

}
