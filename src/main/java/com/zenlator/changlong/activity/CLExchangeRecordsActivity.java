/*
 * Lists the user's exchange orders page by page under a pull-to-refresh frame, with cancel, delete
 * and pay actions per row. A refresh clears the rows, resets paging to page "1" and loads again;
 * scrolling to the footer while idle loads the next page. loadCallback appends each page, stores
 * the next page number the server returns and marks the end when the last page arrives. Cancel and
 * delete first store the tapped order in selectedOrder and show a confirm dialog; their callbacks
 * later update that same order in the adapter.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.SapOrderListItemListener;

import app.adapter.SapOrderListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLExchangeRecordsActivity extends BasePtrClassicActivity implements
        AbsListView.OnScrollListener {
    /**
     * Rebuilt on each showCancelDialog or showDeleteDialog call; the confirm and dismiss listeners
     * close whichever dialog was built last.
     */
    public dialog.ui.ModalDialogBuilder cancelOrderDialog;
    public dialog.ui.ModalDialogBuilder deleteOrderDialog;
    private String pageSize = "10";
    /**
     * Holds the page to request. "1" marks the first page: onRefresh restores it, and
     * loadCallback.onStart checks it to decide whether the footer shows loading.
     */
    private String nextPage = "1";
    /**
     * Handed to the adapter in initViews; later code reads and changes the orders only through
     * recordsAdapter.getOrders().
     */
    private List records = new ArrayList<ChimelongSapOrderListItemEntity>();
    private ListView listView;
    private SapOrderListAdapter recordsAdapter;
    private FooterView footerView;
    private RelativeLayout emptyLayout;
    /**
     * Set once the last page has arrived and cleared by onRefresh; while true, reaching the list
     * end loads nothing.
     */
    private boolean noMoreData = false;
    private ChimelongUserEntity currentUser;
    /**
     * The order a cancel or delete was started for; both callbacks act on whatever order is in
     * this field when the reply arrives.
     */
    private ChimelongSapOrderListItemEntity selectedOrder;
    private ResponseCallback loadCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // listview应该结束自己的刷新状态
            footerView.setStatus(FooterView.STATUS_READY);
            // Both spinners stop before the code check, so a failed reply also ends the pull
            // refresh and frees the footer for another load.
            ptrLayout.refreshComplete();
            if ("0".equals(entity.code)) {
                ChimelongSapOrderListWapper listWapper = JsonUtils.parseObject(entity.data,
                        ChimelongSapOrderListWapper.class);
                // Appends rather than replaces, so each page adds to the rows already shown;
                // onRefresh clears them first.
                recordsAdapter.getOrders().addAll(listWapper.getList());
                recordsAdapter.notifyDataSetChanged();
                // 判断是否最后一页, 如果是, 则改变footerview的状态
                // 获取到当前页
                int currentPage = listWapper.getCurrent_page();
                int totalPage = listWapper.getTotal_page();
                // Paging stops when the current page equals the total or the total is 0. With page
                // 2 of 5, the server's next page is stored; with 5 of 5, or 0 pages, the footer
                // shows the end.
                if (!(totalPage == currentPage || totalPage == 0)) {
                    // 将返回的页码填写到参数当中
                    nextPage = listWapper.getNext_page();
                } else {
                    noMoreData = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }
                updateEmptyState();
            } else {
                // On a code other than "0", the rows, paging and empty view stay unchanged and
                // only the server message is shown.
                Toast.makeText(CLExchangeRecordsActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // 不是第一页时才更新footerview的状态
            if (!("1".equals(nextPage))) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
    private SapOrderListItemListener orderItemListener = new SapOrderListItemListener() {

        @Override
        public void onCancelClick(ChimelongSapOrderListItemEntity model) {
            // Stores the row before showing the dialog, because the confirm listener and the
            // callbacks read selectedOrder rather than receiving the order.
            selectedOrder = model;
            showCancelDialog();
        }

        @Override
        public void onDeleteClick(ChimelongSapOrderListItemEntity model) {
            selectedOrder = model;
            showDeleteDialog();
        }

        @Override
        public void onPayClick(ChimelongSapOrderListItemEntity model) {
            // 立即支付
            ChimelongSapOrderCreateResultEntity entityResult = new ChimelongSapOrderCreateResultEntity();
            // Copies the order number, amount and date into a create-result entity, which the pay
            // screen receives as the serializable "result" extra.
            entityResult.setIncrement_id(model.getIncrement_id());
            entityResult.setPay_money(model.getOrder_money());
            entityResult.setOrder_date(model.getDate_time());
            Intent payIntent = new Intent();
            Bundle bundle = new Bundle();
            payIntent.setClass(CLExchangeRecordsActivity.this, ChimelongSapPayActivity.class);
            bundle.putSerializable("result", entityResult);
            payIntent.putExtras(bundle);
            startActivity(payIntent);
        }

        @Override
        public void onDetailClick(ChimelongSapOrderListItemEntity model) {
        }
    };
    private View.OnClickListener cancelConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs the cancel step before closing the dialog, while selectedOrder still refers to
            // the tapped row.
            cancelOrder();
            cancelOrderDialog.cancel();
        }
    };
    private View.OnClickListener cancelDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelOrderDialog.cancel();
        }
    };

    private View.OnClickListener deleteConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            deleteOrder();
            deleteOrderDialog.cancel();
        }
    };

    private View.OnClickListener deleteDismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            deleteOrderDialog.cancel();
        }
    };

    private ResponseCallback deleteCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Dismisses the loading dialog first, then removes the stored order only on code "0";
            // the server message is toasted whether or not it succeeded.
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                recordsAdapter.removeOrder(selectedOrder);
            }
            Toast.makeText(CLExchangeRecordsActivity.this, entity.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLExchangeRecordsActivity.this, "正在删除中...", true, CLExchangeRecordsActivity.this);
        }
    };

    private ResponseCallback cancelCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                // Marks the local copy with the status and label set here, so the row shows the
                // cancellation without reloading the list.
                selectedOrder.setStatus(5);
                selectedOrder.setOrder_status("已取消");
                recordsAdapter.updateOrder(selectedOrder);
            }
            Toast.makeText(CLExchangeRecordsActivity.this, entity.message, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLExchangeRecordsActivity.this, "正在取消中...", true, CLExchangeRecordsActivity.this);
        }
    };


    /**
     * Swaps the list for the empty layout when the adapter holds no orders, for example after the
     * first page returns with none.
     */
    private void updateEmptyState() {
        if (recordsAdapter.getOrders().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the footer once and reuses it on later calls; it spans the list width and wraps its
     * height.
     */
    private void addFooterView() {
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public void initViews() {
        recordsAdapter = new SapOrderListAdapter(this, records);
        listView = (ListView) findViewById(ViewIds.list_view);
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        addFooterView();
        listView.setAdapter(recordsAdapter);
        // The row listener routes cancel, delete and pay taps back to this activity.
        recordsAdapter.setListener(orderItemListener);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);


    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    /**
     * Resets everything paging depends on (footer state, rows, end flag, page "1") before loading,
     * so a refresh always starts from the first page.
     */
    @Override
    public void onRefresh() {
        footerView.setStatus(FooterView.STATUS_READY);
        recordsAdapter.getOrders().clear();
        recordsAdapter.notifyDataSetChanged();
        noMoreData = false;
        nextPage = "1";
        loadRecords();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 获取当前账户
        currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        // The current user is read before super.onCreate, so it is already set while the base
        // class runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_exchange_records;
    }

    @Override
    public String getTitleText() {
        return "兑换记录";
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.list_view);
    }

    /**
     * Supplies this layout's pull-to-refresh frame to the base class.
     */
    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return (PtrClassicFrameLayout) findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadRecords() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has stopped, no load is running, and the last visible
        // position is the final one, which is the footer. With 10 orders plus the footer, the
        // count is 11 and position 10 triggers it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // 按照返回的页码去进行加载, 如果当前页已经是最后页了, 那么不去再去加载数据
            if (!noMoreData) {
                loadRecords();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Builds a fresh modal confirm dialog each time. Confirm runs cancelOrder and then closes it;
     * the negative button or a touch outside only closes it.
     */
    public void showCancelDialog() {
        Effectstype effect = Effectstype.Slideright;
        cancelOrderDialog = dialog.ui.ModalDialogBuilder.getInstance(this)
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
                .setEffect(effect)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(cancelConfirmListener)
                .setNegativeClickListener(cancelDismissListener);
        cancelOrderDialog.show();
    }

    /**
     * Same dialog setup as showCancelDialog, with the delete warning text, wired to the delete
     * listeners.
     */
    public void showDeleteDialog() {
        Effectstype effect = Effectstype.Slideright;
        deleteOrderDialog = dialog.ui.ModalDialogBuilder.getInstance(this)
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
                .setEffect(effect)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(deleteConfirmListener)
                .setNegativeClickListener(deleteDismissListener);
        deleteOrderDialog.show();
    }

    /**
     * Looks up the first stored user record from the local database, as onCreate does for
     * currentUser.
     */
    private void deleteOrder() {
        // 获取当前账户
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    private void cancelOrder() {
        // 获取当前账户
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }
}
