/*
 * Input checks for banking forms: phone numbers, amounts, email, free text against server-supplied
 * regexes, and image size. The boolean-only checks return a verdict. The Context overloads run the
 * same checks and show an error alert on failure. The regex checks read their patterns from the
 * ISubject singleton at each call and pass everything when a pattern isn't set.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MB2Validate {
    private MB2Validate() {}
    /**
     * Upper bound compared directly with the value SHUtils.getSizeInByte returns in
     * isValidImageFileSize.
     */
    private static final int MAX_SIZE_IN_KB = 100;

    /**
     * Looks only at the first character: "-5" fails, "0" and "abc" pass, an empty string fails and
     * null throws.
     */
    public static boolean isZeroAndGreater(String value){
        if(value.length() == 0){
            return false;
        } else return !value.substring(0, 1).equalsIgnoreCase("-");
    }

    public static boolean isValidAmount(String value){
        // True for any parsed value other than zero, negative amounts included.
        return SHUtils.getDouble(value) != 0;
    }

    public static boolean isValidPhoneNum(Context context, String text){
        return isValidPhoneNum(context, text, true);
    }

    /**
     * The text must start with "08" and be 10 to 13 digits; the alert shows only with isShowAlert true. For example,
     * "0812345678" (10 digits) passes.
     */
    public static boolean isValidPhoneNum(Context context, String text, boolean isShowAlert){
        // A missing "08" prefix shows the phone-or-email message under the generic error title,
        // separate from the length and digit alert below.
        if (TextUtils.isEmpty(text) || !text.startsWith("08")) {
            if (isShowAlert) {
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.error),
                        context.getString(R.string.mb2_share_lbl_checkPhoneNumberEmailAdd));
            }
            return false;
        }

        // matches() applies the pattern to the whole text, so "08123-45678" fails on the hyphen
        // even at a valid length.
        if (TextUtils.isEmpty(text) || text.length() < 10 || text.length() > 13 || !text.matches("[0-9]+$")) {
            if (isShowAlert) {
                SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error), context.getString(R.string.mb2_share_lbl_checkPhoneNumber));
            }
            return false;
        }

        return true;
    }

    public static boolean isValidSymbol(String data, boolean isShowAlert){
        // No configured pattern means every input passes.
        if(ISubject.getInstance().getRegexSpecialChar() == null) return true;
        // The flag shows no alert here. With true only the pattern is checked, while false also
        // rejects any space, so "a b" can pass with true and fails with false.
        if (isShowAlert){
            return data.matches(ISubject.getInstance().getRegexSpecialChar());
        }
        return data.matches(ISubject.getInstance().getRegexSpecialChar()) && !data.contains(" ");
    }

    public static boolean validateSpecialCharacter(String data){
        // Letters, digits, comma, space, period and question mark; the * lets an empty input pass.
        // "Hi, you?" passes, "a@b" fails.
        String regex="^[a-zA-Z0-9, .?]*$";
        Pattern r = Pattern.compile(regex);

        Matcher mahc = r.matcher(data);
        return mahc.matches();
    }

    public static boolean isValidRemarkRegexCode(String data, boolean isShowAlert){
        // Same shape as isValidSymbol, using the remark pattern.
        if(ISubject.getInstance().getRemarkRegexCode()== null) return true;
        if (isShowAlert){
            return data.matches(ISubject.getInstance().getRemarkRegexCode());
        }
        return data.matches(ISubject.getInstance().getRemarkRegexCode()) && !data.contains(" ");
    }

    /**
     * Same shape as isValidSymbol, with the alpha pattern; callers in this class pass true.
     */
    private static boolean isValidAlphaRegex(String data, boolean isShowAlert){
        if(ISubject.getInstance().getRegexAoAlphaCode() == null) return true;
        if (isShowAlert){
            return data.matches(ISubject.getInstance().getRegexAoAlphaCode());
        }
        return data.matches(ISubject.getInstance().getRegexAoAlphaCode()) && !data.contains(" ");
    }

    private static boolean isValidAlphaNumeicRegex(String data, boolean isShowAlert){
        if(ISubject.getInstance().getRegexAoAlphaNumericCode() == null) return true;
        if (isShowAlert){
            return data.matches(ISubject.getInstance().getRegexAoAlphaNumericCode());
        }
        return data.matches(ISubject.getInstance().getRegexAoAlphaNumericCode()) && !data.contains(" ");
    }

    /**
     * Passes true, so spaces are judged only by the pattern; on failure it shows the remark alert
     * and returns false.
     */
    public static boolean isValidSymbolRemark(Context context, String remark){
        if(!isValidSymbol(remark, true)) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_checkRemark));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidRemarkRegexCode(Context context, String remark){
        if(!isValidRemarkRegexCode( remark, true)) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_checkRemark));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same symbol check as remarks, with the alias message.
     */
    public static boolean isValidSymbolAlias(Context context, String alias){
        if(!isValidSymbol(alias, true)) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_checkAlias));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidSymbolRecipientName(Context context, String recipientName){
        if(!isValidSymbol(recipientName, true)) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_checkRecipientName));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empty text or anything Patterns.EMAIL_ADDRESS rejects fails, with the alert only when asked.
     */
    public static boolean isValidEmail(Context context, String text, boolean isShowAlert) {
        if (TextUtils.isEmpty(text) || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            if(isShowAlert) {
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.mb2_share_lbl_error),
                        context.getString(R.string.mb2_share_lbl_checkEmail));
            }
            return false;
        }

        return true;
    }

    /**
     * Same alphanumeric check and message as isValidAddress.
     */
    public static boolean isValidANRegexSpace(Context context, String data){
        if(!isValidAlphaNumeicRegex(data, true)){
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_invalidInput));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidAddress(Context context, String address){
        if(!isValidAlphaNumeicRegex(address, true)){
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_invalidInput));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidBusinessName(Context context, String businessName){
        if(!isValidAlphaRegex(businessName, true)){
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_share_lbl_error),
                    context.getString(R.string.mb2_share_lbl_invalidInput));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidNotSpecialCharacter(Activity act, String data, String title, String message, boolean isShowAlert){
        // Uses the fixed character set above, not a server pattern; the alert passes
        // Dialog::dismiss as its handler.
        if(!validateSpecialCharacter(data)){
            if (isShowAlert){
                SHAlert.showAlertDialogWithCustomImage(act,
                        title, message,
                        R.drawable.ic_cross_circle_mb,
                        Dialog::dismiss);
            }
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidImageFileSize(String uriString){
        Uri imageUri = Uri.parse(uriString);
        long maxImage = MAX_SIZE_IN_KB;
        // Parses the string into a URI and compares the returned size with the limit; an equal
        // value passes.
        long actualImageSize = SHUtils.getSizeInByte(imageUri, 1);
        return actualImageSize <= maxImage;
    }

}
