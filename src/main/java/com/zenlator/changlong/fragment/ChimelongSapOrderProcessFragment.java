/*
 * Shows a paged list of orders with status EXECUTING, fetched ten at a time through
 * ChimelongApp.dataApi. Pull-to-refresh resets to page 1, and an idle scroll that reaches the
 * footer fetches the next page. The footer's status also serves as the load-in-flight flag:
 * loadCallback sets it to LOADING on start and to READY or THE_END on reply, and the scroll
 * handler checks it before requesting. Adapter buttons store the tapped order in selectedEntity,
 * which then drives deletion after the confirm dialog, or local removal when the detail screen
 * returns RESULT_OK.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListWapper;
import com.zenlator.changlong.entity.order.CLOrderListWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.CheckedListener;
import app.listener.SapOrderListItemListener;

import app.adapter.SapOrderListAdapter;

import dialog.ui.ModalDialogBuilder;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list fragment that also listens to its own ListView's scroll state to page in
 * more orders.
 */
public class ChimelongSapOrderProcessFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {
    public static String TAG = "ChimelongSapOrderProcessFragment";
    public ModalDialogBuilder dialog;
    private ListView listView;
    private SapOrderListAdapter adapter;
    /**
     * Given to the adapter at construction; later code reads and changes the rows only through
     * adapter.getOrders().
     */
    private List orders;
    private FooterView footerView;
    /**
     * Set once the reply for the last page arrives and cleared by a refresh; while set, scrolling
     * to the footer requests nothing.
     */
    private boolean loadedAll;
    /**
     * Told true when no orders remain and false otherwise. It must be set through setEmptyView
     * before the first load or delete reply arrives.
     */
    private CheckedListener emptyView;
    private SapOrderListItemListener itemListener = new SapOrderListItemListener() {
        @Override
        public void onDetailClick(ChimelongSapOrderListItemEntity entity) {
            selectedEntity = entity;
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongSapOrderDetailActivity.class);
            intent.putExtra("increment_id", entity.getIncrement_id());
            // Request code 403 is matched in onActivityResult to remove this order when the detail
            // screen finishes with RESULT_OK.
            startActivityForResult(intent, 403);
        }

        @Override
        public void onDeleteClick(ChimelongSapOrderListItemEntity entity) {
            // Stored so that deleteOrder and deleteCallback, which run after the dialog, know
            // which order to act on.
            selectedEntity = entity;
            showConfirmDialog();
        }

        @Override
        public void onPayClick(ChimelongSapOrderListItemEntity entity) {

        }

