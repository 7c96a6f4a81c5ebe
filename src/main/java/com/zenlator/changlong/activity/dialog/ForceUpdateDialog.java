/*
 * Shows an update prompt that can't be cancelled, with an optional remote image and a message; its
 * only button sends the user to this app's page in an app store. onCreate sets the layout, sizes
 * the window from the display width, blocks back and outside taps, and starts the image load. The
 * button picks a store package from the device brand, or from one installed general store, and
 * opens the details page for this app's own package. Each failed launch falls through to a
 * fallback store or a web download page, and a failed web launch shows a toast. None of the
 * dialog's own code dismisses it.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

/**
 * 强制更新dialog
 */
public class ForceUpdateDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView imageView;
    private TextView titleText;
    private TextView updateButton;

    /**
     * imageWidth starts at 0 and is set in onCreate before loadUpdateImage runs, so the size
     * callback scales to the final window width.
     */
    private String imageUrl = "";
    private int imageWidth = 0;
    private String updateMessage;

    public ForceUpdateDialog(Context context, String imageUrl, String updateMessage) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        // The context must be an Activity, or this cast fails. The activity supplies the window
        // manager, the package checks and startActivity.
        this.activity = (Activity)context;
        this.imageUrl = imageUrl;
        this.updateMessage = updateMessage;
    }

    private void initViews(){
        imageView = (ImageView)findViewById(ViewIds.force_update_image);
        titleText = (TextView)findViewById(ViewIds.force_update_txt);
        updateButton = (TextView)findViewById(ViewIds.force_update_btn);
    }

    private void bindListeners(){
        updateButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_force_update_dialog);
        initViews();
        bindListeners();

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽度
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes(); //获取对话框当前的参数值
        // The width is kept in a field because the image size callback reuses it. For example, a
        // 1080 px wide display gives (int)(1080 * 0.7) = 756.
        imageWidth = (int)((d.getWidth()) * 0.7);
        p.width = imageWidth; //宽度为屏幕宽度的0.7
        getWindow().setAttributes(p);     //设置生效
        this.setCanceledOnTouchOutside(false);//点击外部区域不关闭
        // Ignoring the back key as well leaves the update button as the only control that
        // responds.
        this.setCancelable(false);
        loadUpdateImage();
    }

    /**
     * The brand is upper-cased so that any letter case in Build.BRAND matches the constants. An
     * empty package name from resolveMarketPackage sends the user to the web page instead.
     */
    private void openAppMarket(){
        String brand = getBrand().toUpperCase();
        String packageName = resolveMarketPackage(brand);
        if (StringUtils.isNotBlank(packageName))
            openMarket(activity, packageName);
        else
            openUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenlator.changlong");
    }

    /**
     * Four brand groups map to fixed store packages without checking that they are installed. Any
     * other brand gets the general store only if it is installed; otherwise the result is an empty
     * string.
     */
    private String resolveMarketPackage(String brand){
        if ("HUAWEI".equals(brand)) {
            return "com.huawei.appmarket";
        } else if ("XIAOMI".equals(brand) || "REDMI".equals(brand)) {
            return "com.xiaomi.market";
        } else if ("OPPO".equals(brand)) {
            return "com.oppo.market";
        } else if ("VIVO".equals(brand)) {
            return "com.bbk.appstore";
        } else {
            if (isAppInstalled(activity, "com.tencent.android.qqdownloader"))
                return "com.tencent.android.qqdownloader";
        }
        return "";
    }

    private String getBrand(){
        return Build.BRAND;
    }

    private void openUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the URL, the catch shows a toast instead of letting the exception
        // end the app.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SharedToastUtils.showCenteredToast(activity, "没有安装相应的应用");
        }
    }

    /**
     * With a blank URL the image view is hidden and only the message is shown. Otherwise the image
     * is measured through the size callback first, then loaded into the resized view.
     */
    private void loadUpdateImage(){
        if (StringUtils.isNotBlank(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            GlideImageLoader.SizeListener sizeListener = new GlideImageLoader.SizeListener(){

                @Override
                public void onSizeReady(int width, int height) {
                    int imgViewWidth = imageWidth;
                    if (width > 0) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // The height keeps the image's aspect ratio at the fixed width. For
                        // example, a 1000x500 image in a 756 px wide view gets (756 / 1000) * 500
                        // = 378 px. A width of 0 skips the resize, but the image is still loaded.
                        int imgViewHeight = (int) (((float) imgViewWidth / width) * height);
                        layoutParams.height = imgViewHeight;
                        layoutParams.width = imgViewWidth;
                        imageView.setLayoutParams(layoutParams);
                    }
                    GlideImageLoader.loadDataCache(activity, imageUrl, imageView);
                }
            };
            GlideImageLoader.loadWithSizeCallback(activity, imageUrl, sizeListener);
        } else
            imageView.setVisibility(View.GONE);

        titleText.setText(updateMessage);
    }

    private boolean isPackageInstalled(String packageName, Context context) {
        // An empty name returns false at once. An unknown package raises NameNotFoundException,
        // which leaves pi null, so the result is false.
        if ("".equals(packageName) || packageName.length() <= 0) {
            return false;
        }
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi != null;
    }

    private boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(packageName, context);
    }


    private void openMarket(Context ctx, String packageName) {
        try {
            // The details URI names this app's own package, while setPackage limits the intent to
            // the chosen store. If that store can't handle the intent, startActivity throws and
            // the catch picks the fallback.
            Uri myUri = Uri.parse("market://details?id=" + ctx.getPackageName());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
            myIntent.setPackage(packageName);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(myIntent);
        } catch (Exception e) {
            if ("OPPO".equals(Build.BRAND.toUpperCase())) {
                openOppoMarket(ctx);
            } else {
                openUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenlator.changlong");
            }
        }
    }

    private void openOppoMarket(Context ctx){
        try{
            Uri myUri = Uri.parse("market://details?id=" + ctx.getPackageName());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, myUri);
            // If this alternate store package is not installed, getPackageInfo throws and the
            // catch opens the web page. If it is installed but disabled, the intent goes out with
            // no package set, so the system chooses any handler for the market URI.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("com.heytap.market", 0);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null && applicationInfo.enabled) {
                    myIntent.setPackage("com.heytap.market");
                }
            }
            ctx.startActivity(myIntent);
        } catch (Throwable e) {
            openUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenlator.changlong");
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ViewIds.force_update_btn){
            // The dialog stays open after the store is launched, so it still covers the screen
            // when the user comes back.
            openAppMarket();
        }
    }
}
