package app.res;

// Numeric view identifiers, from company_time through hotel_image6.
public abstract class ViewIds {
    // ids
    public static int company_time=2131362467;
    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * be used as case labels in a switch, and a write to any field from anywhere changes the id
     * that every later lookup sees.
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
    public static int contentWebView=2131362484;
    public static int content_bg=2131362485;
    public static int content_cly=2131362486;
    public static int content_container=2131362487;
    public static int content_layout=2131362488;
    public static int content_text=2131362489;
    public static int content_view=2131362490;
    public static int content_web=2131362491;
    public static int content_web_view=2131362492;
    public static int context_3=2131362493;
    public static int context_layout=2131362494;
    public static int context_text=2131362495;
    public static int continue_pay_btn=2131362497;
    public static int continue_pay_layout=2131362498;
    public static int contribute_text=2131362500;
    public static int controller_bottom_margin=2131362501;
    public static int controller_layout=2131362502;
    /**
     * convenientBanner and convenient_banner are separate ids, 2131362503 and 2131362504. A lookup
     * by one never finds a view tagged with the other.
     */
    public static int convenientBanner=2131362503;
    public static int convenient_banner=2131362504;
    public static int coordinator_layout=2131362506;
    public static int copy_btn=2131362507;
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
    public static int custom_icon=2131362551;
    public static int custom_list=2131362552;
    public static int customerServiceIcon=2131362554;
    public static int customer_service=2131362555;
    public static int customer_service_phone=2131362556;
    public static int data_body_layout=2131362558;
    public static int data_lab_text=2131362559;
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
     * The run before this line ends at 2131362623 and this one starts at 2131362626. Blank lines
     * in this list mark skipped numbers, not a change in meaning.
     */
    public static int desc=2131362626;
    public static int desc_button=2131362627;
    public static int desc_text=2131362628;
    public static int describe_text=2131362629;
    public static int description=2131362630;
    public static int description_more=2131362631;
    public static int description_title=2131362632;
    /**
     * The jump from 2131362632 to 2131362638 is one of the larger gaps in this list. Nothing here
     * fills it.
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

    public static int dis_text=2131362662;

    public static int discount_money_text=2131362667;
    public static int discount_money_val=2131362668;
    public static int discount_pre=2131362669;
    public static int discount_price=2131362670;
    public static int discount_price_info=2131362671;

    public static int dismiss_btn=2131362673;
    public static int display_name=2131362674;
    public static int distance=2131362675;
    public static int distribution_type=2131362676;
    public static int divider=2131362677;
    public static int divider_name=2131362678;
    /**
     * dowload and download are separate ids, 2131362679 and 2131362680. Using one in place of the
     * other looks up a different view.
     */
    public static int dowload=2131362679;
    public static int download=2131362680;

    public static int earn_points_text=2131362690;

    public static int ect_type_layout=2131362695;
    public static int edit_address=2131362696;
    public static int edit_id_card=2131362697;
    public static int edit_name=2131362698;
    public static int edit_person=2131362699;

    public static int edit_text=2131362701;
    /**
     * The edt-prefixed fields and the et_-prefixed fields further down are distinct ids. Code must
     * use the exact field that matches the view it looks up.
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
    /**
     * email_val and email_value are separate ids, 2131362725 and 2131362726.
     */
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
    public static int end_date=2131362738;
    public static int end_date_select_layout=2131362739;
    public static int end_date_text=2131362740;
    public static int end_icon=2131362741;

    /**
     * error_frame and error_frame2 are consecutive, 2131362745 and 2131362746. error_x and
     * error_x2 follow at 2131362748 and 2131362749, so each pair differs by exactly 1.
     */
    public static int error_frame=2131362745;
    public static int error_frame2=2131362746;
    public static int error_msg_text=2131362747;
    public static int error_x=2131362748;
    public static int error_x2=2131362749;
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
     * excite_degree_1 through excite_degree_5 run 2131362771 to 2131362775 with no gap. For k from
     * 1 to 5, excite_degree_1 + (k - 1) gives the k-th id; for example, k = 3 gives 2131362773.
     * This holds only while the five stay contiguous, and excite_degree_layout (2131362776)
     * directly follows them.
     */
    public static int excite_degree_1=2131362771;
    public static int excite_degree_2=2131362772;
    public static int excite_degree_3=2131362773;
    public static int excite_degree_4=2131362774;
    public static int excite_degree_5=2131362775;
    public static int excite_degree_layout=2131362776;
    public static int excite_degree_text=2131362777;
    /**
     * The exo_ fields are widely spaced: 2131362791, 2131362810, 2131362812. The numbers in
     * between are not assigned in this class.
     */
    public static int exo_duration=2131362791;
    public static int exo_position=2131362810;
    public static int exo_progress=2131362812;
    /**
     * Ids jump from 2131362812 to 2131362829 here. As elsewhere, the numbering shows no rule for
     * deriving one field from another.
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

    public static int fail_tips=2131362847;
    public static int featured_tag_recycler_view=2131362848;
    public static int featured_tag_text=2131362849;
    public static int feedback=2131362850;
    public static int fial_layout=2131362851;
    public static int fiald_text=2131362852;

    public static int fill_money_layout=2131362855;
    public static int fill_money_title=2131362856;
    public static int fill_money_val=2131362857;

    public static int finish_order_layout=2131362860;
    public static int finish_pay_layout=2131362861;
    public static int finish_pay_plan=2131362862;
    public static int finish_pay_split_line=2131362863;
    /**
     * firsgt_name_lab_2 is spelled as it stands. Lookups must use this exact name.
     */
    public static int firsgt_name_lab_2=2131362864;
    public static int first_and_last_name_info_text=2131362865;
    public static int first_name_edit=2131362866;
    public static int first_name_lab=2131362867;
    public static int first_name_lab_1=2131362868;
    public static int firstline=2131362869;

