/*
 * Reviews a captured or uploaded KTP image together with its number, and lets the user edit the
 * number, retake the image, or confirm. setupData restores the entry and isCapture from saved
 * state or the intent, and keeps a deep copy in imgCloneData so that confirming can tell whether
 * the number changed on this screen. setupLayout wires a 16-digit number field; each change writes
 * into the entry and re-evaluates the confirm button. It then opens the OCR camera or the gallery
 * when no image exists yet, and fills the preview. onActionClickListener dispatches dialog results
 * by tag to handlers that pick an input source, show loading, count name-confirmation attempts or
 * log out.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery.KTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.doc.sreturn.SKTPInfo;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.InputUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class PicViewKTPActivity extends BasePicViewActivity
        implements ShareDialogUiFragment.OnShareDialogFragmentCallback {

    public static final String KEY_DATA_KTP = "key ktp result bean";

    /**
     * Request code shared by the OCR camera and the gallery picker.
     */
    public static final int REQUEST_KTP_INPUT = 64;
    private ImageInfoListRB imageInfoListRB;
    /**
     * Snapshot of the entry as it arrived; its number is compared against the live entry's number
     * when the user confirms.
     */
    private ImageInfoListRB imgCloneData;
    private boolean isCapture;

    private SKTPInfo sktpInfo;
    /**
     * Counts accepted name confirmations during this screen's lifetime; it is not saved in
     * instance state, so recreation resets it to zero.
     */
    private int count = 0;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_DATA_KTP, imageInfoListRB);
        outState.putSerializable("key capture", isCapture);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            imageInfoListRB =
                    (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_KTP);
            isCapture =
                    savedInstanceState.getBoolean("key capture", true);
        } else {
            imageInfoListRB =
                    (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_KTP);
            isCapture =
                    getIntent().getBooleanExtra("key capture", true);
        }

        if (imageInfoListRB != null) {
            // The Gson round trip builds an independent copy, so later setNoResult calls on
            // imageInfoListRB leave the snapshot unchanged; when there is no entry, the snapshot
            // stays null.
            imgCloneData = new Gson().fromJson(new Gson().toJson(imageInfoListRB), new TypeToken<ImageInfoListRB>() {
            }.getType());
        }

    }

    @Override
    public int innerContentId() {
        return R.layout.activity_mb_view_ktp;
    }

    @Override
    protected void setupLayout() {

        showTitle("eo_lbl_reviewYourKtp");

        final GreatMBInputLayout ktpNumberLayout = (GreatMBInputLayout) findViewById(R.id.gilKtpNumber);
        // The 16 passed here matches the minimum length that isValidate demands before the number
        // is accepted.
        ktpNumberLayout.getContentInput().isNumeric(16);

        ktpNumberLayout.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke writes straight into the entry, so the entry is the single source
                // of the number read by isNonEmpty, isValidate and the confirm check.
                imageInfoListRB.setNoResult(s.toString());
                buttonConf();
            }
        });

        findViewById(R.id.gbvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShow(
                        UiDialogHelper.goPopOutKTP(PicViewKTPActivity.this));
            }
        });

        // Unlike the other preview screens, the picker is launched before refreshUi, which then
        // returns early because the entry still has no image.
        if (imageInfoListRB.getImageData() == null) {
            if (isCapture) {
                goCamera(true);
            } else {
                goUpload(true);
            }
        }

        refreshUi();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        String uiTag = uiDialogBeanBase.getTag();
        // Tags are matched exactly by the switch and action ids case-insensitively in the
        // handlers; unknown tags are ignored.
        switch (uiTag) {
            case "key dialog ktp":
                actionChooseInputType(uiDialogBeanBase);
                break;
            case "key dialog branch":
                actionCome2Branch(uiDialogBeanBase);
                break;
            case "key dialog muti acc":
                actionMultiAcc(uiDialogBeanBase);
                break;
            case "key dialog confirm name":
                actionConfirmName(uiDialogBeanBase);
                break;
            case "key dialog start over":
                actionStartOver(uiDialogBeanBase);
                break;
            case "key dialog exit":
                actionExist(uiDialogBeanBase);
                break;
            case "key dialog too many":
                actionTryTooMany(uiDialogBeanBase);
                break;
            default:
                break;
        }
    }

    private void actionChooseInputType(UIDialogBeanBase dialogBean) {

        if (dialogBean.getActionId().equalsIgnoreCase("key action capture")) {
            goCamera(false);
        } else if (dialogBean.getActionId().equalsIgnoreCase("key action upload")) {
            goUpload(false);
        }

    }

    private void actionCome2Branch(UIDialogBeanBase dialogBean) {
        if (dialogBean.getActionId().equalsIgnoreCase("key action ok")) {
            Loading.showLoading(PicViewKTPActivity.this);
        }
    }

    private void actionMultiAcc(UIDialogBeanBase dialogBean) {
        if (dialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
            logout();
        }
    }

    private void actionExist(UIDialogBeanBase dialogBean) {

        if (dialogBean.getActionId().equalsIgnoreCase("key action verify acc")) {
        } else if (dialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
            logout();
        }
    }

    private void actionStartOver(UIDialogBeanBase dialogBean) {

        String inputString = ((InputUiDialogBean) dialogBean).getInputString();
        if (dialogBean.getActionId().equalsIgnoreCase("key action start over")) {
        } else if (dialogBean.getActionId().equalsIgnoreCase("key action continue")) {
        }

    }

    private void actionConfirmName(UIDialogBeanBase dialogBean) {

        if (dialogBean.getActionId().equalsIgnoreCase("key action continue")) {
            String inputString = ((InputUiDialogBean) dialogBean).getInputString();
            // An invalid name shows an error and does not use up an attempt.
            if (!MB2Validate.isValidSymbolAlias(this, inputString)) {
                SHAlert.showErrorDialog(this, "eo_err_enterValidName");
            } else {
                // Allows two accepted submissions: count goes from 0 to 1 on the first and from 1
                // to 2 on the second, and the third valid name finds count at 2 and shows the
                // too-many-attempts dialog instead.
                if (count > 1) {
                    dialogShow(UiDialogHelper.goPopOutTryTooMany(PicViewKTPActivity.this));
                } else {
                    count++;
                    Loading.showLoading(PicViewKTPActivity.this);
                }
            }
        } else if (dialogBean.getActionId().equalsIgnoreCase("key action retake")) {
            dialogShow(UiDialogHelper.goPopOutKTP(PicViewKTPActivity.this));
        }
    }

    private void actionTryTooMany(UIDialogBeanBase dialogBean) {
        if (dialogBean.getActionId().equalsIgnoreCase("key action ok")) {
            logout();
        }
    }


    private void refreshUi() {

        if (this.imageInfoListRB.getImageData() == null) {
            return;
        }

        ((GreatMBInputLayout) findViewById(R.id.gilKtpNumber))
                .getContentInput().setText(imageInfoListRB.getNoResult());
        ((ImageView) findViewById(R.id.ivPreviewImg))
                .setImageURI(Uri.parse(this.imageInfoListRB.getImageData().getPath()));
        // Setting the field's text above already fired the watcher, which wrote the same value
        // back into the entry and ran buttonConf; this call runs it a second time.
        buttonConf();
    }

    private boolean isNonEmpty() {
        return !TextUtils.isEmpty(this.imageInfoListRB.getNoResult());
    }

    private boolean isValidate() {
        // Only reached from the confirm listener, which buttonConf attaches only while the number
        // is non-empty, so getNoResult is not null here; only a length below 16 is rejected.
        if (this.imageInfoListRB.getNoResult().length() < 16) {
            //not valid
            SHAlert.showErrorDialog(this, "pleaseEnterKtpNumber");
            return false;
        }
        return true;
    }

    private void buttonConf() {

        // Re-run on each text change: a non-empty number enables the button and attaches a fresh
        // listener, while an empty one greys the button out and removes the listener, so taps do
        // nothing.
        GreatMBButtonView btnConfirm = (GreatMBButtonView) findViewById(R.id.gbvConfirm);

        if (isNonEmpty()) {
            btnConfirm.updateEnabledColor(true);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isValidate()) {

                        if (TextUtils.isEmpty(imageInfoListRB.getNoResult())) {
                        } else {
                            // only check again when the number was edited in this screen
                            if (!imageInfoListRB.getNoResult().equalsIgnoreCase(imgCloneData.getNoResult())) {
                                checkNikCacheWs(imageInfoListRB.getNoResult());
                            } else {
                                // An unchanged number closes the screen without showing loading.
                                finish();
                            }
                        }
                    }

                }
            });
        } else {
            btnConfirm.updateEnabledColor(false);
            btnConfirm.setOnClickListener(null);
        }

    }

    private void checkKtpNoWs(String ktpNo) {
    }

    private void checkNikCacheWs(final String nik) {

        Loading.showLoading(this);

    }

    private void goPersonalInfoPage() {

    }

    private void goCamera(boolean comeFrom) {
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        // Unlike the gallery launch, the OCR camera also receives the AutoFocus and SCAN_MODE
        // extras.
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", comeFrom);
        intent.putExtra("SCAN_MODE", 1);
        startActivityForResult(intent, REQUEST_KTP_INPUT);
    }

    private void goUpload(boolean comeFrom) {
        Intent intent = new Intent(this, KTPGalleryActivity.class);
        intent.putExtra("come from", comeFrom);
        startActivityForResult(intent, REQUEST_KTP_INPUT);
    }

    private void goValidateDetailPage() {
    }

}
