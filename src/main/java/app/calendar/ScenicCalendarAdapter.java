/*
 * Decorates each cell of a ticket calendar from a map of price entries keyed by date string.
 * decorate resets the cell to a white background with dark text. For selectable cells it then
 * applies date-mark colors and either the price or a sold-out or not-for-sale label. It disables
 * the cell's root view when the entry is not on sale, out of stock or gray. A single selection,
 * meaning state NONE with the parsed isSelected flag true, gets white text on a gradient
 * background. Unselectable cells are grayed, and blanked when the tag says the day lies outside
 * the current month.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

import app.res.ColorRes;
import app.res.DrawableIds;

import com.zenlator.changlong.entity.company.hotel.product.ScenicCalendarPrice;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 门票日历价格展示
 */

public class ScenicCalendarAdapter extends BaseCalendarDecorator {

    /**
     * Unlike the hotel adapter, every entry is kept, including zero prices. Entries are read back
     * with DateUtils.formatYmd keys.
     */
    HashMap pricesByDate;

    private boolean hidePrice;

    public ScenicCalendarAdapter(Context context, boolean hidePrice) {
        super(0, context);
        pricesByDate = new HashMap();
        this.hidePrice = hidePrice;
    }

    /**
     * The first color goes to topText, the second to the date and price texts.
     */
    private void setTextColors(DayCellDecorator.DayCellHolder itemHolder, CalendarCellView cellView, int priceTextColor, int textColor) {
        itemHolder.topText.setTextColor(priceTextColor);
        itemHolder.dateText.setTextColor(textColor);
        itemHolder.priceText.setTextColor(textColor);
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date, int position) {

        // Each call resets background, texts and colors because cells are reused across dates.
        cellView.setBackgroundColor(cellView.getResources().getColor(ColorRes.white));

        DayCellDecorator.DayCellHolder itemHolder = null;
        if (cellView.getChildCount() > 0) {
            View view = cellView.getChildAt(0);
            if (view != null) {
                itemHolder = (DayCellDecorator.DayCellHolder) view.getTag();
            }
        }
        itemHolder.root.setBackgroundResource(DrawableIds.shape_radius_5_white_tag_bg);
        itemHolder.dateText.setText(DateUtils.getDayOfMonth(date) + "");
        itemHolder.dateText.setTextColor(cellView.getResources().getColor(ColorRes.color_2C2C2C));
        itemHolder.priceText.setTextColor(cellView.getResources().getColor(ColorRes.color_2C2C2C));
        itemHolder.priceText.setVisibility(View.INVISIBLE);
        itemHolder.priceText.setText("");
        itemHolder.topText.setText("");
        if (cellView.isSelectable()) {

            // These defaults apply when the map is empty or the date has no entry. In that case
            // the date stays enabled-looking and can still get today styling.
            boolean cansaled = true;
            boolean hasStock = true;
            boolean gray = false;
            if (pricesByDate != null && pricesByDate.size() > 0) {
                String key = DateUtils.formatYmd(date);
                Object obj = pricesByDate.get(key);
                ScenicCalendarPrice priceObj = obj != null ? (ScenicCalendarPrice) obj : null;

                // A marked date gets accent-colored top and date text. Later branches can still
                // override these colors.
                if(priceObj != null && priceObj.isDateMark()){
                    itemHolder.root.setBackgroundResource(DrawableIds.shape_radius_5_white_tag_bg);
                    itemHolder.topText.setTextColor(cellView.getResources().getColor(ColorRes.color_E83F07));
                    itemHolder.dateText.setTextColor(cellView.getResources().getColor(ColorRes.color_E83F07));
                    itemHolder.priceText.setTextColor(cellView.getResources().getColor(ColorRes.color_2C2C2C));
                }


                // A price shows only when positive and not hidden.
                if (priceObj != null && priceObj.getPrice() > 0 && !hidePrice) {
                    itemHolder.priceText.setText("￥" + PriceFormatter.formatOptionalDecimals(priceObj.getPrice()));
                    itemHolder.priceText.setVisibility(priceObj.getPrice() > 0 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    itemHolder.priceText.setText("");
                    itemHolder.priceText.setVisibility(View.INVISIBLE);
                }

                // A null or missing flag counts as on sale, in stock and not gray.
                cansaled = priceObj != null && priceObj.isCanSale() != null ? priceObj.isCanSale() : true;
                hasStock = priceObj != null && priceObj.isHasStock() != null ? priceObj.isHasStock() : true;
                gray = priceObj != null && priceObj.getGray() != null ? priceObj.getGray() : false;
                // The sold-out label shows even when hidePrice is set.
                if(!hasStock) {
                    itemHolder.priceText.setVisibility(View.VISIBLE);
                    itemHolder.priceText.setText("售罄");
                }

                // Checked after stock, so "不可售" replaces "售罄" when both apply.
                if(!cansaled) {
                    itemHolder.priceText.setVisibility(View.VISIBLE);
                    itemHolder.priceText.setText("不可售");
                }

                // 不可售、售罄或置灰的日期不可点击
                if (cansaled && hasStock && !gray) {
                    // Only this branch re-enables the root, so a reused cell that was disabled
                    // earlier must pass all three checks here.
                    itemHolder.root.setEnabled(true);
                } else {
                    itemHolder.topText.setTextColor(cellView.getResources().getColor(ColorRes.color_7809FF));
                    itemHolder.dateText.setTextColor(cellView.getResources().getColor(ColorRes.color_B3B3B3));
                    itemHolder.priceText.setTextColor(cellView.getResources().getColor(ColorRes.color_B3B3B3));
                    itemHolder.root.setEnabled(false);
                }

            }


            if (cellView.isSelected()) {
                String fullTag = cellView.getTag() + "";
                // The same tag parsing as the hotel adapter. The isSelected value is the 4
                // characters after the 10-character key and one separator. Example:
                // "isSelected=true," gives "true", and "isSelected=fals" gives "fals".
                String state = fullTag.substring(fullTag.indexOf("rangeState") + 11, fullTag.length() - 1);
                String isSelectedStr = fullTag.substring(fullTag.indexOf("isSelected") + 11, fullTag.indexOf("isSelected") + 15);
                boolean isSelected = "true".equals(isSelectedStr);
                if ("NONE".equals(state) && isSelected) {
                    itemHolder.topText.setTextColor(cellView.getResources().getColor(ColorRes.white));
                    itemHolder.dateText.setTextColor(cellView.getResources().getColor(ColorRes.white));
                    itemHolder.priceText.setTextColor(cellView.getResources().getColor(ColorRes.white));
                    itemHolder.root.setBackgroundResource(DrawableIds.shape_radius_5_pink_gradient_color_bg);
                }

            } else {
                itemHolder.root.setBackgroundResource(DrawableIds.shape_radius_5_white_tag_bg);
                //今天
                if (cellView.isToday() && cansaled && hasStock && !gray) {
                    setTextColors(itemHolder, cellView,this.context.getResources().getColor(ColorRes.color_7809FF), this.context.getResources().getColor(ColorRes.color_2C2C2C));
                }

            }

            // Runs after the selection styling, so every selectable cell's top text ends up either
            // "今天" or empty.
            if (cellView.isToday()) {
                LogUtils.logDebug("===========", "今天  == " + date);
                itemHolder.topText.setText("今天");

            } else {
                itemHolder.topText.setText("");
            }

        } else {
            itemHolder.topText.setTextColor(cellView.getResources().getColor(ColorRes.color_7809FF));
            itemHolder.dateText.setTextColor(cellView.getResources().getColor(ColorRes.color_B3B3B3));
            itemHolder.priceText.setTextColor(cellView.getResources().getColor(ColorRes.color_B3B3B3));
            itemHolder.priceText.setVisibility(View.INVISIBLE);

            String fullTag = cellView.getTag() + "";
            // Same 5-character slice as the hotel adapter. Only "false" clears the day number and
            // price text.
            String isCurrentMonthStr = fullTag.substring(fullTag.indexOf("isCurrentMonth") + 15, fullTag.indexOf("isCurrentMonth") + 20);
            if ("false".equals(isCurrentMonthStr)) {
                cellView.getDayOfMonthTextView().setText("");
                itemHolder.priceText.setText("");
            }

        }

    }



    /**
     * No filtering is applied. A later entry with the same date replaces the earlier one, and the
     * map is never cleared here.
     */
    public void setPrices(List prices) {
        for (ScenicCalendarPrice price : (List<ScenicCalendarPrice>) prices) {
            pricesByDate.put(price.getDate(), price);
        }
    }
}
