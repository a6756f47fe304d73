/*
 * Captures an NPWP card photo inside a centred frame, crops it and hands it back to the calling
 * screen as an activity result. The base activity calls createPreviewView before anything else,
 * which fixes cropRect from the screen size and builds the overlay, and then routes each decoded
 * picture to onImageCaptured. That method crops with the same rectangle, stores the image in the
 * cache under an NPWP name plus a millisecond timestamp, puts it under the key data npwp extra and
 * finishes with RESULT_OK. The lifecycle overrides forward each event to Callback and then to the
 * superclass.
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

public class NPWPCameraActivity extends ShareBaseCameraActivity {

    /**
     * Filled in createPreviewView and reused unchanged in onImageCaptured, so the crop follows the
     * frame computed for the screen the activity started on.
     */
    Rect cropRect;

    @Override
    public void onCameraViewReady(GreatEOCameraView cameraView) {
        // Facing value 0, the same as the business card and signature screens.
        cameraView.getCamera1().setFacing(0);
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
        // Integer arithmetic with truncation: a 1000 x 2000 screen gives sideWidth 700, left 150,
        // sideHeight 1400 and top 300, so the rectangle is 150, 300, 850, 1700.
        double positionStartWidth = (screenWidth - sideWidth) / 2;
        int sideHeight = (int) (screenHeight * 0.7);
        double positionStartHeight = (screenHeight - sideHeight) / 2;

        cropRect.set((int) positionStartWidth, (int) positionStartHeight, (int) (sideWidth + positionStartWidth), (int) (sideHeight + positionStartHeight));

        // The frame view and the later crop share this one Rect.
        return new GreatEOFrameView(context, cropRect);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.ob_lbl_cardPlaceNpwp);
    }

    @Override
    public void onImageCaptured(Bitmap bitmap) {
        // The base has already resized the decoded bitmap, since getCameraMode returns 90.
        Bitmap cropBitmap = SHImageUtil.cropBitmap(cropRect, bitmap);
        String fileName = GreatEODocumentSelected.DocType.NPWP.name();
        fileName = appendTimestamp(fileName);

        // This passes true as the last argument, while the business card screen passes false.
        String fileDirectory = SHImageUtil.storeImageToCacheDir(this, cropBitmap, fileName, true);

        Intent returnIntent = new Intent();
        ImageInfoListRB imageinfolist = new ImageInfoListRB(new SHFiles(fileName, fileDirectory), GreatEODocumentSelected.DocType.NPWP.name());

        // The receiving screen must use this key string to read the ImageInfoListRB.
        returnIntent.putExtra("key data npwp", imageinfolist);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Callback is notified before super, so the base camera start and stop in onResume and
        // onPause still follow.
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
        // Nonzero, so the base applies display orientation 90 and resizes each capture before it
        // reaches onImageCaptured.
        return 90;
    }

}
