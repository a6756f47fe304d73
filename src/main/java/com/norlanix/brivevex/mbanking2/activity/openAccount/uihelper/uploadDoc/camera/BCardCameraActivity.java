/*
 * Captures a business card photo with the back camera and returns it to the caller. setOverlay
 * computes a centered frame covering 70% of the screen's width and height and keeps it in rect.
 * onCapture later crops the captured bitmap with that same rect, so it relies on the base class
 * calling setOverlay during setupLayout, before any capture can happen. The cropped image is
 * stored in the cache directory and returned with RESULT_OK under "key data bcard".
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
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class BCardCameraActivity extends ShareBaseCameraActivity {
    private Rect rect;

    @Override
    public View setOverlay(Context context) {
        rect = new Rect();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // The width is truncated before the margin is halved, so an odd remainder gives half a
        // pixel that the cast then drops: width 1081 gives factorW 756.7, which is cut to 756, and
        // left (1081-756)/2 = 162.5, which is cut to 162, so the frame spans 162..918.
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
        // The name is the "BC" type name followed by the current time in milliseconds, so repeated
        // captures get distinct names.
        String filename = getName(GreatMBDoc.DocType.BC.name());

        String path = SHImageUtil.storeImageToCacheDir(this, SHImageUtil.cropBitmap(rect, bitmap), filename, false);

        Intent intent = new Intent();
        intent.putExtra("key data bcard", new ImageInfoListRB(new SHFiles(filename, path), GreatMBDoc.DocType.BC.name()));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String setMessage(Context context) {
        // The key is returned as a literal string and the base class shows it directly as the
        // title, with no resource lookup.
        return "ob_lbl_cardPlaceBusinessCard";
    }

    @Override
    public int setOrientation() {
        // A non-zero value makes the base class rotate the preview and resize the captured bitmap
        // to the preview size.
        return 90;
    }

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
