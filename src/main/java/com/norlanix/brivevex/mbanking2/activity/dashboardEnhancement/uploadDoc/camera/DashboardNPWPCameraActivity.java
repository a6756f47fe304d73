/*
 * Runs a rear-camera screen for capturing an NPWP card, filling the hooks of the shared base
 * camera screen. setOverlay stores a centered frame covering 70% of the screen in rect and returns
 * a GreatMBFrameView drawn around it. onCapture crops the picture to that rect, saves it to the
 * cache directory, sets it as the OK result and closes the screen. setOverlay has to run before
 * the capture button is used, because the crop reads rect.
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

public class DashboardNPWPCameraActivity extends DashboardShareBaseCameraActivity {

    protected BaseActivityDashboardEnhancement baseActivity;
    /**
     * Frame bounds shared between setOverlay, which writes them, and onCapture, which crops to
     * them.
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
        double left = (width - rectWidth) / 2;
        int rectHeight = (int) (height * 0.7);
        // For a 1920-tall screen, rectHeight is 1344 and top is 288, so the frame spans 288 to
        // 1632.
        double top = (height - rectHeight) / 2;
        rect.set((int) left, (int) top, (int) (rectWidth + left), (int) (rectHeight + top));

        return new GreatMBFrameView(context, rect);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        String name = getName(GreatMBDoc.DocType.PASSPORT.name());
        Bitmap cropBitmap = SHImageUtil.cropBitmap(rect, bitmap);
        // The last argument is passed through to the cache-store helper unchanged. The returned
        // path goes into the result bean alongside the name.
        String path = SHImageUtil.storeImageToCacheDir(this, cropBitmap, name, true);

        Intent intent = new Intent();
        // The result is stored under the key "key data npwp", which the receiving screen must
        // match.
        intent.putExtra("key data npwp", new ImageInfoListRB (
                new SHFiles(name, path),
                GreatMBDoc.DocType.PASSPORT.name()
        ));

        // The result is set before finish so that it reaches the launching screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    BaseActivityDashboardEnhancement baseActivity() {
        return baseActivity;
    }


    @Override
    public int setOrientation() {
        // With 90, the base rotates the preview display and resizes every captured bitmap before
        // onCapture.
        return 90;
    }
}
