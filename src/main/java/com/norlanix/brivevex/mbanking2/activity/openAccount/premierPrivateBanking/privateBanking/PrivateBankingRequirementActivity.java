/*
 * Terms-and-conditions step of the private banking flow, between the intro and the information
 * screen. It restores the T&C result and the step-1 response from the intent or saved state,
 * builds a TermsAndConditionsContent helper in setupData, and configures it in setupLayout.
 * Agreeing logs an AppsFlyer event and opens PrivateBankingInformationActivity with the step-1
 * response; cancelling shows the quit dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingTnc;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class PrivateBankingRequirementActivity extends BasePrivateBankingActivity {
    /**
     * Intent and saved-state key for the T&C result sent by PrivateBankingIntroActivity.
     */
    public static final String KEY_PRIVATE_TNC = "private tnc";

    private SPrivatePremierBankingTnc tncBean;
    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans are saved so that recreation does not need the original intent.
        outState.putSerializable(KEY_PRIVATE_TNC, tncBean);
        outState.putSerializable(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1, sPrivatePremierBankingStep1);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            tncBean = (SPrivatePremierBankingTnc) getIntent().getSerializableExtra(KEY_PRIVATE_TNC);
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) getIntent().getSerializableExtra(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1);
        } else {
            tncBean = (SPrivatePremierBankingTnc) savedInstanceState.getSerializable(KEY_PRIVATE_TNC);
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) savedInstanceState.getSerializable(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1);
        }

        // Created in setupData so that setupLayout can use it straight away.
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return PrivateBankingRequirementActivity.this;
            }

            @Override
            public String setTitle() {
                return PrivateBankingRequirementActivity.this.getString(R.string.mb2_private_banking_tnc_title);
            }

            @Override
            public void onConfirmClick() {
                // appsflyer event
                new AppsFlyer(PrivateBankingRequirementActivity.this).setAppsFlyerEvent("privatebanking_start");

                Intent intent = new Intent(PrivateBankingRequirementActivity.this, PrivateBankingInformationActivity.class);
                // Only the step-1 response is forwarded; the T&C result stays on this screen.
                intent.putExtra(PrivateBankingIntroActivity.KEY_PRIVATE_RESPONSE_STEP1, sPrivatePremierBankingStep1);
                PrivateBankingRequirementActivity.this.startActivity(intent);
            }

            @Override
            public void onCancelClick() {
                // Cancelling does not leave the screen directly; it asks through the quit dialog.
                PrivateBankingRequirementActivity.this.quitAlertDialog(PrivateBankingRequirementActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_back_red);
        // When the content is null, no T&C is shown, but the buttons below are still configured.
        if (tncBean.getTncContent() != null) {
            UiTncBean uiTnc = new UiTncBean(tncBean.getTncContent());
            tncActivityUiHelper.showTnc(uiTnc);
        }
        tncActivityUiHelper.setButtonContinueEnable();
        // The first text is the agree label and the second the disagree label.
        tncActivityUiHelper.setButtonTexts(getString(R.string.mb2_oa_lbl_takaIAgree), getString(R.string.mb2_oa_lbl_takaIDoNotAgree));
        tncActivityUiHelper.setButtonViewMore(false);
    }
}
