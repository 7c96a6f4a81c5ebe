/*
 * Shows toast messages through two cached Toast instances shared by every caller: one built from a
 * custom layout and one standard text toast. The three custom-layout methods create customToast
 * only on first use. The gravity, offset and duration set by whichever of them runs first
 * therefore stay for all later calls, and those later calls only change the message text.
 * showLongToast and showShortToast go through the raised variant, and showCenteredToast reuses the
 * plain toast by updating its text.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public abstract class SharedToastUtils {
    /**
     * Created lazily by showCenteredToast and then reused with new text.
     */
    public static Toast shortToast;
    /**
     * Shared by showCustomToast, showBottomToast and showRaisedToast. It is built from the
     * application context, so the cached toast holds no reference to the caller's Activity.
     */
    public static Toast customToast;

    /**
     * 在屏幕下方显示自定义Toast
     * @param context
     * @param msg
     * @param length
     */
    public static void showCustomToast(Context context, String msg, int length) {
        if (customToast == null) {
            // The layout is inflated with a null parent because the view becomes the toast's own
            // view.
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(ResourceLayouts.cl_custom_toast, null);
            customToast = new Toast(context.getApplicationContext());
            customToast.setView(view);
            customToast.setDuration(length);
            // Because the gravity includes BOTTOM, this y offset lifts the toast above the bottom
            // edge by the dimension's pixel size.
            int height = context.getResources().getDimensionPixelOffset(Dimens.dp_154);
            customToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, height);
        }
        // The custom layout must contain a TextView with id message. On reuse, this text is the
        // only thing that changes.
        TextView tv = (TextView)customToast.getView().findViewById(ViewIds.message);
        tv.setText(msg);
        customToast.show();
    }

    /**
     * 在屏幕中间显示Toast
     * @param context
     * @param msg
     * @param length
     */
    public static void showBottomToast(Context context, String msg, int length) {
        if (customToast == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(ResourceLayouts.cl_custom_toast, null);
            customToast = new Toast(context.getApplicationContext());
            customToast.setView(view);
            customToast.setDuration(length);
            // With CENTER_VERTICAL and a zero offset, the toast sits at the vertical middle of the
            // screen.
            customToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        }
        TextView tv = (TextView)customToast.getView().findViewById(ViewIds.message);
        tv.setText(msg);
        customToast.show();
    }

    /**
     * 在屏幕中上方显示Toast
     * @param context
     * @param msg
     * @param length
     */
    public static void showRaisedToast(Context context, String msg, int length) {
        if (customToast == null) {
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(ResourceLayouts.cl_custom_toast, null);
            customToast = new Toast(context.getApplicationContext());
            customToast.setView(view);
            customToast.setDuration(length);
            int bottomMargin = context.getResources().getDimensionPixelOffset(Dimens.dp_100);
            // With CENTER_VERTICAL, a negative y offset raises the toast above the middle by the
            // dimension's pixel size.
            customToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, -bottomMargin);
        }

        TextView tv = (TextView)customToast.getView().findViewById(ViewIds.message);
        tv.setText(msg);
        customToast.show();
    }

    public static void showCenteredToast(Context context, String msg) {
        if(shortToast == null) {
            // makeText sets the first message. Every later call only runs setText on this cached
            // instance and keeps its centred gravity.
            shortToast = android.widget.Toast.makeText(context.getApplicationContext(), msg, android.widget.Toast.LENGTH_SHORT);
            shortToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            shortToast.setText(msg);
        }
        shortToast.show();
    }

    public static void showLongToast(Context context, String msg) {
        // LENGTH_LONG only takes effect if this call is the one that first creates customToast.
        SharedToastUtils.showRaisedToast(context, msg, android.widget.Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, String msg) {
        SharedToastUtils.showRaisedToast(context, msg, android.widget.Toast.LENGTH_SHORT);
    }
}
