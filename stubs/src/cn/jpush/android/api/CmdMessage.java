// Stand-in for JPush's CmdMessage (push service): a command result; the app only logs it.
package cn.jpush.android.api;

public class CmdMessage {
}
