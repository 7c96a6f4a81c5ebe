/*
 * Hosts three tabbed screens of a park map feature in one container and switches between them by
 * hiding the shown fragment and adding or showing the chosen one, so each tab keeps its state.
 * onCreate copies product_type, product_id and bg_color from the intent into a bundle, which
 * becomes the arguments of each newly created fragment. It then requests location permissions,
 * selects tab 0 and shows the map fragment. A tab tap calls updateTabState and switchFragment as a
 * pair, and shownFragment tracks what is visible so the next switch knows what to hide.
 */
package com.zenlator.changlong.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.fragment.BaseFragment;
import com.zenlator.changlong.fragment.ChimelongIntelligentMapFragment;
import com.zenlator.changlong.fragment.ChimelongIntelligentMapMoreFragment;
import com.zenlator.changlong.fragment.ChimelongIntelligentMapMoreListFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import statusbar.StatusBarUtils;

public class ChimelongIntelligentMapFragmentActivity extends BaseActivity {

    private ImageView backButton;
    private RelativeLayout homeLayout, raidersLayout, moreLayout;
    private ImageButton homeTab, raidersTab, moreTab;
    private BaseFragment currentFragment;
    private LinearLayout tabContainer;

    private String productType;
    private String productId;
    private String bgColor;

    /**
     * Created in showLocationDialog on every onCreate, but shown only when a permission result
     * reports a denial.
     */
    private PermissionDialog permissionDialog;
    /**
     * The arguments given to each fragment that switchFragment creates. They are built in onCreate
     * before the first switch.
     */
    private Bundle extras;
    /**
     * All four are requested together, but onRequestPermissionsResult checks only the result of
     * the first.
     */
    private static final String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /**
     * These fields are static, so every instance of this activity shares them. The fragment shown
     * is each instance's own: it belongs to that instance's fragment manager, and a new instance
     * that hid the one of an earlier instance would fail.
     */
    private static int selectedTab = -1;
    private static String currentTag;
    /**
     * The fragment currently visible in this instance. switchFragment hides it before showing
     * another fragment and then points it at the new one.
     */
    private BaseFragment shownFragment;

    /**
     * The dialog is prepared here but not shown. Permissions are requested only when fine location
     * is not yet granted.
     */
    private void showLocationDialog() {
        permissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        permissionDialog.setMessage("智慧游园需要获取您当前的位置信息，请前往设置");
        if (!PermissionUtils.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
            PermissionUtils.requestPermissions(this, locationPermissions);
        }
    }

    @Override
    public void initViews() {
        homeLayout = (RelativeLayout) findViewById(ViewIds.tab_home_layout);
        homeTab = (ImageButton) findViewById(ViewIds.tab_home);
        raidersLayout = (RelativeLayout) findViewById(ViewIds.tab_raiders_layout);
        raidersTab = (ImageButton) findViewById(ViewIds.tab_raiders);
        backButton = (ImageView) findViewById(ViewIds.back);
        moreLayout = (RelativeLayout) findViewById(ViewIds.tab_more_layout);
        moreTab = (ImageButton) findViewById(ViewIds.tab_more);
        tabContainer = (LinearLayout) findViewById(ViewIds.tab_item_container);
    }

