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

/**
 * Review screen for a captured or picked credit card image: retake it through the "CC"
 * dialog, or confirm to upload it.
 */
public class ObCCCaptureResultActivity extends ObBaseResultActivity implements OnboardingDialogFragment.DialogActionListener {
    private FrameLayout frameContainer;
    private ArrayList<ImageInfoListRB> imageList;

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_result_type_2;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cc path", imageList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            imageList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("cc path");
        } else {
            imageList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("cc path");
        }
    }

    @Override
    protected void setupLayout() {
        GreatOBHeaderView title = findViewById(R.id.gtvResultTitle);
        title.setTitle(getString(R.string.ob_lbl_tap_to_view_cc));
        findViewById(R.id.gtvResultDescription).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.ivContent)).setImageURI(Uri.parse(imageList.get(0).getImageData().getPath()));
        frameContainer = findViewById(R.id.flContainer);

        findViewById(R.id.gobvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                new ObDialogHelper().showCreditCardDialog(ObCCCaptureResultActivity.this, "CC", new DialogResultListener() {
                    @Override
                    public void onResult(UiDialogBaseBean bean) {
                        showDialogFragment(frameContainer, bean, "CC");
                    }
                });
            }
        });
        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                submitImages(ObCCCaptureResultActivity.this, imageList);
            }
        });
    }

    @Override
    public void onDialogAction(UiDialogBaseBean bean, @NonNull String tag) {
        if (isDoubleClick()) return;
        if ("CC".equals(bean.getDialogId())) {
            new ObDialogHelper().handleCreditCardResult(ObCCCaptureResultActivity.this, frameContainer, bean, tag, false);
        }
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
