/*
 * Static input checks for form fields that return true when the text is acceptable. The phone and
 * email checks can also show an error dialog through SHAlert. The three regex checks read their
 * patterns by position from the list held by the ISubject singleton, so that list needs at least
 * three entries.
 */
package com.norlanix.brivevex.eone.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validate {


    /**
     * Only the first character is checked: empty text fails, "-5" fails, and any other text, such
     * as "12" or "abc", passes.
     */
    public static boolean isZeroAndGreater(String val) {
        if (val.length() == 0)
            return false;
        else
            return !val.substring(0, 1).equalsIgnoreCase("-");
    }

    public static boolean isValidPhoneNum(Context context, String phoneNum) {
        return isValidPhoneNum(context, phoneNum, false);
    }

    public static boolean isValidPhoneNum(Context context, String phoneNum, boolean isShowErrorDialog) {
        // Passes only for 10 to 13 characters that are all digits, because matches() must cover
        // the whole string; "0812345678" passes, while a leading "+" or 14 digits fail.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 10 && phoneNum.length() <= 13 && phoneNum.matches("[0-9]+$")) {
            return true;
        }
        if (isShowErrorDialog)
            SHAlert.showAlertDialog(context, context.getString(R.string.sh_title_error), context.getString(R.string.eo_err_enterValidEmailAdd));
        return false;
    }

    public static boolean isValidAlphabet(String text) {
        // Index 0 of the pattern list; the alphanumeric and business-name checks below use indexes
        // 1 and 2 in the same way.
        String onlyAlphabetRegex = ISubject.getInstance().getRegexSpecial().get(0);
        // An empty configured pattern turns the check off, and null text is replaced by an empty
        // string so it is still matched instead of throwing.
        if (TextUtils.isEmpty(onlyAlphabetRegex))
            return true;
        if (TextUtils.isEmpty(text))
            text = "";
        return text.matches(onlyAlphabetRegex);
    }

    public static boolean isValidAlphaNumeric(String text) {
        String onlyAlphabetNumericRegex = ISubject.getInstance().getRegexSpecial().get(1);
        if (TextUtils.isEmpty(onlyAlphabetNumericRegex))
            return true;
        if (TextUtils.isEmpty(text))
            text = "";
        return text.matches(onlyAlphabetNumericRegex);
    }

    public static boolean isValidBusinessName(String text) {
        String businessName = ISubject.getInstance().getRegexSpecial().get(2);
        if (TextUtils.isEmpty(businessName))
            return true;
        if (TextUtils.isEmpty(text))
            text = "";
        return text.matches(businessName);
    }

    public static boolean isValidEmail(Context context, String text, boolean isShowMsg) {
        // Empty text is accepted, so only a non-empty value that fails the whole-string email
        // match is rejected.
        if (!TextUtils.isEmpty(text)) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher(text);
            if (matcher.matches())
                return true;
            if(isShowMsg)
                SHAlert.showAlertDialog(context, context.getString(R.string.sh_title_error), context.getString(R.string.eo_err_enterValidEmailAdd));
            return false;
        }
        return true;
    }

    public static boolean isValidRtRw(String text) {
        // Empty text counts as 0 and so passes; only values of 0 or below pass, and non-numeric
        // text makes parseInt throw NumberFormatException.
        int value = Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);
        return value < 1;
    }
}
