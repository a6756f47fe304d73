/*
 * Rear-camera screen for photographing an NPWP card, built the same way as the KTP screen. It
 * draws a centred frame at 70% of the screen's width and height, crops the shot to that frame and
 * stores it in the cache directory. It then hands back an NPWP image result with RESULT_OK and
 * finishes.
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

public class NtiNPWPCameraActivity  extends NtiShareBaseCameraActivity {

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
        // For a 720x1280 screen: x = 504, z = 108, y = 896 and w = 192, so rect is (108, 192, 612,
        // 1088). The frame view and the later crop both use this same rect.
        int x = (int) (screenWidth * 0.7);
        double z = (screenWidth - x) / 2;  // x and z use this to center the rectangle
        int y = (int) (screenHeight * 0.7);
        double w = (screenHeight - y) / 2;
        rect.set((int) z, (int) w, (int) (x + z), (int) (w + y));

        return new GreatMBFrameView(context, rect);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // Prefix "NPWP" plus the current milliseconds, which keeps this file apart from KTP
        // captures in the cache directory.
        String fileName = getName(GreatMBDoc.DocType.NPWP.name());
        Bitmap crop = SHImageUtil.cropBitmap(rect, bitmap);
        String path = SHImageUtil.storeImageToCacheDir(this, crop, fileName, true);

        Intent intent = new Intent();
        // The result goes under "key data npwp", not the KTP key, so whatever reads it must use
        // this exact string.
        intent.putExtra("key data npwp", new ImageInfoListRB(new SHFiles(fileName, path), GreatMBDoc.DocType.NPWP.name()));
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public int setOrientation() {
        return 90;
    }
}
