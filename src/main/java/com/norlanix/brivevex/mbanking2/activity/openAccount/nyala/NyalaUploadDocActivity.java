/*
 * Runs the document-upload step of account opening. setupData reads the document list from the
 * shared result bean and looks for an NPWP image in imageInfoListRBs; setupLayout, which uses what
 * setupData stored, adds one GreatMBDoc row per listed document and marks rows that already have
 * an image. Tapping a row checks permissions, then either opens the viewer for a known NPWP or
 * offers camera or gallery capture. Camera and gallery results come back through onActivityResult,
 * are appended to imageInfoListRBs and shown in the viewer. The next button's colour follows
 * whether uploadedNPWP is set, and its target depends on the giro and credit-card flags from step
 * one.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaAdditionalInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaChooseCardActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.NyalaNpwpCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.NyalaNpwpGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.NyalaPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SDocInfoData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

public class NyalaUploadDocActivity extends BaseNyalaActivity {

    /**
     * Document list from the result bean; when it is null, no rows are built.
     */
    private SListDocument sListDocument;

    private GreatMBButtonView gobvNext;

    /**
     * Created anew each time the picker dialog opens; onActivityResult hides it on any result when
     * it is non-null.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    /**
     * NPWP entry found in imageInfoListRBs by setupData; when non-null it turns the next button on
     * and makes an NPWP tap open the viewer instead of the picker.
     */
    private ImageInfoListRB uploadedNPWP;

    /**
     * Saved-state key for uploadedNPWP.
     */
    public static final String KEY_DATA_UPLOAD_NPWP = "KEY_DATA_UPLOAD_NPWP";

    @Override
    protected int innerContentId() {
        return R.layout.activity_nyala_upload_doc;
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_UPLOAD_NPWP, uploadedNPWP);
    }

    @Override
    protected void setupData() {
        activity = this;

        sListDocument = getNyalaResultBean().getsListDocument();

        // The type match here is case-sensitive, unlike the case-insensitive row match in
        // setupLayout. If several entries are "NPWP", the last one wins.
        if(imageInfoListRBs != null && imageInfoListRBs.size() > 0){
            for(int i = 0; i < imageInfoListRBs.size(); i++){
                if("NPWP".equals(imageInfoListRBs.get(i).getImageDocType())){
                    uploadedNPWP = imageInfoListRBs.get(i);
                }
            }
        }


    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nyala_upload_document_title));
        showBack();

        gobvNext = findViewById(R.id.gobvNext);
        // Routing after loading is shown: giro and credit card go to callTnC, giro without card
        // goes to the card chooser, and no giro goes to the additional-info screen.
        gobvNext.setOnClickListener(v -> {
            Loading.showLoading(NyalaUploadDocActivity.this);

            if (getNyalaResultBean().getsNyalaStep1().isHaveGiro()) {
                if (getNyalaResultBean().getsNyalaStep1().isHaveCC()) {
                    callTnC();
                } else {
                    Intent intent = new Intent(NyalaUploadDocActivity.this, NyalaChooseCardActivity.class);
                    nextWithRefreshSession(intent);
                }
            } else {
                Intent intent = new Intent(NyalaUploadDocActivity.this, NyalaAdditionalInfoActivity.class);
                nextWithRefreshSession(intent);
            }
        });

        LinearLayout llContainer = findViewById(R.id.llContainer);

        if (sListDocument != null) {

            // One row per document in list order, each full width with a 5dp bottom margin.
            for (int i = 0; i < sListDocument.getListDocument().size(); i++) {

                SDocInfoData docData = sListDocument.getListDocument().get(i);

                GreatMBDoc docView = new GreatMBDoc(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SHUtils.applyDimensionDp(this, 5));
                docView.setLayoutParams(params);
                // Text, icons, type and optional flag are set before the click listener, which
                // reads the type back from the view.
                generateDoc(docView, docData);
                docView.setOnClickListener(v -> {
                    // Drops a tap that follows too closely on the last one, so the dialog or
                    // permission request is not triggered twice.
                    if (SHUtils.isFastDoubleClick()) return ;
                    if(v instanceof GreatMBDoc) {
                        GreatMBDoc docViewParam = (GreatMBDoc)v;
                        // If document access is missing on API 23 or later, this requests it with
                        // code UPLOADDOC_REQUEST and stops. Below API 23 it falls through to the action. The
                        // Xiaomi camera check runs only when document access is already granted.
                        if (!PermissionHelper.canAccessDoc(this)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                                return;
                            }
                        } else if (!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()) {
                            SHAlert.showAlertDialog(this, "Error", "Xiaomi lollipop not granted camera permission");
                            return;
                        }
                        generateDocAction(docViewParam.getDocType());
                    }
                });
                llContainer.addView(docView);
            }
        }

        // Row marking runs only when the list exists. Each image is compared with every row by
        // type name, ignoring case, so an entry typed "npwp" marks the NPWP row, which then gets
        // the whole list and its success state.
        if(imageInfoListRBs==null) {
            initImageInfoListRBs();
        } else {
            for(int i = 0; i < imageInfoListRBs.size(); i++){
                if(llContainer.getChildCount() > 0){
                    for(int j = 0; j < llContainer.getChildCount(); j++){
                        GreatMBDoc docView = (GreatMBDoc) llContainer.getChildAt(j);
                        if(docView.getDocType().toString().equalsIgnoreCase(imageInfoListRBs.get(i).getImageDocType())){
                            docView.setImageInfoListRBAll(imageInfoListRBs);
                            docView.setSuccess(true);
                        }
                    }
                }
            }
        }

        // Sets the button colour from the uploadedNPWP found in setupData.
        enableNextButton();
    }

    /**
     * valueOf throws for a type string that is not a DocType constant. Only NPWP sets labels and
     * icons; any other type keeps empty labels and -1 image ids.
     */
    private void generateDoc(GreatMBDoc docView, SDocInfoData docData) {
        String actionName = "";
        String actionDone = "";
        int offImg = -1;
        int onImg = -1;
        switch (GreatMBDoc.DocType.valueOf(docData.getDocType())) {
            case NPWP:
                actionName = getString(R.string.mb2_oa_lbl_docTapToUpload);
                actionDone = getString(R.string.mb2_oa_lbl_docTapToView);
                offImg = R.drawable.ic_upload_npwp_off;
                onImg = R.drawable.ic_upload_npwp_on;
                break;
        }
        docView.setDocDesc(docData.getDocName(),actionName,actionDone);
        docView.setDocImage(offImg, onImg);
        docView.setDocType(GreatMBDoc.DocType.valueOf(docData.getDocType()));
        docView.setOptional(docData.isOptional());
    }

    /**
     * A null type does nothing. With a known NPWP the viewer opens. Otherwise a picker offers the
     * camera (request REQUEST_NPWP) or the gallery (request REQUEST_NPWP_INPUT); action ids are compared ignoring case.
     */
    private void generateDocAction(GreatMBDoc.DocType docType) {
        if(docType == null) return;
        switch (docType) {
            case NPWP:
                if(uploadedNPWP != null) {
                    Intent intent = new Intent(this, NyalaPicViewNpwpActivity.class);
                    intent.putExtra("KEY_DATA_NYALA_NPWP", uploadedNPWP);
                    nextWithRefreshSession(intent);
                } else {
                    // The host draws into flDialogContainer. Its callback compares action ids to
                    // start the camera or gallery screen for a result.
                    dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
                    PicTypeUiDialogBean dialogBean = DialogFactory.buildNpwpDialog(this);
                    dialogBean.setHasCrossBtn(true);
                    dialogFragmentShow.show(dialogBean, base -> {
                        if(base.getActionId().equalsIgnoreCase("key action capture")){
                            Intent i = new Intent(this, NyalaNpwpCameraActivity.class);
                            startActivityForResult(i, REQUEST_NPWP);

                        } else if(base.getActionId().equalsIgnoreCase("key action upload")){
                            Intent i = new Intent(this, NyalaNpwpGalleryActivity.class);
                            startActivityForResult(i, REQUEST_NPWP_INPUT);
                        }
                    });

                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker dialog is closed whether the child screen succeeded or was cancelled.
        if (dialogFragmentShow != null) dialogFragmentShow.hide();

        // Cancelled or failed results add nothing and leave the button unchanged. An OK result
        // with an unlisted request code still re-runs enableNextButton.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                // REQUEST_NPWP: camera capture, REQUEST_NPWP_INPUT: gallery pick
                case REQUEST_NPWP:
                case REQUEST_NPWP_INPUT:
                    // Both the camera and gallery screens return their image under
                    // KEY_DATA_NYALA_NPWP. It is appended to the shared list before the viewer
                    // opens with the same entry.
                    ImageInfoListRB imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra("KEY_DATA_NYALA_NPWP");
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent intent = new Intent(this, NyalaPicViewNpwpActivity.class);
                    intent.putExtra("KEY_DATA_NYALA_NPWP", imageInfoListRB);
                    this.nextWithRefreshSession(intent);
                    break;
            }
            enableNextButton();
        }
    }

    /**
     * Only the colour changes here, through updateEnabledColor. The decision rests solely on
     * uploadedNPWP.
     */
    private void enableNextButton() {
        if (uploadedNPWP != null ) {
            gobvNext.updateEnabledColor(true);
        }
        else {
            gobvNext.updateEnabledColor(false);
        }
    }
}
