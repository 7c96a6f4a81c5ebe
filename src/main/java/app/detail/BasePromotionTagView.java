/*
 * Shows one non-wrapping horizontal row of promotion tags in a RecyclerView with a Flexbox layout,
 * merged from three sources. The constructor inflates the layout, sets up the row and its spacing
 * decoration, and binds an adapter to the displayedTags list. Each setter, and parseCouponTags,
 * replaces one source list and calls refreshTags, which rebuilds displayedTags in the order
 * server, show, coupon and notifies the adapter. Tag clicks reported by the adapter are forwarded
 * to the optional listener.
 */
package app.detail;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.adapter.CLTagAdapter;
import com.zenlator.changlong.entity.CLAvailableCouponEntity;
import com.zenlator.changlong.entity.promotion.CLPromotionEntity;
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.res.Dimens;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.ArrayList;
import java.util.List;

public class BasePromotionTagView {

    private PromotionTagListener listener = null;

    /**
     * Does nothing until a listener is registered through setOnTagClickListener.
     */
    private void onTagClicked(PromotionTag promotionTag) {
        if (listener != null) {
            listener.onTagClick(promotionTag);
        }
    }

    /**
     * All the tags
     */
    private List<PromotionTag> displayedTags = new ArrayList<>();

    private List<PromotionTag> serverTags = new ArrayList<>();

    private List<PromotionTag> couponTags = new ArrayList<>();

    private List<PromotionTag> showTags = new ArrayList<>();

    private View rootView = null;
    private RecyclerView tagsList = null;
    private CLTagAdapter cLTagAdapter = null;
    private Context context = null;

    public BasePromotionTagView(Context context, int loyaltyUi) {
        this.context = context;
        // Field initializers, including itemSpacing = 0 declared further down, run before this
        // body, so this value is not overwritten.
        itemSpacing = context.getResources().getDimensionPixelOffset(Dimens.dp_8);
        rootView = LayoutInflater.from(context).inflate(ResourceLayouts.layout_tag_list, null);
        tagsList = rootView.findViewById(ViewIds.tags_list);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);

        tagsList.setLayoutManager(flexboxLayoutManager);

        // Adds the decoration only once. It reads itemSpacing each time offsets are computed, so a
        // later setItemSpacing takes effect on the next layout pass.
        if (tagsList.getItemDecorationCount() == 0) {
            tagsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only a right gap is set, so the last tag also gets one.
                    outRect.right = itemSpacing;
                }
            });
        }

        // The adapter holds this exact list instance, so displayedTags must be changed in place
        // and never reassigned.
        cLTagAdapter = new CLTagAdapter(this.displayedTags, context, loyaltyUi);
        tagsList.setAdapter(cLTagAdapter);

        tagsList.setNestedScrollingEnabled(false);

        cLTagAdapter.setTagListener(promotionTag -> onTagClicked(promotionTag));
    }


    /**
     * The order in which lists are added fixes the display order. The size checks do not change
     * the result, because adding an empty list adds nothing.
     */
    private void refreshTags() {

        List<PromotionTag> promoTags = new ArrayList<>();

        if (serverTags.size() > 0) {
            promoTags.addAll(serverTags);
        }
        if (showTags.size() > 0) {
            promoTags.addAll(showTags);
        }
        if (couponTags.size() > 0) {
            promoTags.addAll(couponTags);
        }
        // Cleared and refilled in place to keep the adapter's reference valid.
        this.displayedTags.clear();
        this.displayedTags.addAll(promoTags);
        // The view is made visible even when all three sources are empty.
        rootView.setVisibility(View.VISIBLE);
        cLTagAdapter.notifyDataSetChanged();
    }

    public void setServerTags(List<PromotionTag> promotionTags) {
        // A null list is ignored and keeps the previous tags without a refresh, while an empty
        // list clears this source.
        if (promotionTags != null) {
            this.serverTags.clear();
            this.serverTags.addAll(promotionTags);
            refreshTags();
        }
    }

    public void setCouponTags(List<PromotionTag> promotionTags) {
        if (promotionTags != null) {
            this.couponTags.clear();
            this.couponTags.addAll(promotionTags);
            refreshTags();
        }
    }

    /**
     * Flattens entities, then coupons, then promotions into type-3 tags that replace couponTags.
     * Null input returns null and leaves couponTags untouched. The returned list is a separate
     * list holding the same tag objects.
     */
    public List<PromotionTag> parseCouponTags(List<CLPromotionTagEntity> promotionTagEntities) {
        if (promotionTagEntities == null) {
            return null;
        } else {
            List<PromotionTag> promotionTags = new ArrayList<>();
            this.couponTags.clear();

            for (CLPromotionTagEntity promotionTagEntity : promotionTagEntities) {
                // An entity is used only when its coupon list is non-empty and its coupon code is
                // blank.
                if (promotionTagEntity.getCouponRespDtoList() != null && !promotionTagEntity.getCouponRespDtoList().isEmpty() && !StringUtils.isNotBlank(promotionTagEntity.getCouponCode())) {
                    for (CLAvailableCouponEntity couponEntity : promotionTagEntity.getCouponRespDtoList()) {
                        if (couponEntity.getPromotionList() != null && !couponEntity.getPromotionList().isEmpty()) {
                            for (CLPromotionEntity promotionEntity : couponEntity.getPromotionList()) {
                                PromotionTag promotionTag = new PromotionTag();
                                promotionTag.setPromotionTag(promotionEntity.getPromotionTag());
                                promotionTag.setPromotionCode(promotionEntity.getPromotionCode());
                                promotionTag.setDescription(promotionEntity.getDescription());
                                promotionTag.setType(3);
                                promotionTags.add(promotionTag);
                                this.couponTags.add(promotionTag);
                            }
                        }
                    }
                }
            }
            refreshTags();
            return promotionTags;
        }
    }

    public void setShowTags(List<PromotionTag> showTags) {
        if (showTags != null) {
            this.showTags.clear();
            this.showTags.addAll(showTags);
            refreshTags();
        }
    }

    private int itemSpacing = 0;

    /**
     * Takes a dimension resource id, not pixels; the id is converted to a pixel offset here.
     */
    public void setItemSpacing(int itemSpacingDimenId) {
        if (context != null) {
            itemSpacing = context.getResources().getDimensionPixelOffset(itemSpacingDimenId);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public List<PromotionTag> getDisplayedTags() {
        // Returns the live list, which every refreshTags call clears and refills.
        return displayedTags;
    }

    /**
     * showTags is not checked directly, but after any refresh its tags are also in displayedTags.
     */
    public boolean hasNoTags() {
        return couponTags.isEmpty() && displayedTags.isEmpty() && serverTags.isEmpty();
    }


    /**
     * Tag listener
     */
    public interface PromotionTagListener {
        void onTagClick(PromotionTag promotionTag);
    }

    public void setOnTagClickListener(PromotionTagListener tagListener) {
        this.listener = tagListener;
    }
}
