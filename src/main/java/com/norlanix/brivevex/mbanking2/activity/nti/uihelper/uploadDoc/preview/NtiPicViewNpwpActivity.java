/*
 * Shows an NPWP image next to an editable number field, then uploads both. setupData loads the
 * ImageInfoListRB from saved state or the launch intent. setupLayout wires retake, number input
 * and confirm, and opens a picker at once when there is no image yet. Picker and camera results
 * come back through onActivityResult, which replaces the NPWP entry in the shared imageInfoListRBs
 * and refreshes the preview. Confirm stores the image through SetupWS, records the returned uuid
 * in imageUuidList, closes earlier screens and reopens the page-three upload screen.
 */
package com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview;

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
import com.norlanix.brivevex.mbanking2.activity.nti.BaseNtiActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiUploadDocumentsActivity_Page3Optional;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.BasePictureGetActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class NtiPicViewNpwpActivity extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {
    /**
     * Request code for the gallery picker; onActivityResult also checks it for the
     * RESULT_GO_BACK_DOC signal that closes this screen.
     */
    public static final int REQUEST_NPWP_INPUT = 66;
    /**
     * Key for the ImageInfoListRB in the launch intent, in saved state and in results from both
     * the gallery and the camera.
     */
    public static final String KEY_DATA_NPWP = "key data npwp";

    /**
     * Chooses the camera over the gallery for the automatic first pick in setupLayout; while
     * false, the gallery opens.
     */
    private boolean isCapture;
    /**
     * Bean under review, holding the image and the digits-only number; it must be non-null by
     * setupLayout, which dereferences it straight away.
     */
    private ImageInfoListRB imageInfoListRB;

    GreatMBInputLayout gilNpwpNumber;

    /**
     * When set, onActionClickListener hides dialogs through it; otherwise it hides the inherited
     * dialogFragment view.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current image and typed number across recreation; setupData reads them back
        // under the same key.
        outState.putSerializable(KEY_DATA_NPWP, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        // Saved state wins over the intent, so a recreated screen keeps the latest picked image
        // rather than the one it was launched with.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_NPWP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_NPWP);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_reviewNpwp));

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });

        gilNpwpNumber = findViewById(R.id.gilNpwpNumber);
        gilNpwpNumber.getContentInput().isNumeric();

        SHCustomTextChangeListener.SHNPWPTextChangeListener(this, gilNpwpNumber.getContentInput(), new SHCustomTextChangeListener.SpecialFormatterListener() {
            @Override
            public void onChanged(String newText) {
                imageInfoListRB.setNoResult(SHFormatter.removeNonNumberFromString(newText));
                isEnableButton();
            }
        });
        // Runs on every change, including text written by refreshUi, so the bean and the confirm
        // button stay in step with the field.
        gilNpwpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                imageInfoListRB.setNoResult(SHFormatter.removeNonNumberFromString(editable.toString()));
                isEnableButton();
            }
        });

        findViewById(R.id.gbvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeImage();
            }
        });

        // refreshUi returns early while there is no image, and a picker then opens with isComeBack
        // true.
        refreshUi();
        if (imageInfoListRB.getImageData() == null) {
            if (isCapture) {
                goCamera(true);
            } else {
                goUpload(true);
            }
        }
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_nti_view_npwp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results update the bean, and both request codes handle it the same way.
        if(resultCode == RESULT_OK){
            ImageInfoListRB imageInfoListRB;
            if(requestCode == NtiPicViewNpwpActivity.REQUEST_NPWP_INPUT){
                imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
                // Drops earlier NPWP entries, matched case-insensitively on doc type, before the
                // new bean is added to the shared list.
                for(int i = 0; i < imageInfoListRBs.size(); i++){
                    if(imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("NPWP")){
                        imageInfoListRBs.remove(i);
                    }
                }
                this.imageInfoListRB = imageInfoListRB;
                imageInfoListRBs.add(imageInfoListRB);
                refreshUi();
            }
            // result from the camera capture
            else if(requestCode == NtiUploadDocumentsActivity_Page3Optional.REQUEST_NPWP){
                // The camera returns its bean under the same KEY_DATA_NPWP extra as the gallery.
                imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
                for(int i = 0; i < imageInfoListRBs.size(); i++){
                    if(imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("NPWP")){
                        imageInfoListRBs.remove(i);
                    }
                }
                this.imageInfoListRB = imageInfoListRB;
                imageInfoListRBs.add(imageInfoListRB);
                refreshUi();
            }
        }
        // For gallery results the field is read again from the same extra and the preview is
        // refreshed a second time, with the number logged.
        if (requestCode == NtiPicViewNpwpActivity.REQUEST_NPWP_INPUT && resultCode == RESULT_OK) {
            imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
            if (imageInfoListRB != null) {
                SHLog.e("image =>"+imageInfoListRB.getNoResult());
                refreshUi();
            }
        } else if(requestCode == NtiPicViewNpwpActivity.REQUEST_NPWP_INPUT && resultCode == BasePictureGetActivity.RESULT_GO_BACK_DOC) {
            finish();
        }
    }

    private void isEnableButton() {
        GreatMBButtonView gbvConfirm = findViewById(R.id.gbvConfirm);
        // Called after each edit to recompute how the confirm button looks.
        boolean isEnable = isValidate();
        gbvConfirm.updateEnabledColor(isEnable);
    }

    private boolean isValidate() {
        boolean result = true;
        // Only emptiness is checked, so a single digit such as "1" already passes; no length rule
        // applies.
        if (imageInfoListRB.getNoResult().length() <= 0) {
            result = false;
        }

        return result;
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase dialogBean) {
        // The tag and the action ids must match the strings the NPWP dialog sends; any other tag
        // only closes the dialog.
        String tag = dialogBean.getTag();
        switch (tag) {
            case "key dialog npwp":
                // A retake passes isComeBack false, unlike the automatic first pick in
                // setupLayout.
                if (dialogBean.getActionId().equalsIgnoreCase("key action capture"))
                    goCamera(false);
                else if (dialogBean.getActionId().equalsIgnoreCase("key action upload"))
                    goUpload(false);
                break;
        }
        // The dialog is dismissed after every action, whatever its tag.
        if (dialogFragmentShow != null)
            dialogFragmentShow.hide();
        else
            dialogFragment.setVisibility(View.GONE);
    }

    private void goPopOutSelectionType() {
        // Offers capture or upload; the choice comes back through onActionClickListener.
        dialogShow(DialogFactory.buildNpwpDialog(this));
    }

    private void refreshUi() {
        // There is nothing to show until a picker returns an image; the number field is left
        // untouched.
        if (imageInfoListRB.getImageData() == null)
            return;

        ImageView ivPreviewImg = findViewById(R.id.ivPreviewImg);
        ivPreviewImg.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));
        // Setting the text fires both watchers, which store the digits again and refresh the
        // confirm button.
        if (imageInfoListRB.getNoResult().length() > 0) {
            gilNpwpNumber.getContentInput().setText(imageInfoListRB.getNoResult());
        } else {
            gilNpwpNumber.getContentInput().setText("");
        }
    }

    private void goUpload(boolean isComeBack) {
        // The result returns under REQUEST_NPWP_INPUT, and onActivityResult reads it with
        // KEY_DATA_NPWP.
        Intent intent = new Intent(this, PALNPWPGalleryActivity.class);
        // The flag under "come from" is true for the automatic first pick and false for a retake
        // chosen in the dialog.
        intent.putExtra("come from", isComeBack);
        startActivityForResult(intent, NtiPicViewNpwpActivity.REQUEST_NPWP_INPUT);
    }

    private void goCamera(boolean isComeBack) {
        // Request code REQUEST_NPWP is the one onActivityResult treats as the camera result.
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", isComeBack);
        intent.putExtra("SCAN_MODE", 2);
        startActivityForResult(intent, NtiUploadDocumentsActivity_Page3Optional.REQUEST_NPWP);
    }

    private void storeImage() {
        // Loading stays on screen until taskEndResult cancels it.
        Loading.showLoading(this);
        // The field's text as shown goes into the shared intent bean and the store request, not
        // the digits-only noResult.
        iniIntentBean().setNpwpNumber(gilNpwpNumber.getContentInput().getText().toString());

        SetupWS wsClass = new SetupWS();
        // The upload sends the whole bean with the literal "NTI"; the callback runs only when the
        // call finishes.
        wsClass.storeImage(imageInfoListRB, "NTI", gilNpwpNumber.getContentInput().getText().toString(), new SimpleSoapResult<SStoreImage>(this) {
            @Override
            public void taskEndResult(SStoreImage sStoreImage) {
                Loading.cancelLoading();

                // Pairs the server-returned uuid with the NPWP doc type.
                SubBeanImageUuidList list = new SubBeanImageUuidList();
                list.setData("NPWP", sStoreImage.getUuid());

                // Replaces any earlier NPWP uuid, or starts the list when none exists yet.
                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("NPWP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(list);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(list);
                }

                // Closes earlier screens in the flow through their static references, so the
                // page-three screen opened next replaces the old instance.
                if (NtiPicViewKTPActivity.activity != null)
                    NtiPicViewKTPActivity.activity.finish();
                if (NtiUploadDocumentsActivity_Page3Optional.activity != null)
                    NtiUploadDocumentsActivity_Page3Optional.activity.finish();

                Intent intent = new Intent(NtiPicViewNpwpActivity.this, NtiUploadDocumentsActivity_Page3Optional.class);
                nextWithRefreshSessionFinish(intent);
            }
        });
    }
}
