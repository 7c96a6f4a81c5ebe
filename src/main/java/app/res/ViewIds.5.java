package app.res;

// Identifiers for views and layout elements.
public abstract class ViewIds {
		/**
		 * The values rise with declaration order, but the sequence has gaps. For example,
		 * pay_yiyouhui is 2131364280 and the next field, perfect_info_img, is 2131364283. Deriving
		 * one identifier from another by adding an offset can therefore land on a value that
		 * matches no field here.
		 */
		public static int pay_way_layout_line = 2131364276;
		public static int pay_way_list = 2131364277;
		public static int pay_way_val = 2131364278;
		public static int pay_yearcard_btn = 2131364279;
		public static int pay_yiyouhui = 2131364280;
		public static int perfect_info_img = 2131364283;
		public static int perfect_info_layout = 2131364284;
		public static int perfect_info_radio_img = 2131364285;
		public static int perfect_info_text = 2131364286;
		public static int perform_recycler_view = 2131364287;
		public static int permission_layout = 2131364288;
		/**
		 * permission_layout_1 to permission_layout_4 are consecutive (2131364289 to 2131364292),
		 * so base plus index works within this group. The group ends at permission_layout_line,
		 * 2131364293, so index 5 would silently resolve to that line rather than to a fifth
		 * layout.
		 */
		public static int permission_layout_1 = 2131364289;
		public static int permission_layout_2 = 2131364290;
		public static int permission_layout_3 = 2131364291;
		public static int permission_layout_4 = 2131364292;
		public static int permission_layout_line = 2131364293;
		/**
		 * permission_text_1 to permission_text_4 run from 2131364294 to 2131364297.
		 * permission_layout_1 plus 5 equals permission_text_1, so mixing the two groups with
		 * arithmetic pairs each layout with its own text only while both groups keep this exact
		 * spacing.
		 */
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
		 * There is a gap of six between plus_text (2131364364) and point (2131364370), so no value
		 * in between belongs to a field of this class.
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
		public static int popLayoutId = 2131364391;
		public static int pop_layout = 2131364392;
		public static int pop_root = 2131364393;
		public static int pop_windows_menu = 2131364394;
		public static int position_info_layout = 2131364396;
		public static int position_layout = 2131364397;
		public static int position_list = 2131364398;
		public static int position_name = 2131364399;
		public static int position_state = 2131364400;
		public static int position_text = 2131364401;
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
		 * progress, progressBar, progress_bar and progressbar are four distinct identifiers
		 * (2131364487, 2131364488, 2131364489 and 2131364493). They differ only in spelling, so
		 * swapping one for another refers to a different element rather than failing.
		 */
		public static int progress = 2131364487;
		public static int progressBar = 2131364488;
		public static int progress_bar = 2131364489;
		public static int progressbar = 2131364493;
		/**
		 * promotion_1 and promotion_1_content sit next to each other, as do promotion_2 and
		 * promotion_2_content. The layout for each promotion is therefore the content identifier
		 * minus 1, but only while this interleaved order is kept.
		 */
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
		 * There is a gap of six between province_select_list (2131364536) and ptr_content_view
		 * (2131364542).
		 */
		public static int ptr_content_view = 2131364542;
		public static int purchase_layout = 2131364543;
		public static int purchase_layout_bg = 2131364544;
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
		public static int radio_img = 2131364593;
		public static int radio_man = 2131364594;
		public static int radio_woman = 2131364595;
		public static int raiders_end = 2131364596;
		public static int raiders_list = 2131364597;
		public static int range = 2131364598;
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
		 * recyclerView, recycler_view and recyclerview are three separate identifiers (2131364634,
		 * 2131364637 and 2131364647). A lookup that uses the wrong spelling finds a different
		 * element, or none, rather than raising a compile error.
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
		/**
		 * recyclerview and recyclerview_multi_product differ by exactly 1. That spacing holds only
		 * for this pair.
		 */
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
		/**
		 * relativeLayout (2131364677) and relativelayout (2131364678) differ only in case. Java
		 * treats them as separate fields with separate values.
		 */
		public static int relativeLayout = 2131364677;
		public static int relativelayout = 2131364678;
		public static int remain_day = 2131364679;
		public static int remain_hint = 2131364680;
		public static int remain_time = 2131364681;
		public static int remain_time_title = 2131364682;
		public static int remind_title = 2131364683;
		public static int reminder = 2131364684;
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
		public static int rich_html = 2131364702;
		public static int right = 2131364703;
		public static int right_icon = 2131364705;
		public static int right_image = 2131364706;
		public static int right_line = 2131364707;
		public static int right_menu_grid = 2131364708;
		public static int right_text = 2131364710;
		public static int right_view = 2131364711;
		public static int right_width = 2131364712;
		/**
		 * rl, rl1 and rl2 are consecutive (2131364713 to 2131364715). Use the names as they stand;
		 * their values say nothing about which element each one marks.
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
		public static int rl_audio = 2131364723;
		public static int rl_audio2 = 2131364724;
		public static int rl_card_bg = 2131364725;
		public static int rl_content = 2131364726;
		public static int rl_filter = 2131364727;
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
		 * The rlt-prefixed fields run contiguously from 2131364741 to 2131364757 across both the
		 * camel-case and the underscore spellings. Alphabetical order of the names decides the
		 * values, so adding a name would shift every later value in the range.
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
		/**
		 * The rly-prefixed fields run contiguously from 2131364758 to 2131364766.
		 */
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
		/**
		 * room_jia (2131364777) and room_jian (2131364778) differ by one letter and one unit. They
		 * are easy to confuse when wiring up click handlers.
		 */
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
		/**
		 * root, root_layout and root_view are three distinct consecutive identifiers, 2131364789
		 * to 2131364791.
		 */
		public static int root = 2131364789;
		public static int root_layout = 2131364790;
		public static int root_view = 2131364791;
		public static int rotate_header_web_view_frame = 2131364792;
		/**
		 * There is a gap of two between rotate_header_web_view_frame (2131364792) and
		 * route_CrosstownBus (2131364794). The capitalised name keeps its case as declared.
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
		 * There is a gap of four between routemap_header (2131364801) and rtlType (2131364805).
		 */
		public static int rtlType = 2131364805;
		public static int rtl_product = 2131364806;
		/**
		 * The rv-prefixed fields run contiguously from 2131364807 to 2131364815. Like every other
		 * field here, each is an int with no link to the element it names beyond this value.
		 */
		public static int rv_arrival_time = 2131364807;
		public static int rv_content = 2131364808;
		public static int rv_coupon = 2131364809;
		public static int rv_destination = 2131364810;
		public static int rv_hotel_style = 2131364811;
		public static int rv_icon = 2131364812;
		public static int rv_list = 2131364813;
		public static int rv_product = 2131364814;
		public static int rv_sell_tips = 2131364815;
}
