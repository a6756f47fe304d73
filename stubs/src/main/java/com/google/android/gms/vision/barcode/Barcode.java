/* Stand-in for play-services-vision's barcode (not served): a scanned code's value, filled in by whoever decodes it. */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;

    public String displayValue;

    public Barcode() {
    }

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
