/*
 * Shows a paged news list with pull-to-refresh, footer-driven loading of more pages, and a
 * preference cache of the first page. The intent picks site news (type 1, the default) or branch
 * news (type 2, with branchCode), and the branch code also keys the cache. On create the cached
 * first page is shown at once. A refresh resets pageIndex to 1, and the response callback replaces
 * the list and rewrites the cache for page 1, or appends for later pages. Scrolling to rest on the
 * footer asks for the next page until the last one. Tapping an item opens a campaign link or the
 * travels detail page.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;

import com.zenlator.changlong.R;

import app.adapter.NewsAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/****
 *  最新动态详情列表
 * 
 */
public class ChimelongTrendsListActivity extends BasePtrClassicActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private FooterView footerView;
	private ListView listView;
	private TextView topBarTitle;
	/**
	 * pageIndex is the next page to request and starts at 1; each successful response moves it up
	 * by one, and onRefresh resets it.
	 */
	private int pageSize = 10, pageIndex = 1;

	/**
	 * onCreate appends "_" and the branch code, so each branch keeps its own cached first page;
	 * with no branchCode extra the suffix becomes "_null".
	 */
	private String cacheKey = "chimelong_news_list_data";

	/**
	 * The adapter shares this list, so changes made here show after notifyDataSetChanged.
	 */
	private List items = new ArrayList();
	private CLBasePageListEntity pageList;
	/**
	 * True once the last loaded page was the final one; scroll-triggered loads stop until a later
	 * response sets it back to false.
	 */
	private boolean isLastPage = false;

	private NewsAdapter adapter;
	private int listType;
	private String branchCode, title;

	private ResponseCallback requestCallback = new ResponseCallback(this) {
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onResponse(ChimelongResponseEntity result) {
			// Stops the pull-to-refresh indicator for every response, success or failure.
			ptrLayout.refreshComplete();
			if ("0".equals(result.code)) {
				pageList = (CLBasePageListEntity) JsonUtils.fromJsonType(result.data, new TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {
				}.getType());
				// Page 1 comes from a refresh or the first load: its raw JSON replaces the cache
				// and the old rows are dropped, so refreshing does not duplicate them. Later pages
				// are only appended.
				if (pageIndex == 1) {
					ChimelongApp.preferences.edit().putString(cacheKey, result.data).apply();
					items.clear();
				}
				items.addAll(pageList.getDataItem());
				adapter.notifyDataSetChanged();

				// Example: after page 1 of 3 loads, pageIndex becomes 2 and the footer goes back
				// to ready; when page 3 of 3 arrives, isLastPage becomes true and further
				// scrolling sends nothing.
				pageIndex++;
				// The last page is reached when the page number equals the total page count.
				// Footer STATUS_THE_END marks the end and STATUS_READY allows more loading.
				if (pageList.getPageNumber() == pageList.getTotalPage()) {
					isLastPage = true;
					footerView.setStatus(FooterView.STATUS_THE_END);
				} else {
					isLastPage = false;
					footerView.setStatus(FooterView.STATUS_READY);
				}
			} else {
				// A failed load clears the loading state, so scrolling to the end tries again.
				footerView.setStatus(isLastPage ? 4 : 1);
			}
		}

	};

	/**
	 * Fills the list from the cached first page without a request, and it needs adapter to be set
	 * already by initViews. A cache that fails to parse is overwritten with an empty string, so
	 * later starts skip it.
	 */
	private void loadCache() {
		String cache = ChimelongApp.preferences.getString(cacheKey, "");
		if (!TextUtils.isEmpty(cache)) {
			try {
				pageList = (CLBasePageListEntity) JsonUtils.fromJsonType(cache, new TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {
				}.getType());
				items.addAll(pageList.getDataItem());
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				ChimelongApp.preferences.edit().putString(cacheKey, "").apply();
			}
		}
	}

	/**
	 * The footer is created only once, and initViews adds it before the adapter is set.
	 */
	private void addFooter() {
		if (footerView == null) {
			footerView = new FooterView(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			footerView.setLayoutParams(params);
		}
		listView.addFooterView(footerView);
	}

	/**
	 * A campaign item's content is a JSON list of link entries. Each entry's link data is tagged
	 * with the article code. An APP-channel entry is then chosen over a BROS one, and if several
	 * entries share a channel the last one wins. With neither channel present, nothing opens. Any
	 * exception, from parsing or from an entry with no channel, shows a parse-error toast.
	 */
	private void openCampaignPage(CLSiteRotateNewsEntity entity) {
		try {
			List<CLTravelsActivityDataEntity> bList = (List<CLTravelsActivityDataEntity>) JsonUtils.fromJsonType(entity.getContent(),
					new TypeToken<List<CLTravelsActivityDataEntity>>() {
					}.getType());
			CLTravelsActivityDataEntity appEntity = null;
			CLTravelsActivityDataEntity broEntity = null;
			for (CLTravelsActivityDataEntity item : bList) {
				if (item.getLinkData() != null) {
					item.getLinkData().setArticleCode(entity.getCode());
				}

				if (item.getChannel().equals("APP")) {
					appEntity = item;
				} else if (item.getChannel().equals("BROS")) {
					broEntity = item;
				}
			}
			if (appEntity != null) {
				LinkRouter.dispatchLinkData(this, appEntity.getLinkData(), null, null);
			} else if (broEntity != null) {
				LinkRouter.dispatchLinkData(this, broEntity.getLinkData(), null, null);
			}
		} catch (Exception e) {
			Toast.makeText(this, "跳转活动页数据解析出错", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Type 1 asks for site news and type 2 for branch news with branchCode; any other type sends
	 * no request.
	 */
	private void requestPage() {

		if (listType == 1) {
			ChimelongApp.dataApi.querySiteNewsList(requestCallback, pageIndex, pageSize);
		} else if (listType == 2) {
			ChimelongApp.dataApi.queryBranchNewsList(requestCallback, pageIndex, pageSize, branchCode);
		}
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.trends_list);
		topBarTitle = (TextView) findViewById(R.id.head_text);
		addFooter();
		adapter = new NewsAdapter(this, items, 1);
		listView.setAdapter(adapter);
	}

	@Override
	public void bindListeners() {
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		requestPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		listType = getIntent().getIntExtra("type", 1);
		branchCode = getIntent().getStringExtra("branchCode");
		cacheKey = cacheKey + "_" + branchCode;
		// Falls back to a default header text when the intent has no usable title.
		if (StringUtils.isNotBlank(title))
			topBarTitle.setText(title);
		else
			topBarTitle.setText("最新资讯");
		loadCache();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// With no header rows, the footer sits at position adapter.getCount(), so taps on it fall
		// past the items and are ignored.
		if (pos >= adapter.getCount()) {
			return;
		}
		CLSiteRotateNewsEntity item = adapter.getItem(pos);
		// CAMPAIGN_PAGE items open through the link data in their content; other items open the
		// travels detail page with their code as productId.
		if ("CAMPAIGN_PAGE".equals(item.getSourceType())) {
			openCampaignPage(item);
		} else {
			Intent intent = new Intent();
			intent.setClass(ChimelongTrendsListActivity.this, ChimelongTravelsDetailActivity.class);
			intent.putExtra("productId", item.getCode());
			startActivity(intent);

			if (StringUtils.isNotBlank(item.getClick())) {
				TrackUtils.showToastMessage(item.getClick());
			}
		}
		TrackUtils.showToastMessage(item.getClick());
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.pauseSession(this, "首页最新动态列表");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.resumeSession(this, "首页最新动态列表");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int newState) {
		// load the next page when scrolling stops at the end and no load is running
		if (newState == SCROLL_STATE_IDLE && footerView.getStatus() != FooterView.STATUS_LOADING) {
			int lastItem = view.getLastVisiblePosition();
			// getCount includes the footer row, so this holds when the footer is the last visible
			// row. STATUS_LOADING is set before the request so that a second idle event cannot
			// send the same page again.
			if (lastItem == view.getCount() - 1 && !isLastPage) {
				footerView.setStatus(FooterView.STATUS_LOADING);
				requestPage();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.chimelong_trends_list;
	}

	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public View getContentView() {
		return findViewById(R.id.trends_list);
	}

	@Override
	public PtrClassicFrameLayout createPtrLayout() {
		return (PtrClassicFrameLayout) findViewById(R.id.rotate_header_web_view_frame);
	}

	@Override
	public boolean shouldAutoRefresh() {
		return true;
	}
}
