/*
 * Base screen for the app's activities: onCreate runs the subclass hooks in a fixed order, and
 * subclasses supply the layout and view set-up. The class also provides toast helpers, a menu
 * loader that reads from assets, and share data built partly from stored preferences. Its
 * permission flow shows an explanation dialog on denial. Page tracking reads UTM values from the
 * launching intent and reports them on resume and pause. A click on the back view or the root view
 * finishes the screen, and so does cancelling any dialog that has this activity as its cancel
 * listener.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.CLLinkRouteEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.RxPermissionUtil;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import common.ActivityStack;

import dialog.ui.ModalDialogBuilder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.PermissionCallback;

import app.res.ColorRes;
import app.res.ResourceStyles;
import app.res.ViewIds;

import statusbar.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    protected Context context;
    protected String simpleClassName = getClass().getSimpleName();
    protected int statusBarHeight;
    protected String title = "";
    protected String emptyPlaceholder = "";
    private ImageView backButton;
    protected TextView headTextView;
    protected String pageName;
    protected String pageTitle;
    /**
     * Holds the map parsed from the "utmMapStr" extra. It stays null when that extra is blank or
     * fails to parse, which turns UTM reporting off.
     */
    private HashMap utmParams;
    /**
     * Created on the first denial that has a message and reused afterwards, so the cancel listener
     * from that first request stays in place for later ones.
     */
    private PermissionDialog permissionDialog;
    private CompositeDisposable permissionSubscriptions;

    /**
     * 是否使用黑色文字来显示状态栏
     *
     * @return trur為黑色，反之白色
     */
    public boolean useDarkStatusBar() {
        return false;
    }

    /**
     * This is the color onCreate passes to StatusBarUtils.setColor; subclasses override it to
     * change the bar tint.
     */
    public int getBarColor() {
        return getResources().getColor(ColorRes.bar_bg_color);
    }

    public Activity getHostActivity() {
        return this;
    }

    private ModalDialogBuilder loadingDialog;
    private View.OnClickListener leaveMessageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // 跳转到留言列表页面
            intent.setClass(BaseActivity.this,
                    ChimelongLeavingMsgListActivity.class);
            startActivity(intent);
            loadingDialog.cancel();
        }
    };
    private View.OnClickListener cancelDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            loadingDialog.cancel();
        }
    };

    /**
     * The back view is optional: a layout without it gets no listener, and with it clicks go to
     * onClick, which finishes the screen.
     */
    private void initBackButton() {
        backButton = (ImageView) findViewById(ViewIds.back);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: status bar first, then content, then initViews, bindListeners and initData,
        // then the header and back views, which need content set.
        super.onCreate(savedInstanceState);
        context = this;
        statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        ActivityStack.getInstance().addActivity(this);
        applyStatusBarStyle(useDarkStatusBar());
        //主动修改状态栏颜色
        StatusBarUtils.setColor(this, getBarColor(), 0);
        // A value of -1 means no layout resource, and createContentView then supplies the view. It
        // is called twice, once for the null test and once for setContentView, so an override must
        // give a usable view on each call; the default returns a new blank View and is never null.
        int layoutId = getLayoutId();
        if (layoutId != -1) {
            setContentView(layoutId);
        } else if (createContentView() != null) {
            setContentView(createContentView());
        }
        initViews();
        bindListeners();
        initData();
        initHeadText();
        initBackButton();
        // UTM values are parsed after all other set-up and before the first onResume reports them.
        parseUtmParams(getIntent());
    }

    /**
     * get an layout Id , like R.layout.activity_main;
     */
    public abstract int getLayoutId();

    public View createContentView() {
        return new View(this);
    }

    /**
     * findview and setup it , the content view had been set that from getLayout()
     */
    public abstract void initViews();

    /**
     * set the listeners of the views found in initViews, if on create, this method will be called!
     */
    public abstract void bindListeners();

    /**
     * load data into view, if on create, this method will be called!
     */
    public void initData() {
    }

    /**
     * Reads an asset file line by line and joins the lines with no separator, so line breaks are
     * dropped. Any failure is printed and yields an empty string.
     */
    private String readAssetText(String fileName) {
        try {
            StringBuilder result = new StringBuilder();
            InputStream istream = getResources().getAssets().open(fileName);
            InputStreamReader streamReader = new InputStreamReader(istream);
            BufferedReader bReader = new BufferedReader(streamReader);
            while (bReader.ready()) {
                result.append(bReader.readLine());
            }
            istream.close();
            streamReader.close();
            bReader.close();
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses menu_data.json from assets as a list of CLLinkRouteEntity; when JsonUtils.fromJson
     * returns null, the caller gets an empty list, never null.
     */
    protected List loadMenuData() {
        List list = (List) JsonUtils.fromJson(readAssetText("menu_data.json"),
                new TypeToken<List<CLLinkRouteEntity>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    /**
     * Combines the arguments with two stored preferences: the mini-program ID, and a base URL
     * placed in front of shareUrl. The title fills both the share title and the mini-program
     * title.
     */
    protected CLShareDataEntity buildShareData(String title, String routerLink,
                                               String shareUrl, String imageUrl, String describe) {
        CLShareDataEntity shareEntity = new CLShareDataEntity();
        shareEntity.setShare_img_url(imageUrl);
        shareEntity.setMini_id(ChimelongApp.preferences.getString("customer_wxmini_saleoriginalid", ""));
        shareEntity.setShare_url(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") + shareUrl);
        shareEntity.setMini_path(routerLink);
        shareEntity.setShare_title(title);
        shareEntity.setMini_title(title);
        shareEntity.setShare_content(describe);
        return shareEntity;
    }

    /**
     * Both the root view and the back view finish the screen; overrides that call super, as
     * BaseCartPtrClassicActivity does, keep this behavior.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.cly_root) {
            finish();
        } else if (v.getId() == ViewIds.back) {
            finish();
        }
    }

    /**
     * From Android 12 (S) on, the platform toast is used; below it, the shared custom toast is
     * used.
     */
    protected void showToast(String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            SharedToastUtils.showCustomToast(BaseActivity.this, msg, Toast.LENGTH_SHORT);
        }
    }

    protected void showMessage(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SharedToastUtils.showCenteredToast(BaseActivity.this, message);
        } else {
            SharedToastUtils.showShortToast(BaseActivity.this, message);
        }
    }

    /**
     * Its argument is useDarkStatusBar(): true selects StatusBarUtils light mode and false selects
     * dark mode.
     */
    private void applyStatusBarStyle(boolean isWhiteStyle) {
        if (isWhiteStyle) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setDarkMode(this);
        }
    }

    private void initHeadText() {
        headTextView = (TextView) findViewById(ViewIds.head_text);
        if (headTextView != null) {
            headTextView.setText(getTitleText());
        }
    }

    public String getTitleText() {
        return title;
    }

    /**
     * Clearing the container disposes any permission request still pending when the screen goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permissionSubscriptions != null) {
            permissionSubscriptions.clear();
        }
    }

    protected void requestCameraPermission(String message, int requestCode, PermissionDialog.CancelListener listener) {
        String[] permissions = RxPermissionUtil.INSTANCE.getCameraPermissions();
        requestPermissions(permissions, message, requestCode, listener);
    }

    /**
     * From Android 13 (TIRAMISU) on, media permissions are requested instead of read-storage.
     * requestFilePermission below differs only by using getReadMediaImagePermissions there.
     */
    protected void requestStoragePermission(String message, int requestCode, PermissionDialog.CancelListener listener) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = RxPermissionUtil.INSTANCE.getMediaPermissions();
        } else {
            permissions = RxPermissionUtil.INSTANCE.getReadStoragePermissions();
        }
        requestPermissions(permissions, message, requestCode, listener);
    }

    protected void requestFilePermission(String message, int requestCode, PermissionDialog.CancelListener listener) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = RxPermissionUtil.INSTANCE.getReadMediaImagePermissions();
        } else {
            permissions = RxPermissionUtil.INSTANCE.getReadStoragePermissions();
        }
        requestPermissions(permissions, message, requestCode, listener);
    }

    protected void requestNotificationPermission(String message, int requestCode, PermissionDialog.CancelListener listener) {
        String[] permissions = RxPermissionUtil.INSTANCE.getNotificationPermissions();
        requestPermissions(permissions, message, requestCode, listener);
    }

    protected void requestPhonePermission(String message, int requestCode, PermissionDialog.CancelListener listener) {
        String[] permissions = RxPermissionUtil.INSTANCE.getCallPhonePermissions();
        requestPermissions(permissions, message, requestCode, listener);
    }

    /**
     * Unlike requestNotificationPermission, this does nothing below Android 13, and neither
     * onPermissionGranted nor onPermissionDenied is called.
     */
    protected void requestNotificationPermissions(String message, int requestCode, PermissionDialog.CancelListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = RxPermissionUtil.INSTANCE.getNotificationPermissions();
            requestPermissions(permissions, message, requestCode, listener);
        }
    }

    /**
     * One container is kept per activity, created on the first request and cleared before each
     * later request and in onDestroy.
     */
    protected void requestPermissions(String[] permissions, String message, int requestCode, PermissionDialog.CancelListener listener) {
        if (permissionSubscriptions == null) {
            permissionSubscriptions = new CompositeDisposable();
        } else {
            permissionSubscriptions.clear();
        }
        // On grant, the subclass hook runs first and then any shown explanation dialog is
        // dismissed. On denial, the dialog is shown first (only for a non-blank message) and then
        // onPermissionDenied runs. requestCode lets one hook tell several requests apart.
        permissionSubscriptions.add(RxPermissionUtil.INSTANCE.requestPermissions(this, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                onPermissionGranted(requestCode);
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }

            @Override
            public void onDenied() {
                showPermissionDialog(message, listener);
                onPermissionDenied(requestCode);
            }
        }));
    }

    /**
     * A blank message shows no dialog, but the denial hook still runs. Later calls only replace
     * the text on the existing dialog.
     */
    private void showPermissionDialog(String message, PermissionDialog.CancelListener listener) {

        if (StringUtils.isBlank(message)) {
            return;
        }

        // 权限未全部通过
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this,
                    ResourceStyles.chimelongDialog, listener);
        }

        permissionDialog.setMessage(message);
        permissionDialog.show();
    }

    /**
     * Both hooks are empty here; subclasses override them to react to a given requestCode.
     */
    protected void onPermissionDenied(int requestCode) {

    }

    protected void onPermissionGranted(int requestCode) {

    }

    /**
     * Any dialog given this activity as its cancel listener finishes the screen when it is
     * cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    /**
     * Page tracking uses pageName, which this class never assigns; then the UTM map, if present,
     * resumes an analytics session for its page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TrackUtils.showToastWithContext(this, pageName);
        reportUtmEvent(utmParams, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackUtils.showToast(this, pageName);
        reportUtmEvent(utmParams, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity takes UTM values from the new intent; if the new intent's extra is
        // blank, the previous map is kept.
        parseUtmParams(intent);
    }

    private void parseUtmParams(Intent intent) {
        try {
            String utmParamsStr = intent.getStringExtra("utmMapStr");
            if (StringUtils.isNotBlank(utmParamsStr)) {
                utmParams = (HashMap) JsonUtils.fromJson(utmParamsStr, new TypeToken<HashMap<String, String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a map or a non-blank utm_pagename; the local pageName comes from the
     * map and hides the field of the same name. On resume it only resumes the session. On pause it
     * sends the five UTM fields, with blank ones as empty strings, and only when at least one
     * field is non-blank. Example: only utm_source "app" sends "app" plus four empty fields, while
     * all five blank sends nothing. A CLActivityActivity also adds its code as pageCode.
     */
    private void reportUtmEvent(Map utmMap, boolean isOnResume) {
        if (utmMap != null && utmMap.size() > 0) {
            String pageName = (String) utmMap.get("utm_pagename");
            if (StringUtils.isNotBlank(pageName)) {
                if (isOnResume) {
                   AnalyticsHelper.resumeSession(this, pageName);
                } else {
                    HParams extend = new HParams();
                    if (this instanceof CLActivityActivity) {
                        extend.setParams("pageCode", ((CLActivityActivity) this).getCode());
                    }
                    String utmSource = (String) utmMap.get("utm_source");
                    String utmMedium = (String) utmMap.get("utm_medium");
                    String utmCampaign = (String) utmMap.get("utm_campaign");
                    String utmContent = (String) utmMap.get("utm_content");
                    String utmTerm = (String) utmMap.get("utm_term");
                    if (StringUtils.isNotBlank(utmSource) || StringUtils.isNotBlank(utmMedium) ||
                            StringUtils.isNotBlank(utmCampaign) ||
                            StringUtils.isNotBlank(utmContent) ||
                            StringUtils.isNotBlank(utmTerm)) {
                        extend.setParams("utm_source", StringUtils.isNotBlank(utmSource) ? utmSource : "");
                        extend.setParams("utm_medium", StringUtils.isNotBlank(utmMedium) ? utmMedium : "");
                        extend.setParams("utm_campaign", StringUtils.isNotBlank(utmCampaign) ? utmCampaign : "");
                        extend.setParams("utm_content", StringUtils.isNotBlank(utmContent) ? utmContent : "");
                        extend.setParams("utm_term", StringUtils.isNotBlank(utmTerm) ? utmTerm : "");
                        AnalyticsHelper.onPausePage(this, extend, pageName);
                    }
                }
            }
        }
    }
}
