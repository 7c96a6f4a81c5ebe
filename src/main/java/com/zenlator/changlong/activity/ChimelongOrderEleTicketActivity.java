/*
 * Shows e-tickets in a swipeable pager. initViews attaches a ticket pager adapter created without
 * data. onCreate stores the order number and ticket pass from the "increment_id" and "ticket_pass"
 * extras before calling super.onCreate.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenlator.changlong.adapter.ChimelongEventTicketPagerAdapter;
import com.zenlator.changlong.appwidget.HackyViewPager;

import app.res.ViewIds;
import app.res.ResourceLayouts;

/**
 * 电子票-查看电子票
 */
public class ChimelongOrderEleTicketActivity extends BaseActivity {

	private ChimelongEventTicketPagerAdapter ticketAdapter;

	private HackyViewPager viewPager;

	private String orderNo;
	private String ticketPass;

	@Override
	public void initViews() {
		viewPager = (HackyViewPager) findViewById(ViewIds.view_pager);
		// The adapter receives null as its data argument.
		ticketAdapter = new ChimelongEventTicketPagerAdapter(this, null);
		viewPager.setAdapter(ticketAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		title = "历史订单电子票";
		Intent intent = getIntent();
		orderNo = intent.getStringExtra("increment_id");
		ticketPass = intent.getStringExtra("ticket_pass");

		super.onCreate(savedInstanceState);
	}

	@Override
	public void bindListeners() {
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_e_ticket_layout;
	}

	@Override
	public String getTitleText() {
		return "查看电子票";
	}
}
