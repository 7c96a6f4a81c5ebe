// Stand-in for JPush's JPushMessage (push service): an alias or tag result; the app reads none of it.
package cn.jpush.android.api;

public class JPushMessage {
}
