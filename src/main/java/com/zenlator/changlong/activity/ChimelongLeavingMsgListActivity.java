/*
 * Shows the signed-in user's left messages as a paged list with a load-more footer. onCreate opens
 * the login screen when there is no local user, and onResume then fetches page 1 once a user
 * exists. responseCallback handles every page: on start it shows a blocking dialog for page 1 or
 * the footer spinner for later pages, and on success it replaces or appends the items and either
 * advances pageNumber or marks the end. isLastPage also serves as an in-flight guard between
 * onLoadMoreRequested and the response. Coming back from the message screen with RESULT_OK resets
 * the paging and reloads from page 1.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLLeavingMsgAdapter;
import com.zenlator.changlong.appwidget.LoadMoreFooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ChimelongLeavingMsgListBinding;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.ConsultancyEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongLeavingMsgListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private CLLeavingMsgAdapter adapter;
    /**
     * The adapter is built on this list in initViews, so the callback changes the list and then
     * calls notifyDataSetChanged to redraw.
     */
    private List messages = new ArrayList<>();
    /**
     * Sent with startActivityForResult in onClick; onActivityResult tests the same value as the
     * literal 100, because its parameter hides this field.
     */
    private final int requestCode = 100;
    private LoadMoreFooterView loadMoreView;
    /**
     * Lets onResume start the first load only once; later loads come from load-more or from
     * onActivityResult.
     */
    private boolean initialLoad = true;
    private boolean isLastPage = false;
    /**
     * The next page to request; it only advances after a successful page that is not the last one.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    private ChimelongLeavingMsgListBinding binding;

    private ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;

            // The footer leaves its loading state before either branch runs; on a failure,
            // loadMoreFail then switches it to the retry state.
            adapter.loadMoreComplete();
            LogUtils.logDebug("=======", "留言记录： " + response.data);
            if ("0".equals(code)) {
                CLBasePageListEntity<ConsultancyEntity> entity = JsonUtils.fromJsonType(response.data, new TypeToken<CLBasePageListEntity<ConsultancyEntity>>() {}.getType());
                // Page 1 replaces the list instead of appending to it, so a reload after
                // onActivityResult shows no old rows.
                if (entity.getPageNumber() == 1)
                {
                    messages.clear();
                }

                messages.addAll(entity.getDataItem());
                adapter.notifyDataSetChanged();

                // Example with totalPage 3: page 1 sets pageNumber to 2, page 2 sets it to 3, and
                // page 3 equals totalPage, which sets isLastPage and shows the END footer.
                if (entity.getTotalPage() == entity.getPageNumber())
                {
                    isLastPage = true;
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
                    loadMoreView.setLoadMoreEndGone(false);
                }
                else
                {
                    isLastPage = false;
                    pageNumber++;
                }

                // The empty layout is shown only when the merged list has no items after this
                // page.
                if (messages.size() == 0)
                {
                    binding.loadingEmptyLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.loadingEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                // The page is asked for again when the footer's retry is tapped.
                isLastPage = false;
                adapter.loadMoreFail();
                Toast.makeText(ChimelongLeavingMsgListActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Page 1, whether the first load or a reload, shows the blocking dialog; later pages
            // only switch the footer to loading.
            if (pageNumber==1){
                LoadingDialog.showLoading(ChimelongLeavingMsgListActivity.this,"请稍候",true,ChimelongLeavingMsgListActivity.this);
            }else {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "客服-留言记录";
        super.onCreate(savedInstanceState);
        // Uses binding, so createContentView must already have inflated it.
        setListHeight();

        // Without a login the login screen is opened over this one; onResume requests the list
        // once there is a user, at once or after the login.
        if (!ChimelongApp.hasLocalUser) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here, once there is a user.
        if (initialLoad && ChimelongApp.hasLocalUser) {
            initialLoad = false;
            pageNumber = 1;
            isLastPage = false;
            requestData();
        }
    }

    @Override
    public View createContentView() {
        binding = ChimelongLeavingMsgListBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() { return "留言记录"; }

    @Override
    public void initViews() {
        binding.leavingRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CLLeavingMsgAdapter(messages);
        loadMoreView = new LoadMoreFooterView();
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this, binding.leavingRecyclerView);
        binding.leavingRecyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        binding.leavingMsgLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 100) && (resultCode == RESULT_OK)) {
            // Empties the shown rows and puts the footer back to its default, hidden-at-end state
            // before page 1 is requested again.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            isLastPage = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            loadMoreView.setLoadMoreEndGone(true);
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Opens the message screen for a result; a RESULT_OK answer triggers the reload in
        // onActivityResult.
        if (id == ViewIds.leaving_msg_layout) {
            Intent intent = new Intent();
            intent.setClass(this, ChimelongMessageActivity.class);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isLastPage) {
            // Set before the request so a second load-more callback arriving while this page is in
            // flight sends no duplicate request; the response resets it when more pages remain or the
            // page failed.
            isLastPage = true;
            requestData();
        } else {
            // Reached when the last page is loaded or a request is in flight; either way the
            // footer shows END.
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        }
    }

    private void requestData() {
        ChimelongApp.dataApi.getLeaveWordList(responseCallback, pageNumber, pageSize);
    }

    private void setListHeight() {
        // Sizes the spacer at the top of the layout to the status bar height. It changes the
        // existing layout params object in place.
        ConstraintLayout.LayoutParams slp = (ConstraintLayout.LayoutParams) binding.statusBarSpace.getLayoutParams();
        slp.height = ScreenUtil.getStatusBarHeight(this);
    }
}
