/*
 * Stand-in for eazegraph's PieChart (org.eazegraph:library, not served): addPieModel adds a slice,
 * startAnimation runs the reveal over the animation time. Slices are drawn clockwise from the top,
 * sized by their share of the total, and sweep in as the reveal runs.
 */
package org.eazegraph.lib.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.eazegraph.lib.models.PieModel;

public class PieChart extends View {
    private final ValueAnimator reveal = ValueAnimator.ofFloat(0f, 1f);
    private long animationTime = 2000;
    private final List<PieModel> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float revealed = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        reveal.addUpdateListener(animation -> {
            revealed = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /** Adds a slice. */
    public void addPieSlice(PieModel slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieModel slice : slices) {
            total += Math.abs(slice.getValue());
        }
        if (total == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        RectF circle = new RectF(left, top, left + size, top + size);
        float start = 270f;
        for (PieModel slice : slices) {
            float sweep = Math.abs(slice.getValue()) / total * 360f * revealed;
            paint.setColor(slice.getColor());
            canvas.drawArc(circle, start, sweep, true, paint);
            start += sweep;
        }
    }

    public long getAnimationTime() {
        return animationTime;
    }

    /** The reveal's duration, in milliseconds. */
    public void setAnimationTime(long millis) {
        animationTime = millis;
    }

    /** Sweeps the slices in over the animation time. */
    public void startAnimation() {
        reveal.setDuration(animationTime);
        reveal.start();
    }
}
