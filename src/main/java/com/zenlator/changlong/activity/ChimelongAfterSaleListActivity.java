/*
 * Shows a paged list of the signed-in user's after-sale refund records. Before any page is
 * requested, the refund-status enum list must be ready, because the list callback hands it to the
 * wrapper conversion. It is read from a JSON string cached in SharedPreferences, or fetched from
 * the server, cached, and then the first page is loaded. When scrolling stops with the footer as
 * the last visible row, the next page is requested. The list callback appends the rows and then
 * either advances the page counter or marks the end. Tapping a record row opens its detail screen
 * with the record id.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongAfterSaleListEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleWrapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.entity.my.CLAfterSaleWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;

import com.zenlator.changlong.R;

import app.adapter.AfterSaleListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongAfterSaleListActivity extends BaseActivity implements OnScrollListener {

    /**
     * App-wide preferences, used here only for the cached "RefundStatusEnum" JSON string.
     */
    private SharedPreferences prefs;

    private ListView listView;
    private AfterSaleListAdapter adapter;
    /**
     * Passed to the adapter at construction; each new page is appended through adapter.items.
     */
    private List<ChimelongAfterSaleListEntity> items = new ArrayList<ChimelongAfterSaleListEntity>();
    private RelativeLayout loadingEmptyLayout;
    private FooterView footerView;

    private List<CLEnumEntity> refundStatusEnums;

    /**
     * Next page number to request, starting at 1. It advances only after a successful response
     * that is not the last page, so a failed request is retried with the same number.
     */
    private int page = 1;
    private ChimelongUserEntity userEntity;
    /**
     * Set once the server reports the last page or no pages; from then on scroll stops trigger no
     * requests.
     */
    private boolean allPagesLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_after_sale_list_layout;
    }

    @Override
    public String getTitleText() {
        return "售后服务";
    }

    @Override
    public void initViews() {
        loadingEmptyLayout = (RelativeLayout) findViewById(R.id.loading_empty_layout);
        listView = (ListView) findViewById(R.id.list_view);
        // The footer is added before setAdapter because older Android releases reject
        // addFooterView once an adapter is set.
        addFooter();
        adapter = new AfterSaleListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        prefs = ChimelongApp.preferences;
        // An empty cached string (the default when the key is absent) means no enum list is stored
        // yet. In that branch the enum callback calls loadList itself after caching the list.
        if (prefs.getString("RefundStatusEnum", "").length() < 1) {
            requestRefundEnums();// 获取售后服务状态
        } else {
            refundStatusEnums = JsonUtils.parseEnumList(prefs.getString("RefundStatusEnum", ""));
            loadList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.pauseSession(context, "售后服务");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeSession(context, "售后服务");
    }

    private void addFooter() {
        // The footer view is created only once and reused.
        if (footerView == null) {
            footerView = new FooterView(ChimelongAfterSaleListActivity.this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
        }
        listView.addFooterView(footerView);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Footer positions come after the adapter's rows, so a position at or past
            // adapter.getCount() is a tap on the footer and is ignored.
            if (position >= adapter.getCount()) {
                return;
            }
            ChimelongAfterSaleListEntity item = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.setClass(ChimelongAfterSaleListActivity.this, ChimelongAfterSaleDetailActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling has stopped, the footer is not in STATUS_LOADING, and the last
        // visible row is the final one. That row is the footer, because getCount includes it.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && footerView.getStatus() != FooterView.STATUS_LOADING) {
            // Example: with 10 records plus the footer, getCount is 11, so a load starts when the
            // last visible position is 10.
            if (view.getLastVisiblePosition() == view.getCount() - 1 && !allPagesLoaded) {
                loadList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing to do.
    }
    private void requestRefundEnums() {
        ChimelongApp.dataApi.queryEnumValueByKey(refundEnumsCallback, "RefundStatusEnum");
    }

    private void loadList() {
        // Requests page number `page` with 10 records per page.
        ChimelongApp.dataApi.getPersonalRefundList(listCallback, page, 10);
    }

    private ResponseCallback refundEnumsCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongAfterSaleListActivity.this, "请稍候", true, ChimelongAfterSaleListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                CLEnumEntity[] refundStatusEnum = JsonUtils.parseArray(entity.data, CLEnumEntity[].class);
                if (refundStatusEnum != null) {
                    refundStatusEnums = Arrays.asList(refundStatusEnum);
                    // commit writes synchronously, so the next time this screen is created it
                    // finds the cache and skips the enum request.
                    prefs.edit().putString("RefundStatusEnum", JSON.toJSONString(refundStatusEnums)).commit();
                    loadList();
                } else {
                    Toast.makeText(ChimelongAfterSaleListActivity.this, "加载数据错误", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ChimelongAfterSaleListActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private ResponseCallback listCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongAfterSaleListActivity.this, "请稍候", true, ChimelongAfterSaleListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLAfterSaleWrapper afterSaleWrapper = JsonUtils.parseObject(entity.data, CLAfterSaleWrapper.class);
                // The conversion takes refundStatusEnums, which is why loadList is called only
                // after that list has been assigned.
                ChimelongAfterSaleWrapper wrapper = afterSaleWrapper.toChimelongAfterSaleWrapper(refundStatusEnums);
                adapter.items.addAll(wrapper.getList());
                adapter.notifyDataSetChanged();

                int current_page = wrapper.getCurrent_page();
                int total_page = wrapper.getTotal_page();
                // Example: current_page 3 of total_page 3 ends paging, and total_page 0 means
                // there are no records. With current_page 1 of 3, page becomes 2 for the next
                // scroll-triggered load.
                if (total_page == current_page || total_page == 0) {
                    allPagesLoaded = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    page++;
                }

                // With no rows at all, the empty layout is shown and the footer is set back to
                // STATUS_NORMAL, replacing the STATUS_THE_END set just above.
                if (adapter.getCount() == 0) {
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                    footerView.setStatus(FooterView.STATUS_NORMAL);
                } else {
                    loadingEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(ChimelongAfterSaleListActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
