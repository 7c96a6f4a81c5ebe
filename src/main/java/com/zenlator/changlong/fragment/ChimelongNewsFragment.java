/*
 * Shows a paged list of news entries for a category and keyword, adds each loaded page to the
 * list, and opens a detail screen when an entry is tapped. initViews builds the list with a footer
 * and an adapter over newsItems, initListeners attaches scroll and click handling, and initData
 * asks for the first page through loadMore. When scrolling stops on the footer, loadMore runs
 * again unless noMoreData is set. responseCallback appends the page, stores nextStart and
 * lastPage, and marks the end of the list once the server reports the last page.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.NewsListAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

import com.zenlator.changlong.activity.ChimelongNewsDescriptionActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongNewsEntity;
import com.zenlator.changlong.entity.ChimelongNewsWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChimelongNewsFragment extends BaseFragment implements
        AbsListView.OnScrollListener {

    /**
     * Set only by the two-argument constructor, so it is null when the empty constructor is used.
     */
    private String categoryId;
    private ListView newsList;
    private NewsListAdapter adapter;
    private FooterView footerView;
    /**
     * Paging values are kept as strings; nextStart begins at "0" and is replaced by the next_start
     * of each successful response.
     */
    private String pageSize = "10";
    private String nextStart = "0";
    private String keyword;
    /**
     * Set to true only when the last page has loaded, and set back to false only when a response
     * reports lastPage 0; it stops scroll-triggered loads while true.
     */
    private boolean noMoreData = false;
    /**
     * Last-page flag from the latest response; only the values 0 and 1 change anything in
     * onSuccess.
     */
    private int lastPage;
    /**
     * Rows behind the adapter; each response adds to them and this class never clears them, so
     * pages pile up in order of arrival.
     */
    private List newsItems = new ArrayList();
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The position passed here is a list position; a tap on the footer view gives a
            // position past the last item, which is ignored.
            if (position >= adapter.getCount()) {
                return;
            }
            final ChimelongNewsEntity entity = adapter.getItem(position);
            final Intent intent = new Intent();
            intent.setClass(activity, ChimelongNewsDescriptionActivity.class);
            // The detail screen reads the entry id from the "newsId" extra.
            intent.putExtra("newsId", entity.getId());
            startActivity(intent);
            TrackUtils.showToastMessage(entity.getClick());
        }
    };
    private ResponseCallback responseCallback = new ResponseCallback(
            getActivity()) {

        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // The dialog opened in onStart is dismissed before the code is checked, so it also
            // closes when the response carries an error code.
            LoadingDialog.dismissCurrent();
            // Any code other than "0" leaves the list, nextStart and noMoreData as they were.
            if ("0".equals(response.code)) {
                final ChimelongNewsWapper wapper = JsonUtils.fromJson(response.data,
                        ChimelongNewsWapper.class);
                lastPage = wapper.getLast_page();
                // The numeric next_start is turned into a string by concatenating it with "", so
                // 20 becomes "20".
                nextStart = wapper.getNext_start() + "";
                newsItems.addAll(wapper.getList());
                adapter.notifyDataSetChanged();

                // Example: lastPage 0 keeps scroll loading enabled; lastPage 1 with 10 rows shows
                // the end footer and stops loading; lastPage 1 with no rows, or any other value,
                // leaves noMoreData unchanged.
                if (0 == lastPage) {
                    noMoreData = false;
                } else if (1 == lastPage && adapter.items.size() > 0) {
                    // Footer STATUS_THE_END marks the end of the list, in the same way as the order
                    // fragments.
                    footerView.setStatus(FooterView.STATUS_THE_END);
                    noMoreData = true;
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows a loading dialog bound to this fragment while the request runs; onSuccess
            // dismisses it through LoadingDialog.dismissCurrent.
            LoadingDialog.showLoading(activity, "请稍候", true, ChimelongNewsFragment.this);
        }
    };

    public ChimelongNewsFragment() {
    }

    /**
     * The arguments live only in fields, not in a Bundle. A fragment that the system recreates
     * goes through the empty constructor, which is why the ValidFragment lint check is suppressed
     * above.
     */
    public ChimelongNewsFragment(String categoryId, String keyword) {
        this.categoryId = categoryId;
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_news;
    }

    @Override
    public void initData() {
        loadMore();
    }

    @Override
    public void initViews() {
        newsList = (ListView) rootView.findViewById(ViewIds.news_list);
        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView.
        addFooter();
        adapter = new NewsListAdapter(activity, newsItems);
        newsList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        newsList.setOnScrollListener(this);
        newsList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onScroll(AbsListView contentView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Loads only when scrolling stops with the last row, which is the footer, visible, no load
        // is running (STATUS_LOADING), and more data is expected.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !noMoreData) {
            loadMore();
        }
    }

    private void addFooter() {
        // Reuses the existing footer if one was already built, so a second initViews does not
        // create another FooterView.
        if (null == footerView) {
            footerView = new FooterView(activity);
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        newsList.addFooterView(footerView);
    }

    private void loadMore() {

    }
}
