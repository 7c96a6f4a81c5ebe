/*
 * Shows one content fragment at a time for a scenic spot or a hotel, switching between fragments
 * by menu type. onCreate picks scenic or hotel mode from the intent ids and loads the menu list
 * and the selected menu. It then calls showFragment, which adds or reveals the fragment tagged
 * with that type and hides the one shown before. Menu taps repeat that switch, update the title,
 * and show the service button only for the "service" type. The shown fragment and its tag live in
 * static fields shared by every instance.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.appwidget.PopWindowsMenu;
import com.zenlator.changlong.entity.ChimelongCompanyMenuEntity;
import com.zenlator.changlong.fragment.BaseFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongScenicFragmentActivity extends BaseActivity implements
        PopWindowsMenu.OnItemMenuClickListener {
    private ImageView backButton;
    private TextView titleText;
    private PopWindowsMenu menuView;
    private ImageView serviceButton;
    /**
     * "scenic" or "hotel"; passed with scenicOrHotelId to FragmentFactory for every new tag.
     */
    private String fragmentType;
    private BaseFragment contentFragment;
    /**
     * These are static, so they outlive this instance. onCreate therefore reads the current
     * fragment again from this instance's fragment manager, by the tag last shown.
     */
    private static BaseFragment sCurrentFragment;
    private ChimelongCompanyMenuEntity selectedMenu;
    private String scenicOrHotelId;

    /**
     * Raw list from the intent; its entries are cast to ChimelongCompanyMenuEntity.
     */
    private List allMenu;

    private static String currentTag;

    /**
     * Returns the index of the first entry whose type equals the selected menu's type. Null
     * entries, empty types and an empty selected type never match, and no match gives -1.
     */
    private int findSelectedMenuPosition() {

        for (int i = 0; i < allMenu.size(); i++) {

            ChimelongCompanyMenuEntity item = (ChimelongCompanyMenuEntity) allMenu
                    .get(i);

            if (item != null && StringUtils.isNotEmpty(item.getType())) {
                if (StringUtils.isNotEmpty(selectedMenu.getType())) {

                    if (item.getType().equals(selectedMenu.getType())) {

                        return i;
                    }
                }
            }
        }

        return -1;
    }

    private void updateServiceVisibility(String serviceType) {

        // An empty type leaves the button as it was; "service" shows it and any other type hides
        // it.
        if (StringUtils.isNotEmpty(serviceType)) {

            if ("service".equals(serviceType)) {

                serviceButton.setVisibility(View.VISIBLE);
            } else {

                serviceButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {

        backButton = (ImageView) findViewById(ViewIds.back);
        titleText = (TextView) findViewById(ViewIds.head_text);
        menuView = (PopWindowsMenu) findViewById(ViewIds.pop_windows_menu);
        serviceButton = (ImageView) findViewById(ViewIds.service);
    }

    @Override
    public void onItemMenuClick(ChimelongCompanyMenuEntity entity) {

        // 当menuview点击的时候，更新界面
        showFragment(entity.getType());

        setTitleText(entity.getTitle());

        updateServiceVisibility(entity.getType());
    }

    @Override
    public void bindListeners() {

        backButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        menuView.setOnItemMenuClickListener(this);
    }

    /**
     * Fragments are kept per tag and hidden rather than removed, so each keeps its state when the
     * user switches back.
     */
    public void showFragment(String tag) {

        // Stored first so a new instance's onCreate can look up the last shown fragment by this
        // tag.
        currentTag = tag;
        contentFragment = (BaseFragment) getSupportFragmentManager()
                .findFragmentByTag(tag);

        if (contentFragment == null) {

            contentFragment = FragmentFactory.createFragmentByType(tag,
                    fragmentType, scenicOrHotelId);

            // A factory that returns null for an unknown tag ends in an exception instead of an
            // empty container.
            if (contentFragment == null) {

                throw new NullPointerException(
                        "you should create a new Fragment by Tag" + tag);
            }

            FragmentTransaction fragmentTrans = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTrans.add(ViewIds.lay_content_container, contentFragment,
                    tag);

            // The previous fragment is hidden in the same transaction that adds the new one.
            if (sCurrentFragment != null) {

                fragmentTrans.hide(sCurrentFragment);
            }

            fragmentTrans.commit();
            sCurrentFragment = contentFragment;
            return;
        }

        // Choosing the fragment already shown does nothing.
        if (sCurrentFragment == contentFragment) {
            return;
        } else if (!contentFragment.isAdded()) {

            // The fragment is known to the manager but not added, so it is added again under its
            // tag.
            FragmentTransaction fragmentTrans = getSupportFragmentManager()
                    .beginTransaction();

            if (sCurrentFragment != null) {

                fragmentTrans.hide(sCurrentFragment);
            }

            fragmentTrans.add(ViewIds.lay_content_container, contentFragment,
                    tag);

            fragmentTrans.commit();

            sCurrentFragment = contentFragment;
        } else {

            contentFragment.isHidden();

            // The fragment is already added, so the current one is hidden and this one shown.
            FragmentTransaction fragmentTrans = getSupportFragmentManager()
                    .beginTransaction();

            if (sCurrentFragment != null) {

                fragmentTrans.hide(sCurrentFragment);
            }

            fragmentTrans.show(contentFragment).commit();

            sCurrentFragment = contentFragment;
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        Intent intent = new Intent();

        final int id = v.getId();

        if (id == ViewIds.back) {

            this.finish();
        } else if (id == ViewIds.service) {

            intent.setClass(this,
                    CLCustomerServiceActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {

        return ResourceLayouts.chimelong_scenic_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // An empty scenicId switches to hotel mode: scenicId "" with hotelId "h1" gives type
        // "hotel" and id "h1".
        String scenicId = getIntent().getStringExtra("scenicId");
        String hotelId = getIntent().getStringExtra("hotelId");

        fragmentType = "scenic";
        scenicOrHotelId = scenicId;
        if (StringUtils.isEmpty(scenicId)) {
            fragmentType = "hotel";
            scenicOrHotelId = hotelId;
        }
        // The intent must carry both the selected menu and the menu list.
        selectedMenu = (ChimelongCompanyMenuEntity) getIntent()
                .getSerializableExtra("menuEntity");
        allMenu = (List) getIntent()
                .getSerializableExtra("allMenu");

        titleText.setText(selectedMenu.getTitle());

        menuView.setMenuData(allMenu);
        // If the selected type is not in the list, the menu bar is hidden, but the content still
        // follows the selected type.
        int currentPosition = findSelectedMenuPosition();

        if (-1 != currentPosition) {

            menuView.setSelectPosition(currentPosition);
        } else {

            menuView.setVisibility(View.GONE);
        }

        sCurrentFragment = (BaseFragment) getSupportFragmentManager()
                .findFragmentByTag(currentTag);

        // The first content and the service button follow the selected menu, just as a menu tap
        // would.
        showFragment(selectedMenu.getType());

        updateServiceVisibility(selectedMenu.getType());
    }

    private void setTitleText(String title) {

        titleText.setText(title);
    }
}
