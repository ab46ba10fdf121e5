/*
 * Formats a Double with a DecimalFormat pattern, using two fixed decimals by default.
 */
package com.app.common.base.util;

import java.text.DecimalFormat;

/**
 * Price text for display, e.g. 12.5 gives "12.50". A null price gives null.
 */
public class PriceFormatter {

    public static String format(Double price) {
        // With "0.00", 3.0 gives "3.00" and 0.5 gives "0.50".
        return format(price, "0.00");
    }

    /**
     * pattern is a DecimalFormat pattern, e.g. "#.##元券" gives "5元券" for 5.0.
     */
    public static String format(Double price, String pattern) {
        return price == null ? null : new DecimalFormat(pattern).format(price);
    }
}
