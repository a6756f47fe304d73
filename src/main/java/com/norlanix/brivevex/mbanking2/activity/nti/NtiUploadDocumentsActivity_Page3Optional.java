/*
 * Runs the NTI document upload page. It builds one tappable tile for each entry in the step-one
 * document list. A tap either previews a KTP or NPWP image already held, fetches a stored image
 * from the server when a saved cache exists, or offers camera capture or gallery pick, and each
 * image is then shown on a preview screen. New images go into the inherited imageInfoListRBs list,
 * and cached uploads are detected through imageUuidList. EnableButton recomputes which document
 * types are present and satisfied; ktpValidate and npwpValidate only read those flags, so
 * EnableButton must run first for their answers to be current.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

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
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiSubmitImageToOmni;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SRetrieveImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.util.ArrayList;

/**
 * Besides the fields below, page state lives in imageInfoListRBs, imageUuidList, pageCacheList,
 * pageCache and flDialogContainer, which are inherited from BaseNtiActivity.
 */
public class NtiUploadDocumentsActivity_Page3Optional extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {

    private LinearLayout llContainer;
    /**
     * Copy of the step-one document list, built in setupLayout; EnableButton scans it to learn
     * which document types this page shows.
     */
    private ArrayList<SubBeanDocList> sListDocument;
    /**
     * Set to the current instance in setupData; being static, it is shared across every instance
     * of this class.
     */
    public static Activity activity;

    private GreatMBCheckBoxView gcbvNPWP;
    private GreatMBButtonView gbvNext;

    /**
     * Type of the last tapped tile, recorded before the permission check runs.
     */
    private GreatMBDoc.DocType selectedDoc = GreatMBDoc.DocType.NONE;

    /**
     * Request code for NPWP camera capture; its result carries the image under KEY_DATA_NPWP.
     */
    public static final int REQUEST_NPWP = 96;
    public static final String KEY_DATA_NPWP = "key data npwp";
    /**
     * NPWP image already held; when non-null, tapping the NPWP tile opens the preview instead of
     * fetching or capturing.
     */
    private ImageInfoListRB uploadedNPWP;

    /**
     * Request code for KTP camera capture; KTP camera and gallery results both carry the image
     * under KEY_DATA_KTP.
     */
    public static final int REQUEST_KTP_INPUT = 64;
    public static final String KEY_DATA_KTP = "key ktp result bean";
    private ImageInfoListRB uploadedKTP;

    /**
     * True when the page name was already in pageCacheList, so setupData does not add it a second
     * time.
     */
    private boolean fromCache = false;

    /**
     * Set by EnableButton when the document list contains that type; these flags are only ever set
     * true, never reset.
     */
    private boolean isKTPDoc = false;
    private boolean isNPWPDoc = false;
    /**
     * Whether the document counts as provided. In cache mode it becomes true once imageUuidList
     * holds a matching type and stays so; otherwise it mirrors whether the matching uploaded field
     * is non-null.
     */
    private boolean isEnableKTP = false;
    private boolean isEnableNPWP = false;

    /**
     * Set by generateDocAction when imageUuidList has an entry of that type; once true they stay
     * true, and checkBoxFromCache reads the NPWP one.
     */
    private boolean isCacheConsistKTP = false;
    private boolean isCacheConsistNPWP = false;

