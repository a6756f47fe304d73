/*
 * Stand-in for MPAndroidChart's PieChart (not served): draws one slice per value, sized by its
 * share of the total, from the rotation angle clockwise, around a hole; the selected slice moves
 * out. Slice labels and values are written when their text size is above 0.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** There is no centre text to draw, so this changes nothing. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** The pie does not turn with a drag, so this changes nothing. */
    public void setRotationEnabled(boolean enabled) {
    }

    private RectF circle() {
        float shift = mData == null ? 0 : Utils.convertDpToPixel(mData.getDataSet().getSelectionShift());
        float left = getPaddingLeft() + mExtraLeft + shift;
        float top = getPaddingTop() + mExtraTop + shift;
        float right = getWidth() - getPaddingRight() - mExtraRight - shift;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottom - shift;
        float radius = Math.max(1f, Math.min(right - left, bottom - top) / 2);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (PieEntry entry : set.getValues()) {
            total += Math.abs(entry.getValue());
        }
        return total == 0 ? 1 : total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF circle = circle();
        mViewPortHandler.setContent(circle.left, circle.top, circle.right, circle.bottom);
        float total = total(set);
        float radius = circle.width() / 2;
        float start = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            float gap = set.getEntryCount() > 1 ? (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius) : 0;
            RectF slice = new RectF(circle);
            if (mIndicesToHighlight != null && mIndicesToHighlight[0].getEntryIndex() == i) {
                double middle = Math.toRadians(start + sweep / 2);
                float shift = Utils.convertDpToPixel(set.getSelectionShift());
                slice.offset((float) Math.cos(middle) * shift, (float) Math.sin(middle) * shift);
            }
            paint.setColor(set.getColor(i));
            canvas.drawArc(slice, start + gap / 2, Math.max(0, sweep - gap), true, paint);
            drawTexts(canvas, set, i, start + sweep / 2, radius, circle);
            start += sweep;
        }
        paint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(circle.centerX(), circle.centerY(), radius * transparentCircleRadiusPercent / 100f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(circle.centerX(), circle.centerY(), radius * holeRadiusPercent / 100f, paint);
    }

    private void drawTexts(Canvas canvas, PieDataSet set, int index, float angle, float radius, RectF circle) {
        float labelRadius = radius * (1 + holeRadiusPercent / 100f) / 2;
        double radians = Math.toRadians(angle);
        float x = circle.centerX() + (float) Math.cos(radians) * labelRadius;
        float y = circle.centerY() + (float) Math.sin(radians) * labelRadius;
        paint.setTextAlign(Paint.Align.CENTER);
        PieEntry entry = set.getEntryForIndex(index);
        if (entryLabelTextSize > 0 && entry.getLabel() != null) {
            paint.setColor(entryLabelColor);
            paint.setTextSize(Utils.convertDpToPixel(entryLabelTextSize));
            canvas.drawText(entry.getLabel(), x, y, paint);
            y += paint.getTextSize();
        }
        Float size = mData.getValueTextSize();
        float valueSize = size != null ? size : set.getValueTextSize();
        if (set.isDrawValuesEnabled() && valueSize > 0) {
            paint.setColor(mData.getValueTextColor() != null ? mData.getValueTextColor() : set.getValueTextColor());
            paint.setTextSize(Utils.convertDpToPixel(valueSize));
            String text = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(entry.getValue(), entry, 0)
                    : String.valueOf(entry.getValue());
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        RectF circle = circle();
        return new float[] {circle.centerX(), circle.centerY()};
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        PieDataSet set = mData.getDataSet();
        return highlight.getEntryIndex() < set.getEntryCount() ? set.getEntryForIndex(highlight.getEntryIndex()) : null;
    }

    /** The slice under the tap, if the tap is on the ring. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF circle = circle();
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        float distance = (float) Math.hypot(dx, dy);
        float radius = circle.width() / 2;
        if (distance > radius || distance < radius * holeRadiusPercent / 100f) {
            return null;
        }
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle + 720f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle <= start) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0, i);
            }
        }
        return null;
    }
}
