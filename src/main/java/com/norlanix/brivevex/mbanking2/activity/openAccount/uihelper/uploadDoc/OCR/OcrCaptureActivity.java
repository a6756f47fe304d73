package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextRecognizer;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_ktp.Obj_Ktp;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_ktp.Processor_Ktp;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_npwp.Obj_Npwp;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.card_npwp.Processor_Npwp;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.ShareBaseCameraActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBCameraView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.util.Loading;

/**
 * Takes a picture of a KTP (SCAN_MODE 1) or an NPWP card (SCAN_MODE 2) and reads its number with
 * the text recogniser. The picture goes back as an ImageInfoListRB under the KTP or NPWP result
 * key, with the number read as its noResult ("" when none was read, for the user to type).
 * Extras: "AutoFocus" (tap to focus), "SCAN_MODE", "come from" (see BasePictureGetActivity).
 */
public class OcrCaptureActivity extends ShareBaseCameraActivity {
    public static final String KEY_SCAN_MODE = "SCAN_MODE";
    public static final int SCAN_MODE_KTP = 1;
    public static final int SCAN_MODE_NPWP = 2;
    private static final String KEY_KTP_RESULT = "key ktp result bean";
    private static final String KEY_NPWP_RESULT = "key data npwp";
    /**
     * The KTP processor gives up after ten frames with text, so one frame more always ends a scan.
     */
    private static final int MAX_FRAMES = 11;

    private GraphicOverlay<OcrGraphic> graphicOverlay;
    private boolean delivered;

    private boolean isNpwp() {
        return getIntent().getIntExtra(KEY_SCAN_MODE, SCAN_MODE_KTP) == SCAN_MODE_NPWP;
    }

    @Override
    public void setCamera(GreatMBCameraView cameraView) {
        cameraView.getCamera1().setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        cameraView.getCamera1().setAutoFocus(getIntent().getBooleanExtra("AutoFocus", false));
    }

    @Override
    public View setOverlay(Context context) {
        graphicOverlay = new GraphicOverlay<>(context, null);
        return graphicOverlay;
    }

    @Override
    public String setMessage(Context context) {
        return getString(R.string.mb2_oa_lbl_placeYourCard);
    }

    @Override
    public int setOrientation() {
        return 90;
    }

    @Override
    public void onCapture(final Bitmap bitmap) {
        final GreatMBDoc.DocType docType = isNpwp() ? GreatMBDoc.DocType.NPWP : GreatMBDoc.DocType.KTP;
        final String filename = getName(docType.name());
        final String path = SHImageUtil.storeImageToCacheDir(this, bitmap, filename, false);
        final TextRecognizer recognizer = new TextRecognizer.Builder(this).build();
        if (isNpwp()) {
            recognizer.setProcessor(new Processor_Npwp(graphicOverlay, new Processor_Npwp.OnCompleteScan() {
                @Override
                public void returnResult(Obj_Npwp result) {
                    deliver(filename, path, docType, result.getNpwpNo());
                }
            }));
        } else {
            recognizer.setProcessor(new Processor_Ktp(graphicOverlay, new Processor_Ktp.OnCompleteScan() {
                @Override
                public void returnResult(Obj_Ktp result) {
                    deliver(filename, path, docType, result.getNikNo());
                }

                @Override
                public void returnFail() {
                    deliver(filename, path, docType, "");
                }
            }));
        }
        Loading.showLoading(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                for (int i = 0; i < MAX_FRAMES && !isDelivered() && recognizer.isOperational(); i++) {
                    recognizer.receiveFrame(frame);
                }
                recognizer.release();
                // No number read (an unreadable picture or one with no text at all).
                deliver(filename, path, docType, "");
            }
        }).start();
    }

    private synchronized boolean isDelivered() {
        return delivered;
    }

    /**
     * Only the first answer counts; it is handed back on the UI thread.
     */
    private void deliver(final String filename, final String path, final GreatMBDoc.DocType docType, final String number) {
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Loading.cancelLoading();
                ImageInfoListRB result = new ImageInfoListRB(new SHFiles(filename, path), docType.name());
                result.setNoResult(number);
                Intent intent = new Intent();
                intent.putExtra(docType == GreatMBDoc.DocType.NPWP ? KEY_NPWP_RESULT : KEY_KTP_RESULT, result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
