/*
 * Renders the HTML passed in the "info" extra inside a RichHtmlWebView, under the title from the
 * "title" extra. Tapping a link opens ChimelongExternallinksActivity with that URL. Both extras
 * are read before super.onCreate, so they are set before any work done during that call.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenlator.changlong.appwidget.RichHtmlWebView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ChimelongHotelDescriptionActivity extends BaseActivity {
	private RichHtmlWebView infoView;
	private String htmlContent, title;

	private RichHtmlWebView.UrlClickListener urlClickListener = new RichHtmlWebView.UrlClickListener() {
		@Override
		public void onUrlClick(String url) {
			Intent intent = new Intent();
			intent.setClass(ChimelongHotelDescriptionActivity.this,
					ChimelongExternallinksActivity.class);
			intent.putExtra("redirect_url", url);
			// The linked page gets a fixed title string rather than this screen's title.
			intent.putExtra("title", "示例假日");
			startActivity(intent);
		}
	};

	@Override
	public void initViews() {
		infoView = (RichHtmlWebView) findViewById(ViewIds.info);
		infoView.setHtml(htmlContent);
	}

	@Override
	public void bindListeners() {
		infoView.setOnClickUrlListener(urlClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		htmlContent = getIntent().getStringExtra("info");
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_hotel_description;
	}

	@Override
	public String getTitleText() {
		return title;
	}

}
