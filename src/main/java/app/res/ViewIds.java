package app.res;

// View resource IDs.
public abstract class ViewIds {

    /**
     * Each value must equal the ID the Android resource table assigns to the view of that name.
     * Changing a number makes `findViewById` return a different view or null. The IDs use the
     * packed package-type-entry layout: 2131361806 is 0x7F0A000E, which is package 0x7F, type 0x0A
     * and entry 0x000E.
     */
    public static int RadioButtonMan = 2131361806;

    public static int RadioButtonWnMan = 2131361807;

    /**
     * The values rise in name order but are not consecutive, for example 2131361807 followed by
     * 2131361815. Code must not derive one ID from another by adding an offset.
     */
    public static int about_ic_arrow_right_gray = 2131361815;

    public static int about_ic_arrow_right_gray1 = 2131361816;

    public static int about_layout = 2131361817;

    public static int about_web = 2131361818;

    /**
     * The number after 2131361818 is 2131361820. Skipped entries are not held by any field here,
     * so nothing in this class maps to them.
     */
    public static int accept_btn = 2131361820;

    public static int accompany_info = 2131361854;
    public static int accompany_layout = 2131361855;
    public static int account_layout = 2131361856;

    public static int account_log_layout = 2131361857;

    public static int act_anim = 2131361858;
    public static int act_img = 2131361859;

    public static int act_svga = 2131361860;
    public static int act_video = 2131361861;

    public static int action_settings = 2131361882;

    public static int actionbarLayoutId = 2131361884;

    public static int active_button = 2131361886;
    public static int active_card_layout = 2131361887;

    public static int activity_detail_ScrollView = 2131361889;

    public static int activity_imgBack = 2131361890;
    public static int activity_imgBuffer = 2131361891;
    public static int activity_layout = 2131361892;

    public static int activity_rlParent = 2131361893;

    public static int activity_rlPlayView = 2131361894;

    public static int activity_rlToolbar = 2131361895;

    public static int activity_type = 2131361896;

    public static int ad_banner = 2131361897;

    public static int add_cart = 2131361899;

    public static int add_img_layout = 2131361900;

    public static int add_person_btn = 2131361901;
    public static int add_person_hint = 2131361902;

    public static int add_plan_btn = 2131361903;
    public static int add_price_name = 2131361904;
    public static int add_price_surf = 2131361905;
    public static int add_product_name = 2131361906;
    public static int add_purchase_listview = 2131361907;
    public static int add_red_tag_tv = 2131361908;
    public static int add_reserve = 2131361909;
    public static int add_user_address = 2131361910;
    public static int addpurchase_tips_text = 2131361911;
    public static int address = 2131361912;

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

    public static int admission_hint = 2131361925;
    public static int adsorptionView_ad_view = 2131361926;

    public static int after_1_layout = 2131361927;
    public static int after_date_text = 2131361928;

    public static int after_edit = 2131361929;
    public static int after_id_text = 2131361930;
    public static int after_lab = 2131361931;
    public static int after_list_text = 2131361932;
    public static int after_progress_text = 2131361933;

    public static int after_sale_date = 2131361934;
    public static int after_sale_minute = 2131361935;
    public static int after_sale_status_img = 2131361936;

    public static int after_sale_status_text = 2131361937;

    public static int after_sale_text = 2131361938;
    public static int after_sale_text_layout = 2131361939;

    public static int after_select_layout = 2131361940;

    public static int after_text_layout1 = 2131361941;

    public static int aftermarket_text = 2131361942;

    public static int aftermarket_view = 2131361943;

    public static int again_btn = 2131361944;
    public static int agree_btn = 2131361945;
    public static int agreement_checkbox = 2131361946;

    public static int agreement_text = 2131361947;

    public static int album_layout = 2131361949;

    /**
     * The gap to 2131361956 leaves entry 2131361955 with no name in this class.
     */
    public static int all = 2131361954;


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

    public static int allow_date = 2131361968;

    public static int alwaysHide = 2131361970;

    public static int alwaysShow = 2131361971;

    public static int animal_banner_left = 2131361972;

    public static int animal_banner_right = 2131361973;

    public static int animal_child_layout = 2131361974;

    public static int animal_count_text = 2131361975;

    public static int animal_date_select_img = 2131361976;
    public static int animal_display_layout = 2131361977;

    public static int animal_display_more_text = 2131361978;

    public static int animal_display_text = 2131361979;

    /**
     * The five img, layout and text fields run in parallel, with each numbered suffix 1 to 5 in
     * its own ascending block. Indexing by suffix has to account for the three separate base
     * values.
     */
    public static int animal_display_value_img_1 = 2131361980;

