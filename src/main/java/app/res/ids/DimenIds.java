/*
 * Holds dimension resource ids for compat buttons, a drawer elevation and notification layouts as
 * public static ints; they are not final, so they can be reassigned at run time.
 */
package app.res.ids;

/**
 * Dimension resource ids.
 */
public abstract class DimenIds {
    /**
     * The compat button and control ids occupy one consecutive run of values.
     */
    public static int compat_button_inset_horizontal_material = 0x7f07008d;
    public static int compat_button_inset_vertical_material = 0x7f07008e;
    public static int compat_button_padding_horizontal_material = 0x7f07008f;
    public static int compat_button_padding_vertical_material = 0x7f070090;
    public static int compat_control_corner_material = 0x7f070091;
    public static int compat_notification_large_icon_max_height = 0x7f070092;
    public static int compat_notification_large_icon_max_width = 0x7f070093;

    /**
     * Like every field here, this value is set by hand and must match the packaged resources.
     */
    public static int def_drawer_elevation = 0x7f070095;

    /**
     * The notification ids run consecutively from this entry through the last field in the class.
     */
    public static int notification_action_icon_size = 0x7f070370;
    public static int notification_action_text_size = 0x7f070371;
    public static int notification_big_circle_margin = 0x7f070372;
    public static int notification_content_margin_start = 0x7f070373;
    public static int notification_large_icon_height = 0x7f070374;
    public static int notification_large_icon_width = 0x7f070375;
    public static int notification_main_column_padding_top = 0x7f070376;
    public static int notification_media_narrow_margin = 0x7f070377;
    public static int notification_right_icon_size = 0x7f070378;
    public static int notification_right_side_padding_top = 0x7f070379;
    public static int notification_small_icon_background_padding = 0x7f07037a;
    public static int notification_small_icon_size_as_large = 0x7f07037b;
    public static int notification_subtext_size = 0x7f07037c;
    public static int notification_top_pad = 0x7f07037d;

    public static int notification_top_pad_large_text = 0x7f07037e;
}
