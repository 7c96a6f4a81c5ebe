/*
 * Lists the goods of a selected category in a grid with paged loading. Categories from
 * categoryCallback become tabs, the first is selected and its goods are loaded. Each goods
 * response appends to goods, moves the nextStart cursor and updates lastPageReached from
 * last_page. A tab change clears the grid and restarts at cursor "0". Scrolling to the last
 * position while idle requests more, unless a request is running or the last page was reached.
 * footerView's status is the flag that the goods callback and the scroll listener share.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.ChimelongGoodsDetailsActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.TopScrollView;
import com.zenlator.changlong.entity.ChimelongGoodsCateEntity;
import com.zenlator.changlong.entity.ChimelongGoodsWapper;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.TopScrollTabAdapter;
import app.adapter.GoodsGridAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChimelongCircumjacentCommodityFragment extends BaseFragment implements TopScrollView.OnTabSelectListener,
        AbsListView.OnScrollListener {
    private String pageId;
    private String pageType;
    private String pageSize = "10";

    /**
     * Id of the category being shown. onTabSelected compares against it to ignore taps on the
     * current tab.
     */
    private String selectedCategoryId;
    /**
     * Paging cursor. Each goods response replaces it with next_start, and a tab change resets it
     * to "0".
     */
    private String nextStart = "0";
    private List goods = new ArrayList();
    private boolean lastPageReached = false;//是否到达最后一页
    private FooterView footerView;
    private TopScrollView categoryScroll;
    private GridViewWithHeaderAndFooter goodsGrid;
    private RelativeLayout emptyLayout;
    private LinearLayout listLayout;
    private TopScrollTabAdapter categoryAdapter;
    private GoodsGridAdapter goodsAdapter;
    /**
     * Raw last_page value of the latest goods response, checked only for 0 and 1.
     */
    private int lastPage;

    public ChimelongCircumjacentCommodityFragment() {
    }

    /**
     * As in the other fragments, the first argument is the page type and the second the page
     * id.
     */
    public ChimelongCircumjacentCommodityFragment(String pageType, String pageId) {
        this.pageId = pageId;
        this.pageType = pageType;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_circumjacent_commodity;
    }

    @Override
    public void initViews() {
        categoryScroll = (TopScrollView) rootView.findViewById(ViewIds.top_scroll_view);

        goodsGrid = (GridViewWithHeaderAndFooter) rootView.findViewById(ViewIds.goods_view);

        // Adds the 5 dp spacer header and the status footer. Each call adds another header;
        // initViews calls it once.
        this.addHeaderAndFooter();

        // The adapter shows the goods list that the callbacks append to and tab changes clear,
        // each followed by notifyDataSetChanged.
        goodsAdapter = new GoodsGridAdapter(activity, goods);
        goodsGrid.setAdapter(goodsAdapter);

        emptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        listLayout = (LinearLayout) rootView.findViewById(ViewIds.list_data);
    }

    @Override
    public void initListeners() {
        categoryScroll.setOnItemClickLitenter(this);

        goodsGrid.setOnItemClickListener(goodsItemClickListener);

        goodsGrid.setOnScrollListener(this);
    }

    @Override
    public void initData() {
        loadCategories();
    }

    /**
     * Copies each category's id and cate_name into a TopScrollEntity, keeping array order. An
     * empty array gives an empty list.
     */
    private List toTopScrollEntities(ChimelongGoodsCateEntity[] mkitCategories) {
        List categories = new ArrayList();
        for (int i = 0; i < mkitCategories.length; ++i) {
            ChimelongGoodsCateEntity mkitCategory = mkitCategories[i];
            TopScrollEntity category = new TopScrollEntity();
            category.setId(mkitCategory.getId());
            category.setTitle(mkitCategory.getCate_name());
            categories.add(category);
        }
        return categories;
    }

    private void addHeaderAndFooter() {
        // The footer is built only once and then reused, at full width and wrap-content height.
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
            // Setting a listener makes the footer clickable. The handler itself does nothing.
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

        // Spacer header: a blank TextView whose height is 5 dp converted to pixels for this
        // screen.
        View viewSpace = new TextView(activity);

        viewSpace.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(activity, 5.0F)));

        goodsGrid.addHeaderView(viewSpace);

        goodsGrid.addFooterView(footerView);
    }

    private void loadCategories() {
    }

    private void loadGoods() {
    }


    /**
     * Only code "0" with a non-empty array has any effect. Otherwise no tabs appear and no goods
     * request follows.
     */
    private ResponseCallback categoryCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                ChimelongGoodsCateEntity[] types = JsonUtils.parseObject(response.data,
                        ChimelongGoodsCateEntity[].class);

                if (types != null && types.length > 0) {
                    // 设置顶部滚动栏
                    List topScrollEntities = toTopScrollEntities(types);

                    topScrollEntities = ChimelongDataUtils.padTopScrollList(topScrollEntities);

                    categoryScroll.setData(topScrollEntities);
                    categoryAdapter = new TopScrollTabAdapter(activity, topScrollEntities);
                    categoryAdapter.setSelectedIndex(0);
                    categoryScroll.setAdaper(categoryAdapter);
                    categoryScroll.setVisibility(View.VISIBLE);
                    // 加载第一个分类的商品
                    selectedCategoryId = types[0].getId();
                    // selectedCategoryId has just been set from the first raw category, so a later
                    // tap on a tab with that same id returns early in onTabSelected.
                    loadGoods();
                }
            }
        }
    };

    private ResponseCallback goodsCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onStart() {
            super.onStart();
            // STATUS_LOADING means loading. onScrollStateChanged checks it so it does not start a second
            // request while one is running.
            footerView.setStatus(FooterView.STATUS_LOADING);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String statusCode = response.code;
            // READY is set before the code is checked, so the footer leaves the loading state even
            // on an error code and scrolling can request again.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(statusCode)) {
                ChimelongGoodsWapper m = JsonUtils.fromJson(response.data, ChimelongGoodsWapper.class);
                nextStart = m.getNext_start();
                lastPage = m.getLast_page();
                // last_page 0 clears lastPageReached. last_page 1 with tab items shows the end
                // status and sets lastPageReached. Any other value leaves lastPageReached as it
                // was.
                if (0 == lastPage) {
                    lastPageReached = false;
                } else {
                    if (1 == lastPage && categoryAdapter.items.size() > 0) {
                        footerView.setStatus(FooterView.STATUS_THE_END);
                        lastPageReached = true;
                    }
                }
                // The page is appended even when it is the last one, and the end status set above
                // stays on the footer.
                goods.addAll(m.getList());
                goodsAdapter.notifyDataSetChanged();
                // 没有数据
                if (goods.size() == 0) {
                    // The list is swapped for the empty layout only when no goods are loaded and
                    // the selected category id is "0". Other empty categories keep the empty grid.
                    if ("0".equals(selectedCategoryId)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // More goods are requested only when scrolling has stopped, no request is running and the
        // last position is visible. For example, with 12 positions counted, a last visible
        // position of 11 calls loadGoods unless lastPageReached is set.
        if (scrollState == SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            if (!lastPageReached) {
                loadGoods();
            }
        }
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // A tap on the tab already shown is ignored. Any other tab resets the cursor, clears the
        // grid at once and loads that category's first page.
        String categoryId = categoryAdapter.getItem(tabIndex).getId();
        // 当前已经选中的分类
        if (categoryId.equals(selectedCategoryId)) {
            return;
        }
        selectedCategoryId = categoryId;
        nextStart = "0";
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Opens the detail screen for the adapter item at the tapped position, passing its goods_id.
     */
    AdapterView.OnItemClickListener goodsItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ChimelongGoodsWapper.Goods m = goodsAdapter.getItem(position);

            Intent intent = new Intent();
            intent.setClass(activity, ChimelongGoodsDetailsActivity.class);
            intent.putExtra("goods_id", m.getGoods_id());
            startActivity(intent);

        }
    };
}
