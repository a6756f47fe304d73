/* Stand-in for MPAndroidChart's y axis renderer (not served): labels beside the view port, on the axis' side, and horizontal grid lines. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer trans) {
        super(viewPortHandler, axis, trans);
    }

    public void renderGridLines(Canvas c) {
        if (!mAxis.isEnabled() || !mAxis.isDrawGridLinesEnabled()) {
            return;
        }
        preparePaints();
        for (float y : pixelPositions()) {
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mAxis.isEnabled()) {
            return;
        }
        preparePaints();
        boolean right = ((YAxis) mAxis).getAxisDependency() == YAxis.AxisDependency.RIGHT;
        mAxisLabelPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float x = right ? mViewPortHandler.contentRight() + 8 : mViewPortHandler.contentLeft() - 8;
        float[] values = labelValues();
        float[] positions = pixelPositions();
        for (int i = 0; i < values.length; i++) {
            c.drawText(mAxis.getValueFormatter().getFormattedValue(values[i], mAxis), x,
                    positions[i] + mAxisLabelPaint.getTextSize() / 3, mAxisLabelPaint);
        }
    }

    protected float[] pixelPositions() {
        float[] values = labelValues();
        float[] points = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            points[i * 2 + 1] = values[i];
        }
        mTrans.pointValuesToPixel(points);
        float[] ys = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            ys[i] = points[i * 2 + 1];
        }
        return ys;
    }
}
