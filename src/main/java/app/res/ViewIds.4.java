package app.res;

/**
 * Holds integer view identifiers as static fields. Being abstract, the class cannot be created
 * with new, so it serves only as a holder of these fields. The fields are not final, so the
 * compiler does not inline them into callers. Every read sees the current value, and an assignment
 * anywhere changes the id for all code that reads it later.
 */
public abstract class ViewIds {
    /**
     * Names run in alphabetical order and values rise in the same order. Each value is distinct
     * here, so no two names look up the same view. Keep values unique if entries are added, or two
     * fields will resolve to one view.
     */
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
     * The camelCase and underscore forms, such as lltProTitle and llt_Price, are separate fields.
     * Lookups go by the exact field name, so neither spelling may be normalised without changing
     * every caller.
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
     * Values are not contiguous. 2131363688 is skipped between lly_master_no_text and lly_order.
     * Code must never compute an id by adding an offset to a neighbouring field.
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
     * The spelling loaction_icon differs from location_icon below, and both exist with different
     * values. Renaming one to match the other would merge two ids.
     */
    public static int loaction_icon = 2131363702;
    public static int load_icon = 2131363703;
    /**
     * Three values, 2131363704 to 2131363706, are absent before this entry. Any range check over
     * these ids has to allow holes.
     */
    public static int loading = 2131363707;
    public static int loading_bar = 2131363708;
    public static int loading_empty_layout = 2131363709;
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
    public static int mListView = 2131363738;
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
     * The jump from 2131363779 to 2131363801 leaves 21 unused values. Counting fields between two
     * names does not give the difference of their ids.
     */
    public static int maxi_list_view = 2131363801;
    public static int meal_layout = 2131363802;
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
    public static int message_line = 2131363830;
    public static int message_text = 2131363832;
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
     * Another gap, 2131363881 to 2131363903, lies before this entry. Iteration by value would hit
     * ids with no field.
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
    public static int navigation_layout = 2131363946;
    public static int nested_scroll_view = 2131363947;
    public static int new_calendar_view = 2131363951;
    public static int new_content = 2131363952;
    /**
     * The numbered image fields run from 1 to 8, while the text fields below stop at 7. There is
     * no new_hotel_text8, so a loop pairing images with texts by index must stop at 7 for texts.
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
    public static int no_login_layout = 2131363983;
    public static int no_more = 2131363984;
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
    public static int nsv = 2131364020;
    public static int num_layout = 2131364021;
    public static int num_text = 2131364022;
    public static int number = 2131364023;
    public static int number_item_text = 2131364024;
    /**
     * Only number_lab_1 exists, with no _2. Index-built names beyond 1 do not resolve to a field
     * here.
     */
    public static int number_lab_1 = 2131364025;
    public static int number_layout = 2131364026;
    public static int number_text = 2131364027;
    public static int number_val = 2131364028;
    public static int obtain_qr = 2131364029;
    public static int official_reception_layout = 2131364031;
    public static int ok = 2131364032;
    public static int ok_btn = 2131364033;
    public static int old_hotel_layout = 2131364034;
    public static int old_password_input = 2131364035;
    public static int old_password_lab = 2131364036;
    public static int old_pwd_layout = 2131364037;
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
     * options1 to options3 take consecutive values 2131364056 to 2131364058. Consecutiveness holds
     * only for this run, not in general.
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
    /**
     * order_detail_1 and order_detail_3 are adjacent values, 2131364081 and 2131364082. The suffix
     * number does not match the value's position, and no _2 exists.
     */
    public static int order_detail_1 = 2131364081;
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
    public static int package_include_layout = 2131364203;
    public static int package_include_recycler_view = 2131364204;
    public static int package_include_title = 2131364205;
    public static int pageview_point_layout = 2131364208;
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
    public static int password_2_star = 2131364229;
    public static int password_again = 2131364230;
    public static int password_arrow = 2131364231;
    public static int password_edit = 2131364232;
    public static int password_lab = 2131364233;
    public static int password_layout = 2131364234;
    public static int password_root_layout = 2131364235;
    public static int password_star = 2131364236;
    /**
     * The step_1 and step_2 groups each have edit, lab and layout fields with consecutive values.
     * Adding a field inside either run would shift the pattern only if values are renumbered, so
     * keep new values outside these runs.
     */
    public static int password_step_1_edit = 2131364237;
    public static int password_step_1_lab = 2131364238;
    public static int password_step_1_layout = 2131364239;
    public static int password_step_2_edit = 2131364240;
    public static int password_step_2_lab = 2131364241;
    public static int password_step_2_layout = 2131364242;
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
}
