package com.dortaria.greatbase.shutil;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The greatbase name for the shared formatter (amounts, account numbers, masks, HTML text).
 */
public class SHFormatter extends com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter {

    /**
     * Only the digits: "12.345.678-9" gives "123456789"; null gives "".
     */
    public static String removeNonNumberFromString(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    /**
     * A 15-digit tax number (NPWP) in its written form, 99.999.999.9-999.999. Other lengths come
     * back as the digits only.
     */
    public static String NPWPFormat(String npwp) {
        String digits = removeNonNumberFromString(npwp);
        if (digits.length() != 15) {
            return digits;
        }
        return digits.substring(0, 2) + "." + digits.substring(2, 5) + "." + digits.substring(5, 8) + "."
                + digits.substring(8, 9) + "-" + digits.substring(9, 12) + "." + digits.substring(12, 15);
    }

    public static class Amount extends com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter.Amount {
        private static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols(new Locale("en"));

        private static String format(String amount, String pattern, RoundingMode roundingMode) {
            if (TextUtils.isEmpty(amount)) return amount;
            try {
                DecimalFormat df = new DecimalFormat(pattern, SYMBOLS);
                df.setRoundingMode(roundingMode);
                return df.format(new BigDecimal(amount.replaceAll(",", "")));
            } catch (NumberFormatException e) {
                return amount;
            }
        }

        /**
         * Rates: two to four decimals, as many as the value has (14250.5 gives "14,250.50",
         * 1.23456 gives "1.2346").
         */
        public static String newFormat(String amount) {
            return format(amount, "###,###,###,###,##0.00##", RoundingMode.HALF_EVEN);
        }

        /**
         * One decimal: "1,234.56" gives "1,234.6".
         */
        public static String format1Decimal(String amount) {
            return format(amount, "###,###,###,###,##0.0", RoundingMode.HALF_EVEN);
        }

        /**
         * Like format, but cut rather than rounded: 1.239 gives "1.23".
         */
        public static String formatWithoutRoundUp(String amount, boolean fourDecimalPlaces) {
            return format(amount, fourDecimalPlaces ? "###,###,###,###,##0.0000" : "###,###,###,###,##0.00", RoundingMode.DOWN);
        }
    }

    public static class HtmlTextView extends com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter.HtmlTextView {

        /**
         * HTML line breaks become new lines; null gives "".
         */
        public static String textHtmlToNewLine(String html) {
            return html == null ? "" : html.replaceAll("(?i)<br\\s*/?>", "\n");
        }
    }
}
