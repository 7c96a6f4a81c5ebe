/*
 * Holds a fixed table of named int values as public static fields of an abstract class, read
 * directly without an instance. Values rise strictly in declaration order, so no two names share a
 * value.
 */
package app.res;

public abstract class AnimResources {
    /**
     * Like every field here, this is not final: an assignment anywhere changes the value that all
     * later readers see.
     */
    public static int actionsheet_dialog_in=2130771980;

    public static int actionsheet_dialog_out=2130771981;

    public static int anim_activity_in=2130771982;

    public static int anim_activity_out=2130771983;

    public static int anim_dialog_in=2130771984;

    public static int anim_dialog_out=2130771985;

    public static int anim_fragment_in=2130771986;

    public static int anim_fragment_out=2130771987;

    public static int anim_thrend_in=2130771988;

    public static int anim_thrend_out=2130771989;

    public static int error_frame_in=2130772007;

    public static int error_x_in=2130772008;

    public static int menu_fadein=2130772010;

    public static int menu_fadeout=2130772011;

    public static int modal_in=2130772012;

    public static int modal_out=2130772013;

    public static int pop_menu_close_anim=2130772021;

    public static int pop_menu_open_anim=2130772022;

    public static int rotate_progress=2130772023;

    public static int scale_in=2130772024;

    public static int scale_out=2130772025;

}
