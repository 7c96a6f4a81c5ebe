/*
 * Shows a paged, pull-to-refresh list of the user's orders with status "CREATED", and lets the
 * user cancel, pay or open one. Loading works page by page: pages of 10 come from
 * getPersonalOrderList, a refresh restarts at page 1, scrolling to the bottom while idle fetches
 * the next page, and loadCallback sets loadedAll after the last page. Row actions record the order
 * in selectedOrder. Cancelling removes the row after a successful response. Paying opens either
 * the detail screen or the payment screen, depending on is_call_in. A broadcast with action
 * "action.scenic.reschedule" triggers a refresh. emptyListener must be set before a load or cancel
 * completes, because updateEmptyState calls it without a check.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.activity.ChimelongSapPayActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.order.CLOrderListWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.SapOrderListItemListener;
import app.listener.CheckedListener;

import app.adapter.SapOrderListAdapter;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

public class ChimelongSapOrderPendingFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {

    private ListView listView;
    private SapOrderListAdapter adapter;
    /**
     * Order targeted by the latest cancel or detail action; read by requestCancelOrder,
     * cancelCallback and onActivityResult.
     */
    private ChimelongSapOrderListItemEntity selectedOrder;
    private List orders = new ArrayList();
    private FooterView footerView;
    private CheckedListener emptyListener;
    /**
     * True after the final page has arrived; blocks scroll-triggered loads until
     * onRefreshTriggered resets it.
     */
    private boolean loadedAll = false;
    public static String TAG = ChimelongSapOrderPendingFragment.class.getSimpleName();
    /**
     * Assigned in initData and unregistered in onDestroy when non-null.
     */
    PendingRescheduleReceiver rescheduleReceiver;

    private int pageSize = 10;
    /**
     * One-based number of the next page, advanced only on a successful response.
     */
    private int pageNumber = 1;
    private String status = "CREATED";
    /**
     * The footer goes back to READY before the result is checked, so a failed page can be retried
     * by scrolling, because pageNumber did not advance. Example with total_page 2: page 1 moves
     * pageNumber to 2, and page 2 sets loadedAll and shows THE_END.
     */
    private ResponseCallback loadCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            ptrFrame.refreshComplete();
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(response.code)) {
                CLOrderListWrapper wrapper = JsonUtils.fromJson(response.data, CLOrderListWrapper.class);
                ChimelongSapOrderListWapper orderWrapper = wrapper.toChimelongSapOrderListWapper();
                // Appends the new page; onRefreshTriggered clears the rows before page 1 is
                // requested.
                adapter.getOrders().addAll(orderWrapper.getList());
                adapter.notifyDataSetChanged();
                int total_page = orderWrapper.getTotal_page();
                if (pageNumber < total_page) {
                    pageNumber += 1;
                } else {
                    loadedAll = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }
                updateEmptyState();
            } else {
                Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // pageNumber is always at least 1, so STATUS_LOADING is always set. That status is what
            // blocks a second scroll-triggered load while one is in flight.
            if (pageNumber > 0) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };

    @Override
    public void initViews() {
        adapter = new SapOrderListAdapter(activity, orders);
        listView = (ListView) rootView.findViewById(ViewIds.list_view);
        // The footer is attached before setAdapter, which older ListView versions require for
        // footers to appear.
        addFooterView();
        listView.setAdapter(adapter);
        adapter.setListener(itemListener);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onRefreshTriggered() {
        // Clears any THE_END or LOADING footer state left over from the previous list before
        // reloading.
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        loadedAll = false;
        loadOrders();
    }

    public ModalDialogBuilder cancelDialog;
    private View.OnClickListener dismissCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelDialog.cancel();
        }
    };

    private View.OnClickListener confirmCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the request before closing the dialog; the result arrives through
            // cancelCallback.
            requestCancelOrder();
            cancelDialog.cancel();
        }
    };

    /**
     * onStart shows a loading dialog and onResponse dismisses it. On code "0" the row is removed
     * locally and emptiness is rechecked; the server message is shown either way.
     */
    private ResponseCallback cancelCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                adapter.removeOrder(selectedOrder);
                updateEmptyState();
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(activity, "正在取消中...", true, ChimelongSapOrderPendingFragment.this);
        }
    };

    public void showCancelDialog() {
        Effectstype effect = Effectstype.Slideright;
        // The built dialog is stored in cancelDialog so both button listeners can close it.
        cancelDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("确定取消订单？")
                .setMessageGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(effect)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(confirmCancelListener)
                .setNegativeClickListener(dismissCancelListener);
        cancelDialog.show();
    }

    private void requestCancelOrder() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        // The request needs both a stored user and a selected order; otherwise confirming only
        // closes the dialog.
        if (null != user && null != selectedOrder) {
            ChimelongApp.dataApi.cancelUnpaidOrder(selectedOrder.getIncrement_id(), "", "", cancelCallback);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };


    private SapOrderListItemListener itemListener = new SapOrderListItemListener() {
        @Override
        public void onCancelClick(ChimelongSapOrderListItemEntity entity) {
            selectedOrder = entity;
            showCancelDialog();
        }

        @Override
        public void onDeleteClick(ChimelongSapOrderListItemEntity entity) {

        }

        @Override
        public void onPayClick(ChimelongSapOrderListItemEntity entity) {
            // When is_call_in is 1, the detail screen opens with startActivity, not
            // startActivityForResult, so returning from it never removes the row.
            if (entity.getIs_call_in() == 1) {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongSapOrderDetailActivity.class);
                intent.putExtra("increment_id", entity.getIncrement_id());
                startActivity(intent);
            } else {
                ChimelongSapOrderCreateResultEntity result = new ChimelongSapOrderCreateResultEntity();
                result.setIncrement_id(entity.getIncrement_id());
                // Period-exchange orders are charged the fill-difference price, formatted and
                // prefixed with a yen/yuan sign. Other orders are charged order_money exactly as
                // the entity holds it.
                if (entity.isPeriodExchangeFlag()) {
                    result.setPay_money("\u00A5" + PriceFormatter.format(entity.getFillDiffPrice()));
                } else {
                    result.setPay_money(entity.getOrder_money());
                }
                result.setOrder_date(entity.getDate_time());
                result.setPay_integral(entity.getPay_integral());
                result.setPayTradeType("ORDER");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity, ChimelongSapPayActivity.class);
                // ChimelongSapPayActivity receives the payment data as a Serializable under the
                // key "result", with trade type "ORDER".
                bundle.putSerializable("result", result);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onDetailClick(ChimelongSapOrderListItemEntity entity) {
            selectedOrder = entity;
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongSapOrderDetailActivity.class);
            intent.putExtra("increment_id", entity.getIncrement_id());
            // Request code 402 is matched in onActivityResult, where RESULT_OK removes
            // selectedOrder.
            startActivityForResult(intent, 402);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 402:
                    adapter.removeOrder(selectedOrder);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData, so it stops refreshing this fragment
        // after destruction.
        if (null != rescheduleReceiver) {
            activity.unregisterReceiver(rescheduleReceiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads from page 1 every time the fragment is shown again.
            ptrFrame.autoRefresh();
        }
    }

    public void setEmptyListener(CheckedListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Hides the list and reports true to emptyListener when no rows remain; otherwise it shows the
     * list and reports false.
     */
    private void updateEmptyState() {
        if (adapter.getOrders().size() == 0) {
            listView.setVisibility(View.GONE);
            emptyListener.onCheckedChanged(true);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyListener.onCheckedChanged(false);
        }
    }

    /**
     * Creates the footer only once but attaches it to whichever listView is current.
     */
    private void addFooterView() {
        if (null == footerView) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 rows plus the footer, getCount is 21, and a load starts when position
        // 20 is the last visible item. The LOADING check prevents overlapping requests, and
        // loadedAll stops requests after the final page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // load the next page once the last row is visible and no load is running
            if (footerView.getStatus() != FooterView.STATUS_LOADING
                    && view.getLastVisiblePosition() == view.getCount() - 1 && !loadedAll) {
                loadOrders();
            }
        }
    }

    private void loadOrders() {
        ChimelongApp.dataApi.getPersonalOrderList(pageNumber, pageSize, status, loadCallback);
    }

    /**
     * Registered from initData; the reference stored here is the one onDestroy unregisters.
     */
    private void registerRescheduleReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.scenic.reschedule");
        rescheduleReceiver = new PendingRescheduleReceiver();
        activity.registerReceiver(rescheduleReceiver, filter);
    }

    @Override
    public void initData() {
        registerRescheduleReceiver();
    }

    private class PendingRescheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any reschedule broadcast starts the frame's automatic refresh, which reloads the
            // list.
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_order_cancel;
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.list_view);
    }


    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

}
