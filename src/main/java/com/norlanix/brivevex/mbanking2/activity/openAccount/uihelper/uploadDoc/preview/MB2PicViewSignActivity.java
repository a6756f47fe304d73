/*
 * Shows a preview of the signature image in the document-upload flow and lets the user redraw it
 * on a pad, retake it with the camera, or confirm it. setupData resolves the document bean and the
 * signature entry from saved state or the launching intent. setupLayout then wires the three
 * buttons and, when no image exists yet, opens the camera or the pad at once depending on
 * isCapture. New signature data comes back through onNewIntent, which swaps the entry and redraws
 * the preview. Confirming appends the entry to imgInfoListToWs before returning to the upload
 * screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.UploadDocActivityUiHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.MBDigitalSignActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.SignCameraActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class MB2PicViewSignActivity extends BasePicViewActivity {

    /**
     * Intent and saved-state key for the signature ImageInfoListRB; onNewIntent reads it to
     * replace the current entry.
     */
    public static final String KEY_DATA_SIGN = "key data sign";

    /**
     * Boolean intent extra; when it is true on a new intent, the screen finishes instead of
     * loading an image.
     */
    public static final String KEY_FROM_DOC = "key from doc";
    private ImageInfoListRB imageInfoListRB;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key doc value", docBean);
        outState.putSerializable(KEY_DATA_SIGN, imageInfoListRB);
        outState.putBoolean("key capture", true);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            docBean = (UploadDocActivityUiHelper.DocBean)
                    savedInstanceState.getSerializable("key doc value");

            isCapture = savedInstanceState.getBoolean("key capture", true);
        } else {
            docBean = (UploadDocActivityUiHelper.DocBean) getIntent()
                    .getSerializableExtra("key doc value");

            isCapture = getIntent().getBooleanExtra("key capture", true);
        }

        // The signature is taken as the first image of the document; a null or empty list falls
        // back to a fresh SIGN entry.
        if (docBean.getImageInfoListRBs() != null && docBean.getImageInfoListRBs().size() > 0) {
            imageInfoListRB = docBean.getImageInfoListRBs().get(0);
        } else {
            imageInfoListRB = new ImageInfoListRB(GreatMBDoc.DocType.SIGN.name());
        }
        // Saved state takes precedence over the document bean, so a redrawn signature survives
        // recreation of the activity.
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_DATA_SIGN) != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SIGN);
        }

    }

    @Override
    protected void setupLayout() {

        showTitle(getString(R.string.mb2_oa_lbl_prviewSign));
        setTopbarWhite();
        showBack();

        findViewById(R.id.gbvRedraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goDigitPad(false);
            }
        });

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goCamera(false);
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgInfoListToWs.add(imageInfoListRB);
                goBackUploadDoc(MB2PicViewSignActivity.this);
            }
        });

        refreshUi();

        // Launches a capture screen automatically only when nothing has been captured yet;
        // comeFrom true marks this first, automatic launch, while the redraw and retake buttons
        // pass false.
        if (imageInfoListRB.getImageData() == null) {
            if (isCapture) {
                goCamera(true);
            } else {
                goDigitPad(true);
            }
        }

    }

    @Override
    public int innerContentId() {
        return R.layout.activity_mb_view_sign;
    }

    /**
     * The pad and camera are started with plain startActivity, so their output is read here from a
     * new intent rather than in onActivityResult; a new intent without a sign extra leaves the
     * current entry untouched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra(KEY_FROM_DOC, false)) {
            finish();
        } else {
            ImageInfoListRB getSignImgInfo =
                    (ImageInfoListRB) intent.getSerializableExtra(KEY_DATA_SIGN);

            if (getSignImgInfo != null) {
                imageInfoListRB = getSignImgInfo;
                refreshUi();
            }
        }

    }

    private void refreshUi() {

        // With no image data the preview is left unchanged, so this can run before the first
        // capture.
        if (this.imageInfoListRB.getImageData() == null) {
            return;
        }

        ((ImageView) findViewById(R.id.ivPreviewImg))
                .setImageURI(
                        Uri.parse(this.imageInfoListRB.getImageData().getPath()));

    }

    private void goDigitPad(boolean comeFrom) {
        Intent intent = new Intent(this, MBDigitalSignActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivity(intent);
    }

    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(this, SignCameraActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivity(intent);
    }
}
