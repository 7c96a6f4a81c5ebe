// Stand-in for a cell decorator of the app's android-times-square fork: leaves the day number
// only on cells of the month they are shown in.
package com.squareup.timessquare;

import java.util.Date;

public class CurrentMonthDecorator implements CalendarCellDecorator {

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        if (!cellView.isCurrentMonth()) {
            cellView.getDayOfMonthTextView().setText("");
        }
    }
}
