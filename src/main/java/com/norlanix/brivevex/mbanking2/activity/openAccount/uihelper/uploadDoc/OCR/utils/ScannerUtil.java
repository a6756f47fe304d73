/*
 * Holds the batch-count threshold that both processors compare their counters against.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.utils;

public class ScannerUtil {
    public static final int DELAY_COUNT_ALLOWED = 0;
}
