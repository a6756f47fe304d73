package com.tormero.onevcn_android.helper;

import android.content.Context;

/**
 * Display forms of the numbers the VDC screens show: card numbers, account (RBS) numbers,
 * community ids and phone numbers.
 */
public class StringHelper {

    /** "1234567890123456" → "1234 5678 9012 3456" */
    public static String formatCardNumber(String number) {
        return group(number, 4, " ");
    }

    /** "1234567890123456" → "1234-5678-9012-3456" */
    public static String formatCardNumberWithDash(String number) {
        return group(number, 4, "-");
    }

    /** a 12-digit RBS (account) number → "0012-3456-7890" */
    public static String formatRSBNumber(String number) {
        return group(number, 4, "-");
    }

    public static String formatAccountNumber(Context context, String number) {
        return group(number, 4, "-");
    }

    public static String formatCommunityId(String id) {
        return group(id, 4, " ");
    }

    /**
     * The subscriber part of an Indonesian mobile number, as typed or stored ("0812…", "62812…",
     * "+62 812-…" all give "812…"); callers put "0" in front to compare it with a stored number.
     */
    public static String formatPhoneNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.startsWith("62")) {
            digits = digits.substring(2);
        }
        while (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    private static String group(String value, int size, String separator) {
        if (value == null) {
            return "";
        }
        String text = value.replaceAll("[\\s-]", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i += size) {
            if (i > 0) {
                out.append(separator);
            }
            out.append(text, i, Math.min(text.length(), i + size));
        }
        return out.toString();
    }
}
