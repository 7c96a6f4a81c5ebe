package app.res;

// View identifier constants.
public abstract class ViewIds{

        /**
         * These fields are public static but not final. They are therefore not compile-time
         * constants, so they cannot be used as case labels in a switch statement, and any code can
         * reassign them at runtime. Each value is read when it is used, not copied in at compile
         * time.
         */
        public static int rv_show_time=2131364816;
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
         * The values skip here, from 2131364830 for save_btn to 2131364833 for save_text. Adding 1
         * to one field's value does not reliably give the next field, so always refer to the field
         * by name.
         */
        public static int save_text=2131364833;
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
         * scenic_image1 through scenic_image7 happen to run in unbroken order, from 2131364852 to
         * 2131364858. Working out an index as value minus scenic_image1 only holds while that run
         * stays unbroken, so naming each field is the safer choice.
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
         * scenic_text1 through scenic_text7 run from 2131364886 to 2131364892. They follow
         * straight on from the scenic_image run above, but there are other entries in between, so
         * the two runs are not offset from each other by any fixed number.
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
         * scrollView, scrollView1, scroll_view and scrollview are four separate fields, each with
         * its own value. The names differ only by case, an underscore or a digit, so a lookup has
         * to use the exact spelling it is meant for.
         */
        public static int scrollView=2131364901;
        public static int scrollView1=2131364902;
        public static int scrollView1_productlist=2131364903;
        public static int scroll_view=2131364904;
        public static int scrollview=2131364906;
        public static int sdk_ic_arrow_right_gray=2131364907;
        public static int sdk_info_layout=2131364908;
        /**
         * The values jump here, from 2131364908 to 2131364915. This is another place where
         * stepping between neighbouring values would not land on a field that exists.
         */
        public static int search_input=2131364915;
        public static int search_layout=2131364916;
        public static int search_result_view=2131364919;
        public static int search_text=2131364921;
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
        /**
         * select_img_1 through select_img_3 sit right after select_img, from 2131364939 to
         * 2131364941. select_img itself, at 2131364938, is a different field and is not part of
         * the numbered run.
         */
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
        public static int selected_content=2131364956;
        public static int selected_root=2131364957;
        public static int selection_layout=2131364958;
        /**
         * The seles_ prefix is kept exactly as spelled. Code refers to these fields by name, so
         * changing the spelling would break every place that uses them.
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
        /**
         * sfl is used as it stands. Nothing shown here says what it refers to.
         */
        public static int sfl=2131364996;
        public static int shade_image=2131364997;
        public static int shade_tip=2131364998;
        /**
         * 2131364999 is skipped between shade_tip and shadow_img, so the values are not contiguous
         * at this point.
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
        public static int shared_person_hint_first=2131365011;
        public static int shared_person_hint_second=2131365012;
        public static int shared_person_title=2131365013;
        public static int shopping_cart_hint=2131365014;
        public static int shopping_cart_layout=2131365015;
        public static int shopping_cart_listview=2131365016;
        public static int shopping_layout=2131365017;
        /**
         * showTimeRecycerView uses camelCase, unlike show_time and the other show_time_ fields
         * below it. It is a separate field with its own value, 2131365021.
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
        public static int sku_info_layout=2131365064;
        public static int slider_point_text=2131365066;
        public static int slider_price_text=2131365067;
        public static int slider_seek_bar=2131365068;
        public static int small_play_btn=2131365069;
        /**
         * snackBarTitle and snackBar_text mix two naming styles. Each is its own field, so the
         * spelling must match exactly.
         */
        public static int snackBarTitle=2131365070;
        public static int snackBar_text=2131365071;
        public static int solve_person_reply_content_text=2131365076;
        public static int sort_select_img=2131365077;
        public static int sort_select_text=2131365078;
        public static int sound_btn=2131365079;
        public static int space_layout=2131365084;
        /**
         * The four spb_interpolator_ fields take consecutive values, from 2131365086 to
         * 2131365089, in alphabetical order: accelerate, acceleratedecelerate, decelerate, linear.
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
         * star1, star2 and star3 are consecutive, from 2131365110 to 2131365112. Before them there
         * is a gap of nine values after spot_btn.
         */
        public static int star1=2131365110;
        public static int star2=2131365111;
        public static int star3=2131365112;
        public static int start_btn=2131365117;
        public static int start_date=2131365118;
        public static int start_date_select_layout=2131365119;
        public static int start_icon=2131365120;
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
        public static int tab_cate_layout=2131365166;
        public static int tab_container=2131365167;
        public static int tab_desc=2131365168;
        public static int tab_desc_layout=2131365169;
        /**
         * Each tab_* item here comes as a name, a _layout and a _text field with back-to-back
         * values. For tab_home these are 2131365170, 2131365171 and 2131365172. tab_more has no
         * _text field, so the pattern does not hold for every tab.
         */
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
        /**
         * tab_text1 through tab_text4 and tab_view1 through tab_view4 make two unbroken runs of
         * four values each. Code that pairs a text field with a view field should look each one up
         * by name rather than by offset.
         */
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
        public static int tag_description=2131365204;
        public static int tag_flowlayout_options=2131365205;
        public static int tag_info=2131365206;
        public static int tag_layout=2131365207;
        public static int tag_name=2131365208;
        public static int tag_recycler_view=2131365212;
        public static int tag_rv=2131365213;
        public static int tag_selected_layout=2131365215;
        public static int tag_title=2131365217;
        public static int tags_layout=2131365222;
        public static int tags_list=2131365223;
        public static int take_phone=2131365224;
        public static int tel_layout=2131365225;
        public static int tel_phone_icon=2131365226;
        /**
         * There are 2131365231 - 2131365222 = 9 values between tags_list and text, which is one of
         * the larger gaps in this range.
         */
        public static int text=2131365231;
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
        /**
         * tickte_name is kept as spelled. It is a separate field from ticket_name, with values
         * 2131365301 and 2131365294 respectively.
         */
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
         * tv, tv1, tv11 and tv3 are separate fields with rising values. tv11 sorts before tv3
         * because sorting is by text, not by number.
         */
        public static int tv=2131365421;
        public static int tv1=2131365422;
        public static int tv11=2131365423;
        public static int tv3=2131365424;
        /**
         * From here the names use a tv prefix with camelCase, unlike the snake_case names above.
         * Code has to use whichever form the field actually has.
         */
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
         * This is the last entry and holds the highest value shown, 2131365444. The first entry,
         * rv_show_time, holds 2131364816, so the shown range spans 628 values, more than the
         * number of fields listed.
         */
        public static int tvCardCount=2131365444;
}
