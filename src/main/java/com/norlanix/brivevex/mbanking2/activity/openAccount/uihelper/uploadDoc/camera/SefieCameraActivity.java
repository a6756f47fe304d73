/*
 * Takes a selfie with the front camera and returns it to the caller. It shows a full-screen
 * face-frame drawable as the overlay instead of a computed rect, so the image is rotated but not
 * cropped. Because setOrientation returns 0, the base class neither rotates the preview nor
 * resizes the captured bitmap. The saved file is tagged with the SKTP type name and returned with
 * RESULT_OK under "key data sefie".
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class SefieCameraActivity extends ShareBaseCameraActivity {
    @Override
    public View setOverlay(Context context) {
        // The overlay is decorative only: no rect is kept, because onCapture never crops.
        return new FrameView2(context);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        // save image to path
        String filename = getName(GreatMBDoc.DocType.SKTP.name());

        // The raw front-camera bitmap is rotated 270 degrees here, since orientation 0 skips the
        // base class's handling. For example, a 1600x1200 frame becomes 1200x1600.
        String path = SHImageUtil.storeImageToCacheDir(this, rotateImage(bitmap, 270), filename, true);

        Intent intent = new Intent();
        intent.putExtra("key data sefie", new ImageInfoListRB(new SHFiles(filename, path), GreatMBDoc.DocType.SKTP.name()));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String setMessage(Context context) {
        return "eo_lbl_selfie*";
    }
    @Override
    public int setOrientation() {
        // Zero is the base class's signal to leave the preview orientation alone and skip the
        // resize step.
        return 0;
    }

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Fills its parent and draws the face outline as its background drawable, with no custom
     * drawing.
     */
    private class FrameView2 extends View {
        public FrameView2(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context){
            this.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            this.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_face));
        }
    }
}
