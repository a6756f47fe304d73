/*
 * Takes a selfie with facing value 1 and shows a full-screen face outline instead of a crop frame,
 * then returns the whole picture rotated by 270 degrees as an activity result. getCameraMode
 * returns 0, so the base neither sets a display orientation nor resizes the decoded bitmap. The
 * rotation in onImageCaptured is therefore the only orientation change applied. The stored file is
 * named from DocType.SKTP plus a millisecond timestamp and is returned under the key data sefie
 * extra. The lifecycle overrides report to Callback and then delegate to the superclass.
 */
package com.norlanix.brivevex.eone.activity.general.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEOCameraView;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

public class SefieCameraActivity extends ShareBaseCameraActivity {

    @Override
    public void onCameraViewReady(GreatEOCameraView cameraView) {
        // Facing value 1; the card and signature screens use 0.
        cameraView.getCamera1().setFacing(1);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.eo_lbl_selfie);
    }

    @Override
    public int getCameraMode() {
        // Zero makes the base skip both setDisplayOrientation and resizeBitmap for this screen.
        return 0;
    }

    @Override
    public View createPreviewView(Context context) {
        // No crop rectangle is built here, so onImageCaptured keeps the full frame.
        return new FaceFrameView(context);
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    public void onImageCaptured(Bitmap bitmap) {
        String fileName = GreatEODocumentSelected.DocType.SKTP.name();
        fileName = appendTimestamp(fileName);

        // rotateBitmap returns a new bitmap with width and height swapped at 270 degrees, so a 640
        // x 480 capture becomes 480 x 640.
        Bitmap b = SefieCameraActivity.rotateBitmap(bitmap, 270);

        String fileDirectory = SHImageUtil.storeImageToCacheDir(this, b, fileName, true);

        Intent returnIntent = new Intent();
        ImageInfoListRB imageinfolist = new ImageInfoListRB(new SHFiles(fileName, fileDirectory), GreatEODocumentSelected.DocType.SKTP.name());

        // The caller reads the result under this key string.
        returnIntent.putExtra("key data sefie", imageinfolist);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Callback runs first and super second, so the base camera start and stop still take
        // place.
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

    /**
     * Inner overlay that draws nothing itself; it shows only its background drawable.
     */
    private class FaceFrameView extends View {

        public FaceFrameView(Context context) {
            super(context);
            initLayout(context);
        }

        public void initLayout(Context context) {
            // The outline fills the whole container.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(params);
            // A background drawable is drawn to the view bounds, so the outline stretches with the
            // match-parent size set just above.
            this.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_face));
        }
    }
}
