/*
 * Abstract base for calendar cell decorators that keeps a range-type value and an Android context
 * for subclasses to read.
 */
package app.calendar;

import android.content.Context;

public abstract class BaseCalendarDecorator implements com.squareup.timessquare.CalendarCellPositionDecorator {
    protected int rangeType;
    protected Context context;

    public BaseCalendarDecorator(int rangeType, Context context) {
        this.rangeType = rangeType;
        this.context = context;
    }
}
