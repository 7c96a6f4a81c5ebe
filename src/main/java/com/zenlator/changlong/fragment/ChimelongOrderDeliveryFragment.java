/*
 * Lists orders requested with the status "EXECUTING" page by page under pull-to-refresh, and lets
 * the user delete an order after confirming in a dialog. Each refresh clears the list, sets
 * pageNum to 1 and requests that page through loadCallback, which appends the results, advances
 * pageNum and marks the end once it passes last_page. An idle scroll that reaches the footer
 * requests the next page. A delete stores the tapped row in selectedOrder and sends the request
 * only when a stored user exists; on success it removes the row and updates the empty view.
 * Becoming visible calls autoRefresh on the frame.
 */
package com.zenlator.changlong.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.adapter.NewOrderListAdapter;
import app.listener.NewOrderListItemListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

public class ChimelongOrderDeliveryFragment extends BasePtrClassicFragment
        implements AbsListView.OnScrollListener {
    public static String TAG = "ChimelongOrderFinishFragment";
    private ListView listView;
    private NewOrderListAdapter adapter;
    private FooterView footerView;
    /**
     * Handed to the adapter at creation; later reads and changes go through adapter.getOrders().
     */
    private List orderItems = new ArrayList();
    private boolean noMoreData = false;
    /**
     * The row the last delete tap referred to; deleteOrder and deleteOrderCallback both read it,
     * so it has to stay unchanged until the callback runs.
     */
    private NewOrderListItemEntity selectedOrder;
    private RelativeLayout emptyLayout;
    public ModalDialogBuilder deleteDialog;
    private NewOrderListItemListener orderActionListener = new NewOrderListItemListener() {

        @Override
        public void onPayClick(final NewOrderListItemEntity orderItem) {

        }

        @Override
        public void onDeleteClick(NewOrderListItemEntity orderItem) {
            // Stores the row before the dialog opens, because the confirm button reads
            // selectedOrder rather than taking the row.
            selectedOrder = orderItem;
            showDeleteDialog();
        }

        @Override
        public void onCancelClick(NewOrderListItemEntity orderItem) {

        }

    };
    private View.OnClickListener confirmDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Sends the delete request first, then closes the dialog.
            deleteOrder();
            deleteDialog.cancel();
        }
    };
    private View.OnClickListener cancelDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            deleteDialog.cancel();
        }
    };
    private ResponseCallback deleteOrderCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            // Only code "0" removes the row and rechecks the empty view; the server message is
            // shown as a toast either way.
            if ("0".equals(response.code)) {
                adapter.removeOrder(selectedOrder);
                updateEmptyView();
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows a loading dialog bound to this fragment; onSuccess dismisses it before
            // checking the code.
            LoadingDialog.showLoading(activity, "正在删除中...", true, ChimelongOrderDeliveryFragment.this);
        }
    };
    private int pageSize = 10;
    /**
     * Starts at 0 and stays 0 until the first refresh sets it to 1; from then on it only grows.
     */
    private int pageNum = 0;
    /**
     * Sent where the filter argument of getPersonalOrderList goes, so only orders with this status
     * are requested.
     */
    private String status = "EXECUTING";
    private ResponseCallback loadCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // The refresh header is stopped and the footer reset before the code check, so a
            // failed response does not leave the footer in STATUS_LOADING and block scroll loads.
            ptrFrame.refreshComplete();
            footerView.setStatus(FooterView.STATUS_READY);

            if ("0".equals(response.code)) {
                final CLOrderListWrapper oWrapper = JsonUtils.fromJson(response.data,
                        CLOrderListWrapper.class);
                final NewOrderListWapper wapper = oWrapper.toNewOrderListWapper();
                adapter.getOrders().addAll(wapper.getList());
                adapter.notifyDataSetChanged();
                final int last = wapper.getLast_page();
                // Advances to the next page: last 4 with pageNum 1 gives 2, and a page past the
                // last one stops paging.
                pageNum = pageNum + 1;
                // Edge case: a last_page of 0 still moves pageNum from 1 to 2, which is past 0, so
                // an empty result ends paging after one request.
                if (pageNum > last) {
                    noMoreData = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }

                updateEmptyView();
            } else {
                // pageNum is not advanced on an error code, so the next scroll load asks for the
                // same page again.
                Toast.makeText(activity, response.message, Toast.LENGTH_LONG)
                        .show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading footer appears only for page numbers above 0; the footer state also
            // blocks scroll loads while it is STATUS_LOADING.
            if (pageNum > 0)
                footerView.setStatus(FooterView.STATUS_LOADING);
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
        }
    };

    public ChimelongOrderDeliveryFragment() {
    }

    /**
     * Shows the empty layout and hides the list when the adapter holds no orders, and the other
     * way round otherwise.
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

    private void addFooter() {
        // Reuses an existing footer, so a repeated initViews does not build a second one.
        if (null == footerView) {
            footerView = new FooterView(activity);
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        listView.addFooterView(footerView);
    }

    private void deleteOrder() {
        ChimelongUserEntity user = DBUtilsHelper
                .getEntityFirst(ChimelongUserEntity.class);
        // Without a stored user no request is sent, so no loading dialog or toast appears and the
        // row stays.
        if (user != null) {
            // The row's increment id identifies the order; the two other arguments are sent as
            // empty strings.
            ChimelongApp.dataApi.deleteOrder(selectedOrder.getIncrement_id(), "",
                    "", deleteOrderCallback);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_order_cancel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        adapter = new NewOrderListAdapter(activity, orderItems);
        listView = (ListView) rootView.findViewById(ViewIds.list_view);
        // The footer is added before setAdapter, as older Android versions require for
        // addFooterView.
        addFooter();
        listView.setAdapter(adapter);
        adapter.setListener(orderActionListener);
        emptyLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.loading_empty_layout);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);

    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.list_view);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    @Override
    public void onRefreshTriggered() {
        // Clears the rows and resets pageNum to 1 and noMoreData to false before requesting, so
        // page 1 replaces the old rows and paging restarts even after the end was reached.
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        noMoreData = false;
        loadPage();
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView
                .findViewById(ViewIds.rotate_header_web_view_frame);
    }

    public void showDeleteDialog() {
        // Builds a new dialog each time: the positive button runs confirmDeleteListener, the
        // negative one only closes the dialog, and a touch outside also dismisses it.
        deleteDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("删除后无法还原和查询，确定删除？")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true).setDuration(700).setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("点错了").setPositiveClickListener(confirmDeleteListener)
                .setNegativeClickListener(cancelDeleteListener);
        deleteDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads the list each time the fragment is shown again.
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A page is requested only when scrolling has stopped, no load is running, the footer row
        // is the last visible one, and noMoreData is false.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !noMoreData) {
            loadPage();
        }
    }

    private void loadPage() {
        // Requests page pageNum of pageSize orders filtered by status; the reply goes to
        // loadCallback.
        ChimelongApp.dataApi.getPersonalOrderList(pageNum, pageSize, status, loadCallback);
    }
}
