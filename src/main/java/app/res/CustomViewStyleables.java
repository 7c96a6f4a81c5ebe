/*
 * Holds, for each of a set of view and layout names, one int array of attribute ids plus a set of
 * int index fields whose values point into that array. A lookup combines the two: the group name
 * picks the array, and a field named after the group and an attribute gives the position. For
 * example, CircleImageView[CircleImageView_civ_fill_color] reads element 3, which is 2130968809.
 * The arrays get their contents at declaration, while every index field gets its final value in
 * the static initializer, which runs once when the class is first initialized. Nothing here is
 * computed at run time, so the values in that block must be kept in step with the array literals
 * by hand.
 */
package app.res;

/**
 * Declared abstract and holding only static members, so it is never instantiated and is used only
 * through its static names. Because the fields are static but not final, none of them is a
 * compile-time constant: they cannot serve as switch case labels or annotation values, and each
 * read goes through the class's static state.
 */
public abstract class CustomViewStyleables {
    /**
     * Four ids for the BribeImageView group. The four index fields below get 0 to 3 in the static
     * block, so the highest index is the length minus one and every one stays in bounds.
     */
    public static int[] BribeImageView = { 2130968696, 2130968798, 2130969484, 2130969560 };
    /**
     * Has no initializer, so it holds the default 0 until the static block assigns 0 again. The
     * other three fields in this group do change there, to 1, 2 and 3.
     */
    public static int BribeImageView_blur_radius;
    public static int BribeImageView_circle_radius;
    public static int BribeImageView_period;
    public static int BribeImageView_scale_factor;
    /**
     * Five entries, indexed by the five BubbleButtonView fields with values 0 to 4. For example,
     * BubbleButtonView_show_bubble is 4 and selects 2130969607, the last element.
     */
    public static int[] BubbleButtonView = { 2130968721, 2130968722, 2130968737, 2130968738, 2130969607 };
    public static int BubbleButtonView_bubble_text;
    public static int BubbleButtonView_bubble_text_size;
    public static int BubbleButtonView_button_text;
    public static int BubbleButtonView_button_text_size;
    public static int BubbleButtonView_show_bubble;
    public static int[] CartViewLayout = { 2130968760, 2130969136, 2130969446, 2130969447, 2130969603 };
    /**
     * Unlike the first two groups, the index-zero field here carries an explicit = 0 at
     * declaration. The static block later writes the same 0, so the explicit value changes
     * nothing, and the other fields of this group still rely on the block.
     */
    public static int CartViewLayout_cartNumber = 0;
    public static int CartViewLayout_iconRes;
    public static int CartViewLayout_numberColor;
    public static int CartViewLayout_numberSize;
    public static int CartViewLayout_showNumber;
    /**
     * Three entries, paired with AniBackColor, AniForeColor and CircleSmaller at 0, 1 and 2.
     */
    public static int[] CirCleRefreshLayout = { 2130968576, 2130968577, 2130968578 };
    public static int CirCleRefreshLayout_AniBackColor = 0;
    public static int CirCleRefreshLayout_AniForeColor;
    public static int CirCleRefreshLayout_CircleSmaller;
    public static int[] CircleImageView = { 2130968806, 2130968807, 2130968808, 2130968809 };
    public static int CircleImageView_civ_border_color = 0;
    public static int CircleImageView_civ_border_overlay;
    public static int CircleImageView_civ_border_width;
    public static int CircleImageView_civ_fill_color;
    /**
     * Eight ids spread over two source lines. CircularProgressBar_cpb_sweep_speed, assigned 7 in
     * the static block, reaches the last one, 2130968935.
     */
    public static int[] CircularProgressBar = { 2130968928, 2130968929, 2130968930, 2130968931,
            2130968932, 2130968933, 2130968934, 2130968935 };
    public static int CircularProgressBar_cpbStyle = 0;
    public static int CircularProgressBar_cpb_color;
    public static int CircularProgressBar_cpb_colors;
    public static int CircularProgressBar_cpb_max_sweep_angle;
    public static int CircularProgressBar_cpb_min_sweep_angle;
    public static int CircularProgressBar_cpb_rotation_speed;
    public static int CircularProgressBar_cpb_stroke_width;
    public static int CircularProgressBar_cpb_sweep_speed;
    public static int[] ClipViewLayout = { 2130968814, 2130968815, 2130969320 };
    public static int ClipViewLayout_clipBorderWidth = 0;
    public static int ClipViewLayout_clipType;
    public static int ClipViewLayout_mHorizontalPadding;
    /**
     * A one-element array, so its only valid index is 0. That is what
     * ConstraintHeightListView_maxHeight holds, both here and after the static block.
     */
    public static int[] ConstraintHeightListView = { 2130969366 };
    public static int ConstraintHeightListView_maxHeight = 0;
    /**
     * Fourteen ids, matched by fourteen index fields running from 0 to 13. As a traced example,
     * DefaultTimeBar_scrubber_drawable is 10 and picks 2130969567, the eleventh element, while
     * 2130969904 at position 13 belongs to DefaultTimeBar_unplayed_color.
     */
    public static int[] DefaultTimeBar = { 2130968618, 2130968619, 2130968678, 2130968679, 2130968723,
            2130969493, 2130969494, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568,
            2130969867, 2130969904 };
    public static int DefaultTimeBar_ad_marker_color = 0;
    public static int DefaultTimeBar_ad_marker_width;
    public static int DefaultTimeBar_bar_gravity;
    public static int DefaultTimeBar_bar_height;
    public static int DefaultTimeBar_buffered_color;
    public static int DefaultTimeBar_played_ad_marker_color;
    public static int DefaultTimeBar_played_color;
    public static int DefaultTimeBar_scrubber_color;
    public static int DefaultTimeBar_scrubber_disabled_size;
    public static int DefaultTimeBar_scrubber_dragged_size;
    public static int DefaultTimeBar_scrubber_drawable;
    public static int DefaultTimeBar_scrubber_enabled_size;
    public static int DefaultTimeBar_touch_target_height;
    public static int DefaultTimeBar_unplayed_color;
    /**
     * Seven entries across two lines, indexed 0 to 6 by the ImageTextLayout fields.
     * ImageTextLayout_text_str, at 6, selects 2130969808.
     */
    public static int[] ImageTextLayout = { 2130969149, 2130969165, 2130969218, 2130969323,
            2130969806, 2130969807, 2130969808 };
    public static int ImageTextLayout_img_bg = 0;
    public static int ImageTextLayout_it_layout_height;
    public static int ImageTextLayout_layout_bg;
    public static int ImageTextLayout_mark_visibility;
    public static int ImageTextLayout_text_color;
    public static int ImageTextLayout_text_size;
    public static int ImageTextLayout_text_str;
    public static int[] MarqueeViewStyle = { 2130969428, 2130969429, 2130969430, 2130969431,
            2130969432, 2130969433, 2130969434 };
    public static int MarqueeViewStyle_mvAnimDuration = 0;
    public static int MarqueeViewStyle_mvGravity;
    public static int MarqueeViewStyle_mvInterval;
    public static int MarqueeViewStyle_mvMaxLines;
    public static int MarqueeViewStyle_mvSingleLine;
    public static int MarqueeViewStyle_mvTextColor;
    public static int MarqueeViewStyle_mvTextSize;
    /**
     * Nine entries. MaterialRangeSlider_max is 2 and MaterialRangeSlider_min is 3, so the max
     * field points one slot before the min field, at 2130969361 and 2130969385.
     */
    public static int[] MaterialRangeSlider = { 2130969159, 2130969160, 2130969361, 2130969385, 2130969457,
            2130969458, 2130969505, 2130969734, 2130969905 };
    public static int MaterialRangeSlider_insideRangeLineColor = 0;
    public static int MaterialRangeSlider_insideRangeLineStrokeWidth;
    public static int MaterialRangeSlider_max;
    public static int MaterialRangeSlider_min;
    public static int MaterialRangeSlider_outsideRangeLineColor;
    public static int MaterialRangeSlider_outsideRangeLineStrokeWidth;
    public static int MaterialRangeSlider_pressedTargetRadius;
    public static int MaterialRangeSlider_targetColor;
    public static int MaterialRangeSlider_unpressedTargetRadius;
    public static int[] MyBgImageView = { 2130968645, 2130968694 };
    public static int MyBgImageView_arcHeight = 0;
    public static int MyBgImageView_bgColor;
    /**
     * Twelve entries, and the twelve PopWindowsMenu fields cover 0 to 11. So
     * PopWindowsMenu_numColumns, at 8, reads 2130969444.
     */
    public static int[] PopWindowsMenu = { 2130968828, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969382, 2130969383, 2130969444, 2130969456, 2130969782, 2130969803 };
    public static int PopWindowsMenu_closeImage = 0;
    public static int PopWindowsMenu_menuAlpha;
    public static int PopWindowsMenu_menuBackgroundColor;
    public static int PopWindowsMenu_menuButtonMarginBottom;
    public static int PopWindowsMenu_menuButtonMarginRight;
    public static int PopWindowsMenu_menuButtonSize;
    public static int PopWindowsMenu_menuItemHeight;
    public static int PopWindowsMenu_menuPopMargin;
    public static int PopWindowsMenu_numColumns;
    public static int PopWindowsMenu_openImage;
    public static int PopWindowsMenu_textColor;
    public static int PopWindowsMenu_textSize;
    /**
     * The longest array in the class, with twenty-one ids, and the RangeSeekBar fields run from 0
     * to 20. Inserting an id anywhere but the end shifts the position of every later id. Each
     * later index in the static block would then have to rise by one as well, or those lookups
     * would read the neighbouring attribute.
     */
    public static int[] RangeSeekBar = { 2130968761, 2130968762, 2130969120, 2130969121, 2130969122,
            2130969297, 2130969298, 2130969322, 2130969372, 2130969391, 2130969511, 2130969512,
            2130969544, 2130969572, 2130969573, 2130969799, 2130969804, 2130969818, 2130969820,
            2130969821, 2130969822 };
    public static int RangeSeekBar_cellMode = 0;
    public static int RangeSeekBar_cells;
    public static int RangeSeekBar_hintBGHeight;
    public static int RangeSeekBar_hintBGPadding;
    public static int RangeSeekBar_hintBGWith;
    public static int RangeSeekBar_lineColorEdge;
    public static int RangeSeekBar_lineColorSelected;
    public static int RangeSeekBar_markTextArray;
    /**
     * Names with a trailing underscore, such as this one, RangeSeekBar_min_ and
     * RangeSeekBar_textSize_, are used exactly as written. Here max_ resolves to 8 and min_ to 9.
     */
    public static int RangeSeekBar_max_;
    public static int RangeSeekBar_min_;
    public static int RangeSeekBar_progressHintMode;
    public static int RangeSeekBar_progressHintResId;
    public static int RangeSeekBar_reserve;
    public static int RangeSeekBar_seekBarHeight;
    public static int RangeSeekBar_seekBarMode;
    public static int RangeSeekBar_textPadding;
    public static int RangeSeekBar_textSize_;
    public static int RangeSeekBar_thumbPrimaryColor;
    public static int RangeSeekBar_thumbResId;
    public static int RangeSeekBar_thumbSecondaryColor;
    public static int RangeSeekBar_thumbSize;
    public static int[] RecommendGridViewLayout = { 2130968881, 2130968882 };
    public static int RecommendGridViewLayout_column = 0;
    public static int RecommendGridViewLayout_column_margin;
    /**
     * Three entries at positions 0 to 2. RippleView_rippleColor, at 2, reads 2130969547.
     */
    public static int[] RippleView = { 2130968634, 2130969130, 2130969547 };
    public static int RippleView_alphaFactor = 0;
    public static int RippleView_hover;
    public static int RippleView_rippleColor;
    /**
     * Five entries. Rotate3dAnimation_fromDeg at 0 and Rotate3dAnimation_toDeg at 4 read the first
     * and last ids, 2130969100 and 2130969852.
     */
    public static int[] Rotate3dAnimation = { 2130969100, 2130969487, 2130969488, 2130969548, 2130969852 };
    public static int Rotate3dAnimation_fromDeg = 0;
    public static int Rotate3dAnimation_pivotX;
    public static int Rotate3dAnimation_pivotY;
    public static int Rotate3dAnimation_rollType;
    public static int Rotate3dAnimation_toDeg;
    /**
     * One entry, so RoundRectImageView_circularRadius can only be 0.
     */
    public static int[] RoundRectImageView = { 2130968800 };
    public static int RoundRectImageView_circularRadius = 0;
    public static int[] SegmentProgressBar = { 2130969575, 2130969576, 2130969577, 2130969578 };
    public static int SegmentProgressBar_segDefaultProgressBarColor = 0;
    public static int SegmentProgressBar_segMax;
    public static int SegmentProgressBar_segProgress;
    public static int SegmentProgressBar_segProgressBarColor;
    /**
     * The first element, 16843037, is far smaller than every other id in this class. It sits at
     * position 0 and is reached through SelectableRoundedImageView_android_scaleType, while the
     * seven sriv fields take positions 1 to 7.
     */
    public static int[] SelectableRoundedImageView = { 16843037, 2130969657, 2130969658, 2130969659, 2130969660,
            2130969661, 2130969662, 2130969663 };
    public static int SelectableRoundedImageView_android_scaleType = 0;
    public static int SelectableRoundedImageView_sriv_border_color;
    public static int SelectableRoundedImageView_sriv_border_width;
    public static int SelectableRoundedImageView_sriv_left_bottom_corner_radius;
    public static int SelectableRoundedImageView_sriv_left_top_corner_radius;
    public static int SelectableRoundedImageView_sriv_oval;
    public static int SelectableRoundedImageView_sriv_right_bottom_corner_radius;
    public static int SelectableRoundedImageView_sriv_right_top_corner_radius;
    /**
     * Four entries, from ShadowView_radiusOffset at 0 through ShadowView_shadowWidth at 3.
     */
    public static int[] ShadowView = { 2130969529, 2130969558, 2130969584, 2130969585 };
    public static int ShadowView_radiusOffset = 0;
    public static int ShadowView_saturation;
    public static int ShadowView_shadowSaturation;
    public static int ShadowView_shadowWidth;
    /**
     * Sixteen ids over three lines. The sixteen SmoothProgressBar fields run from 0 for spbStyle
     * to 15 for spb_stroke_width, whose element is 2130969644.
     */
    public static int[] SmoothProgressBar = { 2130969629, 2130969630, 2130969631, 2130969632,
            2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639,
            2130969640, 2130969641, 2130969642, 2130969643, 2130969644 };
    public static int SmoothProgressBar_spbStyle = 0;
    public static int SmoothProgressBar_spb_background;
    public static int SmoothProgressBar_spb_color;
    public static int SmoothProgressBar_spb_colors;
    public static int SmoothProgressBar_spb_generate_background_with_colors;
    public static int SmoothProgressBar_spb_gradients;
    public static int SmoothProgressBar_spb_interpolator;
    public static int SmoothProgressBar_spb_mirror_mode;
    public static int SmoothProgressBar_spb_progressiveStart_activated;
    public static int SmoothProgressBar_spb_progressiveStart_speed;
    public static int SmoothProgressBar_spb_progressiveStop_speed;
    public static int SmoothProgressBar_spb_reversed;
    public static int SmoothProgressBar_spb_sections_count;
    public static int SmoothProgressBar_spb_speed;
    public static int SmoothProgressBar_spb_stroke_separator_length;
    public static int SmoothProgressBar_spb_stroke_width;
    public static int[] SplitLineLayout = { 2130969649, 2130969650 };
    public static int SplitLineLayout_split_img = 0;
    public static int SplitLineLayout_split_text;
    /**
     * Five entries. SwipeBackLayout_edge_flag at 0 reads 2130968995, and
     * SwipeBackLayout_shadow_right at 4 reads 2130969588.
     */
    public static int[] SwipeBackLayout = { 2130968995, 2130968996, 2130969586, 2130969587, 2130969588 };
    public static int SwipeBackLayout_edge_flag = 0;
    public static int SwipeBackLayout_edge_size;
    public static int SwipeBackLayout_shadow_bottom;
    public static int SwipeBackLayout_shadow_left;
    public static int SwipeBackLayout_shadow_right;
    /**
     * Six ids. TopScrollView_topTextSize, the last index at 5, reads 2130969863, and the field
     * spelled isShowPopUpMeun takes position 0.
     */
    public static int[] TopScrollView = { 2130969164, 2130969177, 2130969178, 2130969785, 2130969802,
            2130969863 };
    public static int TopScrollView_isShowPopUpMeun = 0;
    public static int TopScrollView_itemLineColor;
    public static int TopScrollView_itemLinemarginTop;
    public static int TopScrollView_textDefaultColor;
    public static int TopScrollView_textSelectedColor;
    public static int TopScrollView_topTextSize;

