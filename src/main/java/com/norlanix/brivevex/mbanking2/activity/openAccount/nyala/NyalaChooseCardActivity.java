/*
 * Shows a single credit card offer by reusing ChooseCCActivityUiHelper. An anonymous subclass
 * supplies the texts, the flags and the click handling. Apply records that the user picked a card
 * and moves on to emergency contact. Skip goes to card delivery when the module code is
 * "NYALA_BIS", and straight to terms and conditions otherwise. The helper is built in setupData
 * and used in setupLayout, so setupData must run first. Lifecycle overrides forward to the
 * Dynatrace callback.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.ChooseCCActivityUiHelper;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.SCreditCardInfo;
import com.norlanix.brivevex.mbanking2.bean.ui.UiCreditCardContentBean;

import java.util.ArrayList;

public class NyalaChooseCardActivity extends BaseNyalaActivity {

    private ChooseCCActivityUiHelper chooseCCActivityUiHelper;

    @Override
    protected int innerContentId() {
        // The layout is owned by the helper, so this screen and the helper stay in step.
        return ChooseCCActivityUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        // setupLayout dereferences this field. If it is still null when setupLayout runs,
        // showGetStarted throws NullPointerException.
        chooseCCActivityUiHelper = new ChooseCCActivityUiHelper() {

            // The list passed in setupLayout always holds exactly one card, so this flag applies
            // every time the screen is shown.
            @Override
            public boolean isHideDotIfOnlyOne() {
                return true;
            }

            @Override
            public boolean isSkipButtonVisible() {
                return true;
            }

            @Override
            public String setButtonText() {
                return getString(R.string.mb2_share_lbl_apply);
            }

            @Override
            public String setSkipButtonText() {
                return getString(R.string.mb2_share_lbl_skip);
            }

            @Override
            public String setPageTitle() {
                return getString(R.string.mb2_nyala_choose_credit_card_title);
            }

            @Override
            public void onApplyClick(String creditCardCode, UiCreditCardContentBean selectedCCBean) {
                // Only the Apply path marks the card as picked. Skip leaves the flag as it was.
                getNyalaResultBean().setUserPickCard(true);
                Intent intent = new Intent(NyalaChooseCardActivity.this, NyalaEmergencyContactActivity.class);
                nextWithRefreshSession(intent);
            }

            @Override
            public void onSkipClick(String creditCardCode, UiCreditCardContentBean selectedCCBean) {
               // equalsIgnoreCase also matches "nyala_bis". A null module code would throw here.
               if (getNyalaResultBean().getModuleCode().equalsIgnoreCase("NYALA_BIS")){
                   Intent intent = new Intent(NyalaChooseCardActivity.this, NyalaCardDeliveryActivity.class);
                   nextWithRefreshSession(intent);
               }else {
                callTnC();
               }
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return NyalaChooseCardActivity.this;
            }
        };

        chooseCCActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // The list always holds the single step-1 card. A null card is still added as an element.
        ArrayList<SCreditCardInfo> listCC = new ArrayList<>();
        listCC.add(getNyalaResultBean().getsNyalaStep1().getCreditCardInfo());
        chooseCCActivityUiHelper.showGetStarted(listCC, onBackClicked, this);
    }

    /**
     * A field initializer, so it exists before setupLayout hands it to the helper. Back refreshes
     * the session instead of simply finishing.
     */
    private View.OnClickListener onBackClicked = v -> backWithRefreshSession();

    /**
     * Each lifecycle override below notifies Dynatrace before delegating to super.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
