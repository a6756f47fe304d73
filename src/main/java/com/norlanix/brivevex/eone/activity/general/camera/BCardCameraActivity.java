/*
 * Captures a business card photo inside a centred frame and returns the cropped image to the
 * caller as an activity result. The shared base activity drives the flow. It first calls
 * createPreviewView, which builds cropRect and the overlay, then onCameraViewReady and
 * getCameraMode, and onImageCaptured once a picture has been decoded. onImageCaptured crops with
 * the same cropRect the overlay was built from, stores the image in the cache under a timestamped
 * BC name and finishes with RESULT_OK. The lifecycle overrides only report each event to the
 * imported Callback class before delegating to the superclass.
 */
package com.norlanix.brivevex.eone.activity.general.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEOCameraView;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.component.GreatEOFrameView;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

public class BCardCameraActivity extends ShareBaseCameraActivity {

    /**
     * Set in createPreviewView and read in onImageCaptured; the base inserts the overlay before it
     * wires the capture button, so the rectangle exists before any capture.
     */
    private Rect cropRect;

    @Override
    public void onCameraViewReady(GreatEOCameraView cameraView) {
        // Selects facing value 0 on the shared Camera1; the selfie screen passes 1 instead.
        cameraView.getCamera1().setFacing(0);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.ob_lbl_cardPlaceBusinessCard);
    }

    @Override
    public View createPreviewView(Context context) {
        cropRect = new Rect();

        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // centred frame covering 70% of the screen in each direction
        int sideWidth = (int) (screenWidth * 0.7);
        // (screenWidth - sideWidth) / 2 is integer division that truncates before widening to
        // double; on a 1080 x 1920 screen this gives sideWidth 756, left 162, sideHeight 1344 and
        // top 288, so the rectangle is 162, 288, 918, 1632.
        double positionStartWidth = (screenWidth - sideWidth) / 2;
        int sideHeight = (int) (screenHeight * 0.7);
        double positionStartHeight = (screenHeight - sideHeight) / 2;

        cropRect.set((int) positionStartWidth, (int) positionStartHeight, (int) (sideWidth + positionStartWidth), (int) (sideHeight + positionStartHeight));

        // The overlay receives the same Rect instance that onImageCaptured crops with, so the
        // frame shown and the crop area come from one object.
        return new GreatEOFrameView(context, cropRect);
    }

    @Override
    public void onImageCaptured(Bitmap bitmap) {
        // The bitmap arrives already passed through SHImageUtil.resizeBitmap, because
        // getCameraMode is nonzero here.
        Bitmap cropBitmap = SHImageUtil.cropBitmap(cropRect, bitmap);
        String fileName = GreatEODocumentSelected.DocType.BC.name();
        // Produces BC followed by the current time in milliseconds, so two captures in the same
        // millisecond get the same name.
        fileName = appendTimestamp(fileName);

        String fileDirectory = SHImageUtil.storeImageToCacheDir(this, cropBitmap, fileName, false);

        Intent returnIntent = new Intent();
        ImageInfoListRB imageinfolist = new ImageInfoListRB(new SHFiles(fileName, fileDirectory), GreatEODocumentSelected.DocType.BC.name());

        // The caller has to read the result under this exact key string.
        returnIntent.putExtra("key data bcard", imageinfolist);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override calls Callback first and then super, so base behaviour such as
        // starting and stopping the camera in onResume and onPause still runs.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

    @Override
    public int getCameraMode() {
        // Because this is nonzero, the base sets the preview display orientation to 90 and resizes
        // every decoded capture with the reported degree and mode.
        return 90;
    }

}
