/*
 * Runs the settings screen. initViews reads the stored user, preferences and push state to set up
 * rows and switches, bindListeners sends every row to the single onClick dispatcher, and onClick
 * opens other screens, flips settings or shows dialogs. Two requests go through dataApi with
 * ResponseCallback objects: one loads copywriting entries on create, the other checks for a new
 * version, picks which update dialog to show, and whose confirm starts InvincibleDownloadService.
 * Logout clears user data and push bindings, hands a "logout" result back to the caller and opens
 * the home screen. onResume re-reads notification permission and JPush state so the message switch
 * follows changes made in system settings.
 */
package com.zenlator.changlong.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongConfigEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongVersionEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.service.InvincibleDownloadService;
import com.zenlator.changlong.utils.CacheUtil;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.PushUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统设置
 **/
public class ChimelongSystemSettingActivity extends BaseActivity {

    private RelativeLayout cleanCacheLayout;
    private RelativeLayout markAppLayout;
    private RelativeLayout aboutLayout;

    private ImageButton showImgSwitch;
    private ImageButton msgSwitch;

    /**
     * Rebuilt on every showClearCacheDialog call; both cache listeners cancel whichever instance
     * is current, so they must only fire after that method has run.
     */
    public ModalDialogBuilder clearCacheDialog;

    private RelativeLayout guideLayout;
    private RelativeLayout checkVersionLayout;
    private RelativeLayout shareLayout;
    private TextView supportText;

    /**
     * First stored user row, or null when nobody is signed in; null hides the logout and password
     * rows in initViews.
     */
    private ChimelongUserEntity userEntity;

    private TextView versionLabel;
    private RelativeLayout logoutLayout;
    private RelativeLayout personalInfoSettingLayout;
    private RelativeLayout pwdSettingLayout;
    private RelativeLayout permissionLayout;
    private RelativeLayout privacySettingLayout;
    private RelativeLayout personalInfoLayout;
    private RelativeLayout sdkInfoLayout;
    private ImageView backImage;
    /**
     * Set by showForceUpdateDialog and cancelled by updateConfirmListener and
     * updateCancelListener.
     */
    public ModalDialogBuilder updateDialog;

    /**
     * Set by showLogoutDialog; both logout listeners cancel it after handling the tap.
     */
    public ModalDialogBuilder logoutDialog;

    /**
     * Filled by versionCallback on a successful check; every download listener reads it, and they
     * only become reachable once an update dialog built from this entity is shown.
     */
    protected ChimelongVersionEntity versionEntity;
    /**
     * Keeps the builder from getInstance in showUpdateDialog so downloadConfirmListener can
     * relabel its button after the tap.
     */
    private ModalDialogBuilder downloadDialog;
    public ModalDialogBuilder versionDialog;
    private TextView cacheSizeLabel;
    /**
     * 文案列表
     */
    private List copywritingList = new ArrayList();
    /**
     * 技术支持文案
     */
    private String techSupportText = "技术支持：示例科技";
    /**
     * 技术支持文案跳转地址
     */
    private String techSupportUrl = "http://www.support.example";
    /**
     * 技术支持文案标题
     */
    private String techSupportTitle = "技术支持";
    /**
     * Taken from the "config" intent extra and may be null, in which case the default support
     * text, link and title above stay in use.
     */
    private ChimelongConfigEntity configEntity;

