/*
 * Shows the user's orders as a paged, pull-to-refresh list and lets each row be paid, opened,
 * cancelled or deleted. A refresh clears the adapter, resets currentPage to 1 and calls loadPage.
 * It can come from the pull header, from the fragment being shown again, or from a reschedule
 * broadcast calling autoRefresh. Scrolling to the last row while idle loads the next page, until
 * the server's total page count is reached. listCallback appends each page, advances currentPage
 * and reports the empty state through emptyStateListener. Row actions store the row in
 * selectedEntity, which the dialogs, their callbacks and the detail result then act on.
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

public class ChimelongSapOrderAllFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {
    private ListView listView;
    private SapOrderListAdapter adapter;
    /**
     * Handed to the adapter once in initViews; after that the code reads and changes orders only
     * through adapter.getOrders().
     */
    private List dataList = new ArrayList();
    private FooterView footerView;
    public static String TAG = "ChimelongSapOrderAllFragment";
    /**
     * updateEmptyView calls this directly, so it must be set through setEmptyStateListener before
     * the first page response or any clearList call.
     */
    private CheckedListener emptyStateListener;
    /**
     * Set once the last page has arrived, which stops scroll-triggered loads; only
     * onRefreshTriggered clears it.
     */
    private boolean isLoadEnd = false;
    private int pageSize = 10;
    /**
     * One-based number of the next page to request; listCallback advances it after each successful
     * page that is not the last.
     */
    private int currentPage = 1;
    private String keyword = "";
    /**
     * Shared by every page request, whether from a refresh or from scrolling.
     */
    private final ResponseCallback listCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            // The footer goes back to READY before the response code is checked, so a failed page
            // does not leave onScrollStateChanged blocked on STATUS_LOADING.
            footerView.setStatus(FooterView.STATUS_READY);
            ptrFrame.refreshComplete();
            String code = response.code;
            // Only code "0" counts as success; other codes just toast the message and leave
            // currentPage unchanged, so the next scroll retries the same page.
            if ("0".equals(code)) {
                ChimelongSapOrderListWapper wapper = JsonUtils.fromJson(response.data, CLOrderListWrapper.class)
                        .toChimelongSapOrderListWapper();
                // Rows are appended, not replaced; onRefreshTriggered empties the list first so
                // page 1 does not duplicate older rows.
                adapter.getOrders().addAll(wapper.getList());
                adapter.notifyDataSetChanged();
                int totalPage = wapper.getTotal_page();
                // Example with total_page 3: the responses for pages 1 and 2 move currentPage to 2
                // and then 3, and the page 3 response meets 3 >= 3 and ends loading; a total of 0
                // ends loading on the first response.
                if (currentPage >= totalPage) {
                    isLoadEnd = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else{
                    currentPage++;
                }
                updateEmptyView();
            } else {
                Toast.makeText(ChimelongSapOrderAllFragment.this.activity, response.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // STATUS_LOADING is shown only for follow-up pages. The first page is covered by the
            // pull-to-refresh header, and onScrollStateChanged checks for STATUS_LOADING to hold off a
            // second load while this one runs.
            if (1 != currentPage) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };

    /**
     * Hides the ListView, footer included, when no orders are loaded, and tells the listener so
     * the host can show its own empty message.
     */
    private void updateEmptyView() {
        if (adapter.getOrders().size() == 0) {
            listView.setVisibility(View.GONE);
            emptyStateListener.onCheckedChanged(true);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyStateListener.onCheckedChanged(false);
        }
    }


    //设置空信息提示触发监听
    public void setEmptyStateListener(CheckedListener listener) {
        this.emptyStateListener = listener;
    }

    private final AdapterView.OnItemClickListener itemClickListener = (AdapterView<?> parent, View view, int position, long id) -> {
    };

    /**
     * The footer is built only once and reused if this runs again; initViews calls it before
     * setAdapter so the footer is part of the list when the adapter is attached.
     */
    private void addFooterView() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_order_cancel;
    }

    @Override
    public void initViews() {
        adapter = new SapOrderListAdapter(activity, dataList);
        listView = rootView.findViewById(ViewIds.list_view);
        addFooterView();
        listView.setAdapter(adapter);
        adapter.setListener(orderActionListener);
    }

    @Override
    public void initData() {
        // The receiver is registered here and unregistered in onDestroyView, so broadcasts only
        // refresh the list while the view exists.
        registerRescheduleReceiver();
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onRefreshTriggered() {
        // Reset order matters: the list is emptied and paging state cleared before loadPage,
        // because listCallback appends to whatever the adapter holds and requests use currentPage.
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        isLoadEnd = false;
        currentPage = 1;
        loadPage();
    }

    /**
     * The row the user last acted on; the cancel and delete callbacks and onActivityResult all act
     * on this single reference, so a newer row action replaces it.
     */
    private ChimelongSapOrderListItemEntity selectedEntity;

    private final SapOrderListItemListener orderActionListener = new SapOrderListItemListener() {
        @Override
        public void onCancelClick(ChimelongSapOrderListItemEntity entity) {
            selectedEntity = entity;
            showCancelDialog();
        }

        @Override
        public void onDeleteClick(ChimelongSapOrderListItemEntity entity) {
            selectedEntity = entity;
            showDeleteDialog();
        }

        @Override
        public void onPayClick(ChimelongSapOrderListItemEntity entity) {
            // Rows with is_call_in equal to 1 open the order detail screen instead of the payment
            // screen.
            if (entity.getIs_call_in() == 1) {
                Intent intent = new Intent();
                intent.setClass(activity, ChimelongSapOrderDetailActivity.class);
                intent.putExtra("increment_id", entity.getIncrement_id());
                startActivity(intent);
            } else {
                ChimelongSapOrderCreateResultEntity result = new ChimelongSapOrderCreateResultEntity();
                result.setIncrement_id(entity.getIncrement_id());
                // For period exchange orders the amount shown on the pay screen is the fill
                // difference price, formatted and prefixed with the yuan sign; otherwise
                // order_money is passed through as it is.
                if (entity.isPeriodExchangeFlag()) {
                    result.setPay_money("¥" + PriceFormatter.format(entity.getFillDiffPrice()));
                } else {
                    result.setPay_money(entity.getOrder_money());
                }
                result.setOrder_date(entity.getDate_time());
                result.setPay_integral(entity.getPay_integral());
                result.setPayTradeType("ORDER");

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity, ChimelongSapPayActivity.class);
                bundle.putSerializable("result", result);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onDetailClick(ChimelongSapOrderListItemEntity entity) {
            selectedEntity = entity;
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongSapOrderDetailActivity.class);
            intent.putExtra("increment_id", entity.getIncrement_id());
            // Request code 400 is the one onActivityResult checks before removing selectedEntity
            // from the list.
            startActivityForResult(intent, 400);
        }
    };

    private View.OnClickListener cancelConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request is sent before the dialog closes; cancelCallback then shows its own
            // loading dialog while the request runs.
            cancelOrder();
            cancelDialog.cancel();
        }
    };

    private View.OnClickListener cancelDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelDialog.cancel();
        }
    };


    public ModalDialogBuilder cancelDialog;

    public void showCancelDialog() {
        cancelDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("确定取消订单？")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(cancelConfirmListener)
                .setNegativeClickListener(cancelDismissListener);
        cancelDialog.show();
    }

    public ModalDialogBuilder deleteDialog;
    private View.OnClickListener deleteConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteOrder();
            deleteDialog.cancel();
        }
    };

    private View.OnClickListener deleteDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteDialog.cancel();
        }
    };

    public void clearList() {
        if (adapter != null) {
            adapter.getOrders().clear();
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    public void showDeleteDialog() {
        deleteDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("删除后无法还原和查询，确定删除？")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(deleteConfirmListener)
                .setNegativeClickListener(deleteDismissListener);
        deleteDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the detail screen opened by onDetailClick removes that row locally
        // without reloading the page.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            adapter.removeOrder(selectedEntity);
        }
    }

    private void cancelOrder() {
        // Without a locally stored user record the request is skipped and nothing is shown to the
        // user.
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            ChimelongApp.dataApi.cancelUnpaidOrder(selectedEntity.getIncrement_id(), "",
                    "", cancelCallback);
        }
    }

    private void deleteOrder() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            ChimelongApp.dataApi.deleteOrder(selectedEntity.getIncrement_id(), "",
                    "", deleteCallback);
        }
    }

    private final ResponseCallback deleteCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;
            if ("0".equals(code)) {
                // Only a successful delete removes the row, but the server message is toasted for
                // every response code.
                adapter.removeOrder(selectedEntity);
            }
            Toast.makeText(ChimelongSapOrderAllFragment.this.activity, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Blocks the screen while the delete runs; onResponse dismisses it before updating the
            // list.
            LoadingDialog.showLoading(ChimelongSapOrderAllFragment.this.activity, "正在删除中...", true, ChimelongSapOrderAllFragment.this);
        }
    };

    private final ResponseCallback cancelCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;
            if ("0".equals(code)) {
                // On success the row is marked cancelled in place (status 5 and its label) and
                // redrawn, rather than the list being reloaded.
                selectedEntity.setStatus(5);
                selectedEntity.setOrder_status("已取消");
                adapter.updateOrder(selectedEntity);
            }
            Toast.makeText(ChimelongSapOrderAllFragment.this.activity, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderAllFragment.this.activity, "正在取消中...", true, ChimelongSapOrderAllFragment.this);
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unregistering lets registerRescheduleReceiver register a new
        // receiver when the view is rebuilt.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.list_view);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible again, the list reloads from page 1 through
            // the pull header.
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling has stopped and no follow-up page is already in flight, since
        // listCallback's onStart sets STATUS_LOADING for pages after the first.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                footerView.getStatus() != FooterView.STATUS_LOADING) {
            // getCount includes the footer, so with 10 orders the count is 11 and the condition
            // holds when position 10, the footer, is the last visible row.
            if (view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadEnd) {
                loadPage();
            }
        }
    }

    /**
     * Requests currentPage with pageSize 10; the response is handled by listCallback.
     */
    private void loadPage() {
        ChimelongApp.dataApi.getPersonalOrderList(currentPage,
                pageSize, keyword, listCallback);
    }

    OrderRescheduleReceiver receiver;

    private void registerRescheduleReceiver() {
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.scenic.reschedule");
            receiver = new OrderRescheduleReceiver();
            activity.registerReceiver(receiver, filter);
        }
    }

    // Reloads the order list when a reschedule broadcast arrives
    private class OrderRescheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ptrFrame may not be set yet when a broadcast arrives, so the refresh is skipped in
            // that case.
            if(ptrFrame != null)
                ptrFrame.autoRefresh();
        }
    }
}
