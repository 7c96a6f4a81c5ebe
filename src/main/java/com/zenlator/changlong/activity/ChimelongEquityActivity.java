/*
 * Shows a paged grid of equity products and opens the matching detail screen when one is tapped.
 * onCreate reads the title and requests the first page. Each response appends items, stores
 * next_start as the next offset and uses last_page to decide whether more loads happen. The
 * footer's status also works as a request flag: onStart marks it loading, each response resets it,
 * and onScrollStateChanged fetches only while it is not loading. Tapping an item routes by
 * product_type, or shows the item's error message when it cannot be bought.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongYearCardProductEntity;
import com.zenlator.changlong.entity.ChimelongYearCardProductWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.adapter.YearCardProductAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongEquityActivity extends BaseActivity implements
        AbsListView.OnScrollListener {
    private String title;
    private TextView noticeText;
    // 可选产品数据
    private List productList;
    // 可选产品列表
    private GridViewWithHeaderAndFooter productGrid;
    private YearCardProductAdapter adapter;
    // 更多按钮
    private FooterView footerView;
    // 是否已到最后一页
    private boolean reachedEnd;

    /**
     * Both values are sent as strings to getEquityProductList. nextStart starts at "0" and is
     * replaced by each successful response's next_start, so every request continues from the
     * offset the previous page returned.
     */
    private String pageSize = "10";
    private String nextStart = "0";

    public ChimelongEquityActivity() {
        this.reachedEnd = false;
        this.productList = new ArrayList();
    }

    /**
     * The loaded user is not kept; any failure is only printed, so the screen still opens. The
     * next page is asked for from nextStart.
     */
    private void loadUserEntity() {
        try {
            // 从数据库查询用户信息
            ChimelongUserEntity user = DBUtilsHelper
                    .getEntityFirst(ChimelongUserEntity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ChimelongApp.dataApi.getEquityProductList(requestCallback, nextStart, pageSize);
    }

    /**
     * The footer is created once and reused. Its click listener starts no load, so paging is
     * driven only by scrolling. initViews calls this before setAdapter.
     */
    private void setupFooter() {
        if (this.footerView == null) {
            this.footerView = new FooterView(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            this.footerView.setLayoutParams(params);
            this.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // A blank TextView 5 dp tall serves as the header, leaving a small gap above the first
        // row.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, ScreenUtil.dpToPx(this,
                5f));

        View headerView = new TextView(this);
        headerView.setLayoutParams(headerParams);
        this.productGrid.addHeaderView(headerView);
        this.productGrid.addFooterView(this.footerView);
    }

    @Override
    public void initViews() {
        this.noticeText = findViewById(ViewIds.notice_text);
        this.productGrid = findViewById(ViewIds.chosen_list);
        setupFooter();
        this.adapter = new YearCardProductAdapter(this, this.productList);
        this.productGrid.setAdapter(this.adapter);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_equity_product_list;
    }

    @Override
    public String getTitleText() {
        return this.title;
    }

    @Override
    public void bindListeners() {
        this.productGrid.setOnScrollListener(this);
        this.productGrid.setOnItemClickListener(this.itemClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is read before super.onCreate so it is already set if getTitleText is asked
        // for during creation.
        this.title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        loadUserEntity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics sessions are keyed by the page title, so pause and resume report under the
        // same string.
        AnalyticsHelper.pauseSession(this.context, this.title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeSession(this.context, this.title);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    /**
     * Example: if getCount() is 12, the last visible position must be 11 before another page is
     * requested. Mid-scroll states never trigger a load.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has stopped, the footer is not in STATUS_LOADING
        // (request started), the last item is visible and the last page has not been reached.
        if ((scrollState == SCROLL_STATE_IDLE) && (this.footerView.getStatus() != FooterView.STATUS_LOADING)
                && (view.getLastVisiblePosition() == -1 + view.getCount())
                && (!this.reachedEnd))
            loadUserEntity();
    }

    /**
     * onStart runs when a request begins and onResponse when it returns. The two together bracket
     * the loading state that guards onScrollStateChanged.
     */
    private ResponseCallback requestCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String status_code = response.code;

            // Footer status is reset to STATUS_READY on every response, before the result code is checked.
            ChimelongEquityActivity.this.footerView.setStatus(FooterView.STATUS_READY);
            // Only code "0" counts as success. Any other code leaves the list and nextStart
            // unchanged, but the footer is already back to ready. Reaching the bottom again
            // therefore retries the same offset.
            if ("0".equals(status_code)) {
                ChimelongYearCardProductWapper data = JsonUtils.fromJson(
                        response.data, ChimelongYearCardProductWapper.class);

                // Example: next_start "10" makes the next scroll load ask for items from offset 10
                // with page size "10".
                ChimelongEquityActivity.this.nextStart = data.getNext_start();
                // Values other than 0 and 1 leave reachedEnd as it was.
                int lastPage = data.getLast_page();
                // last_page 1 marks the end: the footer shows STATUS_THE_END and later scroll loads
                // stop; 0 allows more pages.
                if (0 == lastPage)
                    ChimelongEquityActivity.this.reachedEnd = false;
                else if (1 == lastPage) {
                    ChimelongEquityActivity.this.footerView.setStatus(FooterView.STATUS_THE_END);
                    ChimelongEquityActivity.this.reachedEnd = true;
                }

                // Pages are appended rather than replaced, so items accumulate in arrival order.
                // notifyDataSetChanged is needed for the grid to redraw them.
                ChimelongEquityActivity.this.adapter.items.addAll(data.getList());

                ChimelongEquityActivity.this.adapter.notifyDataSetChanged();

                // An empty prompt keeps whatever notice text is already shown.
                if (StringUtils.isNotEmpty(data.getRestrict_prompt()))
                    ChimelongEquityActivity.this.noticeText.setText(data
                            .getRestrict_prompt());
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // STATUS_LOADING marks a request in flight and blocks further scroll loads until the
            // response resets it.
            ChimelongEquityActivity.this.footerView.setStatus(FooterView.STATUS_LOADING);
        }
    };

    /**
     * An is_buy of 0 blocks the tap with a long toast; any other value proceeds. A product_type
     * other than scenic, hotel or goods opens nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            ChimelongYearCardProductEntity item = ChimelongEquityActivity.this.adapter.getItem(position);
            String productType = item.getProduct_type();

            // 如果不可购买
            if (item.getIs_buy() == 0)
                Toast.makeText(ChimelongEquityActivity.this,
                        item.getError_msg(), Toast.LENGTH_LONG).show();
            else {
                // 如果是景点
                Intent intent = new Intent();
                if ("scenic".equals(productType)) {
                    intent.setClass(ChimelongEquityActivity.this,
                            ChimelongScenicSingleProductActivity.class);
                    // Scenic items pass travel_date as in_date. Hotel items pass id as
                    // categoryCode and start and end dates as in_date and out_date. Goods pass
                    // only id.
                    intent.putExtra("scenic_id", item.getProduct_id());
                    intent.putExtra("single_id", item.getId());
                    intent.putExtra("in_date", item.getTravel_date());
                    ChimelongEquityActivity.this.startActivity(intent);
                        // 如果是酒店
                } else if ("hotel".equals(productType)) {
                    intent.setClass(ChimelongEquityActivity.this,
                            ChimelongNewHotelSingleProductActivity.class);
                    intent.putExtra("hotel_id", item.getProduct_id());
                    intent.putExtra("categoryCode", item.getId());
                    intent.putExtra("in_date", item.getStart_date());
                    intent.putExtra("out_date", item.getEnd_date());
                    ChimelongEquityActivity.this.startActivity(intent);
                        //如果是商品则跳转到商品详情页面
                } else if ("goods".equals(productType)) {
                    intent.setClass(ChimelongEquityActivity.this,
                            ChimelongGoodsDetailsActivity.class);
                    intent.putExtra("goods_id", item.getId());
                    ChimelongEquityActivity.this.startActivity(intent);
                }
            }
        }
    };
}
