/*
 * Draws a darkened mask outside a fixed crop rectangle and places a frame image exactly on it. The
 * constructor sets the rectangle, which onDraw and addCropArea both read.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;

public class GreatEOFrameView extends FrameLayout {
    private Rect cropRect;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GreatEOFrameView(Context context, Rect crop) {
        super(context);
        cropRect = crop;
        // FrameLayout skips onDraw by default, and this turns drawing on so the mask appears.
        setWillNotDraw(false);
        addCropArea();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_mask));
        // Four bands cover the outside: full width above and below, and strips on the left and
        // right between top and bottom. For example, a crop of (100,200,500,400) leaves a 400 by
        // 200 area unpainted.
        canvas.drawRect(0, 0, width, cropRect.top, paint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, paint);
        canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, paint);
        canvas.drawRect(0, cropRect.bottom, width, height, paint);
    }

    public void addCropArea(){
        ImageView view = new ImageView(getContext());
        LayoutParams cropLayout = new LayoutParams(cropRect.width(), cropRect.height());
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_crop_area));
        // The left and top margins place the image at the rectangle's corner, and the rectangle
        // gives its size; each call adds one more image.
        cropLayout.setMargins(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        view.setLayoutParams(cropLayout);
        addView(view);
    }

}
