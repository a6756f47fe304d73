package com.norlanix.brivevex.accountonboarding.activity.OCR;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.google.android.gms.vision.text.TextRecognizer;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObKTPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.activity.general.OCR.TextGraphic;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.CameraController;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.CameraSourcePreview;
import com.norlanix.brivevex.eone.activity.general.OCR.camera.GraphicOverlay;
import com.norlanix.brivevex.eone.activity.general.OCR.idcard.IdResult;
import com.norlanix.brivevex.eone.activity.general.OCR.idcard.KtpProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads the KTP through the camera with the eone module's text recognition: once an ID number is
 * found the card is photographed and the KTP review screen opens with the number read ("ktp path",
 * "ktp view" false). Without a camera the screen closes, and the user can upload a picture.
 */
public class OcrCaptureActivity extends BaseActivity implements KtpProcessor.IdListener {
    private CameraSourcePreview preview;
    private GraphicOverlay<TextGraphic> graphicOverlay;
    private CameraController cameraController;
    private boolean capturing;

    @Override
    protected int setContentView() {
        return R.layout.eo_activity_ocr_capture;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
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
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            preview.startWithOverlay(cameraController, graphicOverlay);
        } catch (IOException | RuntimeException e) {
            finish();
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
                String imageName = SHUtils.formatImgName(new Date());
                String imagePath = SHImageUtil.storeImageToCacheDir(OcrCaptureActivity.this, bitmap, imageName, true);
                ImageInfoListRB ktp = new ImageInfoListRB(new SHFiles(imageName, imagePath), "KTP");
                ktp.setKtpNumber(ktpNumber);
                ArrayList<ImageInfoListRB> images = new ArrayList<>();
                images.add(ktp);
                Intent intent = new Intent(OcrCaptureActivity.this, ObKTPCaptureResultActivity.class);
                intent.putExtra("ktp path", images);
                intent.putExtra("ktp view", false);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
