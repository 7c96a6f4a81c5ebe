/*
 * Builds the member-info block of a themed home page. setThemeContent parses a JSON string into a
 * CLMemberInfoTheme. addToParentView then inflates the block, colours the hint line, loads the
 * background image and wires the click handlers. For a signed-in local user it shows the stored
 * name and starts two asynchronous requests: one rewrites the hint with a coupon count or a
 * benefits prompt, the other sets the avatar and tier badge. Otherwise it shows login prompts that
 * raise OpenLoginPage through the ThemeEventCallback. The avatar and root views are kept in fields
 * for later callbacks and updateMemberAvatar, so addToParentView must run first.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.themes.models.CLMemberInfoTheme;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCouponCountEntity;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import androidx.core.graphics.drawable.DrawableCompat;

/**用户信息块
 */
public class ThemeMemberInfo extends ThemeBase {

    /**
     * Parsed configuration, null until setThemeContent succeeds. While it is null the block
     * reports zero height and renders as an empty View.
     */
    CLMemberInfoTheme theme;
    /**
     * Inflated block, set at the very end of addToParentView and returned by getThemeView, so it
     * is null before the block is built.
     */
    View rootView;
    private ConstraintLayout clyRoot;
    /**
     * Kept as a field so the customer-detail response and updateMemberAvatar can load images into
     * the same view that addToParentView found.
     */
    private ImageView avatar;

    /**
     * The width is ignored. The height is the fixed dp_100 dimension converted to pixels, or 0
     * when no theme has been parsed.
     */
    @Override
    public float getHeightMatchWidth(float width) {
        return theme == null ? 0 : ChimelongApp.appContext.getResources().getDimensionPixelOffset(Dimens.dp_100);
    }

    /**
     * If parsing throws, this returns false and the previous theme stays in place because the
     * assignment never happens. If fromJson returns null without throwing, the result is still
     * true and the block later renders empty.
     */
    @Override
    public boolean setThemeContent(String data) {
        try {
            theme = JsonUtils.fromJson(data, CLMemberInfoTheme.class);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public View addToParentView(ViewGroup parentLayout, int width, final ThemeEventCallback eventCallback) {
        // This local copy only serves the null check below; the rest of the method reads
        // this.theme.
        CLMemberInfoTheme theme = this.theme;
        Context context = parentLayout.getContext();
        // Without parsed data an empty View is returned that is not attached to parentLayout, so
        // callers still receive a non-null view.
        if (theme == null) return new View(context);
        // Inflated with no root, so the layout's own root parameters are not applied; the view is
        // attached to parentLayout on the next step with the parent's default parameters.
        View rootView = LayoutInflater.from(parentLayout.getContext()).inflate(ResourceLayouts.cl_theme_member_info, null, false);

        parentLayout.addView(rootView);
        ImageView background = rootView.findViewById(ViewIds.background);
        clyRoot = rootView.findViewById(ViewIds.cly_root);
        avatar = rootView.findViewById(ViewIds.avatar);
        TextView name = rootView.findViewById(ViewIds.name);
        TextView memberInfo = rootView.findViewById(ViewIds.member_info);
        TextView hint = rootView.findViewById(ViewIds.hint);

        // A nickname colour from the theme tints both the hint text and its trailing drawable.
        // Without one, the hint text falls back to the color_767676 resource and the drawable is
        // left as it is.
        if (StringUtils.isNotBlank(this.theme.getNickNameColor())) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on any other string.
            int color = Color.parseColor(this.theme.getNickNameColor());
            hint.setTextColor(color);
            // API 23 and later can tint compound drawables directly. Older versions tint the
            // drawable at index 2, the right slot, through DrawableCompat and then set it back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hint.setCompoundDrawableTintList(ColorStateList.valueOf(color));
            } else {
                // 可以兼容低版本
                Drawable tDrawable = hint.getCompoundDrawables()[2];
                DrawableCompat.setTintList(tDrawable, ColorStateList.valueOf(color));
                // Setting the tinted drawable again makes the TextView show it; it goes into the
                // end slot with its intrinsic bounds.
                hint.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tDrawable, null);
            }

        } else {
            hint.setTextColor(context.getResources().getColor(ColorRes.color_767676));
        }

        // The background is loaded with 0 for both placeholder and error image, so no fallback
        // drawable is shown.
        GlideImageLoader.loadWithPlaceholders(
                context,
                this.theme.getBgImageUrl(),
                background,
                0, 0
        );

