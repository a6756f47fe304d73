/*
 * Collects a beneficial owner identity document image. setupData checks document access, then
 * loads the task list bean from the intent and initialises the image list. setupLayout then opens
 * a passport dialog when the bean's foreigner flag is "true", and a KTP chooser otherwise. Dialog
 * actions start a camera, OCR or gallery screen for a result. onActivityResult appends the
 * returned image bean to imageInfoListRBs and opens the matching preview, and any non-OK result
 * calls destroyStack("").
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import android.content.Intent;
import android.os.Build;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.camera.DashboardNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery.DashboardKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.gallery.DashboardNPWPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview.DashboardPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadDoc.preview.DashboardPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

public class ActivityUploadBOID extends BaseActivityDashboardEnhancement implements BaseDialogFragment.ButtonActionListener {

    @Override
    protected int innerContentId() {
        return R.layout.activity_upload_boid;
    }

    @Override
    protected void setupData() {
        // On API 23 and above, missing document access requests DOC_PERMS with code UPLOADDOC_REQUEST and ends
        // setupData before any data is set up. Below API 23 the method carries on. If access is
        // granted but the camera check fails, setupData also returns early.
        if (!PermissionHelper.canAccessDoc(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PermissionHelper.DOC_PERMS, PermissionHelper.UPLOADDOC_REQUEST);
                return;
            }
        } else if (!PermissionHelper.hasSelfCameraPermissionForXiaomiLollipop()) {
            return;
        }

        // Loads the bean only if it is not already set. A missing extra, or an exception while
        // reading it such as a failed cast, falls back to an empty bean so the field is non-null
        // afterwards.
        if (sDashboardRetrieveTaskList == null) {
            try {
                SDashboardRetrieveTaskList bean = (SDashboardRetrieveTaskList) getIntent().getSerializableExtra("sDashboardRetrieveTaskList");
                if (bean == null) {
                    sDashboardRetrieveTaskList = new SDashboardRetrieveTaskList();
                } else {
                    sDashboardRetrieveTaskList = bean;
                }
            } catch (Exception e) {
                sDashboardRetrieveTaskList = new SDashboardRetrieveTaskList();
            }
        }

        // Must run before any result arrives, because onActivityResult adds to imageInfoListRBs.
        initImageInfoListRBs();
    }

    @Override
    protected void setupLayout() {
        // The comparison ignores case, and any value other than "true" shows the KTP dialog.
        if (sDashboardRetrieveTaskList.getIsForeigner().equalsIgnoreCase("true")) {
            PicTypeUiDialogBean dialogBean = DialogFactory.buildPassportDialog(this);
            dialogBean.setHasCrossBtn(true);
            dialogBean.setCrossAction(true);
            // The cross button reports action id "_exit", which onActionClickListener turns into
            // finish() for both handled tags.
            dialogBean.setActionId("_exit");
            dialogShow(dialogBean);
        } else {
            PicTypeUiDialogBean dialogBean = DialogFactory.buildKtpDialog(this);
            dialogBean.setHasCrossBtn(true);
            dialogBean.setCrossAction(true);
            dialogBean.setActionId("_exit");
            dialogShow(dialogBean);
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase dialogBean) {
        // The tag must be non-null, because a switch on a null String throws NullPointerException.
        // Tags other than the two below are ignored.
        String tag = dialogBean.getTag();

        switch (tag) {
            case "key dialog ktp":
                if (dialogBean.getActionId().equalsIgnoreCase("key action capture")) {
                    Intent nextIntent = new Intent(this, OcrCaptureActivity.class);
                    nextIntent.putExtra("AutoFocus", true);
                    nextIntent.putExtra("come from", true);
                    nextIntent.putExtra("SCAN_MODE", 1);
                    // The OCR capture uses REQUEST_KTP_INPUT and the KTP gallery uses
                    // REQUEST_KTP_UPLOAD. Both are read back the same way in onActivityResult.
                    startActivityForResult(nextIntent, DashboardPicViewKTPActivity.REQUEST_KTP_INPUT);
                } else if (dialogBean.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent nextIntent = new Intent(this, DashboardKTPGalleryActivity.class);
                    nextIntent.putExtra("come from", true);
                    startActivityForResult(nextIntent, DashboardPicViewKTPActivity.REQUEST_KTP_UPLOAD);
                } else if (dialogBean.getActionId().equalsIgnoreCase("_exit")) {
                    finish();
                }
                break;
            case "key dialog npwp":
                if (dialogBean.getActionId().equalsIgnoreCase("key action capture")) {
                    // The NPWP camera and gallery both use REQUEST_NPWP. onActivityResult also
                    // accepts REQUEST_NPWP_INPUT for NPWP.
                    startActivityForResult(new Intent(this, DashboardNPWPCameraActivity.class), DashboardPicViewNpwpActivity.REQUEST_NPWP);
                } else if (dialogBean.getActionId().equalsIgnoreCase("key action upload")) {
                    Intent nextIntent = new Intent(this, DashboardNPWPGalleryActivity.class);
                    nextIntent.putExtra("come from", true);
                    startActivityForResult(nextIntent, DashboardPicViewNpwpActivity.REQUEST_NPWP);
                } else if (dialogBean.getActionId().equalsIgnoreCase("_exit")) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses the chooser dialog before checking the result, so it closes whether the result
        // is OK or not.
        dialogDismiss();

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // KTP camera / gallery
                case DashboardPicViewKTPActivity.REQUEST_KTP_INPUT:
                case DashboardPicViewKTPActivity.REQUEST_KTP_UPLOAD:
                    // With RESULT_OK, data is dereferenced without a null check. The same bean is
                    // added to the list and passed to the preview under the same key.
                    ImageInfoListRB imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra("key ktp result bean");
                    imageInfoListRBs.add(imageInfoListRB);
                    Intent nextIntent = new Intent(ActivityUploadBOID.this, DashboardPicViewKTPActivity.class);
                    nextIntent.putExtra("key ktp result bean", imageInfoListRB);
                    // The preview is started with request code 0, which matches no case here. Its
                    // result therefore does nothing when it is RESULT_OK and reaches destroyStack
                    // otherwise.
                    nextWithRefreshSessionWithResult(nextIntent, 0);
                    break;
                // NPWP
                case DashboardPicViewNpwpActivity.REQUEST_NPWP:
                case DashboardPicViewNpwpActivity.REQUEST_NPWP_INPUT:
                    // NPWP results are read under "key data npwp", not the KTP key.
                    ImageInfoListRB imageInfo = (ImageInfoListRB) data.getSerializableExtra("key data npwp");
                    imageInfoListRBs.add(imageInfo);
                    Intent intent = new Intent(ActivityUploadBOID.this, DashboardPicViewNpwpActivity.class);
                    intent.putExtra("key data npwp", imageInfo);
                    nextWithRefreshSessionWithResult(intent, 0);
                    break;
            }
        } else {
            // Any result other than RESULT_OK, including a cancelled camera or gallery, leads here
            // whatever the request code.
            destroyStack("");
        }
    }
}
