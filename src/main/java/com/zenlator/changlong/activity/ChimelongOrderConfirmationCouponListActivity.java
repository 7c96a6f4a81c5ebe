/*
 * Lets the user tick coupons from a list handed in by the caller, then returns the chosen codes.
 * Each tap toggles the entity's is_select flag. The OK button joins the codes of flagged coupons
 * with commas and finishes with RESULT_OK and a "coupons" extra.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongSapCouponEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import app.adapter.CouponAdapter;

import java.util.List;

/**
 * 确认订单-选择优惠券列表
 */
public class ChimelongOrderConfirmationCouponListActivity extends BaseActivity {

	private TextView couponTitleText;
	private ListView couponListView;
	private Button okButton;
	private CouponAdapter couponAdapter;
	/**
	 * Raw list of ChimelongSapCouponEntity from the "list" extra; it is also the data given to the
	 * adapter.
	 */
	private List coupons;

	@Override
	public void initViews() {
		couponTitleText = (TextView) findViewById(ViewIds.coupon_title_text);
		couponListView = (ListView) findViewById(ViewIds.coupon_listview);
		okButton = (Button) findViewById(ViewIds.ok_btn);
	}

	@Override
	public void bindListeners() {
		couponListView.setOnItemClickListener(itemClickListener);
		okButton.setOnClickListener(this);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ChimelongSapCouponEntity coupon = couponAdapter.getItem(position);
			// Toggles the flag: 1 becomes 0 and any other value becomes 1, then the list is
			// redrawn to show it.
			if (coupon.getIs_select() == 1) {
				coupon.setIs_select(0);
			} else {
				coupon.setIs_select(1);
			}
			couponAdapter.notifyDataSetChanged();
		}

	};

	/**
	 * Walks every coupon in order and appends each flagged code with a trailing comma, then strips
	 * the last comma. For example, selecting codes A and C builds "A,C," and returns "A,C"; with
	 * none selected the result is empty.
	 */
	private String getSelectedCouponCodes() {
		StringBuffer sb = new StringBuffer();
		ChimelongSapCouponEntity coupon = null;
		for (int i = 0; i < coupons.size(); i++) {
			coupon = (ChimelongSapCouponEntity) coupons.get(i);
			if(coupon.getIs_select() == 1){
				sb.append(coupon.getCoupon_code());
				sb.append(",");
			}
		}
		
		String couponStr = sb.toString();
		if(StringUtils.isNotBlank(couponStr)){
			couponStr = couponStr.substring(0, couponStr.length() - 1);
		}
		
		return couponStr;
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for shared handling, and only the OK button ends the page.
		super.onClick(v);
		if (v.getId() == ViewIds.ok_btn) {
			String couponStr = getSelectedCouponCodes();
			Intent intent = new Intent();
			intent.putExtra("coupons",couponStr);
			this.setResult(RESULT_OK, intent);
            ChimelongOrderConfirmationCouponListActivity.this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		title = "确认订单-选择优惠券";
		super.onCreate(savedInstanceState);
		
		// Requires extras with a non-null "list", since size() is called on it below.
		coupons = (List)this.getIntent().getExtras().getSerializable("list");
		
		couponAdapter = new CouponAdapter(this, coupons, 5);
		couponAdapter.setSelectMode(1);
		couponListView.setAdapter(couponAdapter);
		couponTitleText.setText("可用优惠券（" + coupons.size() + "张）");
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_order_confirmation_coupon_list_layout;
	}

	@Override
	public String getTitleText() {
		return "选择优惠券";
	}

}
