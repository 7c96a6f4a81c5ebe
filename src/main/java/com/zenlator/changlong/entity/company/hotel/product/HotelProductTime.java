/*
 * Date and time parts, all kept as package-private strings, with no accessors or logic.
 */
package com.zenlator.changlong.entity.company.hotel.product;

public class HotelProductTime {
    String date;
    String day;
    String hours;
    String minutes;
    String month;
    String seconds;
    String time;
    String timezoneOffset;
    String year;
}
