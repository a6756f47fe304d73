/* Stand-in for MPAndroidChart's transformer (not served): maps values of one axis' range onto the view port's pixels. */
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    /** Turns x, y value pairs into pixel positions, in place. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = viewPortHandler.contentLeft() + (points[i] - xMin) / xRange * viewPortHandler.contentWidth();
            points[i + 1] = viewPortHandler.contentBottom() - (points[i + 1] - yMin) / yRange * viewPortHandler.contentHeight();
        }
    }

    /** Turns pixel positions into x, y values, in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = xMin + (pixels[i] - viewPortHandler.contentLeft()) / viewPortHandler.contentWidth() * xRange;
            pixels[i + 1] = yMin + (viewPortHandler.contentBottom() - pixels[i + 1]) / viewPortHandler.contentHeight() * yRange;
        }
    }
}
