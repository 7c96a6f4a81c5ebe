/*
 * Shows the page named by the "redirect_url" extra in a WebView, with a close button and a title
 * from the intent. onCreate reads the extras, clears all cookies, then loads the URL behind a
 * spinner that the chrome client hides at 100% progress. The web client opens tel: links through
 * an ACTION_VIEW intent and finishes the screen when navigation moves to another URL. When the
 * page asks for a file, the chrome client keeps the callback and starts an image picker.
 * onActivityResult then passes the chosen URIs, or null, back to the page.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChimelongFeedbackActivity extends BaseActivity {

	// 关闭按钮
	private TextView closeButton;
	// 网页视图
	private WebView webView;
	// 加载页面
	private CircularProgressBar loadingView;
	// 跳转链接
	private String redirectUrl;
	// webview 浏览进度
	private ProgressBar progressBar;
	// 标题
	private String title;
	/**
	 * Each callback is cleared after one delivery so a result is never sent twice. cameraImageUri
	 * is the file a capture intent would write to, and it serves as the fallback when the result
	 * carries no data.
	 */
	private ValueCallback uploadMessage;
	private ValueCallback filePathCallback;
	private Uri cameraImageUri;

	private static final int REQUEST_FILE_PICKER = 1;

	private void loadPage() {
		this.webView.loadUrl(this.redirectUrl);

		this.loadingView.setVisibility(View.VISIBLE);
	}


	/**
	 * On RESULT_OK with no intent, the camera file URI is returned. Otherwise ClipData gives one
	 * URI per item, but a non-null data string replaces that array with a single URI. For example,
	 * three clip items plus a data string yield one URI. Cancellation delivers null. Either way
	 * the callback is answered and cleared, which the WebView needs before it accepts another file
	 * request.
	 */
	private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_FILE_PICKER && filePathCallback != null) {
			Uri [] results =  null;
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					results = new Uri[]{cameraImageUri};
				} else {
					String dataString = data.getDataString();
					ClipData clipData = data.getClipData();
					if (clipData != null) {
						results = new Uri[clipData.getItemCount()];
						for (int i = 0; i < clipData.getItemCount(); i++) {
							ClipData.Item item = clipData.getItemAt(i);
							results[i] = item.getUri();
						}
					}
					if (dataString != null) {
						results = new Uri[]{Uri.parse(dataString)};
					}
				}
			}
			if (results != null) {
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
			} else {
				results = null;
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
			}
		}
	}

	private void openImagePicker() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_FILE_PICKER);
	}

	/**
	 * createInstance must run before CookieManager is used on older platforms. Both session and
	 * persistent cookies are removed, so each visit starts with none.
	 */
	private void resetCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
	}
	/**
	 * Builds a path like Pictures/MyApp/IMG_<current millis>.jpg and stores its URI in
	 * cameraImageUri. It then prepares one capture intent per camera activity, each aimed at that
	 * file. The method ends by calling openImagePicker, which starts the image request with
	 * REQUEST_FILE_PICKER.
	 */
	private void openCameraChooser() {
		File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "MyApp");
		if (!imageStorageDir.exists()) {
			imageStorageDir.mkdirs();
		}
		File file = new File(imageStorageDir + File.separator + "IMG_"
				+ String.valueOf(System.currentTimeMillis()) + ".jpg");
		cameraImageUri = Uri.fromFile(file);

		final List<Intent> cameraIntents = new ArrayList<Intent>();
		final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		final PackageManager packageManager = getPackageManager();
		final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
		for (ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			final Intent intent = new Intent(captureIntent);
			intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			intent.setPackage(packageName);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

			cameraIntents.add(intent);
		}

		Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
		galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
		galleryIntent.setType("image/*");

		Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

		openImagePicker();
	}
	@Override
	public void initViews() {
		this.loadingView = ((CircularProgressBar) findViewById(ViewIds.loading));
		this.closeButton = ((TextView) findViewById(ViewIds.close));
		this.webView = ((WebView) findViewById(ViewIds.external_web));
		this.progressBar = ((ProgressBar) findViewById(ViewIds.progressBar));

		// 设置允许运行JS
		this.webView.getSettings().setJavaScriptEnabled(true);
		// 设置UA
		this.webView.getSettings().setUserAgentString("android");
		// 不保存用户名密码
		this.webView.getSettings().setSavePassword(false);

		// 设置webview相关监听器
		// 完成相应的行为
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				ChimelongFeedbackActivity.this.progressBar.setVisibility(View.GONE);
				ChimelongFeedbackActivity.this.progressBar.setProgress(100);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				ChimelongFeedbackActivity.this.progressBar.setVisibility(View.VISIBLE);
				ChimelongFeedbackActivity.this.progressBar.setProgress(0);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 如果链接以tel开头
				if (url.startsWith("tel:")) {
					Intent intent = new Intent("android.intent.action.VIEW",
							Uri.parse(url));
					ChimelongFeedbackActivity.this.startActivity(intent);
					return true;
				}

				// 跳转链接与开始链接不匹配，则将其关闭
				if (!ChimelongFeedbackActivity.this.redirectUrl.equals(url)) {
					ChimelongFeedbackActivity.this.finish();
				}

				view.loadUrl(url);
				return true;
			}
		});
		// webview 状态变更监听器
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 若已经加载完成，那么只将加载页面的元素关闭，否则设置进度条
				if (newProgress == 100)
					ChimelongFeedbackActivity.this.loadingView.setVisibility(View.INVISIBLE);
				else
					ChimelongFeedbackActivity.this.progressBar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams) {
				filePathCallback = callback;
				openCameraChooser();
				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The method returns early when no callback is waiting. The array callback takes
		// precedence over uploadMessage.
		if (requestCode == REQUEST_FILE_PICKER) {
			if (uploadMessage == null && filePathCallback == null) return;
			Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();

			if (filePathCallback != null) {
				handleFileChooserResult(requestCode, resultCode, intent);
			} else if (uploadMessage != null) {
				if (result == null) {
					uploadMessage.onReceiveValue(cameraImageUri);
					uploadMessage = null;
				} else {
					uploadMessage.onReceiveValue(result);
					uploadMessage = null;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// 若点击关闭按钮，则直接关闭当前activity
		if (view.getId() == ViewIds.close) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 获取跳转链接及标题
		this.redirectUrl = getIntent().getStringExtra("redirect_url");
		this.title = getIntent().getStringExtra("title");

		super.onCreate(savedInstanceState);

		resetCookies(this);

		// This must run after initViews has assigned webView and loadingView, hence after
		// super.onCreate.
		loadPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the web history before leaving the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_externallinks;
	}

	@Override
	public String getTitleText() {
		return this.title;
	}

	@Override
	public void bindListeners() {
		this.closeButton.setOnClickListener(this);
	}
}
