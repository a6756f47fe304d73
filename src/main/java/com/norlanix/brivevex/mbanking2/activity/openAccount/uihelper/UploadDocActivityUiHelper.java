/*
 * Builds and runs a document-upload screen for account opening inside a host activity that
 * subclasses supply. setupLayout must run first: it reads the activity and document list through
 * setupData, adds one GreatMBDoc row to llContainer for each listed document except SIGN, and
 * wires row taps and the Next button. Tapping a row checks permissions, then either shows a
 * source-choice dialog or, when every image of that type already has a uuid, goes straight to a
 * preview activity; dialog choices come back through onActionClickListener. Image lists returned
 * through onActivityResult or onIntentResult are handed to the matching row, and refreshUi
 * recolours Next from whether every required row has images that all carry a uuid. The row views
 * hold the collected image state, while this class keeps only the last tapped type.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.MB2PicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.MB2PicViewSignActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.PicViewBCardActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.PicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview.PicViewSefieActivity;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SDocInfoData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SGiroSubmitImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SImageInfoList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.util.ArrayList;

/**
 * 1. 需要無條件接收物件在 getSListDocument
 */
public abstract class UploadDocActivityUiHelper {

    private static final String GROUP_OF_DOC_TOP = "TOP";
    private static final String GROUP_OF_DOC_BOTTOM = "BOTTOM";
    /**
     * Remembers the type of the last tapped row so onRequestPermissionsResult can resume that tap
     * after the permission prompt; it starts as NONE.
     */
    private GreatMBDoc.DocType selectedDoc = GreatMBDoc.DocType.NONE;

    /**
     * Found in setupLayout; getAllDocData, findDocView and hasUuidInAllImageDoc cast every child
     * to GreatMBDoc without checking, so only such rows should be added here.
     */
    LinearLayout llContainer;
    private BaseTopbarActivity topbarActivity;
    private SListDocument sListDocument;
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    /**
     * Subclass supplies the host activity, which must expose flDialogContainer and contain views
     * with the ids llContainer and gbvNext.
     */
    public abstract BaseTopbarActivity getTopbarActivity();

    /**
     * Decides which rows are built; each entry's doc type string must match a GreatMBDoc.DocType
     * name exactly, because valueOf throws IllegalArgumentException for any other string.
     */
    public abstract SListDocument getSListDocument();

    /**
     * Static, so a host can get the content layout id before any helper instance exists.
     */
    public static int innerContentId() {
        return R.layout.content_upload_doc_ui_helper;
    }

    /**
     * Both abstract getters are read once here, so later changes to what they return are not seen
     * by this helper.
     */
    public void setupData() {
        topbarActivity = getTopbarActivity();
        sListDocument = getSListDocument();
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(topbarActivity, topbarActivity.flDialogContainer);

        // A missing activity or document list stops setup with a RuntimeException.
        if (topbarActivity == null || sListDocument == null)
            throw new RuntimeException("BaseTopBarActivity can't be null");
    }

