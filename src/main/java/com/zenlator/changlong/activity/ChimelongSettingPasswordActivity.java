/*
 * Lets a signed-in user set a password after choosing an identity document type and entering its
 * number. Document types come from JSON cached in preferences or, if the cache is empty, from an
 * enum query whose reply is then cached. The JSON is parsed into cardTypeList and turned into
 * memberConfWrapper, which feeds the picker dialog. Saving validates the inputs, sends a
 * CLModifyCustomerEntity to modifyPassword, and on a true reply marks the stored user as having a
 * password and closes the page.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.OptionSelectDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMemberConfWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.entity.member.CLModifyCustomerEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChimelongSettingPasswordActivity extends BaseActivity {
	
	private RelativeLayout cardSelectLayout;
	private TextView cardEdit;
	private ImageView cardArrow;
	private EditText idCardEdit;
	private EditText passwordStep1Edit;
	private EditText passwordStep2Edit;
	private Button saveBtn;

	/**
	 * Code of the chosen document type, empty until the user picks one; submitPassword rejects an
	 * empty code, and the value "01" switches the ID number rule to exactly 18 characters.
	 */
	private String cardTypeCode;
	/**
	 * Raw list holding the parsed CLEnumEntity items; loadCardTypes refills it in place and
	 * buildMemberConf casts each element back.
	 */
	private List cardTypeList = new ArrayList();
	
	/**
	 * onClick opens the type picker only when this is non-null and has a non-empty document type
	 * list, so the picker stays closed until card types have loaded.
	 */
	private ChimelongMemberConfWapper memberConfWrapper;
	private ChimelongUserEntity userEntity;
	
	private OptionSelectDialog.OptionSelectListener cardTypeSelectListener = new OptionSelectDialog.OptionSelectListener() {
		
		@Override
		public void onOptionSelected(ChimelongMemberConfWapper.BaseConfEntity conf, int op) {
			// Only operation 1, the code onClick passes to showCardTypeDialog, updates the
			// selection; other codes are ignored.
			switch (op) {
				case 1:
					cardTypeCode = conf.getCode();
					cardEdit.setText(conf.getValue());
					break;
			}
		}
	};
	
	/**
	 * Used only when nothing is cached. On code "0" the raw JSON is stored under the same
	 * preference key onCreate reads, so later visits skip the request, and is then parsed; any
	 * other code leaves the picker unavailable.
	 */
	private ResponseCallback cardTypeCallback = new ResponseCallback(this) {
		@Override
		public void onSuccess(ChimelongResponseEntity data) {
			String code = data.code;
			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				ChimelongApp.preferences.edit().putString("chime_long_type_card_list", data.data).apply();
				loadCardTypes(data.data);
			}
		}
		
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongSettingPasswordActivity.this,
					"请稍候",true, ChimelongSettingPasswordActivity.this);
		}
		
	} ;
	
	/**
	 * On code "0" replaces the whole member config with the server's parsed copy, document types
	 * included.
	 */
	private ResponseCallback memberConfCallback = new ResponseCallback(this) {
		
		@Override
		public void onSuccess(ChimelongResponseEntity data) {
			String code = data.code;
			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				memberConfWrapper = JsonUtils.fromJson(data.data, ChimelongMemberConfWapper.class);
			}
		}
		
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongSettingPasswordActivity.this,
					"请稍候",true,
					ChimelongSettingPasswordActivity.this);
		}
	};
	
	/**
	 * The save button hidden by submitPassword is shown again first, so a rejected request can be
	 * retried. Only code "0" with data parsing as true (Boolean.parseBoolean ignores case) marks
	 * the stored user as having a password, persists it, signals the member centre and finishes
	 * the page; the server message is toasted on every reply.
	 */
	private ResponseCallback setPasswordCallback = new ResponseCallback(this) {
		
		@Override
		public void onSuccess(ChimelongResponseEntity data) {
			LoadingDialog.dismissCurrent();
			saveBtn.setVisibility(View.VISIBLE);
			if ("0".equals(data.code)){
				if (Boolean.parseBoolean(data.data)){
					userEntity.setIs_setPassword(1);
					DBUtilsHelper.updateEntity(userEntity);
					LinkRouter.sendVipCenterStatus(ChimelongSettingPasswordActivity.this);
					ChimelongSettingPasswordActivity.this.finish();
				}
			}
			Toast.makeText(ChimelongSettingPasswordActivity.this, data.message,
					Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongSettingPasswordActivity.this,
					"请稍候",true,
					ChimelongSettingPasswordActivity.this);
		}
	};
	
	/**
	 * A null parse result leaves the previous list and config untouched; a parse exception is
	 * printed and swallowed, likewise changing nothing.
	 */
	private void loadCardTypes(String json) {
		try {
			List<CLEnumEntity> cardTypes = (List<CLEnumEntity>) JsonUtils.fromJsonType(json, new TypeToken<List<CLEnumEntity>>(){}.getType()) ;
			if (cardTypes != null) {
				cardTypeList.clear();
				cardTypeList.addAll(cardTypes);
				
				// Rebuilt after the list changes so the picker offers the new entries.
				memberConfWrapper = buildMemberConf();
			}
		} catch( Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Inputs are trimmed, so a spaces-only entry counts as empty; checks run in order (type
	 * chosen, number present, number length, both passwords present, passwords equal) and stop at
	 * the first failure with a toast.
	 */
	private void submitPassword() {
		String idCardStr = idCardEdit.getText().toString().trim();
		String password1 = passwordStep1Edit.getText().toString().trim();
		String passowrd2 = passwordStep2Edit.getText().toString().trim();
		
		if (StringUtils.isEmpty(cardTypeCode)) {
			Toast.makeText(ChimelongSettingPasswordActivity.this, "请选择证件类型",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (StringUtils.isEmpty(idCardStr)) {
			Toast.makeText(ChimelongSettingPasswordActivity.this, "请输入证件号",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// Type "01" needs exactly 18 characters; any other type accepts 5 to 20 inclusive.
		// Example: a 17-character number under "01" is rejected, while under another type 5
		// characters pass and 4 fail.
		if ((cardTypeCode.equals("01") && idCardStr.length() != 18)
				|| (!cardTypeCode.equals("01") && 
				(idCardStr.length() < 5 || idCardStr.length() > 20))){
			Toast.makeText(ChimelongSettingPasswordActivity.this, "请输入正确的证件号码",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (StringUtils.isEmpty(password1) || StringUtils.isEmpty(passowrd2)) {
			Toast.makeText(ChimelongSettingPasswordActivity.this, "请输入密码",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if (!password1.equals(passowrd2)) {
			Toast.makeText(ChimelongSettingPasswordActivity.this, "两次密码输入不一致",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		userEntity.getCountry_code();
		userEntity.getMobile();
		
		// Hidden so it cannot be tapped again while the request is pending; setPasswordCallback
		// shows it again.
		saveBtn.setVisibility(View.GONE);
		CLModifyCustomerEntity entity = new CLModifyCustomerEntity();
		entity.setIdCard(idCardStr);
		entity.setIdCardType(cardTypeCode);
		entity.setNewPassword(password1);
		entity.setCheckPassword(passowrd2);
		ChimelongApp.dataApi.modifyPassword(setPasswordCallback, entity);
	}
	
	/**
	 * Passes the current code, the list and the op to the dialog; the pick comes back through
	 * cardTypeSelectListener with that same op.
	 */
	private void showCardTypeDialog(int op, String code, List list) {
		OptionSelectDialog dialog = new OptionSelectDialog(
				ChimelongSettingPasswordActivity.this, ResourceStyles.chimelongDialog, code, list, op);
		dialog.setOnOptionSelectListener(cardTypeSelectListener);
		dialog.show();
	}
	
	//构建会员证件类型
	private ChimelongMemberConfWapper buildMemberConf(){
		// Maps each CLEnumEntity in order, its name as value and its code as code; an empty list
		// still yields a wrapper with an empty document type list, which onClick treats as nothing
		// to show.
		ChimelongMemberConfWapper entity = new ChimelongMemberConfWapper();
		List<ChimelongMemberConfWapper.BaseConfEntity> list = new ArrayList<ChimelongMemberConfWapper.BaseConfEntity>();
		if (cardTypeList != null && cardTypeList.size() > 0){
			for (Object obj : cardTypeList){
				CLEnumEntity clEntity = (CLEnumEntity)obj;
				ChimelongMemberConfWapper.BaseConfEntity e = new ChimelongMemberConfWapper.BaseConfEntity();
				e.setValue(clEntity.getName());
				e.setCode(clEntity.getCode());
				list.add(e);
			}
		}
		entity.setDocument_type(list);
		return entity;
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_setting_password_layout;
	}

	@Override
	public String getTitleText() {
		return "设置密码";
	}

	@Override
	public void initViews() {
		cardSelectLayout = (RelativeLayout) findViewById(ViewIds.card_select_layout);
		cardEdit = (TextView) findViewById(ViewIds.card_edit);
		cardArrow = (ImageView) findViewById(ViewIds.card_arrow);
		idCardEdit = (EditText) findViewById(ViewIds.idcard_edit);
		passwordStep1Edit = (EditText) findViewById(ViewIds.password_step_1_edit);
		passwordStep2Edit = (EditText) findViewById(ViewIds.password_step_2_edit);
		saveBtn = (Button) findViewById(ViewIds.save_btn);
	}

	@Override
	public void bindListeners() {
		saveBtn.setOnClickListener(this);
		cardSelectLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id ==ViewIds.save_btn){
			submitPassword();
		}
		else if (id ==ViewIds.card_select_layout){
			if (memberConfWrapper != null && memberConfWrapper.getDocument_type() != null 
					&& memberConfWrapper.getDocument_type().size() > 0) {
				showCardTypeDialog(1, cardTypeCode, 
						memberConfWrapper.getDocument_type());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "我的-设置密码";
		super.onCreate(savedInstanceState);
		// First stored user row; setPasswordCallback updates and saves this same object.
		userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		// A non-empty cache is parsed directly; otherwise the types are requested and cached by
		// cardTypeCallback.
		String cardListJson = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
		if (StringUtils.isEmpty(cardListJson)) {
			ChimelongApp.dataApi.queryEnumValueByKey(cardTypeCallback, "SapCertificateTypeEnum");
		} else {
			loadCardTypes(cardListJson);
		}
	}
}
