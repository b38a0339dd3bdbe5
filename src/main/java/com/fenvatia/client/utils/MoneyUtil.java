/*
 * Formats numeric strings with thousands separators.
 */
package com.fenvatia.client.utils;

import java.text.DecimalFormat;

public class MoneyUtil {
    public static String addComma(String money) {
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(Double.parseDouble(money));
    }

    public static String addMoney(String money) {
        // "1234.5" gives "1,234.50"; "0.5" gives ".50", as the pattern forces no integer digit.
        DecimalFormat df = new DecimalFormat("##,###.00");
        return df.format(Double.parseDouble(money));
    }
}
