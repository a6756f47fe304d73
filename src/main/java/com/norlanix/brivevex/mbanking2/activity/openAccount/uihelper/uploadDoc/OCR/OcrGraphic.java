package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;

/**
 * Outlines one recognised text block on the scan overlay. It adds itself to the overlay when made.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {
    private final TextBlock textBlock;
    private final Paint rectPaint = new Paint();

    public OcrGraphic(GraphicOverlay<OcrGraphic> overlay, TextBlock textBlock) {
        super(overlay);
        this.textBlock = textBlock;
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
        overlay.add(this);
    }

    /**
     * The smallest rectangle around the block's corner points; null without points.
     */
    private RectF boundingBox() {
        if (textBlock == null || textBlock.getCornerPoints() == null || textBlock.getCornerPoints().length == 0) {
            return null;
        }
        Point first = textBlock.getCornerPoints()[0];
        RectF rect = new RectF(first.x, first.y, first.x, first.y);
        for (Point point : textBlock.getCornerPoints()) {
            rect.union(point.x, point.y);
        }
        return rect;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = boundingBox();
        if (rect == null) {
            return;
        }
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }

    @Override
    public boolean isHit(float x, float y) {
        RectF rect = boundingBox();
        return rect != null && rect.left <= x && rect.right >= x && rect.top <= y && rect.bottom >= y;
    }
}
