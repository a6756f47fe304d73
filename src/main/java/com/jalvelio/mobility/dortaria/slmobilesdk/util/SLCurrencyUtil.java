package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SLCurrencyUtil {

    /**
     * Keeps only the digits of an amount being typed and shows them grouped by thousands
     * ("1234567" becomes "1,234,567"). The field is rewritten only when its text differs, so the
     * text watcher that calls this settles after one pass.
     */
    public static void checkNumber(String text, EditText editText) {
        String digits = text.replaceAll("[^0-9]", "");
        String formatted = digits.isEmpty() ? ""
                : new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(new BigInteger(digits));
        if (!formatted.equals(text)) {
            editText.setText(formatted);
        }
    }
}
