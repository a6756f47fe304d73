/*
 * Shows one selectable row per document in the cached document list, restores any images already
 * in the user's cached image list, and lets the user capture, upload or preview each document.
 * Each row keeps its own ImageInfoListRB, and those row objects are what the lookups, the cache
 * save and the server submission read. The next button is enabled only when every non-optional row
 * has a non-empty uuid. Next optionally submits all row images through SetupWS, saves them into
 * cacheBean, and then goes either to postal-code validation and the additional info screen or to
 * the business info screen. initViews relies on docList, loaded in setupData, and the image list
 * copied in inflateContent.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewBCardActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewKTPActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewNpwpActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewSefieActivity;
import com.norlanix.brivevex.eone.activity.general.preview.PicViewSignActivity;
import com.norlanix.brivevex.eone.bean.request.AddFinancialInfoBean;
import com.norlanix.brivevex.eone.bean.request.BusinessInfoBean;
import com.norlanix.brivevex.eone.bean.request.PersonalInfoBean;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.KTPInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.UploadDocDetail;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SImageToOMNI;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocImage;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEODocumentSelected;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PermissionHelper;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHImageUtil;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class UploadDocumentActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * Holds the GreatEODocumentSelected rows built in initViews; every per-document lookup, update
     * and collection in this class walks these children.
     */
    private LinearLayout middleContainer;

    /**
     * Remembers which document a runtime permission request was made for, so
     * onRequestPermissionsResult can resume capture for that same row; NONE means nothing is
     * pending.
     */
    private GreatEODocumentSelected.DocType pendingDocType = GreatEODocumentSelected.DocType.NONE;

    /**
     * When true, initViews opens capture for the BC row right after the rows are built and
     * restored.
     */
    public boolean isBusinessDoc = false;

    /**
     * Document list read from the product cache.
     */
    private SRetrieveDocList docList;

    /**
     * Copied from cacheBean in inflateContent and applied to rows by populateFromImageList,
     * matched on doc type name.
     */
    ArrayList<ImageInfoListRB> imageInfoList;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_upload_doc;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing true merges the new extras into getIntent(), so a later relaunch with
        // getIntent() (see onResume) still carries them.
        handleIntent(intent, true);
    }

    /**
     * Each of the three extras is optional and handled on its own, so one intent may update a row,
     * the KTP info and the business info together.
     */
    private void handleIntent(Intent intent, boolean doReplace) {
        ImageInfoListRB resultRB = (ImageInfoListRB) intent.getSerializableExtra("key single doc result");
        if (resultRB != null) {
            // valueOf is case-sensitive, so the stored doc type must equal a DocType constant name
            // exactly or an IllegalArgumentException is thrown.
            GreatEODocumentSelected.DocType type = GreatEODocumentSelected.DocType.valueOf(resultRB.getImageDocType());
            setImageForDocType(type, resultRB);
        }

        PersonalInfoBean infoBean = (PersonalInfoBean) intent.getSerializableExtra("key result ktp info");
        // Defaults to false when the extra is absent; it is only stored when a KTP info bean is
        // also present.
        boolean isPostalCodeEmpty = intent.getBooleanExtra("key postal code",false);
        if (infoBean != null) {
            SHLog.e("Upload Document Activity 222 = "+isPostalCodeEmpty);
            cacheBean.getGeneralInfo().setPostalCodeCheck(isPostalCodeEmpty);
            cacheBean.setAllKtpInfoRB(infoBean);
            // Persisted at once so the cached KTP info outlives this activity.
            CacheStore.UserInputCache.saveCache(this, cacheBean);
        }

        BusinessInfoBean infoBeanBusiness = (BusinessInfoBean) intent.getSerializableExtra("key business doc");
        if (infoBeanBusiness != null) {
            cacheBean.setAllBusinessInfo(infoBeanBusiness);
            CacheStore.UserInputCache.saveCache(this, cacheBean);
        }

        // Re-evaluated here because a row may just have received an uploaded image with a uuid.
        updateNextButton();
        // putExtras overwrites keys that already exist and keeps the others.
        if (doReplace)
            getIntent().putExtras(intent.getExtras());
    }

    @Override
    protected void onResume() {
        // If the saved language differs from the current locale, the screen relaunches itself with
        // its own intent and finishes, so layouts and strings reload in that language.
        super.onResume();
        String savedLocal = ISubject.getInstance().getLanguage();
        if (!SHUtils.isSameLanguageLocal(this, savedLocal)) {
            SHUtils.setLanguage(this, savedLocal);
            startActivity(getIntent());
            finish();
        }
    }

    @Override
    protected void setupData() {
        // initViews dereferences docList, so it has to be loaded before the views are built.
        docList = CacheStore.ProductCache.getDocList(this);
        // When a saved bundle exists the flag comes from it; otherwise it comes from the launch
        // intent, defaulting to false.
        if (savedState != null){
            isBusinessDoc = savedState.getBoolean("key bussiness doc",false);
        }else {
            isBusinessDoc = getIntent().getBooleanExtra("key bussiness doc",false);
        }
        inflateContent();
    }

    @Override
    public void inflateContent() {
        imageInfoList = cacheBean.getImageInfoList();
    }

    /**
     * Snapshots every row's image info into cacheBean and persists it; the next button calls this
     * before leaving the screen.
     */
    @Override
    public void onFundingFinished() {
        cacheBean.setFromImgList(collectImageList());
        CacheStore.UserInputCache.saveCache(this, cacheBean);
    }

    /**
     * Replaces the image list, business address, business information and KTP info with empty
     * objects and persists them; used when the user confirms quitting.
     */
    @Override
    public void onFundingReset() {
        cacheBean.setImageInfoList(new ArrayList<ImageInfoListRB>());
        cacheBean.setBusinessAddress(new AddressRB());
        cacheBean.setBusinessInformation(new BusinessInformationRB());
        cacheBean.setKtpInfo(new KTPInfoRB());
        CacheStore.UserInputCache.saveCache(this, cacheBean);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean business = false;
        // Written under the same key that setupData reads when the activity is recreated.
        outState.putBoolean("key bussiness doc",business);
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_uploadDocumentsCaps));
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not leave directly; it opens the quit dialog, which is answered in
                // onActionSelected.
                showDialog(DialogFactory.quitDialog(UploadDocumentActivity.this));
            }
        });

        middleContainer = findViewById(R.id.llMiddleContainer);
        // Clearing first keeps rows from being duplicated if the views are built again.
        middleContainer.removeAllViews();

        // Five density-independent pixels converted to pixels, used as the margin on every side of
        // each row.
        int offset5 = SHUtils.applyDimensionDp(this, 5);

        if (docList.getLsDocumentInfo() == null) return; //this is a safety check
        // One row per document detail, in the order of the cached list.
        for (int i = 0; i < docList.getLsDocumentInfo().size(); i++) {
            UploadDocDetail docDetail = docList.getLsDocumentInfo().get(i);

            GreatEODocumentSelected docSelected = new GreatEODocumentSelected(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(offset5, offset5, offset5, offset5);
            docSelected.setLayoutParams(params);
            // Optional rows are skipped by allRequiredUploaded, so they never hold back the next
            // button.
            docSelected.setOptional(docDetail.isOptional());
            bindDocument(docDetail, docSelected);

            docSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a tap that follows the previous one too quickly, so two dialogs or
                    // previews are not opened.
                    if (isRapidClick()) return;
                    GreatEODocumentSelected docSelected = (GreatEODocumentSelected) view;
                    // Stored before any permission request, because the permission result callback
                    // only gets the request code.
                    pendingDocType = docSelected.getDocType();
                    if (!PermissionHelper.canAccessDoc(UploadDocumentActivity.this)) {
                        // On API 23 and up a runtime request is made and capture resumes in
                        // onRequestPermissionsResult; on older versions the code falls through to
                        // capture.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(PermissionHelper.DOC_PERMS, 1342);
                            return;
                        }
                    }
                    startDocCapture(docSelected.getDocType());
                }
            });
            middleContainer.addView(docSelected);
        }

        // Must run after all rows exist, because it matches list entries against the rows' doc
        // types.
        populateFromImageList(); // restore images kept in the cached image list
        // Evaluated after restoring images, so uuids from the cached list can enable the button at
        // once.
        updateNextButton();

        // False because these extras already belong to getIntent(); KTP, business and
        // single-document results in the launch intent are applied the same way as in onNewIntent.
        handleIntent(getIntent(), false);

        // Business mode runs once, after every row exists and images are restored.
        // startDocCapture returns at once when no BC row exists.
        if (docList.getLsDocumentInfo().size() > 0) {

            if (isBusinessDoc){
                if (!PermissionHelper.canAccessDoc(UploadDocumentActivity.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Set so that a granted permission result resumes BC capture rather than
                        // the default NONE.
                        pendingDocType = GreatEODocumentSelected.DocType.BC;
                        requestPermissions(PermissionHelper.DOC_PERMS, 1342);
                        return;
                    }
                }
                startDocCapture(GreatEODocumentSelected.DocType.BC);
            }
        }
    }

    /**
     * Sets the row's type from the detail's doc type name when one is given; an empty name leaves
     * the row's current type unchanged. The switch then assigns the off and on icons and three
     * texts: the document name, the tap-to-upload hint and the tap-to-view hint. A BC row also
     * makes the business message view visible, and any other type gets no icon or text.
     */
    public void bindDocument(UploadDocDetail docDetail, GreatEODocumentSelected selected) {
        if (!TextUtils.isEmpty(docDetail.getDocType())) {
            GreatEODocumentSelected.DocType docType = GreatEODocumentSelected.DocType.NONE;
            docType = GreatEODocumentSelected.DocType.valueOf(docDetail.getDocType());
            selected.setDocType(docType);
        }

        switch (selected.getDocType()) {
            case KTP:
                selected.setDocImage(R.drawable.ic_upload_ktp_off, R.drawable.ic_upload_ktp_on);
                selected.setDocDesc(docDetail.getDocName(), getString(R.string.eo_lbl_ktpTapUpload), getString(R.string.eo_lbl_ktpTapView));
                break;
            case SKTP:
                selected.setDocImage(R.drawable.ic_upload_selfie_off, R.drawable.ic_upload_selfie_on);
                selected.setDocDesc(docDetail.getDocName(), getString(R.string.eo_lbl_selfieTapUpload), getString(R.string.eo_lbl_selfieTapView));
                break;
            case NPWP:
                selected.setDocImage(R.drawable.ic_upload_npwp_off, R.drawable.ic_upload_npwp_on);
                selected.setDocDesc(docDetail.getDocName(), getString(R.string.eo_lbl_npwpTapUpload), getString(R.string.eo_lbl_npwpTapView));
                break;
            case SIGN:
                selected.setDocImage(R.drawable.ic_upload_sign_of, R.drawable.ic_sign_on);
                selected.setDocDesc(docDetail.getDocName(), getString(R.string.eo_lbl_ttTapUpload), getString(R.string.eo_lbl_ttTapView));
                break;
            case BC:
                findViewById(R.id.gtvBusinessMsg).setVisibility(View.VISIBLE);
                selected.setDocImage(R.drawable.ic_upload_npwp_off, R.drawable.ic_upload_npwp_on);
                selected.setDocDesc(docDetail.getDocName(), getString(R.string.eo_lbl_bcTapUpload), getString(R.string.eo_lbl_bcTapView));
                break;
        }
    }

    /**
     * Returns false only when a row of the given type exists and its image info has no image data;
     * when no such row exists it returns true. For example, a list without a BC row gives true,
     * which sends the next button to postal-code validation.
     */
    public boolean isModuleAllowed(GreatEODocumentSelected.DocType checkedDoc){
        for (int i = 0; i < middleContainer.getChildCount(); i++) {
            View currentChild = middleContainer.getChildAt(i);
            if (currentChild instanceof GreatEODocumentSelected) {
                GreatEODocumentSelected currentSelected = (GreatEODocumentSelected) currentChild;
                if (currentSelected.getDocType().equals(checkedDoc)) {
                    ImageInfoListRB imageInfoListRB = currentSelected.getImageInfoListRB();
                    if (imageInfoListRB.getImageData() == null){
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Optional rows are skipped, and the first required row with an empty uuid ends the scan with
     * false. A row counts as uploaded only once its uuid is set, and a container with no rows
     * gives true.
     */
    public boolean allRequiredUploaded() {
        boolean allUploaded = true;

        for (int i = 0; i < middleContainer.getChildCount(); i++) {
            View currentChild = middleContainer.getChildAt(i);
            if (currentChild instanceof GreatEODocumentSelected) {
                GreatEODocumentSelected currentSelected = (GreatEODocumentSelected) currentChild;
                if (currentSelected.isOptional()) continue;
                if (TextUtils.isEmpty(currentSelected.getImageInfoListRB().getUuid())) {
                    allUploaded = false;
                    break;
                }
            }
        }

        return allUploaded;
    }

    /**
     * Shows the picture dialog for a document without an uploaded image,
     * otherwise opens its preview.
     */
    private void startDocCapture(GreatEODocumentSelected.DocType docType) {

        // Null means no row of this type exists, so a request for a document that is not in the
        // list does nothing.
        if (getImageForDocType(docType) == null) {
            return;
        }

        // An empty uuid means nothing has been uploaded yet, so the picture dialog is shown;
        // otherwise the stored image is previewed.
        boolean docIsEmpty = TextUtils.isEmpty(getImageForDocType(docType).getUuid());

        switch (docType) {
            case KTP:
                // The OCR flag from ISubject is passed to the KTP dialog only.
                if (docIsEmpty)
                    showDialog(DialogFactory.ktpPictureDialog(UploadDocumentActivity.this, ISubject.getInstance().isOcrFunction()));
                else {
                    openDocPreview(GreatEODocumentSelected.DocType.KTP, true);
                }
                break;
            case SKTP:
                if (docIsEmpty) showDialog(DialogFactory.selfiePictureDialog(UploadDocumentActivity.this));
                else openDocPreview(GreatEODocumentSelected.DocType.SKTP, true);
                break;
            case NPWP:
                if (docIsEmpty) showDialog(DialogFactory.npwpPictureDialog(UploadDocumentActivity.this));
                else openDocPreview(GreatEODocumentSelected.DocType.NPWP, true);
                break;
            case SIGN:
                if (docIsEmpty) showDialog(DialogFactory.signPictureDialog(UploadDocumentActivity.this));
                else openDocPreview(GreatEODocumentSelected.DocType.SIGN, true);
                break;
            case BC:
                if (docIsEmpty) showDialog(DialogFactory.businessCardPictureDialog(UploadDocumentActivity.this));
                else openDocPreview(GreatEODocumentSelected.DocType.BC, true);
                break;
        }
    }

    /**
     * Reattaches or removes the click listener on every call, so the button's state always matches
     * the latest allRequiredUploaded result.
     */
    public void updateNextButton() {
        GreatEOButtonView nextButton = (GreatEOButtonView) findViewById(R.id.getNext);
        if (allRequiredUploaded()) {
            nextButton.setDisabledState(false);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Becomes true if any row has a non-empty uuid. For example, only KTP having
                    // uuid "a" is enough to trigger the submission branch.
                    boolean inclOmniImgList = false;

                    ArrayList<ImageInfoListRB> listImgRB = collectImageList();
                    for (ImageInfoListRB imageInfoListRB : listImgRB) {
                        if (!TextUtils.isEmpty(imageInfoListRB.getUuid())){
                            inclOmniImgList = true;
                        }
                    }

                    // With no uuids there is nothing to submit, so the rows are saved and the
                    // screen moves straight on.
                    if (!inclOmniImgList){
                        onFundingFinished(); //need save latest info
                        // A BC row with image data, or no BC row at all, leads to postal-code
                        // validation; a BC row without image data leads to the business info
                        // screen. If the business address is null, nothing happens and the screen
                        // stays.
                        if (isModuleAllowed(GreatEODocumentSelected.DocType.BC)){
                            if (cacheBean.getBusinessAddress() != null){
                                validatePostalCode(cacheBean.getBusinessAddress().getPostalCode());
                            }
                        }else{
                            Loading.cancelLoading();
                            openBusinessInfo();
                        }
                    }else{
                        // This loading indicator is cancelled either before openBusinessInfo or in
                        // the postal validator's callback, which shows and cancels its own.
                        Loading.showLoading(UploadDocumentActivity.this);
            // send image to omni
                        SetupWS ob = new SetupWS();
                        // All rows are sent, including those without a uuid; the response is cast
                        // but its content is not inspected, and routing matches the no-upload
                        // branch.
                        ob.accountOnBoardingSubmitOCRImageToOMNI(collectImageList(), new SimpleSoapResult(UploadDocumentActivity.this) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean response) {
                                SImageToOMNI resultBean = (SImageToOMNI) response;
                                handleOmniResult(resultBean);
                            }

                            public void handleOmniResult(SImageToOMNI resultBean){
                                onFundingFinished(); //need save latest info
                                if (isModuleAllowed(GreatEODocumentSelected.DocType.BC)){
                                    if (cacheBean.getBusinessAddress() != null){
                                        validatePostalCode(cacheBean.getBusinessAddress().getPostalCode());
                                    }
                                }else{
                                    Loading.cancelLoading();
                                    openBusinessInfo();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            nextButton.setDisabledState(true);
            nextButton.setOnClickListener(null);
        }
    }

    /**
     * Every row whose type name matches, ignoring case, receives the same bean object; if no row
     * matches, nothing changes.
     */
    private void setImageForDocType(GreatEODocumentSelected.DocType docType, ImageInfoListRB queriedImageList) {
        for (int i = 0; i < middleContainer.getChildCount(); i++) {
            View currentChild = middleContainer.getChildAt(i);
            if (currentChild instanceof GreatEODocumentSelected) {
                GreatEODocumentSelected currentSelected = (GreatEODocumentSelected) currentChild;
                if (currentSelected.getDocType().name().equalsIgnoreCase(docType.name())) {
                    currentSelected.setImageInfoListRB(queriedImageList);
                }
            }
        }
    }

    /**
     * Returns the first matching row's image info, or null when no row of that type exists.
     */
    private ImageInfoListRB getImageForDocType(GreatEODocumentSelected.DocType docType) {
        for (int i = 0; i < middleContainer.getChildCount(); i++) {
            View currentChild = middleContainer.getChildAt(i);
            if (currentChild instanceof GreatEODocumentSelected) {
                GreatEODocumentSelected currentSelected = (GreatEODocumentSelected) currentChild;
                if (currentSelected.getDocType().name().equalsIgnoreCase(docType.name())) {
                    return currentSelected.getImageInfoListRB();
                }
            }
        }
        return null;
    }

    /**
     * populates only when image list >= 1
     */
    private void populateFromImageList() {
        // Nothing is restored from a null or empty list, so the rows keep whatever image info they
        // already had.
        if (imageInfoList == null || imageInfoList.size() < 1) return;

        for (int i = 0; i < middleContainer.getChildCount(); i++) {
            View currentChild = middleContainer.getChildAt(i);
            if (currentChild instanceof GreatEODocumentSelected) {
                GreatEODocumentSelected currentSelected = (GreatEODocumentSelected) currentChild;
                // The whole list is scanned for each row, so if several entries share a type, the
                // last one in the list wins.
                for (ImageInfoListRB imageInfoListRB : imageInfoList) {
                    if (currentSelected.getDocType().name().equalsIgnoreCase(imageInfoListRB.getImageDocType())) {
                        currentSelected.setImageInfoListRB(imageInfoListRB);
                    }
                }

            }
        }
    }

    /**
     * Builds one entry per row, in display order, whether or not that row has a uuid; the cache
     * save, the server submission and the preview screen all read this list.
     */
    private ArrayList<ImageInfoListRB> collectImageList() {
        ArrayList<ImageInfoListRB> resultList = new ArrayList<>();
        for (int i = 0; i < middleContainer.getChildCount(); i++) {
            View currentChild = middleContainer.getChildAt(i);
            if (currentChild instanceof GreatEODocumentSelected) {
                GreatEODocumentSelected currentSelected = (GreatEODocumentSelected) currentChild;
                ImageInfoListRB imageInfoList = currentSelected.getImageInfoListRB();
                resultList.add(imageInfoList);
            }
        }

        return resultList;
    }

    /**
     * Callback when user make choice in dialog
     */
    @Override
    public void onActionSelected(UIDialogBeanBase bean) {
        GreatEODocumentSelected.DocType docType = GreatEODocumentSelected.DocType.NONE;

        switch (bean.getTag()) {
            case "key dialog ktp":
                docType = GreatEODocumentSelected.DocType.KTP;
                break;
            case "key dialog npwp":
                docType = GreatEODocumentSelected.DocType.NPWP;
                break;
            case "key dialog selfie":
                docType = GreatEODocumentSelected.DocType.SKTP;
                break;
            case "key dialog business card":
                docType = GreatEODocumentSelected.DocType.BC;
                break;
            case "key dialog sign":
                docType = GreatEODocumentSelected.DocType.SIGN;
                break;
            case "key dialog quit":
                switch (bean.getActionId()) {
                    case "key action cancel":
                        clearDialogs();
                        break;
                    case "key action quit":
                        onFundingReset();
                        refreshSessionAndFinish();
                        break;
                }
                break;
            default:
                break;
        }

        if (docType != GreatEODocumentSelected.DocType.NONE) {
            switch (bean.getActionId()) {
                case "key action capture":
                    openDocPreview(docType, true);
                    break;
                case "key action upload":
                case "key action sign":
                    openDocPreview(docType, false);
                    break;
            }
        }
        // Runs for every selection, so the dialog is dismissed even when the action was not
        // recognised.
        clearDialogs();
    }

    /**
     * Checks the business postal code, then opens the additional info screen.
     */
    private void validatePostalCode(String postalCode) {
        Loading.showLoading(UploadDocumentActivity.this);
        new PostalCodeValidator(UploadDocumentActivity.this, postalCode) {
            @Override
            public void validate(boolean inWhiteList, SWhiteListPostalCode returnBean) {
                Loading.cancelLoading();
                cacheBean.setBusinessWhiteList(inWhiteList);
                CacheStore.UserInputCache.saveCache(UploadDocumentActivity.this, cacheBean);
                Intent postalIntent = new Intent(UploadDocumentActivity.this, AdditionalInfoActivity.class);
                // The additional info screen always starts with an empty AddFinancialInfoBean.
                postalIntent.putExtra("key additional bean", new AddFinancialInfoBean());
                startActivity(postalIntent);
            }
        };
    }

    private void openBusinessInfo() {
        Intent businessIntent = new Intent(UploadDocumentActivity.this, BusinessInfoActivity.class);
        // The business info screen always starts with an empty BusinessInfoBean; the cached
        // business data is kept separately in cacheBean.
        businessIntent.putExtra("key business info", new BusinessInfoBean());
        startActivity(businessIntent);
    }

    /**
     * Invokes a preview of document.
     */
    private void openDocPreview(final GreatEODocumentSelected.DocType docType, final boolean usingCamera) {
        Class previewActivity = null;
        String resultKey = null;
        ImageInfoListRB imageInfoListRB = getImageForDocType(docType);

        switch (docType) {
            case KTP:
                previewActivity = PicViewKTPActivity.class;
                resultKey = "key ktp result bean";
                break;
            case SKTP:
                previewActivity = PicViewSefieActivity.class;
                resultKey = "key data sefie";
                break;
            case NPWP:
                previewActivity = PicViewNpwpActivity.class;
                resultKey = "key data npwp";
                break;
            case SIGN:
                previewActivity = PicViewSignActivity.class;
                resultKey = "key data sign";
                break;
            case BC:
                previewActivity = PicViewBCardActivity.class;
                resultKey = "key data bcard";
                break;
        }

        // NONE maps to no activity, so the method returns without opening anything.
        if (previewActivity == null || TextUtils.isEmpty(resultKey)) return;

        if (TextUtils.isEmpty(imageInfoListRB.getUuid())) {
            Intent previewIntent = new Intent(UploadDocumentActivity.this, previewActivity);
            previewIntent.putExtra(resultKey, imageInfoListRB);
            previewIntent.putExtra("key data img", collectImageList());
            previewIntent.putExtra("key capture", usingCamera);
            startActivity(previewIntent);
            return;
        }


        // Final copies are needed because the anonymous callback captures them, and
        // previewActivity and resultKey are reassigned in the switch and so are not effectively
        // final.
        final Class context = previewActivity;
        final String key = resultKey;

        Loading.showLoading(UploadDocumentActivity.this);
        //retrieve file from omni
        SetupWS ob = new SetupWS();
        // Exactly one uuid is requested, wrapped in a mutable list.
        ob.accountOnBoardingRetrieveOCRImage(new ArrayList<>(Arrays.asList(imageInfoListRB.getUuid())), new SimpleSoapResult(UploadDocumentActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean response) {
                SRetrieveDocImage resultBean = (SRetrieveDocImage) response;
                handleImageResult(resultBean);
            }

            public void handleImageResult(SRetrieveDocImage resultBean){
                Loading.cancelLoading();
                // The row is looked up again when the response arrives, and its own image info
                // object is updated below, so the row keeps the downloaded file afterwards.
                ImageInfoListRB imageInfoListRB = getImageForDocType(docType);
                // A null or empty image result only cancels loading, and no preview opens.
                if (resultBean.getOcrImageBean() == null || resultBean.getOcrImageBean().size() < 1){
                    return;
                }

                //decode image string to image file
                String filename = SHUtils.getName(docType.name());
                // Only the first returned image is used; its string is written to a file in the
                // cache directory, named from the doc type.
                String filePath = SHImageUtil.storeImageToCacheDir(UploadDocumentActivity.this, resultBean.getOcrImageBean().get(0).getImageStr(),filename,false);

                Intent previewIntent = new Intent(UploadDocumentActivity.this, context);
                imageInfoListRB.setImageData(new SHFiles(filename,filePath));
                previewIntent.putExtra(key, imageInfoListRB);
                previewIntent.putExtra("key capture", usingCamera);
                startActivity(previewIntent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1342) {
            if (PermissionHelper.canAccessDoc(this)) {
                startDocCapture(pendingDocType);
            }
        }
    }

    @Override
    public String getModuleType() {
        // Constant module type string reported by this screen.
        return "UDL";
    }
}
