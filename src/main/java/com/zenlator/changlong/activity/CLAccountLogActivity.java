/*
 * Lists account log entries page by page, with pull-to-refresh and load-more on scroll. A refresh
 * resets pageNumber to 1 and calls requestLogs. responseCallback parses the page, replaces or
 * extends the logs list that the adapter shares, and then either advances pageNumber or marks the
 * end. When scrolling stops at the last row, onScrollStateChanged asks for the next page, guarded
 * by the loading flag and the footer status. onCreate adds the footer before it sets the adapter.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.entity.AccountLogRequest;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.ChimelongAccountLogEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.AccountLogAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLAccountLogActivity extends BasePtrClassicActivity implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * pageNumber is the next page to request. It grows only after a successful response that is
     * not the last page.
     */
    private int pageNumber = 1, pageSize = 20;
    /**
     * While this is true, scrolling starts no request. It is set when a load begins and stays true
     * once the last page has arrived.
     */
    private boolean loading = false;
    /**
     * The adapter receives this same list instance, so responses change it in place and then
     * notify the adapter.
     */
    private List logs = new ArrayList();
    private AccountLogAdapter logAdapter;
    private ListView listView;
    private RelativeLayout emptyLayout;
    private FooterView footerView;

    private final ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            // The refresh indicator stops on every response, including those with a non-zero code.
            ptrLayout.refreshComplete();
            LogUtils.logDebug("=========", "登录日志 res= " + res);
            if ("0".equals(res.code)) {
                CLBasePageListEntity entity = (CLBasePageListEntity) JsonUtils.fromJsonType(res.data,
                        new TypeToken<CLBasePageListEntity<ChimelongAccountLogEntity>>() {
                        }.getType());
                // Page 1, reached by refresh, replaces the whole list; later pages are appended.
                if (pageNumber == 1) {
                    logs.clear();
                    logs.addAll(entity.getDataItem());
                }else {
                    logs.addAll(entity.getDataItem());
                }

                logAdapter.notifyDataSetChanged();
                // Compares the page just loaded with totalPage. For example, with totalPage 3,
                // after page 2 pageNumber becomes 3 and the footer shows ready; after page 3 the
                // footer shows the end and loading stays true, so no further requests go out.
                if (pageNumber == entity.getTotalPage()) {
                    footerView.setStatus(FooterView.STATUS_THE_END);
                    loading = true;
                } else {
                    loading = false;
                    footerView.setStatus(FooterView.STATUS_READY);
                    pageNumber++;
                }
                // The empty placeholder shows only when no entries exist after this update.
                emptyLayout.setVisibility(logs.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    private void requestLogs() {
        AccountLogRequest request = new AccountLogRequest();
        request.pageNumber = pageNumber;
        request.pageSize = pageSize;
        // The mobile field is filled only when a local user exists.
        if (ChimelongApp.hasLocalUser) {
            request.mobile = ChimelongApp.currentUser.getMobile();
        }
        // One sort rule asks for login_time descending, so the newest entries come first.
        request.sortRequestData = new ArrayList<>();
        AccountLogRequest.SortRequestData requestData = new AccountLogRequest.SortRequestData();
        requestData.fieldName = "login_time";
        requestData.operation = "DESC";
        request.sortRequestData.add(requestData);
        ChimelongApp.dataApi.queryAccountLogs(responseCallback,request);
    }

    private void addFooter(){
        // The footer is created once and reused if addFooter runs again.
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(footerParams);
        }
        // Called from onCreate before setAdapter; on older platform versions ListView accepts
        // footers only before an adapter is set.
        listView.addFooterView(footerView);
    }
    @Override
    public void initViews() {
        listView = findViewById(ViewIds.list_view);
        emptyLayout = findViewById(ViewIds.loading_empty_layout);
    }

    @Override
    public void bindListeners() {

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response clear the list instead of appending to it.
        pageNumber = 1;
        requestLogs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFooter();
        logAdapter = new AccountLogAdapter(this, logs);
        listView.setAdapter(logAdapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last position visible. getCount includes the footer:
        // with 20 rows plus the footer, the count is 21, so the last visible position must be 20.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if(loading == false ){
                // loading is set before the request so that repeated idle events cannot start
                // duplicate loads.
                loading = true;
                requestLogs();
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_cl_account_log;
    }

    @Override
    public String getTitleText() {
        return "账号日志";
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.list_view);
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }
}
