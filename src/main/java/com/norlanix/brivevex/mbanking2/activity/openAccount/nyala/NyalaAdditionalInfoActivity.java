/*
 * Collects an email address, a source of fund and a purpose of account, and stores them in the
 * shared result bean before routing the user onward. The two text layouts are filled from popup
 * lists built from step-1 data. The email is typed in. Each change re-runs checkMandatoryField,
 * which recolours the Continue button. On Continue the email is validated and the bean is
 * attached. The next screen depends on the step-1 credit-card and giro flags. Every lifecycle
 * override calls the Dynatrace callback first and then the superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.AdditionalInformationBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.Objects;

public class NyalaAdditionalInfoActivity extends BaseNyalaActivity {

    private GreatMBInputLayout gilEmail;
    private GreatMBTextLayout gtlSourceOfFund;
    private GreatMBTextLayout gtlPurposeOfAccount;
    private GreatMBButtonView gbnContinue;

    /**
     * Created once per activity, so the popup selections build up on the same instance. The email
     * is written in only on Continue, and the whole bean is then attached to the result bean.
     */
    private AdditionalInformationBean additionalInformationBean = new AdditionalInformationBean();

    @Override
    protected int innerContentId() {
        return R.layout.activity_nyala_additional_info;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nyala_additional_information_title));
        setTopbarWhite();

        gilEmail = (GreatMBInputLayout) findViewById(R.id.gilEmailAddress);
        gtlSourceOfFund = (GreatMBTextLayout) findViewById(R.id.gtlSourceOfFund);
        gtlPurposeOfAccount = (GreatMBTextLayout) findViewById(R.id.gtlPurposeOfAccount);

        // Limits the email input to 100 characters.
        gilEmail.getContentInput().setMaxLength(100);
        // Every edit of the email re-evaluates whether the Continue button looks enabled.
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        gtlSourceOfFund.setOnClickListener(v -> popOutSourceOfFund());
        gtlPurposeOfAccount.setOnClickListener(v -> popOutPurposeOfAccount());
        gbnContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        // The button stays clickable whatever colour it shows, so the email is checked again here.
        // isInputValid looks only at the email.
        gbnContinue.setOnClickListener(v -> {
            if (isInputValid()) {
                additionalInformationBean.setEmail(Objects.requireNonNull(gilEmail.getContentInput().getText()).toString());
                getNyalaResultBean().setAdditionalInformationBean(additionalInformationBean);
                // Routing: if step 1 has a credit card and a giro, the flow goes straight to terms
                // and conditions. A credit card without a giro goes to card delivery. No credit
                // card goes to the card-choice screen.
                if (getNyalaResultBean().getsNyalaStep1().isHaveCC()) {
                    if (getNyalaResultBean().getsNyalaStep1().isHaveGiro()){
                        callTnC();
                    }else {
                        nextWithRefreshSession(new Intent(this, NyalaCardDeliveryActivity.class));
                    }
                } else {
                    // Uses a plain startActivity, unlike the card-delivery branch, which goes
                    // through nextWithRefreshSession.
                    startActivity(new Intent(this, NyalaChooseCardActivity.class));
                }
            }
        });

        ((GreatMBButtonView) findViewById(R.id.gbnCancel)).setOnClickListener(v -> quitAlertDialog(this));

    }

    private void popOutPurposeOfAccount() {
        // The list comes from the step-1 purpose list. A pick stores the whole MapPojo in the
        // bean, shows only its value in the layout, and then rechecks the button state.
        new PopListView(this, gtlPurposeOfAccount, getNyalaResultBean().getsNyalaStep1().getListPurpose().getMapPojo(), (PopListView.OnSelectedMapPojoPosition) (position, mapPojo) -> {
            additionalInformationBean.setSelectedPurposeOfFund(mapPojo);
            gtlPurposeOfAccount.setContentText(mapPojo.getValue());
            checkMandatoryField();
        });
    }

    private void popOutSourceOfFund() {
        // Same pattern as the purpose popup, but it reads the step-1 source-of-fund list and
        // stores the pick as the selected source of fund.
        new PopListView(this, gtlSourceOfFund, getNyalaResultBean().getsNyalaStep1().getListSourceofFund().getMapPojo(), (PopListView.OnSelectedMapPojoPosition) (position, mapPojo) -> {
            additionalInformationBean.setSelectedSourceOfFund(mapPojo);
            gtlSourceOfFund.setContentText(mapPojo.getValue());
            checkMandatoryField();
        });
    }

    /**
     * If either text layout's content is null, the button is shown disabled. Otherwise only the
     * email decides. Whitespace-only input such as "   " trims to length 0 and counts as empty.
     */
    private void checkMandatoryField() {
        if (gtlSourceOfFund.getContentText() == null || gtlPurposeOfAccount.getContentText() == null || gilEmail.getContentInput() == null) {
            gbnContinue.updateEnabledColor(false);
        } else {
            boolean isValid = Objects.requireNonNull(gilEmail.getContentInput().getText()).toString().trim().length() != 0;
            gbnContinue.updateEnabledColor(isValid);
        }
    }

    private boolean isInputValid() {
        // Objects.requireNonNull throws NullPointerException if the input returns null text.
        // Otherwise the raw, untrimmed email is passed to MB2Validate.
        return MB2Validate.isValidEmail(this, Objects.requireNonNull(gilEmail.getContentInput().getText()).toString(), true);
    }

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
