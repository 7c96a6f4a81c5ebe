package app.calendar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import app.res.ColorRes;
import app.res.DrawableIds;

import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.utils.CLLunarCalendar;
import com.zenlator.changlong.utils.DateUtils;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 用于酒店产品日历价格展示
 */

public class HotelCalendarAdapter extends BaseCalendarDecorator {

    /**
     * Keyed by the string from price.getDate(). decorate looks entries up with
     * DateUtils.formatYmd(date), so both must produce the same text for a price to show.
     */
    HashMap pricesByDate;
    /**
     * When null there is no cutoff. Otherwise decorate marks every cell on or after this date as
     * unselectable.
     */
    Date startDate;
    boolean hideStartLabel;//是否隐藏【起】
    private boolean hidePrices;

    public HotelCalendarAdapter(Context context, int scope, boolean hidePrices) {
        super(scope, context);
        pricesByDate = new HashMap();
        this.hidePrices = hidePrices;
    }

    /**
     * Merges into the existing map rather than replacing it. A later entry for the same date
     * overwrites an earlier one, and entries priced 0 or below are skipped, so their cells show no
     * price.
     */
    public void setPrices(List prices) {

        for (HotelProductCalendarPrice price : (List<HotelProductCalendarPrice>) prices) {
            if (price.getPrice() > 0) {
                pricesByDate.put(price.getDate(), price);
            }
        }

    }

    /**
     * 设置价格，并设置是否隐藏【起】
     */
    public void setPricesWithStartFlag(List prices, boolean hideStartLabel) {
        // The flag applies to every cell drawn afterwards, not only to the prices passed here.
        this.hideStartLabel = hideStartLabel;

        for (HotelProductCalendarPrice price : (List<HotelProductCalendarPrice>) prices) {
            if (price.getPrice() > 0) {
                pricesByDate.put(price.getDate(), price);
            }
        }
    }

    /**
     * Cell views are reused, so every text, background, color and padding left by a previous pass
     * is cleared before the new date is styled.
     */
    private void resetCell(PriceCellDecorator.PriceCellHolder itemHolder) {
        itemHolder.bellowText.setText("");
        itemHolder.bgView.setBackground(null);
        itemHolder.topText.setText("");
        itemHolder.priceText.setText("");
        int color = (itemHolder.bellowText.getContext().getResources().getColor(ColorRes.color_2C2C2C));
        itemHolder.bellowText.setTextColor(color);
        itemHolder.topText.setTextColor(color);
        itemHolder.priceText.setTextColor(color);
        itemHolder.dateText.setTextColor(color);
        itemHolder.rootView.setPadding(0, 0, 0, 0);
    }

