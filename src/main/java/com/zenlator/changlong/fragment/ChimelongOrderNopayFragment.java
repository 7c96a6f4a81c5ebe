/*
 * Shows the orders fetched with status CREATED in a pull-to-refresh list that loads ten rows per
 * request and fetches more when scrolling stops at the end. A refresh clears the rows, resets page
 * and isLastPage, and calls loadOrders. listCallback appends each result, moves page forward and
 * switches the footer to its end state once last_page is passed, and onScrollStateChanged asks for
 * the following page. A cancel tap keeps the row in selectedEntity and opens a confirm dialog
 * whose positive button sends the cancel request, and cancelCallback then removes that same row. A
 * pay tap opens ChimelongNewPayActivity, and an action.scenic.reschedule broadcast or the fragment
 * becoming visible again forces a refresh.
 */
package com.zenlator.changlong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongNewPayActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.HotelOrderEntity;
import com.zenlator.changlong.entity.NewOrderListItemEntity;
import com.zenlator.changlong.entity.NewOrderListWapper;
import com.zenlator.changlong.entity.order.CLOrderListWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.NewOrderListItemListener;

import app.adapter.NewOrderListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

import callbacks.ResponseCallback;

public class ChimelongOrderNopayFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {

    public static String TAG = "ChimelongOrderNopayFragment";
    private ListView listView;
    private NewOrderListAdapter adapter;
    private FooterView footerView;
    /**
     * Row chosen by the latest cancel tap. cancelOrder sends its increment id and cancelCallback
     * removes it, so a second tap before the response arrives changes which row is removed.
     */
    private NewOrderListItemEntity selectedEntity;
    /**
     * Raw list handed to the adapter when it is built in initViews; rows are read and changed
     * through adapter.getOrders().
     */
    private List orders = new ArrayList<>();
    private RelativeLayout emptyLayout;
    /**
     * Set by registerRescheduleReceiver; onDestroy unregisters it only when it was created.
     */
    private RescheduleReceiver rescheduleReceiver;

    /**
     * Rebuilt on every showCancelDialog call. Both dialog listeners cancel whichever instance was
     * built last.
     */
    public ModalDialogBuilder cancelDialog;
    /**
     * Set once a response goes past last_page, which stops scroll loading; only onRefreshTriggered
     * clears it.
     */
    private boolean isLastPage = false;

    /**
     * Shows the empty layout instead of the list whenever the adapter holds no orders. It runs
     * after a successful page load and after a row is removed.
     */
    private void updateEmptyView() {
        if (adapter.getOrders().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The footer is created once and reused, so calling this again attaches the same view rather
     * than making a new one.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(listParams);
        }
        // Called from initViews before setAdapter, which older Android versions require for footer
        // views.
        listView.addFooterView(footerView);
    }

