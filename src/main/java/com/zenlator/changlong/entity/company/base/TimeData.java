/*
 * Holds a start date and an end date as strings, with no accessors.
 */
package com.zenlator.changlong.entity.company.base;

public class TimeData {

    String endDate;
    String startDate;
}
