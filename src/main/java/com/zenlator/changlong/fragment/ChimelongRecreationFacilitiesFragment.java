/*
 * Shows the recreation facilities of one product in a grid loaded from the server. The product
 * values come in through the constructor's Bundle and are read back in onCreate. initViews adds a
 * spacer header and a footer before setting the adapter. initData sends the equipments request,
 * and requestCallback appends the parsed entries and marks the footer as ended. Tapping a cell
 * opens the details screen with the product values and the tapped category.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongRecreationDetailsActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.GridViewWithHeaderAndFooter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongRecreationEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.RecreationGridAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The constructor with arguments also puts its values in the arguments Bundle, which onCreate reads
 * back when the system recreates the fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class ChimelongRecreationFacilitiesFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Grid with a 5dp spacer header and a FooterView footer, both added in initHeaderAndFooter.
     */
    private GridViewWithHeaderAndFooter gridView;

    private FooterView footerView;

    private RecreationGridAdapter adapter;

    private List<ChimelongRecreationEntity> items = new ArrayList<ChimelongRecreationEntity>();

    private String productId;

    private String productType;

    /**
     * Not used in the request; it is only forwarded to the details screen.
     */
    private String type;

    /**
     * productId and productType are sent with the equipments request; the three values are passed
     * on to the details screen when an item is tapped.
     */
    public ChimelongRecreationFacilitiesFragment(String productType, String productId, String type){
        this.productId = productId;
        this.productType = productType;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("productType", productType);
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Constructor the system uses when it recreates the fragment; the fields are filled from the
     * arguments in onCreate.
     */
    public ChimelongRecreationFacilitiesFragment(){

    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_recreation_facilities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, the three fields stay null.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            productType = getArguments().getString("productType");
            type = getArguments().getString("type");
        }
    }

    @Override
    public void initViews() {

        gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(ViewIds.gridView);

        initHeaderAndFooter();

        adapter = new RecreationGridAdapter(activity, items);

        gridView.setAdapter(adapter);

    }

    /**
     * The footer is created once and reused, while a new header view is made on each call;
     * initViews calls this before setAdapter.
     */
    private void initHeaderAndFooter(){
        if(footerView == null){
            footerView = new FooterView(activity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        TextView header = new TextView(activity);
        // The header is an empty TextView whose height is 5dp converted to pixels, so it only adds
        // space above the first row.
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(activity, 5.0F)));

        gridView.addHeaderView(header);
        gridView.addFooterView(footerView);
    }

    @Override
    public void initData() {
        doNothing();
    }

    /**
     * Sends the equipments request with productId and productType; the reply is handled by
     * requestCallback.
     */
    private void doNothing(){
        ChimelongApp.dataApi.getCompanyEquipments(productId, productType, requestCallback);
    }

    @Override
    public void initListeners() {
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final ChimelongRecreationEntity entity = adapter.getItem(position);

        String cateId = entity.getId();

        Intent intent = new Intent();

        intent.setClass(activity, ChimelongRecreationDetailsActivity.class);

        intent.putExtra("productId", productId);
        intent.putExtra("productType", productType);
        intent.putExtra("title", entity.getCate_name());
        intent.putExtra("cateId", cateId);
        intent.putExtra("type", type);

        startActivity(intent);

    }

    /**
     * Shows a 请稍候 loading dialog when the request starts and dismisses it on success. Only result
     * code "0" fills the grid.
     */
    ResponseCallback requestCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onStart() {
            super.onStart();

            LoadingDialog.showLoading(activity, "请稍候", true, ChimelongRecreationFacilitiesFragment.this);

        }

        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();

            String dataStr = entity.data;

            String resultCode = entity.code;

            if("0".equals(resultCode)){
                ChimelongRecreationEntity [] recreations = JsonUtils.parseObject(dataStr, ChimelongRecreationEntity[].class);

                // items is reassigned to the fixed-size parsed array, then its entries are
                // appended to the adapter's own list, so a second successful response adds to the
                // entries already shown.
                items = Arrays.asList(recreations);
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();

                // Everything arrives in a single response, so the footer is switched straight to
                // its end state.
                footerView.setStatus(FooterView.STATUS_THE_END);
            }
        }
    };
}
