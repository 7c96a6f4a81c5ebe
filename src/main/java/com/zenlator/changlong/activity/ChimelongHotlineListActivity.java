/*
 * Lists customer-service phone numbers grouped by category, drawing first from a cached copy and
 * then from the network. onCreate sizes the status-bar spacer, renders any JSON cached in
 * preferences, then requests a fresh list. A successful response re-renders the list and
 * overwrites the cache. Tapping a number opens the call dialog if CALL_PHONE is granted. Otherwise
 * it requests the permission, and onRequestPermissionsResult later shows either the call dialog or
 * permissionDialog. pendingPhone carries the tapped number across that request.
 */
package com.zenlator.changlong.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ChimelongHotlineListBinding;
import com.zenlator.changlong.entity.ChimelongTelphoneWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.adapter.PhoneListAdapter;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChimelongHotlineListActivity extends BaseActivity {
    private ChimelongHotlineListBinding binding;

    private LayoutInflater inflater;
    private PhoneCallDialog callDialog;
    private String pendingPhone;
    private PermissionDialog permissionDialog;

    /**
     * onResponse dismisses the loading dialog first. Any code other than "0" is ignored without a
     * message, so the cached list, if any, stays on screen.
     */
    private ResponseCallback responseCallback = new ResponseCallback(
            this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LogUtils.log("========", "getMobileCategoryList = " + entity.data);
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                ChimelongTelphoneWapper[] entitys = JsonUtils.fromJson(entity.data, ChimelongTelphoneWapper[].class);
                renderHotlines(entitys);
                // The raw response is cached under the same key that loadCachedHotlines reads.
                // commit() writes it synchronously.
                ChimelongApp.preferences.edit().putString("hotline_data_7.5.7", entity.data).commit();
            }
        }

        ;

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongHotlineListActivity.this, "请稍候", true, ChimelongHotlineListActivity.this);
        }
    };

    @Override
    public View createContentView() {
        binding = ChimelongHotlineListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "客服电话";
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding is assigned in createContentView, and the steps after super.onCreate use it, so
        // they rely on it being set by then.
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        callDialog = new PhoneCallDialog(this, "");
        adjustHeaderHeight();
        loadCachedHotlines();
        fetchHotlines();
    }

    private void adjustHeaderHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.statusBarSpace.getLayoutParams();
        // The spacer's height is set to the system status bar height, so the layout reserves that
        // space at the top.
        layoutParams.height = ScreenUtil.getStatusBarHeight(this);
    }

    private void loadCachedHotlines() {
        String hotlineData = ChimelongApp.preferences.getString("hotline_data_7.5.7", "");
        // With no cached data nothing is rendered here, and the scroll view keeps its initial
        // visibility until the network response arrives.
        if (StringUtils.isBlank(hotlineData)) {
            return;
        }

        try {
            ChimelongTelphoneWapper[] entitys = JsonUtils.fromJson(hotlineData, ChimelongTelphoneWapper[].class);
            renderHotlines(entitys);
        } catch (Exception e) {
            e.printStackTrace();
            ChimelongApp.preferences.edit().remove("hotline_data_7.5.7").commit();
        }
    }

    private void renderHotlines(ChimelongTelphoneWapper[] entitys) {
        // Old cards are removed first, so the network render after a cached render replaces the
        // list instead of duplicating it.
        binding.hotlineRoot.removeAllViews();
        for (int i = 0; i < entitys.length; i++) {
            ChimelongTelphoneWapper wapper = entitys[i];
            // Categories with a null or empty number list get no card. For example, three
            // categories with one empty produce two cards.
            if (wapper.getMobileInfo() == null || wapper.getMobileInfo().size() <= 0) {
                continue;
            }

            RelativeLayout layout = (RelativeLayout) inflater.inflate(ResourceLayouts.item_telphone, null);
            LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutPrams.topMargin = getResources().getDimensionPixelOffset(Dimens.dp_22);
            layoutPrams.leftMargin = getResources().getDimensionPixelOffset(Dimens.dp_20);
            layoutPrams.rightMargin = getResources().getDimensionPixelOffset(Dimens.dp_20);
            ImageView imgView = (ImageView) layout.findViewById(ViewIds.hotline_img);
            TextView txtView = (TextView) layout.findViewById(ViewIds.hotline_img_title);
            ChimelongListView hotelList = (ChimelongListView) layout.findViewById(ViewIds.hotel_line_list);
            String title = wapper.getCategoryName();
            // The default icon is used unless the category name matches one of the two string
            // resources, which select the show-time or hotel icon.
            int iconResId = DrawableIds.cl_hotline_icon;
            if (TextUtils.equals(title, getString(ResourceStrings.str_show_time_hotline))) {
                iconResId = DrawableIds.cl_show_time_hotline_icon;
            } else if (TextUtils.equals(title, getString(ResourceStrings.str_hotel_hotline))) {
                iconResId = DrawableIds.cl_hotel_hotline_icon;
            }
            imgView.setImageResource(iconResId);
            txtView.setText(title);
            hotelList.setAdapter(new PhoneListAdapter(this, wapper.getMobileInfo(), ResourceLayouts.item_chimelong_hotline, callClickListener));
            binding.hotlineRoot.addView(layout, layoutPrams);
        }
        // The scroll view is made visible even if every category was skipped.
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    private void fetchHotlines() {
        ChimelongApp.dataApi.getMobileCategoryList(responseCallback);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only request code 1 is handled. If any returned result is PERMISSION_DENIED
                // while CALL_PHONE was requested, permissionDialog is shown. That dialog was
                // created in requestCallPermission before the request was sent.
                if (requestCode == 1) {
                    List<Integer> grantList = new ArrayList<>();
                    for (int i : grantResults) {
                        grantList.add(i);
                    }
                    List<String> list = Arrays.asList(permissions);
                    if (list.contains(Manifest.permission.CALL_PHONE)) {
                        if (grantList.contains(PackageManager.PERMISSION_DENIED)) {
                            permissionDialog.show();
                        } else {
                            // 拨打电话
                            callDialog.show();
                            // Calls after a grant use pendingPhone, the number tapped before the
                            // permission prompt.
                            callDialog.setPhoneNumber(pendingPhone);
                        }
                    }
                }
                break;
        }
    }

    private PhoneListAdapter.OnPhoneClickListener callClickListener = new PhoneListAdapter.OnPhoneClickListener() {
        @Override
        public void onPhoneClick(String phone) {
            // The number is saved first so the permission-result path can still dial it.
            pendingPhone = phone;
            if (PermissionUtils.hasPermissions(ChimelongHotlineListActivity.this, PermissionUtils.CALL_PHONE_PERMISSIONS)) {
                callDialog.show();
                callDialog.setPhoneNumber(phone);
            } else {
                requestCallPermission("未获得拨打电话权限，请前往设置", PermissionUtils.CALL_PHONE_REQUEST_PERMISSIONS);
            }
        }
    };

    private void requestCallPermission(String text,String[] permissions) {
        // A new dialog with a fixed message is built on each call. The permission request is sent
        // only if the permissions are not already held.
        permissionDialog = new PermissionDialog(ChimelongHotlineListActivity.this, ResourceStyles.chimelongDialog);
        // 未获得权限，提示去设置
        permissionDialog.setMessage("未获得拨打电话权限，请前往设置");
        if (!PermissionUtils.hasPermissions(ChimelongHotlineListActivity.this, permissions)) {
            PermissionUtils.requestPermissions(ChimelongHotlineListActivity.this, permissions);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
