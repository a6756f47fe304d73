/*
 * Input checks for amounts, phone numbers and email addresses; the last two can show an error
 * dialog through SHAlert.
 */
package com.dortaria.greatbase_reg.shutil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.dortaria.greatbase_reg.R;

import java.util.regex.Matcher;

public class SHValidate {

    /**
     * Rejects only empty strings and ones starting with "-"; nothing is parsed, so any other text,
     * e.g. "0" or "12.5", passes. Null throws.
     */
    public static boolean isZeroAndGreater(String amount) {
        boolean valid = true;
        if (amount.length() == 0 || amount.substring(0, 1).equalsIgnoreCase("-")) {
            valid = false;
        }

        return valid;
    }

    public static boolean isValidPhoneNum(Context context, String phoneNum) {
        return isValidPhoneNum(context, phoneNum, false);
    }

    /**
     * Accepts 10 to 13 characters, all digits: "08123456789" passes, while a leading "+" or a
     * 9-digit number fails. Null or empty returns false before matches runs.
     */
    public static boolean isValidPhoneNum(Context context, String phoneNum, boolean showError) {
        if (!(!TextUtils.isEmpty(phoneNum) && (phoneNum.length() >= 10) &&
                (phoneNum.length() <= 13)) || !phoneNum.matches("[0-9]+$")) {
            if (showError) {
                SHAlert.showAlertDialog(context, context.getString(R.string.sh_title_error),
                        context.getString(R.string.reg_err_please_enter_a_valid_phone_number));
            }
            return false;
        }

        return true;
    }

    /**
     * Empty or null input counts as valid; only a non-empty address is checked against
     * Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValidEmail(Context context, String emailAdd, boolean showError) {
        if (!TextUtils.isEmpty(emailAdd)) {
            Matcher m = Patterns.EMAIL_ADDRESS.matcher(emailAdd);
            // matches() requires the whole string to be an address, so surrounding text fails.
            if (!m.matches()) {

                if (showError) {
                    SHAlert.showAlertDialog(context, context.getString(R.string.sh_title_error),
                            context.getString(R.string.reg_err_please_enter_a_valid_email_add));
                }

                return false;
            }
        }

        return true;
    }
}
