/*
 * Draws a set of Graphic objects over the camera preview, mapping preview coordinates to view
 * coordinates. setCameraInfo records the preview size and facing, and onDraw derives the scale
 * factors from the canvas size before drawing each graphic. Each graphic then places itself with
 * translateX and translateY. One lock guards the graphic set and the camera info because detectors
 * add and clear graphics off the UI thread, and postInvalidate asks for a redraw from any thread.
 */
package com.norlanix.brivevex.eone.activity.general.OCR.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    private final Object lock = new Object();
    private int cameraWidth;
    private int cameraHeight;
    /**
     * Recomputed on each draw; stays 1.0 until setCameraInfo supplies a nonzero size.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    // 0 = back-facing camera, 1 = front-facing camera
    private int facing = 0;
    private Set<T> graphics = new HashSet<>();

    public static abstract class Graphic {
        private GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float vertical) {
            return vertical * overlay.scaleX;
        }

        public float scaleY(float horizontal) {
            return horizontal * overlay.scaleY;
        }

        /**
         * With a canvas width of 1080 and a camera width of 480 the scale is 2.25, so x=100 maps
         * to 225, or to 1080-225=855 when mirrored.
         */
        public float translateX(float cX) {
            // Mirror horizontally for the front-facing camera
            if (overlay.facing == 1) {
                return overlay.getWidth() - scaleX(cX);
            } else {
                return scaleX(cX);
            }
        }

        public float translateY(float cY) {
            return scaleY(cY);
        }

        public void invalidate() {
            overlay.postInvalidate();
        }

        public abstract boolean isHit(float x, float y);
    }

    public GraphicOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Takes screen coordinates, converts them to this view's local coordinates, and returns the
     * first graphic whose isHit accepts them, or null; HashSet iteration order decides which one
     * wins when several overlap.
     */
    public T hitTest(float x, float y) {
        synchronized (lock) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            for (T graphic : graphics) {
                if (graphic.isHit(x - location[0], y - location[1])) return graphic;
            }
            return null;
        }
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.cameraWidth = previewWidth;
            this.cameraHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Rescaling is skipped until camera info is set, which avoids dividing by zero.
            if (cameraWidth != 0 && cameraHeight != 0) {
                scaleX = (float) canvas.getWidth() / (float) cameraWidth;
                scaleY = (float) canvas.getHeight() / (float) cameraHeight;
            }
            for (T graphic : graphics) graphic.draw(canvas);
        }
    }
}
