/*
 * Shows a tab strip of goods categories above a paged grid of goods. cateCallback parses the
 * category array, fills the tab strip and its adapter, selects the first category and calls
 * loadGoods. goodsCallback appends each page to goodsList, stores nextStart and lastPage, and sets
 * the footer status. When the grid goes idle with its last row in view, or when a new tab is
 * chosen, loadGoods is called again. A tab change first resets nextStart to "0" and clears the
 * list. Paging stops when noMoreData is set or the footer reports STATUS_LOADING.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.TopScrollView;
import com.zenlator.changlong.entity.ChimelongGoodsCateEntity;
import com.zenlator.changlong.entity.ChimelongGoodsWapper;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import app.adapter.GoodsGridAdapter;
import app.adapter.TopScrollTabAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongGoodsListActivity extends BaseActivity implements AbsListView.OnScrollListener, TopScrollView.OnTabSelectListener {
    private TopScrollView topScrollView;
    private GridViewWithHeaderAndFooter goodsGridView;
    private TopScrollTabAdapter cateAdapter;
    private GoodsGridAdapter goodsAdapter;
    private RelativeLayout emptyLayout;
    private LinearLayout dataLayout;
    private FooterView footerView;

    private String pageSize = "10";
    /**
     * nextStart is replaced by the next_start of each goods response and reset to "0" when the tab
     * changes.
     */
    private String nextStart = "0";
    /**
     * A lastPage of 0 means more pages remain, and 1 marks the final page.
     */
    private int lastPage;
    private String title;

    private String categoryId;// 产品分类id
    /**
     * goodsAdapter is built over this list, and every addAll or clear on it is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private List goodsList = new ArrayList();
    /**
     * Once this is set, onScrollStateChanged stops calling loadGoods; only a response with
     * lastPage 0 sets it back to false.
     */
    private boolean noMoreData = false;

    /**
     * onStart shows a loading dialog and onResponse dismisses it before checking the code, so the
     * dialog closes on failure as well as on success.
     */
    private ResponseCallback cateCallback = new ResponseCallback(
            this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                ChimelongGoodsCateEntity[] entitys = JsonUtils.fromJson(entity.data, ChimelongGoodsCateEntity[].class);
                // A null or empty category array leaves the strip and grid unchanged and starts no
                // goods load.
                if (entitys != null && entitys.length > 0) {
                    List results = toScrollEntities(entitys);
                    // The strip and the adapter both receive the padded list, so the tab indexes
                    // passed to onTabSelected refer to this list.
                    results = ChimelongDataUtils.padTopScrollList(results);
                    topScrollView.setData(results);
                    cateAdapter = new TopScrollTabAdapter(ChimelongGoodsListActivity.this, results);
                    cateAdapter.setSelectedIndex(0);
                    topScrollView.setAdaper(cateAdapter);
                    // With a single category the strip is hidden; two or more categories show it.
                    if (entitys.length > 1) {
                        topScrollView.setVisibility(View.VISIBLE);
                    } else {
                        topScrollView.setVisibility(View.GONE);
                    }
                    // categoryId must be set before loadGoods so that the first load targets the
                    // first category, the one highlighted by setSelectedIndex(0).
                    categoryId = entitys[0].getId();

                    loadGoods();
                }
            } else {
                Toast.makeText(ChimelongGoodsListActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }

        }

        ;

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongGoodsListActivity.this, "请稍候", true, ChimelongGoodsListActivity.this);
        }
    };

    /**
     * onStart sets the footer to STATUS_LOADING, the status that onScrollStateChanged checks so no
     * second load starts while one is in progress.
     */
    private ResponseCallback goodsCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            // The footer is reset to STATUS_READY before the code is checked, so a failed request also leaves
            // the loading state (STATUS_LOADING) and scrolling can retry.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(code)) {
                ChimelongGoodsWapper wapper = JsonUtils.parseObject(entity.data, ChimelongGoodsWapper.class);
                nextStart = wapper.getNext_start();
                lastPage = wapper.getLast_page();
                // lastPage 0 clears noMoreData and leaves the footer at READY. lastPage 1 with at
                // least one tab item sets the footer to THE_END and noMoreData to true. Other
                // values change nothing. cateAdapter is dereferenced here, so this path depends on
                // the category response having built it.
                if (lastPage == 0) {
                    noMoreData = false;
                } else if (1 == lastPage && cateAdapter.items.size() > 0) {
                    footerView.setStatus(FooterView.STATUS_THE_END);
                    noMoreData = true;
                }
                // Each page is appended, so the list grows page by page until a tab change clears
                // it.
                goodsList.addAll(wapper.getList());
                goodsAdapter.notifyDataSetChanged();
                // The empty layout replaces the data layout only when no goods have loaded and the
                // category id is "0".
                if (goodsList.size() == 0 && "0".equals(categoryId)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(ChimelongGoodsListActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }

        }

        ;

        @Override
        public void onStart() {
            super.onStart();
            footerView.setStatus(FooterView.STATUS_LOADING);
        }
    };


    /**
     * The footer is created only once and reused if it already exists. initViews calls this before
     * setAdapter.
     */
    private void initFooter() {
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }

        // A 5dp-high, full-width blank TextView serves as the grid header, adding space above the
        // first row.
        TextView gridViewHeader = new TextView(this);
        gridViewHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(this, 5.0F)));
        goodsGridView.addHeaderView(gridViewHeader);
        goodsGridView.addFooterView(footerView);
    }

    private void loadGoods() {
    }


    @Override
    public void initViews() {
        topScrollView = (TopScrollView) findViewById(ViewIds.top_scroll_view);
        goodsGridView = (GridViewWithHeaderAndFooter) findViewById(ViewIds.goods_view);
        initFooter();
        goodsAdapter = new GoodsGridAdapter(this, goodsList);

        goodsGridView.setAdapter(goodsAdapter);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
        dataLayout = (LinearLayout) findViewById(ViewIds.list_data);
    }

    public void initData() {
    }

    @Override
    public void bindListeners() {
        topScrollView.setOnItemClickLitenter(this);
        goodsGridView.setOnItemClickListener(goodsClickListener);
        goodsGridView.setOnScrollListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is read before super.onCreate so that it is already set if getTitleText is
        // called during that call.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_goods_list;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 2 = footer is loading
            if (footerView.getStatus() != FooterView.STATUS_LOADING) {
                // Loading starts only when the last adapter position is visible. For example, with
                // getCount 12 it needs getLastVisiblePosition 11.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (!noMoreData) {
                        loadGoods();
                    }
                }
            }
        }

    }

    AdapterView.OnItemClickListener goodsClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The clicked position is passed straight to goodsAdapter, and the item's goods_id is
            // sent to the details screen under "goods_id".
            ChimelongGoodsWapper.Goods g = goodsAdapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(ChimelongGoodsListActivity.this,
                    ChimelongGoodsDetailsActivity.class);
            intent.putExtra("goods_id", g.getGoods_id());
            startActivity(intent);
        }
    };

    /**
     * Copies each category's id and cate_name into a TopScrollEntity, keeping array order, so n
     * categories give n entries.
     */
    private List toScrollEntities(ChimelongGoodsCateEntity[] entitys) {
        List results = new ArrayList();
        for (int i = 0; i < entitys.length; i++) {
            ChimelongGoodsCateEntity e = entitys[i];
            TopScrollEntity scroll = new TopScrollEntity();
            scroll.setId(e.getId());
            scroll.setTitle(e.getCate_name());
            results.add(scroll);
        }
        return results;
    }

    @Override
    public void onTabSelected(int index) {
        TopScrollEntity cateItem = cateAdapter.getItem(index);
        String categoryCateId = cateItem.getId();
        // Reselecting the current category does nothing, which avoids clearing and reloading the
        // same list.
        if (categoryCateId.equals(categoryId)) {
            return;
        }
        categoryId = categoryCateId;
        // The paging cursor goes back to "0" and the old goods are cleared before the load, so the
        // new category starts on its first page with an empty grid.
        nextStart = "0";
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods();
    }

}
