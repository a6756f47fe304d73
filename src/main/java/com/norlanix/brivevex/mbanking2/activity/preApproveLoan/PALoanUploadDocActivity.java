/*
 * Drives the document-upload step of the pre-approved loan flow, where the user provides KTP,
 * selfie (SKTP) and optionally NPWP images before continuing. setupData restores images already
 * held in imageInfoListRBs and updates the page cache list, and setupLayout builds one GreatMBDoc
 * row per entry in the step-2 document list, marks rows already satisfied and decides whether the
 * NPWP row and its "no NPWP" checkbox are shown. Tapping a row goes through generateDocAction,
 * which either previews an existing image, fetches a server-side image by type, or opens a
 * capture/gallery dialog. Results come back through onActivityResult. The continue button either
 * recalculates installments for a reduced plafond or submits the image UUIDs and routes by
 * customer type.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALSefieCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewSefieActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALRetrieveOCRImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SpalSubmitOCRImageToOMNI;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PlafonChangeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.util.ArrayList;

/**
 * Inherits shared flow state such as MspalStep2, MpalConfirmationBean, imageInfoListRBs,
 * imageUuidList, pageCacheList, savedInstanceState and flDialogContainer from
 * BasePreApprLoanActivity, and reads and updates those fields instead of keeping private copies.
 */
public class PALoanUploadDocActivity extends BasePreApprLoanActivity {

    /**
     * Intent and bundle keys. KEY_DATA_KTP, KEY_DATA_SEFIE and KEY_DATA_NPWP carry an
     * ImageInfoListRB both into the preview screens and back out of the capture screens, so
     * senders and receivers must use the same constant.
     */
    public final static String KEY_PAL_UPLOAD_DOC = "key pal upload doc";
    public final static String KEY_DATA_KTP = "key ktp result bean";
    public final static String KEY_DATA_SEFIE = "key data sefie";
    public final static String KEY_DATA_NPWP = "key data npwp";
    public final static String KEY_PAL_NEEDED_PLAFON = "key pal needed plafond";
    /**
     * Request codes for startActivityForResult. onActivityResult tells the capture sources apart
     * only by these values and the two gallery codes owned by the preview activities, so each one
     * must stay distinct from the others.
     */
    public final static int REQUEST_KTP_INPUT = 64;
    public final static int REQUEST_SELFIE = 128;
    public final static int REQUEST_NPWP = 96;

    private LinearLayout llContainer;
    private GreatMBButtonView gobvContinue;
    /**
     * Document rows to build, taken from MspalStep2 or left empty when that is null, in which case
     * no rows are created.
     */
    private ArrayList<SubBeanDocList> sListDocument;
    /**
     * Recomputed from the customer type when the submit succeeds; false only for "PAYROLL".
     */
    private boolean regCustomer = true;
    /**
     * Static handle to the live instance, set in setupData and cleared in onDestroy only if it
     * still points to this instance.
     */
    public static Activity activity;

    /**
     * Type of the last tapped row, recorded before the permission check runs.
     */
    private GreatMBDoc.DocType selectedDoc = GreatMBDoc.DocType.NONE;
    private GreatMBCheckBoxView gcbvNPWP;
    /**
     * True when this page name was already in pageCacheList, meaning the user has been here before
     * in this flow.
     */
    private boolean fromCache = false;
    /**
     * Set from cached imageUuidList entries; each one counts as "uploaded" for EnableButton and
     * makes a tap fetch the image from the server instead of opening the capture dialog.
     */
    private boolean gotKTPUuid = false;
    private boolean gotSelfieUuid = false;
    private boolean gotNPWPUuid = false;
    /**
     * Local images per document type. A non-null value makes a tap open the preview directly and
     * counts toward enabling the continue button.
     */
    private ImageInfoListRB uploadedNPWP;
    private ImageInfoListRB uploadedSelfie;
    private ImageInfoListRB uploadedKTP;
    /**
     * Host for whichever dialog is currently shown; replaced each time a new dialog is built.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    /**
     * Set by generateDoc when the document list contains an NPWP entry; it must be set before
     * hideField and EnableButton run.
     */
    private boolean isBackendPassNPWP = false;
    /**
     * Set by hideField only when it actually hides an NPWP row, which lets EnableButton treat NPWP
     * as not required.
     */
    private boolean hideNPWP = false;

