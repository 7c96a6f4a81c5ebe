/*
 * Converts between "yyyy-MM-dd" and other date strings, epoch milliseconds or seconds, Date and
 * Calendar, and formats results with Chinese month, day, weekday and duration labels. Most string
 * inputs pass through parseDateMillis, parseToMillis or parseToSeconds. These print a parse
 * failure and return 0, so bad input silently becomes epoch 0 rather than an error. Formatters and
 * calendars are created per call, in the default time zone and locale. Day arithmetic is mostly
 * done by adding fixed 86,400,000 ms steps rather than through Calendar.
 */
package com.zenlator.changlong.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class DateUtils {

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyyMMdd"
    };

    /**
     * Reads a "yyyy-MM-dd" string as local midnight and renders it as "MM月dd日". An unparseable
     * string renders the month and day of epoch 0.
     */
    public static String formatMonthDayOfDateString(String dateStr) {
        long ts = parseDateMillis(dateStr);
        return formatMonthDayMillis(ts);
    }

    /**
     * Returns the same text as formatMonthDayOfDateString, since both paths end in
     * formatChineseMonthDay.
     */
    public static String formatMonthDayOfDateStringAlt(String dateStr) {
        long ts = parseDateMillis(dateStr);
        return formatMonthDayOfMillis(ts);
    }

    /**
     * Day of month, 1 to 31, in the default time zone.
     */
    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getNextDay(String dateStr) {
        long ts = parseDateMillis(dateStr);
        // Adds exactly 24 hours to the parsed local midnight and reformats it. Unparseable input
        // yields the day after epoch 0.
        return formatMillis(ts + 86400000L, "yyyy-MM-dd");
    }

    public static String formatNow(String patternStr) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat df = new SimpleDateFormat(patternStr);
        Date date = new Date();
        String formatStr = df.format(date);
        return formatStr;
    }

    public static long parseToSeconds(String dateStr, String patternStr) {
        long seconds = 0L;
        DateFormat df = new SimpleDateFormat(patternStr);
        try {
            // Integer division drops the milliseconds. A ParseException is only printed and 0 is
            // returned, which callers cannot tell apart from epoch 0.
            seconds = df.parse(dateStr).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    public static String formatWithPattern(Date date, String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(date);
    }

    public static long parseToMillis(String dateStr, String dateFormat) {
        long millis = 0L;
        DateFormat df = new SimpleDateFormat(dateFormat);
        try {
            // Same failure rule as parseToSeconds: 0 after a ParseException. Because reformatDate
            // and reformatDateWithPattern rely on it, their bad input formats as epoch 0.
            millis = df.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Local midnight at the start of today, in milliseconds. All four sub-day fields are cleared,
     * so only the date part of now survives.
     */
    public static long getTodayStartMillis() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    public static long getYesterdayEndSeconds() {
        Calendar calendar = Calendar.getInstance();
        // The lenient Calendar accepts HOUR_OF_DAY 24 and rolls to 00:00 tomorrow. Subtracting
        // 86,400 seconds brings it back, so at 15:20 the result is today's 00:00 in seconds, the
        // instant yesterday ends.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000 - 60 * 60 * 24L;
    }

    public static Calendar getNowCalendar() {
        // Same instant as Calendar.getInstance(), but read through nowMillis.
        final long now = nowMillis();
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(now));
        return c;
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static String getTodayDate() {
        Date d = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = s.format(d);
        return dateNowStr;
    }

    /**
     * Whole days from now until local midnight of finalDate, truncated: at 15:00 with the target
     * two dates ahead, 33 hours remain and the result is 1. Past or current targets and parse
     * failures give 0.
     */
    public static int getDaysUntil(String finalDate) {
        int days = 0;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = f.parse(finalDate);
            calendar.setTime(date);
            long timeFromNow = calendar.getTimeInMillis() - System.currentTimeMillis();
            if (timeFromNow <= 0) {
                days = 0;
            } else {
                days = (int) (timeFromNow / 1000 / 60 / 60 / 24);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String getTodayString() {
        return formatMillis(nowMillis(), "yyyy-MM-dd");
    }

    public static String getTomorrowString() {
        Date today = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String todayString = f.format(today);
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // Calendar.add steps one calendar date from the current wall-clock time. Only the date
        // part is then formatted.
        c.add(Calendar.DATE, 1);
        String nextDay = f.format(c.getTime());
        return nextDay;
    }

    public static boolean isToday(String datestr) {
        try {
            final String today = getTodayDate();
            // Normalizes datestr by parsing it and reformatting it as "yyyy-MM-dd" before
            // comparing, so a form with a one-digit month or day can still match today. A parse
            // failure becomes epoch 0's date, and any exception gives false.
            final String date = reformatDate(datestr, "yyyy-MM-dd");
            return today.equals(date);
        } catch (Exception e) {

        }
        return false;
    }

    public static String getWeekdayName(long millis) {
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and indexes WEEK_NAMES
        // directly, which is why that array starts with an empty slot.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return WEEK_NAMES[dayOfWeek];
    }

    /**
     * Laid out like WEEK_NAMES: index 0 is blank and index 1 is Sunday, matching
     * Calendar.DAY_OF_WEEK.
     */
    private static String[] SHORT_WEEK_NAMES = new String[]{"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String[] WEEK_NAMES = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getShortWeekdayName(long millis) {
        final String[] names = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // The local array is zero-based, hence dayOfWeek - 1. Monday is DAY_OF_WEEK 2 and maps to
        // index 1, "周一".
        return names[dayOfWeek - 1];
    }

    public static boolean isNightCutoffPassed(String datestr) {
        final long datetime = parseDateMillis(datestr); // millis
        // getYesterdayEndSeconds gives today's local midnight in seconds. After scaling to
        // milliseconds, the equality below holds only when datestr names today, so other dates and
        // unparseable input return false.
        final long nightCutoff = getYesterdayEndSeconds() * 1000;
        // the date is today and it is already past 23:30
        if (datetime == nightCutoff) {
            // parseTodayTimeSeconds gives today's 23:30 in seconds, scaled here to milliseconds.
            // The result is true only strictly after 23:30:00.
            long diff = System.currentTimeMillis() - parseTodayTimeSeconds("23:30") * 1000;
            if (diff > 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean sFlag = false;
    public static long lastTimestamp = 0L;

    public static boolean isTomorrow(String datestr) {
        try {
            final String tomorrowStr = getTomorrowString();
            // Exact string equality with no parsing, unlike isToday. datestr must be written as
            // "yyyy-MM-dd" with a two-digit month and day, and any time suffix prevents a match.
            return tomorrowStr.equals(datestr);
        } catch (Exception e) {

        }
        return false;
    }

    // 是否为周末
    public static boolean isWeekend(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        final int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /**
     * 日期加减运算
     *
     * @param srcDate   原始数据
     * @param dateValue 日期最小单位的值
     * @return 返回日期运算后的值
     */
    public static long addDaysMillis(long srcDate, int dateValue) {
        // The 1000L makes the product long: 30 days is 2,592,000,000 ms, beyond the int maximum of
        // 2,147,483,647. A negative dateValue moves backward, and each day is a fixed 24 hours.
        long date = srcDate + 24 * 60 * 60 * 1000L * dateValue;
        return date;
    }

    /**
     * 日期加减运算
     *
     * @param srcDate   原始数据
     * @param dateValue 日期最小单位的值
     * @return 返回日期运算后的值
     */
    public static long addDaysToSeconds(long srcDate, int dateValue) {
        // Seconds counterpart of addDaysMillis: 86,400 per day, with 60L keeping the product in
        // long.
        long date = srcDate + 24 * 60 * 60L * dateValue;
        return date;
    }

    public static long daysBetweenMillis(long timestamp1, long timestamp2) {
        // A 0 in either argument is treated as missing and yields 0. Otherwise the difference is
        // truncated toward zero, so 47 hours is 1 day and a later timestamp1 gives a negative
        // count.
        if (timestamp1 == 0) {
            return 0;
        }
        if (timestamp2 == 0) {
            return 0;
        }
        return (timestamp2 - timestamp1) / (1000 * 60 * 60 * 24);
    }

    public static String formatMillis(long timestamp, String pattern) {
        final Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        final String str = formatter.format(date);
        return str;
    }

    public static String reformatDate(String epochstr, String dstPattern) {
        // epochstr is parsed as "yyyy-MM-dd" and rewritten in dstPattern. An unparseable value
        // formats as epoch 0.
        final long epoch = parseToMillis(epochstr, "yyyy-MM-dd");
        final Date date = new Date(epoch);
        SimpleDateFormat formatter = new SimpleDateFormat(dstPattern);
        final String str = formatter.format(date);
        return str;
    }

    public static String reformatDateWithPattern(String epochstr, String dstPattern, String srcPattern) {
        // The argument order puts the target pattern before the source pattern. A parse failure
        // formats epoch 0.
        final long epoch = parseToMillis(epochstr, srcPattern);
        final Date date = new Date(epoch);
        SimpleDateFormat formatter = new SimpleDateFormat(dstPattern);
        final String str =     formatter.format(date);
        return str;
    }

    public static Date addDaysToDate(String datestr, int days) {
        // parseDate returns null for unparseable input, and getTime then throws
        // NullPointerException to the caller.
        final Date date = parseDate(datestr);
        final long timestamp = date.getTime();
        long newtimestamp = timestamp + 24 * 60 * 60 * 1000L * days;
        final Date newDate = new Date(newtimestamp);
        return newDate;
    }

    public static Date addDays(Date date, int days) {
        // Fixed 24-hour steps via addDaysMillis, not calendar days.
        return new Date(addDaysMillis(date.getTime(), days));
    }

    /** Whether a "yyyy-MM-dd" date is one of the holidays in LookupTables. */
    public static boolean isHoliday(String datestr) {
        // The lookup key is the date rewritten as "yyyy-M-d" without leading zeros, so a month of
        // 03 is looked up as 3.
        return LookupTables.holidays.containsKey(formatMillis(parseDateMillis(datestr), "yyyy-M-d"));
    }

    public static long daysBetweenDates(Date d1, Date d2) {
        // d1 minus d2 in whole days, truncated, so the result is positive when d1 is later.
        return (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
    }

    public static String filterValidDate(String datestr) {
        // Blank input, dates before today and unparseable strings (which parse to 0) all give "".
        // A date of today or later returns datestr unchanged.
        if (StringUtils.isBlank(datestr)) {
            return "";
        }

        final long datetime = parseDateMillis(datestr);
        final String today = formatNow("yyyy-MM-dd");
        // 今天零点的秒级时间戳
        final long nowseconds = parseToSeconds(today, "yyyy-MM-dd");
        // The comparison is against today's local midnight, so any date from today onward passes.
        if (datetime >= nowseconds * 1000) {
            return datestr;
        }
        return "";
    }

    public static long daysBetweenStrings(String dateStr1, String dateStr2) {
        // Returns dateStr1 minus dateStr2 in days, so the 10th against the 7th of the same month
        // gives 3. Null, empty or unparseable input gives 0.
        if (dateStr1 == null || dateStr1.equals("")) {
            return 0;
        }
        if (dateStr2 == null || dateStr2.equals("")) {
            return 0;
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        try {
            date1 = df.parse(dateStr1);
            date2 = df.parse(dateStr2);
        } catch (Exception e) {
            return 0;
        }
        long days = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000);
        return days;
    }

    public static int daysFromToday(String dateStr) {
        // Days from today's local midnight to dateStr: tomorrow gives 1 and yesterday -1. Null,
        // empty or unparseable input gives 0, the same as today.
        if (dateStr == null || dateStr.equals("")) {
            return 0;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        try {
            date1 = df.parse(dateStr);
            date2 = df.parse(getTodayDate());
        } catch (Exception e) {
            return 0;
        }

        long days = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000);
        return (int) days;
    }

    public static String addDaysFromNow(String numDays) {
        try {
            // numDays is parsed as an integer and added in 24-hour steps to the current time, so
            // "3" gives the date three days ahead and "-1" yesterday. Non-numeric text falls back
            // to today's date.
            int days = Integer.parseInt(numDays);
            long timestamp = nowMillis();
            timestamp = addDaysMillis(timestamp, days);
            return formatMillis(timestamp, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // show now string
        return formatMillis(nowMillis(), "yyyy-MM-dd");
    }

    public static String addDaysToDateString(String datestr, int days) {
        try {
            // parseToSeconds returns 0 rather than throwing on bad input, so an unparseable
            // datestr counts days from epoch 0. The seconds are scaled back to milliseconds for
            // addDaysMillis.
            final long timestamp = parseToSeconds(datestr, "yyyy-MM-dd");
            final long newTimestamp = addDaysMillis(timestamp * 1000, days);
            return formatMillis(newTimestamp, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // show now string
        return formatMillis(nowMillis(), "yyyy-MM-dd");
    }

    public static String plusDays(String dateStr, int days) {
        // days * 86400000L is computed in long. Unparseable input counts from epoch 0.
        return formatMillis(parseDateMillis(dateStr) + days * 86400000L, "yyyy-MM-dd");
    }

    // 两个日期相差的天数，结束日期早于开始日期时返回0
    public static long getDaysBetween(String startDate, String endDate) {
        long days = 0L;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date start = df.parse(startDate);
            long diff = (df.parse(endDate).getTime() - start.getTime()) / 86400000L;
            // A parse failure also returns 0, the same result as two equal dates.
            return diff >= 0L ? diff : days;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 比较两个时间的
     *
     * @param firstTime
     * @param secondTime
     */
    public static int compareDates(String firstTime, String secondTime) {

        int result = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar firstCalendar = Calendar.getInstance();
        Calendar secondCalendar = Calendar.getInstance();
        // TextUtils.equals treats identical strings, including two nulls, as equal and returns 0
        // before any parsing.
        if (TextUtils.equals(firstTime, secondTime)) {
            return result;
        }
        try {
            Date firstDate;
            Date secondDate;
            firstDate = dateFormat.parse(firstTime);
            secondDate = dateFormat.parse(secondTime);
            if (firstDate == null || secondDate == null) return result;
            firstCalendar.setTime(firstDate);
            secondCalendar.setTime(secondDate);
            // Calendar.compareTo orders by instant: negative when firstTime is earlier, positive
            // when later. A ParseException leaves 0.
            result = firstCalendar.compareTo(secondCalendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List getDateRange(String startDate, String endDate) {
        // Lists every "yyyy-MM-dd" from startDate through endDate inclusive, so day 1 to day 3
        // yields three strings. A start after the end, or a parse failure, yields an empty list.
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDateObj = sdf.parse(startDate);
            Date endDateObj = sdf.parse(endDate);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDateObj);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDateObj);
            // The loop stops before this bound, so moving it one day past endDate is what includes
            // endDate itself.
            endCalendar.add(Calendar.DATE, 1); // end date + 1

            // iteration date
            while (startCalendar.before(endCalendar)) {
                dateList.add(sdf.format(startCalendar.getTime()));
                startCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateList;
    }

    public static String formatRelativeTime(long timestamp) {
        final Date date = new Date(timestamp);

        // ------ today
        long now = System.currentTimeMillis();
        // diff counts whole 24-hour periods elapsed. Within the last 24 hours the result is
        // "HH:mm" if the timestamp is after today's midnight, otherwise "昨天": at 09:00, 22:00 the
        // evening before is 11 hours old and becomes "昨天". A timestamp of 0 also lands here,
        // because daysBetweenMillis returns 0 for it.
        long diff = daysBetweenMillis(timestamp, now);
        if (diff == 0) {
            long today = getTodayStartMillis();
            if (today - timestamp < 0) {
                return formatMillis(timestamp, "HH:mm");
            } else {
                return "昨天";
            }
        }

        // Between 24 and 48 hours old, the result is "昨天" if the timestamp is at or after
        // yesterday's midnight, otherwise the weekday name.
        if (diff == 1) {
            if (timestamp >= addDaysMillis(getTodayStartMillis(), -1)) {
                return "昨天";
            }
            return getWeekdayName(timestamp);
        }

        // Two to six periods old show the weekday name.
        if (diff == 2) {
            return getWeekdayName(timestamp);
        }

        if (diff == 3) {
            return getWeekdayName(timestamp);
        }

        if (diff == 4) {
            return getWeekdayName(timestamp);
        }

        if (diff == 5) {
            return getWeekdayName(timestamp);
        }

        if (diff == 6) {
            return getWeekdayName(timestamp);
        }

        // Only exactly 30 periods gives "一个月前". Ages of 7 to 29 or 31 and more, and future times a
        // day or more ahead, all fall through to "MM月dd日".
        if (diff == 30) {
            return "一个月前";
        }

        return formatMillis(timestamp, "MM月dd日");
    }

    public static String formatMonthDayMillis(long millis) {
        return formatChineseMonthDay(new Date(millis));
    }

    /**
     * Produces the same output as formatMonthDayMillis.
     */
    public static String formatMonthDayOfMillis(long millis) {
        return formatChineseMonthDay(new Date(millis));
    }

    /**
     * The shared "yyyy-MM-dd" parser behind most string methods here. It returns local midnight of
     * the date, or 0 after printing the ParseException.
     */
    public static long parseDateMillis(String datestr) {
        long millis = 0L;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            millis = df.parse(datestr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Joins today's date with an "HH:mm" time and parses the pair, so "23:30" gives tonight's
     * 23:30 in seconds. A malformed time gives 0.
     */
    public static long parseTodayTimeSeconds(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String datePrefix = sdf.format(new java.util.Date()) + " ";
        String datestr = datePrefix + time;

        long millis = 0L;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            millis = df.parse(datestr).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String formatYmd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Unlike parseDateMillis, a failure returns null rather than 0.
     */
    public static Date parseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Rewrites "yyyyMMdd" with dashes. On any failure the input is returned unchanged, so callers
     * may get the compact form back.
     */
    public static String convertCompactDate(String datestr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final Date date = sdf.parse(datestr);
            return formatDate(date, "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            return datestr;
        }
    }

    /**
     * Drops the time and leading zeros, giving the same "yyyy-M-d" form that isHoliday uses for
     * lookups. A failure returns the input unchanged.
     */
    public static String convertDateTimeShort(String datetimeStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final Date date = sdf.parse(datetimeStr);
            return formatDate(date, "yyyy-M-d");
        } catch (Exception e) {
            e.printStackTrace();
            return datetimeStr;
        }
    }

    public static String formatChineseMonthDay(Date date) {
        return new SimpleDateFormat("MM月dd日").format(date);
    }

    public static String formatDateOnly(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatYmdDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatChineseYmd(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(millis));
    }

    /**
     * 将秒数格式化为时长
     *
     * @param timestamp 秒数
     *
     */
    public static String formatDuration(long timestamp) {
        // Splits a count of seconds into days, hours, minutes and seconds, so 90061 gives 1 of
        // each: "1天1小时1分1秒".
        long day = timestamp / (24 * 60 * 60);
        long hour = (timestamp - (day * 24 * 60 * 60)) / (60 * 60);
        long minute = (timestamp - (day * 24 * 60 * 60) - (hour * 60 * 60)) / 60;
        long second = timestamp - (day * 24 * 60 * 60) - (hour * 60 * 60) - (minute * 60);

        String date = "";
        // Leading zero units are dropped but inner zeros stay, so 3601 gives "1小时0分1秒". Zero or
        // negative input gives "".
        if (day > 0) {
            return (day + "天" + hour + "小时" + minute + "分" + second + "秒");
        } else if (hour > 0) {
            date = "" + hour + "小时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            date = "" + minute + "分" + second + "秒";
        } else if (second > 0) {
            date = "" + second + "秒";
        }
        return date;
    }

}
