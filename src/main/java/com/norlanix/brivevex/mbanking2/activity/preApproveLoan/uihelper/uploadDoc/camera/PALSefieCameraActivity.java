/*
 * Selfie camera screen on the shared capture flow. It selects camera facing 1, which differs from
 * the card screens' 0, and overlays a full-screen face-outline drawable instead of a cropping
 * frame. Because setOrientation returns 0, the base class neither sets the display orientation nor
 * resizes the capture. onCapture therefore rotates the raw bitmap by 270 degrees itself. It then
 * caches the image under an SKTP timestamped name, returns it in an ImageInfoListRB under its own
 * key and finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.BasePreApprLoanActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class PALSefieCameraActivity extends PALShareBaseCameraActivity {

    private BasePreApprLoanActivity basePreApprLoanActivity;

    @Override
    BasePreApprLoanActivity basePreApprLoanActivity() {
        return basePreApprLoanActivity;
    }

    @Override
    public void setCamera(GreatMBCameraView camera) {
        camera.getCamera1().setFacing(1);

    }

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_selfieGuide);
    }

    @Override
    public View setOverlay(Context context) {
        // The overlay is only a guide image here; no rect is kept, and the whole capture is stored
        // uncropped.
        return new FrameView2(context);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        String nameSKTP = getName(GreatMBDoc.DocType.SKTP.name());
        // The 270 degree turn swaps the bitmap's width and height, e.g. 1920x1080 becomes
        // 1080x1920.
        bitmap = rotateImage(bitmap, 270);
        String absolutePath = SHImageUtil.storeImageToCacheDir(this, bitmap, nameSKTP, true);

        SHFiles shFiles = new SHFiles(nameSKTP, absolutePath);
        ImageInfoListRB sktpBean = new ImageInfoListRB(shFiles, GreatMBDoc.DocType.SKTP.name());

        Intent i = new Intent();
        i.putExtra("key data sefie", sktpBean);
        setResult(RESULT_OK, i);
        finish();

    }

    @Override
    public int setOrientation() {
        // A value of 0 tells the base class to skip both setDisplayOrientation and the resize
        // step.
        return 0;
    }


    /**
     * Transparent full-size view whose only content is the frame_face background drawn over the
     * camera preview.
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
