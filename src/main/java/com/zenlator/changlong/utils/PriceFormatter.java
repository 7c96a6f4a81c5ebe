package com.zenlator.changlong.utils;

import java.text.DecimalFormat;

public abstract class PriceFormatter {

    public static String formatTwoDecimals(double price) {
        if (price <= 0) {
            return new DecimalFormat("0.00").format(0.0);
        }
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatOptionalDecimals(double price) {
        if (price <= 0) {
            return new DecimalFormat("#.##").format(0.0);
        }
        return new DecimalFormat("#.##").format(price);
    }

    /** The price with at most two decimals and none when whole; 0 or less gives "0". */
    public static String format(double price) {
        return formatOptionalDecimals(price);
    }

    /** A price given as text, plain or after its sign ("¥630" gives "¥630"); null or blank text counts as 0. */
    public static String format(String price) {
        if (price != null && price.startsWith("¥")) {
            return "¥" + format(price.substring(1));
        }
        return format(price == null || price.trim().isEmpty() ? 0 : Double.parseDouble(price));
    }

    private static final java.util.regex.Pattern NUMBER = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?");

    /** A price inside text, like "¥300.00" or "500积分": its number as format gives it, the rest kept. */
    public static String formatPrice(String text) {
        java.util.regex.Matcher number = NUMBER.matcher(text == null ? "" : text);
        return number.find() ? text.substring(0, number.start()) + format(number.group()) + text.substring(number.end()) : text;
    }

    public static String stripDecimalPart(String price) {
        if (price == null) {
            return "";
        }
        if (price.contains(".")) {
            return price.substring(0, price.indexOf("."));
        }
        return price;
    }

}
