/*
 * Stand-in for MPAndroidChart's LineChart (not served): draws each data set as a line through its
 * values, with its fill, circles and values, over a grid and between an x axis and two y axes,
 * whose renderers may be replaced. It does not zoom or scroll.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(mViewPortHandler, xAxis, leftTransformer);
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(mViewPortHandler, axisLeft, leftTransformer);
    private YAxisRenderer rendererRightYAxis = new YAxisRenderer(mViewPortHandler, axisRight, rightTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int maxVisibleValueCount = 100;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return rendererRightYAxis;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        rendererRightYAxis = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Values are written beside the points only while fewer points than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** The chart neither drags, scales nor zooms, so these settings change nothing. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    private void calculateRanges() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getEntryForIndex(0).getX());
            xMax = Math.max(xMax, set.getEntryForIndex(set.getEntryCount() - 1).getX());
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            range[0] = Math.min(range[0], set.getYMin());
            range[1] = Math.max(range[1], set.getYMax());
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
        xAxis.calculate(xMin, xMax);
        // an axis with no data set of its own follows the other one
        float[] leftRange = left[0] <= left[1] ? left : right[0] <= right[1] ? right : new float[] {0, 0};
        float[] rightRange = right[0] <= right[1] ? right : leftRange;
        axisLeft.calculate(leftRange[0], leftRange[1]);
        axisRight.calculate(rightRange[0], rightRange[1]);
    }

    private void layoutViewPort() {
        paint.setTextSize(Utils.convertDpToPixel(10f));
        float labelWidth = paint.measureText("000,000.00") + 16;
        float left = getPaddingLeft() + mExtraLeft + (axisLeft.isEnabled() ? labelWidth : 0);
        float right = getWidth() - getPaddingRight() - mExtraRight - (axisRight.isEnabled() ? labelWidth : 0);
        float top = getPaddingTop() + mExtraTop + paint.getTextSize() / 2;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottom - (xAxis.isEnabled() ? paint.getTextSize() * 1.6f : 0);
        mViewPortHandler.setContent(left, top, right, bottom);
        float xRange = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        leftTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, xRange,
                axisLeft.mAxisMaximum - axisLeft.mAxisMinimum, axisLeft.mAxisMinimum);
        rightTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, xRange,
                axisRight.mAxisMaximum - axisRight.mAxisMinimum, axisRight.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateRanges();
        layoutViewPort();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        xAxisRenderer.renderGridLines(canvas);
        rendererLeftYAxis.renderGridLines(canvas);
        rendererRightYAxis.renderGridLines(canvas);
        int shown = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            shown += set.getEntryCount();
        }
        int saved = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), shown < maxVisibleValueCount);
        }
        drawHighlight(canvas);
        canvas.restoreToCount(saved);
        xAxisRenderer.renderAxisLabels(canvas);
        rendererLeftYAxis.renderAxisLabels(canvas);
        rendererRightYAxis.renderAxisLabels(canvas);
    }

    /** The points of a data set shown so far, in pixels (x, y pairs). */
    private float[] points(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        float base = getAxis(set.getAxisDependency()).mAxisMinimum;
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            points[i * 2] = entry.getX();
            points[i * 2 + 1] = base + (entry.getY() - base) * mPhaseY;
        }
        getTransformer(set.getAxisDependency()).pointValuesToPixel(points);
        return points;
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, boolean drawValues) {
        float[] points = points(set);
        if (points.length < 2) {
            return;
        }
        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            line.lineTo(points[i], points[i + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            drawFill(canvas, set, line, points);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        float radius = Utils.convertDpToPixel(4f);
        for (int i = 0; i < points.length; i += 2) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor(i / 2));
                canvas.drawCircle(points[i], points[i + 1], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(points[i], points[i + 1], radius / 2, paint);
                }
            }
            if (drawValues && set instanceof LineDataSet && ((LineDataSet) set).isDrawValuesEnabled()) {
                LineDataSet values = (LineDataSet) set;
                Float size = mData.getValueTextSize();
                paint.setTextSize(Utils.convertDpToPixel(size != null ? size : values.getValueTextSize()));
                paint.setColor(mData.getValueTextColor() != null ? mData.getValueTextColor() : values.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                float value = values.getEntryForIndex(i / 2).getY();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value, values.getEntryForIndex(i / 2), 0)
                        : new DecimalFormat("###,###,##0.0").format(value);
                if (paint.getTextSize() > 0) {
                    canvas.drawText(text, points[i], points[i + 1] - radius * 1.75f, paint);
                }
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, float[] points) {
        YAxis axis = getAxis(set.getAxisDependency());
        float fillValue = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this) : axis.mAxisMinimum;
        float[] fillLine = {0, fillValue};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(fillLine);
        Path fill = new Path(line);
        fill.lineTo(points[points.length - 2], fillLine[1]);
        fill.lineTo(points[0], fillLine[1]);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saved = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((85 << 24) | (set.getFillColor() & 0xffffff));
            canvas.drawPath(fill, paint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        Highlight highlight = mIndicesToHighlight[0];
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] point = getMarkerPosition(highlight);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        float[] dash = set.getHighlightDashIntervals();
        paint.setPathEffect(dash == null ? null : new DashPathEffect(dash, 0));
        canvas.drawLine(point[0], mViewPortHandler.contentTop(), point[0], mViewPortHandler.contentBottom(), paint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), point[1], mViewPortHandler.contentRight(), point[1], paint);
        }
        paint.setPathEffect(null);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float[] point = {highlight.getX(), highlight.getY()};
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
        return point;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        return highlight.getEntryIndex() < set.getEntryCount() ? set.getEntryForIndex(highlight.getEntryIndex()) : null;
    }

    /** The value whose point is nearest to the tap along x (nearest in y between data sets). */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float[] point = {entry.getX(), entry.getY()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
                float distance = Math.abs(point[0] - x) * 1000 + Math.abs(point[1] - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(entry.getX(), entry.getY(), s, i);
                }
            }
        }
        return best;
    }
}
