/*
 * Photographs a signature inside a centred frame, crops it, stores it in the cache and opens
 * PicViewSignActivity to preview it instead of returning a result. The base calls
 * createPreviewView first, and this builds cropRect and the overlay from the screen size.
 * onImageCaptured crops with that rectangle, saves the image under a timestamped SIGN name and
 * starts the preview with clear-top and single-top flags, without calling finish itself. The close
 * button is redirected through inflateContent: with cameFrom set it reopens the preview with a key
 * from doc extra, otherwise it just finishes. The lifecycle overrides report to Callback before
 * delegating to the superclass.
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
import com.norlanix.brivevex.eone.activity.general.preview.PicViewSignActivity;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEOCameraView;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.component.GreatEOFrameView;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

public class SignCameraActivity extends ShareBaseCameraActivity {

    /**
     * Created in createPreviewView before the capture button is wired, then read in
     * onImageCaptured.
     */
    Rect cropRect;

    @Override
    public void onCameraViewReady(GreatEOCameraView cameraView) {
        // Facing value 0, as on the card screens.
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
        // Truncation matters when the margin is odd: a 1010 x 2000 screen gives sideWidth 707, a
        // margin of 303 that halves to 151, and top 300, so the rectangle is 151, 300, 858, 1700.
        double positionStartWidth = (screenWidth - sideWidth) / 2;
        int sideHeight = (int) (screenHeight * 0.7);
        double positionStartHeight = (screenHeight - sideHeight) / 2;

        cropRect.set((int) positionStartWidth, (int) positionStartHeight, (int) (sideWidth + positionStartWidth), (int) (sideHeight + positionStartHeight));

        // The frame view and the crop in onImageCaptured use this same Rect.
        return new GreatEOFrameView(context, cropRect);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.eo_lbl_placeSignature);
    }

    @Override
    public void onImageCaptured(Bitmap bitmap) {
        // The bitmap is already resized by the base, since getCameraMode returns 90.
        Bitmap cropBitmap = SHImageUtil.cropBitmap(cropRect, bitmap);
        String fileName = GreatEODocumentSelected.DocType.SIGN.name();
        fileName = appendTimestamp(fileName);

        String fileDirectory = SHImageUtil.storeImageToCacheDir(this, cropBitmap, fileName, true);

        // This screen forwards the image to the preview activity instead of calling setResult and
        // finish.
        Intent intent = new Intent(this, PicViewSignActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing PicViewSignActivity below this one is reused:
        // the activities above it, this camera included, are removed, and it receives the intent
        // in onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The preview screen must read the image under this key string.
        intent.putExtra("key data sign", new ImageInfoListRB(new SHFiles(fileName, fileDirectory), GreatEODocumentSelected.DocType.SIGN.name()));
        startActivity(intent);

    }

    @Override
    protected void inflateContent() {
        // cameFrom is inherited from the base. When it is true, the close button reopens the
        // preview screen with the same clear-top reuse and passes cameFrom along. When it is
        // false, the screen finishes without setting a result, so a caller waiting for one
        // receives RESULT_CANCELED.
        if (cameFrom) {
            Intent i = new Intent(this, PicViewSignActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("key from doc", cameFrom);
            startActivity(i);
        } else {
            finish();
        }
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Callback runs before super, so the base camera start and stop in onResume and onPause
        // still apply.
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
        // Nonzero, so the base sets display orientation 90 and resizes each decoded capture before
        // onImageCaptured crops it.
        return 90;
    }
}
