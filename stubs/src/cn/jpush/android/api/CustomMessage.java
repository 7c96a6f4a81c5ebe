// Stand-in for JPush's CustomMessage (push service): a custom message; the app reads none of it.
package cn.jpush.android.api;

public class CustomMessage {
}
