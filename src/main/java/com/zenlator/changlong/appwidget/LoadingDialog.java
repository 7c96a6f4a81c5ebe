/*
 * Keeps one modal loading dialog at a time in a static field. showLoading closes any dialog still
 * showing and builds a fresh one with an optional message. dismissCurrent closes the most recently
 * built one.
 */
package com.zenlator.changlong.appwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

/**
 * <b>
 * 加载中的对话框
 * </b>
 *
 */
public class LoadingDialog extends Dialog {

	private Context context;

	private static LoadingDialog loadingDialog;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	/**
	 * 显示对话框
	 */
	public static LoadingDialog showLoading(Activity activity, CharSequence message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		// The earlier instance is dismissed and replaced, not reused.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(activity, ResourceStyles.Chimelong_Progress);
		loadingDialog.setTitle("");
		loadingDialog.setContentView(ResourceLayouts.progress_loading);

		// 检查是否显示信息
		if (message != null && message.length() != 0) {
			((TextView) loadingDialog.findViewById(ViewIds.message)).setText(message);
		} else {
			// A null or empty message hides the text view entirely.
			loadingDialog.findViewById(ViewIds.message).setVisibility(View.GONE);
		}
		// 是否可手动关闭
		loadingDialog.setCancelable(cancelable);
		// 是否可点击背景关闭
		loadingDialog.setCanceledOnTouchOutside(false);
		// 设置监听
		loadingDialog.setOnCancelListener(cancelListener);
		// 设置居中
		loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// 设置背景透明度
		WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
		// Dims the screen behind the dialog only lightly.
		lp.dimAmount = 0.2f;
		loadingDialog.getWindow().setAttributes(lp);

		// 显示
		if (!activity.isFinishing())
			loadingDialog.show();
		// The dialog is returned even when the activity was finishing and it was never shown.
		return loadingDialog;
	}

	/**
	 * 关闭对话框
	 */
	public static void dismissCurrent() {
		// Acts on whichever instance showLoading built last; the field is not cleared afterwards.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
