/*
 * Builds questionnaire rows from the questionnaire in the inherited banca bean, shows them in a
 * RecyclerView and recolours Continue by whether every row has an answer code. For a renewal with
 * earlier answers, those answers are pre-filled by matching keys; otherwise each answer starts
 * empty. The adapter edits the answers and hands its list back through a callback, after which the
 * Continue state is recomputed. Continue sends the rows for an eligibility check: an eligible
 * result triggers the confirmation call, which opens the confirmation screen, and any other result
 * opens the cannot-proceed screen.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.content.Intent;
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
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * General Insurance Screen - Questionaire Screen
 */

public class HomePartnerQuestionnaireActivity extends BancaBaseActivity {

    /**
     * Rows given to the adapter and later to the eligibility call; each holds a question key and
     * text, a display answer and an answer code, where an empty code means unanswered.
     */
    private ArrayList<QuestionAndAnswer> questionAndAnswers = new ArrayList<>();

    private GreatMBButtonView gbnContinue;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_questionaire;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_gi_questionnaire_title));
        setTopbarWhite();

        RecyclerView ryQuestionnaire = (RecyclerView) findViewById(R.id.rvQuestionnaire);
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
                quitAlertDialog(HomePartnerQuestionnaireActivity.this);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // With no questionnaire the list stays empty, so checkValidation finds no unanswered row
        // and Continue shows as enabled.
        if (intentResultBeanBanca.getsBancaCheckInsufficientBalance().getListQuestionnare() != null) {
            if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
                if (intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getListQuestionAnswered() != null) {
                    for (MapPojo mapPojoQuestion : intentResultBeanBanca.getsBancaCheckInsufficientBalance().getListQuestionnare().getMapPojo()) {
                        String ansStr = "";
                        String ansCodetoBe = "";
                        // Matches the earlier answer by key ignoring case: question "Q1" with
                        // answer "q1" valued "Y" gives the yes label and code "Y"; any other value
                        // gives the no label with that value as code, and a question with no match
                        // keeps empty strings, so it counts as unanswered.
                        for (MapPojo mapPojoAnswer : intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getListQuestionAnswered().getMapPojo()) {
                            if (mapPojoAnswer.getKey().equalsIgnoreCase(mapPojoQuestion.getKey())) {
                                ansCodetoBe = mapPojoAnswer.getValue();
                                ansStr = ansCodetoBe.equalsIgnoreCase("Y") ? getString(R.string.mb2_banca_share_questionnaire_yes) :
                                        getString(R.string.mb2_banca_share_questionnaire_no);
                                break;
                            }
                        }
                        questionAndAnswers.add(new QuestionAndAnswer(mapPojoQuestion.getKey(), mapPojoQuestion.getValue(), ansStr, ansCodetoBe));
                    }
                } else {
                    // A renewal with no earlier answers falls back to blank answers, as for a new
                    // purchase.
                    setNormalQuestionaireData();
                }
            } else {
                setNormalQuestionaireData();
            }
        }

        AdpQuestionaire adpQuestionaire = new AdpQuestionaire(HomePartnerQuestionnaireActivity.this, questionAndAnswers);
        ryQuestionnaire.setLayoutManager(linearLayoutManager);
        ryQuestionnaire.setAdapter(adpQuestionaire);
        adpQuestionaire.setUserActionListener(new AdpQuestionaire.userAction() {
            @Override
            public void userClick(ArrayList<QuestionAndAnswer> questionAndAnswerArrayList) {
                // Takes the adapter's list so that validation and the eligibility call both use
                // the user's current answers.
                HomePartnerQuestionnaireActivity.this.questionAndAnswers = questionAndAnswerArrayList;
                checkValidation();
            }
        });

        // Sets the initial Continue colour, which matters for a renewal where every answer may
        // already be filled.
        checkValidation();
    }

    private void setNormalQuestionaireData() {
        for (MapPojo mapPojoQuestion : intentResultBeanBanca.getsBancaCheckInsufficientBalance().getListQuestionnare().getMapPojo()) {
            questionAndAnswers.add(new QuestionAndAnswer(mapPojoQuestion.getKey(), mapPojoQuestion.getValue(), "", ""));

        }
    }

    /**
     * Stops at the first row with an empty answer code; returns true when a row is unanswered and
     * false when every row has a code, and both callers here ignore the return value.
     */
    public boolean checkValidation() {
        boolean isComplete = true;
        for (QuestionAndAnswer questionAndAnswer : questionAndAnswers) {
            if (questionAndAnswer.getAnswerCodeToBE().equalsIgnoreCase("")) {
                isComplete = false;
                break;
            }
        }

        if (!isComplete) {
            gbnContinue.updateEnabledColor(false);
            return true;
        } else {
            gbnContinue.updateEnabledColor(true);
            return false;
        }
    }

    private void callConfirmationWs() {
        // No loading is shown here because the indicator from callCheckQuestionnaireIsEligible
        // stays up until this result arrives; the Intent carries no extras and this screen is not
        // finished.
        new SetupWS().bancaGeneralInsuranceConfirmation(new SimpleSoapResult<SBancaGeneralInsuranceConfirmation>(HomePartnerQuestionnaireActivity.this) {
            @Override
            public void taskEndResult(SBancaGeneralInsuranceConfirmation result) {
                Loading.cancelLoading();
                intentResultBeanBanca.getGeneralInsuranceBean().setsBancaGeneralInsuranceConfirmation(result);
                Intent in = new Intent(HomePartnerQuestionnaireActivity.this, HomePartnerConfirmationActivity.class);
                startActivity(in);
            }
        });
    }

    public void callCheckQuestionnaireIsEligible() {
        Loading.showLoading(this);
        // Sends the current rows with their answer codes, then stores the result on the shared
        // bean before reading it back.
        new SetupWS().bancaCheckQuestionnaireIsEligible(questionAndAnswers, new SimpleSoapResult<SBancaCheckQuestionnaireIsEligible>(this) {
            @Override
            public void taskEndResult(SBancaCheckQuestionnaireIsEligible result) {
                intentResultBeanBanca.setsBancaCheckQuestionnaireIsEligible(result);

                // Only "Y", in any letter case, counts as eligible, and loading stays up for the
                // confirmation call; any other value cancels loading and opens the cannot-proceed
                // screen without finishing this one.
                if (intentResultBeanBanca.getsBancaCheckQuestionnaireIsEligible().getQuestionnareIsEligible()
                        .equalsIgnoreCase("Y")) {
                    callConfirmationWs();
                } else {
                    Loading.cancelLoading();
                    Intent in = new Intent(HomePartnerQuestionnaireActivity.this, BancaApplicationCannotProceedActivity.class);
                    startActivity(in);
                }
            }
        });
    }
}