        // hasLocalUser picks between the two layouts. The signed-in branch reads the first stored
        // ChimelongUserEntity from the database, not ChimelongApp.currentUser.
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity me = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            clyRoot.setOnClickListener(v -> onRootClick(v));
            avatar.setOnClickListener(v -> openSettings(context, v));
            name.setText(me.getRealname());
            // Both requests are asynchronous and update views inside rootView when they answer.
            // Until then the hint and the tier badge show whatever the layout defines.
            loadCouponOption(context, rootView, eventCallback);
            loadMemberInfo(context, rootView);
        } else {
            // Signed-out state: the root, the avatar and the hint all open the login page, and
            // only the hint click also records an analytics event.
            clyRoot.setOnClickListener(v -> this.onRootClickLogin(eventCallback, v));
            avatar.setImageResource(DrawableIds2.icon_head_def_img);
            name.setText(context.getString(ResourceStrings.str_home_login_title));

            memberInfo.setVisibility(View.GONE);

            hint.setText(context.getString(ResourceStrings.str_home_login_hint));
            avatar.setOnClickListener(v -> onAvatarClickLogin(eventCallback, v));
            hint.setOnClickListener(v -> onLoginClick(context, eventCallback, v));
        }

        // Stored last, so getThemeView returns null until the block has been fully built.
        this.rootView = rootView;
        return rootView;
    }

    /**
     * Records an avatar-area analytics event labelled with click_action. For a signed-in user with
     * a non-null currentUser it also adds the mobile number hashed with MD5 and with SHA-256, each
     * prefixed with the country code and an underscore (country code 86 gives 86_<hash>), plus the
     * member id.
     */
    private void trackAvatarClick(String click_action, Context context) {
        HParams hParams = new HParams();
        hParams.setParams("index_avatar_scenario", click_action);
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity me = ChimelongApp.currentUser;
            if (me != null) {
                String countryCode = me.getCountryCode();
                String md5phone = me.getMobile();
                String memberID = me.getMember_id();
                hParams.setParams("mobile_number", countryCode + "_" + StringUtils.md5(md5phone));
                hParams.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(md5phone));
                hParams.setParams("member_id", StringUtils.logAndReturn(memberID));
            }
        }
        AnalyticsHelper.onActionWithParams(context, "app_index_avatar_scenario_click", hParams);
    }

    private void onLoginClick(Context context, ThemeEventCallback eventCallback, View v) {
        // This label is sent as index_avatar_scenario; the coupon and benefit hints send their own
        // labels.
        String click_action = "登录/注册";
        trackAvatarClick(click_action, context);
        if (eventCallback != null) {
            eventCallback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.OpenLoginPage, null);
        }
    }

    /**
     * Reloads only the avatar, using the default head icon as both placeholder and error image. It
     * does nothing until addToParentView has set the avatar field.
     */
    public void updateMemberAvatar(String memberIconUrl) {
        if (avatar != null) {
            Context context = avatar.getContext();
            GlideImageLoader.loadWithPlaceholders(
                    context,
                    memberIconUrl,
                    avatar, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img
            );
        }
    }

    /**
     * Asks the data API for coupon counts and rewrites the hint. A positive sum of obtainable and
     * unused coupons shows that sum and opens the coupon page; otherwise a member-benefits text
     * opens the member level page. Example: 2 obtainable and 3 unused show 5.
     */
    private void loadCouponOption(Context parentContext, View rootView, ThemeEventCallback eventCallback) {
        ChimelongApp.dataApi.queryCustomerCouponCount(new ResponseCallback(parentContext) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                LogUtils.logDebug("TAG", "getCouponOption: " + entity);
                // Only code "0" is handled; any other code leaves the hint text and its click
                // handler unchanged.
                if (TextUtils.equals("0", entity.code)) {
                    ChimelongCouponCountEntity list = JsonUtils.fromJson(entity.data, ChimelongCouponCountEntity.class);
                    TextView hint = rootView.findViewById(ViewIds.hint);
                    if (list.getObtainCount() + list.getUnUseCount() > 0) {
                        hint.setText(parentContext.getString(ResourceStrings.str_home_coupon_hint, (list.getUnUseCount() + list.getObtainCount())));
                        hint.setOnClickListener(v -> onCouponHintClick(parentContext, eventCallback, v));
                    } else {
                        hint.setText(parentContext.getString(ResourceStrings.str_home_member_info_hint));
                        hint.setOnClickListener(v -> onMemberHintClick(parentContext, eventCallback, v));
                    }
                }
            }

            // These helpers live inside the anonymous callback, so ThemeMemberInfo.this is needed
            // to name the block as the event source.
            private void onCouponHintClick(Context context, ThemeEventCallback eventCallback, View v) {
                String click_action = "查看优惠券";
                trackAvatarClick(click_action, context);
                if (eventCallback != null) {
                    eventCallback.onThemeEvent(ThemeMemberInfo.this, ThemeEventCallback.ThemeEventType.OpenCouponPage, null);
                }
            }

            private void onMemberHintClick(Context context, ThemeEventCallback eventCallback, View v) {
                String click_action = "查看会员权益";
                trackAvatarClick(click_action, context);
                if (eventCallback != null) {
                    eventCallback.onThemeEvent(ThemeMemberInfo.this, ThemeEventCallback.ThemeEventType.OpenMemberLevel, null);
                }
            }
        });
    }

    /**
     * Fetches customer details, loads the profile picture into the avatar field and shows a tier
     * badge chosen by the tier code. The raw response JSON is then cached in preferences under
     * member_date_key.
     */
    private void loadMemberInfo(Context parentContext, View rootView) {
        ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(parentContext) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                if (TextUtils.equals("0", entity.code)) {
                    ChimelongCustomerDetailEntity data = JsonUtils.fromJson(entity.data, ChimelongCustomerDetailEntity.class);
                    TextView member_info = rootView.findViewById(ViewIds.member_info);
                    Context context = parentContext;
                    GlideImageLoader.loadWithPlaceholders(
                            context,
                            data.getProfilePicture(),
                            avatar, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img
                    );
                    // A missing tier hides the badge, and an unrecognised code hides it too
                    // through the default branch.
                    if (data.getMemberTier() == null) {
                        member_info.setVisibility(View.GONE);
                    } else {
                        member_info.setVisibility(View.VISIBLE);
                        String code = data.getMemberTier().getCode();
                        switch (code) {
                            case "SLV":
                                member_info.setText(context.getString(ResourceStrings.str_home_sliver_member));
                                member_info.setBackgroundResource(DrawableIds.cl_home_sliver_member_bg);
                                break;
                            case "PLTN":
                                member_info.setText(context.getString(ResourceStrings.str_home_platinum_member));
                                member_info.setBackgroundResource(DrawableIds.cl_home_platinum_member_bg);

                                break;
                            case "GLD":
                                member_info.setText(context.getString(ResourceStrings.str_home_gold_member));
                                member_info.setBackgroundResource(DrawableIds.cl_home_gold_member_bg);

                                break;
                            case "DIA":
                                member_info.setText(context.getString(ResourceStrings.str_home_diamond_member));
                                member_info.setBackgroundResource(DrawableIds.cl_home_diamond_member_bg);
                                break;
                            case "ENTRY":
                                member_info.setText(context.getString(ResourceStrings.str_home_normal_member));
                                member_info.setBackgroundResource(DrawableIds.cl_home_normal_member_bg);
                                break;
                            default:
                                member_info.setVisibility(View.GONE);
                                break;
                        }
                    }
                    // Written with apply, which saves asynchronously, and only after a code "0"
                    // response, so other responses keep the previously cached value.
                    ChimelongApp.preferences.edit().putString("member_date_key", entity.data).apply();
                }

            }
        });
    }

    private static void onRootClick(View v) {
    }

    /**
     * For a signed-in user, an avatar click only calls LinkRouter.sendAvatarChanged; nothing goes
     * through the theme callback.
     */
    private static void openSettings(Context context, View v) {
        LinkRouter.sendAvatarChanged(context);
    }

    /**
     * Raises OpenLoginPage with this block as the source and no payload; with a null callback the
     * click does nothing.
     */
    private void onRootClickLogin(ThemeEventCallback eventCallback, View v) {
        if (eventCallback != null) {
            eventCallback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.OpenLoginPage, null);
        }
    }

    private void onAvatarClickLogin(ThemeEventCallback eventCallback, View v) {
        if (eventCallback != null) {
            eventCallback.onThemeEvent(this, ThemeEventCallback.ThemeEventType.OpenLoginPage, null);
        }
    }

    public CLMemberInfoTheme getDataItem() {
        return theme;
    }

    /**
     * Assigning the model directly skips JSON parsing; it takes effect on the next
     * addToParentView.
     */
    public void setTheme(CLMemberInfoTheme theme) {
        this.theme = theme;
    }

    public CLMemberInfoTheme getTheme() {
        return theme;
    }

    @Override
    public View getThemeView() {
        return rootView;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
