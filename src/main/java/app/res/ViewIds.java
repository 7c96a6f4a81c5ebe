/*
 * Holds integer view identifiers as public static int fields of an abstract class that has no
 * methods. Other code reads each one as ViewIds.name, and nothing here computes, checks or takes
 * input. No field is final, so javac does not copy the numbers into the classes that use them.
 * Each read fetches the field's current value at run time, and any class may reassign a field,
 * after which every later reader sees the new number. The numbers are written in decimal and
 * switch to hexadecimal at tvCardNO; both notations continue one climbing sequence, with some
 * integers held by no field. Values can be compared across the two notations by subtracting
 * 0x7f0a0000 (2131361792), as the examples below do.
 */
package app.res;


// View resource IDs.
public abstract class ViewIds {

    /**
     * RadioButtonMan is 2131361806, which is 0x7f0a0000 + 14 (0x7f0a000e). Because the field is
     * not final, it is not a constant expression, so Java will not accept it as a switch case
     * label; code that tests a view id against it has to use an if or equals comparison. It sorts
     * ahead of the lower-case names because capitals come before small letters in ASCII.
     */
    public static int RadioButtonMan = 2131361806;

    /**
     * RadioButtonWnMan is 2131361807, offset 15 (0x7f0a000f), one above RadioButtonMan. Java
     * treats the two names as unrelated fields that happen to hold consecutive numbers.
     */
    public static int RadioButtonWnMan = 2131361807;

    /**
     * The value jumps from 2131361807 to 2131361815, so no field in this class holds the seven
     * integers 2131361808 through 2131361814. This field sits at offset 23 (0x17).
     */
    public static int about_ic_arrow_right_gray = 2131361815;

    /**
     * about_ic_arrow_right_gray1 is 2131361816, one above the name without the trailing digit. The
     * suffix only makes a second, separate field, and reading the wrong one yields a number off by
     * one rather than an error.
     */
    public static int about_ic_arrow_right_gray1 = 2131361816;

    /**
     * about_layout is 2131361817, offset 25 (0x19), so the three about_ fields above and this one
     * take 23, 24, 25 and 26 with no break, finishing at about_web.
     */
    public static int about_layout = 2131361817;

    public static int about_web = 2131361818;

    /**
     * accept_btn is 2131361820, offset 28. The integer 2131361819, between about_web and this
     * field, is held by no field here.
     */
    public static int accept_btn = 2131361820;

    /**
     * After accept_btn the next value is 2131361854, skipping 33 integers (2131361821 to
     * 2131361853). accompany_info, accompany_layout, account_layout and account_log_layout then
     * take 2131361854 to 2131361857 in a row.
     */
    public static int accompany_info = 2131361854;
    public static int accompany_layout = 2131361855;
    public static int account_layout = 2131361856;

    public static int account_log_layout = 2131361857;

    /**
     * act_anim, act_img, act_svga and act_video hold 2131361858 to 2131361861, directly after
     * account_log_layout. "account" sorts first because its third letter 'c' comes before the 't'
     * of "act".
     */
    public static int act_anim = 2131361858;
    public static int act_img = 2131361859;

    public static int act_svga = 2131361860;
    public static int act_video = 2131361861;

    /**
     * action_settings is 2131361882, offset 90 (0x5a), so 20 integers after act_video's 2131361861
     * (2131361862 to 2131361881) belong to no field here.
     */
    public static int action_settings = 2131361882;

    /**
     * actionbarLayoutId is 2131361884, one past a skipped 2131361883. It follows action_settings
     * because '_' (0x5F) is below 'b' (0x62) in ASCII.
     */
    public static int actionbarLayoutId = 2131361884;

    /**
     * active_button is 2131361886, skipping 2131361885. "active" sorts after "actionbar" because
     * 'v' comes after 'o' in the fifth position.
     */
    public static int active_button = 2131361886;
    public static int active_card_layout = 2131361887;

    /**
     * activity_detail_ScrollView is 2131361889, skipping 2131361888. The capital S inside the name
     * plays no part in its position, since "detail" already sorts before "imgBack" at the letter
     * 'd'.
     */
    public static int activity_detail_ScrollView = 2131361889;

    /**
     * activity_imgBack and activity_imgBuffer hold 2131361890 and 2131361891; "imgBa" sorts before
     * "imgBu", so the lower number goes to imgBack.
     */
    public static int activity_imgBack = 2131361890;
    public static int activity_imgBuffer = 2131361891;
    /**
     * activity_layout starts a run of five: 2131361892 here, then rlParent, rlPlayView, rlToolbar
     * and activity_type at 2131361893 to 2131361896 (the type field ends at offset 104).
     */
    public static int activity_layout = 2131361892;

    public static int activity_rlParent = 2131361893;

    public static int activity_rlPlayView = 2131361894;

    public static int activity_rlToolbar = 2131361895;

    public static int activity_type = 2131361896;

    /**
     * ad_banner is 2131361897, offset 105 (0x69). "ad_" sorts before "add" because '_' is below
     * 'd', which puts it ahead of add_cart.
     */
    public static int ad_banner = 2131361897;

    /**
     * add_cart is 2131361899, so 2131361898 sits unassigned between ad_banner and it.
     */
    public static int add_cart = 2131361899;

    public static int add_img_layout = 2131361900;

    public static int add_person_btn = 2131361901;
    public static int add_person_hint = 2131361902;

    /**
     * add_plan_btn opens a run of ten consecutive values, 2131361903 through 2131361912, ending
     * with address at 2131361912.
     */
    public static int add_plan_btn = 2131361903;
    public static int add_price_name = 2131361904;
    public static int add_price_surf = 2131361905;
    public static int add_product_name = 2131361906;
    public static int add_purchase_listview = 2131361907;
    public static int add_red_tag_tv = 2131361908;
    public static int add_reserve = 2131361909;
    public static int add_user_address = 2131361910;
    public static int addpurchase_tips_text = 2131361911;
    /**
     * address is 2131361912, offset 120, which is 0x7f0a0078. The address_ fields that follow
     * continue from 2131361913 upward.
     */
    public static int address = 2131361912;

    /**
     * address_arrow is 2131361913. From here to address_text the values rise by one per field,
     * reaching 2131361924 at offset 132.
     */
    public static int address_arrow = 2131361913;

    public static int address_details_text = 2131361914;

    public static int address_edit = 2131361915;
    public static int address_edit_layout = 2131361916;
    public static int address_lab = 2131361917;

    public static int address_layout = 2131361918;
    public static int address_list = 2131361919;
    public static int address_manage_text = 2131361920;

    public static int address_select = 2131361921;
    public static int address_select_arrow = 2131361922;

    public static int address_select_layout = 2131361923;

    public static int address_text = 2131361924;

    /**
     * admission_hint and adsorptionView_ad_view hold 2131361925 and 2131361926, continuing
     * straight on from address_text.
     */
    public static int admission_hint = 2131361925;
    public static int adsorptionView_ad_view = 2131361926;

    /**
     * after_1_layout is 2131361927. The digit '1' (0x31) sorts before any letter, so this field
     * precedes after_date_text at 2131361928.
     */
    public static int after_1_layout = 2131361927;
    public static int after_date_text = 2131361928;

    public static int after_edit = 2131361929;
    public static int after_id_text = 2131361930;
    public static int after_lab = 2131361931;
    public static int after_list_text = 2131361932;
    public static int after_progress_text = 2131361933;

    /**
     * after_sale_date starts at 2131361934, and the after_sale_ and after_ fields run without a
     * break to after_text_layout1 at 2131361941.
     */
    public static int after_sale_date = 2131361934;
    public static int after_sale_minute = 2131361935;
    public static int after_sale_status_img = 2131361936;

    public static int after_sale_status_text = 2131361937;

    public static int after_sale_text = 2131361938;
    public static int after_sale_text_layout = 2131361939;

    public static int after_select_layout = 2131361940;

    public static int after_text_layout1 = 2131361941;

    /**
     * aftermarket_text is 2131361942. It follows every after_ field because '_' sorts below 'm',
     * the letter that comes next in "aftermarket".
     */
    public static int aftermarket_text = 2131361942;

    public static int aftermarket_view = 2131361943;

    /**
     * again_btn, agree_btn, agreement_checkbox and agreement_text hold 2131361944 to 2131361947,
     * one after aftermarket_view's 2131361943.
     */
    public static int again_btn = 2131361944;
    public static int agree_btn = 2131361945;
    public static int agreement_checkbox = 2131361946;

    public static int agreement_text = 2131361947;

    /**
     * album_layout is 2131361949; the single integer 2131361948 after agreement_text belongs to no
     * field here.
     */
    public static int album_layout = 2131361949;

    /**
     * all is 2131361954, offset 162 (0xa2). The four integers 2131361950 to 2131361953 after
     * album_layout are skipped.
     */
    public static int all = 2131361954;


    /**
     * all_check_img is 2131361956, so 2131361955 between the field named all and this one is held
     * by no field.
     */
    public static int all_check_img = 2131361956;

    public static int all_check_layout = 2131361957;

    public static int all_invoice = 2131361958;
    public static int all_invoice_layout = 2131361959;

    public static int all_layout = 2131361960;

    public static int all_price = 2131361961;
    public static int all_price_layout = 2131361962;

    public static int all_shopping = 2131361963;
    public static int all_shopping_layout = 2131361964;

    public static int all_shopping_layout_root = 2131361965;

    public static int all_text = 2131361966;

    public static int all_view = 2131361967;

    /**
     * allow_date is 2131361968, after all_view's 2131361967. "all_" sorts below "allo" because '_'
     * is below 'o'.
     */
    public static int allow_date = 2131361968;

    /**
     * alwaysHide is 2131361970, skipping 2131361969; alwaysShow then takes 2131361971.
     */
    public static int alwaysHide = 2131361970;

    public static int alwaysShow = 2131361971;

    /**
     * animal_banner_left is 2131361972, offset 180 (0xb4), the first of the animal_ fields, which
     * run consecutively up to 2131361998.
     */
    public static int animal_banner_left = 2131361972;

    public static int animal_banner_right = 2131361973;

    public static int animal_child_layout = 2131361974;

    public static int animal_count_text = 2131361975;

    public static int animal_date_select_img = 2131361976;
    public static int animal_display_layout = 2131361977;

    public static int animal_display_more_text = 2131361978;

    public static int animal_display_text = 2131361979;

    /**
     * The numbered image fields animal_display_value_img_1 to _5 take 2131361980 to 2131361984, so
     * each digit suffix lines up with a value one higher than the one before.
     */
    public static int animal_display_value_img_1 = 2131361980;

    public static int animal_display_value_img_2 = 2131361981;

    public static int animal_display_value_img_3 = 2131361982;

    public static int animal_display_value_img_4 = 2131361983;

    public static int animal_display_value_img_5 = 2131361984;

    /**
     * The five layout fields take 2131361985 to 2131361989. They come after the img group and
     * before the text group because "img" < "layout" < "text".
     */
    public static int animal_display_value_layout_1 = 2131361985;

    public static int animal_display_value_layout_2 = 2131361986;

    public static int animal_display_value_layout_3 = 2131361987;

    public static int animal_display_value_layout_4 = 2131361988;

    public static int animal_display_value_layout_5 = 2131361989;

    /**
     * The five text fields take 2131361990 to 2131361994. Here too the value rises with the
     * numeric suffix, from _1 to _5.
     */
    public static int animal_display_value_text_1 = 2131361990;

    public static int animal_display_value_text_2 = 2131361991;

    public static int animal_display_value_text_3 = 2131361992;

    public static int animal_display_value_text_4 = 2131361993;

    public static int animal_display_value_text_5 = 2131361994;

    public static int animal_img = 2131361995;

    public static int animal_list = 2131361996;

    public static int animal_name = 2131361997;
    public static int animal_person_layout = 2131361998;

    /**
     * answer_text is 2131362001. After animal_person_layout's 2131361998, the integers 2131361999
     * and 2131362000 are skipped.
     */
    public static int answer_text = 2131362001;

    /**
     * appbar_layout is 2131362004, skipping 2131362002 and 2131362003; applicationId follows at
     * 2131362005.
     */
    public static int appbar_layout = 2131362004;

    public static int applicationId = 2131362005;

    /**
     * The apply_ fields hold 2131362006 to 2131362013 in a row, from apply_date_lab to
     * apply_time_text_title.
     */
    public static int apply_date_lab = 2131362006;

    public static int apply_date_layout = 2131362007;

    public static int apply_date_val = 2131362008;
    public static int apply_in_date_lab = 2131362009;

    public static int apply_in_date_layout = 2131362010;

    public static int apply_in_date_val = 2131362011;
    public static int apply_time_text = 2131362012;

    public static int apply_time_text_title = 2131362013;

    public static int appmsg_sub_img = 2131362014;
    public static int appmsg_sub_layout = 2131362015;

    /**
     * area is 2131362017, leaving 2131362016 after appmsg_sub_layout unassigned.
     */
    public static int area = 2131362017;

    public static int area_name = 2131362018;
    public static int around_image = 2131362019;

    public static int around_layout = 2131362020;
    public static int around_recycler_view = 2131362021;

    public static int around_title = 2131362022;

    public static int around_type_layout = 2131362023;

    /**
     * arrow is 2131362024; arrow1 to arrow4 follow at 2131362025 to 2131362028 and arrow_img at
     * 2131362029. Digits ('1' is 0x31) sort below '_' (0x5F), which places arrow_img last.
     */
    public static int arrow = 2131362024;
    public static int arrow1 = 2131362025;
    public static int arrow2 = 2131362026;
    public static int arrow3 = 2131362027;
    public static int arrow4 = 2131362028;
    public static int arrow_img = 2131362029;

    /**
     * audio_img is 2131362032, skipping 2131362030 and 2131362031 after arrow_img.
     */
    public static int audio_img = 2131362032;
    public static int audio_info_img = 2131362033;
    public static int audio_language_arrow = 2131362034;

    public static int audio_layout = 2131362035;

    public static int audio_line = 2131362036;
    public static int audio_list_layout = 2131362037;

    public static int audio_listview = 2131362038;
    public static int audio_state = 2131362039;

    public static int audio_text = 2131362040;

    public static int author_text = 2131362041;

    /**
     * auto_notice_close is 2131362064, offset 272. After author_text's 2131362041, the 22 integers
     * 2131362042 to 2131362063 are held by no field here.
     */
    public static int auto_notice_close = 2131362064;

    public static int auto_notice_layout = 2131362065;

    public static int auto_notice_text = 2131362066;

    /**
     * avatar is 2131362067, and award_amount_text and award_description_text follow at 2131362068
     * and 2131362069.
     */
    public static int avatar = 2131362067;

    public static int award_amount_text = 2131362068;

    public static int award_description_text = 2131362069;

    /**
     * back is 2131362070, offset 278 (0x116), immediately after award_description_text.
     */
    public static int back = 2131362070;

    public static int back_ground_image = 2131362071;

    public static int background = 2131362072;

    public static int bad_select = 2131362073;

    public static int baidu = 2131362074;

    public static int band_yearcard_btn = 2131362075;

    public static int banner = 2131362076;

    /**
     * bannerParent is 2131362077, one above banner. A name that is a prefix of another sorts
     * first, and 'P' (0x50) is below '_', so bannerParent comes before banner_bg at 2131362078.
     */
    public static int bannerParent = 2131362077;
    public static int banner_bg = 2131362078;
    public static int banner_img = 2131362079;

    public static int banner_layout = 2131362080;

    public static int banner_video_play = 2131362081;
    public static int bar_img = 2131362082;
    public static int bar_layout = 2131362083;

    public static int bar_vip_img = 2131362084;
    public static int bar_yearcard_img = 2131362085;
    public static int bar_yearcard_title_text = 2131362086;

    /**
     * barrier_content is 2131362088, leaving 2131362087 unassigned after bar_yearcard_title_text.
     * "bar_" sorts below "barr" because '_' is below 'r'.
     */
    public static int barrier_content = 2131362088;

    public static int barrier_header = 2131362089;

    public static int barrier_line = 2131362090;

    public static int barrier_list = 2131362091;

    public static int base_point_text = 2131362092;
    public static int base_point_text_title = 2131362093;

    public static int base_price = 2131362094;
    public static int base_price_new = 2131362095;

    public static int base_price_new_prefix = 2131362096;

    public static int base_price_scenic = 2131362097;

    public static int base_price_text = 2131362098;

    public static int base_price_text_title = 2131362099;

    /**
     * basic_information_text is 2131362101, skipping 2131362100 after base_price_text_title at
     * 2131362099.
     */
    public static int basic_information_text = 2131362101;

    /**
     * bedLabContent is 2131362102. Capital 'L' sorts below '_', so it precedes bed_info_divider at
     * 2131362103.
     */
    public static int bedLabContent = 2131362102;

    public static int bed_info_divider = 2131362103;

    public static int bed_info_flex_box_layout = 2131362104;
    public static int bed_info_lab = 2131362105;

    public static int bed_info_layout = 2131362106;

    public static int bed_room_price_lab = 2131362107;

    public static int bed_room_price_layout = 2131362108;

    public static int bed_room_price_val = 2131362109;
    /**
     * being_list_text is 2131362112. After bed_room_price_val's 2131362109, the integers
     * 2131362110 and 2131362111 are skipped.
     */
    public static int being_list_text = 2131362112;

    public static int being_list_view = 2131362113;

    public static int bellow_text = 2131362114;

    public static int benefit_info = 2131362115;
    /**
     * bg_image is 2131362117, leaving 2131362116 unassigned after benefit_info at 2131362115.
     */
    public static int bg_image = 2131362117;

    public static int bg_layout = 2131362118;

    public static int bg_view = 2131362119;

    public static int bind_btn = 2131362120;
    public static int bind_card_btn = 2131362121;

    public static int bind_card_layout = 2131362122;

    public static int bind_description = 2131362123;

    public static int bind_tabs_layout = 2131362124;

    public static int bind_tips = 2131362125;
    public static int bind_title = 2131362126;

    public static int birthday_arrow = 2131362127;
    public static int birthday_edit = 2131362128;
    public static int birthday_hint = 2131362129;

    public static int birthday_ic_arrow_right_gray = 2131362130;

    public static int birthday_icon = 2131362131;

    public static int birthday_lab = 2131362132;

    public static int birthday_layout = 2131362133;

    public static int birthday_start = 2131362134;
    public static int birthday_subtitle = 2131362135;
    public static int birthday_text = 2131362136;

    /**
     * bmapView is 2131362138, skipping 2131362137 after birthday_text; booking_btn then follows at
     * 2131362139.
     */
    public static int bmapView = 2131362138;
    public static int booking_btn = 2131362139;

    public static int booking_layout = 2131362140;

    public static int booking_notice_info = 2131362141;

    public static int booking_notice_layout = 2131362142;

    public static int booking_notice_text = 2131362143;
    public static int booking_notice_title = 2131362144;
    public static int booking_notice_top_line = 2131362145;

    public static int booking_text = 2131362146;

    /**
     * bottom is 2131362147, offset 355 (0x163).
     */
    public static int bottom = 2131362147;

    /**
     * bottom_bg is 2131362155, so the seven integers 2131362148 to 2131362154 between bottom and
     * it belong to no field here.
     */
    public static int bottom_bg = 2131362155;

    public static int bottom_btn = 2131362156;

    public static int bottom_dialog_img = 2131362157;

    public static int bottom_layout = 2131362158;

    public static int bottom_line = 2131362159;

    /**
     * bottom_line15 is 2131362160, one above bottom_line. The digits make a separate name, and it
     * sorts before bottom_menu_layout at 2131362161.
     */
    public static int bottom_line15 = 2131362160;

    public static int bottom_menu_layout = 2131362161;

    public static int bottom_recycler_view = 2131362162;

    public static int bottom_text = 2131362163;

    public static int bottom_view = 2131362165;

    /**
     * box_layout is 2131362170. After bottom_view's 2131362165, the four integers 2131362166 to
     * 2131362169 are skipped.
     */
    public static int box_layout = 2131362170;

    /**
     * bt_ok is 2131362171. "bt_" sorts below "btn" because '_' is below 'n', which places it ahead
     * of every btn field.
     */
    public static int bt_ok = 2131362171;

    public static int btnAction = 2131362172;

    public static int btnAddCard = 2131362173;

    public static int btnAgree = 2131362174;

    public static int btnBookNow = 2131362175;

    public static int btnBubble = 2131362176;

    public static int btnBuyNow = 2131362177;

    public static int btnCancel = 2131362178;

    public static int btnCheckOrder = 2131362179;

    public static int btnClose = 2131362180;

    public static int btnConfirm = 2131362181;

    public static int btnExchange = 2131362182;

    public static int btnExchangeNow = 2131362183;

    public static int btnMore = 2131362184;

    /**
     * btnOk is 2131362185, while bt_ok holds 2131362171 and btn_ok holds 2131362214. These are
     * three separate fields with three different numbers.
     */
    public static int btnOk = 2131362185;

    public static int btnOpen = 2131362186;

    public static int btnPhone = 2131362187;

    public static int btnPhoneValid = 2131362188;

    public static int btnQueryOrder = 2131362189;

    public static int btnSendSMS = 2131362190;
    /**
     * btnSubmit is 2131362191, one above btnSendSMS, because "btnSe" sorts before "btnSu".
     */
    public static int btnSubmit = 2131362191;

    public static int btnTicketAction = 2131362192;

    public static int btnTicketDes = 2131362193;

    public static int btnUpload = 2131362194;

    /**
     * btn_accept is 2131362195, right after btnUpload at 2131362194. Capital 'U' (0x55) is below
     * '_' (0x5F), so the btn_ names follow all the btn-plus-capital names.
     */
    public static int btn_accept = 2131362195;

    public static int btn_apply_member = 2131362196;

    public static int btn_back = 2131362197;

    public static int btn_canal = 2131362198;

    /**
     * btn_cancel is 2131362199, one above btn_canal at 2131362198; the two spellings are separate
     * fields.
     */
    public static int btn_cancel = 2131362199;

    public static int btn_code = 2131362200;

    public static int btn_comfirm = 2131362201;

    /**
     * btn_confirm is 2131362202 and btn_comfirm just above it is 2131362201. They differ by one
     * letter and by one in value, so referring to either spelling gives a different id.
     */
    public static int btn_confirm = 2131362202;

    public static int btn_date = 2131362203;
    public static int btn_delete_remind = 2131362204;

    public static int btn_frame = 2131362205;

    public static int btn_layout = 2131362206;

    public static int btn_line = 2131362207;

    public static int btn_mobile_code = 2131362208;

    public static int btn_modify_details = 2131362209;

    public static int btn_modify_id = 2131362210;
    public static int btn_modify_info = 2131362211;

    public static int btn_more = 2131362212;

    public static int btn_next = 2131362213;

    public static int btn_ok = 2131362214;
    public static int btn_save = 2131362215;
    public static int btn_text = 2131362216;

    public static int btn_verify = 2131362217;

    public static int btn_view = 2131362218;

    public static int bus_result = 2131362219;
    public static int bus_result_list = 2131362220;

    /**
     * button is 2131362221, offset 429, directly after bus_result_list at 2131362220.
     */
    public static int button = 2131362221;
    public static int button1 = 2131362222;

    /**
     * buttonPanel is 2131362224, leaving 2131362223 unassigned after button1 at 2131362222.
     */
    public static int buttonPanel = 2131362224;

    /**
     * button_cancel is 2131362227, skipping 2131362225 and 2131362226.
     */
    public static int button_cancel = 2131362227;

    public static int button_confrim = 2131362228;

    public static int button_line = 2131362229;
    /**
     * button_reset is 2131362231, leaving 2131362230 unassigned after button_line at 2131362229.
     */
    public static int button_reset = 2131362231;
    public static int buy_btn = 2131362232;

    public static int buy_tips_text = 2131362233;

    /**
     * cache_size_ic_arrow_right_gray is 2131362235, skipping 2131362234 after buy_tips_text.
     */
    public static int cache_size_ic_arrow_right_gray = 2131362235;

    public static int cache_size_lab = 2131362236;

    public static int calendarLayout = 2131362237;
    /**
     * calendar_head is 2131362239, leaving 2131362238 unassigned after calendarLayout at
     * 2131362237.
     */
    public static int calendar_head = 2131362239;

    public static int calendar_layout = 2131362240;
    public static int calendar_line = 2131362241;
    public static int calendar_price_container = 2131362242;
    public static int calendar_view = 2131362243;

    /**
     * calender_text is 2131362244, after calendar_view's 2131362243, because "calenda" sorts
     * before "calende".
     */
    public static int calender_text = 2131362244;

    public static int camera_arrow = 2131362246;
    public static int camera_layout = 2131362247;

    public static int camera_text = 2131362248;

    public static int camp_text = 2131362249;

    public static int campany_banner = 2131362250;

    /**
     * cancel is 2131362251, offset 459 (0x1cb).
     */
    public static int cancel = 2131362251;

    public static int cancel_account_layout = 2131362252;

    public static int cancel_account_layout_1 = 2131362253;

