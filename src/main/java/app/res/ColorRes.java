/*
 * Maps colour names to int values as public static fields on one class, read as ColorRes.name with
 * no instance needed. Nothing here reads, resolves or changes the numbers; the class is only a
 * lookup from names to ints. The numbers rise in the order the names sort, with uppercase letters
 * before lowercase. That is why fields declared far apart, such as calander_color and
 * calendar_color_black, hold close values. The fields are not final, so any code can assign a new
 * value to one, and later reads return the field's current value.
 */
package app.res;

/**
 * Abstract with no abstract members and no declared constructor, so it cannot be created with new,
 * only subclassed; all use goes through the static fields.
 */
public abstract class ColorRes {

    /**
     * Being non-final, these ints are not compile-time constants. A read fetches the field at run
     * time instead of being copied into the calling code, and none of them can serve as a case
     * label in a switch statement.
     */
    public static int bar_bg_color = 2131099684;
    /**
     * transparent holds 2131100594, one below transparent_01 at 2131100595, because the bare name
     * sorts before the numbered transparent_ run at the end of the class.
     */
    public static int transparent = 2131100594;

    public static int tag_color = 2131100578;
    public static int order_info = 2131100523;
    public static int split_line_color = 2131100571;
    public static int hotel_customer_interests_title_color = 2131100030;
    public static int hotel_item_title_color = 2131100031;
    public static int error_bg_color = 2131100007;
    public static int force_update_msg_color = 2131100020;
    public static int gray_bg_color = 2131100023;
    public static int hotel_room_title_color = 2131100033;
    /**
     * The suffix is part of the name only: color_19EC3123 further down holds 2131099755, not this
     * 2131099878. Names sharing a suffix are separate entries and not interchangeable.
     */
    public static int color_EC3123 = 2131099878;
    public static int gray_color = 2131100024;
    public static int line_gray_color = 2131100036;
    public static int lab_text_color = 2131100035;
    public static int gray_text_color = 2131100025;
    public static int yellow_color = 2131100609;
    public static int hotel_tag_def_color = 2131100034;
    /**
     * hotel_clean_room_tag_color (2131100029) sits between hotel_announcement_color (2131100028)
     * and hotel_customer_interests_title_color (2131100030). This follows the sorted names, not
     * the order of declaration here.
     */
    public static int hotel_clean_room_tag_color = 2131100029;
    public static int hotel_room_price_color = 2131100032;
    public static int page_background = 2131100524;
    public static int hotel_announcement_color = 2131100028;
    public static int text_gray_color_1 = 2131100586;
    public static int text_def_color = 2131100583;
    /**
     * white (2131100608) and color_FFFFFF (2131099921) are different entries with different
     * numbers. Choose a field by its exact name, not by the colour the name suggests.
     */
    public static int white = 2131100608;