    @Override
    public int getBarColor() {
        // Uses the bg_color of the park entity stored as JSON in preferences when it is present,
        // and otherwise the bar_bg_color resource. onCreate reads the same entry to color the
        // status bar.
        int bgColor = getResources().getColor(ColorRes.bar_bg_color);
        String stringValue = ChimelongApp.preferences.getString("park_list_entity", "");
        ChimelongParkListEntity entity = null;
        if (StringUtils.isNotBlank(stringValue)) {
            entity = JsonUtils.fromJson(stringValue, ChimelongParkListEntity.class);
        }
        if (entity != null && StringUtils.isNotEmpty(entity.getBg_color())) {
            return Color.parseColor(entity.getBg_color());
        }
        return bgColor;
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        raidersLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Handles three cases by tag. If no fragment has the tag, FragmentFactory makes one, which
     * gets extras as its arguments and is added. If one exists but is not added, it is added. If
     * it is already added, it is shown. In each case the previously shown fragment is hidden in
     * the same transaction. An unknown tag makes the factory return null, and a
     * NullPointerException is thrown.
     */
    public void switchFragment(String tag) {
        currentTag = tag;
        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            currentFragment = FragmentFactory.createMainFragment(tag);
            if (currentFragment == null) {
                throw new NullPointerException("you should create a new Fragment by Tag" + tag);
            } else {
                currentFragment.setArguments(extras);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.lay_content_container, currentFragment, tag);

                if (shownFragment != null) {
                    transaction.hide(shownFragment);
                }
                transaction.commit();
                shownFragment = currentFragment;
            }
        } else {
            // Selecting the fragment that is already shown does nothing.
            if (shownFragment == currentFragment) {
                return;
            }
            if (!currentFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (shownFragment != null) {
                    transaction.hide(shownFragment);
                }
                transaction.add(ViewIds.lay_content_container, currentFragment, tag);
                transaction.commit();
                shownFragment = currentFragment;

            } else {
                currentFragment.isHidden();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (shownFragment != null) {
                    transaction.hide(shownFragment);
                } else {
                    // When no fragment is tracked, for example when the fragment manager holds
                    // fragments this instance never showed, every other BaseFragment is hidden so
                    // that only the chosen one stays visible.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BaseFragment && fragment != currentFragment) {
                            transaction.hide(fragment);
                        }
                    }
                }
                transaction.show(currentFragment).commit();
                shownFragment = currentFragment;
            }
        }
    }

    /**
     * 0 selects the home tab, 1 selects raiders and 2 selects more. The value is also stored in
     * the shared selectedTab, and any other value is stored without changing the buttons.
     */
    public void updateTabState(int state) {
        selectedTab = state;
        switch (state) {
            case 0:
                homeTab.setSelected(true);
                raidersTab.setSelected(false);
                moreTab.setSelected(false);
                break;
            case 1:
                raidersTab.setSelected(true);
                homeTab.setSelected(false);
                moreTab.setSelected(false);
                break;
            case 2:
                raidersTab.setSelected(false);
                homeTab.setSelected(false);
                moreTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The map fragment gets the first chance at the back press. When closeListIfVisible
        // returns true, the press ends there. Otherwise the activity goes back as usual.
        if (shownFragment != null && shownFragment instanceof ChimelongIntelligentMapFragment) {
            ChimelongIntelligentMapFragment mapfrag = (ChimelongIntelligentMapFragment) shownFragment;
            boolean go = mapfrag.closeListIfVisible();
            if (go) return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // When the stored "click" string is not blank, each button shows a toast made of that
        // string plus a label for the button.
        String str = ChimelongApp.preferences.getString("click", "");
        int vId = v.getId();
        if (vId == ViewIds.tab_home_layout) {
            updateTabState(0);
            switchFragment(ChimelongIntelligentMapFragment.TAG);
            if (StringUtils.isNotBlank(str)) {
                TrackUtils.showToastMessage(str + "地图");
            }
        } else if (vId == ViewIds.tab_raiders_layout) {
            updateTabState(1);
            switchFragment(ChimelongIntelligentMapMoreFragment.TAG);
            if (StringUtils.isNotBlank(str)) {
                TrackUtils.showToastMessage(str + "我的");
            }
        } else if (vId == ViewIds.back) {
            finish();
            if (StringUtils.isNotBlank(str)) {
                TrackUtils.showToastMessage(str + "返回");
            }
        } else if (vId == ViewIds.tab_more_layout) {
            updateTabState(2);
            switchFragment(ChimelongIntelligentMapMoreListFragment.TAG);
            if (StringUtils.isNotBlank(str)) {
                TrackUtils.showToastMessage(str + "更多");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_intelligent_map_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String str = ChimelongApp.preferences.getString("park_list_entity", "");
        ChimelongParkListEntity parkListEntity = null;
        if (StringUtils.isNotBlank(str)) {
            parkListEntity = JsonUtils.fromJson(str, ChimelongParkListEntity.class);
        }
        if (parkListEntity != null && StringUtils.isNotEmpty(parkListEntity.getBg_color())) {
            StatusBarUtils.setColor(this, Color.parseColor(parkListEntity.getBg_color()), 0);
        }
        productType = getIntent().getStringExtra("product_type");
        productId = getIntent().getStringExtra("product_id");
        bgColor = getIntent().getStringExtra("bg_color");

        // Built before the switchFragment call below, which gives it to the new map fragment as
        // its arguments.
        extras = new Bundle();
        extras.putString("product_type", productType);
        extras.putString("product_id", productId);
        extras.putString("bg_color", bgColor);

        super.onCreate(savedInstanceState);
        showLocationDialog();
        updateTabState(0);
        switchFragment(ChimelongIntelligentMapFragment.TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // For request code 1, a denial of the first permission in the results shows the
                // dialog prepared in showLocationDialog. An empty result array, as on a cancelled
                // request, shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
