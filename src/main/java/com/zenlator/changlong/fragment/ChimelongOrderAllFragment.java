/*
 * Lists the user's orders page by page under pull-to-refresh, with pay, cancel and delete actions
 * on each row. A refresh clears the list, resets paging to page 1 and requests the page through
 * cancelOrderCallback, which appends the results, advances pageNum and toggles the empty view. An
 * idle scroll that reaches the footer requests the next page. Row actions store the tapped order
 * in selectedOrder and show a confirm dialog, while pay opens the pay screen with an order built
 * from the row. The reschedule broadcast and the fragment becoming visible both call autoRefresh
 * on the frame.
 */
package com.zenlator.changlong.fragment;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.adapter.NewOrderListAdapter;
import app.listener.NewOrderListItemListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import dialog.ui.ModalDialogBuilder;

public class ChimelongOrderAllFragment extends BasePtrClassicFragment implements
        AbsListView.OnScrollListener {

    public static String TAG = "ChimelongOrderAllFragment";
    private ListView listView;
    private NewOrderListAdapter adapter;
    private FooterView footerView;
    /**
     * Handed to the adapter at creation; later reads and changes all go through
     * adapter.getOrders().
     */
    private List orderItems = new ArrayList();
    private boolean noMoreData = false;
    private int pageSize = 10;
    /**
     * Next page to request: 1 after a refresh, 0 once the last page has loaded.
     */
    private int pageNum = 1;
    /**
     * Sent as the filter argument of every page request; it stays empty here.
     */
    private String keyword = "";
    /**
     * The row that the last pay, cancel or delete tap referred to; the delete and cancel callbacks
     * act on whatever it holds when they run.
     */
    private NewOrderListItemEntity selectedOrder;
    private RelativeLayout emptyLayout;
    /**
     * Both dialogs are rebuilt on every show, and the confirm and dismiss listeners close
     * whichever instance is current.
     */
    public ModalDialogBuilder cancelDialog;
    public ModalDialogBuilder deleteDialog;
    /**
     * Receives each order-list page that loadPage requests.
     */
    private ResponseCallback cancelOrderCallback = new ResponseCallback(
            getActivity()) {

        @Override
        public void onSuccess(ChimelongResponseEntity response) {

            // The footer is reset and the refresh header is stopped before the code check, so a
            // failed response does not leave the footer in STATUS_LOADING, which would block
            // scroll loads.
            footerView.setStatus(FooterView.STATUS_READY);
            ptrFrame.refreshComplete();
            if ("0".equals(response.code)) {

                final CLOrderListWrapper oWrapper = JsonUtils.fromJson(response.data,
                        CLOrderListWrapper.class);
                // The server wrapper is turned into the list wrapper the adapter uses before its
                // rows are appended.
                final NewOrderListWapper wapper = oWrapper.toNewOrderListWapper();
                adapter.getOrders().addAll(wapper.getList());
                adapter.notifyDataSetChanged();

                final int last = wapper.getLast_page();
                // Next page is the current one plus one while it is below last; once the last page
                // has loaded it becomes 0, which ends paging.
                pageNum = pageNum < last ? pageNum + 1 : 0;
                // Example: pageNum 1 with last 3 becomes 2 and paging goes on; pageNum 3 with last
                // 3 becomes 0, which sets noMoreData and shows the end footer.
                if (pageNum <= 0) {
                    noMoreData = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }

                updateEmptyView();
            } else {
                // pageNum is not advanced on an error code, so the next load asks for the same
                // page again.
                Toast.makeText(activity, response.message, Toast.LENGTH_LONG)
                        .show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading footer (STATUS_LOADING) is shown only while a page number is pending; STATUS_LOADING
            // also blocks scroll-triggered loads.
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
    private NewOrderListItemListener orderActionListener = new NewOrderListItemListener() {

        @Override
        public void onPayClick(final NewOrderListItemEntity orderItem) {

            // Copies the row's increment id, pay amount and order date into a HotelOrderEntity,
            // which the pay screen receives as a Serializable under the key "order".
            final HotelOrderEntity order = new HotelOrderEntity();
            order.setOrder_id(orderItem.getIncrement_id());
            order.setPay_money(orderItem.getPay_money());
            order.setOrder_date(orderItem.getOrder_date());
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            intent.setClass(activity, ChimelongNewPayActivity.class);
            bundle.putSerializable("order", order);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onDeleteClick(NewOrderListItemEntity orderItem) {
            // selectedOrder has to stay this row until the confirmed request's callback runs,
            // because the callbacks read it rather than carrying the order themselves.
            selectedOrder = orderItem;
            showDeleteDialog();
        }

        @Override
        public void onCancelClick(NewOrderListItemEntity orderItem) {
            selectedOrder = orderItem;
            showCancelDialog();
        }

    };
    private View.OnClickListener cancelConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Runs the cancel step first, then closes the dialog.
            verifyUserForCancel();
            cancelDialog.cancel();
        }
    };
    private View.OnClickListener cancelDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            cancelDialog.cancel();
        }
    };
    private View.OnClickListener deleteConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs the delete step first, then closes the dialog.
            verifyUserForDelete();
            deleteDialog.cancel();
        }
    };
    private View.OnClickListener deleteDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            deleteDialog.cancel();
        }
    };
    private ResponseCallback deleteOrderCallback = new ResponseCallback(
            getActivity()) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            // Only code "0" removes selectedOrder from the adapter; the server message is shown as
            // a toast in either case.
            if ("0".equals(response.code)) {

                adapter.removeOrder(selectedOrder);
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(activity, "正在删除中...", true,
                    ChimelongOrderAllFragment.this);
        }
    };
    private ResponseCallback cancelRequestCallback = new ResponseCallback(
            getActivity()) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            // On success the row is updated in place with order type 5 and the state text, then
            // swapped in the adapter instead of reloading the list.
            if ("0".equals(response.code)) {

                selectedOrder.setOrder_type(5);
                selectedOrder.setOrder_state("已取消");
                adapter.replaceOrder(selectedOrder);
            }

            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(activity, "正在取消中...", true,
                    ChimelongOrderAllFragment.this);
        }
    };
    /**
     * Set only by registerRescheduleReceiver; onDestroy uses it to unregister.
     */
    RescheduleReceiver receiver;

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
        if (null == footerView) {
            footerView = new FooterView(activity);
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        listView.addFooterView(footerView);
    }

    /**
     * The receiver is registered on the host activity for the "action.scenic.reschedule" action
     * and stays registered until onDestroy.
     */
    private void registerRescheduleReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action.scenic.reschedule");
        receiver = new RescheduleReceiver();
        activity.registerReceiver(receiver, filter);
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

    /**
     * Clears the rows and resets pageNum and noMoreData before requesting, so the fresh page 1 is
     * not appended to stale rows and paging restarts even after the end was reached.
     */
    @Override
    public void onRefreshTriggered() {
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        noMoreData = false;
        loadPage();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_order_cancel;
    }

    @Override
    public void initData() {
        registerRescheduleReceiver();
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView
                .findViewById(ViewIds.rotate_header_web_view_frame);
    }

    public void showCancelDialog() {
        // Builds a new dialog each time: the positive button runs cancelConfirmListener, the
        // negative one only closes the dialog, and a touch outside also dismisses it.
        cancelDialog = ModalDialogBuilder.getInstance(activity)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("确定取消订单？")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true).setDuration(700).setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("点错了").setPositiveClickListener(cancelConfirmListener)
                .setNegativeClickListener(cancelDismissListener);
        cancelDialog.show();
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
                .setDismissOnTouchOutside(true).setDuration(700).setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("点错了").setPositiveClickListener(deleteConfirmListener)
                .setNegativeClickListener(deleteDismissListener);
        deleteDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null if initData never ran, and then there is nothing to unregister.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list each time the fragment is shown again.
        if (!hidden) {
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
        // is the last visible one, and the end has not been reached; after the last page only a
        // refresh re-enables loading.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !noMoreData) {
            loadPage();
        }
    }

    private void loadPage() {

        // Requests page pageNum of pageSize orders; the reply goes to cancelOrderCallback.
        ChimelongApp.dataApi.getPersonalOrderList(pageNum, pageSize, keyword, cancelOrderCallback);
    }

    private void verifyUserForCancel() {

        // Reads the first stored user row.
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    private void verifyUserForDelete() {

        // Reads the first stored user row.
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    /**
     * Any broadcast that matches the reschedule filter makes the frame auto-refresh.
     */
    private class RescheduleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ptrFrame.autoRefresh();
        }
    }
}
