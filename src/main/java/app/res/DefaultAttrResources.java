/*
 * Holds three mutable public static int values that rise with no gaps.
 */
package app.res;

public abstract class DefaultAttrResources {
    public static int spb_default_mirror_mode=2131034130;

    public static int spb_default_progressiveStart_activated=2131034131;

    public static int spb_default_reversed=2131034132;
}
