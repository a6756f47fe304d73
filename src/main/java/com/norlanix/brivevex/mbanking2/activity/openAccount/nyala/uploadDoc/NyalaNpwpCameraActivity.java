/*
 * Configures the shared camera screen for NPWP capture. It uses the back camera, a 90-degree
 * display rotation and a centred frame covering 70% of each screen dimension. The captured picture
 * is cropped to that frame, saved to the cache directory under a time-stamped name, and returned
 * with RESULT_OK as an NPWP ImageInfoListRB under KEY_DATA_NYALA_NPWP, the key the upload screen
 * reads.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc;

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
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.BaseNyalaActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBFrameView;

public class NyalaNpwpCameraActivity extends BaseNyalaCameraShareActivity {

    protected BaseNyalaActivity baseNyalaActivity;
    /**
     * Frame rectangle set in setOverlay and reused by onCapture for cropping. The base adds the
     * overlay in setupLayout, before any shutter press.
     */
    Rect rect;

    @Override
    public int setOrientation() {
        // A non-zero value makes the base rotate the preview and resize each capture.
        return 90;
    }

    @Override
    public void setCamera(GreatMBCameraView cv) {
        // 0: back-facing camera
        cv.getCamera1().setFacing(0);
    }

    @Override
    public String setMessage(Context context) {
        return context.getString(R.string.mb2_oa_lbl_placeYourCard);
    }

    @Override
    public View setOverlay(Context context) {

        GreatMBFrameView gvFrame;
        rect = new Rect();

        WindowManager  wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int l = 0;
        int t = 0;
        int r = 0;
        int b = 0;

        // Worked example for a 1080x1920 screen. The frame is 756 wide and 1344 high, l =
        // (1080-756)/2 = 162 and r = 162+756 = 918, t = (1920-1344)/2 = 288 and b = 288+1344 =
        // 1632. The frame is therefore centred.
        double screenPortionRatioWidth = .7;
        l = (int) (screenWidth * (screenPortionRatioWidth));
        l = (screenWidth - l) / 2;

        double screenPortionRatioHeight = .7;
        t = (int) (screenHeight * (screenPortionRatioHeight));
        t = (screenHeight - t) / 2;

        double screenScreenActualWidth = l;
        double ratioWidthPercentage = .7;
        r = (int) (screenScreenActualWidth + (ratioWidthPercentage * screenWidth));

        double screenScreenActualHeight = t;
        double ratioHeightPercentage = .7;
        b = (int) (screenScreenActualHeight + (ratioHeightPercentage * screenHeight));

        rect.set(l, t, r, b);
        gvFrame = new GreatMBFrameView(context, rect);
        return gvFrame;
    }

    @Override
    public void onCapture(Bitmap bp) {
        // The crop uses the same pixel coordinates as the on-screen frame.
        bp = SHImageUtil.cropBitmap(rect, bp);
        String fileName =  getName(GreatMBDoc.DocType.NPWP.name());
        // The returned full path is stored with the bare file name in the SHFiles that the upload
        // screen receives.
        String fullPath = SHImageUtil.storeImageToCacheDir(this, bp, fileName, true);
        Intent intent = new Intent();
        intent.putExtra("KEY_DATA_NYALA_NPWP", new ImageInfoListRB(new SHFiles(fileName, fullPath), GreatMBDoc.DocType.NPWP.name()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    BaseNyalaActivity baseNyalaActivity() {
        return this.baseNyalaActivity;
    }
}
