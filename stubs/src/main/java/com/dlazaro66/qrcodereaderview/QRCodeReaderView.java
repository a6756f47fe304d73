/*
 * Stand-in for qrcodereaderview's QRCodeReaderView (not served). It reads codes from the camera,
 * a device that isn't here: the view shows a black preview area and never reports a code.
 */
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeReaderView extends FrameLayout {
    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setQRDecodingEnabled(boolean enabled) {
    }

    public void setAutofocusInterval(long intervalMillis) {
    }

    public void setTorchEnabled(boolean enabled) {
    }

    public void setBackCamera() {
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }
}