    /**
     * Calling this twice appends a second set of rows, because rows are added to llContainer
     * without clearing it first.
     */
    public void setupLayout() {
        setupData();

        topbarActivity.showTitle(topbarActivity.getString(R.string.mb2_oa_lbl_docUploadDocument));
        topbarActivity.showBack();
        topbarActivity.setTopbarWhite();

        llContainer = topbarActivity.findViewById(R.id.llContainer);

        for (int i = 0; i < sListDocument.getListDocument().size(); i++) {
            SDocInfoData sDocInfoData = sListDocument.getListDocument().get(i);

            // SIGN entries get no row, so SIGN is never tapped from this list and never counts in
            // the Next validation.
            if (GreatMBDoc.DocType.valueOf(sDocInfoData.getDocType()).equals(GreatMBDoc.DocType.SIGN)) continue;

            GreatMBDoc greatMBDoc = new GreatMBDoc(topbarActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 5 dp bottom gap between rows, converted to pixels for the device density.
            lp.setMargins(0, 0, 0, SHUtils.applyDimensionDp(topbarActivity, 5));
            greatMBDoc.setLayoutParams(lp);
            generateDoc(greatMBDoc, sDocInfoData);
            greatMBDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops a second tap that follows too quickly, so only one dialog or preview
                    // opens.
                    if (SHUtils.isFastDoubleClick()) return;

                    if (view instanceof GreatMBDoc) {
                        final GreatMBDoc mbDoc = (GreatMBDoc) view;
                        // Stored before the permission check so the deferred call in
                        // onRequestPermissionsResult knows which row started the request.
                        selectedDoc = mbDoc.getDocType();
                        if (!PermissionHelper.canAccessDoc(topbarActivity)) {
                            // On API 23 and above, missing permissions trigger a runtime request
                            // and this tap ends; below API 23 execution falls through to
                            // generateDocAction, since runtime requests do not exist there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Request code UPLOADDOC_REQUEST must match the check in
                                // onRequestPermissionsResult, or the tap is never resumed.
                                topbarActivity.requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                                return;
                            }
                        } else {
                            // camera permission must also be granted on Xiaomi Lollipop devices
                            if (!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()) {
                                SHAlert.showAlertDialog(topbarActivity, "Error", "Xiaomi lollipop not granted camera permission");
                                return;
                            }
                        }
                        generateDocAction(mbDoc.getDocType());
                    }
                }
            });
            llContainer.addView(greatMBDoc);
        }

        // nextClicked receives the images of all rows joined in row order, whether or not each
        // image has a uuid.
        topbarActivity.findViewById(R.id.gbvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextClicked(getAllDocData());
            }
        });

        // Sets the Next button's first state from whatever images the rows already hold.
        refreshUi();
    }

    /**
     * The list joins every row's images in row order, as built by getAllDocData.
     */
    public abstract void nextClicked(ArrayList<ImageInfoListRB> imageInfoListRBS);

    /**
     * Request code a preview must be started with for its result to be handled; onActivityResult
     * ignores every other code.
     */
    public static final int img_request_code = 101;
    /**
     * Extra key for the image list that a preview sends back.
     */
    public static final String KEY_DOC_IMG_VALUE_PASS = "image value pass back";
    /**
     * Extra key for the DocBean handed to a preview activity.
     */
    public static final String KEY_DOC_VALUE = "key doc value";
    /**
     * Extra key for the boolean telling the preview whether it opened in capture mode.
     */
    public static final String KEY_IS_CAPTURE = "key capture";

    /**
     * Only img_request_code with RESULT_OK is handled; the first image's type picks the row, that
     * row gets the whole list, and Next is re-evaluated. Example: a list of two KTP images goes to
     * the KTP row.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == img_request_code && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageInfoListRB> imageInfoListRBS = (ArrayList<ImageInfoListRB>) data.getSerializableExtra(KEY_DOC_IMG_VALUE_PASS);
            // A successful result without the extra throws instead of leaving the row unchanged.
            if (imageInfoListRBS == null) throw new RuntimeException("Call back value be null");
            addImageInfoListRB(findDocTypeFromImageInfoList(imageInfoListRBS).name(), imageInfoListRBS);
            refreshUi();
        }
    }

    /**
     * Same handling as onActivityResult but with no request or result code check, for results
     * delivered as an intent; data must carry KEY_DOC_IMG_VALUE_PASS.
     */
    public void onIntentResult(Intent data) {
        ArrayList<ImageInfoListRB> imageInfoListRBS = (ArrayList<ImageInfoListRB>) data.getSerializableExtra(KEY_DOC_IMG_VALUE_PASS);
        if (imageInfoListRBS == null) throw new RuntimeException("Call back value be null");
        addImageInfoListRB(findDocTypeFromImageInfoList(imageInfoListRBS).name(), imageInfoListRBS);
        refreshUi();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read; canAccessDoc re-checks the actual permission state, so a
        // partial grant does not resume the tap.
        if (requestCode == PermissionHelper.UPLOADDOC_REQUEST && PermissionHelper.canAccessDoc(topbarActivity)) {
            // Handler() binds to the calling thread's looper, so generateDocAction runs on that
            // thread after 500 ms with the type saved in selectedDoc.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    generateDocAction(selectedDoc);
                }
            }, 500);
        }
    }

    /**
     * Fills one row from one entry: label, button texts, off and on icons, type and optional flag.
     * The four cases share the same texts and differ only in icons; a type outside them, such as
     * BC, keeps empty texts and icon ids of -1.
     */
    private void generateDoc(GreatMBDoc doc, SDocInfoData sDocInfoData) {
        String btnText = "", linkBtnText = "";
        int ic_docOffId = -1, ic_docOnId = -1;

        switch (GreatMBDoc.DocType.valueOf(sDocInfoData.getDocType())) {
            case KTP:
                btnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToUpload);
                linkBtnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToView);
                ic_docOffId = R.drawable.ic_upload_ktp_off;
                ic_docOnId = R.drawable.ic_upload_ktp_on;
                break;
            case SKTP:
                btnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToUpload);
                linkBtnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToView);
                ic_docOffId = R.drawable.ic_upload_selfie_off;
                ic_docOnId = R.drawable.ic_upload_selfie_on;
                break;
            case NPWP:
                btnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToUpload);
                linkBtnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToView);
                ic_docOffId = R.drawable.ic_upload_selfie_off;
                ic_docOnId = R.drawable.ic_upload_selfie_on;
                break;
            case SIGN:
                btnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToUpload);
                linkBtnText = topbarActivity.getString(R.string.mb2_oa_lbl_docTapToView);
                ic_docOffId = R.drawable.ic_upload_sign_of;
                ic_docOnId = R.drawable.ic_upload_sign_on;
                break;
        }

        doc.setDocDesc(sDocInfoData.getDocName(), btnText, linkBtnText);
        doc.setDocImage(ic_docOffId, ic_docOnId);
        doc.setDocType(GreatMBDoc.DocType.valueOf(sDocInfoData.getDocType()));
        doc.setOptional(sDocInfoData.isOptional());
    }

    /**
     * A type whose images all carry a uuid opens its preview in capture mode; otherwise the type's
     * source-choice dialog is shown. A null type does nothing.
     */
    private void generateDocAction(GreatMBDoc.DocType docType) {
        boolean isCanUpload = false;
        if (docType == null) return;

        // document status
        boolean hasUuidInDocType = hasUuidInDocType(docType);
        // No images, or any image with a blank uuid, counts as uploadable. Example: two images,
        // one with an empty uuid, shows the dialog again.
        isCanUpload = !hasUuidInDocType;

        switch (docType) {
            case KTP:
                if (isCanUpload) dialogShow(UiDialogHelper.goPopOutKTP(topbarActivity));
                else goPreviewPage(GreatMBDoc.DocType.KTP, true);
                break;
            case SKTP:
                if (isCanUpload) dialogShow(UiDialogHelper.goPopOutSelfie(topbarActivity));
                else goPreviewPage(GreatMBDoc.DocType.SKTP, true);
                break;
            case NPWP:
                if (isCanUpload) dialogShow(UiDialogHelper.goPopOutNpwp(topbarActivity));
                else goPreviewPage(GreatMBDoc.DocType.NPWP, true);
                break;
            case BC:
                // BC does nothing in either branch.
                if (isCanUpload) return;
                break;
            case SIGN:
                if (isCanUpload) dialogShow(UiDialogHelper.goPopOutSignature(topbarActivity));
                else goPreviewPage(GreatMBDoc.DocType.SIGN, true);
                break;
        }
    }

    /**
     * 取得所有的documentUi上的資料
     */
    private ArrayList<ImageInfoListRB> getAllDocData() {
        ArrayList<ImageInfoListRB> imageInfoListRBS = new ArrayList<>();

        for (int i = 0; i < llContainer.getChildCount(); i++) {
            // Unchecked cast; a child of any other view type would throw ClassCastException here.
            GreatMBDoc greatMBDoc = (GreatMBDoc) llContainer.getChildAt(i);
            imageInfoListRBS.addAll(greatMBDoc.getImageInfoListRBs());
        }

        return imageInfoListRBS;
    }

    /**
     * 根據文件enum名稱找到UI文件物件
     */
    private GreatMBDoc findDocView(String docTypeName) {

        for (int i = 0; i < llContainer.getChildCount(); i++) {
            GreatMBDoc greatMBDoc = (GreatMBDoc) llContainer.getChildAt(i);
            // Matches the enum name case-insensitively and returns null when no row has the type,
            // as for SIGN, which gets no row.
            if (greatMBDoc.getDocType().name().equalsIgnoreCase(docTypeName)) return greatMBDoc;
        }

        return null;
    }

    /**
     * 從回傳的image 取出 doc type
     */
    private GreatMBDoc.DocType findDocTypeFromImageInfoList(ArrayList<ImageInfoListRB> imageInfoListRBS) {
        // Only the first element is read, so the list is taken to hold a single document type; an
        // empty list returns null.
        for (ImageInfoListRB imb : imageInfoListRBS) {
            return GreatMBDoc.DocType.valueOf(imb.getImageDocType());
        }
        return null;
    }

    /**
     * 儲存ImageInfoListRB給相對應的UI文件物件
     */
    private void addImageInfoListRB(String docTypeName, ArrayList<ImageInfoListRB> imageInfoListRBs) {
        // The whole returned list is handed to the row found for that type.
        GreatMBDoc mbDoc = findDocView(docTypeName);
        mbDoc.setImageInfoListRBAll(imageInfoListRBs);
    }

    /**
     * 取得某一個Docment ui上的資料
     */
    private ArrayList<ImageInfoListRB> getImageInfoListRB(GreatMBDoc.DocType docType) {
        // Null when no row has the type; goPreviewPage treats that as nothing to preview.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            if (v instanceof GreatMBDoc) {
                GreatMBDoc mbDoc = (GreatMBDoc) v;
                if (mbDoc.getDocType().name().equalsIgnoreCase(docType.name())) return mbDoc.getImageInfoListRBs();
            }
        }

        return null;
    }

    /**
     * True only for a non-empty list in which every uuid is non-empty. Example: uuids "a" and ""
     * give false, a missing row gives false, and uuids "a" and "b" give true.
     */
    private boolean hasUuidInDocType(GreatMBDoc.DocType docType) {
        ArrayList<ImageInfoListRB> imb = getImageInfoListRB(docType);
        if (imb == null || imb.size() <= 0) return false;

        for (int i = 0; i < imb.size(); i++) {
            if (TextUtils.isEmpty(imb.get(i).getUuid())) return false;
        }

        return true;
    }

    /**
     * Optional rows are skipped; each required row needs at least one image and a uuid on every
     * image. Example: a required KTP row with one uuid-bearing image plus an empty optional NPWP
     * row gives true.
     */
    private boolean hasUuidInAllImageDoc() {

        for (int i = 0; i < llContainer.getChildCount(); i++) {
            GreatMBDoc gmb = (GreatMBDoc) llContainer.getChildAt(i);
            if (gmb.isOptional()) continue;

            if (gmb.getImageInfoListRBs().size() < 1) return false;

            for (int j = 0; j < gmb.getImageInfoListRBs().size(); j++) {
                if (TextUtils.isEmpty(gmb.getImageInfoListRBs().get(j).getUuid())) return false;
            }
        }

        return true;
    }

    private void dialogShow(UIDialogBeanBase uiDialogBeanBase) {
        dialogFragmentShow.dialogShow(uiDialogBeanBase);
    }

    /**
     * False only when a row of that type has a null image list; a missing row or any non-null
     * list, even an empty one, gives true.
     */
    public boolean getGetDocsOptionalStatus(GreatMBDoc.DocType docType) {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            if (v instanceof GreatMBDoc) {
                GreatMBDoc gmb = (GreatMBDoc) v;
                if (gmb.getDocType().equals(docType) && gmb.getImageInfoListRBs() == null) return false;
            }
        }

        return true;
    }

    /**
     * Recomputed from the rows on each call; it runs after setup and after every returned image
     * list.
     */
    public void refreshUi() {
        GreatMBButtonView greatMBButtonView = topbarActivity.findViewById(R.id.gbvNext);
        boolean isValid = hasUuidInAllImageDoc();
        greatMBButtonView.updateEnabledColor(isValid);
    }

    /**
     * 回傳全部的img收集資料
     */
    private ArrayList<ImageInfoListRB> getAllImageInfoListRB() {
        // Like getAllDocData but skips children that are not GreatMBDoc instead of casting them.
        ArrayList<ImageInfoListRB> imageInfoListRBs = new ArrayList<>();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            if (v instanceof GreatMBDoc) {
                GreatMBDoc gmb = (GreatMBDoc) v;
                imageInfoListRBs.addAll(gmb.getImageInfoListRBs());
            }
        }
        return imageInfoListRBs;
    }

    /**
     * 押下所有Dialog事件都com.sme.brivevex.mbanking2.activity.openAccount.uihelper.dialog
     * 接收點
     */
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {

        GreatMBDoc.DocType docType = GreatMBDoc.DocType.NONE;

        // map the dialog tag to its document type
        switch (uiDialogBeanBase.getTag()) {
            case "key dialog ktp":
                docType = GreatMBDoc.DocType.KTP;
                break;
            case "key dialog selfie":
                docType = GreatMBDoc.DocType.SKTP;
                break;
            case "key dialog business card":
                docType = GreatMBDoc.DocType.BC;
                break;
            case "key dialog sign":
                docType = GreatMBDoc.DocType.SIGN;
                break;
            case "key dialog npwp":
                docType = GreatMBDoc.DocType.NPWP;
                break;
        }

        // open the preview page according to the chosen action
        if (GreatMBDoc.DocType.NONE != docType) {
            switch (uiDialogBeanBase.getActionId()) {
                // Capture opens the preview with isCapture true; upload and sign open it with
                // false.
                case "key action capture":
                    goPreviewPage(docType, true);
                    break;
                case "key action upload":
                case "key action sign":
                    goPreviewPage(docType, false);
                    break;
            }
        }

        dialogFragmentShow.dialogDismiss();
    }

    /**
     * Packs the type's current images with the source and target activity classes into a DocBean.
     * If every image already has a uuid, the image contents are fetched from the server and cached
     * to files first; otherwise the preview opens at once with the current list.
     */
    private void goPreviewPage(GreatMBDoc.DocType docType, boolean isCapture) {
        DocBean db = new DocBean(topbarActivity.getClass());
        db.setImageInfoListRBs(getImageInfoListRB(docType));

        switch (docType) {
            case BC:
                db.setToClasses(PicViewBCardActivity.class);
                break;
            case KTP:
                db.setToClasses(PicViewKTPActivity.class);
                break;
            case NPWP:
                db.setToClasses(MB2PicViewNpwpActivity.class);
                break;
            case SKTP:
                db.setToClasses(PicViewSefieActivity.class);
                break;
            case SIGN:
                db.setToClasses(MB2PicViewSignActivity.class);
                break;
        }

        // getClass never returns null, so in practice this returns only when the type has no row
        // and its list is null.
        if (db.getFromClasses() == null || db.getImageInfoListRBs() == null) return;

        if (hasUuidInDocType(docType)) {
            // Loading is shown before the request and cancelled first thing in the result
            // callback.
            Loading.showLoading(topbarActivity);
            new SetupWS().onaRetrieveOCRImage(db.getImageInfoListRBs(), new SimpleSoapResult<SGiroSubmitImage>(topbarActivity) {
                @Override
                public void taskEndResult(SGiroSubmitImage object) {
                    Loading.cancelLoading();
                    // A missing or empty server list ends here with no preview.
                    if (object.getImageInfoList() == null || object.getImageInfoList().size() < 1) return;
                    // The server list is read at the same index as the local list, so it must hold
                    // at least as many entries as were sent.
                    for (int i = 0; i < db.getImageInfoListRBs().size(); i++) {
                        SImageInfoList sImg = object.getImageInfoList().get(i);

                        // store image to file
                        String iloveGreatBase = SHUtils.getName(docType.name());
                        // Each image string is written to the cache directory under the name from
                        // SHUtils.getName for the type; the returned path is what the preview
                        // receives.
                        String filePathImportant = SHImageUtil.storeImageToCacheDir(topbarActivity, sImg.getImageStr(), iloveGreatBase, -1);

                        // The local image now points at the cached file, so the preview reads
                        // files instead of the server's strings.
                        db.getImageInfoListRBs().get(i).setImageData(new SHFiles(iloveGreatBase,
                                filePathImportant));
                    }

                    // Opened with startActivity, so this launch delivers no result to
                    // onActivityResult.
                    Intent intent = new Intent(topbarActivity, db.getToClasses());
                    intent.putExtra(KEY_DOC_VALUE, db);
                    intent.putExtra(UploadDocActivityUiHelper.KEY_IS_CAPTURE, isCapture);
                    topbarActivity.startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(topbarActivity, db.getToClasses());
            intent.putExtra(KEY_DOC_VALUE, db);
            intent.putExtra(UploadDocActivityUiHelper.KEY_IS_CAPTURE, isCapture);
            topbarActivity.startActivity(intent);
        }
    }

    /**
     * Put into the intent under KEY_DOC_VALUE, so every field must stay serializable.
     */
    public static class DocBean extends BaseBean {
        private static final long serialVersionUID = 4272815130448717623L;

        /**
         * The launching activity's class, set by goPreviewPage from topbarActivity.
         */
        private Class<?> fromClasses;
        /**
         * The preview activity that goPreviewPage picks from the document type.
         */
        private Class<?> toClasses;
        /**
         * Typed as the GreatMBDoc view, not a DocType; goPreviewPage never sets it, so it stays
         * null there.
         */
        private GreatMBDoc docType;
        private ArrayList<ImageInfoListRB> imageInfoListRBs;

        /**
         * The constructor goPreviewPage uses; the other fields are then filled through setters.
         */
        public DocBean(Class<?> fromClasses) {
            this.fromClasses = fromClasses;
        }

        public DocBean(Class<?> fromClasses, Class<?> toClasses, GreatMBDoc docType, ArrayList<ImageInfoListRB> imageInfoListRBs) {
            this.fromClasses = fromClasses;
            this.toClasses = toClasses;
            this.docType = docType;
            this.imageInfoListRBs = imageInfoListRBs;
        }

        public Class<?> getFromClasses() {
            return fromClasses;
        }

        public void setFromClasses(Class<?> fromClasses) {
            this.fromClasses = fromClasses;
        }

        public Class<?> getToClasses() {
            return toClasses;
        }

        public void setToClasses(Class<?> toClasses) {
            this.toClasses = toClasses;
        }

        public GreatMBDoc getDocType() {
            return docType;
        }

        public void setDocType(GreatMBDoc docType) {
            this.docType = docType;
        }

        public ArrayList<ImageInfoListRB> getImageInfoListRBs() {
            return imageInfoListRBs;
        }

        public void setImageInfoListRBs(ArrayList<ImageInfoListRB> imageInfoListRBs) {
            this.imageInfoListRBs = imageInfoListRBs;
        }
    }

}