    /**
     * left picks the fully rounded background with 1px side padding. Otherwise the shape rounded
     * only on its left side is used, so it joins the middle cells after it.
     */
    private void applyCheckIn(PriceCellDecorator.PriceCellHolder itemHolder, boolean hasPrice, boolean left) {

        if (!hasPrice) {
            final SpannableString spannableString = new SpannableString("入住");
            // Without a price the label is drawn at 8dp. With a price it keeps the view's default
            // size.
            spannableString.setSpan(new AbsoluteSizeSpan(8, true), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            itemHolder.bellowText.setText(spannableString);
            itemHolder.bellowText.setVisibility(View.VISIBLE);
        } else {
            itemHolder.bellowText.setText("入住");
            itemHolder.bellowText.setVisibility(View.VISIBLE);
        }
        if (left) {
            applySelectedStyle(itemHolder, DrawableIds.cl_radius_5dp_gradient_7809ff_d293ff_angle_270);
            itemHolder.rootView.setPadding(1, 0, 1, 0);
        } else {
            applySelectedStyle(itemHolder, DrawableIds.cl_left_top_bottom_radius_5dp_gradient_7809ff_d293ff_angle_270);
            itemHolder.rootView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Mirrors applyCheckIn. When not left, the shape rounded on its right side closes the range.
     */
    private void applyCheckOut(PriceCellDecorator.PriceCellHolder itemHolder, boolean hasPrice, boolean left) {
        //bellowText
        if (!hasPrice) {
            final SpannableString spannableString = new SpannableString("离店");
            spannableString.setSpan(new AbsoluteSizeSpan(8, true), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            itemHolder.bellowText.setText(spannableString);
            itemHolder.bellowText.setVisibility(View.VISIBLE);
        } else {
            itemHolder.bellowText.setText("离店");
            itemHolder.bellowText.setVisibility(View.VISIBLE);
        }
        if (left) {
            applySelectedStyle(itemHolder, DrawableIds.cl_radius_5dp_gradient_7809ff_d293ff_angle_270);
            itemHolder.rootView.setPadding(1, 0, 1, 0);
        } else {
            applySelectedStyle(itemHolder, DrawableIds.cl_right_top_bottom_radius_5dp_gradient_7809ff_d293ff_angle_270);
            itemHolder.rootView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Middle cells keep dark text on the cl_calendar_middle background instead of the white
     * selected style, and their label is cleared.
     */
    private void applyMiddleStyle(PriceCellDecorator.PriceCellHolder itemHolder) {
        itemHolder.bellowText.setText("");
        int color = (itemHolder.bellowText.getContext().getResources().getColor(ColorRes.color_2C2C2C));
        itemHolder.bellowText.setTextColor(color);
        itemHolder.priceText.setTextColor(color);
        itemHolder.dateText.setTextColor(color);
        itemHolder.bgView.setBackgroundDrawable((itemHolder.bgView.getContext().getDrawable(DrawableIds.cl_calendar_middle)));
        itemHolder.rootView.setPadding(0, 0, 0, 0);

    }

    private void clearRangeStyle(PriceCellDecorator.PriceCellHolder itemHolder) {
        itemHolder.bgView.setBackground(null);
        itemHolder.rootView.setPadding(0, 0, 0, 0);
    }

    /**
     * @param min 是否为最低价格
     */
    private void applyPriceColor(PriceCellDecorator.PriceCellHolder itemHolder, boolean min) {
        // Only the label below turns color_E83F07 for the lowest price. priceText always returns
        // to color_2C2C2C.
        int minColor = min ? (itemHolder.bellowText.getContext().getResources().getColor(ColorRes.color_E83F07)) : (itemHolder.bellowText.getContext().getResources().getColor(ColorRes.color_2C2C2C));
        itemHolder.priceText.setTextColor(itemHolder.bellowText.getContext().getResources().getColor(ColorRes.color_2C2C2C));
        itemHolder.bellowText.setTextColor(minColor);
        itemHolder.rootView.setPadding(0, 0, 0, 0);
    }

    private void applySelectedStyle(PriceCellDecorator.PriceCellHolder itemHolder, int resId) {
        int selectColor = (itemHolder.bellowText.getContext().getResources().getColor(ColorRes.white));
        itemHolder.bellowText.setTextColor(selectColor);
        itemHolder.topText.setTextColor(selectColor);
        itemHolder.priceText.setTextColor(selectColor);
        itemHolder.dateText.setTextColor(selectColor);
        itemHolder.bgView.setBackgroundDrawable((itemHolder.bgView.getContext().getDrawable(resId)));
    }

    /**
     * selected turns all texts white. Otherwise the labels use color_7809FF and the date stays
     * dark. Any holiday name in topText is replaced by "今天".
     */
    private void applyTodayStyle(PriceCellDecorator.PriceCellHolder itemHolder, boolean selected) {

        int color = (itemHolder.dateText.getContext().getResources().getColor(selected ? ColorRes.white : ColorRes.color_7809FF));
        int textColor = (itemHolder.dateText.getContext().getResources().getColor(selected ? ColorRes.white : ColorRes.color_2C2C2C));
        itemHolder.topText.setText("今天");
        itemHolder.dateText.setTextColor(textColor);
        itemHolder.topText.setTextColor(color);
        itemHolder.priceText.setTextColor(color);
        itemHolder.bellowText.setTextColor(color);
        itemHolder.rootView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date, int position) {
        //如果是起始日期之后的话，设置为不可选择。
        if (startDate != null) {
            // compareTo >= 0 includes startDate itself, not only the days after it.
            if (date.compareTo(startDate) >= 0) {
                cellView.setSelectable(false);
            }
        }
        // The cell's own background is cleared; range styling is drawn on bgView inside the
        // holder.
        cellView.setBackground(null);
        PriceCellDecorator.PriceCellHolder itemHolder = null;
        if (cellView.getChildCount() > 0) {
            View view = cellView.getChildAt(0);
            if (view != null) {
                itemHolder = (PriceCellDecorator.PriceCellHolder) view.getTag();
            }
        }

        // Reset first so every later step only adds to a clean cell.
        resetCell(itemHolder);

        //设置日期
        itemHolder.dateText.setText(DateUtils.getDayOfMonth(date) + "");


        HotelProductCalendarPrice priceObj = null;
        if (pricesByDate != null && pricesByDate.size() > 0) {
            String key = DateUtils.formatYmd(date);
            Object obj = pricesByDate.get(key);
            priceObj = obj != null ? (HotelProductCalendarPrice) obj : null;
        }
        if (hidePrices) {
            //隐藏价格文案
            itemHolder.priceText.setVisibility(View.GONE);
        } else {
            if (priceObj != null) {
                itemHolder.priceText.setVisibility(View.VISIBLE);
                String startTag = hideStartLabel ? "" : "起";
                String priceStartTag = priceObj.isExchangePrice() ? "+¥" : "¥";
                // The price is truncated to int, so 268.9 shows as "¥268起". Exchange prices get
                // "+¥", giving "+¥268起".
                final SpannableString spannableString = new SpannableString(priceStartTag + (int) priceObj.getPrice() + startTag);
                // Shrinks only the trailing label to 9dp. For "¥268起" (length 5) the span covers
                // index 4 to 5. With the label hidden, startTag is empty and the span has zero
                // length.
                spannableString.setSpan(new AbsoluteSizeSpan(9, true), spannableString.length() - startTag.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                itemHolder.priceText.setText(spannableString);

                // resetCell emptied bellowText; only the check-in and check-out steps below give
                // it text.
                if (priceObj.isMinimumPrice()) {
                    itemHolder.bellowText.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.bellowText.setVisibility(View.INVISIBLE);
                }
            } else {
                itemHolder.priceText.setVisibility(View.INVISIBLE);
            }
        }

        // A holiday name goes into topText in red. For today's unselected cell, applyTodayStyle
        // later overwrites it with "今天".
        String tag = getHolidayLabel(date);
        if (tag != null && tag.length() > 0) {
            itemHolder.topText.setText(tag);
            itemHolder.topText.setTextColor(itemHolder.topText.getContext().getResources().getColor(ColorRes.color_E83F07));
        }

        if (cellView.isSelectable()) {

            if (cellView.isSelected()) {
                String fullTag = cellView.getTag() + "";
                // Parses the tag's string form. The state starts 11 characters after "rangeState"
                // (10 letters plus one separator) and ends before the final character. A tag
                // ending "rangeState=FIRST}" yields "FIRST".
                String state = fullTag.substring(fullTag.indexOf("rangeState") + 11, fullTag.length() - 1);
                // position <= 2 is passed as left, selecting the fully rounded check-in or
                // check-out shape.
                if ("FIRST".equals(state)) {
                    //开始位置
                    applyCheckIn(itemHolder, priceObj != null, position <= 2);
                } else if ("LAST".equals(state)) {
                    //结束位置
                    applyCheckOut(itemHolder, priceObj != null, position <= 2);
                } else if ("NONE".equals(state)) {
                    //无状态的高亮.说明只选择了一个状态。说白了就是选择了开始位置。
                    applyCheckIn(itemHolder, priceObj != null, position <= 2);
                } else if ("MIDDLE".equals(state)) {
                    //中间的样式
                    applyMiddleStyle(itemHolder);
                }

            } else {
                applyDefaultTextColor(itemHolder, DateUtils.isWeekend(date));
                //今天
                if (cellView.isToday()) {
                    applyTodayStyle(itemHolder, false);
                    // Runs after applyTodayStyle, so priceText and bellowText end with the price
                    // colors. Only topText keeps color_7809FF.
                    applyPriceColor(itemHolder, priceObj != null && priceObj.isMinimumPrice());
                } else {
                    clearRangeStyle(itemHolder);
                    applyPriceColor(itemHolder, priceObj != null && priceObj.isMinimumPrice());
                }

            }


        } else {
            // The date is grayed whenever cellView.isSelectable() is false.
            itemHolder.dateText.setTextColor((itemHolder.dateText.getContext().getResources().getColor(ColorRes.color_B3B3B3)));

            String fullTag = cellView.getTag() + "";
            // Takes the 5 characters starting 15 after "isCurrentMonth" (14 letters plus one
            // separator), just enough to hold "false".
            String isCurrentMonthStr = fullTag.substring(fullTag.indexOf("isCurrentMonth") + 15, fullTag.indexOf("isCurrentMonth") + 20);
            if ("false".equals(isCurrentMonthStr)) {
                cellView.getDayOfMonthTextView().setText("");
                // resetCell also restores dateText to color_2C2C2C over the gray set above. The
                // day number is cleared separately on getDayOfMonthTextView.
                resetCell(itemHolder);
            } else {
                clearRangeStyle(itemHolder);
                applyPriceColor(itemHolder, priceObj != null && priceObj.isMinimumPrice());
            }


        }


    }

    private String getHolidayLabel(Date date) {
        return CLLunarCalendar.getHolidayName(date);
    }

    private void applyDefaultTextColor(PriceCellDecorator.PriceCellHolder itemHolder, boolean wek) {
        itemHolder.dateText.setTextColor((itemHolder.bellowText.getContext().getResources().getColor(ColorRes.color_2C2C2C)));
    }

    /**
     * setPrices only adds entries, so call this first when the shown dates change.
     */
    public void clearPrices() {
        pricesByDate.clear();
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
