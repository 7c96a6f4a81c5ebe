/*
 * Shows annual cards in a recycler list. onCreate either takes the cards passed in "data" or
 * requests the user's cards, and both paths end in refreshCardList, which notifies the adapter and
 * shows the empty view when the list is empty. cardList is owned here and shared with the adapter,
 * so every change is made in place.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.ChimelongYearCardAdapter;
import com.zenlator.changlong.entity.CLCardRespListEntity;
import com.zenlator.changlong.entity.CLYearCardNewEntity;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 我的年卡：会员中心菜单带来的卡（extra "data"）直接显示；没有时向服务器取当前用户的年卡。
 */
public class ChimelongYearCardListActivity extends BaseActivity {

    private RecyclerView cardListView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private final List<ChimelongVIPCenterEntity.ICBCYearCardEntity> cardList = new ArrayList<>();
    private ChimelongYearCardAdapter cardAdapter;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_yearcard_info_list_layout;
    }

    @Override
    public String getTitleText() {
        // Falls back to "年卡" when no "title" extra came in.
        return StringUtils.isNotEmpty(pageTitle) ? pageTitle : "年卡";
    }

    @Override
    public void initViews() {
        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
        emptyText = (TextView) findViewById(ViewIds.empty_text);
        cardListView = (RecyclerView) findViewById(ViewIds.recycler_view_year_card_list);
        cardListView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new ChimelongYearCardAdapter(cardList, null);
        cardListView.setAdapter(cardAdapter);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageTitle feeds getTitleText, so it is set before super.onCreate.
        pageTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        List data = (List) getIntent().getSerializableExtra("data");
        // Passed cards are used as they are, with no network call; a null or empty extra falls
        // through to the request.
        if (data != null && data.size() > 0) {
            cardList.addAll(data);
            refreshCardList();
        } else {
            ChimelongApp.dataApi.getCustomerYearCard(cardCallback);
        }
    }

    private void refreshCardList() {
        // Called after each change to cardList, so the empty view matches the list.
        cardAdapter.notifyDataSetChanged();
        if (cardList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("抱歉喔\n您还没有年卡");
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private final ResponseCallback cardCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            // On an error code the list and the empty view stay as they were.
            if (!"0".equals(data.code)) {
                showToast(data.message);
                return;
            }
            CLCardRespListEntity cardListEntity = JsonUtils.fromJson(data.data, CLCardRespListEntity.class);
            // Cleared before the refill, so a repeated reply replaces the cards rather than
            // appending to them.
            cardList.clear();
            if (cardListEntity != null && cardListEntity.getYearCards() != null) {
                for (CLYearCardNewEntity card : cardListEntity.getYearCards()) {
                    ChimelongVIPCenterEntity.ICBCYearCardEntity item = new ChimelongVIPCenterEntity.ICBCYearCardEntity();
                    // Each server card becomes the VIP center card type the adapter shows: the id
                    // as number and the type name as title. The end date is prefixed for display
                    // and also kept raw, together with the start date.
                    item.setNo_num(card.getYearCardId());
                    item.setCard_title(card.getYearCardTypeName());
                    item.setCard_date("有效期至:" + card.getEndDate());
                    item.setStartDate(card.getStartDate());
                    item.setEndDate(card.getEndDate());
                    item.setYearCardImageUrl(card.getYearCardImageUrl());
                    item.setYearCardStatusName(card.getYearCardStatusName());
                    // 年卡不带二维码，状态 1 不显示二维码按钮
                    item.setStatus(1);
                    cardList.add(item);
                }
            }
            refreshCardList();
        }
    };
}
