/*
 * Null-safe emptiness checks and a pattern test for mobile numbers.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * String and phone-number checks.
 */
public class StringUtils {

    /**
     * Eleven digits: a leading 1, then 3 to 9, then nine more digits. For example 13812345678
     * matches and 12812345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** An 11-digit Chinese mobile number. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }
}
