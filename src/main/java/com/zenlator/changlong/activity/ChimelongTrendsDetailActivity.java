/*
 * Shows one news item in detail: a response handler fills the title, header title, date, HTML body
 * and image from the parsed entity, and it shows the promotion button and share icon only when the
 * entity has a button name or share data. A tapped link in the HTML body and the promotion button
 * both open ChimelongExternallinksActivity. The share icon opens a ShareDialog, and both its
 * confirm and cancel choices go through openShare. The click handlers that read newsEntity depend
 * on a successful response having set it first.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongNewsEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.StringUtils;

import com.zenlator.changlong.R;

import app.listener.ConfirmListener;

import callbacks.ResponseCallback;

/****
 *  最新动态详情
 * 
 */
public class ChimelongTrendsDetailActivity extends BaseActivity {

	/**
	 * newsId and title come from the launching intent's "id" and "title" extras in onCreate.
	 */
	private String newsId, title;
	private TextView dateView, titleView, promotionButton;
	private RichHtmlWebView htmlView;
	private ImageView imageView;
	/**
	 * Set only when a detail response has code "0"; the promotion button and share handlers read
	 * it.
	 */
	private ChimelongNewsEntity newsEntity;
	private ImageView shareImageView;
	private TextView topBarTitle;

	/**
	 * Any link tapped in the HTML body opens in ChimelongExternallinksActivity with a fixed page
	 * title instead of the link's own page.
	 */
	private RichHtmlWebView.UrlClickListener urlClickListener = new RichHtmlWebView.UrlClickListener() {

		@Override
		public void onUrlClick(String url) {
			Intent webIntent = new Intent();
			webIntent.setClass(ChimelongTrendsDetailActivity.this, ChimelongExternallinksActivity.class);
			webIntent.putExtra("redirect_url", url);
			webIntent.putExtra("title", "星澜旅游");
			startActivity(webIntent);
		}
	};

	/**
	 * onStart shows a loading dialog and onResponse dismisses it before checking anything, so the
	 * dialog closes on success and error codes alike.
	 */
	private ResponseCallback detailCallback = new ResponseCallback(this) {
		@Override
		public void onResponse(ChimelongResponseEntity result) {
			LoadingDialog.dismissCurrent();
			// Code "0" means success; any other code only shows the server message and leaves the
			// views and newsEntity unchanged.
			if ("0".equals(result.code)) {
				newsEntity = JsonUtils.fromJson(result.data, ChimelongNewsEntity.class);

				titleView.setText(newsEntity.getTitle());
				topBarTitle.setText(newsEntity.getTop_title());
				dateView.setText(newsEntity.getCreate_date());
				htmlView.setHtml(newsEntity.getContent());
				ImageLoaderUtils.getInstance().displayImage(newsEntity.getImg_url_new(), imageView);

				// The promotion button appears only when the entity names it; a blank name hides
				// it.
				String bname = newsEntity.getButton_name();
				if (StringUtils.isNotBlank(bname)) {
					promotionButton.setVisibility(View.VISIBLE);
					promotionButton.setText(bname);
				} else {
					promotionButton.setVisibility(View.GONE);
				}

				// The share icon is shown only when share data exists, which matches the null
				// check openShare makes before sharing.
				if (newsEntity.getShare_data() != null) {
					shareImageView.setVisibility(View.VISIBLE);
				} else {
					shareImageView.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(ChimelongTrendsDetailActivity.this, result.message, Toast.LENGTH_SHORT).show();
			}
		};

		@Override
		public void onStart() {
			LoadingDialog.showLoading(ChimelongTrendsDetailActivity.this, "请稍候", true, ChimelongTrendsDetailActivity.this);
		}
	};

	@Override
	public void initViews() {
		imageView = (ImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.title);
		titleView.getPaint().setFakeBoldText(true);
		dateView = (TextView) findViewById(R.id.create_date);
		htmlView = (RichHtmlWebView) findViewById(R.id.info);
		promotionButton = (TextView) findViewById(R.id.promotion_btn);
		shareImageView = (ImageView) findViewById(R.id.top_bar_image_shard);
		topBarTitle = (TextView) findViewById(R.id.head_text);
	}

	@Override
	public void bindListeners() {
		htmlView.setOnClickUrlListener(urlClickListener);
		promotionButton.setOnClickListener(this);
		shareImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		// Passes the entity's four share fields and its redirect URL to the external-links page,
		// along with the same fixed title used for body links.
		if (viewId == R.id.promotion_btn) {
			Intent webIntent = new Intent();
			webIntent.setClass(ChimelongTrendsDetailActivity.this, ChimelongExternallinksActivity.class);
			webIntent.putExtra("share_title", newsEntity.getShare_title());
			webIntent.putExtra("share_content", newsEntity.getShare_content());
			webIntent.putExtra("share_img_url", newsEntity.getShare_img_url());
			webIntent.putExtra("share_url", newsEntity.getShare_url());
			webIntent.putExtra("title", "星澜旅游");
			webIntent.putExtra("redirect_url", newsEntity.getRedirect_url());
			startActivity(webIntent);
		} else if (viewId == R.id.top_bar_image_shard) {
			// The dialog reports which of its two choices was picked through shareListener.
			ShareDialog dialog = new ShareDialog(this, R.style.chimelongDialog, shareListener);
			dialog.showShadeTip();
			dialog.show();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.chimelong_trends_detail;
	}

	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// title is read before super.onCreate, so it is already set while the base class runs its
		// own setup.
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		newsId = getIntent().getStringExtra("id");
		initData();
	}

	public void initData() {
	}

	/**
	 * Confirm shares with isFriend false and cancel shares with isFriend true, so the dialog's two
	 * buttons pick the two share targets.
	 */
	private final ConfirmListener shareListener = new ConfirmListener() {

		@Override
		public void onConfirm() {
			openShare(false);
		}

		@Override
		public void onCancel() {
			openShare(true);
		}
	};

	/**
	 * Shares only when share data exists and at least one of its mini id or share URL is not
	 * blank; otherwise the tap does nothing.
	 */
	private void openShare(boolean isFriend) {
		CLShareDataEntity shareData = newsEntity.getShare_data();
		if (shareData != null) {
			if (!StringUtils.isBlank(shareData.getMini_id()) || !StringUtils.isBlank(shareData.getShare_url())) {
				WxShareHelper.share(this, newsEntity.getShare_data(), isFriend);
			}
		}
	}
}
