/*
 * Shows the insurance questionnaire held in the shared banca bean, collects the answers through
 * the adapter, and recolours the Continue button depending on whether every answer is filled.
 * Continue sends the answers to an eligibility web service and stores the result in the shared
 * bean. When the result is "Y" and the chosen product needs no inheritor, the activity flags the
 * inheritor page as skipped, calls the confirmation service itself and opens the confirmation
 * screen. When an inheritor is needed it opens the inheritor page instead. Any other result opens
 * the cannot-proceed screen.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.BancaApplicationCannotProceedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpQuestionaire;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.QuestionAndAnswer;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckQuestionnaireIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class BuyNonUnitLinkQuestionnaireActivity extends BancaBaseActivity {

    /**
     * Assigned in setupLayout before the first checkValidation call, which dereferences it, so
     * validation must not run before setupLayout.
     */
    private GreatMBButtonView gbnContinue;
    /**
     * Starts with one entry per questionnaire item. It is replaced by the adapter's list on each
     * user click, and it is sent as-is to the eligibility service.
     */
    private ArrayList<QuestionAndAnswer> questionAndAnswers = new ArrayList<>();

    @Override
    protected void setupData() {
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link_questionaire;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nou_questionnaire_title));
        setTopbarWhite();

        RecyclerView rvQuestionnaire = (RecyclerView) findViewById(R.id.rvQuestionnaire);

        gbnContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCheckQuestionnaireIsEligible();
            }
        });

        GreatMBButtonView gbnCancel = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(BuyNonUnitLinkQuestionnaireActivity.this);
            }
        });

        LinearLayoutManager llmQuestionnaire = new LinearLayoutManager(this);

        // A null questionnaire leaves the list empty, so checkValidation finds no blank answer and
        // gives Continue its enabled colour.
        if (intentResultBeanBanca.getsBancaCheckInsufficientBalance().getListQuestionnare() != null) {
            for (MapPojo mapPojo : intentResultBeanBanca.getsBancaCheckInsufficientBalance().getListQuestionnare().getMapPojo()) {
                // The question key and value come from the MapPojo, and the two remaining fields
                // start as empty strings.
                QuestionAndAnswer questionAndAnswer = new QuestionAndAnswer(mapPojo.getKey(), mapPojo.getValue(), "", "");
                questionAndAnswers.add(questionAndAnswer);
            }
        }

        AdpQuestionaire questionaire = new AdpQuestionaire(this, questionAndAnswers);
        rvQuestionnaire.setLayoutManager(llmQuestionnaire);
        rvQuestionnaire.setAdapter(questionaire);
        questionaire.setUserActionListener(new AdpQuestionaire.userAction() {
            @Override
            public void userClick(ArrayList<QuestionAndAnswer> arrayList) {
                // The adapter's list replaces the field, so the eligibility call sends exactly
                // what the adapter holds.
                questionAndAnswers = arrayList;
                checkValidation();
            }
        });

        // Sets the initial colour before any answer is given: with three questions all blank,
        // Continue gets the disabled colour.
        checkValidation();
    }

    public boolean checkValidation() {
        boolean isValid = true;
        for (QuestionAndAnswer questionAndAnswer : questionAndAnswers) {
            // The first blank answer code ends the scan.
            if (questionAndAnswer.getAnswerCodeToBE().equalsIgnoreCase("")) {
                isValid = false;
                break;
            }
        }

        // Returns false when every answer is filled and true when at least one is blank.
        if (isValid) {
            gbnContinue.updateEnabledColor(true);
            return false;
        } else {
            gbnContinue.updateEnabledColor(false);
            return true;
        }

    }

    public void callCheckQuestionnaireIsEligible() {
        Loading.showLoading(this);
        // The loading indicator shown here is cancelled first thing in the result callback.
        new SetupWS().bancaCheckQuestionnaireIsEligible(questionAndAnswers, new SimpleSoapResult<SBancaCheckQuestionnaireIsEligible>(this) {
            @Override
            public void taskEndResult(SBancaCheckQuestionnaireIsEligible sBancaCheckQuestionnaireIsEligible) {
                Loading.cancelLoading();

                // Stored in the shared bean so that later screens can read the eligibility result.
                intentResultBeanBanca.setsBancaCheckQuestionnaireIsEligible(sBancaCheckQuestionnaireIsEligible);

                // The comparison ignores case, so "y" also passes; any other value, including an
                // empty one, leads to the cannot-proceed screen.
                if (intentResultBeanBanca.getsBancaCheckQuestionnaireIsEligible().getQuestionnareIsEligible().equalsIgnoreCase("Y")) {

                    // Any flag value other than "N" (in any case) opens the inheritor page.
                    if (intentResultBeanBanca.getsListProduct().getNeedInheritorFlag().equalsIgnoreCase("N")){
                        // no inheritor needed, go straight to confirmation
                        intentResultBeanBanca.getNonUnitLinkBean().setSkipInheritorPage(true);

                        // The skip flag must be set before this call because the receipt screen
                        // checks it to leave out the beneficiary row.
                        callConfirmationWs();
                    } else {
                        Intent intent = new Intent(BuyNonUnitLinkQuestionnaireActivity.this, BuyNonUnitLinkInheritorInformationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(BuyNonUnitLinkQuestionnaireActivity.this, BancaApplicationCannotProceedActivity
                            .class);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Sends the insured and inheritor input data exactly as the shared bean holds them, even
     * though the inheritor page was skipped on this path.
     */
    private void callConfirmationWs() {
        Loading.showLoading(this);

        new SetupWS().bancaNonUnitLinkConfirmation(
                intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData(),
                intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInheritorInputData(),
                new SimpleSoapResult<SBancaNonUnitLinkConfirmation>(this) {
                    @Override
                    public void taskEndResult(SBancaNonUnitLinkConfirmation ws) {
                        Loading.cancelLoading();

                        // The receipt activity later reads this confirmation back from the same
                        // bean.
                        intentResultBeanBanca.getNonUnitLinkBean().setBancaNonUnitLinkConfirmation(ws);

                        Intent intent = new Intent(BuyNonUnitLinkQuestionnaireActivity.this, BuyNonUnitLinkConfirmationActivity.class);
                        startActivity(intent);
                    }
                });

    }
}