    public static int cancel_account_layout_2 = 2131362254;

    public static int cancel_account_layout_3 = 2131362255;

    /**
     * cancel_btn is 2131362257, leaving 2131362256 unassigned after cancel_account_layout_3 at
     * 2131362255.
     */
    public static int cancel_btn = 2131362257;
    /**
     * cancel_delete is 2131362259, skipping 2131362258.
     */
    public static int cancel_delete = 2131362259;

    public static int cancel_image = 2131362260;

    public static int cancel_layout = 2131362261;

    public static int cancel_text = 2131362262;

    /**
     * caodandexuqiu is 2131362263, directly after cancel_text at 2131362262.
     */
    public static int caodandexuqiu = 2131362263;

    public static int card_arrow = 2131362264;

    public static int card_benefit = 2131362265;

    public static int card_bg = 2131362266;

    public static int card_bg_img = 2131362267;

    public static int card_date_text = 2131362268;

    public static int card_default = 2131362269;

    public static int card_edit = 2131362270;

    public static int card_icon = 2131362271;

    public static int card_introduce = 2131362272;

    public static int card_lab = 2131362273;

    public static int card_list = 2131362274;

    public static int card_name = 2131362275;
    public static int card_name_text = 2131362276;

    public static int card_no = 2131362277;
    public static int card_no_edit = 2131362278;

    public static int card_no_lab = 2131362279;

    public static int card_no_text = 2131362280;

    public static int card_number = 2131362281;
    public static int card_number_date = 2131362282;

    public static int card_select_layout = 2131362283;
    public static int card_show_time = 2131362284;

    public static int card_star = 2131362285;
    public static int card_tag_layout = 2131362286;
    public static int card_tag_tag = 2131362287;

    public static int card_transaction_layout = 2131362288;

    public static int card_type = 2131362289;
    public static int card_type_lab = 2131362290;

    public static int card_type_value = 2131362291;

    public static int card_valid_date = 2131362292;
    public static int card_valid_date_text = 2131362293;

    public static int card_validity_date_lab = 2131362294;

    public static int card_validity_date_layout = 2131362295;

    public static int card_validity_date_value = 2131362296;

    public static int card_view = 2131362297;
    public static int card_view_ct = 2131362298;

    public static int card_view_root = 2131362299;

    /**
     * cart_and_reserve is 2131362301, leaving 2131362300 unassigned after card_view_root at
     * 2131362299.
     */
    public static int cart_and_reserve = 2131362301;
    public static int cart_byname = 2131362302;
    public static int cart_date = 2131362303;

    public static int cart_delete_icon = 2131362304;

    public static int cart_empty_layout = 2131362305;

    public static int cart_error = 2131362306;

    public static int cart_icon = 2131362307;
    public static int cart_img = 2131362308;

    public static int cart_info_layout = 2131362309;

    public static int cart_name = 2131362310;
    public static int cart_points_plus_text = 2131362311;

    public static int cart_points_suffix_text = 2131362312;

    public static int cart_points_text = 2131362313;

    public static int cart_recommend_grid = 2131362314;

    public static int cart_scroll = 2131362315;
    public static int cart_text_num = 2131362316;

    public static int cate_image = 2131362317;

    public static int cate_info_layout = 2131362318;

    public static int cate_name = 2131362319;
    public static int cate_text = 2131362320;

    public static int cate_view = 2131362321;

    public static int category_layout = 2131362322;

    public static int category_name = 2131362323;
    public static int catering_booking_btn = 2131362324;

    public static int catering_price_prefix = 2131362325;

    public static int catering_price_suffix = 2131362326;

    public static int catering_price_text = 2131362327;

    /**
     * cbAgreement is 2131362328, next to catering_price_text at 2131362327.
     */
    public static int cbAgreement = 2131362328;

    /**
     * cb_item_tag is 2131362330, skipping 2131362329. Capital 'A' sorts below '_', which puts
     * cbAgreement first.
     */
    public static int cb_item_tag = 2131362330;

    public static int center = 2131362331;

    public static int center_text = 2131362333;

    /**
     * changci_lab is 2131362338. After center_text's 2131362333, the four integers 2131362334 to
     * 2131362337 are skipped.
     */
    public static int changci_lab = 2131362338;

    public static int changci_layout = 2131362339;

    public static int changci_select_layout = 2131362340;

    public static int changci_selelct_text = 2131362341;
    public static int changci_val = 2131362342;

    public static int change_date = 2131362343;

    public static int change_server_env = 2131362344;

    public static int cheap_text = 2131362345;

    /**
     * checkBox1 and checkBox2 hold 2131362346 and 2131362347, ahead of check_all at 2131362348,
     * because 'B' (0x42) sorts below '_'.
     */
    public static int checkBox1 = 2131362346;
    public static int checkBox2 = 2131362347;
    public static int check_all = 2131362348;

    public static int check_box_img = 2131362349;

    public static int check_box_layout = 2131362350;

    public static int check_box_text = 2131362351;

    public static int check_btn = 2131362352;

    public static int check_desc = 2131362353;

    public static int check_detail_btn = 2131362354;

    public static int check_image = 2131362355;
    public static int check_img = 2131362356;
    public static int check_in_date_lab = 2131362357;

    public static int check_in_date_layout = 2131362358;

    public static int check_in_date_val = 2131362359;
    public static int check_in_text = 2131362360;

    public static int check_layout = 2131362361;

    public static int check_out_text = 2131362362;

    public static int check_title = 2131362363;

    public static int check_version_layout = 2131362364;

    /**
     * checkbox is 2131362366, skipping 2131362365. Lower-case 'b' (0x62) sorts above '_', so this
     * field follows every check_ name, while checkBox1 came before them.
     */
    public static int checkbox = 2131362366;

    public static int checkbox_image = 2131362367;

    public static int childRecyclerView = 2131362369;

    public static int child_birthday_edit = 2131362370;
    public static int child_lab_text = 2131362371;

    public static int child_list = 2131362372;

    public static int child_name_lab = 2131362373;

    public static int children_birth_day_recycler = 2131362374;

    public static int children_number_arrow = 2131362375;

    public static int children_number_edit = 2131362376;

    public static int children_number_lab = 2131362377;

    public static int children_number_select_layout = 2131362378;

    /**
     * This field and the two after it hold 2131362379 to 2131362381.
     */
    public static int chimelong_head = 2131362379;

    public static int chimelong_vip_img = 2131362380;

    public static int chimelong_vip_layout = 2131362381;

    /**
     * chosen_layout is 2131362387, so the five integers 2131362382 to 2131362386 belong to no
     * field here.
     */
    public static int chosen_layout = 2131362387;

    public static int chosen_list = 2131362388;
    public static int chosen_list_inner = 2131362389;
    /**
     * circle is 2131362391 and circus is 2131362393. The integers 2131362390 and 2131362392 on
     * either side of circle are held by no field.
     */
    public static int circle = 2131362391;
    public static int circus = 2131362393;
    public static int circusRecyclerView = 2131362394;

    public static int city_item_text = 2131362395;

    public static int city_name = 2131362396;
    public static int city_select_img = 2131362397;

    public static int city_select_list = 2131362398;

    public static int city_select_text = 2131362399;

    public static int city_text = 2131362400;

    public static int city_view = 2131362401;

    /**
     * cl_member_pop is 2131362402. "ci" sorts below "cl", so every city_ field precedes it.
     */
    public static int cl_member_pop = 2131362402;

    public static int class_select_img = 2131362403;

    public static int class_select_text = 2131362404;

    public static int clean_cache_layout = 2131362405;

    public static int clean_order = 2131362406;
    /**
     * clean_oreder is 2131362407, one above clean_order at 2131362406; both spellings exist as
     * separate fields.
     */
    public static int clean_oreder = 2131362407;
    public static int clean_room_listview = 2131362408;

    public static int clean_text_img = 2131362409;

    public static int click_more = 2131362411;

    public static int click_number = 2131362412;

    public static int clipViewLayout2 = 2131362413;

    /**
     * close is 2131362417. After clipViewLayout2's 2131362413, the three integers 2131362414 to
     * 2131362416 are skipped.
     */
    public static int close = 2131362417;
    public static int close_icon = 2131362418;

    public static int close_img = 2131362419;

    public static int close_layout = 2131362420;

    public static int close_picture = 2131362421;

    public static int close_text = 2131362422;
    /**
     * cltLayout is 2131362424, skipping 2131362423 after close_text at 2131362422.
     */
    public static int cltLayout = 2131362424;

    public static int clt_service = 2131362425;

    public static int cly_banner = 2131362426;

    public static int cly_btn_root = 2131362427;

    public static int cly_card = 2131362428;

    public static int cly_content = 2131362429;

    public static int cly_date = 2131362430;
    public static int cly_first_layout = 2131362431;

    public static int cly_order_price = 2131362432;
    public static int cly_post = 2131362433;

    public static int cly_recommend_product = 2131362434;

    public static int cly_root = 2131362435;

    public static int cly_text_content = 2131362436;

    /**
     * code is 2131362437, offset 645 (0x285), and it sorts first of the code_ fields.
     */
    public static int code = 2131362437;

    public static int code_btn = 2131362438;

    public static int code_edit = 2131362439;

    public static int code_img = 2131362440;
    public static int code_input_divider = 2131362441;

    public static int code_lab = 2131362442;

    public static int code_layout = 2131362443;

    public static int code_text = 2131362444;

    public static int collection_img = 2131362446;

    /**
     * commission is 2131362449, skipping 2131362447 and 2131362448 after collection_img at
     * 2131362446.
     */
    public static int commission = 2131362449;
    public static int commission_select_layout = 2131362450;

    public static int commission_text = 2131362451;

    public static int commission_text_title = 2131362452;

    public static int commission_title = 2131362453;

    public static int common_problem_recycler_view = 2131362454;

    /**
     * compan_ad_grid and compan_menu_grid hold 2131362455 and 2131362456. "compan_" sorts below
     * "company" because '_' is below 'y'.
     */
    public static int compan_ad_grid = 2131362455;

    public static int compan_menu_grid = 2131362456;

    public static int company_home_ad_layout = 2131362457;

    public static int company_home_banner_layout = 2131362458;

    public static int company_home_instant_layout = 2131362459;

    public static int company_home_news_layout = 2131362460;

    public static int company_home_news_list = 2131362461;

    public static int company_home_service_layout = 2131362462;

    public static int company_name = 2131362463;
    public static int company_name_layout = 2131362464;

    public static int company_name_text = 2131362465;

    public static int company_text = 2131362466;


    // Numeric view identifiers, from company_time through hotel_image6.
    // ids
    public static int company_time=2131362467;
    /**
     * confirm_delete is 2131362470. company_time above holds 2131362467, so 2131362468 and
     * 2131362469 are skipped.
     */
    public static int confirm_delete=2131362470;
    public static int confirm_text=2131362471;
    public static int constellation_edit=2131362472;
    public static int constellation_lab=2131362473;
    public static int constellation_layout=2131362474;
    public static int consume_layout=2131362476;
    public static int consume_text=2131362477;
    public static int consume_view=2131362478;
    public static int contact_edit=2131362479;
    public static int contact_title=2131362480;
    public static int container=2131362481;
    public static int content=2131362482;
    /**
     * contentWebView is 2131362484, one past a skipped 2131362483. content itself is 2131362482,
     * and capital 'W' places contentWebView before content_bg at 2131362485.
     */
    public static int contentWebView=2131362484;
    public static int content_bg=2131362485;
    public static int content_cly=2131362486;
    public static int content_container=2131362487;
    public static int content_layout=2131362488;
    public static int content_text=2131362489;
    public static int content_view=2131362490;
    public static int content_web=2131362491;
    public static int content_web_view=2131362492;
    /**
     * context_3 is 2131362493. "conte" is followed by 'n' in the content names and by 'x' here,
     * and 'n' sorts first.
     */
    public static int context_3=2131362493;
    public static int context_layout=2131362494;
    public static int context_text=2131362495;
    /**
     * continue_pay_btn is 2131362497, leaving 2131362496 unassigned after context_text.
     */
    public static int continue_pay_btn=2131362497;
    public static int continue_pay_layout=2131362498;
    public static int contribute_text=2131362500;
    public static int controller_bottom_margin=2131362501;
    public static int controller_layout=2131362502;
    /**
     * convenientBanner is 2131362503 and convenient_banner is 2131362504. These are two names for
     * two different ids, ordered by 'B' < '_'.
     */
    public static int convenientBanner=2131362503;
    public static int convenient_banner=2131362504;
    public static int coordinator_layout=2131362506;
    public static int copy_btn=2131362507;
    /**
     * count_text is 2131362509, skipping 2131362508 after copy_btn at 2131362507.
     */
    public static int count_text=2131362509;
    public static int country_arrow=2131362511;
    public static int country_code=2131362512;
    public static int country_code_num=2131362513;
    public static int country_code_recycler_view=2131362514;
    public static int country_code_select=2131362515;
    public static int country_code_window_start=2131362516;
    public static int country_edit=2131362517;
    public static int country_lab=2131362518;
    public static int country_name=2131362519;
    public static int country_select_layout=2131362520;
    public static int coupon_allow_date=2131362521;
    public static int coupon_allow_desc=2131362522;
    public static int coupon_allow_desc_card=2131362523;
    public static int coupon_allow_range=2131362524;
    public static int coupon_allow_user=2131362525;
    public static int coupon_amount=2131362526;
    public static int coupon_amount_detail=2131362527;
    public static int coupon_amount_dialog=2131362528;
    public static int coupon_layout=2131362529;
    public static int coupon_listview=2131362530;
    public static int coupon_name=2131362531;
    public static int coupon_numbercode=2131362532;
    public static int coupon_select_img=2131362533;
    public static int coupon_status=2131362534;
    public static int coupon_title_text=2131362535;
    public static int coupons_money_val=2131362536;
    public static int coupons_val_layout=2131362537;
    public static int cover=2131362538;
    public static int create_date=2131362539;
    public static int create_date_text=2131362540;
    public static int create_time_text=2131362541;
    public static int create_time_title_text=2131362542;
    public static int credited_icon=2131362543;
    public static int cuisine=2131362544;
    public static int current_position_layout=2131362546;
    public static int current_position_name=2131362547;
    public static int current_time=2131362548;
    /**
     * custom_icon is 2131362551. After current_time's 2131362548, the integers 2131362549 and
     * 2131362550 are skipped.
     */
    public static int custom_icon=2131362551;
    public static int custom_list=2131362552;
    /**
     * customerServiceIcon is 2131362554, skipping 2131362553. It precedes customer_service at
     * 2131362555 because 'S' sorts below '_'.
     */
    public static int customerServiceIcon=2131362554;
    public static int customer_service=2131362555;
    public static int customer_service_phone=2131362556;
    public static int data_body_layout=2131362558;
    public static int data_lab_text=2131362559;
    /**
     * date is 2131362560, offset 768, exactly 0x7f0a0300.
     */
    public static int date=2131362560;
    public static int date_info_text=2131362561;
    public static int date_lab=2131362562;
    public static int date_layout=2131362563;
    public static int date_list_view=2131362564;
    public static int date_picker_tv_tip=2131362566;
    public static int date_price_tip=2131362567;
    public static int date_prompt=2131362568;
    public static int date_select_layout=2131362569;
    public static int date_select_show_text=2131362570;
    public static int date_selelct_text=2131362571;
    public static int date_split_line=2131362572;
    public static int date_text=2131362573;
    public static int date_title_text=2131362574;
    public static int date_title_text_title=2131362575;
    public static int day=2131362576;
    /**
     * deeplink_text is 2131362581. After day's 2131362576, the four integers 2131362577 to
     * 2131362580 are skipped.
     */
    public static int deeplink_text=2131362581;
    public static int defaultMode=2131362582;
    public static int default_img=2131362584;
    public static int default_text=2131362585;
    public static int del_address=2131362586;
    public static int del_order=2131362587;
    public static int delete_bg=2131362588;
    public static int delete_cart_layout=2131362589;
    public static int delete_hint=2131362590;
    public static int delete_icon=2131362591;
    public static int delete_img=2131362592;
    public static int delete_order_btn=2131362593;
    public static int delicacy_child_ticket_detail_text=2131362594;
    public static int delicacy_child_ticket_price_prefix=2131362595;
    public static int delicacy_child_ticket_price_suffix=2131362596;
    public static int delicacy_child_ticket_price_text=2131362597;
    public static int delicacy_child_ticket_type_text=2131362598;
    public static int delicacy_dets_arrow=2131362599;
    public static int delicacy_dets_text=2131362600;
    public static int delicacy_img=2131362601;
    public static int delicacy_info=2131362602;
    public static int delicacy_lab=2131362603;
    public static int delicacy_layout=2131362604;
    public static int delicacy_list=2131362605;
    public static int delicacy_meals_limit_time=2131362606;
    public static int delicacy_meals_list=2131362607;
    public static int delicacy_meals_more_layout=2131362608;
    public static int delicacy_meals_more_text=2131362609;
    public static int delicacy_meals_ticket_type_text=2131362610;
    public static int delicacy_meals_type_text=2131362611;
    public static int delicacy_name=2131362612;
    public static int delicacy_name_text=2131362613;
    public static int delicacy_recycler_view=2131362614;
    public static int delicacy_recycler_view_cover=2131362615;
    public static int delicacy_restaurant_room_type_text=2131362616;
    public static int delicacy_rotate=2131362617;
    public static int delicacy_scroll=2131362618;
    public static int delicacy_text=2131362619;
    public static int delicacy_ticket_type_text=2131362620;
    public static int delicacy_type_icon=2131362621;
    public static int delicacy_type_lab=2131362622;
    public static int delicacy_type_text=2131362623;

    /**
     * desc is 2131362626, skipping 2131362624 and 2131362625 after delicacy_type_text at
     * 2131362623.
     */
    public static int desc=2131362626;
    public static int desc_button=2131362627;
    public static int desc_text=2131362628;
    public static int describe_text=2131362629;
    public static int description=2131362630;
    public static int description_more=2131362631;
    public static int description_title=2131362632;
    /**
     * detail is 2131362638. After description_title's 2131362632, the five integers 2131362633 to
     * 2131362637 are held by no field here.
     */
    public static int detail=2131362638;
    public static int detail_audio_layout=2131362639;
    public static int detail_img=2131362640;
    public static int detail_layout=2131362641;
    public static int detail_line=2131362642;
    public static int detail_list=2131362643;
    public static int detail_photo=2131362644;
    public static int detail_text=2131362645;
    public static int detail_time=2131362646;
    public static int detail_title=2131362647;
    public static int detail_view_layout=2131362648;
    /**
     * detailed is 2131362649, after detail_view_layout's 2131362648, since '_' sorts below 'e'.
     */
    public static int detailed=2131362649;
    public static int details_text=2131362650;
    public static int dialog_desc=2131362652;
    public static int dialog_info=2131362653;
    public static int dialog_line=2131362654;
    public static int dialog_name=2131362655;
    public static int dialog_root=2131362656;
    public static int dialog_root_view=2131362657;
    public static int dialog_title=2131362658;
    public static int dialog_title_layout=2131362659;

    /**
     * dis_text is 2131362662, skipping 2131362660 and 2131362661 after dialog_title_layout at
     * 2131362659.
     */
    public static int dis_text=2131362662;

    /**
     * discount_money_text is 2131362667, skipping the four integers 2131362663 to 2131362666.
     */
    public static int discount_money_text=2131362667;
    public static int discount_money_val=2131362668;
    public static int discount_pre=2131362669;
    public static int discount_price=2131362670;
    public static int discount_price_info=2131362671;

    /**
     * dismiss_btn is 2131362673, leaving 2131362672 unassigned after discount_price_info at
     * 2131362671.
     */
    public static int dismiss_btn=2131362673;
    public static int display_name=2131362674;
    public static int distance=2131362675;
    public static int distribution_type=2131362676;
    public static int divider=2131362677;
    public static int divider_name=2131362678;
    /**
     * dowload is 2131362679 and download is 2131362680; they are separate fields one apart.
     */
    public static int dowload=2131362679;
    public static int download=2131362680;

    /**
     * earn_points_text is 2131362690, so the nine integers 2131362681 to 2131362689 after download
     * are held by no field here.
     */
    public static int earn_points_text=2131362690;

    /**
     * ect_type_layout is 2131362695, skipping 2131362691 to 2131362694.
     */
    public static int ect_type_layout=2131362695;
    public static int edit_address=2131362696;
    public static int edit_id_card=2131362697;
    public static int edit_name=2131362698;
    public static int edit_person=2131362699;

    public static int edit_text=2131362701;
    /**
     * edtBirthday starts a run from 2131362710 back down: the nine edt fields take 2131362702 to
     * 2131362710. "edi" sorts below "edt", which places edit_text (2131362701) ahead of them.
     */
    public static int edtBirthday=2131362702;
    public static int edtCardNumber=2131362703;
    public static int edtIdNumber=2131362704;
    public static int edtIdtCode=2131362705;
    public static int edtMobile=2131362706;
    public static int edtName=2131362707;
    public static int edtPhone=2131362708;
    public static int edtPhoneFourNumber=2131362709;
    public static int edtSmsCode=2131362710;
    public static int education_arrow=2131362711;
    public static int education_edit=2131362712;
    public static int education_lab=2131362713;
    public static int education_select_layout=2131362714;
    public static int elec_notice=2131362716;
    public static int email_arrow=2131362717;
    public static int email_dialog=2131362718;
    public static int email_edit=2131362719;
    public static int email_lab=2131362720;
    public static int email_layout=2131362721;
    public static int email_layout_line=2131362722;
    public static int email_sub_img=2131362723;
    public static int email_sub_layout=2131362724;
    public static int email_val=2131362725;
    public static int email_value=2131362726;
    public static int empty_flash_sale=2131362727;
    public static int empty_hot=2131362728;
    public static int empty_img=2131362729;
    public static int empty_layout=2131362730;
    public static int empty_msg=2131362731;
    public static int empty_msg_text=2131362732;
    public static int empty_text=2131362733;
    public static int empty_view=2131362734;
    /**
     * end_date is 2131362738, skipping 2131362735 to 2131362737 after empty_view at 2131362734.
     */
    public static int end_date=2131362738;
    public static int end_date_select_layout=2131362739;
    public static int end_date_text=2131362740;
    public static int end_icon=2131362741;

    /**
     * error_frame is 2131362745, skipping 2131362742 to 2131362744 after end_icon.
     */
    public static int error_frame=2131362745;
    public static int error_frame2=2131362746;
    public static int error_msg_text=2131362747;
    public static int error_x=2131362748;
    public static int error_x2=2131362749;
    /**
     * etIdCard and etSmsCode hold 2131362750 and 2131362751, ahead of et_certificate at
     * 2131362752, because capitals sort below '_'.
     */
    public static int etIdCard=2131362750;
    public static int etSmsCode=2131362751;
    public static int et_certificate=2131362752;
    public static int et_checkCode=2131362753;
    public static int et_code=2131362754;
    public static int et_content=2131362755;
    public static int et_date=2131362756;
    public static int et_name=2131362757;
    public static int et_phone=2131362758;
    public static int et_point_value_max=2131362759;
    public static int et_point_value_min=2131362760;
    public static int event_order_id_no=2131362761;
    /**
     * exchangeTopLine is 2131362762, which puts it before exchange_btn at 2131362763 by the same
     * capital-before-underscore rule.
     */
    public static int exchangeTopLine=2131362762;
    public static int exchange_btn=2131362763;
    public static int exchange_equals_title=2131362764;
    public static int exchange_no_btn=2131362765;
    public static int exchange_no_recycler_view=2131362766;
    public static int exchange_no_text=2131362767;
    public static int exchange_rule_text=2131362768;
    public static int exchange_unit=2131362769;
    public static int exchange_value=2131362770;
    /**
     * The five numbered excite_degree fields take 2131362771 to 2131362775, with the value rising
     * alongside the digit.
     */
    public static int excite_degree_1=2131362771;
    public static int excite_degree_2=2131362772;
    public static int excite_degree_3=2131362773;
    public static int excite_degree_4=2131362774;
    public static int excite_degree_5=2131362775;
    public static int excite_degree_layout=2131362776;
    public static int excite_degree_text=2131362777;
    /**
     * exo_duration is 2131362791, offset 999. After excite_degree_text's 2131362777, the thirteen
     * integers 2131362778 to 2131362790 are skipped.
     */
    public static int exo_duration=2131362791;
    /**
     * exo_position is 2131362810, skipping the eighteen integers 2131362792 to 2131362809.
     */
    public static int exo_position=2131362810;
    /**
     * exo_progress is 2131362812, with only 2131362811 skipped before it.
     */
    public static int exo_progress=2131362812;
    /**
     * expandableListView is 2131362829, skipping the sixteen integers 2131362813 to 2131362828.
     */
    public static int expandableListView=2131362829;
    public static int expire_group=2131362831;
    public static int expire_hint=2131362832;
    public static int expire_hint_bg=2131362833;
    public static int express_info_lab=2131362834;
    public static int express_layout=2131362835;
    public static int express_price=2131362836;
    public static int express_text=2131362837;
    public static int express_time_lab=2131362838;
    public static int extension_recyclerview=2131362839;
    public static int external_arrow=2131362840;
    public static int external_layout=2131362841;
    public static int external_text=2131362842;
    public static int external_web=2131362843;
    public static int facilities_img=2131362844;
    public static int facilities_text=2131362845;

