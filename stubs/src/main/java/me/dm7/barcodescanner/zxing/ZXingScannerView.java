/*
 * Stand-in for the barcode scanner library's ZXing scanner view (me.dm7.barcodescanner, not
 * served). The camera is a device and is not rebuilt: the view shows its view finder, and a
 * decoded code reaches the ResultHandler only when one is handed in, as the camera would.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private IViewFinder viewFinder;

    public ZXingScannerView(Context context) {
        super(context);
    }

    protected IViewFinder createViewFinder(Context context) {
        return new ViewFinderView(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats.clear();
        this.formats.addAll(formats);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        if (viewFinder == null) {
            viewFinder = createViewFinder(getContext());
            viewFinder.setLaserEnabled(true);
            if (viewFinder instanceof View) {
                addView((View) viewFinder);
            }
        }
    }

    public void stopCamera() {
    }
}
