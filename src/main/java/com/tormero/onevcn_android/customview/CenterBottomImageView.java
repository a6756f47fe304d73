/*
 * Places its drawable centered horizontally and flush with the bottom of the view, scaling up only
 * when the view is larger than the drawable in at least one dimension. setFrame recomputes the
 * image matrix each time bounds are set, using the full frame size rather than the padded size.
 */
package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressWarnings("ALL")
public class CenterBottomImageView extends ImageView {

    public CenterBottomImageView(Context context) {
        super(context);
        setup();
    }

    public CenterBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CenterBottomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        float frameWidth = r - l;
        float frameHeight = b - t;

        float scale = 1.0f;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return super.setFrame(l, t, r, b);
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        // Smaller frames keep scale 1 and crop. Example: a 300x200 frame and a 100x100 drawable
        // give scale max(3, 2) = 3, so the image is 300x300 and dy is 200 - 300 = -100, hiding its
        // top 100 pixels.
        if (frameWidth > drawableWidth || frameHeight > drawableHeight) {
            scale = Math.max(frameWidth / drawableWidth,
                    frameHeight / drawableHeight);
        }
        float dx = (frameWidth - drawableWidth * scale) / 2f;
        float dy = frameHeight - drawableHeight * scale;
        Matrix matrix = this.getImageMatrix();
        // The scaled image is centered horizontally and aligned to the bottom of the frame.
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
