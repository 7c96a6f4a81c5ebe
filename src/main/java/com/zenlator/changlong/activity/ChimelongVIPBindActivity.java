/*
 * Binds a member card or a joint card to the user stored locally. cardType holds "1" for the
 * member card and "2" for the joint card, and switchCardType restyles the radio icons, labels and
 * hints to match it and clears the card inputs. On create the activity fetches a captcha image URL
 * and shows instruction HTML from preferences or from the server. A successful bind merges the
 * returned user into the local database, returns the card number as the result and finishes. A
 * failed bind reloads the captcha image.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongWebView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

import com.zenlator.changlong.R;

import callbacks.ResponseCallback;

/****
 *  绑定会员卡/联名卡
 */
public class ChimelongVIPBindActivity extends BaseActivity {

	private ChimelongWebView detailsWebView;
	private LinearLayout bindTabsLayout, chimelongVipLayout, icbcVipLayout;
	private ImageView chimelongVipImage, icbcVipImage, imgCodeView;
	private EditText cardNumberEdit, cardPwdEdit, imgCodeEdit, idCardEdit;
	private Button bindButton;
	private TextView cardLabel, cardPwdLabel;

	/**
	 * fromSource comes from the "from" extra, and "icbc" locks the page to the joint card.
	 * cardType starts at "1" and is sent with the bind.
	 */
	private String fromSource, cardType = "1";
	private ChimelongUserEntity userEntity;
	/**
	 * Captcha image address from the server; it stays null until imgCodeCallback succeeds.
	 */
	private String imgCodeUrl;
	private String bindTitle;

