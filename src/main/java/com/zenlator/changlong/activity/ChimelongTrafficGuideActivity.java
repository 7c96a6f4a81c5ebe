/*
 * Shows the traffic-guide entries for one of two cities in an expandable list, with one tab per
 * city. Picking a tab restyles both tabs, switches cacheKey, shows that city's cached JSON at once
 * and then requests fresh data, using the same key as the request type. requestTrafficWays hands a
 * reply to trafficWayCallback only while its key is still the current one. That callback then
 * parses the reply into the shared trafficWays list, refreshes the adapter and stores the JSON
 * under the key. The expand listener keeps at most one group open.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.StrategyEntity;
import com.zenlator.changlong.entity.StrategyNewEntity;
import com.zenlator.changlong.entity.StrategyNewItemEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import adapter.TrafficWayAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongTrafficGuideActivity extends BaseActivity {

	private TextView guangzhouTab;
	private TextView zhuhaiTab;
	private View zhuhaiIndicator;
	private View guangzhouIndicator;
	private ExpandableListView trafficWayList;
	private TrafficWayAdapter trafficWayAdapter;
	private String companyName;

	private int cityId; // 329 = Zhuhai, 327 = Guangzhou
	/**
	 * Preferences key for the selected city's cached JSON. It starts at the Zhuhai key to match
	 * the default tab, and it is also passed as the request type, so one string both picks the
	 * server data and names where the reply is stored.
	 */
	private String cacheKey = "TRAFFIC_WAY_LIST_ZH";
	/**
	 * Backing list shared with the adapter, which receives this same reference in initViews. It is
	 * cleared and refilled in place, so the adapter shows the new rows after notifyDataSetChanged.
	 */
	private List trafficWays = new ArrayList();

	/**
	 * Collapses every group except the one just expanded, so opening one entry closes the
	 * previously open one.
	 */
	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			int groupCount = trafficWayList.getExpandableListAdapter()
					.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				// keep only the newly expanded group open
				if (groupPosition != i) {
					trafficWayList.collapseGroup(i);
				}
			}
		}
	};

	/**
	 * Applies and caches a reply only when its code is "0"; any other code leaves both the list
	 * and the stored JSON unchanged.
	 */
	private ResponseCallback trafficWayCallback = new ResponseCallback(this) {

		@Override
		public void onSuccess(ChimelongResponseEntity response) {
			if ("0".equals(response.code)) {
				applyTrafficWayJson(response.data);
				// requestTrafficWays passes on only a reply for the city still selected, so the
				// cache key is the one the request was made for.
				ChimelongApp.preferences.edit().putString(cacheKey, response.data)
						.apply();
			}
		}
	};

	/**
	 * Parses the traffic guide JSON and fills the list with it.
	 */
	private void applyTrafficWayJson(String trafficWayJson) {
		try {
			// A parse exception or a null result ends in the catch block or fails the size check,
			// so the rows already on screen stay as they were.
			List<StrategyNewEntity> trafficWayList = (List<StrategyNewEntity>) JsonUtils.fromJson(
					trafficWayJson, new TypeToken<List<StrategyNewEntity>>() {
					}.getType());
			if (trafficWayList != null && trafficWayList.size() > 0) {
				// only the first entry carries the traffic ways
				List<StrategyNewItemEntity> trafficWays = trafficWayList.get(0)
						.getTrafficWayDataList();
				// If the first entry has no traffic ways, the existing rows stay shown, which may
				// be the other city's after a tab switch.
				if (trafficWays != null && trafficWays.size() > 0) {
					this.trafficWays.clear();
					this.trafficWays.addAll(convertToStrategies(trafficWays));
					trafficWayAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the cached traffic guide data for the current city.
	 */
	private void loadCachedTrafficWays() {
		// Reads what trafficWayCallback last stored for the current key, so cached rows appear
		// only after at least one successful request for that city.
		String response = ChimelongApp.preferences.getString(cacheKey, "");
		applyTrafficWayJson(response);
	}

	/**
	 * Maps traffic items to the entities the adapter shows.
	 */
	private List convertToStrategies(List<StrategyNewItemEntity> trafficways) {
		// Builds one StrategyEntity per item in response order, so group i of the list is item i
		// of the reply.
		List strategies = new ArrayList();
		for (StrategyNewItemEntity trafficway : trafficways) {
			StrategyEntity strategy = new StrategyEntity();
			strategy.setTitle(trafficway.getTitle());
			strategy.setIcon_url(trafficway.getIconUrl());
			strategy.setDescribe(trafficway.getContent());
			strategies.add(strategy);
		}
		return strategies;
	}

	@Override
	public void initViews() {
		cityId = 329; // Zhuhai by default
		zhuhaiTab = (TextView) findViewById(ViewIds.textView1_zhuhai);
		guangzhouTab = (TextView) findViewById(ViewIds.textView2_guangzhou);
		zhuhaiIndicator = findViewById(ViewIds.view_zhuhai);
		guangzhouIndicator = findViewById(ViewIds.view_guangzhou);
		trafficWayList = (ExpandableListView) findViewById(ViewIds.expandableListView);
		trafficWayAdapter = new TrafficWayAdapter(this, trafficWays);
		trafficWayList.setAdapter(trafficWayAdapter);

		// show cached data until the request returns
		loadCachedTrafficWays();
	}

	@Override
	public void bindListeners() {
		zhuhaiTab.setOnClickListener(this);
		guangzhouTab.setOnClickListener(this);
		trafficWayList.setOnGroupExpandListener(groupExpandListener);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == ViewIds.textView1_zhuhai) {
			cityId = 329;
			zhuhaiIndicator.setVisibility(View.VISIBLE);
			zhuhaiTab.setTextColor(getResources().getColor(
					ColorRes.text_def_color));
			zhuhaiTab.getPaint().setFakeBoldText(true);
			guangzhouIndicator.setVisibility(View.GONE);
			guangzhouTab.setTextColor(getResources().getColor(
					ColorRes.text_gray_color));
			guangzhouTab.getPaint().setFakeBoldText(false);
			// collapse all groups before switching city
			for (int i = 0; i < trafficWays.size(); i++) {
				trafficWayList.collapseGroup(i);
			}
			cacheKey = "TRAFFIC_WAY_LIST_ZH";
			loadCachedTrafficWays();
			requestTrafficWays();
			TrackUtils.showToastMessage("发现-交通指南^广州珠海");
		} else if (v.getId() == ViewIds.textView2_guangzhou) {
			cityId = 327;
			guangzhouIndicator.setVisibility(View.VISIBLE);
			guangzhouTab.setTextColor(getResources().getColor(
					ColorRes.text_def_color));
			guangzhouTab.getPaint().setFakeBoldText(true);
			zhuhaiIndicator.setVisibility(View.GONE);
			zhuhaiTab.setTextColor(getResources().getColor(
					ColorRes.text_gray_color));
			zhuhaiTab.getPaint().setFakeBoldText(false);
			// collapse all groups before switching city
			for (int i = 0; i < trafficWays.size(); i++) {
				trafficWayList.collapseGroup(i);
			}
			cacheKey = "TRAFFIC_WAY_LIST_GZ";
			loadCachedTrafficWays();
			requestTrafficWays();
			TrackUtils.showToastMessage("发现-交通指南^广州长隆");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		companyName = intent.getStringExtra("company_name");
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate while cacheKey still holds its Zhuhai default, so the first
		// request is for the default tab.
		requestTrafficWays();
	}

	private void requestTrafficWays() {
		// Captures the key at request time. For example, if Guangzhou and then Zhuhai are tapped
		// before any reply arrives, the late Guangzhou reply carries requestKey
		// "TRAFFIC_WAY_LIST_GZ" while cacheKey is "TRAFFIC_WAY_LIST_ZH". That reply is dropped, so
		// it can't overwrite the Zhuhai list or cache.
		final String requestKey = cacheKey;
		ChimelongApp.dataApi.getProductConfigByType(new ResponseCallback(this) {
			@Override
			public void onSuccess(ChimelongResponseEntity response) {
				if (requestKey.equals(cacheKey)) {
					trafficWayCallback.onSuccess(response);
				}
			}
		}, requestKey);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_traffic_guide;
	}

	@Override
	public String getTitleText() {
		return "交通指南";
	}
}