    /**
     * False when this screen is reopened from PALoanPlafonNeeded2ndActivity, which triggers the
     * plafond-change dialog in setupLayout.
     */
    private boolean isFirstTime = true;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_upload_document;
    }

    /**
     * Saves the three local images and the first-time flag so they survive recreation of the
     * activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_KTP, uploadedKTP);
        outState.putSerializable(KEY_DATA_SEFIE, uploadedSelfie);
        outState.putSerializable(KEY_DATA_NPWP, uploadedNPWP);
        outState.putBoolean("is first time upload", isFirstTime);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's static reference from being cleared when an
        // older instance is destroyed.
        if (activity == this && isFinishing()) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Prepares state that setupLayout reads (sListDocument, the uploaded images, fromCache and
     * isFirstTime), so it has to run first.
     */
    @Override
    protected void setupData() {
        activity = this;
        if (MspalStep2 != null)
            sListDocument = MspalStep2.getDocList();
        else
            sListDocument = new ArrayList<>();

        // Sorts the known images by their doc-type string. Types other than KTP, SKTP and NPWP are
        // ignored, and a later entry of the same type replaces an earlier one.
        if(imageInfoListRBs != null && imageInfoListRBs.size() > 0){
            for(int i = 0; i < imageInfoListRBs.size(); i++){
                switch (imageInfoListRBs.get(i).getImageDocType()){
                    case "KTP":
                        uploadedKTP = imageInfoListRBs.get(i);
                        break;
                    case "SKTP":
                        uploadedSelfie = imageInfoListRBs.get(i);
                        break;
                    case "NPWP":
                        uploadedNPWP = imageInfoListRBs.get(i);
                        break;
                }
            }
        }

        pageCache = "PAL_UPLOADDOCACTIVITY";
        // Scans the whole list without stopping early; any case-insensitive match of this page
        // name sets fromCache.
        for(int i = 0; i < pageCacheList.size(); i++){
            if(pageCacheList.get(i).equalsIgnoreCase("PAL_UPLOADDOCACTIVITY"))
                fromCache = true;
        }

        // On a first visit this page is appended to the trail. On a return visit the trail is
        // rebuilt as the fixed sequence of five pages ending with this one, which drops any
        // entries that came after it.
        if(!fromCache){
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
        } else {
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
        }

        // A fresh start reads the first-time flag from the intent (default true), while a
        // recreation takes it from the saved bundle written in onSaveInstanceState.
        if (savedInstanceState == null){
            isFirstTime = getIntent().getBooleanExtra("is first time upload", true);
        } else {
            isFirstTime = savedInstanceState.getBoolean("is first time upload");
        }
    }

    /**
     * Builds the rows and then applies state in a set order: cached UUIDs, then local images, then
     * the continue action, then the optional plafond-change dialog, then NPWP visibility, then the
     * button state. Later steps depend on flags set by earlier ones.
     */
    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_uploadDocumentCaps));
        showBack();

        gcbvNPWP = (GreatMBCheckBoxView)findViewById(R.id.gcbvNoNPWP);
        // Toggling "no NPWP" changes which EnableButton branch can pass, so the button state is
        // recomputed on every click.
        gcbvNPWP.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnableButton();
            }
        });
        gcbvNPWP.setDescription(getString(R.string.mb2_pal_lbl_dontHaveNPWP));

        // Once an NPWP image exists the checkbox is locked, so the user cannot also declare having
        // no NPWP.
        if(uploadedNPWP != null){
            gcbvNPWP.getCheckBox().setEnabled(false);
        }

        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        // Creates one row per document with full width and a 5dp bottom gap. generateDoc sets its
        // type, which the click handler and all later lookups by type depend on.
        for (int i = 0; i < sListDocument.size(); i++) {
            SubBeanDocList document = sListDocument.get(i);
            GreatMBDoc gmDoc = new GreatMBDoc(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 0, 0, SHUtils.applyDimensionDp(this, 5));
            gmDoc.setLayoutParams(param);
            generateDoc(gmDoc, document);
            gmDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Drops rapid repeated taps so only one dialog or screen is started.
                    if (SHUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (v instanceof GreatMBDoc) {
                        GreatMBDoc gmDoc = (GreatMBDoc) v;
                        selectedDoc = gmDoc.getDocType();
                        // When document permissions are missing on API 23 or later, the tap ends
                        // after the permission request. Below API 23 it falls through to the
                        // action. The camera-permission check for that specific device and OS case
                        // runs only when the permissions are already granted.
                        if (!PermissionHelper.canAccessDoc(PALoanUploadDocActivity.this)) {
                            // Request Permission (runtime permissions only from API 23)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                                return;
                            }
                        } else if (!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()) {
                            SHAlert.showAlertDialog(PALoanUploadDocActivity.this, "Error", "Xiaomi lollipop not granted camera permission");
                            return;
                        }
                        generateDocAction(gmDoc.getDocType());
                    }
                }
            });
            llContainer.addView(gmDoc);

        }

        // The requested plafond is stored with thousands separators, e.g. "75,000,000" becomes
        // "75000000" and parses to 75000000.0. A value that still isn't numeric makes parseDouble
        // throw.
        String platon = MpalConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested().replace(",","");
        double plafond = Double.parseDouble(platon);

        // For each cached UUID, every row whose type name matches it case-insensitively is marked
        // successful and the matching got*Uuid flag is set, so the document counts as provided
        // without a local file.
        if(fromCache){
            if(imageUuidList == null)
                imageUuidList = new ArrayList<>();
            for(int i = 0; i < imageUuidList.size(); i++){
                if(llContainer.getChildCount() > 0) {
                    for (int j = 0; j < llContainer.getChildCount(); j++) {
                        GreatMBDoc gmd = (GreatMBDoc) llContainer.getChildAt(j);

                        if (gmd.getDocType().toString().equalsIgnoreCase(imageUuidList.get(i).getDocType())) {
                            switch (GreatMBDoc.DocType.valueOf(imageUuidList.get(i).getDocType())){
                                case KTP:
                                    gotKTPUuid = true;
                                    break;
                                case SKTP:
                                    gotSelfieUuid = true;
                                    break;
                                case NPWP:
                                    gotNPWPUuid = true;
                                    break;
                            }
                            gmd.setImageInfoListRBAll(imageInfoListRBs);
                            gmd.setSuccess(true);
                        }
                    }
                }
            }
        }

        // With no image list yet, initImageInfoListRBs is called. Otherwise each row with a
        // matching image type is marked successful and receives the whole list, not just its own
        // entry.
        if(imageInfoListRBs == null){
            initImageInfoListRBs();
        } else {
            for(int i = 0; i < imageInfoListRBs.size(); i++){
                if(llContainer.getChildCount() > 0) {
                    for (int j = 0; j < llContainer.getChildCount(); j++) {
                        GreatMBDoc gmd = (GreatMBDoc) llContainer.getChildAt(j);

                        if (gmd.getDocType().toString().equalsIgnoreCase(imageInfoListRBs.get(i).getImageDocType())) {
                            gmd.setImageInfoListRBAll(imageInfoListRBs);
                            gmd.setSuccess(true);
                        }
                    }
                }
            }
        }

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        // With "no NPWP" checked the plafond is first recalculated and confirmed by the user
        // before submitting. Otherwise the images are submitted directly.
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gcbvNPWP.getCheckBox().isChecked()){
                    palInstallmentCalculator();
                } else {
                    palSubmitOCRImageToOMNI();
                }
            }
        });
        // On a return from PALoanPlafonNeeded2ndActivity, shows the updated plafond, tenor and
        // installment already stored in ISubject. OK marks the plafond as changed and submits, and
        // the bottom action goes back to change them again.
        if (!isFirstTime) {
            dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
            PlafonChangeUiDialogBean bean =
                    DialogFactory.buildPlafonChangeDialog(this, getString(R.string.mb2_pal_lbl_changePlafonaAndTenureHeader),
                            getString(R.string.mb2_pal_lbl_changePlafonaAndTenureSubTitle),
                            "IDR " + SHFormatter.Amount.format(ISubject.getInstance().getUpdatePlafondRequested()),
                            getString(R.string.mb2_pal_lbl_changePlafonaAndTenureReduceAmtSubText),
                            getString(R.string.mb2_pal_lbl_changePlafonaAndTenureText),
                            ISubject.getInstance().getUpdateTenorValue(),
                            getString(R.string.mb2_pal_lbl_changePlafonaAndTenure2ndText),
                            "IDR " + SHFormatter.Amount.format(ISubject.getInstance().getUpdateMonthlyInstallment()),
                            getString(R.string.mb2_pal_lbl_changePlafonaAndTenureBottomText));
            bean.setHasCrossBtn(false);
            dialogFragmentShow.show(bean, new BaseDialogFragment.ButtonActionListener() {
                @Override
                public void onActionClickListener(UIDialogBeanBase item) {
                    if (item.getActionId().equalsIgnoreCase("key action ok")) {
                            dialogFragmentShow.hide();
                            ISubject.getInstance().setChangedPlafond(true);
                            palSubmitOCRImageToOMNI();
                    } else if(item.getActionId().equalsIgnoreCase(getString(R.string.mb2_pal_lbl_changePlafonaAndTenureBottomText))){
                        Intent intent = new Intent(PALoanUploadDocActivity.this, PALoanPlafonNeeded2ndActivity.class);
                        intent.putExtra("is first time upload", false);
                        nextWithRefreshSession(intent);
                    }
                }
            });
        }

        // The NPWP section stays visible only when the document list includes NPWP and the
        // requested plafond is at least 50000000. For example, 30000000 parses below that and
        // hides it, while 60000000 keeps it.
        if(!isBackendPassNPWP){
            hideField();
        } else {
            if (plafond < 50000000){
                //hide npwp section
                hideField();
            }
        }

        // Must run after hideField, because hideNPWP can be what allows the first EnableButton
        // branch to pass.
        EnableButton();
    }

    /**
     * Fills a row's texts, off/on icons, type and optional flag from the document entry. Icons
     * stay -1 and texts empty for any other enum value, and a doc-type string that is not an enum
     * name makes valueOf throw.
     */
    private void generateDoc(GreatMBDoc gmDoc, SubBeanDocList document) {
        String desc;
        String descSuccess;
        int imgOff = -1;
        int imgOn = -1;
        switch (GreatMBDoc.DocType.valueOf(document.getDocType())) {
            case KTP:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                descSuccess = getString(R.string.mb2_oa_lbl_docTapToView);
                imgOff = R.drawable.ic_upload_ktp_off;
                imgOn = R.drawable.ic_upload_ktp_on;
                break;
            case NPWP:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                descSuccess = getString(R.string.mb2_oa_lbl_docTapToView);
                imgOff = R.drawable.ic_upload_npwp_off;
                imgOn = R.drawable.ic_upload_npwp_on;
                // Marking NPWP here is the only place isBackendPassNPWP becomes true, so it
                // reflects whether the document list asked for NPWP.
                isBackendPassNPWP = true;
                break;
            case SKTP:
                desc = getString(R.string.mb2_oa_lbl_docTapToUpload);
                descSuccess = getString(R.string.mb2_oa_lbl_docTapToView);
                imgOff = R.drawable.ic_upload_selfie_off;
                imgOn = R.drawable.ic_upload_selfie_on;
                break;
            default:
                desc = "";
                descSuccess = "";
                break;
        }
        gmDoc.setDocDesc(document.getDocName(), desc, descSuccess);
        gmDoc.setDocImage(imgOff, imgOn);
        gmDoc.setDocType(GreatMBDoc.DocType.valueOf(document.getDocType()));
        // Boolean.valueOf gives true only for "true" in any case; anything else, including null,
        // makes the document required.
        gmDoc.setOptional(Boolean.valueOf(document.getIsOptional()));
    }

    /**
     * Resolves a tap in three tiers for each type: preview a local image if one exists, else fetch
     * the stored image when a cached UUID was found, else offer capture and, for KTP and NPWP,
     * gallery upload.
     */
    private void generateDocAction(GreatMBDoc.DocType docType) {
        if (docType == null) return;
        switch (docType) {
            case KTP:
                if (uploadedKTP != null) {
                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewKTPActivity.class);
                    intent.putExtra(KEY_DATA_KTP, uploadedKTP);
                    nextWithRefreshSession(intent);
                } else {
                    if(gotKTPUuid){
                        Loading.showLoading(PALoanUploadDocActivity.this);
                        // Downloads the stored image as base64, decodes it to a bitmap, writes it
                        // to the cache directory and wraps it as the local KTP image. Because
                        // uploadedKTP is now set, later taps open the preview without another
                        // request.
                        new SetupWS().retrieveOCRImage("PAL", "KTP", new SimpleSoapResult<SPALRetrieveOCRImage>(this) {
                            @Override
                            public void taskEndResult(SPALRetrieveOCRImage result) {
                                Loading.cancelLoading();
                                byte[] decodedString = Base64.decode(result.getImageBase64String(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                String fileNameImageOriginal = SHUtils.getName(GreatMBDoc.DocType.KTP.name());
                                String imageLocation = SHImageUtil.storeImageToCacheDir(PALoanUploadDocActivity.this, decodedByte,
                                        fileNameImageOriginal, false);
                                uploadedKTP = new ImageInfoListRB(new SHFiles(fileNameImageOriginal, imageLocation),GreatMBDoc.DocType.KTP.name());
                                imageInfoListRBs.add(uploadedKTP);
                                Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewKTPActivity.class);
                                intent.putExtra(KEY_DATA_KTP, uploadedKTP);
                                nextWithRefreshSession(intent);
                                return;
                            }
                        });
                    } else {
                        // A fresh dialog host is created each time; onActivityResult hides this
                        // host when the chosen screen returns.
                        dialogFragmentShow = new DialogFactory.DialogHost(PALoanUploadDocActivity.this, flDialogContainer);
                        PicTypeUiDialogBean bean = DialogFactory.buildKtpDialog(this);
                        bean.setHasCrossBtn(true);
                        dialogFragmentShow.show(bean, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase item) {
                                if (item.getActionId().equalsIgnoreCase("key action capture")) {
                                    Intent intent = new Intent(PALoanUploadDocActivity.this, OcrCaptureActivity.class);
                                    intent.putExtra("AutoFocus", true);
                                    intent.putExtra("come from", true);
                                    intent.putExtra("SCAN_MODE", 1);
                                    // The KTP camera result returns under REQUEST_KTP_INPUT; the
                                    // gallery pick below returns under REQUEST_KTP_UPLOAD.
                                    startActivityForResult(intent, REQUEST_KTP_INPUT);
                                } else if (item.getActionId().equalsIgnoreCase("key action upload")) {
                                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALKTPGalleryActivity.class);
                                    intent.putExtra("come from", true);
                                    startActivityForResult(intent, PALPicViewKTPActivity.REQUEST_KTP_UPLOAD);
                                }
                            }
                        });
                    }
                }
                break;
            case SKTP:
                if (uploadedSelfie != null) {
                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewSefieActivity.class);
                    intent.putExtra(KEY_DATA_SEFIE, uploadedSelfie);
                    nextWithRefreshSession(intent);
                } else {
                    if(gotSelfieUuid) {
                        Loading.showLoading(PALoanUploadDocActivity.this);
                        // Same fetch path as KTP, using the "SKTP" type and the selfie preview
                        // screen.
                        new SetupWS().retrieveOCRImage("PAL", "SKTP", new SimpleSoapResult<SPALRetrieveOCRImage>(this) {
                            @Override
                            public void taskEndResult(SPALRetrieveOCRImage result) {
                                Loading.cancelLoading();
                                byte[] decodedString = Base64.decode(result.getImageBase64String(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                String fileNameImageOriginal = SHUtils.getName(GreatMBDoc.DocType.SKTP.name());
                                String imageLocation = SHImageUtil.storeImageToCacheDir(PALoanUploadDocActivity.this, decodedByte,
                                        fileNameImageOriginal, false);
                                uploadedSelfie = new ImageInfoListRB(new SHFiles(fileNameImageOriginal, imageLocation),GreatMBDoc.DocType.SKTP.name());
                                imageInfoListRBs.add(uploadedSelfie);
                                Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewSefieActivity.class);
                                intent.putExtra(KEY_DATA_SEFIE, uploadedSelfie);
                                nextWithRefreshSession(intent);
                                return;
                            }
                        });
                    } else {
                        // The selfie dialog handles only capture; any other action id is ignored.
                        dialogFragmentShow = new DialogFactory.DialogHost(PALoanUploadDocActivity.this, flDialogContainer);
                        PicTypeUiDialogBean bean = DialogFactory.buildSelfieDialog(this);
                        bean.setHasCrossBtn(true);
                        dialogFragmentShow.show(bean, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase item) {
                                if (item.getActionId().equalsIgnoreCase("key action capture")) {
                                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALSefieCameraActivity.class);
                                    startActivityForResult(intent, REQUEST_SELFIE);
                                }
                            }
                        });
                    }
                }
                break;
            case NPWP:
                if (uploadedNPWP != null) {
                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewNpwpActivity.class);
                    intent.putExtra(KEY_DATA_NPWP, uploadedNPWP);
                    nextWithRefreshSession(intent);
                } else {
                    if(gotNPWPUuid){
                        Loading.showLoading(PALoanUploadDocActivity.this);
                        // Same fetch path as KTP, using the "NPWP" type and the NPWP preview
                        // screen.
                        new SetupWS().retrieveOCRImage("PAL", "NPWP", new SimpleSoapResult<SPALRetrieveOCRImage>(this) {
                            @Override
                            public void taskEndResult(SPALRetrieveOCRImage result) {
                                Loading.cancelLoading();
                                byte[] decodedString = Base64.decode(result.getImageBase64String(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                String fileNameImageOriginal = SHUtils.getName(GreatMBDoc.DocType.NPWP.name());
                                String imageLocation = SHImageUtil.storeImageToCacheDir(PALoanUploadDocActivity.this, decodedByte,
                                        fileNameImageOriginal, false);
                                uploadedNPWP = new ImageInfoListRB(new SHFiles(fileNameImageOriginal, imageLocation),GreatMBDoc.DocType.NPWP.name());
                                imageInfoListRBs.add(uploadedNPWP);
                                Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewNpwpActivity.class);
                                intent.putExtra(KEY_DATA_NPWP, uploadedNPWP);
                                nextWithRefreshSession(intent);
                                return;
                            }
                        });
                    } else {
                        dialogFragmentShow = new DialogFactory.DialogHost(PALoanUploadDocActivity.this, flDialogContainer);
                        PicTypeUiDialogBean bean = DialogFactory.buildNpwpDialog(this);
                        bean.setHasCrossBtn(true);
                        dialogFragmentShow.show(bean, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase item) {
                                if (item.getActionId().equalsIgnoreCase("key action capture")) {
                                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALNPWPCameraActivity.class);
                                    // The NPWP camera result returns under REQUEST_NPWP; the
                                    // gallery pick below returns under REQUEST_NPWP_INPUT.
                                    startActivityForResult(intent, REQUEST_NPWP);
                                    return;
                                } else if (item.getActionId().equalsIgnoreCase("key action upload")) {
                                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALNPWPGalleryActivity.class);
                                    intent.putExtra("come from", true);
                                    startActivityForResult(intent, PALPicViewNpwpActivity.REQUEST_NPWP_INPUT);
                                    return;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Hides the "no NPWP" checkbox row and every NPWP document row. hideNPWP is set only when such
     * a row exists, so EnableButton waives NPWP only if a row was actually hidden.
     */
    private void hideField() {

        //hide npwp checkbox
        LinearLayout llnpwp = (LinearLayout) findViewById(R.id.llcheckboxNoNPWP);
        llnpwp.setVisibility(View.GONE);

        if(llContainer.getChildCount() > 0) {
            for (int j = 0; j < llContainer.getChildCount(); j++) {
                GreatMBDoc gmd = (GreatMBDoc) llContainer.getChildAt(j);

                if (gmd.getDocType().toString().equalsIgnoreCase("NPWP")) {
                    gmd.setVisibility(View.GONE);
                    hideNPWP = true;
                }
            }
        }
    }

    /**
     * Asks for new rates with a fixed plafond of "49000000", the current insurance choice, the
     * no-NPWP flag and the current tenor. It shows the first returned rate in a confirmation
     * dialog, and only OK stores that rate into ISubject before submitting.
     */
    private void palInstallmentCalculator(){
        Loading.showLoading(PALoanUploadDocActivity.this);
        new SetupWS().palInstallmentCalculator_changePlafond("49000000"
                ,MpalConfirmationBean.getSubBeanKprAdditionalInformation().isWithInsurance()
                ,gcbvNPWP.getCheckBox().isChecked()
                ,MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor()
                ,new SimpleSoapResult<SPALInstallmentCalculator>(this) {
                    @Override
                    public void taskEndResult(SPALInstallmentCalculator result) {
                        Loading.cancelLoading();
                        dialogFragmentShow = new DialogFactory.DialogHost(PALoanUploadDocActivity.this, flDialogContainer);
                        PlafonChangeUiDialogBean bean =
                                DialogFactory.buildPlafonChangeDialog(PALoanUploadDocActivity.this
                                        , getString(R.string.mb2_pal_lbl_changePlafonaAndTenureHeader)
                                        , getString(R.string.mb2_pal_lbl_changePlafonaAndTenureSubTitle)
                                        , "IDR " + SHFormatter.Amount.format("49000000")
                                        , PALoanUploadDocActivity.this.getString(R.string.mb2_pal_lbl_changePlafonaAndTenureReduceAmtSubText)
                                        , PALoanUploadDocActivity.this.getString(R.string.mb2_pal_lbl_changePlafonaAndTenureText)
                                        , result.getRates().get(0).getTenor().getValue()
                                        , PALoanUploadDocActivity.this.getString(R.string.mb2_pal_lbl_changePlafonaAndTenure2ndText)
                                        , "IDR " + SHFormatter.Amount.format(result.getRates().get(0).getMonthlyInstallment())
                                        , PALoanUploadDocActivity.this.getString(R.string.mb2_pal_lbl_changePlafonaAndTenureBottomText));
                        bean.setHasCrossBtn(false);
                        dialogFragmentShow.show(bean, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase item) {
                                if (item.getActionId().equalsIgnoreCase("key action ok")) {
                                        // Each field of the first rate entry is copied into
                                        // ISubject before submitting, so that later steps read the
                                        // confirmed values rather than the original request.
                                        ISubject.getInstance().setUpdatePlafondRequested("49000000");
                                        ISubject.getInstance().setUpdateTenor(result.getRates().get(0).getTenor().getKey());
                                        ISubject.getInstance().setUpdateDisbursementFee(result.getRates().get(0).getDisbursementFee());
                                        ISubject.getInstance().setUpdateInsuranceFee(result.getRates().get(0).getInsuranceFee());
                                        ISubject.getInstance().setUpdateInterestRate(result.getRates().get(0).getInterestRate());
                                        ISubject.getInstance().setUpdateMonthlyInstallment(result.getRates().get(0).getMonthlyInstallment());
                                        ISubject.getInstance().setUpdateProvisionFee(result.getRates().get(0).getProvisionFee());
                                        ISubject.getInstance().setUpdateTenorValue(result.getRates().get(0).getTenor().getValue());
                                        ISubject.getInstance().setUpdateTotalDisbursed(result.getRates().get(0).getTotalDisbursed());
                                        ISubject.getInstance().setUpdateTotalNewPlafond(result.getRates().get(0).getTotalNewPlafond());
                                        dialogFragmentShow.hide();
                                        ISubject.getInstance().setChangedPlafond(true);
                                        palSubmitOCRImageToOMNI();
                                } else if(item.getActionId().equalsIgnoreCase(getString(R.string.mb2_pal_lbl_changePlafonaAndTenureBottomText))){
                                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALoanPlafonNeeded2ndActivity.class);
                                    intent.putExtra("is first time upload", false);
                                    nextWithRefreshSession(intent);
                                }
                            }
                        });
                    }
        });
    }


    /**
     * Closes the open dialog, then on RESULT_OK adds the returned image to imageInfoListRBs under
     * the key matching its source and opens the preview for that type. Cancelled or failed results
     * change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageInfoListRB imageInfoListRB;
        dialogFragmentShow.hide();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_KTP_INPUT:
                    imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALPicViewKTPActivity.class);
                    intent.putExtra(KEY_DATA_KTP, imageInfoListRB);
                    nextWithRefreshSession(intent);
                    break;
                // REQUEST_KTP_UPLOAD is the request code used for the KTP gallery pick in
                // generateDocAction.
                case PALPicViewKTPActivity.REQUEST_KTP_UPLOAD:
                    // KTP picked from gallery
                    imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_KTP);
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent intentGallery = new Intent(PALoanUploadDocActivity.this, PALPicViewKTPActivity.class);
                    intentGallery.putExtra(KEY_DATA_KTP, imageInfoListRB);
                    nextWithRefreshSession(intentGallery);

                    break;
                case REQUEST_SELFIE:
                    imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_SEFIE);
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent intentSelfie = new Intent(PALoanUploadDocActivity.this, PALPicViewSefieActivity.class);
                    intentSelfie.putExtra(KEY_DATA_SEFIE, imageInfoListRB);
                    nextWithRefreshSession(intentSelfie);

                    break;
                case REQUEST_NPWP:
                    imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent intentNPWP = new Intent(PALoanUploadDocActivity.this, PALPicViewNpwpActivity.class);
                    intentNPWP.putExtra(KEY_DATA_NPWP, imageInfoListRB);
                    nextWithRefreshSession(intentNPWP);

                    break;
                // REQUEST_NPWP_INPUT is the request code used for the NPWP gallery pick in
                // generateDocAction.
                case PALPicViewNpwpActivity.REQUEST_NPWP_INPUT:
                    // NPWP picked from gallery
                    imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent intentNPWPGalle = new Intent(PALoanUploadDocActivity.this, PALPicViewNpwpActivity.class);
                    intentNPWPGalle.putExtra(KEY_DATA_NPWP, imageInfoListRB);
                    nextWithRefreshSession(intentNPWPGalle);
                    break;
            }
            // Recomputes the continue button after any successful result, since a new image may
            // complete the required set.
            EnableButton();
        }
    }

    /**
     * Gives the row for docType the whole image list; this requires a row of that type to exist,
     * because findDocView returns null otherwise.
     */
    private void addImageInfoListRB(String docType, ArrayList<ImageInfoListRB> imageInfoListRB) {
        findDocView(docType).setImageInfoListRBAll(imageInfoListRB);
    }

    /**
     * Returns the first row whose enum name matches docType case-insensitively, or null when none
     * does.
     */
    private GreatMBDoc findDocView(String docType) {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            GreatMBDoc one = (GreatMBDoc) llContainer.getChildAt(i);
            if (one.getDocType().name().equalsIgnoreCase(docType)) {
                return one;
            }
        }
        return null;
    }

    /**
     * Returns the type of the first entry only, because the loop returns on its first pass; an
     * empty list yields null.
     */
    private GreatMBDoc.DocType findDocTypeFromImageInfoList(ArrayList<ImageInfoListRB> infoRebList) {
        for (ImageInfoListRB item : infoRebList) {
            return GreatMBDoc.DocType.valueOf(item.getImageDocType());
        }
        return null;
    }

    /**
     * When NPWP was requested, KTP and selfie must be present (locally or by cached UUID) and
     * either NPWP is present, its row was hidden, or "no NPWP" is checked. For example, KTP local,
     * selfie cached, no NPWP and the box checked passes the second branch. Without an NPWP request
     * only KTP and selfie are needed.
     */
    private void EnableButton() {
        if(isBackendPassNPWP){
            if((uploadedKTP != null || gotKTPUuid) && (uploadedSelfie != null || gotSelfieUuid) && (uploadedNPWP != null || gotNPWPUuid || hideNPWP)){
                gobvContinue.updateEnabledColor(true);
            } else if ((uploadedKTP != null || gotKTPUuid) && (uploadedSelfie != null || gotSelfieUuid) && gcbvNPWP.getCheckBox().isChecked()){
                gobvContinue.updateEnabledColor(true);
            } else {
                gobvContinue.updateEnabledColor(false);
            }
        } else {
            if ((uploadedKTP != null || gotKTPUuid) && (uploadedSelfie != null || gotSelfieUuid)){
                gobvContinue.updateEnabledColor(true);
            } else {
                gobvContinue.updateEnabledColor(false);
            }
        }
    }

    /**
     * Sends the collected image UUIDs. When "no NPWP" is checked, the last NPWP entry found is
     * dropped first, and 99999 serves as the marker for none found.
     */
    private void palSubmitOCRImageToOMNI(){
        // This names the same list object as imageUuidList, so the removal below also changes the
        // shared list.
        ArrayList<SubBeanImageUuidList> omniImageUuidList = imageUuidList;

        if(gcbvNPWP.getCheckBox().isChecked()) {
            int removeIndex = 99999;
            for (int i = 0; i < imageUuidList.size(); i++) {
                if(imageUuidList.get(i).getDocType().equalsIgnoreCase("NPWP"))
                    removeIndex = i;
            }
            if(removeIndex != 99999)
                omniImageUuidList.remove(removeIndex);
        }

        Loading.showLoading(PALoanUploadDocActivity.this);
        // After a successful submit, the customer type picks the next screen: "PAYROLL" (any case)
        // goes to the payroll business info page and every other type goes to the regular one.
        new SetupWS().palSubmitOCRImageToOMNI(omniImageUuidList, new SimpleSoapResult<SpalSubmitOCRImageToOMNI>(this) {
            @Override
            public void taskEndResult(SpalSubmitOCRImageToOMNI result) {
                Loading.cancelLoading();

                if (MspalStep2.getCustomerType().equalsIgnoreCase("PAYROLL"))
                    regCustomer = false;
                else
                    regCustomer = true;

                if (regCustomer) {
                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALoanRegularBusinessInfo.class);
                    nextWithRefreshSession(intent);
                } else {
                    Intent intent = new Intent(PALoanUploadDocActivity.this, PALoanPayrollBusinessInfo.class);
                    nextWithRefreshSession(intent);
                    return;
                }
            }
        });
    }
}
