/*
 * Shows a company's common questions in a vertical list and opens the hotline list when the
 * service bar is tapped. onCreate reads the company id and question type from the launching intent
 * and asks the app's data API for the questions. questionCallback shows a loading dialog when the
 * request starts and dismisses it when the reply arrives. When the reply code is "0", it parses
 * the data into question entities and hands them to the adapter.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLCompanyQuestionAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLQuestionEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.ResponseCallback;

public class CLCompanyQuestionActivity extends BaseActivity {
    private RecyclerView questionRecyclerView;
    private LinearLayout serverLayout;
    /**
     * Starts empty so the adapter built in initViews has a list to hold before any reply arrives.
     */
    private List questions = new ArrayList<CLQuestionEntity>();
    private CLCompanyQuestionAdapter questionAdapter;
    private String companyId;
    private String companyName;
    private String questionType;
    private String selectedType;
    /**
     * onResponse dismisses the dialog before checking the code, so a failed reply also clears it
     * and leaves the list as it was.
     */
    private ResponseCallback questionCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                CLQuestionEntity[] entities = JsonUtils.parseArray(entity.data,
                        CLQuestionEntity[].class);
                // Arrays.asList wraps the parsed array in a fixed-size list, which replaces this
                // field and goes to the adapter; adding to or removing from it later would throw.
                questions = Arrays.asList(entities);
                questionAdapter.setNewData(questions);
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLCompanyQuestionActivity.this, "请稍候", true, CLCompanyQuestionActivity.this);
        }
    };

    @Override
    public void initViews() {
        questionRecyclerView = (RecyclerView) findViewById(ViewIds.question_recycler_view);
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new CLCompanyQuestionAdapter(questions);
        questionRecyclerView.setAdapter(questionAdapter);
        serverLayout = (LinearLayout) findViewById(ViewIds.server_layout);
    }

    @Override
    public void bindListeners() {
        serverLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes every click to the base class first; only a click on the service bar then opens
        // the hotline list.
        super.onClick(v);
        if (v.getId() == ViewIds.server_layout) {
            Intent hotline = new Intent();
            hotline.setClass(this, ChimelongHotlineListActivity.class);
            startActivity(hotline);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the company name is already set while the base class
        // runs.
        companyName = getIntent().getStringExtra("company_name");
        super.onCreate(savedInstanceState);
        companyId = getIntent().getStringExtra("id");
        questionType = getIntent().getStringExtra("type");
        selectedType = questionType;
        checkQuestionType();
        // Sent last; the callback writes to questionAdapter, which is non-null only once initViews
        // has run.
        ChimelongApp.dataApi.getCompanyQuestions(companyId, questionType, questionCallback);
    }

    private void checkQuestionType() {
        // 目前各类型均无特殊处理
        switch (questionType) {
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_company_question;
    }

    @Override
    public String getTitleText() {
        return "常见问题";
    }
}
