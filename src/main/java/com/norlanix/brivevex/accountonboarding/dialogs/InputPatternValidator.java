/*
 * Checks a word against one of the first three session history entries, each treated as a regular
 * expression; a null or empty entry accepts any word.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.text.TextUtils;

public class InputPatternValidator {

    public static boolean isMatchingFirstRule(String word) {
        String TAG = AppSession.getInstance().getHistory().get(0);
        if (TextUtils.isEmpty(TAG))
            return true;

        // String.matches needs the whole word to fit the pattern, so a partial match returns
        // false.
        return word.matches(TAG);
    }

    public static boolean isMatchingSecondRule(String word) {
        String TAG = AppSession.getInstance().getHistory().get(1);
        if (TextUtils.isEmpty(TAG))
            return true;

        return word.matches(TAG);
    }

    public static boolean isMatchingThirdRule(String word) {
        String TAG = AppSession.getInstance().getHistory().get(2);
        if (TextUtils.isEmpty(TAG))
            return true;

        return word.matches(TAG);
    }
}
