/*
 * Validates a mainland mobile number: null or empty is rejected first, then the anchored pattern
 * must match.
 */
package com.dordarex.duanxinfu.util;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /** 大陆手机号：11位，以1开头，第二位3-9 */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为大陆手机号；null或空串返回false
     */
    public static boolean isMobileNumber(String number) {
        if (number == null || number.length() == 0) {
            return false;
        }
        // matches() tests the whole input, so an 11-digit string starting 13 passes, while a
        // leading space or +86 prefix fails.
        return MOBILE_PATTERN.matcher(number).matches();
    }
}