    public static int animal_display_value_img_2 = 2131361981;

    public static int animal_display_value_img_3 = 2131361982;

    public static int animal_display_value_img_4 = 2131361983;

    public static int animal_display_value_img_5 = 2131361984;

    public static int animal_display_value_layout_1 = 2131361985;

    public static int animal_display_value_layout_2 = 2131361986;

    public static int animal_display_value_layout_3 = 2131361987;

    public static int animal_display_value_layout_4 = 2131361988;

    public static int animal_display_value_layout_5 = 2131361989;

    public static int animal_display_value_text_1 = 2131361990;

    public static int animal_display_value_text_2 = 2131361991;

    public static int animal_display_value_text_3 = 2131361992;

    public static int animal_display_value_text_4 = 2131361993;

    public static int animal_display_value_text_5 = 2131361994;

    public static int animal_img = 2131361995;

    public static int animal_list = 2131361996;

    public static int animal_name = 2131361997;
    public static int animal_person_layout = 2131361998;

    public static int answer_text = 2131362001;

    public static int appbar_layout = 2131362004;

    public static int applicationId = 2131362005;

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

    public static int area = 2131362017;

    public static int area_name = 2131362018;
    public static int around_image = 2131362019;

    public static int around_layout = 2131362020;
    public static int around_recycler_view = 2131362021;

    public static int around_title = 2131362022;

    public static int around_type_layout = 2131362023;

    public static int arrow = 2131362024;
    public static int arrow1 = 2131362025;
    public static int arrow2 = 2131362026;
    public static int arrow3 = 2131362027;
    public static int arrow4 = 2131362028;
    public static int arrow_img = 2131362029;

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

    public static int auto_notice_close = 2131362064;

    public static int auto_notice_layout = 2131362065;

    public static int auto_notice_text = 2131362066;

    public static int avatar = 2131362067;

    public static int award_amount_text = 2131362068;

    public static int award_description_text = 2131362069;

    public static int back = 2131362070;

    public static int back_ground_image = 2131362071;

    public static int background = 2131362072;

    public static int bad_select = 2131362073;

    public static int baidu = 2131362074;

    public static int band_yearcard_btn = 2131362075;

    public static int banner = 2131362076;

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

    public static int basic_information_text = 2131362101;

    public static int bedLabContent = 2131362102;

    public static int bed_info_divider = 2131362103;

    public static int bed_info_flex_box_layout = 2131362104;
    public static int bed_info_lab = 2131362105;

    public static int bed_info_layout = 2131362106;

    public static int bed_room_price_lab = 2131362107;

    public static int bed_room_price_layout = 2131362108;

    public static int bed_room_price_val = 2131362109;
    public static int being_list_text = 2131362112;

    public static int being_list_view = 2131362113;

    public static int bellow_text = 2131362114;

    public static int benefit_info = 2131362115;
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

    public static int bmapView = 2131362138;
    public static int booking_btn = 2131362139;

    public static int booking_layout = 2131362140;

    public static int booking_notice_info = 2131362141;

    public static int booking_notice_layout = 2131362142;

    public static int booking_notice_text = 2131362143;
    public static int booking_notice_title = 2131362144;
    public static int booking_notice_top_line = 2131362145;

    public static int booking_text = 2131362146;

    public static int bottom = 2131362147;

    public static int bottom_bg = 2131362155;

    public static int bottom_btn = 2131362156;

    public static int bottom_dialog_img = 2131362157;

    public static int bottom_layout = 2131362158;

    public static int bottom_line = 2131362159;

    public static int bottom_line15 = 2131362160;

    public static int bottom_menu_layout = 2131362161;

    public static int bottom_recycler_view = 2131362162;

    public static int bottom_text = 2131362163;

    public static int bottom_view = 2131362165;

    public static int box_layout = 2131362170;

    public static int bt_ok = 2131362171;

    public static int btnAction = 2131362172;

    public static int btnAddCard = 2131362173;

    public static int btnAgree = 2131362174;

    public static int btnBookNow = 2131362175;

    public static int btnBubble = 2131362176;

    public static int btnBuyNow = 2131362177;

    /**
     * `btnCancel`, `btn_cancel`, `button_cancel` and `cancel_btn` hold four different IDs. Each
     * one finds only the view declared under that exact name.
     */
    public static int btnCancel = 2131362178;

    public static int btnCheckOrder = 2131362179;

    public static int btnClose = 2131362180;

    public static int btnConfirm = 2131362181;

    public static int btnExchange = 2131362182;

    public static int btnExchangeNow = 2131362183;