    public static int advertisement_color = 2131099676;
    public static int animal_title_color = 2131099679;
    public static int actionbar_bg = 2131099675;
    public static int chimelong_relativelayout_color = 2131099723;
    public static int calander_color = 2131099697;
    public static int color_notice = 2131099929;
    public static int color_notice_press = 2131099930;
    /**
     * black (2131099685), color_000000 (2131099740), color_black (2131099923) and
     * transparent_black (2131100606) are four distinct values. Code comparing an int against one
     * of them will not match the others.
     */
    public static int black = 2131099685;
    public static int yellow_select_color = 2131100610;
    public static int orange_select_color = 2131100522;
    public static int chimelong_relativelayout_focused_color = 2131099724;
    public static int color_tab_text_selector = 2131099931;
    public static int calendar_color_white = 2131099705;
    /**
     * The six calendar_color_ fields are declared out of name order. Even so, their values run
     * from calendar_color_black at 2131099700 through gray, green and month_title to
     * calendar_color_white at 2131099705, following the sorted names.
     */
    public static int calendar_color_black = 2131099700;
    public static int calendar_color_orange = 2131099704;
    public static int calendar_color_gray = 2131099701;
    public static int calendar_color_month_title = 2131099703;
    public static int calendar_color_green = 2131099702;
    public static int orange_color = 2131100521;
    public static int text_color = 2131100582;
    public static int text_enabled_color = 2131100584;
    public static int text_gray_color = 2131100585;
    public static int delicacy_select_text_background_color = 2131099936;    //美食优选文字背景颜色选中
    /**
     * new_page_bg_color (2131100513) and page_background (2131100524) are separate entries,
     * although the existing notes suggest a similar use.
     */
    public static int new_page_bg_color = 2131100513;    //页面背景颜色
    public static int new_content_bg_color = 2131100512;
    public static int new_spliter_color = 2131100514;    //分隔线颜色
    public static int new_yellow_FFAA15 = 2131100517;
    public static int new_theme_soft_color = 2131100515;
    public static int date_gray_color = 2131099934;//时间灰色
    public static int color_FAFAFA = 2131099905;
    public static int delicacy_calander_selected_color = 2131099935;
    public static int spb_default_color = 2131100570;
    public static int cpb_default_color = 2131099932;
    public static int text_question_FF323131 = 2131100587;
    public static int cl_title_color = 2131099737;
    public static int cl_gary_4D4F5A_color = 2131099728; //灰色
    public static int cl_gary_666_color = 2131099729;    //灰色
    public static int cl_gary_E2E2E2_color = 2131099730; //灰色
    public static int cl_orange_color = 2131099734;      //橘色
    public static int cl_orange_bg_color = 2131099733;
    public static int cl_red_color = 2131099735;         //红色
    public static int cl_gary_fdf0f0_color = 2131099731;
    /**
     * cl_0DBC0FDF sorts before cl_0DF15B47, so it holds the lower number, 2131099725 against
     * 2131099726, even though it is declared one line later.
     */
    public static int cl_0DF15B47 = 2131099726;
    public static int cl_0DBC0FDF = 2131099725;
    public static int cl_F15B47 = 2131099727;
    public static int cl_gary_title_color = 2131099732;
    public static int color_FC553B = 2131099907;
    public static int theme_color = 2131100589;
    public static int theme_simple_color = 2131100591;
    public static int theme_bg_color = 2131100588;
    /**
     * new_violet_5F308E and violet_5f308e differ only by prefix and letter case, yet they hold
     * 2131100516 and 2131100607.
     */
    public static int new_violet_5F308E = 2131100516;
    public static int violet_5f308e = 2131100607;
    public static int select_solid_color = 2131100552;
    public static int color_D8D8D8 = 2131099859;
    public static int color_BAB6B2 = 2131099836;
    public static int color_3C3028 = 2131099770;
    public static int color_A1CDFD = 2131099823;
    public static int my_black_line = 2131100511;
    public static int color_0786FF = 2131099744;
    public static int color_light_gray = 2131099928;
    public static int color_C2A06E = 2131099842;
    public static int color_F3EAFF = 2131099890;
    public static int color_EEEEEE = 2131099886;
    public static int color_FFE3D8 = 2131099917;
    public static int color_C64138 = 2131099845;
    public static int color_FF5B03 = 2131099914;
    public static int color_000000 = 2131099740;
    /**
     * color_FFFFFF holds 2131099921, just below color_agree_title_selector at 2131099922.
     * Uppercase sorts before lowercase, so every color_ name with a lowercase letter after the
     * underscore comes later in the number range.
     */
    public static int color_FFFFFF = 2131099921;              //白色
    public static int color_FFF5EE = 2131099918;
    public static int color_E9BAFF = 2131099875;
    public static int color_EEB3FF = 2131099884;
    public static int theme_new_color = 2131100590;


    public static int color_44A3FF = 2131099774;

    public static int color_B8965E = 2131099835;//古铜色

    public static int color_2C2321 = 2131099759;//暗棕色

    public static int color_A3A3A3 = 2131099824;