    /**
     * Handles the copywriting request sent by requestConfig: shows a loading dialog while it runs
     * and stores the parsed entries.
     */
    private final ResponseCallback copywritingCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSystemSettingActivity.this, "请稍候", true,
                    ChimelongSystemSettingActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity t) {
            // The loading dialog is dismissed first so it closes on both the success and the error
            // path.
            LoadingDialog.dismissCurrent();
            if ("0".equals(t.code)) {
                List list = JsonUtils.fromJsonType(t.data, new TypeToken<List<CopywritingEntity>>() {
                }.getType());
                // An empty or unparsable list leaves the earlier contents of copywritingList
                // untouched rather than clearing them.
                if (list != null && list.size() > 0) {
                    copywritingList.clear();
                    copywritingList.addAll(list);
                }
            } else {
                // Any code other than "0" only shows the server message; the list is not changed.
                SharedToastUtils.showCenteredToast(ChimelongSystemSettingActivity.this, t.message);
            }
        }
    };

    /**
     * Each default is replaced only by a non-blank config value, so a config that sets just the
     * text still keeps the default link and title.
     */
    private void setupSupportText() {
        if (configEntity != null) {
            if (StringUtils.isNotBlank(configEntity.getTechnical_support_text())) {
                techSupportText = configEntity.getTechnical_support_text();
            }

            if (StringUtils.isNotBlank(configEntity.getTechnical_support())) {
                techSupportUrl = configEntity.getTechnical_support();
            }

            if (StringUtils.isNotBlank(configEntity.getTechnical_support_title())) {
                techSupportTitle = configEntity.getTechnical_support_title();
            }
        }

        // The text is wrapped in <u> tags and parsed as HTML so it shows underlined like a link; a
        // tap reaches the support_text branch of onClick, which opens techSupportUrl under
        // techSupportTitle.
        supportText.setText(StringUtils.fromHtml("<u>" + techSupportText + "</u>"));
        supportText.setOnClickListener(this);
    }

    /**
     * Asks the server for two copywriting codes at once; the result arrives in
     * copywritingCallback.
     */
    private void requestConfig() {
        List list = new ArrayList<>();
        list.add("policy_privacy");
        list.add("Instruction_register");
        ChimelongApp.dataApi.getOfficialCopyrightList(copywritingCallback, list);
    }

    /**
     * 打开应用市场
     */
    private void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK starts the store in its own task rather than stacking it on top of this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "您目前没有安装应用市场", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initViews() {
        // Signed-in state for this screen comes from the local database; null means the user-only
        // rows are hidden below.
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        showImgSwitch = (ImageButton) this.findViewById(ViewIds.show_img_switch);
        msgSwitch = (ImageButton) this.findViewById(ViewIds.msg_switch);
        cleanCacheLayout = (RelativeLayout) this.findViewById(ViewIds.clean_cache_layout);
        markAppLayout = (RelativeLayout) this.findViewById(ViewIds.mark_app_layout);
        aboutLayout = (RelativeLayout) this.findViewById(ViewIds.about_layout);
        // The image switch defaults to on when the preference has never been written.
        boolean showImg3G = ChimelongApp.preferences.getBoolean("system_setting_3gshow_img", true);
        showImgSwitch.setSelected(showImg3G);
        boolean needPush = PushUtils.INSTANCE.isNotificationEnabled(this);
        boolean stopped = JPushInterface.isPushStopped(this);
        // The message switch shows on only when system notifications are allowed for the app and
        // JPush is not stopped; either one alone turns it off.
        msgSwitch.setSelected((needPush && !stopped) ? true : false);
        cacheSizeLabel = (TextView) this.findViewById(ViewIds.cache_size_lab);
        String cacheSize = CacheUtil.getCacheSize(context);
        cacheSizeLabel.setText(cacheSize);

        versionLabel = (TextView) this.findViewById(ViewIds.version_lab);
        versionLabel.setText("Version 7.5.7");
        guideLayout = (RelativeLayout) this.findViewById(ViewIds.guide_layout);
        checkVersionLayout = (RelativeLayout) this.findViewById(ViewIds.check_version_layout);
        shareLayout = (RelativeLayout) this.findViewById(ViewIds.share_layout);
        supportText = (TextView) this.findViewById(ViewIds.support_text);
        logoutLayout = (RelativeLayout) this.findViewById(ViewIds.logout);
        // Must run after supportText is looked up, since it sets the text and click listener on
        // that view.
        setupSupportText();
        personalInfoSettingLayout = (RelativeLayout) this.findViewById(ViewIds.setting_personal_info_layout);
        pwdSettingLayout = (RelativeLayout) this.findViewById(ViewIds.setting_pwd_layout);
        privacySettingLayout = (RelativeLayout) this.findViewById(ViewIds.privacy_setting_layout);
        personalInfoLayout = (RelativeLayout) this.findViewById(ViewIds.personal_info_layout);
        sdkInfoLayout = (RelativeLayout) this.findViewById(ViewIds.sdk_info_layout);
        backImage = (ImageView) this.findViewById(ViewIds.back);
        View messageLine = this.findViewById(ViewIds.message_line);
        View viewById = this.findViewById(ViewIds.permission_layout_line);
        backImage.setImageResource(DrawableIds2.icon_back_black);
        // With no user, the logout and password rows and both divider lines are hidden; the
        // password row and lines are not made visible again here in the user case, so the layout's
        // default decides.
        if (userEntity == null) {
            this.logoutLayout.setVisibility(View.GONE);
            pwdSettingLayout.setVisibility(View.GONE);
            messageLine.setVisibility(View.GONE);
            viewById.setVisibility(View.GONE);
        } else {
            messageLine.setVisibility(View.VISIBLE);
            viewById.setVisibility(View.VISIBLE);
        }
        // The personal info row follows the app-wide hasLocalUser flag, not userEntity, so the two
        // checks can differ.
        if (ChimelongApp.hasLocalUser) {
            personalInfoSettingLayout.setVisibility(View.VISIBLE);
        } else {
            personalInfoSettingLayout.setVisibility(View.GONE);
        }
        permissionLayout = (RelativeLayout) this.findViewById(ViewIds.permission_layout);
    }

    /**
     * Dereferences every view field, so it has to run after initViews; permissionLayout is only
     * assigned at the end of that method.
     */
    @Override
    public void bindListeners() {
        cleanCacheLayout.setOnClickListener(this);
        markAppLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        showImgSwitch.setOnClickListener(this);
        msgSwitch.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        personalInfoSettingLayout.setOnClickListener(this);
        pwdSettingLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        privacySettingLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        sdkInfoLayout.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.system_setting;
    }

    /**
     * Clears the cache off the main thread, then posts the label refresh back to the UI thread,
     * since views may only be touched there.
     */
    private class CacheClearTask implements Runnable {
        @Override
        public void run() {
            CacheUtil.clearCache(context);
            runOnUiThread(() -> refreshCacheSize());
        }

        private void refreshCacheSize() {
            String cacheSize = CacheUtil.getCacheSize(context);
            cacheSizeLabel.setText(cacheSize);
        }
    }

    /**
     * The message shows the size currently in cacheSizeLabel; the title is hidden with zero height
     * and divider, and dp values are turned into pixels for this screen's density, e.g. 32 dp
     * becomes the bottom margin.
     */
    private void showClearCacheDialog() {
        int contentPadding = ScreenUtil.dpToPx(context, 32);
        clearCacheDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText(null)
                .setTitleMargins(0, ScreenUtil.dpToPx(context, 8), 0, 0)
                .setTitleHeight(0)
                .setTitleDividerHeight(0)
                .setMessageText("将清除" + cacheSizeLabel.getText().toString() + "缓存")
                .setMessageTextSize(16f)
                .setMessageTextColor(getResources().getColor(ColorRes.color_2C2C2C))
                .setMessageGravity(Gravity.CENTER)
                .setMessageMargins(0, 0, 0, contentPadding)
                .setMessagePadding(ScreenUtil.dpToPx(context, 15), 0, ScreenUtil.dpToPx(context, 15), 0)
                .setButtonSpacing(0)
                .setButtonSize(ScreenUtil.dpToPx(context, 126), ScreenUtil.dpToPx(context, 36))
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(500)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setPositiveClickListener(clearCacheConfirmListener)
                .setNegativeClickListener(clearCacheCancelListener);
        clearCacheDialog.show();
    }

    /**
     * Closes the dialog, starts the clearing thread and shows a toast right away; the size label
     * updates only when CacheClearTask finishes.
     */
    private View.OnClickListener clearCacheConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearCacheDialog.cancel();
            new Thread(new CacheClearTask()).start();
            Toast.makeText(ChimelongSystemSettingActivity.this, "正在清理中...", Toast.LENGTH_SHORT).show();
        }
    };

    private View.OnClickListener clearCacheCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            clearCacheDialog.cancel();
        }
    };

    /**
     * Dialog for version type 3: it cannot be cancelled or closed by tapping outside and has only
     * a confirm button, so the user must start the download.
     */
    public void showUpdateDialog(String versionDesc) {
        downloadDialog = ModalDialogBuilder.getInstance(this);
        versionDialog = downloadDialog
                .setTitleText("版本更新提示")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText(versionDesc)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setDismissOnTouchOutside(false)
                .setCancelableEnabled(false)
                .setDuration(700)
                .setEffect(Effectstype.Newspager)
                .setPositiveText("确定")
                .setPositiveClickListener(downloadConfirmListener);
        // The check response may come back after the screen has started finishing; showing a
        // dialog on a finishing activity would fail, so it is skipped then.
        if (!isFinishing())
            versionDialog.show();
    }

    /**
     * Reachable only through the logout row, which initViews hides when no user record exists, so
     * userEntity is set here.
     */
    private View.OnClickListener logoutConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Blanks the per-user cookie preference whose key ends with the user id, then
                // deletes every stored user row.
                ChimelongApp.preferences.edit().putString("cookie_lab_uid_7.5.7_" + userEntity.getUser_id(), "").apply();
                ChimelongApp.dbUtils.deleteAll(ChimelongUserEntity.class);

                ChimelongApp.hasLocalUser = false;
                logoutLayout.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("type", "logout");
                // The result is set before finish so the calling screen gets type "logout" when
                // this one closes.
                setResult(RESULT_OK, intent);
                /*退出则清空首页广告提示缓存*/
                ChimelongApp.preferences.edit().putString("ad_alert_id", "").apply();
                // Unbinds the device from its JPush tags and alias, both with sequence 1, then
                // drops the saved registration id and the year card expiry notice timestamp.
                JPushInterface.cleanTags(context, 1);
                JPushInterface.deleteAlias(context, 1);
                ChimelongApp.preferences.edit().remove("push_jiguang_regid").apply();
                ChimelongApp.preferences.edit().remove("year_card_expire_notice_timestamp").apply();
                finish();

                // After finish, logout and VIP status updates are sent through LinkRouter and the
                // home screen is opened, so the app lands on home instead of the previous screen.
                LinkRouter.sendLogoutSuccess(ChimelongSystemSettingActivity.this);
                LinkRouter.sendVipCenterStatus(ChimelongSystemSettingActivity.this);
                Intent intent2 = new Intent(context, ChimelongHomeFragmentActivity.class);

                startActivity(intent2);

            } catch (DbException e) {
                e.printStackTrace();
            }


            logoutDialog.cancel();
        }
    };

    private View.OnClickListener logoutCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logoutDialog.cancel();
        }
    };

    public void showLogoutDialog() {
        logoutDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("退出登录")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("是否退出当前账号？")
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setPositiveClickListener(logoutConfirmListener)
                .setNegativeClickListener(logoutCancelListener);
        logoutDialog.show();
    }

    /**
     * Handles checkUpdate: a loading dialog shows while it runs, and on code "0" the type field
     * picks the dialog.
     */
    private ResponseCallback versionCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSystemSettingActivity.this, "检查中...", true,
                    ChimelongSystemSettingActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity t) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(t.code)) {
                versionEntity = JsonUtils.fromJson(t.data, ChimelongVersionEntity.class);
                // Type 3 opens the non-cancellable dialog, type 2 the one with a cancel button,
                // and any other value only reports that the app is current; a non-"0" code shows
                // nothing beyond dismissing the loading dialog.
                int type = versionEntity.getType();
                if (3 == type) {
                    showUpdateDialog(versionEntity.getDesc());
                } else if (2 == type) {
                    showForceUpdateDialog(versionEntity.getDesc());
                } else {
                    Toast.makeText(ChimelongSystemSettingActivity.this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void checkVersion() {
        ChimelongApp.dataApi.checkUpdate(versionCallback);
    }

    /**
     * The dialog cannot be closed, so after starting the download the button is relabelled and its
     * listener removed, which keeps repeat taps from starting more downloads.
     */
    private View.OnClickListener downloadConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            downloadApk(versionEntity);
            downloadDialog.setPositiveText("下载中...");
            downloadDialog.setPositiveClickListener(null);

        }
    };
    /**
     * Starts the download and closes the cancellable update dialog.
     */
    private View.OnClickListener updateConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            downloadApk(versionEntity);
            updateDialog.cancel();
        }
    };

    private View.OnClickListener updateCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateDialog.cancel();
        }
    };


    /**
     * Dialog for version type 2: unlike showUpdateDialog it can be dismissed by tapping outside or
     * with the cancel button.
     */
    public void showForceUpdateDialog(String versionDesc) {
        updateDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("版本更新提示")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText(versionDesc)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setPositiveClickListener(updateConfirmListener)
                .setNegativeClickListener(updateCancelListener);
        updateDialog.show();
    }

    /**
     * The file name is built from the entity version, e.g. version X gives "app_X.apk", and is
     * passed with the download URL to the service as intent extras.
     */
    public void downloadApk(ChimelongVersionEntity entity) {
        Intent intent = new Intent(this, InvincibleDownloadService.class);
        intent.putExtra("Key_App_Name", "app_" + entity.getVersion() + ".apk");
        intent.putExtra("Key_Down_Url", entity.getDownload_url());
        startService(intent);
        Toast.makeText(this, "下载中...", Toast.LENGTH_SHORT).show();
        Toast.makeText(this, "通知栏可查看下载详情", Toast.LENGTH_LONG).show();
    }

    /**
     * Request code 100 is the account security screen opened from the password row; when it
     * returns RESULT_OK this screen also passes a "logout" result up and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("type", "logout");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // This shared intent is used only by the about, privacy setting, personal info and SDK
        // branches; the other branches build their own.
        Intent intent = new Intent();
        if (v.getId() == ViewIds.clean_cache_layout) {
            // The size check is on the parent of the image loader's disk cache directory; when
            // that size is 0 the tap does nothing and no dialog appears.
            File cacheFile = ImageLoaderUtils.getInstance().getDiskCache().getDirectory().getParentFile();
            if (FileUtils.getFileSize(cacheFile) > 0) {
                showClearCacheDialog();
            }
        } else if (v.getId() == ViewIds.mark_app_layout) {
            //打开应用市场
            openMarket();
        } else if (v.getId() == ViewIds.about_layout) {
            intent.setClass(this, CopywritingDetailActivity.class);
            intent.putExtra("configCode", "about_Chimelong");
            startActivity(intent);
        } else if (v.getId() == ViewIds.show_img_switch) {
            // Flips the stored image setting and the switch together, so the preference always
            // matches the new switch state.
            boolean is3GShowImg = showImgSwitch.isSelected();
            showImgSwitch.setSelected(!is3GShowImg);
            ChimelongApp.preferences.edit().putBoolean("system_setting_3gshow_img", !is3GShowImg).apply();
        } else if (v.getId() == ViewIds.msg_switch) {
            // Resumes push when the switch was off before the tap and stops it when it was on,
            // then opens the system notification settings; the switch state is worked out again in
            // onResume on return.
            boolean isMsgTurn = !msgSwitch.isSelected();
            msgSwitch.setSelected(!isMsgTurn);
            if (isMsgTurn) {
                JPushInterface.resumePush(this);
            } else {
                // 调用JPush API停止推送
                JPushInterface.stopPush(getApplicationContext());
            }
            PushUtils.INSTANCE.openNotificationSettings(this);
        } else if (v.getId() == ViewIds.guide_layout) {
            Intent intent1 = new Intent();
            intent1.setClass(this, ChimelongGuideViewPagerActivity.class);
            startActivity(intent1);
        } else if (v.getId() == ViewIds.check_version_layout) {
            // 检查版本
            checkVersion();
        } else if (v.getId() == ViewIds.share_layout) {
            Intent intent1 = new Intent();
            intent1.setClass(this, ChimelongShareActivity.class);
            startActivity(intent1);
        } else if (v.getId() == ViewIds.support_text) {
            Intent intent2 = new Intent();
            intent2.putExtra("redirect_url", techSupportUrl);
            intent2.putExtra("title", techSupportTitle);
            intent2.setClass(this, ChimelongExternallinksActivity.class);
            startActivity(intent2);
        } else if (v.getId() == ViewIds.logout) {
            // 退出登录
            showLogoutDialog();
        } else if (v.getId() == ViewIds.setting_personal_info_layout) {
            LinkRouter.openPersonalInfo(this);
        } else if (v.getId() == ViewIds.setting_pwd_layout) {
            Intent intent2 = new Intent();
            intent2.setClass(this, CLAccountSecurityActivity.class);
            // Started for a result with request code 100 so onActivityResult can spot a logout
            // made on that screen.
            startActivityForResult(intent2, 100);
        } else if (v.getId() == ViewIds.permission_layout) {
            startActivity(new Intent(this, CLPermissionListActivity.class));
        } else if (v.getId() == ViewIds.privacy_setting_layout) {
            intent.setClass(this, CopywritingListActivity.class);
            startActivity(intent);
        } else if (v.getId() == ViewIds.personal_info_layout) {
            intent.setClass(this, CopywritingDetailActivity.class);
            // The about, personal info and SDK rows all open CopywritingDetailActivity and differ
            // only in the configCode extra.
            intent.putExtra("configCode", "Privacy_Policy_03");
            startActivity(intent);
        } else if (v.getId() == ViewIds.sdk_info_layout) {
            intent.setClass(this, CopywritingDetailActivity.class);
            intent.putExtra("configCode", "Privacy_Policy_04");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so configEntity is already in place for setupSupportText if
        // the base class builds the views during that call.
        configEntity = (ChimelongConfigEntity) this.getIntent().getSerializableExtra("config");
        super.onCreate(savedInstanceState);
        // Sent on every create; the result only refills copywritingList.
        requestConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the sync when the views have not been set up yet.
        if (msgSwitch != null) {
            boolean needPush = PushUtils.INSTANCE.isNotificationEnabled(this);
            boolean stopped = JPushInterface.isPushStopped(this);
            // Repeats the rule from initViews, so changes made in system notification settings or
            // by the switch show up on return.
            msgSwitch.setSelected((needPush && !stopped) ? true : false);

            // JPush is resumed or stopped to match the switch, and the choice is saved with
            // commit, which writes synchronously unlike the apply calls elsewhere.
            if (msgSwitch.isSelected()) {
                // 调用JPush API恢复推送
                JPushInterface.resumePush(getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();
            } else {
                JPushInterface.stopPush(getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
            }
        }
    }
}
