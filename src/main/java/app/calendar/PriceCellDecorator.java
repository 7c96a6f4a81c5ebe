/*
 * Builds range-mode day cells from a price cell layout, with a height of minHeight in dp (60dp
 * when unset) plus a 5dp bottom margin. The six looked-up views are cached in a holder set as the
 * view's tag, and the picker writes day numbers into the holder's date text.
 */
package app.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.utils.ScreenUtil;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class PriceCellDecorator implements DayViewAdapter
{
    /**
     * Height in dp; null or a non-positive value means the 60dp default.
     */
    private Integer minHeight;

    public PriceCellDecorator(Integer minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public void makeCellView(CalendarCellView cellView)
    {
        //create new view.
        View view = View.inflate(cellView.getContext(), ResourceLayouts.cl_calendar_cell_view, null);
        // For example, minHeight 80 gives an 80dp cell, while null, 0 or -5 all give 60dp.
        Integer height = minHeight != null && minHeight > 0 ? minHeight : 60;
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(ChimelongApp.appContext, height));
        params.setMargins(0, 0, 0, ScreenUtil.dpToPx(ChimelongApp.appContext,5));
        view.setLayoutParams(params);

        PriceCellHolder holder = new PriceCellHolder();
        holder.rootView = view.findViewById(ViewIds.root_view);
        holder.bgView = view.findViewById(ViewIds.bg_view);
        holder.dateText = view.findViewById(ViewIds.date_text);
        holder.topText = view.findViewById(ViewIds.top_text);
        holder.priceText = view.findViewById(ViewIds.price_text);
        holder.bellowText = view.findViewById(ViewIds.bellow_text);

        view.setTag(holder);
        //add to the item view.
        cellView.addView(view);
        //set day text view.
        cellView.setDayOfMonthTextView(holder.dateText);
    }

    /**
     * Leaves minHeight null, so cells use the 60dp default.
     */
    public PriceCellDecorator() {}

    /**
     * The fields are public, so code outside this package can fill the cell through the view's
     * tag.
     */
    public class PriceCellHolder {
        public View bgView;
        public RelativeLayout rootView;
        public TextView topText;
        public TextView priceText;
        public TextView bellowText;
        public TextView dateText;
    }
}
