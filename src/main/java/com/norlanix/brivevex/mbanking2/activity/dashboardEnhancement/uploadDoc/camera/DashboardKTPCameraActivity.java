/*
 * Runs a rear-camera screen for capturing a KTP card, filling the hooks that the shared base
 * camera screen calls. setOverlay works out a centered frame and keeps it in rect. onCapture then
 * crops the captured bitmap to that same rectangle, stores it in the cache directory and returns
 * it to the caller as an ImageInfoListRB. setOverlay must therefore run before any capture, or
 * rect is still unset when the crop happens.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class DashboardKTPCameraActivity extends DashboardShareBaseCameraActivity {

    protected BaseActivityDashboardEnhancement baseActivity;
    /**
     * Frame bounds in screen pixels; written by setOverlay and read by onCapture for the crop.
     */
    Rect rect;
    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_placeYourCard);
    }

    @Override
    public View setOverlay(Context context) {
        rect = new Rect();

        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // centered frame covering 70% of the screen in each direction
        int rectWidth = (int) (width * 0.7);
        // For a 1080-wide screen, rectWidth is 756 and left is 162, so the frame spans 162 to 918.
        // The subtraction and halving are done in int before the result is widened to double.
        double left = (width - rectWidth) / 2;
        int rectHeight = (int) (height * 0.7);
        double top = (height - rectHeight) / 2;
        rect.set((int) left, (int) top, (int) (rectWidth + left), (int) (rectHeight + top));

        return new GreatMBFrameView(context, rect);
    }

    @Override
    public int setOrientation() {
        // A non-zero value makes the base set this display orientation and resize each captured
        // bitmap to the width and height the camera reports.
        return 90;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // The name is the KTP doc type name followed by the current time in milliseconds. The same
        // name is used for the cache file and for the SHFiles entry.
        String name = getName(GreatMBDoc.DocType.KTP.name());
        Bitmap cropBitmap = SHImageUtil.cropBitmap(rect, bitmap);
        String path = SHImageUtil.storeImageToCacheDir(this, cropBitmap, name, true);
        Intent intent = new Intent();
        // The caller has to read the result under this exact key string.
        intent.putExtra("key ktp result bean", new ImageInfoListRB(
                new SHFiles(name, path),
                GreatMBDoc.DocType.KTP.name()
        ));
        // Like the NPWP and selfie screens, this method calls finish() once the result is set.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    BaseActivityDashboardEnhancement baseActivity() {
        return baseActivity;
    }
}
