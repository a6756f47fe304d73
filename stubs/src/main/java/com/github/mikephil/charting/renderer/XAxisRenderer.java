/* Stand-in for MPAndroidChart's x axis renderer (not served): labels under the view port and vertical grid lines. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis axis, Transformer trans) {
        super(viewPortHandler, axis, trans);
    }

    public void renderGridLines(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawGridLinesEnabled()) {
            return;
        }
        preparePaints();
        for (float x : pixelPositions()) {
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mAxis.isEnabled()) {
            return;
        }
        preparePaints();
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float[] values = labelValues();
        float[] positions = pixelPositions();
        float y = mViewPortHandler.contentBottom() + mAxisLabelPaint.getTextSize() * 1.2f;
        for (int i = 0; i < values.length; i++) {
            c.drawText(mAxis.getValueFormatter().getFormattedValue(values[i], mAxis), positions[i], y, mAxisLabelPaint);
        }
    }

    protected float[] pixelPositions() {
        float[] values = labelValues();
        float[] points = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            points[i * 2] = values[i];
        }
        mTrans.pointValuesToPixel(points);
        float[] xs = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            xs[i] = points[i * 2];
        }
        return xs;
    }
}
