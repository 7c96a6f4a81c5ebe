/*
 * Shows an order's logistics records in a list, together with its order number and delivery type.
 * initViews reads the "logistics", "orderNO" and "orderType" extras. It gives the list adapter an
 * empty list when none was passed and sets the two text views only when their strings are not
 * blank.
 */
package com.zenlator.changlong.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.LogisticsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单-物流信息
 */
public class ChimelongOrderLogisticsActivity extends BaseActivity {

	private TextView orderNoText, distributionTypeText;
	private ListView listView;
	private LogisticsAdapter logisticsAdapter;
	private List logisticsList;
	private String orderNumber, orderType;

	@Override
	public void initViews() {
		listView = (ListView) findViewById(ViewIds.logistics_list);
		// Serialized list of records; it is null when the extra is absent.
		logisticsList = (List) getIntent().getSerializableExtra("logistics");
		orderNumber = getIntent().getStringExtra("orderNO");
		orderType = getIntent().getStringExtra("orderType");

		// Ensures the adapter never receives null.
		if (logisticsList == null)
			logisticsList = new ArrayList();
		logisticsAdapter = new LogisticsAdapter(this, logisticsList);
		listView.setAdapter(logisticsAdapter);

		orderNoText = (TextView) findViewById(ViewIds.order_no);
		distributionTypeText = (TextView) findViewById(ViewIds.distribution_type);
		// Blank or missing values leave the text view's layout text unchanged.
		if (StringUtils.isNotBlank(orderNumber))
			orderNoText.setText(orderNumber);
		if (StringUtils.isNotBlank(orderType))
			distributionTypeText.setText(orderType);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		title = "历史订单物流信息";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void bindListeners() {
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_logistics_layout;
	}

	@Override
	public String getTitleText() {
		return "物流详情";
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

}
