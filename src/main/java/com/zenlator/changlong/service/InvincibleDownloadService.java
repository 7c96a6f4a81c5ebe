/*
 * Downloads an APK with xUtils' HttpUtils into the app's external Downloads folder, shows progress
 * in one notification, and on success hands the file to the package installer. onStartCommand
 * creates the notification before it starts the download because the callbacks reuse the builder
 * and manager fields that showProgressNotification sets. Every start shares those fields and the
 * same notification id, so two overlapping downloads update one notification.
 */
package com.zenlator.changlong.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenlator.changlong.utils.LogUtils;

import app.res.DrawableIds;

import java.io.File;

/**
 * 应用更新下载：把 Key_Down_Url 的安装包下载为 Key_App_Name，通知栏显示进度，下载完成后打开安装界面。
 */
public class InvincibleDownloadService extends Service {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 102;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing Key_App_Name gives null here, and new File(dir, null) below then throws
        // NullPointerException.
        String appName = intent.getStringExtra("Key_App_Name");
        String downUrl = intent.getStringExtra("Key_Down_Url");
        File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName);
        showProgressNotification();
        LogUtils.log("InvincibleDownloadService", "下载 " + downUrl + " -> " + apkFile);
        // The two false arguments turn off resuming a partial file and renaming the file on a name
        // clash.
        new HttpUtils().download(downUrl, apkFile.getAbsolutePath(), false, false, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Total is not positive when the length is unknown; skipping then avoids a
                // division by zero.
                if (total > 0) {
                    // The product is computed as a long before dividing, so large files do not
                    // overflow: 5,000,000 of 20,000,000 bytes gives 25 percent.
                    builder.setProgress(100, (int) (current * 100 / total), false);
                    notificationManager.notify(NOTIFICATION_ID, builder.build());
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // A max and progress of zero remove the bar, and turning off ongoing lets the user
                // swipe the notice away.
                builder.setContentText("下载完成").setProgress(0, 0, false).setOngoing(false);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
                installApk(responseInfo.result);
                // stopSelf(startId) stops the service only if no later start has arrived, so an
                // overlapping download keeps the service alive.
                stopSelf(startId);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                builder.setContentText("下载失败").setProgress(0, 0, false).setOngoing(false);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void showProgressNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(DrawableIds.ic_launcher)
                .setContentTitle("版本更新")
                .setContentText("下载中...")
                .setProgress(100, 0, false)
                .setOngoing(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void installApk(File apkFile) {
        // The authority has to match the one declared for this app's FileProvider, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
