/*
 * Shows a paged, pull-to-refresh list of orders, filtered by a type taken from the fragment
 * arguments, and opens a detail screen for a tapped order. initViews finds the views and must run
 * before initData, which wires the adapter, the load-more footer and the listeners, then requests
 * the first page. Refresh and load-more both go through loadOrders. Its one shared callback
 * appends each page to orders, takes the next page number from the reply and sets lastPageReached.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLSaasOrderDetailActivity;
import com.zenlator.changlong.adapter.CLSaasOrderListAdapter;
import com.zenlator.changlong.appwidget.LoadMoreFooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.order.CLSaasOrderEntity;
import com.zenlator.changlong.entity.order.CLSaasOrderWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class CLSaasOrderListFragment extends BaseFragmentX implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener
        , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the "type" argument. It stays 0 when no arguments are set, and loadOrders maps 0
     * to an empty status filter.
     */
    private int orderType = 0;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private CLSaasOrderListAdapter orderAdapter;
    private LoadMoreFooterView loadMoreView;

    /**
     * Next page to request, starting at 1. The callback overwrites it with the server's page
     * number and adds one while more pages remain.
     */
    private int pageNumber = 1;
    /**
     * Set once the server reports that the current page is at or past the total.
     * onLoadMoreRequested then stops sending requests.
     */
    private boolean lastPageReached = false;
    private List orders = new ArrayList();

    public static CLSaasOrderListFragment newInstance(int orderType) {
        CLSaasOrderListFragment fragment = new CLSaasOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.fragment_saas_order_list_layout;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            this.orderType = getArguments().getInt("type");
        }
        refreshLayout.setOnRefreshListener(this);
        orderAdapter = new CLSaasOrderListAdapter(orders);
        loadMoreView = new LoadMoreFooterView();
        orderAdapter.setLoadMoreView(loadMoreView);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(orderAdapter);
        // pageNumber is still 1 here, so the callback's onStart shows the refresh spinner rather
        // than the footer status.
        loadOrders();
    }

    @Override
    public void initViews() {
        emptyLayout = (LinearLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.saas_order_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(ColorRes.theme_color);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.saas_order_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onRefresh() {
        // Paging is reset and the list emptied before reloading, so the new first page replaces
        // the old pages instead of extending them.
        this.pageNumber = 1;
        this.lastPageReached = false;
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        loadOrders();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, CLSaasOrderDetailActivity.class);
        // position is used directly as an index into orders, the list the adapter was built with.
        // The order's id is sent under "sap_order_id".
        CLSaasOrderEntity order = (CLSaasOrderEntity) orders.get(position);
        intent.putExtra("sap_order_id", order.getOrderId());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Any pull-to-refresh spinner is stopped first. After the last page, only the footer
        // status changes and no request is made.
        refreshLayout.setRefreshing(false);
        if (lastPageReached == false) {
            this.loadOrders();
        } else {
            loadMoreView.setLoadMoreStatus(4);
        }
    }

    /**
     * Maps orderType to the status filter: 1 gives "1", 2 gives "4", 3 gives "3", and any other
     * value an empty string. Each call asks for page pageNumber, 10 orders per page.
     */
    private void loadOrders() {
        String orderStatus = "";
        if (orderType == 1) {
            orderStatus = "1";
        } else if (orderType == 2) {
            orderStatus = "4";
        } else if (orderType == 3) {
            orderStatus = "3";
        }
        ChimelongApp.dataApi.getSaasOrderList(pageNumber, 10, orderStatus, "",
                responseCallback);
    }

    /**
     * Shared by every loadOrders call, so onStart reads pageNumber to pick the indicator: the
     * spinner for page 1, the footer for later pages.
     */
    private final ResponseCallback responseCallback = new ResponseCallback(getActivity()) {
        public void onStart() {
            super.onStart();
            if (pageNumber == 1) {
                refreshLayout.setRefreshing(true);
            } else {
                loadMoreView.setLoadMoreStatus(2);
            }
        }

        public void onResponse(ChimelongResponseEntity response) {
            // The dialog and the spinner are cleared before the code is checked, so both end on
            // success and on error.
            LoadingDialog.dismissCurrent();
            refreshLayout.setRefreshing(false);
            LogUtils.log("CLSaasOrderListFragment", response.data);
            if ("0".equals(response.code)) {
                // Data of 4 characters or fewer is treated as no page: nothing is parsed and the
                // footer is marked failed.
                if (response.data.length() > 4) {
                    CLSaasOrderWrapper orderWrapper = JsonUtils.fromJson(response.data, CLSaasOrderWrapper.class);
                    // Example: a reply for page 2 of 3 sets pageNumber to 3 for the next request.
                    // A reply for page 3 of 3 sets lastPageReached and leaves pageNumber at 3.
                    pageNumber = orderWrapper.getPageNumber();
                    orders.addAll(orderWrapper.getDataItem());
                    orderAdapter.notifyDataSetChanged();
                    orderAdapter.loadMoreComplete();
                    if (pageNumber >= orderWrapper.getTotalPage()) {
                        lastPageReached = true;
                        loadMoreView.setLoadMoreStatus(4);
                        loadMoreView.setLoadMoreEndGone(false);
                    } else {
                        ++pageNumber;
                        lastPageReached = false;
                    }
                } else {
                    orderAdapter.loadMoreFail();
                }
                if (orderAdapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                // A non-zero code fails the footer and shows the server message. Orders already
                // loaded stay in place.
                orderAdapter.loadMoreFail();
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
