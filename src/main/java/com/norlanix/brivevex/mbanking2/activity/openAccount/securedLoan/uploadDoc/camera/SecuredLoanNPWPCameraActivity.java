/*
 * Camera screen for the NPWP card in the secured-loan upload flow. setOrientation returns a
 * non-zero 90, so the base class sets the preview orientation and resizes each shot to its raw
 * size. setOverlay records the centred 70% frame in rect. onCapture crops the delivered bitmap to
 * that rect, caches it under a timestamped NPWP name and returns it tagged NPWP.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera;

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
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class SecuredLoanNPWPCameraActivity extends SecuredLoanShareBaseCameraActivity {
    protected BaseSecuredLoanActivity baseSecuredLoanActivity;
    @Override
    BaseSecuredLoanActivity baseSecuredLoanActivity() {
        return baseSecuredLoanActivity;
    }

    @Override
    public int setOrientation() {
        return 90;
    }

    @Override
    public void setCamera(GreatMBCameraView cvView) {
        cvView.getCamera1().setFacing(0);
    }

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_placeYourCard);
    }

    Rect rect;
    @Override
    public View setOverlay(Context context) {
        rect = new Rect();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowmanager.getDefaultDisplay();
        int widthTemp = d.getWidth();
        int heightTemp = d.getHeight();
        int width = (int) ((double) widthTemp * 0.7);
        double xPosTemp = (double) (widthTemp - width) / 2.0D;
        int height = (int) ((double) heightTemp * 0.7);
        double yPosTemp = (double) (heightTemp - height) / 2.0D;
        rect.set((int) xPosTemp, (int) yPosTemp, (int) (xPosTemp + (double) width), (int) (yPosTemp + (double) height));
        return new GreatMBFrameView(context, rect);
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        String fileName = getName(GreatMBDoc.DocType.NPWP.name());
        String webPath = SHImageUtil.storeImageToCacheDir(this, SHImageUtil.cropBitmap(rect, bitmap), fileName, true);

        // The caller must read the result under this extra key to get the image back.
        Intent intent = new Intent();
        intent.putExtra("KEY_DATA_SECURED_LOAN_NPWP", new ImageInfoListRB(new SHFiles(fileName, webPath), GreatMBDoc.DocType.NPWP.name()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
