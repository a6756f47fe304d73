/*
 * Lets the user attach the secured-loan documents listed by the server, one tappable tile per
 * entry, and move on once both a KTP and an NPWP image are held. setupData takes the document list
 * and any images already held in imageInfoListRBs, and seeds uploadedKTP and uploadedNPWP from
 * them. setupLayout then builds the tiles and marks those that already have an image. A tile tap
 * either opens the preview of the held image or offers capture or gallery through a dialog. The
 * chosen screen returns to onActivityResult, which records the image, appends it to
 * imageInfoListRBs and opens its preview.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.camera.SecuredLoanNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.gallery.SecuredLoanNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.uploadDoc.preview.SecuredLoanPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetMyInformation;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.util.ArrayList;

public class SecuredLoanUploadDocActivity extends BaseSecuredLoanActivity {
    /**
     * Set to the current instance in setupData, so it points at the most recently set-up screen
     * until another instance replaces it.
     */
    public static Activity activity;

    /**
     * Request codes for the KTP OCR capture and the NPWP camera. onActivityResult switches on
     * these together with the gallery codes from the two preview activities, so all four must be
     * distinct constants for that switch to compile.
     */
    public static final int REQUEST_KTP_INPUT = 64;
    public static final int REQUEST_NPWP = 96;

    public static final String KEY_DATA_KTP = "key secured loan ktp data ";
    public static final String KEY_DATA_NPWP = "key secured loan data npwp";

    private GreatMBButtonView gobvNext;
    /**
     * The held KTP and NPWP images. Null means not uploaded yet: a tile tap then opens the choice
     * dialog instead of the preview, and Next keeps its disabled colour.
     */
    private ImageInfoListRB uploadedKTP;
    private ImageInfoListRB uploadedNPWP;
    /**
     * Kept so that onActivityResult can hide the capture/upload dialog once the chosen screen
     * returns.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    private ArrayList<SubBeanDocList> sListDocument;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_upload_document;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps both held images across recreation, under the two keys declared above.
        outState.putSerializable(KEY_DATA_KTP, uploadedKTP);
        outState.putSerializable(KEY_DATA_NPWP, uploadedNPWP);
    }

    /**
     * setupLayout iterates sListDocument, so this method must leave it non-null. When the
     * parameter bean is missing, the list is empty and no tiles are built.
     */
    @Override protected void setupData() {
        activity = this;
        SSLGetDataParameter sslGetDataParameter = slResultBean.getSslGetDataParameter();
        if(sslGetDataParameter == null) {
            sListDocument = new ArrayList<>();
        } else {
            sListDocument = sslGetDataParameter.getDocList();
        }

        // Picks the held images by exact type string. For example, entries typed "KTP" and "NPWP"
        // set both fields. Other types are ignored, and a later entry of the same type overwrites
        // an earlier one.
        if (imageInfoListRBs != null && imageInfoListRBs.size() > 0) {
            for(int idx=0;idx<imageInfoListRBs.size();idx++) {
                switch (imageInfoListRBs.get(idx).getImageDocType()) {
                    case "KTP":
                        uploadedKTP = imageInfoListRBs.get(idx);
                        break;
                    case "NPWP":
                        uploadedNPWP = imageInfoListRBs.get(idx);
                        break;
                }
            }
        }
    }

    @Override protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_uploadDocuments));
        showBack();

        gobvNext = findViewById(R.id.gobvNext);
        // Next fetches the user's information over the web service and hands the resulting bean to
        // SecuredLoanMandatoryInformationActivity. The loading indicator shown here is cleared in
        // taskEndResult before that screen starts.
        gobvNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Loading.showLoading(SecuredLoanUploadDocActivity.this);
                new SetupWS().securedLoanGetMyInformation(new SimpleSoapResult<SSLGetMyInformation>(SecuredLoanUploadDocActivity.this) {
                    @Override public void taskEndResult(SSLGetMyInformation bean) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanMandatoryInformationActivity.class);
                        // The same key string is the constant that
                        // SecuredLoanViewYourInformationActivity reads its bean with.
                        intent.putExtra("KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN", bean);
                        SecuredLoanUploadDocActivity.this.startActivity(intent);
                    }
                });
            }
        });

        LinearLayout llContainer = findViewById(R.id.llContainer);
        // Builds one tile per server entry, in list order, each with a bottom margin of 5 dp
        // converted to pixels.
        for (int i = 0; i < sListDocument.size(); i++) {
            SubBeanDocList sdocl = sListDocument.get(i);

            GreatMBDoc doc = new GreatMBDoc(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, SHUtils.applyDimensionDp(SecuredLoanUploadDocActivity.this, 5));
            doc.setLayoutParams(layoutParams);
            // generateDoc fills the tile's text, icons, type and optional flag. Its valueOf call
            // requires each entry's docType to name a DocType constant exactly.
            generateDoc(doc, sdocl);
            doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Rapid repeated taps are dropped before any permission or dialog work is
                    // done.
                    if (SHUtils.isFastDoubleClick()) return;
                    if (v instanceof GreatMBDoc) {
                        final GreatMBDoc clickedDoc = ((GreatMBDoc) v);

                        // On API 23 and up, a missing document permission triggers a request with
                        // code UPLOADDOC_REQUEST and stops here, so the user must tap again after granting it.
                        // Below API 23 the tap falls through to the action.
                        if(!PermissionHelper.canAccessDoc(SecuredLoanUploadDocActivity.this)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                                return;
                            }
                        } else if(!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()){
                            SHAlert.showAlertDialog(SecuredLoanUploadDocActivity.this, "Error", "Xiaomi lollipop not granted camera permission");
                            return;
                        }

                        generateDocAction(clickedDoc.getDocType());
                    }
                }
            });
            llContainer.addView(doc);
        }

        // With no held list, initImageInfoListRBs is called and no tile is marked. Otherwise, each
        // held image marks every tile whose getDocType().toString() equals the image's type,
        // ignoring case.
        if(imageInfoListRBs == null) {
            initImageInfoListRBs();
        } else {
            for(int idx=0;idx<imageInfoListRBs.size();idx++) {
                if (llContainer.getChildCount() > 0) {
                    for (int jdx = 0; jdx < llContainer.getChildCount(); jdx++) {
                        GreatMBDoc prevDoc = ((GreatMBDoc) llContainer.getChildAt(jdx));
                        if (prevDoc.getDocType().toString().equalsIgnoreCase(imageInfoListRBs.get(idx).getImageDocType())) {
                            // Each matched tile receives the whole held list, not only the entry
                            // that matched it.
                            prevDoc.setImageInfoListRBAll(imageInfoListRBs);
                            prevDoc.setSuccess(true);
                        }
                    }
                }
            }
        }
        // Sets Next's colour from the fields seeded in setupData, so a screen that starts with
        // both images already held shows Next enabled.
        enableNextButton();
    }

    /**
     * Text and icons depend on the type. For a DocType other than KTP or NPWP, both texts stay
     * empty and both images stay -1. Boolean.valueOf returns true only for "true" in any letter
     * case; null or any other string gives a non-optional tile.
     */
    private void generateDoc(GreatMBDoc doc, SubBeanDocList sdocl) {
        String texNo = "";
        String texYes = "";

        int imgNo = -1;
        int imgYes = -1;

        switch (GreatMBDoc.DocType.valueOf(sdocl.getDocType())) {
            case KTP: {
                texNo = getString(R.string.mb2_oa_lbl_docTapToUpload);
                texYes = getString(R.string.mb2_oa_lbl_docTapToView);
                imgNo = R.drawable.ic_upload_ktp_off;
                imgYes = R.drawable.ic_upload_ktp_on;
            }
            break;
            case NPWP: {
                texNo = getString(R.string.mb2_oa_lbl_docTapToUpload);
                texYes = getString(R.string.mb2_oa_lbl_docTapToView);
                imgNo = R.drawable.ic_upload_npwp_off;
                imgYes = R.drawable.ic_upload_npwp_on;
            }
            break;
        }
        doc.setDocDesc(sdocl.getDocName(), texNo, texYes);
        doc.setDocImage(imgNo, imgYes);
        doc.setDocType(GreatMBDoc.DocType.valueOf(sdocl.getDocType()));
        doc.setOptional(Boolean.valueOf(sdocl.getIsOptional()));
    }

    /**
     * A null type does nothing. A held image opens its preview. Otherwise, a dialog with a close
     * cross offers capture or gallery, and each choice is started for a result that
     * onActivityResult handles. Action ids are compared ignoring case, and any other id starts
     * nothing.
     */
    private void generateDocAction(GreatMBDoc.DocType docType) {
        if (docType == null) return;

        switch(docType) {
            case KTP: {
                if(uploadedKTP != null) {
                    Intent intent = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanPicViewKTPActivity.class);
                    intent.putExtra("key ktp result bean", uploadedKTP);
                    nextWithRefreshSession(intent);
                } else {
                    dialogFragmentShow = new DialogFactory.DialogHost(SecuredLoanUploadDocActivity.this, flDialogContainer);
                    final PicTypeUiDialogBean pictypeDialogBean = DialogFactory.buildKtpDialog(SecuredLoanUploadDocActivity.this);
                    pictypeDialogBean.setHasCrossBtn(true);
                    dialogFragmentShow.show(pictypeDialogBean, new BaseDialogFragment.ButtonActionListener() {
                        @Override public void onActionClickListener(UIDialogBeanBase bean) {
                            if (bean.getActionId().equalsIgnoreCase("key action capture")) {
                                Intent intent = new Intent(SecuredLoanUploadDocActivity.this, OcrCaptureActivity.class);
                                // Starts the OCR capture with autofocus on and scan mode 1. Its
                                // result comes back under REQUEST_KTP_INPUT.
                                intent.putExtra("AutoFocus", true);
                                intent.putExtra("SCAN_MODE", 1);
                                startActivityForResult(intent, REQUEST_KTP_INPUT);

                            } else if (bean.getActionId().equalsIgnoreCase("key action upload")) {
                                Intent intent = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanKTPGalleryActivity.class);
                                // The gallery result uses the preview activity's request code,
                                // which onActivityResult groups with REQUEST_KTP_INPUT.
                                startActivityForResult(intent, SecuredLoanPicViewKTPActivity.REQUEST_KTP_UPLOAD);
                            }
                        }
                    });
                }
            }
            break;
            case NPWP: {
                if(uploadedNPWP != null) {
                    Intent intent = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanPicViewNpwpActivity.class);
                    intent.putExtra("KEY_DATA_SECURED_LOAN_NPWP", uploadedNPWP);
                    nextWithRefreshSession(intent);
                } else {
                    dialogFragmentShow = new DialogFactory.DialogHost(SecuredLoanUploadDocActivity.this, flDialogContainer);
                    final PicTypeUiDialogBean pictypeDialogBean = DialogFactory.buildNpwpDialog(SecuredLoanUploadDocActivity.this);
                    pictypeDialogBean.setHasCrossBtn(true);
                    dialogFragmentShow.show(pictypeDialogBean, new BaseDialogFragment.ButtonActionListener() {
                        @Override public void onActionClickListener(UIDialogBeanBase bean) {
                            if (bean.getActionId().equalsIgnoreCase("key action capture")) {
                                Intent intent = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanNPWPCameraActivity.class);
                                startActivityForResult(intent, REQUEST_NPWP);
                            } else if (bean.getActionId().equalsIgnoreCase("key action upload")) {
                                Intent intent = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanNPWPGalleryActivity.class);
                                startActivityForResult(intent, SecuredLoanPicViewNpwpActivity.REQUEST_NPWP_INPUT);
                            }
                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Hides any shown dialog on every result, cancelled ones included; only RESULT_OK records an
     * image. Both KTP codes read the bean under "key ktp result bean" and both NPWP codes under
     * "KEY_DATA_SECURED_LOAN_NPWP". These are the same keys the previews are opened with.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (dialogFragmentShow != null) dialogFragmentShow.hide();
        if (resultCode == RESULT_OK) {
            final ImageInfoListRB imgInfo;
            Intent gotoViewPicActivity;
            switch (requestCode) {
                case REQUEST_KTP_INPUT:
                case SecuredLoanPicViewKTPActivity.REQUEST_KTP_UPLOAD: {
                    imgInfo = (ImageInfoListRB) data.getSerializableExtra("key ktp result bean");
                    uploadedKTP = imgInfo;
                    // Appends without removing earlier entries, so the list can end up holding
                    // more than one image of the same type.
                    imageInfoListRBs.add(imgInfo);
                    gotoViewPicActivity = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanPicViewKTPActivity.class);
                    gotoViewPicActivity.putExtra("key ktp result bean", imgInfo);
                    nextWithRefreshSession(gotoViewPicActivity);
                }
                break;
                case REQUEST_NPWP:
                case SecuredLoanPicViewNpwpActivity.REQUEST_NPWP_INPUT: {
                    imgInfo = (ImageInfoListRB) data.getSerializableExtra("KEY_DATA_SECURED_LOAN_NPWP");
                    uploadedNPWP = imgInfo;
                    imageInfoListRBs.add(imgInfo);
                    gotoViewPicActivity = new Intent(SecuredLoanUploadDocActivity.this, SecuredLoanPicViewNpwpActivity.class);
                    gotoViewPicActivity.putExtra("KEY_DATA_SECURED_LOAN_NPWP", imgInfo);
                    nextWithRefreshSession(gotoViewPicActivity);
                }
                break;
            }
            // Runs on every RESULT_OK after the switch, whatever the request code was.
            enableNextButton();
        }
    }

    /**
     * Shows the enabled colour only when both images are held. For example, a held KTP with a null
     * NPWP gives the disabled colour.
     */
    private void enableNextButton() {
        if(uploadedKTP != null && uploadedNPWP != null ) {
            gobvNext.updateEnabledColor(true);
        } else {
            gobvNext.updateEnabledColor(false);
        }
    }
}
