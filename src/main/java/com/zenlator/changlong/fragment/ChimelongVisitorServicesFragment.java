/*
 * Shows two tabs for a hotel or scenic spot: a guide rendered as HTML in RichHtmlWebView, and an
 * expandable question list in which only one group stays open. detailCallback fills both from a
 * reply with code "0" and then selects the guide tab. Tab taps call selectTab to swap tab colours,
 * indicator views and which content is visible. The guide tab's title depends on the type passed
 * to the constructor.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.ChimelongCompanyVisitorEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import adapters.GroupListAdapter;

import callbacks.ResponseCallback;

/**
 * Lint's ValidFragment check is suppressed for the two-argument constructor; a fragment re-created
 * by the framework gets null type and id.
 */
@SuppressLint("ValidFragment")
public class ChimelongVisitorServicesFragment extends BaseFragment {
    private TextView questionTab;
    private View questionView;
    private RichHtmlWebView infoWebView;
    private ExpandableListView questionList;
    private String id;
    private String type;
    private TextView guideTab;
    private View guideView;
    /**
     * Shows a blocking dialog when the request starts and dismisses it on any reply; only code "0"
     * fills the content.
     */
    private ResponseCallback detailCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                ChimelongCompanyVisitorEntity clEntity = JsonUtils.fromJson(entity.data, ChimelongCompanyVisitorEntity.class);
                infoWebView.setHtml(clEntity.getGuide());

                GroupListAdapter questionListAdapter = new GroupListAdapter(ChimelongVisitorServicesFragment.this.activity, clEntity.getQuestions());
                questionList.setAdapter(questionListAdapter);

                // Switches to the guide tab after both contents are set.
                selectTab(1);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongVisitorServicesFragment.this.activity, "请稍候", true, ChimelongVisitorServicesFragment.this);
        }

    };

    public ChimelongVisitorServicesFragment(String type, String id) {
        this.id = id;
        this.type = type;
    }

    public ChimelongVisitorServicesFragment() {

    }

    /**
     * Index 1 selects the guide and 2 selects the questions, each highlighting its own tab and
     * showing its content; any other index changes nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 1:
                guideTab.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
                guideView.setVisibility(View.VISIBLE);
                questionTab.setTextColor(getResources().getColor(ColorRes.lab_text_color));
                questionView.setVisibility(View.GONE);
                questionList.setVisibility(View.GONE);
                infoWebView.setVisibility(View.VISIBLE);
                break;
            case 2:
                questionTab.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
                questionView.setVisibility(View.VISIBLE);
                guideTab.setTextColor(getResources().getColor(ColorRes.lab_text_color));
                guideView.setVisibility(View.GONE);
                questionList.setVisibility(View.VISIBLE);
                infoWebView.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * "hotel" and "scenic" pick the title; any other type, including null, keeps the text from the
     * layout.
     */
    private void updateGuideTitle() {
        if ("hotel".equals(type)) {
            guideTab.setText("入住须知");
        } else if ("scenic".equals(type)) {
            guideTab.setText("预订须知");
        }
    }

    @Override
    public void initViews() {
        guideTab = (TextView) rootView.findViewById(ViewIds.guide_text);
        guideView = rootView.findViewById(ViewIds.guide_view);
        questionTab = (TextView) rootView.findViewById(ViewIds.question_text);
        questionView = rootView.findViewById(ViewIds.question_view);
        infoWebView = (RichHtmlWebView) rootView.findViewById(ViewIds.info);
        questionList = (ExpandableListView) rootView.findViewById(ViewIds.question_list);

        // Runs after guideTab is found, since it sets that view's text.
        updateGuideTitle();
    }


    @Override
    public void initListeners() {
        // Expanding a question collapses every other group, so only one answer is shown at a time.
        questionList.setOnGroupExpandListener(new VisitorGroupCollapseListener(questionList));
        guideTab.setOnClickListener(this);
        questionTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tab TextViews' ids decide the tab; the 1 and 2 match the cases in selectTab.
        if (v.getId() == ViewIds.guide_text) {
            selectTab(1);
        } else if (v.getId() == ViewIds.question_text) {
            selectTab(2);
        }
    }

    @Override
    public void initData() {
        prepareData();
    }

    private void prepareData() {
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_visitor_services;
    }

    private class VisitorGroupCollapseListener implements ExpandableListView.OnGroupExpandListener {
        private ExpandableListView listView;

        public VisitorGroupCollapseListener(ExpandableListView listView) {
            this.listView = listView;
        }

        @Override
        public void onGroupExpand(int groupPosition) {
            // Example with 3 groups: expanding group 0 collapses groups 1 and 2.
            int count = listView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                if (groupPosition != i) {
                    listView.collapseGroup(i);
                }
            }
        }
    }


}
