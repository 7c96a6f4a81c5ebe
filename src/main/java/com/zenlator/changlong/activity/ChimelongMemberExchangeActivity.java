/*
 * Lists member products in a grid that grows page by page, with a thin spacer above the first row
 * and a footer that shows the loading status. initViews adds the header and footer and then
 * attaches MemberProductAdapter. requestCallback appends each page of products to the adapter and
 * either stores the next page number or marks the list as finished. onScrollStateChanged calls
 * loadNextPage when the grid rests on its last row and more data remains. Tapping a product opens
 * the screen that LinkRouter picks for its product type.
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

import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMemberProductEntity;
import com.zenlator.changlong.entity.ChimelongMemberProductWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.MemberProductAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 积分兑换列表界面
 */
public class ChimelongMemberExchangeActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private GridViewWithHeaderAndFooter gridView;
    private MemberProductAdapter adapter;
    private List items = new ArrayList();
    private ChimelongUserEntity user;
    private String title;
    /**
     * Paging state is kept as strings: nextPage starts at "1" and is replaced by the server's
     * next_page value, while pageSize stays "10".
     */
    private String nextPage = "1";
    private String pageSize = "10";
    private FooterView footerView;
    /**
     * This is set once the last page has arrived. Nothing in this class sets it back to false, so
     * paging stays stopped for the life of the screen.
     */
    private boolean noMoreData = false;

    private void loadNextPage() {
    }

    private void addHeaderAndFooter() {
        // The footer is created once and reused, but the header spacer below is new on each call,
        // so a second call would add a second spacer.
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }

        TextView headerView = new TextView(this);
        // An empty TextView 5 dp high leaves a small gap above the first row of products.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(this, 5.0F)));
        gridView.addHeaderView(headerView);
        gridView.addFooterView(footerView);

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Both extras come from the tapped product: product_type picks the intent target, and
            // the same type is passed again as restaurant_type.
            ChimelongMemberProductEntity pentity = adapter.getItem(position);
            Intent i = LinkRouter.buildProductIntent(ChimelongMemberExchangeActivity.this, pentity.getProduct_type());
            i.putExtra("single_id", pentity.getProduct_id());
            i.putExtra("restaurant_type", pentity.getProduct_type());
            startActivity(i);
        }

    };

    /**
     * onStart calls super before showing the loading dialog. onResponse dismisses the dialog
     * before checking the code, so it closes on errors too.
     */
    private ResponseCallback requestCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongMemberExchangeActivity.this, "请稍候", true,
                    ChimelongMemberExchangeActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity outah) {
            String code = outah.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {

                // Code "0" means success. The page's products are appended rather than swapped in,
                // so earlier pages stay in the grid.
                ChimelongMemberProductWapper wapper = JsonUtils.parseObject(outah.data, ChimelongMemberProductWapper.class);
                adapter.products.addAll(wapper.getList());
                adapter.notifyDataSetChanged();

                int c_page = wapper.getCurrent_page();
                int t_page = wapper.getTotal_page();
                // For example, page 1 of 3 stores next_page and leaves paging open. Page 3 of 3,
                // or a total of 0 for an empty result, ends paging.
                if (t_page != c_page && t_page != 0) {
                    nextPage = wapper.getNext_page();
                } else {
                    noMoreData = true;
                    // Footer STATUS_THE_END marks the list as finished.
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }

            } else {
                // An error shows the server's message and leaves noMoreData unchanged, so a later
                // scroll to the end still calls loadNextPage.
                Toast.makeText(ChimelongMemberExchangeActivity.this, outah.message, Toast.LENGTH_LONG).show();
            }

        }

    };

    @Override
    public void initViews() {
        gridView = (GridViewWithHeaderAndFooter) findViewById(ViewIds.chosen_list);

        addHeaderAndFooter();

        adapter = new MemberProductAdapter(this, items);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "积分兑换列表";
        // title is read before super.onCreate so that it is already set if getTitleText is asked
        // for during that call.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        // The stored user is read once, when the screen is created.
        user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        loadNextPage();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_member_exchange_list;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void bindListeners() {
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page loads only when scrolling stops on the last row,
        // the footer is not in STATUS_LOADING, and more data remains.
        if (scrollState == SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == -1 + view.getCount()
                && !noMoreData) {
            loadNextPage();
        }
    }

}
