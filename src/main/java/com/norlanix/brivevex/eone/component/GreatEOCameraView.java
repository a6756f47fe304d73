/*
 * Wraps a surface preview and a Camera1 bound to it in a frame layout, with autofocus enabled;
 * getCamera1 hands out that camera.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norlanix.brivevex.eone.util.Camera1;
import com.norlanix.brivevex.eone.util.SurfaceViewPreview;

public class GreatEOCameraView extends FrameLayout{

    Camera1 camera;

    public GreatEOCameraView(Context context) {
        super(context);
        setupCamera();
    }

    public GreatEOCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCamera();
    }

    public GreatEOCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupCamera();
    }

    /**
     * Every constructor runs this once, so the preview is the first child and the camera exists
     * before getCamera1 can be called.
     */
    private void setupCamera(){
        SurfaceViewPreview surfaceViewPreview = new SurfaceViewPreview(getContext());
        camera = new Camera1(surfaceViewPreview);
        camera.setAutoFocus(true);
        addView(surfaceViewPreview);
    }

    public Camera1 getCamera1(){
        return  camera;
    }
}
