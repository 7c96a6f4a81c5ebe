/*
 * Shows the privacy notice as HTML in a RichHtmlWebView inside a fixed-size dialog that back
 * presses and outside touches cannot dismiss. Links tapped in the notice open through an
 * ACTION_VIEW intent. Agreeing calls the confirm listener and closes the dialog. Declining
 * finishes every activity on the ActivityStack and ends the process.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlator.changlong.appwidget.RichHtmlWebView;

import common.ActivityStack;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class PrivacyPolicyDialog
        extends Dialog implements View.OnClickListener {

    private PrivacyPolicyDialog.OnPrivacyConfirmListener callback;
    private Activity activity;
    private String policyHtml;
    private RichHtmlWebView webView;
    private TextView confirmButton;
    private TextView cancelButton;

    public PrivacyPolicyDialog(Context win, int res) {
        super(win, res);
        // The context must be an Activity, because it starts link intents and supplies the display
        // size.
        activity = (Activity) win;
        // Holds only the notice body; initViews wraps it in a full HTML page before loading it.
        policyHtml = "<p style='line-height:1.4'><font color='#767676'>感谢您信任并使用星河集团的产品和服务。我们非常重视您的个人信息和隐私保护。为了保障网络安全，维护我们服务的正常运行，改进及优化我们的服务体验及保障您的帐号安全，我们将在获得您的同意后收集您以下个人常用设备信息 (包括MEID、硬件型号、设备MAC地址、操作系统类型、软件列表唯一设备识别码)。在您开始使用我们的产品及服务前，请您务必仔细阅读<a href='https://www.starriver.example/copywriting?code=policy_privacy'>"
                + "<font color='#7809FF'>《隐私政策》</font>"
                + "</a>和 <a href='https://www.starriver.example/copywriting?code=Instruction_register'><font color='#7809FF'>《星河会员须知》</font></a>，确保您充分理解我们对您以下个人信息的处理规则，包括：<br>&nbsp;1、我们收集您的个人信息的目的、方式及范围<br>&nbsp;2、我们如何收集和使用您的个人信息<br>&nbsp;3、我们如何使用Cookie 和同类技术<br>&nbsp;4、我们如何公开披露您的个人信息<br>&nbsp;5、我们如何保护和保存您的个人信息<br>&nbsp;6、您如何管理个人信息<br>&nbsp;7、未成年人信息的保护<br>&nbsp;8、通知和修订<br>&nbsp;9、如何联系我们<br>如您同意，请点击<strong>“同意”</strong>开始使用我们的产品和服务，我们将按照法律法规要求，采取严格的安全保护措施，尽全力保护您的个人信息安全！<br></font></p>";
    }

    private void initViews() {
        webView = ((RichHtmlWebView) findViewById(ViewIds.confirm_text));
        confirmButton = ((TextView) findViewById(ViewIds.btn_ok));
        cancelButton = ((TextView) findViewById(ViewIds.btn_canal));
        // The wrapper sets a UTF-8 content type, a fixed non-zoomable viewport and no phone-number
        // detection. It also styles a 94% wide frame-box div that holds the notice, with images
        // capped to the page width and links undecorated.
        webView.setHtml("<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + policyHtml + "</div></body></html>");
    }

    private void openUrl(String url) {
        // The system chooses which app handles the link's URI.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Link taps in the notice are routed to openUrl instead of loading inside the web view.
        webView.setOnClickUrlListener(url -> {
            openUrl(url);
        });
    }

    @Override
    public void onClick(View clickView) {
        int clickId = clickView.getId();
        if (clickId == ViewIds.btn_canal) {
            // declining the policy closes every activity and quits the app
            ActivityStack.getInstance().finishAll();
            dismiss();
            exitApp();
        } else if (clickId == ViewIds.btn_ok) {
            // Without a listener, agreeing only closes the dialog.
            if(callback != null) {
                callback.onConfirm();
            }
            dismiss();
        } else {
            // Any other clicked view just closes the dialog.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_privacy_policy_dialog);
        initViews();
        bindListeners();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is 67% of the screen height and 80% of its width, for example 1286 by 864 px
        // on a 1920 by 1080 display. The casts drop the fractions.
        layoutParams.height = (int) (display.getHeight() * 0.67);
        layoutParams.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(layoutParams);
        // Removes the window's default background so that only the layout's own background shows.
        getWindow().setBackgroundDrawable(null);
        // With both flags set, the two buttons are the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void exitApp() {
        System.exit(0);
    }

    public void setCallback(OnPrivacyConfirmListener listener) {
        this.callback = listener;
    }

    public interface OnPrivacyConfirmListener {
        void onConfirm();
    }
}
