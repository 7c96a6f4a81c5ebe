/*
 * Hides the middle of a string behind asterisks and leaves a prefix and a suffix visible. The
 * three public wrappers choose the prefix and suffix lengths, and two of them return blank input
 * unchanged. All of them pass the work to maskRange, which builds the masked part with
 * StringUtils.leftPadString.
 */
package com.zenlator.changlong.utils;

/**
 * 打码工具类
 */
public abstract class MaskUtils {
    /**
     * 手机号，打码前3后4
     * @param text
     * @return
     */
    public static String maskPhoneNumber(String text) {
        if (StringUtils.isBlank(text)) return text;

        // For example, "abcdefghijk" (11 chars) keeps "abc" and "hijk" and puts 4 asterisks
        // between them: "abc****hijk".
        return maskRange(text, 3, 4, "*");
    }

    /**
     * 打码前3后指定尾数
     * @param text
     * @return
     */
    public static String maskWithSuffix(String text, int suffixLength) {
        if (StringUtils.isBlank(text)) return text;

        return maskRange(text, 3, suffixLength, "*");
    }

    /**
     * 字符长度大于8， 打码前3后4位
     * @param text
     * @return
     */
    public static String maskIfLong(String text) {
        // Text of 8 chars or fewer is returned without any masking.
        if (!StringUtils.isBlank(text) && text.length() > 8) {
            return maskRange(text, 3, 4, "*");
        }

        return text;
    }

    /**
     * 字符长度不够就全打码
     * @param text
     * @param prefix
     * @param suffix
     * @param pad
     * @return
     */
    public static String maskRange(String text, int prefix, int suffix, String pad) {
        if (prefix + suffix > text.length()) {
            return StringUtils.leftPadString("", text.length() - 1, pad);
        }
        // From here on, prefix + suffix is at most the length. Padding "" to length - prefix -
        // suffix gives exactly that many copies of pad, and no characters when the parts leave no
        // middle.
        String prePart = text.substring(0, prefix);
        String suffixPart = text.substring(text.length() - suffix, text.length());
        String maskedPart = StringUtils.leftPadString("", text.length() - prefix - suffix, pad);

        String maskedText = prePart + maskedPart + suffixPart;
        return maskedText;
    }
}
