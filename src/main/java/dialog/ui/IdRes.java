/*
 * Maps view names to fixed integer ids that the dialog builders pass to findViewById on their
 * inflated layouts. findViewById returns null for an id that no view in the layout has, and a
 * builder then fails the first time it uses that view.
 */
package dialog.ui;

@SuppressWarnings("ALL")
public abstract class IdRes
{
    public static int alertTitle;
    public static int button1;
    public static int button2;
    public static int buttonPanel;
    public static int contentPanel;
    public static int customPanel;
    public static int icon;
    public static int image_close;
    public static int imgAfterSaleLeftIcon;
    public static int lltAfterSaleRemind;
    public static int lly_message2;
    public static int main;
    public static int message;
    public static int message1;
    public static int message2;
    public static int message_price;
    public static int parentPanel;
    public static int titleDivider;
    public static int title_template;
    public static int topPanel;
    public static int tvAfterSaleRemindText;

    /**
     * Assigned once at class initialization; the fields are public and not final, so an assignment
     * anywhere else would change every later lookup.
     */
    static
    {
        alertTitle = 2131361952;
        button1 = 2131362222;
        button2 = 2131362223;
        buttonPanel = 2131362224;
        contentPanel = 2131362483;
        customPanel = 2131362550;
        icon = 2131363188;
        image_close = 2131363243;
        imgAfterSaleLeftIcon = 2131363264;
        lltAfterSaleRemind = 2131363620;
        lly_message2 = 2131363688;
        main = 2131363739;
        message = 2131363827;
        message1 = 2131363828;
        message2 = 2131363829;
        message_price = 2131363831;
        parentPanel = 2131364211;
        titleDivider = 2131365323;
        title_template = 2131365337;
        topPanel = 2131365349;
        tvAfterSaleRemindText = 2131365427;
    }
}
