/*
 * Binds circus paradise products to rows that show a title, a description, a badge, a price with
 * an optional struck-through base price, and either a quantity stepper or a sold-out label. Rows
 * can also show a selector for show times or grouped products. convert drives each bind: it writes
 * the titles, lines up hidden measuring texts with the widest entry for recommended items, and
 * resets enabled states. It then applies stock and price rules chosen by mode and finally sizes
 * the row. Taps go to an optional ProductActionListener, and in NORMAL mode a bind may mark a show
 * time as selected on the entity itself.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.circus.CircusShowTimeEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;

import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

/**
 * 马戏乐园商品列表适配器
 */
public class CLNewCircusParadiseProductAdapter extends BaseQuickAdapter<ChimelongRestaurantDelicacyBaseEntity, BaseViewHolder> {
    /**
     * Compared with "NORMAL". Any other non-null value, even an empty one, takes the non-NORMAL
     * path in convert, while null skips show-time handling entirely.
     */
    private final String mode;
    /**
     * When true, rows become cards with margins and a width tied to the list size; when false,
     * they are full-width rows split by a divider.
     */
    private boolean cardStyle;
    /**
     * Optional. While it is null, every click handler does nothing.
     */
    private ProductActionListener listener;

    public CLNewCircusParadiseProductAdapter(List<ChimelongRestaurantDelicacyBaseEntity> data, String mode, boolean cardStyle) {
        super(ResourceLayouts.item_circus_paradise_product, data);
        this.mode = mode;
        this.cardStyle = cardStyle;
    }

