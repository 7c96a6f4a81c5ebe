/*
 * Reads the page URL, title and share fields from the intent before super.onCreate, then loads the
 * URL into a web view with JavaScript and DOM storage enabled. The WebViewClient and
 * WebChromeClient drive a linear progress bar and a circular loading view. Both the back key and
 * the back button step through web history before leaving. The share button opens a dialog whose
 * two buttons choose the share target.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.WxShareHelper;

import app.listener.ConfirmListener;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

/**
 * 站内网页：加载 redirect_url，标题取 title；带 share_* 时可分享到微信（show_share 为 false 时不显示分享）。
 */
public class ChimelongExternallinksActivity extends BaseActivity {

	// 关闭按钮
	private TextView closeButton;
	// 分享按钮
	private TextView shareButton;
	// 网页视图
	private WebView webView;
	// 加载页面
	private CircularProgressBar loadingView;
	// webview 浏览进度
	private ProgressBar progressBar;
	// 跳转链接
	private String redirectUrl;
	// 标题
	private String title;
	/**
	 * Defaults to true when the extra is absent.
	 */
	private boolean showShare;
	private String shareTitle;
	private String shareContent;
	private String shareImgUrl;
	private String shareUrl;

	// 确认分享给好友，取消分享到朋友圈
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

	private void shareTo(boolean toCircle) {
		WxShareHelper.shareWebpageEntry(this, toCircle, shareImgUrl, shareTitle, shareContent, shareUrl);
	}

	private void loadPage() {
		// A blank or missing URL loads nothing, and the loading view stays as the layout sets it.
		if (StringUtils.isNotBlank(this.redirectUrl)) {
			this.webView.loadUrl(this.redirectUrl);
			// Shown once the load starts. onPageFinished, or progress reaching 100, hides it
			// again.
			this.loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initViews() {
		this.loadingView = ((CircularProgressBar) findViewById(ViewIds.loading));
		this.closeButton = ((TextView) findViewById(ViewIds.close));
		this.shareButton = ((TextView) findViewById(ViewIds.share_btn));
		this.webView = ((WebView) findViewById(ViewIds.external_web));
		this.progressBar = ((ProgressBar) findViewById(ViewIds.progressBar));

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(0);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
				loadingView.setVisibility(View.INVISIBLE);
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 拨号链接交给系统，其它链接在本页打开
				if (url.startsWith("tel:")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				// Returning false lets the web view follow every other link itself.
				return false;
			}
		});
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the linear bar is not updated. onPageFinished hides it instead.
				if (newProgress == 100) {
					loadingView.setVisibility(View.INVISIBLE);
				} else {
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				super.onReceivedTitle(view, pageTitle);
				// 没有传标题时用网页标题
				if (StringUtils.isEmpty(title) && headTextView != null) {
					headTextView.setText(pageTitle);
				}
			}
		});
		// Shown only when show_share allows it and a non-blank share URL was passed. Relies on
		// both fields having been read from the intent before initViews runs.
		this.shareButton.setVisibility(showShare && StringUtils.isNotBlank(shareUrl) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Checked before super.onClick, so with web history the back button only goes back.
		// Without history the base class handles the tap.
		if (view.getId() == ViewIds.back && this.webView.canGoBack()) {
			this.webView.goBack();
			return;
		}
		super.onClick(view);
		if (view.getId() == ViewIds.close) {
			finish();
		} else if (view.getId() == ViewIds.share_btn) {
			new ShareDialog(this, ResourceStyles.chimelongDialog, shareCallback).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 获取跳转链接、标题及分享信息
		this.redirectUrl = getIntent().getStringExtra("redirect_url");
		this.title = getIntent().getStringExtra("title");
		this.showShare = getIntent().getBooleanExtra("show_share", true);
		this.shareTitle = getIntent().getStringExtra("share_title");
		this.shareContent = getIntent().getStringExtra("share_content");
		this.shareImgUrl = getIntent().getStringExtra("share_img_url");
		this.shareUrl = getIntent().getStringExtra("share_url");

		super.onCreate(savedInstanceState);

		// loadPage needs webView and loadingView, which are set only in initViews.
		loadPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先退回网页历史
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Destroyed before super.onDestroy. Nothing may touch the web view after this.
		this.webView.destroy();
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_externallinks;
	}

	@Override
	public String getTitleText() {
		// Null when the extra is missing. onReceivedTitle then fills the head text from the page's
		// own title.
		return this.title;
	}

	@Override
	public void bindListeners() {
		this.closeButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
	}
}