    public static int fixed_select_layout=2131362874;
    public static int fixed_view=2131362875;

    /**
     * fl is a distinct id, 2131362877. It is separate from fl_container, fl_content and the other
     * fl_ fields.
     */
    public static int fl=2131362877;
    public static int flProgress=2131362878;
    public static int fl_container=2131362879;
    public static int fl_content=2131362880;
    public static int fl_content_container=2131362881;
    public static int fl_content_list=2131362882;
    public static int fl_top_bg=2131362883;
    public static int flash_sale_title_layout=2131362884;

    public static int flex_layout=2131362886;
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

    public static int fraud_tips_text=2131362935;
    public static int freight_price=2131362936;
    public static int front_img=2131362937;

    public static int fullWebView=2131362939;
    public static int futures_house_text=2131362940;
    public static int gain_layout=2131362941;
    public static int gain_text=2131362942;
    public static int gain_view=2131362943;
    public static int gaode=2131362944;
    /**
     * gestureHint and gesture_hint are separate ids, 2131362945 and 2131362946.
     */
    public static int gestureHint=2131362945;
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

    public static int gif_coupon=2131362960;
    public static int gif_mark=2131362961;
    public static int gift_picture=2131362962;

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
    public static int goods_address=2131362975;
    public static int goods_address_layout=2131362976;
    public static int goods_anim_img=2131362977;
    public static int goods_info_img=2131362978;
    public static int goods_info_layout=2131362979;
    /**
     * goods_jia and goods_jian are consecutive ids, 2131362980 and 2131362981.
     */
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
    public static int gotoCirPar=2131362997;

    public static int gotoHotel=2131362998;
    public static int goto_card=2131362999;
    public static int goto_pay_text=2131363000;
    public static int goto_text=2131363001;
    public static int goto_ticket=2131363002;
    public static int goto_vip=2131363003;
    public static int goto_yearcard=2131363004;

    /**
     * gridView, grid_view and gridview are three different ids, 2131363007, 2131363008 and
     * 2131363010. grid_view_play_route sits between them at 2131363009, so these three are not
     * contiguous.
     */
    public static int gridView=2131363007;
    public static int grid_view=2131363008;
    public static int grid_view_play_route=2131363009;
    public static int gridview=2131363010;
    public static int groupSex=2131363011;

    public static int group_arrival_time_hint=2131363012;
    public static int group_birthday=2131363013;
    public static int group_both_destination=2131363014;
    public static int group_content=2131363015;
    public static int group_date=2131363016;
    public static int group_date_hint=2131363017;
    public static int group_detail=2131363018;

    public static int group_exceed_current_level=2131363020;
    public static int group_general_member=2131363021;
    public static int group_hotel_style=2131363022;
    public static int group_traveler_attention=2131363023;

    public static int grow_img=2131363026;
    public static int growth_number=2131363027;
    public static int growth_title=2131363028;
    public static int guide=2131363029;
    public static int guide_layout=2131363030;
    public static int guide_text=2131363031;
    public static int guide_view=2131363032;

    /**
     * gz and gz_route_web are consecutive ids, 2131363034 and 2131363035. Both are separate from
     * the ids around them.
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

    public static int hint=2131363049;
    public static int hint_picture=2131363050;
    public static int hint_text=2131363051;
    public static int history_order_list=2131363052;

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
     * hote_room_list_layout is spelled as it stands and is separate from the hotel_ fields. Its id
     * is 2131363085, directly before hotel at 2131363086.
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
    /**
     * hotel_gift_1 and hotel_gift_2 alternate with their _content fields. hotel_gift_1 is
     * 2131363103, hotel_gift_1_content is 2131363104, hotel_gift_2 is 2131363105 and
     * hotel_gift_2_content is 2131363106. Stepping by 2 from hotel_gift_1 reaches hotel_gift_2,
     * not its content field.
     */
    public static int hotel_gift_1=2131363103;
    public static int hotel_gift_1_content=2131363104;
    public static int hotel_gift_2=2131363105;
    public static int hotel_gift_2_content=2131363106;
    public static int hotel_head=2131363107;
    /**
     * hotel_image1 through hotel_image6 run 2131363108 to 2131363113 with no gap. For n from 1 to
     * 6, hotel_image1 + (n - 1) gives image n; for example, n = 6 gives 2131363113. A loop built
     * on this breaks if a field is inserted into or removed from the run.
     */
    public static int hotel_image1=2131363108;
    public static int hotel_image2=2131363109;
    public static int hotel_image3=2131363110;
    public static int hotel_image4=2131363111;
    public static int hotel_image5=2131363112;
    public static int hotel_image6=2131363113;
}
