/*
 * Luhn mod-10 check: from the last digit leftward, every second digit is doubled, and the digit
 * total must divide by ten.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.utils;

/**
 * Modulus 10 algorithm
 */

public class Luhn {

    public static boolean check(String num) {

        int i;
        boolean isEven = false;
        int sum = 0;
        int tempDigit;
        for (i = num.length() - 1; i >= 0; i--) {
            tempDigit = Integer.parseInt(num.substring(i, i + 1));
            if (isEven) {
                tempDigit = tempDigit * 2;
                if (tempDigit > 9) {
                    // Folds a doubled 14 to 5; products never exceed 18.
                    tempDigit = 1 + (tempDigit % 10);
                }
            }
            sum += tempDigit;
            isEven = !isEven;
        }
        // An empty string sums to 0 and passes.
        return (sum % 10) == 0;
    }
}
