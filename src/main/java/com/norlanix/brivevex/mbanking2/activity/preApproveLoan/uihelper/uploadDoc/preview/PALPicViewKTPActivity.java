/*
 * Shows a captured or uploaded KTP image for review, takes the 16-digit KTP number and the
 * mother's maiden name, and passes both to the personal-information screen. The image arrives as
 * an ImageInfoListRB under KEY_DATA_KTP, from the launch intent or from saved state, and refreshUi
 * fills the number field and preview from it. Retake opens a dialog whose choice starts the OCR
 * camera or the KTP gallery. Each OK result replaces the KTP entry in imageInfoListRBs and
 * refreshes the screen. Confirm first fetches session info and only then opens the next screen.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.BasePreApprLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanPersonalInformation;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.doc.sreturn.SKTPInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.Objects;

public class PALPicViewKTPActivity extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Same string as PALKTPGalleryActivity.getOnKeyInput, so the gallery's result extra is read
     * back with this key; it is also the launch extra and the saved-state key.
     */
    public static final String KEY_DATA_KTP = "key ktp result bean";

    /**
     * Request codes for camera, gallery and personal-information screen; onActivityResult handles
     * all three the same way and ignores other codes and non-OK results.
     */
    public static final int REQUEST_KTP_INPUT = 64;
    public static final int REQUEST_KTP_UPLOAD = 80;
    public static final int REQUEST_CHECK_PERSONAL_INFO = 85;

    /**
     * The KTP image currently shown; replaced by every OK result and saved across recreation.
     */
    private ImageInfoListRB imageInfoListRB;
    private SKTPInfo sktpInfo;
    /**
     * Static reference to the most recently set-up instance, overwritten on each setupData call.
     */
    public static Activity activity;
    GreatMBInputLayout gilKtpNumber, gilKtpMotherMaidenName;

    /**
     * Set by the two text watchers; the confirm button gets its enabled colour only while both are
     * true.
     */
    boolean isKTPValidated, isMotherMaidenNameValidated;
    GreatMBButtonView gbvConfirm;
    GreatMBCheckBoxView gcbDegree;
    GreatMBTextView gtvTnc;


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed after a retake: the launch intent still holds the first image, so a recreated
        // screen would otherwise show that one again.
        outState.putSerializable(KEY_DATA_KTP, imageInfoListRB);
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_pal_review_your_ktp;
    }

    @Override
    protected void setupData() {
        activity = this;
        // savedInstanceState is non-null only when the activity is being recreated; a fresh launch
        // reads the intent extra instead.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_KTP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_KTP);
        }
    }

    @Override
    protected void setupLayout() {

        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_reviewYourKtp));
        buttonConf();

        gilKtpNumber = findViewById(R.id.gilKtpNumber);
        gilKtpNumber.getContentInput().isNumeric(16);
        gilKtpNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 16 characters counts as valid; 15 or 17 characters clear the flag.
                if (s.toString().length() == 16) {
                    isKTPValidated = true;
                } else {
                    isKTPValidated = false;
                }

                // Both watchers recompute the combined state, so whichever field changed last sets
                // the button colour.
                if (isKTPValidated && isMotherMaidenNameValidated)
                    gbvConfirm.updateEnabledColor(true);
                else
                    gbvConfirm.updateEnabledColor(false);
            }
        });

        gilKtpMotherMaidenName = findViewById(R.id.gilKtpMotherMaidenName);
        gilKtpMotherMaidenName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text is accepted as the mother's maiden name.
                if (s.toString().length() > 0) {
                    isMotherMaidenNameValidated = true;
                } else {
                    isMotherMaidenNameValidated = false;
                }

                if (isKTPValidated && isMotherMaidenNameValidated)
                    gbvConfirm.updateEnabledColor(true);
                else
                    gbvConfirm.updateEnabledColor(false);
            }
        });

        // Retake opens the input-type dialog; the user's choice comes back through
        // onActionClickListener.
        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPopOutSelectionType();
            }
        });


        // The degree checkbox and the terms text are both hidden on this screen.
        gcbDegree = findViewById(R.id.gcbDegree);
        gcbDegree.setVisibility(View.GONE);
        gcbDegree.setDescription(getString(R.string.mb2_pal_checkbox_abbreviation));
        gcbDegree.getCheckBox().setOnClickListener(onClickListener);

        gtvTnc = findViewById(R.id.gtvTncMsg);
        gtvTnc.setVisibility(View.GONE);


        // Fills the number field and preview from the bean loaded in setupData.
        refreshUi();

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            if (requestCode == REQUEST_KTP_UPLOAD || requestCode == REQUEST_KTP_INPUT || requestCode == REQUEST_CHECK_PERSONAL_INFO) {
                // For all three request codes the result bean is read under KEY_DATA_KTP.
                ImageInfoListRB data_ = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);
                // replace the previous KTP image with the new one
                for (int i = 0; i < imageInfoListRBs.size(); i++) {
                    // Doc types are matched by name ignoring case, so "ktp" and "KTP" both count
                    // as the KTP entry.
                    if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase(GreatMBDoc.DocType.KTP.name())) {
                        imageInfoListRBs.remove(i);
                    }
                }
                // The new bean becomes the displayed image and is also appended to the shared
                // list.
                imageInfoListRB = data_;
                imageInfoListRBs.add(data_);
                refreshUi();
            }
    }


    private void refreshUi() {
        // Without image data nothing changes: the number field keeps its text and no preview is
        // loaded.
        if (imageInfoListRB.getImageData() == null) return;


        // A non-empty recognised number is used. A null or empty one falls back to the NIK in
        // MpalConfirmationBean, and if that is null too the field is left unchanged. Setting the
        // text fires the watcher, so isKTPValidated is recomputed.
        if (imageInfoListRB.getNoResult() != null) {
            if (imageInfoListRB.getNoResult().length() < 1) {
                if (MpalConfirmationBean.getSubBeanGeneralInfo().getNik() != null) {
                    GreatMBInputLayout gilKtpNumber = findViewById(R.id.gilKtpNumber);
                    gilKtpNumber.getContentInput().setText(MpalConfirmationBean.getSubBeanGeneralInfo().getNik());
                }
            } else {
                GreatMBInputLayout gilKtpNumber = findViewById(R.id.gilKtpNumber);
                gilKtpNumber.getContentInput().setText(imageInfoListRB.getNoResult());
            }
        } else {
            if (MpalConfirmationBean.getSubBeanGeneralInfo().getNik() != null) {
                GreatMBInputLayout gilKtpNumber = findViewById(R.id.gilKtpNumber);
                gilKtpNumber.getContentInput().setText(MpalConfirmationBean.getSubBeanGeneralInfo().getNik());
            }
        }

        ImageView imgKTP = findViewById(R.id.ivPreviewImg);
        // The preview loads from the image file path parsed as a Uri.
        imgKTP.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));

        MspalStep1.isUserChoosedToRestoreCache();
    }

    private void buttonConf() {
        gbvConfirm = (GreatMBButtonView) findViewById(R.id.gbvConfirm);
        // Starts with the disabled colour until both watchers report valid input.
        gbvConfirm.updateEnabledColor(false);
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loading stays visible until the session call returns, and the next screen opens
                // only from taskEndResult.
                Loading.showLoading(PALPicViewKTPActivity.this);
                new SetupWS().retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(PALPicViewKTPActivity.this) {
                    @Override
                    public void taskEndResult(SRefreshSession data) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(PALPicViewKTPActivity.this, PALoanPersonalInformation.class);

                        // requireNonNull throws if the input returns null text rather than putting
                        // a null extra.
                        intent.putExtra("ktp", Objects.requireNonNull(gilKtpNumber.getContentInput().getText()).toString());
                        intent.putExtra("motherMaidenName", Objects.requireNonNull(gilKtpMotherMaidenName.getContentInput().getText()).toString());
                        // Started for result so that an OK return carrying a KTP bean updates this
                        // screen through onActivityResult.
                        PALPicViewKTPActivity.this.startActivityForResult(intent, REQUEST_CHECK_PERSONAL_INFO);
                    }
                });


            }
        });
    }


    private void goPopOutSelectionType() {
        dialogShow(DialogFactory.buildKtpDialog(this));
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase clickBean) {
        // Only the KTP dialog's tag is handled; any other tag is ignored.
        switch (clickBean.getTag()) {
            case "key dialog ktp":
                actionChooseInputType(clickBean);
                break;
            default:
                break;
        }
    }

    private void actionChooseInputType(UIDialogBeanBase clickBean) {
        // Action ids are compared ignoring case; an id matching neither does nothing here.
        if (clickBean.getActionId().equalsIgnoreCase("key action capture")) {
            goCamera(false);
        } else if (clickBean.getActionId().equalsIgnoreCase("key action upload")) {
            goUpload(false);
        }
    }

    private void goCamera(boolean comeUpload) {
        // Opens the OCR capture screen with autofocus on and SCAN_MODE 1; the dialog is dismissed
        // after the launch.
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", false);
        intent.putExtra("SCAN_MODE", 1);
        startActivityForResult(intent, REQUEST_KTP_INPUT);
        dialogDismiss();
    }

    private void goUpload(boolean comeUpload) {
        // The gallery returns its bean under the same key this screen reads, then calls setResult
        // and finish.
        Intent intent = new Intent(this, PALKTPGalleryActivity.class);
        intent.putExtra("come from", comeUpload);
        startActivityForResult(intent, REQUEST_KTP_UPLOAD);
        dialogDismiss();
    }
}
