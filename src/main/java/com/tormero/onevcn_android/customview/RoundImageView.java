/*
 * Clips the image to a rounded rectangle the size of the view before ImageView draws it. onDraw
 * recomputes the corner radius from the view tag on every draw, so a new tag or width changes the
 * corners at the next redraw.
 */
package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private Path path;
    private RectF rect;
    private float radius = 0;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Object cornerObject = getTag();

        // The tag holds the corner radius, either in pixels or as a percentage of the width
        if (cornerObject != null) {
            String cornerStringSplit = cornerObject.toString();

            // Example: a tag of "25%" on a 200-pixel-wide view gives 0.25 * 200 = 50; percentages
            // must be whole numbers, and a non-numeric tag throws NumberFormatException from
            // onDraw.
            if (cornerStringSplit.contains("%")) {
                float cornerFraction = Integer.parseInt(cornerStringSplit.replace("%", "")) / 100f;
                radius = Float.parseFloat(String.valueOf(getWidth() * cornerFraction));
            } else {
                radius = Float.parseFloat(cornerStringSplit.replace("%", ""));
            }

        } else {
            // No tag gives half the width, which turns a square view into a circle.
            radius = Float.parseFloat(String.valueOf(getWidth() * 0.5));
        }

        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