    /**
     * fail_tips is 2131362847, leaving 2131362846 unassigned after facilities_text.
     */
    public static int fail_tips=2131362847;
    public static int featured_tag_recycler_view=2131362848;
    public static int featured_tag_text=2131362849;
    public static int feedback=2131362850;
    public static int fial_layout=2131362851;
    public static int fiald_text=2131362852;

    /**
     * fill_money_layout is 2131362855, skipping 2131362853 and 2131362854 after fiald_text.
     */
    public static int fill_money_layout=2131362855;
    public static int fill_money_title=2131362856;
    public static int fill_money_val=2131362857;

    /**
     * finish_order_layout is 2131362860, skipping 2131362858 and 2131362859.
     */
    public static int finish_order_layout=2131362860;
    public static int finish_pay_layout=2131362861;
    public static int finish_pay_plan=2131362862;
    public static int finish_pay_split_line=2131362863;
    /**
     * firsgt_name_lab_2 is 2131362864. It sorts before the first_ names because 'g' is below 't'
     * in the fifth position.
     */
    public static int firsgt_name_lab_2=2131362864;
    public static int first_and_last_name_info_text=2131362865;
    public static int first_name_edit=2131362866;
    public static int first_name_lab=2131362867;
    public static int first_name_lab_1=2131362868;
    public static int firstline=2131362869;

    /**
     * fixed_select_layout is 2131362874, skipping 2131362870 to 2131362873 after firstline at
     * 2131362869.
     */
    public static int fixed_select_layout=2131362874;
    public static int fixed_view=2131362875;

    /**
     * fl is 2131362877, leaving 2131362876 unassigned after fixed_view at 2131362875.
     */
    public static int fl=2131362877;
    public static int flProgress=2131362878;
    public static int fl_container=2131362879;
    public static int fl_content=2131362880;
    public static int fl_content_container=2131362881;
    public static int fl_content_list=2131362882;
    public static int fl_top_bg=2131362883;
    public static int flash_sale_title_layout=2131362884;

    /**
     * flex_layout is 2131362886, skipping 2131362885 after flash_sale_title_layout.
     */
    public static int flex_layout=2131362886;
    /**
     * fly_bottom_layout is 2131362890, skipping 2131362887 to 2131362889.
     */
    public static int fly_bottom_layout=2131362890;
    public static int fly_footer=2131362891;
    public static int fly_shopping_bottom_root=2131362892;
    public static int fly_tab_cate=2131362893;
    public static int follow_id_layout=2131362894;
    public static int follow_id_name=2131362895;
    public static int follow_layout=2131362896;
    public static int follow_line=2131362897;
    public static int follow_list_line=2131362898;
    public static int follow_name_text=2131362899;
    public static int follow_no_text=2131362900;
    public static int follow_person_first_name=2131362901;
    public static int follow_person_layout=2131362902;
    public static int follow_person_mobile_edit=2131362903;
    public static int follow_person_name=2131362904;
    public static int follow_person_name_layout=2131362905;
    public static int follow_phone_layout=2131362906;
    public static int follow_phone_text=2131362907;
    public static int follow_recycler_view=2131362908;
    public static int follow_visible_gone_img=2131362909;
    public static int follower_item_text=2131362910;
    public static int follower_select_list=2131362911;
    public static int foodRecyclerView=2131362912;
    public static int footImgRecyclerView=2131362913;
    public static int foot_view_layout=2131362914;
    public static int footer=2131362915;
    public static int footer_loading=2131362916;
    public static int footview_text=2131362917;
    public static int force_update_btn=2131362918;
    public static int force_update_image=2131362919;
    public static int force_update_txt=2131362920;

    /**
     * forget_input is 2131362922, leaving 2131362921 unassigned after force_update_txt at
     * 2131362920.
     */
    public static int forget_input=2131362922;
    public static int forget_password_input=2131362923;
    public static int forget_phone_input=2131362924;
    public static int form_img_layout=2131362925;
    public static int form_img_name=2131362926;
    public static int form_img_value=2131362927;
    public static int form_list_view=2131362928;
    public static int form_name=2131362929;
    public static int form_open_close=2131362930;
    public static int form_value=2131362931;
    public static int form_view=2131362932;
    public static int fra=2131362933;

    /**
     * fraud_tips_text is 2131362935, skipping 2131362934 after fra at 2131362933.
     */
    public static int fraud_tips_text=2131362935;
    public static int freight_price=2131362936;
    public static int front_img=2131362937;

    /**
     * fullWebView is 2131362939, leaving 2131362938 unassigned after front_img.
     */
    public static int fullWebView=2131362939;
    public static int futures_house_text=2131362940;
    public static int gain_layout=2131362941;
    public static int gain_text=2131362942;
    public static int gain_view=2131362943;
    public static int gaode=2131362944;
    public static int gestureHint=2131362945;
    /**
     * gesture_hint is 2131362946, one above gestureHint at 2131362945; the two names are separate
     * fields.
     */
    public static int gesture_hint=2131362946;
    public static int gesture_mask=2131362947;
    public static int get_address_layout=2131362948;
    public static int get_address_text=2131362949;
    public static int get_code_btn=2131362950;
    public static int get_now_img=2131362951;
    public static int get_now_layout=2131362952;
    public static int get_type_lab=2131362953;
    public static int get_type_lab_text=2131362954;
    public static int get_type_layout=2131362955;
    public static int get_type_value_text=2131362956;

    /**
     * gif_coupon is 2131362960, skipping 2131362957 to 2131362959 after get_type_value_text.
     */
    public static int gif_coupon=2131362960;
    public static int gif_mark=2131362961;
    public static int gift_picture=2131362962;

    /**
     * go_after_sale is 2131362964, leaving 2131362963 unassigned after gift_picture at 2131362962.
     */
    public static int go_after_sale=2131362964;
    public static int go_launch_layout=2131362965;
    public static int go_pay=2131362966;
    public static int go_pay_layout=2131362967;
    public static int go_reserve=2131362968;
    public static int go_service=2131362969;
    public static int go_tmall=2131362970;
    public static int go_to_finish_order=2131362971;
    public static int go_to_home=2131362972;
    public static int go_use=2131362973;
    /**
     * goods_address is 2131362975, skipping 2131362974 after go_use at 2131362973.
     */
    public static int goods_address=2131362975;
    public static int goods_address_layout=2131362976;
    public static int goods_anim_img=2131362977;
    public static int goods_info_img=2131362978;
    public static int goods_info_layout=2131362979;
    public static int goods_jia=2131362980;
    public static int goods_jian=2131362981;
    public static int goods_name=2131362982;
    public static int goods_name_text=2131362983;
    public static int goods_num=2131362984;
    public static int goods_number=2131362985;
    public static int goods_order_id_no=2131362986;
    public static int goods_other_grid=2131362987;
    public static int goods_price=2131362988;
    public static int goods_scroll=2131362989;
    public static int goods_size_grid=2131362990;
    public static int goods_size_list=2131362991;
    public static int goods_size_name=2131362992;
    public static int goods_text=2131362993;
    public static int goods_user_address=2131362994;
    public static int goods_view=2131362995;

    public static int google=2131362996;
    /**
     * gotoCirPar is 2131362997, followed by gotoHotel at 2131362998 and goto_card at 2131362999;
     * 'C' < 'H' < '_' fixes that order.
     */
    public static int gotoCirPar=2131362997;

    public static int gotoHotel=2131362998;
    public static int goto_card=2131362999;
    public static int goto_pay_text=2131363000;
    public static int goto_text=2131363001;
    public static int goto_ticket=2131363002;
    public static int goto_vip=2131363003;
    public static int goto_yearcard=2131363004;

    /**
     * gridView is 2131363007, skipping 2131363005 and 2131363006. grid_view (2131363008) and
     * gridview (2131363010) below it are distinct fields with their own numbers.
     */
    public static int gridView=2131363007;
    public static int grid_view=2131363008;
    public static int grid_view_play_route=2131363009;
    public static int gridview=2131363010;
    /**
     * groupSex is 2131363011, immediately before group_arrival_time_hint at 2131363012.
     */
    public static int groupSex=2131363011;

    public static int group_arrival_time_hint=2131363012;
    public static int group_birthday=2131363013;
    public static int group_both_destination=2131363014;
    public static int group_content=2131363015;
    public static int group_date=2131363016;
    public static int group_date_hint=2131363017;
    public static int group_detail=2131363018;

    /**
     * group_exceed_current_level is 2131363020, leaving 2131363019 unassigned after group_detail.
     */
    public static int group_exceed_current_level=2131363020;
    public static int group_general_member=2131363021;
    public static int group_hotel_style=2131363022;
    public static int group_traveler_attention=2131363023;

    /**
     * grow_img is 2131363026, skipping 2131363024 and 2131363025 after group_traveler_attention.
     */
    public static int grow_img=2131363026;
    public static int growth_number=2131363027;
    public static int growth_title=2131363028;
    public static int guide=2131363029;
    public static int guide_layout=2131363030;
    public static int guide_text=2131363031;
    public static int guide_view=2131363032;

    /**
     * gz is 2131363034, leaving 2131363033 unassigned after guide_view at 2131363032.
     */
    public static int gz=2131363034;
    public static int gz_route_web=2131363035;
    public static int hand_layout=2131363036;
    public static int has_list_text=2131363037;
    public static int has_list_view=2131363038;
    public static int head=2131363039;
    public static int head_image=2131363040;
    public static int head_img=2131363041;
    public static int head_img_layout=2131363042;
    public static int head_layout=2131363043;
    public static int head_line=2131363044;
    public static int head_right_layout=2131363045;
    public static int head_text=2131363046;

    /**
     * hint is 2131363049, skipping 2131363047 and 2131363048 after head_text.
     */
    public static int hint=2131363049;
    public static int hint_picture=2131363050;
    public static int hint_text=2131363051;
    public static int history_order_list=2131363052;

    /**
     * home_bottom_bg is 2131363055, skipping 2131363053 and 2131363054 after history_order_list.
     */
    public static int home_bottom_bg=2131363055;
    public static int home_head=2131363056;
    public static int home_head_bg=2131363057;
    public static int home_head_layout=2131363058;
    public static int home_head_search_img=2131363059;
    public static int home_head_search_text=2131363060;
    public static int home_like_grid=2131363061;
    public static int home_page_menu_grid=2131363062;
    public static int home_page_sales_head_layout=2131363063;
    public static int home_scroll=2131363064;
    public static int home_top_layout=2131363065;
    public static int home_trip_icon_img=2131363066;
    public static int home_trip_img_bg=2131363067;
    public static int home_trip_title=2131363068;
    /**
     * horizontal_scroll_view is 2131363072, skipping 2131363069 to 2131363071 after
     * home_trip_title.
     */
    public static int horizontal_scroll_view=2131363072;
    public static int horizontal_scroll_view_scenic_cate=2131363073;
    public static int hot_background_image=2131363074;
    public static int hot_icon_image=2131363075;
    public static int hot_icon_view=2131363076;
    public static int hot_item_image=2131363077;
    public static int hot_layout=2131363078;
    public static int hot_list_layout=2131363079;
    public static int hot_problem_recycler_view=2131363080;
    public static int hot_recycler_view=2131363081;
    public static int hot_scroll_view=2131363082;
    public static int hot_title_layout=2131363083;
    public static int hot_view=2131363084;
    /**
     * hote_room_list_layout is 2131363085. It sorts after "hot_" and before "hotel" because '_' is
     * below both 'e' and 'l'.
     */
    public static int hote_room_list_layout=2131363085;
    public static int hotel=2131363086;
    public static int hotelProductRecyclerview=2131363087;
    public static int hotelRecyclerview=2131363088;
    public static int hotel_bed_info_text=2131363089;
    public static int hotel_calendar_layout=2131363090;
    public static int hotel_checkin_info_text=2131363091;
    public static int hotel_date=2131363092;
    public static int hotel_date_select_layout=2131363093;
    public static int hotel_dets_arrow=2131363094;
    public static int hotel_dets_icon=2131363095;
    public static int hotel_dets_layout=2131363096;
    public static int hotel_dets_text=2131363097;
    public static int hotel_end_date=2131363098;
    public static int hotel_end_layout=2131363099;
    public static int hotel_facilities=2131363100;
    public static int hotel_flow_layout=2131363101;
    public static int hotel_flowlayout=2131363102;
    public static int hotel_gift_1=2131363103;
    public static int hotel_gift_1_content=2131363104;
    public static int hotel_gift_2=2131363105;
    public static int hotel_gift_2_content=2131363106;
    public static int hotel_head=2131363107;
    /**
     * The hotel_image1 to hotel_image6 fields take 2131363108 to 2131363113, and hotel_image7
     * takes 2131363114. Each suffix digit lines up with a value one higher.
     */
    public static int hotel_image1=2131363108;
    public static int hotel_image2=2131363109;
    public static int hotel_image3=2131363110;
    public static int hotel_image4=2131363111;
    public static int hotel_image5=2131363112;
    public static int hotel_image6=2131363113;

    /**
     * View resource identifiers.
     */