    public static int color_AC8C59 = 2131099826;
    public static int color_5E5E5E = 2131099781;
    public static int color_EE2EE = 2131099883;
    public static int color_1A1A1A = 2131099756;
    public static int color_666666 = 2131099784;
    public static int color_D9523F = 2131099860;
    public static int color_747474 = 2131099794;
    public static int color_8D8A87 = 2131099813;
    public static int color_4D4D4D = 2131099778;
    public static int color_D64D26 = 2131099857;
    public static int color_767676 = 2131099798;
    public static int color_FFC586 = 2131099916;
    public static int color_D4A85D = 2131099856;

    public static int color_FEFCE9 = 2131099913;
    public static int color_755425 = 2131099795;
    public static int color_C25CDF = 2131099841;
    public static int color_E6E6E6 = 2131099871;

    public static int color_E0A4F2 = 2131099866;

    public static int color_C38EFF = 2131099843;
    public static int color_8618AA = 2131099811;
    public static int color_FEFAFF = 2131099912;

    public static int color_CD4FF0 = 2131099852;
    public static int color_BB95FF = 2131099837;
    public static int color_E65CEF = 2131099869;
    public static int color_EDC7FF = 2131099881;
    public static int color_963BFF = 2131099815;

    public static int color_F6EFE4 = 2131099897;
    public static int color_77788D = 2131099799;
    public static int color_CCCCCC = 2131099849;
    public static int color_E7E7F1 = 2131099873;
    public static int color_FFF7F5 = 2131099919;

    public static int color_E5E5FF = 2131099868;
    public static int color_F5F5FF = 2131099893;

    public static int color_333333 = 2131099765;
    public static int color_6A6D9E = 2131099787;
    public static int color_DA4520 = 2131099861;
    public static int color_F64E48 = 2131099895;
    public static int color_EEDEFF = 2131099885;
    public static int color_64AAFF = 2131099782;
    /**
     * color_34FFFFFF (2131099769) and color_33FFFFFF (2131099767) further down are two different
     * values. One-digit differences in a name still mean a different entry.
     */
    public static int color_34FFFFFF = 2131099769;
    public static int color_3D3D3D = 2131099771;
    public static int color_454565 = 2131099775;
    public static int color_212121 = 2131099757;
    public static int color_F8A451 = 2131099899;
    public static int color_C5C5C5 = 2131099844;
    public static int color_D2D2D2 = 2131099855;
    public static int color_9186DC = 2131099814;
    public static int color_D293FF = 2131099854;
    public static int color_FF6060 = 2131099915;
    public static int color_ff85c7 = 2131099927;
    public static int color_7C4DBB = 2131099801;
    public static int color_2F2E44 = 2131099762;
    public static int color_7579AF = 2131099797;
    public static int color_22202F = 2131099758;
    public static int color_6908DE = 2131099786;
    public static int color_CD4D22 = 2131099851;

    public static int color_B5B5B5 = 2131099833;
    public static int color_140F17 = 2131099750;
    public static int color_BD10E0 = 2131099839;
    public static int color_FCF7FF = 2131099910;
    public static int color_ca71fa = 2131099924;
    /**
     * This field differs only in letter case from color_fcf2ff below, and holds 2131099909 against
     * that field's 2131099926. The uppercase spelling sorts first, so it gets the lower number.
     */
    public static int color_FCF2FF = 2131099909;
    public static int color_D8D5EC = 2131099858;
    public static int color_ECDCFF = 2131099879;
    public static int color_FAF5FF = 2131099904;
    public static int color_FAF2FF = 2131099903;
    public static int color_6dE9BAFF = 2131099792;
    public static int color_7FE9BAFF = 2131099804;
    public static int color_34E9BAFF = 2131099768;
    public static int color_1996f9 = 2131099753;
    public static int color_FEF3FA = 2131099911;

    public static int color_F63030 = 2131099894;

    public static int color_F6F6F6 = 2131099898;

    public static int color_F3F3F3 = 2131099891;

    public static int color_CCAD28D7 = 2131099847;

    public static int color_33AD28D7 = 2131099766;

