/*
 * Shows the credit cards fetched by the start page and lets the user pick one to apply for. The
 * list comes in as an intent extra under KEY_CC_CARD_LIST and is saved back under the same key, so
 * a recreated activity restores it from the bundle instead. setupLayout renders through the helper
 * built in setupData, so setupData must run first.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.UiCreditCardContentBean;

public class OACCChooseCardActivity extends BaseCCActivity {
    /**
     * One key shared by the start page's intent extra, this page's intent read and its saved
     * state.
     */
    public static final String KEY_CC_CARD_LIST = "key cc card list";

    private SCreditCardDetails sCreditCardDetails;
    private ChooseCCActivityUiHelper chooseCCActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ChooseCCActivityUiHelper.innerContentId();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CC_CARD_LIST, sCreditCardDetails);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so the list is read from the intent; otherwise the
        // copy written in onSaveInstanceState is used.
        if (savedInstanceState == null) {
            sCreditCardDetails = (SCreditCardDetails) getIntent().getSerializableExtra(KEY_CC_CARD_LIST);
        } else {
            sCreditCardDetails = (SCreditCardDetails) savedInstanceState.getSerializable(KEY_CC_CARD_LIST);
        }

        chooseCCActivityUiHelper = new ChooseCCActivityUiHelper() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_share_lbl_apply);
            }

            @Override
            public String setPageTitle() {
                return getString(R.string.mb2_oa_lbl_ccChooseCardCaps);
            }

            @Override
            public void onApplyClick(String title, UiCreditCardContentBean clickedCard) {
                Intent intent = new Intent(OACCChooseCardActivity.this, OACCFormInputActivity.class);
                intent.putExtra(OACCFormInputActivity.KEY_CC_SELECTED, clickedCard);
                nextWithRefreshSession(intent);
            }

            @Override
            public void onSkipClick(String title, UiCreditCardContentBean clickedCard) {
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OACCChooseCardActivity.this;
            }
        };
        chooseCCActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Depends on chooseCCActivityUiHelper from setupData; if it runs first the field is still
        // null.
        chooseCCActivityUiHelper.showGetStarted(sCreditCardDetails, onBackClicked, this);
    }

    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

}
