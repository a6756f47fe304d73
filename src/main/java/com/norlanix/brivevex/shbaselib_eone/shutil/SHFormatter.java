/*
 * Static string formatters for banking screens: signed transaction amounts, masked phone numbers
 * and names, hyphenated account numbers, grouped amounts and rates, and HTML text for TextViews.
 * Each nested class works on its own. Amount shares one English DecimalFormatSymbols instance, so
 * the decimal point and grouping comma do not follow the device locale. Many helpers return empty
 * input as is or as an empty string rather than throwing.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class SHFormatter {
    /**
     * Matches digits, either plain or grouped in threes with commas, followed by exactly two
     * decimals, e.g. 1,234.56 or 1234.56.
     */
    public static final String REGEX_AMOUNT = "(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})";

    /**
     * <pre>
     * Prefixes the amount with "-" for debit ("D") and "+" for credit ("C")
     *     </pre>
     */
    public static String convertTransactionHistoryAmount(String transactionType, String amount) {
        // With no type the amount is returned as is, or null when it is empty too. Types other
        // than D or C leave the amount unsigned; D with 100.00 gives -100.00.
        if (TextUtils.isEmpty(transactionType)) {
            if (!TextUtils.isEmpty(amount)) {
                return amount;
            }
            return null;
        }
        if (transactionType.equalsIgnoreCase("D")) {
            amount = "-" + amount;
        } else if (transactionType.equalsIgnoreCase("C")) {
            amount = "+" + amount;
        }
        return amount;
    }

    public static class Mask {

        /**
         * Default mask character used by the three-argument phoneNumber.
         */
        private static String KEY_ASK = "*";

        public static String phoneNumber(String phoneNumber, int startLength, int endLength) {
            return phoneNumber(phoneNumber, startLength, endLength, KEY_ASK);
        }

        public static String phoneNumber(String phoneNumber, int startLength, int endLength, String charMask) {
            if (TextUtils.isEmpty(phoneNumber)) return "";
            // endLength is the index where the visible tail starts, so endLength - startLength
            // characters are masked; 081234567890 with 3 and 8 gives 081*****7890.
            int maskChar = endLength - startLength;
            // Numbers not longer than startLength + endLength are returned unmasked.
            if (startLength + endLength + 1 > phoneNumber.length()) {
                return phoneNumber;
            } else {
                StringBuilder sb = new StringBuilder();
                String front = phoneNumber.substring(0, startLength);
                sb.append(front);
                for (int i = 0; i < maskChar; i++) {
                    sb.append(charMask);
                }
                String back = phoneNumber.substring(endLength);
                sb.append(back);
                return sb.toString();
            }
        }

        public static String maskName(String fullName) {
            if (TextUtils.isEmpty(fullName)) {
                return "";
            }

            // Words are split on single spaces, and each non-empty word keeps its first letter
            // with every other letter replaced by a star.
            String[] tmp = fullName.split(" ");

            for (int i = 0; i < tmp.length; i++) {
                tmp[i] = tmp[i];
                String arrayName = "";
                if (tmp[i].length() > 0) {
                    char[] tmpChar = tmp[i].toCharArray();
                    for (int j = 1; j < tmpChar.length; j++) {
                        arrayName += "*";
                    }
                    arrayName = tmpChar[0] + arrayName;
                    tmp[i] = arrayName;
                }
            }

            String finalName = "";
            StringBuilder sb = new StringBuilder();
            // Each word is joined with a leading space, so Ab Cde becomes " A* C**", starting with
            // a space.
            for (String s : tmp) {
                sb.append(" ").append(s);
            }
            finalName = sb.toString();

            return finalName;
        }
    }

    public static class Account {

        private static final String SEPARATOR = "-";

        public static String accountNumber(String accountNo) {
            if (TextUtils.isEmpty(accountNo)) return "";
            // Shorter numbers are returned as is. Longer ones keep only their last 12 digits,
            // which are then grouped in the saving-account layout; 00123456789012 becomes
            // 123-456-78901-2.
            if (accountNo.length() < 12) {
                return accountNo;
            }

            if (accountNo.length() > 12) {
                int firstPos = accountNo.length() - 12;
                accountNo = accountNo.substring(firstPos);
            }

            return format(accountNo, AccountType.SAVING_ACCOUNT);
        }

        public static String format(String accountNo, AccountType type) {
            if (TextUtils.isEmpty(accountNo)) return accountNo;
            if (type == null) return accountNo;
            String tmpAccountNo = accountNo;
            // Types without a layout, such as REWARD_POINT or UNIT_TRUST, and numbers of the wrong
            // length are returned unchanged.
            switch (type) {
                case CREDIT_CARD:
                    if (accountNo.length() != 16) {
                        return accountNo;
                    } else {
                        // Sixteen digits become four groups of four, e.g. 1234567812345678 gives
                        // 1234-5678-1234-5678.
                        return accountNo.substring(0, 4) +
                                SEPARATOR +
                                accountNo.substring(4, 8) +
                                SEPARATOR +
                                accountNo.substring(8, 12) +
                                SEPARATOR +
                                accountNo.substring(12, 16);
                    }
                case SAVING_ACCOUNT:
                case CURRENT_ACCOUNT:
                case MULTI_CURRENCY_ACCOUNT:
                case TIME_DEPOSIT:
                case SAVING_PLAN:
                case LOAN:
                    if (accountNo.length() != 12) {
                        return accountNo;
                    } else {
                        // Twelve digits are split into groups of 3, 3, 5 and 1.
                        tmpAccountNo = accountNo.substring(0, 3) +
                                SEPARATOR +
                                accountNo.substring(3, 6) +
                                SEPARATOR +
                                accountNo.substring(6, 11) +
                                SEPARATOR +
                                accountNo.substring(11, 12);
                    }
                    return tmpAccountNo;
                default:
                    return accountNo;
            }
        }

        public enum AccountType {
            SAVING_ACCOUNT("S"),
            CURRENT_ACCOUNT("D"),
            MULTI_CURRENCY_ACCOUNT("M"),
            TIME_DEPOSIT("T"),
            SAVING_PLAN("SP"),
            REWARD_POINT("Y"),
            UNIT_TRUST("U"),
            BANCASSURANCE("B"),
            CREDIT_CARD("C"),
            LOAN("L");


            private String value = "";

            AccountType(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }

            /**
             * Looks up a type by its exact code, such as SP for SAVING_PLAN; unknown codes and
             * null give null.
             */
            public static AccountType fromString(String text) {
                for (AccountType enums : AccountType.values()) {
                    if (enums.getValue().equals(text)) {
                        return enums;
                    }
                }
                return null;
            }
        }

    }


    public static class Amount {
        private static final String DEFAULT_DECIMAL_FORMAT = "###,###,###,###,##0.00";
        private static final String DEFAULT_4_DECIMAL_FORMAT = "###,###,###,###,##0.0000";

        /**
         * Fixed English symbols keep a dot as the decimal separator and a comma for grouping,
         * whatever the device locale.
         */
        private static Locale locale = new Locale("en");
        private static DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);

        private static final String USD = "USD";
        private static final String IDR = "IDR";
        private static final String DEFAULT_RATE_FORMAT = "0.00";

        public static String format(String amount) {
            return format(amount, false);
        }

        /**
         * <pre>
         * Returns "-" when the formatted amount is zero
         *     </pre>
         */
        public static String formatSpecial(Double amount) {
            String result = format(amount, false);
            // A zero amount formats as 0.00 and is shown as a dash instead.
            if ((result != null && result.equalsIgnoreCase("0")) || (result != null && result.equalsIgnoreCase("0.00"))) {
                result = "-";
            }
            return result;
        }



        /**
         * <pre>
         * 1234.5 => 1,234.50 or 1,234.5000
         *     </pre>
         */
        public static String format(String amount, boolean fourDecimalPlaces) {
            // Grouping commas are stripped before parsing, so 1,234.5 and 1234.5 both give
            // 1,234.50. Extra decimals are rounded half-even, DecimalFormat's default, and
            // unparsable text is returned unchanged.
            if (TextUtils.isEmpty(amount)) return amount;

            try {
                BigDecimal bd = new BigDecimal(amount.replaceAll(",", ""));
                String tmpNo = fourDecimalPlaces ? DEFAULT_4_DECIMAL_FORMAT : DEFAULT_DECIMAL_FORMAT;
                DecimalFormat df = new DecimalFormat(tmpNo, symbols);
                return df.format(bd);
            } catch (Exception e) {
                e.printStackTrace();
                return amount;
            }
        }

        /**
         * <pre>
         * 00000123.0000 => 123.00
         *     </pre>
         */
        public static String format(Double amount) {
            return format(amount, false);
        }

        /**
         * <pre>
         * 00000123.0000 => 123.00 or 123.0000
         *     </pre>
         */
        public static String format(Double amount, boolean fourDecimalPlaces) {
            return new DecimalFormat(fourDecimalPlaces ? DEFAULT_4_DECIMAL_FORMAT : DEFAULT_DECIMAL_FORMAT, symbols).format(amount);
        }

        public static String formatReplaceText(String regex, String replacement, String input) {
            if (TextUtils.isEmpty(input)) return "";
            if (TextUtils.isEmpty(regex) &&
                    TextUtils.isEmpty(input) &&
                    TextUtils.isEmpty(replacement)) return input;
            // The regex and replacement go straight to String.replaceAll, so regex metacharacters
            // and $ group references in the replacement are interpreted.
            String result = input.replaceAll(regex, replacement);
            return result;
        }

        /**
         * <pre>
         * Remove special character on amount e.g. ","
         *     </pre>
         */
        public static String formatRemoveComma(String amount) {
            // Needs a non-null amount; only commas are removed and dots are kept.
            return amount.replaceAll(",", "");
        }


        /**
         * <pre>
         * @param currencyText in String
         * @param amount in String
         *     </pre>
         */
        public static String formatAmount(String currencyText, String amount) {
            if (TextUtils.isEmpty(currencyText) || TextUtils.isEmpty(amount)) return "";
            // Only IDR and USD get a prefix and grouping; any other currency returns the amount
            // untouched and unformatted.
            if (currencyText.equals(IDR)) {
                return IDR + " " + format(amount);
            } else if (currencyText.equals(USD)) {
                return USD + " " + format(amount);
            }
            return amount;
        }

        public static String formatIfNegativeShowCR(String source) {
            if (TextUtils.isEmpty(source)) return source;
            String tmpNegativeSymbol = "-";
            // Only a leading minus sign adds the prefix, and the minus is kept: -100.00 becomes CR
            // -100.00.
            String subStr = source.substring(0, 1);
            if (tmpNegativeSymbol.equals(subStr)) {
                source = "CR " + source;
            }
            return source;
        }

        public static String formatInterestRate(String interestRate) {
            if (TextUtils.isEmpty(interestRate)) return interestRate;
            // After two-decimal formatting the dots become commas, so 5.5 gives 5,50%. Grouping
            // commas stay as they are, so 1234.5 gives 1,234,50%.
            interestRate = format(interestRate);
            interestRate = interestRate.replace(".", ",");
            interestRate += "%";

            return interestRate;
        }

        /**
         * <pre>
         * 0 => 0%
         * 9.45 => 9.45% ("en") or 9,45% (otherwise)
         * </pre>
         */
        public static String formatRate(double rate, @NonNull String language) {
            String formattedRate = "";
            // Zero and negative rates both give 0%. Positive rates use English symbols for en and
            // in symbols for any other language, so 9.45 shows as 9.45% or 9,45%.
            if (rate > Double.valueOf(0)) {
                DecimalFormatSymbols differentLocale = new DecimalFormatSymbols(new Locale(language.toLowerCase().equalsIgnoreCase("en") ? "en" : "in"));
                DecimalFormat df = new DecimalFormat(DEFAULT_RATE_FORMAT, differentLocale);
                formattedRate = df.format(rate) + "%";
            } else {
                formattedRate = "0%";
            }

            return formattedRate;
        }

    }

    public static class HtmlTextView {

        @SuppressWarnings("deprecation")
        public static Spanned getHtmlText(String html) {
            if (TextUtils.isEmpty(html)) {
                html = "";
            }

            Spanned text;
            // From Android N the framework flag separates list items with line breaks. Older
            // versions get a tag handler that adds a newline and bullet before each li and a
            // newline after each closing ul.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM);
            } else {
                text = Html.fromHtml(html,
                        null,
                        new Html.TagHandler() {
                            @Override
                            public void handleTag(final boolean opening, final String tag,
                                                  final Editable output,
                                                  final XMLReader xmlReader) {
                                if (tag.equals("ul") && !opening) output.append("\n");
                                if (tag.equals("li") && opening) output.append("\n\u2022");
                            }
                        });
            }
            return text;
        }

        @SuppressWarnings("unused")
        public static String textSetColor(String text, @NonNull String colorHex) {
            // Wraps the text in a font tag meant for getHtmlText; the text and colour are inserted
            // without escaping.
            String colorString = "<font color='" + colorHex + "'>" + text + "</font>";
            return colorString;
        }

        @SuppressWarnings("unused")
        public static String textSetColor(String text, int colorHex) {
            String colorString = "<font color='" + colorHex + "'>" + text + "</font>";
            return colorString;
        }

    }
}
