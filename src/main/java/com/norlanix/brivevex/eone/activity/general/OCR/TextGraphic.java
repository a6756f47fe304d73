package com.norlanix.brivevex.eone.activity.general.OCR;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;

/**
 * Outlines one recognised text block on the overlay and writes its text inside.
 */
public class TextGraphic extends GraphicOverlay.Graphic {
    private static final Paint rectPaint = new Paint();
    private static final Paint textPaint = new Paint();

    static {
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(54.0f);
    }

    private final TextBlock text;

    public TextGraphic(GraphicOverlay overlay, TextBlock text) {
        super(overlay);
        this.text = text;
        invalidate();
    }

    /**
     * The block's box on the overlay, from its corner points.
     */
    private RectF box() {
        Point[] corners = text.getCornerPoints();
        RectF rect = new RectF(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
        for (Point corner : corners) {
            rect.union(corner.x, corner.y);
        }
        float left = translateX(rect.left);
        float right = translateX(rect.right);
        return new RectF(Math.min(left, right), translateY(rect.top), Math.max(left, right), translateY(rect.bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = box();
        canvas.drawRect(rect, rectPaint);
        canvas.drawText(text.getValue(), rect.left, rect.bottom, textPaint);
    }

    @Override
    public boolean isHit(float x, float y) {
        return box().contains(x, y);
    }
}
