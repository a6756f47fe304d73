/*
 * Lists captured document images of a single type ("PSLIP" or "BSTMT", taken from the first entry)
 * so the user can view or delete each one, add more through a dialog, skip back to
 * ShareUi1Activity, or submit once the count is in range. setupData loads the list from saved
 * state or from the intent key "image path list", and onNewIntent appends further images to that
 * same list. refreshImageList rebuilds the rows and shows or hides the add, skip and done buttons
 * based on the list size. setupLayout calls bindHeaderText and refreshImageList, which read
 * imageList, so setupData must fill it first. Dialog ids set when dialogs are shown decide the
 * branch taken in onDialogAction.
 */
package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraShareUiActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObPaySlipSelectBean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.component.GreatObPaySlipLayout;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.ObDialogHelper;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class ObShareExtraResultListActivity extends ObBaseResultActivity implements OnboardingDialogFragment.DialogActionListener {
    /**
     * Row container that refreshImageList empties and refills from imageList on every change.
     */
    LinearLayout imageHolder;
    /**
     * The empty list is only an initial value; setupData replaces it with the deserialised list,
     * which is null if the key was absent.
     */
    private ArrayList<ImageInfoListRB> imageList = new ArrayList<>();
    private GreatOBButtonView addButton, skipButton;
    private FrameLayout containerLayout;

    /**
     * Document type of the first image; it selects the add dialog and the submit branch, and stays
     * null when the list is null or empty.
     */
    private String imageDocType;

    @Override
    protected void setupData() {
        GreatOBHeaderView headerView = findViewById(R.id.govTitle);
        // The header's cancel action finishes the screen without submitting anything.
        headerView.setTypeActionClick(UiObHeaderBean.TypeActionClick.CANCEL);
        headerView.setOnBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (savedInstanceState != null) {
            imageList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("image path list");
        } else {
            imageList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("image path list");
        }
        if (imageList != null && imageList.size() > 0)
            imageDocType = imageList.get(0).getImageDocType();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (imageList == null) return;
        // New images are appended rather than replacing the list, so earlier ones are kept; for
        // example, 2 existing plus 1 incoming gives 3, and the refresh then shows Done instead of
        // Skip.
        imageList.addAll((ArrayList<ImageInfoListRB>) intent.getSerializableExtra("image path list"));
        refreshImageList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that setupData and onNewIntent read, so a recreated screen restores the full
        // accumulated list.
        outState.putSerializable("image path list", imageList);
    }

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_capture_list_result;
    }

    @Override
    protected void setupLayout() {
        bindHeaderText();
        imageHolder = findViewById(R.id.llImageHoder);
        containerLayout = findViewById(R.id.flContainer);
        addButton = findViewById(R.id.gobvAdd);
        GreatOBButtonView doneButton = findViewById(R.id.gobvDone);
        skipButton = findViewById(R.id.gobvSkip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ObShareExtraResultListActivity.this, ShareUi1Activity.class);
                // With CLEAR_TOP and SINGLE_TOP together, an existing ShareUi1Activity in the task
                // has the activities above it cleared and receives this intent through onNewIntent
                // instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("return success", imageDocType);
                // Skip sends the doc type under "return success" along with an empty string list
                // under "key store img".
                intent.putExtra("key store img", new ArrayList<String>());
                startActivity(intent);
                LoadingDialog.dismiss();
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // Only the two supported types open a dialog; each passes its type as the dialog
                // id, which onDialogAction matches.
                switch (imageDocType) {
                    case "PSLIP":
                        new ObDialogHelper().showPayslipDialog(ObShareExtraResultListActivity.this, "PSLIP", new DialogResultListener() {
                            @Override
                            public void onResult(UiDialogBaseBean bean) {
                                showDialogFragment(containerLayout, bean, "PSLIP");
                            }
                        });
                        break;
                    case "BSTMT":
                        new ObDialogHelper().showBankStatementDialog(ObShareExtraResultListActivity.this, "BSTMT", new DialogResultListener() {
                            @Override
                            public void onResult(UiDialogBaseBean bean) {
                                showDialogFragment(containerLayout, bean, "BSTMT");
                            }
                        });
                        break;
                }

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // Submission goes ahead only when validateImageList accepts the count; otherwise
                // it shows its own alert.
                if (!validateImageList()) return;
                submitImages();

            }
        });

        // Called after addButton and skipButton are assigned, because refreshImageList changes
        // their visibility.
        refreshImageList();

    }

    /**
     * Maps the capture type to a CameraCaptureController mode extra; any other type starts
     * CameraShareUiActivity with no mode extra.
     */
    public void launchCamera(Context context, String typeCapture) {
        Intent intent = new Intent(context, CameraShareUiActivity.class);
        switch (typeCapture) {
            case "PSLIP":
                intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.PAYSLIP);
                break;
            case "BSTMT":
                intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.BANKST);
                break;
        }
        context.startActivity(intent);
    }

    private void refreshImageList() {
        // Clearing first keeps rows from being duplicated when this runs again after an add,
        // delete or new intent.
        imageHolder.removeAllViews();
        for (ImageInfoListRB imageInfo : imageList) {
            // The row's tag is the image name, which onPaySlipClick later uses to find the
            // matching list entry.
            UiBean uiBean = new UiBean(imageInfo.getImageData().getName(), new UiObPaySlipSelectBean(ObShareExtraResultListActivity.this, imageInfo));
            uiBean.setUiAction(UiBean.Ui1Action.CLICK);
            GreatObPaySlipLayout paySlipLayout = new GreatObPaySlipLayout(ObShareExtraResultListActivity.this, uiBean, new ViewBinder() {
                @Override
                public void bindView(View v, Context context, UiBean uiBean) {
                    onPaySlipClick(uiBean);
                }
            });
            imageHolder.addView(paySlipLayout);
        }


        // At most 12 images can be added: with 11 the add button is visible, and at 12 it is
        // hidden.
        if (imageList.size() < 12) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }

        // Done appears only with 3 or more images, the same lower bound validateImageList checks;
        // with 0 to 2 images only Skip is offered.
        if (imageList.size() > 2) {
            skipButton.setVisibility(View.GONE);
            findViewById(R.id.gobvDone).setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            findViewById(R.id.gobvDone).setVisibility(View.GONE);
        }

    }

    private void onPaySlipClick(UiBean uiBean) {
        // Rows are matched to images by name rather than by position, and the row bean's type
        // action decides between viewing and deleting.
        for (int index = 0; index < imageList.size(); index++) {
            ImageInfoListRB imageInfo = imageList.get(index);
            if (imageInfo.getImageData().getName().equals(uiBean.getTag())) {
                if (uiBean.getUiObPaySlipSelectBean().getTypeAction().equals(UiObPaySlipSelectBean.TypeActionClick.VIEW)) {
                    showImageDialog(imageInfo);
                } else if (uiBean.getUiObPaySlipSelectBean().getTypeAction().equals(UiObPaySlipSelectBean.TypeActionClick.DELETE)) {
                    removeImage(index);
                }
            }
        }
    }

    private void showImageDialog(ImageInfoListRB imageInfo) {
        ArrayList<UiBaseButtonStyle> listButton = new ArrayList<>();
        listButton.add(new UiButtonStyle2Bean(getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));
        // The "view" id is what onDialogAction uses to close this preview by hiding the container.
        UiDialogStyle3Bean uiDialogStyle3Bean = new UiDialogStyle3Bean("view", imageInfo.getImageData().getPath(), imageInfo.getImageData().getName(), listButton);
        showDialogFragment(containerLayout, uiDialogStyle3Bean, "view");
    }

    private void removeImage(int index) {
        imageList.remove(index);
        // Refreshing after removal re-evaluates the buttons; for example, going from 3 to 2 images
        // hides Done and shows Skip again.
        refreshImageList();
    }

    /**
     * binding header string into views.
     */
    private void bindHeaderText() {
        GreatTextView header = findViewById(R.id.gtvSubHeader);
        GreatOBHeaderView title = findViewById(R.id.govTitle);
        GreatTextView desciption = findViewById(R.id.govSubTitle);
        GreatOBButtonView addButton = findViewById(R.id.gobvAdd);
        // Texts come from the first entry's type; a type other than the two cases leaves the
        // layout's texts unchanged.
        String docType = imageList.get(0).getImageDocType();
        switch (docType) {
            case "PSLIP":
                addButton.setText(getString(R.string.ob_lbl_rd_add_payslip));
                desciption.setText(getString(R.string.ob_lbl_pi_confirm_payslip));
                title.setTitle(getString(R.string.ob_lbl_rd_title_payslip));
                header.setText(getString(R.string.ob_ob_lbl_rd_uploaded_payslip));
                break;
            case "BSTMT":
                addButton.setText(getString(R.string.ob_lbl_rd_add_bs));
                title.setTitle(getString(R.string.ob_lbl_rd_title_bs));
                desciption.setText(getString(R.string.ob_lbl_pi_confirm_bs));
                header.setText(getString(R.string.ob_lbl_rd_uploaded_bs));
                break;
        }
    }


    /**
     * Checks that the number of images is within the allowed range, showing an alert otherwise.
     *
     * @return true when the list may be submitted
     */
    private boolean validateImageList() {
        if (imageList == null) return false;
        // Both supported types must have between 3 and 12 images inclusive; any other type passes
        // without a count check.
        switch (imageList.get(0).getImageDocType()) {
            case "PSLIP":
            case "BSTMT":
                if (imageList.size() < 3 || imageList.size() > 12) {
                    SHAlert.showAlertDialog(this, getString(R.string.ob_err_title), getString(R.string.ob_err_please_enter_share_list_img));
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Submits the image list for the supported document types.
     */
    private void submitImages() {
        if (imageList == null) return;
        // Only the two supported types reach the base class's submitImages; any other type,
        // including null, does nothing.
        switch (imageDocType) {
            case "BSTMT":
            case "PSLIP":
                submitImages(this, imageList);
                break;
        }
    }

    @Override
    public void onDialogAction(UiDialogBaseBean bean, String tag) {
        if (isDoubleClick()) return;
        switch (bean.getDialogId()) {
            case "PSLIP":
            case "BSTMT":
                // Both document types share handlePayslipResult, with the received tag passed
                // through.
                new ObDialogHelper().handlePayslipResult(ObShareExtraResultListActivity.this, containerLayout, bean, tag, false);
                break;
            case "view":
                // The image preview needs no further handling; hiding the container closes it.
                containerLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public String getScreenTitle() {
        return null;
    }
}
