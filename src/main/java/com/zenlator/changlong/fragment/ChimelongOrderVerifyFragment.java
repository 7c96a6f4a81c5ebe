/*
 * Shows the orders fetched with status COMPLETED in a pull-to-refresh list of ten rows per
 * request, loading further pages when scrolling stops at the last row. Paging here starts at page
 * 1, so every refresh requests page 1 and then counts up until last_page is passed. Each row can
 * be cancelled or deleted through its own confirm dialog. Both actions store the tapped row in
 * selectedEntity, send a request keyed by its increment id, and remove that row from the adapter
 * when the server answers with code "0". Showing the fragment again triggers a refresh; pay taps
 * and initData do nothing.
 */
package com.zenlator.changlong.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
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

public class ChimelongOrderVerifyFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {

    public static String TAG = "ChimelongOrderCancelFragment";
    private ListView listView;
    private NewOrderListAdapter adapter;
    private FooterView footerView;
    /**
     * Row chosen by the latest cancel or delete tap. Both flows share it, so a tap on the other
     * action before a response arrives changes which row is removed.
     */
    private NewOrderListItemEntity selectedEntity;
    private List orders = new ArrayList<>();
    private RelativeLayout emptyLayout;


    /**
     * Rebuilt on each showCancelDialog call; the cancel listeners close the latest instance.
     */
    public ModalDialogBuilder cancelDialog;
    /**
     * Rebuilt on each showDeleteDialog call; the delete listeners close the latest instance.
     */
    public ModalDialogBuilder deleteDialog;
    private boolean isLastPage = false;

    /**
     * Cancel and delete both store the row before showing their dialog, because the confirm
     * listeners and response callbacks read it afterwards.
     */
    private NewOrderListItemListener orderActionListener = new NewOrderListItemListener() {

        @Override
        public void onCancelClick(NewOrderListItemEntity entity) {
            selectedEntity = entity;
            showCancelDialog();
        }

        @Override
        public void onPayClick(NewOrderListItemEntity entity) {
        }

        @Override
        public void onDeleteClick(NewOrderListItemEntity entity) {
            selectedEntity = entity;
            showDeleteDialog();
        }
    };

    /**
     * Toggles between the empty layout and the list according to the adapter's row count.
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
     * Creates the footer once, then adds it to the list; initViews calls this before setAdapter.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(listParams);
        }
        listView.addFooterView(footerView);
    }

    /**
     * Nothing is sent unless a user row is stored locally, and in that case no row is removed.
     */
    private void cancelOrder() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            ChimelongApp.dataApi.cancelUnpaidOrder(selectedEntity.getIncrement_id(), "", "", cancelCallback);
        }
    }

    /**
     * Same guard as cancelOrder, but sends a delete request whose result is handled by
     * deleteCallback.
     */
    private void deleteOrder() {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            ChimelongApp.dataApi.deleteOrder(selectedEntity.getIncrement_id(), "", "", deleteCallback);
        }
    }

    @Override
    public void initViews() {
        // The adapter has to be created first because addFooter, setAdapter and the listener setup
        // all rely on it.
        adapter = new NewOrderListAdapter(activity, orders);
        listView = (ListView) this.rootView.findViewById(ViewIds.list_view);
        addFooter();
        listView.setAdapter(adapter);
        adapter.setListener(orderActionListener);
        emptyLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.loading_empty_layout);
    }

    @Override
    public void initListeners() {
        // No item click listener is set here; row actions arrive only through orderActionListener.
        listView.setOnScrollListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRefreshTriggered() {
        // Resets the footer so an end state left from the previous paging round is cleared.
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        // Refreshes restart at page 1, matching the field's starting value.
        page = 1;
        isLastPage = false;
        loadOrders();
    }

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

    /**
     * The delete dialog has its own listeners, so its buttons act only on deleteDialog and never
     * on cancelDialog.
     */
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
                .setPositiveClickListener(confirmDeleteListener)
                .setNegativeClickListener(dismissDeleteListener);
        deleteDialog.show();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads the list from the start each time the fragment becomes visible again.
            ptrFrame.autoRefresh();
        }
    }

    /**
     * Requests the next page when scrolling settles with the last row, the footer included, in
     * view. Footer STATUS_LOADING blocks a repeat request until the response resets it to STATUS_READY.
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
     * Worked example with last_page 2: the refresh requests page 1 and page becomes 2, which is
     * not past 2; a scroll then requests page 2, page becomes 3, which is past 2, so isLastPage is
     * set and the footer shows its end state.
     */
    private ResponseCallback listCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity result) {
            // Ends the pull-to-refresh animation for both successful and failed responses.
            ptrFrame.refreshComplete();
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(result.code)) {
                CLOrderListWrapper list = JsonUtils.fromJson(result.data, CLOrderListWrapper.class);
                NewOrderListWapper wapper = list.toNewOrderListWapper();
                adapter.getOrders().addAll(wapper.getList());
                adapter.notifyDataSetChanged();
                int totalPage = wapper.getLast_page();
                // The next page number follows the page just loaded. Paging ends once it passes
                // last_page.
                page = page + 1;
                // Passing last_page marks the last page. Scroll loading stays off until a refresh
                // resets the flag.
                if (page > totalPage) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }
                updateEmptyView();
            } else {
                // On failure page stays the same, so the next scroll to the end asks for the same
                // page again.
                Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Because page starts at 1 here, the first request also sets footer STATUS_LOADING.
            if (page > 0) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };

    // Cancel dialog listeners
    private View.OnClickListener confirmCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The request goes out before the dialog closes; its progress is shown by
            // cancelCallback.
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

    // Delete dialog listeners
    private View.OnClickListener confirmDeleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The request goes out before the dialog closes; its progress is shown by
            // deleteCallback.
            deleteOrder();
            deleteDialog.cancel();
        }
    };

    private View.OnClickListener dismissDeleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            deleteDialog.cancel();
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
     * Page number sent by the next loadOrders call; it starts at 1 and refreshes set it back to 1.
     */
    private int page = 1;
    /**
     * Status filter that limits this list to completed orders.
     */
    private String status = "COMPLETED";

    /**
     * Sends the current page unchanged; page moves forward only after a successful response.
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
            // Closes the loading dialog from onStart whatever the result code is.
            LoadingDialog.dismissCurrent();
            if ("0".equals(result.code)) {
                adapter.removeOrder(selectedEntity);
                updateEmptyView();
            }
            // The server message is shown whether the cancel succeeded or not.
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(activity, "正在取消中...", true, ChimelongOrderVerifyFragment.this);
        }
    };

    /**
     * Works like cancelCallback but follows deleteOrder: a loading dialog shows during the request
     * and the selected row is removed on code "0".
     */
    private ResponseCallback deleteCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity result) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(result.code)) {
                adapter.removeOrder(selectedEntity);
                updateEmptyView();
            }
            // The server message is shown whether the delete succeeded or not.
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(activity, "正在删除中...", true, ChimelongOrderVerifyFragment.this);
        }
    };

}
