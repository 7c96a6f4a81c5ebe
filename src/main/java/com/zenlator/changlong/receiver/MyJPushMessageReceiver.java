/*
 * Receives JPush SDK callbacks and, except in one method, only logs them. When the user taps a
 * notification, onNotifyMessageOpened asks isAppForeground whether this app's task is on top. If
 * it is, the tap opens the message list activity. If not, it launches the welcome activity,
 * carrying the notification title and content as extras.
 */
package com.zenlator.changlong.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenlator.changlong.activity.ChimelongMyMsgListNewActivity;
import com.zenlator.changlong.activity.ChimelongWelcomeActivity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;

import java.util.List;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Asks ActivityManager for the single most recent running task and compares the package of its
     * top activity with this app's package. An empty task list counts as foreground, so a tap then
     * opens the message list rather than the welcome screen.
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

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG,"[onAliasOperatorResult] ");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG,"[onCheckTagOperatorResult] ");
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.log(TAG,"[onCommandResult] "+cmdMessage);

    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.log(TAG,"[onConnected] "+isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Lets the base class handle the custom message first, then only logs.
        super.onMessage(context, customMessage);
        LogUtils.log(TAG,"[onMessage] ");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG,"[onMobileNumberOperatorResult] ");
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtils.log(TAG,"[onMultiActionClicked] ");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.log(TAG,"[onNotificationSettingsCheck] ");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtils.log(TAG, "[onNotifyMessageArrived] "+message.notificationContent);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.log(TAG, "[onNotifyMessageDismiss] "+message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        LogUtils.log(TAG, "[onNotifyMessageOpened] ");
        if (isAppForeground(context)){
            LogUtils.log("=======","前台应用 打开消息列表 ");
            Intent intent = new Intent();
            intent.setClass(context,ChimelongMyMsgListNewActivity.class);
            // The supplied context need not be an activity, and starting an activity from a
            // non-activity context requires NEW_TASK. CLEAR_TOP removes any activities stacked
            // above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, ChimelongWelcomeActivity.class);
            Bundle extras = new Bundle();
            // Copies the title and alert text into the bundle under the SDK's extra key names for
            // the welcome activity to read.
            extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE",message.notificationTitle);
            extras.putString("cn.jpush.android.ALERT", message.notificationContent);
            JsonUtils.getString(message.notificationExtras, "message_type");
            // Sets "extras" to "msg". The bundle merged in on the next line has no "extras" key,
            // so this marker survives the merge.
            intent.putExtra("extras", "msg");
            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // These logs run after either branch has already started its activity.
        LogUtils.log(TAG, "[onNotifyMessageOpened] "+message.notificationTitle);
        LogUtils.log(TAG, "[onNotifyMessageOpened] "+message.notificationContent);
        LogUtils.log(TAG, "[onNotifyMessageOpened] "+message.notificationExtras);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
        super.onNotifyMessageUnShow(context, message);
        LogUtils.log(TAG, "[onNotifyMessageUnShow] ");
    }


    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged, not stored.
        LogUtils.log(TAG, "[onRegister] "+registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG,"[onTagOperatorResult] ");
    }

}
