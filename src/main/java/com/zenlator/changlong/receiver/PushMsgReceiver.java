/*
 * Handles JPush broadcasts by their action string, and only custom-message broadcasts lead to any
 * work. processMessage checks whether this app's task is on top. If not, it posts a system
 * notification: through a high-importance channel on Android 8.0 and later, or through a builder
 * with a custom RemoteViews layout before that. If so, it rebroadcasts the bundle inside the
 * package under "jpush.msg.action". Both notification paths get their tap action from
 * buildPendingIntent and post under one shared id.
 */
package com.zenlator.changlong.receiver;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zenlator.changlong.activity.ChimelongWelcomeActivity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class PushMsgReceiver extends BroadcastReceiver {
    NotificationCompat.Builder builder;
    /**
     * Fetched lazily on the first showLegacyNotification and reused after that, while the channel
     * path looks up its own manager on each call.
     */
    public NotificationManager notificationManager;
    /**
     * Both paths post under this fixed id, so a new message replaces the shown notification rather
     * than adding a second one.
     */
    int notificationId = 101;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.log("=======","[MyReceiver] onReceive 接收消息 "+bundle.getString("cn.jpush.android.MESSAGE"));
        // The literal comes first in each comparison, so a null action matches no branch instead
        // of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.log("=======","[MyReceiver] 接收REGISTRATION_ID = " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.log("=======","[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.log("JPushInterface","ACTION_RICHPUSH_CALLBACK");
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

        }
    }

    private void processMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.log("message",message);
        LogUtils.log("extras",extras);
        // The same bundle, holding both the message and the extras JSON, reaches whichever path is
        // chosen.
        if (!isAppForeground(context)) {

            // Notification channels exist from API 26 on, so newer devices must post through a
            // channel; older ones use a builder with no channel id.
            if(android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.O) {
                showNotificationChannelMessage(context, bundle);
                LogUtils.log("message","发送通知8.0后");
            } else{
                showLegacyNotification(context, bundle);
                LogUtils.log("message","发送通知8.0前");
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("jpush.msg.action");
            // setPackage keeps delivery to receivers in this app, and putExtras forwards every key
            // of the original bundle.
            intent.setPackage(context.getPackageName());
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
            LogUtils.log("processCustomMessage", "发送广播");
        }
    }

    /**
     * Builds the tap action for a notification. With non-blank extras JSON the intent targets the
     * welcome activity. For example, {"message_type":"kf"} sets "extras" to "kf", while
     * {"message_type":"order"} sets "extras" to the whole JSON string. Blank extras leave the
     * intent with no target class. The request code is always 1.
     */
    public PendingIntent buildPendingIntent(Context context, int flag, String ext) {
        Intent intent = new Intent();
        if (StringUtils.isNotBlank(ext)) {
            intent.setClass(context, ChimelongWelcomeActivity.class);
            String extras = JsonUtils.getString(ext, "message_type");
            if ("kf".equals(extras)){
                intent.putExtra("extras", "kf");
            }else {
                intent.putExtra("extras", ext);
                LogUtils.log("PushMsgReceiver",ext);
            }

        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, flag);
        return pendingIntent;
    }

    /**
     * Same check as the JPush callback receiver: one recent task, compared with this app by the
     * package of its top activity. An empty list counts as foreground, which sends the bundle out
     * as a broadcast instead of posting a notification.
     */
    public boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> recentTasks = manager.getRunningTasks(1);
        if (recentTasks.isEmpty()) {
            return true; // 任务栈为空时按前台处理
        }

        String topActivityPackageName = recentTasks.get(0).topActivity.getPackageName();
        return topActivityPackageName.equals(context.getPackageName());
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void showNotificationChannelMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.log("showNotifyChannel", message);
        LogUtils.log("showNotifyChannel", extras);
        // The id and name are fixed, and the channel is created on every message. Creating a
        // channel whose id already exists keeps the user's settings for it.
        String channelId = "Notification";
        String channelName = "消息";
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceLayouts.notification_custom);
        contentView.setImageViewResource(ViewIds.custom_icon, DrawableIds.ic_launcher);
        contentView.setTextViewText(ViewIds.tv_custom_title, "星海假日");
        contentView.setTextViewText(ViewIds.tv_custom_content, message);
        // The title is a fixed literal and the body is the pushed text. Sound and vibration
        // defaults apply, and auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle("星海假日")
                .setContentText(message)
                .setContentIntent(buildPendingIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK, extras))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(DrawableIds.ic_launcher)
                .setTicker(message)
                .setOngoing(false)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_launcher))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .build();
        manager.notify(notificationId, notification);

    }

    public void showLegacyNotification(Context context,Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceLayouts.notification_custom);
        contentView.setImageViewResource(ViewIds.custom_icon, DrawableIds.ic_launcher);
        contentView.setTextViewText(ViewIds.tv_custom_title, "星海假日");
        contentView.setTextViewText(ViewIds.tv_custom_content, message);
        // A pre-O builder with no channel id. The custom layout becomes the content, showing the
        // same fixed title and the message.
        builder = new NotificationCompat.Builder(context);
        builder.setContent(contentView)
                .setContentIntent(buildPendingIntent(context,Intent.FLAG_ACTIVITY_NEW_TASK, extras))
                .setWhen(System.currentTimeMillis()).setTicker(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setOngoing(false)
                .setSmallIcon(DrawableIds.ic_launcher);
        Notification notification = builder.build();
        notification.contentView = contentView;
        notification.defaults = Notification.DEFAULT_SOUND;//设置默认的声音
        if (notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(notificationId, notification);
    }
}
