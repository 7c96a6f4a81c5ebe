/*
 * Shows a paged grid of member benefit products for a chosen visit date, which defaults to
 * tomorrow. loadNextPage requests the page at pageIndex. The callback appends results, then
 * advances pageIndex or marks the last page from the response's page counters. Scrolling to the
 * end asks for the next page, and a new calendar date clears the list and restarts from page 0.
 * Tapping a product opens its detail screen, chosen by product type, with the selected date and
 * the next day as stay dates.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMemberProductEntity;
import com.zenlator.changlong.entity.ChimelongMemberProductWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.vip.ChimelongRightProductWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.DateUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.MemberProductAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 进入会员专区
 */
public class ChimelongBenefitListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private String  pageTitle;

    private RelativeLayout calendarLayout;

    private TextView dateText;

    private MemberProductAdapter  productAdapter;

    private GridViewWithHeaderAndFooter  gridView;

    /**
     * Passed to the adapter at construction. Later reads and resets go through
     * productAdapter.products.
     */
    private List products = new ArrayList();

    /**
     * 每页数量
     */
    private String  pageSize = "10";

    private FooterView footerView;

    /**
     * Set when the response reports the final page. It stops onScrollStateChanged from requesting
     * more.
     */
    private boolean lastPage = false;

    /**
     * True from the moment a request is issued until its onSuccess runs. onStart uses it to decide
     * whether to show the loading dialog.
     */
    private boolean loading = false;

    private String selectedDate;

    /**
     * 页数
     */
    private int  pageIndex;

    private ChimelongUserEntity  user;

    /**
     * 商品列表操作
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Builds the detail intent from the product type. The product code is sent as both
            // "productCode" and "single_id".
            ChimelongMemberProductEntity  entity = productAdapter.getItem(position);

            Intent  intent = LinkRouter.buildProductIntent(ChimelongBenefitListActivity.this, entity.getProduct_type());
            intent.putExtra("company_id", entity.getCompany_code());
            intent.putExtra("productCode", entity.getProduct_code());
            intent.putExtra("single_id", entity.getProduct_code());
            intent.putExtra("benefit_id", entity.getBenefit_id());
            if (entity.getBenefitMap() != null){
                // The benefit map is attached only when present, cast to Serializable for the
                // extra.
                intent.putExtra("benefitMap", (Serializable) entity.getBenefitMap());
            }
            intent.putExtra("in_date", selectedDate);
            // The stay runs from the selected date to the day after it.
            intent.putExtra("out_date", DateUtils.getNextDay(selectedDate));
            intent.putExtra("restaurant_type", entity.getProduct_type());
            startActivity(intent);
        }
    };

    /**
     * 获取补充列表
     */
    private ResponseCallback  responseCallback= new ResponseCallback(this){
        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            String  code = responseEntity.code;

            LoadingDialog.dismissCurrent();
            if ("0".equals(code)){
                ChimelongRightProductWrapper rightProductWrapper = JsonUtils.parseObject(responseEntity.data,ChimelongRightProductWrapper.class);
                ChimelongMemberProductWapper   wapper = rightProductWrapper.toChimelongMemberProductWapper();
                // New items are appended to the existing ones, so reloadList must clear the list
                // before page 0 is requested again.
                productAdapter.products.addAll(wapper.getList());
                int currentPage = wapper.getCurrent_page();
                int totalPage = wapper.getTotal_page();

                // The page counter is zero-based, so current_page + 1 == total_page means the last
                // page. A total_page of 0 is also treated as the end. Example: total 3, current 1
                // leads to pageIndex++ and STATUS_NORMAL.
                if (totalPage != (currentPage +1)&& totalPage != 0){

                    pageIndex ++;
                    lastPage = false;
                    footerView.setStatus(FooterView.STATUS_NORMAL);
                }else {
                    lastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }
                productAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(ChimelongBenefitListActivity.this,responseEntity.message, Toast.LENGTH_LONG).show();
            }
            loading = false;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The dialog is shown only while loadNextPage has marked a request in flight.
            if (loading){
                LoadingDialog.showLoading(ChimelongBenefitListActivity.this,"请稍候",true,ChimelongBenefitListActivity.this);
            }
        }
    };

    private void openCalendar() {

        // 默认日期范围为一年
        String startDate =  DateUtils.formatMillis(DateUtils.nowMillis() + 0 * 86400000L, "yyyy-MM-dd");

        // 根据开始日期计算结束日期

        String endDate = DateUtils
                .plusDays(DateUtils.formatMillis(DateUtils.nowMillis(), "yyyy-MM-dd"), 365);
        // The end date is 365 days after today.
        Intent intent = new Intent();
        intent.setClass(ChimelongBenefitListActivity.this,
                ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("selectDate", selectedDate);
        // Request code 3 is matched in onActivityResult, which reads the picked date from
        // "selectStartDate".
        intent.putExtra("type", 2);


        startActivityForResult(intent, 3);
    }

    @Override
    public void initViews() {
        calendarLayout = (RelativeLayout)findViewById(ViewIds.scenic_calendar_layout);
        dateText = (TextView)findViewById(ViewIds.scenic_select_date);
        gridView = (GridViewWithHeaderAndFooter)findViewById(ViewIds.chosen_list);
        addFooter();
        // The footer and header are added before the adapter is set.
        productAdapter = new MemberProductAdapter(this,products);
        gridView.setAdapter(productAdapter);
    }

    @Override
    public void bindListeners() {
        calendarLayout.setOnClickListener(this);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnScrollListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3){
            selectedDate= data.getStringExtra("selectStartDate");
            dateText.setText(selectedDate);
            //重置数据
            reloadList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int  cid = v.getId();

        if (cid == ViewIds.scenic_calendar_layout){
            openCalendar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page name and title are assigned before super.onCreate, so any base-class setup that
        // reads them sees these values. The title falls back to a default when no "title" extra is
        // given.
        pageName = "会员中心-会员权益产品列表";
        pageTitle = getIntent().getStringExtra("title");
        if (pageTitle == null){
            pageTitle = "权益产品列表";
        }


        super.onCreate(savedInstanceState);
        pageIndex = 0;
        // initDefaultDate writes to dateText, so the views must already be bound when
        // super.onCreate returns.
        initDefaultDate();
        user =  DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        loadNextPage();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Loads more only when scrolling stops at the last item and the list is not on its last
        // page. Footer STATUS_LOADING blocks loading.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING) {

            if (view.getLastVisiblePosition() == view.getCount() - 1
                    && !lastPage) {
                loadNextPage();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_benefit_product_list;
    }

    @Override
    public String getTitleText() {
        return pageTitle;
    }

    /**
     * 初始化默认的日期
     */
    private void initDefaultDate(){
        // The default visit date is tomorrow, formatted as yyyy-MM-dd.
        long  visitTime = DateUtils.addDaysMillis(DateUtils.nowMillis(),1);
        selectedDate = DateUtils.formatMillis(visitTime,"yyyy-MM-dd");
        dateText.setText(selectedDate);
    }

    /**
     * 添加列表头尾视图
     */

    private void addFooter() {
        // The footer view is created only once.
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            // A no-op click handler makes the footer clickable, so taps on it are handled by the
            // footer itself.
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }

        // 顶部留白
        TextView tv = new TextView(this);
        // A 5 dp empty header adds spacing above the first row.
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(this, 5.0F)));
        gridView.addHeaderView(tv);
        gridView.addFooterView(footerView);
    }

    /**
     * 重置列表
     */
    private void reloadList(){

        // Clears the list and shows the empty grid before page 0 is requested again for the new
        // date.
        productAdapter.products.clear();
        productAdapter.notifyDataSetChanged();
        pageIndex = 0;
        loadNextPage();
    }

    /**
     * 加载下一个页面
     */
    private void loadNextPage() {

        // When the permission check fails, no request is made and neither loading nor pageIndex
        // changes.
        boolean  b= PermissionUtils.checkPermission(context, true);
        if (b){
            loading = true;
            ChimelongApp.dataApi.getBenefitProductList(responseCallback,pageIndex,selectedDate);
        }
    }
}