    public static int btnMore = 2131362184;

    public static int btnOk = 2131362185;

    public static int btnOpen = 2131362186;

    public static int btnPhone = 2131362187;

    public static int btnPhoneValid = 2131362188;

    public static int btnQueryOrder = 2131362189;

    public static int btnSendSMS = 2131362190;
    public static int btnSubmit = 2131362191;

    public static int btnTicketAction = 2131362192;

    public static int btnTicketDes = 2131362193;

    public static int btnUpload = 2131362194;

    public static int btn_accept = 2131362195;

    public static int btn_apply_member = 2131362196;

    public static int btn_back = 2131362197;

    public static int btn_canal = 2131362198;

    public static int btn_cancel = 2131362199;

    public static int btn_code = 2131362200;

    public static int btn_comfirm = 2131362201;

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

    public static int button = 2131362221;
    public static int button1 = 2131362222;

    public static int buttonPanel = 2131362224;

    public static int button_cancel = 2131362227;

    public static int button_confrim = 2131362228;

    public static int button_line = 2131362229;
    public static int button_reset = 2131362231;
    public static int buy_btn = 2131362232;

    public static int buy_tips_text = 2131362233;

    public static int cache_size_ic_arrow_right_gray = 2131362235;

    public static int cache_size_lab = 2131362236;

    public static int calendarLayout = 2131362237;
    public static int calendar_head = 2131362239;

    public static int calendar_layout = 2131362240;
    public static int calendar_line = 2131362241;
    public static int calendar_price_container = 2131362242;
    public static int calendar_view = 2131362243;

    public static int calender_text = 2131362244;

    public static int camera_arrow = 2131362246;
    public static int camera_layout = 2131362247;

    public static int camera_text = 2131362248;

    public static int camp_text = 2131362249;

    public static int campany_banner = 2131362250;

    public static int cancel = 2131362251;

    public static int cancel_account_layout = 2131362252;

    public static int cancel_account_layout_1 = 2131362253;

    public static int cancel_account_layout_2 = 2131362254;

    public static int cancel_account_layout_3 = 2131362255;

    public static int cancel_btn = 2131362257;
    public static int cancel_delete = 2131362259;

    public static int cancel_image = 2131362260;

    public static int cancel_layout = 2131362261;

    public static int cancel_text = 2131362262;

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

    public static int cbAgreement = 2131362328;

    public static int cb_item_tag = 2131362330;

    public static int center = 2131362331;

    public static int center_text = 2131362333;

    public static int changci_lab = 2131362338;

    public static int changci_layout = 2131362339;

    public static int changci_select_layout = 2131362340;

    public static int changci_selelct_text = 2131362341;
    public static int changci_val = 2131362342;

    public static int change_date = 2131362343;

    public static int change_server_env = 2131362344;

    public static int cheap_text = 2131362345;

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

    public static int chimelong_head = 2131362379;

    public static int chimelong_vip_img = 2131362380;

    public static int chimelong_vip_layout = 2131362381;

    public static int chosen_layout = 2131362387;

    public static int chosen_list = 2131362388;
    public static int chosen_list_inner = 2131362389;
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

    public static int cl_member_pop = 2131362402;

    public static int class_select_img = 2131362403;

    public static int class_select_text = 2131362404;

    public static int clean_cache_layout = 2131362405;

    /**
     * `clean_order` and `clean_oreder` are separate names with separate IDs, so they cannot be
     * used interchangeably.
     */
    public static int clean_order = 2131362406;
    public static int clean_oreder = 2131362407;
    public static int clean_room_listview = 2131362408;

    public static int clean_text_img = 2131362409;

    public static int click_more = 2131362411;

    public static int click_number = 2131362412;

    public static int clipViewLayout2 = 2131362413;

    public static int close = 2131362417;
    public static int close_icon = 2131362418;

    public static int close_img = 2131362419;

    public static int close_layout = 2131362420;

    public static int close_picture = 2131362421;

    public static int close_text = 2131362422;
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

    public static int code = 2131362437;

    public static int code_btn = 2131362438;

    public static int code_edit = 2131362439;

    public static int code_img = 2131362440;
    public static int code_input_divider = 2131362441;

    public static int code_lab = 2131362442;

    public static int code_layout = 2131362443;

    public static int code_text = 2131362444;

    public static int collection_img = 2131362446;

    public static int commission = 2131362449;
    public static int commission_select_layout = 2131362450;

    public static int commission_text = 2131362451;

    public static int commission_text_title = 2131362452;

    public static int commission_title = 2131362453;

    public static int common_problem_recycler_view = 2131362454;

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

}