    /**
     * Fills the hidden title and description with the name and description of the product that
     * measures widest in the whole list, replacing what bindTicketTitle wrote for this row. It
     * also decides whether the hidden show-time title is shown.
     */
    private void syncInvisibleTexts(BaseViewHolder helper, ChimelongRestaurantDelicacyBaseEntity item) {
        TextView tvInvisibleTypeText = helper.getView(ViewIds.tvInvisbleTicketTypeText);
        TextView tvInvisibleDes = helper.getView(ViewIds.tvInvisbleTicketDes);
        TextView tvInvisibleShowTimeTitle = helper.getView(ViewIds.tvInvisibleBtnShowTime);

        int maxWidth = 0;
        int maxWidthIndex = 0;
        boolean show = false;

        // Each width is the measured name plus the measured description, using the same name and
        // description choices as bindTicketTitle. Strict less-than keeps the first item on ties,
        // so widths 300, 420, 420 give index 1.
        for (int i = 0; i < mData.size(); i++) {
            ChimelongRestaurantDelicacyBaseEntity productItem = mData.get(i);

            String productName = StringUtils.blankToEmpty(StringUtils.isNotBlank(productItem.getPolymerizeId()) ? productItem.getPolymerizeName() : productItem.getProductName());
            String productContent = StringUtils.blankToEmpty(StringUtils.isNotBlank(productItem.getMarkContent()) ? productItem.getMarkContent() : productItem.getContent());
            int width = (int) (tvInvisibleTypeText.getPaint().measureText(productName) + tvInvisibleDes.getPaint().measureText(productContent));
            if (maxWidth < width) {
                maxWidthIndex = i;
                maxWidth = width;
            }

            // Outside NORMAL mode only the width scan runs and show stays false.
            if (TextUtils.isEmpty(mode) || !mode.equals("NORMAL")) {
                continue;
            }

            // show turns true if any product has a show time in stock or, lacking show times, has
            // a grouped product in stock.
            List<CircusShowTimeEntity> showTimes = productItem.getShowTimes();
            if (showTimes != null && showTimes.size() > 0) {
                int hasStockCount = 0;
                for (CircusShowTimeEntity showTimesEntity : showTimes) {
                    if (showTimesEntity.isHasStock()) {
                        hasStockCount++;
                    }
                }
                if (hasStockCount > 0) {
                    show = true;
                }
            } else {
                List<ChimelongRestaurantDelicacyBaseEntity> polymerizeProducts = productItem.getPolymerizeProducts();
                if (polymerizeProducts != null && polymerizeProducts.size() > 0) {
                    boolean temp = false;
                    for (ChimelongRestaurantDelicacyBaseEntity delicacyBaseEntity : polymerizeProducts) {
                        if (delicacyBaseEntity.isHasStock()) {
                            temp = true;
                        }
                    }
                    if (temp) {
                        show = true;
                    }
                }
            }
        }

        // Index 0 stays in use when no product measures wider than 0.
        ChimelongRestaurantDelicacyBaseEntity delicacyBaseEntity = mData.get(maxWidthIndex);

        tvInvisibleTypeText.setText(
                StringUtils.isNotBlank(delicacyBaseEntity.getPolymerizeId()) ? delicacyBaseEntity.getPolymerizeName() : delicacyBaseEntity.getProductName()
        );

        String content = StringUtils.isNotBlank(delicacyBaseEntity.getMarkContent())
                ? delicacyBaseEntity.getMarkContent()
                : delicacyBaseEntity.getContent();

        // An empty description hides the hidden description view and leaves its old text in place.
        if (TextUtils.isEmpty(content)) {
            tvInvisibleDes.setVisibility(View.GONE);
        } else {
            tvInvisibleDes.setVisibility(View.VISIBLE);
            tvInvisibleDes.setText(content);
        }

        if (TextUtils.isEmpty(mode) || !mode.equals("NORMAL")) {
            show = false;
        }

        // show is cleared when this row has its own show-time or grouped-product selector.
        // Example: row A has one stocked show time and recommended row B has neither, so B shows
        // the hidden title.
        List<CircusShowTimeEntity> showTimes = item.getShowTimes();
        if (showTimes != null && showTimes.size() > 0) {
            show = false;
        }

        List<ChimelongRestaurantDelicacyBaseEntity> polymerizeProducts = item.getPolymerizeProducts();
        if (polymerizeProducts != null && polymerizeProducts.size() > 0) {
            show = false;
        }

        if (show) {
            tvInvisibleShowTimeTitle.setVisibility(View.VISIBLE);
        } else {
            tvInvisibleShowTimeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the grouped name when a grouping id is present and the product name otherwise. The
     * visible and hidden views get the same text, and syncInvisibleTexts may later overwrite the
     * hidden ones.
     */
    private void bindTicketTitle(BaseViewHolder helper, ChimelongRestaurantDelicacyBaseEntity item) {
        TextView tvTypeText = helper.getView(ViewIds.tvTicketTypeText);
        TextView tvInvisibleTypeText = helper.getView(ViewIds.tvInvisbleTicketTypeText);
        TextView tvTicketDes = helper.getView(ViewIds.tvTicketDes);
        TextView tvInvisibleDes = helper.getView(ViewIds.tvInvisbleTicketDes);

        String title = StringUtils.isNotBlank(item.getPolymerizeId())
                ? item.getPolymerizeName()
                : item.getProductName();

        tvTypeText.setText(title);
        tvInvisibleTypeText.setText(title);

        // Both description views hide unless marked content or content is non-blank. Marked
        // content wins when both are present, and when neither is, the old text stays but is
        // hidden.
        if (StringUtils.isNotBlank(item.getMarkContent()) || StringUtils.isNotBlank(item.getContent())) {
            tvTicketDes.setVisibility(View.VISIBLE);
            tvInvisibleDes.setVisibility(View.VISIBLE);
        } else {
            tvTicketDes.setVisibility(View.GONE);
            tvInvisibleDes.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(item.getMarkContent())) {
            tvTicketDes.setText(item.getMarkContent());
            tvInvisibleDes.setText(item.getMarkContent());
        } else if (StringUtils.isNotBlank(item.getContent())) {
            tvTicketDes.setText(item.getContent());
            tvInvisibleDes.setText(item.getContent());
        }
    }

    /**
     * The four handlers call the listener only when one is set. handleSubClick and handlePlusClick
     * differ only in isAdd, which is false for minus and true for plus.
     */
    private void handleDetailClick(ChimelongRestaurantDelicacyBaseEntity item, View view) {
        if (listener != null) {
            listener.onDetailClick(item);
        }
    }

    private void handleSubClick(ChimelongRestaurantDelicacyBaseEntity item, View view) {
        if (listener != null) {
            listener.onChangeNumber(item, false);
        }
    }

    private void handlePlusClick(ChimelongRestaurantDelicacyBaseEntity item, View view) {
        if (listener != null) {
            listener.onChangeNumber(item, true);
        }
    }

    private void handleShowTimeClick(ChimelongRestaurantDelicacyBaseEntity item, View view) {
        if (listener != null) {
            listener.onShowTimeClick(item);
        }
    }

    /**
     * Card style gives a width of 75% of ChimelongApp.screenWidth when there are several items. For example,
     * with k = 1080 the width is 810 px; a single item uses MATCH_PARENT.
     */
    private void applyItemLayout(BaseViewHolder helper, ChimelongRestaurantDelicacyBaseEntity item) {
        RelativeLayout rltViveView = helper.getView(ViewIds.restaurant_room_child_view);
        ConstraintLayout cnst_content = helper.getView(ViewIds.content_cly);
        RelativeLayout rly_root = helper.getView(ViewIds.rly_root);

        if (cardStyle) {
            rltViveView.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
            cnst_content.setPadding(
                    0,
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_28),
                    0,
                    0
            );

            // The cast needs the root to be the item view placed directly in a RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rly_root.getLayoutParams();
            params.leftMargin = mContext.getResources().getDimensionPixelSize(Dimens.dp_8);
            params.width = mData.size() > 1
                    ? (int) (ChimelongApp.screenWidth * 0.75)
                    : RecyclerView.LayoutParams.MATCH_PARENT;

            // Only the last card, or a lone card, gets the wider right margin. With three cards,
            // positions 0 and 1 get dp_4 and position 2 gets dp_8.
            if (helper.getAbsoluteAdapterPosition() == mData.size() - 1 || mData.size() <= 1) {
                params.rightMargin = mContext.getResources().getDimensionPixelSize(Dimens.dp_8);
            } else {
                params.rightMargin = mContext.getResources().getDimensionPixelSize(Dimens.dp_4);
            }

            rly_root.setLayoutParams(params);
            helper.getView(ViewIds.view_line).setVisibility(View.GONE);
        } else {
            // Passing 0 removes any background resource, and the width goes back to MATCH_PARENT.
            rltViveView.setBackgroundResource(0);
            cnst_content.setPadding(
                    0,
                    mContext.getResources().getDimensionPixelSize(Dimens.dp_24),
                    0,
                    0
            );

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rly_root.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rly_root.setLayoutParams(params);

            // The divider sits between rows, so only the last row hides it.
            if (helper.getAbsoluteAdapterPosition() == mData.size() - 1) {
                helper.getView(ViewIds.view_line).setVisibility(View.GONE);
            } else {
                helper.getView(ViewIds.view_line).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChimelongRestaurantDelicacyBaseEntity item) {
        TextView tvTicketDetail = helper.getView(ViewIds.tvTicketDetail);
        TextView tvTicketPricePrefix = helper.getView(ViewIds.tv_ticket_price_prefix);
        TextView tvTicketPriceText = helper.getView(ViewIds.tv_ticket_price_text);
        LinearLayout llt_basePrice = helper.getView(ViewIds.llt_basePrice);
        TextView base_price_new = helper.getView(ViewIds.base_price_new);
        LinearLayout lltChangeNum = helper.getView(ViewIds.lltChangeNum);
        LinearLayout lltChangeShowTime = helper.getView(ViewIds.itemLltChangeShowTime);
        TextView tvShowTimeTitle = helper.getView(ViewIds.tvShowTimeTitle);
        TextView tvShowTime = helper.getView(ViewIds.itemTvShowTime);
        TextView btnShowTime = helper.getView(ViewIds.itemBtnShowTime);
        ImageView iv_hot_icon = helper.getView(ViewIds.hot_icon_image);
        ImageView imgSub = helper.getView(ViewIds.imgSub);
        TextView tvProNum = helper.getView(ViewIds.tvProNum);
        ImageView imgPlus = helper.getView(ViewIds.imgPlus);
        TextView tvNotHasStock = helper.getView(ViewIds.tvNotHasStock);

        helper.itemView.setSelected(item.isRecommendProduct());

        // Order matters here: bindTicketTitle writes the hidden texts from this item first, then
        // syncInvisibleTexts replaces them for recommended items.
        bindTicketTitle(helper, item);

        if (item.isRecommendProduct()) {
            syncInvisibleTexts(helper, item);
        }

        tvTicketPricePrefix.setText("￥");

        // Enabled flags and the selector row are reset on each bind because the branches below may
        // disable or hide them. Without this, a recycled holder would keep the previous item's
        // state.
        tvShowTimeTitle.setEnabled(true);
        tvShowTime.setEnabled(true);
        btnShowTime.setEnabled(true);
        // Minus is enabled only when the count is above zero. Plus is enabled when numberMax is -1
        // or the count is below it, so number 3 with max 3 disables plus, while max -1 keeps it
        // enabled.
        imgSub.setEnabled(item.getNumber() > 0);
        imgPlus.setEnabled(item.getNumberMax() == -1 || item.getNumber() < item.getNumberMax());
        lltChangeShowTime.setVisibility(View.GONE);

        if (StringUtils.isNotBlank(item.getBadgeUrl())) {
            GlideImageLoader.loadSimple(mContext, item.getBadgeUrl(), iv_hot_icon);
            iv_hot_icon.setVisibility(View.VISIBLE);
        } else {
            iv_hot_icon.setVisibility(View.GONE);
        }

        // These defaults come from the product's own stock, and the show-time branches below may
        // override them.
        if (item.isHasStock()) {
            lltChangeNum.setVisibility(View.VISIBLE);
            tvNotHasStock.setVisibility(View.GONE);
        } else {
            lltChangeNum.setVisibility(View.GONE);
            tvNotHasStock.setVisibility(View.VISIBLE);
        }

        // A blank price is shown as formatted 0.0 instead of being parsed.
        if (StringUtils.isNotBlank(item.getPrice())) {
            tvTicketPriceText.setText(PriceFormatter.format(Double.parseDouble(item.getPrice())));
        } else {
            tvTicketPriceText.setText(PriceFormatter.format(0.0));
        }

        base_price_new.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        base_price_new.getPaint().setAntiAlias(true);

        // The base-price row starts hidden and appears only if both prices parse, they differ, and
        // the base price is positive. Base 199 with price 159 shows it. Equal prices leave it
        // hidden, and so does a blank base price, whose parse throws and is caught.
        llt_basePrice.setVisibility(View.GONE);

        String basePriceStr = item.getBasePrice();
        if (StringUtils.isNotBlank(basePriceStr)) {
            base_price_new.setText(PriceFormatter.format(Double.parseDouble(basePriceStr)));
        }

        try {
            double basePrice = Double.parseDouble(item.getBasePrice());
            double price = Double.parseDouble(item.getPrice());
            if (basePrice != price && basePrice > 0) {
                llt_basePrice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a null mode, the defaults set above stand.
        if (mode != null) {
            CircusShowTimeEntity selectModel = null;

            if (mode.equals("NORMAL")) {
                List<CircusShowTimeEntity> showTimes = item.getShowTimes();

                if (showTimes != null && showTimes.size() > 0) {
                    btnShowTime.setText("更换场次");
                    tvShowTimeTitle.setText("马戏场次：");
                    lltChangeShowTime.setVisibility(View.VISIBLE);

                    // Keeps the last show time marked selected and notes whether any show time has
                    // stock.
                    boolean showTimeHasStock = false;
                    for (CircusShowTimeEntity showTimeEntity : showTimes) {
                        if (showTimeEntity.isSelect()) {
                            selectModel = showTimeEntity;
                        }
                        if (showTimeEntity.isHasStock()) {
                            showTimeHasStock = true;
                        }
                    }

                    // With no stocked show time, the whole selector row hides. Otherwise the
                    // change button appears only when there is more than one show time.
                    if (!showTimeHasStock) {
                        lltChangeShowTime.setVisibility(View.GONE);
                    } else {
                        btnShowTime.setVisibility(showTimes.size() > 1 ? View.VISIBLE : View.GONE);
                    }

                    // If nothing is selected, the first stocked show time is marked selected on
                    // the entity itself, so the choice carries over to later binds and to the
                    // listener.
                    if (selectModel == null) {
                        for (CircusShowTimeEntity showTimeEntity : showTimes) {
                            if (showTimeEntity.isHasStock()) {
                                showTimeEntity.setSelect(true);
                                selectModel = showTimeEntity;
                                break;
                            }
                        }
                    }

                    // When no show time has stock, the first one is shown without being marked
                    // selected.
                    if (selectModel == null) {
                        selectModel = showTimes.get(0);
                    }

                    tvShowTime.setText(selectModel.getStartTime() + "-" + selectModel.getEndTime());

                    // A positive show-time price replaces the product price and base price, and
                    // the base-price row is worked out again from the show time. A price of 0 or
                    // less keeps the product-level values.
                    if (selectModel.getPrice() > 0) {
                        tvTicketPriceText.setText(PriceFormatter.format(selectModel.getPrice()));
                        base_price_new.setText(PriceFormatter.format(selectModel.getBasePrice()));

                        if (selectModel.getBasePrice() != selectModel.getPrice() && selectModel.getBasePrice() > 0) {
                            llt_basePrice.setVisibility(View.VISIBLE);
                        } else {
                            llt_basePrice.setVisibility(View.GONE);
                        }
                    }

                    // When the selected show time is sold out, the stepper hides. The selector
                    // labels stay enabled only if another show time still has stock.
                    if (selectModel.isHasStock()) {
                        lltChangeNum.setVisibility(View.VISIBLE);
                        tvNotHasStock.setVisibility(View.GONE);
                    } else {
                        boolean hasStockTemp = false;
                        for (CircusShowTimeEntity showTimeEntity : showTimes) {
                            if (showTimeEntity.isHasStock()) {
                                hasStockTemp = true;
                            }
                        }

                        tvShowTimeTitle.setEnabled(hasStockTemp);
                        tvShowTime.setEnabled(hasStockTemp);
                        btnShowTime.setEnabled(hasStockTemp);

                        lltChangeNum.setVisibility(View.GONE);
                        tvNotHasStock.setVisibility(View.VISIBLE);
                    }
                } else {
                    List<ChimelongRestaurantDelicacyBaseEntity> polymerizeProducts = item.getPolymerizeProducts();

                    // Without show times, grouped products drive the selector row. When there is
                    // only one grouped product, the more-options button keeps its space but turns
                    // invisible.
                    if (polymerizeProducts != null && polymerizeProducts.size() > 0) {
                        lltChangeShowTime.setVisibility(View.VISIBLE);
                        tvShowTime.setText(item.getPolymerizeShowNum());

                        btnShowTime.setText("更多选择");
                        tvShowTimeTitle.setText("已选：");

                        if (polymerizeProducts.size() > 1) {
                            btnShowTime.setVisibility(View.VISIBLE);
                        } else {
                            btnShowTime.setVisibility(View.INVISIBLE);
                        }

                        // If no grouped product has stock, the selector row hides and its labels
                        // are disabled.
                        boolean temp = false;
                        for (ChimelongRestaurantDelicacyBaseEntity delicacyBaseEntity : polymerizeProducts) {
                            if (delicacyBaseEntity.isHasStock()) {
                                temp = true;
                            }
                        }

                        if (!temp) {
                            lltChangeShowTime.setVisibility(View.GONE);
                        }

                        tvShowTimeTitle.setEnabled(temp);
                        tvShowTime.setEnabled(temp);
                        btnShowTime.setEnabled(temp);
                    } else {
                        lltChangeShowTime.setVisibility(View.GONE);

                        if (item.getShowTimes() != null && !item.getShowTimes().isEmpty()) {
                            lltChangeNum.setVisibility(View.GONE);
                            tvNotHasStock.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Nothing is auto-selected in this mode. The last marked show time drives stock
                // and price, and with none marked the stepper hides and the sold-out label shows.
                List<CircusShowTimeEntity> showTimes = item.getShowTimes();

                if (showTimes != null && showTimes.size() > 0) {
                    for (CircusShowTimeEntity showTimeEntity : showTimes) {
                        if (showTimeEntity.isSelect()) {
                            selectModel = showTimeEntity;
                        }
                    }

                    if (selectModel != null) {
                        if (selectModel.isHasStock()) {
                            lltChangeNum.setVisibility(View.VISIBLE);
                            tvNotHasStock.setVisibility(View.GONE);
                        } else {
                            lltChangeNum.setVisibility(View.GONE);
                            tvNotHasStock.setVisibility(View.VISIBLE);
                        }

                        // Same price override rule as in NORMAL mode.
                        if (selectModel.getPrice() > 0) {
                            tvTicketPriceText.setText(PriceFormatter.format(selectModel.getPrice()));
                            base_price_new.setText(PriceFormatter.format(selectModel.getBasePrice()));

                            if (selectModel.getBasePrice() != selectModel.getPrice() && selectModel.getBasePrice() > 0) {
                                llt_basePrice.setVisibility(View.VISIBLE);
                            } else {
                                llt_basePrice.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        lltChangeNum.setVisibility(View.GONE);
                        tvNotHasStock.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Concatenating with a string makes setText take text, so the int count is not read as a
        // resource id.
        tvProNum.setText("" + item.getNumber());

        // Listeners are set again on every bind so they capture the item a recycled holder now
        // shows.
        tvTicketDetail.setOnClickListener(view -> handleDetailClick(item, view));
        imgSub.setOnClickListener(view -> handleSubClick(item, view));
        imgPlus.setOnClickListener(view -> handlePlusClick(item, view));
        btnShowTime.setOnClickListener(view -> handleShowTimeClick(item, view));

        // Runs last and depends on the list size and this holder's position.
        applyItemLayout(helper, item);
    }

    /**
     * Can be called at any time, and clicks that arrive before it are dropped.
     */
    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter never changes quantity or selection in response to clicks; it only reports them
     * through these callbacks.
     */
    public interface ProductActionListener {
        void onDetailClick(ChimelongRestaurantDelicacyBaseEntity item);

        void onChangeNumber(ChimelongRestaurantDelicacyBaseEntity item, boolean isAdd);

        void onShowTimeClick(ChimelongRestaurantDelicacyBaseEntity item);
    }
}
