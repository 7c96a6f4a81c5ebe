/*
 * Lists the user's annual cards in a pager. onCreate requests them, the callback rebuilds the
 * cards list from the reply and refreshes the pager, count and layouts, and the bind button opens
 * the card binding screen. The pager adapter holds the same cards list, so it is cleared and
 * refilled in place, never replaced.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.ChimelongYearCardPagerAdapter;
import com.zenlator.changlong.entity.CLCardRespListEntity;
import com.zenlator.changlong.entity.CLYearCardNewEntity;
import com.zenlator.changlong.entity.ChimelongYearCardHomeInfoEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 年卡首页：有年卡时翻页显示（点卡进详情），没有时显示绑定入口。
 */
public class ChimelongYearCardHomeActivity extends BaseActivity {

    private View bindLayout;
    private View unbindLayout;
    private TextView countText;
    private ViewPager cardPager;
    /**
     * Owned here and read by ChimelongYearCardPagerAdapter; changes reach the pager only after
     * notifyDataSetChanged.
     */
    private final List<ChimelongYearCardHomeInfoEntity> cards = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_yearcard_home_activity;
    }

    @Override
    public String getTitleText() {
        return "我的年卡";
    }

    @Override
    public void initViews() {
        bindLayout = findViewById(ViewIds.year_card_bind_layout);
        unbindLayout = findViewById(ViewIds.year_card_unbind_layout);
        countText = (TextView) findViewById(ViewIds.year_card_count_text);
        cardPager = (ViewPager) findViewById(ViewIds.year_card_banner);
        cardPager.setAdapter(new ChimelongYearCardPagerAdapter(cards, this));
    }

    @Override
    public void bindListeners() {
        findViewById(ViewIds.band_yearcard_btn).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChimelongApp.dataApi.getCustomerYearCard(cardCallback);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.band_yearcard_btn) {
            startActivity(new Intent(this, ChimelongYearCardSpotActivity.class));
        }
    }

    private final ResponseCallback cardCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            // On an error code the toast shows, and the old cards, count and layouts stay as they
            // were.
            if (!"0".equals(data.code)) {
                showToast(data.message);
                return;
            }
            CLCardRespListEntity resp = JsonUtils.fromJson(data.data, CLCardRespListEntity.class);
            cards.clear();
            // A null reply or card list leaves cards empty, which leads to the unbind layout
            // below.
            if (resp != null && resp.getYearCards() != null) {
                for (CLYearCardNewEntity card : resp.getYearCards()) {
                    ChimelongYearCardHomeInfoEntity info = new ChimelongYearCardHomeInfoEntity();
                    info.setCard_id(card.getYearCardId());
                    // The card id fills both the id and the number field.
                    info.setCard_no(card.getYearCardId());
                    info.setCard_name(card.getYearCardTypeName());
                    info.setCard_img(card.getYearCardImageUrl());
                    // The server end date is shown as it comes, after the fixed prefix.
                    info.setValidity_date("有效期至:" + card.getEndDate());
                    cards.add(info);
                }
            }
            cardPager.getAdapter().notifyDataSetChanged();
            // Three cards give "共3张年卡"; none gives "共0张年卡".
            countText.setText("共" + cards.size() + "张年卡");
            // Exactly one of the two layouts is visible: the cards when there are any, the binding
            // entry otherwise.
            bindLayout.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
            unbindLayout.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };
}
