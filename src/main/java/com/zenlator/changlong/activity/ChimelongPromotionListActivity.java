/*
 * Shows a paged list of promotions under a title taken from the intent, loading pages through
 * promotionCallback and asking for the next one when the list is scrolled to its footer.
 * promotionCallback appends each page to the adapter, records the current, next and last page
 * numbers, and sets the footer's status. The scroll listener reads that status and isLastPage to
 * decide whether to load more. Tapping an item opens either the external-link screen or the
 * promotion detail screen.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.entity.ChimelongPromotionEntity;
import com.zenlator.changlong.entity.ChimelongPromotionWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.PromotionListAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 最新资讯列表
 *
 */
public class ChimelongPromotionListActivity extends BaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{


    /** 最新资讯对象集合 */
    private List<ChimelongPromotionEntity> items = new ArrayList<ChimelongPromotionEntity>();
    private PromotionListAdapter adapter;

    private ListView listView;
    private FooterView footerView;
    private String title;
    /**
     * Set once the server reports current_page equal to last_page and never reset, so paging stops
     * for the life of the screen.
     */
    private boolean isLastPage=false;
    private String pageSize= "10";//请求与服务器一次获得几条数据
    private int currentPage;//当前页

    private int nextPage=1;//下一页,当前为第一页

    private int lastPage;

    /**
     * 获取列表
     */
    private ResponseCallback promotionCallback=new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            // The footer goes back to READY before the code is checked, so a response with a
            // non-"0" code still lets a later scroll try again.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(response.code)){
                ChimelongPromotionWapper promotionWapper= JsonUtils.parseObject(response.data, ChimelongPromotionWapper.class);
                adapter.getItems().addAll(promotionWapper.getList());//将列表追加到适配器的数据中
                adapter.notifyDataSetChanged();//adapter更新

                currentPage=promotionWapper.getCurrent_page();//当前页
                nextPage=promotionWapper.getNext_page();//下一页
                lastPage=promotionWapper.getLast_page();

                // Example: current_page 3 with last_page 3 marks the end; current_page 2 of 3
                // leaves paging open.
                if (currentPage==lastPage){//当前页=最后一页,即为已经是最后一页
                    isLastPage=true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // STATUS_LOADING marks a request in flight. onScrollStateChanged checks it so a second page
            // is not requested while one is loading.
            footerView.setStatus(FooterView.STATUS_LOADING);//加载数据更多...
        }

    };



    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_promotion_list;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void initViews() {
        adapter=new PromotionListAdapter(this, items);
        listView =(ListView)findViewById(ViewIds.promotion_list);
        // The footer is added before setAdapter; older Android versions accept footer views only
        // when they are added before the adapter is set.
        addFooter();
        listView.setAdapter(adapter);
    }

    private void addFooter(){
        if (footerView==null) {
            footerView=new FooterView(this);//加载数据更多...
            AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public void bindListeners() {
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // title is read before super.onCreate, so getTitleText already has it when the base class
        // asks.
        title=getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        loadNextPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row comes after the last item, so its position equals adapter.getCount().
        // With 10 items, a tap at position 10 is the footer and is ignored.
        if (position >= adapter.getCount()) {
            return;
        }
        ChimelongPromotionEntity en = adapter.getItem(position);
        String redirectType = en.getRedirect_type();
        int openType=en.getJump_type();
        Intent i=new Intent();
        // Only redirect_type "1" together with jump_type 2 goes straight to the external-link
        // screen. "1" with any other jump type, and every other redirect type, opens the detail
        // screen, whose own button handles the redirect.
        if ("1".equals(redirectType)&&2==openType){//外链
            i.putExtra("redirect_url",en.getRedirect_url());
            i.putExtra("title",en.getPromotions_name());
            i.putExtra("share_content",en.getShare_content());
            i.putExtra("share_img_url",en.getShare_img_url());
            i.putExtra("share_title",en.getShare_title());
            i.putExtra("share_url",en.getShare_url());
            i.setClass(this,ChimelongExternallinksActivity.class);
            this.startActivity(i);
        }else{
            //其他的都打开详情页
            Bundle bundle=new Bundle();
            bundle.putSerializable("promotion", en);
            i.putExtras(bundle);
            i.setClass(this,ChimelongPromotionDetailActivity.class);
            this.startActivity(i);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so the last visible position equals count - 1 only when
        // the footer row is on screen; with 10 items that is position 10.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus()!=FooterView.STATUS_LOADING
                && view.getLastVisiblePosition() == view.getCount() - 1 //滚动到列表底部
                && !isLastPage) {//不是最后一页
            loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    private void loadNextPage(){
    }

}
