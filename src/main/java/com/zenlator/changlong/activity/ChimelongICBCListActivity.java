/*
 * Shows the user's active ICBC co-branded year cards in a list, with a banner carousel above them
 * and an optional coupon tip row. onCreate reads the intent extras, sets the tip row and fires two
 * independent requests. cardCallback filters and converts card records into cardList.
 * pointsCallback fills bannerList from page content. Both lists are handed to the adapter and
 * banner once, so each callback refills its list in place and then calls refreshCardList or
 * refreshBanner to redraw. onPause and onResume stop and restart the carousel's auto-turning.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.entity.CLCardRespListEntity;
import com.zenlator.changlong.entity.CLPointsMallNewContent;
import com.zenlator.changlong.entity.CLPointsMallNewWrapper;
import com.zenlator.changlong.entity.CLYearCardNewEntity;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BannerHolder;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.DateUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.DrawableIds2;
import app.res.ResourceStrings;

import app.adapter.IcbcCardAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongICBCListActivity extends BaseActivity implements OnItemClickListener, ViewPager.OnPageChangeListener {

    private ConvenientBanner banner;
    /**
     * Passed to startTurning, so pages advance every 5000 ms, i.e. every five seconds, while more
     * than one page exists.
     */
    private static int autoTurnInterval = 5000;

    private ChimelongListView cardListView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private RelativeLayout topTipsLayout;
    private TextView topTipsText;

    private IcbcCardAdapter cardAdapter;
    /**
     * Holds ICBCYearCardEntity items built in cardCallback.
     */
    private List cardList = new ArrayList();
    /**
     * Holds DataListDTO items; the casts in updateBannerRatio and onItemClick depend on that.
     */
    private List bannerList = new ArrayList();
    private String pageTitle;
    private String couponMsg;
    private CLPointsMallNewWrapper pointsMallWrapper;
    private CLPointsMallNewContent pointsMallContent;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_icbc_year_card_list_layout;
    }

    @Override
    public String getTitleText() {
        return getString(ResourceStrings.str_icbc_card_title);
    }

    @Override
    public void initViews() {
        topTipsLayout = (RelativeLayout) findViewById(ViewIds.top_tips_layout);
        topTipsText = (TextView) findViewById(ViewIds.top_tips_text);
        banner = (ConvenientBanner) findViewById(ViewIds.convenientBanner);
        // The banner starts with the still-empty bannerList and creates a BannerHolder per page;
        // the two indicator drawables are the unfocused and focused dots.
        banner.setPages(this::createBannerHolder, bannerList)
                .setOnPageChangeListener(this)
                .setPageIndicator(new int[]{DrawableIds2.ic_home_page_indicator, DrawableIds2.ic_home_page_indicator_focused})
                .setOnItemClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
        emptyText = (TextView) findViewById(ViewIds.empty_text);

        cardListView = (ChimelongListView) findViewById(ViewIds.icbc_yearcard_listview);
        cardAdapter = new IcbcCardAdapter(this, cardList);
        cardListView.setAdapter(cardAdapter);
    }

    private BannerHolder createBannerHolder() {
        return new BannerHolder(this);
    }

    @Override
    public void bindListeners() {
        topTipsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the coupon tip row opens the coupon screen.
        if (v.getId() == ViewIds.top_tips_layout) {
                startActivity(new Intent(this, ChimelongCouponFragmentActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, and topTipsLayout is used right after it, so
        // the views must already be looked up by the time super.onCreate returns.
        pageTitle = getIntent().getStringExtra("title");
        couponMsg = getIntent().getStringExtra("coupon_msg");
        super.onCreate(savedInstanceState);

        // The tip row appears only when a non-empty coupon_msg extra was passed; otherwise it
        // takes no space.
        if (StringUtils.isNotEmpty(couponMsg)) {
            topTipsLayout.setVisibility(View.VISIBLE);
            topTipsText.setText(couponMsg);
        } else {
            topTipsLayout.setVisibility(View.GONE);
        }
        requestData();
        // At this point bannerList is still empty, so this call hides the banner until
        // pointsCallback fills it.
        refreshBanner();
    }

    private void requestData(){
        // The two responses may arrive in either order; each callback touches only its own list
        // and view.
        ChimelongApp.dataApi.getCustomerIcbcCard(cardCallback);
        ChimelongApp.dataApi.queryWcmsPage(pointsCallback, "Mobile", "MyCard");
    }

    /**
     * 轮播图
     */
    private void refreshBanner() {
        // With 0 pages the banner is hidden, with 1 the dots are hidden and looping is off, and
        // with 2 or more it auto-turns and loops. The aspect ratio comes from the first page.
        if (bannerList != null) {
            if (bannerList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }
            if (bannerList.size() == 1) {
                banner.setPointViewVisible(false);
            }
            banner.notifyDataSetChanged();
            if (bannerList != null && bannerList.size() > 0) {
                updateBannerRatio(0);
            }

            if (bannerList != null && bannerList.size() > 1) {
                banner.startTurning(autoTurnInterval);
                banner.setCanLoop(true);
            } else {
                banner.setCanLoop(false);
            }
        }
    }

    private void updateBannerRatio(int position) {
        CLPointsMallNewContent.DataListDTO setter = (CLPointsMallNewContent.DataListDTO) bannerList.get(position);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        // The ratio is width over height as text, which ConstraintLayout reads as width:height.
        // For example, a 750 by 300 image gives "2.5", so the banner's height follows its width.
        params.dimensionRatio = "" + (float) (setter.getOriginImageWidth()) / (float) (setter.getOriginImageHeight());
        banner.setLayoutParams(params);
    }

    private void refreshCardList() {
        cardAdapter.notifyDataSetChanged();
        // Runs after every successful card response, so an empty filtered result shows the "no
        // card" message.
        if (cardList == null || cardList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("抱歉喔\n您还没有星海工行联名卡");
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a card status code to the numeric status stored on the list item, with unknown codes
     * giving 0. Because cardCallback keeps only E0001 cards, every listed card gets 1.
     */
    private int statusToCode(String status){
        switch (status) {
            case "E0001":
                return 1;
            case "E0002":
                return 2;
            case "E0003":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onItemClick(int position) {
        CLPointsMallNewContent.DataListDTO bannerEntity = (CLPointsMallNewContent.DataListDTO) bannerList.get(position);
        // A tap navigates only when the page has link data and its event area is exactly "WHOLE";
        // otherwise it does nothing.
        if (bannerEntity.getSwiperLinkData() != null && TextUtils.equals(bannerEntity.getEventArea(), "WHOLE")) {
            LinkRouter.jumpToLinkData(this, bannerEntity.getSwiperLinkData());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Guards the list lookup in updateBannerRatio against positions outside bannerList.
        if(position >= 0 && position < bannerList.size()){
            updateBannerRatio(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private final ResponseCallback cardCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            // Only code "0" is handled; any other code leaves the current list and empty state as
            // they were.
            if ("0".equals(data.code)) {
                CLCardRespListEntity cardListEntity = JsonUtils.fromJson(data.data, CLCardRespListEntity.class);
                // The list is cleared before the null checks, so a successful response with no
                // cards empties the list.
                cardList.clear();
                if (cardListEntity != null && cardListEntity.getIcbcMemberCards() != null) {
                    for (CLYearCardNewEntity cardEntity : cardListEntity.getIcbcMemberCards()) {
                        // Only cards with status E0001 are listed; all others are skipped.
                        if (!TextUtils.equals(cardEntity.getIcbcCardStatus(), "E0001")) {
                            continue;
                        }
                        if (StringUtils.isNotEmpty(cardEntity.getEndDate())) {
                            // the card stays valid through the whole end date
                            long time = DateUtils.parseToMillis(cardEntity.getEndDate(), "yyyy-MM-dd") + 86400 * 1000;
                            if (time < System.currentTimeMillis()) {
                                continue;
                            }
                        }
                        ChimelongVIPCenterEntity.ICBCYearCardEntity cardEntity1 = new ChimelongVIPCenterEntity.ICBCYearCardEntity();
                        // The raw expiration text is set first so it remains if parsing with
                        // yyyyMMdd throws below; on success it is replaced by the formatted date.
                        cardEntity1.setCard_date("有效期至:" + cardEntity.getIcbcCardExpirationDate());
                        try{
                            cardEntity1.setCard_date("有效期至:" + DateUtils.formatDateOnly(DateUtils.parseToMillis(cardEntity.getIcbcCardExpirationDate(), "yyyyMMdd")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        cardEntity1.setCard_num(cardEntity.getIcbcCardNo());
                        cardEntity1.setBg_img(cardEntity.getIcbcCardImageUrl());
                        cardEntity1.setIcbcCardStatusName(cardEntity.getIcbcCardStatusName());
                        cardEntity1.setStatus(statusToCode(cardEntity.getIcbcCardStatus()));
                        cardEntity1.setLevelName(cardEntity.getIcbcInitLevelName());
                        cardList.add(cardEntity1);
                    }
                }
                refreshCardList();
            }
        }
    };

    /**
     * Handles the page-content response whose content string is parsed a second time into
     * CLPointsMallNewContent.
     */
    private final ResponseCallback pointsCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity data) {
            if ("0".equals(data.code)) {
                pointsMallWrapper = JsonUtils.fromJson(data.data, CLPointsMallNewWrapper.class);
                // A missing wrapper leaves the content null. The content and its card list are
                // checked for null below.
                pointsMallContent = pointsMallWrapper == null ? null : JsonUtils.fromJson(pointsMallWrapper.getContent(), CLPointsMallNewContent.class);
                // The banner list is replaced only when the content has a card list; otherwise the
                // previous pages stay, and refreshBanner still runs on them.
                if(pointsMallContent != null && pointsMallContent.getICBCCardDataList() != null){
                    bannerList.clear();
                    bannerList.addAll(pointsMallContent.getICBCCardDataList());
                }
                refreshBanner();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-turning while the screen is not visible.
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts turning only with two or more pages, the same condition refreshBanner uses.
        if (bannerList != null && bannerList.size() > 1) {
            banner.startTurning(autoTurnInterval);
        }
    }
}
