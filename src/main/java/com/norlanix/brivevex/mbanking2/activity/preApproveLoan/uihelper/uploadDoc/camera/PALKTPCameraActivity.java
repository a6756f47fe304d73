/*
 * Camera screen for the KTP card. It plugs into the shared capture flow of
 * PALShareBaseCameraActivity, draws a centred frame and crops each capture to that frame.
 * setOverlay must run before onCapture, because it creates the rect that the crop reads. The
 * cropped image is stored in the cache directory under a timestamped name, wrapped with its
 * document type in an ImageInfoListRB and set as the OK result. The loan flow then moves to the
 * KTP review page through palGoToPage, and this screen does not call finish itself.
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

public class PALKTPCameraActivity extends PALShareBaseCameraActivity {

    protected BasePreApprLoanActivity basePreApprLoanActivity;
    /**
     * Frame bounds in display pixels. They are written by setOverlay and reused by onCapture, so
     * the crop matches the frame the user saw.
     */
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
        // The frame spans 70% of each display side and is centred. Each margin is halved with
        // integer division before it is widened to double. For a 1080x1920 display the frame is
        // 756 wide, so left is 162 and right is 918; it is 1344 tall, so top is 288 and bottom is
        // 1632.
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
        String nameKTP = getName(GreatMBDoc.DocType.KTP.name());
        Bitmap cropBitmap = SHImageUtil.cropBitmap(rect, bitmap);
        String absolutePath = SHImageUtil.storeImageToCacheDir(this, cropBitmap, nameKTP, true);

        Intent i = new Intent();
        SHFiles shFiles = new SHFiles(nameKTP, absolutePath);
        ImageInfoListRB imageUploadRB = new ImageInfoListRB(shFiles, GreatMBDoc.DocType.KTP.name());

        // Whoever reads this result must use this exact key.
        i.putExtra("key ktp result bean", imageUploadRB);
        setResult(RESULT_OK, i);
        basePreApprLoanActivity.palGoToPage(BasePreApprLoanActivity.PageNavigate.KTPReview);
    }

    @Override
    public int setOrientation() {
        return 90;
    }

}