	/**
	 * On success it shows text2 in the web view and stores text1 and text2 in preferences, where
	 * initViews later reads vip_text2 and skips this request while it is not blank. commit writes
	 * synchronously.
	 */
	private ResponseCallback textCallback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity result) {
			if ("0".equals(result.code)) {
				String text1 = JsonUtils.getString(result.data, "text1");
				String text2 = JsonUtils.getString(result.data, "text2");
				detailsWebView.loadDataWithBaseURL("", text2, "text/html", "utf-8", null);
				ChimelongApp.preferences.edit().putString("vip_text1", text1).commit();
				ChimelongApp.preferences.edit().putString("vip_text2", text2).commit();
			}
		};
	};

	private ResponseCallback bindCallback = new ResponseCallback(this) {
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongVIPBindActivity.this, "请稍候", true, ChimelongVIPBindActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity result) {
			String code = result.code;
			// The loading dialog opened in onStart is closed before the result is checked, so it
			// closes on success and failure alike.
			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				ChimelongUserEntity tmpUser = JsonUtils.fromJson(result.data, ChimelongUserEntity.class);
				// The server's user replaces the stored row but keeps the local _ID, so
				// updateEntity targets the same record, and it keeps the local user image. When
				// the data does not parse to a user, only the in-memory entity is marked as a
				// member.
				if (tmpUser != null) {
					tmpUser.set_ID(userEntity.get_ID());
					tmpUser.setUser_img(userEntity.getUser_img());
					DBUtilsHelper.updateEntity(tmpUser);
				} else {
					userEntity.setIs_member(1);
				}

				// The caller gets the typed card number as RESULT_OK data, and the VIP center is
				// notified before the screen closes.
				Intent intent = new Intent();
				intent.putExtra("card_no", cardNumberEdit.getText().toString());
				setResult(RESULT_OK, intent);
				LinkRouter.sendVipCenterStatus(ChimelongVIPBindActivity.this);
				finish();
			} else {
				// Each failed attempt loads a fresh captcha image, so the next attempt is made
				// against a new one.
				refreshImgCode();
			}
			// The server message is shown whether the bind succeeded or failed.
			Toast.makeText(ChimelongVIPBindActivity.this, result.message, Toast.LENGTH_LONG).show();
		}
	};

	private ResponseCallback imgCodeCallback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity result) {
			// Only a success stores the URL and loads the image; after a failure the URL stays
			// unset, and tapping the image fetches it again.
			if ("0".equals(result.code)) {
				imgCodeUrl = JsonUtils.getString(result.data, "img_url");
				refreshImgCode();
			}
		};
	};

	/**
	 * Every switch clears the number and password inputs, so text typed for one card type is not
	 * sent as the other; the ID and captcha inputs keep their text.
	 */
	private void switchCardType() {
		if (cardType.equals("1")) {
			chimelongVipImage.setBackgroundResource(R.drawable.radio_icon_pass);
			icbcVipImage.setBackgroundResource(R.drawable.radio_icon);

			cardLabel.setText("会员卡号");
			cardPwdLabel.setText("会员卡密码");
			cardNumberEdit.setHint("请输入9位会员卡号");
			cardPwdEdit.setHint("请输入会员卡密码");
			cardNumberEdit.setText("");
			cardPwdEdit.setText("");
		} else {
			chimelongVipImage.setBackgroundResource(R.drawable.radio_icon);
			icbcVipImage.setBackgroundResource(R.drawable.radio_icon_pass);

			cardLabel.setText("联名卡卡号");
			cardPwdLabel.setText("联名卡密码");
			cardNumberEdit.setHint("请输入16位工银星澜联名卡卡号");
			cardPwdEdit.setHint("请输入会员密码");
			cardNumberEdit.setText("");
			cardPwdEdit.setText("");
		}
	}

	/**
	 * Checks the fields in this order: card number, password, ID number, captcha. It stops at the
	 * first blank one and shows its prompt; with all four filled it sends the bind.
	 */
	private void submitBind() {
		String cardNumber = cardNumberEdit.getText().toString();
		String cardPwd = cardPwdEdit.getText().toString();
		String imgCode = imgCodeEdit.getText().toString();
		String vip_idcard = idCardEdit.getText().toString();

		if (StringUtils.isBlank(cardNumber)) {
			Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isBlank(cardPwd)) {
			Toast.makeText(this, "请输入卡密码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isBlank(vip_idcard)) {
			Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isBlank(imgCode)) {
			Toast.makeText(this, "请输入图片验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		// cardType tells the server which of the two cards the number and password belong to.
		ChimelongApp.dataApi.bindCard(bindCallback, cardType, cardNumber, cardPwd, vip_idcard, imgCode);
	}

	private void refreshImgCode() {
		// The time parameter makes each URL unique, so the image loader requests a new captcha
		// instead of reusing a cached one.
		String url = imgCodeUrl + "&time=" + System.currentTimeMillis();
		ImageLoaderUtils.getInstance().displayImage(url, imgCodeView);
	}

	@Override
	public void initViews() {
		bindTabsLayout = (LinearLayout) findViewById(R.id.bind_tabs_layout);
		chimelongVipLayout = (LinearLayout) findViewById(R.id.chimelong_vip_layout);
		icbcVipLayout = (LinearLayout) findViewById(R.id.icbc_vip_layout);
		chimelongVipImage = (ImageView) findViewById(R.id.chimelong_vip_img);
		icbcVipImage = (ImageView) findViewById(R.id.icbc_vip_img);
		cardLabel = (TextView) findViewById(R.id.vip_card_lab);
		cardPwdLabel = (TextView) findViewById(R.id.vip_card_pwd_lab);
		cardNumberEdit = (EditText) findViewById(R.id.vip_card_value);
		cardPwdEdit = (EditText) findViewById(R.id.vip_card_pwd_value);
		imgCodeEdit = (EditText) findViewById(R.id.img_code_value);
		imgCodeView = (ImageView) findViewById(R.id.img_code);
		bindButton = (Button) findViewById(R.id.bind_btn);
		idCardEdit = (EditText) findViewById(R.id.vip_card_idcard_value);
		detailsWebView = (ChimelongWebView) findViewById(R.id.details_text);
		// From the icbc entry the tabs are hidden and the page is fixed to the joint card;
		// otherwise the member card stays selected and both tabs show. fromSource must already be
		// set here, which is why onCreate reads it before super.onCreate.
		if ("icbc".equals(fromSource)) {
			bindTitle = "绑定工银星澜联名卡";
			bindTabsLayout.setVisibility(View.GONE);
			cardType = "2";
			switchCardType();
		} else {
			bindTitle = "绑定星澜会员卡或工银星澜联名卡";
			bindTabsLayout.setVisibility(View.VISIBLE);
		}

		// Cached instruction HTML is shown without a request; the HTML is fetched only when none
		// is cached.
		String text2 = ChimelongApp.preferences.getString("vip_text2", "");
		if (StringUtils.isNotBlank(text2)) {
			detailsWebView.loadDataWithBaseURL("", text2, "text/html", "utf-8", null);
		} else {
			fetchDetails();
		}
	}

	@Override
	public void bindListeners() {
		chimelongVipLayout.setOnClickListener(this);
		icbcVipLayout.setOnClickListener(this);
		imgCodeView.setOnClickListener(this);
		bindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.chimelong_vip_layout) {
			// Tapping the tab that is already selected returns early, so the typed number and
			// password are kept.
			if ("1".equals(cardType)) {
				return;
			}
			cardType = "1";
			switchCardType();
		} else if (id == R.id.icbc_vip_layout) {
			if ("2".equals(cardType)) {
				return;
			}
			cardType = "2";
			switchCardType();
		} else if (id == R.id.img_code) {
			// With a known URL a tap only reloads the image; without one it first asks the server
			// for the URL.
			if (StringUtils.isNotBlank(imgCodeUrl)) {
				refreshImgCode();
			} else {
				fetchImgCode();
			}
		} else if (id == R.id.bind_btn) {
			submitBind();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "绑定星澜会员卡或星澜全球联名卡";
		fromSource = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState);
		// The first stored user supplies the _ID and image that are kept when a bind succeeds.
		userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		// The captcha URL is requested at once, so the image can show before the first bind
		// attempt.
		fetchImgCode();
	}

	@Override
	public int getLayoutId() {
		return R.layout.chimelong_vip_bind;
	}

	@Override
	public String getTitleText() {
		// bindTitle is set in initViews from the entry source.
		return bindTitle;
	}

	private void fetchImgCode() {
		ChimelongApp.dataApi.getBindCardImgCode(imgCodeCallback);
	}

	private void fetchDetails() {
		ChimelongApp.dataApi.getBindCardText(textCallback);
	}
}
