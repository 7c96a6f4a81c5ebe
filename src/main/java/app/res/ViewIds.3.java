package app.res;

/**
 * View resource identifiers.
 */
public abstract class ViewIds {

    /**
     * These fields are not final, so they are not compile-time constants. They cannot serve as
     * switch case labels; compare them with if/else instead. Any assignment at run time changes
     * the value for every reader in the process.
     */
    public static int hotel_image7  =  2131363114;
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
    public static int icon_certificate  =  2131363200;
    /**
     * The sequence skips a value here: icon_certificate is 2131363200 and icon_image is
     * 2131363202. So icon_certificate + 1 matches no field in this class, and adding an offset to
     * an id is not a way to reach the next entry.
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
    public static int idcard_edit  =  2131363230;
    public static int idcard_layout  =  2131363231;
    /**
     * There is a larger gap here: idcard_layout is 2131363231 and image is 2131363235. Three
     * numbers in between have no name in this class.
     */
    public static int image  =  2131363235;
    public static int imageView1  =  2131363236;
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
     * Java names are case-sensitive, so imageview and imageView1 are separate fields with
     * different values (2131363261 and 2131363236). Renaming one to match the other's spelling
     * would merge two distinct ids into a name clash.
     */
    public static int imageview  =  2131363261;
    public static int img  =  2131363262;
    public static int imgAdd  =  2131363263;
    /**
     * The values jump from 2131363263 (imgAdd) to 2131363265 (imgArrowLeft). Entries are listed in
     * name order, not as a contiguous block.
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
     * img_add (2131363296) and imgAdd (2131363263) differ only in style, but they are different
     * fields with different values. A view found by one will not be found by the other.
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
     * There is a gap before this entry: img_view is 2131363320 and improve_vip_layout is
     * 2131363322.
     */
    public static int improve_vip_layout  =  2131363322;
    public static int in_date_lab  =  2131363323;
    public static int in_date_lab_val  =  2131363324;
    public static int in_date_text  =  2131363325;
    /**
     * includeHeadView and include_header are distinct entries (2131363326 and 2131363328).
     * Choosing the wrong spelling returns a different id, not an error.
     */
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
    /**
     * The values skip 2131363337 between include_title_bar and increment_id_layout.
     */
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
    /**
     * The values skip 2131363386 after invalid_ticket_img (2131363385).
     */
    public static int invisible_content_cly  =  2131363387;
    public static int invite_layout  =  2131363388;
    public static int invoice_layout  =  2131363389;
    /**
     * The values skip 2131363390. This name starts with "is" in camel case, while the entries that
     * follow use is_ with an underscore. Both styles live in one list and sort separately.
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
     * The values skip 2131363400 before item.
     */
    public static int item  =  2131363401;
    /**
     * There is a jump of five here: item is 2131363401 and itemBtnShowTime is 2131363406.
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
     * The values skip 2131363425 between item_top_line and items_name. The names items_name and
     * item_name are distinct fields.
     */
    public static int items_name  =  2131363426;
    /**
     * iv, ivArrow and iv_arrow are three separate fields (2131363427, 2131363428, 2131363439).
     * Only the exact spelling selects a given value.
     */
    public static int iv  =  2131363427;
    public static int ivArrow  =  2131363428;
    public static int ivIdCard  =  2131363429;
    public static int ivPayPointNotice  =  2131363430;
    public static int iv_address  =  2131363431;
    public static int iv_adult_plus  =  2131363432;
    public static int iv_adult_sub  =  2131363433;
    /**
     * There is a jump of four here: iv_adult_sub is 2131363433 and iv_annal_card is 2131363437.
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
    /**
     * The values skip 2131363459 before iv_guide.
     */
    public static int iv_guide  =  2131363460;
    public static int iv_header_background  =  2131363461;
    /**
     * There is a jump of four here: iv_header_background is 2131363461 and iv_icon is 2131363465.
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
    /**
     * The values skip 2131363477 and 2131363478 after iv_minus.
     */
    public static int iv_play_interest_icon  =  2131363479;
    public static int iv_plus  =  2131363480;
    public static int iv_qr_code  =  2131363481;
    public static int iv_remind  =  2131363482;
    public static int iv_room_cover  =  2131363483;
    public static int iv_room_introduce  =  2131363484;
    public static int iv_setting  =  2131363485;
    /**
     * The values skip 2131363486 after iv_setting.
     */
    public static int iv_traveler_attention  =  2131363487;
    public static int iv_unread_message  =  2131363488;
    public static int iv_vertical_line  =  2131363489;
    public static int iv_vip_member_level_text  =  2131363490;
    /**
     * The values skip 2131363491 and 2131363492 before jia_btn.
     */
    public static int jia_btn  =  2131363493;
    public static int jian_btn  =  2131363494;
    /**
     * The values skip 2131363495 and 2131363496 before jump_img.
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
    /**
     * The values skip 2131363511 after lab_text2.
     */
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
    /**
     * layout, layout1 and layout_1 are three different fields (2131363524, 2131363525,
     * 2131363526). The underscore is part of the name.
     */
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
     * The values skip 2131363536 between left and left_guideline.
     */
    public static int left_guideline  =  2131363537;
    public static int left_icon  =  2131363538;
    public static int left_line  =  2131363539;
    public static int left_view  =  2131363540;
    public static int left_width  =  2131363541;
    /**
     * The values skip 2131363542 before level_date.
     */
    public static int level_date  =  2131363543;
    public static int level_text  =  2131363544;
    public static int like_img  =  2131363545;
    public static int like_layout  =  2131363546;
    public static int like_num  =  2131363547;
    public static int limit_msg  =  2131363548;
    /**
     * The numeric suffixes do not follow numeric order in the values: line10 (2131363551) sorts
     * before line2 (2131363552), and line77 sits between line7 and line8. Do not infer a value
     * from the digit in a name.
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
    public static int line_1  =  2131363561;
    public static int line_2  =  2131363562;
    public static int line_3  =  2131363563;
    public static int line_desc  =  2131363564;
    public static int line_line  =  2131363565;
    public static int line_line1  =  2131363566;
    public static int line_related  =  2131363567;
    /**
     * The values skip 2131363568 before linear1.
     */
    public static int linear1  =  2131363569;
    public static int linear2  =  2131363570;
    public static int linear3  =  2131363571;
    public static int linearCity  =  2131363572;
    public static int linear_child_layout  =  2131363573;
    public static int linear_layout  =  2131363574;
    public static int linearlayout_head  =  2131363575;
    public static int links_head  =  2131363576;
    /**
     * The values skip 2131363577 before list_box.
     */
    public static int list_box  =  2131363578;
    public static int list_data  =  2131363579;
    /**
     * The values skip 2131363580 between list_data and list_title.
     */
    public static int list_title  =  2131363581;
    public static int list_view  =  2131363582;
    public static int list_view_msg  =  2131363583;
    public static int list_view_option_data  =  2131363584;
    public static int list_view_remind  =  2131363585;
    /**
     * ll, ll1 and llt, llt1 are separate entries. Names in the ll and llt families differ by one
     * letter, so check spelling carefully when picking an id.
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
    public static int llt  =  2131363617;
    public static int llt1  =  2131363618;
    /**
     * From here the camel-case llt entries run on without gaps to lltPriceLayout (2131363655).
     */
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
}
