/*
 * Static map from unpadded year-month-day strings to a rest label. Every entry has the same label,
 * so callers can only use it to ask whether a date is present. It is filled once by the static
 * initializer when the class loads. Some of its keys are also keys of the holiday map in
 * LookupTables, and it adds the further days of each break.
 */
package com.zenlator.changlong.utils;

import java.util.HashMap;

public abstract class RestDayTable {
    public static HashMap</* 日期 */String, /* 假日描述 */String> restDays = new HashMap<>();

    static {
        restDays.put("2016-1-1", "休息");
        restDays.put("2016-1-2", "休息");
        restDays.put("2016-1-3", "休息");
        restDays.put("2016-2-7", "休息");
        restDays.put("2016-2-8", "休息");
        restDays.put("2016-2-9", "休息");
        restDays.put("2016-2-10", "休息");
        restDays.put("2016-2-11", "休息");
        restDays.put("2016-2-12", "休息");
        restDays.put("2016-2-13", "休息");
        restDays.put("2016-4-2", "休息");
        restDays.put("2016-4-3", "休息");
        restDays.put("2016-4-4", "休息");
        restDays.put("2016-4-30", "休息");
        restDays.put("2016-5-1", "休息");
        restDays.put("2016-5-2", "休息");
        restDays.put("2016-6-9", "休息");
        restDays.put("2016-6-10", "休息");
        restDays.put("2016-6-11", "休息");
        restDays.put("2016-9-15", "休息");
        restDays.put("2016-9-16", "休息");
        restDays.put("2016-9-17", "休息");
        restDays.put("2016-10-1", "休息");
        restDays.put("2016-10-2", "休息");
        restDays.put("2016-10-3", "休息");
        restDays.put("2016-10-4", "休息");
        restDays.put("2016-10-5", "休息");
        restDays.put("2016-10-6", "休息");
        restDays.put("2016-10-7", "休息");
    }
}
