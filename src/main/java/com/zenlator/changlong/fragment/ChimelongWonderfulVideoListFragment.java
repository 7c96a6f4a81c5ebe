/*
 * Lists videos under category tabs, loads further pages as the user scrolls, and opens a player
 * activity when a row is tapped. initData calls loadCategories. cateCallback turns the category
 * array into tabs, makes the first category current and calls loadVideos. videoCallback appends
 * each page to the videos list, stores next_start for the following request and sets hasReachedEnd
 * from last_page. When scrolling stops on the last row, another page loads unless the footer
 * already shows loading or the end was reached; switching tabs resets this paging state and clears
 * the rows first. A tap plays the video at once on Wi-Fi and otherwise asks for confirmation.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.activity.ChimelongVideoActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.TopScrollView;
import com.zenlator.changlong.entity.ChimelongVideoCateEntity;
import com.zenlator.changlong.entity.ChimelongVideoEntity;
import com.zenlator.changlong.entity.ChimelongVideoWapper;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.NetworkUtil;
import com.zenlator.changlong.utils.ScreenUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.TopScrollTabAdapter;
import app.adapter.VideoListAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

public class ChimelongWonderfulVideoListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener, TopScrollView.OnTabSelectListener {

	public static String TAG = "ChimelongWonderfulVideoListFragment";
	private TopScrollView topScrollView;
	private ListView listView;
	private FooterView footerView;
	/**
	 * last_page from the latest page: 0 means more pages remain and 1 means this was the final
	 * page.
	 */
	private int lastPage;
	private String pageSize = "10";
	/**
	 * Offset of the next page, kept as a string; "0" marks the first page of a category, and
	 * videoCallback.onStart uses it to choose between the full loading dialog and the footer
	 * spinner.
	 */
	private String nextStart = "0";
	/**
	 * Set once a page reports last_page 1, which stops scroll-triggered loading until a tab change
	 * clears it.
	 */
	private boolean hasReachedEnd = false;
	private TopScrollTabAdapter topAdapter;
	private List cates = new ArrayList<ChimelongVideoCateEntity>();
	/**
	 * Accumulates videos across every page of the current category; playVideo reads the tapped row
	 * from it.
	 */
	private List videos = new ArrayList<ChimelongVideoEntity>();
	private VideoListAdapter videoAdapter;
	private String productType;
	private String productId;
	/**
	 * List position of the last tapped row, counting the header; it is kept so the Wi-Fi dialog's
	 * confirm button can play the same row later.
	 */
	private int selectedPosition;

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_wonderful_video_list;
	}

	@Override
	public void initViews() {
		topScrollView = (TopScrollView) rootView.findViewById(ViewIds.top_scroll_view);
		listView = (ListView) rootView.findViewById(ViewIds.wonderful_list);
		// The footer is added before the adapter is set; it shows the ready, loading and end
		// states for paging.
		addFooter();
		videoAdapter = new VideoListAdapter(activity, videos);
		listView.setAdapter(videoAdapter);
		// A blank 5 dp TextView header spaces the first row from the top. It takes list position
		// 0, so each row's position is one more than its index in videos.
		TextView textView = new TextView(activity);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ScreenUtil.dpToPx(activity, 5.0F)));
		listView.addHeaderView(textView);
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		topScrollView.setOnItemClickLitenter(this);
	}

	@Override
	public void initData() {
		loadCategories();
	}

	private void loadCategories() {
	}

	private ResponseCallback cateCallback = new ResponseCallback(getActivity()) {
		@Override
		public void onResponse(ChimelongResponseEntity responseEntity) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(responseEntity.code)) {
				ChimelongVideoCateEntity[] entities = JsonUtils.fromJson(
						responseEntity.data, ChimelongVideoCateEntity[].class);
				cates = Arrays.asList(entities);
				// Each category becomes a tab whose id is its product id and whose title is its
				// category name, in the same order as cates.
				List data = new ArrayList<TopScrollEntity>();
				for (int i = 0; i < cates.size(); i++) {
					TopScrollEntity topScrollEntity = new TopScrollEntity();
					topScrollEntity
							.setId(((ChimelongVideoCateEntity) cates.get(i))
									.getProduct_id());
					topScrollEntity
							.setTitle(((ChimelongVideoCateEntity) cates.get(i))
									.getCate_name());
					data.add(topScrollEntity);
				}
				topScrollView.setData(data);
				topAdapter = new TopScrollTabAdapter(ChimelongWonderfulVideoListFragment.this.activity, data);
				topScrollView.setAdaper(topAdapter);
				topScrollView.setVisibility(View.VISIBLE);
				// The first category becomes the current one to match the default tab, and its
				// videos load at once.
				productType = ((ChimelongVideoCateEntity) cates.get(0))
						.getProduct_type();
				productId = ((ChimelongVideoCateEntity) cates.get(0))
						.getProduct_id();
				loadVideos();
			} else {
				// For a non-"0" code the server's message is shown as a long toast.
				Toast.makeText(ChimelongWonderfulVideoListFragment.this.activity, responseEntity.message,
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart() {
			LoadingDialog.showLoading(ChimelongWonderfulVideoListFragment.this.activity, "请稍候", true,
					ChimelongWonderfulVideoListFragment.this);
		}
	};

	private void loadVideos() {
	}

	private ResponseCallback videoCallback = new ResponseCallback(getActivity()) {
		@Override
		public void onResponse(ChimelongResponseEntity responseEntity) {
			LoadingDialog.dismissCurrent();
			// The footer returns to ready on every response, success or not, so a later scroll can
			// trigger another load.
			footerView.setStatus(FooterView.STATUS_READY);
			if ("0".equals(responseEntity.code)) {
				ChimelongVideoWapper wapper = JsonUtils.parseObject(
						responseEntity.data, ChimelongVideoWapper.class);
				lastPage = wapper.getLast_page();
				nextStart = "" + wapper.getNext_start();
				// Pages are appended rather than replaced, so the list grows as the user scrolls.
				videos.addAll(wapper.getList());
				videoAdapter.notifyDataSetChanged();
				// last_page 0 keeps loading open, and 1 shows the end marker in the footer and
				// stops scroll loads; any other value leaves hasReachedEnd unchanged.
				if (0 == lastPage) {
					hasReachedEnd = false;
				} else if (1 == lastPage) {
					footerView.setStatus(FooterView.STATUS_THE_END);
					hasReachedEnd = true;
				}

			} else {
				Toast.makeText(ChimelongWonderfulVideoListFragment.this.activity, responseEntity.message,
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart() {
			super.onStart();

			// The first page of a category (nextStart "0") gets the blocking loading dialog. Later
			// pages only set the footer to loading, which also tells onScrollStateChanged that a
			// request is in flight.
			if ("0".equals(nextStart)) {
				LoadingDialog.showLoading(ChimelongWonderfulVideoListFragment.this.activity, "请稍候", true,
						ChimelongWonderfulVideoListFragment.this);
			} else {
				footerView.setStatus(FooterView.STATUS_LOADING);
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the spacer header and positions past the list are the footer
		if (position < 1 || position > videos.size()) {
			return;
		}
		selectedPosition = position;
		// Off Wi-Fi, playback waits until the user confirms in the dialog.
		if (NetworkUtil.isWifi(activity)) {
			playVideo(selectedPosition);
		} else {
			showWifiDialog();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Checked only when scrolling stops. getCount includes the header and footer, so the last
		// visible position equals getCount() - 1 exactly when the footer row is on screen.
		if (scrollState == SCROLL_STATE_IDLE) {
			// STATUS_LOADING means a page is already loading, which keeps scrolling from firing
			// duplicate requests.
			if (footerView.getStatus() != FooterView.STATUS_LOADING
					&& view.getLastVisiblePosition() == view.getCount() - 1) {

				if (!hasReachedEnd) {
					loadVideos();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onTabSelected(int postion) {
		// Paging restarts at offset 0 for the new category, which also brings back the full
		// loading dialog.
		nextStart = "0";
		hasReachedEnd = false;
		// Clears the adapter's list and notifies it, so the old category's rows disappear while
		// the new ones load.
		videoAdapter.videos.clear();
		videoAdapter.notifyDataSetChanged();
		// The tab position indexes cates directly because the tabs were built one per category in
		// the same order.
		productType = ((ChimelongVideoCateEntity) cates.get(postion))
				.getProduct_type();
		productId = ((ChimelongVideoCateEntity) cates.get(postion))
				.getProduct_id();
		loadVideos();

	}

	private void addFooter() {
		// The footer is created only once, with full width and wrap-content height.
		if (null == footerView) {
			footerView = new FooterView(activity);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			footerView.setLayoutParams(params);
		}
		listView.addFooterView(footerView);
	}

	/**
	 * Kept in a field so the two button listeners can cancel the dialog they belong to.
	 */
	public ModalDialogBuilder dialog;

	/**
	 * Builds and shows a confirm dialog warning that a non-Wi-Fi network is in use: the positive
	 * button plays selectedPosition and the negative one only closes it.
	 */
	public void showWifiDialog() {

		(dialog = ModalDialogBuilder.getInstance(activity)
				.setTitleText("")
				.setTitleTextColor("#FF666666")
				.setTitleDividerColor("#11000000")
				.setMessageText("正在使用非WIFI网络，是否继续？")
				.setMessageTextColor("#FF767676")
				.setBackgroundFilterColor("#FFEEEEEE")
				.setIconDrawable(
						getResources().getDrawable(DrawableIds.ic_launcher))
				.setCancelableEnabled(true).setDuration(700).setEffect(Effectstype.Slideright)
				.setPositiveText("继续").setNegativeText("取消")
				.setPositiveClickListener(confirmClickListener)
				.setNegativeClickListener(cancelClickListener)).show();
	}

	private View.OnClickListener confirmClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Plays the row saved by onItemClick, then closes the dialog.
			playVideo(selectedPosition);

			dialog.cancel();
		}
	};
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
	};

	/**
	 * Subtracts 1 from the list position to skip the header row; for example, tapping position 1
	 * opens videos.get(0). The activity receives that video's URL as redirect_url and its title as
	 * title.
	 */
	private void playVideo(int position) {
		Intent intent = new Intent(activity, ChimelongVideoActivity.class);
		intent.putExtra("redirect_url",
				((ChimelongVideoEntity) videos.get(position - 1))
						.getVideo_url());
		intent.putExtra("title",
				((ChimelongVideoEntity) videos.get(position - 1)).getTitle());
		startActivity(intent);
	}
}
