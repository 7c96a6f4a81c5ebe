/*
 * Supplies the picker's day cells for single-date mode. Each cell gets an inflated layout, 60dp
 * tall with a 5dp bottom margin, and its text views are cached in a holder stored as the view's
 * tag. The picker is told to write the day number into the holder's date text, which leaves the
 * top and price texts reachable through getTag.
 */
package app.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.utils.ScreenUtil;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class DayCellDecorator implements DayViewAdapter {

    private final boolean showPrice;
    private final boolean showStock;
    public DayCellDecorator(boolean showPrice, boolean showStock) {
        this.showPrice = showPrice;
        this.showStock = showStock;
    }

    @Override
    public void makeCellView(CalendarCellView cellView) {
        //create new view.
        View view = View.inflate(cellView.getContext(), ResourceLayouts.item_new_calendar_view, null);
        // Sizes are given in dp and converted with the application context, so the cell height
        // follows screen density rather than depending on the cell's own context.
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(ChimelongApp.appContext,60));
        params.setMargins(0, 0, 0, ScreenUtil.dpToPx(ChimelongApp.appContext,5));
        view.setLayoutParams(params);

        DayCellHolder holder = new DayCellHolder();
        holder.priceText = view.findViewById(ViewIds.price_text);
        holder.dateText = view.findViewById(ViewIds.date_text);
        holder.topText = view.findViewById(ViewIds.top_text);
        holder.root = view;

        view.setTag(holder);
        //add to the item view.
        cellView.addView(view);
        //set day text view.
        cellView.setDayOfMonthTextView(holder.dateText);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its decorator; its fields are
     * package-private.
     */
    public class DayCellHolder {
        View root;
        TextView topText;
        TextView priceText;
        TextView dateText;
    }
}
