/*
 * Shows one annual card. onCreate keeps the "cardId" and "yearlycard_url" extras, hides the
 * benefits link when there is no URL, and asks the server for the card. The callback parses the
 * reply, and showDetail fills the name, number, expiry and the people on the card. The benefits
 * link opens the external links page with the stored URL.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.yearcard.PeopleInfo;
import com.zenlator.changlong.entity.yearcard.YearCardDetail;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 年卡详情：按 extra "cardId" 取年卡信息，显示卡号、有效期和持卡人；
 * 有 "yearlycard_url" 时可打开年卡权益说明页。
 */
public class ChimelongYearCardDetailActivity extends BaseActivity {

    private TextView nameText;
    private TextView cardNoText;
    private TextView validDateText;
    private TextView peopleText;
    private TextView urlText;
    private String cardId;
    private String yearCardUrl;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_yearcard_detail_layout;
    }

    @Override
    public String getTitleText() {
        return "年卡详情";
    }

    @Override
    public void initViews() {
        nameText = (TextView) findViewById(ViewIds.year_card_name);
        cardNoText = (TextView) findViewById(ViewIds.card_no_text);
        validDateText = (TextView) findViewById(ViewIds.card_valid_date_text);
        peopleText = (TextView) findViewById(ViewIds.year_card_dets_text);
        urlText = (TextView) findViewById(ViewIds.goto_yearcard);
    }

    @Override
    public void bindListeners() {
        urlText.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        cardId = getIntent().getStringExtra("cardId");
        yearCardUrl = getIntent().getStringExtra("yearlycard_url");
        super.onCreate(savedInstanceState);
        // urlText is used after super.onCreate, which relies on initViews having run inside it;
        // hiding the link keeps a blank URL from being opened.
        urlText.setVisibility(StringUtils.isNotBlank(yearCardUrl) ? View.VISIBLE : View.GONE);
        // With a blank id no request is sent and the labels keep their layout text.
        if (StringUtils.isNotBlank(cardId)) {
            ChimelongApp.dataApi.getYearCardInfo(cardId, detailCallback);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.goto_yearcard) {
            Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", yearCardUrl);
            intent.putExtra("title", "年卡权益说明");
            startActivity(intent);
        }
    }

    private void showDetail(YearCardDetail detail) {
        nameText.setText(detail.getYearCardType());
        cardNoText.setText("年卡卡号：" + detail.getYearCardId());
        // The end date is parsed and written back as yyyy-MM-dd, so only the day part shows.
        validDateText.setText("有效期至：" + DateUtils.formatDate(DateUtils.parseDate(detail.getEndDate()), "yyyy-MM-dd"));
        StringBuilder people = new StringBuilder();
        for (PeopleInfo info : detail.getPeopleInfo()) {
            // Holder "1" marks the card owner and any other value a companion; two people give
            // "持卡人：A\n同行人：B\n", and trim drops the last line break.
            people.append("1".equals(info.getHolder()) ? "持卡人：" : "同行人：").append(info.getName()).append('\n');
        }
        peopleText.setText(people.toString().trim());
    }

    private final ResponseCallback detailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                showDetail(JsonUtils.fromJson(entity.data, YearCardDetail.class));
            } else {
                showToast(entity.message);
            }
        }
    };
}
