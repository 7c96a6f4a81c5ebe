/*
 * Shows a list of year-card products bought with points, with a row of region tabs above it that
 * filter the list. onCreate stores the title extra, runs base setup and then requests the list.
 * The response callback parses the reply into yearCardWrapper, shows every product and builds the
 * tabs. Tapping a tab marks it selected, rebuilds the tab row and filters the adapter by product
 * type. Tapping a product opens the single-product screen and logs an analytics event. The filter
 * and render methods all read yearCardWrapper, so they only work after a successful response has
 * set it.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLPointsProductListAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLPointsProductEntity;
import com.zenlator.changlong.entity.CLPointsYearCardWrapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLPointsYearCardCompanyHomeActivity extends BasePointsCompanyHomeActivity
        implements BaseQuickAdapter.OnItemClickListener {


    private RecyclerView yearCardRecycler;
    private CLPointsProductListAdapter productAdapter;
    /**
     * Starts empty and is handed to the adapter in initViews; later it is replaced by the
     * wrapper's full list rather than filled in place.
     */
    private List products = new ArrayList();
    private LinearLayout selectLayout;
    private CLPointsYearCardWrapper yearCardWrapper;
    /**
     * Set from the wrapper in each renderRegions call; onRegionSelected walks it to clear the old
     * selection.
     */
    private List<CLPointsYearCardWrapper.RegionsEntity> regions;
    private String pageTitle;




    @Override
    protected void onVipDetailReloaded() {
        // Called from onCreate once the base setup has run; the reply arrives in responseCallback,
        // which shows a loading dialog on start.
        ChimelongApp.dataApi.getPointYearCardList(responseCallback);
    }

    @Override
    public void initViews() {
        super.initViews();
        selectLayout = findViewById(ViewIds.select_layout);
        yearCardRecycler = findViewById(ViewIds.recycler_view_year_card_list);
        yearCardRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter starts on the empty products list; responses and filters later swap its data
        // through setNewData.
        productAdapter = new CLPointsProductListAdapter(products);
        yearCardRecycler.setAdapter(productAdapter);
    }

    @Override
    public String getTitleText() {
        // A missing or blank "title" extra falls back to the fixed year-card title.
        if (StringUtils.isNotBlank(pageTitle)) {
            return pageTitle;
        } else {
            return "年卡";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so getTitleText already sees it if it is called during
        // base setup.
        pageTitle =  getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        // The request comes after super.onCreate, so the views found in initViews exist when the
        // reply is rendered.
        onVipDetailReloaded();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_points_year_card;
    }


    @Override
    public void bindListeners() {
        productAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
        // Read from the adapter's current data, which may be filtered, so the position matches the
        // row the user sees.
        CLPointsProductEntity item = productAdapter.getData().get(position);
        Intent intent = new Intent(context, ChimelongYearCardSingleProductActivity.class);
        intent.putExtra("single_id", productAdapter.getData().get(position).getProduct_id());
        // Marks the opened product as a points purchase for the single-product screen.
        intent.putExtra("is_point",1);
        startActivity(intent);

        if (item.getIs_camp() == 1) {
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        }

        // Each analytics value goes through StringUtils.logAndReturn before it is attached to the
        // click event.
        HParams params = new HParams();
        params.setParams("company_name", StringUtils.logAndReturn(item.getCompany_name()));
        params.setParams("company_code", StringUtils.logAndReturn(item.getCompany_code()));
        params.setParams("product_name", StringUtils.logAndReturn(item.getProduct_name()));
        params.setParams("product_type", StringUtils.logAndReturn(item.getProduct_type()));
        params.setParams("product_price", StringUtils.logAndReturn(item.getPrice()));
        params.setParams("product_code", StringUtils.logAndReturn(item.getProduct_code()));
        params.setParams("product_points", StringUtils.logAndReturn(item.getPoint()));
        AnalyticsHelper.onActionWithValue(context, "app_points_mall_year_card_channel_ticket_detail_click", 1, params);
    }

    /**
     * 选择地区
     */
    private void onRegionSelected(CLPointsYearCardWrapper.RegionsEntity regionsEntity, View view) {
        // Tapping the tab that is already selected skips the re-render and refilter, but the tab
        // click is still logged below.
        if (!regionsEntity.isIs_select()) {
            // Clears every tab first so only the tapped one stays selected.
            for (CLPointsYearCardWrapper.RegionsEntity entity : regions) {
                entity.setIs_select(false);
            }
            regionsEntity.setIs_select(true);
            // Rebuilds the whole tab row so the underline and bold text move to the new selection.
            renderRegions();
            filterProducts(regionsEntity.getValue());
        }
        HParams params = new HParams();
        params.setParams("app_points_mall_year_card_channel_top_tab_name", StringUtils.logAndReturn(regionsEntity.getTitle()));
        AnalyticsHelper.onActionWithValue(context,"app_points_mall_year_card_channel_top_tab_click", 1, params);
    }


    private void filterProducts(int region) {
        // Region value 0 shows the full list. Any other value keeps products whose type equals it;
        // for example, a tab with value 2 keeps only the products where getType() returns 2.
        if (region == 0) {
            products = yearCardWrapper.getList();
            productAdapter.setNewData(products);
        } else {
            List<CLPointsProductEntity> newData = new ArrayList<>();
            for (CLPointsProductEntity entity : yearCardWrapper.getList()) {
                if (entity.getType() == region) {
                    newData.add(entity);
                }
            }
            productAdapter.setNewData(newData);
        }
        // The empty layout appears whenever the filter leaves no rows, and hides again when a
        // later tab has matches.
        if (productAdapter.getData().size() == 0) {
            loadingEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            loadingEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 最上端的区域标题
     */
    private void renderRegions() {
        // Re-read from the wrapper on every render. If the list is null or empty, the existing tab
        // views are left as they are.
        regions = yearCardWrapper.getRegions();
        if (regions != null && regions.size() > 0) {
            // Old tab views are removed first, so re-rendering after a selection does not stack
            // duplicate tabs.
            selectLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One weighted params object is shared by every tab, so the tabs split the row's spare
            // width equally.
            layoutParams.weight = 1;
            for (final CLPointsYearCardWrapper.RegionsEntity regionsEntity : regions) {
                View view = View.inflate(context, ResourceLayouts.item_region_select_view, null);
                TextView title = view.findViewById(ViewIds.region_title);
                View region_line = view.findViewById(ViewIds.region_line);
                title.setText(regionsEntity.getTitle());
                view.setLayoutParams(layoutParams);
                // The selected tab gets a visible underline and dark bold text. Other tabs use
                // INVISIBLE, which keeps the underline's space, so every tab keeps the same
                // height.
                if (regionsEntity.isIs_select()) {
                    region_line.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(ColorRes.text_def_color));
                    title.getPaint().setFakeBoldText(true);
                } else {
                    region_line.setVisibility(View.INVISIBLE);
                    title.setTextColor(getResources().getColor(ColorRes.text_gray_color));
                    title.getPaint().setFakeBoldText(false);
                }
                // The lambda captures this loop's entity, so each tab reports its own region when
                // clicked.
                view.setOnClickListener(v -> onRegionSelected(regionsEntity, v));
                selectLayout.addView(view);
            }
        }
    }

    /**
     * 展示所有
     */
    private void showAllProducts() {
        // Shows the unfiltered list whatever tab is marked selected.
        products = yearCardWrapper.getList();
        productAdapter.setNewData(products);
    }


    private ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLPointsYearCardCompanyHomeActivity.this, "请稍候", true, CLPointsYearCardCompanyHomeActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // Dismissed before the code is checked, so the dialog closes on every kind of reply.
            LoadingDialog.dismissCurrent();
            String code = responseEntity.code;
            if ("0".equals(code)) {
                yearCardWrapper = JsonUtils.fromJson(responseEntity.data, CLPointsYearCardWrapper.class);
                // On unparseable data only a toast is shown; the list, tabs and wrapper from any
                // earlier state are not redrawn.
                if (yearCardWrapper == null) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                    yearCardRecycler.setVisibility(View.VISIBLE);
                    // The list is filled before the tabs are drawn, so the first screen is
                    // unfiltered even if the server marks a non-zero region as selected.
                    showAllProducts();
                    renderRegions();
                    if (productAdapter.getData().size() == 0) {
                        loadingEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadingEmptyLayout.setVisibility(View.GONE);
                    }
                }
            } else if ("888888".equals(code)) {
                // For this code the message is shown and the response data is opened as a web link
                // through LinkRouter.
                Toast.makeText(context, responseEntity.message, Toast.LENGTH_SHORT).show();
                LinkRouter.openWebFromActivity(responseEntity.data, CLPointsYearCardCompanyHomeActivity.this);
            } else {
                Toast.makeText(context, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

}
