/*
 * Holds fixed style resource ids; dialog_untran is the theme both dialog builders pass to the
 * Dialog constructor.
 */
package dialog.ui;

@SuppressWarnings("ALL")
public abstract class StyleRes
{
    public static int AppBaseTheme;
    public static int DialogWindowTitle;

    public static int dialog_btn;
    public static int dialog_ok_btn;
    public static int dialog_tran;
    public static int dialog_untran;

    /**
     * Set once at class initialization, and each value must match a style id in the app's compiled
     * resources.
     */
    static
    {
        AppBaseTheme = 2131951627;
        DialogWindowTitle = 2131951915;
        dialog_btn = 2131952724;
        dialog_ok_btn = 2131952726;
        dialog_tran = 2131952727;
        dialog_untran = 2131952728;
    }
}