        @Override
        public void onCancelClick(ChimelongSapOrderListItemEntity entity) {

        }
    };
    /**
     * Last order whose detail or delete button was tapped; each new tap overwrites it.
     */
    private ChimelongSapOrderListItemEntity selectedEntity;
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The request is sent before the dialog closes, and it reads selectedEntity as it
            // stands at this moment.
            deleteOrder();
            dialog.cancel();
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        public void onClick(View v) {
            dialog.cancel();
        }
    };
    private ResponseCallback deleteCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            // Only code "0" removes the row; any other code leaves the list unchanged but still
            // shows the server's message below.
            if ("0".equals(entity.code)) {
                adapter.removeOrder(selectedEntity);
                updateEmptyState();
            }
            Toast.makeText(ChimelongSapOrderProcessFragment.this.activity, entity.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();

            // A blocking loading dialog covers the delete; onResponse dismisses it before handling
            // the reply.
            LoadingDialog.showLoading(ChimelongSapOrderProcessFragment.this.activity, "正在删除中...", true, ChimelongSapOrderProcessFragment.this);
        }

    };
    private int pageSize = 10;
    /**
     * One-based number of the next page to request; it advances only after a successful reply that
     * is not the last page.
     */
    private int page = 1;
    private String status = "EXECUTING";
    private ResponseCallback loadCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // The refresh animation ends on every reply, success or not.
            ptrFrame.refreshComplete();
            // Resetting to READY lets a later scroll request again. After a failed reply it stays
            // READY, so scrolling to the footer retries the same page.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(entity.code)) {
                CLOrderListWrapper wapper = JsonUtils.fromJson(entity.data, CLOrderListWrapper.class);
                ChimelongSapOrderListWapper data = wapper.toChimelongSapOrderListWapper();
                // Rows are appended, not replaced; a refresh clears the list before it loads, so
                // old rows are not duplicated.
                adapter.getOrders().addAll(data.getList());
                adapter.notifyDataSetChanged();
                // Example with total_page 3: the replies for pages 1 and 2 move page to 2 and then
                // 3, and the reply for page 3 meets page >= total and ends loading.
                int total = data.getTotal_page();
                // When total_page is 0 or 1, the first load already counts as the last. The footer
                // stays in STATUS_THE_END and no further scroll loads are made.
                if (page >= total) {
                    loadedAll = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    page++;
                }
                updateEmptyState();
            } else {
                // Nothing is appended and page is unchanged, so the next load asks for the same
                // page again.
                Toast.makeText(ChimelongSapOrderProcessFragment.this.activity, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // page is always at least 1, so the footer always shows STATUS_LOADING while loading. The
            // scroll handler relies on this to ignore repeat triggers.
            if (page > 0) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }

    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    public ChimelongSapOrderProcessFragment() {
        orders = new ArrayList();
        loadedAll = false;
    }

    /**
     * Hides the list and shows the empty state when the adapter holds no orders, and does the
     * reverse otherwise.
     */
    private void updateEmptyState() {
        if (adapter.getOrders().size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.onCheckedChanged(true);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.onCheckedChanged(false);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The footer is created once and reused; it carries the READY, LOADING and THE_END states that
     * paging depends on.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams footerViewLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(footerViewLp);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public void initViews() {
        adapter = new SapOrderListAdapter(activity, orders);
        listView = (ListView) rootView.findViewById(ViewIds.list_view);
        // ListView on older Android releases accepts footers only before setAdapter, so the footer
        // is added first.
        addFooter();
        listView.setAdapter(adapter);
        adapter.setListener(itemListener);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    /**
     * Clears the rows and paging state before loading, so the first reply starts from page 1 on an
     * empty list.
     */
    @Override
    public void onRefreshTriggered() {
        //重置
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.getOrders().clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadedAll = false;
        loadOrders();
    }

    public void showConfirmDialog() {
        ModalDialogBuilder builder = ModalDialogBuilder.getInstance(activity);

        Effectstype effect = Effectstype.Slideright;
        // The built dialog is kept in a field so that confirmListener and cancelListener can close
        // it.
        dialog = builder.setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("删除后无法还原和查询，确定删除？")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(effect)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(confirmListener)
                .setNegativeClickListener(cancelListener);
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 403) {
            // The order is removed locally without a server call; the empty-state view is not
            // recalculated on this path.
            adapter.removeOrder(selectedEntity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Starts the pull-to-refresh each time the fragment becomes visible again.
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // STATUS_LOADING means a load is in flight; returning here stops a second request for the
            // same page.
            if (footerView.getStatus() == FooterView.STATUS_LOADING)
                return;
            // ListView's count includes the footer, so this holds once the footer row is the last
            // visible item.
            if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                if (!loadedAll) {
                    loadOrders();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    private void loadOrders() {
        // page, pageSize and status are read when the call is made, so a refresh must reset page
        // before calling this.
        ChimelongApp.dataApi.getPersonalOrderList(page, pageSize, status, loadCallback);
    }

    private void deleteOrder() {
        ChimelongApp.dataApi.deleteOrder(selectedEntity.getIncrement_id(), "", "", deleteCallback);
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

    /**
     * Must be called before any reply arrives, since updateEmptyState calls this listener without
     * a null check.
     */
    public void setEmptyView(CheckedListener emptyView) {
        this.emptyView = emptyView;
    }

}
