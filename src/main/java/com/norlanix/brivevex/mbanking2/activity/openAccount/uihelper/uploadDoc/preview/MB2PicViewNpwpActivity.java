/*
 * Preview screen for the NPWP document. It shows the captured image, keeps an editable NPWP
 * number, and sends the image when the user confirms. setupData loads the state, and setupLayout
 * wires the views and, if no image exists yet, opens the camera or gallery straight away. Results
 * from either source come back through onActivityResult and are shown by refreshUi. Confirm adds
 * the bean to the base's submission list and calls goBackUploadDoc. The retake dialog reports the
 * user's choice to onActionClickListener.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHCustomTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.UploadDocActivityUiHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.NPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

public class MB2PicViewNpwpActivity extends BasePicViewActivity
        implements ShareDialogUiFragment.OnShareDialogFragmentCallback {

    /**
     * The camera and the gallery share one request code, so onActivityResult handles both the same
     * way.
     */
    private static final int REQUEST_NPWP_INPUT = 66;
    /**
     * This key matches NPWPGalleryActivity's result key and is also used for the saved-state
     * entry.
     */
    public static final String KEY_DATA_NPWP = "key data npwp";
    /**
     * This is the single image being previewed and edited. Its noResult field holds the NPWP
     * number as digits.
     */
    private ImageInfoListRB imageInfoListRB;
    /**
     * When true, the screen opens the camera on first show; when false, it opens the gallery.
     */
    private boolean isCapture;
    /**
     * This field is set only in goPopOutSelectionType, and onActionClickListener dismisses through
     * it.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;


    GreatMBInputLayout gilNpwpNumber;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_NPWP, imageInfoListRB);
        outState.putSerializable("key doc value", docBean);
        outState.putBoolean("key capture", true);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            docBean = (UploadDocActivityUiHelper.DocBean) savedInstanceState.getSerializable("key doc value");
            isCapture = savedInstanceState.getBoolean("key capture", true);
        } else {
            docBean = (UploadDocActivityUiHelper.DocBean) getIntent().getSerializableExtra("key doc value");
            isCapture = getIntent().getBooleanExtra("key capture", true);
        }
        // The first image from docBean is used if there is one; otherwise a fresh bean tagged with
        // the NPWP type name is created.
        if (docBean.getImageInfoListRBs() != null && docBean.getImageInfoListRBs().size() > 0) {
            imageInfoListRB = docBean.getImageInfoListRBs().get(0);
        } else {
            imageInfoListRB = new ImageInfoListRB(GreatMBDoc.DocType.NPWP.name());
        }
        // A bean from saved state replaces the one from docBean, so a picture taken after launch
        // survives when the activity is recreated.
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_DATA_NPWP) != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_NPWP);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_previewNpwp));
        // Retake opens the camera-or-gallery dialog rather than a fixed source.
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });
        gilNpwpNumber = findViewById(R.id.gilNpwpNumber);
        gilNpwpNumber.getContentInput().isNumeric();
        // Both listeners write the digits-only text into noResult and then refresh the confirm
        // button, so the bean follows every edit.
        SHCustomTextChangeListener.SHNPWPTextChangeListener(this, gilNpwpNumber.getContentInput(), new SHCustomTextChangeListener.SpecialFormatterListener() {
            @Override
            public void onChanged(String value) {
                imageInfoListRB.setNoResult(SHFormatter.removeNonNumberFromString(value));
                isEnableButton();
            }
        });
        gilNpwpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                imageInfoListRB.setNoResult(SHFormatter.removeNonNumberFromString(s.toString()));
                isEnableButton();
            }
        });
        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is sent exactly as it is now, including any number the user has edited.
                imgInfoListToWs.add(imageInfoListRB);
                goBackUploadDoc(MB2PicViewNpwpActivity.this);
            }
        });

        refreshUi();
        // No image yet: open the chosen source right away
        if (imageInfoListRB.getImageData() == null) {
            // Passing true as comeFrom marks an automatic launch, while the retake dialog passes
            // false.
            if (isCapture) {
                goCamera(true);
            } else {
                goUpload(true);
            }
        }

    }

    @Override
    public int innerContentId() {
        return R.layout.activity_mb_view_npwp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NPWP_INPUT && resultCode == RESULT_OK) {
            ImageInfoListRB result = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
            if (result != null) {
                imageInfoListRB = result;
                SHLog.e("image =>" + imageInfoListRB.getNoResult());
                refreshUi();
            }
        } else if (requestCode == REQUEST_NPWP_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            finish();
        }
    }

    /**
     * The confirm button's enabled look is updated from isValidate.
     */
    private void isEnableButton() {
        ((GreatMBButtonView) findViewById(R.id.gbvConfirm)).updateEnabledColor(isValidate());
    }

    /**
     * Both the visible field and the stored number must be non-empty. For example, a field holding
     * only spaces trims to length 0 and gives false.
     */
    private boolean isValidate() {
        if (gilNpwpNumber.getContentInput().getText().toString().trim().length() < 1) return false;

        return imageInfoListRB.getNoResult().length() > 0;
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase bean) {

        switch (bean.getTag()) {
            case "key dialog npwp":
                if (bean.getActionId().equalsIgnoreCase("key action capture")) {
                    goCamera(false);
                } else if (bean.getActionId().equalsIgnoreCase("key action upload")) {
                    goUpload(false);
                }
                break;
        }

        dialogFragmentShow.dialogDismiss();
    }


    private void goPopOutSelectionType() {
        // A new dialog helper is created for each retake and kept so that onActionClickListener
        // can dismiss it.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        dialogFragmentShow.dialogShow(UiDialogHelper.goPopOutNpwp(this));
    }

    private void refreshUi() {
        // Without an image nothing is drawn, and the number field and button are left as they are.
        if (imageInfoListRB.getImageData() == null) return;
        ((ImageView) findViewById(R.id.ivPreviewImg))
                .setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
        // Setting the formatted text fires the text listeners, which store the digits again and
        // refresh the button.
        gilNpwpNumber.getContentInput().setText(SHFormatter.NPWPFormat(imageInfoListRB.getNoResult()));
        isEnableButton();
    }

    private void goUpload(boolean comeFrom) {
        Intent uploadIntent = new Intent(this, NPWPGalleryActivity.class);
        uploadIntent.putExtra("come from", comeFrom);
        // The gallery screen returns its bean under KEY_DATA_NPWP with this request code.
        startActivityForResult(uploadIntent, REQUEST_NPWP_INPUT);
    }

    private void goCamera(boolean comeFrom) {
        // The OCR screen gets the autofocus flag, the comeFrom marker and a scan mode, and its
        // result arrives under REQUEST_NPWP_INPUT.
        Intent captureIntent = new Intent(this, OcrCaptureActivity.class);
        captureIntent.putExtra("AutoFocus", true);
        captureIntent.putExtra("come from", comeFrom);
        captureIntent.putExtra("SCAN_MODE", 2);
        startActivityForResult(captureIntent, REQUEST_NPWP_INPUT);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override notifies Dynatrace and then calls super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
