/*
 * Front-camera selfie screen. It shows a full-screen face-frame drawable as the overlay. On
 * capture it rotates the whole shot by 270 degrees without cropping, saves it to the cache
 * directory as an SKTP image and returns it under "key data sefie".
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.camera;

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
import com.norlanix.brivevex.mbanking2.activity.nti.BaseNtiActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class NtiSefieCameraActivity extends NtiShareBaseCameraActivity {

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private BaseNtiActivity baseNtiActivity;

    @Override
    BaseNtiActivity baseNtiActivity() {
        return baseNtiActivity;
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
    public void onCapture(Bitmap bitmap) {
        String fileName = getName(GreatMBDoc.DocType.SKTP.name());
        // Rotation by 270 swaps the sides, so a 1280x720 capture is stored as 720x1280.
        Bitmap crop = rotateImage(bitmap,270);
        String path = SHImageUtil.storeImageToCacheDir(this, crop, fileName, true);

        Intent intent = new Intent();
        intent.putExtra("key data sefie", new ImageInfoListRB(new SHFiles(fileName, path), GreatMBDoc.DocType.SKTP.name()));

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int setOrientation() {
        return 0;
    }



    /**
     * Overlay view that fills its parent and draws only its background drawable. It needs no rect
     * because nothing is cropped.
     */
    private class FrameView2 extends View {

        public FrameView2(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setBackground(ContextCompat.getDrawable(context, R.drawable.frame_face));
        }

    }

}