    /**
     * Host of the dialog currently shown, kept so onActivityResult and the checkbox warning can
     * hide it later.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    /**
     * The activity's own dialog callback does nothing; every dialog on this page is shown with its
     * own anonymous listener.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase base) {

    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_upload_documents;
    }


    /**
     * No page state is added to the bundle beyond what the superclass saves.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void setupData() {
        pageCache = "NTIUploadDocument";
        // Any case-insensitive match anywhere in the list sets fromCache; the loop does not stop
        // at the first hit.
        for (int i = 0; i < getPageCacheList().size(); i++) {
            if(pageCacheList.get(i).equalsIgnoreCase("NTIUploadDocument")) {
                fromCache = true;
            }
        }
        if(!fromCache) {
            pageCacheList.add("NTIUploadDocument");
        }
        activity = NtiUploadDocumentsActivity_Page3Optional.this;

        // user come from ImageInfoListRB result
        if (imageInfoListRBs != null && imageInfoListRBs.size() > 0) {
            for (int i = 0; i < imageInfoListRBs.size(); i++) {
                // A null type would make the string switch throw. Types other than KTP and NPWP
                // are ignored, and when several entries share a type, the last one wins.
                String decType = imageInfoListRBs.get(i).getImageDocType();

                switch (decType) {
                    case "KTP":
                        uploadedKTP = imageInfoListRBs.get(i);
                        break;
                    case "NPWP":
                        uploadedNPWP = imageInfoListRBs.get(i);
                        break;
                }
            }
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nti_lbl_uploads_documents_title));
        showBack();

        gcbvNPWP = findViewById(R.id.gcbvNoNPWP);
        gcbvNPWP.setDescription(getString(R.string.mb2_nti_lbl_uploads_documents_iDoNotHaveNPWP));
        gcbvNPWP.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unchecked box opens the confirmation dialog, and only its continue action
                // sets the tick. A checked box is cleared at once and the Next button is
                // recomputed, since an NPWP image may now be required.
                if (!gcbvNPWP.isChecked()) {
                    promptCheckBoxWarn();
                } else {
                    gcbvNPWP.setChecked(false);
                    gbvNext.updateEnabledColor(ktpValidate() && npwpValidate());
                }
            }
        });

        sListDocument = new ArrayList<>();
        // Each copied entry keeps its name and type and takes "false" as its third constructor
        // argument.
        for (SubBeanDocList bean : iniIntentBean().getsNtiStep1().getDocList()) {
            sListDocument.add(
                    new SubBeanDocList(bean.getDocName(), bean.getDocType(), "false")
            );
        }
        llContainer = findViewById(R.id.llContainer);

        for (int i = 0; i < sListDocument.size(); i++) {
            final SubBeanDocList bean = sListDocument.get(i);
            GreatMBDoc temp = new GreatMBDoc(NtiUploadDocumentsActivity_Page3Optional.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Tiles stack vertically with a 5dp gap below each one.
            lp.setMargins(0, 0, 0, SHUtils.applyDimensionDp(this, 5));
            temp.setLayoutParams(lp);

            generateDoc(temp, bean);

            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped so the dialog or screen does not open twice.
                    if (SHUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (v instanceof GreatMBDoc) {
                        GreatMBDoc doc = ((GreatMBDoc) v);

                        // set current selected type
                        selectedDoc = doc.getDocType();

                        // permission
                        if (!PermissionHelper.canAccessDoc(NtiUploadDocumentsActivity_Page3Optional.this)) {
                            // On API 23 and above, a missing permission triggers the runtime
                            // request and returns without opening the action. Below API 23, the
                            // code falls through and opens the action anyway.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                                return;
                            }
                        } else {
                            // When access is already granted, an extra camera check from
                            // PermissionHelper runs; if it fails, an alert is shown and the action
                            // is skipped.
                            if (!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()) {
                                SHAlert.showAlertDialog(NtiUploadDocumentsActivity_Page3Optional.this, "Error", "Xiaomi lollipop not granted camera permission");
                                return;
                            }
                        }

                        generateDocAction(doc.getDocType());
                    }
                }
            });

            llContainer.addView(temp);
        }
        // With a saved cache, tiles are marked done by case-insensitive match between the enum
        // name and imageUuidList types. For example, a list holding "ktp" marks the KTP tile. The
        // checkbox is then restored from the cached string.
        if(iniIntentBean().getNtiCache()!=null){
            String docType;
            for (int i = 0; i < llContainer.getChildCount(); i++) {
                GreatMBDoc s = (GreatMBDoc) llContainer.getChildAt(i);
                for(SubBeanImageUuidList sImageUuidLitBean:imageUuidList){
                    docType = s.getDocType().toString();
                    if (docType.equalsIgnoreCase(sImageUuidLitBean.getDocType())) {
                        s.setSuccess(true);
                    }
                }
            }
            String temp=iniIntentBean().getNtiCache().getNtiCache().getCheckNotHaveNPWP();
            // Only "true", in any letter case, ticks the box; a null string here would throw.
            boolean checkNotHaveNPWP = temp.equalsIgnoreCase("true");
            gcbvNPWP.setChecked(checkNotHaveNPWP);
        }
        else{
            // Without a cache, an absent list is created; otherwise tiles are marked done from the
            // image results of an earlier visit.
            if(imageInfoListRBs==null){
                initImageInfoListRBs();
            }
            else{
                // Each tile whose type matches any result receives the whole result list, not only
                // its own entry, and is shown as done.
                for(int j=0;j<imageInfoListRBs.size();j++){
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        GreatMBDoc s = (GreatMBDoc) llContainer.getChildAt(i);
                        String docType = s.getDocType().toString();
                        if (docType.equalsIgnoreCase(imageInfoListRBs.get(j).getImageDocType())) {
                            s.setImageInfoListRBAll(imageInfoListRBs);
                            s.setSuccess(true);
                        }
                    }
                }
            }

        }
        // button next
        gbvNext = findViewById(R.id.gbvNext);
        gbvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next goes through ntiSubmitImageToOmni, which may skip the upload call entirely.
                ntiSubmitImageToOmni();
            }
        });
        // Runs once the views exist, so the document flags, checkbox visibility and Next state
        // reflect any restored images.
        EnableButton();
    }

    private void generateDoc(GreatMBDoc doc, SubBeanDocList bean) {
        String desc = "";
        String descTap = "";
        int iconOff = -1;
        int iconOn = -1;
        // valueOf is case-sensitive and throws IllegalArgumentException for a type string that is
        // not a DocType constant name. Types other than KTP and NPWP keep empty texts and -1
        // icons.
        switch (GreatMBDoc.DocType.valueOf(bean.getDocType())) {
            case KTP:
                desc = getString(R.string.mb2_nti_lbl_uploads_documents_tapToUpload);
                descTap = getString(R.string.mb2_nti_lbl_uploads_documents_tapToView);
                iconOff = R.drawable.ic_upload_ktp_off;
                iconOn = R.drawable.ic_upload_ktp_on;
                break;

            case NPWP:
                desc = getString(R.string.mb2_nti_lbl_uploads_documents_tapToUpload);
                descTap = getString(R.string.mb2_nti_lbl_uploads_documents_tapToView);
                iconOff = R.drawable.ic_upload_npwp_off;
                iconOn = R.drawable.ic_upload_npwp_on;
                break;
        }
        doc.setDocDesc(bean.getDocName(), desc, descTap);
        doc.setDocImage(iconOff, iconOn);
        doc.setDocType(GreatMBDoc.DocType.valueOf(bean.getDocType()));
        // Boolean.valueOf yields true only for "true" in any letter case; null or any other text
        // gives false.
        doc.setOptional(Boolean.valueOf(bean.getIsOptional()));
    }

    /**
     * Each type has three outcomes. A held image opens its preview. In cache mode, the stored
     * image is fetched only if imageUuidList lists that type, and otherwise the tap does nothing.
     * Without a cache, a dialog offers camera or gallery.
     */
    private void generateDocAction(GreatMBDoc.DocType type) {
        if (type == null) {
            return;
        }

        switch (type) {
            case KTP:
                if (uploadedKTP != null) {
                    Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewKTPActivity.class);
                    intent.putExtra(KEY_DATA_KTP, uploadedKTP);
                    nextWithRefreshSession(intent);
                } else {
                    if(iniIntentBean().getNtiCache()!=null){
                        for(SubBeanImageUuidList s:imageUuidList){
                            if(s.getDocType().equalsIgnoreCase("KTP")){
                                isCacheConsistKTP = true;
                            }
                        }
                        if(isCacheConsistKTP) {
                            retrieveImage("NTI", "KTP");
                        }
                    }
                    else {
                        dialogFragmentShow = new DialogFactory.DialogHost(NtiUploadDocumentsActivity_Page3Optional.this, flDialogContainer);
                        PicTypeUiDialogBean beanKTP = DialogFactory.buildKtpDialog(NtiUploadDocumentsActivity_Page3Optional.this);
                        beanKTP.setHasCrossBtn(true);
                        dialogFragmentShow.show(beanKTP, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase base) {
                                // Capture opens the OCR camera in scan mode 1 with request code
                                // 64; upload opens the KTP gallery. Both results come back through
                                // onActivityResult.
                                if (base.getActionId().equalsIgnoreCase("key action capture")) {
                                    Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, OcrCaptureActivity.class);
                                    intent.putExtra("AutoFocus", true);
                                    intent.putExtra("come from", true);
                                    intent.putExtra("SCAN_MODE", 1);
                                    startActivityForResult(intent, REQUEST_KTP_INPUT);
                                } else if (base.getActionId().equalsIgnoreCase("key action upload")) {
                                    Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, PALKTPGalleryActivity.class);
                                    intent.putExtra("come from", true);
                                    startActivityForResult(intent, NtiPicViewKTPActivity.REQUEST_KTP_UPLOAD);

                                }
                            }
                        });
                    }
                }
                break;
            case NPWP:
                if (uploadedNPWP != null) {
                    Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewNpwpActivity.class);
                    intent.putExtra(KEY_DATA_NPWP, uploadedNPWP);
                    nextWithRefreshSession(intent);
                } else {
                    if(iniIntentBean().getNtiCache()!=null){
                        for(SubBeanImageUuidList s:imageUuidList){
                            if(s.getDocType().equalsIgnoreCase("NPWP")){
                                isCacheConsistNPWP = true;
                            }
                        }
                        if(isCacheConsistNPWP) {
                            retrieveImage("NTI", "NPWP");
                        }
                    }
                    else {
                        dialogFragmentShow = new DialogFactory.DialogHost(NtiUploadDocumentsActivity_Page3Optional.this, flDialogContainer);
                        PicTypeUiDialogBean beanNPWP = DialogFactory.buildNpwpDialog(NtiUploadDocumentsActivity_Page3Optional.this);
                        beanNPWP.setHasCrossBtn(true);
                        dialogFragmentShow.show(beanNPWP, new BaseDialogFragment.ButtonActionListener() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase base) {
                                // Capture opens the OCR camera in scan mode 2 with request code
                                // 96; upload opens the NPWP gallery under the request code from
                                // the NPWP preview class.
                                if (base.getActionId().equalsIgnoreCase("key action capture")) {
                                    Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, OcrCaptureActivity.class);
                                    intent.putExtra("AutoFocus", true);
                                    intent.putExtra("come from", true);
                                    intent.putExtra("SCAN_MODE", 2);
                                    startActivityForResult(intent, REQUEST_NPWP);
                                } else if (base.getActionId().equalsIgnoreCase("key action upload")) {
                                    Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, PALNPWPGalleryActivity.class);
                                    intent.putExtra("come from", true);
                                    startActivityForResult(intent, NtiPicViewNpwpActivity.REQUEST_NPWP_INPUT);

                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The choice dialog is hidden on every result, including cancelled ones, before the result
        // code is checked.
        if (dialogFragmentShow != null) {
            dialogFragmentShow.hide();
        }

        // Cancelled or failed results leave the lists and the button untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Camera and gallery results for one type are handled the same way. The returned image is
        // appended to imageInfoListRBs and opened in that type's preview. The chain compares
        // request codes in order, so the first matching branch wins.
        if (requestCode == REQUEST_KTP_INPUT) {
            ImageInfoListRB rb = (ImageInfoListRB) data.getSerializableExtra(NtiUploadDocumentsActivity_Page3Optional.KEY_DATA_KTP);
            imageInfoListRBs.add(rb);
            Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewKTPActivity.class);
            intent.putExtra(NtiUploadDocumentsActivity_Page3Optional.KEY_DATA_KTP, rb);
            nextWithRefreshSession(intent);
        } else if (requestCode == NtiPicViewKTPActivity.REQUEST_KTP_UPLOAD) {
            ImageInfoListRB rb = (ImageInfoListRB) data.getSerializableExtra(NtiUploadDocumentsActivity_Page3Optional.KEY_DATA_KTP);
            imageInfoListRBs.add(rb);
            Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewKTPActivity.class);
            intent.putExtra(NtiUploadDocumentsActivity_Page3Optional.KEY_DATA_KTP, rb);
            nextWithRefreshSession(intent);
        } else if (requestCode == REQUEST_NPWP) {
            ImageInfoListRB imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
            imageInfoListRBs.add(imageInfoListRB);
            Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewNpwpActivity.class);
            intent.putExtra(KEY_DATA_NPWP, imageInfoListRB);
            nextWithRefreshSession(intent);
        } else if (requestCode == NtiPicViewNpwpActivity.REQUEST_NPWP_INPUT) {
            ImageInfoListRB imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NPWP);
            imageInfoListRBs.add(imageInfoListRB);
            Intent intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewNpwpActivity.class);
            intent.putExtra(KEY_DATA_NPWP, imageInfoListRB);
            nextWithRefreshSession(intent);
        }
        // Refreshes flags after a successful result; onResume runs it again on return from the
        // preview.
        EnableButton();
    }

    /**
     * Derives the flags that the two validate methods read. For each listed document it records
     * that the type is present and whether it is satisfied. In cache mode this comes from
     * imageUuidList; otherwise it comes from the uploadedKTP and uploadedNPWP fields.
     */
    private void EnableButton(){

        for (SubBeanDocList bean : sListDocument) {
            if(bean.getDocType().equalsIgnoreCase("KTP")){
                isKTPDoc = true;
                if(iniIntentBean().getNtiCache()!=null){
                    for(SubBeanImageUuidList sImageUuidLitBean:imageUuidList){
                        if (sImageUuidLitBean.getDocType().equalsIgnoreCase("KTP")) {
                            isEnableKTP = true;
                        }
                    }
                }
                else {
                    isEnableKTP = uploadedKTP != null;
                }
            }
            else if(bean.getDocType().equalsIgnoreCase("NPWP")){
                isNPWPDoc = true;
                if(iniIntentBean().getNtiCache()!=null){
                    for(SubBeanImageUuidList sImageUuidLitBean:imageUuidList){
                        if (sImageUuidLitBean.getDocType().equalsIgnoreCase("NPWP")) {
                            isEnableNPWP = true;
                        }
                    }
                }
                else {
                    isEnableNPWP = uploadedNPWP != null;
                }
            }
            // This runs inside the loop, but isNPWPDoc is sticky, so after the last entry the
            // checkbox is visible exactly when NPWP appears anywhere in the list.
            if(!isNPWPDoc){
                gcbvNPWP.setVisibility(View.GONE);
            }
            else{
                gcbvNPWP.setVisibility(View.VISIBLE);
            }
        }
        // The button is only ever switched on here, never off. For example, with KTP and NPWP
        // tiles, a KTP image held, no NPWP image and the box unchecked, npwpValidate returns false
        // and the button keeps its previous state.
        if(!(ktpValidate() && npwpValidate())){
            //do nothing
        }
        else{
            gbvNext.updateEnabledColor(true);
        }
    }

    protected void showDialogCheckBoxWarn(BaseDialogFragment.ButtonActionListener listener) {
        // The host is kept in the shared field so promptCheckBoxWarn's listener can hide this
        // dialog after either button.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean bean = NormalUiDialogBean.InstanceNormal("key dialog npwp", R.drawable.ic_upload_npwp_on,
                getString(R.string.mb2_nti_lbl_no_npwp),
                "",
                getString(R.string.mb2_nti_lbl_no_npwp_desc));

        ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
        buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_cancel),
                "key action cancel",
                UiObButtonBean.ButtonType.TYPE_0));
        buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_i_understand),
                "key action continue",
                UiObButtonBean.ButtonType.TYPE_1));
        // No cross button, so the user must pick cancel or continue; the tag "key dialog npwp" is
        // what promptCheckBoxWarn switches on.
        bean.setHasCrossBtn(false);
        bean.addButtonRow(buttonStyleDialogs);
        dialogFragmentShow.show(bean, listener);
    }

    protected void promptCheckBoxWarn() {
        showDialogCheckBoxWarn(new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase base) {
                // Only the NPWP warning tag is handled, and the dialog is hidden after any action.
                // Cancel leaves the box unchecked without recomputing the button; continue ticks
                // it and recomputes.
                switch (base.getTag()) {
                    case "key dialog npwp": {
                        if (base.getActionId().equalsIgnoreCase("key action cancel")) {
                            gcbvNPWP.setChecked(false);
                        } else if (base.getActionId().equalsIgnoreCase("key action continue")) {
                            gcbvNPWP.setChecked(true);
                            gbvNext.updateEnabledColor(ktpValidate() && npwpValidate());
                        }
                        break;
                    }
                }
                if (dialogFragmentShow != null) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }

    public void ntiSubmitImageToOmni() {
        // True when the list has NPWP but no KTP. For example, with the list [NPWP] and the box
        // ticked, the upload call is skipped and the next screen opens directly.
        boolean isUploadKTPOnly = (!isKTPDoc) && isNPWPDoc;
        // The box state is stored on the intent bean before either branch, so the next screen sees
        // it whether or not the upload runs.
        iniIntentBean().setIsSkipNPwp(gcbvNPWP.isChecked());
        if (isUploadKTPOnly && gcbvNPWP.isChecked()) {
            nextWithRefreshSession(new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiKTPPersonalInformation.class));
        } else {
            Loading.showLoading(this);
            // Sends the box state with the cached image identifiers; the next screen opens only
            // from the result callback, after loading is dismissed.
            new SetupWS().ntiSubmitImageToOmni(gcbvNPWP.isChecked(), imageUuidList, new SimpleSoapResult<SNtiSubmitImageToOmni>(this) {
                @Override
                public void taskEndResult(SNtiSubmitImageToOmni result) {
                    Loading.cancelLoading();
                    Intent i = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiKTPPersonalInformation.class);
                    NtiUploadDocumentsActivity_Page3Optional.this.startActivity(i);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a preview or permission screen re-derives the flags and Next state.
        EnableButton();
    }

    /**
     * Passes when KTP is not in the list, or when EnableButton has marked it provided.
     */
    public boolean ktpValidate(){
        if(isKTPDoc) {
            if (isEnableKTP) {
                return true;
            }
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * Passes when NPWP is absent, when the box is ticked, or when an NPWP image is provided. For
     * example, NPWP listed, box unchecked and no image gives false.
     */
    public boolean npwpValidate(){
        if(!isNPWPDoc) {
            return true;
        }
        else{
            if(!gcbvNPWP.isChecked()) {
                if (isEnableNPWP) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches a stored image for the given action and type, writes it to the cache directory, and
     * opens the matching preview. The list is created first because the callback appends to it.
     */
    public void retrieveImage(String docAction, final String docTypeRetrieve){
        if(imageInfoListRBs==null){
            initImageInfoListRBs();
        }
        Loading.showLoading(this);
        new SetupWS().retrieveImage(docAction, docTypeRetrieve, new SimpleSoapResult<SRetrieveImage>(this) {
            @Override
            public void taskEndResult(SRetrieveImage result) {
                Loading.cancelLoading();
                // The server returns the image as Base64; it is decoded to bytes and then to a
                // Bitmap before being stored as a file.
                byte[] decodedString = Base64.decode(result.getImageBase64String(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                String fileName = SHUtils.getName(GreatMBDoc.DocType.KTP.name());
                String fileLocation = SHImageUtil.storeImageToCacheDir(NtiUploadDocumentsActivity_Page3Optional.this, decodedByte, fileName, false);
                Intent intent = new Intent();
                // Setting the uploaded field means later taps on that tile open the preview
                // directly, without fetching again.
                if(docTypeRetrieve.equalsIgnoreCase("KTP")){
                    intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewKTPActivity.class);
                    uploadedKTP = new ImageInfoListRB(new SHFiles(fileName, fileLocation), GreatMBDoc.DocType.KTP.name());
                    imageInfoListRBs.add(uploadedKTP);
                    intent.putExtra(KEY_DATA_KTP, uploadedKTP);
                }
                else if(docTypeRetrieve.equalsIgnoreCase("NPWP")) {
                    intent = new Intent(NtiUploadDocumentsActivity_Page3Optional.this, NtiPicViewNpwpActivity.class);
                    uploadedNPWP = new ImageInfoListRB(new SHFiles(fileName, fileLocation), GreatMBDoc.DocType.NPWP.name());
                    imageInfoListRBs.add(uploadedNPWP);
                    intent.putExtra(KEY_DATA_NPWP, uploadedNPWP);
                }
                startActivity(intent);
            }
        });
    }

    public void checkBoxFromCache(){
        // Ticks the box only when NPWP is listed and no cached NPWP identifier was found;
        // isCacheConsistNPWP is only set by a tap in generateDocAction.
        gcbvNPWP.setChecked((isNPWPDoc && !isCacheConsistNPWP));
    }
}