    public static int hotel_image7  =  2131363114;
    /**
     * hotel_img is 2131363115, right after hotel_image7, because "ima" sorts below "img".
     */
    public static int hotel_img  =  2131363115;
    public static int hotel_img_lab  =  2131363116;
    public static int hotel_iv  =  2131363117;
    public static int hotel_label_layout  =  2131363118;
    public static int hotel_line_list  =  2131363119;
    public static int hotel_list_customer_interests_item  =  2131363120;
    public static int hotel_list_more_layout  =  2131363121;
    public static int hotel_list_more_text  =  2131363122;
    public static int hotel_list_parent_item  =  2131363123;
    public static int hotel_name  =  2131363124;
    public static int hotel_name_text  =  2131363125;
    public static int hotel_notice_layout  =  2131363126;
    public static int hotel_order_id_no  =  2131363127;
    public static int hotel_package_ticket_layout  =  2131363128;
    public static int hotel_person_layout  =  2131363129;
    public static int hotel_person_line  =  2131363130;
    public static int hotel_person_list  =  2131363131;
    public static int hotel_phone_imgBtn  =  2131363132;
    public static int hotel_picture_cur_index  =  2131363133;
    public static int hotel_picture_more_layout  =  2131363134;
    public static int hotel_picture_total_index  =  2131363135;
    public static int hotel_policy_arrow  =  2131363136;
    public static int hotel_policy_icon  =  2131363137;
    public static int hotel_policy_layout  =  2131363138;
    public static int hotel_policy_text  =  2131363139;
    public static int hotel_price  =  2131363140;
    public static int hotel_room_child_view  =  2131363141;
    public static int hotel_room_hint  =  2131363142;
    public static int hotel_room_img  =  2131363143;
    public static int hotel_room_item_layout  =  2131363144;
    public static int hotel_room_item_title  =  2131363145;
    public static int hotel_room_layout  =  2131363146;
    public static int hotel_room_list  =  2131363147;
    public static int hotel_room_num  =  2131363148;
    public static int hotel_room_select_btn  =  2131363149;
    public static int hotel_room_select_layout  =  2131363150;
    public static int hotel_room_type  =  2131363151;
    public static int hotel_room_type_layout  =  2131363152;
    public static int hotel_scenic_img  =  2131363153;
    public static int hotel_scenic_list  =  2131363154;
    public static int hotel_scenic_name  =  2131363155;
    public static int hotel_scenic_select_img  =  2131363156;
    public static int hotel_scenic_select_text  =  2131363157;
    public static int hotel_scroll  =  2131363158;
    public static int hotel_select_text  =  2131363159;
    public static int hotel_single_info  =  2131363160;
    public static int hotel_start_date  =  2131363161;
    public static int hotel_start_layout  =  2131363162;
    public static int hotel_tag_recyclerview  =  2131363163;
    public static int hotel_telephone_arrow  =  2131363164;
    public static int hotel_telephone_icon  =  2131363165;
    public static int hotel_telephone_layout  =  2131363166;
    public static int hotel_telephone_text  =  2131363167;
    /**
     * The six hotel_text fields take 2131363168 to 2131363173, one per digit.
     */
    public static int hotel_text1  =  2131363168;
    public static int hotel_text2  =  2131363169;
    public static int hotel_text3  =  2131363170;
    public static int hotel_text4  =  2131363171;
    public static int hotel_text5  =  2131363172;
    public static int hotel_text6  =  2131363173;
    public static int hotel_title  =  2131363174;
    public static int hotel_title_text  =  2131363175;
    public static int hotel_top_layout  =  2131363176;
    public static int hotline_img  =  2131363177;
    public static int hotline_img_title  =  2131363178;
    public static int hotline_root  =  2131363179;
    public static int hour  =  2131363180;
    public static int htmlWebView  =  2131363181;
    public static int icbc_desc  =  2131363182;
    public static int icbc_no  =  2131363183;
    public static int icbc_no_layout  =  2131363184;
    public static int icbc_vip_img  =  2131363185;
    public static int icbc_vip_layout  =  2131363186;
    public static int icbc_yearcard_listview  =  2131363187;
    /**
     * icon is 2131363188, offset 1396. The eleven capitalised iconXxxRemain names after it take
     * 2131363189 to 2131363199.
     */
    public static int icon  =  2131363188;
    public static int iconAgreeRemain  =  2131363189;
    public static int iconAvatarRemain  =  2131363190;
    public static int iconBirthdayRemain  =  2131363191;
    public static int iconCardNoRemain  =  2131363192;
    public static int iconCardRemain  =  2131363193;
    public static int iconCardTypeRemain  =  2131363194;
    public static int iconNameRemain  =  2131363195;
    public static int iconPeopleTypeRemain  =  2131363196;
    public static int iconPhoneRemain  =  2131363197;
    public static int iconSexRemain  =  2131363198;
    public static int iconValidRemain  =  2131363199;
    /**
     * icon_certificate is 2131363200, after the capitalised icon names.
     */
    public static int icon_certificate  =  2131363200;
    /**
     * icon_image is 2131363202, skipping 2131363201.
     */
    public static int icon_image  =  2131363202;
    public static int icon_img  =  2131363203;
    public static int id_arrow  =  2131363204;
    public static int id_card  =  2131363205;
    public static int id_card_divider  =  2131363206;
    public static int id_card_edit  =  2131363207;
    public static int id_card_icon  =  2131363208;
    public static int id_card_subtitle  =  2131363209;
    public static int id_card_type_text  =  2131363210;
    public static int id_flowlayout  =  2131363211;
    public static int id_hint_text  =  2131363212;
    public static int id_lab  =  2131363213;
    public static int id_layout  =  2131363214;
    public static int id_name  =  2131363215;
    public static int id_name_prefix  =  2131363216;
    public static int id_no  =  2131363217;
    public static int id_no_lab  =  2131363218;
    public static int id_no_text  =  2131363219;
    public static int id_no_text_title  =  2131363220;
    public static int id_no_title  =  2131363221;
    public static int id_num  =  2131363222;
    public static int id_num_layout  =  2131363223;
    public static int id_tab  =  2131363224;
    public static int id_tagflowlayout  =  2131363225;
    public static int id_type  =  2131363226;
    public static int id_type_layout  =  2131363227;
    public static int id_type_text  =  2131363228;
    public static int id_type_text_name  =  2131363229;
    /**
     * idcard_edit is 2131363230. It comes after every id_ name because '_' sorts below 'c'.
     */
    public static int idcard_edit  =  2131363230;
    public static int idcard_layout  =  2131363231;
    /**
     * image is 2131363235, skipping 2131363232 to 2131363234 after idcard_layout.
     */
    public static int image  =  2131363235;
    public static int imageView1  =  2131363236;
    /**
     * imageView1_expandable is 2131363237, between imageView1 (2131363236) and imageView2
     * (2131363238), because '_' sorts below '2'.
     */
    public static int imageView1_expandable  =  2131363237;
    public static int imageView2  =  2131363238;
    public static int image_1  =  2131363239;
    public static int image_2  =  2131363240;
    public static int image_3  =  2131363241;
    public static int image_bg  =  2131363242;
    public static int image_close  =  2131363243;
    public static int image_code  =  2131363244;
    public static int image_collection  =  2131363245;
    public static int image_count  =  2131363246;
    public static int image_layout  =  2131363247;
    public static int image_member  =  2131363248;
    public static int image_menu  =  2131363249;
    public static int image_pointer  =  2131363250;
    public static int image_points_back_home  =  2131363251;
    public static int image_points_share  =  2131363252;
    public static int image_refresh  =  2131363253;
    public static int image_shard  =  2131363254;
    public static int image_shopping_cart  =  2131363255;
    public static int image_src  =  2131363256;
    public static int image_text_root  =  2131363257;
    public static int image_view  =  2131363258;
    public static int image_wisdom_garden  =  2131363259;
    public static int image_year_card_bug  =  2131363260;
    /**
     * imageview is 2131363261. It follows every image_ name because lower-case 'v' sorts above
     * '_', while imageView1 came earlier because 'V' sorts below.
     */
    public static int imageview  =  2131363261;
    public static int img  =  2131363262;
    public static int imgAdd  =  2131363263;
    /**
     * imgArrowLeft is 2131363265, skipping 2131363264 after imgAdd at 2131363263.
     */
    public static int imgArrowLeft  =  2131363265;
    public static int imgArrowRight  =  2131363266;
    public static int imgArrowsLeft  =  2131363267;
    public static int imgArrowsRight  =  2131363268;
    public static int imgBirthday  =  2131363269;
    public static int imgCamera  =  2131363270;
    public static int imgCardType  =  2131363271;
    public static int imgClose  =  2131363272;
    public static int imgDel  =  2131363273;
    public static int imgDiscountRight  =  2131363274;
    public static int imgFood  =  2131363275;
    public static int imgHead  =  2131363276;
    public static int imgItem  =  2131363277;
    public static int imgLine  =  2131363278;
    public static int imgOpenArrows  =  2131363279;
    public static int imgPic  =  2131363280;
    public static int imgPlus  =  2131363281;
    public static int imgPreferential  =  2131363282;
    public static int imgPro  =  2131363283;
    public static int imgQRCode  =  2131363284;
    public static int imgReduce  =  2131363285;
    public static int imgRichpushBtnBack  =  2131363286;
    public static int imgScrollArrow  =  2131363287;
    public static int imgSelect  =  2131363288;
    public static int imgSelectHotel  =  2131363289;
    public static int imgSelectLayer  =  2131363290;
    public static int imgSub  =  2131363291;
    public static int imgTab  =  2131363292;
    public static int imgTag  =  2131363293;
    public static int imgTitle  =  2131363294;
    public static int imgView  =  2131363295;
    /**
     * img_add is 2131363296, while imgAdd is 2131363263. The names differ only in an underscore
     * and case, yet their values are 33 apart.
     */
    public static int img_add  =  2131363296;
    public static int img_arr  =  2131363297;
    public static int img_arr2  =  2131363298;
    public static int img_arr3  =  2131363299;
    public static int img_bg  =  2131363300;
    public static int img_bind  =  2131363301;
    public static int img_bottom  =  2131363302;
    public static int img_cheap  =  2131363303;
    public static int img_close  =  2131363304;
    public static int img_code  =  2131363305;
    public static int img_code_lab  =  2131363306;
    public static int img_code_value  =  2131363307;
    public static int img_container  =  2131363308;
    public static int img_context  =  2131363309;
    public static int img_count_text  =  2131363310;
    public static int img_find_bg  =  2131363311;
    public static int img_hot  =  2131363312;
    public static int img_info  =  2131363313;
    public static int img_layout  =  2131363314;
    public static int img_recycler_view  =  2131363315;
    public static int img_reduce  =  2131363316;
    public static int img_select_layout  =  2131363317;
    public static int img_size  =  2131363318;
    public static int img_size_total  =  2131363319;
    public static int img_view  =  2131363320;
    /**
     * improve_vip_layout is 2131363322, leaving 2131363321 unassigned after img_view.
     */
    public static int improve_vip_layout  =  2131363322;
    public static int in_date_lab  =  2131363323;
    public static int in_date_lab_val  =  2131363324;
    public static int in_date_text  =  2131363325;
    public static int includeHeadView  =  2131363326;
    public static int include_hand_top_bar  =  2131363327;
    public static int include_header  =  2131363328;
    public static int include_hotel_header  =  2131363329;
    public static int include_hotel_home_data  =  2131363330;
    public static int include_hotel_info  =  2131363331;
    public static int include_hotel_scenic_header  =  2131363332;
    public static int include_improve_info  =  2131363333;
    public static int include_message_hint  =  2131363334;
    public static int include_notification  =  2131363335;
    public static int include_title_bar  =  2131363336;
    public static int increment_id_layout  =  2131363338;
    public static int increment_id_text  =  2131363339;
    public static int increment_id_text_title  =  2131363340;
    public static int increment_id_val  =  2131363341;
    public static int index_bg  =  2131363342;
    public static int index_img  =  2131363343;
    public static int index_menu_layout  =  2131363344;
    public static int index_text  =  2131363345;
    public static int indicator_layout  =  2131363346;
    public static int industry_arrow  =  2131363347;
    public static int industry_edit  =  2131363348;
    public static int industry_lab  =  2131363349;
    public static int industry_select_layout  =  2131363350;
    public static int info  =  2131363351;
    public static int info_bg  =  2131363352;
    public static int info_detail_text  =  2131363353;
    public static int info_edit_layout  =  2131363354;
    public static int info_lab  =  2131363355;
    public static int info_layout  =  2131363356;
    public static int info_text  =  2131363357;
    public static int information_notice_layout  =  2131363358;
    public static int inner_select_layout  =  2131363359;
    public static int instant_alpha_view  =  2131363360;
    public static int instant_frame_img  =  2131363361;
    public static int instant_icon  =  2131363362;
    public static int instant_img_1  =  2131363363;
    public static int instant_img_2  =  2131363364;
    public static int instant_img_3  =  2131363365;
    public static int instant_more_layout  =  2131363366;
    public static int integral_and_price  =  2131363367;
    public static int integral_and_price_layout  =  2131363368;
    public static int integral_arrow  =  2131363369;
    public static int integral_date  =  2131363370;
    public static int integral_expandable_listview  =  2131363371;
    public static int integral_info_text  =  2131363372;
    public static int integral_layout  =  2131363373;
    public static int integral_number  =  2131363374;
    public static int integral_price  =  2131363375;
    public static int integral_text  =  2131363376;
    public static int integral_tips_text  =  2131363377;
    public static int integral_title  =  2131363378;
    public static int integral_val  =  2131363379;
    public static int interest_grid  =  2131363380;
    public static int interest_layout  =  2131363381;
    public static int intro_text  =  2131363382;
    public static int introduce  =  2131363383;
    public static int introduce_view_pager  =  2131363384;
    public static int invalid_ticket_img  =  2131363385;
    public static int invisible_content_cly  =  2131363387;
    public static int invite_layout  =  2131363388;
    public static int invoice_layout  =  2131363389;
    /**
     * isImgChildCheck is 2131363391, skipping 2131363390 after invoice_layout.
     */
    public static int isImgChildCheck  =  2131363391;
    public static int is_animal  =  2131363392;
    public static int is_check  =  2131363393;
    public static int is_default_image  =  2131363394;
    public static int is_default_layout  =  2131363395;
    public static int is_select  =  2131363396;
    public static int is_select_img  =  2131363397;
    public static int is_sell_out  =  2131363398;
    public static int is_title_check  =  2131363399;
    /**
     * item is 2131363401, skipping 2131363400 after is_title_check.
     */
    public static int item  =  2131363401;
    /**
     * itemBtnShowTime is 2131363406, skipping the four integers 2131363402 to 2131363405.
     */
    public static int itemBtnShowTime  =  2131363406;
    public static int itemLltChangeShowTime  =  2131363407;
    public static int itemTvShowTime  =  2131363408;
    public static int item_base_price  =  2131363409;
    public static int item_bg  =  2131363410;
    public static int item_icon  =  2131363411;
    public static int item_jia  =  2131363412;
    public static int item_jian  =  2131363413;
    public static int item_layout  =  2131363414;
    public static int item_line  =  2131363415;
    public static int item_name  =  2131363416;
    public static int item_number  =  2131363417;
    public static int item_price  =  2131363418;
    public static int item_price_text  =  2131363419;
    public static int item_price_text_title  =  2131363420;
    public static int item_price_title  =  2131363421;
    public static int item_root  =  2131363422;
    public static int item_text  =  2131363423;
    public static int item_top_line  =  2131363424;
    /**
     * items_name is 2131363426, leaving 2131363425 unassigned after item_top_line.
     */
    public static int items_name  =  2131363426;
    /**
     * iv is 2131363427, offset 1635.
     */
    public static int iv  =  2131363427;
    public static int ivArrow  =  2131363428;
    public static int ivIdCard  =  2131363429;
    public static int ivPayPointNotice  =  2131363430;
    public static int iv_address  =  2131363431;
    public static int iv_adult_plus  =  2131363432;
    public static int iv_adult_sub  =  2131363433;
    /**
     * iv_annal_card is 2131363437, skipping 2131363434 to 2131363436 after iv_adult_sub.
     */
    public static int iv_annal_card  =  2131363437;
    public static int iv_arrival_time_hint  =  2131363438;
    public static int iv_arrow  =  2131363439;
    public static int iv_avatar  =  2131363440;
    public static int iv_back  =  2131363441;
    public static int iv_badge  =  2131363442;
    public static int iv_cancel  =  2131363443;
    public static int iv_card_identity  =  2131363444;
    public static int iv_child_plus  =  2131363445;
    public static int iv_child_question  =  2131363446;
    public static int iv_child_sub  =  2131363447;
    public static int iv_classic_member_level_text  =  2131363448;
    public static int iv_close  =  2131363449;
    public static int iv_common_problem  =  2131363450;
    public static int iv_cover  =  2131363451;
    public static int iv_customer_service  =  2131363452;
    public static int iv_date  =  2131363453;
    public static int iv_date_hint  =  2131363454;
    public static int iv_discount_coupon  =  2131363455;
    public static int iv_edit_info  =  2131363456;
    public static int iv_environment  =  2131363457;
    public static int iv_finish  =  2131363458;
    public static int iv_guide  =  2131363460;
    public static int iv_header_background  =  2131363461;
    /**
     * iv_icon is 2131363465, skipping 2131363462 to 2131363464 after iv_header_background.
     */
    public static int iv_icon  =  2131363465;
    public static int iv_image  =  2131363466;
    public static int iv_image_close  =  2131363467;
    public static int iv_interest_icon  =  2131363468;
    public static int iv_jump_sign  =  2131363469;
    public static int iv_level_text  =  2131363470;
    public static int iv_location  =  2131363471;
    public static int iv_member_details  =  2131363472;
    public static int iv_member_level_text  =  2131363473;
    public static int iv_member_rights  =  2131363474;
    public static int iv_member_text  =  2131363475;
    public static int iv_minus  =  2131363476;
    public static int iv_play_interest_icon  =  2131363479;
    public static int iv_plus  =  2131363480;
    public static int iv_qr_code  =  2131363481;
    public static int iv_remind  =  2131363482;
    public static int iv_room_cover  =  2131363483;
    public static int iv_room_introduce  =  2131363484;
    public static int iv_setting  =  2131363485;
    public static int iv_traveler_attention  =  2131363487;
    public static int iv_unread_message  =  2131363488;
    public static int iv_vertical_line  =  2131363489;
    public static int iv_vip_member_level_text  =  2131363490;
    /**
     * jia_btn is 2131363493, skipping 2131363491 and 2131363492 after iv_vip_member_level_text.
     */
    public static int jia_btn  =  2131363493;
    public static int jian_btn  =  2131363494;
    /**
     * jump_img is 2131363497, skipping 2131363495 and 2131363496 after jian_btn.
     */
    public static int jump_img  =  2131363497;
    public static int jump_info_layout  =  2131363498;
    public static int jump_layout  =  2131363499;
    public static int jump_title  =  2131363500;
    public static int jumped_advert  =  2131363501;
    public static int keywords_text  =  2131363502;
    public static int kf_bg  =  2131363503;
    public static int kf_robot  =  2131363504;
    public static int kind_text  =  2131363505;
    public static int kind_view  =  2131363506;
    public static int kinds_list  =  2131363507;
    public static int know_btn  =  2131363508;
    public static int lab_text1  =  2131363509;
    public static int lab_text2  =  2131363510;
    public static int language_text  =  2131363512;
    public static int last_name_edit  =  2131363513;
    public static int last_name_lab  =  2131363514;
    public static int lay_content_container  =  2131363515;
    public static int layer_annal_card  =  2131363516;
    public static int layer_common_problem  =  2131363517;
    public static int layer_content  =  2131363518;
    public static int layer_date  =  2131363519;
    public static int layer_discount_coupon  =  2131363520;
    public static int layer_member_details  =  2131363521;
    public static int layer_member_rights  =  2131363522;
    public static int layer_traveler  =  2131363523;
    public static int layout  =  2131363524;
    public static int layout1  =  2131363525;
    public static int layout_1  =  2131363526;
    public static int layout_2  =  2131363527;
    public static int layout_3  =  2131363528;
    public static int layout_bottom  =  2131363529;
    public static int layout_img  =  2131363530;
    public static int layout_img_tag  =  2131363531;
    public static int lbPeopleNumber  =  2131363532;
    public static int leaving_msg_layout  =  2131363533;
    public static int leaving_recycler_view  =  2131363534;
    public static int left  =  2131363535;
    /**
     * left_guideline is 2131363537, leaving 2131363536 unassigned after left at 2131363535.
     */
    public static int left_guideline  =  2131363537;
    public static int left_icon  =  2131363538;
    public static int left_line  =  2131363539;
    public static int left_view  =  2131363540;
    public static int left_width  =  2131363541;
    public static int level_date  =  2131363543;
    public static int level_text  =  2131363544;
    public static int like_img  =  2131363545;
    public static int like_layout  =  2131363546;
    public static int like_num  =  2131363547;
    public static int limit_msg  =  2131363548;
    /**
     * line is 2131363549. The line fields run in string order, not number order: line1 2131363550,
     * line10 2131363551, line2 2131363552 and so on, with line77 (2131363558) between line7 and
     * line8.
     */
    public static int line  =  2131363549;
    public static int line1  =  2131363550;
    public static int line10  =  2131363551;
    public static int line2  =  2131363552;
    public static int line3  =  2131363553;
    public static int line4  =  2131363554;
    public static int line5  =  2131363555;
    public static int line6  =  2131363556;
    public static int line7  =  2131363557;
    public static int line77  =  2131363558;
    public static int line8  =  2131363559;
    public static int line9  =  2131363560;
    /**
     * line_1 is 2131363561, after line9 (2131363560), because every digit sorts below '_'.
     */
    public static int line_1  =  2131363561;
    public static int line_2  =  2131363562;
    public static int line_3  =  2131363563;
    public static int line_desc  =  2131363564;
    public static int line_line  =  2131363565;
    public static int line_line1  =  2131363566;
    public static int line_related  =  2131363567;
    /**
     * linear1 is 2131363569, skipping 2131363568 after line_related.
     */
    public static int linear1  =  2131363569;
    public static int linear2  =  2131363570;
    public static int linear3  =  2131363571;
    public static int linearCity  =  2131363572;
    public static int linear_child_layout  =  2131363573;
    public static int linear_layout  =  2131363574;
    public static int linearlayout_head  =  2131363575;
    public static int links_head  =  2131363576;
    public static int list_box  =  2131363578;
    public static int list_data  =  2131363579;
    public static int list_title  =  2131363581;
    public static int list_view  =  2131363582;
    public static int list_view_msg  =  2131363583;
    public static int list_view_option_data  =  2131363584;
    public static int list_view_remind  =  2131363585;
    /**
     * ll is 2131363586, offset 1794.
     */
    public static int ll  =  2131363586;
    public static int ll1  =  2131363587;
    public static int llCardType  =  2131363588;
    public static int llCommitRoot  =  2131363589;
    public static int llIdCard  =  2131363590;
    public static int llMainPersonInfo  =  2131363591;
    public static int llPeopleContainer  =  2131363592;
    public static int llTabContainer  =  2131363593;
    public static int llVoucher  =  2131363594;
    public static int llYearCardFormContainer  =  2131363595;
    /**
     * ll_bottom is 2131363596, after llYearCardFormContainer at 2131363595, because capitals sort
     * below '_'.
     */
    public static int ll_bottom  =  2131363596;
    public static int ll_desc_root  =  2131363597;
    public static int ll_empty  =  2131363598;
    public static int ll_imgs  =  2131363599;
    public static int ll_min_distance  =  2131363600;
    public static int ll_note_layout  =  2131363601;
    public static int ll_page_index  =  2131363602;
    public static int ll_products  =  2131363603;
    public static int ll_re_select  =  2131363604;
    public static int ll_related  =  2131363605;
    public static int ll_right  =  2131363606;
    public static int ll_root  =  2131363607;
    public static int ll_root_filter  =  2131363608;
    public static int ll_save_layout  =  2131363609;
    public static int ll_slider_title  =  2131363610;
    public static int ll_take_me_there  =  2131363611;
    public static int ll_toggle  =  2131363612;
    public static int ll_top  =  2131363613;
    public static int ll_top_bar  =  2131363614;
    public static int ll_top_layout  =  2131363615;
    public static int ll_zfb  =  2131363616;
    /**
     * llt is 2131363617, and the lltXxx fields that follow run consecutively.
     */
    public static int llt  =  2131363617;
    public static int llt1  =  2131363618;
    public static int lltAddPurchase  =  2131363619;
    public static int lltAfterSaleRemind  =  2131363620;
    public static int lltAudit  =  2131363621;
    public static int lltBottomBtn  =  2131363622;
    public static int lltBottomPrice  =  2131363623;
    public static int lltBtn  =  2131363624;
    public static int lltBtnTicketAction  =  2131363625;
    public static int lltCardBg  =  2131363626;
    public static int lltCategoryLayout  =  2131363627;
    public static int lltChangeCircus  =  2131363628;
    public static int lltChangeNum  =  2131363629;
    public static int lltCheck  =  2131363630;
    public static int lltContent  =  2131363631;
    public static int lltContentView  =  2131363632;
    public static int lltDate  =  2131363633;
    public static int lltDateLayout  =  2131363634;
    public static int lltDetailTab  =  2131363635;
    public static int lltDetails  =  2131363636;
    public static int lltDiscountPrice  =  2131363637;
    public static int lltEmptyView  =  2131363638;
    public static int lltError  =  2131363639;
    public static int lltErrorView  =  2131363640;
    public static int lltFirstShowTime  =  2131363641;
    public static int lltHotelProDetail  =  2131363642;
    public static int lltHotelReturnData  =  2131363643;
    public static int lltHotelType  =  2131363644;
    public static int lltIntroduce  =  2131363645;
    public static int lltItemBottomPrice  =  2131363646;
    public static int lltItemView  =  2131363647;
    public static int lltLayout  =  2131363648;
    public static int lltLoadingView  =  2131363649;
    public static int lltNumLayout  =  2131363650;
    public static int lltOrderPrice  =  2131363651;
    public static int lltParentLayout  =  2131363652;
    public static int lltPreferential  =  2131363653;
    public static int lltPrice  =  2131363654;
    public static int lltPriceLayout  =  2131363655;

