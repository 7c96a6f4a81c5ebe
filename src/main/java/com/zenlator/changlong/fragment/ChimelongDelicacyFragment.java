/*
 * Shows a restaurant list with a footer, an empty-state layout and item taps that open a
 * restaurant's home screen. The constructor maps the given type to a restaurant type and keeps the
 * filter value. initData, and idle scrolls that stop at the bottom, call applyFilter, which copies
 * filterValue into hotelFilter or scenicFilter according to type. dataCallback appends a reply's
 * restaurants to the adapter, records last_page and next_start, and sets the footer and the empty
 * layout; its onRequestStart marks the footer as loading.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenlator.changlong.activity.CLDelicacyCompanyHomeActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongDeliacyWapper;
import com.zenlator.changlong.entity.ChimelongDelicacyEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.DelicacyAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment"})
public class ChimelongDelicacyFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private ListView listView;

    private DelicacyAdapter delicacyAdapter;

    private FooterView footerView;

    // Becomes true only when a reply has last_page 1 and the adapter holds items; a reply with
    // last_page 0 sets it back to false.
    private boolean isLastPage = false;

    private List delicacies = new ArrayList();

    // last_page from the latest reply: 0 keeps paging open and 1 marks the end.
    private int lastPage;

    // Mapped restaurant type from the two-argument constructor, or null with the no-argument one.
    private String type;

    private String filterValue;

    private RelativeLayout loadingEmptyLayout;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position comes from the list view, which includes the footer row. Tapping the footer
            // passes a position past the adapter's items, which is ignored.
            if (position >= delicacyAdapter.getCount()) {
                return;
            }
            // The position is below the adapter count here, so it points at a restaurant row.
            ChimelongDelicacyEntity delicacyEntity = delicacyAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("restaurant_id", delicacyEntity.getRestaurant_id());
            intent.putExtra("restaurant_type", delicacyEntity.getRestaurant_type());
            intent.setClass(activity, CLDelicacyCompanyHomeActivity.class);
            startActivity(intent);
            // Click text, when the entity has any, is shown through TrackUtils after the
            // restaurant screen starts.
            if (StringUtils.isNotBlank(delicacyEntity.getClick())) {
                TrackUtils.showToastMessage(delicacyEntity.getClick());
            }

        }
    };

    // Page size, kept as a string.
    private String pageSize = "10";

    // Start offset for the next page. It begins at 0 and is replaced by each reply's next_start.
    private String nextStart = "0";

    // Set by applyFilter only when type equals hotel; empty otherwise.
    private String hotelFilter = "";

    private String scenicFilter = "";

    // No-argument constructor used when the framework recreates the fragment; type and filterValue
    // stay null.
    public ChimelongDelicacyFragment() {

    }

    public ChimelongDelicacyFragment(String type, String filterValue) {
        // Map the source type to its restaurant type
        if ("scenic".equals(type)) {
            type = "scenic_restaurants";
        }
        if ("hotel".equals(type)) {
            type = "hotel_restaurants";
        }
        this.type = type;
        this.filterValue = filterValue;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_company_delicacy;
    }

    // Copies filterValue into one filter field chosen by type. Any other type, null included,
    // changes nothing.
    private void applyFilter() {
        if ("hotel".equals(type)) {
            hotelFilter = filterValue;
        } else if ("scenic".equals(type)) {
            scenicFilter = filterValue;
        }
    }

    // Creates the footer once and adds it before initViews sets the adapter.
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(ViewIds.delicacy_list);
        addFooter();
        delicacyAdapter = new DelicacyAdapter(activity, delicacies);
        listView.setAdapter(delicacyAdapter);
        loadingEmptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(itemClickListener);
    }


    @Override
    public void initData() {
        applyFilter();
    }

    private ResponseCallback dataCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // Closes any loading dialog before the reply is handled.
            LoadingDialog.dismissCurrent();
            footerView.setStatus(FooterView.STATUS_READY);
            // A non-zero code leaves the rows, the paging fields and the footer, now READY,
            // unchanged.
            if ("0".equals(responseEntity.code)) {
                ChimelongDeliacyWapper wapper = JsonUtils.fromJson(responseEntity.data, ChimelongDeliacyWapper.class);
                // Example: last_page 0 keeps isLastPage false. last_page 1 with rows shown sets
                // STATUS_THE_END and isLastPage true. last_page 1 with no rows leaves the footer
                // READY and shows the empty layout.
                lastPage = wapper.getLast_page();
                nextStart = wapper.getNext_start() + "";
                // Appends through the adapter's items, so earlier rows are kept.
                delicacyAdapter.items.addAll(wapper.getList());
                delicacyAdapter.notifyDataSetChanged();
                if (lastPage == 0) {
                    isLastPage = false;
                } else if (1 == lastPage && delicacyAdapter.items.size() > 0) {
                    footerView.setStatus(FooterView.STATUS_THE_END);
                    isLastPage = true;
                }
                if (delicacyAdapter.items.size() == 0) {
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    loadingEmptyLayout.setVisibility(View.GONE);
                }


            }
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            // STATUS_LOADING marks a request in flight; onScrollStateChanged skips loading while it is
            // set.
            footerView.setStatus(FooterView.STATUS_LOADING);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling has stopped, the footer is not loading and the last row, which
        // counts the footer, is visible.
        if (scrollState == SCROLL_STATE_IDLE && footerView.getStatus() != FooterView.STATUS_LOADING && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!isLastPage) {
                applyFilter();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
