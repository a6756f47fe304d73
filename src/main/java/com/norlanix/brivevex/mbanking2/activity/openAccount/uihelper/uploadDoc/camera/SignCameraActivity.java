/*
 * Captures a signature photo with the back camera, cropped to a centered frame covering 70% of the
 * screen, and sends it on to the signature preview screen. Unlike the other camera screens, it
 * neither sets a result nor finishes. onCapture starts the preview activity with the image under
 * "key data sign". goBack also routes to that preview when isCDocList is set, passing the flag
 * under "key from doc", and otherwise just finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera;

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
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.MB2PicViewSignActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class SignCameraActivity extends ShareBaseCameraActivity {

    // Member Variable
    Rect rect;

    @Override
    public View setOverlay(Context context) {
        rect = new Rect();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // The same math as the other framed screens applies: on a 720-pixel width, factorW is 504
        // and left is 108.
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
        String filename = getName(GreatMBDoc.DocType.SIGN.name());

        // The crop depends on rect, which is set by setOverlay during the base setupLayout.
        String path = SHImageUtil.storeImageToCacheDir(this, SHImageUtil.cropBitmap(rect, bitmap), filename, true);

        Intent intent = new Intent(SignCameraActivity.this, MB2PicViewSignActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an existing preview instance in the task is
        // reused through onNewIntent and the activities above it, this one included, are cleared.
        // Otherwise a new preview instance is created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key data sign", new ImageInfoListRB(new SHFiles(filename, path), GreatMBDoc.DocType.SIGN.name()));

        // There is no finish call, so this screen stays below the preview unless the clear-top
        // flag removes it.
        startActivity(intent);
    }

    @Override
    public String setMessage(Context context) {
        // This uses the activity's own resources instead of the context parameter, which is this
        // same activity when called from the base class.
        return getString(R.string.mb2_oa_lbl_placeSigned);
    }


    @Override
    protected void goBack() {
        // When isCDocList is set, leaving the screen reopens the preview with the flag instead of
        // simply closing.
        if (isCDocList){
            Intent intent = new Intent(SignCameraActivity.this, MB2PicViewSignActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The preview can use this flag to tell that it was reached by backing out rather than
            // by capturing an image.
            intent.putExtra("key from doc", isCDocList);

            startActivity(intent);
        }else {
            finish();
        }
    }

    @Override
    public int setOrientation() {
        return 90;
    }

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }
}
