/*
 * Draws the viewfinder_mask colour over everything outside a fixed rectangle and places a
 * crop-frame image on that rectangle. The rectangle is given once to the constructor and read both
 * by onDraw and by addCropArea.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;

public class GreatMBFrameView extends FrameLayout {
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect frameRect = null;

    public GreatMBFrameView(Context context, Rect rect) {
        super(context);
        frameRect = rect;
        // A ViewGroup skips onDraw by default; without this the mask would never be painted.
        setWillNotDraw(false);
        // Must come after frameRect is assigned, because addCropArea reads its size and position.
        addCropArea();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Four bands leave only the rectangle uncovered; for a 1080x1920 canvas and rect (100,
        // 400, 980, 1000), top covers y 0–400, left x 0–100 and right x 980–1080 between y
        // 400–1000, and bottom y 1000–1920.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_mask));

        //Top
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        //Left
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        //Right
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, maskPaint);
        //Bottom
        canvas.drawRect(0, frameRect.bottom, width, height, maskPaint);
    }

    public void addCropArea() {
        ImageView cropImageView = new ImageView(getContext());
        // The image takes the rectangle's width and height and is offset from the top-left by the
        // left and top margins.
        FrameLayout.LayoutParams cropImageViewLayoutParams = new LayoutParams(frameRect.width(), frameRect.height());
        cropImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_crop_area));

        cropImageViewLayoutParams.setMargins(
                frameRect.left,
                frameRect.top,
                frameRect.right,
                frameRect.bottom
        );

        cropImageView.setLayoutParams(cropImageViewLayoutParams);
        addView(cropImageView);
    }
}
