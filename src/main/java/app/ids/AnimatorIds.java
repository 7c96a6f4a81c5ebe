/*
 * Associates a set of names with fixed int values, one public static field per name, in a class
 * that holds nothing else. The values rise in declaration order, and that order follows the names
 * alphabetically, so no two fields in the class share a value.
 */
package app.ids;

/**
 * The class is abstract and its members are all static, so code reads the fields through the class
 * name. Because the fields are not final, they are not compile-time constants: each read is
 * resolved at run time rather than inlined, and none can be a switch case label.
 */
public abstract class AnimatorIds {
    public static int design_appbar_state_list_animator = 2130837506;
    public static int design_fab_hide_motion_spec = 2130837507;
    public static int design_fab_show_motion_spec = 2130837508;
    /**
     * The sequence skips here from 2130837508 to 2130837515, so the six numbers 2130837509 to
     * 2130837514 belong to no field in this class.
     */
    public static int linear_indeterminate_line1_head_interpolator = 2130837515;
    public static int linear_indeterminate_line1_tail_interpolator = 2130837516;
    public static int linear_indeterminate_line2_head_interpolator = 2130837517;
    public static int linear_indeterminate_line2_tail_interpolator = 2130837518;
    public static int m3_btn_elevated_btn_state_list_anim = 2130837519;
    public static int m3_btn_state_list_anim = 2130837520;
    public static int m3_card_elevated_state_list_anim = 2130837521;
    public static int m3_card_state_list_anim = 2130837522;
    public static int m3_chip_state_list_anim = 2130837523;
    public static int m3_elevated_chip_state_list_anim = 2130837524;
    public static int mtrl_btn_state_list_anim = 2130837525;
    public static int mtrl_btn_unelevated_state_list_anim = 2130837526;
    public static int mtrl_card_state_list_anim = 2130837527;
    public static int mtrl_chip_state_list_anim = 2130837528;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837529;
    public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837530;
    public static int mtrl_extended_fab_hide_motion_spec = 2130837531;
    public static int mtrl_extended_fab_show_motion_spec = 2130837532;
    public static int mtrl_extended_fab_state_list_animator = 2130837533;
    public static int mtrl_fab_hide_motion_spec = 2130837534;
    public static int mtrl_fab_show_motion_spec = 2130837535;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837536;
    public static int mtrl_fab_transformation_sheet_expand_spec = 2130837537;
}
