/*
 * Previews a captured selfie image held in a serializable bean, which comes from the launching
 * intent or from saved state under KEY_DATA_SEFIE. When the bean has no image, setupLayout opens
 * the camera at once. The camera result replaces the bean and redraws the preview, and a go-back
 * result from the camera closes this screen.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALSefieCameraActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;

public class DashboardPicViewSefieActivity extends BaseActivityDashboardEnhancement
        implements BaseDialogFragment.ButtonActionListener {

    /**
     * Camera request code; the camera returns its bean under KEY_DATA_SEFIE.
     */
    private static final int REQUEST_CAMERA_SEFIE_INPUT = 67;
    public static final String KEY_DATA_SEFIE = "key data sefie";

    /**
     * setupLayout and refreshUi use this bean without a null check, so the intent or saved state
     * must supply it.
     */
    private ImageInfoListRB imageInfoListRB;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets recreation restore the shown image instead of reading the intent
        // again.
        outState.putSerializable(KEY_DATA_SEFIE, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_SEFIE);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_SEFIE);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_previewSelfie));

        // Retake simply closes this screen without setting a result.
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        refreshUi();

        // With no image yet, the camera opens at once with come from set to true.
        if (imageInfoListRB.getImageData() == null) {
            goCamera(true);
        }
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_pal_view_selfie;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == RESULT_OK) {
            // The returned bean replaces the current one, and the preview is redrawn only when
            // that bean is present.
            imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SEFIE);
            if (imageInfoListRB != null) {
                refreshUi();
            }
        } else if (requestCode == REQUEST_CAMERA_SEFIE_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            finish();
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase dialogData) {
        // Only a capture action from the selfie-tagged dialog opens the camera again, passing
        // false as come from; this class does not hide the dialog afterwards.
        switch (dialogData.getTag()) {
            case "key dialog selfie": {
                if (dialogData.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                }
            }
        }
    }

    private void refreshUi() {
        // A bean without an image leaves the preview untouched.
        if (imageInfoListRB.getImageData() == null) {
            return;
        }

        ((ImageView) findViewById(R.id.ivPreviewImg)).setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    private void goCamera(boolean comeForm) {
        Intent i = new Intent(this, PALSefieCameraActivity.class);
        // comeForm reaches the camera under the come from key: true for the automatic open and
        // false when opened from the dialog.
        i.putExtra("come from", comeForm);
        startActivityForResult(i, REQUEST_CAMERA_SEFIE_INPUT);
    }

}
