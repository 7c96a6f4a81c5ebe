/*
 * Shows a paged, pull-to-refresh list of the user's orders with status "COMPLETED", and lets the
 * user cancel, delete or open an order. Pages of 10 come from
 * ChimelongApp.dataApi.getPersonalOrderList. A refresh clears the rows and starts again from page
 * 1. Scrolling to the bottom while idle asks for the next page, and loadCallback either advances
 * pageNumber or sets loadedAll. Row actions store the tapped order in selectedOrder, which the
 * dialogs, their response callbacks and onActivityResult later remove from the adapter. A
 * broadcast with action "action.scenic.reschedule" restarts the list, and emptyListener must be
 * set before any load or removal completes, because updateEmptyState calls it without a check.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.order.CLOrderListWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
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

public class ChimelongSapOrderCompletedFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {

    private ListView listView;
    private SapOrderListAdapter adapter;
    private FooterView footerView;
    private CheckedListener emptyListener;
    /**
     * Order targeted by the latest row action. The dialogs, cancelCallback, deleteCallback and
     * onActivityResult all read it, so a second tap before a response arrives changes which row
     * gets removed.
     */
    private ChimelongSapOrderListItemEntity selectedOrder;
    /**
     * Initial list given to SapOrderListAdapter; later reads and writes go through
     * adapter.getOrders().
     */
    private List orders = new ArrayList();
    /**
     * Becomes true once the last page has arrived and stops scroll-triggered loads;
     * onRefreshTriggered resets it.
     */
    private boolean loadedAll = false;
    /**
     * Non-null only while registered; registerRescheduleReceiver and onDestroyView check it so the
     * receiver is neither registered nor unregistered twice.
     */
    CompletedRescheduleReceiver rescheduleReceiver;
    public static String TAG = ChimelongSapOrderCompletedFragment.class.getSimpleName();
    /**
     * Callbacks from the adapter's row buttons; each acting method first records the entity in
     * selectedOrder so later steps know which row to act on.
     */
    private SapOrderListItemListener itemListener = new SapOrderListItemListener() {
        @Override
        public void onCancelClick(ChimelongSapOrderListItemEntity entity) {
            selectedOrder = entity;
            showCancelDialog();
        }

        @Override
        public void onDeleteClick(ChimelongSapOrderListItemEntity entity) {
            selectedOrder = entity;
            showDeleteDialog();
        }

        @Override
        public void onPayClick(ChimelongSapOrderListItemEntity entity) {

        }

        @Override
        public void onDetailClick(ChimelongSapOrderListItemEntity entity) {
            selectedOrder = entity;
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongSapOrderDetailActivity.class);
            intent.putExtra("increment_id", entity.getIncrement_id());
            // Request code 401 is matched in onActivityResult, where RESULT_OK removes
            // selectedOrder from the list.
            startActivityForResult(intent, 401);
        }
    };

    public ModalDialogBuilder cancelDialog;

    private View.OnClickListener confirmCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the request before closing the dialog; the response arrives later through
            // cancelCallback.
            requestCancelOrder();
            cancelDialog.cancel();
        }
    };

    private View.OnClickListener dismissCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelDialog.cancel();
        }
    };

    /**
     * onStart shows a loading dialog that onResponse dismisses. On code "0" the row is removed
     * locally without reloading and emptiness is rechecked; the server message is shown whether or
     * not the call succeeded.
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
            LoadingDialog.showLoading(activity, "正在取消中...", true, ChimelongSapOrderCompletedFragment.this);
        }
    };

    private void requestCancelOrder() {
        // A cancel request is sent only when a user record exists in the local database; otherwise
        // the confirm button just closes the dialog.
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (null != user) {
            ChimelongApp.dataApi.cancelUnpaidOrder(selectedOrder.getIncrement_id(), "", "", cancelCallback);
        }
    }

    public ModalDialogBuilder deleteDialog;

    private View.OnClickListener confirmDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestDeleteOrder();
            deleteDialog.cancel();
        }
    };

    private View.OnClickListener dismissDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteDialog.cancel();
        }
    };

    /**
     * Same flow as cancelCallback: loading dialog on start, local removal of selectedOrder on code
     * "0", and the server message always shown.
     */
    private ResponseCallback deleteCallback = new ResponseCallback(getActivity()) {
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
            LoadingDialog.showLoading(activity, "正在删除中...", true, ChimelongSapOrderCompletedFragment.this);
        }
    };

    private void requestDeleteOrder() {
        // Unlike requestCancelOrder, this sends the request without checking for a stored user.
        ChimelongApp.dataApi.deleteOrder(selectedOrder.getIncrement_id(), "", "", deleteCallback);
    }

    private int pageSize = 10;
    /**
     * One-based number of the next page to request, advanced only after a successful response.
     */
    private int pageNumber = 1;
    private String status = "COMPLETED";
    /**
     * refreshComplete ends the pull animation, and the footer returns to READY first, so after a
     * failure pageNumber is unchanged and the next scroll retries the same page. Example with
     * total_page 3: responses for pages 1 and 2 move pageNumber to 2 and then 3, and page 3 sets
     * loadedAll and shows THE_END. With total_page 0, 1 < 0 fails, so loadedAll is set at once.
     */
    private ResponseCallback loadCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            ptrFrame.refreshComplete();
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(response.code)) {
                CLOrderListWrapper wrapper = JsonUtils.fromJson(response.data, CLOrderListWrapper.class);
                ChimelongSapOrderListWapper orderWrapper = wrapper.toChimelongSapOrderListWapper();
                // Appends rather than replaces; a refresh has already cleared the rows before
                // requesting page 1.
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
            // pageNumber never drops below 1, so the footer always switches to STATUS_LOADING. That
            // status blocks overlapping load-more requests in onScrollStateChanged.
            if (pageNumber > 0) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };

    @Override
    public void initViews() {
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        adapter = new SapOrderListAdapter(activity, orders);
        listView = (ListView) rootView.findViewById(ViewIds.list_view);
        addFooterView();
        listView.setAdapter(adapter);
        adapter.setListener(itemListener);
    }

    @Override
    public void onRefreshTriggered() {
        // Resets the footer so a leftover THE_END or LOADING state from the previous list does not
        // persist after the reload.
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        loadedAll = false;
        loadOrders();
    }

    private void loadOrders() {
        ChimelongApp.dataApi.getPersonalOrderList(pageNumber, pageSize, status, loadCallback);
    }

    /**
     * Keeps the built dialog in cancelDialog so both button listeners can close it. The positive
     * button runs requestCancelOrder, and outside touches also dismiss it.
     */
    public void showCancelDialog() {
        Effectstype effect = Effectstype.Slideright;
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

    /**
     * Same construction as showCancelDialog, with the delete warning message and the delete
     * listeners.
     */
    public void showDeleteDialog() {
        Effectstype effect = Effectstype.Slideright;
        deleteDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("删除后无法还原和查询，确定删除？")
                .setMessageGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(effect)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(confirmDeleteListener)
                .setNegativeClickListener(dismissDeleteListener);
        deleteDialog.show();
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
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

    @Override
    public void initData() {
        // Registers the reschedule receiver; the null check inside makes repeated calls harmless.
        registerRescheduleReceiver();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from request code 401 removes the row the detail screen was opened for.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 401:
                    adapter.removeOrder(selectedOrder);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unregistering lets a later initData register a new receiver and
        // prevents a second unregister.
        if (null != rescheduleReceiver) {
            activity.unregisterReceiver(rescheduleReceiver);
            rescheduleReceiver = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads from page 1 each time the fragment becomes visible again.
            ptrFrame.autoRefresh();
        }
    }

    public void setEmptyListener(CheckedListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Hides the list when it has no rows and reports true to emptyListener; otherwise it shows the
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
     * Creates the footer once and reuses it, but always attaches it to the current listView.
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
        // Example: with 10 rows, getCount is 11 because it includes the footer, so the condition
        // holds when position 10, the footer, is the last visible item. The LOADING check stops a
        // second request while one is in flight, and loadedAll stops requests after the final
        // page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // load the next page once the last row is visible and no load is running
            if (footerView.getStatus() != FooterView.STATUS_LOADING
                    && view.getLastVisiblePosition() == view.getCount() - 1 && !loadedAll) {
                loadOrders();
            }
        }
    }

    private void registerRescheduleReceiver() {
        if (null == rescheduleReceiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.scenic.reschedule");
            rescheduleReceiver = new CompletedRescheduleReceiver();
            activity.registerReceiver(rescheduleReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class CompletedRescheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the refresh if the pull-to-refresh frame has not been assigned yet.
            if (null != ptrFrame) {
                ptrFrame.autoRefresh();
            }
        }
    }
}
