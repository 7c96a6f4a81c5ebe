// Stand-in for the cell decorator of the app's android-times-square fork: like the served
// CalendarCellDecorator, it also gets the cell's column in its week row.
package com.squareup.timessquare;

import android.view.ViewGroup;

import java.util.Date;

public interface CalendarCellPositionDecorator extends CalendarCellDecorator {

    void decorate(CalendarCellView cellView, Date date, int position);

    @Override
    default void decorate(CalendarCellView cellView, Date date) {
        int position = cellView.getParent() instanceof ViewGroup
                ? ((ViewGroup) cellView.getParent()).indexOfChild(cellView) : 0;
        decorate(cellView, date, position);
    }
}
