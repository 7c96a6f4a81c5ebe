/*
 * Static string helpers for the app. They cover blank checks that also treat the literal text
 * "null" as blank; name validation and surname splitting against a fixed list of compound
 * surnames; number, size and duration formatting; hashing to hex; Base64, URL and query-string
 * handling; and HTML-to-Spanned conversion. A few view helpers handle the clipboard and frame
 * animations. leftPadString and leftPadChar call each other depending on pad length, and MaskUtils
 * builds its masks from leftPadString.
 */
package com.zenlator.changlong.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.zenlator.changlong.ChimelongApp;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

import app.res.DrawableIds;

public abstract class StringUtils {
    /**
     * Checked in array order by removeSurname and extractSurname. The first entry found anywhere
     * in the name wins, so the order decides which surname is used when several match.
     */
    public static String[] surnames = {"欧阳", "太史", "端木", "上官", "司马", "东方", "独孤", "南宫", "万俟",
            "闻人", "夏侯", "诸葛", "尉迟", "公羊", "赫连", "澹台", "皇甫", "宗政", "濮阳", "公冶", "太叔", "申屠"
            , "公孙", "慕容", "仲孙", "钟离", "长孙", "宇文", "城池", "司徒", "鲜于", "司空", "汝嫣", "闾丘"
            , "子车", "亓官", "司寇", "巫马", "公西", "颛孙", "壤驷", "公良", "漆雕", "乐正", "宰父", "谷梁"
            , "拓跋", "夹谷", "轩辕", "令狐", "段干", "百里", "呼延", "东郭", "南门", "羊舌", "微生", "公户", "公玉",
            "公仪", "梁丘", "公仲", "公上", "公门", "公山", "公坚", "左丘", "公伯", "西门", "公祖", "第五", "公乘",
            "贯丘", "公皙", "南荣", "东里", "东宫", "仲长", "子书", "子桑", "即墨", "达奚", "褚师"};
    public static String[] dayTypeLabels = {"(当日)", "(当天)", "（当天）", "（当日）", "平日", "特定日"};

    /**
     * Returns true as soon as one argument passes isNotBlank, so "null" or whitespace-only
     * arguments do not count. With no arguments it returns false.
     */
    public static boolean anyNotEmpty(String... texts) {
        boolean anyNull = false;
        for (String text : texts) {
            if (isNotBlank(text)) {
                anyNull = true;
                break;
            }
        }

        return anyNull;
    }