    public static int lltProTitle = 2131363656;
    public static int lltRecommend = 2131363657;
    public static int lltRoomLayout = 2131363658;
    public static int lltScenicCalendar = 2131363659;
    public static int lltSecondShowTime = 2131363660;
    public static int lltShowTimeLayout = 2131363661;
    public static int lltSingleInfo = 2131363662;
    public static int lltTab = 2131363663;
    public static int lltTagLayout = 2131363664;
    public static int lltTags = 2131363665;
    public static int lltTagsLayout = 2131363666;
    public static int lltTip = 2131363667;
    public static int lltTip1 = 2131363668;
    public static int lltTip2 = 2131363669;
    public static int lltTip3 = 2131363670;
    public static int lltToTopViewParent = 2131363671;
    public static int lltViewContent = 2131363672;
    public static int lltWeek = 2131363673;
    /**
     * llt_Price is 2131363674. It follows lltWeek (2131363673) because '_' sorts above 'W'; the
     * capital P after the underscore does not move it.
     */
    public static int llt_Price = 2131363674;
    public static int llt_basePrice = 2131363675;
    public static int llt_change_adult_num = 2131363676;
    public static int llt_change_child_num = 2131363677;
    public static int lly_add_product_name = 2131363678;
    public static int lly_btn_list = 2131363679;
    public static int lly_compat = 2131363680;
    public static int lly_content = 2131363681;
    public static int lly_date = 2131363682;
    public static int lly_date_root = 2131363683;
    public static int lly_hint = 2131363684;
    public static int lly_id_layout = 2131363685;
    public static int lly_item_price = 2131363686;
    public static int lly_master_no_text = 2131363687;
    /**
     * lly_order is 2131363689, leaving 2131363688 unassigned after lly_master_no_text.
     */
    public static int lly_order = 2131363689;
    public static int lly_order_invoice = 2131363690;
    public static int lly_points_price = 2131363691;
    public static int lly_postpone = 2131363692;
    public static int lly_price = 2131363693;
    public static int lly_product_date = 2131363694;
    public static int lly_recommend_product = 2131363695;
    public static int lly_root = 2131363696;
    public static int lly_tab = 2131363697;
    public static int lly_tip = 2131363698;
    public static int lly_title = 2131363699;
    public static int lly_top_hint = 2131363700;
    /**
     * loaction_icon is 2131363702, skipping 2131363701 after lly_top_hint.
     */
    public static int loaction_icon = 2131363702;
    public static int load_icon = 2131363703;
    /**
     * loading is 2131363707, skipping 2131363704 to 2131363706 after load_icon.
     */
    public static int loading = 2131363707;
    public static int loading_bar = 2131363708;
    public static int loading_empty_layout = 2131363709;
    /**
     * location_arrow is 2131363712, skipping 2131363710 and 2131363711.
     */
    public static int location_arrow = 2131363712;
    public static int location_icon = 2131363713;
    public static int location_info_text = 2131363714;
    public static int location_layout = 2131363715;
    public static int location_text = 2131363716;
    public static int loding_info = 2131363717;
    public static int loginAddress = 2131363718;
    public static int loginDate = 2131363719;
    public static int loginDevice = 2131363720;
    public static int loginIP = 2131363721;
    public static int login_btn = 2131363722;
    public static int login_head = 2131363723;
    public static int login_hint = 2131363724;
    public static int login_logo = 2131363725;
    public static int login_member_text = 2131363726;
    public static int login_msg_text = 2131363727;
    public static int loginout_ic_arrow_right_gray1 = 2131363728;
    public static int logistics_info = 2131363729;
    public static int logistics_list = 2131363730;
    public static int logistics_point = 2131363731;
    public static int logistics_time = 2131363732;
    public static int logo_img = 2131363733;
    public static int logout = 2131363734;
    public static int look_privacy_arrow = 2131363735;
    public static int look_privacy_layout = 2131363736;
    public static int luster_num = 2131363737;
    /**
     * mListView is 2131363738, offset 1946. It sorts before main_img because 'L' is a capital.
     */
    public static int mListView = 2131363738;
    /**
     * main_img is 2131363740, leaving 2131363739 unassigned.
     */
    public static int main_img = 2131363740;
    public static int main_item_text = 2131363741;
    public static int main_root = 2131363742;
    public static int main_select_list = 2131363743;
    public static int map = 2131363744;
    public static int map_back = 2131363745;
    public static int map_car_position_layout = 2131363746;
    public static int map_colleaction_layout = 2131363747;
    public static int map_feedback_layout = 2131363748;
    public static int map_feedback_text = 2131363749;
    public static int map_head = 2131363750;
    public static int map_in_search_image = 2131363751;
    public static int map_line = 2131363752;
    public static int map_list_switch = 2131363753;
    public static int map_list_switch_search = 2131363754;
    public static int map_localtion_layout = 2131363755;
    public static int map_marker_filter = 2131363756;
    public static int map_remind_layout = 2131363757;
    public static int map_route_layout = 2131363758;
    public static int marginSpacer = 2131363759;
    public static int marginSpacer2 = 2131363760;
    public static int marital_status_arrow = 2131363761;
    public static int marital_status_edit = 2131363762;
    public static int marital_status_lab = 2131363763;
    public static int marital_status_select_layout = 2131363764;
    public static int mark_app_layout = 2131363765;
    public static int marked_words_text = 2131363766;
    public static int marker_img = 2131363767;
    public static int marker_img_layout = 2131363768;
    public static int marker_info_img = 2131363769;
    public static int marker_info_layout = 2131363770;
    public static int marker_layout = 2131363771;
    public static int marker_list = 2131363772;
    public static int marquee_thrend = 2131363773;
    public static int marquee_view = 2131363774;
    public static int master_name_cancel = 2131363776;
    public static int master_name_suffix = 2131363777;
    public static int master_no_text = 2131363778;
    public static int master_no_text_cancel = 2131363779;
    /**
     * maxi_list_view is 2131363801. After master_no_text_cancel's 2131363779, the twenty-one
     * integers 2131363780 to 2131363800 are held by no field here.
     */
    public static int maxi_list_view = 2131363801;
    public static int meal_layout = 2131363802;
    /**
     * mem_info_text is 2131363806, skipping 2131363803 to 2131363805 after meal_layout.
     */
    public static int mem_info_text = 2131363806;
    public static int mem_tips_text = 2131363807;
    public static int member_card_type = 2131363808;
    public static int member_explain_info = 2131363809;
    public static int member_gift_img = 2131363810;
    public static int member_img = 2131363811;
    public static int member_img_layout = 2131363812;
    public static int member_info = 2131363813;
    public static int member_name = 2131363814;
    public static int member_name_divider = 2131363815;
    public static int member_name_edit = 2131363816;
    public static int member_notice_layout = 2131363817;
    public static int member_sign_in_btn = 2131363818;
    public static int member_success_img = 2131363819;
    public static int menu = 2131363820;
    public static int menu_icon = 2131363821;
    public static int menu_img = 2131363822;
    public static int menu_layout = 2131363823;
    public static int menu_recycler_view = 2131363824;
    public static int menu_text = 2131363825;
    public static int menu_title = 2131363826;
    public static int message = 2131363827;
    /**
     * message_line is 2131363830, two past message at 2131363827, so 2131363828 and 2131363829 are
     * skipped.
     */
    public static int message_line = 2131363830;
    public static int message_text = 2131363832;
    /**
     * min is 2131363834 and mobile is 2131363836; the integers 2131363833 and 2131363835 around
     * min are held by no field.
     */
    public static int min = 2131363834;
    public static int mobile = 2131363836;
    public static int mobile_layout = 2131363837;
    public static int mobile_name_text = 2131363838;
    public static int mobile_val = 2131363839;
    public static int module_head_layout = 2131363840;
    public static int module_list = 2131363841;
    public static int money_text = 2131363842;
    public static int money_title_text = 2131363843;
    public static int month = 2131363844;
    /**
     * more is 2131363851. After month's 2131363844, the six integers 2131363845 to 2131363850 are
     * skipped.
     */
    public static int more = 2131363851;
    public static int more_date_layout = 2131363852;
    public static int more_img = 2131363853;
    public static int more_img_bg = 2131363854;
    public static int more_img_layout = 2131363855;
    public static int more_layout = 2131363856;
    public static int more_list = 2131363857;
    public static int more_text = 2131363858;
    public static int more_title = 2131363859;
    public static int msg_affix = 2131363861;
    public static int msg_arrow = 2131363862;
    public static int msg_body = 2131363863;
    public static int msg_content = 2131363864;
    public static int msg_date = 2131363865;
    public static int msg_grid = 2131363866;
    public static int msg_image = 2131363867;
    public static int msg_img = 2131363868;
    public static int msg_input = 2131363869;
    public static int msg_layout = 2131363870;
    public static int msg_list = 2131363871;
    public static int msg_no = 2131363872;
    public static int msg_state = 2131363873;
    public static int msg_switch = 2131363874;
    public static int msg_text = 2131363875;
    public static int msg_title = 2131363876;
    public static int msg_type_arrow = 2131363877;
    public static int msg_type_img = 2131363878;
    public static int msg_type_layout = 2131363879;
    public static int msg_type_text = 2131363880;
    /**
     * multi_product_layout is 2131363904. After msg_type_text's 2131363880, the twenty-three
     * integers 2131363881 to 2131363903 are skipped.
     */
    public static int multi_product_layout = 2131363904;
    public static int multi_product_title = 2131363905;
    public static int mute_button = 2131363907;
    public static int my_card_title = 2131363908;
    public static int my_cart = 2131363909;
    public static int my_extension_column = 2131363910;
    public static int my_goods_order = 2131363911;
    public static int my_msg = 2131363912;
    public static int my_order = 2131363913;
    public static int my_point_num = 2131363914;
    public static int my_point_title = 2131363915;
    public static int my_scroll = 2131363916;
    public static int myself_ad = 2131363917;
    public static int myself_checkbox = 2131363918;
    public static int myself_divider = 2131363919;
    public static int myself_id = 2131363920;
    public static int myself_id_type = 2131363921;
    public static int myself_layout = 2131363922;
    public static int myself_name = 2131363923;
    public static int myself_title = 2131363924;
    public static int myself_view = 2131363925;
    /**
     * name is 2131363926, offset 2134.
     */
    public static int name = 2131363926;
    public static int name_edit = 2131363927;
    public static int name_item_text = 2131363928;
    public static int name_layout = 2131363929;
    public static int name_ll_layout = 2131363930;
    public static int name_tab = 2131363931;
    public static int name_text = 2131363932;
    public static int name_text_key = 2131363933;
    public static int name_text_title = 2131363934;
    public static int name_text_value = 2131363935;
    public static int name_title = 2131363936;
    public static int name_val = 2131363937;
    public static int nav_info = 2131363938;
    /**
     * navigation_layout is 2131363946, skipping the seven integers 2131363939 to 2131363945 after
     * nav_info.
     */
    public static int navigation_layout = 2131363946;
    public static int nested_scroll_view = 2131363947;
    /**
     * new_calendar_view is 2131363951, skipping 2131363948 to 2131363950.
     */
    public static int new_calendar_view = 2131363951;
    public static int new_content = 2131363952;
    /**
     * The eight new_hotel_image fields take 2131363953 to 2131363960, one per digit.
     */
    public static int new_hotel_image1 = 2131363953;
    public static int new_hotel_image2 = 2131363954;
    public static int new_hotel_image3 = 2131363955;
    public static int new_hotel_image4 = 2131363956;
    public static int new_hotel_image5 = 2131363957;
    public static int new_hotel_image6 = 2131363958;
    public static int new_hotel_image7 = 2131363959;
    public static int new_hotel_image8 = 2131363960;
    public static int new_hotel_layout = 2131363961;
    /**
     * The seven new_hotel_text fields take 2131363962 to 2131363968, after new_hotel_layout at
     * 2131363961.
     */
    public static int new_hotel_text1 = 2131363962;
    public static int new_hotel_text2 = 2131363963;
    public static int new_hotel_text3 = 2131363964;
    public static int new_hotel_text4 = 2131363965;
    public static int new_hotel_text5 = 2131363966;
    public static int new_hotel_text6 = 2131363967;
    public static int new_hotel_text7 = 2131363968;
    public static int new_password_again_input = 2131363969;
    public static int new_password_input = 2131363970;
    public static int new_password_lab = 2131363971;
    public static int news_arrow = 2131363972;
    public static int news_author = 2131363973;
    public static int news_img = 2131363974;
    public static int news_layout = 2131363975;
    public static int news_list = 2131363976;
    public static int news_more_layout = 2131363977;
    public static int news_time = 2131363978;
    public static int news_title = 2131363979;
    public static int next = 2131363980;
    /**
     * no_login_layout is 2131363983, skipping 2131363981 and 2131363982 after next.
     */
    public static int no_login_layout = 2131363983;
    public static int no_more = 2131363984;
    /**
     * not_list_text is 2131363988, skipping 2131363985 to 2131363987 after no_more.
     */
    public static int not_list_text = 2131363988;
    public static int not_list_view = 2131363989;
    public static int not_pay_layout = 2131363990;
    public static int not_pay_plan = 2131363991;
    public static int not_pay_split_line = 2131363992;
    public static int not_sign_in_layout = 2131363993;
    public static int notication_layout = 2131363994;
    public static int notice = 2131363995;
    public static int notice_check_img = 2131363996;
    public static int notice_close = 2131363997;
    public static int notice_container = 2131363998;
    public static int notice_content = 2131363999;
    public static int notice_icon = 2131364000;
    public static int notice_id_card = 2131364001;
    public static int notice_img = 2131364002;
    public static int notice_layout = 2131364003;
    public static int notice_name = 2131364004;
    public static int notice_recycler_view = 2131364005;
    public static int notice_text = 2131364006;
    public static int notice_title = 2131364007;
    public static int notice_title_text = 2131364008;
    public static int notice_web = 2131364009;
    public static int noticesRecyclerView = 2131364010;
    public static int notificationImage = 2131364011;
    public static int notificationPercent = 2131364012;
    public static int notificationProgress = 2131364013;
    public static int notificationTitle = 2131364014;
    public static int notification_layout = 2131364016;
    /**
     * nsv is 2131364020, skipping 2131364017 to 2131364019 after notification_layout.
     */
    public static int nsv = 2131364020;
    public static int num_layout = 2131364021;
    public static int num_text = 2131364022;
    public static int number = 2131364023;
    public static int number_item_text = 2131364024;
    public static int number_lab_1 = 2131364025;
    public static int number_layout = 2131364026;
    public static int number_text = 2131364027;
    public static int number_val = 2131364028;
    public static int obtain_qr = 2131364029;
    /**
     * official_reception_layout is 2131364031, leaving 2131364030 unassigned after obtain_qr.
     */
    public static int official_reception_layout = 2131364031;
    public static int ok = 2131364032;
    public static int ok_btn = 2131364033;
    public static int old_hotel_layout = 2131364034;
    public static int old_password_input = 2131364035;
    public static int old_password_lab = 2131364036;
    public static int old_pwd_layout = 2131364037;
    /**
     * one_title_btn is 2131364041, skipping 2131364038 to 2131364040 after old_pwd_layout.
     */
    public static int one_title_btn = 2131364041;
    public static int open_box_anim_img = 2131364042;
    public static int open_box_anim_layout = 2131364043;
    public static int open_close_icon = 2131364044;
    public static int open_close_img = 2131364045;
    public static int open_date = 2131364046;
    public static int open_layout = 2131364047;
    public static int open_light = 2131364048;
    public static int open_location_btn = 2131364049;
    public static int open_location_layout = 2131364050;
    public static int open_or_close = 2131364051;
    public static int open_sound = 2131364052;
    public static int open_text = 2131364053;
    public static int open_time_text = 2131364054;
    public static int option_title = 2131364055;
    /**
     * options1 to options3 take 2131364056 to 2131364058, and optionspicker follows at 2131364059.
     */
    public static int options1 = 2131364056;
    public static int options2 = 2131364057;
    public static int options3 = 2131364058;
    public static int optionspicker = 2131364059;
    public static int order_all_text = 2131364060;
    public static int order_all_view = 2131364061;
    public static int order_channel = 2131364062;
    public static int order_channel_lab = 2131364063;
    public static int order_channel_layout = 2131364064;
    public static int order_channel_text = 2131364065;
    public static int order_channel_val = 2131364066;
    public static int order_child_pirce = 2131364067;
    public static int order_child_title = 2131364068;
    public static int order_clean = 2131364069;
    public static int order_completed_text = 2131364070;
    public static int order_completed_view = 2131364071;
    public static int order_confirm_scroll = 2131364072;
    public static int order_date = 2131364073;
    public static int order_date_lab = 2131364074;
    public static int order_date_layout = 2131364075;
    public static int order_date_title = 2131364076;
    public static int order_date_val = 2131364077;
    public static int order_delivery_text = 2131364078;
    public static int order_delivery_view = 2131364079;
    public static int order_desc = 2131364080;
    public static int order_detail_1 = 2131364081;
    /**
     * order_detail_3 is 2131364082, one above order_detail_1. The suffix jumps from 1 to 3 while
     * the values stay consecutive.
     */
    public static int order_detail_3 = 2131364082;
    public static int order_detail_express_info_layout = 2131364083;
    public static int order_detail_receipt_address_layout = 2131364084;
    public static int order_detail_scroll = 2131364085;
    public static int order_detail_text = 2131364086;
    public static int order_email_layout = 2131364087;
    public static int order_event_idno_layout = 2131364088;
    public static int order_event_layout = 2131364089;
    public static int order_finish = 2131364090;
    public static int order_finish_layout = 2131364091;
    public static int order_finish_number = 2131364092;
    public static int order_finish_number_lab = 2131364093;
    public static int order_first_circus = 2131364094;
    public static int order_first_circus_lab = 2131364095;
    public static int order_goods_idno_layout = 2131364096;
    public static int order_goods_layout = 2131364097;
    public static int order_header = 2131364098;
    public static int order_header_line = 2131364099;
    public static int order_hotel_guide = 2131364100;
    public static int order_hotel_idno_layout = 2131364101;
    public static int order_hotel_item_root = 2131364102;
    public static int order_hotel_layout = 2131364103;
    public static int order_hotel_period_text = 2131364104;
    public static int order_id_layout = 2131364105;
    public static int order_id_text = 2131364106;
    public static int order_id_title = 2131364107;
    public static int order_id_value = 2131364108;
    public static int order_img = 2131364109;
    public static int order_invoice_lab = 2131364110;
    public static int order_invoice_val = 2131364111;
    public static int order_item_root = 2131364112;
    public static int order_lab = 2131364113;
    public static int order_layout = 2131364114;
    public static int order_list = 2131364115;
    public static int order_money_layout = 2131364116;
    public static int order_money_text = 2131364117;
    public static int order_money_title = 2131364118;
    public static int order_money_val = 2131364119;
    public static int order_money_val_layout = 2131364120;
    public static int order_name = 2131364121;
    public static int order_no = 2131364122;
    public static int order_no_lab = 2131364123;
    public static int order_no_text = 2131364124;
    public static int order_nopay_text = 2131364125;
    public static int order_note_arrow = 2131364126;
    public static int order_note_layout = 2131364127;
    public static int order_note_text = 2131364128;
    public static int order_notice = 2131364129;
    public static int order_notice_check_img = 2131364130;
    public static int order_notice_layout = 2131364131;
    public static int order_notice_text = 2131364132;
    public static int order_notice_top_line = 2131364133;
    public static int order_number = 2131364134;
    public static int order_number_lab = 2131364135;
    public static int order_pay_time = 2131364136;
    public static int order_pay_time_lab = 2131364137;
    public static int order_pay_time_layout = 2131364138;
    public static int order_pay_way = 2131364139;
    public static int order_pay_way_lab = 2131364140;
    public static int order_pay_way_layout = 2131364141;
    public static int order_pay_year_card_name = 2131364142;
    public static int order_pay_year_card_name_lab = 2131364143;
    public static int order_pay_year_card_name_layout = 2131364144;
    public static int order_pay_year_card_no = 2131364145;
    public static int order_pay_year_card_no_lab = 2131364146;
    public static int order_pay_year_card_no_layout = 2131364147;
    public static int order_pending_text = 2131364148;
    public static int order_pending_view = 2131364149;
    public static int order_price = 2131364150;
    public static int order_price_lab = 2131364151;
    public static int order_price_text = 2131364152;
    public static int order_process_text = 2131364153;
    public static int order_process_view = 2131364154;
    public static int order_scenic_guide = 2131364155;
    public static int order_scenic_idno_layout = 2131364156;
    public static int order_scenic_item_root = 2131364157;
    public static int order_scenic_layout = 2131364158;
    public static int order_second_circus = 2131364159;
    public static int order_second_circus_lab = 2131364160;
    public static int order_select_img = 2131364161;
    public static int order_state = 2131364162;
    public static int order_state_hint = 2131364163;
    public static int order_state_img = 2131364164;
    public static int order_state_lab = 2131364165;
    public static int order_state_layout = 2131364166;
    public static int order_state_text = 2131364167;
    public static int order_status = 2131364168;
    public static int order_status_img = 2131364169;
    public static int order_status_lab = 2131364170;
    public static int order_status_layout = 2131364171;
    public static int order_status_text = 2131364172;
    public static int order_success_info_text = 2131364173;
    public static int order_tab_view = 2131364174;
    public static int order_text = 2131364175;
    public static int order_time_text = 2131364176;
    public static int order_title = 2131364177;
    public static int order_verify_text = 2131364178;
    public static int order_verify_view = 2131364179;
    public static int order_wait = 2131364180;
    public static int order_yearcard_layout = 2131364181;
    public static int origin_price = 2131364182;
    public static int origin_price_layout = 2131364183;
    public static int origin_price_prefix_text = 2131364184;
    public static int origin_price_text = 2131364185;
    /**
     * original_price is 2131364188, skipping 2131364186 and 2131364187 after origin_price_text.
     */
    public static int original_price = 2131364188;
    public static int original_price_text = 2131364189;
    public static int ota_order_id_layout = 2131364190;
    public static int ota_order_id_val = 2131364191;
    public static int ota_order_number = 2131364192;
    public static int ota_order_number_lab = 2131364193;
    public static int other = 2131364194;
    public static int other_img = 2131364195;
    public static int other_layout = 2131364196;
    public static int other_price = 2131364197;
    public static int out_date_text = 2131364198;
    /**
     * package_include_layout is 2131364203, skipping 2131364199 to 2131364202 after out_date_text.
     */
    public static int package_include_layout = 2131364203;
    public static int package_include_recycler_view = 2131364204;
    public static int package_include_title = 2131364205;
    /**
     * pageview_point_layout is 2131364208, skipping 2131364206 and 2131364207.
     */
    public static int pageview_point_layout = 2131364208;
    /**
     * parent_list is 2131364213, skipping 2131364209 to 2131364212, and park then skips 2131364214
     * to land on 2131364215.
     */
    public static int parent_list = 2131364213;
    public static int park = 2131364215;
    public static int park_and_hotel_text = 2131364216;
    public static int park_btn_bg_view = 2131364217;
    public static int park_days_price_list = 2131364218;
    public static int park_grid = 2131364219;
    public static int park_img = 2131364220;
    public static int park_img_bg_view = 2131364221;
    public static int park_location = 2131364222;
    public static int park_logo = 2131364223;
    public static int park_price_solr_out_img = 2131364224;
    public static int park_root_view = 2131364225;
    public static int park_select = 2131364226;
    public static int park_text = 2131364227;
    public static int park_time = 2131364228;
    /**
     * password_2_star is 2131364229. Its digit sorts first among the password_ names.
     */
    public static int password_2_star = 2131364229;
    public static int password_again = 2131364230;
    public static int password_arrow = 2131364231;
    public static int password_edit = 2131364232;
    public static int password_lab = 2131364233;
    public static int password_layout = 2131364234;
    public static int password_root_layout = 2131364235;
    public static int password_star = 2131364236;
    public static int password_step_1_edit = 2131364237;
    public static int password_step_1_lab = 2131364238;
    public static int password_step_1_layout = 2131364239;
    public static int password_step_2_edit = 2131364240;
    public static int password_step_2_lab = 2131364241;
    public static int password_step_2_layout = 2131364242;
    /**
     * pay_add is 2131364246, skipping 2131364243 to 2131364245 after password_step_2_layout.
     */
    public static int pay_add = 2131364246;
    public static int pay_amount = 2131364247;
    public static int pay_amount_layout = 2131364248;
    public static int pay_amount_title = 2131364249;
    public static int pay_amount_unit = 2131364250;
    public static int pay_check = 2131364251;
    public static int pay_date_layout = 2131364252;
    public static int pay_date_val = 2131364253;
    public static int pay_detail = 2131364254;
    public static int pay_icon = 2131364255;
    public static int pay_integral = 2131364256;
    public static int pay_integral_layout = 2131364257;
    public static int pay_integral_suffix = 2131364258;
    public static int pay_money = 2131364259;
    public static int pay_money_layout = 2131364260;
    public static int pay_money_title = 2131364261;
    public static int pay_money_val = 2131364262;
    public static int pay_money_val_layout = 2131364263;
    public static int pay_msg_text = 2131364264;
    public static int pay_notice_alert_text = 2131364265;
    public static int pay_point = 2131364266;
    public static int pay_point_layout = 2131364267;
    public static int pay_point_num = 2131364268;
    public static int pay_point_title = 2131364269;
    public static int pay_product_btn = 2131364270;
    public static int pay_recomment_grid = 2131364271;
    public static int pay_text = 2131364272;
    public static int pay_totalPrice = 2131364273;
    public static int pay_totalPrice_prefix = 2131364274;
    public static int pay_way_layout = 2131364275;