    public static int color_B3000000 = 2131099829;

    public static int color_FC5E41 = 2131099908;

    public static int color_80787878 = 2131099808;

    public static int color_F8F8F8 = 2131099900;

    /**
     * color_19DA511A (2131099754) and color_12DA511A (2131099749) share their tail with
     * color_DA511A (2131099862) but are three independent values.
     */
    public static int color_19DA511A = 2131099754;
    public static int color_12DA511A = 2131099749;

    public static int color_DDDDDD = 2131099865;

    public static int color_3E3A39 = 2131099772;

    public static int color_4CCB7A = 2131099776;

    public static int color_E9F3FF = 2131099877;

    public static int color_12AD28D7 = 2131099748;

    public static int color_9C9FAA = 2131099821;


    public static int color_B2C6E7 = 2131099828;
    public static int color_525252 = 2131099780;
    public static int color_CACACA = 2131099846;
    public static int color_808080 = 2131099809;
    public static int color_6C6C6C = 2131099788;
    public static int color_32B333D7 = 2131099764;
    /**
     * Declared here among plain colour names, selector_card_transation_tab holds 2131100555. That
     * number falls between selector_bubble_btn_text_color (2131100554) and
     * selector_city_indcator_text (2131100556) in the sorted block at the end, as its name
     * dictates.
     */
    public static int selector_card_transation_tab = 2131100555;
    public static int color_33FFFFFF = 2131099767;
    public static int color_10AD28D6 = 2131099747;


    public static int selector_more_showtime_btn_text_color = 2131100559;
    public static int selector_tag_text_color = 2131100566;

    public static int selector_text_color = 2131100567;

    public static int color_agree_title_selector = 2131099922;

    public static int disconut_bg_color = 2131099980;

    public static int disconut_border_color = 2131099981;

    public static int color_B781DE = 2131099834;

    public static int cube_mints_f1f1f1 = 2131099933;

    public static int color_F5EAFA = 2131099892;

