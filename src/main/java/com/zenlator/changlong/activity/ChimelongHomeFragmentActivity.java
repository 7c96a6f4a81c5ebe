/*
 * Runs the app's main screen: a bottom bar of four tabs that swaps fragments in one container,
 * plus the startup work and the avatar-change flow. onCreate picks the tab and fragment from
 * intent extras, then either routes an ad link or notification extra or asks for the daily popup
 * ad, and starts update, config, certificate and ad-attribution requests whose callbacks mostly
 * write results to shared preferences. Tab taps go through onClick to selectTab, which highlights
 * the tab, and switchFragment, which hides the previous fragment and adds or shows the new one. An
 * avatar broadcast opens a picker popup, and the album or camera result is clipped and then
 * uploaded through a chain of token, upload, path check and profile save requests. The receivers
 * registered in onCreate are unregistered in onDestroy.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.activity.dialog.StopImageDialog;
import com.zenlator.changlong.activity.dialog.ForceUpdateDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.advertisement.CLHomeAdDialog;
import com.zenlator.changlong.appwidget.advertisement.CLHomeDialog;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLADDetail;
import com.zenlator.changlong.entity.ChimelongADNewEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ClUpdateEntity;
import com.zenlator.changlong.entity.file.SaveMediaEntity;
import com.zenlator.changlong.entity.file.UploadTokenEntity;
import com.zenlator.changlong.entity.file.VerifyPathEntity;
import com.zenlator.changlong.fragment.BaseFragment;
import com.zenlator.changlong.fragment.CLHomePageFragment;
import com.zenlator.changlong.fragment.CLMyselfFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.network.models.FloatStopIcon;
import com.zenlator.changlong.utils.GrayThemeManager;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.RxPermissionUtil;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.UriPathUtil;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.jalsavan.analytics.util.HParams;
import com.tencent.mm.opensdk.utils.Log;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import com.bumptech.glide.request.transition.Transition;

import callbacks.ResponseCallback;
import common.ActivityStack;
import statusbar.StatusBarUtils;
import android.app.Dialog;

public class ChimelongHomeFragmentActivity extends BaseActivity {

    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them. It is -1 until selectTab runs, and selectTab stores any index, including 4, which has
     * no tab of its own and which onResume tests for.
     */
    private static int selectedTab = -1;

    /**
     * switchFragment records the tag of the most recently requested fragment here; being static,
     * it is shared across instances.
     */
    private static String currentFragmentTag;

    /**
     * Filled by updateCallback from the update-check response; it stays null until that response
     * arrives or when the data fails to parse.
     */
    protected ClUpdateEntity updateEntity;

    /**
     * Built once by showFloatStopIcon from the first icon it receives; later calls only show this
     * same dialog again.
     */
    private StopImageDialog floatStopDialog;

    /**
     * Created on the first forced-update response and reused for later ones, so its image and text
     * come from the first response.
     */
    ForceUpdateDialog updateDialog;

    public Dialog loadingDialog;

    /**
     * Set to 1 by JpushMessageReceiver or to any value through setRedMarkCount; updateRedMark
     * shows the red mark only while this is above zero.
     */
    public int redMarkCount;
    private ImageView redMarkView;

    private RelativeLayout homeTabLayout;
    private ImageView homeTabIcon;
    private TextView homeTabText;

    private RelativeLayout raidersTabLayout;
    private ImageView raidersTabIcon;
    private TextView raidersTabText;

    private RelativeLayout planTabLayout;
    private ImageView planTabIcon;
    private TextView planTabText;

    private RelativeLayout myselfTabLayout;
    private ImageView myselfTabIcon;
    private TextView myselfTabText;

    /**
     * Built lazily by initPopupWindow; popupView being non-null is the sign that both are already
     * built.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Held per activity instance: switchFragment hides this fragment before showing the
     * next one and stores each newly shown fragment here, so it always names the fragment
     * currently on screen.
     */
    private BaseFragment previousFragment;
    private ImageView homeBottomBg;
    /**
     * Target file for the camera. It is saved in onSaveInstanceState and restored in initTempFile,
     * so a camera result that arrives after the activity is recreated still reads the same path.
     */
    private File tempImageFile;
    private boolean grayThemeEnabled;
    /**
     * Each receiver is kept in a field only so onDestroy can unregister it and clear the field.
     */
    private AvatarChangeReceiver avatarReceiver;
    protected JpushMessageReceiver jpushReceiver;
    private ReloadLoginSuccessReceiver loginReceiver;
    /**
     * Written by fetchUploadUrl just before submitAvatarUrl runs; the save callback reads it back
     * to refresh both fragments and the stored user.
     */
    private String avatarUrl;
    private BaseFragment currentFragment;
    /**
     * On code "0" the raw data string is stored as the certificate type list; the loading dialog
     * is dismissed for any response, success or not.
     */
    private ResponseCallback certificateCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            String code = baseResp.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                ChimelongApp.preferences.edit().putString("chime_long_type_card_list", baseResp.data).apply();
            }
        }
    };
    /**
     * A "0" code with data parses the data as a boolean flag; a "0" code with null data leaves the
     * stored flag unchanged, and any other code forces it to false.
     */
    private final ResponseCallback idFlagCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            if ("0".equals(baseResp.code)) {
                String data = baseResp.data;
                if (null != data) {
                    boolean idFlag = JsonUtils.fromJson(data, boolean.class);
                    ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", idFlag).apply();
                }
            } else {
                ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", false).apply();
            }
        }
    };
    /**
     * Passed to the popup-ad request; requestPopupAd clears it when the ad was already opened
     * today.
     */
    private boolean needAdRequest = true;
    /**
     * The dialog appears only after Glide finishes loading the popup image, so when the image
     * fails to load nothing is shown and no date is recorded.
     */
    private final ResponseCallback popupAdCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            LogUtils.log("======", "弹窗广告： " + baseResp.code);
            if ("0".equals(baseResp.code)) {
                ChimelongADNewEntity chimelongADNewEntity = JsonUtils.fromJson(baseResp.data, ChimelongADNewEntity.class);
                LogUtils.log("======", "弹窗广告： " + chimelongADNewEntity);
                if (chimelongADNewEntity != null && StringUtils.isNotBlank(chimelongADNewEntity.getPopupImage())) {
                    Glide.with(ChimelongHomeFragmentActivity.this)
                            .load(chimelongADNewEntity.getPopupImage())
                            .into(new CustomTarget() {
                                @Override
                                public void onLoadCleared(Drawable drawable) {

                                }

                                // 广告图片加载完成后记录日期并弹出广告
                                public void onImageReady(Drawable drawable, Transition transition) {
                                    // Storing the open time here is what makes requestPopupAd see
                                    // the same date on a later call and request with needAdRequest
                                    // false.
                                    ChimelongApp.preferences.edit().putLong("ad_tc_open_ad_date", new Date().getTime()).apply();
                                    LogUtils.log("======", "打开弹窗广告： " + chimelongADNewEntity);
                                    // A null full-screen flag counts as false and leads to the
                                    // smaller CLHomeDialog.
                                    if (chimelongADNewEntity.getIsFullScreen() != null && chimelongADNewEntity.getIsFullScreen()) {
                                        new CLHomeAdDialog(ChimelongHomeFragmentActivity.this, chimelongADNewEntity).show();
                                    } else {
                                        new CLHomeDialog(ChimelongHomeFragmentActivity.this, chimelongADNewEntity).show();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable drawable) {
                                    //广告图片显示失败回调

                                    super.onLoadFailed(drawable);
                                }

                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    // Glide calls this with the loaded resource; it is cast to
                                    // Drawable and handed to onImageReady, which shows the ad.
                                    onImageReady((Drawable) resource, transition);
                                }
                            });
                }
            }
        }
    };

    //处理选取或拍摄的图片
    private void handleImageUri(Uri uri) {
        // On a pad, a content URI is resolved to a file path through the media DATA column and a
        // file URI is reduced to its path, and that path is parsed back into a URI for the
        // clipper; any other scheme leaves the path empty. On other devices the URI goes to the
        // clipper unchanged.
        String path = "";
        if (uri == null) {
            return;
        }
        if (ScreenUtil.isPad()) {
            String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, ContentResolver.SCHEME_CONTENT)) {
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumns, null, null, null);
                // Only the first row of the query result is read.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                path = cursor.getString(columnIndex);

                cursor.close();
            } else if (TextUtils.equals(scheme, ContentResolver.SCHEME_FILE)) {
                path = uri.getPath();
            }
            startImageClip(Uri.parse(path));
        } else {
            startImageClip(uri);
        }
    }

    //裁切图片跳转
    private void startImageClip(Uri imgPath) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongClipImageActivity.class);
        intent.setData(imgPath);
        // The clipped result comes back under CUT_PHOTO, where onActivityResult resolves its path
        // and starts the avatar upload.
        startActivityForResult(intent, CUT_PHOTO);
    }

    //拍照
    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N onward the camera gets a content URI from the FileProvider authority
            // shown here; older versions get a plain file URI to the same file.
            Uri uri = FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", tempImageFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
        }
        // The camera writes into tempImageFile; onActivityResult for TAKE_PHOTO reads that same
        // file, so the field must not change between these two steps.
        startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }

    //打开相册

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code ALBUM. The chosen image comes back as data.getData().
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), ALBUM);
    }

    /**
     * Called from onActivityResult for request code 3. It reads the first stored user, and only a
     * needFillInfo value of 1 opens the dialog, whose two callbacks lead to the ID-card notice or
     * the gift dialog.
     */
    private void checkNeedFillInfo() {
        ChimelongUserEntity entityFirst = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (entityFirst.getNeedFillInfo() == 1) {
            new ImproveInfoDialog(this, () -> showBottomNoticeDialog(), () -> showGiftCreditedDialog()).show();
        }
    }

    /**
     * Indexes 0 to 3 map to one fixed label each; any other index reports an empty label under the
     * same event name.
     */
    private void reportBottomTabClick(int index) {
        String tabName;
        switch (index) {
            case 0:
                tabName = "预订";
                break;
            case 1:
                tabName = "游玩";
                break;
            case 2:
                tabName = "订单";
                break;
            case 3:
                tabName = "会员";
                break;
            default:
                tabName = "";
        }
        HParams params = new HParams();
        params.setParams("index_bottom_button_name", tabName);
        AnalyticsHelper.onActionWithParams(this, "app_index_bottom_button_click", params);
    }

    /**
     * Reads the stored gray-theme flag, which defaults to false, and only the home tab layout is
     * passed to the grayscale manager. It runs at the end of initViews, after homeTabLayout has
     * been found.
     */
    private void applyGrayTheme() {
        grayThemeEnabled = ChimelongApp.preferences
                .getBoolean("home_gray_theme", false);
        if (grayThemeEnabled) {
            GrayThemeManager manager = GrayThemeManager.Companion.getInstance();
            manager.applyGrayscale(homeTabLayout);
        }
    }

    /**
     * Safe to call repeatedly, because the early return keeps it from building the popup twice.
     * The three rows use the activity as their click listener, so their taps arrive in onClick by
     * view id, and the dismiss listener undoes the dimming that togglePopupWindow applies to the
     * root.
     */
    private void initPopupWindow() {
        if (popupView != null) {
            return;
        }
        popupView = LayoutInflater.from(this).inflate(ResourceLayouts.chimelong_myhead_select, null);

        RelativeLayout album = popupView.findViewById(ViewIds.album_layout);
        RelativeLayout camera = popupView.findViewById(ViewIds.camera_layout);
        RelativeLayout cancel = popupView.findViewById(ViewIds.cancel_layout);

        album.setOnClickListener(this);
        camera.setOnClickListener(this);
        cancel.setOnClickListener(this);

        popupView.setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(ResourceStyles.ChimelongMenuAnimationFade);

        ColorDrawable dw = new ColorDrawable(0x90000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(this::resetRootAlpha);
    }

    /**
     * Empty callback handed to the notification permission request, which needs one.
     */
    private static void noOp() {
    }

    private void showBottomNoticeDialog() {
        BottomNoticeDialog.buildIdCardNotice(this).show();
    }

    private void showGiftCreditedDialog() {
        new GiftCreditedDialog(this).show();
    }

    /**
     * Restores the full opacity of the root layout after togglePopupWindow dimmed it to 0.5 while
     * the popup was showing.
     */
    private void resetRootAlpha() {
        RelativeLayout root = findViewById(ViewIds.main_root);
        root.setAlpha(1f);
    }


    /**
     * Set in onCreate whenever the launch intent carries extras, since that path skips the popup
     * ad; onRestart then requests the ad once and clears the flag.
     */
    boolean shouldRefreshAd = false;

    /**
     * The link content is JSON for a LinkData. A parse or routing exception is caught and printed,
     * and then nothing is opened.
     */
    private void openAdLink(ChimelongADNewEntity chimelongADNewEntity) {
        String linkContent = chimelongADNewEntity.getLinkContent();
        if (StringUtils.isNotBlank(linkContent)) {
            try {
                LinkData linkData = JsonUtils.fromJson(linkContent, LinkData.class);
                LinkRouter.dispatchLinkData(this, linkData, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The part before the first "?" is the route path, and the query map comes from the whole
     * string. For example "/park/detail?id=5" routes to "/park/detail" with the map that
     * parseQueryParams builds; a string without "?" routes on the whole string.
     */
    private void handlePathUri(Intent intent) {
        if (intent == null) {
            return;
        }
        String pathUri = intent.getStringExtra("pathUri");
        if (StringUtils.isNotBlank(pathUri)) {
            Map<String, String> map = StringUtils.parseQueryParams(pathUri);
            String[] ar = pathUri.split("\\?");
            LinkRouter.routeByPath(this, ar[0], map);
        }
    }

    /**
     * Deep-link routing from the launch intent waits for this response. A pending update of type 1
     * shows the forced update dialog and skips routing, while any other result, a failed request
     * included, routes the intent's pathUri.
     */
    private final ResponseCallback updateCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            if ("0".equals(baseResp.code)) {
                updateEntity = JsonUtils.fromJson(baseResp.data, ClUpdateEntity.class);
                if (updateEntity != null && updateEntity.isHasUpdate() && updateEntity.getUpdateType() == 1) {
                    if (updateDialog == null) {
                        updateDialog = new ForceUpdateDialog(ChimelongHomeFragmentActivity.this, updateEntity.getBackgroundImg(), updateEntity.getDescription());
                    }
                    updateDialog.show();
                } else {
                    handlePathUri(getIntent());
                }
            } else {
                handlePathUri(getIntent());
            }
        }
    };

    /**
     * Cancels loadingDialog when tapped; the field must already hold a dialog when this runs.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadingDialog.cancel();
        }
    };


    /**
     * The dialog is built from the first icon's image URL and hot area, and later calls reuse it.
     */
    private void showFloatStopIcon(FloatStopIcon icon) {
        if (floatStopDialog == null) {
            floatStopDialog = new StopImageDialog(this, icon.getImageUrl(), icon.getHotArea());
        }
        floatStopDialog.show();
    }

    /**
     * Only logs the response.
     */
    private final ResponseCallback notificationCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            LogUtils.log("requestCallback", baseResp.toString());
            LogUtils.log("redirectNotication", "requestCallback");
        }
    };

    /**
     * Only the "msg" value of "extras" opens the message list; any other value, or none, is
     * ignored.
     */
    private void handleNotificationExtras(Intent intent) {
        String extraInfo = intent.getStringExtra("extras");
        Log.e("======", "redirectNotication  " + extraInfo);
        if ("msg".equals(extraInfo)) {
            Intent msgIntent = new Intent();
            msgIntent.setClass(this, ChimelongMyMsgListNewActivity.class);
            startActivity(msgIntent);
        }
    }

    /**
     * Each "action.change.avatar.status" broadcast runs onAvatarChangeAction, which builds the
     * picker popup if needed and toggles it.
     */
    private void registerAvatarReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.change.avatar.status");
        avatarReceiver = new AvatarChangeReceiver();
        registerReceiver(avatarReceiver, intentFilter);
    }

    /**
     * Stores the index in the static field first, then for 0 to 3 marks exactly one tab layout as
     * selected and bolds its label while setting the other three to the default typeface. Any
     * other value, such as 4 from onNewIntent, changes only the stored index and leaves the tab
     * views as they were.
     */
    public void selectTab(int currentIndex) {
        selectedTab = currentIndex;
        switch (currentIndex) {
            case 0:
                userHomeStatus(true, false, false, false);
                homeTabText.setTypeface(Typeface.DEFAULT_BOLD);
                raidersTabText.setTypeface(Typeface.DEFAULT);
                planTabText.setTypeface(Typeface.DEFAULT);
                myselfTabText.setTypeface(Typeface.DEFAULT);
                break;
            case 1:
                userHomeStatus(false, true, false, false);
                homeTabText.setTypeface(Typeface.DEFAULT);
                raidersTabText.setTypeface(Typeface.DEFAULT_BOLD);
                planTabText.setTypeface(Typeface.DEFAULT);
                myselfTabText.setTypeface(Typeface.DEFAULT);
                break;
            case 2:
                userHomeStatus(false, false, true, false);
                homeTabText.setTypeface(Typeface.DEFAULT);
                raidersTabText.setTypeface(Typeface.DEFAULT);
                planTabText.setTypeface(Typeface.DEFAULT_BOLD);
                myselfTabText.setTypeface(Typeface.DEFAULT);
                break;
            case 3:
                userHomeStatus(false, false, false, true);
                homeTabText.setTypeface(Typeface.DEFAULT);
                raidersTabText.setTypeface(Typeface.DEFAULT);
                planTabText.setTypeface(Typeface.DEFAULT);
                myselfTabText.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    /**
     * Simulates a tap on the tab layout, so the full onClick path runs, including the login check
     * for tab 2 and the analytics report. -1, the default from onNewIntent, and any other value
     * outside 0 to 3 do nothing.
     */
    private void clickTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                if (homeTabLayout != null) {
                    homeTabLayout.performClick();
                }
                break;
            case 1:
                if (raidersTabLayout != null) {
                    raidersTabLayout.performClick();
                }
                break;
            case 2:
                if (planTabLayout != null) {
                    planTabLayout.performClick();
                }
                break;
            case 3:
                if (myselfTabLayout != null) {
                    myselfTabLayout.performClick();
                }
                break;
        }
    }

    /**
     * Second step of the avatar chain, which runs uploadAvatar, then this, then fetchUploadUrl,
     * then submitAvatarUrl. On success the loading dialog stays up and the saved media entity goes
     * on with the same token; on failure the server message is toasted and the dialog is
     * dismissed.
     */
    private void uploadFile(UploadTokenEntity uploadTokenEntity, File file) {
        ChimelongApp.dataApi.uploadFile(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity baseResp) {
                LogUtils.log("======", "上传图片或视频: $res");
                if ("0".equals(baseResp.code)) {
                    SaveMediaEntity saveMediaEntity = JsonUtils.fromJson(baseResp.data, SaveMediaEntity.class);
                    fetchUploadUrl(uploadTokenEntity, saveMediaEntity);
                } else {
                    SharedToastUtils.showCenteredToast(ChimelongHomeFragmentActivity.this, baseResp.message);
                    LoadingDialog.dismissCurrent();
                }
            }
        }, uploadTokenEntity.getUploadUrl(), uploadTokenEntity.getUploadToken(), file);

    }

    /**
     * Dismisses the loading dialog for any response. With code "0" and non-blank data it stores
     * the resource URL in avatarUrl before calling submitAvatarUrl, because the save callback
     * reads that field; blank data ends the chain without a message.
     */
    private void fetchUploadUrl(UploadTokenEntity uploadTokenEntity, SaveMediaEntity saveMediaEntity) {
        ChimelongApp.dataApi.verifyUploadPath(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity baseResp) {
                LogUtils.log("======", "获取上传图片或视频URL: $res");
                LoadingDialog.dismissCurrent();
                if (TextUtils.equals("0", baseResp.code)) {
                    if (StringUtils.isNotBlank(baseResp.data)) {
                        VerifyPathEntity verifyPathEntity = JsonUtils.fromJson(baseResp.data, VerifyPathEntity.class);
                        avatarUrl = verifyPathEntity.getResourceUrl();
                        submitAvatarUrl(verifyPathEntity.getResourceUrl());
                    }
                } else {
                    SharedToastUtils.showCenteredToast(ChimelongHomeFragmentActivity.this, baseResp.message);
                }
            }
        }, uploadTokenEntity.getUploadToken(), saveMediaEntity.getFilePath());
    }

    /**
     * Last step of the chain: it shows its own loading dialog on start and, on success, updates
     * the home header and the myself fragment when they exist under their tags, then writes the
     * URL into both avatar fields of the first stored user.
     */
    private void submitAvatarUrl(String path) {
        ChimelongApp.dataApi.saveProfilePicture(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity baseResp) {
                LoadingDialog.dismissCurrent();
                if (TextUtils.equals("0", baseResp.code)) {
                    CLHomePageFragment homePageFragment = (CLHomePageFragment) getSupportFragmentManager()
                            .findFragmentByTag(CLHomePageFragment.TAG);
                    if (homePageFragment != null) {
                        homePageFragment.setHeaderText(avatarUrl);
                    }
                    CLMyselfFragment myselfFragment = (CLMyselfFragment) getSupportFragmentManager()
                            .findFragmentByTag("CLMyselfFragment");
                    if (myselfFragment != null) {
                        myselfFragment.updateAvatar(avatarUrl);
                    }

                    ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    userEntity.setAvatarUrl(avatarUrl);
                    userEntity.setUser_img(avatarUrl);
                    DBUtilsHelper.updateEntity(userEntity);
                } else {
                    Toast.makeText(ChimelongHomeFragmentActivity.this, baseResp.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(ChimelongHomeFragmentActivity.this, "上传中...", true, null);
            }
        }, path);
    }

    private void onAvatarChangeAction() {
        initPopupWindow();
        togglePopupWindow();
    }

    /**
     * Showing the popup dims the root to half opacity and anchors the window to the root with
     * gravity value 80; a second call dismisses it, and the dismiss listener then restores the
     * opacity.
     */
    private void togglePopupWindow() {
        PopupWindow window = popupWindow;
        if (window == null) {
            return;
        }
        if (window.isShowing()) {
            window.dismiss();
        } else {
            RelativeLayout root = findViewById(ViewIds.main_root);
            root.setAlpha(0.5f);
            window.showAtLocation(root, 80, 0, 0);
        }
    }

    /**
     * Asks only when notifications are currently disabled, with request code 0, an empty message
     * and a cancel callback that does nothing.
     */
    private void checkNotificationPermission() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            requestPermissions(
                    RxPermissionUtil.INSTANCE.getNotificationPermissions(),
                    "",
                    0,
                    ChimelongHomeFragmentActivity::noOp
            );
        }
    }

    /**
     * Both dates are formatted to the day, and the stored time defaults to 0 when no ad has been
     * opened yet. If the last ad opened on the same day as today, needAdRequest becomes false for
     * this request and for later ones from this instance.
     */
    private void requestPopupAd() {
        String lastDate = DateUtils.formatDateOnly(ChimelongApp.preferences.getLong("ad_tc_open_ad_date", 0L));
        String currentDate = DateUtils.formatDateOnly(new Date().getTime());
        if (lastDate.equals(currentDate)) {
            needAdRequest = false;
        }
        ChimelongApp.dataApi.getPopupActivity(popupAdCallback, "TC", needAdRequest);
    }

    /**
     * A saved "tempFile" entry is restored first so that a pending camera result still points at
     * the file the camera wrote; otherwise a new file is made in the cache directory, and an
     * IOException leaves the field null.
     */
    private void initTempFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempImageFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            try {
                tempImageFile = new File(FileUtils.getCacheDir(), "${System.currentTimeMillis()}.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when a local user exists; the response updates the stored ID flag through
     * idFlagCallback.
     */
    private void reloadLogin() {
        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCheckoutIdFlag(idFlagCallback);
        }
    }

    /**
     * Sets the selected state of each tab layout directly from the matching argument.
     */
    private void userHomeStatus(boolean homeSelected, boolean raidersSelected, boolean planSelected, boolean myselfSelected) {
        homeTabLayout.setSelected(homeSelected);
        raidersTabLayout.setSelected(raidersSelected);
        planTabLayout.setSelected(planSelected);
        myselfTabLayout.setSelected(myselfSelected);
    }

    /**
     * The response is stored by membershipCallback under "membership_material".
     */
    private void fetchMembershipMaterial() {
        ChimelongApp.dataApi.getProductConfigByType(membershipCallback, "MEMBERSHIP_MATERIAL");
    }

    /**
     * The response is stored by certificateCallback.
     */
    private void fetchCertificateType() {
        ChimelongApp.dataApi.queryEnumValueByKey(certificateCallback, "SapCertificateTypeEnum");
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_main;
    }

    @Override
    protected void onPermissionDenied(int requestCode) {

    }

    /**
     * Code 111 opens the album and 112 opens the camera; onClick requests the camera permissions
     * with 112. Any other code is ignored.
     */
    @Override
    protected void onPermissionGranted(int requestCode) {
        if (111 == requestCode) {
            openAlbum();
        } else if (112 == requestCode) {
            openCamera();
        }
    }

    /**
     * Finds the views for the four tabs, the red mark and the bottom background, then applies the
     * gray theme, which needs homeTabLayout to be found already.
     */
    @Override
    public void initViews() {
        homeTabLayout = findViewById(ViewIds.tab_home_layout);
        homeTabIcon = findViewById(ViewIds.tab_home);
        homeTabText = findViewById(ViewIds.tab_home_text);

        raidersTabLayout = findViewById(ViewIds.tab_raiders_layout);
        raidersTabIcon = findViewById(ViewIds.tab_raiders);
        raidersTabText = findViewById(ViewIds.tab_raiders_text);

        planTabLayout = findViewById(ViewIds.tab_plan_layout);
        planTabIcon = findViewById(ViewIds.tab_plan);
        planTabText = findViewById(ViewIds.tab_plan_text);

        myselfTabLayout = findViewById(ViewIds.tab_myself_layout);
        myselfTabIcon = findViewById(ViewIds.tab_myself);
        myselfTabText = findViewById(ViewIds.tab_myself_text);

        redMarkView = findViewById(ViewIds.red_mark0);
        homeBottomBg = findViewById(ViewIds.home_bottom_bg);
        applyGrayTheme();
    }

    @Override
    public void bindListeners() {
        // The activity handles every tab tap in onClick, which tells them apart by view id.
        homeTabLayout.setOnClickListener(this);
        raidersTabLayout.setOnClickListener(this);
        planTabLayout.setOnClickListener(this);
        myselfTabLayout.setOnClickListener(this);
    }

    /**
     * The order matters: selectTab and switchFragment use the tab views and the content container,
     * so they need the layout set up by the base class, and initTempFile needs the saved state to
     * restore the camera file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("ChimelongHomeFragmentActivity", "onCreate");
        StatusBarUtils.setColor(this, getResources().getColor(ColorRes.transparent), 0);
        // With no extras the index is 0, and a blank tag falls back to the home fragment's tag.
        int index = getIntent().getIntExtra("index", 0);
        String tag = getIntent().getStringExtra("fragment_tag");
        if (StringUtils.isBlank(tag)) {
            tag = CLHomePageFragment.TAG;
        }
        selectTab(index);
        switchFragment(tag);
        Bundle extras = getIntent().getExtras();
        LogUtils.log("======", "extras= " + extras);
        // Any extras at all, even without an "ad" entry, skip the popup-ad request here and leave
        // it for onRestart through shouldRefreshAd.
        if (extras != null) {
            ChimelongADNewEntity chimelongADNewEntity = (ChimelongADNewEntity) extras.getSerializable("ad");
            shouldRefreshAd = true;
            if (chimelongADNewEntity != null && StringUtils.isNotBlank(chimelongADNewEntity.getPopupImage())) {
                openAdLink(chimelongADNewEntity);
            } else {
                handleNotificationExtras(getIntent());
            }
        } else {
            requestPopupAd();
        }
        checkUpdate();
        fetchMembershipMaterial();
        // Both ad-closed flags are reset to false on each creation.
        ChimelongApp.preferences.edit().putBoolean("chime_long_detail_ad_close", false).apply();
        ChimelongApp.preferences.edit().putBoolean("chime_long_home_ad_close", false).apply();
        registerLoginReceiver();
        registerAvatarReceiver();
        initTempFile(savedInstanceState);
        fetchCertificateType();
        reportAdDeviceInfo("");
        registerJpushReceiver();
        checkNotificationPermission();
    }

    /**
     * There are three cases. An unknown tag gets a fresh fragment from FragmentFactory, added with
     * the previous one hidden. A found fragment that is already current returns early. Otherwise
     * the previous fragment is hidden and the found fragment is either added or shown. For
     * example, going from home to "CLMyselfFragment" for the first time adds the new fragment and
     * hides home, and a later tap on home hides it again and shows home. A tag the factory cannot
     * build throws NullPointerException.
     */
    public void switchFragment(String tag) {
        StatusBarUtils.enableTranslucent(this);
        currentFragmentTag = tag;
        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            currentFragment = FragmentFactory.createMainFragment(tag);
            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.lay_content_container, currentFragment, tag);
                if (previousFragment != null) {
                    transaction.hide(previousFragment);
                }
                // The change is committed in one transaction, and previousFragment then points at
                // the fragment now on screen.
                transaction.commit();
                previousFragment = currentFragment;
            } else {
                throw new NullPointerException("you should create a new Fragment by Tag" + tag);
            }
        } else if (previousFragment == currentFragment) {
            return;
        } else {
            if (!currentFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (previousFragment != null) {
                    transaction.hide(previousFragment);
                }
                transaction.add(ViewIds.lay_content_container, currentFragment, tag);
                transaction.commit();
                previousFragment = currentFragment;
            } else {
                currentFragment.isHidden();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (previousFragment != null) {
                    transaction.hide(previousFragment);
                }
                transaction.show(currentFragment).commit();
                previousFragment = currentFragment;

            }
        }
    }

    /**
     * The plan tab sends a user with no local account to LoginActivity without changing the tab.
     * The album row opens the picker directly, while the camera row first requests permissions
     * with code 112, and onPermissionGranted then opens the camera; cancelling that request only
     * shows a toast. Each picker row also closes the popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tab_home_layout) {
            selectTab(0);
            switchFragment(CLHomePageFragment.TAG);
            TrackUtils.showToastMessage("底部导航-首页");
            reportBottomTabClick(0);

        } else if (id == ViewIds.tab_raiders_layout) {
            selectTab(1);
            switchFragment("CLRaidersFragment");
            TrackUtils.showToastMessage("底部导航-发现");
            reportBottomTabClick(1);
        } else if (id == ViewIds.tab_plan_layout) {
            if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                selectTab(2);
                switchFragment("CLOrderPageFragment");
                TrackUtils.showToastMessage("我的-游玩订单");
                reportBottomTabClick(2);
            }
        } else if (id == ViewIds.tab_myself_layout) {
            selectTab(3);
            switchFragment("CLMyselfFragment");
            TrackUtils.showToastMessage("底部导航-我的");
            reportBottomTabClick(3);
        } else if (id == ViewIds.album_layout) {
            openAlbum();
            togglePopupWindow();
        } else if (id == ViewIds.camera_layout) {
            requestPermissions(RxPermissionUtil.INSTANCE.getCameraPermissions(), "未获得拍照和录像相关的权限，该功能用于您拍照和拍摄上传照片或视频文件上传,请前往设置", 112, new PermissionDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ToastUtils.INSTANCE.showToast(ChimelongApp.appContext, "获取拍照和录像相关权限失败", Toast.LENGTH_SHORT);
                }
            });
            togglePopupWindow();
        } else if (id == ViewIds.cancel_layout) {
            togglePopupWindow();
        }
    }


    /**
     * Unregisters each receiver that is still held and clears its field, so none is unregistered
     * twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        if (avatarReceiver != null) {
            unregisterReceiver(avatarReceiver);
            avatarReceiver = null;
        }
        unregisterJpushReceiver();
        LogUtils.log("======", "main activity  onDestroy ");
    }

    /**
     * The new intent is not stored with setIntent, so getIntent in onResume and in updateCallback
     * still returns the intent that launched the activity. After the tab switch, the notification
     * extra, the "tabIndex" value and the pathUri of the new intent are handled in that order.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = intent.getStringExtra("fragment_tag");
        Log.e("tag", "fragment_myself.equals(tag):}" + tag);
        // "fragment_myself" opens the myself tab and skips the branches below.
        // selectTab(4) is kept only so onResume can see the value 4.
        if ("fragment_myself".equals(tag)) {

            selectTab(4);
            switchFragment("CLMyselfFragment");
        } else if ("CLOrderPageFragment".equals(tag)) {

            selectTab(2);
            switchFragment("CLOrderPageFragment");
        } else {
            selectTab(0);
            switchFragment(CLHomePageFragment.TAG);

        }
        handleNotificationExtras(intent);
        clickTab(intent.getIntExtra("tabIndex", -1));
        handlePathUri(intent);
    }

    /**
     * Requests the popup ad once after a restart when onCreate skipped it because of launch
     * extras.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (shouldRefreshAd) {
            shouldRefreshAd = false;
            requestPopupAd();
        }
    }

    /**
     * Request codes for camera capture, image clipping and the album; onActivityResult tells the
     * results apart by these codes.
     */
    private static final int TAKE_PHOTO = 100;
    private static final int CUT_PHOTO = 102;
    private static final int ALBUM = 101;
    /**
     * Largest gap in milliseconds between two back presses that still counts as the second press
     * of a double press.
     */
    private static final long TIME_GAP = 2000;
    private long lastBackPressTime = 0;

    /**
     * For example, a press at 10000 ms shows the toast and stores the time; a press at 11500 ms is
     * within 2000 ms, so every activity on the stack is finished, while a press at 12500 ms would
     * show the toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > TIME_GAP) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            ActivityStack.getInstance().finishAll();
        }
    }

    /**
     * Only RESULT_OK results do anything. Camera results read tempImageFile, because the camera
     * wrote there instead of returning data; album and clip results need a non-null data intent;
     * and a clip result whose path cannot be resolved is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3 && resultCode == RESULT_OK) {
            checkNeedFillInfo();
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PHOTO) {
            handleImageUri(Uri.fromFile(tempImageFile));
        } else if (resultCode == RESULT_OK && requestCode == ALBUM) {
            if (data == null) {
                return;
            }
            handleImageUri(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == CUT_PHOTO) {
            if (data == null) {
                return;
            }
            Uri resultImageUri = data.getData();
            String path = UriPathUtil.getPathFromUri(this, resultImageUri);
            if (StringUtils.isNotBlank(path)) {
                uploadAvatar(path);
            }
        }
    }

    /**
     * First step of the upload chain: it shows a loading dialog, asks for a token for the "avatar"
     * type with the file's extension, and passes the parsed token and the file to uploadFile. A
     * null token ends the chain without dismissing the dialog.
     */
    private void uploadAvatar(String targetPath) {
        File file = new File(targetPath);
        ChimelongApp.dataApi.getUploadToken(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity baseResp) {
                LogUtils.log("======", "上传图片或视频获取token: $res");
                if (TextUtils.equals("0", baseResp.code)) {
                    UploadTokenEntity uploadTokenEntity = JsonUtils.fromJson(baseResp.data, UploadTokenEntity.class);
                    if (uploadTokenEntity != null) {
                        uploadFile(uploadTokenEntity, file);
                    }
                } else {
                    SharedToastUtils.showCenteredToast(ChimelongHomeFragmentActivity.this, baseResp.message);
                    LoadingDialog.dismissCurrent();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(ChimelongHomeFragmentActivity.this, "请求中...", true, null);
            }
        }, "avatar", FileUtils.getFileExt(file));
    }

    /**
     * The response goes to updateCallback, which either shows the forced update dialog or routes
     * the launch intent's pathUri.
     */
    private void checkUpdate() {
        ChimelongApp.dataApi.checkUpdate(updateCallback);
    }

    /**
     * Only stores the count; the red mark changes when updateRedMark runs.
     */
    public void setRedMarkCount(int count) {
        redMarkCount = count;
    }

    /**
     * Each "action.login.success.status" broadcast refreshes the ID flag through reloadLogin.
     */
    protected class ReloadLoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            reloadLogin();
        }

    }

    private class AvatarChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onAvatarChangeAction();
        }

    }

    protected void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.login.success.status");
        loginReceiver = new ReloadLoginSuccessReceiver();
        registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * A broadcast whose "cn.jpush.android.EXTRA" string is not blank sets the count to 1 and shows
     * the red mark right away; a broadcast without extras leaves bundle null before that check.
     */
    private class JpushMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("cn.jpush.android.EXTRA");
            if (StringUtils.isNotBlank(result)) {
                redMarkCount = 1;
                updateRedMark();
            }
        }

    }

    /**
     * Visible for any count above zero, gone for zero or below.
     */
    public void updateRedMark() {
        if (redMarkCount > 0) {
            redMarkView.setVisibility(View.VISIBLE);
        } else {
            redMarkView.setVisibility(View.GONE);
        }
    }

    protected void registerJpushReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jpush.msg.action");
        jpushReceiver = new JpushMessageReceiver();
        registerReceiver(jpushReceiver, intentFilter);
    }


    /**
     * Guarded and cleared so that repeated calls unregister at most once.
     */
    protected void unregisterJpushReceiver() {
        if (jpushReceiver != null) {
            unregisterReceiver(jpushReceiver);
            jpushReceiver = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every resume: a "stopData" icon in the launch intent shows the stop dialog again
     * each time. A stored tab of 4, which onNewIntent sets for "fragment_myself", calls onRetry on
     * the fragment currently shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            FloatStopIcon floatStopIcon = (FloatStopIcon) extras.getSerializable("stopData");
            if (floatStopIcon != null) {
                showFloatStopIcon(floatStopIcon);
            }
        }
        if (selectedTab == 4) {
            previousFragment.onRetry();
        }
    }

    // 上报设备信息给腾讯广告，成功后保存回调地址并上报激活
    private void reportAdDeviceInfo(String deviceId) {
        // onCreate passes an empty ID, which sends an empty digest and stores nothing under
        // "DEVICE_ID"; a non-blank ID is stored and then MD5-hashed.
        String deviceIdDigest;
        if (StringUtils.isNotBlank(deviceId)) {
            ChimelongApp.preferences.edit().putString("DEVICE_ID", deviceId).apply();
            deviceIdDigest = StringUtils.md5(deviceId);
        } else {
            deviceIdDigest = "";
        }
        // The Android ID is read, stored as is, and sent only as its MD5 digest.
        String androidId = Settings.System.getString(getApplicationContext().getContentResolver(), "android_id");
        ChimelongApp.preferences.edit().putString("ANDROID_ID", androidId).apply();
        String androidIdDigest = StringUtils.md5(androidId);
        ChimelongApp.dataApi.getTencentAdDetail(deviceIdDigest, androidIdDigest, "", "", new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity baseResp) {
                LogUtils.log("----------", "腾讯广告上报信息 res = " + baseResp);
                // A success with a callback URL stores the URL and reports app activation; a
                // success without one stores an empty URL, and a failed response leaves the stored
                // URL unchanged.
                if ("0".equals(baseResp.code)) {
                    CLADDetail detail = JsonUtils.fromJson(baseResp.data, CLADDetail.class);
                    if (detail != null && StringUtils.isNotBlank(detail.getCall_back())) {
                        ChimelongApp.preferences.edit().putString("GDT_ACTION_URL", detail.getCall_back()).apply();
                        ChimelongApp.dataApi.reportGdtAction("ACTIVATE_APP", -1.0);
                    } else {
                        ChimelongApp.preferences.edit().putString("GDT_ACTION_URL", "").apply();
                    }
                }
            }
        });
    }

    /**
     * Stores the membership material data only on code "0" with non-blank data; otherwise the
     * previously stored value is kept.
     */
    private final ResponseCallback membershipCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            if ("0".equals(baseResp.code)) {
                LogUtils.log("========", "会员图片素材：" + baseResp.data);
                if (StringUtils.isNotBlank(baseResp.data)) {
                    ChimelongApp.preferences.edit().putString("membership_material", baseResp.data).apply();
                }
            }
        }
    };

    /**
     * Saves the camera file so initTempFile can restore the same path when the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("tempFile", tempImageFile);
    }

}