    // Identifiers for views and layout elements.
		public static int pay_way_layout_line = 2131364276;
		/**
		 * pay_way_list is 2131364277. pay_way_layout_line above holds 2131364276 and
		 * pay_way_layout holds 2131364275, so the three run without a break.
		 */
		public static int pay_way_list = 2131364277;
		public static int pay_way_val = 2131364278;
		public static int pay_yearcard_btn = 2131364279;
		public static int pay_yiyouhui = 2131364280;
		/**
		 * perfect_info_img is 2131364283, skipping 2131364281 and 2131364282 after pay_yiyouhui.
		 */
		public static int perfect_info_img = 2131364283;
		public static int perfect_info_layout = 2131364284;
		public static int perfect_info_radio_img = 2131364285;
		public static int perfect_info_text = 2131364286;
		public static int perform_recycler_view = 2131364287;
		public static int permission_layout = 2131364288;
		public static int permission_layout_1 = 2131364289;
		public static int permission_layout_2 = 2131364290;
		public static int permission_layout_3 = 2131364291;
		public static int permission_layout_4 = 2131364292;
		public static int permission_layout_line = 2131364293;
		public static int permission_text_1 = 2131364294;
		public static int permission_text_2 = 2131364295;
		public static int permission_text_3 = 2131364296;
		public static int permission_text_4 = 2131364297;
		public static int person_birthday = 2131364298;
		public static int person_email_edit = 2131364299;
		public static int person_first_name = 2131364300;
		public static int person_first_name_prefix = 2131364301;
		public static int person_height = 2131364302;
		public static int person_id_edit = 2131364303;
		public static int person_id_error = 2131364304;
		public static int person_id_no = 2131364305;
		public static int person_id_type = 2131364306;
		public static int person_index = 2131364307;
		public static int person_lab = 2131364308;
		public static int person_last_name = 2131364309;
		public static int person_name = 2131364310;
		public static int person_name_edit = 2131364311;
		public static int person_name_layout = 2131364312;
		public static int person_select_type = 2131364313;
		public static int person_type_tip = 2131364314;
		public static int person_value = 2131364315;
		public static int personal_ic_arrow_right_gray = 2131364316;
		public static int personal_info_layout = 2131364317;
		public static int personal_root = 2131364318;
		public static int phone = 2131364319;
		public static int phone_arrow = 2131364320;
		public static int phone_divider = 2131364321;
		public static int phone_edit = 2131364322;
		public static int phone_email_1 = 2131364323;
		public static int phone_email_2 = 2131364324;
		public static int phone_hint = 2131364325;
		public static int phone_lab = 2131364326;
		public static int phone_layout = 2131364327;
		public static int phone_name_1 = 2131364328;
		public static int phone_no = 2131364329;
		public static int phone_no_lab = 2131364330;
		public static int phone_no_value = 2131364331;
		public static int phone_number = 2131364332;
		public static int phone_number_divider = 2131364333;
		public static int phone_test_no_edit = 2131364334;
		public static int phone_test_no_lab = 2131364335;
		public static int phone_text = 2131364336;
		public static int phone_value = 2131364337;
		public static int photo = 2131364338;
		public static int photo_num = 2131364339;
		public static int photo_view = 2131364340;
		public static int photos_text = 2131364341;
		public static int pice_text = 2131364342;
		/**
		 * placeHolderRightMargin is 2131364344, leaving 2131364343 unassigned after pice_text. It
		 * precedes placeholder (2131364345) because 'H' sorts below 'h'.
		 */
		public static int placeHolderRightMargin = 2131364344;
		public static int placeholder = 2131364345;
		public static int placeholder_date = 2131364346;
		public static int placeholder_qr_code = 2131364347;
		public static int plan_body = 2131364348;
		public static int plan_icon = 2131364349;
		public static int plan_layout = 2131364350;
		public static int play_action_layout = 2131364351;
		public static int play_btn = 2131364352;
		public static int play_btn_small = 2131364353;
		public static int play_date = 2131364354;
		public static int play_image = 2131364355;
		public static int play_image2 = 2131364356;
		public static int play_layout = 2131364357;
		public static int play_more = 2131364358;
		public static int play_recycler_view = 2131364359;
		public static int play_time = 2131364360;
		public static int play_title = 2131364361;
		public static int player_view = 2131364362;
		public static int plus = 2131364363;
		public static int plus_text = 2131364364;
		/**
		 * point is 2131364370, skipping the five integers 2131364365 to 2131364369 after
		 * plus_text.
		 */
		public static int point = 2131364370;
		public static int point_flow_layout = 2131364371;
		public static int point_interval = 2131364372;
		public static int point_lab = 2131364373;
		public static int point_layout = 2131364374;
		public static int point_plus = 2131364375;
		public static int point_price = 2131364376;
		public static int point_rule_text = 2131364377;
		public static int point_save = 2131364378;
		public static int point_save_lab = 2131364379;
		public static int point_sort_flow_layout = 2131364380;
		public static int point_sort_title = 2131364381;
		public static int point_status_layout = 2131364382;
		public static int point_suffix = 2131364383;
		public static int point_suffix_text = 2131364384;
		public static int point_text = 2131364385;
		public static int point_used = 2131364386;
		public static int point_used_lab = 2131364387;
		public static int point_val_title = 2131364388;
		public static int point_value = 2131364389;
		public static int points_tips_description_tag = 2131364390;
		/**
		 * popLayoutId is 2131364391, one below pop_layout at 2131364392.
		 */
		public static int popLayoutId = 2131364391;
		public static int pop_layout = 2131364392;
		public static int pop_root = 2131364393;
		public static int pop_windows_menu = 2131364394;
		/**
		 * position_info_layout is 2131364396, leaving 2131364395 unassigned.
		 */
		public static int position_info_layout = 2131364396;
		public static int position_layout = 2131364397;
		public static int position_list = 2131364398;
		public static int position_name = 2131364399;
		public static int position_state = 2131364400;
		public static int position_text = 2131364401;
		/**
		 * post_close is 2131364403, skipping 2131364402.
		 */
		public static int post_close = 2131364403;
		public static int post_img = 2131364404;
		public static int postpone_edit = 2131364405;
		public static int postpone_lab = 2131364406;
		public static int postpone_lab_1 = 2131364407;
		public static int postpone_lab_2 = 2131364408;
		public static int postpone_layout = 2131364409;
		public static int postpone_select_layout = 2131364410;
		public static int postpone_text_1 = 2131364411;
		public static int postpone_text_2 = 2131364412;
		public static int potential_promotion = 2131364413;
		public static int pref = 2131364414;
		public static int preferential_price = 2131364415;
		public static int prefix = 2131364416;
		public static int price = 2131364417;
		public static int price_container = 2131364418;
		public static int price_date = 2131364419;
		public static int price_date_text = 2131364420;
		public static int price_detail = 2131364421;
		public static int price_detail_layout = 2131364422;
		public static int price_iv = 2131364423;
		public static int price_lab = 2131364424;
		public static int price_lab_text = 2131364425;
		public static int price_layout = 2131364426;
		public static int price_list = 2131364427;
		public static int price_list_layout = 2131364428;
		public static int price_name = 2131364429;
		public static int price_name_lab_val = 2131364430;
		public static int price_new = 2131364431;
		public static int price_num = 2131364432;
		public static int price_prefix = 2131364433;
		public static int price_prefix_text = 2131364434;
		public static int price_prompt = 2131364435;
		public static int price_slod_text_info = 2131364436;
		public static int price_suffix = 2131364437;
		public static int price_suffix_text = 2131364438;
		public static int price_text = 2131364439;
		public static int price_text_layout = 2131364440;
		public static int price_val_text = 2131364441;
		public static int privacy_policy = 2131364442;
		public static int privacy_policy_ic_arrow_right_gray1 = 2131364443;
		public static int privacy_setting_layout = 2131364444;
		public static int problem_img = 2131364445;
		public static int problem_layout = 2131364446;
		public static int problem_more = 2131364447;
		public static int problem_recycler_view = 2131364448;
		public static int problem_text = 2131364449;
		public static int problem_title = 2131364450;
		public static int produce_nama_text = 2131364451;
		public static int productRecylerView = 2131364452;
		public static int product_category_recycler_view = 2131364453;
		public static int product_date = 2131364454;
		public static int product_date_text = 2131364455;
		public static int product_date_text_title = 2131364456;
		public static int product_date_title = 2131364457;
		public static int product_desc_text = 2131364458;
		public static int product_detail = 2131364459;
		public static int product_gridview = 2131364460;
		public static int product_image = 2131364461;
		public static int product_img = 2131364462;
		public static int product_img1 = 2131364463;
		public static int product_img2 = 2131364464;
		public static int product_info = 2131364465;
		public static int product_info_detail = 2131364466;
		public static int product_info_layout = 2131364467;
		public static int product_info_line = 2131364468;
		public static int product_info_text = 2131364469;
		public static int product_list = 2131364470;
		public static int product_more_description = 2131364471;
		public static int product_more_description_layout = 2131364472;
		public static int product_name = 2131364473;
		public static int product_name_text = 2131364474;
		public static int product_num_text = 2131364475;
		public static int product_price = 2131364476;
		public static int product_recommend_image = 2131364477;
		public static int product_recommend_layout = 2131364478;
		public static int product_recommend_recycler_view = 2131364479;
		public static int product_recommend_tag_recycler_view = 2131364480;
		public static int product_recommend_title = 2131364481;
		public static int product_show_time = 2131364482;
		public static int product_single_info_layout = 2131364483;
		public static int product_tag_layout = 2131364484;
		public static int product_ticket_button = 2131364485;
		public static int product_title = 2131364486;
		/**
		 * progress is 2131364487, progressBar is 2131364488 and progress_bar is 2131364489.
		 * progressbar below skips 2131364490 to 2131364492 and lands on 2131364493.
		 */
		public static int progress = 2131364487;
		public static int progressBar = 2131364488;
		public static int progress_bar = 2131364489;
		public static int progressbar = 2131364493;
		public static int promotion_1 = 2131364494;
		public static int promotion_1_content = 2131364495;
		public static int promotion_2 = 2131364496;
		public static int promotion_2_content = 2131364497;
		public static int promotion_all_text = 2131364498;
		public static int promotion_arrow = 2131364499;
		public static int promotion_arrow_elevation = 2131364500;
		public static int promotion_btn = 2131364501;
		public static int promotion_common_tag_tv = 2131364502;
		public static int promotion_container = 2131364503;
		public static int promotion_context = 2131364504;
		public static int promotion_date = 2131364505;
		public static int promotion_detail_text = 2131364506;
		public static int promotion_flowlayout = 2131364507;
		public static int promotion_hint = 2131364508;
		public static int promotion_icon = 2131364509;
		public static int promotion_img = 2131364510;
		public static int promotion_layout = 2131364511;
		public static int promotion_layout_1 = 2131364512;
		public static int promotion_list = 2131364513;
		public static int promotion_msg = 2131364514;
		public static int promotion_msg_lab = 2131364515;
		public static int promotion_msg_text = 2131364516;
		public static int promotion_name = 2131364517;
		public static int promotion_notice_layout = 2131364518;
		public static int promotion_point = 2131364519;
		public static int promotion_point_layout = 2131364520;
		public static int promotion_price = 2131364521;
		public static int promotion_price_layout = 2131364522;
		public static int promotion_radio_img = 2131364523;
		public static int promotion_red_tag_tv = 2131364524;
		public static int promotion_scrollview = 2131364525;
		public static int promotion_tags_layout = 2131364526;
		public static int promotion_tags_list = 2131364527;
		public static int promotion_text = 2131364528;
		public static int promotion_text_layout = 2131364529;
		public static int promotion_title = 2131364530;
		public static int promotion_title_text = 2131364531;
		public static int promotion_web = 2131364532;
		public static int prompt_text = 2131364533;
		public static int province_city_layout = 2131364534;
		public static int province_city_text = 2131364535;
		public static int province_select_list = 2131364536;
		/**
		 * ptr_content_view is 2131364542, skipping 2131364537 to 2131364541 after
		 * province_select_list.
		 */
		public static int ptr_content_view = 2131364542;
		public static int purchase_layout = 2131364543;
		public static int purchase_layout_bg = 2131364544;
		/**
		 * pushPrograssBar is 2131364545. It sorts before push_click because 'P' sorts below '_'.
		 */
		public static int pushPrograssBar = 2131364545;
		public static int push_click = 2131364546;
		public static int push_content = 2131364547;
		public static int push_date = 2131364548;
		public static int push_notification_big_icon = 2131364549;
		public static int push_notification_content = 2131364550;
		public static int push_notification_content_one_line = 2131364551;
		public static int push_notification_date = 2131364552;
		public static int push_notification_dot = 2131364553;
		public static int push_notification_layout_lefttop = 2131364554;
		public static int push_notification_small_icon = 2131364555;
		public static int push_notification_style_1 = 2131364556;
		public static int push_notification_style_1_big_icon = 2131364557;
		public static int push_notification_style_1_content = 2131364558;
		public static int push_notification_style_1_date = 2131364559;
		public static int push_notification_style_1_title = 2131364560;
		public static int push_notification_style_default = 2131364561;
		public static int push_notification_sub_title = 2131364562;
		public static int push_notification_title = 2131364563;
		public static int push_root_view = 2131364564;
		public static int push_title = 2131364565;
		public static int pwd_arrow = 2131364566;
		public static int pwd_arrow1 = 2131364567;
		public static int pwd_line = 2131364568;
		public static int qr_act_attr = 2131364569;
		public static int qr_barcode = 2131364570;
		public static int qr_code = 2131364571;
		public static int qr_date = 2131364572;
		public static int qr_faild_info = 2131364573;
		public static int qr_faild_layout = 2131364574;
		public static int qr_faild_list = 2131364575;
		public static int qr_img = 2131364576;
		public static int qr_img_btn = 2131364577;
		public static int qr_info = 2131364578;
		public static int qr_name = 2131364579;
		public static int qr_price = 2131364580;
		public static int qr_serial_no = 2131364581;
		public static int qr_success_info = 2131364582;
		public static int qr_tips_info = 2131364583;
		public static int qr_vip_maxi_seat = 2131364584;
		public static int qrcode_img = 2131364585;
		public static int questionRecyclerView = 2131364586;
		public static int question_layout = 2131364587;
		public static int question_list = 2131364588;
		public static int question_recycler_view = 2131364589;
		public static int question_text = 2131364590;
		public static int question_view = 2131364591;
		/**
		 * radio_img is 2131364593, leaving 2131364592 unassigned after question_view.
		 */
		public static int radio_img = 2131364593;
		public static int radio_man = 2131364594;
		public static int radio_woman = 2131364595;
		public static int raiders_end = 2131364596;
		public static int raiders_list = 2131364597;
		public static int range = 2131364598;
		/**
		 * rbFemale is 2131364600, skipping 2131364599 after range.
		 */
		public static int rbFemale = 2131364600;
		public static int rbMale = 2131364601;
		public static int rcvOrder = 2131364602;
		public static int reason_text = 2131364603;
		public static int reason_title_text = 2131364604;
		public static int rec_recycler_view = 2131364605;
		public static int receipt_address_detail = 2131364606;
		public static int receipt_address_lab = 2131364607;
		public static int receipt_address_phone = 2131364608;
		public static int receipt_address_username = 2131364609;
		public static int reception_description_info = 2131364610;
		public static int recommend_grid = 2131364611;
		public static int recommend_gz_img = 2131364612;
		public static int recommend_gz_layout = 2131364613;
		public static int recommend_gz_root = 2131364614;
		public static int recommend_horizontal = 2131364615;
		public static int recommend_img = 2131364616;
		public static int recommend_item_root_layout = 2131364617;
		public static int recommend_layout = 2131364618;
		public static int recommend_line = 2131364619;
		public static int recommend_product_desc = 2131364620;
		public static int recommend_product_name = 2131364621;
		public static int recommend_product_rv = 2131364622;
		public static int recommend_root = 2131364623;
		public static int recommend_switch = 2131364624;
		public static int recommend_text = 2131364625;
		public static int recommend_text_btn = 2131364626;
		public static int recommend_text_gz_btn = 2131364627;
		public static int recommend_text_zh_btn = 2131364628;
		public static int recommend_zh_img = 2131364629;
		public static int recommend_zh_layout = 2131364630;
		public static int recommend_zh_root = 2131364631;
		public static int rectangle = 2131364632;
		/**
		 * recyclerView is 2131364634, skipping 2131364633 after rectangle. recycler_view
		 * (2131364637) and recyclerview (2131364647) are further separate fields.
		 */
		public static int recyclerView = 2131364634;
		public static int recyclerViewChildOrder = 2131364635;
		public static int recyclerViewTickets = 2131364636;
		public static int recycler_view = 2131364637;
		public static int recycler_view_find = 2131364638;
		public static int recycler_view_find_nav = 2131364639;
		public static int recycler_view_flash_sale = 2131364640;
		public static int recycler_view_flash_sale_point_interval = 2131364641;
		public static int recycler_view_member_product = 2131364642;
		public static int recycler_view_point_interval = 2131364643;
		public static int recycler_view_points_mall = 2131364644;
		public static int recycler_view_product = 2131364645;
		public static int recycler_view_year_card_list = 2131364646;
		public static int recyclerview = 2131364647;
		public static int recyclerview_multi_product = 2131364648;
		public static int red_mark = 2131364649;
		public static int red_mark0 = 2131364650;
		public static int red_mark_text = 2131364651;
		public static int red_text = 2131364652;
		public static int refresh_layout = 2131364653;
		public static int refund_id = 2131364654;
		public static int refund_id_title = 2131364655;
		public static int refund_origin_price_text = 2131364656;
		public static int refund_origin_price_text_title = 2131364657;
		public static int refund_price = 2131364658;
		public static int refund_price_text = 2131364659;
		public static int refund_price_text_title = 2131364660;
		public static int refund_price_title = 2131364661;
		public static int refund_progress_parent_view = 2131364662;
		public static int refund_progress_root_view = 2131364663;
		public static int refund_reason_list = 2131364664;
		public static int refund_reason_text = 2131364665;
		public static int refund_reason_text_title = 2131364666;
		public static int refund_status_title_text = 2131364667;
		public static int refund_text = 2131364668;
		public static int refunds_edittext = 2131364669;
		public static int region_line = 2131364670;
		public static int region_title = 2131364671;
		public static int regions_layout = 2131364672;
		public static int regions_meals_layout = 2131364673;
		public static int regist_btn = 2131364674;
		public static int regist_text = 2131364675;
		public static int registerId = 2131364676;
		public static int relativeLayout = 2131364677;
		public static int relativelayout = 2131364678;
		public static int remain_day = 2131364679;
		public static int remain_hint = 2131364680;
		public static int remain_time = 2131364681;
		public static int remain_time_title = 2131364682;
		public static int remind_title = 2131364683;
		public static int reminder = 2131364684;
		/**
		 * rescheduled_list is 2131364686, leaving 2131364685 unassigned after reminder.
		 */
		public static int rescheduled_list = 2131364686;
		public static int rescheduled_notice_layout = 2131364687;
		public static int rescheduled_text = 2131364688;
		public static int reserve_btn = 2131364689;
		public static int reserve_layout = 2131364690;
		public static int reserve_text = 2131364691;
		public static int reserve_value_text = 2131364692;
		public static int rest_btn_bg_view = 2131364693;
		public static int rest_img_bg_view = 2131364694;
		public static int restaurant_room_child_view = 2131364695;
		public static int restricts_view = 2131364696;
		public static int result_price = 2131364697;
		public static int result_text = 2131364698;
		public static int result_title = 2131364699;
		public static int ret_label = 2131364700;
		/**
		 * rich_html is 2131364702, skipping 2131364701 after ret_label.
		 */
		public static int rich_html = 2131364702;
		public static int right = 2131364703;
		/**
		 * right_icon is 2131364705, skipping 2131364704 after right at 2131364703.
		 */
		public static int right_icon = 2131364705;
		public static int right_image = 2131364706;
		public static int right_line = 2131364707;
		public static int right_menu_grid = 2131364708;
		/**
		 * right_text is 2131364710, skipping 2131364709.
		 */
		public static int right_text = 2131364710;
		public static int right_view = 2131364711;
		public static int right_width = 2131364712;
		/**
		 * rl is 2131364713, offset 2921.
		 */
		public static int rl = 2131364713;
		public static int rl1 = 2131364714;
		public static int rl2 = 2131364715;
		public static int rlAgreeLabel = 2131364716;
		public static int rlAvatarLabel = 2131364717;
		public static int rlPhone = 2131364718;
		public static int rlPhoneValidate = 2131364719;
		public static int rlRichpushTitleBar = 2131364720;
		public static int rlYearCardType = 2131364721;
		/**
		 * rl_audio is 2131364723, skipping 2131364722 after rlYearCardType.
		 */
		public static int rl_audio = 2131364723;
		public static int rl_audio2 = 2131364724;
		public static int rl_card_bg = 2131364725;
		public static int rl_content = 2131364726;
		public static int rl_filter = 2131364727;
		/**
		 * rl_load_end is 2131364729, skipping 2131364728 after rl_filter.
		 */
		public static int rl_load_end = 2131364729;
		public static int rl_load_f = 2131364730;
		public static int rl_loading = 2131364731;
		public static int rl_park_info = 2131364733;
		public static int rl_remind_time = 2131364734;
		public static int rl_root = 2131364735;
		public static int rl_root_view = 2131364736;
		public static int rl_time_distance = 2131364738;
		public static int rl_top_hint_layout = 2131364739;
		/**
		 * rltBubble is 2131364741, skipping 2131364740. It follows rl_top_hint_layout because '_'
		 * is below 't'.
		 */
		public static int rltBubble = 2131364741;
		public static int rltChildContent = 2131364742;
		public static int rltContent = 2131364743;
		public static int rltContentView = 2131364744;
		public static int rltDialogContent = 2131364745;
		public static int rltFirstCircus = 2131364746;
		public static int rltHotelBtn = 2131364747;
		public static int rltItemContent = 2131364748;
		public static int rltLayout1 = 2131364749;
		public static int rltParkBtn = 2131364750;
		public static int rltSecondCircus = 2131364751;
		public static int rltTitleItem = 2131364752;
		public static int rlt_aftermarket = 2131364753;
		public static int rlt_order_all = 2131364754;
		public static int rlt_order_completed = 2131364755;
		public static int rlt_order_pending = 2131364756;
		public static int rlt_order_process = 2131364757;
		public static int rly_birthday = 2131364758;
		public static int rly_img = 2131364759;
		public static int rly_layout_bottom = 2131364760;
		public static int rly_more_date = 2131364761;
		public static int rly_order_date = 2131364762;
		public static int rly_product = 2131364763;
		public static int rly_root = 2131364764;
		public static int rly_shopping_bottom = 2131364765;
		public static int rly_title = 2131364766;
		public static int rname_layout = 2131364767;
		public static int roomContent = 2131364768;
		public static int roomRecycerView = 2131364769;
		public static int room_date = 2131364770;
		public static int room_des = 2131364771;
		public static int room_detail_layout = 2131364772;
		public static int room_img = 2131364773;
		public static int room_info = 2131364774;
		public static int room_info_lab = 2131364775;
		public static int room_info_layout = 2131364776;
		public static int room_jia = 2131364777;
		public static int room_jian = 2131364778;
		public static int room_name = 2131364779;
		public static int room_number = 2131364780;
		public static int room_number_text = 2131364781;
		public static int room_price = 2131364782;
		public static int room_resp_info_lab = 2131364783;
		public static int room_tags_recycler_view = 2131364784;
		public static int room_text = 2131364785;
		public static int room_text_layout = 2131364786;
		public static int room_type = 2131364787;
		public static int room_type_info = 2131364788;
		public static int root = 2131364789;
		public static int root_layout = 2131364790;
		public static int root_view = 2131364791;
		public static int rotate_header_web_view_frame = 2131364792;
		/**
		 * route_CrosstownBus is 2131364794, skipping 2131364793 after
		 * rotate_header_web_view_frame.
		 */
		public static int route_CrosstownBus = 2131364794;
		public static int route_bus = 2131364795;
		public static int route_drive = 2131364796;
		public static int route_map = 2131364797;
		public static int route_walk = 2131364798;
		public static int route_web = 2131364799;
		public static int routemap_choose = 2131364800;
		public static int routemap_header = 2131364801;
		/**
		 * rtlType is 2131364805, skipping 2131364802 to 2131364804 after routemap_header.
		 */
		public static int rtlType = 2131364805;
		public static int rtl_product = 2131364806;
		public static int rv_arrival_time = 2131364807;
		public static int rv_content = 2131364808;
		public static int rv_coupon = 2131364809;
		public static int rv_destination = 2131364810;
		public static int rv_hotel_style = 2131364811;
		public static int rv_icon = 2131364812;
		public static int rv_list = 2131364813;
		public static int rv_product = 2131364814;
		public static int rv_sell_tips = 2131364815;

    // View identifier constants.

