/*
 * Registers a new account from a phone number, an SMS code and a password. The code button checks
 * the phone and requests a code. codeCallback starts a 60-second countdown on the button in
 * onRequestStart and ends it early if the server returns a non-zero code. The register button
 * checks all three fields before calling register; on success registCallback saves the returned
 * user locally, sets hasLocalUser and finishes with RESULT_OK and type "regist". An SMS receiver
 * registered in onStart fills the code field from incoming message bodies.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.receiver.SMSBroadcastReceiver;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ResponseCallback;

public class ChimelongRegistActivity extends BaseActivity {
	
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private Button codeButton;
	private Button registButton;

	private CodeCountDownTimer countDownTimer;
	private SMSBroadcastReceiver smsReceiver;
	
	/**
	 * Returns the first run of 4 to 6 digits in the SMS body (the code), leaving out its other
	 * numbers; "" when there is none.
	 */
	private String extractDigits(String content) {
		// For the body "Code 123456, valid 5 min" the match is 123456; the lookarounds reject
		// digit runs inside longer ones, so 1234567 gives no match at all.
		Pattern pattern = Pattern.compile("(?<![0-9])[0-9]{4,6}(?![0-9])");
		Matcher matcher = pattern.matcher(content);
		return matcher.find() ? matcher.group() : "";
	}

	@Override
	public void initViews() {
		
		phoneEdit = (EditText) this.findViewById(ViewIds.phone_edit);
		codeEdit = (EditText) this.findViewById(ViewIds.code_edit);
		passwordEdit = (EditText) this.findViewById(ViewIds.password_edit);
		codeButton = (Button) this.findViewById(ViewIds.code_btn);
		registButton = (Button) this.findViewById(ViewIds.regist_btn);
	}
	
	@Override
	public void bindListeners() {

		codeButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// All three fields are read on every click, though each branch checks only the fields it
		// needs.
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		int id = v.getId();
		if (id == ViewIds.code_btn) {
			if (StringUtils.isBlank(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			requestCode(phone);
		} else if (id == ViewIds.regist_btn) {
			if (StringUtils.isBlank(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isBlank(code)) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isBlank(password)) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			requestRegister(phone, code, password);
		}
	}
	
	private void requestCode(String phone) {
		ChimelongApp.dataApi.sendMobileCode(codeCallback, "86", phone, "", "");
	}
	
	private ResponseCallback codeCallback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			if ("0".equals(entity.code)) {
				Toast.makeText(ChimelongRegistActivity.this, entity.message, Toast.LENGTH_SHORT).show();
				codeEdit.setFocusable(true);
				codeEdit.requestFocus();
			} else {
				// Calling onFinish directly resets the button at once, and counting=false makes
				// the still-running timer's later ticks leave the button alone.
				countDownTimer.onFinish();
				Toast.makeText(ChimelongRegistActivity.this, entity.message, Toast.LENGTH_SHORT).show();
			}
			
		}

		@Override
		public void onRequestStart() {
			super.onRequestStart();
			// The timer is created on the first request and reused afterwards; counting is set
			// back to true so its ticks update the button again.
			if (countDownTimer == null) {
				countDownTimer = new CodeCountDownTimer(60 * 1000, 1 * 1000);
			}
			countDownTimer.counting = true;
			countDownTimer.start();
		}
 	};
	
	private void requestRegister(String phone, String code, String password) {
		ChimelongApp.dataApi.register(registCallback, phone, code, password);
	}
	
	private ResponseCallback registCallback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			LoadingDialog.dismissCurrent();
			// Success parses the user from data. Failure shows the server message and keeps the
			// activity open.
			if ("0".equals(entity.code)) {
				ChimelongUserEntity user = JsonUtils.fromJson(entity.data, ChimelongUserEntity.class);
				saveUserAndFinish(user);
			} else {
				Toast.makeText(ChimelongRegistActivity.this, entity.message, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onRequestStart() {
			super.onRequestStart();
			LoadingDialog.showLoading(ChimelongRegistActivity.this, "注册中...", true, ChimelongRegistActivity.this);
		}
 	};
	
	/**
	 * If the save throws DbException, only the stack trace is printed: hasLocalUser stays
	 * unchanged and the activity does not finish.
	 */
	private void saveUserAndFinish(ChimelongUserEntity user) {
		try {
			ChimelongApp.dbUtils.save(user);
			ChimelongApp.hasLocalUser = true;
			Intent data = new Intent();
			data.putExtra("type", "regist");
			this.setResult(RESULT_OK, data);
			Toast.makeText(ChimelongRegistActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
			this.finish();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	class CodeCountDownTimer extends CountDownTimer {
		
		/**
		 * Gates onTick so that a countdown ended early through onFinish stops changing the button.
		 */
		boolean counting = true;
		
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			counting = false;
			codeButton.setEnabled(true);
			codeButton.setText("获取验证码");
			codeButton.setBackgroundResource(DrawableIds.code_btn_bg);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (counting) {
				codeButton.setEnabled(false);
				codeButton.setBackgroundResource(DrawableIds.code_wait_bg);
				// The division truncates, so 59,400 ms remaining shows 59.
				codeButton.setText("重新获取("+ (millisUntilFinished / 1000) +")秒");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Fill the verification code from an incoming SMS
		smsReceiver = new SMSBroadcastReceiver();
		final IntentFilter intFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority places this receiver first among receivers of the ordered SMS
		// broadcast.
		intFilter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(smsReceiver, intFilter);
		smsReceiver.setCallback(new SMSBroadcastReceiver.SmsCallback() {
			@Override
			public void onBodyReceived(String body) {
				// Replaces the whole code field with the extracted digits, which is empty when the
				// body has none, then moves the cursor to the end.
				codeEdit.setText(extractDigits(body));
				codeEdit.setSelection(codeEdit.getText().toString().length());
			}
		});
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_regist;
	}

	@Override
	public String getTitleText() {
		return "注册";
	}
}
