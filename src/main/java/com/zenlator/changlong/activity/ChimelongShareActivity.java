/*
 * Shows a share page with a QR image and title, plus an underlined technical-support link. Share
 * data is parsed from JSON cached under "share_infos", with built-in defaults when none is cached.
 * Support text, URL and title default to fixed values that an optional "config" extra can
 * override. Tapping share opens ShareDialog, whose confirm and cancel both share the link and
 * differ only in the toCircle flag. The window is kept on at full brightness.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongConfigEntity;
import com.zenlator.changlong.entity.ChimelongShareEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.WxShareHelper;

import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.listener.ConfirmListener;

public class ChimelongShareActivity extends BaseActivity {
	
	private ImageView shareBtn;
	private ImageView qrImage;
	private TextView descText;
	private TextView supportTextView;
	
	private ChimelongShareEntity shareEntity;
	private ChimelongConfigEntity configEntity;
	
	/**
	 * Defaults, each replaced by applySupportText only when the config supplies a non-empty value.
	 */
	private String techSupportText = "技术支持：示例科技";
	private String techSupportUrl = "http://www.tech-support.example";
	private String techSupportTitle = "技术支持";
	
	/**
	 * Confirm shares with toCircle false and cancel with toCircle true, so either dialog button
	 * sends the share.
	 */
	private ConfirmListener shareCallback = new ConfirmListener() {
		@Override
		public void onConfirm() {
			shareTo(false);
		}
		
		@Override
		public void onCancel() {
			shareTo(true);
		}
	};
	
	private void applySupportText(){
		if (configEntity != null){
			if (StringUtils.isNotEmpty(configEntity.getTechnical_support_text())){
				techSupportText = configEntity.getTechnical_support_text();
			}
			
			if (StringUtils.isNotEmpty(configEntity.getTechnical_support())){
				techSupportUrl = configEntity.getTechnical_support();
			}
			
			if (StringUtils.isNotEmpty(configEntity.getTechnical_support_title())){
				techSupportTitle = configEntity.getTechnical_support_title();
			}
		}
		// The <u> tags make Html.fromHtml render the text underlined; the click listener turns it
		// into the support link handled in onClick.
		supportTextView.setText(Html.fromHtml("<u>" + techSupportText + "</u>"));
		supportTextView.setOnClickListener(this);
	}
	
	private void loadShareInfo(){
		String shareInfoJson = ChimelongApp.preferences.getString("share_infos", "");
		// With no cached JSON, shareEntity stays null, which lets onCreate fall back to the
		// defaults.
		if (StringUtils.isNotEmpty(shareInfoJson)){
			shareEntity = JsonUtils.fromJson(shareInfoJson, ChimelongShareEntity.class);
			showShareInfo(shareEntity);
		}
	}
	
	/**
	 * Needs shareEntity set, which onClick checks before opening the dialog; the title is fixed,
	 * while the description and link come from the entity.
	 */
	private void shareTo(boolean toCircle){
		WxShareHelper.shareWebpageEntry(this, toCircle, "", "示例乐园", 
				shareEntity.getDesc(), shareEntity.getLink());
	}
	
	private void setDefaultShareInfo(){
		shareEntity = new ChimelongShareEntity();
		shareEntity.setDesc("下载示例乐园官方APP，最新优惠都在这里，快来抢购吧！");
		shareEntity.setImg("https://img.parkapp.example/backend-file/share_qr.png");
		shareEntity.setLink("https://www.parkapp.example/site");
		shareEntity.setTitle("示例乐园");
		showShareInfo(shareEntity);
	}
	
	/**
	 * The entity's title, not its description, goes into descText.
	 */
	private void showShareInfo(ChimelongShareEntity entity){
		ImageLoaderUtils.getInstance().displayImage(entity.getImg(), qrImage);
		descText.setText(entity.getTitle());
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_share;
	}

	@Override
	public String getTitleText() {
		return "分享";
	}

	@Override
	public void initViews() {
		shareBtn = (ImageView) findViewById(ViewIds.share);
		qrImage = (ImageView) findViewById(ViewIds.qr_img);
		descText = (TextView) findViewById(ViewIds.desc);
		supportTextView = (TextView) findViewById(ViewIds.support_text);
		
		applySupportText();
		loadShareInfo();
	}

	@Override
	public void bindListeners() {
		shareBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if ( id == ViewIds.share){
			if (shareEntity != null) {
				new ShareDialog(this, ResourceStyles.chimelongDialog, shareCallback).show();
			}
		} else if (id == ViewIds.support_text){
			Intent it = new Intent();
			it.putExtra("redirect_url", techSupportUrl);
			it.putExtra("title",techSupportTitle);
			it.setClass(this, ChimelongExternallinksActivity.class);
			startActivity(it);
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "我的-app下载分享";
		// Read before super.onCreate because applySupportText, run from initViews, reads it; a
		// missing extra leaves it null and keeps the defaults.
		configEntity = (ChimelongConfigEntity) getIntent().getSerializableExtra("config");
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so the default share info is used only when
		// loadShareInfo applied nothing in initViews.
		if (shareEntity == null) {
			setDefaultShareInfo();
		}
		
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Keeps the screen on and sets this window to maximum brightness (1f).
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		layoutParams.screenBrightness = 1f;
		getWindow().setAttributes(layoutParams);
	}
}