    static {
        {
            // Assigns each index field its position, group by group, in the same order as the
            // declarations. Class initialization runs field initializers and this block in text
            // order, so the writes here come last and win. Once initialization completes, every
            // field holds the value written in this block. The inner braces only open a nested
            // scope and declare nothing, so they do not affect the result.
            BribeImageView_blur_radius = 0;
            BribeImageView_circle_radius = 1;
            BribeImageView_period = 2;
            BribeImageView_scale_factor = 3;

            BubbleButtonView_bubble_text = 0;
            BubbleButtonView_bubble_text_size = 1;
            BubbleButtonView_button_text = 2;
            BubbleButtonView_button_text_size = 3;
            BubbleButtonView_show_bubble = 4;

            // Repeats the = 0 already given at declaration; either one alone would leave the field
            // at 0.
            CartViewLayout_cartNumber = 0;
            CartViewLayout_iconRes = 1;
            CartViewLayout_numberColor = 2;
            CartViewLayout_numberSize = 3;
            CartViewLayout_showNumber = 4;

            CirCleRefreshLayout_AniBackColor = 0;
            CirCleRefreshLayout_AniForeColor = 1;
            CirCleRefreshLayout_CircleSmaller = 2;

            CircleImageView_civ_border_color = 0;
            CircleImageView_civ_border_overlay = 1;
            CircleImageView_civ_border_width = 2;
            CircleImageView_civ_fill_color = 3;

            CircularProgressBar_cpbStyle = 0;
            CircularProgressBar_cpb_color = 1;
            CircularProgressBar_cpb_colors = 2;
            CircularProgressBar_cpb_max_sweep_angle = 3;
            CircularProgressBar_cpb_min_sweep_angle = 4;
            CircularProgressBar_cpb_rotation_speed = 5;
            CircularProgressBar_cpb_stroke_width = 6;
            CircularProgressBar_cpb_sweep_speed = 7;

            ClipViewLayout_clipBorderWidth = 0;
            ClipViewLayout_clipType = 1;
            ClipViewLayout_mHorizontalPadding = 2;

            // The only index for a one-element array. Any other value here would make
            // ConstraintHeightListView[ConstraintHeightListView_maxHeight] throw
            // ArrayIndexOutOfBoundsException.
            ConstraintHeightListView_maxHeight = 0;

            DefaultTimeBar_ad_marker_color = 0;
            DefaultTimeBar_ad_marker_width = 1;
            DefaultTimeBar_bar_gravity = 2;
            DefaultTimeBar_bar_height = 3;
            DefaultTimeBar_buffered_color = 4;
            DefaultTimeBar_played_ad_marker_color = 5;
            DefaultTimeBar_played_color = 6;
            DefaultTimeBar_scrubber_color = 7;
            DefaultTimeBar_scrubber_disabled_size = 8;
            DefaultTimeBar_scrubber_dragged_size = 9;
            DefaultTimeBar_scrubber_drawable = 10;
            DefaultTimeBar_scrubber_enabled_size = 11;
            DefaultTimeBar_touch_target_height = 12;
            // The last DefaultTimeBar index. With fourteen ids, 13 is the largest value that stays
            // in bounds.
            DefaultTimeBar_unplayed_color = 13;

            ImageTextLayout_img_bg = 0;
            ImageTextLayout_it_layout_height = 1;
            ImageTextLayout_layout_bg = 2;
            ImageTextLayout_mark_visibility = 3;
            ImageTextLayout_text_color = 4;
            ImageTextLayout_text_size = 5;
            ImageTextLayout_text_str = 6;

            MarqueeViewStyle_mvAnimDuration = 0;
            MarqueeViewStyle_mvGravity = 1;
            MarqueeViewStyle_mvInterval = 2;
            MarqueeViewStyle_mvMaxLines = 3;
            MarqueeViewStyle_mvSingleLine = 4;
            MarqueeViewStyle_mvTextColor = 5;
            MarqueeViewStyle_mvTextSize = 6;

            MaterialRangeSlider_insideRangeLineColor = 0;
            MaterialRangeSlider_insideRangeLineStrokeWidth = 1;
            MaterialRangeSlider_max = 2;
            MaterialRangeSlider_min = 3;
            MaterialRangeSlider_outsideRangeLineColor = 4;
            MaterialRangeSlider_outsideRangeLineStrokeWidth = 5;
            MaterialRangeSlider_pressedTargetRadius = 6;
            MaterialRangeSlider_targetColor = 7;
            MaterialRangeSlider_unpressedTargetRadius = 8;

            MyBgImageView_arcHeight = 0;
            MyBgImageView_bgColor = 1;

            PopWindowsMenu_closeImage = 0;
            PopWindowsMenu_menuAlpha = 1;
            PopWindowsMenu_menuBackgroundColor = 2;
            PopWindowsMenu_menuButtonMarginBottom = 3;
            PopWindowsMenu_menuButtonMarginRight = 4;
            PopWindowsMenu_menuButtonSize = 5;
            PopWindowsMenu_menuItemHeight = 6;
            PopWindowsMenu_menuPopMargin = 7;
            PopWindowsMenu_numColumns = 8;
            PopWindowsMenu_openImage = 9;
            PopWindowsMenu_textColor = 10;
            PopWindowsMenu_textSize = 11;

            // Twenty-one assignments follow, 0 to 20, one for each entry of the RangeSeekBar
            // array. The values must stay distinct so that two attributes never share a slot.
            RangeSeekBar_cellMode = 0;
            RangeSeekBar_cells = 1;
            RangeSeekBar_hintBGHeight = 2;
            RangeSeekBar_hintBGPadding = 3;
            RangeSeekBar_hintBGWith = 4;
            RangeSeekBar_lineColorEdge = 5;
            RangeSeekBar_lineColorSelected = 6;
            RangeSeekBar_markTextArray = 7;
            RangeSeekBar_max_ = 8;
            RangeSeekBar_min_ = 9;
            RangeSeekBar_progressHintMode = 10;
            RangeSeekBar_progressHintResId = 11;
            RangeSeekBar_reserve = 12;
            RangeSeekBar_seekBarHeight = 13;
            RangeSeekBar_seekBarMode = 14;
            RangeSeekBar_textPadding = 15;
            RangeSeekBar_textSize_ = 16;
            RangeSeekBar_thumbPrimaryColor = 17;
            RangeSeekBar_thumbResId = 18;
            RangeSeekBar_thumbSecondaryColor = 19;
            // 20 is the length minus one of the twenty-one-entry RangeSeekBar array.
            RangeSeekBar_thumbSize = 20;

            RecommendGridViewLayout_column = 0;
            RecommendGridViewLayout_column_margin = 1;

            RippleView_alphaFactor = 0;
            RippleView_hover = 1;
            RippleView_rippleColor = 2;

            Rotate3dAnimation_fromDeg = 0;
            Rotate3dAnimation_pivotX = 1;
            Rotate3dAnimation_pivotY = 2;
            Rotate3dAnimation_rollType = 3;
            Rotate3dAnimation_toDeg = 4;

            RoundRectImageView_circularRadius = 0;

            SegmentProgressBar_segDefaultProgressBarColor = 0;
            SegmentProgressBar_segMax = 1;
            SegmentProgressBar_segProgress = 2;
            SegmentProgressBar_segProgressBarColor = 3;

            // Position 0 here points at the lone small id in SelectableRoundedImageView, separate
            // from the sriv entries that follow at 1 to 7.
            SelectableRoundedImageView_android_scaleType = 0;
            SelectableRoundedImageView_sriv_border_color = 1;
            SelectableRoundedImageView_sriv_border_width = 2;
            SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
            SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
            SelectableRoundedImageView_sriv_oval = 5;
            SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
            SelectableRoundedImageView_sriv_right_top_corner_radius = 7;

            ShadowView_radiusOffset = 0;
            ShadowView_saturation = 1;
            ShadowView_shadowSaturation = 2;
            ShadowView_shadowWidth = 3;

            SmoothProgressBar_spbStyle = 0;
            SmoothProgressBar_spb_background = 1;
            SmoothProgressBar_spb_color = 2;
            SmoothProgressBar_spb_colors = 3;
            SmoothProgressBar_spb_generate_background_with_colors = 4;
            SmoothProgressBar_spb_gradients = 5;
            SmoothProgressBar_spb_interpolator = 6;
            SmoothProgressBar_spb_mirror_mode = 7;
            SmoothProgressBar_spb_progressiveStart_activated = 8;
            SmoothProgressBar_spb_progressiveStart_speed = 9;
            SmoothProgressBar_spb_progressiveStop_speed = 10;
            SmoothProgressBar_spb_reversed = 11;
            SmoothProgressBar_spb_sections_count = 12;
            SmoothProgressBar_spb_speed = 13;
            SmoothProgressBar_spb_stroke_separator_length = 14;
            // Ends the second-longest run: sixteen SmoothProgressBar indices, finishing at 15.
            SmoothProgressBar_spb_stroke_width = 15;

            SplitLineLayout_split_img = 0;
            SplitLineLayout_split_text = 1;

            SwipeBackLayout_edge_flag = 0;
            SwipeBackLayout_edge_size = 1;
            SwipeBackLayout_shadow_bottom = 2;
            SwipeBackLayout_shadow_left = 3;
            SwipeBackLayout_shadow_right = 4;

            TopScrollView_isShowPopUpMeun = 0;
            TopScrollView_itemLineColor = 1;
            TopScrollView_itemLinemarginTop = 2;
            TopScrollView_textDefaultColor = 3;
            TopScrollView_textSelectedColor = 4;
            // The final assignment. Once it runs, each group's highest index equals its array
            // length minus one.
            TopScrollView_topTextSize = 5;
        }
    }
}
