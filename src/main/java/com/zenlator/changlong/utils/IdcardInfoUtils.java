package com.zenlator.changlong.utils;

import java.util.Calendar;

/**
 * Reads the mainland ID card number: whether it is well formed (18 digits with the check
 * character, or the old 15 digits), the birthday it holds and the sex. Sex codes are the app's:
 * 2 for 男, 1 for 女.
 */
public class IdcardInfoUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** What an ID number tells: birthday as "yyyy-MM-dd" and sex as 男 or 女. */
    public static class IdCardInfo {
        public String birthday;
        public String gender;
    }

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return isValidBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]") || !isValidBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /** Passport numbers: 5 to 17 letters and digits. */
    public static boolean isValidPassportNo(String number) {
        return number != null && number.trim().matches("[A-Za-z0-9]{5,17}");
    }

    /** Mainland travel permits for Hong Kong, Macao and Taiwan residents: H or M and 8 to 10 digits, or 8 digits. */
    public static boolean isValidPermitNo(String number) {
        return number != null && number.trim().matches("([HMhm]\\d{8,10})|(\\d{8})");
    }

    /** "yyyy-MM-dd" from a well-formed number. */
    public static String getBirthday(String idCard) {
        String digits = birthDigits(idCard.trim());
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
    }

    /** 2 for 男, 1 for 女: the sequence digit before the check character is odd for men. */
    public static int getGender(String idCard) {
        String id = idCard.trim();
        int digit = id.charAt(id.length() == 15 ? 14 : 16) - '0';
        return digit % 2 == 1 ? 2 : 1;
    }

    /** The birthday and sex of a valid number; null for an invalid one. */
    public static IdCardInfo parseIdCard(String idCard) {
        if (!isValidIdCard(idCard)) {
            return null;
        }
        IdCardInfo info = new IdCardInfo();
        info.birthday = getBirthday(idCard);
        info.gender = getGender(idCard) == 2 ? "男" : "女";
        return info;
    }

    /** Whether someone born on birthday ("yyyy-MM-dd") has turned the given age today. */
    public static boolean isAgeOver(String birthday, int years) {
        Calendar turning = Calendar.getInstance();
        turning.setTime(DateUtils.parseDate(birthday));
        turning.add(Calendar.YEAR, years);
        return !turning.after(Calendar.getInstance());
    }

    private static String birthDigits(String id) {
        return id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            return format.parse(yyyyMMdd) != null;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
