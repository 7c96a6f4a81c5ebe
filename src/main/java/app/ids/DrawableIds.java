/*
 * Associates names with fixed int values through public static fields of one abstract class, the
 * same arrangement as the other class in this package. Declared values run from 2131230727 to
 * 2131232421 and rise strictly from each field to the next, in step with the alphabetical order of
 * the names, so every value here is unique. Each one is above 2130837537, the largest animator
 * value, so the two classes share no number. Nothing here computes or checks the numbers; the
 * static initializers assign them when the class is first initialized.
 */
package app.ids;

/**
 * Since the fields are not final, any assignment made to one after initialization would change the
 * value every later reader sees. A switch statement also cannot use these fields as case labels.
 */
public abstract class DrawableIds {
    /**
     * The abc_ entries take consecutive values from 2131230727 upward, apart from two small skips
     * further down, and they end at 2131230805.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static int abc_action_bar_item_background_material = 2131230728;
    public static int abc_btn_borderless_material = 2131230729;
    public static int abc_btn_check_material = 2131230730;
    public static int abc_btn_check_material_anim = 2131230731;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static int abc_btn_colored_material = 2131230734;
    public static int abc_btn_default_mtrl_shape = 2131230735;
    public static int abc_btn_radio_material = 2131230736;
    public static int abc_btn_radio_material_anim = 2131230737;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static int abc_cab_background_internal_bg = 2131230742;
    public static int abc_cab_background_top_material = 2131230743;
    public static int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static int abc_control_background_material = 2131230745;
    public static int abc_dialog_material_background = 2131230746;
    public static int abc_edit_text_material = 2131230747;
    public static int abc_ic_ab_back_material = 2131230748;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static int abc_ic_clear_material = 2131230750;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static int abc_ic_go_search_api_material = 2131230752;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static int abc_ic_menu_overflow_material = 2131230755;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static int abc_ic_search_api_material = 2131230759;
    public static int abc_ic_voice_search_api_material = 2131230760;
    public static int abc_item_background_holo_dark = 2131230761;
    public static int abc_item_background_holo_light = 2131230762;
    public static int abc_list_divider_material = 2131230763;
    public static int abc_list_divider_mtrl_alpha = 2131230764;
    public static int abc_list_focused_holo = 2131230765;
    public static int abc_list_longpressed_holo = 2131230766;
    public static int abc_list_pressed_holo_dark = 2131230767;
    public static int abc_list_pressed_holo_light = 2131230768;
    public static int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static int abc_list_selector_background_transition_holo_light = 2131230770;
    public static int abc_list_selector_disabled_holo_dark = 2131230771;
    public static int abc_list_selector_disabled_holo_light = 2131230772;
    public static int abc_list_selector_holo_dark = 2131230773;
    public static int abc_list_selector_holo_light = 2131230774;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static int abc_popup_background_mtrl_mult = 2131230776;
    public static int abc_ratingbar_indicator_material = 2131230777;
    public static int abc_ratingbar_material = 2131230778;
    public static int abc_ratingbar_small_material = 2131230779;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static int abc_seekbar_thumb_material = 2131230785;
    public static int abc_seekbar_tick_mark_material = 2131230786;
    public static int abc_seekbar_track_material = 2131230787;
    public static int abc_spinner_mtrl_am_alpha = 2131230788;
    public static int abc_spinner_textfield_background_material = 2131230789;
    /**
     * Here the sequence skips from 2131230789 to 2131230792, leaving 2131230790 and 2131230791
     * without a field.
     */
    public static int abc_switch_thumb_material = 2131230792;
    public static int abc_switch_track_mtrl_alpha = 2131230793;
    public static int abc_tab_indicator_material = 2131230794;
    public static int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static int abc_text_cursor_material = 2131230796;
    /**
     * A second skip: the previous field holds 2131230796, so 2131230797 through 2131230799 are
     * unused in this class.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static int abc_textfield_default_mtrl_alpha = 2131230801;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static int abc_textfield_search_material = 2131230804;
    public static int abc_vector_test = 2131230805;
    /**
     * The abc_ run ends at 2131230805 and this pair starts at 2131230844, 39 higher. Later groups
     * are likewise separated by unused ranges rather than packed together.
     */
    public static int avd_hide_password = 2131230844;
    public static int avd_show_password = 2131230845;
    /**
     * The four checkbox fields hold 2131230878 to 2131230881 in a row. The static names and their
     * transition names are interleaved alphabetically rather than grouped by kind.
     */
    public static int btn_checkbox_checked_mtrl = 2131230878;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230879;
    public static int btn_checkbox_unchecked_mtrl = 2131230880;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230881;
    public static int btn_radio_off_mtrl = 2131230889;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230890;
    public static int btn_radio_on_mtrl = 2131230891;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230892;
    /**
     * This entry starts 317 above the previous field's 2131230892, and the design_ fields then
     * fill 2131231209 to 2131231213 without a break.
     */
    public static int design_fab_background = 2131231209;
    public static int design_ic_visibility = 2131231210;
    public static int design_ic_visibility_off = 2131231211;
    public static int design_password_eye = 2131231212;
    public static int design_snackbar_background = 2131231213;
    /**
     * The ic_ entries are sparse: 2131231421, 2131231448 and 2131231455 lie 27 and 7 apart. The
     * chip names then run 2131231455 to 2131231457 and, after a skip of four, 2131231461 to
     * 2131231464.
     */
    public static int ic_clock_black_24dp = 2131231421;
    public static int ic_keyboard_black_24dp = 2131231448;
    public static int ic_m3_chip_check = 2131231455;
    public static int ic_m3_chip_checked_circle = 2131231456;
    public static int ic_m3_chip_close = 2131231457;
    public static int ic_mtrl_checked_circle = 2131231461;
    public static int ic_mtrl_chip_checked_black = 2131231462;
    public static int ic_mtrl_chip_checked_circle = 2131231463;
    public static int ic_mtrl_chip_close_circle = 2131231464;
    /**
     * The m3_ group fills the unbroken block 2131231653 to 2131231660, eight values for eight
     * fields.
     */
    public static int m3_appbar_background = 2131231653;
    public static int m3_popupmenu_background_overlay = 2131231654;
    public static int m3_radiobutton_ripple = 2131231655;
    public static int m3_selection_control_ripple = 2131231656;
    public static int m3_tabs_background = 2131231657;
    public static int m3_tabs_line_indicator = 2131231658;
    public static int m3_tabs_rounded_line_indicator = 2131231659;
    public static int m3_tabs_transparent_background = 2131231660;
    /**
     * The material_ entries fill 2131231929 to 2131231938, ten values for ten fields. The mtrl_
     * block after them does the same from 2131231949 to 2131231958.
     */
    public static int material_cursor_drawable = 2131231929;
    public static int material_ic_calendar_black_24dp = 2131231930;
    public static int material_ic_clear_black_24dp = 2131231931;
    public static int material_ic_edit_black_24dp = 2131231932;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231933;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231934;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231935;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231936;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231937;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231938;
    public static int mtrl_dialog_background = 2131231949;
    public static int mtrl_dropdown_arrow = 2131231950;
    public static int mtrl_ic_arrow_drop_down = 2131231951;
    public static int mtrl_ic_arrow_drop_up = 2131231952;
    public static int mtrl_ic_cancel = 2131231953;
    public static int mtrl_ic_error = 2131231954;
    public static int mtrl_navigation_bar_item_background = 2131231955;
    public static int mtrl_popupmenu_background = 2131231956;
    public static int mtrl_popupmenu_background_overlay = 2131231957;
    public static int mtrl_tabs_default_indicator = 2131231958;
    /**
     * This field stands alone at 2131231975, four below 2131231979. From 2131231979 the
     * notification block runs unbroken to 2131231990 across twelve fields.
     */
    public static int navigation_empty_icon = 2131231975;
    public static int notification_action_background = 2131231979;
    public static int notification_bg = 2131231980;
    public static int notification_bg_low = 2131231981;
    public static int notification_bg_low_normal = 2131231982;
    public static int notification_bg_low_pressed = 2131231983;
    public static int notification_bg_normal = 2131231984;
    public static int notification_bg_normal_pressed = 2131231985;
    public static int notification_icon_background = 2131231986;
    public static int notification_template_icon_bg = 2131231987;
    public static int notification_template_icon_low_bg = 2131231988;
    public static int notification_tile_bg = 2131231989;
    public static int notify_panel_notification_icon_bg = 2131231990;
    /**
     * The step from 2131231990 to 2131232404, 414 apart, is the widest gap between neighbouring
     * fields anywhere in this class.
     */
    public static int test_custom_background = 2131232404;
    public static int tooltip_frame_dark = 2131232420;
    /**
     * This last field holds the largest value in the class, 2131232421, one above the field before
     * it. A name that sorts after it would need a still larger number to keep the ascending order.
     */
    public static int tooltip_frame_light = 2131232421;
}
