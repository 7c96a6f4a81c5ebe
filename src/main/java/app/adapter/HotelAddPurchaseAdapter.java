/*
 * Binds a list of add-on purchase entries to the rows of a list view. Each row shows an image,
 * name, tag and price, and can also show a per-date price calendar with quantity steppers, a
 * session grid, dates, a promotion, an error text and a room-count stepper. getView reuses a
 * ViewHolder cached in the row's tag, decides the row's visibility from its position and the
 * entry's showItem flag, then fills and wires every sub-view. Clicks change the entity objects in
 * items directly (number, select, showItem, calendar quantities) and report through the optional
 * HotelProductListener. Rows after the second stay hidden until the show-more control sets
 * showItem on every entry, unless they are already flagged.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.HotelProductListener;
import app.listener.DebouncedClickListener;

import java.util.List;

public class HotelAddPurchaseAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to ChimelongAddPurchaseEntity on read. The constructor
     * stores the caller's reference and getItems returns it, so changes made by clicks are visible
     * to the caller.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;


    public HotelAddPurchaseAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        // The inflater is created once from the constructor context and reused for every new row.
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // items must be non-null. The count includes collapsed rows, which getView hides instead
        // of leaving them out.
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so a row can only be identified by its position.
        return 0;
    }

    /**
     * The listener may stay null. Every call site checks for null first, so without it clicks
     * change only the entities and the views.
     */
    public void setListener(HotelProductListener listener) {
        this.listener = listener;
    }

    private HotelProductListener listener;

    @Override
    public ChimelongAddPurchaseEntity getItem(int i) {
        // Throws ClassCastException if the list holds any other element type.
        return (ChimelongAddPurchaseEntity) this.items.get(i);
    }

    /**
     * Gives the session grid single selection. Tapping an unselected cell clears the grid's other
     * selections, sets both flags on the tapped item and redraws the grid. Tapping a cell whose
     * is_select is not 0 does nothing. This listener never calls HotelProductListener.
     */
    class MaxiItemClickListener implements AdapterView.OnItemClickListener {
        MaxiAdapter adapter;

        public MaxiItemClickListener(MaxiAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long l) {
            ChimelongMXChangCiEntity item = adapter.getItem(i);
            if (item.getIs_select() == 0) {
                adapter.clearSelection();
                item.setIs_select(1);
                item.setSelect(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public List getItems() {
        return items;
    }

    /**
     * Sets showItem on every entry so that the next getView pass shows rows after the first in
     * full and removes the show-more control. It then reports the entry whose control was tapped.
     */
    private void showAllItems(ChimelongAddPurchaseEntity purchaseItem, View view) {
        for (ChimelongAddPurchaseEntity item : (List<ChimelongAddPurchaseEntity>) items) {
            item.setShowItem(true);
        }
        notifyDataSetChanged();

        if (listener != null) {
            listener.onPurchaseDetail(purchaseItem);
        }
    }

    /**
     * An entry with blank buy_tips opens no dialog and fires no callback. Otherwise the tips are
     * rendered as HTML in a bottom dialog, and the entry is passed to onPurchaseCancelled after
     * the dialog is shown.
     */
    private void showDetailDialog(ChimelongAddPurchaseEntity purchaseItem, View view) {
        String buyNotice = purchaseItem.getBuy_tips();
        if (StringUtils.isBlank(buyNotice)) {
            return;
        }
        BottomContentDialog dialog = new BottomContentDialog.Builder(context, "详情", StringUtils.fromHtml(buyNotice))
                .build();
        dialog.show();
        if (listener != null) {
            listener.onPurchaseCancelled(purchaseItem);
        }
    }

    /**
     * Parses the count text, so non-numeric text throws NumberFormatException. At 1 only minus is
     * disabled. At the limit only plus is disabled, and a limit of -1 skips this check. Any other
     * value enables both. Example: with limit 3, text "3" disables plus and leaves minus as it
     * was, while "2" enables both buttons.
     */
    private void updateStepperButtons(TextView numberView, int limitNums, ImageView sub, ImageView plus) {
        int num = Integer.parseInt(numberView.getText().toString());
        if (num == 1) {
            sub.setEnabled(false);
        } else if (num == limitNums && limitNums != -1) {
            plus.setEnabled(false);
        } else {
            sub.setEnabled(true);
            plus.setEnabled(true);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        View view = convertView;
        // A new row is inflated without a parent. Its views are looked up once and kept in the
        // holder stored in the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(ResourceLayouts.item_hotel_add_purchase, null);
            holder.productImage = (ImageView) view.findViewById(ViewIds.layout_img);
            holder.productName = (TextView) view.findViewById(ViewIds.add_product_name);
            holder.root = (RelativeLayout) view.findViewById(ViewIds.lltAddPurchase);
            holder.priceName = (TextView) view.findViewById(ViewIds.add_price_name);
            holder.priceSurf = (TextView) view.findViewById(ViewIds.add_price_surf);
            holder.redTag = (TextView) view.findViewById(ViewIds.add_red_tag_tv);
            holder.openCloseImage = (ImageView) view.findViewById(ViewIds.open_close_img);
            holder.openLayout = (LinearLayout) view.findViewById(ViewIds.open_layout);
            holder.checkInDateLayout = (RelativeLayout) view.findViewById(ViewIds.check_in_date_layout);
            holder.checkInDateVal = (TextView) view.findViewById(ViewIds.check_in_date_val);
            holder.numberLayout = (LinearLayout) view.findViewById(ViewIds.number_layout);
            holder.maxiGrid = (ChimelongGridView) view.findViewById(ViewIds.changci_val);
            holder.maxiLayout = (RelativeLayout) view.findViewById(ViewIds.changci_layout);
            holder.promotionContent = (TextView) view.findViewById(ViewIds.promotion_context);
            holder.promotionTitle = (TextView) view.findViewById(ViewIds.promotion_title);
            holder.bedRoomPriceLayout = (RelativeLayout) view.findViewById(ViewIds.bed_room_price_layout);
            holder.bedRoomPriceVal = (TextView) view.findViewById(ViewIds.bed_room_price_val);
            holder.errorMsg = (TextView) view.findViewById(ViewIds.error_msg_text);
            holder.roomPlusButton = (ImageView) view.findViewById(ViewIds.room_jia);
            holder.roomMinusButton = (ImageView) view.findViewById(ViewIds.room_jian);
            holder.hotelRoomNum = (TextView) view.findViewById(ViewIds.hotel_room_num);
            // Uses the same id as numberLayout, so both fields refer to one view. getView only
            // ever changes numberLayout.
            holder.hotelNumberLayout = (LinearLayout) view.findViewById(ViewIds.number_layout);
            holder.promotionLayout = (RelativeLayout) view.findViewById(ViewIds.promotion_layout);
            holder.applyDateLayout = (RelativeLayout) view.findViewById(ViewIds.apply_date_layout);
            holder.applyDateVal = (TextView) view.findViewById(ViewIds.apply_date_val);
            holder.cardTag = (TextView) view.findViewById(ViewIds.card_tag_tag);
            holder.buyTipsTextLimit = (TextView) view.findViewById(ViewIds.limit_msg);
            holder.buyTipsText = (TextView) view.findViewById(ViewIds.buy_tips_text);
            holder.calendarPriceList = (RecyclerView) view.findViewById(ViewIds.calendar_price_container);
            holder.priceContainer = (RelativeLayout) view.findViewById(ViewIds.price_container);
            holder.descriptionMore = (TextView) view.findViewById(ViewIds.description_more);
            holder.showMore = (TextView) view.findViewById(ViewIds.show_more);
            holder.itemContent = (RelativeLayout) view.findViewById(ViewIds.rltItemContent);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every listener below is set again on each bind, so a recycled row's clicks act on the
        // entry now shown, not the earlier one.
        final ChimelongAddPurchaseEntity purchaseItem = getItem(position);

        //是否展开
        if (position == 0) {
            // Row 0 is always shown in full, whatever its showItem flag.
            view.setVisibility(View.VISIBLE);
            holder.itemContent.setVisibility(View.VISIBLE);
            holder.showMore.setVisibility(View.GONE);
        } else if (!purchaseItem.isShowItem()) {        //未展开
            // A collapsed row 1 shows only the show-more control. Collapsed rows after it set
            // their whole view to GONE.
            if (position == 1) {
                view.setVisibility(View.VISIBLE);
                holder.showMore.setVisibility(View.VISIBLE);
                holder.itemContent.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.GONE);
                holder.showMore.setVisibility(View.GONE);
                holder.itemContent.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            holder.itemContent.setVisibility(View.VISIBLE);
            holder.showMore.setVisibility(View.GONE);
        }


        // The click handler captures this bind's entry, which is passed on to onPurchaseDetail.
        holder.showMore.setOnClickListener(v -> showAllItems(purchaseItem, v));

        // Read once per bind. It chooses the tag below, and the open/close handler writes its
        // negation.
        boolean isSelected = purchaseItem.isSelect();

        // The image is loaded with corner radius 5 and a placeholder.
        GlideImageLoader.loadRoundedWithPlaceholder(context, purchaseItem.getProduct_img(), holder.productImage, 5);
        holder.productName.setText(purchaseItem.getProduct_name());
        if (StringUtils.isNotBlank(purchaseItem.getCompany_name())) {
            // A non-blank company name is put before the product name, separated by two spaces.
            holder.productName.setText(purchaseItem.getCompany_name() + "  " + purchaseItem.getProduct_name());
        }
        String originTag = purchaseItem.getOrigin_tag();
        String whichTag = purchaseItem.getWhich_tag();
        String tag = originTag;
        // origin_tag is shown by default. It is replaced by tag only when the entry is selected
        // and which_tag is exactly "tag". Example: a selected entry with which_tag "tag" shows
        // getTag(), while an unselected one shows origin_tag.
        if (isSelected && "tag".equals(whichTag)) {
            tag = purchaseItem.getTag();
        }

        if (StringUtils.isNotBlank(tag)) {
            holder.redTag.setText(tag);
            holder.redTag.setVisibility(View.VISIBLE);
        } else {
            holder.redTag.setVisibility(View.GONE);
        }

        List<HotelProductCalendarPrice> calendarPrices = purchaseItem.getPriceCalendars();

        if (calendarPrices != null && calendarPrices.size() > 0) {
            // A new layout manager and a new calendar adapter are made on every bind, backed by
            // the entry's own price list, so quantity changes are stored in those price objects.
            holder.calendarPriceList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
            BaseQuickAdapter calendarPriceAdapter = new BaseQuickAdapter(ResourceLayouts.related_product_add_item_layou, purchaseItem.getPriceCalendars()) {
                protected void bindPrice(BaseViewHolder helper, HotelProductCalendarPrice price) {
                    // When the date is blank the day text is not set, so a recycled cell keeps its
                    // earlier day.
                    if (StringUtils.isNotBlank(price.getDate())) {
                        helper.setText(ViewIds.day, DateUtils.reformatDateWithPattern(price.getDate(), "MM-dd", "yyyy-MM-dd"));
                    }
                    helper.setText(ViewIds.time, price.getShowTimeName());
                    helper.setText(ViewIds.price, "¥" + PriceFormatter.format(price.getPrice()));

                    TextView basePriceTv = (TextView) helper.getView(ViewIds.base_price);
                    // The struck-through base price appears only when it differs from the current
                    // price. Otherwise the text is emptied. The flags call replaces every paint
                    // flag with just anti-alias and strike-through.
                    if (price.getBasePrice() != price.getPrice()) {
                        String basePrice = PriceFormatter.format(price.getBasePrice());
                        basePriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        basePriceTv.setText("¥" + basePrice);
                    } else {
                        basePriceTv.setText("");
                    }

                    TextView sumTv = (TextView) helper.getView(ViewIds.sum);
                    ImageView sub = (ImageView) helper.getView(ViewIds.sub);
                    ImageView plus = (ImageView) helper.getView(ViewIds.plus);
                    TextView tvSellout = (TextView) helper.getView(ViewIds.tvSellout);

                    // 显示正常或已售完
                    if (price.isHasStock()) {
                        // In stock, plus is always shown, while the count and minus appear only
                        // for a quantity above 0. Out of stock, only the sold-out label is
                        // visible.
                        plus.setVisibility(View.VISIBLE);
                        tvSellout.setVisibility(View.GONE);

                        if (price.getNumber() > 0) {
                            sumTv.setVisibility(View.VISIBLE);
                            sub.setVisibility(View.VISIBLE);
                            sumTv.setText("" + price.getNumber());
                        } else {
                            sumTv.setVisibility(View.GONE);
                            sub.setVisibility(View.GONE);
                            sumTv.setText("0");
                        }
                    } else {
                        sumTv.setVisibility(View.GONE);
                        sub.setVisibility(View.GONE);
                        plus.setVisibility(View.GONE);
                        tvSellout.setVisibility(View.VISIBLE);
                    }

                    getData().indexOf(price);
                    // Minus does nothing at 0. Otherwise it lowers the quantity, redraws the
                    // calendar list, then calls the listener in this order: onProductRefresh,
                    // onCalendarPriceSelected, onPurchaseConfirmed with the new quantity.
                    sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (price.getNumber() == 0) {
                                return;
                            }
                            price.setNumber(price.getNumber() - 1);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onProductRefresh();
                                listener.onCalendarPriceSelected(price);
                                // Builds the key from the date, a space and the show-time name.
                                // Every hyphen in the whole string is removed and the result is
                                // trimmed. A null date or name becomes the text "null" in the key.
                                String calendarPriceKey = (price.getDate() + " " + price.getShowTimeName()).replace("-", "").trim();
                                listener.onPurchaseConfirmed(purchaseItem, calendarPriceKey, price.getPrice(), price.getNumber());
                            }
                        }
                    });

                    plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This handler has no upper bound. Only the stock flag, which hides
                            // the button, stops further increments.
                            price.setNumber(price.getNumber() + 1);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onProductRefresh();
                                listener.onCalendarPriceSelected(price);
                                String calendarPriceKey = (price.getDate() + " " + price.getShowTimeName()).replace("-", "").trim();
                                listener.onPurchaseConfirmed(purchaseItem, calendarPriceKey, price.getPrice(), price.getNumber());
                            }
                        }
                    });

                }

                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    bindPrice(helper, (HotelProductCalendarPrice) item);
                }
            };
            holder.calendarPriceList.setAdapter(calendarPriceAdapter);
            // The calendar adapter is also kept in the RecyclerView's tag.
            holder.calendarPriceList.setTag(calendarPriceAdapter);


            holder.priceContainer.setVisibility(View.VISIBLE);

        } else {
            // A null or empty calendar list hides the whole price container.
            holder.priceContainer.setVisibility(View.GONE);
        }

        holder.descriptionMore.setOnClickListener(v -> showDetailDialog(purchaseItem, v));

        holder.openCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the entry's select flag and reports the position and clicked view, then
                // clears the calendar selection with null. This adapter does not redraw here. The
                // image's selected state follows the flag only on the next bind.
                purchaseItem.setSelect(!isSelected);
                if (listener != null) {
                    listener.onProductViewClick(position, v);
                    listener.onCalendarPriceSelected(null);
                }
            }
        });

        holder.openCloseImage.setSelected(purchaseItem.isSelect());

        // The open layout is hidden on every bind, and nothing in this code shows it again.
        holder.openLayout.setVisibility(View.GONE);


        // With a price calendar, the root block becomes INVISIBLE, so it keeps its space, and the
        // price suffix is hidden.
        if (purchaseItem.getPriceCalendars() != null && purchaseItem.getPriceCalendars().size() > 0) {
            holder.priceContainer.setVisibility(View.VISIBLE);
            holder.root.setVisibility(View.INVISIBLE);
            holder.priceSurf.setVisibility(View.GONE);
        }


        List maxiList = purchaseItem.getMaxi();
        if (maxiList != null && maxiList.size() > 0) {
            // The date row appears only when the session list is non-empty. For product type
            // "hotel" with a non-blank out date, the text is in~out. Example: in "A" and out "B"
            // show "A~B". A blank in date shows a prompt instead.
            holder.checkInDateLayout.setVisibility(View.VISIBLE);
            String date = purchaseItem.getIn_date();
            if (StringUtils.isNotBlank(date)) {
                if ("hotel".equals(purchaseItem.getProduct_type()) && StringUtils.isNotBlank(purchaseItem.getOut_date())) {
                    date = date + "~" + purchaseItem.getOut_date();
                }
                holder.checkInDateVal.setText(date);
            } else {
                holder.checkInDateVal.setText("请选择日期");
            }
        } else {
            holder.checkInDateLayout.setVisibility(View.GONE);
        }


        // Tapping the date text passes the entry to onPurchaseEdit.
        holder.checkInDateVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPurchaseEdit(purchaseItem);
                }
            }
        });

        // The room stepper shows only for a positive count with an in date. The calendar check
        // below and the error check later both hide it again, so the last check that applies wins.
        if (purchaseItem.getNumber() > 0 && StringUtils.isNotBlank(purchaseItem.getIn_date())) {
            holder.numberLayout.setVisibility(View.VISIBLE);
            holder.hotelRoomNum.setText(String.valueOf(purchaseItem.getNumber()));
        } else {
            holder.numberLayout.setVisibility(View.GONE);
        }

        if (purchaseItem.getPriceCalendars() != null && purchaseItem.getPriceCalendars().size() > 0) {
            holder.numberLayout.setVisibility(View.GONE);
        }

        if (maxiList != null && maxiList.size() > 0) {
            // Only the first session's maxi_code decides whether the grid is shown. The list
            // elements are cast to ChimelongMXChangCiEntity, and a new grid adapter is made on
            // each bind.
            String firstMaxi = ((ChimelongMXChangCiEntity) maxiList.get(0)).getMaxi_code();
            if (StringUtils.isNotBlank(firstMaxi)) {
                final MaxiAdapter maxiAdapter = new MaxiAdapter(context, maxiList);
                holder.maxiGrid.setAdapter(maxiAdapter);
                holder.maxiLayout.setVisibility(View.VISIBLE);
                holder.maxiGrid.setOnItemClickListener(new MaxiItemClickListener(maxiAdapter));
            } else {
                holder.maxiLayout.setVisibility(View.GONE);
            }
        } else {
            holder.maxiLayout.setVisibility(View.GONE);
        }

        // The promotion block needs both a title and content. Each text is set only when
        // non-blank, so a recycled row may keep old text, but in that case the block is hidden.
        if (StringUtils.isBlank(purchaseItem.getPromotion_title()) || StringUtils.isBlank(purchaseItem.getPromotion_content())) {
            holder.promotionLayout.setVisibility(View.GONE);
        } else {
            holder.promotionLayout.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotBlank(purchaseItem.getPromotion_title())) {
            holder.promotionTitle.setText(purchaseItem.getPromotion_title());
        }

        if (StringUtils.isNotBlank(purchaseItem.getPromotion_content())) {
            holder.promotionContent.setText(purchaseItem.getPromotion_content());
        }

        // The raw price string is shown here. The same string is parsed as a number further down.
        if (StringUtils.isNotBlank(purchaseItem.getPrice())) {
            holder.bedRoomPriceVal.setText(purchaseItem.getPrice());
            holder.bedRoomPriceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bedRoomPriceLayout.setVisibility(View.GONE);
        }


        // A limit of -1 turns off the cap in both the plus handler and updateStepperButtons.
        final int limitNums = purchaseItem.getLimit_nums();
        // At or over the limit, plus shows a toast and changes nothing. Otherwise it raises the
        // count, updates the text and the entity, calls onProductRefresh and updates the buttons.
        // Example: with limit 2, count 1 becomes 2 and plus is disabled; a further tap only shows
        // the toast. The fast-click callback does nothing.
        holder.roomPlusButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onThrottledClick() {
                int num = purchaseItem.getNumber();
                if (num >= limitNums && limitNums != -1) {
                    Toast.makeText(context, "该门票超过购买限制", Toast.LENGTH_SHORT).show();
                } else {
                    num = num + 1;
                    holder.hotelRoomNum.setText(String.valueOf(num));
                    purchaseItem.setNumber(num);
                    if (listener != null) {
                        listener.onProductRefresh();
                    }
                    updateStepperButtons(holder.hotelRoomNum, limitNums, holder.roomMinusButton, holder.roomPlusButton);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        // Minus returns at 1, so this stepper never takes the count below 1. Example: 3 becomes 2,
        // then the buttons are updated.
        holder.roomMinusButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onThrottledClick() {
                int num = purchaseItem.getNumber();
                if (num == 1) {
                    return;
                }
                num = num - 1;
                holder.hotelRoomNum.setText(String.valueOf(num));
                purchaseItem.setNumber(num);
                if (listener != null) {
                    listener.onProductRefresh();
                }
                updateStepperButtons(holder.hotelRoomNum, limitNums, holder.roomMinusButton, holder.roomPlusButton);
            }

            @Override
            protected void onFastClick() {

            }
        });

        String errorMsg = purchaseItem.getError_msg();

        // An error message hides the room stepper and the price row, overriding their visibility
        // set earlier in this bind.
        if (StringUtils.isNotBlank(errorMsg)) {
            holder.errorMsg.setText(errorMsg);
            holder.errorMsg.setVisibility(View.VISIBLE);

            holder.numberLayout.setVisibility(View.GONE);
            holder.bedRoomPriceLayout.setVisibility(View.GONE);
        } else {
            holder.errorMsg.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(purchaseItem.getPrice())) {
            // A non-blank price that is not numeric throws NumberFormatException. A blank price
            // leaves the recycled text in place.
            double price = Double.parseDouble(purchaseItem.getPrice());
            holder.priceName.setText(PriceFormatter.format(price));
            holder.priceSurf.setText("起");
        }

        // The width is computed only once per entity and cached in textPriceWidth: measured text
        // width plus 1.5 pixels per character (truncated) plus 2. Example: 4 characters measuring
        // 40 px give 6 + 40 + 2 = 48. Because it is cached, later price text keeps this first
        // width.
        if (purchaseItem.getTextPriceWidth() == 0) {
            TextView textView = holder.priceName;

            int pureLength = textView.getText().length();
            Rect bounds = new Rect();
            Paint paint = textView.getPaint();
            paint.getTextBounds(textView.getText().toString(), 0, pureLength, bounds);

            int wsize = (int) (pureLength * 1.5);
            int w = wsize + bounds.width();
            int textWidth = w + 2;

            purchaseItem.setTextPriceWidth(textWidth);
            ViewGroup.LayoutParams layoutParams = holder.priceName.getLayoutParams();
            if (purchaseItem.getTextPriceWidth() == 0) {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = purchaseItem.getTextPriceWidth();
            }
            holder.priceName.setLayoutParams(layoutParams);
        } else {
            // A cached width is applied without measuring the text again.
            ViewGroup.LayoutParams layoutParams = holder.priceName.getLayoutParams();
            layoutParams.width = purchaseItem.getTextPriceWidth();
            holder.priceName.setLayoutParams(layoutParams);
        }

        String applyDate = purchaseItem.getApply_date();
        if (StringUtils.isNotBlank(applyDate)) {
            holder.applyDateVal.setText(applyDate);
            holder.applyDateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.applyDateLayout.setVisibility(View.GONE);
        }

        String card_tag = purchaseItem.getCard_tag();
        if (StringUtils.isNotBlank(card_tag)) {
            holder.cardTag.setText(card_tag);
            holder.cardTag.setVisibility(View.VISIBLE);
        } else {
            // A blank card tag becomes INVISIBLE rather than GONE, so its space is kept in the
            // layout.
            holder.cardTag.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isNotBlank(purchaseItem.getLimit_msg())) {
            holder.buyTipsTextLimit.setText(purchaseItem.getLimit_msg());
            holder.buyTipsTextLimit.setVisibility(View.VISIBLE);
        } else {
            holder.buyTipsTextLimit.setVisibility(View.GONE);
        }

        // no_plus equal to 1 disables the room plus button. Any other value enables it again on
        // each bind.
        if (purchaseItem.getNo_plus() == 1) {
            holder.roomPlusButton.setEnabled(false);
        } else {
            holder.roomPlusButton.setEnabled(true);
        }

        return view;
    }

    /**
     * Holds one inflated row's views and is kept in that row's tag. The private fields can still
     * be reached from getView, because this is an inner class.
     */
    class ViewHolder {
        public ImageView productImage;
        public TextView productName;
        public RelativeLayout root;
        public TextView priceName;
        public TextView priceSurf;
        public TextView redTag;
        public ImageView openCloseImage;
        public LinearLayout openLayout;
        public RelativeLayout checkInDateLayout;
        public TextView checkInDateVal;
        public LinearLayout numberLayout;
        public ChimelongGridView maxiGrid;
        public RelativeLayout maxiLayout;
        public TextView promotionTitle;
        public TextView promotionContent;
        public RelativeLayout bedRoomPriceLayout;
        public TextView bedRoomPriceVal;
        public TextView errorMsg;
        public ImageView roomPlusButton;
        public ImageView roomMinusButton;
        public TextView hotelRoomNum;
        public LinearLayout hotelNumberLayout;
        public RelativeLayout promotionLayout;
        public RelativeLayout applyDateLayout;
        public TextView applyDateVal;
        public TextView cardTag;
        public TextView buyTipsTextLimit;
        public TextView buyTipsText;

        private RecyclerView calendarPriceList;
        private RelativeLayout priceContainer;
        private TextView descriptionMore;

        private TextView showMore;
        private RelativeLayout itemContent;

    }
}
