/*
 * Launches the system package installer for the APK at a given path, choosing how to launch it by
 * platform level. installApk is the only entry point. On API 26 and above it first checks whether
 * the app may install packages from unknown sources. On API 24–25 it shares the file through a
 * FileProvider content URI, and below that it passes a plain file URI. Any exception on these
 * paths is caught and printed, so callers get no error signal.
 */
package com.zenlator.changlong.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {
    private Context context;
    private String apkPath;

    public ApkInstaller(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    private void installLegacy() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    private void installWithFileProvider() {
        // The authority must match a FileProvider the app declares, and the file must lie inside
        // one of that provider's configured paths. Otherwise getUriForFile throws, and installApk
        // swallows the exception.
        Uri apkUri = FileProvider.getUriForFile(context, "com.zenlator.changlong.fileProvider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Grants the installer temporary read access to the content URI; without it the installer
        // cannot open the APK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void checkInstallPermission() {
        boolean b = false;
        // Android 8.0适配 先获取是否有安装未知来源应用的权限
        b = context.getPackageManager().canRequestPackageInstalls();
        if (b) {
            installWithFileProvider();
        } else {//弹窗，并去设置页面授权
            // The dialog cannot be cancelled, so the user must acknowledge it. Its button only
            // opens this app's unknown-sources settings page, so installApk has to be called again
            // after permission is granted.
            new AlertDialog.Builder(context).setCancelable(false).setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri packageUri = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            context.startActivity(intent);

                        }
                    }).show();
        }
    }

    public void installApk() {
        try {
            int currentSdkVer = Build.VERSION.SDK_INT;
            if (currentSdkVer >= Build.VERSION_CODES.O) {
                checkInstallPermission();
            } else if (currentSdkVer >= Build.VERSION_CODES.N) {
                installWithFileProvider();
            } else {
                installLegacy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
