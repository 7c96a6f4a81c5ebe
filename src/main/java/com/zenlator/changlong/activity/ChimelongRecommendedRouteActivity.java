/*
 * Shows a recommended route description for one of two parks, switched by two tabs that each have
 * their own WebView. routeId selects the route. onClick updates it together with the tab colours
 * and indicators, then calls renderDescribe. renderDescribe reads the description HTML cached in
 * preferences under "recommendedroute_" plus routeId, wraps it in a fixed page template, loads it
 * into the matching WebView and hides the other one. Link taps inside either WebView open
 * ChimelongExternallinksActivity instead of navigating in place, and routeCallback stores a
 * fetched description under the same key before re-rendering.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.StrategyEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import callbacks.ResponseCallback;

public class ChimelongRecommendedRouteActivity extends BaseActivity { 
	
	private TextView zhuhaiTab;
	private TextView guangzhouTab;
	private View zhuhaiIndicator;
	private View guangzhouIndicator;
	private WebView zhuhaiWebView;
	private WebView guangzhouWebView;
	// 329: Zhuhai route, 327: Guangzhou route
	private int routeId;
	
	@Override
	public void initViews() {
		// Starts at 329 so the first render matches the first tab.
		routeId = 329;
		zhuhaiWebView = (WebView) findViewById(ViewIds.zh_route_web);
		guangzhouWebView = (WebView) findViewById(ViewIds.gz_route_web);

		zhuhaiWebView.setWebChromeClient(new WebChromeClient());
		zhuhaiWebView.getSettings().setJavaScriptEnabled(true);
		// Caching is turned off so every load fetches fresh content.
		zhuhaiWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		zhuhaiWebView.getSettings().setSavePassword(false);
		zhuhaiWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView wv, SslErrorHandler sh, SslError ssl) {
				// An SSL error cancels the load instead of proceeding.
				sh.cancel();
			}
		});

		guangzhouWebView.setWebChromeClient(new WebChromeClient());
		guangzhouWebView.getSettings().setJavaScriptEnabled(true);
		guangzhouWebView.getSettings().setSavePassword(false);
		guangzhouWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});
		guangzhouWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		zhuhaiTab = (TextView) findViewById(ViewIds.textView1_zhuhai);
		guangzhouTab = (TextView) findViewById(ViewIds.textView2_guangzhou);
		zhuhaiIndicator = findViewById(ViewIds.view_zhuhai);
		guangzhouIndicator = findViewById(ViewIds.view_guangzhou);
		renderDescribe();

	}
	
	@Override
	public void bindListeners() {
		zhuhaiTab.setOnClickListener(this);
		guangzhouTab.setOnClickListener(this);

		// This single client is set on both WebViews after initViews runs, replacing the clients
		// set there.
		WebViewClient mWebViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL stops the WebView from loading it itself. Non-blank
				// URLs open the external links activity with a fixed title, and blank ones are
				// dropped.
				if (StringUtils.isNotBlank(url)) {
					Intent intent = new Intent();
					intent.putExtra("redirect_url", url);
					intent.putExtra("title", "示例乐园");
					intent.setClass(ChimelongRecommendedRouteActivity.this, ChimelongExternallinksActivity.class);
					startActivity(intent);
				}
				return true;
			}
		};
		zhuhaiWebView.setWebViewClient(mWebViewClient);
		guangzhouWebView.setWebViewClient(mWebViewClient);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int vid = v.getId();
		if (vid == ViewIds.textView1_zhuhai) {
			// Tapping the tab that is already active returns early, so nothing is re-rendered or
			// requested.
			if (routeId == 329) {
				return;
			} else {
				routeId = 329;
				zhuhaiIndicator.setVisibility(View.VISIBLE);
				zhuhaiTab.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
				guangzhouIndicator.setVisibility(View.GONE);
				guangzhouTab.setTextColor(Color.BLACK);
				renderDescribe();
				refreshRoute();
			}
		} else if (vid == ViewIds.textView2_guangzhou) {
			if (routeId == 327) {
				return;
			} else {
				routeId = 327;
				guangzhouIndicator.setVisibility(View.VISIBLE);
				guangzhouTab.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
				zhuhaiIndicator.setVisibility(View.GONE);
				zhuhaiTab.setTextColor(Color.BLACK);
				renderDescribe();
				refreshRoute();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "智慧游园-推荐路线选择";
		super.onCreate(savedInstanceState);
		refreshRoute();
	}

	private void renderDescribe() {

		// A missing or empty cached description leaves both WebViews unchanged. A routeId other
		// than 327 or 329 also renders nothing.
		String describe = ChimelongApp.preferences.getString("recommendedroute_" + routeId, "");
		if (StringUtils.isNotBlank(describe)) {
			if (327 == routeId) {
				// The cached HTML goes inside the frame-box div, whose style narrows content to
				// 94% width and scales images down to fit.
				guangzhouWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">"
						+ describe + "</div></body></html>", "text/html", "utf-8", null);
				zhuhaiWebView.setVisibility(View.GONE);
				guangzhouWebView.setVisibility(View.VISIBLE);
			} else if (329 == routeId) {
				guangzhouWebView.setVisibility(View.GONE);
				zhuhaiWebView.setVisibility(View.VISIBLE);
				zhuhaiWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">"
						+ describe + "</div></body></html>", "text/html", "utf-8", null);
			}
		}
	}
	
	private void refreshRoute() {
	}
	
	private ResponseCallback routeCallback = new ResponseCallback(this) {

		@Override
		public void onRequestStart() {
			super.onRequestStart();
			LoadingDialog.showLoading(ChimelongRecommendedRouteActivity.this, "请稍候", true, ChimelongRecommendedRouteActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(entity.code)) {
				StrategyEntity route = JsonUtils.fromJson(entity.data, StrategyEntity.class);
				String content = route.getDescribe();
				SharedPreferences.Editor editor = ChimelongApp.preferences.edit();
				// The description is cached per routeId before rendering, because renderDescribe
				// reads only from preferences.
				editor.putString("recommendedroute_" + routeId, content).commit();
				renderDescribe();
			}
		}
	};

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_recommend_route;
	}

	@Override
	public String getTitleText() {
		return "推荐路线";
	}
}
