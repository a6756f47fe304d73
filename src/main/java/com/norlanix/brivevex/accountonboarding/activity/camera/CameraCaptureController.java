/*
 * Drives a camera capture session for the onboarding document screens. start picks the camera
 * facing and an overlay from the capture mode. If camera permission is granted, it attaches a
 * CameraPreview with a mask or face frame on top. When the preview delivers a bitmap through its
 * callback, onImageCaptured saves it to the cache directory, wraps it as a tagged one-item image
 * list and launches the result screen for the mode, then finishes the hosting activity. The host
 * forwards capture, resume and release calls through the other public methods, which use the
 * preview created by start.
 */
package com.norlanix.brivevex.accountonboarding.activity.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.camera.listener.BitmapCallback;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObCCCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObKTPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObNPWPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSPTCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSelfieCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObShareExtraResultListActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSignCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.component.Camera.CameraPreview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CameraCaptureController {
    /**
     * Created in start only when the camera permission is granted; showResultIn, release, resume
     * and the crop overlay all read it.
     */
    private CameraPreview cameraPreview;
    /**
     * Cache path of the latest saved capture; each onImageCaptured call overwrites it.
     */
    private String imagePath;
    /**
     * Host activity passed to start; onImageCaptured casts it to BaseActivity to finish it, so it
     * must be one.
     */
    private Context context;

    /**
     * Set in start; PAYSLIP, BANKST and SPT leave it unchanged, so on a first start they get no
     * overlay.
     */
    private OverlayType overlayType = OverlayType.NONE;

    /**
     * Both defaults are replaced in start; captureMode also selects the branch taken in
     * onImageCaptured.
     */
    private CaptureMode captureMode = CaptureMode.KTP;
    private CameraPreview.CameraFacing cameraFacing = CameraPreview.CameraFacing.BACK_CAMERA;

    public CameraCaptureController() {}

    /**
     * Must run before any other method. SELFIE uses the front camera with a full-screen face
     * frame. PAYSLIP, BANKST and SPT use the back camera with no overlay. The card and signature
     * modes use the back camera with a masked crop rectangle. Without camera permission nothing is
     * added to previewViewGroup and the preview stays null.
     */
    public void start(final Context context, ViewGroup previewViewGroup, CaptureMode captureMode) {
        this.context = context;
        this.captureMode = captureMode;
        switch (captureMode) {
            case SELFIE:
                overlayType = OverlayType.TYPE_0;
                cameraFacing = CameraPreview.CameraFacing.FACING_CAMERA;
                break;
            case PAYSLIP:
            case BANKST:
            case SPT:
                cameraFacing = CameraPreview.CameraFacing.BACK_CAMERA;
                break;
            case KTP:
            case NPWP:
            case CC:
            case SIGNNATURE:
            case SUPKTP:
            case SUPSIGN:
                overlayType = OverlayType.TYPE_1;
                cameraFacing = CameraPreview.CameraFacing.BACK_CAMERA;
                break;
            default:
                break;
        }

        // The preview is only attached when the camera permission has been granted
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager
                .PERMISSION_GRANTED) {
            // The two false flags pass straight through to CameraPreview; captured frames arrive
            // in the callback and go to onImageCaptured.
            cameraPreview = new CameraPreview(context, captureMode, cameraFacing, false, false, new BitmapCallback() {
                @Override
                public void onBitmapReceived(Bitmap bitmap) {
                    onImageCaptured(bitmap);
                }
            });
            previewViewGroup.addView(cameraPreview);
            // The overlay is added after the preview so it draws on top, and CropOverlayView reads
            // the preview's capture rectangle in its constructor, so this order is required.
            addOverlay(previewViewGroup);
        }
    }

    /**
     * Each mode stores the bitmap in the cache directory under a timestamp name. It wraps the name
     * and path as one ImageInfoListRB tagged with a type code (SELFIE is tagged SKTP, PAYSLIP
     * PSLIP) and puts the list under the extra key its target screen reads. The cast to
     * Serializable selects the putExtra overload that stores the list whole.
     */
    public void onImageCaptured(Bitmap bitmap) {
        Intent intent = null;
        String imageName = createImageName();
        List<ImageInfoListRB> imgList = new ArrayList<>();
        switch (captureMode) {
            case KTP:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObKTPCaptureResultActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "KTP"));
                intent.putExtra("ktp path", (Serializable) imgList);
                intent.putExtra("ktp view", false);
                break;
            case SUPKTP:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ShareUi1Activity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "SUPPKTP"));
                // CLEAR_TOP with SINGLE_TOP returns to an existing ShareUi1Activity on the back
                // stack, removing screens above it and delivering this intent to that instance;
                // the return success extra carries the same type code as the image.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("return success", "SUPPKTP");
                intent.putExtra("key store img", (Serializable) imgList);
                break;
            case NPWP:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObNPWPCaptureResultActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "NPWP"));
                intent.putExtra("npwp path", (Serializable) imgList);
                break;
            case SELFIE:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObSelfieCaptureResultActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "SKTP"));
                intent.putExtra("sefie path", (Serializable) imgList);
                break;
            case PAYSLIP:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObShareExtraResultListActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "PSLIP"));
                intent.putExtra("image path list", (Serializable) imgList);
                intent.putExtra("view", false);
                // Payslip and bank statement captures share one list screen and differ only in
                // their type code; the flags reuse an existing list screen instance above which
                // screens are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case BANKST:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObShareExtraResultListActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "BSTMT"));
                intent.putExtra("image path list", (Serializable) imgList);
                intent.putExtra("view", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case SUPSIGN:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ShareUi1Activity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "SUPPSIGN"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("return success", "SUPPSIGN");
                intent.putExtra("key store img", (Serializable) imgList);
                break;
            case SPT:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObSPTCaptureResultActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "SPT"));
                intent.putExtra("spt path", (Serializable) imgList);
                break;
            case CC:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObCCCaptureResultActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "CC"));
                intent.putExtra("cc path", (Serializable) imgList);
                break;
            case SIGNNATURE:
                imagePath = SHImageUtil.storeImageToCacheDir(context, bitmap, imageName, true);
                intent = new Intent(context, ObSignCaptureResultActivity.class);
                imgList.add(new ImageInfoListRB(new SHFiles(imageName, imagePath), "SIGN"));
                intent.putExtra("sign path", (Serializable) imgList);
                break;
        }
        // Finishing the host removes the camera screen from the back stack, so going back from the
        // result screen does not reopen the camera.
        context.startActivity(intent);
        ((BaseActivity) context).finish();
    }

    /**
     * Asks the preview to take a picture shown in resultIv; the bitmap later comes back through
     * the callback set in start.
     */
    public void showResultIn(ImageView resultIv) {
        cameraPreview.takePicture(resultIv);
    }

    /**
     * Frees the preview's bitmaps before releasing the preview itself.
     */
    public void release() {
        cameraPreview.releaseBitmaps();
        cameraPreview.release();
    }

    /**
     * Restarts the preview when the host activity resumes.
     */
    public void resume() {
        cameraPreview.resumePreview();
    }

    /**
     * TYPE_0 adds the full-screen face frame, TYPE_1 the crop mask, NONE nothing.
     */
    private void addOverlay(ViewGroup previewViewGroup) {
        switch (overlayType) {
            case TYPE_0:
                previewViewGroup.addView(new FaceFrameView(context));
                break;
            case TYPE_1:
                previewViewGroup.addView(new CropOverlayView(context));
                break;
            default:
                break;
        }
    }

    /**
     * Shades everything outside the preview's capture rectangle and shows a crop frame image
     * inside it; setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default.
     */
    private class CropOverlayView extends FrameLayout {

        private Rect captureRect;
        private int maskColor;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CropOverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            initCropFrame();
        }

        // Masks everything outside the capture rectangle
        @Override
        public void onDraw(Canvas canvas) {
            // The rectangle and mask color are read again on each draw. Example: on a 1080x1920
            // canvas with left 100, top 600, right 980 and bottom 1160, the bands cover y 0–600 at
            // full width, x 0–100 and x 980–1080 between y 600 and 1160, and y 1160–1920 at full
            // width, leaving the rectangle clear.
            captureRect = cameraPreview.getCaptureRect();
            maskColor = SLGlobal.getColor(R.color.viewfinder_mask);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            paint.setColor(maskColor);
            canvas.drawRect(0, 0, width, captureRect.top, paint);
            canvas.drawRect(0, captureRect.top, captureRect.left, captureRect.bottom, paint);
            canvas.drawRect(captureRect.right, captureRect.top, width, captureRect.bottom, paint);
            canvas.drawRect(0, captureRect.bottom, width, height, paint);
        }

        /**
         * Adds a child image the size of the capture rectangle, offset to its top-left corner
         * through the layout margins.
         */
        public void initCropFrame() {
            captureRect = cameraPreview.getCaptureRect();
            ImageView frameIv = new ImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(captureRect.width(), captureRect.height());
            frameIv.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_crop_area));
            layoutParams.setMargins(captureRect.left, captureRect.top, captureRect.right, captureRect.bottom);
            frameIv.setLayoutParams(layoutParams);
            addView(frameIv);
        }


    }

    /**
     * Full-screen view whose background is the face outline drawable, used for selfies.
     */
    private class FaceFrameView extends View {

        public FaceFrameView(Context context) {
            super(context);
            setupFrame(context);
        }

        public void setupFrame(Context context) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
            setBackground(ContextCompat.getDrawable(context, R.drawable.frame_face));
        }
    }

    /**
     * Names the image after the current time as formatted by SHUtils.
     */
    private String createImageName() {
        return SHUtils.formatImgName(Calendar.getInstance()
                .getTime());
    }

    /**
     * Selects camera facing, overlay and result screen, and travels between activities as a
     * serializable extra.
     */
    public enum CaptureMode {
        KTP, NPWP, SELFIE, SIGNNATURE, PAYSLIP, BANKST, SPT, CC, SUPKTP, SUPSIGN
    }

    /**
     * TYPE_0 is the face frame and TYPE_1 the crop mask, as mapped in addOverlay.
     */
    public enum OverlayType {
        TYPE_0, TYPE_1, NONE
    }
}