    /**
     * The request is sent only when a user row is stored locally. Without one nothing is sent,
     * cancelCallback never runs and no row is removed.
     */
    private void cancelOrder() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            ChimelongApp.dataApi.cancelUnpaidOrder(selectedEntity.getIncrement_id(), "", "", cancelCallback);
        }
    }


    /**
     * Called from initData and paired with the unregister in onDestroy.
     */
    private void registerRescheduleReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.scenic.reschedule");
        rescheduleReceiver = new RescheduleReceiver();
        activity.registerReceiver(rescheduleReceiver, filter);
    }

    @Override
    public void initViews() {
        // The adapter must exist before addFooter and setAdapter; updateEmptyView and the
        // callbacks all read rows through it.
        adapter = new NewOrderListAdapter(activity, orders);
        listView = (ListView) this.rootView.findViewById(ViewIds.list_view);
        addFooter();
        listView.setAdapter(adapter);
        adapter.setListener(orderActionListener);
        emptyLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.loading_empty_layout);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    public void initData() {
        registerRescheduleReceiver();
    }

    @Override
    public void onRefreshTriggered() {
        // Resetting the footer clears a leftover end state from the previous round of paging.
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        // With page 0, listCallback.onStart leaves the footer at READY for this first request.
        page = 0;
        isLastPage = false;
        loadOrders();
    }

    /**
     * Builds a new dialog on each call. The positive button runs confirmCancelListener, which acts
     * on selectedEntity.
     */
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
                .setPositiveClickListener(confirmCancelListener)
                .setNegativeClickListener(dismissCancelListener);
        cancelDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rescheduleReceiver != null) {
            activity.unregisterReceiver(rescheduleReceiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, the list is reloaded through the
            // pull-to-refresh frame.
            ptrFrame.autoRefresh();
        }
    }

    /**
     * Loads the next page only when scrolling stops with the last row visible. The footer counts
     * as a row, so getCount() includes it. Footer STATUS_LOADING is set by listCallback.onStart for
     * follow-up pages and is reset to STATUS_READY on response, which stops a second request while one is
     * pending.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !isLastPage) {
            loadOrders();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * Any broadcast matching the filter from registerRescheduleReceiver reloads the list; the
     * intent's contents are not read.
     */
    private class RescheduleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ptrFrame.autoRefresh();
        }
    }

    private ResponseCallback listCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity result) {
            // Ends the pull-to-refresh animation for both successful and failed responses.
            ptrFrame.refreshComplete();
            footerView.setStatus(FooterView.STATUS_READY);
            // A code of "0" counts as success; any other code leaves the rows and page untouched.
            if ("0".equals(result.code)) {
                CLOrderListWrapper list = JsonUtils.fromJson(result.data, CLOrderListWrapper.class);
                NewOrderListWapper wapper = list.toNewOrderListWapper();
                // Rows are appended, so the list grows page by page until a refresh clears it.
                adapter.getOrders().addAll(wapper.getList());
                adapter.notifyDataSetChanged();
                int totalPage = wapper.getLast_page();
                // The next page number follows the one just loaded. Page numbers start at 1 and
                // the first request's page 0 gives page 1, so with last_page 3, pages 0, 2 and 3
                // are requested, and passing 3 marks the last page.
                page = Math.max(page, 1) + 1;
                // Passing last_page stops further scroll loads until the next refresh.
                if (page > totalPage) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }
                updateEmptyView();
            } else {
                // Because page is not advanced here, the next scroll to the end asks for the same
                // page again.
                Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Only later pages show the loading footer, and onScrollStateChanged treats that state
            // as a request already in flight.
            if (page > 0) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    private NewOrderListItemListener orderActionListener = new NewOrderListItemListener() {

        @Override
        public void onCancelClick(NewOrderListItemEntity entity) {
            // The row is stored before the dialog opens because the confirm listener and
            // cancelCallback both read it later.
            selectedEntity = entity;
            showCancelDialog();
        }

        @Override
        public void onPayClick(NewOrderListItemEntity entity) {
            // Passes only the id, amount and date on to the pay screen, wrapped in a
            // HotelOrderEntity.
            HotelOrderEntity order = new HotelOrderEntity();
            order.setOrder_id(entity.getIncrement_id());
            order.setPay_money(entity.getPay_money());
            order.setOrder_date(entity.getOrder_date());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(activity, ChimelongNewPayActivity.class);
            // The pay activity receives the order as a Serializable extra under the key "order".
            bundle.putSerializable("order", order);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onDeleteClick(NewOrderListItemEntity entity) {
        }
    };

    // Cancel dialog listeners
    private View.OnClickListener confirmCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The request is sent first and the dialog is closed straight away; progress is then
            // shown by the loading dialog from cancelCallback.onStart.
            cancelOrder();
            cancelDialog.cancel();
        }
    };

    private View.OnClickListener dismissCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            cancelDialog.cancel();
        }
    };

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

    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Page number sent by the next loadOrders call. Refreshes reset it to 0 and listCallback moves
     * it forward.
     */
    private int page = 0;
    /**
     * Status filter that limits this list to orders that are not yet paid.
     */
    private String status = "CREATED";

    /**
     * Uses the current page as is; only listCallback changes it after a successful response.
     */
    private void loadOrders() {
        ChimelongApp.dataApi.getPersonalOrderList(page, pageSize, status, listCallback);

    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    private ResponseCallback cancelCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity result) {
            // Closes the loading dialog opened in onStart whatever the result code is.
            LoadingDialog.dismissCurrent();
            if ("0".equals(result.code)) {
                // Removes the row held in selectedEntity when the server accepts the cancel.
                adapter.removeOrder(selectedEntity);
                updateEmptyView();
            }
            // The server message is shown for both success and failure.
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onStart() {
            super.onStart();
            // The fragment itself is passed along with the message; the meaning of the flag
            // argument depends on LoadingDialog.
            LoadingDialog.showLoading(activity, "正在取消中...", true, ChimelongOrderNopayFragment.this);
        }
    };

}
