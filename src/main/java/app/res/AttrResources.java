/*
 * Holds a table of named int values as public static fields of an abstract class, accessed without
 * an instance. Values rise strictly in declaration order, so no two names share a value, and a
 * value found elsewhere maps back to exactly one field here. Several names differ only by case
 * style or a trailing underscore, and each of them is a separate field with its own value.
 */
package app.res;

public abstract class AttrResources {
    /**
     * Like all fields here, this is not final: an assignment anywhere changes the value that every
     * later reader sees, and nothing restores it.
     */
    public static int AniBackColor=2130968576;

    public static int AniForeColor=2130968577;

    public static int CircleSmaller=2130968578;

    /**
     * Values are not consecutive. The jump from 2130968578 at CircleSmaller to 2130968618 here
     * skips numbers, so a field's value cannot be computed from its position in the list.
     */
    public static int ad_marker_color=2130968618;

    public static int ad_marker_width=2130968619;

    public static int alphaFactor=2130968634;

    public static int arcHeight=2130968645;

    public static int bar_gravity=2130968678;

    public static int bar_height=2130968679;

    public static int bgColor=2130968694;

    public static int blur_radius=2130968696;

    public static int bubble_text=2130968721;

    public static int bubble_text_size=2130968722;

    public static int buffered_color=2130968723;

    public static int button_text=2130968737;

    public static int button_text_size=2130968738;

    public static int cartNumber=2130968760;

    public static int cellMode=2130968761;

    public static int cells=2130968762;

    /**
     * circle_radius, 2130968798, and circularRadius, 2130968800, are separate fields two apart;
     * the value 2130968799 between them belongs to no field here.
     */
    public static int circle_radius=2130968798;

    public static int circularRadius=2130968800;

    public static int civ_border_color=2130968806;

    public static int civ_border_overlay=2130968807;

    public static int civ_border_width=2130968808;

    public static int civ_fill_color=2130968809;

    public static int clipBorderWidth=2130968814;

    public static int clipType=2130968815;

    public static int closeImage=2130968828;

    public static int column=2130968881;

    public static int column_margin=2130968882;

    /**
     * cpbStyle stands apart from the cpb_ fields that follow it, and its own value is one below
     * cpb_color.
     */
    public static int cpbStyle=2130968928;

    public static int cpb_color=2130968929;

    public static int cpb_colors=2130968930;

    public static int cpb_max_sweep_angle=2130968931;

    public static int cpb_min_sweep_angle=2130968932;

    public static int cpb_rotation_speed=2130968933;

    public static int cpb_stroke_width=2130968934;

    public static int cpb_sweep_speed=2130968935;

    public static int edge_flag=2130968995;

    public static int edge_size=2130968996;

    public static int fromDeg=2130969100;

    public static int hintBGHeight=2130969120;

    public static int hintBGPadding=2130969121;

    /**
     * Fields are read by name, so renaming one means updating each place that names it.
     */
    public static int hintBGWith=2130969122;

    public static int hover=2130969130;

    public static int iconRes=2130969136;

    public static int img_bg=2130969149;

    public static int insideRangeLineColor=2130969159;

    public static int insideRangeLineStrokeWidth=2130969160;

    public static int isShowPopUpMeun=2130969164;

    public static int it_layout_height=2130969165;

    public static int itemLineColor=2130969177;

    public static int itemLinemarginTop=2130969178;

    public static int layout_bg=2130969218;

    public static int lineColorEdge=2130969297;

    public static int lineColorSelected=2130969298;

    public static int mHorizontalPadding=2130969320;

    public static int markTextArray=2130969322;

    public static int mark_visibility=2130969323;

    /**
     * max, max_, min and min_ are four separate fields with four distinct values. Code that reads
     * max does not see max_, so a reference must name the exact field.
     */
    public static int max=2130969361;

    public static int maxHeight=2130969366;

    public static int max_=2130969372;

    public static int menuAlpha=2130969376;

    public static int menuBackgroundColor=2130969377;

    public static int menuButtonMarginBottom=2130969378;

    public static int menuButtonMarginRight=2130969379;

    public static int menuButtonSize=2130969380;

    public static int menuItemHeight=2130969382;

    public static int menuPopMargin=2130969383;

    public static int min=2130969385;

    public static int min_=2130969391;

    public static int mvAnimDuration=2130969428;

    public static int mvGravity=2130969429;

    public static int mvInterval=2130969430;

