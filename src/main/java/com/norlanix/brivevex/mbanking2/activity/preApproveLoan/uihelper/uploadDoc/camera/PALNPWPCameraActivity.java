/*
 * Camera screen for the NPWP card, built on the shared capture flow in PALShareBaseCameraActivity.
 * setOverlay computes a centred frame rect and returns a frame view over the preview. onCapture
 * reads that same rect to crop the photo, so the overlay has to be built first. The crop is cached
 * under a name made of the document type and a timestamp, packed with the type into an
 * ImageInfoListRB and returned as the OK result, and the screen then finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.BasePreApprLoanActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class PALNPWPCameraActivity extends PALShareBaseCameraActivity {

    protected BasePreApprLoanActivity basePreApprLoanActivity;
    Rect rect;

    @Override
    BasePreApprLoanActivity basePreApprLoanActivity() {
        return basePreApprLoanActivity;
    }

    @Override
    public void setCamera(GreatMBCameraView camera) {
        camera.getCamera1().setFacing(0);
    }

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_placeYourCard);
    }

    @Override
    public View setOverlay(Context context) {
        rect = new Rect();
        Display mdisp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = mdisp.getWidth();
        int height = mdisp.getHeight();
        // The frame takes 70% of the width and height, centred, with each margin halved in integer
        // arithmetic. For a 720x1280 display: width 504, left 108, right 612; height 896, top 192,
        // bottom 1088.
        int overlayLeft = (int) (width * .7);
        double L = (width - overlayLeft) / 2;
        int overlayBottom = (int) (height * .7);
        double t = (height - overlayBottom) / 2;
        double r = ((width - overlayLeft) / 2) + overlayLeft;
        double b = ((height - overlayBottom) / 2) + overlayBottom;
        rect.set((int) L, (int) t, (int) r, (int) b);

        return new GreatMBFrameView(context, rect);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        String nameNPWP = getName(GreatMBDoc.DocType.NPWP.name());
        // The crop uses screen-space bounds from setOverlay on the captured bitmap, which the base
        // class has already resized when the orientation is non-zero.
        Bitmap cropBitmap = SHImageUtil.cropBitmap(rect, bitmap);
        String absolutePath = SHImageUtil.storeImageToCacheDir(this, cropBitmap, nameNPWP, true);

        Intent i = new Intent();
        SHFiles shFiles = new SHFiles(nameNPWP, absolutePath);
        ImageInfoListRB imageUploadRB = new ImageInfoListRB(shFiles, GreatMBDoc.DocType.NPWP.name());

        // The result is delivered under this key, which differs from the KTP screen's key.
        i.putExtra("key data npwp", imageUploadRB);
        setResult(RESULT_OK, i);
        finish();

    }

    @Override
    public int setOrientation() {
        return 90;
    }

}
