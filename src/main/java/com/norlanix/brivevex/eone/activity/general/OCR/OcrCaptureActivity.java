package com.norlanix.brivevex.eone.activity.general.OCR;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.google.android.gms.vision.text.TextRecognizer;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.BasePictureGetActivity;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.CameraController;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.CameraSourcePreview;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;
import com.norlanix.brivevex.eone.activity.general.OCR.idcard.IdResult;
import com.norlanix.brivevex.eone.activity.general.OCR.idcard.KtpProcessor;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;

import java.io.IOException;
import java.util.Date;

/**
 * Reads the ID card through the camera: text recognition runs on the preview until KtpProcessor
 * finds an ID number, then the card is photographed and handed back (RESULT_OK, "key ktp result
 * bean") with the number read. Close ends with finishWithResult.
 */
public class OcrCaptureActivity extends BasePictureGetActivity implements KtpProcessor.IdListener {
    private CameraSourcePreview preview;
    private GraphicOverlay<TextGraphic> graphicOverlay;
    private CameraController cameraController;
    private boolean capturing;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_ocr_capture;
    }

    @Override
    public void initViews() {
        hideTopBar();
        setImmersiveMode();
        preview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        TextRecognizer recognizer = new TextRecognizer.Builder(this).build();
        recognizer.setProcessor(new KtpProcessor(graphicOverlay, this));
        cameraController = new CameraController(recognizer, Camera.CameraInfo.CAMERA_FACING_BACK,
                getIntent().getBooleanExtra("AutoFocus", false));

        findViewById(R.id.ivCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            preview.startWithOverlay(cameraController, graphicOverlay);
        } catch (IOException | SecurityException e) {
            // no camera to read with: the user can still upload a picture
            finishWithResult();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        preview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preview.release();
    }

    @Override
    public void onFound(final IdResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                capture(result.getValue());
            }
        });
    }

    @Override
    public void onReset() {
        graphicOverlay.clear();
    }

    private void capture(final String ktpNumber) {
        if (capturing) {
            return;
        }
        capturing = true;
        cameraController.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = SHImageUtil.convertByteArrayToBitmap(data);
                String fileName = GreatEODocumentSelected.DocType.KTP.name() + new Date().getTime();
                String fileDirectory = SHImageUtil.storeImageToCacheDir(OcrCaptureActivity.this, bitmap, fileName, true);
                ImageInfoListRB ktp = new ImageInfoListRB(new SHFiles(fileName, fileDirectory), GreatEODocumentSelected.DocType.KTP.name());
                ktp.setKtpNumber(ktpNumber);
                Intent resultData = new Intent();
                resultData.putExtra("key ktp result bean", ktp);
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
