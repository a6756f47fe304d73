/*
 * Stand-in for dm7 barcodescanner's ZXingScannerView (not served). It decodes camera frames, and
 * the camera is a device that isn't here: startCamera shows the view finder over a black preview,
 * and no result ever arrives.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;

public class ZXingScannerView extends FrameLayout {
    private View viewFinder;

    public ZXingScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    protected IViewFinder createViewFinder(Context context) {
        return new ViewFinderView(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
    }

    public void setResultHandler(ResultHandler handler) {
    }

    public void startCamera() {
        if (viewFinder == null) {
            viewFinder = (View) createViewFinder(getContext());
            addView(viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void stopCamera() {
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}
