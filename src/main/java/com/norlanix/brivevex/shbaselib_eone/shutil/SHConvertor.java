/*
 * Converts between amount strings and doubles with an English-locale NumberFormat, so commas group
 * thousands and a point marks decimals. formatAmountToCurrency chains the two: it parses with
 * stringToDouble, then formats with the default "#,##0.00" pattern.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * SHConvertor perform:
 * <p>
 * - Convert double to String (default use doubleToString(double) as "#,##0.00")
 * - Convert String to double
 */
public final class SHConvertor {
    public static String formatAmountToCurrency(String amount) {
        // Null and empty input are returned unchanged rather than formatted as "0.00".
        if (amount == null || amount.isEmpty()) {
            return amount;
        }

        return SHConvertor.doubleToString(stringToDouble(amount));
    }

    public static Double stringToDouble(String strDouble) {
        if (strDouble == null || strDouble.isEmpty()) {
            return 0.0;
        }

        return stringToDouble(Locale.ENGLISH, strDouble);
    }

    public static String doubleToString(double d) {
        return doubleToString(Locale.ENGLISH, d, "#,##0.00");
    }

    public static String doubleToString(double d, String format) {
        return doubleToString(Locale.ENGLISH, d, format);
    }

    private static Double stringToDouble(Locale locale, String strDouble) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        try {
            return format.parse(strDouble).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * The cast expects getNumberInstance to return a DecimalFormat; applyPattern then sets the
     * output, e.g. 1234.5 with "#,##0.00" gives "1,234.50".
     */
    public static String doubleToString(Locale locale, double number, String format) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        ((DecimalFormat) numberFormat).applyPattern(format);

        String result = numberFormat.format(number);
        return result;
    }
}
