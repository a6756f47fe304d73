/*
 * Shows a stand-alone prepare-document prompt built from string resources with cancel and continue
 * buttons. setupLayout finds the container and places the dialog fragment in it. onDialogAction
 * acts only on continue, opening the user-info screen and finishing this one.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.uiController.YourInfoController;

import java.util.ArrayList;

public class PrepareDocumentActivity extends BaseActivity implements OnboardingDialogFragment.DialogActionListener{

    /**
     * Package-private and set in setupLayout; showDialogFragment needs it set first, or getId
     * would fail on null.
     */
    FrameLayout dialogContainer;

    @Override
    protected void setupData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_test;
    }

    @Override
    protected void setupLayout() {
        dialogContainer = findViewById(R.id.flContainer);
        ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
        UiButtonStyle1Bean buttonCancelContinue = new UiButtonStyle1Bean(
                getString(R.string.ob_dialog_cancel), getString(R.string.ob_dialog_continue),
                UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1
        );
        buttons.add(buttonCancelContinue);

        // A fixed id; onDialogAction never checks it and relies on the button text alone.
        String dialogId = "dialog Id";

        // Both description lines come from resources, unlike the landing screen, which takes them
        // from the device-check result.
        UiDialogBaseBean dialogBean = UiDialogStyle1Bean.newInstance3viewWithDesc(
                dialogId, R.drawable.ic_test, getString(R.string.ob_dialog_prepare_document_title), getString(R.string.ob_dialog_prepare_document_desc), getString(R.string.ob_dialog_prepare_document_desc1), buttons
        );
        showDialogFragment(dialogBean);
    }

    /**
     * Unlike the landing screen's version, this does not change the container's visibility, so the
     * layout must already show flContainer.
     */
    private void showDialogFragment(UiDialogBaseBean dialogBean) {
        // Create new fragment and transaction
        OnboardingDialogFragment newFragment = OnboardingDialogFragment.newInstance(dialogBean);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Replace whatever is in the container with this fragment
        transaction.replace(dialogContainer.getId(), newFragment);

        // Commit the transaction
        transaction.commit();
    }

    @Override
    public void onDialogAction(UiDialogBaseBean dialogBaseBean, String actionText) {
        // Cancel and any other text fall through, leaving the dialog on screen.
        if (actionText.equals(getString(R.string.ob_dialog_continue))) {
            Intent intent = new Intent(this, ShareUi1Activity.class);
            intent.putExtra("ui controller", new YourInfoController(this));
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from the info
            // screen skips it.
            finish();
        }
    }

    @Override
    public String getScreenTitle() {
        // A fixed short title for this screen.
        return "PD";
    }

    /**
     * Reports creation to Dynatrace before delegating to the base class, as the other lifecycle
     * overrides here do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onCreate(this);
        // Dynatrace instrumentation end

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onDestroy(this);
        // Dynatrace instrumentation end

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onPause(this);
        // Dynatrace instrumentation end

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        // Dynatrace instrumentation end

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onPostResume(this);
        // Dynatrace instrumentation end

        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onRestart(this);
        // Dynatrace instrumentation end

        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onResume(this);
        // Dynatrace instrumentation end

        super.onResume();
    }

    @Override
    protected void onStart() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onStart(this);
        // Dynatrace instrumentation end

        super.onStart();
    }

    @Override
    protected void onStop() {
        // Dynatrace instrumentation
        com.dynatrace.android.callback.Callback.onStop(this);
        // Dynatrace instrumentation end

        super.onStop();
    }
}
