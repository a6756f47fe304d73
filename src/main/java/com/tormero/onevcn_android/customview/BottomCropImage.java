/*
 * Scales its drawable to fill the view while keeping the image's bottom edge visible. setFrame,
 * run whenever bounds are set, rebuilds the image matrix from the padded size before ImageView
 * applies the frame.
 */
package com.tormero.onevcn_android.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class BottomCropImage extends ImageView {

    public BottomCropImage(Context context) {
        super(context);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // MATRIX is the only scale type under which the matrix set in setFrame is used.
        setScaleType(ScaleType.MATRIX);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = getImageMatrix();

        float scaleFactor;
        int viewWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        int viewHeight = (b - t) - getPaddingTop() - getPaddingBottom();
        // With no drawable set yet there is nothing to place.
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();
//        scaleFactor makes the drawable fill the view; the bottom part is kept
        if (drawableHeight * viewWidth < drawableWidth * viewHeight) {
            scaleFactor = viewHeight / (float) drawableHeight;
        } else {
            scaleFactor = viewWidth / (float) drawableWidth;
        }
        // Maps a bottom strip viewHeight/scaleFactor tall, here rows 200 to 400, onto the view;
        // FILL scales each axis separately.
        matrix.setRectToRect(new RectF(0, drawableHeight - viewHeight / scaleFactor, drawableWidth, drawableHeight), new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
