/*
 * Shows the secured-loan optional document screen: it builds one row per document entry, lets the
 * user capture or pick an image for each row, and then sends the loan acknowledgement request.
 * setupData turns the stored parameter bean into sListDocument and sorts earlier optional uploads
 * into per-type fields. setupLayout then builds label and document rows and marks rows that
 * already have images. Tapping a row opens either a preview of the existing upload or a
 * capture/upload dialog; the chosen screen returns through onActivityResult, which records the
 * image in the shared lists and opens its preview. Both the skip link and the next button run
 * callSoftwareToken, whose Verification callback calls requestAcknowledgement with the bean built
 * by getAckRequestParam.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHSessionTimer;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanKKCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanMCERTCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanPaySlipCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanKKGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanMCertGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanPaySlipGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanSKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewKKActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewMCertActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewPaySlipActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewSKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.AcknowledgementRequestBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class SecuredLoanOptionalUploadDocActivity extends BaseSecuredLoanActivity {
    /**
     * Holds the most recent instance, assigned in setupData; being public and static, code outside
     * this class can reach it without a reference.
     */
    public static Activity activity;

    /**
     * The payslip key names the intent extra that carries the payslip list to the preview screen;
     * the other three key the per-type beans in the saved-state bundle.
     */
    public final static String
            KEY_DATA_OPT_PAYSLIP_LIST = "KEY_DATA_OPT_PAYSLIP",
            KEY_DATA_OPT_KARTU_KELUARGA = "KEY_DATA_OPT_KARTU_KELUARGA",
            KEY_DATA_OPT_SPOUSE_KTP = "KEY_DATA_OPT_SPOUSE_KTP",
            KEY_DATA_OPT_MARRIAGE_CERT = "KEY_DATA_OPT_MARRIAGE_CERT";

    /**
     * Gallery requests use the camera code plus one: the preview screens' REQUEST_PAYSLIP_UPLOAD,
     * REQUEST_KK_UPLOAD, REQUEST_SKTP_UPLOAD and REQUEST_MCERT_UPLOAD (33, 49, 65 and 81) for 32,
     * 48, 64 and 80.
     */
    public static final int
            REQUEST_PAYSLIP = 32,
            REQUEST_KK_INPUT = 48,
            REQUEST_SKTP_INPUT = 64,
            REQUEST_MCERT_INPUT = 80;

    private GreatMBButtonView gobvNext;

    /**
     * Entries from the parameter bean, each either a "label" heading or a document whose type
     * string names a GreatMBDoc.DocType constant; when no parameter bean exists this is empty, so
     * setupLayout builds no rows.
     */
    private ArrayList<SubBeanDocList> sListDocument;
    /**
     * Id given to every label view; the loops in setupLayout cast any child with a different id to
     * GreatMBDoc, so document rows must never carry this id.
     */
    private int labelId = 0;
    /**
     * Host of the last shown pick dialog, kept so onActivityResult can hide it once the chosen
     * camera or gallery screen returns; it stays null until a dialog has been shown.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    /**
     * Earlier optional uploads by type, filled only in setupData from imageOptionalInfoListRBs; a
     * non-null value makes the matching row open a preview instead of the pick dialog.
     */
    private ImageInfoListRB
            uploadedKartuKeluarga,
            uploadedSpouseKtp,
            uploadedMarriageCert;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_optional_upload_document;
    }

    /**
     * Stores the three per-type beans under their KEY constants so they are in the bundle if the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_OPT_KARTU_KELUARGA, uploadedKartuKeluarga);
        outState.putSerializable(KEY_DATA_OPT_SPOUSE_KTP, uploadedSpouseKtp);
        outState.putSerializable(KEY_DATA_OPT_MARRIAGE_CERT, uploadedMarriageCert);
    }

    @Override
    protected void setupData() {
        activity = SecuredLoanOptionalUploadDocActivity.this;

        // A missing parameter bean yields an empty list rather than null, because setupLayout
        // iterates sListDocument without a null check.
        SSLGetDataParameter sslGetDataParameter = slResultBean.getSslGetDataParameterOptUploadDocumeent();
        if (sslGetDataParameter == null) {
            sListDocument = new ArrayList<>();
        } else {
            sListDocument = sslGetDataParameter.getOptionalDocList();
        }

        // Each stored image's doc type picks the field it goes into; a later entry of the same
        // type overwrites an earlier one, and types other than KK, SPKTP and MCERT are ignored.
        // Example: [KK a, MCERT b, KK c] leaves uploadedKartuKeluarga as c, uploadedMarriageCert
        // as b and uploadedSpouseKtp null.
        if (imageOptionalInfoListRBs != null && imageOptionalInfoListRBs.size() > 0) {
            for (int i = 0; i < imageOptionalInfoListRBs.size(); i++) {
                switch (imageOptionalInfoListRBs.get(i).getImageDocType()) {
                    case "KK":
                        uploadedKartuKeluarga = imageOptionalInfoListRBs.get(i);
                        break;
                    case "SPKTP":
                        uploadedSpouseKtp = imageOptionalInfoListRBs.get(i);
                        break;
                    case "MCERT":
                        uploadedMarriageCert = imageOptionalInfoListRBs.get(i);
                        break;
                }
            }
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_optional_documents));
        showBack();


        // Skipping and pressing next take the same path: both start verification and then send the
        // acknowledgement with whatever has been uploaded so far.
        findViewById(R.id.gtvSkipThisStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSoftwareToken();
            }
        });

        gobvNext = findViewById(R.id.gobvNext);
        gobvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSoftwareToken();
            }
        });

        LinearLayout llChannelContainer = findViewById(R.id.llContainer);

        // Rows are added in list order, so the server's ordering of labels and documents is the
        // on-screen order.
        for (int i = 0; i < sListDocument.size(); i++) {

            SubBeanDocList document = sListDocument.get(i);

            // The "label" test ignores case, and the label's name is rendered as HTML with 10dp
            // margins above and below.
            if (document.getDocType().equalsIgnoreCase("label")) {
                GreatMBTextView gtv = new GreatMBTextView(this);
                //android linearlayout params
                LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParam.setMargins(0, SHUtils.applyDimensionDp(this, 10), 0, SHUtils.applyDimensionDp(this, 10));
                gtv.setLayoutParams(linearParam);
                gtv.setText(Html.fromHtml(document.getDocName()), TextView.BufferType.SPANNABLE);
                gtv.setId(labelId);
                llChannelContainer.addView(gtv);
            } else {
                // A document row gets a 5dp bottom margin; its text, icons and type come from
                // generateDoc.
                GreatMBDoc doc = new GreatMBDoc(this);
                //android linearlayout params
                LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParam.setMargins(0, 0, 0, SHUtils.applyDimensionDp(this, 5));
                doc.setLayoutParams(linearParam);
                generateDoc(doc, document);
                doc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores a second tap that comes too fast, so two dialogs or two screens
                        // are not opened.
                        if (SHUtils.isFastDoubleClick()) {
                            return;
                        }

                        if (view instanceof GreatMBDoc) {
                            GreatMBDoc docView = (GreatMBDoc) view;
                            // Without document access on API 23 and above, permissions are
                            // requested and the tap ends; below API 23 the code falls through to
                            // generateDocAction. With access granted, the separate camera check
                            // can still stop the tap with an alert.
                            if (!PermissionHelper.canAccessDoc(SecuredLoanOptionalUploadDocActivity.this)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                                    return;
                                }
                            } else if (!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()){
                                SHAlert.showAlertDialog(SecuredLoanOptionalUploadDocActivity.this,"Error", "Xiaomi lollipop not granted camera permission");
                                return;
                            }

                            generateDocAction(docView.getDocType());
                        }
                    }
                });
                llChannelContainer.addView(doc);
            }
        }

        //cek apakah optional payslip sudah terisi apa tidak
        //jika >= 3 maka payslip akan terupdate
        if (uploadedPaySlipList != null && uploadedPaySlipList.size() >= 3) {
            // The payslip list counts as restored only with three or more entries; every row whose
            // type matches the first entry's type receives the whole list and is marked
            // successful.
            if (llChannelContainer.getChildCount() > 0) {
                for (int i = 0; i < llChannelContainer.getChildCount(); i++) {
                    if (llChannelContainer.getChildAt(i).getId() != labelId) {
                        GreatMBDoc doc = (GreatMBDoc) llChannelContainer.getChildAt(i);
                        if (doc.getDocType().toString().equalsIgnoreCase(uploadedPaySlipList.get(0).getImageDocType())) {
                            doc.setImageInfoListRBAll(uploadedPaySlipList);
                            doc.setSuccess(true);
                        }
                    }
                }
            }
        } else {
            // With fewer than three payslips the list is replaced by an empty one, so one or two
            // earlier payslips are dropped.
            uploadedPaySlipList = new ArrayList<>();
        }

        // A null list is created by the base-class initialiser. Otherwise, for each stored image,
        // every row of the same type receives the whole shared list, not just its own entry.
        // Example: with KK and MCERT stored, both rows get the same two-entry list.
        if (imageOptionalInfoListRBs == null) {
            initImageOptionalInfoListRBs();
        } else {
            for (int i = 0; i < imageOptionalInfoListRBs.size(); i++) {
                if (llChannelContainer.getChildCount() > 0) {
                    for (int j = 0; j < llChannelContainer.getChildCount(); j++) {
                        if (llChannelContainer.getChildAt(j).getId() != labelId) {
                            GreatMBDoc doc = (GreatMBDoc) llChannelContainer.getChildAt(j);
                            if (doc.getDocType().toString().equalsIgnoreCase(imageOptionalInfoListRBs.get(i).getImageDocType())) {
                                doc.setImageInfoListRBAll(imageOptionalInfoListRBs);
                                doc.setSuccess(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The entry's type string must exactly match a DocType constant name, because Enum.valueOf is
     * case-sensitive and throws IllegalArgumentException on anything else, unlike the
     * case-insensitive "label" test.
     */
    private void generateDoc(GreatMBDoc d, SubBeanDocList document) {
        String
                desc = "",
                desc2 = "";

        // The -1 values remain when the type is a DocType constant that the switch below does not
        // list.
        int buttonIcon = -1;
        int resultIcon = -1;
        // All four listed types share the same tap-to-upload and tap-to-view strings and differ
        // only in their icons; MCERT and INCOMEDOC use the same slip icons.
        switch (GreatMBDoc.DocType.valueOf(document.getDocType())) {
            case KK:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                desc2 = getString(R.string.mb2_oa_lbl_docTapToView);
                buttonIcon = R.drawable.ic_upload_npwp_off;
                resultIcon = R.drawable.ic_upload_npwp_on;
                break;
            case SPKTP:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                desc2 = getString(R.string.mb2_oa_lbl_docTapToView);
                buttonIcon = R.drawable.ic_spt_off;
                resultIcon = R.drawable.ic_spt_on;
                break;
            case MCERT:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                desc2 = getString(R.string.mb2_oa_lbl_docTapToView);
                buttonIcon = R.drawable.ic_slip_off;
                resultIcon = R.drawable.ic_slip_on;
                break;
            case INCOMEDOC:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                desc2 = getString(R.string.mb2_oa_lbl_docTapToView);
                buttonIcon = R.drawable.ic_slip_off;
                resultIcon = R.drawable.ic_slip_on;
                break;
        }

        d.setDocDesc(document.getDocName(), desc, desc2);
        d.setDocImage(buttonIcon, resultIcon);
        d.setDocType(GreatMBDoc.DocType.valueOf(document.getDocType()));
    }

    private void generateDocAction(GreatMBDoc.DocType docType) {
        // A null type means the row's type was never set, so the tap does nothing.
        if (docType == null) {
            return;
        }

        switch (docType) {
            case KK:
                // An existing KK upload opens its preview directly; otherwise the pick dialog,
                // which has a close button, offers capture or upload.
                if (uploadedKartuKeluarga != null) {
                    Intent intent = new Intent(this, SecuredLoanPicViewKKActivity.class);
                    intent.putExtra("key kartu keluarga result bean", uploadedKartuKeluarga);
                    nextWithRefreshSession(intent);
                } else {
                    dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
                    PicTypeUiDialogBean dialogBeanBase = DialogFactory.buildFamilyCardDialog(this);
                    dialogBeanBase.setHasCrossBtn(true);
                    dialogFragmentShow.show(dialogBeanBase, new BaseDialogFragment.ButtonActionListener() {
                        @Override
                        public void onActionClickListener(UIDialogBeanBase baseBean) {
                            // Action ids are compared ignoring case; capture opens the camera
                            // screen, upload opens the gallery screen, and any other id starts
                            // nothing.
                            if (baseBean.getActionId().equalsIgnoreCase("key action capture")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanKKCameraActivity.class);
                                startActivityForResult(intent, REQUEST_KK_INPUT);
                            } else if (baseBean.getActionId().equalsIgnoreCase("key action upload")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanKKGalleryActivity.class);
                                startActivityForResult(intent, SecuredLoanPicViewKKActivity.REQUEST_KK_UPLOAD);
                            }
                        }
                    });
                }
                break;
            case SPKTP:
                if (uploadedSpouseKtp != null) {
                    Intent intent = new Intent(this, SecuredLoanPicViewSKTPActivity.class);
                    intent.putExtra("key sktp result bean", uploadedSpouseKtp);
                    nextWithRefreshSession(intent);
                } else {
                    dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
                    PicTypeUiDialogBean dialogBeanBase = DialogFactory.buildSpouseKtpDialog(this);
                    dialogBeanBase.setHasCrossBtn(true);
                    dialogFragmentShow.show(dialogBeanBase, new BaseDialogFragment.ButtonActionListener() {
                        @Override
                        public void onActionClickListener(UIDialogBeanBase baseBean) {
                            if (baseBean.getActionId().equalsIgnoreCase("key action capture")) {
                                // The SPKTP capture path goes through OcrCaptureActivity with
                                // AutoFocus and SCAN_MODE extras rather than through a dedicated
                                // camera screen, and its result comes back under a different extra
                                // key, as handled in onActivityResult.
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, OcrCaptureActivity.class);
                                intent.putExtra("AutoFocus", true);
                                intent.putExtra("SCAN_MODE", 1);
                                startActivityForResult(intent, REQUEST_SKTP_INPUT);
                            } else if (baseBean.getActionId().equalsIgnoreCase("key action upload")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanSKTPGalleryActivity.class);
                                startActivityForResult(intent, SecuredLoanPicViewSKTPActivity.REQUEST_SKTP_UPLOAD);
                            }
                        }
                    });
                }
                break;
            case MCERT:
                if (uploadedMarriageCert != null) {
                    Intent intent = new Intent(this, SecuredLoanPicViewMCertActivity.class);
                    intent.putExtra("key mcert result bean", uploadedMarriageCert);
                    nextWithRefreshSession(intent);
                } else {
                    dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
                    PicTypeUiDialogBean dialogBeanBase = DialogFactory.buildMcertDialog(this);
                    dialogBeanBase.setHasCrossBtn(true);
                    dialogFragmentShow.show(dialogBeanBase, new BaseDialogFragment.ButtonActionListener() {
                        @Override
                        public void onActionClickListener(UIDialogBeanBase baseBean) {
                            if (baseBean.getActionId().equalsIgnoreCase("key action capture")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanMCERTCameraActivity.class);
                                startActivityForResult(intent, REQUEST_MCERT_INPUT);
                            } else if (baseBean.getActionId().equalsIgnoreCase("key action upload")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanMCertGalleryActivity.class);
                                startActivityForResult(intent, SecuredLoanPicViewMCertActivity.REQUEST_MCERT_UPLOAD);
                            }
                        }
                    });
                }
                break;
            case INCOMEDOC:
                // The payslip preview opens only once three or more payslips exist. Otherwise the
                // list is cleared before the dialog is shown, so each new round starts from an
                // empty list.
                if (uploadedPaySlipList != null && uploadedPaySlipList.size() >= 3) {
                    Intent intent = new Intent(this, SecuredLoanPicViewPaySlipActivity.class);
                    intent.putExtra(KEY_DATA_OPT_PAYSLIP_LIST, uploadedPaySlipList);
                    nextWithRefreshSession(intent);
                } else {
                    uploadedPaySlipList = new ArrayList<>();

                    dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
                    PicTypeUiDialogBean dialogBeanBase = DialogFactory.buildPaySlipDialog(this);
                    dialogBeanBase.setHasCrossBtn(true);
                    dialogFragmentShow.show(dialogBeanBase, new BaseDialogFragment.ButtonActionListener() {
                        @Override
                        public void onActionClickListener(UIDialogBeanBase baseBean) {
                            if (baseBean.getActionId().equalsIgnoreCase("key action capture")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPaySlipCameraActivity.class);
                                startActivityForResult(intent, REQUEST_PAYSLIP);
                            } else if (baseBean.getActionId().equalsIgnoreCase("key action upload")) {
                                Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPaySlipGalleryActivity.class);
                                startActivityForResult(intent, SecuredLoanPicViewPaySlipActivity.REQUEST_PAYSLIP_UPLOAD);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The dialog is hidden before the result code is checked, so it also closes when the
        // camera or gallery screen was cancelled.
        if (dialogFragmentShow != null) {
            dialogFragmentShow.hide();
        }

        // Only RESULT_OK results are handled. Each camera and gallery request pair shares one
        // branch, except SPKTP, whose two screens return their bean under different extra keys.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_PAYSLIP:         // Pay slip - camera
                case SecuredLoanPicViewPaySlipActivity.REQUEST_PAYSLIP_UPLOAD:         // Pay slip - gallery
                    // Send to pay slip view
                    ImageInfoListRB payslipResultBean = (ImageInfoListRB) data.getSerializableExtra("KEY_DATA_SECURED_LOAN_PAYSLIP");

                    // The loading indicator stays up until FetchStoreImage calls result. The
                    // returned UUID is then copied onto the bean, because getAckRequestParam sends
                    // payslip UUIDs. The bean is appended and the preview opens with the whole
                    // list, so after three rounds it holds three entries.
                    Loading.showLoading(this);
                    new FetchStoreImage(this, payslipResultBean, getStoreImgModuleCode(), "", true) {
                        @Override
                        public void result(SStoreImage sStoreImage) {
                            Loading.cancelLoading();
                            payslipResultBean.setUuid(sStoreImage.getUuid());
                            uploadedPaySlipList.add(payslipResultBean);

                            Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPicViewPaySlipActivity.class);
                            intent.putExtra(KEY_DATA_OPT_PAYSLIP_LIST, uploadedPaySlipList);
                            startActivity(intent);
                        }
                    };
                    break;
                case REQUEST_KK_INPUT:         // Kartu Keluarga - camera
                case SecuredLoanPicViewKKActivity.REQUEST_KK_UPLOAD:         // Kartu Keluarga - gallery
                    // Send to KK view
                    ImageInfoListRB kkResultBean = (ImageInfoListRB) data.getSerializableExtra("key kartu keluarga result bean");
                    // The new bean is appended to the shared optional list; the per-type fields
                    // are filled from that list only in setupData, so this handler leaves them
                    // untouched.
                    imageOptionalInfoListRBs.add(kkResultBean);

                    Intent intentKK = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPicViewKKActivity.class);
                    intentKK.putExtra("key kartu keluarga result bean", kkResultBean);
                    nextWithRefreshSession(intentKK);
                    break;
                case REQUEST_SKTP_INPUT:         // Spouse KTP - camera
                    // Send to SKTP view
                    ImageInfoListRB spResultBeanCamera = (ImageInfoListRB) data.getSerializableExtra("key ktp result bean");
                    imageOptionalInfoListRBs.add(spResultBeanCamera);

                    Intent intent = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPicViewSKTPActivity.class);
                    intent.putExtra("key sktp result bean", spResultBeanCamera);
                    nextWithRefreshSession(intent);
                    break;
                case SecuredLoanPicViewSKTPActivity.REQUEST_SKTP_UPLOAD:         // Spouse KTP - gallery
                    // Send to SKTP view
                    ImageInfoListRB spResultBeanGallery = (ImageInfoListRB) data.getSerializableExtra("key sktp result bean");
                    imageOptionalInfoListRBs.add(spResultBeanGallery);

                    Intent intentGallery = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPicViewSKTPActivity.class);
                    intentGallery.putExtra("key sktp result bean", spResultBeanGallery);
                    nextWithRefreshSession(intentGallery);
                    break;
                case REQUEST_MCERT_INPUT:         // Marriage Certificate - camera
                case SecuredLoanPicViewMCertActivity.REQUEST_MCERT_UPLOAD:         // Marriage Certificate - gallery
                    // Send to MCert view
                    ImageInfoListRB mcertResultBean = (ImageInfoListRB) data.getSerializableExtra("key mcert result bean");
                    imageOptionalInfoListRBs.add(mcertResultBean);

                    Intent intentMC = new Intent(SecuredLoanOptionalUploadDocActivity.this, SecuredLoanPicViewMCertActivity.class);
                    intentMC.putExtra("key mcert result bean", mcertResultBean);
                    nextWithRefreshSession(intentMC);
                    break;
            }
        }
    }

    /**
     * The request bean is built when the button is tapped, so it holds only the rows uploaded by
     * then. The server type chooses between opening VerificationCodeActivityMB2 directly and
     * handing off to VerificationCodeHelper; a server type not listed starts nothing.
     */
    private void callSoftwareToken() {
        NetProperty sp = NetProperty.getInstance();
        switch (sp.getServerType()) {
            case LOCAL:
            case SIT:
            case vSIT:
            case PHILEO:
                Intent goVerification = new Intent(SecuredLoanOptionalUploadDocActivity.this, VerificationCodeActivityMB2.class);
                // The callback travels as an intent extra, which is why Verification is a static
                // nested class carrying only serializable parameters instead of an inner class
                // that would capture this activity.
                goVerification.putExtra("key call back", new Verification(getAckRequestParam()));
                nextWithRefreshSession(goVerification);
                break;
            case UAT:
            case vUAT:
            case PRO:
                VerificationCodeHelper.goVerification(SecuredLoanOptionalUploadDocActivity.this, new Verification(getAckRequestParam()));
                break;
        }
    }

    /**
     * Call acknowledgement request
     */
    private static void requestAcknowledgement(final Intent intent, final Context context,
                                               final AcknowledgementRequestBean requestBean, final String otpToken) {
        // The method is static and works only through the context passed by the callback. Each new
        // Handler() posts to the calling thread's looper; loading is shown after 200ms and again
        // at 1000ms, right before the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
                // On success the session timer restarts, and the caller's intent is retargeted to
                // SecuredLoanAckActivity, so its existing extras go along with the acknowledgement
                // result.
                new SetupWS().securedLoanAcknowledgement(requestBean, otpToken, new SimpleSoapResult<SSLAcknowledgement>(context) {
                    @Override
                    public void taskEndResult(SSLAcknowledgement result) {
                        Loading.cancelLoading();
                        SHSessionTimer.getInstance().startSessionTimer();
                        intent.setClass(context, SecuredLoanAckActivity.class);
                        intent.putExtra("KEY_SECURE_LOAN_ACKNOWLEDGEMENT", result);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }

    // Build the acknowledgement request from the entered data and uploaded images
    private AcknowledgementRequestBean getAckRequestParam() {
        // My Information
        AcknowledgementRequestBean.MyInformation myInfo = new AcknowledgementRequestBean.MyInformation();
        // The mandatory, optional and spouse beans are all dereferenced without null checks, so
        // the earlier steps must have filled every one of them before verification starts.
        myInfo.setKabupaten(slResultBean.getMandatoryDataBean().getKabupaten());
        myInfo.setProvince(slResultBean.getMandatoryDataBean().getProvince());
        myInfo.setCurrentAddress(slResultBean.getMandatoryDataBean().getInputAddress());
        myInfo.setCurrentAddressDropdown(slResultBean.getMandatoryDataBean().getChooseAddress());
        myInfo.setMaritalStatus(slResultBean.getMandatoryDataBean().getMarriedStatus());
        myInfo.setSpouseContribution(slResultBean.getMandatoryDataBean().getSpouseContribution());
        myInfo.setSpouseMonthlyIncome(slResultBean.getMandatoryDataBean().getSpounseIncome());
        myInfo.setYourMonthlyIncome(slResultBean.getMandatoryDataBean().getMonthlyIncome());
        myInfo.setMobileNumber(ISubject.getInstance().getPhoneNumber());

        // Request Information
        AcknowledgementRequestBean.RequestInformation requestInfo = new AcknowledgementRequestBean.RequestInformation();
        requestInfo.setCarBrand(slResultBean.getMandatoryDataBean().getKpmCarBrand());
        requestInfo.setCarInsurance(slResultBean.getOptionalInputDataBean().getPropertyInsurance());
        requestInfo.setLifeInsurance(slResultBean.getOptionalInputDataBean().getLifeInsurance());
        requestInfo.setNoOfLoans(slResultBean.getOptionalInputDataBean().getNoOfLoans());
        // Commas are stripped from the other-income, down-payment and estimated-installment
        // strings, so "2,500,000" is sent as "2500000"; plafond and purchase price are passed
        // unchanged.
        requestInfo.setOtherIncome(slResultBean.getOptionalInputDataBean().getOtherIncome().replaceAll(",", ""));
        requestInfo.setPropertyInsurance(slResultBean.getOptionalInputDataBean().getPropertyInsurance());
        requestInfo.setPurpose(slResultBean.getOptionalInputDataBean().getPurpose());

        requestInfo.setCarType(slResultBean.getMandatoryDataBean().getKpmCarType());
        requestInfo.setDownPayment(slResultBean.getMandatoryDataBean().getDownPayment().replaceAll(",", ""));
        requestInfo.setEstimatedInstallment(slResultBean.getMandatoryDataBean().getEstimatedInstallment().replaceAll(",", ""));
        requestInfo.setLocation(slResultBean.getMandatoryDataBean().getLocation());
        requestInfo.setPlafondRequested(slResultBean.getMandatoryDataBean().getPlafond());
        requestInfo.setPropertyType(slResultBean.getMandatoryDataBean().getKprPropertyType());
        requestInfo.setPurchasePrice(slResultBean.getMandatoryDataBean().getPurchasePrice());
        requestInfo.setTenor(slResultBean.getMandatoryDataBean().getTenor());
        requestInfo.setWarrantType(slResultBean.getMandatoryDataBean().getKmgWarrantType());

        // Work Information
        AcknowledgementRequestBean.WorkInformation workInfo = new AcknowledgementRequestBean.WorkInformation();
        workInfo.setCompanyPhoneNumber(slResultBean.getOptionalInputDataBean().getCompanyPhoneNumber());
        workInfo.setPosition(slResultBean.getOptionalInputDataBean().getPosition());
        workInfo.setWorkStartMonth(slResultBean.getOptionalInputDataBean().getStartWorkDay());
        workInfo.setWorkStartYear(slResultBean.getOptionalInputDataBean().getStartWorkYear());
        workInfo.setWorkType(slResultBean.getOptionalInputDataBean().getWorkingType());

        // Spouse Information
        AcknowledgementRequestBean.SpouseInformation spouseInfo = new AcknowledgementRequestBean.SpouseInformation();
        spouseInfo.setSpouseCompanyAddress(slResultBean.getOptionalInputDataBean().getSpouseAddress());
        spouseInfo.setSpouseCompanyName(slResultBean.getOptionalInputDataBean().getSpouseCompanyName());
        spouseInfo.setSpouseCompanyPhoneNo(slResultBean.getOptionalInputDataBean().getSpouseCompanyPhoneNumber());
        spouseInfo.setSpousePosition(slResultBean.getOptionalInputDataBean().getSpousePosition());
        spouseInfo.setSpouseWorkStartMonth(slResultBean.getOptionalInputDataBean().getSpouseStartWorkDay());
        spouseInfo.setSpouseWorkStartYear(slResultBean.getOptionalInputDataBean().getSpouseStartWorkYear());
        spouseInfo.setSpouseWorkType(slResultBean.getOptionalInputDataBean().getSpouseWorkType());

        spouseInfo.setNoKTPSpouse("");
        spouseInfo.setSpouseAddress(slResultBean.getSpouseInputDataBean().getAddress());
        spouseInfo.setSpouseDateOfBirth(slResultBean.getSpouseInputDataBean().getDateOfBirth());
        spouseInfo.setSpouseKabupaten(slResultBean.getSpouseInputDataBean().getKabupaten());
        spouseInfo.setSpouseKecamatan(slResultBean.getSpouseInputDataBean().getKecamatan());
        spouseInfo.setSpouseKelurahan(slResultBean.getSpouseInputDataBean().getKeluruhan());
        spouseInfo.setSpouseProvince(slResultBean.getSpouseInputDataBean().getProvince());
        spouseInfo.setSpouseName(slResultBean.getSpouseInputDataBean().getFullName());
        spouseInfo.setSpousePlaceofBirth(slResultBean.getSpouseInputDataBean().getPlaceOfBirth());
        spouseInfo.setSpousePostalCode(slResultBean.getSpouseInputDataBean().getPostalCode());
        spouseInfo.setSpouseRT(slResultBean.getSpouseInputDataBean().getRt());
        spouseInfo.setSpouseRW(slResultBean.getSpouseInputDataBean().getRw());

        AcknowledgementRequestBean requestBean = new AcknowledgementRequestBean();
        requestBean.setMyInformation(myInfo);
        requestBean.setRequestInformation(requestInfo);
        requestBean.setWorkInformation(workInfo);
        requestBean.setSpouseInformation(spouseInfo);

        // The local list shadows the field, which is therefore reached through this.imageUuidList.
        // Payslip UUIDs come first, then the field's entries: three payslips and two stored images
        // give five UUIDs. A null payslip list adds nothing, but the field is iterated without a
        // check, so it must be non-null.
        ArrayList<String> imageUuidList = new ArrayList<>();

        if (uploadedPaySlipList != null) {
            for (ImageInfoListRB iRb : uploadedPaySlipList) {
                imageUuidList.add(iRb.getUuid());
            }
        }

        for (SubBeanImageUuidList i : this.imageUuidList) {
            imageUuidList.add(i.getImageUuid());
        }

        requestBean.setImageUuidList(imageUuidList);
        return requestBean;
    }

    /**
     * The parameters given to the constructor are kept by VerificationCallBack; index 0 is always
     * the AcknowledgementRequestBean from getAckRequestParam.
     */
    private static class Verification extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public Verification(Serializable... paramList) {
            super(paramList);
        }

        @Override
        public void result(Intent i, Activity activity, String token) {
            requestAcknowledgement(i, activity,
                    (AcknowledgementRequestBean) getSerializables().get(0), token);
        }

        @Override
        public void result(Intent i, Activity activity, BaseResponse response) {
            // When verification returns a response instead of a token, its response code is used
            // as the token; it stays empty when the response is null or the code is empty.
            String responseCode = "";
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                responseCode = response.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(i, activity,
                    (AcknowledgementRequestBean) getSerializables().get(0), responseCode);
        }
    }
}
