/*
 * Captures a tax card (NPWP) photo with the back camera, cropped to a centered frame covering 70%
 * of each screen dimension. The frame rect built in setOverlay is reused in onCapture for
 * cropping, so the overlay and the saved image always cover the same area. The image goes to the
 * cache directory and is returned with RESULT_OK under "key data npwp", wrapped in ImageInfoListRB
 * with the NPWP type name.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera;

import android.app.Activity;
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
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class NPWPCameraActivity extends ShareBaseCameraActivity {

    // Member Variable
    Rect rect;

    @Override
    public View setOverlay(Context context) {
        rect = new Rect();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Example: on a 1080x1920 display, factorW is 756 and left is 162, and factorH is 1344 and
        // top is 288, giving the rect (162, 288, 918, 1632).
        double factorW = 0.7 * width;
        double left = (double) (width - (int) factorW) / 2;

        double factorH = 0.7 * height;
        double top = (double) (height - (int) factorH) / 2;

        rect.set((int) left,
                (int) top,
                (int) left + (int) factorW,
                (int) top + (int) factorH);


        return new GreatMBFrameView(context, rect);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        String filename = getName(GreatMBDoc.DocType.NPWP.name());

        // The crop uses screen coordinates, so it only lines up with the frame because the base
        // class first resizes the bitmap to the measured preview size whenever the orientation is
        // non-zero.
        String path = SHImageUtil.storeImageToCacheDir(this, SHImageUtil.cropBitmap(rect, bitmap), filename, true);

        Intent intent = new Intent();
        // The caller must read the result with this exact key.
        intent.putExtra("key data npwp", new ImageInfoListRB(new SHFiles(filename, path), GreatMBDoc.DocType.NPWP.name()));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String setMessage(Context context) {
        // Unlike the business card screen, the title comes from a string resource.
        return context.getString(R.string.mb2_oa_lbl_placeNpwp);
    }
    @Override
    public int setOrientation() {
        // 90 turns on the base class's preview rotation and bitmap resize.
        return 90;
    }

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
