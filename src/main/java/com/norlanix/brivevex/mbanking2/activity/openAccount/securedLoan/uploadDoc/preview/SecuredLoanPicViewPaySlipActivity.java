/*
 * Shows the payslip images attached to a secured-loan application and lets the user view, delete
 * or add them, then finish. The list arrives as the "KEY_DATA_OPT_PAYSLIP" extra or from saved
 * state and is handed to PayslipDocAdapter. Viewing fetches the image from the server by uuid and
 * opens it in a dialog. Adding goes through the camera or gallery screen; the returned image is
 * stored on the server, appended to the list, and this screen is relaunched with the larger list.
 * Done finishes this screen and the upload-doc screen through their static references, then opens
 * SecuredLoanOptionalUploadDocActivity with the list.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.BaseSecuredLoanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanOptionalUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanPaySlipCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanPaySlipGalleryActivity;
import com.norlanix.brivevex.mbanking2.adapter.PayslipDocAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SRetrieveImage;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.UploadDocumentUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import java.util.ArrayList;

public class SecuredLoanPicViewPaySlipActivity extends BaseSecuredLoanActivity {

    /**
     * Extra key under which the camera and gallery screens return a single ImageInfoListRB, read
     * in onActivityResult.
     */
    public static final String KEY_DATA_SECURED_LOAN_PAYSLIP = "KEY_DATA_SECURED_LOAN_PAYSLIP";
    private GreatMBButtonView gbtnAddDocument;
    private GreatMBButtonView gbtnDone;
    /**
     * Request code for the gallery screen; the camera screen uses
     * SecuredLoanOptionalUploadDocActivity.REQUEST_PAYSLIP, and both are handled by one case.
     */
    public static final int REQUEST_PAYSLIP_UPLOAD = 33;
    /**
     * Static handle to the latest instance so the Done handler can finish it; onDestroy clears it
     * only while it still points to that instance.
     */
    private static Activity activity;
    /**
     * Rebuilt each time a dialog is shown, so it stays null until the first dialog;
     * onActivityResult checks for that before hiding.
     */
    private DialogFactory.DialogHost dialogFragmentShow;
    /**
     * Same list instance given to the adapter, sent on by Done and by the add flow, and measured
     * by enableDoneButton.
     */
    private ArrayList<ImageInfoListRB> arrayListPayslip;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_review_payslip;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra so setupData reads both sources alike.
        outState.putSerializable("KEY_DATA_OPT_PAYSLIP", arrayListPayslip);
    }

    @Override
    protected void setupData() {
        activity = this;
        // Restored state wins over the intent extra, so a recreated screen keeps its own list; if
        // neither holds one the list is null and enableDoneButton leaves both buttons as they are.
        if (savedInstanceState != null) {
            arrayListPayslip = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("KEY_DATA_OPT_PAYSLIP");
        } else {
            arrayListPayslip = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("KEY_DATA_OPT_PAYSLIP");
        }
    }

    @Override
    protected void setupLayout() {

        showBack(R.drawable.ic_cross_red);
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_reviewDocuments));

        RecyclerView rvPayslipDoc = (RecyclerView) findViewById(R.id.rvPayslipDoc);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final PayslipDocAdapter adpSecuredLoanReviewPayslip = new PayslipDocAdapter(this, arrayListPayslip);

        rvPayslipDoc.setLayoutManager(layoutManager);
        rvPayslipDoc.setAdapter(adpSecuredLoanReviewPayslip);
        adpSecuredLoanReviewPayslip.setListener(new PayslipDocAdapter.ActionListener() {
            @Override
            public void onTapToViewClick(int position, ImageInfoListRB data) {
                //show dialog ambil foto from server
                retrieveImage(getStoreImgModuleCode(), data.getUuid());
            }

            @Override
            public void onDeleteClick(int position, ImageInfoListRB data) {
                OnDelete(adpSecuredLoanReviewPayslip, position, data);
            }
        });

        gbtnAddDocument = (GreatMBButtonView) findViewById(R.id.gbtnAddDocument);
        gbtnAddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh host is bound to the dialog container on every tap.
                dialogFragmentShow = new DialogFactory.DialogHost(SecuredLoanPicViewPaySlipActivity.this, flDialogContainer);

                PicTypeUiDialogBean picTypeUiDialogBean = DialogFactory.buildPicUploadDialog(SecuredLoanPicViewPaySlipActivity.this, "key dialog payslip", getString(R.string.mb2_dialog_take_picture_paySlip_title), "", getString(R.string.mb2_dialog_take_picture_paySlip_desc), R.drawable.ic_intro_upload_ktp, getString(R.string.mb2_dialog_take_picture), getString(R.string.mb2_dialog_upload));
                picTypeUiDialogBean.setHasCrossBtn(true);
                dialogFragmentShow.show(picTypeUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
                    @Override
                    public void onActionClickListener(@NonNull UIDialogBeanBase uiDialogBeanBase) {

                        // Capture opens the camera screen and upload opens the gallery screen,
                        // each with its own request code; any other action id starts nothing.
                        if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action capture")) {
                            Intent intentPersonalInfo = new Intent(SecuredLoanPicViewPaySlipActivity.this, SecuredLoanPaySlipCameraActivity.class);
                            startActivityForResult(intentPersonalInfo, SecuredLoanOptionalUploadDocActivity.REQUEST_PAYSLIP);
                        } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action upload")) {
                            Intent intentPersonalInfo = new Intent(SecuredLoanPicViewPaySlipActivity.this, SecuredLoanPaySlipGalleryActivity.class);
                            startActivityForResult(intentPersonalInfo, REQUEST_PAYSLIP_UPLOAD);
                        }
                    }
                });

            }
        });

        gbtnDone = (GreatMBButtonView) findViewById(R.id.gbtnDone);
        gbtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close activity upload doc dan close activity upload payslip preview list
                if (SecuredLoanOptionalUploadDocActivity.activity != null) {
                    SecuredLoanOptionalUploadDocActivity.activity.finish();
                }

                if (activity != null) {
                    activity.finish();
                }

                //update jumlah di main page
                Intent intentPayslipReview = new Intent(SecuredLoanPicViewPaySlipActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                intentPayslipReview.putExtra("KEY_DATA_OPT_PAYSLIP", arrayListPayslip);
                nextWithRefreshSession(intentPayslipReview);
            }
        });
        // Sets the first Done and Add states from the list loaded in setupData.
        enableDoneButton();
    }

    /**
     * Shows the loader, asks the server for the image by module code and uuid, decodes its Base64
     * text to a bitmap, writes it to the cache dir under a name built from INCOMEDOC and shows it
     * in the view dialog. The new ImageInfoListRB only feeds that dialog and is never added to the
     * list.
     */
    public void retrieveImage(String moduleCode, String uuid) {
        Loading.showLoading(SecuredLoanPicViewPaySlipActivity.this);
        new SetupWS().retrieveImageByUUID(moduleCode, uuid, new SimpleSoapResult<SRetrieveImage>(this) {
            @Override
            public void taskEndResult(SRetrieveImage imageBase64) {
                Loading.cancelLoading();
                // Decoded with Base64.DEFAULT.
                byte[] imageAsBytes = Base64.decode(imageBase64.getImageBase64String(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                String fileName = SHUtils.getName(GreatMBDoc.DocType.INCOMEDOC.name());
                String path = SHImageUtil.storeImageToCacheDir(SecuredLoanPicViewPaySlipActivity.this, bitmap, fileName, false);
                ImageInfoListRB imageInfoListRB = new ImageInfoListRB(new SHFiles(fileName, path), GreatMBDoc.DocType.INCOMEDOC.name());
                promptTapToViewDialog(imageInfoListRB);
            }
        });
    }

    protected void promptTapToViewDialog(final ImageInfoListRB imageInfoListRB) {
        onTapToViewDialog(imageInfoListRB, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(@NonNull UIDialogBeanBase uiDialogBeanBase) {

                // The tag is "view", set in onTapToViewDialog; OK dismisses the dialog there.
                switch (uiDialogBeanBase.getTag()) {
                    case "view":
                        //check action OK
                        if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                            dialogDismiss();
                        }
                        break;
                }

                // Runs after every click whatever the tag or action, so the host is hidden each
                // time.
                dialogFragmentShow.hide();
            }
        });

    }

    private void onTapToViewDialog(ImageInfoListRB imageInfoListRB, BaseDialogFragment.ButtonActionListener buttonActionListener) {

        // Replaces any earlier host, so the later hide() in promptTapToViewDialog acts on this
        // one.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        UploadDocumentUiDialogBean genericDialogBean;

        // Builds the dialog from the cached file's path and name.
        genericDialogBean = new UploadDocumentUiDialogBean("view", imageInfoListRB.getImageData().getPath(), imageInfoListRB.getImageData().getName());
        ArrayList<ButtonStyleDialog> lsData = new ArrayList<ButtonStyleDialog>();
        lsData.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        genericDialogBean.addButtonRow(lsData);
        // With no cross button, OK is the only way out of the dialog.
        genericDialogBean.setHasCrossBtn(false);

        dialogFragmentShow.show(genericDialogBean, buttonActionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a new instance has been started before the old one is destroyed, as in the add
        // flow, the old one sees a different reference and leaves it alone.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Removal is left to the adapter; the button state is then checked again against the list
     * size.
     */
    private void OnDelete(PayslipDocAdapter adpSecuredLoanReviewPayslip, int position, ImageInfoListRB item) {
        //refresh recyler view
        adpSecuredLoanReviewPayslip.notifyItemRemoved(position, item);
        //validate jumlah dulu, minimal ada 3 item klo tidak disable button done
        enableDoneButton();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes the picker dialog whether the camera or gallery screen returned a result or was
        // cancelled.
        if (dialogFragmentShow != null) {
            dialogFragmentShow.hide();
        }

        // A cancelled pick leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request REQUEST_PAYSLIP is the camera screen and REQUEST_PAYSLIP_UPLOAD is the
                // gallery screen. Both return the same extra and share this handling.
                case SecuredLoanOptionalUploadDocActivity.REQUEST_PAYSLIP:
                case REQUEST_PAYSLIP_UPLOAD:
                    ImageInfoListRB imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SECURED_LOAN_PAYSLIP);
                    Loading.showLoading(SecuredLoanPicViewPaySlipActivity.this);
                    // Stores the chosen image on the server; the uuid from the reply is set on the
                    // item so tap-to-view can fetch it later.
                    new FetchStoreImage(this, imageInfoListRB, getStoreImgModuleCode(), "", true) {
                        @Override
                        public void result(SStoreImage storeImage) {
                            Loading.cancelLoading();
                            imageInfoListRB.setUuid(storeImage.getUuid());


                            // The screen is relaunched with the larger list and this instance
                            // finished, not refreshed in place; with two items one more add opens
                            // a new screen with three and Done enabled.
                            arrayListPayslip.add(imageInfoListRB);
                            //show on recyclerview
                            Intent intentPayslipReview = new Intent(SecuredLoanPicViewPaySlipActivity.this, SecuredLoanPicViewPaySlipActivity.class);
                            intentPayslipReview.putExtra("KEY_DATA_OPT_PAYSLIP", arrayListPayslip);
                            startActivity(intentPayslipReview);
                            finish();
                        }
                    };

                    break;
            }
        }
    }

    /**
     * Does nothing while the list is null. Done counts as enabled only when the list holds three
     * or more items: two gives false, three gives true. Add is hidden only at exactly 12 items; 11
     * leaves it shown.
     */
    private void enableDoneButton() {
        if (null != arrayListPayslip) {

            //validate jumlah dulu, minimal ada 3 item klo tidak disable button done
            if (arrayListPayslip.size() > 2) {
                gbtnDone.updateEnabledColor(true);
            } else {
                gbtnDone.updateEnabledColor(false);
            }

            if (arrayListPayslip.size() == 12) {
                //kalau item sudah 12, sembunyikan button tambah dokumen
                gbtnAddDocument.setVisibility(View.GONE);
            } else {
                gbtnAddDocument.setVisibility(View.VISIBLE);
            }
        }
    }

}
