/*
 * Rear-camera screen for photographing a KTP card. It draws a centred frame covering 70% of each
 * screen side, crops the shot to that frame, saves it to the cache directory and returns it to the
 * caller as a KTP image result. The base class calls setOverlay during layout, before the capture
 * button can fire, so rect is set by the time onCapture uses it.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.camera;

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
import com.norlanix.brivevex.mbanking2.activity.nti.BaseNtiActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class NtiKTPCameraActivity extends NtiShareBaseCameraActivity {

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    protected BaseNtiActivity baseNtiActivity;

    @Override
    BaseNtiActivity baseNtiActivity() {
        return baseNtiActivity;
    }

    Rect rect;

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_placeYourCard);
    }

    @Override
    public View setOverlay(Context context) {
        rect = new Rect();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();  // deprecated
        int screenHeight = display.getHeight();  // deprecated
        // For a 1080x1920 screen: x = 756, z = 162, y = 1344 and w = 288, giving rect (162, 288,
        // 918, 1632). The differences are halved with integer division before widening to double,
        // so an odd difference drops the half.
        int x = (int) (screenWidth * 0.7);
        double z = (screenWidth - x) / 2;  // x and z use this to center the rectangle
        int y = (int) (screenHeight * 0.7);
        double w = (screenHeight - y) / 2;
        rect.set((int) z, (int) w, (int) (x + z), (int) (w + y));

        return new GreatMBFrameView(context, rect);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // The file name is "KTP" followed by the current time in milliseconds, so captures taken
        // at different milliseconds get different names.
        String fileName = getName(GreatMBDoc.DocType.KTP.name());
        Bitmap crop = SHImageUtil.cropBitmap(rect, bitmap);
        String path = SHImageUtil.storeImageToCacheDir(this, crop, fileName, true);

        Intent intent = new Intent();
        intent.putExtra("key ktp result bean", new ImageInfoListRB(new SHFiles(fileName, path), GreatMBDoc.DocType.KTP.name()));
        setResult(RESULT_OK, intent);
        // Finishing returns the result to the caller, which moves the flow on to KTP review.
        finish();
    }

    @Override
    public int setOrientation() {
        return 90;
    }
}
