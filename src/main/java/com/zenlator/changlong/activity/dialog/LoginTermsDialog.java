/*
 * Shows a bottom sheet with a terms text that is looked up by a copywriting code, and lets the
 * user agree to it. On show(), a list already fetched is rendered again; otherwise the code is
 * sent to dataApi. The callback parses the JSON into CopywritingEntity objects, and the first
 * entry's HTML is wrapped in a page template and loaded into the WebView, with its name used as
 * the title. Links followed inside the page open ChimelongExternallinksActivity instead of loading
 * in place. The agree button runs the supplied Action and then dismisses. The binding is built in
 * onCreate, which runs the first time show() calls super.show().
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.databinding.ClLoginTermsDialogBinding;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;

/** 登录中注册页同意彩乐园条款弹框 */
public class LoginTermsDialog extends Dialog
    implements View.OnClickListener, DialogInterface.OnCancelListener {

  private String copywritingCode;
  private Action agreeAction;
  /**
   * Raw list of parsed CopywritingEntity items, of which only element 0 is used. It persists
   * across shows, so later shows skip the network request.
   */
  private List copywritingList;
  private Activity activity;
  private ClLoginTermsDialogBinding binding;

  private final ResponseCallback callback =
      new ResponseCallback(getOwnerActivity()) {
        @Override
        public void onSuccess(ChimelongResponseEntity res) {
          // "0" means success; any other code shows the server message as a centered toast and
          // leaves the content empty.
          if ("0".equals(res.code)) {
            copywritingList =
                (List) JsonUtils.fromJson(
                    res.data, new TypeToken<List<CopywritingEntity>>() {}.getType());
            // binding is already set here, because requests only start from show() after
            // super.show() has run onCreate.
            showCopywriting();
          } else {
            SharedToastUtils.showCenteredToast(getOwnerActivity(), res.message);
          }
        }

        @Override
        public void onStart() {
          super.onStart();
          // Shows an initial 20% before the WebView reports its own progress.
          binding.webProgressBar.setProgress(20);
          binding.webProgressBar.setVisibility(View.VISIBLE);
        }
      };

  public LoginTermsDialog(
      Activity activity,
      String copywritingCode,
      Action agreeAction) {
    super(activity, ResourceStyles.Bottom_Dialog);
    this.activity = activity;
    this.copywritingCode = copywritingCode;
    this.agreeAction = agreeAction;
  }

  private void requestCopywriting() {
    // When the code is blank, a toast is shown and no request is made, so the dialog stays open
    // with no content.
    if (StringUtils.isBlank(copywritingCode)) {
      SharedToastUtils.showCenteredToast(getContext(), "文案编码为空");
      return;
    }

    // The API takes a list of codes; here it always holds exactly one.
    List codes = new ArrayList<>();
    codes.add(copywritingCode);
    ChimelongApp.dataApi.getOfficialCopyrightList(callback, codes);
  }

  private void initView() {
    // 绑定ViewBinding
    binding = ClLoginTermsDialogBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootView());

    // 设置尺寸
    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // Full display width and 71% of its height, pinned to the bottom; for example, a
    // 2400-pixel-high display gives 1704 pixels.
    params.width = display.getWidth();
    params.height = (int) (display.getHeight() * 0.71);
    getWindow().setGravity(Gravity.BOTTOM);
    getWindow().setAttributes(params);

    // Tapping outside or pressing back cancels the dialog, and onCancel then dismisses it.
    setCanceledOnTouchOutside(true);
    setCancelable(true);
  }

  private void showCopywriting() {
    // With no entries, nothing is rendered, so the title and web view keep whatever they showed
    // before.
    if (copywritingList == null || copywritingList.isEmpty()) return;

    // The template fixes the charset and the viewport, disables telephone-number detection, and
    // adds CSS that breaks long words and keeps images within the 94%-wide frame.
    String mHtmlContent =
        "<html><head>"
            + "<meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\">"
            + "<meta name = \"viewport\"content=\"width=device-width, initial-scale=1."
            + "0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">"
            + "<meta name = \"format-detection\"content=\"telephone = no\">"
            + "<title>编辑器</title>"
            + "<style>"
            + "body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word"
            + "-break:break-all !important; work-wrap:break-word !important; white-space:inherit"
            + " !important}.frame-box"
            + "\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;heigh"
            + "t: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{te"
            + "xt-decoration:none;}</style></head>"
            + "<body><div class=\"frame-box\">"
            + ((CopywritingEntity) copywritingList.get(0)).getConfigValue()
            + "</div></body></html>";

    // The title and the body both come from the same first entry.
    binding.title.setText(((CopywritingEntity) copywritingList.get(0)).getConfigName());
    binding.contentWebView.loadDataWithBaseURL(null, mHtmlContent, "text/html", "utf-8", null);
  }

  private void initWebView() {
    // Wide viewport together with overview mode fits the page to the screen width; zoom is
    // allowed, but the on-screen zoom buttons are hidden.
    binding.contentWebView.getSettings().setUseWideViewPort(true); // 自适应屏幕
    binding.contentWebView.getSettings().setLoadWithOverviewMode(true);
    binding.contentWebView.getSettings().setSupportZoom(true); // 支持缩放
    binding.contentWebView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
    binding.contentWebView.getSettings().setDisplayZoomControls(false);
    binding.contentWebView.getSettings().setJavaScriptEnabled(true);

    // Navigation is intercepted by TermsWebViewClient, and progress is reported through
    // TermsWebChromeClient.
    binding.contentWebView.setWebViewClient(new TermsWebViewClient());
    binding.contentWebView.setWebChromeClient(new TermsWebChromeClient());
  }

  @Override
  public void onBackPressed() {
    // Back first steps through the WebView history, and only closes the dialog when there is none
    // left.
    if (binding != null && binding.contentWebView.canGoBack()) {
      binding.contentWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    // bindListeners registers only the agree button, so this branch runs only if another view is
    // given this dialog as its listener.
    if (v.getId() == ViewIds.background) {
      cancel();
    } else if (v.getId() == ViewIds.agree_btn) {
      if (agreeAction != null) {
        try {
          // Action.run declares Throwable, so any failure is rethrown unchecked, and dismiss() is
          // skipped in that case.
          agreeAction.run();
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
      }
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run first because it creates the binding that initWebView and bindListeners
    // use.
    initView();
    initPlaceholder();
    initWebView();
    bindListeners();
  }

  @Override
  public void show() {
    // On the first call, super.show() triggers onCreate, so the binding exists before anything is
    // rendered.
    super.show();
    if (copywritingList != null && copywritingList.size() > 0) {
      showCopywriting();
    } else {
      requestCopywriting();
    }
  }

  private void initPlaceholder() {
  }

  private void injectImageScaling() {
    // Runs after each page load and sets inline styles that cap every image at the page width and
    // keep its aspect ratio.
    binding.contentWebView.loadUrl(
        "javascript:(function(){"
            + "var objs = document.getElementsByTagName('img'); "
            + "for(var i=0;i <objs.length;i++){"
            + "var img = objs[i];  "
            + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "
            + "}"
            + "})()");
  }

  private void bindListeners() {
    binding.agreeButton.setOnClickListener(this);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dismiss();
  }

  /** 定义WebViewClient，拦截URL并启动外链接跳转页 */
  @SuppressWarnings("deprecation")
  private class TermsWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Intent intent = new Intent(activity, ChimelongExternallinksActivity.class);
      intent.putExtra("redirect_url", url);
      // 调转外链接跳转页
      getContext().startActivity(intent);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      injectImageScaling();
    }
  }

  private class TermsWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // The bar is hidden at 100; at any other value it is shown and mirrors the reported
      // percentage.
      if (newProgress == 100) {
        binding.webProgressBar.setVisibility(View.GONE); // 加载完成进度条消失
      } else {
        binding.webProgressBar.setVisibility(View.VISIBLE); // 开始加载进度条出现
        binding.webProgressBar.setProgress(newProgress); // 进度条显示
      }
    }
  }
}
