/*
 * Shows a paged list of push messages from the data API, loading the first page by pull-to-refresh
 * and later pages by scrolling to the bottom. A refresh empties the adapter, rewinds pageIndex to
 * 0 and calls loadMessages. listCallback turns each response page into ChimelongPushMsgEntity
 * rows, appends them and advances pageIndex. The footer status is the flag shared between the
 * request callbacks and the scroll listener. pageIndex is shared by the refresh handler, the
 * scroll listener and the callback, and requests go out only while a local user record exists.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.ChimelongPushMsgEntity;
import com.zenlator.changlong.entity.ChimelongPushMsgNewEntity;
import com.zenlator.changlong.entity.ChimelongPushMsgWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.RefreshLoadingHeader;
import com.google.gson.reflect.TypeToken;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.PushMsgAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class ChimelongPushMsgListActivity extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	
	private String msgTypeId;
	/**
	 * Becomes the screen title through getTitleText; getStringExtra gives null when the extra is
	 * absent.
	 */
	private String msgTypeName;
	
	private PtrClassicFrameLayout refreshLayout;
	private ListView msgListView;
	private PushMsgAdapter adapter;
	private FooterView footerView;
	
	
	/**
	 * Zero-based index of the next page to request; it is reset to 0 on refresh and incremented
	 * after each successful response, so pageIndex > 0 means at least one page has arrived.
	 */
	private int pageIndex = 0;
	/**
	 * Number of messages asked for in each request.
	 */
	private int pageSize = 10;

	@Override
	public void initViews() {

		refreshLayout = (PtrClassicFrameLayout) findViewById(ViewIds.rotate_header_web_view_frame);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		RefreshLoadingHeader header = new RefreshLoadingHeader(this);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);

		// The refresh starts by emptying the list and rewinding to page 0, so the reloaded first
		// page is not appended after stale rows.
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				adapter.items.clear();
				adapter.notifyDataSetChanged();
				pageIndex = 0;
				loadMessages();
			}

			public void onPullOffsetChanged(PtrFrameLayout frame, float movedDistance) {
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pulling is allowed only when msgListView is scrolled to its top; the check uses
				// the list itself, not the passed content view.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, msgListView, header);
			}
		});
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(1500);
		// With pull-to-refresh off, the refresh fires when the header is released past 1.2 times
		// its height, not while it is still being pulled.
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		// The first load goes through autoRefresh posted 100 ms later, by which time adapter has
		// been assigned below; onRefreshBegin depends on that.
		refreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshLayout.autoRefresh();
			}
		}, 100);
		
		msgListView = (ListView) findViewById(ViewIds.msg_list);
		// The footer is added before setAdapter, which is the order older ListView versions
		// require.
		addFooter();
		
		adapter = new PushMsgAdapter(this, new ArrayList<ChimelongPushMsgEntity>());
		msgListView.setAdapter(adapter);
	}
	
	@Override
	public void bindListeners() {
		msgListView.setOnScrollListener(this);
		msgListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "我的-消息列表";
		msgTypeName = this.getIntent().getStringExtra("msg_type_name");
		msgTypeId = this.getIntent().getStringExtra("msg_type_id");
		super.onCreate(savedInstanceState);
	}
	
	private void loadMessages() {
		// No request is sent when no local user is stored.
		ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		if (user != null) {
			ChimelongApp.dataApi.getMessageList(listCallback, pageIndex, pageSize);
		}
	}
	
	private void addFooter() {
		// The footer view is created once and reused if addFooter runs again.
		if (footerView == null) {
			footerView = new FooterView(this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			footerView.setLayoutParams(lp);
		}
		msgListView.addFooterView(footerView);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap on the footer row has position equal to adapter.getCount() and is ignored here.
		if (position >= adapter.getCount()) {
			return;
		}
		ChimelongPushMsgEntity entity = adapter.getItem(position);
		LinkRouter.handlePushMessage(ChimelongPushMsgListActivity.this, entity, false);
		if (entity.getIs_camp() == 1 && StringUtils.isNotBlank(entity.getRedirect_url())) {
			ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when scrolling stops at the last row, while the footer is not
		// in the loading state (STATUS_LOADING) and at least one page has arrived (pageIndex > 0), so the first
		// page comes only from the pull refresh.
		if (scrollState == SCROLL_STATE_IDLE && footerView.getStatus() != FooterView.STATUS_LOADING && footerView.getStatus() != FooterView.STATUS_THE_END && view.getLastVisiblePosition() == view.getCount() - 1 && pageIndex > 0 ) {
			loadMessages();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_msg_typelist;
	}

	@Override
	public String getTitleText() {
		return msgTypeName;
	}
	
	/**
	 * Converts a server page into the entity type the adapter holds, copying time, content and
	 * title. redirect_url is set only for link messages, so other rows keep its default value. A
	 * null page or a null item list yields a wrapper with an empty list.
	 */
	private ChimelongPushMsgWapper wrapEntities(CLBasePageListEntity page) {
		ChimelongPushMsgWapper wapper = new ChimelongPushMsgWapper();
		ArrayList<ChimelongPushMsgEntity> newList = new ArrayList<ChimelongPushMsgEntity>();
		if (page != null && page.getDataItem() != null) {
			List<ChimelongPushMsgNewEntity> list = page.getDataItem();
			for (ChimelongPushMsgNewEntity entity : list) {
				ChimelongPushMsgEntity push = new ChimelongPushMsgEntity();
				push.setCreate_date(entity.getCreateTime());
				push.setPush_content(entity.getMessageContent());
				push.setPush_title(entity.getMessageTitle());
				if (entity.isLink()) {
					push.setRedirect_url(entity.getLinkContent());
				}
				newList.add(push);
			}
		}
		wapper.setList(newList);
		return wapper;
	}
	
	private ResponseCallback listCallback = new ResponseCallback(this) {
		
		@Override
		public void onRequestStart() {
			super.onRequestStart();
			// STATUS_LOADING marks loading, which blocks the scroll trigger until onResponse sets the
			// status back.
			footerView.setStatus(FooterView.STATUS_LOADING);
		}

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			// The status is reset and the refresh header closed before the code check, so a failed
			// response still re-enables scroll loading. pageIndex is left unchanged on failure, so
			// the next load asks for the same page again.
			footerView.setStatus(FooterView.STATUS_READY);
			String code = entity.code;
			refreshLayout.refreshComplete();
			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				// A TypeToken is used so Gson builds ChimelongPushMsgNewEntity items in
				// getDataItem rather than generic maps.
				CLBasePageListEntity page = (CLBasePageListEntity) JsonUtils.fromJsonType(entity.data, (new TypeToken<CLBasePageListEntity<ChimelongPushMsgNewEntity>>() {}).getType());
				ChimelongPushMsgWapper wapper = wrapEntities(page);
				adapter.items.addAll(wapper.getList());
				adapter.notifyDataSetChanged();
				// STATUS_THE_END is set once the page just received is the last one. With 3 total pages
				// this fires at pageIndex 2, before the increment. A null page skips this
				// check.
				if (page != null && pageIndex + 1 == page.getTotalPage()) {
					footerView.setStatus(FooterView.STATUS_THE_END);
				}
				pageIndex++;
			}
		}
		
	};
	
	private ResponseCallback emptyCallback = new ResponseCallback(this) {
		
		@Override
		public void onResponse(ChimelongResponseEntity entity) {

		}
		
	};
}
