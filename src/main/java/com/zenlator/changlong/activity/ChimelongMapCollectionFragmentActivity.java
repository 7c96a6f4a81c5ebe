/*
 * Shows the favourites screen in one of two fragments in lay_content_container: a list fragment
 * and a map-marker fragment. The right header image switches between them, and switchFragment
 * either adds the fragment for a tag or shows an existing one, hiding the previously shown
 * fragment. The park entity stored in preferences supplies the colour of the header and the status
 * bar. onPause and onResume bracket an analytics session under the screen's label.
 */
package com.zenlator.changlong.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.fragment.BaseMapFragment;
import com.zenlator.changlong.fragment.ChimelongMapCollectionListFragment;
import com.zenlator.changlong.fragment.ChimelongMapCollectionMarkerFragment;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import statusbar.StatusBarUtils;

/**
 * 收藏
 * 0为地图模式，1为列表模式
 */
public class ChimelongMapCollectionFragmentActivity extends BaseActivity {
    private ImageView rightImage;
    private ImageView backImage;
    private TextView titleText;
    private RelativeLayout topBar;
    /**
     * Read from the "park_list_entity" preference before super.onCreate, ahead of any view setup;
     * it stays null when the stored string is blank.
     */
    private ChimelongParkListEntity parkEntity;//当前园区信息

    /**
     * The fragment that switchFragment is bringing into view.
     */
    private BaseMapFragment selectedFragment;// 即将要显示的界面
    /**
     * Each instance's own: it belongs to that instance's fragment manager, and a new instance that
     * hid the one of an earlier instance would fail.
     */
    private BaseMapFragment previousFragment;// 之前的界面
    /**
     * Static, so the value is shared by all instances of this activity rather than kept per
     * screen.
     */
    private static String currentTag;//当前显示的Fragment的Tag
    /**
     * 1 means list mode and 0 means map mode. It starts at 1 to match the list fragment that
     * onCreate shows.
     */
    private int viewMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String jsonparkEntity = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotBlank(jsonparkEntity)) {
            parkEntity = JsonUtils.parseObject(jsonparkEntity, ChimelongParkListEntity.class);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores its fragments. If the marker fragment
            // is among them it becomes previousFragment, so the next switchFragment call hides it
            // rather than leaving it visible under the list.
            previousFragment = (BaseMapFragment) getSupportFragmentManager().findFragmentByTag(ChimelongMapCollectionMarkerFragment.TAG);
        }
        // Always starts in list mode, including after recreation, where viewMode is back to 1.
        switchFragment(ChimelongMapCollectionListFragment.TAG);
        if (parkEntity != null) {
            // Color.parseColor throws IllegalArgumentException if the stored bg_color string is
            // not a colour it can parse.
            StatusBarUtils.setColor(ChimelongMapCollectionFragmentActivity.this, Color.parseColor(parkEntity.getBg_color()), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_map_collection_fragment;
    }

    @Override
    public void initViews() {
        rightImage = (ImageView) findViewById(ViewIds.right_image);
        backImage = (ImageView) findViewById(ViewIds.back);
        titleText = (TextView) findViewById(ViewIds.head_text);
        topBar = (RelativeLayout) findViewById(ViewIds.top_bar);

        titleText.setText("收藏");
        titleText.setTextColor(getResources().getColor(ColorRes.white));
        if (parkEntity != null) {
            topBar.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
        }
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(DrawableIds.ic_collection_location);
    }

    /** BaseActivity sets head_text to this after initViews, so the title set there must be this one. */
    @Override
    public String getTitleText() {
        return "收藏";
    }

    @Override
    public int getBarColor() {
        // Falls back to bar_bg_color. It parses the preference again on its own instead of using
        // parkEntity.
        int myColor = getResources().getColor(ColorRes.bar_bg_color);
        String jsonparkEntity = ChimelongApp.preferences.getString("park_list_entity", "");
        ChimelongParkListEntity entity = null;
        if (StringUtils.isNotBlank(jsonparkEntity)) {
            entity = JsonUtils.parseObject(jsonparkEntity, ChimelongParkListEntity.class);
        }
        if (entity != null) {
            myColor = Color.parseColor(entity.getBg_color());
        }
        return myColor;
    }

    @Override
    public void bindListeners() {
        backImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    /**
     * 根据tag切换Fragment
     */
    public void switchFragment(String tag) {
        // Finds the fragment for the tag in the fragment manager, and there are three cases. If it
        // is not found, a new one is created, added and the previous one hidden. If it is found
        // but not added, it is added the same way. If it is added, the previous one is hidden and
        // this one shown. Each case that commits records the shown fragment as previousFragment.
        currentTag = tag;
        BaseMapFragment nextFragment = (BaseMapFragment) getSupportFragmentManager().findFragmentByTag(tag);
        selectedFragment = nextFragment;
        if (nextFragment == null) {// 没有在FragementManager中找到当前Fragment
            selectedFragment = createFragment(tag);
            if (selectedFragment == null) {
                // Only the list and marker tags can be created; any other tag ends here with an
                // exception.
                throw new NullPointerException("you should create a new Fragment by Tag" + tag);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.lay_content_container, selectedFragment, tag);
            if (previousFragment != null) {
                ft.hide(previousFragment);
            }
            ft.commit();
            //将当前Fragment写入缓存
            previousFragment = selectedFragment;
        } else {// 在FragementManager中找到当前Fragment
            // Switching to the fragment already shown commits no transaction.
            if (previousFragment == nextFragment) {
                return;
            }
            if (!nextFragment.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (previousFragment != null) {
                    ft.hide(previousFragment);
                }
                ft.add(ViewIds.lay_content_container, selectedFragment, tag);
                ft.commit();
                //将当前Fragment写入缓存
                previousFragment = selectedFragment;
            } else {
                if (selectedFragment.isHidden()) {
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (previousFragment != null) {
                    ft.hide(previousFragment);
                }
                ft.show(selectedFragment).commit();
                //将当前Fragment写入缓存
                previousFragment = selectedFragment;
            }
        }
    }

    /**
     * 根据Tag创建相应的Fragment
     */
    private BaseMapFragment createFragment(String tag) {
        BaseMapFragment selectFragment = null;
        // Compares by calling equals on tag, so a null tag throws NullPointerException.
        if (tag.equals(ChimelongMapCollectionListFragment.TAG)) {
            selectFragment = new ChimelongMapCollectionListFragment();
        } else if (tag.equals(ChimelongMapCollectionMarkerFragment.TAG)) {
            selectFragment = new ChimelongMapCollectionMarkerFragment();
        }
        return selectFragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == ViewIds.back) {
            finish();
        } else if (id == ViewIds.right_image) {
            // Toggles the mode. In list mode it shows the map fragment and sets the icon to the
            // list icon; otherwise it does the reverse. Each tap after the first reuses the
            // fragment found by its tag.
            if (viewMode == 1) {
                switchFragment(ChimelongMapCollectionMarkerFragment.TAG);
                viewMode = 0;
                rightImage.setImageResource(DrawableIds.ic_collection_list);
            } else {
                switchFragment(ChimelongMapCollectionListFragment.TAG);
                viewMode = 1;
                rightImage.setImageResource(DrawableIds.ic_collection_location);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the resumeSession call in onResume, under the same label.
        AnalyticsHelper.pauseSession(ChimelongMapCollectionFragmentActivity.this,"智慧游园收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeSession(ChimelongMapCollectionFragmentActivity.this,"智慧游园收藏");
    }
}
