/*
 * First step of changing the bound phone: shows the current number with its country code, then the
 * code button passes the stored mobile to requestVerifyCode and the next button passes the typed
 * code to verifyCode. The user loaded in onCreate is read by initViews and sendCodeCallback.
 * sendCodeCallback starts a shared 60-second countdown that greys out the code button, and a
 * failed send resets the button through the timer's onFinish. When step 2 returns RESULT_OK under
 * request code 3, this screen passes RESULT_OK up and closes, so both steps end together.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import callbacks.ResponseCallback;

public class ChimelongBindPhoneNOActivity extends BaseActivity {

	private Button codeButton;
	private EditText codeInput;
	private Button nextButton;
	/**
	 * Locally stored user, read in onCreate; initViews and sendCodeCallback dereference it, so it
	 * must be non-null before they run.
	 */
	private ChimelongUserEntity user;
	private BindPhoneCountDownTimer countDownTimer;
	@Override
	public int getLayoutId() {
		return ResourceLayouts.bind_phone_no;
	}

	@Override
	public String getTitleText() {
		return "修改绑定手机(1/2)";
	}
	private TextView phoneHint;

	@Override
	public void initViews() {
		codeButton = (Button) findViewById(ViewIds.code_btn);
		nextButton = (Button) findViewById(ViewIds.next);
		phoneHint = (TextView) findViewById(ViewIds.phone_hint);
		// Falls back to 86 when the stored country code is blank, e.g. a blank code and mobile
		// 13800000000 give "当前手机：(+86) 13800000000".
		String country_code = "86";
		if(StringUtils.isNotBlank(user.getCountry_code())){
			country_code = user.getCountry_code();
		}
		String hintText = "当前手机：(+" + country_code + ") " + user.getMobile();
		phoneHint.setText(hintText);
		codeInput = (EditText) findViewById(ViewIds.code);
	}

	@Override
	public void bindListeners() {
		codeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Result of the code check: the loading dialog shown in onStart is dismissed first, a code of
	 * "0" opens step 2 for result under request code 3, and the server message is toasted whether
	 * or not it succeeded.
	 */
	private ResponseCallback nextStepCallback = new ResponseCallback(this){
		@Override
		public void onResponse(ChimelongResponseEntity result){
			LoadingDialog.dismissCurrent();
			if("0".equals(result.code)){		
				Intent intent = new Intent();
				intent.setClass(ChimelongBindPhoneNOActivity.this, ChimelongBindPhoneNONextActivity.class);
				startActivityForResult(intent, 3);
			}
			Toast.makeText(ChimelongBindPhoneNOActivity.this, result.message, Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongBindPhoneNOActivity.this, "请求中...", true, ChimelongBindPhoneNOActivity.this);
		}
	};

	private void requestVerifyCode(String mobile) {

	}
	
	private void verifyCode(String code){

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from step 2 is forwarded; a cancelled step 2 leaves this screen open so
		// the user can try again.
		if(requestCode == 3){		
			if(resultCode == RESULT_OK){
				setResult(RESULT_OK);
				this.finish();
			}
		}
	}

	/**
	 * On success the hint is rebuilt with the same +86 fallback plus a sent notice; on failure
	 * onFinish is called directly to re-enable the button at once instead of waiting out the
	 * countdown.
	 */
	private ResponseCallback sendCodeCallback = new ResponseCallback(this){
		@Override
		public void onResponse(ChimelongResponseEntity result) {
			if("0".equals(result.code)){
				Toast.makeText(ChimelongBindPhoneNOActivity.this, result.message, Toast.LENGTH_SHORT).show();
				String country_code = "86";
				if(StringUtils.isNotBlank(user.getCountry_code())){
					country_code = user.getCountry_code();
				}
				String hintText = "当前手机：(+" + country_code + ") " + user.getMobile() + ",已发送验证码到您的手机";
				phoneHint.setText(hintText);
			}
			else{
				countDownTimer.onFinish();
				Toast.makeText(ChimelongBindPhoneNOActivity.this, result.message, Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onStart() {
			super.onStart();
			
			// One timer is created lazily and reused, and start() restarts it from 60 s with one
			// tick per second on each request.
			if(countDownTimer == null){
				countDownTimer = new BindPhoneCountDownTimer(60000, 1000);
			}
			countDownTimer.start();
			
		}
		
	};
	
	class BindPhoneCountDownTimer extends CountDownTimer{

		public BindPhoneCountDownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			codeButton.setEnabled(true);
			codeButton.setText("获取验证码");
			codeButton.setBackgroundResource(DrawableIds.code_btn_bg);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			codeButton.setEnabled(false); //设置按钮为灰色，这时是不能点击的
            codeButton.setBackgroundResource(DrawableIds.code_wait_bg);
            codeButton.setText("重新获取("+millisUntilFinished/1000+")秒");
		}
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		int view_id = v.getId();
		if(view_id == ViewIds.code_btn){
			// The code goes to the stored mobile, not to any number the user typed.
			String mobile = user.getMobile();
			requestVerifyCode(mobile);
		}
		else if(view_id == ViewIds.next){
			String code = codeInput.getText().toString();
			// A blank code is rejected with a toast before verifyCode is reached.
			if(StringUtils.isBlank(code)){
				Toast.makeText(ChimelongBindPhoneNOActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			verifyCode(code);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fetched before super.onCreate so user is already set when initViews reads it.
		user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		super.onCreate(savedInstanceState);
	}

}
