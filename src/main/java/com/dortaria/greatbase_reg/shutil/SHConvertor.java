package com.dortaria.greatbase_reg.shutil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Converts between amount strings and doubles using English separators: a comma for grouping and a
 * dot for decimals.
 */
public final class SHConvertor {

    /**
     * formatAmount
     * <br>Will convert a String type amount to a currency formatted String.
     * <br><b>Result:</b> "5,000.00"
     *
     * @param amount amount in string format
     * @return amount in currency format
     */
    public static String formatAmountToCurrency(String amount) {
        // Null or empty input comes back unchanged. Anything else is parsed again and shown with
        // two decimals, so "5000" gives "5,000.00" and unparseable text gives "0.00".
        if(amount != null && !amount.isEmpty()) {
            return doubleToString(stringToDouble(amount));
        }
        return amount;

    }

    /**
     * stringToDouble
     * <br>Will convert a String type amount to a Double type amount.
     * <br><b>Locale.ENGLISH</b>
     *
     * @param double_string amount in string format
     * @return parsed amount, or 0 if the string is null, empty or not a number
     */
    public static Double stringToDouble(String double_string) {
        if(double_string != null && !double_string.isEmpty()) {     //check if the string is null or empty.
            // Parsing always uses English, so "1,234.5" reads as 1234.5 whatever the device
            // locale.
            return stringToDouble(Locale.ENGLISH, double_string);
        }
        return 0.0;     //return double as 0 if the string is empty or null.
    }

    /**
     * doubleToString
     * <br>Will convert a double to a string in 2 decimal points.
     * <br><b>Locale.ENGLISH</b>
     * <br><b>Result:</b> 5,000.00
     *
     * @param amount amount in double format
     * @return string in currency format with 2 decimal points
     */
    public static String doubleToString(double amount) {
        return doubleToString(Locale.ENGLISH, amount, "#,##0.00");  //return string in 2 decimal point with English locale format.
    }

    /**
     * doubleToString
     * <br>Will convert a double to a string using the given pattern.
     * <br><b>Locale.ENGLISH</b>
     *
     * @param amount   amount in double format
     * @param decimals decimal format pattern
     * @return string in currency format
     */
    public static String doubleToString(double amount, String decimals) {
        return doubleToString(Locale.ENGLISH, amount, decimals);
    }

    /**
     * doubleToString
     * <br>Will convert a double type amount to a String type amount.
     * <br><b>Result:</b> 5000 => 5,000.00
     *
     * @param targetLocale    locale of the target
     * @param targetDoubleAmt amount in double format
     * @param decimals        decimal format pattern
     * @return string in currency format
     */
    public static String doubleToString(Locale targetLocale,
                                        double targetDoubleAmt,
                                        String decimals) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(targetLocale);   //return number format as NumberFormat instance
        String formattedString;
        // applyPattern needs a DecimalFormat, which is what getNumberInstance returns for this
        // locale.
        DecimalFormat df = (DecimalFormat) numberFormat;    //return desired number format
        df.applyPattern(decimals);                          //apply pattern to the return value
        formattedString = numberFormat.format(targetDoubleAmt);     //return result

        return formattedString;
    }

    /**
     * stringToDouble
     * <br>Will convert a string type amount to a double type amount.
     * <br><b>Result:</b> 15,555.55 => 15555.55
     *
     * @param targetLocale    locale of the target
     * @param targetDoubleStr string in double format
     * @return parsed amount, or 0 if it cannot be parsed
     */
    private static Double stringToDouble(Locale targetLocale, String targetDoubleStr) {
        NumberFormat numFormat = NumberFormat.getNumberInstance(targetLocale);
        try {
            // parse stops at the first character it cannot use, so "12abc" gives 12, and only text
            // with no leading number falls to 0. It may return a Long or a Double, and doubleValue
            // handles both.
            return numFormat.parse(targetDoubleStr).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0.0;
        }
    }
}
