/*
 * Binds a list of order-detail entities to the rows of a ListView, each row drawn as part of a
 * rounded white card. A row whose type is 1 opens a sub-order group and shows the order number
 * header. Other rows continue the group above them. The background of each row depends on whether
 * the next row opens a new group. getView reuses a ViewHolder cached in the view tag, so every
 * bind has to set the visibility, text and click handler of each section again. User actions go to
 * the SapOrderDetailListener given to setActionListener, or open activities and dialogs directly.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.activity.YearCardTransactionActivity;
import com.zenlator.changlong.activity.OrderPriceDialog;
import com.zenlator.changlong.activity.dialog.OrderChangeInfoDialog;
import com.zenlator.changlong.activity.dialog.TipsDescDialog;
import com.zenlator.changlong.adapter.CLExchangeNoAdapter;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.zhy.view.flowlayout.TagFlowLayout;

import dialog.ui.ModalDialogBuilder;
import app.res.Dimens;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceStyles;

import app.listener.SapOrderDetailListener;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources, starting activities and building dialogs. startActivity is
     * called on it without a new-task flag, so it should be an Activity.
     */
    private Context context;
    /**
     * Raw list held by reference. getItem casts each element to ChimelongSapOrderDetailEntity, so
     * an element of any other type fails with ClassCastException when its row is bound.
     */
    private List items;

    private LayoutInflater inflater;
    /**
     * Holds the dialog most recently built by showTicketConfirmDialog. That dialog's button
     * handlers cancel it through this field, so each new confirmation replaces the previous
     * reference.
     */
    public ModalDialogBuilder dialog;

    public OrderDetailAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // The inflater is fetched once here and reused for every row that getView has to create.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size. Changes to the list made through getItems
        // only show up after the adapter is notified.
        return items.size();
    }

    /**
     * Returns the same list the adapter renders, not a copy, so callers can change it in place.
     */
    public List getItems() {
        return items;
    }

    @Override
    public ChimelongSapOrderDetailEntity getItem(int position) {
        // getView also calls this for position + 1 to look at the next row's type. This happens
        // only after a bounds check against items.size().
        return (ChimelongSapOrderDetailEntity) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position. Nothing in this class reads item ids.
        return 0;
    }

    /**
     * Receives the row actions. The product image calls onDetailSelect, the ID button calls
     * onDetailConfirm, the after-sale text calls onDetailDelete, the hotel bundle area calls
     * onDetailEdit, and confirming a ticket pickup calls onDetailCancel.
     */
    private SapOrderDetailListener actionListener;

    public void setActionListener(SapOrderDetailListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Starts as an empty string, so free items keep their normal header until a non-blank hint is
     * set. Rows that are already visible pick up a new value only when they are bound again.
     */
    private String freeHint = "";

    public void setFreeHint(String freeHint) {
        this.freeHint = freeHint;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ChimelongSapOrderDetailEntity entity = getItem(position);
        View view = null;
        // A null convertView means no recycled row is available. The layout is inflated and every
        // child view is looked up once and stored in a new holder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(ResourceLayouts.item_order_detail_layout, null, false);
            holder.topView = view.findViewById(app.res.ViewIds.top_view);
            holder.contentLayout = (LinearLayout) view.findViewById(app.res.ViewIds.lly_content);
            holder.topLine = view.findViewById(app.res.ViewIds.top_line_view);
            holder.orderIdLayout = (LinearLayout) view.findViewById(app.res.ViewIds.order_id_layout);
            holder.orderNoText = (TextView) view.findViewById(app.res.ViewIds.order_no_text);
            holder.futuresHouseText = (TextView) view.findViewById(app.res.ViewIds.futures_house_text);
            holder.productImage = (ImageView) view.findViewById(app.res.ViewIds.product_img);
            holder.productName = (TextView) view.findViewById(app.res.ViewIds.product_name);
            holder.showTimeName = (TextView) view.findViewById(app.res.ViewIds.show_time_name);
            holder.showTimeNameTitle = (TextView) view.findViewById(app.res.ViewIds.show_time_name_title);
            holder.secondShowTimeNameTitle = (TextView) view.findViewById(app.res.ViewIds.tvSecondShowTimeNameTitle);
            holder.secondShowTimeName = (TextView) view.findViewById(app.res.ViewIds.tvSecondShowTimeName);
            holder.firstShowTimeLayout = (LinearLayout) view.findViewById(app.res.ViewIds.lltFirstShowTime);
            holder.secondShowTimeLayout = (LinearLayout) view.findViewById(app.res.ViewIds.lltSecondShowTime);
            holder.afterSaleText = (TextView) view.findViewById(app.res.ViewIds.after_sale_text);
            holder.productDetail = (TextView) view.findViewById(app.res.ViewIds.product_detail);
            holder.productDateTitle = (TextView) view.findViewById(app.res.ViewIds.product_date_title);
            holder.productDate = (TextView) view.findViewById(app.res.ViewIds.product_date);
            holder.tagInfo = (TextView) view.findViewById(app.res.ViewIds.tag_info);
            holder.priceDetailLayout = (LinearLayout) view.findViewById(app.res.ViewIds.price_detail_layout);
            holder.numberText = (TextView) view.findViewById(app.res.ViewIds.number_text);
            holder.hotelPersonList = (ChimelongListView) view.findViewById(app.res.ViewIds.hotel_person_layout);
            holder.totalPriceText = (TextView) view.findViewById(app.res.ViewIds.total_price_text);
            holder.pointsText = (TextView) view.findViewById(app.res.ViewIds.total_price_text_points);
            holder.pointsSuffixText = (TextView) view.findViewById(app.res.ViewIds.total_price_text_points_suffix);
            holder.serialNoTitle = (TextView) view.findViewById(app.res.ViewIds.serial_no_text_title);
            holder.serialNoText = (TextView) view.findViewById(app.res.ViewIds.serial_no_text);
            holder.ticketPassDesc = (TextView) view.findViewById(app.res.ViewIds.ticket_pass_desc);
            holder.line = view.findViewById(app.res.ViewIds.line);

            holder.productInfoLayout = (LinearLayout) view.findViewById(app.res.ViewIds.product_info_layout);
            holder.productInfoText = (AppCompatTextView) view.findViewById(app.res.ViewIds.product_info_text);
            holder.tagLayout = (LinearLayout) view.findViewById(app.res.ViewIds.tag_layout);
            holder.promotionFlowLayout = (TagFlowLayout) view.findViewById(app.res.ViewIds.promotion_flowlayout);

            holder.modifyIdButton = (TextView) view.findViewById(app.res.ViewIds.btn_modify_id);
            holder.modifyDetailsButton = (TextView) view.findViewById(app.res.ViewIds.btn_modify_details);
            holder.modifyLine = view.findViewById(app.res.ViewIds.view_modify_line);
            holder.buttonRoot = (ConstraintLayout) view.findViewById(app.res.ViewIds.cly_btn_root);

            holder.productInfoLine = view.findViewById(app.res.ViewIds.product_info_line);
            holder.hotelPersonLine = view.findViewById(app.res.ViewIds.hotel_person_line);
            holder.exchangeNoRecycler = (RecyclerView) view.findViewById(app.res.ViewIds.exchange_no_recycler_view);
            holder.exchangeTopLine = view.findViewById(app.res.ViewIds.exchangeTopLine);
            holder.unusedExchangeText = (TextView) view.findViewById(app.res.ViewIds.unused_exchange);
            holder.ticketButton = (TextView) view.findViewById(app.res.ViewIds.product_ticket_button);
            holder.activeButton = (TextView) view.findViewById(app.res.ViewIds.active_button);
            holder.hotelBundleLayout = view.findViewById(app.res.ViewIds.lltBtnTicketAction);
            holder.ticketPlusResaleHint = view.findViewById(app.res.ViewIds.tvTicketPlusResaleHint);
            holder.ticketPlusResaleLine = view.findViewById(app.res.ViewIds.ticketPlusResaleLine);
            // Storing the holder in the tag lets the else branch get all child views back from a
            // recycled row without calling findViewById again.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // A type of 1 marks the first row of a group. Its top spacer is hidden only at position 0,
        // so the spacer separates groups but not the top of the list. The order number header
        // appears only on these rows.
        if (1 == entity.getType()) {
            if (position == 0) {
                holder.topView.setVisibility(View.GONE);
            } else {
                holder.topView.setVisibility(View.VISIBLE);
            }
            holder.topLine.setVisibility(View.GONE);
            holder.orderIdLayout.setVisibility(View.VISIBLE);
            holder.orderNoText.setText("订单编号：" + entity.getSubOrderCode());
            //是否是延期售后后的主单
            if ("CANCELED".equals(entity.getRefund_status()) && entity.isHotelPeriodExchange()) {
                holder.futuresHouseText.setVisibility(View.VISIBLE);
                holder.futuresHouseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();

                        intent.setClass(context, ChimelongSapOrderDetailActivity.class);
                        intent.putExtra("increment_id", entity.getPeriodCouponOrderCode());
                        context.startActivity(intent);

                    }
                });
            } else {
                holder.futuresHouseText.setVisibility(View.GONE);
            }
            // Picks the card corners. items.size() - 1 < position + 1 means this is the last row.
            // If this header row is last, or the next row is also a header, the group has one row
            // and gets full rounded corners; otherwise only the top is rounded. Example: with 3
            // rows at position 2, 2 < 3, so the row is treated as last.
            if ((items.size() - 1) < (position + 1)) {
                holder.contentLayout.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
            } else if (1 == getItem(position + 1).getType()) {
                holder.contentLayout.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
            } else {
                holder.contentLayout.setBackgroundResource(DrawableIds.shape_radius_top_white_bg);
            }
        } else {
            // A row inside a group gets bottom-rounded corners when it closes the group, either as
            // the last row or because the next row is a header. Otherwise it gets plain white.
            // Example: types [1, 2, 2, 1] give top-rounded, white, bottom-rounded, then fully
            // rounded.
            if ((items.size() - 1) < (position + 1)) {
                holder.contentLayout.setBackgroundResource(DrawableIds.shape_radius_dp10_bottom_white_bg);
            } else if (1 == getItem(position + 1).getType()) {
                holder.contentLayout.setBackgroundResource(DrawableIds.shape_radius_dp10_bottom_white_bg);
            } else {
                holder.contentLayout.setBackgroundColor(context.getResources().getColor(ColorRes.white));
            }
            holder.topView.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.orderIdLayout.setVisibility(View.GONE);
        }

        // The hint text is cleared along with hiding it, so a recycled row cannot briefly show the
        // previous row's hint.
        if (entity.getTicketPlusResale() && StringUtils.isNotBlank(entity.getTextCase())) {
            holder.ticketPlusResaleHint.setText(entity.getTextCase());
            holder.ticketPlusResaleHint.setVisibility(View.VISIBLE);
            holder.ticketPlusResaleLine.setVisibility(View.VISIBLE);
        } else {
            holder.ticketPlusResaleHint.setText("");
            holder.ticketPlusResaleHint.setVisibility(View.GONE);
            holder.ticketPlusResaleLine.setVisibility(View.GONE);
        }
        // Runs after the group-header block on purpose. A free item with a non-blank freeHint
        // shows the header even on a non-header row, with the hint in place of the order number
        // and the top spacer hidden.
        if (entity.getIs_free() == 1) {
            if (StringUtils.isNotBlank(freeHint)) {
                holder.topView.setVisibility(View.GONE);
                holder.orderNoText.setText(freeHint);
                holder.orderIdLayout.setVisibility(View.VISIBLE);
            }
        }
        // Captured here and used later: only the value "hotel" allows the price-detail entry to be
        // shown.
        final String productTypeStr = entity.getProduct_type_str();
        GlideImageLoader.loadRoundedWithPlaceholder(context, entity.getImg_url(), holder.productImage, 10);
        GlideImageLoader.loadSimple(context, entity.getImg_url(), holder.productImage);
        // When there is no company name, the name line is hidden and the product detail text takes
        // a dark color and the bundled font instead.
        if (StringUtils.isNotBlank(entity.getCompany_name())) {
            holder.productName.setText(entity.getCompany_name());
            holder.productName.setVisibility(View.VISIBLE);
        } else {
            holder.productDetail.setTextColor(context.getResources().getColor(ColorRes.color_2C2C2C));
            Typeface typeface = context.getResources().getFont(Ids.fzlthjwcu);

            holder.productDetail.setTypeface(typeface);
            holder.productName.setVisibility(View.GONE);

        }

        // A non-blank circus use time takes the place of the show time name. Only one of the two
        // values is displayed.
        String show_time_name = entity.getShow_time_name();
        if (StringUtils.isNotBlank(entity.getCircusUseTime())) {
            show_time_name = entity.getCircusUseTime();
        }
        if (StringUtils.isNotBlank(show_time_name)) {
            // Splits the text at the first colon, and the colon stays with the title. Example:
            // "Show:10:00" gives the title "Show:" and the value "10:00", because indexOf finds
            // the first colon. Since the title always includes the colon, it is never empty on
            // this path.
            if (show_time_name.contains(":")) {
                String titel = show_time_name.substring(0, show_time_name.indexOf(":") + 1);
                String text = show_time_name.substring(show_time_name.indexOf(":") + 1);
                if (!titel.isEmpty()) {
                    holder.showTimeNameTitle.setText(titel);
                    holder.showTimeName.setText(text);
                    holder.showTimeNameTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.showTimeNameTitle.setVisibility(View.GONE);
                    holder.showTimeName.setText(show_time_name);
                }
            } else {
                holder.showTimeName.setText(show_time_name);
            }
            holder.showTimeName.setVisibility(View.VISIBLE);
        } else {
            holder.showTimeNameTitle.setVisibility(View.GONE);
            holder.showTimeName.setVisibility(View.GONE);
        }

        //标题过长时改为竖排
        LinearLayout.LayoutParams lltFirstShowTimeNameParams = (LinearLayout.LayoutParams) holder.showTimeName.getLayoutParams();
        // Both top margins go back to 0 on every bind. A recycled row may still carry the 8dp
        // margin from an earlier vertical layout.
        lltFirstShowTimeNameParams.topMargin = 0;
        LinearLayout.LayoutParams lltSecondShowTimeNameParams = (LinearLayout.LayoutParams) holder.secondShowTimeName.getLayoutParams();
        lltSecondShowTimeNameParams.topMargin = 0;
        // A blank second circus use time hides the whole second line. Otherwise it is split at its
        // first colon in the same way as the first line.
        if (!StringUtils.isNotBlank(entity.getSecondCircusUseTime())) {
            holder.secondShowTimeLayout.setVisibility(View.GONE);
        } else {
            if (entity.getSecondCircusUseTime().contains(":")) {
                String firstTitle = entity.getSecondCircusUseTime().substring(0, entity.getSecondCircusUseTime().indexOf(":") + 1);
                String firstText = entity.getSecondCircusUseTime().substring(entity.getSecondCircusUseTime().indexOf(":") + 1);
                if (!firstTitle.isEmpty()) {
                    holder.secondShowTimeNameTitle.setText(firstTitle);
                    holder.secondShowTimeName.setText(firstText);
                    holder.secondShowTimeNameTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.secondShowTimeNameTitle.setVisibility(View.GONE);
                    holder.secondShowTimeName.setText(entity.getSecondCircusUseTime());
                }
            } else {
                holder.secondShowTimeName.setText(entity.getSecondCircusUseTime());
            }
            // Any second title longer than 6 characters, colon included, switches both time lines
            // to vertical and adds an 8dp gap above each value. Example: "Second show:" has 12
            // characters, so the title and value are stacked. A title like "Day:" has 4 characters
            // and keeps the horizontal layout.
            if (holder.secondShowTimeNameTitle.getText().length() > 6) {
                holder.firstShowTimeLayout.setOrientation(LinearLayout.VERTICAL);
                holder.secondShowTimeLayout.setOrientation(LinearLayout.VERTICAL);
                lltFirstShowTimeNameParams.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, 8);
                lltSecondShowTimeNameParams.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, 8);

            } else {
                holder.firstShowTimeLayout.setOrientation(LinearLayout.HORIZONTAL);
                holder.secondShowTimeLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            holder.secondShowTimeLayout.setVisibility(View.VISIBLE);
        }

        // Each bind builds a new tag adapter over this entity's tags. The click lambda captures
        // that same list, so position1 indexes the tags being displayed.
        final List tags = entity.getTags();
        if (tags != null && tags.size() > 0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.promotionFlowLayout.setVisibility(View.VISIBLE);
            PromotionTagAdapter tagAdapter = new PromotionTagAdapter(tags, context);
            holder.promotionFlowLayout.setAdapter(tagAdapter);
            holder.promotionFlowLayout.setOnTagClickListener((view1, position1, parent1) -> {
                ChimelongPromotionTagEntity entity1 = (ChimelongPromotionTagEntity) tags.get(position1);
                // Only tags with tag_type 1 and non-blank content open the description dialog.
                // Other tags do nothing on click. The lambda returns false after each tap.
                if (entity1.getTag_type() == 1) {
                    if (StringUtils.isNotBlank(entity1.getTag_content())) {
                        new TipsDescDialog(context, ResourceStyles.ActionSheetDialogStyle, entity1.getTag_content()).show();
                    }
                }
                return false;
            });
        } else {
            holder.tagLayout.setVisibility(View.GONE);
            holder.promotionFlowLayout.setVisibility(View.GONE);
        }

        // When after-sale is allowed, the refund description becomes the text of the action, with
        // a fixed label used when the description is blank. Tapping it reports the entity through
        // onDetailDelete.
        if (entity.getIs_after_sale() == 1) {
            holder.afterSaleText.setVisibility(View.VISIBLE);
            String refund_desc = entity.getRefund_desc();
            if (StringUtils.isNotBlank(refund_desc)) {
                holder.afterSaleText.setText(refund_desc);
            } else {
                holder.afterSaleText.setText("申请售后");
            }
            holder.afterSaleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDetailDelete(entity);
                }
            });
        } else {
            // Without after-sale, a refund description is still shown as plain status text. The
            // click handler set on an earlier bind is removed when the row is reused.
            holder.afterSaleText.setOnClickListener(null);
            if (StringUtils.isNotBlank(entity.getRefund_desc())) {
                holder.afterSaleText.setVisibility(View.VISIBLE);
                holder.afterSaleText.setText(entity.getRefund_desc());
            } else {
                holder.afterSaleText.setVisibility(View.GONE);
            }
        }
        // The product name line is hidden when the name is blank. Its color and font may already
        // have been changed by the company-name block above.
        String product_name = entity.getProduct_name();
        if (StringUtils.isNotBlank(product_name)) {
            holder.productDetail.setText(product_name);
            holder.productDetail.setVisibility(View.VISIBLE);
        } else {
            holder.productDetail.setVisibility(View.GONE);
        }

        // The date title is split at its first colon, as the show times are, and the colon stays
        // in the title part. Without a colon, the whole string is shown as the date and the title
        // view is hidden.
        if (StringUtils.isNotBlank(entity.getDate_title())) {
            holder.productDate.setVisibility(View.VISIBLE);
            if (entity.getDate_title().contains(":")) {
                String title = entity.getDate_title().substring(0, entity.getDate_title().indexOf(":") + 1);
                String text = entity.getDate_title().substring(entity.getDate_title().indexOf(":") + 1);
                if (!title.isEmpty()) {
                    holder.productDateTitle.setText(title);
                    holder.productDateTitle.setVisibility(View.VISIBLE);
                    holder.productDate.setText(text);
                } else {
                    holder.productDateTitle.setVisibility(View.GONE);
                }
                holder.productDate.setText(text);
            } else {
                holder.productDateTitle.setVisibility(View.GONE);
                holder.productDate.setText(entity.getDate_title());
            }
        } else {
            holder.productDateTitle.setVisibility(View.GONE);
            holder.productDate.setVisibility(View.GONE);
        }

        // Shows the item count between a fixed prefix and suffix.
        holder.numberText.setText("共" + entity.getNumber() + "件");

        // The price shows only when it is non-blank and parses as a float greater than 0. A
        // non-numeric price makes Float.valueOf throw. The span shrinks only the currency sign to
        // sp_12. Example: if the formatter returns "128.00", the text is "¥128.00", index is 0,
        // and only character 0 is resized.
        if (StringUtils.isNotBlank(entity.getPrice()) && Float.valueOf(entity.getPrice()) > 0) {
            String price = "¥" + PriceFormatter.format((entity.getPrice()));
            SpannableStringBuilder ssbBuilder = new SpannableStringBuilder(price);
            int index = price.indexOf("¥");
            ssbBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelOffset(Dimens.sp_12)), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.totalPriceText.setText(ssbBuilder);
            holder.totalPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.totalPriceText.setVisibility(View.GONE);
        }
        //显示支付积分
        if (0 < entity.getPayPoint()) {
            holder.pointsText.setText(String.valueOf(entity.getPayPoint()));
            holder.pointsText.setVisibility(View.VISIBLE);

            if (holder.totalPriceText.getVisibility() == View.GONE) {
                holder.pointsSuffixText.setText("积分");
            }
            holder.pointsSuffixText.setVisibility(View.VISIBLE);
        } else {
            holder.pointsText.setVisibility(View.GONE);
            holder.pointsSuffixText.setVisibility(View.GONE);
        }

        final String serialNo = entity.getSerial_no();

        // A non-blank serial number shows its title and value and turns the button bar on. The
        // exchange-number block further down hides this row again if the entity also has exchange
        // numbers.
        if (StringUtils.isNotBlank(serialNo)) {
            holder.serialNoTitle.setText(entity.getSerialNoTitle());
            holder.serialNoText.setText(serialNo);
            holder.serialNoTitle.setVisibility(View.VISIBLE);
            holder.serialNoText.setVisibility(View.VISIBLE);
            holder.buttonRoot.setVisibility(View.VISIBLE);
        } else {
            holder.serialNoTitle.setVisibility(View.GONE);
            holder.serialNoText.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(entity.getTicket_pass_desc())) {
            holder.ticketPassDesc.setText(entity.getTicket_pass_desc());
            holder.ticketPassDesc.setVisibility(View.VISIBLE);
        } else {
            holder.ticketPassDesc.setVisibility(View.GONE);
        }
        // The price-detail entry is shown only for the "hotel" product type with a non-empty price
        // list. Its click listener is attached for every row further down.
        if ("hotel".equals(productTypeStr)) {
            if (null != entity.getPrice_list() && entity.getPrice_list().size() > 0) {
                holder.priceDetailLayout.setVisibility(View.VISIBLE);
            } else {
                holder.priceDetailLayout.setVisibility(View.GONE);
            }
        } else {
            holder.priceDetailLayout.setVisibility(View.GONE);
        }
        List<CLLiveInfoEntity> traveller_info = entity.getTraveller_info();
        final boolean showTravellerInfo = (traveller_info != null && traveller_info.size() > 0);
        // With traveller info, the nested list takes the place of the plain separator, and the
        // traveller separator line is shown instead. Without it, the two separators swap back.
        if (showTravellerInfo) {
            // Each bind creates a new nested adapter over this entity's traveller list. The third
            // argument is passed through unchanged.
            TravellerDetailAdapter adapter = new TravellerDetailAdapter(context, traveller_info, View.GONE);
            holder.hotelPersonList.setAdapter(adapter);
            holder.hotelPersonList.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.hotelPersonLine.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.hotelPersonList.setVisibility(View.GONE);
            holder.hotelPersonLine.setVisibility(View.GONE);
        }
        // The listener captures this entity's price list at bind time. Each bind replaces it, so a
        // recycled row never opens the previous row's prices.
        holder.priceDetailLayout.setOnClickListener(new PriceDetailClickListener(entity.getPrice_list()));

        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDetailSelect(entity);
                }
            }
        });

        // The description is rendered as HTML. With a description, the action separator and
        // traveller separator sit flush, with a top margin of 0. Without one, they get a dp_22 top
        // margin so they do not touch the content above.
        final String description = entity.getDescription();
        if (StringUtils.isNotBlank(description)) {
            holder.productInfoLayout.setVisibility(View.VISIBLE);
            holder.productInfoText.setText(StringUtils.fromHtml(description));
            holder.productInfoLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.modifyLine.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.modifyLine.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams hotelPersonLineParams = (LinearLayout.LayoutParams) holder.hotelPersonLine.getLayoutParams();
            hotelPersonLineParams.topMargin = 0;
            holder.hotelPersonLine.setLayoutParams(hotelPersonLineParams);

        } else {
            holder.productInfoLayout.setVisibility(View.GONE);
            holder.productInfoLine.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.modifyLine.getLayoutParams();
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(Dimens.dp_22);
            holder.modifyLine.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams hotelPersonLineParams = (LinearLayout.LayoutParams) holder.hotelPersonLine.getLayoutParams();
            hotelPersonLineParams.topMargin = context.getResources().getDimensionPixelSize(Dimens.dp_22);
            holder.hotelPersonLine.setLayoutParams(hotelPersonLineParams);
        }

        // Shows the ID-modify button when the flag is 1 and turns the button bar on. The click
        // handler is attached in every case, but it only matters when the button is visible.
        if (entity.getIs_modify_idcard() == 1) {
            holder.buttonRoot.setVisibility(View.VISIBLE);
            holder.modifyIdButton.setVisibility(View.VISIBLE);
        } else {
            holder.modifyIdButton.setVisibility(View.GONE);
        }
        holder.modifyIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDetailConfirm(entity);
                }
            }
        });
        // The button label comes from the change info's span. Tapping it shows a dialog that reads
        // the same change-info object.
        if (entity.getChange_info() != null) {
            holder.modifyDetailsButton.setVisibility(View.VISIBLE);
            holder.modifyDetailsButton.setText(entity.getChange_info().getSpan());
            holder.modifyDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderChangeInfoDialog dialog = new OrderChangeInfoDialog(context);
                    dialog.setChangeInfo(entity.getChange_info());
                    dialog.show();
                }
            });
        } else {
            holder.modifyDetailsButton.setVisibility(View.GONE);
        }
        // Exchange numbers replace the serial-number row and reset the action separator's top
        // margin to 0. This overrides both the serial block and the description block above. The
        // count text uses getCanUseTicket, and each bind creates a new adapter and layout manager
        // for the nested RecyclerView.
        if (entity.getExchange_no() != null && entity.getExchange_no().size() > 0) {
            holder.serialNoTitle.setVisibility(View.GONE);
            holder.serialNoText.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.modifyLine.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.modifyLine.setLayoutParams(layoutParams);

            holder.exchangeTopLine.setVisibility(View.VISIBLE);
            holder.unusedExchangeText.setVisibility(View.VISIBLE);
            holder.unusedExchangeText.setText("有效房券" + entity.getCanUseTicket() + "张");

            CLExchangeNoAdapter adapter = new CLExchangeNoAdapter(entity.getExchange_no());
            holder.exchangeNoRecycler.setLayoutManager(new LinearLayoutManager(context));
            holder.exchangeNoRecycler.setAdapter(adapter);
            holder.exchangeNoRecycler.setVisibility(View.VISIBLE);
            holder.buttonRoot.setVisibility(View.VISIBLE);
        } else {
            holder.exchangeNoRecycler.setVisibility(View.GONE);
            holder.unusedExchangeText.setVisibility(View.GONE);
            holder.exchangeTopLine.setVisibility(View.GONE);
        }

        //激活年卡
        if (entity.getIs_show_active_button() == 1) {

            holder.buttonRoot.setVisibility(View.VISIBLE);

            holder.activeButton.setVisibility(View.VISIBLE);
            holder.activeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到激活页面
                    Intent intent = new Intent(context, YearCardTransactionActivity.class);
                    intent.putExtra("mobile", entity.getMobile());
                    intent.putExtra("ticketNote", entity.getTicketNote());
                    intent.putExtra("takeTicketType", entity.getTakeTicketType());
                    intent.putExtra("serialNoType", entity.getSerialNoType());
                    intent.putExtra("idCardCode", entity.getIdCardCode());

                    context.startActivity(intent);
                }
            });
        } else {
            holder.activeButton.setVisibility(View.GONE);
        }
        // The hotel bundle area is shown or hidden from the entity's flag on every bind. Its click
        // goes through onHotelBundleClick to the listener.
        holder.hotelBundleLayout.setVisibility(entity.isShowHotelBundleActive() ? View.VISIBLE : View.GONE);
        holder.hotelBundleLayout.setOnClickListener(v -> onHotelBundleClick(entity, v));
        // A non-blank button name shows the ticket button and turns the button bar on. For hotel
        // or scenic restaurant products, and for the "KQD" add-on type, matched ignoring case, a
        // tap first asks for confirmation. Every other type opens the button URL in the
        // external-links screen under "redirect_url".
        if (StringUtils.isNotBlank(entity.getTicket_button_name())) {
            holder.buttonRoot.setVisibility(View.VISIBLE);
            holder.ticketButton.setText(entity.getTicket_button_name());
            holder.ticketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("HOTEL_RESTAURANTS".equalsIgnoreCase(entity.getProduct_type()) ||
                            "SCENIC_RESTAURANTS".equalsIgnoreCase(entity.getProduct_type())
                            || "KQD".equalsIgnoreCase(entity.getParkAddonServiceType())) {
                        showTicketConfirmDialog("完成取票后则不能再进行退票或者改期", entity);
                    } else {
                        Intent intent = new Intent(context, ChimelongExternallinksActivity.class);
                        intent.putExtra("redirect_url", entity.getTicket_button_url());
                        context.startActivity(intent);
                    }

                }
            });
            holder.ticketButton.setVisibility(View.VISIBLE);
        } else {
            holder.ticketButton.setVisibility(View.GONE);
        }

        // The separator above the actions is shown when at least one of six conditions holds:
        // exchange numbers, a serial number, a ticket button name, the activation flag, the
        // ID-modify flag, or the hotel bundle flag.
        if ((entity.getExchange_no() != null && entity.getExchange_no().size() > 0)
                || StringUtils.isNotBlank(serialNo)
                || StringUtils.isNotBlank(entity.getTicket_button_name())
                || entity.getIs_show_active_button() == 1
                || entity.getIs_modify_idcard() == 1
                || entity.isShowHotelBundleActive()) {
            holder.modifyLine.setVisibility(View.VISIBLE);
        } else {
            holder.modifyLine.setVisibility(View.GONE);
        }
        // The blocks above turn the button bar on one at a time. This is the only place it is
        // turned off, and it uses the negation of the same six conditions as the separator check,
        // so a recycled row loses a bar it no longer needs.
        if ((entity.getExchange_no() == null || entity.getExchange_no().size() <= 0)
                && !StringUtils.isNotBlank(serialNo)
                && !StringUtils.isNotBlank(entity.getTicket_button_name())
                && entity.getIs_show_active_button() != 1
                && entity.getIs_modify_idcard() != 1
                && !entity.isShowHotelBundleActive()) {
            holder.buttonRoot.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Forwards the bundle tap as onDetailEdit and does nothing while no listener is set. The view
     * argument is not used.
     */
    private void onHotelBundleClick(ChimelongSapOrderDetailEntity detailOrder, View view) {
        if (actionListener != null) {
            actionListener.onDetailEdit(detailOrder);
        }
    }

    /**
     * Caches every child view found once at inflation, so rebinding a recycled row only changes
     * content and never looks up views again.
     */
    public class ViewHolder {
        public View topView;
        public LinearLayout contentLayout;
        public View topLine;
        public LinearLayout orderIdLayout;
        public TextView orderNoText;
        public TextView futuresHouseText;
        public ImageView productImage;
        public TextView productName;
        public TextView showTimeName;
        public TextView showTimeNameTitle;
        public TextView secondShowTimeNameTitle;
        public TextView secondShowTimeName;
        public LinearLayout firstShowTimeLayout;
        public LinearLayout secondShowTimeLayout;
        public TextView afterSaleText;
        public TextView productDetail;
        public TextView productDateTitle;
        public TextView productDate;
        public TextView tagInfo;
        public LinearLayout priceDetailLayout;
        public TextView numberText;
        public ChimelongListView hotelPersonList;
        public TextView totalPriceText;
        public TextView pointsText;
        public TextView pointsSuffixText;
        public TextView serialNoTitle;
        public TextView serialNoText;
        public TextView ticketPassDesc;
        public View line;
        public LinearLayout productInfoLayout;
        public AppCompatTextView productInfoText;
        public LinearLayout tagLayout;
        public TagFlowLayout promotionFlowLayout;

        public TextView modifyIdButton;
        public TextView modifyDetailsButton;
        public View modifyLine;
        public ConstraintLayout buttonRoot;
        public View productInfoLine;
        public View hotelPersonLine;

        public RecyclerView exchangeNoRecycler;
        public TextView unusedExchangeText;

        public View exchangeTopLine;
        public TextView ticketButton;
        //激活
        public TextView activeButton;
        public LinearLayout hotelBundleLayout;
        /**
         * Private, but still reachable from getView because the holder is an inner class of this
         * adapter.
         */
        private TextView ticketPlusResaleHint;
        private View ticketPlusResaleLine;
    }

    /**
     * Opens the price dialog for the list captured when the row was bound. A null list makes the
     * tap do nothing, while an empty list still opens the dialog.
     */
    private class PriceDetailClickListener implements View.OnClickListener {
        private List priceList;

        public PriceDetailClickListener(List priceList) {
            this.priceList = priceList;
        }

        @Override
        public void onClick(View v) {
            if (this.priceList != null) {
                new OrderPriceDialog(context, ResourceStyles.chimelongDialog, priceList, "").show();
            }
        }
    }

    /**
     * Builds the pickup confirmation from a builder obtained for this context. The result goes
     * into the dialog field before it is shown, because both button handlers cancel it through
     * that field. Confirming reports the entity through onDetailCancel before closing; declining
     * only closes.
     */
    public void showTicketConfirmDialog(String content, ChimelongSapOrderDetailEntity entity) {
        ModalDialogBuilder builder = ModalDialogBuilder.getInstance(context);
        Effectstype effectstype = Effectstype.Slideright;
        dialog = builder
                .setTitleText("提示")
                .setTitleTextColor("#2C2C2C")
                .setMessageGravity(Gravity.CENTER)
                .setMessageText(content)
                .setIconDrawable(context.getResources().getDrawable(DrawableIds.ic_launcher))
                .setCancelableEnabled(true)
                .setDuration(700)
                .setEffect(effectstype)
                .setPositiveText("确认取票")
                .setNegativeText("我再想想")
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onDetailCancel(entity);
                        }
                        // Closes the dialog through the field. If another confirmation has been
                        // built in the meantime, the field points to the newer dialog.
                        dialog.cancel();
                    }
                })
                .setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
        // Showing happens only after the field is assigned, so a button tap always finds the
        // dialog reference set.
        dialog.show();

    }


}
