/*
 * Stand-in for eazegraph's PieChart (org.eazegraph:library, not served), reached by the app only
 * through its shrunk names: j(slice) adds a slice, q is the reveal animator (g(millis) sets its
 * duration, j() starts it) and s the chart's animation time. Slices are drawn clockwise from the
 * top, sized by their share of the total, and sweep in as the reveal runs.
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

import l20.PieSlice;

public class PieChart extends View {
    /** The reveal animator. */
    public final Reveal q = new Reveal();
    /** The animation time, in milliseconds. */
    public long s = 2000;
    private final List<PieSlice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float revealed = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a slice. */
    public void j(PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieSlice slice : slices) {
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
        for (PieSlice slice : slices) {
            float sweep = Math.abs(slice.getValue()) / total * 360f * revealed;
            paint.setColor(slice.getColor());
            canvas.drawArc(circle, start, sweep, true, paint);
            start += sweep;
        }
    }

    /** The reveal animation, under its shrunk member names. */
    public final class Reveal {
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        Reveal() {
            animator.addUpdateListener(animation -> {
                revealed = (float) animation.getAnimatedValue();
                invalidate();
            });
        }

        /** Sets the duration. */
        public void g(long durationMillis) {
            animator.setDuration(durationMillis);
        }

        /** Starts the reveal. */
        public void j() {
            animator.start();
        }
    }
}
