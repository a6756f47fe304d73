/*
 * Shows the first image of a captured selfie list for review, and lets the user confirm it or open
 * a retake dialog. The list is read in setupData from savedInstanceState if present, otherwise
 * from the intent, and onSaveInstanceState stores it under the same "sefie path" key. setupLayout
 * needs a list with at least one entry. Confirm passes the whole list to submitImages, while
 * retake builds a dialog bean via ObDialogHelper, shows it in the frame container and handles the
 * result in onDialogAction.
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
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.ObDialogHelper;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class ObSelfieCaptureResultActivity extends ObBaseResultActivity implements OnboardingDialogFragment.DialogActionListener {
    /**
     * Assigned in setupLayout and read later by the retake callback and onDialogAction, so those
     * paths need setupLayout to have run.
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
        // The key is spelled exactly as in setupData; any change has to be made in all three
        // places.
        outState.putSerializable("sefie path", imageList);
    }

    @Override
    protected void setupData() {
        // The bundle wins over the intent so a recreated activity keeps its list.
        if (savedInstanceState != null) {
            imageList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("sefie path");
        } else {
            imageList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("sefie path");
        }
    }

    @Override
    protected void setupLayout() {
        ((ImageView) findViewById(R.id.ivContent)).setImageURI(Uri.parse(imageList.get(0).getImageData().getPath()));
        frameContainer = findViewById(R.id.flContainer);

        findViewById(R.id.gobvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // The "SKTP" id is reused as the fragment tag and as the case matched in
                // onDialogAction.
                new ObDialogHelper().showSelfieDialog(ObSelfieCaptureResultActivity.this, "SKTP", new DialogResultListener() {
                    @Override
                    public void onResult(UiDialogBaseBean bean) {
                        showDialogFragment(frameContainer, bean, "SKTP");
                    }
                });
            }
        });
        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                submitImages(ObSelfieCaptureResultActivity.this, imageList);
            }
        });
    }

    @Override
    public void onDialogAction(UiDialogBaseBean bean, @NonNull String tag) {
        if (isDoubleClick()) return;
        // Any dialog id other than "SKTP" falls through with no action.
        switch (bean.getDialogId()) {
            case "SKTP":
                new ObDialogHelper().handleSelfieResult(ObSelfieCaptureResultActivity.this, frameContainer, bean, tag, false);
                break;
        }
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
