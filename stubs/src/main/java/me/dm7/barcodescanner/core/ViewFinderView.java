/*
 * Stand-in for the barcode scanner library's default view finder (me.dm7.barcodescanner, not
 * served): a square frame in the middle of the preview, with a laser line while the laser is on.
 */
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewFinderView extends View implements IViewFinder {
    private final Paint paint = new Paint();
    private boolean laserEnabled = true;

    public ViewFinderView(Context context) {
        super(context);
    }

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLaserEnabled(boolean isLaserEnabled) {
        laserEnabled = isLaserEnabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 3 / 4;
        int left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, paint);
        if (laserEnabled) {
            paint.setColor(Color.RED);
            canvas.drawLine(left, top + size / 2f, left + size, top + size / 2f, paint);
        }
    }
}
