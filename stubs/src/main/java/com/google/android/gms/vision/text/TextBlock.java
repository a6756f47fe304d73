/* Stand-in for play-services-vision's recognized text block (not served): its text and corner points. */
package com.google.android.gms.vision.text;

import android.graphics.Point;

public class TextBlock {
    private final String value;
    private final Point[] cornerPoints;

    public TextBlock(String value, Point[] cornerPoints) {
        this.value = value;
        this.cornerPoints = cornerPoints;
    }

    public String getValue() {
        return value;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }
}