    public static boolean matchesNamePattern(String str) {
        // Accepts 2 to 32 characters drawn from Latin letters, basic-range CJK ideographs, middle
        // dots, periods, bullets and whitespace. For example, "张三" passes, "李" fails on length and
        // "Tom2" fails on the digit. The pattern is compiled again on each call.
        Pattern p = Pattern.compile("^(?:[a-zA-Z\\u4e00-\\u9fa5·.•\\s]{2,32})$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 名字校验
     * @param str
     * @return
     */
    public static boolean isValidName(String str) {
        if (matchesNamePattern(str)) {
            return true;
        }
        return false;
    }


    public static boolean isNotBlank(String str) {
        // The value is trimmed before the comparisons, so "  null " counts as blank, just like
        // null, "" or whitespace.
        return null != str && !"".equals(str.trim()) && !"null".equals(str.trim());
    }

    public static boolean isBlank(String str) {
        return null == str || "".equals(str.trim()) || "null".equals(str.trim());
    }

    /**
     * Unlike isBlank, nothing is trimmed: " " is not empty here, and neither is "null".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 如果字符串为null，返回空字符串""
     *
     * @param text
     * @return
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Codes 0 to 10 map to fixed English messages. Any other code falls through the switch and
     * returns "default".
     */
    public static String errorMessage(int errorType) {
        String errorString = "default";

        switch (errorType) {
            case 0:
                errorString = "unknown";
                break;
            case 1:
                errorString = "time out or file is bad";
                break;
            case 2:
                errorString = "decode error";
                break;
            case 3:
                errorString = "render set error";
                break;
            case 4:
                errorString = "init error";
                break;
            case 5:
                errorString = "write video or audio track error";
                break;
            case 6:
                errorString = "load error or file is bad";
                break;
            case 7:
                errorString = "ReaderType, MediaType mismatching";
                break;
            case 8:
                errorString = "file not exist";
                break;
            case 9:
                errorString = "illegal";
                break;
            case 10:
                errorString = "invailid";
                break;
        }

        return errorString;
    }

    /**
     * Null, and names of 10 characters or fewer, are returned unchanged.
     */
    public static String truncateToTenChars(String name) {
        if (null != name && name.length() > 10) {
            return name.substring(0, 10);
        }

        return name;
    }

    /**
     * 根据城市id返回城市标识
     *
     * @param cityId
     * @return
     */
    public static String cityCodeFor(int cityId) {
        // Ids other than 1 and 2 give an empty code.
        String cityCode = "";
        switch (cityId) {
            case 1:
                cityCode = "GZ";
                break;
            case 2:
                cityCode = "ZH";
                break;
        }
        return cityCode;
    }


    /**
     * Blank or unparsable input gives "0": a parse failure is caught and moneyNumber keeps its 0.
     * The pattern drops trailing fraction zeros, so "12.50" gives "12.5" and "3.00" gives "3".
     */
    public static String formatNumberString(String moneyString) {
        if (isBlank(moneyString)) return "0";

        String pattern = "#########.##";
        NumberFormat formatter = new DecimalFormat(pattern);

        double moneyNumber = 0;
        try {
            moneyNumber = Double.parseDouble(moneyString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formatter.format(moneyNumber);
    }

    /**
     * Output has at most two fraction digits, no trailing zeros and no grouping separators. For
     * example, 1234.5 gives "1234.5".
     */
    public static String formatDecimal(double param) {
        String pattern = "#########.##";
        NumberFormat formatter = new DecimalFormat(pattern);
        return formatter.format(param);
    }

    /**
     * Picks the largest unit in which the value is at least 1, dividing by powers of 1024. For
     * example, 1536 gives 1536 / 1024 = 1.5, shown as "1.50KB". Below 1024 the raw double is
     * appended, so 500 gives "500.0B".
     */
    public static String formatFileSize(double fileSize) {
        DecimalFormat f = new DecimalFormat("#.00");
        double _gSize = fileSize / (1024 * 1024 * 1024);
        if (_gSize >= 1) {
            return f.format(_gSize) + "GB";
        }
        double _mSize = fileSize / (1024 * 1024);
        if (_mSize >= 1) {
            return f.format(_mSize) + "MB";
        }
        double _kSize = fileSize / 1024;
        if (_kSize >= 1) {
            return f.format(_kSize) + "KB";
        }
        return fileSize + "B";
    }

    /**
     * "ZH" maps to 1. Every other value, including null, maps to 0.
     */
    public static int toLanguageIndex(String city) {
        int index = 0;
        if ("ZH".equals(city)) {
            index = 1;
        }
        return index;
    }

    /**
     * 移除姓
     *
     * @param name
     * @return
     */
    public static String removeSurname(String name) {
        if (isBlank(name)) {
            return "";
        }

        // A two-character name is taken as a one-character surname plus a given name before the
        // compound list is checked, so "张三" gives "三".
        if (name.length() == 2) {
            return name.substring(1);
        }

        for (int i = 0; i < surnames.length; i++) {
            // indexOf finds the surname anywhere in the name, not only at the start, and replace
            // removes every occurrence of it.
            if (name.indexOf(surnames[i], 0) >= 0) {
                return name.replace(surnames[i], "");
            }
        }

        // When no compound surname matches, the first character is dropped as the surname. A
        // one-character name is returned unchanged.
        return name.length() > 1 ? name.substring(1) : name;
    }

    /**
     * 提取姓
     *
     * @param name
     * @return
     */
    public static String extractSurname(String name) {
        if (isBlank(name)) {
            return "";
        }

        // Mirrors removeSurname: a two-character name returns its first character as the surname.
        if (name.length() == 2) {
            return name.substring(0, 1);
        }

        String sn = "";
        for (int i = 0; i < surnames.length; i++) {
            if (name.indexOf(surnames[i], 0) >= 0) {
                sn = surnames[i];
                break;
            }
        }

        // No compound surname matched, so the first character is taken as the surname.
        if (!isNotBlank(sn)) {
            sn = name.substring(0, 1);
        }

        return sn;
    }

    /**
     * Also turns "null" and whitespace-only text into "".
     */
    public static String blankToEmpty(String cityCode) {
        return isBlank(cityCode) ? "" : cityCode;
    }

    public static void copyToClipboard(String order_code, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description. The copied text is order_code.
        ClipData clip = ClipData.newPlainText("Label", order_code);
        clipboard.setPrimaryClip(clip);
    }

    public static SpannableString buildColoredLabel(String label, String mainText, String cityColor) {
        // The span range is fixed at 0 to 6, which covers the two leading spaces, a one-character
        // label and the three spaces after it. With a two-character label it stops one space short
        // of the main text. Color.parseColor throws IllegalArgumentException for a colour string
        // it cannot parse.
        String longText = "  " + label + "   " + mainText;
        SpannableString ss = new SpannableString(longText);
        ss.setSpan(new BackgroundColorSpan(Color.parseColor(cityColor)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int textSize = ScreenUtil.spToPx(ChimelongApp.appContext, 11);
        ss.setSpan(new AbsoluteSizeSpan(textSize), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Called for tags the HTML parser does not handle. If the tag name contains a Chinese
     * character, its opening form is appended as literal text so it still shows. Closing tags and
     * other unknown tags add nothing.
     */
    private static void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (containsChinese(tag) && opening) {
            output.append("<" + tag + ">");
        }

    }

    public static Spanned fromHtml(String text) {
        // Null input is converted to "" so the parser always gets a string.
        text = nullToEmpty(text);
        Spanned spanned;
        // The overload with a tag handler exists from API 24 (N). Older devices use the
        // one-argument parser, which has no tag handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, null, (opening, tag, output, xmlReader) -> {
                handleTag(opening, tag, output, xmlReader);
            });
        } else {
            spanned = Html.fromHtml(text);
        }

        return spanned;
    }

    /**
     * Hashes the UTF-8 bytes of input and returns 64 lowercase hex characters. If a checked
     * exception is caught, the result stays "". A null input throws NullPointerException at
     * getBytes.
     */
    public static String sha256(String input) {
        MessageDigest md;
        String passwordHash = "";
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(input.getBytes("UTF-8"));
            passwordHash = bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return passwordHash;
    }

    private static String bytesToHex(byte[] b) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so byte -1 becomes "ff". A
            // single-digit result gets a leading 0, which keeps every byte at two characters.
            String hex = Integer.toHexString(0xFF & b[i]);
            if (hex.length() == 1) hexString.append("0");

            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static String md5(String input) {
        MessageDigest algorthm = null;
        byte[] digest = new byte[0];
        try {
            algorthm = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, unlike sha256, so the hash of
            // non-ASCII input depends on that charset. If MD5 is unavailable, the method returns
            // null.
            digest = algorthm.digest(input.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                int num = b & 0xff;
                // Values below 16 get a leading 0 so each byte gives two hex characters.
                if (num < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(num));
            }
            input = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            input = null;
        }
        return input;
    }

    /**
     * Any exception, including an invalid pattern or null text, gives false.
     */
    public static boolean matchesRegex(String text, String pattern) {
        boolean passed = false;
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);

            return m.matches();
        } catch (Exception e) {
        }
        return passed;
    }

    public static boolean isHexColor(String text) {
        if (isBlank(text)) return false;

        if (text.charAt(0) == '#') {
            try {
                // This only checks that the rest parses as hex into a long. The length check after
                // it then allows #RRGGBB or #AARRGGBB, so "#FF0000" passes and "#FFF" fails.
                Long.parseLong(text.substring(1), 16);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

        return text.length() == 7 || text.length() == 9;
    }

    /**
     * Formats milliseconds as a UTC time of day. Durations over 60 whole minutes use the HH
     * pattern; the others print a literal "00" for the hours. For example, 90000 ms gives
     * "00:01:30", and 3,700,000 ms (61 minutes) gives "01:01:40".
     */
    public static String formatDuration(long milliseconds) {
        SimpleDateFormat _H_mm_ss
                = new SimpleDateFormat("00:mm:ss");
        SimpleDateFormat hh_mm_ss
                = new SimpleDateFormat("HH:mm:ss");
        _H_mm_ss.setTimeZone(TimeZone.getTimeZone("UTC"));
        hh_mm_ss.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        long _minutes = milliseconds / (60 * 1000);
        SimpleDateFormat sdf = _minutes > 60 ? hh_mm_ss : _H_mm_ss;
        return sdf.format(calendar.getTime());
    }

    /**
     * find succeeds on the first basic-range CJK ideograph anywhere in the string. Null or empty
     * input returns false before the regex runs.
     */
    public static boolean containsChinese(String strName) {
        if (TextUtils.isEmpty(strName)) return false;
        String regex = "[\\u4e00-\\u9fa5]";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(strName);
        if (mat.find()) {
            return true;
        }
        return false;
    }

    public static String urlEncode(String raw) {
        // Characters in this set are left unescaped, so an existing "%20" stays as it is instead
        // of becoming "%2520".
        String notEscapedString = "@#&=*+-_.,:!?()/~'%";
        return Uri.encode(raw, notEscapedString);
    }

    public static String base64Encode(String param) {
        // Blank input, including "null", encodes to "". Non-blank input is encoded from its
        // default-charset bytes.
        return isNotBlank(param) ? Base64Util.encode(param.getBytes()) : "";
    }

    public static String base64Decode(String encodedString) {
        if (StringUtils.isBlank(encodedString)) return "";

        // The decoded bytes are turned into a String with the platform default charset.
        return new String(Base64.decode(encodedString, Base64.DEFAULT));
    }

    /**
     * Takes the text after the first '?', turns "&amp;" into '&', splits on '&' and maps each key
     * to its value. For example, "a?x=1&y&z=b=c" gives x→"1", y→"" and z→"b=c". With no query, the
     * result is an empty map.
     */
    public static Map parseQueryParams(String url) {
        Map params = new HashMap();
        String query = extractQuery(url);
        if (query == null) return params;

        query = query.replaceAll("&amp;", "&");
        String[] queryPairs = query.split("[&]");
        for (String pair : queryPairs) {
            String[] keyValuePair = new String[2];
            int assignSymbolNo = pair.indexOf("=");
            // More than one '=' in a pair means it is split at the first '=' only, so the later
            // ones stay in the value.
            if (assignSymbolNo != pair.lastIndexOf("=")) {
                keyValuePair[0] = pair.substring(0, assignSymbolNo);
                keyValuePair[1] = pair.substring(assignSymbolNo + 1);
            } else {
                keyValuePair = pair.split("[=]");
            }

            if (keyValuePair.length > 1) {
                params.put(keyValuePair[0], keyValuePair[1]);
            } else {
                // A pair with no '=' is stored with an empty value.
                if (keyValuePair[0] != "")
                    params.put(keyValuePair[0], "");
            }
        }

        return params;
    }

    private static String extractQuery(String url) {
        url = url.trim();
        // Only the segment between the first and second '?' is returned. A URL without '?' gives
        // null.
        String[] urlComps = url.split("[?]");
        if (url.length() > 1 && urlComps.length > 1) {
            String query = urlComps[1];
            if (query != null) return query;
        }

        return null;
    }

    /**
     * Logs non-blank text under the tag "HM" and returns it unchanged. Blank input returns "" and
     * logs nothing.
     */
    public static String logAndReturn(String info) {
        if (isBlank(info)) return "";

        LogUtils.log("HM", info);
        return info;
    }

    public static String formatIntLogged(int intNumber) {
        LogUtils.log("HM", "" + intNumber);
        return String.format("%d", intNumber);
    }

    /**
     * Fraction is limited to two digits and trailing zeros are dropped, as in formatDecimal.
     */
    public static String formatShortDecimal(double decimal) {
        String pattern = "#.##";
        NumberFormat formatter = new DecimalFormat(pattern);
        return formatter.format(decimal);
    }

    /**
     * Needs at least one ASCII digit and nothing else, so "" fails and "12a" fails.
     */
    public static boolean isDigits(String input) {
        Pattern p = Pattern.compile("^[0-9]+$");
        Matcher m = p.matcher(input);
        return m.matches();
    }

    /**
     * Math.round rounds halves up, so "2.5" gives "3" and "-2.5" gives "-2". Unparsable text is
     * caught and gives "0".
     */
    public static String roundToInteger(String floatString) {
        if (isBlank(floatString)) return "0";

        double f = 0;
        try {
            f = Double.parseDouble(floatString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "" + Math.round(f);
    }

    public static String formatWithPattern(double param, String pattern) {
        NumberFormat formatter = new DecimalFormat(pattern);
        return formatter.format(param);
    }

    /**
     * Always shows two fraction digits, so 3 gives "3.00", unlike formatDecimal.
     */
    public static String formatTwoDecimals(double param) {
        NumberFormat formatter = new DecimalFormat("0.00");
        return formatter.format(param);
    }

    public static void toggleBufferAnim(ImageView loadingAnimView, boolean isLoading) {
        if (isLoading) {
            loadingAnimView.setVisibility(View.VISIBLE);
            // startAnimation already makes the view visible, and stopAnimation hides it again.
            StringUtils.startAnimation(loadingAnimView, DrawableIds.play_buffer_anim);
        } else {
            StringUtils.stopAnimation(loadingAnimView);
            loadingAnimView.setVisibility(View.GONE);
        }
    }

    public static void startAnimation(ImageView imgv, int anim) {
        imgv.setVisibility(View.VISIBLE);
        try {
            imgv.setImageResource(anim);
            // The cast fails if the resource is not an animation-list drawable. That exception is
            // caught, and the view stays visible showing a static image.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgv.getDrawable();
            animationDrawable.start();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public static void stopAnimation(ImageView imgv) {
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) imgv.getDrawable();
            animationDrawable.stop();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // The view is hidden even when the cast failed.
        imgv.setVisibility(View.GONE);
    }

    /**
     * A count of zero or less gives "".
     */
    public static String repeatChar(char target, int count) {
        if (count <= 0) {
            return "";
        }

        final char[] buf = new char[count];
        Arrays.fill(buf, target);
        return new String(buf);
    }

    /**
     * Prepends padText, repeated and cut to fit, until target is padding characters long. For
     * example, ("7", 4, "ab") needs 3 characters and gives "aba7". A blank padText becomes a
     * single space. A null target gives null.
     */
    public static String leftPadString(String target, int padding, String padText) {
        if (target == null) return null;

        if (StringUtils.isBlank(padText)) {
            padText = " ";
        }

        int textLen = padText.length();
        int charsToAdd = padding - target.length();
        if (charsToAdd <= 0) {
            return target;
        }

        // The 8192 limit stops the two padding methods from calling each other without end:
        // leftPadChar sends counts above 8192 back here, and they then take the array loop below.
        if (textLen == 1 && charsToAdd <= 8192) {
            return leftPadChar(target, padding, padText.charAt(0));
        }

        if (charsToAdd == textLen) {
            return padText.concat(target);
        } else if (charsToAdd < textLen) {
            return padText.substring(0, charsToAdd).concat(target);
        } else {
            final char[] padChars = new char[charsToAdd];
            final char[] padCharChars = padText.toCharArray();
            for (int index = 0; index < charsToAdd; index++) {
                padChars[index] = padCharChars[index % textLen];
            }
            return new String(padChars).concat(target);
        }
    }

    /**
     * Prepends padChar until str is size characters long. For example, ("5", 3, '0') gives "005".
     * A str already at least size long is returned as it is.
     */
    public static String leftPadChar(String str, int size, char padChar) {
        if (str == null) {
            return null;
        }
        final int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        if (pads > 8192) {
            return leftPadString(str, size, String.valueOf(padChar));
        }
        return repeatChar(padChar, pads).concat(str);
    }
}
