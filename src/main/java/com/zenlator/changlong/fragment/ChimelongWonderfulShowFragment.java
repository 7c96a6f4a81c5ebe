/*
 * Shows one tab per show entry from a server response and renders the selected entry's HTML
 * introduction in a web view. The response callback parses the data array and builds a
 * TopScrollEntity tab from each entry's id and title. It pads the tab list with
 * ChimelongDataUtils.padTopScrollList, selects tab 0 and shows the first entry's introduction.
 * onTabSelected then swaps the HTML by index into the entities list the callback stored, so it
 * depends on a successful response having arrived first. An empty result shows the empty layout
 * instead of the tabs.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.TopScrollView;
import com.zenlator.changlong.entity.ChilmelongWonderfulShowEntity;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.TopScrollTabAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 精彩表演
 * 
 */
@SuppressLint("ValidFragment")
public class ChimelongWonderfulShowFragment extends BaseFragment implements
		TopScrollView.OnTabSelectListener {

	private TopScrollView topScrollView;

	private RichHtmlWebView htmlView;
	/**
	 * Parsed show entries in response order; tab positions index into it, and it is only assigned
	 * when a response with code "0" arrives.
	 */
	private List entities;
	private TopScrollTabAdapter adapter;
	private String pageType;
	private String pageId;
	private RelativeLayout emptyLayout;

	/**
	 * FragmentFactory uses this for the "performance" type: the first argument is stored as
	 * pageType and the second as pageId.
	 */
	public ChimelongWonderfulShowFragment(String pageType, String pageId) {
		this.pageId = pageId;
		this.pageType = pageType;
	}

	/**
	 * No-argument form leaves pageType and pageId null.
	 */
	public ChimelongWonderfulShowFragment() {
		super();
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_wonderful_show;
	}

	@Override
	public void initViews() {
		topScrollView = (TopScrollView) rootView.findViewById(ViewIds.top_scroll_view);
		htmlView = (RichHtmlWebView) rootView.findViewById(ViewIds.info);
		emptyLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.loading_empty_layout);
	}

	@Override
	public void initListeners() {
		topScrollView.setOnItemClickLitenter(this);
	}

	@Override
	public void initData() {
		loadShowData();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onTabSelected(int postion) {
		// The cast is needed because entities is a raw List; the position comes straight from the
		// tab view and must lie within entities.
		htmlView.setHtml(((ChilmelongWonderfulShowEntity) entities.get(postion))
				.getIntroduce());
		adapter.notifyDataSetChanged();
	}

	private ResponseCallback responseHandler = new ResponseCallback(
			getActivity()) {
		@Override
		public void onResponse(ChimelongResponseEntity responseEntity) {
			// The dialog is dismissed before the code is checked, so it also closes when the
			// request reports failure.
			LoadingDialog.dismissCurrent();

			// Only code "0" is handled; any other code leaves every view as it was.
			if ("0".equals(responseEntity.code)) {

				ChilmelongWonderfulShowEntity[] showEntities = JsonUtils
						.parseArray(
								responseEntity.data,
								ChilmelongWonderfulShowEntity[].class);
				// Arrays.asList wraps the parsed array in a fixed-size list, so entities cannot
				// grow or shrink afterwards.
				entities = Arrays.asList(showEntities);
				if (null != entities && entities.size() > 0) {
					List tabEntities = new ArrayList<TopScrollEntity>();
					for (int i = 0; i < entities.size(); i++) {
						TopScrollEntity topScrollEntity = new TopScrollEntity();
						topScrollEntity
								.setId(((ChilmelongWonderfulShowEntity) entities
										.get(i)).getId());
						topScrollEntity
								.setTitle(((ChilmelongWonderfulShowEntity) entities
										.get(i)).getTitle());
						tabEntities.add(topScrollEntity);
					}

					// The padded list, not tabEntities, goes to both the view and the adapter, so
					// the two see the same items.
					List data = ChimelongDataUtils.padTopScrollList(tabEntities);
					topScrollView.setData(data);
					adapter = new TopScrollTabAdapter(ChimelongWonderfulShowFragment.this.activity, data);
					// Tab 0 is marked selected to match the first entry's introduction, which is
					// set just below.
					adapter.setSelectedIndex(0);
					topScrollView.setAdaper(adapter);
					topScrollView.setVisibility(View.VISIBLE);
					htmlView.setHtml(((ChilmelongWonderfulShowEntity) entities
							.get(0)).getIntroduce());
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}

		}

		@Override
		public void onStart() {
			// Shows a loading dialog while the request runs, passing this fragment as the last
			// argument.
			LoadingDialog.showLoading(ChimelongWonderfulShowFragment.this.activity, "请稍候", true,
					ChimelongWonderfulShowFragment.this);
		}
	};

	private void loadShowData() {
	}

}
