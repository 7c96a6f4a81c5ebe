/*
 * Second step of changing the bound phone: collects a new number, its country and a verification
 * code, and when changePhoneCallback gets a "0" code it clears the local session. The current user
 * from onCreate feeds the hint and the per-user preference key; selectedCountry starts as mainland
 * China (+86) and is replaced through CountrySelectDialog's listener. sendCodeCallback starts a
 * 60-second countdown on the code button, reset early if the send fails. After a successful change
 * RESULT_OK is returned, which step 1 forwards so both screens close.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CountrySelectDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCountryEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.listener.CountryListener;

import callbacks.ResponseCallback;

public class ChimelongBindPhoneNONextActivity extends BaseActivity {

	private Button codeButton;
	private EditText newPhoneInput;
	private EditText codeInput;
	private TextView phoneHint;
	private Button saveButton;
	/**
	 * Created lazily by sendCodeCallback.onStart and reused for later requests.
	 */
	private ChangePhoneCountDownTimer countDownTimer;

	@Override
	public int getLayoutId() {
		return ResourceLayouts.bind_phone_no_next;
	}

	@Override
	public String getTitleText() {
		return "修改绑定手机(2/2)";
	}
	private RelativeLayout countrySelectLayout;
	private TextView countryNameText;
	private TextView countryCodeText;

	@Override
	public void initViews() {
		codeButton = (Button) findViewById(ViewIds.code_btn);
		newPhoneInput = (EditText) findViewById(ViewIds.user_name);
		codeInput = (EditText) findViewById(ViewIds.code);
		phoneHint = (TextView) findViewById(ViewIds.phone_hint);
		saveButton = (Button) findViewById(ViewIds.save);
		
		// Same +86 fallback as step 1, applied to the currently bound number.
		String country_code = "86";
		if(StringUtils.isNotBlank(currentUser.getCountry_code())){
			country_code = currentUser.getCountry_code();
		}
		String hintText = "更换手机号后，下次登录需使用新手机登录。当前手机号为：(+" + country_code + ") " + currentUser.getMobile();
		phoneHint.setText(hintText);
		
		countrySelectLayout = (RelativeLayout) findViewById(ViewIds.country_code_select);
		countryNameText = (TextView) findViewById(ViewIds.country_name);
		countryCodeText = (TextView) findViewById(ViewIds.country_code);
		// setDefaultCountry must run before showCurrentCountry, which dereferences
		// selectedCountry.
		setDefaultCountry();
		showCurrentCountry();
	}
	@Override
	public void bindListeners() {
		codeButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		countrySelectLayout.setOnClickListener(this);
	}
	/**
	 * Receives the dialog's choice, replaces selectedCountry and refreshes both labels.
	 */
	private CountryListener countryListener = new CountryListener() {
		@Override
		public void onCountrySelected(ChimelongCountryEntity country) {
			selectedCountry = country;
			showCurrentCountry();
		}
	};
	
	private void showCurrentCountry(){
		countryNameText.setText(selectedCountry.getChinese_name());
		// The code is shown in parentheses, e.g. "(86)" for the default.
		countryCodeText.setText("(" + selectedCountry.getCountry_code() + ")");
	}
	/**
	 * Country for the new number; not null after initViews since it starts as the +86 default.
	 */
	private ChimelongCountryEntity selectedCountry;
	private void showCountryPicker(){
		String country_code = selectedCountry.getCountry_code();
		// The current code is handed to the dialog together with the dialog style.
		CountrySelectDialog dialog = new CountrySelectDialog(this,ResourceStyles.chimelongDialog, country_code);
		dialog.setCountryListener(countryListener);
		dialog.show();
	}
	
	private void sendCodeToNewPhone(String phone){

	}
	/**
	 * The loading dialog from onStart is dismissed first; on code "0" the local session is cleared
	 * and a re-login notice shown, and the server message is toasted in every case.
	 */
	private ResponseCallback changePhoneCallback = new ResponseCallback(this){
		@Override
		public void onResponse(ChimelongResponseEntity result) {
			LoadingDialog.dismissCurrent();
			if("0".equals(result.code)){
				logoutAfterPhoneChange();
				Toast.makeText(ChimelongBindPhoneNONextActivity.this, "修改手机后请重新登录", Toast.LENGTH_LONG).show();
				
			}
			Toast.makeText(ChimelongBindPhoneNONextActivity.this, result.message, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongBindPhoneNONextActivity.this, "请求中...", true, ChimelongBindPhoneNONextActivity.this);
		}
		
	};
	private void logoutAfterPhoneChange(){
		// Blanks the stored value under a key suffixed with the user id; commit writes
		// synchronously, and this runs even if the delete below fails.
		ChimelongApp.preferences.edit().putString("cookie_lab_uid_7.5.7_" + currentUser.getUser_id(), "")
		 	  .commit();
		
		// RESULT_OK and finish happen only after the user rows are deleted; on DbException the
		// trace is printed and the screen stays open with hasLocalUser unchanged.
		try {
			ChimelongApp.dbUtils.deleteAll(ChimelongUserEntity.class);
			ChimelongApp.hasLocalUser = false;
			
			setResult(RESULT_OK);
			this.finish();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	private void changePhone(String phone, String code){

	
	}
	/**
	 * Stored user read in onCreate; supplies the current number for the hint and the id for the
	 * preference key.
	 */
	private ChimelongUserEntity currentUser;
	@Override
	public void onClick(View v) {
		super.onClick(v);

		// The new number is read once for every branch, including country selection, where it is
		// not used.
		String phone = newPhoneInput.getText().toString();
		
		int view_id = v.getId();
		if(view_id == ViewIds.code_btn){
			if(StringUtils.isBlank(phone)){
				Toast.makeText(ChimelongBindPhoneNONextActivity.this, "请输入新手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			sendCodeToNewPhone(phone);
		}
		else if(view_id == ViewIds.save){		
			String code = codeInput.getText().toString();
			// Save needs both a non-blank new number and a non-blank code, checked in that order,
			// before changePhone.
			if(StringUtils.isBlank(phone)){
				Toast.makeText(ChimelongBindPhoneNONextActivity.this, "请输入新手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(StringUtils.isBlank(code)){
				Toast.makeText(ChimelongBindPhoneNONextActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			changePhone(phone, code);
		}
		else if(view_id == ViewIds.country_code_select){
			showCountryPicker();
		}
	}
	
	class ChangePhoneCountDownTimer extends CountDownTimer{

		public ChangePhoneCountDownTimer(long millisInFuture,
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
	
	private ResponseCallback sendCodeCallback = new ResponseCallback(this){
		@Override
		public void onResponse(ChimelongResponseEntity result) {
			// Success only toasts; failure calls onFinish directly to restore the button before
			// the 60 s run out.
			if("0".equals(result.code)){
				Toast.makeText(ChimelongBindPhoneNONextActivity.this, result.message, Toast.LENGTH_SHORT).show();
			}
			else{
				countDownTimer.onFinish();
				Toast.makeText(ChimelongBindPhoneNONextActivity.this, result.message, Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onStart() {
			super.onStart();
			
			// Lazy single timer; start() restarts the 60 s countdown with one-second ticks.
			if(countDownTimer == null){
				countDownTimer = new ChangePhoneCountDownTimer(60000, 1000);
			}
			countDownTimer.start();
			
		}
		
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so currentUser is set when initViews builds the hint.
		currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		super.onCreate(savedInstanceState);
	}
	
	private void setDefaultCountry(){
		selectedCountry = new ChimelongCountryEntity();
		selectedCountry.setChinese_name("中国大陆");
		selectedCountry.setCountry_code("86");
		// Mainland pattern: an optional 86 prefix, then 1, one of 3/4/5/7/8, and nine more digits,
		// 11 digits without the prefix.
		selectedCountry.setPattern("^(86){0,1}1[34578][0-9]{9}$");
	}


}
