/*
 * Previews a business-card image and lets the user replace it with the camera or the gallery.
 * setupData restores the card entry, an image list and the isCapture flag from saved state or the
 * launching intent, and creates a BC entry when none is supplied. setupLayout wires the retake and
 * confirm buttons and, if the entry has no image, starts the camera or gallery screen for a result
 * under REQUEST_BCARD_INPUT. onActivityResult swaps in the returned entry and redraws the preview,
 * or closes this screen when the picker reports RESULT_GO_BACK_DOC. The share-dialog callback
 * routes capture and upload choices to the same two pickers.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.camera.BCardCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.BCardGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PicViewBCardActivity extends BasePicViewActivity implements ShareDialogUiFragment.OnShareDialogFragmentCallback {

    /**
     * Key for the card ImageInfoListRB, used in the launching intent, in saved state and in the
     * picker's result intent.
     */
    public static final String KEY_DATA_BCARD = "key data bcard";
    /**
     * Key for the serialized ArrayList of ImageInfoListRB, carried through saved state alongside
     * the single card entry.
     */
    public static final String KEY_DATA_IMG = "key data img";

    /**
     * Request code shared by the camera and gallery pickers, so onActivityResult handles both
     * results the same way.
     */
    private static final int REQUEST_BCARD_INPUT = 65;
    
    private ImageInfoListRB imageInfoListRB;
    private ArrayList<ImageInfoListRB> imageInfoListRBs;

    private boolean isCapture;
    private boolean isFirstTime;
    private boolean isRetake;


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_DATA_BCARD, imageInfoListRB);
        outState.putSerializable(KEY_DATA_IMG, imageInfoListRBs);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            imageInfoListRB =
                    (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_BCARD);

            imageInfoListRBs =
                    (ArrayList<ImageInfoListRB>) savedInstanceState
                            .getSerializable(KEY_DATA_IMG);

            // Defaults to true when the key is absent, which selects the camera in setupLayout.
            isCapture = savedInstanceState.getBoolean("key capture", true);
        } else {


            imageInfoListRB =
                    (ImageInfoListRB) getIntent()
                            .getSerializableExtra(KEY_DATA_BCARD);
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(KEY_DATA_IMG);

            isCapture = getIntent().getBooleanExtra("key capture", true);
        }

        if (imageInfoListRB == null && imageInfoListRB == null) {
            // The new entry carries a fresh SHFiles and the BC document type name.
            imageInfoListRB =
                    new ImageInfoListRB(new SHFiles(), GreatMBDoc.DocType.BC.name());
        }
    }

    @Override
    public int innerContentId() {
        return 0;
    }

    @Override
    protected void setupLayout() {

        showTitle("preview business card");

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(PicViewBCardActivity.this);
            }
        });

        refreshUi();

        // A missing image means nothing has been picked yet, so a picker opens straight away with
        // comeFrom true; later launches from the dialog pass false.
        if (this.imageInfoListRB.getImageData() == null) {

            isFirstTime = true;

            if (isCapture) {
                goCamera(true);
            } else {
                goUpload(true);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for REQUEST_BCARD_INPUT are handled; a RESULT_OK without the card extra
        // keeps the current entry, and any other result code leaves the screen as it is.
        if (requestCode == REQUEST_BCARD_INPUT && resultCode == RESULT_OK) {
            ImageInfoListRB result = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_BCARD);

            if (result != null) {
                this.imageInfoListRB = result;
                isRetake = true;
                refreshUi();
            }
        } else if(requestCode == REQUEST_BCARD_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC){
            finish();
        }

    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Only the business-card dialog tag is acted on; its action id is compared without regard
        // to case, and unknown ids do nothing.
        String uiTag = uiDialogBeanBase.getTag();
        switch (uiTag) {
            case "key dialog business card":

                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                    goUpload(false);
                }
                break;
            default:
                break;
        }
    }

    private void refreshUi() {

        // Leaves the preview untouched until an image exists.
        if (this.imageInfoListRB.getImageData() == null) {
            return;
        }

        ((ImageView) findViewById(R.id.ivPreviewImg))
                .setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
    }

    private void goPopOutSelectionType() {
    }

    private void goUpload(boolean comeFrom) {
        Intent intent = new Intent(this, BCardGalleryActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, REQUEST_BCARD_INPUT);
    }

    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(this, BCardCameraActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, REQUEST_BCARD_INPUT);
    }
}
