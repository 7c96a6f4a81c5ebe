/*
 * Maps dimension names to fixed integer resource ids, assigned once in the static initializer. The
 * values are passed to lookups such as getDimensionPixelOffset, so each one must match a dimension
 * id in the app's compiled resources, or the lookup throws.
 */
package dialog.ui;

@SuppressWarnings("ALL")
public abstract class DimenRes
{
    public static int dialog_padding;
    public static int dp_10;
    public static int dp_12;
    public static int dp_126;
    public static int dp_16;
    public static int dp_17;
    public static int dp_22;
    public static int dp_24;
    public static int dp_30;
    public static int dp_32;
    public static int dp_35;
    public static int dp_38;
    public static int dp_4;
    public static int dp_40;
    public static int dp_50;
    public static int dp_77;
    public static int dp_8;
    public static int dp_84;
    public static int dp_9;

    /**
     * Runs once, when the class is first initialized, before any of these fields is read.
     */
    static
    {
        dialog_padding = 2131165384;
        dp_10 = 2131165390;
        dp_12 = 2131165406;
        dp_126 = 2131165410;
        dp_16 = 2131165438;
        dp_17 = 2131165442;
        dp_22 = 2131165473;
        dp_24 = 2131165482;
        dp_30 = 2131165505;
        dp_32 = 2131165515;
        dp_35 = 2131165523;
        dp_38 = 2131165533;
        dp_4 = 2131165535;
        dp_40 = 2131165536;
        dp_50 = 2131165556;
        dp_77 = 2131165593;
        dp_8 = 2131165596;
        dp_84 = 2131165602;
        dp_9 = 2131165608;
    }
}
