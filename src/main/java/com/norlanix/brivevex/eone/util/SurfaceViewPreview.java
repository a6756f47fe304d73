/*
 * A SurfaceView subclass with the same three constructors as SurfaceView, each of which ends by
 * calling the private init hook, which is empty.
 */
package com.norlanix.brivevex.eone.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewPreview extends SurfaceView {
    public SurfaceViewPreview(Context context) {
        super(context);
        init();
    }

    public SurfaceViewPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SurfaceViewPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
