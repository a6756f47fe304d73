/*
 * Checks a digit string with the Luhn checksum: every second digit from the right is doubled, and
 * the string passes when the total is divisible by 10.
 */
package com.norlanix.brivevex.eone.activity.general.OCR.validation;

/**
 * Luhn checksum validation for card numbers
 */

public class LuhnChecker {

    public static boolean isValid(String ccNumber) {
        int sum = 0;
        int ccNumberLength = ccNumber.length();

        boolean alternate = false;
        for (int i = ccNumberLength - 1; i >= 0; i--) {
            // Any non-digit character makes parseInt throw NumberFormatException.
            int n = Integer.parseInt(ccNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // Folds a doubled value back into one digit, e.g. 7 doubles to 14, and 14 % 10
                    // + 1 = 5, which equals 1 + 4.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }

        if (sum % 10 == 0) {
            return true;
        } else {
            return false;
        }
    }
}