    /**
     * From here to the end, the fields are declared in sorted name order, so their numbers ascend
     * line by line. They skip values already taken by fields above. For example, between
     * color_057809FF at 2131099743 and color_0B0B0B at 2131099745, the missing 2131099744 belongs
     * to color_0786FF.
     */
    public static int cart_promotion = 2131099721;
    public static int cl_selector_itinerary_text_color = 2131099736;
    public static int color_0073FF = 2131099741;
    public static int color_02C146 = 2131099742;
    public static int color_057809FF = 2131099743;
    public static int color_0B0B0B = 2131099745;
    public static int color_0F0F0F = 2131099746;
    public static int color_147809FF = 2131099751;
    public static int color_19000000 = 2131099752;
    public static int color_19EC3123 = 2131099755;
    public static int color_2C2C2C = 2131099760;
    public static int color_2C8BFF = 2131099761;
    public static int color_323131 = 2131099763;
    public static int color_40B3B3B3 = 2131099773;
    public static int color_4D000000 = 2131099777;
    public static int color_4DB3B3B3 = 2131099779;
    public static int color_6600EE = 2131099783;
    public static int color_66E5E5FF = 2131099785;
    public static int color_6DFFFFFF = 2131099789;
    public static int color_6E18F5 = 2131099790;
    public static int color_6E58FF = 2131099791;
    public static int color_715B3F = 2131099793;
    public static int color_757778 = 2131099796;
    public static int color_7809FF = 2131099800;
    public static int color_7F7976 = 2131099802;
    public static int color_7FDCADEB = 2131099803;
    public static int color_7FFFFFFF = 2131099805;
    public static int color_80000000 = 2131099806;
    public static int color_807809FF = 2131099807;
    public static int color_80D8D8D8 = 2131099810;
    /**
     * color_868618AA (2131099812) and color_8618AA (2131099811) are adjacent numbers only because
     * their names sort next to each other, with "86" followed by "18" versus "8618".
     */
    public static int color_868618AA = 2131099812;
    public static int color_99000000 = 2131099816;
    public static int color_99767676 = 2131099817;
    public static int color_999999 = 2131099818;
    public static int color_99FFFFFF = 2131099819;
    public static int color_9A000000 = 2131099820;
    public static int color_9E9E9E = 2131099822;
    public static int color_AA63FF = 2131099825;
    public static int color_AD28D7 = 2131099827;
    public static int color_B32C2C2C = 2131099830;
    public static int color_B333D7 = 2131099831;
    public static int color_B3B3B3 = 2131099832;
    public static int color_BBBBBB = 2131099838;
    public static int color_C09A63 = 2131099840;
    public static int color_CCB3B3B3 = 2131099848;
    public static int color_CCFFFFFF = 2131099850;
    public static int color_CDCDCD = 2131099853;
    public static int color_DA511A = 2131099862;
    public static int color_DAC9AD = 2131099863;
    public static int color_DCADEB = 2131099864;
    public static int color_E2C190 = 2131099867;
    public static int color_E69330 = 2131099870;
    public static int color_E6E7E8 = 2131099872;
    public static int color_E83F07 = 2131099874;
    public static int color_E9E9E9 = 2131099876;
    public static int color_ECECEC = 2131099880;
    public static int color_EDEDED = 2131099882;
    public static int color_F0F0F0 = 2131099887;
    public static int color_F1E6FF = 2131099888;
    public static int color_F39393 = 2131099889;
    public static int color_F6E8FF = 2131099896;
    public static int color_F9F6EA = 2131099901;
    public static int color_F9F9F9 = 2131099902;
    public static int color_FB6146 = 2131099906;
    public static int color_FFFCDF = 2131099920;
    public static int color_black = 2131099923;
    public static int color_f2f2f2 = 2131099925;
    public static int color_fcf2ff = 2131099926;
    /**
     * force_update_btn_color at 2131100019 sits just before force_update_msg_color at 2131100020,
     * which is declared near the top, for the same sorting reason.
     */
    public static int force_update_btn_color = 2131100019;
    public static int map_bg_152A40 = 2131100352;
    public static int map_line_cccccc_color = 2131100353;
    public static int map_text_333333_color = 2131100354;
    public static int map_text_999999_color = 2131100355;
    public static int map_top_bg_color = 2131100356;
    /**
     * msg_red (2131100459) leaves a wide gap after map_top_bg_color (2131100356). Numbers in
     * between are not used by any field in this class.
     */
    public static int msg_red = 2131100459;
    public static int selector_add_shared_person_text_color = 2131100553;
    public static int selector_bubble_btn_text_color = 2131100554;
    public static int selector_city_indcator_text = 2131100556;
    public static int selector_exchange_show_time_text_color = 2131100557;
    public static int selector_get_code = 2131100558;
    public static int selector_order_person_edit = 2131100560;
    public static int selector_rest_white_text_color = 2131100561;
    public static int selector_scenic_city_indcator_text = 2131100562;
    public static int selector_show_time_enable_text_color = 2131100563;
    public static int selector_show_time_text_color = 2131100564;
    public static int selector_show_time_text_new_color = 2131100565;
    public static int selector_white_text_color = 2131100568;
    public static int selector_year_card_scenic = 2131100569;
    /**
     * The transparent_ fields rise with their suffixes, from transparent_01 at 2131100595 to
     * transparent_80 at 2131100605. transparent_black follows at 2131100606 because it sorts after
     * the digits.
     */
    public static int transparent_01 = 2131100595;
    public static int transparent_02 = 2131100596;
    public static int transparent_06 = 2131100597;
    public static int transparent_10 = 2131100598;
    public static int transparent_20 = 2131100599;
    public static int transparent_30 = 2131100600;
    public static int transparent_40 = 2131100601;
    public static int transparent_50 = 2131100602;
    public static int transparent_60 = 2131100603;
    public static int transparent_70 = 2131100604;
    public static int transparent_80 = 2131100605;
    public static int transparent_black = 2131100606;

}
