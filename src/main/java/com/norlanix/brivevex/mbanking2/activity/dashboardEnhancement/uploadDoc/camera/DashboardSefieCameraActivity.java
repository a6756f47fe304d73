/*
 * Runs a front-camera selfie screen with a full-screen face guide as its overlay. Because
 * setOrientation returns 0, the base neither sets a display orientation nor resizes the picture.
 * onCapture rotates the bitmap by 270 degrees itself, stores the whole uncropped image in the
 * cache directory, and returns it as an ImageInfoListRB under "key data sefie" before finishing.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class DashboardSefieCameraActivity extends DashboardShareBaseCameraActivity {

    private BaseActivityDashboardEnhancement baseActivity;
    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_selfieGuide);
    }

    @Override
    public View setOverlay(Context context) {
        return new FrameView2(context);
    }

    @Override
    public int setOrientation() {
        // Zero leaves the preview orientation at its default and hands the decoded bitmap to
        // onCapture untouched.
        return 0;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // The file name is the SKTP doc type name plus the current milliseconds. It is used both
        // for the cached file and for the SHFiles entry.
        String name = getName(GreatMBDoc.DocType.SKTP.name());
        // A 270-degree turn swaps the dimensions, so a 640x480 capture becomes 480x640. No crop
        // follows, so the whole frame is kept.
        bitmap = rotateImage(bitmap, 270f);
        String path = SHImageUtil.storeImageToCacheDir(this, bitmap, name, true);

        Intent intent = new Intent();
        intent.putExtra("key data sefie", new ImageInfoListRB(
                new SHFiles(name, path),
                GreatMBDoc.DocType.SKTP.name()
        ));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    BaseActivityDashboardEnhancement baseActivity() {
        return baseActivity;
    }

    /**
     * Overlay view with no drawing code of its own. It only shows the frame_face drawable as its
     * background.
     */
    private class FrameView2 extends View {
        public FrameView2(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context) {
            // MATCH_PARENT in both directions stretches the guide drawable over the whole
            // container.
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setBackground(ContextCompat.getDrawable(context, R.drawable.frame_face));
        }
    }
}
