/*
 * Static helper holding a notification entry point for a calendar listener and date.
 */
package app.calendar;

import java.util.Date;

public abstract class CalendarHelper
{
    public static void notifyDateSelected(final CalendarPanel.CalendarListener listener, Date date) {
    }
}
