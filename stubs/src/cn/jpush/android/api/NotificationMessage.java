// Stand-in for JPush's NotificationMessage (push service): the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
