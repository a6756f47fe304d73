package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The KTP scan as the document previews open it (back camera, tap to focus, KTP mode): the picture
 * the camera takes is kept and handed back with the number read; no text model runs here, so the
 * number is left for the customer to type.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrCaptureTest {

    @Test
    public void ktpPictureComesBackForTheDocumentList() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OcrCaptureActivity.class)
                .putExtra("AutoFocus", true).putExtra("come from", true).putExtra("SCAN_MODE", 1);
        OcrCaptureActivity scan = Robolectric.buildActivity(OcrCaptureActivity.class, open).setup().visible().get();
        // what the camera hands over when the shutter is pressed
        scan.onCapture(Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888));
        MBankingStandIn.await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        ImageInfoListRB ktp = (ImageInfoListRB) shadowOf(scan).getResultIntent().getSerializableExtra("key ktp result bean");
        assertEquals("KTP", ktp.getImageDocType());
        assertEquals("", ktp.getNoResult());
        assertTrue(new File(ktp.getImageData().getPath()).isFile());
    }
}
