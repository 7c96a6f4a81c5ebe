package com.zenlator.changlong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenlator.changlong.ChimelongApp;

/**
 * Runtime permissions, asked for under request code 1, and the checks that the member's and the
 * account's state allow a purchase.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 1;

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] CALL_PHONE_PERMISSIONS = {Manifest.permission.CALL_PHONE};
    public static final String[] CALL_PHONE_REQUEST_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The answer arrives in the activity's onRequestPermissionsResult with REQUEST_CODE. */
    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * False, with a toast, when the step needs member rights and the member's state is abnormal.
     */
    public static boolean checkPermission(Context context, boolean needsMemberRights) {
        if (needsMemberRights && ChimelongApp.memberStatusAbnormal) {
            Toast.makeText(context, "会员状态异常，无法进行相关操作，如有疑问请联系客服", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** False, with a toast, when the account's state is abnormal. */
    public static boolean checkBuyPermission(Context context) {
        if (ChimelongApp.accountStatusAbnormal) {
            Toast.makeText(context, "账户状态异常，无法进行相关操作，如有疑问请联系客服", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