        public static int rv_show_time=2131364816;
        /**
         * rv_tag is 2131364817, one above rv_show_time at 2131364816.
         */
        public static int rv_tag=2131364817;
        public static int rv_topbar=2131364818;
        public static int saas_order_detail_swipe_refresh_layout=2131364819;
        public static int saas_order_recycler_view=2131364820;
        public static int saas_order_swipe_refresh_layout=2131364821;
        public static int sales_img_title=2131364822;
        public static int sales_text_title=2131364823;
        public static int sap_order_after_sale_layout=2131364824;
        public static int sap_order_completed_layout=2131364825;
        public static int sap_order_list_layout=2131364826;
        public static int sap_order_pending_payment_layout=2131364827;
        public static int sap_order_process_layout=2131364828;
        public static int save=2131364829;
        public static int save_btn=2131364830;
        /**
         * save_text is 2131364833, skipping 2131364831 and 2131364832 after save_btn.
         */
        public static int save_text=2131364833;
        /**
         * scanner_view is 2131364836, skipping 2131364834 and 2131364835.
         */
        public static int scanner_view=2131364836;
        public static int scenicRecyclerView=2131364837;
        public static int scenic_body=2131364838;
        public static int scenic_body_layout=2131364839;
        public static int scenic_calendar_arrow=2131364840;
        public static int scenic_calendar_layout=2131364841;
        public static int scenic_calendar_select=2131364842;
        public static int scenic_calendar_text=2131364843;
        public static int scenic_cate_layout=2131364844;
        public static int scenic_checkin_info_text=2131364845;
        public static int scenic_code=2131364846;
        public static int scenic_code_lab=2131364847;
        public static int scenic_date=2131364848;
        public static int scenic_dets_layout=2131364849;
        public static int scenic_head=2131364850;
        public static int scenic_hint_text=2131364851;
        /**
         * The seven scenic_image fields take 2131364852 to 2131364858, one per digit.
         */
        public static int scenic_image1=2131364852;
        public static int scenic_image2=2131364853;
        public static int scenic_image3=2131364854;
        public static int scenic_image4=2131364855;
        public static int scenic_image5=2131364856;
        public static int scenic_image6=2131364857;
        public static int scenic_image7=2131364858;
        public static int scenic_img=2131364859;
        public static int scenic_img_layout=2131364860;
        public static int scenic_in_date=2131364861;
        public static int scenic_in_date_lab=2131364862;
        public static int scenic_info_cate_layout=2131364863;
        public static int scenic_info_icon=2131364864;
        public static int scenic_info_layout=2131364865;
        public static int scenic_info_text=2131364866;
        public static int scenic_jia=2131364867;
        public static int scenic_jian=2131364868;
        public static int scenic_layout=2131364869;
        public static int scenic_line=2131364870;
        public static int scenic_list=2131364871;
        public static int scenic_list_layout=2131364872;
        public static int scenic_name=2131364873;
        public static int scenic_name_text=2131364874;
        public static int scenic_no=2131364875;
        public static int scenic_notice_layout=2131364876;
        public static int scenic_num=2131364877;
        public static int scenic_number=2131364878;
        public static int scenic_one_day=2131364879;
        public static int scenic_order_id_no=2131364880;
        public static int scenic_price=2131364881;
        public static int scenic_room_hint=2131364882;
        public static int scenic_scroll=2131364883;
        public static int scenic_select_date=2131364884;
        public static int scenic_single_info=2131364885;
        /**
         * The seven scenic_text fields take 2131364886 to 2131364892, one per digit.
         */
        public static int scenic_text1=2131364886;
        public static int scenic_text2=2131364887;
        public static int scenic_text3=2131364888;
        public static int scenic_text4=2131364889;
        public static int scenic_text5=2131364890;
        public static int scenic_text6=2131364891;
        public static int scenic_text7=2131364892;
        public static int scenic_time=2131364893;
        public static int scenic_two_day=2131364894;
        public static int scenic_type=2131364895;
        public static int score_title=2131364896;
        /**
         * scrollView is 2131364901, skipping 2131364897 to 2131364900 after score_title.
         * scroll_view (2131364904) and scrollview (2131364906) are distinct fields.
         */
        public static int scrollView=2131364901;
        public static int scrollView1=2131364902;
        public static int scrollView1_productlist=2131364903;
        public static int scroll_view=2131364904;
        public static int scrollview=2131364906;
        public static int sdk_ic_arrow_right_gray=2131364907;
        public static int sdk_info_layout=2131364908;
        /**
         * search_input is 2131364915, skipping the six integers 2131364909 to 2131364914 after
         * sdk_info_layout.
         */
        public static int search_input=2131364915;
        public static int search_layout=2131364916;
        public static int search_result_view=2131364919;
        public static int search_text=2131364921;
        /**
         * seat_name is 2131364923, leaving 2131364922 unassigned after search_text.
         */
        public static int seat_name=2131364923;
        public static int second=2131364924;
        public static int secondline=2131364925;
        public static int seek_bar=2131364926;
        public static int seek_bar2=2131364927;
        public static int seek_bar_layout=2131364928;
        public static int seek_load_text=2131364929;
        public static int seg_progress=2131364930;
        public static int select_act_layout=2131364931;
        public static int select_bind_card=2131364932;
        public static int select_birthday=2131364933;
        public static int select_check_layout=2131364934;
        public static int select_container=2131364935;
        public static int select_date_text=2131364936;
        public static int select_img=2131364938;
        public static int select_img_1=2131364939;
        public static int select_img_2=2131364940;
        public static int select_img_3=2131364941;
        public static int select_iv=2131364942;
        public static int select_iv_city=2131364943;
        public static int select_lab=2131364944;
        public static int select_layout=2131364945;
        public static int select_layout_1=2131364946;
        public static int select_layout_2=2131364947;
        public static int select_layout_3=2131364948;
        public static int select_num_layout=2131364949;
        public static int select_refund_reason_text=2131364950;
        public static int select_text_1=2131364951;
        public static int select_text_2=2131364952;
        public static int select_text_3=2131364953;
        /**
         * selected_content is 2131364956, skipping 2131364954 and 2131364955.
         */
        public static int selected_content=2131364956;
        public static int selected_root=2131364957;
        public static int selection_layout=2131364958;
        /**
         * seles_image1 is 2131364960, skipping 2131364959. The five seles_image fields reach
         * 2131364964.
         */
        public static int seles_image1=2131364960;
        public static int seles_image2=2131364961;
        public static int seles_image3=2131364962;
        public static int seles_image4=2131364963;
        public static int seles_image5=2131364964;
        public static int self_address=2131364965;
        public static int self_address_layout=2131364966;
        public static int sell_price=2131364967;
        public static int sell_tips=2131364968;
        public static int serial_no_lab=2131364969;
        public static int serial_no_text=2131364970;
        public static int serial_no_text_title=2131364971;
        public static int serial_no_val=2131364972;
        public static int server_layout=2131364973;
        public static int service=2131364974;
        public static int service_child_text=2131364975;
        public static int service_layout=2131364976;
        public static int service_parent_text=2131364977;
        public static int service_price_text=2131364978;
        public static int service_price_text_title=2131364979;
        public static int service_text=2131364980;
        public static int session_grid_view=2131364981;
        public static int session_lab=2131364982;
        public static int session_layout=2131364983;
        public static int setting=2131364984;
        public static int setting_default_layout=2131364985;
        public static int setting_personal_info_layout=2131364986;
        public static int setting_pwd_layout=2131364987;
        public static int sex_arrow=2131364988;
        public static int sex_edit=2131364989;
        public static int sex_group=2131364990;
        public static int sex_lab=2131364991;
        public static int sex_layout=2131364992;
        public static int sex_man_layout=2131364993;
        public static int sex_select_layout=2131364994;
        public static int sex_woman_layout=2131364995;
        public static int sfl=2131364996;
        public static int shade_image=2131364997;
        public static int shade_tip=2131364998;
        /**
         * shadow_img is 2131365000, leaving 2131364999 unassigned after shade_tip.
         */
        public static int shadow_img=2131365000;
        public static int shanglajiazai=2131365001;
        public static int shape_id=2131365002;
        public static int share=2131365003;
        public static int share_btn=2131365004;
        public static int share_friend_layout=2131365005;
        public static int share_ic_arrow_right_gray=2131365006;
        public static int share_layout=2131365007;
        public static int share_wechat_layout=2131365008;
        /**
         * shared_person_hint_first is 2131365011, skipping 2131365009 and 2131365010.
         */
        public static int shared_person_hint_first=2131365011;
        public static int shared_person_hint_second=2131365012;
        public static int shared_person_title=2131365013;
        public static int shopping_cart_hint=2131365014;
        public static int shopping_cart_layout=2131365015;
        public static int shopping_cart_listview=2131365016;
        public static int shopping_layout=2131365017;
        /**
         * showTimeRecycerView is 2131365021, skipping 2131365018 to 2131365020 after
         * shopping_layout.
         */
        public static int showTimeRecycerView=2131365021;
        public static int show_calendar=2131365023;
        public static int show_child=2131365024;
        public static int show_child_img=2131365025;
        public static int show_child_layout=2131365026;
        public static int show_date_text=2131365027;
        public static int show_grou_img=2131365028;
        public static int show_img_switch=2131365029;
        public static int show_lab=2131365030;
        public static int show_length_layout=2131365031;
        public static int show_more=2131365032;
        public static int show_more_img=2131365033;
        public static int show_more_layout=2131365034;
        public static int show_more_text=2131365035;
        public static int show_name=2131365036;
        public static int show_pop=2131365037;
        public static int show_text=2131365038;
        /**
         * show_time is 2131365039. The show_time_ fields here run to show_time_text at 2131365046.
         * The five show_time_ fields at the end of the class carry values above 0x7f0a1060 even
         * though their names sort among these.
         */
        public static int show_time=2131365039;
        public static int show_time_content=2131365040;
        public static int show_time_icon=2131365041;
        public static int show_time_name=2131365042;
        public static int show_time_name_text=2131365043;
        public static int show_time_name_text_title=2131365044;
        public static int show_time_name_title=2131365045;
        public static int show_time_text=2131365046;
        public static int sign_in_btn=2131365047;
        public static int simple_title=2131365048;
        public static int simple_value=2131365049;
        /**
         * single is 2131365051, leaving 2131365050 unassigned after simple_value.
         */
        public static int single=2131365051;
        public static int single_banner=2131365052;
        public static int single_img=2131365053;
        public static int single_img_1=2131365054;
        public static int single_img_2=2131365055;
        public static int single_img_3=2131365056;
        public static int single_img_4=2131365057;
        public static int single_info_text_lab=2131365058;
        public static int single_item_layout=2131365059;
        public static int single_name=2131365060;
        /**
         * sku_info_layout is 2131365064, skipping 2131365061 to 2131365063 after single_name.
         */
        public static int sku_info_layout=2131365064;
        public static int slider_point_text=2131365066;
        public static int slider_price_text=2131365067;
        public static int slider_seek_bar=2131365068;
        public static int small_play_btn=2131365069;
        public static int snackBarTitle=2131365070;
        public static int snackBar_text=2131365071;
        public static int solve_person_reply_content_text=2131365076;
        public static int sort_select_img=2131365077;
        public static int sort_select_text=2131365078;
        public static int sound_btn=2131365079;
        /**
         * space_layout is 2131365084, skipping 2131365080 to 2131365083 after sound_btn.
         */
        public static int space_layout=2131365084;
        /**
         * The four spb_interpolator fields take 2131365086 to 2131365089, skipping 2131365085.
         */
        public static int spb_interpolator_accelerate=2131365086;
        public static int spb_interpolator_acceleratedecelerate=2131365087;
        public static int spb_interpolator_decelerate=2131365088;
        public static int spb_interpolator_linear=2131365089;
        public static int special_recycler_view=2131365091;
        public static int spinnerImageView=2131365093;
        public static int split_img=2131365096;
        public static int split_line=2131365097;
        public static int split_text=2131365098;
        public static int split_text_layout=2131365099;
        public static int splitter=2131365100;
        public static int spot_btn=2131365101;
        /**
         * star1 is 2131365110, skipping the eight integers 2131365102 to 2131365109 after
         * spot_btn.
         */
        public static int star1=2131365110;
        public static int star2=2131365111;
        public static int star3=2131365112;
        /**
         * start_btn is 2131365117, skipping 2131365113 to 2131365116 after star3.
         */
        public static int start_btn=2131365117;
        public static int start_date=2131365118;
        public static int start_date_select_layout=2131365119;
        public static int start_icon=2131365120;
        /**
         * status_bar_space is 2131365124, skipping 2131365121 to 2131365123 after start_icon.
         */
        public static int status_bar_space=2131365124;
        public static int status_hint=2131365125;
        public static int status_text_1=2131365126;
        public static int status_text_2=2131365127;
        public static int status_text_3=2131365128;
        public static int status_text_4=2131365129;
        public static int sticky_info=2131365132;
        public static int sticky_layout=2131365133;
        public static int stickynavlayout_topview=2131365134;
        public static int stop_car_text=2131365136;
        public static int stop_image=2131365137;
        public static int sub=2131365139;
        public static int sub_btn=2131365140;
        public static int sub_price_text=2131365141;
        public static int sub_title=2131365142;
        /**
         * submit_btn is 2131365145, skipping 2131365143 and 2131365144 after sub_title.
         */
        public static int submit_btn=2131365145;
        public static int submit_pay=2131365146;
        public static int submit_sex=2131365147;
        public static int success_icon=2131365148;
        public static int success_layout=2131365149;
        public static int success_title=2131365150;
        public static int suck=2131365151;
        public static int sum=2131365152;
        public static int support_text=2131365154;
        public static int surf=2131365155;
        public static int sv_content=2131365157;
        public static int swipe_refresh_layout=2131365158;
        public static int switch_icon=2131365159;
        public static int switch_layout=2131365160;
        public static int switch_text=2131365161;
        public static int switch_year_btn=2131365162;
        public static int tab=2131365163;
        public static int tabLayout=2131365164;
        /**
         * tab_cate_layout is 2131365166, leaving 2131365165 unassigned after tabLayout.
         */
        public static int tab_cate_layout=2131365166;
        public static int tab_container=2131365167;
        public static int tab_desc=2131365168;
        public static int tab_desc_layout=2131365169;
        public static int tab_home=2131365170;
        public static int tab_home_layout=2131365171;
        public static int tab_home_text=2131365172;
        public static int tab_img=2131365173;
        public static int tab_item_container=2131365174;
        public static int tab_layout=2131365175;
        public static int tab_line=2131365176;
        public static int tab_more=2131365177;
        public static int tab_more_layout=2131365178;
        public static int tab_myself=2131365179;
        public static int tab_myself_layout=2131365180;
        public static int tab_myself_text=2131365181;
        public static int tab_plan=2131365182;
        public static int tab_plan_layout=2131365183;
        public static int tab_plan_text=2131365184;
        public static int tab_raiders=2131365185;
        public static int tab_raiders_layout=2131365186;
        public static int tab_raiders_text=2131365187;
        public static int tab_scroll_layout=2131365188;
        public static int tab_text1=2131365189;
        public static int tab_text2=2131365190;
        public static int tab_text3=2131365191;
        public static int tab_text4=2131365192;
        public static int tab_unreceived_coupons_num=2131365193;
        public static int tab_unuse_coupons_num=2131365194;
        public static int tab_view1=2131365195;
        public static int tab_view2=2131365196;
        public static int tab_view3=2131365197;
        public static int tab_view4=2131365198;
        public static int tagRecyclerView=2131365199;
        /**
         * tag_description is 2131365204, skipping 2131365200 to 2131365203 after tagRecyclerView.
         */
        public static int tag_description=2131365204;
        public static int tag_flowlayout_options=2131365205;
        public static int tag_info=2131365206;
        public static int tag_layout=2131365207;
        public static int tag_name=2131365208;
        public static int tag_recycler_view=2131365212;
        public static int tag_rv=2131365213;
        public static int tag_selected_layout=2131365215;
        public static int tag_title=2131365217;
        /**
         * tags_layout is 2131365222, skipping 2131365218 to 2131365221 after tag_title.
         */
        public static int tags_layout=2131365222;
        public static int tags_list=2131365223;
        public static int take_phone=2131365224;
        public static int tel_layout=2131365225;
        public static int tel_phone_icon=2131365226;
        /**
         * text is 2131365231, skipping 2131365227 to 2131365230 after tel_phone_icon.
         */
        public static int text=2131365231;
        /**
         * textView1 is 2131365238, skipping the six integers 2131365232 to 2131365237.
         */
        public static int textView1=2131365238;
        public static int textView1_item_guide=2131365239;
        public static int textView1_item_guide_child=2131365240;
        public static int textView1_item_new=2131365241;
        public static int textView1_zhuhai=2131365242;
        public static int textView2=2131365243;
        public static int textView2_guangzhou=2131365244;
        public static int textView4=2131365245;
        public static int textView5=2131365246;
        public static int textView_type=2131365247;
        /**
         * text_1 is 2131365248. It follows every textView name because capitals sort below '_'.
         */
        public static int text_1=2131365248;
        public static int text_apply_member=2131365249;
        public static int text_content=2131365250;
        public static int text_coupon=2131365251;
        public static int text_desc=2131365252;
        public static int text_info=2131365253;
        public static int text_lab_1=2131365257;
        public static int text_layout=2131365258;
        public static int text_name_value=2131365259;
        public static int text_switcher=2131365260;
        public static int text_times=2131365261;
        public static int text_tips=2131365262;
        public static int text_title=2131365263;
        public static int text_user_info=2131365264;
        /**
         * theme_announcement is 2131365272, skipping the seven integers 2131365265 to 2131365271
         * after text_user_info.
         */
        public static int theme_announcement=2131365272;
        public static int theme_nav_container=2131365273;
        public static int theme_nav_scroller=2131365274;
        public static int third_live_card_info_text=2131365275;
        public static int third_live_info_recycler_view=2131365276;
        public static int third_live_info_text=2131365277;
        public static int third_serial_no_text=2131365278;
        public static int third_total_price_text=2131365279;
        public static int third_url_title_text=2131365280;
        public static int third_use_date_text=2131365281;
        public static int thrend_img=2131365282;
        public static int thrend_layout=2131365283;
        public static int ticketPlusResaleLine=2131365284;
        public static int ticket_address=2131365285;
        public static int ticket_button=2131365286;
        public static int ticket_count=2131365287;
        public static int ticket_data=2131365288;
        public static int ticket_date_lab=2131365289;
        public static int ticket_date_screenings_name=2131365290;
        public static int ticket_id=2131365291;
        public static int ticket_img=2131365292;
        public static int ticket_layout=2131365293;
        public static int ticket_name=2131365294;
        public static int ticket_pass_desc=2131365295;
        public static int ticket_person_id=2131365296;
        public static int ticket_person_id_no=2131365297;
        public static int ticket_person_id_type=2131365298;
        public static int ticket_price_name=2131365299;
        public static int ticket_seat_name=2131365300;
        public static int tickte_name=2131365301;
        public static int time=2131365302;
        public static int time_arrow=2131365303;
        public static int time_head=2131365304;
        public static int time_listview=2131365305;
        public static int time_text=2131365306;
        public static int timepicker=2131365308;
        public static int tip_img=2131365309;
        public static int tips_1=2131365310;
        public static int tips_1_content=2131365311;
        public static int tips_2=2131365312;
        public static int tips_2_content=2131365313;
        public static int tips_3=2131365314;
        public static int tips_3_content=2131365315;
        public static int tips_desc=2131365316;
        public static int tips_desc_text=2131365317;
        public static int tips_image=2131365318;
        public static int tips_img=2131365319;
        public static int tips_text=2131365320;
        public static int tips_title=2131365321;
        public static int title=2131365322;
        /**
         * title_3 is 2131365325, skipping 2131365323 and 2131365324 after title.
         */
        public static int title_3=2131365325;
        public static int title_id=2131365326;
        public static int title_id_card=2131365327;
        public static int title_info_layout=2131365328;
        public static int title_layout=2131365329;
        public static int title_line=2131365330;
        public static int title_member_name=2131365331;
        public static int title_member_surname=2131365332;
        public static int title_name=2131365333;
        public static int title_notice_layout=2131365334;
        public static int title_sec=2131365335;
        public static int title_surname=2131365336;
        public static int title_text=2131365338;
        public static int title_text_splitter=2131365339;
        public static int today_info_text=2131365340;
        public static int today_layout=2131365341;
        public static int today_select_layout=2131365342;
        public static int today_text=2131365343;
        public static int today_value_text=2131365344;
        public static int toggle_image=2131365346;
        /**
         * top is 2131365348, skipping 2131365347 after toggle_image.
         */
        public static int top=2131365348;
        public static int top_backgroup_view=2131365350;
        public static int top_bar=2131365351;
        public static int top_bar_image_shard=2131365352;
        public static int top_bar_layout=2131365353;
        public static int top_bar_view=2131365354;
        public static int top_bg_img=2131365355;
        public static int top_bg_layout=2131365356;
        public static int top_guideline=2131365357;
        public static int top_layout=2131365358;
        public static int top_line=2131365359;
        public static int top_line_1=2131365360;
        public static int top_line_view=2131365361;
        public static int top_point_img=2131365362;
        public static int top_scroll_view=2131365363;
        public static int top_search_layout=2131365364;
        public static int top_slide_bg_img=2131365365;
        public static int top_text=2131365366;
        public static int top_tips_layout=2131365367;
        public static int top_tips_text=2131365368;
        public static int top_title_text=2131365369;
        public static int top_view=2131365371;
        public static int total=2131365372;
        public static int total_card_num=2131365373;
        public static int total_day=2131365374;
        public static int total_lab=2131365375;
        public static int total_layout=2131365376;
        public static int total_num=2131365377;
        public static int total_point=2131365378;
        public static int total_point_lab=2131365379;
        public static int total_point_text=2131365380;
        public static int total_point_text_title=2131365381;
        public static int total_point_title=2131365382;
        public static int total_price=2131365383;
        public static int total_price_text=2131365384;
        public static int total_price_text_points=2131365385;
        public static int total_price_text_points_suffix=2131365386;
        public static int total_price_text_title=2131365387;
        public static int total_price_title=2131365388;
        public static int total_time=2131365389;
        public static int total_value=2131365390;
        public static int traffic_list=2131365392;
        public static int transfer_head=2131365393;
        /**
         * translucent_view is 2131365401, skipping the seven integers 2131365394 to 2131365400
         * after transfer_head.
         */
        public static int translucent_view=2131365401;
        public static int travelContent=2131365402;
        public static int travel_data=2131365403;
        public static int travel_image=2131365404;
        public static int travel_info_layout=2131365405;
        public static int travel_title=2131365406;
        public static int traveller_info_recycler_view=2131365407;
        public static int traveller_layout=2131365408;
        public static int travels_arrow=2131365409;
        public static int travels_bg=2131365410;
        public static int travels_layout=2131365411;
        public static int travels_list_layout=2131365412;
        public static int travels_more=2131365413;
        public static int travels_recycler_view=2131365414;
        public static int travels_title=2131365415;
        public static int trends_list=2131365416;
        public static int triangle=2131365417;
        public static int trip_layout=2131365418;
        public static int trip_list_recycler_view=2131365419;
        public static int trip_recycler_view=2131365420;
        /**
         * tv is 2131365421, offset 3629. tv1 is 2131365422, tv11 is 2131365423 and tv3 is
         * 2131365424, so tv11 sits between tv1 and tv3 in both name and value.
         */
        public static int tv=2131365421;
        public static int tv1=2131365422;
        public static int tv11=2131365423;
        public static int tv3=2131365424;
        public static int tvActualPrice=2131365425;
        public static int tvActualTitle=2131365426;
        public static int tvAfterSaleRemindText=2131365427;
        public static int tvAgree=2131365428;
        public static int tvAgreeLabel=2131365429;
        public static int tvAgreement=2131365430;
        public static int tvAlbum=2131365431;
        public static int tvAuditReason=2131365432;
        public static int tvAuditStatus=2131365433;
        public static int tvAvatarLabel=2131365434;
        public static int tvBedTypeName=2131365435;
        public static int tvBirthdayError=2131365436;
        public static int tvBirthdayLabel=2131365437;
        public static int tvBottomDate=2131365438;
        public static int tvBottomTime=2131365439;
        public static int tvBubble=2131365440;
        public static int tvCalendarMonth=2131365441;
        public static int tvCamera=2131365442;
        public static int tvCancel=2131365443;
        /**
         * tvCardCount is 2131365444, which is 0x7f0a0e44. The hexadecimal tvCardNO that follows is
         * 0x7f0a0e45, exactly one higher, so the change of notation does not break the sequence.
         */
        public static int tvCardCount=2131365444;

    // Resource ids of the app's views.

