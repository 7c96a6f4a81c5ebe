/*
 * Converts a CSS-style color string such as "rgb(255, 128, 0)" into an uppercase "#RRGGBB" string.
 */
package com.zenlator.changlong.utils;

public abstract class StyleUtils {
    public static String rgbToHex(String rgbValue) {
        int subStart = rgbValue.indexOf("(");
        int subEnd = rgbValue.indexOf(")");
        int red = 0, green = 0, blue = 0;
        // If the input has no parenthesised part, or does not hold exactly three comma-separated
        // values, all channels stay 0 and the result is "#000000". A part that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        if (subStart > -1 && subEnd > -1 && subEnd > subStart) {
            String rgbString = rgbValue.substring(subStart + 1, subEnd);
            String[] colors = rgbString.split(",");
            if (colors.length == 3) {
                red = Integer.valueOf(colors[0].trim());
                green = Integer.valueOf(colors[1].trim());
                blue = Integer.valueOf(colors[2].trim());
            }
        }
        String hexValue = "#";
        // Each channel becomes two hex digits: the quotient by 16, then the remainder, with 10–15
        // written as A–F. For example, 255 gives 15 and 15, so "FF", and 128 gives 8 and 0, so
        // "80". rgb(255, 128, 0) therefore ends as "#FF8000".
        int tNum = red / 16;
        int mod = red % 16;
        hexValue += ((tNum == 10) ? "A" : ((tNum == 11) ? "B" : ((tNum == 12) ? "C" : ((tNum == 13) ? "D" : ((tNum == 14) ? "E" : ((tNum == 15) ? "F" : String.valueOf(tNum)))))));
        hexValue += ((mod == 10) ? "A" : ((mod == 11) ? "B" : ((mod == 12) ? "C" : ((mod == 13) ? "D" : ((mod == 14) ? "E" : ((mod == 15) ? "F" : String.valueOf(mod)))))));

        tNum = green / 16;
        mod = green % 16;
        hexValue += ((tNum == 10) ? "A" : ((tNum == 11) ? "B" : ((tNum == 12) ? "C" : ((tNum == 13) ? "D" : ((tNum == 14) ? "E" : ((tNum == 15) ? "F" : String.valueOf(tNum)))))));
        hexValue += ((mod == 10) ? "A" : ((mod == 11) ? "B" : ((mod == 12) ? "C" : ((mod == 13) ? "D" : ((mod == 14) ? "E" : ((mod == 15) ? "F" : String.valueOf(mod)))))));

        tNum = blue / 16;
        mod = blue % 16;
        hexValue += ((tNum == 10) ? "A" : ((tNum == 11) ? "B" : ((tNum == 12) ? "C" : ((tNum == 13) ? "D" : ((tNum == 14) ? "E" : ((tNum == 15) ? "F" : String.valueOf(tNum)))))));
        hexValue += ((mod == 10) ? "A" : ((mod == 11) ? "B" : ((mod == 12) ? "C" : ((mod == 13) ? "D" : ((mod == 14) ? "E" : ((mod == 15) ? "F" : String.valueOf(mod)))))));
        return hexValue;
    }
}
