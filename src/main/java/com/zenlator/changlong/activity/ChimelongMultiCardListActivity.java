/*
 * Shows a list of cards fetched from the server and offers a button that opens the VIP bind
 * screen. Each onResume empties the shared cards list, refreshes the adapter and sends a new
 * request. The callback shows a loading dialog when the request starts, appends the parsed cards
 * when the response code is "0", and then closes the dialog. The adapter is built over that same
 * list instance, so the screen updates by changing the list and calling notifyDataSetChanged.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMultiCardWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.adapter.MultiCardAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongMultiCardListActivity extends BaseActivity {

    private ListView            cardList;
    private TextView            bindCardButton;

    private MultiCardAdapter     cardAdapter;
    /**
     * Owned by this activity and handed to the adapter by reference. It must be changed in place,
     * not replaced, or the adapter keeps showing the old list.
     */
    private List                cards = new ArrayList();

    private String              title;

    private ResponseCallback    callback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {

            String code = entity.code;
            if ("0".equals(code)) {
                ChimelongMultiCardWapper wapper = JsonUtils.fromJson(
                    entity.data, ChimelongMultiCardWapper.class);
                cards.addAll(wapper.getList());
                cardAdapter.notifyDataSetChanged();

            }

            // Runs for every response code, so a non-zero code still closes the dialog and leaves
            // the list as onResume cleared it.
            LoadingDialog.dismissCurrent();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongMultiCardListActivity.this, "请稍候", true,
                ChimelongMultiCardListActivity.this);
        }
    };

    @Override
    public void initViews() {

        bindCardButton = (TextView) findViewById(ViewIds.bind_card_btn);
        cardList = (ListView) findViewById(ViewIds.card_list);
        cardAdapter = new MultiCardAdapter(this, cards);
        cardList.setAdapter(cardAdapter);
    }

    @Override
    public void bindListeners() {
        bindCardButton.setOnClickListener(this);
    }

    public void loadCurrentUser() {
        try {
            ChimelongUserEntity userEntity = DBUtilsHelper
                .getEntityFirst(ChimelongUserEntity.class);
            ChimelongApp.dataApi.getMultiCardList(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == ViewIds.bind_card_btn) {
            Intent i = new Intent();
            i.setClass(this, ChimelongVIPBindActivity.class);
            i.putExtra("from", "icbc");
            startActivity(i);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "工行联名卡多卡列表";
        // Read before super.onCreate so the title is already set when the base creation runs.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first because the callback only appends; without this, each return to the screen
        // would duplicate the cards.
        cards.clear();
        cardAdapter.notifyDataSetChanged();

        loadCurrentUser();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_multi_card_list_layout;
    }

    @Override
    public String getTitleText() {
        return title;
    }
}