	public static int tvCardNO = 0x7f0a0e45;
	/**
	 * tvCardNo is 0x7f0a0e46 (2131365446), one above tvCardNO (2131365445). Java names are
	 * case-sensitive, so these are two fields that differ only in the case of the last letter.
	 */
	public static int tvCardNo = 0x7f0a0e46;
	public static int tvCardNoLabel = 0x7f0a0e47;
	public static int tvCardType = 0x7f0a0e48;
	public static int tvCardTypeLabel = 0x7f0a0e49;
	public static int tvCertError = 0x7f0a0e4a;
	public static int tvCheck = 0x7f0a0e4b;
	public static int tvCheckInPerson = 0x7f0a0e4c;
	public static int tvCheckInvoice = 0x7f0a0e4d;
	public static int tvChildPersonalInfoPolicy = 0x7f0a0e4e;
	public static int tvCompanyName = 0x7f0a0e4f;
	public static int tvContent = 0x7f0a0e50;
	public static int tvDate = 0x7f0a0e51;
	public static int tvDes = 0x7f0a0e52;
	public static int tvDesInstruction = 0x7f0a0e53;
	public static int tvDesTitle = 0x7f0a0e54;
	public static int tvDesWebView = 0x7f0a0e55;
	public static int tvDialogTitle = 0x7f0a0e56;
	public static int tvEmptyMsg = 0x7f0a0e57;
	public static int tvEndDate = 0x7f0a0e58;
	public static int tvErrorMsg = 0x7f0a0e59;
	public static int tvExchangeCode = 0x7f0a0e5a;
	public static int tvExchangeText = 0x7f0a0e5b;
	public static int tvExchangeTitle = 0x7f0a0e5c;
	public static int tvExpired = 0x7f0a0e5d;
	public static int tvFirstCircusName = 0x7f0a0e5e;
	public static int tvFlashSaleContent = 0x7f0a0e5f;
	public static int tvFlashSaleTitle = 0x7f0a0e60;
	public static int tvFormTitle = 0x7f0a0e61;
	public static int tvHint = 0x7f0a0e62;
	public static int tvHotContent = 0x7f0a0e63;
	public static int tvHotTitle = 0x7f0a0e64;
	public static int tvHotelName = 0x7f0a0e65;
	public static int tvHotelProNum = 0x7f0a0e66;
	public static int tvHotelProductName = 0x7f0a0e67;
	public static int tvIdCard = 0x7f0a0e68;
	public static int tvIdCardTitle = 0x7f0a0e69;
	public static int tvInapplicable = 0x7f0a0e6a;
	public static int tvIntroduce = 0x7f0a0e6b;
	public static int tvInvisbleTicketDes = 0x7f0a0e6c;
	public static int tvInvisbleTicketDetail = 0x7f0a0e6d;
	public static int tvInvisbleTicketTypeText = 0x7f0a0e6e;
	public static int tvInvisibleBtnShowTime = 0x7f0a0e6f;
	public static int tvInvoicePrice = 0x7f0a0e70;
	public static int tvInvoiceTitle = 0x7f0a0e71;
	public static int tvItemBasePrice = 0x7f0a0e72;
	public static int tvItemPrice = 0x7f0a0e73;
	public static int tvMessage = 0x7f0a0e74;
	public static int tvMobile = 0x7f0a0e75;
	public static int tvMsg = 0x7f0a0e76;
	public static int tvNameLabel = 0x7f0a0e77;
	public static int tvNotHasStock = 0x7f0a0e78;
	public static int tvNotice = 0x7f0a0e79;
	public static int tvNoticeTitle = 0x7f0a0e7a;
	public static int tvNum = 0x7f0a0e7b;
	public static int tvOrderDes = 0x7f0a0e7c;
	public static int tvOrderNoCode = 0x7f0a0e7d;
	public static int tvOrderPrice = 0x7f0a0e7e;
	public static int tvOrderProName = 0x7f0a0e7f;
	public static int tvOrderTime = 0x7f0a0e80;
	public static int tvPagerNumIndex = 0x7f0a0e81;
	public static int tvParkName = 0x7f0a0e82;
	public static int tvPayCash = 0x7f0a0e83;
	public static int tvPayPoint = 0x7f0a0e84;
	public static int tvPayPointCash = 0x7f0a0e85;
	public static int tvPayPointEnd = 0x7f0a0e86;
	public static int tvPeopleNumber = 0x7f0a0e87;
	public static int tvPeopleType = 0x7f0a0e88;
	public static int tvPeopleTypeLabel = 0x7f0a0e89;
	public static int tvPeopleTypeLayout = 0x7f0a0e8a;
	public static int tvPeopleTypeLine = 0x7f0a0e8b;
	public static int tvPermissionDes = 0x7f0a0e8c;
	public static int tvPhoneArea = 0x7f0a0e8d;
	public static int tvPhoneLabel = 0x7f0a0e8e;
	public static int tvPhoneNumber = 0x7f0a0e8f;
	public static int tvPrePrice = 0x7f0a0e90;
	public static int tvPreferential = 0x7f0a0e91;
	public static int tvPreferentialDetails = 0x7f0a0e92;
	public static int tvPrice = 0x7f0a0e93;
	public static int tvPricePrefix = 0x7f0a0e94;
	public static int tvPrivacyPolicy = 0x7f0a0e95;
	public static int tvPrivacyPolicyDigest = 0x7f0a0e96;
	public static int tvProDes = 0x7f0a0e97;
	public static int tvProDesTitle = 0x7f0a0e98;
	public static int tvProName = 0x7f0a0e99;
	public static int tvProNum = 0x7f0a0e9a;
	public static int tvProPrice = 0x7f0a0e9b;
	public static int tvProTag = 0x7f0a0e9c;
	public static int tvProductName = 0x7f0a0e9d;
	public static int tvProgress = 0x7f0a0e9e;
	public static int tvPromotion = 0x7f0a0e9f;
	/**
	 * tvQRCodeNoCode2 is 0x7f0a0ea0, which is 2131361792 + 3744 = 2131365536 in the decimal form
	 * used earlier.
	 */
	public static int tvQRCodeNoCode2 = 0x7f0a0ea0;
	public static int tvRecommendFlag = 0x7f0a0ea1;
	public static int tvRegisterVIP = 0x7f0a0ea2;
	public static int tvReset = 0x7f0a0ea3;
	public static int tvRichpushTitle = 0x7f0a0ea4;
	public static int tvSecondCircusName = 0x7f0a0ea5;
	public static int tvSecondShowTimeLabel = 0x7f0a0ea6;
	public static int tvSecondShowTimeName = 0x7f0a0ea7;
	public static int tvSecondShowTimeNameTitle = 0x7f0a0ea8;
	public static int tvSecondShowTimeTitle = 0x7f0a0ea9;
	public static int tvSelectHotel = 0x7f0a0eaa;
	public static int tvSelectHotelProduct = 0x7f0a0eab;
	public static int tvSelectProNum = 0x7f0a0eac;
	public static int tvSellout = 0x7f0a0ead;
	public static int tvSexLabel = 0x7f0a0eae;
	public static int tvShowTime = 0x7f0a0eaf;
	public static int tvShowTimePromotion = 0x7f0a0eb0;
	public static int tvShowTimeTitle = 0x7f0a0eb1;
	public static int tvSpecialTag = 0x7f0a0eb2;
	public static int tvSubOrderId = 0x7f0a0eb3;
	public static int tvTabItem = 0x7f0a0eb4;
	public static int tvTabMark = 0x7f0a0eb5;
	public static int tvTackTicketVoucher = 0x7f0a0eb6;
	public static int tvTag = 0x7f0a0eb7;
	public static int tvText = 0x7f0a0eb8;
	public static int tvTicketCompanyName = 0x7f0a0eb9;
	public static int tvTicketDate = 0x7f0a0eba;
	public static int tvTicketDes = 0x7f0a0ebb;
	public static int tvTicketDetail = 0x7f0a0ebc;
	public static int tvTicketPlusResaleHint = 0x7f0a0ebd;
	public static int tvTicketProNum = 0x7f0a0ebe;
	public static int tvTicketProductName = 0x7f0a0ebf;
	public static int tvTicketTypeText = 0x7f0a0ec0;
	/**
	 * tvTitle is 0x7f0a0ec1 (2131365569). tv_title further down is 0x7f0a0f4b, so the two
	 * spellings are 138 apart.
	 */
	public static int tvTitle = 0x7f0a0ec1;
	public static int tvTotalPrice = 0x7f0a0ec2;
	public static int tvTotalPricePre = 0x7f0a0ec3;
	public static int tvTypeBtn = 0x7f0a0ec4;
	public static int tvValidLabel = 0x7f0a0ec5;
	public static int tvYearCardType = 0x7f0a0ec6;
	public static int tvYearCardTypeLabel = 0x7f0a0ec7;
	/**
	 * tv_add is 0x7f0a0ec8, directly after tvYearCardTypeLabel at 0x7f0a0ec7. Capital 'Y' (0x59)
	 * sorts below '_' (0x5F), so the tv_ names follow every tv-plus-capital name.
	 */
	public static int tv_add = 0x7f0a0ec8;
	public static int tv_add_card = 0x7f0a0ec9;
	public static int tv_add_count_hint = 0x7f0a0eca;
	public static int tv_add_price = 0x7f0a0ecb;
	public static int tv_adult = 0x7f0a0ecc;
	public static int tv_adult_hint = 0x7f0a0ecd;
	public static int tv_adult_num = 0x7f0a0ece;
	public static int tv_agreement_star = 0x7f0a0ecf;
	public static int tv_agreement_title = 0x7f0a0ed0;
	public static int tv_all_price_prefix = 0x7f0a0ed1;
	public static int tv_annal_card = 0x7f0a0ed2;
	public static int tv_arrival_time_hint = 0x7f0a0ed3;
	public static int tv_arrival_time_title = 0x7f0a0ed4;
	/**
	 * tv_buy is 0x7f0a0ed6, leaving 0x7f0a0ed5 unassigned after tv_arrival_time_title.
	 */
	public static int tv_buy = 0x7f0a0ed6;
	public static int tv_cal_month = 0x7f0a0ed7;
	public static int tv_cal_year = 0x7f0a0ed8;
	public static int tv_cancel = 0x7f0a0ed9;
	public static int tv_certificate = 0x7f0a0eda;
	public static int tv_child = 0x7f0a0edb;
	public static int tv_child_hint = 0x7f0a0edc;
	public static int tv_child_num = 0x7f0a0edd;
	public static int tv_city = 0x7f0a0ede;
	public static int tv_classic_level = 0x7f0a0edf;
	public static int tv_click_view_explain = 0x7f0a0ee0;
	public static int tv_common_problem = 0x7f0a0ee1;
	public static int tv_company = 0x7f0a0ee2;
	public static int tv_confirm = 0x7f0a0ee3;
	public static int tv_consumer_interest_title = 0x7f0a0ee4;
	public static int tv_content = 0x7f0a0ee5;
	public static int tv_count = 0x7f0a0ee6;
	public static int tv_custom_content = 0x7f0a0ee7;
	public static int tv_custom_time = 0x7f0a0ee8;
	public static int tv_custom_title = 0x7f0a0ee9;
	public static int tv_date_hint = 0x7f0a0eea;
	public static int tv_date_title = 0x7f0a0eeb;
	public static int tv_desc = 0x7f0a0eec;
	public static int tv_detail = 0x7f0a0eed;
	public static int tv_discount_coupon = 0x7f0a0eee;
	public static int tv_discount_coupon_num = 0x7f0a0eef;
	public static int tv_exchange_btn = 0x7f0a0ef0;
	public static int tv_exchange_state = 0x7f0a0ef1;
	public static int tv_exclusive_equity_num = 0x7f0a0ef2;
	public static int tv_exclusive_title = 0x7f0a0ef3;
	public static int tv_filtered = 0x7f0a0ef4;
	public static int tv_first_save = 0x7f0a0ef5;
	/**
	 * tv_go_at_once is 0x7f0a0ef7, skipping 0x7f0a0ef6 after tv_first_save.
	 */
	public static int tv_go_at_once = 0x7f0a0ef7;
	public static int tv_growth_value = 0x7f0a0ef8;
	public static int tv_hint = 0x7f0a0ef9;
	public static int tv_hotel_style = 0x7f0a0efa;
	public static int tv_id_card = 0x7f0a0efb;
	public static int tv_id_card_title = 0x7f0a0efc;
	public static int tv_identity = 0x7f0a0efd;
	public static int tv_index = 0x7f0a0efe;
	public static int tv_integral_hint = 0x7f0a0eff;
	/**
	 * tv_interest is 0x7f0a0f00, one past tv_integral_hint at 0x7f0a0eff, so the offset steps from
	 * 3839 to 3840 (2131365631 to 2131365632).
	 */
	public static int tv_interest = 0x7f0a0f00;
	public static int tv_invoice = 0x7f0a0f01;
	public static int tv_location = 0x7f0a0f02;
	public static int tv_login_or_register = 0x7f0a0f03;
	public static int tv_max_point = 0x7f0a0f04;
	public static int tv_member_code = 0x7f0a0f05;
	public static int tv_member_details = 0x7f0a0f06;
	public static int tv_member_dynamic_code_hint = 0x7f0a0f07;
	public static int tv_member_name = 0x7f0a0f08;
	public static int tv_member_rights = 0x7f0a0f09;
	public static int tv_min_point = 0x7f0a0f0a;
	public static int tv_more = 0x7f0a0f0b;
	public static int tv_more_date = 0x7f0a0f0c;
	public static int tv_my_points = 0x7f0a0f0d;
	public static int tv_name = 0x7f0a0f0e;
	public static int tv_note = 0x7f0a0f0f;
	public static int tv_number = 0x7f0a0f10;
	public static int tv_open_message = 0x7f0a0f11;
	public static int tv_order_id = 0x7f0a0f12;
	public static int tv_order_num = 0x7f0a0f13;
	public static int tv_order_num_prefix = 0x7f0a0f14;
	public static int tv_order_num_suffix = 0x7f0a0f15;
	public static int tv_order_price = 0x7f0a0f16;
	/**
	 * tv_other_date is 0x7f0a0f18, skipping 0x7f0a0f17 after tv_order_price.
	 */
	public static int tv_other_date = 0x7f0a0f18;
	public static int tv_perfect_info_title = 0x7f0a0f19;
	public static int tv_phone = 0x7f0a0f1a;
	public static int tv_play_interest = 0x7f0a0f1b;
	public static int tv_play_interest_title = 0x7f0a0f1c;
	public static int tv_point = 0x7f0a0f1d;
	public static int tv_point_num = 0x7f0a0f1e;
	public static int tv_points = 0x7f0a0f1f;
	public static int tv_points_exchange = 0x7f0a0f20;
	public static int tv_points_price = 0x7f0a0f21;
	public static int tv_points_shopping = 0x7f0a0f22;
	public static int tv_points_suffix = 0x7f0a0f23;
	public static int tv_position = 0x7f0a0f24;
	public static int tv_prefix = 0x7f0a0f25;
	public static int tv_price = 0x7f0a0f26;
	public static int tv_price_suffix = 0x7f0a0f27;
	public static int tv_price_title = 0x7f0a0f28;
	public static int tv_product_name = 0x7f0a0f29;
	public static int tv_product_title = 0x7f0a0f2a;
	/**
	 * tv_quantity is 0x7f0a0f2c, skipping 0x7f0a0f2b after tv_product_title.
	 */
	public static int tv_quantity = 0x7f0a0f2c;
	public static int tv_refund_amount = 0x7f0a0f2d;
	public static int tv_refund_amount_title = 0x7f0a0f2e;
	public static int tv_refund_fee = 0x7f0a0f2f;
	public static int tv_refund_fee_title = 0x7f0a0f30;
	public static int tv_register_time = 0x7f0a0f31;
	public static int tv_reload = 0x7f0a0f32;
	public static int tv_reply = 0x7f0a0f33;
	public static int tv_reset = 0x7f0a0f34;
	public static int tv_room_comparison = 0x7f0a0f35;
	/**
	 * tv_selected_tag is 0x7f0a0f37, skipping 0x7f0a0f36 after tv_room_comparison.
	 */
	public static int tv_selected_tag = 0x7f0a0f37;
	public static int tv_shared_rule = 0x7f0a0f38;
	/**
	 * tv_show_btn is 0x7f0a0f3a, skipping 0x7f0a0f39 after tv_shared_rule.
	 */
	public static int tv_show_btn = 0x7f0a0f3a;
	public static int tv_show_time_close_tip = 0x7f0a0f3b;
	public static int tv_slogan = 0x7f0a0f3c;
	public static int tv_space = 0x7f0a0f3d;
	public static int tv_style = 0x7f0a0f3e;
	public static int tv_style_hint = 0x7f0a0f3f;
	public static int tv_suffix = 0x7f0a0f40;
	public static int tv_tag = 0x7f0a0f41;
	public static int tv_test = 0x7f0a0f42;
	/**
	 * tv_ticket_price_prefix is 0x7f0a0f44, skipping 0x7f0a0f43 after tv_test.
	 */
	public static int tv_ticket_price_prefix = 0x7f0a0f44;
	public static int tv_ticket_price_text = 0x7f0a0f45;
	public static int tv_time = 0x7f0a0f46;
	public static int tv_time2 = 0x7f0a0f47;
	public static int tv_time_distance = 0x7f0a0f48;
	public static int tv_tips = 0x7f0a0f49;
	public static int tv_tips_content = 0x7f0a0f4a;
	public static int tv_title = 0x7f0a0f4b;
	public static int tv_title2 = 0x7f0a0f4c;
	public static int tv_to_complete = 0x7f0a0f4d;
	public static int tv_today = 0x7f0a0f4e;
	public static int tv_tomorrow = 0x7f0a0f4f;
	public static int tv_top_hint = 0x7f0a0f50;
	public static int tv_transaction_number = 0x7f0a0f51;
	public static int tv_transaction_number_title = 0x7f0a0f52;
	public static int tv_traveler_attention = 0x7f0a0f53;
	public static int tv_traveler_hint = 0x7f0a0f54;
	public static int tv_traveler_title = 0x7f0a0f55;
	public static int tv_type = 0x7f0a0f56;
	public static int tv_upload_hint = 0x7f0a0f57;
	public static int tv_validity = 0x7f0a0f58;
	public static int tv_vip_current_level = 0x7f0a0f59;
	public static int tv_welcome_info = 0x7f0a0f5a;
	public static int tv_welcome_title = 0x7f0a0f5b;
	public static int tv_year_update_count = 0x7f0a0f5c;
	public static int tv_zfb = 0x7f0a0f5d;
	public static int two_title_btn = 0x7f0a0f5e;
	public static int type_area = 0x7f0a0f5f;
	public static int type_img = 0x7f0a0f60;
	public static int type_list = 0x7f0a0f61;
	public static int type_name = 0x7f0a0f62;
	public static int type_name_text = 0x7f0a0f63;
	public static int type_recycler_view = 0x7f0a0f64;
	public static int type_text = 0x7f0a0f65;
	public static int type_time = 0x7f0a0f66;
	public static int type_title = 0x7f0a0f67;
	/**
	 * unit is 0x7f0a0f6a, skipping 0x7f0a0f68 and 0x7f0a0f69 after type_title.
	 */
	public static int unit = 0x7f0a0f6a;
	public static int unit_price_des = 0x7f0a0f6b;
	public static int unit_price_layout = 0x7f0a0f6c;
	public static int unit_price_txt = 0x7f0a0f6d;
	public static int unit_text = 0x7f0a0f6e;
	/**
	 * unused_exchange is 0x7f0a0f70, skipping 0x7f0a0f6f after unit_text.
	 */
	public static int unused_exchange = 0x7f0a0f70;
	/**
	 * update_pwd is 0x7f0a0f72, skipping 0x7f0a0f71.
	 */
	public static int update_pwd = 0x7f0a0f72;
	public static int upload_btn = 0x7f0a0f73;
	public static int usage_rule = 0x7f0a0f74;
	/**
	 * use_text is 0x7f0a0f76, skipping 0x7f0a0f75 after usage_rule.
	 */
	public static int use_text = 0x7f0a0f76;
	public static int user_address = 0x7f0a0f77;
	public static int user_address_layout = 0x7f0a0f78;
	public static int user_address_name = 0x7f0a0f79;
	public static int user_address_phone = 0x7f0a0f7a;
	public static int user_base_info = 0x7f0a0f7b;
	public static int user_birthdate_lab = 0x7f0a0f7c;
	public static int user_birthdate_value = 0x7f0a0f7d;
	public static int user_birthday_layout = 0x7f0a0f7e;
	public static int user_card_no_lab = 0x7f0a0f7f;
	public static int user_card_no_value = 0x7f0a0f80;
	public static int user_card_type_lab = 0x7f0a0f81;
	public static int user_card_type_value = 0x7f0a0f82;
	public static int user_email = 0x7f0a0f83;
	public static int user_image_qc = 0x7f0a0f84;
	public static int user_info_layout = 0x7f0a0f85;
	public static int user_info_layout2 = 0x7f0a0f86;
	public static int user_level_layout = 0x7f0a0f87;
	public static int user_mobile = 0x7f0a0f88;
	public static int user_name = 0x7f0a0f89;
	public static int user_name_arrow = 0x7f0a0f8a;
	public static int user_name_edit = 0x7f0a0f8b;
	public static int user_name_first = 0x7f0a0f8c;
	public static int user_name_lab = 0x7f0a0f8d;
	public static int user_name_last = 0x7f0a0f8e;
	public static int user_name_layout = 0x7f0a0f8f;
	public static int user_name_text = 0x7f0a0f90;
	public static int user_name_value = 0x7f0a0f91;
	public static int user_person_type_lab = 0x7f0a0f92;
	public static int user_person_type_value = 0x7f0a0f93;
	public static int user_phone = 0x7f0a0f94;
	public static int user_phone_edit = 0x7f0a0f95;
	public static int user_phone_lab = 0x7f0a0f96;
	public static int user_phone_no = 0x7f0a0f97;
	public static int user_phone_value = 0x7f0a0f98;
	public static int user_remark_lab = 0x7f0a0f99;
	public static int user_remark_value = 0x7f0a0f9a;
	public static int user_sex_layout = 0x7f0a0f9b;
	public static int using_listview = 0x7f0a0f9c;
	/**
	 * v21 is 0x7f0a0f9d, which is 2131361792 + 3997 = 2131365789.
	 */
	public static int v21 = 0x7f0a0f9d;
	public static int version_lab = 0x7f0a0f9e;
	/**
	 * video_frame_layout is 0x7f0a0fa3, skipping the four values 0x7f0a0f9f to 0x7f0a0fa2 after
	 * version_lab.
	 */
	public static int video_frame_layout = 0x7f0a0fa3;
	public static int video_img_url = 0x7f0a0fa4;
	public static int video_layout = 0x7f0a0fa5;
	/**
	 * video_progressbar is 0x7f0a0fa7, skipping 0x7f0a0fa6 after video_layout.
	 */
	public static int video_progressbar = 0x7f0a0fa7;
	public static int video_tag = 0x7f0a0fa8;
	public static int video_title = 0x7f0a0fa9;
	public static int video_tool_Seekbar = 0x7f0a0faa;
	public static int video_tool_imgFullscreen = 0x7f0a0fab;
	public static int video_tool_rlPlayProg = 0x7f0a0fac;
	public static int video_tool_tbtnGyro = 0x7f0a0fad;
	public static int video_tool_tbtnPlayPause = 0x7f0a0fae;
	public static int video_tool_tbtnVR = 0x7f0a0faf;
	public static int video_tool_tvTime = 0x7f0a0fb0;
	public static int video_view = 0x7f0a0fb1;
	public static int videos_frame_img = 0x7f0a0fb2;
	public static int videos_img = 0x7f0a0fb3;
	public static int videos_info = 0x7f0a0fb4;
	public static int videos_list = 0x7f0a0fb5;
	public static int videos_text = 0x7f0a0fb6;
	public static int view1_zhezhao = 0x7f0a0fb7;
	public static int viewPager2 = 0x7f0a0fb8;
	public static int view_adult_line = 0x7f0a0fb9;
	public static int view_background = 0x7f0a0fba;
	public static int view_bg = 0x7f0a0fbb;
	public static int view_child_line = 0x7f0a0fbc;
	public static int view_divider = 0x7f0a0fbd;
	public static int view_edit_space = 0x7f0a0fbe;
	public static int view_guangzhou = 0x7f0a0fbf;
	public static int view_header_line = 0x7f0a0fc0;
	public static int view_lef_line = 0x7f0a0fc1;
	public static int view_left = 0x7f0a0fc2;
	public static int view_line = 0x7f0a0fc3;
	public static int view_line_footer = 0x7f0a0fc4;
	public static int view_line_right = 0x7f0a0fc5;
	public static int view_modify_line = 0x7f0a0fc6;
	public static int view_name_divider = 0x7f0a0fc7;
	/**
	 * view_pager is 0x7f0a0fc9, skipping 0x7f0a0fc8 after view_name_divider.
	 */
	public static int view_pager = 0x7f0a0fc9;
	public static int view_pager_2 = 0x7f0a0fca;
	public static int view_pager_indicate = 0x7f0a0fcb;
	public static int view_pager_menu = 0x7f0a0fcc;
	public static int view_phone_divider = 0x7f0a0fcd;
	public static int view_placeholder = 0x7f0a0fce;
	public static int view_right = 0x7f0a0fcf;
	public static int view_shadow = 0x7f0a0fd0;
	public static int view_top_header = 0x7f0a0fd1;
	/**
	 * view_vertical_line is 0x7f0a0fd6, skipping 0x7f0a0fd2 to 0x7f0a0fd5 after view_top_header.
	 */
	public static int view_vertical_line = 0x7f0a0fd6;
	public static int view_vr = 0x7f0a0fd7;
	public static int view_wonderful = 0x7f0a0fd8;
	public static int view_zhuhai = 0x7f0a0fd9;
	public static int vip_address_layout = 0x7f0a0fda;
	public static int vip_address_text = 0x7f0a0fdb;
	public static int vip_banner = 0x7f0a0fdc;
	public static int vip_bg_1 = 0x7f0a0fdd;
	public static int vip_bind_layout = 0x7f0a0fde;
	public static int vip_bottom_line = 0x7f0a0fdf;
	public static int vip_card_idcard_lab = 0x7f0a0fe0;
	public static int vip_card_idcard_value = 0x7f0a0fe1;
	public static int vip_card_lab = 0x7f0a0fe2;
	public static int vip_card_pwd_lab = 0x7f0a0fe3;
	public static int vip_card_pwd_value = 0x7f0a0fe4;
	public static int vip_card_value = 0x7f0a0fe5;
	public static int vip_center_menu = 0x7f0a0fe6;
	public static int vip_img = 0x7f0a0fe7;
	public static int vip_integral = 0x7f0a0fe8;
	public static int vip_layout = 0x7f0a0fe9;
	public static int vip_level = 0x7f0a0fea;
	public static int vip_new_list = 0x7f0a0feb;
	public static int vip_prompt_message = 0x7f0a0fec;
	public static int vip_regist_layout = 0x7f0a0fed;
	public static int vip_top_line = 0x7f0a0fee;
	public static int virtual_play = 0x7f0a0fef;
	/**
	 * vol is 0x7f0a0ff2, skipping 0x7f0a0ff0 and 0x7f0a0ff1 after virtual_play.
	 */
	public static int vol = 0x7f0a0ff2;
	public static int vp_activity = 0x7f0a0ff3;
	public static int vp_content = 0x7f0a0ff4;
	public static int vr_desc = 0x7f0a0ff5;
	public static int vr_image = 0x7f0a0ff6;
	public static int vr_layout = 0x7f0a0ff7;
	public static int vr_list = 0x7f0a0ff8;
	public static int vr_play_time = 0x7f0a0ff9;
	public static int vr_title = 0x7f0a0ffa;
	public static int vr_video = 0x7f0a0ffb;
	public static int vr_video_img = 0x7f0a0ffc;
	public static int vr_video_name = 0x7f0a0ffd;
	public static int wait = 0x7f0a0ffe;
	public static int wait_lab = 0x7f0a0fff;
	/**
	 * wait_time_layout is 0x7f0a1000, one above wait_lab at 0x7f0a0fff. The offset passes 4095 to
	 * 4096, which is 2131365888 in decimal.
	 */
	public static int wait_time_layout = 0x7f0a1000;
	public static int waiting_time = 0x7f0a1001;
	public static int webContent = 0x7f0a1002;
	public static int webDetail = 0x7f0a1003;
	public static int webProgressBar = 0x7f0a1004;
	public static int webViewLayout = 0x7f0a1005;
	public static int web_content = 0x7f0a1006;
	public static int web_progress_bar = 0x7f0a1007;
	public static int web_view = 0x7f0a1008;
	public static int web_view_info = 0x7f0a1009;
	/**
	 * webview is 0x7f0a100a, after web_view_info at 0x7f0a1009, because lower-case 'v' sorts above
	 * '_'.
	 */
	public static int webview = 0x7f0a100a;
	public static int weixin_ImageButton = 0x7f0a100b;
	public static int weixin_layout = 0x7f0a100c;
	/**
	 * wite_lab is 0x7f0a100f, leaving 0x7f0a100d and 0x7f0a100e unassigned after the line above
	 * it.
	 */
	public static int wite_lab = 0x7f0a100f;
	public static int wite_lab1 = 0x7f0a1010;
	/**
	 * wonderful_layout is 0x7f0a1013, skipping 0x7f0a1011 and 0x7f0a1012 after wite_lab1.
	 */
	public static int wonderful_layout = 0x7f0a1013;
	public static int wonderful_list = 0x7f0a1014;
	public static int wonderful_more = 0x7f0a1015;
	public static int wonderful_title = 0x7f0a1016;
	public static int wonderful_video = 0x7f0a1017;
	/**
	 * wvPopwin is 0x7f0a101c, skipping 0x7f0a1018 to 0x7f0a101b after wonderful_video.
	 */
	public static int wvPopwin = 0x7f0a101c;
	/**
	 * x is 0x7f0a101d.
	 */
	public static int x = 0x7f0a101d;
	/**
	 * xiu_text is 0x7f0a1020, skipping 0x7f0a101e and 0x7f0a101f.
	 */
	public static int xiu_text = 0x7f0a1020;
	/**
	 * y is 0x7f0a1021.
	 */
	public static int y = 0x7f0a1021;
	/**
	 * yaer_card_list is 0x7f0a1022, ahead of year at 0x7f0a1023, because 'a' sorts below 'e' in
	 * the second position.
	 */
	public static int yaer_card_list = 0x7f0a1022;
	public static int year = 0x7f0a1023;
	public static int year_card_banner = 0x7f0a1024;
	public static int year_card_bg = 0x7f0a1025;
	public static int year_card_bind_layout = 0x7f0a1026;
	public static int year_card_count_text = 0x7f0a1027;
	public static int year_card_dets_layout = 0x7f0a1028;
	public static int year_card_dets_text = 0x7f0a1029;
	public static int year_card_home_menu = 0x7f0a102a;
	public static int year_card_home_menu_hot_img = 0x7f0a102b;
	public static int year_card_home_menu_img = 0x7f0a102c;
	public static int year_card_home_menu_text = 0x7f0a102d;
	public static int year_card_img = 0x7f0a102e;
	public static int year_card_layout = 0x7f0a102f;
	public static int year_card_name = 0x7f0a1030;
	public static int year_card_price = 0x7f0a1031;
	public static int year_card_price_layout = 0x7f0a1032;
	public static int year_card_qr_img = 0x7f0a1033;
	public static int year_card_scroll = 0x7f0a1034;
	public static int year_card_single_info = 0x7f0a1035;
	public static int year_card_single_info_webview = 0x7f0a1036;
	public static int year_card_swiper_layout = 0x7f0a1037;
	public static int year_card_title_text = 0x7f0a1038;
	public static int year_card_unbind_layout = 0x7f0a1039;
	public static int year_layout = 0x7f0a103a;
	/**
	 * yearcar_bind_text is 0x7f0a103b. It follows every year_ name because '_' is below 'c'.
	 */
	public static int yearcar_bind_text = 0x7f0a103b;
	public static int yearcard_info_cate_layout = 0x7f0a103c;
	public static int yearcard_layout = 0x7f0a103d;
	public static int yearcard_name = 0x7f0a103e;
	/**
	 * z is 0x7f0a103f, which is 2131361792 + 4159 = 2131365951.
	 */
	public static int z = 0x7f0a103f;
	/**
	 * zh is 0x7f0a1041, skipping 0x7f0a1040.
	 */
	public static int zh = 0x7f0a1041;
	public static int zh_route_web = 0x7f0a1042;
	public static int zhifubao_ImageButton = 0x7f0a1043;
	public static int zhifubao_layout = 0x7f0a1044;
	/**
	 * zip_code_edit is 0x7f0a1045, while zipcode_edit is 0x7f0a1047. The two spellings are
	 * distinct fields.
	 */
	public static int zip_code_edit = 0x7f0a1045;
	public static int zip_code_layout = 0x7f0a1046;
	public static int zipcode_edit = 0x7f0a1047;
	public static int zipcode_layout = 0x7f0a1048;

	/**
	 * zuiwaiceng is 0x7f0a104a, skipping 0x7f0a1049 after zipcode_layout.
	 */
	public static int zuiwaiceng = 0x7f0a104a;
	/**
	 * This field and the next two take 0x7f0a104b to 0x7f0a104d.
	 */
	public static int zxing_img = 0x7f0a104b;
	public static int zxing_layout = 0x7f0a104c;
	public static int zxing_text = 0x7f0a104d;

	/**
	 * The show-time block of a smart-map place's detail (chimelong_intelligent_map_base_detail): its
	 * label, a single value or the day's times, each time a row of its own.
	 */
	public static int show_time_layout = 0x7f0a1060;
	/**
	 * The block starts at 0x7f0a1060 (2131365984), so the eighteen values 0x7f0a104e to 0x7f0a105f
	 * after the last z-name are held by no field. This label field follows at 0x7f0a1061.
	 */
	public static int show_time_label_text = 0x7f0a1061;
	/**
	 * show_time_value_text is 0x7f0a1062, one above the label field.
	 */
	public static int show_time_value_text = 0x7f0a1062;
	/**
	 * show_time_sub_text is 0x7f0a1063.
	 */
	public static int show_time_sub_text = 0x7f0a1063;
	/**
	 * show_time_items_layout is 0x7f0a1064, the highest value in the class. Within this block the
	 * values follow the listed order rather than name order: "items" sorts before "label" but has
	 * the larger number.
	 */
	public static int show_time_items_layout = 0x7f0a1064;
}
