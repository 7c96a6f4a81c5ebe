/*
 * Shows two guide fragments in a ViewPager under a translucent status bar and navigation bar.
 * onCreate sets the window flags before super.onCreate and setContentView. It then stores the
 * "isgotohome" extra for isGotoHome, builds the pager and removes two ad keys from the shared
 * preferences. Analytics sessions are paused and resumed under one page label.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.fragment.ChimelongGuideFragment2;
import com.zenlator.changlong.fragment.ChimelongGuideFragment3;
import com.zenlator.changlong.utils.AnalyticsHelper;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ChimelongGuideViewPagerActivity extends FragmentActivity {

	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private List fragments = new ArrayList();
	private ChimelongGuideFragment2 guideFragment2;
	private ChimelongGuideFragment3 guideFragment3;

	private boolean gotoHome = false;
	
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(ViewIds.vp_activity);
		guideFragment2 = new ChimelongGuideFragment2();
		guideFragment3 = new ChimelongGuideFragment3();
		fragments.add(guideFragment2);
		fragments.add(guideFragment3);
		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window w = getWindow();
		// Each setFlags call passes the same flag as both value and mask, so only that bit is
		// turned on and the other window flags keep their values.
		w.setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		w.setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		super.onCreate(savedInstanceState);
		// gotoHome defaults to false when the extra is missing.
		gotoHome = getIntent().getBooleanExtra("isgotohome", false);
		setContentView(ResourceLayouts.guide_activity_viewpager);
		initViewPager();
		// Both ad keys are cleared each time this screen is created. apply() writes the change
		// asynchronously.
		ChimelongApp.preferences.edit().remove("ad_alert_id").apply();
		ChimelongApp.preferences.edit().remove("ad_index_id").apply();
	}

	public boolean isGotoHome() {
		return gotoHome;
	}

	/**
	 * Page i is fragments.get(i) and the page count is the list size, so the list order (guide 2,
	 * then guide 3) is the page order.
	 */
	public class ViewPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments = new ArrayList<Fragment>();

		public ViewPagerAdapter(FragmentManager manager,
								List<Fragment> fragments) {
			super(manager);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The label passed here matches the one in onResume, so the pause and resume calls pair
		// up.
		AnalyticsHelper.pauseSession(this, "图片画廊");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.resumeSession(this, "图片画廊");
	}

}
