/*
 * Holds a table of named int values and nothing else: every member is a public static int field
 * set from a literal when the class is initialised, and there are no methods. Callers read a field
 * by name to get its number. The fields are not final, so they are not compile-time constants: any
 * code can reassign one, and later readers in the same class loader see the new value. Across the
 * class the values strictly rise in declaration order, from 2131165266 to 2131166145, and no two
 * fields share a value, so each number leads back to one field name.
 */
package app.res;

/**
 * The class is abstract and has no explicit constructor, so it is meant to be reached through its
 * static fields. The implicit constructor is still public, so a subclass could be declared.
 */
public abstract class Dimens {
   /**
    * These two fields hold consecutive values. The next group starts 19 higher, at 2131165286, and
    * no field in this class holds the numbers in between.
    */
   public static int activity_horizontal_margin = 2131165266;
   public static int activity_vertical_margin = 2131165267;

   /**
    * This group has 34 fields, one step apart from 2131165286 to 2131165319 in declaration order.
    * Because there are no gaps, a new field placed between two of them keeps the values rising
    * only if every later value in the run is renumbered.
    */
   public static int chimelong_ad_height = 2131165286;
   public static int chimelong_ad_width = 2131165287;
   public static int chimelong_banner_height = 2131165288;
   public static int chimelong_code_btn_width = 2131165289;
   public static int chimelong_head_height = 2131165290;
   public static int chimelong_head_title_text_size = 2131165291;
   public static int chimelong_margin_bottom_15dp = 2131165292;
   public static int chimelong_margin_bottom_20dp = 2131165293;
   public static int chimelong_margin_bottom_5dp = 2131165294;
   public static int chimelong_margin_bottom_default = 2131165295;
   public static int chimelong_margin_left_10dp = 2131165296;
   public static int chimelong_margin_left_25dp = 2131165297;
   public static int chimelong_margin_left_5dp = 2131165298;
   public static int chimelong_margin_left_default = 2131165299;
   public static int chimelong_margin_right_10dp = 2131165300;
   public static int chimelong_margin_right_5dp = 2131165301;
   public static int chimelong_margin_right_default = 2131165302;
   public static int chimelong_margin_top_15dp = 2131165303;
   public static int chimelong_margin_top_20dp = 2131165304;
   public static int chimelong_margin_top_5dp = 2131165305;
   public static int chimelong_margin_top_defalult = 2131165306;
   public static int chimelong_price_text_size = 2131165307;
   /**
    * The chimelong_text_ fields follow string order of their names: 10sp through 20sp take
    * 2131165308 to 2131165318, and chimelong_text_default_size ends the group at 2131165319.
    */
   public static int chimelong_text_10sp = 2131165308;
   public static int chimelong_text_11sp = 2131165309;
   public static int chimelong_text_12sp = 2131165310;
   public static int chimelong_text_13sp = 2131165311;
   public static int chimelong_text_14sp = 2131165312;
   public static int chimelong_text_15sp = 2131165313;
   public static int chimelong_text_16sp = 2131165314;
   public static int chimelong_text_17sp = 2131165315;
   public static int chimelong_text_18sp = 2131165316;
   public static int chimelong_text_19sp = 2131165317;
   public static int chimelong_text_20sp = 2131165318;
   public static int chimelong_text_default_size = 2131165319;
   /**
    * The cl_ fields continue straight on from the previous group with 2131165320 to 2131165322.
    */
   public static int cl_corner_radius = 2131165320;
   public static int cl_home_margin_top = 2131165321;
   public static int cl_radius_card = 2131165322;
   /**
    * Skips 2131165323, so this value is two above cl_radius_card rather than one.
    */
   public static int common_circle_width = 2131165324;
   /**
    * Stands alone at 2131165332. No field here holds the values from just after it up to dp_0 at
    * 2131165387.
    */
   public static int cpb_default_stroke_width = 2131165332;
   /**
    * The dp_ group has 234 fields with consecutive values from 2131165387 to 2131165620.
    * Declaration order follows the characters of the names, not the numeric size of the suffix.
    * For example, dp_10 is 2131165390 and dp_100 is 2131165391, while dp_11 only comes at
    * 2131165399, after all the dp_10x entries. A field's value therefore cannot be worked out from
    * the number in its name.
    */
   public static int dp_0 = 2131165387;
   public static int dp_0_5 = 2131165388;
   public static int dp_1 = 2131165389;
   public static int dp_10 = 2131165390;
   public static int dp_100 = 2131165391;
   public static int dp_101 = 2131165392;
   public static int dp_104 = 2131165393;
   public static int dp_105 = 2131165394;
   public static int dp_106 = 2131165395;
   public static int dp_107 = 2131165396;
   public static int dp_108 = 2131165397;
   public static int dp_109 = 2131165398;
   public static int dp_11 = 2131165399;
   public static int dp_110 = 2131165400;
   public static int dp_111 = 2131165401;
   public static int dp_112 = 2131165402;
   public static int dp_113 = 2131165403;
   public static int dp_115 = 2131165404;
   public static int dp_117 = 2131165405;
   public static int dp_12 = 2131165406;
   public static int dp_120 = 2131165407;
   public static int dp_123 = 2131165408;
   public static int dp_125 = 2131165409;
   public static int dp_126 = 2131165410;
   public static int dp_127 = 2131165411;
   public static int dp_128 = 2131165412;
   public static int dp_129 = 2131165413;
   public static int dp_13 = 2131165414;
   public static int dp_130 = 2131165415;
   public static int dp_132 = 2131165416;
   public static int dp_133 = 2131165417;
   public static int dp_134 = 2131165418;
   public static int dp_135 = 2131165419;
   public static int dp_136 = 2131165420;
   public static int dp_139 = 2131165421;
   public static int dp_14 = 2131165422;
   public static int dp_140 = 2131165423;
   public static int dp_141 = 2131165424;
   public static int dp_142 = 2131165425;
   public static int dp_143 = 2131165426;
   public static int dp_144 = 2131165427;
   public static int dp_145 = 2131165428;
   public static int dp_149 = 2131165429;
   public static int dp_15 = 2131165430;
   public static int dp_150 = 2131165431;
   public static int dp_152 = 2131165432;
   public static int dp_154 = 2131165433;
   public static int dp_155 = 2131165434;
   public static int dp_156 = 2131165435;
   public static int dp_158 = 2131165436;
   public static int dp_159 = 2131165437;
   public static int dp_16 = 2131165438;
   public static int dp_160 = 2131165439;
   public static int dp_162 = 2131165440;
   public static int dp_165 = 2131165441;
   public static int dp_17 = 2131165442;
   public static int dp_170 = 2131165443;
   public static int dp_173 = 2131165444;
   public static int dp_174 = 2131165445;
   public static int dp_175 = 2131165446;
   public static int dp_177 = 2131165447;
   public static int dp_179 = 2131165448;
   public static int dp_18 = 2131165449;
   public static int dp_180 = 2131165450;
   public static int dp_182 = 2131165451;
   public static int dp_183 = 2131165452;
   public static int dp_184 = 2131165453;
   public static int dp_188 = 2131165454;
   public static int dp_19 = 2131165455;
   public static int dp_190 = 2131165456;
   public static int dp_191 = 2131165457;
   public static int dp_194 = 2131165458;
   public static int dp_196 = 2131165459;
   /**
    * Another instance of the character ordering: dp_196 takes 2131165459, the last of the entries
    * starting with 1, and dp_2 takes the very next value, 2131165460.
    */
   public static int dp_2 = 2131165460;
   public static int dp_2_5 = 2131165461;
   public static int dp_20 = 2131165462;
   public static int dp_200 = 2131165463;
   public static int dp_202 = 2131165464;
   public static int dp_204 = 2131165465;
   public static int dp_208 = 2131165466;
   public static int dp_21 = 2131165467;
   public static int dp_210 = 2131165468;
   public static int dp_212 = 2131165469;
   public static int dp_213 = 2131165470;
   public static int dp_216 = 2131165471;
   public static int dp_219 = 2131165472;
   public static int dp_22 = 2131165473;
   public static int dp_220 = 2131165474;
   public static int dp_222 = 2131165475;
   public static int dp_225 = 2131165476;
   public static int dp_23 = 2131165477;
   public static int dp_230 = 2131165478;
   public static int dp_235 = 2131165479;
   public static int dp_238 = 2131165480;
   public static int dp_239 = 2131165481;
   public static int dp_24 = 2131165482;
   public static int dp_240 = 2131165483;
   public static int dp_245 = 2131165484;
   public static int dp_248 = 2131165485;
   public static int dp_25 = 2131165486;
   public static int dp_250 = 2131165487;
   public static int dp_26 = 2131165488;
   public static int dp_267 = 2131165489;
   public static int dp_27 = 2131165490;
   public static int dp_270 = 2131165491;
   public static int dp_275 = 2131165492;
   public static int dp_277 = 2131165493;
   public static int dp_28 = 2131165494;
   public static int dp_280 = 2131165495;
   public static int dp_281 = 2131165496;
   public static int dp_285 = 2131165497;
   public static int dp_289 = 2131165498;
   public static int dp_29 = 2131165499;
   public static int dp_290 = 2131165500;
   public static int dp_291 = 2131165501;
   public static int dp_293 = 2131165502;
   public static int dp_294 = 2131165503;
   public static int dp_3 = 2131165504;
   public static int dp_30 = 2131165505;
   public static int dp_300 = 2131165506;
   public static int dp_301 = 2131165507;
   public static int dp_302 = 2131165508;
   public static int dp_306 = 2131165509;
   public static int dp_31 = 2131165510;
   public static int dp_310 = 2131165511;
   public static int dp_315 = 2131165512;
   public static int dp_316 = 2131165513;
   public static int dp_317 = 2131165514;
   public static int dp_32 = 2131165515;
   public static int dp_320 = 2131165516;
   public static int dp_325 = 2131165517;
   public static int dp_33 = 2131165518;
   public static int dp_335 = 2131165519;
   public static int dp_338 = 2131165520;
   public static int dp_34 = 2131165521;
   public static int dp_340 = 2131165522;
   public static int dp_35 = 2131165523;
   public static int dp_355 = 2131165524;
   public static int dp_356 = 2131165525;
   public static int dp_36 = 2131165526;
   public static int dp_360 = 2131165527;
   public static int dp_364 = 2131165528;
   public static int dp_365 = 2131165529;
   public static int dp_37 = 2131165530;
   public static int dp_370 = 2131165531;
   public static int dp_375 = 2131165532;
   public static int dp_38 = 2131165533;
   public static int dp_39 = 2131165534;
   public static int dp_4 = 2131165535;
   public static int dp_40 = 2131165536;
   public static int dp_400 = 2131165537;
   public static int dp_402 = 2131165538;
   public static int dp_41 = 2131165539;
   public static int dp_410 = 2131165540;
   public static int dp_42 = 2131165541;
   public static int dp_422 = 2131165542;
   public static int dp_43 = 2131165543;
   public static int dp_44 = 2131165544;
   public static int dp_445 = 2131165545;
   public static int dp_45 = 2131165546;
   public static int dp_455 = 2131165547;
   public static int dp_46 = 2131165548;
   public static int dp_47 = 2131165549;
   public static int dp_472 = 2131165550;
   public static int dp_48 = 2131165551;
   public static int dp_49 = 2131165552;
   public static int dp_494 = 2131165553;
   public static int dp_4_5 = 2131165554;
   /**
    * dp_5 follows dp_4_5 at 2131165555, so the names that start with 4 fill 2131165535 to
    * 2131165554.
    */
   public static int dp_5 = 2131165555;
   public static int dp_50 = 2131165556;
   public static int dp_500 = 2131165557;
   public static int dp_51 = 2131165558;
   public static int dp_52 = 2131165559;
   public static int dp_53 = 2131165560;
   public static int dp_54 = 2131165561;
   public static int dp_55 = 2131165562;
   public static int dp_56 = 2131165563;
   public static int dp_560 = 2131165564;
   public static int dp_57 = 2131165565;
   public static int dp_58 = 2131165566;
   public static int dp_59 = 2131165567;
   public static int dp_6 = 2131165568;
   public static int dp_6_5 = 2131165569;
   public static int dp_60 = 2131165570;
   public static int dp_600 = 2131165571;
   public static int dp_61 = 2131165572;
   public static int dp_610 = 2131165573;
   public static int dp_62 = 2131165574;
   public static int dp_63 = 2131165575;
   public static int dp_64 = 2131165576;
   public static int dp_640 = 2131165577;
   public static int dp_65 = 2131165578;
   public static int dp_650 = 2131165579;
   public static int dp_66 = 2131165580;
   public static int dp_67 = 2131165581;
   public static int dp_68 = 2131165582;
   public static int dp_69 = 2131165583;
   public static int dp_7 = 2131165584;
   public static int dp_7_5 = 2131165585;
   public static int dp_70 = 2131165586;
   public static int dp_71 = 2131165587;
   public static int dp_72 = 2131165588;
   public static int dp_73 = 2131165589;
   public static int dp_74 = 2131165590;
   public static int dp_75 = 2131165591;
   public static int dp_76 = 2131165592;
   public static int dp_77 = 2131165593;
   public static int dp_78 = 2131165594;
   public static int dp_79 = 2131165595;
   public static int dp_8 = 2131165596;
   public static int dp_8_5 = 2131165597;
   public static int dp_80 = 2131165598;
   public static int dp_81 = 2131165599;
   public static int dp_82 = 2131165600;
   public static int dp_83 = 2131165601;
   public static int dp_84 = 2131165602;
   public static int dp_85 = 2131165603;
   public static int dp_86 = 2131165604;
   public static int dp_87 = 2131165605;
   public static int dp_88 = 2131165606;
   public static int dp_89 = 2131165607;
   /**
    * dp_9 takes 2131165608, after dp_89 at 2131165607, even though its suffix is the smallest in
    * this stretch.
    */
   public static int dp_9 = 2131165608;
   public static int dp_9_5 = 2131165609;
   public static int dp_90 = 2131165610;
   public static int dp_91 = 2131165611;
   public static int dp_92 = 2131165612;
   public static int dp_93 = 2131165613;
   public static int dp_94 = 2131165614;
   public static int dp_95 = 2131165615;
   public static int dp_96 = 2131165616;
   public static int dp_97 = 2131165617;
   public static int dp_98 = 2131165618;
   public static int dp_99 = 2131165619;
   /**
    * dp_n13 closes the dp_ group at 2131165620. The next value used, by grid_expected_size, is 39
    * higher.
    */
   public static int dp_n13 = 2131165620;
   /**
    * From here on the values are sparse: 2131165659 here, then 2131165670 and 2131165671 for the
    * next two fields, then jumps to 2131165828 and 2131165868.
    */
   public static int grid_expected_size = 2131165659;
   public static int large_spacing = 2131165670;
   public static int little_spacing = 2131165671;
   public static int marekting_loading_size = 2131165828;
   public static int middle_spacing = 2131165868;
   /**
    * These two fields are consecutive, 2131166085 and 2131166086, and the sp_ group carries on
    * directly after them.
    */
   public static int recommend_list_height = 2131166085;
   public static int small_spacing = 2131166086;
   /**
    * There are 34 sp_ fields, from 2131166087 to 2131166120 with no gaps, again ordered by the
    * characters of the name. So sp_2 (2131166098) comes after sp_19 (2131166097), and sp_3 after
    * sp_29.
    */
   public static int sp_1 = 2131166087;
   public static int sp_10 = 2131166088;
   public static int sp_11 = 2131166089;
   public static int sp_12 = 2131166090;
   public static int sp_13 = 2131166091;
   public static int sp_14 = 2131166092;
   public static int sp_15 = 2131166093;
   public static int sp_16 = 2131166094;
   public static int sp_17 = 2131166095;
   public static int sp_18 = 2131166096;
   public static int sp_19 = 2131166097;
   public static int sp_2 = 2131166098;
   public static int sp_20 = 2131166099;
   public static int sp_21 = 2131166100;
   public static int sp_22 = 2131166101;
   public static int sp_23 = 2131166102;
   public static int sp_24 = 2131166103;
   public static int sp_25 = 2131166104;
   public static int sp_26 = 2131166105;
   public static int sp_27 = 2131166106;
   public static int sp_28 = 2131166107;
   public static int sp_29 = 2131166108;
   public static int sp_3 = 2131166109;
   public static int sp_30 = 2131166110;
   public static int sp_38 = 2131166111;
   public static int sp_4 = 2131166112;
   public static int sp_40 = 2131166113;
   public static int sp_41 = 2131166114;
   public static int sp_48 = 2131166115;
   public static int sp_5 = 2131166116;
   public static int sp_6 = 2131166117;
   public static int sp_7 = 2131166118;
   public static int sp_8 = 2131166119;
   public static int sp_9 = 2131166120;
   /**
    * The two spb_ fields extend the sp_ run without a gap, at 2131166121 and 2131166122.
    */
   public static int spb_default_stroke_separator_length = 2131166121;
   public static int spb_default_stroke_width = 2131166122;
   /**
    * The last two fields jump to 2131166144 and 2131166145, the highest values in the class.
    */
   public static int voide_tool_large = 2131166144;
   public static int voide_tool_middle = 2131166145;
}
