/* Stand-in for play-services-vision's barcode (not served): a scanned code's value, filled in by whoever decodes it. */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String displayValue;

    public Barcode() {
    }

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