    public static int mvMaxLines=2130969431;

    public static int mvSingleLine=2130969432;

    public static int mvTextColor=2130969433;

    public static int mvTextSize=2130969434;

    public static int numColumns=2130969444;

    public static int numberColor=2130969446;

    public static int numberSize=2130969447;

    public static int openImage=2130969456;

    public static int outsideRangeLineColor=2130969457;

    public static int outsideRangeLineStrokeWidth=2130969458;

    public static int period=2130969484;

    public static int pivotX=2130969487;

    public static int pivotY=2130969488;

    public static int played_ad_marker_color=2130969493;

    public static int played_color=2130969494;

    public static int pressedTargetRadius=2130969505;

    public static int progressHintMode=2130969511;

    public static int progressHintResId=2130969512;

    public static int radiusOffset=2130969529;

    public static int reserve=2130969544;

    public static int rippleColor=2130969547;

    public static int rollType=2130969548;

    public static int saturation=2130969558;

    public static int scale_factor=2130969560;

    public static int scrubber_color=2130969564;

    public static int scrubber_disabled_size=2130969565;

    public static int scrubber_dragged_size=2130969566;

    public static int scrubber_drawable=2130969567;

    public static int scrubber_enabled_size=2130969568;

    public static int seekBarHeight=2130969572;

    public static int seekBarMode=2130969573;

    /**
     * segDefaultProgressBarColor through segProgressBarColor run from 2130969575 to 2130969578
     * without gaps, while 2130969574 just before them is used by no field here.
     */
    public static int segDefaultProgressBarColor=2130969575;

    public static int segMax=2130969576;

    public static int segProgress=2130969577;

    public static int segProgressBarColor=2130969578;

    public static int shadowSaturation=2130969584;

    public static int shadowWidth=2130969585;

    public static int shadow_bottom=2130969586;

    public static int shadow_left=2130969587;

    public static int shadow_right=2130969588;

    public static int showNumber=2130969603;

    public static int show_bubble=2130969607;

    /**
     * spbStyle likewise comes before the spb_ group; the three spb_default_ values live in
     * DefaultAttrResources, not here.
     */
    public static int spbStyle=2130969629;

    public static int spb_background=2130969630;

    public static int spb_color=2130969631;

    public static int spb_colors=2130969632;

    public static int spb_generate_background_with_colors=2130969633;

    public static int spb_gradients=2130969634;

    public static int spb_interpolator=2130969635;

    public static int spb_mirror_mode=2130969636;

    public static int spb_progressiveStart_activated=2130969637;

    public static int spb_progressiveStart_speed=2130969638;

    public static int spb_progressiveStop_speed=2130969639;

    public static int spb_reversed=2130969640;

    public static int spb_sections_count=2130969641;

    public static int spb_speed=2130969642;

    public static int spb_stroke_separator_length=2130969643;

    public static int spb_stroke_width=2130969644;

    public static int split_img=2130969649;

    public static int split_text=2130969650;

    public static int sriv_border_color=2130969657;

    public static int sriv_border_width=2130969658;

    public static int sriv_left_bottom_corner_radius=2130969659;

    public static int sriv_left_top_corner_radius=2130969660;

    public static int sriv_oval=2130969661;

    public static int sriv_right_bottom_corner_radius=2130969662;

    public static int sriv_right_top_corner_radius=2130969663;

    public static int targetColor=2130969734;

    public static int textColor=2130969782;

    public static int textDefaultColor=2130969785;

    public static int textPadding=2130969799;

    public static int textSelectedColor=2130969802;

    /**
     * textSize and textSize_ differ only by the trailing underscore yet hold different values, as
     * do textColor and text_color, and textSize and text_size further on; picking the wrong one
     * silently yields a different number.
     */
    public static int textSize=2130969803;

    public static int textSize_=2130969804;

    public static int text_color=2130969806;

    public static int text_size=2130969807;

    public static int text_str=2130969808;

    public static int thumbPrimaryColor=2130969818;

    public static int thumbResId=2130969820;

    public static int thumbSecondaryColor=2130969821;

    public static int thumbSize=2130969822;

    public static int toDeg=2130969852;

    public static int topTextSize=2130969863;

    public static int touch_target_height=2130969867;

    public static int unplayed_color=2130969904;

    /**
     * This is the last and largest value in the table. A new field keeps the rising order only if
     * it is declared after this one and its value is larger.
     */
    public static int unpressedTargetRadius=2130969905;
}
