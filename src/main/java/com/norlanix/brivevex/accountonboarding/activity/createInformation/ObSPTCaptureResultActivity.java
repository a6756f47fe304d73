/*
 * Shows the first image of a captured list for review, and lets the user either confirm it or open
 * a retake dialog. setupData restores the list from savedInstanceState when present and otherwise
 * from the launching intent, and onSaveInstanceState writes it back under the same "spt path" key
 * so the list survives recreation. setupLayout needs that list to already hold at least one entry:
 * it sets the title, hides the description and shows the image. It then wires the buttons so that
 * confirm hands the whole list to submitImages, while retake asks ObDialogHelper for a dialog
 * bean, shows it in the frame container and receives the user's choice in onDialogAction.
 */
package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.ObDialogHelper;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class ObSPTCaptureResultActivity extends ObBaseResultActivity implements OnboardingDialogFragment.DialogActionListener {
    /**
     * Host for the retake dialog fragment; it is assigned in setupLayout, so the retake callback
     * and onDialogAction depend on setupLayout having run first.
     */
    private FrameLayout frameContainer;
    private ArrayList<ImageInfoListRB> imageList;

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_result_type_2;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in both branches of setupData, or a recreated screen
        // would get a null list.
        outState.putSerializable("spt path", imageList);
    }

    @Override
    protected void setupData() {
        // Saved state takes precedence over the intent extra, so after recreation the list comes
        // from the bundle rather than the original launch.
        if (savedInstanceState != null) {
            imageList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("spt path");
        } else {
            imageList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("spt path");
        }
    }

    @Override
    protected void setupLayout() {
        GreatOBHeaderView title = findViewById(R.id.gtvResultTitle);
        title.setTitle(getString(R.string.ob_lbl_review_spt));
        findViewById(R.id.gtvResultDescription).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ivContent)).setImageURI(Uri.parse(imageList.get(0).getImageData().getPath()));
        frameContainer = findViewById(R.id.flContainer);

        findViewById(R.id.gobvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // "SPT" becomes the dialog id that onDialogAction switches on, and the tag given
                // to showDialogFragment, so both strings must stay in step.
                new ObDialogHelper().showSptDialog(ObSPTCaptureResultActivity.this, "SPT", new DialogResultListener() {
                    @Override
                    public void onResult(UiDialogBaseBean bean) {
                        showDialogFragment(frameContainer, bean, "SPT");
                    }
                });
            }
        });
        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                submitImages(ObSPTCaptureResultActivity.this, imageList);
            }
        });
    }

    @Override
    public void onDialogAction(UiDialogBaseBean bean, @NonNull String tag) {
        if (isDoubleClick()) return;
        // Only the "SPT" id is handled; a bean with any other dialog id is ignored.
        switch (bean.getDialogId()) {
            case "SPT":
                new ObDialogHelper().handleSptResult(ObSPTCaptureResultActivity.this, frameContainer, bean, tag, false);
                break;
        }
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
