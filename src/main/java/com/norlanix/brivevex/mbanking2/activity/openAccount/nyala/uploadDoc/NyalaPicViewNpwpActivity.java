/*
 * Shows the NPWP image the user captured, with an editable NPWP number, and lets the user retake
 * the image or confirm it. setupData restores the current ImageInfoListRB from saved state or from
 * the launching intent. setupLayout then wires the retake button to a capture/upload choice dialog
 * and the confirm button to storeOCRImage. A retake comes back through onActivityResult, which
 * swaps the NPWP entry in the inherited imageInfoListRBs list and redraws the preview. On confirm,
 * the NPWP entry and the typed number go to FetchStoreImage, whose callback records the returned
 * uuid in imageUuidList and opens NyalaUploadDocActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHCustomTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.BaseNyalaActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Objects;

public class NyalaPicViewNpwpActivity extends BaseNyalaActivity implements BaseDialogFragment.ButtonActionListener {

    private GreatMBInputLayout gilNpwpNumber;
    private GreatMBButtonView gbvConfirm;
    /**
     * NPWP image entry currently previewed; it is saved across recreation under
     * KEY_DATA_NYALA_NPWP and replaced by each retake result.
     */
    private ImageInfoListRB imageInfoListRB;
    /**
     * Set by storeOCRImage to the NPWP entry found in imageInfoListRBs just before that entry is
     * handed to FetchStoreImage.
     */
    private ImageInfoListRB imageInfoListRBTemp;
    /**
     * Points at the current instance once setupData runs, so the storeOCRImage callback can finish
     * this screen through it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    /**
     * One key serves the launching intent extra, the saved-instance bundle and the result intents
     * returned by the camera and gallery screens.
     */
    public static final String KEY_DATA_NYALA_NPWP = "KEY_DATA_NYALA_NPWP";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_NYALA_NPWP, imageInfoListRB);
    }

    @Override
    protected void setupData() {
        activity = this;
        // Saved state is checked first so that a recreated screen keeps the entry from the latest
        // retake rather than the one it was first opened with.
        if (savedInstanceState != null) {
            imageInfoListRB = (ImageInfoListRB) savedInstanceState.getSerializable(KEY_DATA_NYALA_NPWP);
        } else {
            imageInfoListRB = (ImageInfoListRB) getIntent().getSerializableExtra(KEY_DATA_NYALA_NPWP);
        }
    }

    @Override
    public int innerContentId() {
        return R.layout.activity_nyala_pic_view_npwp;
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        // setupLayout reads imageInfoListRB here and in refreshUi, so it relies on setupData
        // having filled it first.
        showBackForCancelUploadImage(imageInfoListRB);
        showTitle(getString(R.string.mb2_nyala_review_document_title_npwp));

        View gbvRetake = findViewById(R.id.gbvRetake);
        gbvRetake.setOnClickListener(v -> goPopOutSelectionType());

        gbvConfirm = findViewById(R.id.gbvConfirm);
        gbvConfirm.setOnClickListener(v -> storeOCRImage());


        gilNpwpNumber = findViewById(R.id.gilNpwpNumber);
        gilNpwpNumber.setVisibility(View.VISIBLE);
        gilNpwpNumber.getContentInput().isNumeric();
        // Each edit stores the text, after SHFormatter.removeNonNumberFromString, in the shared
        // result bean and re-evaluates the confirm button color.
        SHCustomTextChangeListener.SHNPWPTextChangeListener(this, gilNpwpNumber.getContentInput(), s -> {
            getNyalaResultBean().setNpwpNumber(SHFormatter.removeNonNumberFromString(s));
            buttonConf();
        });
        refreshUi();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // REQUEST_NPWP_INPUT: picked from gallery, REQUEST_NPWP: taken with camera
            if (requestCode == REQUEST_NPWP_INPUT) {
                // Both request codes take the same steps: entries whose doc type is "NPWP" (any
                // case) are dropped from imageInfoListRBs, the returned entry is added and becomes
                // the previewed one, and the UI is redrawn.
                ImageInfoListRB imageInfoListRBTemp = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NYALA_NPWP);
                for (int j = 0; j < imageInfoListRBs.size(); j++) {
                    if (imageInfoListRBs.get(j).getImageDocType().equalsIgnoreCase("NPWP")) {
                        imageInfoListRBs.remove(j);
                    }
                }
                imageInfoListRB = imageInfoListRBTemp;
                imageInfoListRBs.add(imageInfoListRBTemp);
                refreshUi();
            } else if (requestCode == REQUEST_NPWP) {
                ImageInfoListRB imageInfoListRBTemp = (ImageInfoListRB) data.getSerializableExtra(KEY_DATA_NYALA_NPWP);
                for (int j = 0; j < imageInfoListRBs.size(); j++) {
                    if (imageInfoListRBs.get(j).getImageDocType().equalsIgnoreCase("NPWP")) {
                        imageInfoListRBs.remove(j);
                    }
                }
                imageInfoListRB = imageInfoListRBTemp;
                imageInfoListRBs.add(imageInfoListRBTemp);

                refreshUi();
            }
        }
    }

    private boolean isNonEmpty() {
        // requireNonNull throws if the input gives null text instead of treating that as empty.
        return !TextUtils.isEmpty(Objects.requireNonNull(gilNpwpNumber.getContentInput().getText()).toString());
    }

    private void buttonConf() {
        if (isNonEmpty()) {
            gbvConfirm.updateEnabledColor(true);
        } else {
            gbvConfirm.updateEnabledColor(false);
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase bean) {
        String key = bean.getTag();
        if ("key dialog npwp".equals(key)) {
            String actionId = bean.getActionId();
            if (actionId.equalsIgnoreCase("key action capture")) {
                Intent intent = new Intent(this, NyalaNpwpCameraActivity.class);
                // REQUEST_NPWP marks the camera result and REQUEST_NPWP_INPUT the gallery result in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_NPWP);
            } else if (actionId.equalsIgnoreCase("key action upload")) {
                Intent intent = new Intent(this, NyalaNpwpGalleryActivity.class);
                intent.putExtra("come from", false);
                startActivityForResult(intent, REQUEST_NPWP_INPUT);
            }
        }

        // The dialog is hidden after every tap, including taps whose tag or action matched none of
        // the branches above.
        dialogFragment.setVisibility(View.GONE);
    }

    private void goPopOutSelectionType() {
        dialogShow(DialogFactory.buildNpwpDialog(this), null);

    }

    private void refreshUi() {
        // Without image data nothing is redrawn: the number field and the button color keep their
        // current state.
        if (imageInfoListRB.getImageData() == null) {
            return;
        }

        // The field is refilled from the result bean, so a number typed before a retake shows
        // again after it.
        if (!TextUtils.isEmpty(getNyalaResultBean().getNpwpNumber())) {
            gilNpwpNumber.getContentInput().setText(getNyalaResultBean().getNpwpNumber());
        } else {
            gilNpwpNumber.getContentInput().setText("");
        }
        ImageView ivPreviewImg = findViewById(R.id.ivPreviewImg);
        ivPreviewImg.setImageURI(Uri.parse(imageInfoListRB.getImageData().getPath()));

        buttonConf();
    }


    private void storeOCRImage() {

        Loading.showLoading(NyalaPicViewNpwpActivity.this);
        // If several entries have the NPWP doc type, the last one wins; if none has it,
        // imageInfoListRBTemp keeps its previous value, which is null on the first call.
        for (ImageInfoListRB imageInfoListRB : imageInfoListRBs) {
            if (imageInfoListRB.getImageDocType().equalsIgnoreCase("NPWP")) {
                imageInfoListRBTemp = imageInfoListRB;
            }
        }

        new FetchStoreImage(NyalaPicViewNpwpActivity.this, imageInfoListRBTemp, "NYALA", Objects.requireNonNull(gilNpwpNumber.getContentInput().getText()).toString().replaceAll("[.-]", "")) {
            @Override
            public void result(SStoreImage s) {
                Loading.cancelLoading();
                getNyalaResultBean().setsStoreImage(s);
                SubBeanImageUuidList uuidList = new SubBeanImageUuidList();
                uuidList.setData("NPWP", s.getUuid());
                // Existing NPWP uuid entries are removed before the new one is added, and the list
                // is created when it is still null.
                if (imageUuidList != null) {
                    for (int j = 0; j < imageUuidList.size(); j++) {
                        if (imageUuidList.get(j).getDocType().equalsIgnoreCase("NPWP")) {
                            imageUuidList.remove(j);
                        }
                    }
                    imageUuidList.add(uuidList);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(uuidList);
                }
                // The screen is finished through the static reference before
                // NyalaUploadDocActivity is started.
                if (activity != null) {
                    activity.finish();
                }
                if (activity != null) {
                    activity.finish();
                }

                Intent intent = new Intent(NyalaPicViewNpwpActivity.this, NyalaUploadDocActivity.class);
                startActivity(intent);

            }


        };
    }
}
