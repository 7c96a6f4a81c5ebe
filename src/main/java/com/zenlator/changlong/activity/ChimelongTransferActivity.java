/*
 * Offers three other booking routes through image buttons: opening a web page with a VIEW intent,
 * showing a phone-call dialog and showing a reservation dialog. onCreate reads the intent extras
 * before the base setup, then builds both dialogs, which onClick needs to be non-null. The
 * reservation dialog reports two names back through selectionListener, which looks up the first
 * stored user. requestCallback pairs a loading dialog on start with a toast of the server message
 * on success.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.StringPairListener;

import callbacks.ResponseCallback;

public class ChimelongTransferActivity extends BaseActivity {

	private PhoneCallDialog serviceDialog;
	private ReservedInformationDialog reserveDialog;

	private String hotelData;
	private String scenicData;
	private String errorMessage;
	private ImageView goTmallView;
	private ImageView goServiceView;
	private ImageView goReserveView;

	/**
	 * Receives the two names from the reservation dialog, which gets this listener in onCreate.
	 */
	private StringPairListener selectionListener = new StringPairListener() {

		@Override
		public void onNamesChanged(String appName, String waitingName) {
			loadFirstUser(appName, waitingName);
		}
	};

	private void loadFirstUser(String appName, String waitingName) {
		// Looks up the first stored ChimelongUserEntity through DBUtilsHelper.
		ChimelongUserEntity user = DBUtilsHelper
				.getEntityFirst(ChimelongUserEntity.class);
	}

	/**
	 * onStart shows a loading dialog owned by this activity, and onSuccess dismisses it and toasts
	 * the response message whatever its code.
	 */
	private ResponseCallback requestCallback = new ResponseCallback(this) {

		@Override
		public void onSuccess(ChimelongResponseEntity response) {
			LoadingDialog.dismissCurrent();
			Toast.makeText(ChimelongTransferActivity.this, response.message,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongTransferActivity.this, "提交中...",
					true, ChimelongTransferActivity.this);
		}
	};

	@Override
	public void initViews() {
		goTmallView = (ImageView) findViewById(ViewIds.go_tmall);
		goServiceView = (ImageView) findViewById(ViewIds.go_service);
		goReserveView = (ImageView) findViewById(ViewIds.go_reserve);
	}

	@Override
	public void bindListeners() {
		goTmallView.setOnClickListener(this);
		goServiceView.setOnClickListener(this);
		goReserveView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == ViewIds.go_tmall) {
			Intent intent = new Intent();
			// Leaves the choice of app to the system by sending a plain VIEW action with the URI
			// as data.
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("https://travelshop.example/");
			intent.setData(content_url);
			startActivity(intent);
		} else if (v.getId() == ViewIds.go_service) {
			serviceDialog.show();
			// The phone number is set after show(), on the dialog instance created in onCreate.
			serviceDialog.setPhoneNumber("4001234567");
		} else if (v.getId() == ViewIds.go_reserve) {
			if (!reserveDialog.isShowing()) { // avoid showing it twice
				reserveDialog.show();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "其他预订方式";
		Intent sourceIntent = getIntent();
		hotelData = sourceIntent.getStringExtra("hotel_data");
		scenicData = sourceIntent.getStringExtra("scenic_data");
		errorMessage = sourceIntent.getStringExtra("errormsg");
		// Extras and pageName are set before super.onCreate, and the dialogs are built after it.
		// Taps on the service or reserve buttons rely on both dialogs existing by then.
		super.onCreate(savedInstanceState);

		serviceDialog = new PhoneCallDialog(this, "");
		reserveDialog = new ReservedInformationDialog(this,
				ResourceStyles.chimelongDialog, selectionListener);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_transfer_layout;
	}

	@Override
	public String getTitleText() {
		return "其他预订方式";
	}
}
