package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

    @Override
    public void draw(Canvas canvas) {
        if (textBlock == null || textBlock.getBoundingBox() == null) {
            return;
        }
        RectF rect = new RectF(textBlock.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }

    @Override
    public boolean isHit(float x, float y) {
        if (textBlock == null || textBlock.getBoundingBox() == null) {
            return false;
        }
        RectF rect = new RectF(textBlock.getBoundingBox());
        return rect.left <= x && rect.right >= x && rect.top <= y && rect.bottom >= y;
    }
}
