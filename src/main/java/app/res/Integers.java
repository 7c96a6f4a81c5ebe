/*
 * Holds four non-final static int fields in two consecutive pairs: 2131427335 to 2131427336, and
 * 2131427378 to 2131427379.
 */
package app.res;

public abstract class Integers {
    public static int cpb_default_max_sweep_angle = 2131427335;
    public static int cpb_default_min_sweep_angle = 2131427336;
    public static int spb_default_interpolator = 2131427378;
    public static int spb_default_sections_count = 2131427379;
}
