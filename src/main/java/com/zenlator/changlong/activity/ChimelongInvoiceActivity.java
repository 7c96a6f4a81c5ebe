/*
 * Lists the user's invoice orders in three tabs by status (not invoiced, being invoiced,
 * invoiced), fetched page by page from the data API. invoiceStatus and pageIndex are shared state:
 * a tab click resets the list and page, loadInvoices captures both with each request, and the
 * shared invoiceListCallback appends rows, advances the page and updates the footer and empty
 * view. Scrolling to the last row asks for the next page until isLastPage is set. Selection is
 * stored on the order and child-order entities themselves. countSelected, calcSelectedPrice and
 * joinSelectedIds walk the adapter's orders to fill the bottom bar and to build the id list sent
 * when the invoice link is requested, whose reply launches a mini program.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.InvoiceChildOrderDialog;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongInvoiceWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.order.CLInvoiceChildOrderEntity;
import com.zenlator.changlong.entity.order.CLInvoiceChildOrderLinkEntity;
import com.zenlator.changlong.entity.order.CLInvoiceWrapper;
import com.zenlator.changlong.entity.order.CLOpenMiniOrderInvoice;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;

import app.adapter.InvoiceAdapter;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongInvoiceActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private TextView notListText;
    private View notListView;
    private TextView beingListText;
    private View beingListView;
    private TextView hasListText;
    private View hasListView;
    private ListView listView;
    private FooterView footerView;
    /**
     * Current tab, one of "NOT_INVOICED", "IN_INVOICED" or "INVOICED". It is sent as the list
     * query filter and given to the adapter so rows render for that tab.
     */
    private String invoiceStatus = "NOT_INVOICED";
    private int pageSize = 30;
    /**
     * Zero-based page to request next; it only advances after a reply that is not the last page.
     */
    private int pageIndex = 0;
    /**
     * While true, scrolling to the bottom requests nothing more.
     */
    private boolean isLastPage = false;
    private InvoiceAdapter invoiceAdapter;
    /**
     * The list handed to the adapter at construction; toggleOrderSelect walks this field directly,
     * while the other selection helpers go through invoiceAdapter.getOrders().
     */
    private List orderList = new ArrayList();
    private ConstraintLayout allInvoiceLayout;
    private TextView allPriceText;
    private TextView allInvoiceText;
    /**
     * Overwritten on each successful reply with pageSize times the total page count, e.g. 30 * 4 =
     * 120.
     */
    int totalCount = 5;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private TextView headText;
    private TextView orderNumPrefixText;
    private TextView orderNumText;
    private TextView orderNumSuffixText;
    private View statusBarSpace;
    private LinearLayout notificationLayout;
    private ChimelongInvoiceWapper invoiceWapper;
    /**
     * Kept so an open dialog can be dismissed before a new one is shown.
     */
    private InvoiceChildOrderDialog childOrderDialog;

    @Override
    public void initViews() {
        notListText = findViewById(ViewIds.not_list_text);
        notListView = findViewById(ViewIds.not_list_view);
        beingListText = findViewById(ViewIds.being_list_text);
        beingListView = findViewById(ViewIds.being_list_view);
        hasListText = findViewById(ViewIds.has_list_text);
        hasListView = findViewById(ViewIds.has_list_view);
        listView = findViewById(ViewIds.list_view);
        allInvoiceLayout = findViewById(ViewIds.all_invoice_layout);
        allPriceText = findViewById(ViewIds.all_price);
        allInvoiceText = findViewById(ViewIds.all_invoice);
        emptyLayout = findViewById(ViewIds.loading_empty_layout);
        emptyText = findViewById(ViewIds.empty_text);
        headText = findViewById(ViewIds.head_text);
        notificationLayout = (LinearLayout) findViewById(ViewIds.notification_layout);
        orderNumPrefixText = findViewById(ViewIds.tv_order_num_prefix);
        orderNumText = findViewById(ViewIds.tv_order_num);
        orderNumSuffixText = findViewById(ViewIds.tv_order_num_suffix);
        statusBarSpace = findViewById(ViewIds.status_bar_space);
        // The footer must be added here, before bindListeners calls setAdapter, so it shows under the
        // list rows.
        addFooterView();
    }

    @Override
    public void bindListeners() {
        invoiceAdapter = new InvoiceAdapter(this, orderList);
        invoiceAdapter.setInvoiceStatus(invoiceStatus);
        listView.setAdapter(invoiceAdapter);
        listView.setOnScrollListener(this);
        // Row taps toggle selection only on the not-invoiced tab; the other tabs clear this
        // listener in onClick.
        listView.setOnItemClickListener(itemClickListener);

        allInvoiceText.setOnClickListener(this);
        notListText.setOnClickListener(this);
        beingListText.setOnClickListener(this);
        hasListText.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);

        invoiceAdapter.setListener(new InvoiceAdapter.InvoiceActionListener() {
            @Override
            public void onInvoiceSelected(ChimelongInvoiceWapper.ChimelongInvoiceOrder order) {
                showInvoiceDialog(order);
            }

            // The child's own flag is changed before this callback, so toggleOrderSelect
            // re-derives the parent flag from it, then the list and bottom bar are redrawn.
            @Override
            public void onChildSelected(CLInvoiceChildOrderEntity entity) {
                toggleOrderSelect(entity);
                invoiceAdapter.notifyDataSetChanged();
                refreshSelectionUi();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.not_list_text) {
            // Each tab branch returns early when its tab is already shown, so the list is not
            // cleared and reloaded for nothing.
            if ("NOT_INVOICED".equals(invoiceStatus)){
                return;
            }
            invoiceStatus = "NOT_INVOICED";
            notListText.setTypeface(Typeface.DEFAULT_BOLD);
            hasListText.setTypeface(Typeface.DEFAULT);
            beingListText.setTypeface(Typeface.DEFAULT);
            // resetList must run before loadInvoices so the request asks for page 0, the
            // first-page loading dialog is shown, and the reply's page check matches.
            resetList();
            loadInvoices();
            listView.setOnItemClickListener(itemClickListener);
            notListView.setVisibility(View.VISIBLE);
            hasListView.setVisibility(View.GONE);
            beingListView.setVisibility(View.GONE);
        } else if (view.getId() == ViewIds.being_list_text) {
            // The selection bar is hidden before the early return, so it stays hidden on these
            // tabs even on a repeated click.
            allInvoiceLayout.setVisibility(View.GONE);
            if ("IN_INVOICED".equals(invoiceStatus)){
                return;
            }
            invoiceStatus = "IN_INVOICED";
            beingListText.setTypeface(Typeface.DEFAULT_BOLD);
            notListText.setTypeface(Typeface.DEFAULT);
            hasListText.setTypeface(Typeface.DEFAULT);
            resetList();
            loadInvoices();
            listView.setOnItemClickListener(null);
            beingListView.setVisibility(View.VISIBLE);
            notListView.setVisibility(View.GONE);
            hasListView.setVisibility(View.GONE);
        } else if (view.getId() == ViewIds.has_list_text) {
            allInvoiceLayout.setVisibility(View.GONE);
            if ("INVOICED".equals(invoiceStatus)){
                return;
            }
            invoiceStatus = "INVOICED";
            hasListText.setTypeface(Typeface.DEFAULT_BOLD);
            notListText.setTypeface(Typeface.DEFAULT);
            beingListText.setTypeface(Typeface.DEFAULT);
            resetList();
            loadInvoices();
            listView.setOnItemClickListener(null);
            notListView.setVisibility(View.GONE);
            hasListView.setVisibility(View.VISIBLE);
            beingListView.setVisibility(View.GONE);
        }else if (view.getId() == ViewIds.all_invoice) {
            // Sends the ids of every selected order or child order, joined by joinSelectedIds.
            requestInvoiceFile();
        }else if (view.getId() == ViewIds.notification_layout) {
            Intent intent = new Intent(this, CopywritingDetailActivity.class);
            intent.putExtra("configCode", "Invoicing_Guidelines");
            startActivity(intent);
        }
    }

    /**
     * Clears the adapter's rows in place and returns to page 0; isLastPage is cleared so scroll
     * loading works again on the new tab.
     */
    private void resetList() {
        pageIndex = 0;
        invoiceAdapter.getOrders().clear();
        invoiceAdapter.notifyDataSetChanged();
        isLastPage = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "开具发票";
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        // Requests the first page of the default not-invoiced tab.
        loadInvoices();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page when the last row is visible and no request is running
        if (footerView.getStatus() != FooterView.STATUS_LOADING) {
            // getCount includes the footer row, so with 30 rows the count is 31 and the check
            // passes when position 30, the footer, is visible.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (!isLastPage) {
                    loadInvoices();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_invoice_layout;
    }

    public int getTitleBarMode() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "开具发票";
    }

    /**
     * Only the first link's image URL is used; a missing list or a blank first URL shows a toast
     * instead.
     */
    private void openInvoiceDetail(CLInvoiceChildOrderEntity entity) {
        List<CLInvoiceChildOrderLinkEntity> urlList = entity.getUrlList();
        if (urlList != null && urlList.size() > 0
                && StringUtils.isNotBlank(urlList.get(0).getImageFileUrl())) {
            LinkRouter.openRoomComparison(this, urlList.get(0).getImageFileUrl(), getString(ResourceStrings.str_invoice_detail_title));
        } else {
            SharedToastUtils.showCenteredToast(this, "没有获取到发票地址");
        }

    }

    private void requestInvoiceFile() {
        // The selected ids are joined when this call is made, not when the reply arrives.
        ChimelongApp.dataApi.getOrderInvoiceLinkJd(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity resp) {
                // Closes the dialog opened in onStart on every reply, success or not.
                LoadingDialog.dismissCurrent();
                if ("0".equals(resp.code)) {
                    CLOpenMiniOrderInvoice entity = JsonUtils.fromJson(resp.data, CLOpenMiniOrderInvoice.class);
                    if (StringUtils.isNotBlank(entity.getOriginID())
                            && StringUtils.isNotBlank(entity.getUrl())) {
                        // The stored environment type, with 3 when none is saved, is passed on to
                        // the mini program launch unchanged.
                        int envType = ChimelongApp.preferences.getInt("server_env_type_key", 3);
                        LinkRouter.launchMiniProgram(ChimelongInvoiceActivity.this, entity.getOriginID(), entity.getUrl(), envType);
                    }
                } else {
                    SharedToastUtils.showCenteredToast(ChimelongInvoiceActivity.this, resp.message);
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(ChimelongInvoiceActivity.this, "请稍候", true, ChimelongInvoiceActivity.this);
            }
        }, joinSelectedIds());
    }

    /**
     * Shared reply handler for list pages; loadInvoices forwards to it only replies that still
     * match the shown tab and page.
     */
    private final ResponseCallback invoiceListCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity resp) {
            String code = resp.code;
            // The footer leaves the loading state first, so an error reply still lets a later
            // scroll retry the same page, because pageIndex is unchanged.
            footerView.setStatus(FooterView.STATUS_READY);
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLInvoiceWrapper entity = JsonUtils.fromJson(resp.data, CLInvoiceWrapper.class);
                invoiceWapper = entity.toChimelongInvoiceWapper();
                totalCount = pageSize * invoiceWapper.getTotal_page();
                if (invoiceWapper.getList() != null) {
                    invoiceAdapter.getOrders().addAll(invoiceWapper.getList());
                    invoiceAdapter.setInvoiceStatus(invoiceStatus);
                    invoiceAdapter.notifyDataSetChanged();
                }

                int totalPage = invoiceWapper.getTotal_page();
                // The reply's current page is zero-based like pageIndex: with 3 total pages,
                // current page 2 is the last. A total of 0 means no results at all.
                if (totalPage == invoiceWapper.getCurrent_page() + 1 || totalPage == 0) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    isLastPage = false;
                    // Only a non-final page moves pageIndex on, so the next scroll load asks for
                    // the following page.
                    pageIndex++;
                }
                // The empty view depends on all rows loaded so far, not just this page, and shows
                // a status-specific message when there are none.
                if (invoiceAdapter.getOrders() == null || invoiceAdapter.getOrders().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    footerView.setStatus(FooterView.STATUS_NORMAL);
                    emptyLayout.setVisibility(View.VISIBLE);
                    if ("NOT_INVOICED".equals(invoiceStatus)) {
                        emptyText.setText("没有待开发票");
                    } else if ("IN_INVOICED".equals(invoiceStatus)) {
                        emptyText.setText("没有开票中发票");
                    } else {
                        emptyText.setText("没有已开发票");
                    }
                }

            } else {
                Toast.makeText(ChimelongInvoiceActivity.this, resp.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // A full-screen dialog marks the first page; later pages show the footer spinner,
            // which also blocks further scroll loads.
            if (pageIndex == 0) {
                LoadingDialog.showLoading(ChimelongInvoiceActivity.this, "请稍候", true, ChimelongInvoiceActivity.this);
            } else {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }

        }
    };

    private final ListView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Positions at or past the order count belong to the footer row.
            if (position >= invoiceAdapter.getOrders().size()) {
                return;
            }
            ChimelongInvoiceWapper.ChimelongInvoiceOrder order = invoiceAdapter.getItem(position);
            // Toggling a parent gives all of its children the same state, keeping parent and
            // children consistent.
            order.setSelect(!order.isSelect());
            if (order.getOrderEntries() != null) {
                for (CLInvoiceChildOrderEntity entity : order.getOrderEntries()) {
                    entity.setSelect(order.isSelect());
                }
            }
            invoiceAdapter.notifyDataSetChanged();
            refreshSelectionUi();
        }
    };

    private void loadInvoices() {
        // Nothing is requested and no loading is shown when there is no stored user record.
        ChimelongUserEntity userInfo = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userInfo != null) {
            final String status = invoiceStatus;
            final int page = pageIndex;
            // A reply for another tab or page than the one now shown is stale and dropped.
            ChimelongApp.dataApi.queryInvoiceList(new ResponseCallback(this) {
                @Override
                public void onStart() {
                    // onStart is forwarded even for replies that may later be dropped, so the
                    // loading UI still appears.
                    invoiceListCallback.onStart();
                }

                @Override
                public void onResponse(ChimelongResponseEntity resp) {
                    if (status.equals(invoiceStatus) && page == pageIndex) {
                        invoiceListCallback.onResponse(resp);
                    }
                }
            }, pageIndex, pageSize, invoiceStatus);
        }
    }

    private void showInvoiceDialog(ChimelongInvoiceWapper.ChimelongInvoiceOrder order) {
        List<CLInvoiceChildOrderEntity> entities = order.getOrderEntries();
        // Orders without child orders open no dialog.
        if (entities == null || entities.size() == 0) {
            return;
        }
        if (childOrderDialog != null && childOrderDialog.isShowing()) {
            childOrderDialog.dismiss();
        }
        // The dialog preselects the first child order; choosing one opens that child's invoice
        // image.
        childOrderDialog = new InvoiceChildOrderDialog.Builder(this)
                .setOrders(entities)
                .setSelectedOrder(entities.get(0))
                .setListener(new InvoiceChildOrderDialog.OnInvoiceSelectListener() {
                    @Override
                    public void onSelected(CLInvoiceChildOrderEntity order) {
                        openInvoiceDetail(order);
                    }
                }).show();
    }

    /**
     * Recomputes each visited parent's select flag as true only when all of its children are
     * selected, e.g. 3 of 3 gives true and 2 of 3 gives false. It stops after the order that
     * contains the toggled child.
     */
    private void toggleOrderSelect(CLInvoiceChildOrderEntity entirty) {
        for (ChimelongInvoiceWapper.ChimelongInvoiceOrder order : (List<ChimelongInvoiceWapper.ChimelongInvoiceOrder>) orderList) {
            List<CLInvoiceChildOrderEntity> entities = order.getOrderEntries();
            int selCount = 0;
            boolean find = false;
            // Orders without a child list are skipped.
            if (entities == null) {
                continue;
            }
            for (CLInvoiceChildOrderEntity l : entities) {
                if (l.isSelect()) selCount++;
                if (entirty.getSubOrderId().equals(l.getSubOrderId())) {
                    find = true;
                }
            }
            order.setSelect(selCount == entities.size());
            if (find) {
                break;
            }
        }
    }

    /**
     * Orders with children add the invoicePrice of each selected child; orders without children
     * add their own invoice_price string, parsed, when selected. With selected children at 12.5
     * and 30 the sum is 42.5, then passed through StringUtils.formatTwoDecimals.
     */
    private String calcSelectedPrice() {
        double price = 0.0d;
        for (ChimelongInvoiceWapper.ChimelongInvoiceOrder order : (List<ChimelongInvoiceWapper.ChimelongInvoiceOrder>) invoiceAdapter.getOrders()) {
            List<CLInvoiceChildOrderEntity> entities = order.getOrderEntries();
            if (entities != null && entities.size() > 0) {
                for (CLInvoiceChildOrderEntity l : entities) {
                    if (l.isSelect()) {
                        price += l.getInvoicePrice();
                    }
                }
            } else {
                if (order.isSelect()) {
                    price += Double.parseDouble(order.getInvoice_price());
                }
            }
        }
        return StringUtils.formatTwoDecimals(price);
    }

    /**
     * Uses the same walk as calcSelectedPrice: sub-order ids for selected children, the order id
     * for a selected childless order. The trailing comma is cut, so two children and one order
     * give "A1,A2,B", and no selection gives an empty string.
     */
    private String joinSelectedIds() {
        StringBuffer ids = new StringBuffer();
        for (ChimelongInvoiceWapper.ChimelongInvoiceOrder order : (List<ChimelongInvoiceWapper.ChimelongInvoiceOrder>) invoiceAdapter.getOrders()) {
            List<CLInvoiceChildOrderEntity> entities = order.getOrderEntries();
            if (entities != null && entities.size() > 0) {
                for (CLInvoiceChildOrderEntity l : entities) {
                    if (l.isSelect()) {
                        ids.append(l.getSubOrderId()).append(",");
                    }
                }
            } else {
                if (order.isSelect()) {
                    ids.append(order.getOrder_id()).append(",");
                }
            }

        }
        String str = ids.toString();
        if (str.length() > 0)
            str = str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * Shows the bottom bar only when something is selected, and writes the count and the formatted
     * total into it.
     */
    private String refreshSelectionUi() {
        int selectCount = countSelected();
        String price = calcSelectedPrice();
        if (selectCount > 0) {
            allInvoiceLayout.setVisibility(View.VISIBLE);
        } else {
            allInvoiceLayout.setVisibility(View.GONE);
        }
        orderNumText.setText(String.valueOf(selectCount));
        allPriceText.setText("￥" + PriceFormatter.format(price));

        return String.format("已选择<font color=\"#e83f07\">%d</font>个订单合计：<font color=\"#e83f07\">￥%s</font>", selectCount, price);
    }

    /**
     * Counts selected children rather than orders when an order has children, so one order with 3
     * selected children counts as 3.
     */
    private int countSelected() {
        int selectCount = 0;
        for (ChimelongInvoiceWapper.ChimelongInvoiceOrder order : (List<ChimelongInvoiceWapper.ChimelongInvoiceOrder>) invoiceAdapter.getOrders()) {
            List<CLInvoiceChildOrderEntity> entities = order.getOrderEntries();
            if (entities != null && entities.size() > 0) {
                for (CLInvoiceChildOrderEntity l : entities) {
                    if (l.isSelect()) {
                        selectCount++;
                    }
                }
            } else {
                if (order.isSelect()) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    /**
     * Reuses an existing footer instance and only attaches it to the list.
     */
    private void addFooterView() {
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams lyParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lyParams);
        }
        listView.addFooterView(footerView);
    }

    private void adjustStatusBarHeight() {
        // Sets the spacer's height to the status bar height by editing its layout params in place.
        ConstraintLayout.LayoutParams lp  = (ConstraintLayout.LayoutParams) statusBarSpace.getLayoutParams();
        lp.height = ScreenUtil.getStatusBarHeight(this);
    }
}
