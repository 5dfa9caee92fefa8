package com.garrora.publish.common.utils;

import java.util.regex.Pattern;

/**
 * Pattern checks for user input.
 */
public class RegexUtils {

    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-digit mainland ID card number with a valid birth date and check digit.
     */
    public static boolean isIDCard18(CharSequence input) {
        if (input == null || !ID_CARD_18.matcher(input).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (input.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(input.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
