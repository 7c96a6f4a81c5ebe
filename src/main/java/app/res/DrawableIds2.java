/*
 * Names a fixed set of integer identifiers, one public static int per name, with no methods or
 * other state. The names are listed in ascending ASCII order, and the numbers rise by one per line
 * in step with them, so the table forms two contiguous runs split by a single jump. Code elsewhere
 * reads these fields by name. Because they are not final, any class can also reassign one at run
 * time, and every reader then sees the new value, since all share the one static field.
 */
package app.res;

/**
 * Declared abstract, so no instance can be created with new; the class only holds static fields,
 * which are reached through the class name and need no object. These are non-final fields, not
 * constant expressions, so they cannot appear as case labels in a switch. A reader gets whatever
 * value the field holds at the moment of reading, not a value fixed when the calling code was
 * compiled.
 */
public abstract class DrawableIds2 {
    /**
     * Starts the first run at its lowest number, and each following line adds one, so a field's
     * value equals this number plus its position below it. For example, 2131689500 minus
     * 2131689472 gives 28, and the 28th field after this one is icon_arrow_more, which holds
     * 2131689500.
     */
    public static int checkbox_icon = 2131689472;
    public static int checkbox_icon_pass = 2131689473;
    public static int cl_icon_delicacy_single = 2131689474;
    public static int cl_icon_hotel_single = 2131689475;
    public static int cl_icon_scenic_single = 2131689476;
    public static int cl_icon_year_card_single = 2131689477;
    public static int cl_pay_success = 2131689478;
    public static int cl_point_mall_cart = 2131689479;
    public static int cl_sign_up_member_bg = 2131689480;
    public static int cl_sign_up_member_btn = 2131689481;
    public static int default_empty_holder = 2131689482;
    public static int feed_back = 2131689483;
    public static int gif_order = 2131689484;
    public static int home_module_more_arr = 2131689485;
    public static int home_news_more_arr = 2131689486;
    public static int home_page_black_msg = 2131689487;
    public static int home_page_black_zxing = 2131689488;
    public static int home_page_search = 2131689489;
    public static int home_page_white_msg = 2131689490;
    public static int home_page_white_zxing = 2131689491;
    /**
     * Names beginning ic_ sort before those beginning icon_ because the underscore (code 95) comes
     * before the letter o (code 111). That is why this short group sits here while the numbers
     * still climb in step with the names.
     */
    public static int ic_ad_logo = 2131689492;
    public static int ic_arrow_down_gray = 2131689493;
    public static int ic_arrow_up_gray = 2131689494;
    public static int ic_home_page_indicator = 2131689495;
    public static int ic_home_page_indicator_focused = 2131689496;
    public static int ic_instructions = 2131689497;
    public static int ic_launcher_def = 2131689498;
    public static int icon_address = 2131689499;
    public static int icon_arrow_more = 2131689500;
    public static int icon_arrow_up = 2131689501;
    public static int icon_arrows_up_gray = 2131689502;
    public static int icon_arrows_vip_name_right = 2131689503;
    public static int icon_back_black = 2131689504;
    public static int icon_back_home = 2131689505;
    public static int icon_back_white = 2131689506;
    public static int icon_bottom_arr = 2131689507;
    public static int icon_bottom_arr_close = 2131689508;
    public static int icon_bottom_arr_open = 2131689509;
    public static int icon_bottom_arr_theme = 2131689510;
    public static int icon_bottom_arrow = 2131689511;
    public static int icon_calendar_more_new = 2131689512;
    public static int icon_camp_bg = 2131689513;
    public static int icon_cart_empty = 2131689514;
    public static int icon_cart_error_hint = 2131689515;
    public static int icon_cart_item_image_normal = 2131689516;
    public static int icon_cart_item_image_select = 2131689517;
    public static int icon_cart_num_plus = 2131689518;
    public static int icon_cart_num_sub = 2131689519;
    public static int icon_cheap = 2131689520;
    public static int icon_check_hotel_ticket_top = 2131689521;
    public static int icon_close_dialog = 2131689522;
    public static int icon_close_dialog2 = 2131689523;
    public static int icon_contribution_help = 2131689524;
    public static int icon_copywriting_privacy_policy = 2131689525;
    public static int icon_copywriting_vip = 2131689526;
    public static int icon_customer_service = 2131689527;
    public static int icon_delicacy_single = 2131689528;
    public static int icon_down_gray_arrows = 2131689529;
    public static int icon_event = 2131689530;
    public static int icon_find_news_right = 2131689531;
    public static int icon_head_def_img = 2131689532;
    public static int icon_home_hot_list_bg = 2131689533;
    public static int icon_home_hot_list_cat = 2131689534;
    public static int icon_home_my_trip_cat = 2131689535;
    public static int icon_home_my_trip_more = 2131689536;
    public static int icon_home_my_trip_one_btn_by = 2131689537;
    public static int icon_home_my_trip_two_btn_by = 2131689538;
    public static int icon_home_trip_book = 2131689539;
    public static int icon_hot_exchange_left = 2131689540;
    public static int icon_hot_exchange_right = 2131689541;
    public static int icon_hotel_single = 2131689542;
    public static int icon_icba_default_image = 2131689543;
    public static int icon_icbc = 2131689544;
    public static int icon_img_size = 2131689545;
    public static int icon_introduce_def = 2131689546;
    public static int icon_introduce_selected = 2131689547;
    public static int icon_item_des_arrows = 2131689548;
    public static int icon_leaving_msg = 2131689549;
    public static int icon_like = 2131689550;
    public static int icon_like_hand = 2131689551;
    public static int icon_list_down = 2131689552;
    public static int icon_list_up = 2131689553;
    public static int icon_little_question_mark = 2131689554;
    public static int icon_member_close = 2131689555;
    public static int icon_menu_black = 2131689556;
    public static int icon_menu_introduce_def = 2131689557;
    public static int icon_menu_introduce_selected = 2131689558;
    public static int icon_menu_white = 2131689559;
    public static int icon_modify_fail = 2131689560;
    public static int icon_modify_scess = 2131689561;
    public static int icon_must_left_red = 2131689562;
    public static int icon_my_trip_list_top_bg = 2131689563;
    public static int icon_my_trip_point = 2131689564;
    public static int icon_no_like = 2131689565;
    public static int icon_order_more_childs_arrows = 2131689566;
    public static int icon_page_arrow_right = 2131689567;
    public static int icon_points_back_home = 2131689568;
    public static int icon_points_exchange_mark = 2131689569;
    public static int icon_points_head_def = 2131689570;
    public static int icon_points_more = 2131689571;
    public static int icon_points_question_mark = 2131689572;
    public static int icon_points_time = 2131689573;
    public static int icon_pro_num_plus = 2131689574;
    public static int icon_pro_num_sub = 2131689575;
    public static int icon_problem = 2131689576;
    public static int icon_question = 2131689577;
    public static int icon_red_error = 2131689578;
    public static int icon_refresh = 2131689579;
    public static int icon_right_38_arr = 2131689580;
    public static int icon_right_arr_theme = 2131689581;
    public static int icon_right_arrows = 2131689582;
    public static int icon_right_check_mark = 2131689583;
    public static int icon_right_more_arr = 2131689584;
    public static int icon_right_question_mark = 2131689585;
    public static int icon_right_theme_right = 2131689586;
    /**
     * Each plus or sub control name here has a _no_enable twin placed directly after it, so the
     * plain and disabled forms differ by exactly one, and the plus pair sorts before the sub pair.
     */
    public static int icon_scenic_pro_plus = 2131689587;
    public static int icon_scenic_pro_plus_no_enable = 2131689588;
    public static int icon_scenic_pro_sub = 2131689589;
    public static int icon_scenic_pro_sub_no_enable = 2131689590;
    public static int icon_scenic_single = 2131689591;
    public static int icon_scroll_down_arrow = 2131689592;
    public static int icon_seek_bar_add = 2131689593;
    public static int icon_seek_bar_add_pressed = 2131689594;
    public static int icon_seek_bar_reduce = 2131689595;
    public static int icon_seek_bar_reduce_pressed = 2131689596;
    public static int icon_seek_bar_thumb = 2131689597;
    public static int icon_select_img = 2131689598;
    public static int icon_sex_def = 2131689599;
    public static int icon_sex_selected = 2131689600;
    public static int icon_shard_black = 2131689601;
    public static int icon_shard_white = 2131689602;
    public static int icon_share_friend = 2131689603;
    public static int icon_share_img_def = 2131689604;
    public static int icon_share_wechat = 2131689605;
    public static int icon_share_weibo = 2131689606;
    public static int icon_shopping_cart_black = 2131689607;
    public static int icon_shopping_cart_white = 2131689608;
    public static int icon_show_off = 2131689609;
    public static int icon_show_on = 2131689610;
    public static int icon_tab_underscore_face = 2131689611;
    public static int icon_theme_bottom_arr = 2131689612;
    public static int icon_theme_top_arr = 2131689613;
    public static int icon_time_travel = 2131689614;
    public static int icon_time_travel2 = 2131689615;
    public static int icon_tip_img = 2131689616;
    public static int icon_tip_left = 2131689617;
    public static int icon_tip_modify = 2131689618;
    public static int icon_top_arr_theme = 2131689619;
    public static int icon_top_menu_bg = 2131689620;
    public static int icon_top_menu_point = 2131689621;
    public static int icon_travels_list = 2131689622;
    public static int icon_un_login_member = 2131689623;
    public static int icon_up_arrows = 2131689624;
    public static int icon_user_member1 = 2131689625;
    public static int icon_user_member2 = 2131689626;
    /**
     * The six numbered names sort by their two-digit suffix, so icon_vip_01 through icon_vip_06
     * hold six consecutive numbers in suffix order. The lettered names icon_vip_bg_1,
     * icon_vip_logo and icon_vip_qc follow, because digits sort before letters.
     */
    public static int icon_vip_01 = 2131689627;
    public static int icon_vip_02 = 2131689628;
    public static int icon_vip_03 = 2131689629;
    public static int icon_vip_04 = 2131689630;
    public static int icon_vip_05 = 2131689631;
    public static int icon_vip_06 = 2131689632;
    public static int icon_vip_bg_1 = 2131689633;
    public static int icon_vip_bg_2 = 2131689634;
    public static int icon_vip_logo = 2131689635;
    public static int icon_vip_qc = 2131689636;
    public static int icon_wechat_login = 2131689637;
    public static int icon_weibo_login = 2131689638;
    public static int icon_year_card_single = 2131689639;
    public static int icon_yearly_card = 2131689640;
    public static int image_member = 2131689641;
    public static int image_myself_share = 2131689642;
    public static int img_address_bg = 2131689643;
    public static int img_banner_mask = 2131689644;
    public static int img_delicycy_top = 2131689645;
    public static int img_find_bg = 2131689646;
    public static int img_leaving_msg = 2131689647;
    public static int img_location_bg = 2131689648;
    public static int img_member = 2131689649;
    public static int img_slogan = 2131689650;
    public static int img_top_tr_bg = 2131689651;
    public static int img_top_transparent_bg = 2131689652;
    public static int loading_empty_img = 2131689653;
    public static int my_cart_lab_img = 2131689654;
    public static int my_coupon_lab_img = 2131689655;
    public static int my_goods_lab_img = 2131689656;
    public static int my_invoice_icon = 2131689657;
    public static int my_msg_lab_img = 2131689658;
    public static int my_order_lab_img = 2131689659;
    public static int my_setting_lab_img = 2131689660;
    public static int navigation_bg = 2131689661;
    public static int order_cancel_icon = 2131689662;
    public static int order_process_icon = 2131689663;
    /**
     * Closes the first run. privacypolicy holds 2131689664, the highest value of the 193 fields
     * counted from checkbox_icon, which is 2131689472 plus 192.
     */
    public static int privacypolicy = 2131689664;
    /**
     * Starts the second run after a jump of eight. The values 2131689665 through 2131689671 belong
     * to no field in this class, so a lookup from one of those numbers back to a name finds
     * nothing here. Position arithmetic must restart from this field: 2131689676 minus 2131689672
     * is 4, and the fourth field after this one is share_icon.
     */
    public static int sap_order_after_sale_icon = 2131689672;
    public static int sap_order_completed_icon = 2131689673;
    public static int sap_order_pending_payment = 2131689674;
    public static int sap_order_process_icon = 2131689675;
    public static int share_icon = 2131689676;
    /**
     * Names ending in _normal and _push come in adjacent pairs whose values differ by exactly one,
     * with _normal lower because n sorts before p. tab_new_vipcenter has no suffix and sorts just
     * before its _normal twin.
     */
    public static int tab_find_normal = 2131689677;
    public static int tab_find_push = 2131689678;
    public static int tab_map_normal = 2131689679;
    public static int tab_map_push = 2131689680;
    public static int tab_new_home_normal = 2131689681;
    public static int tab_new_home_push = 2131689682;
    public static int tab_new_myself_normal = 2131689683;
    public static int tab_new_myself_push = 2131689684;
    public static int tab_new_order_normal = 2131689685;
    public static int tab_new_order_push = 2131689686;
    public static int tab_new_service_normal = 2131689687;
    public static int tab_new_service_push = 2131689688;
    public static int tab_new_vipcenter = 2131689689;
    public static int tab_new_vipcenter_normal = 2131689690;
    public static int tab_raiders_normal = 2131689691;
    public static int tab_raiders_push = 2131689692;
    /**
     * Ends the table with its highest value. The second run holds 22 fields, so 2131689672 plus 21
     * gives 2131689693. Neither run leaves an unused value between neighbours, so a name added
     * anywhere but the end would break the rule that numbers rise with names unless later fields
     * were renumbered.
     */
    public static int tabbar_default_bg = 2131689693;
}
