/*
 * Shows the introduction page of the risk profile questionnaire and, when continue is pressed,
 * loads the questions from the server before moving on. setupData records the page in the shared
 * page cache list, restores the origin module, action code and account detail from the intent or
 * saved state, and sets the retake flag in the intent bean to 1; the back button sets it to 0. On
 * a successful load the questions go into the intent bean and the three values are forwarded to
 * the selection page; on a server error the retake error screen opens with the origin module.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiLoadQuestion;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class NtiRiskProfileQuestionsActivity_Page5Optional extends BaseNtiActivity{

    /**
     * Intent and state keys; ERROR_RETAKE_RP and FROM_RDB_B_SRB hold the same strings as the error
     * screen's constants, which is how that screen reads what this page sends.
     */
    public static final String SACCOUNTDETAIL = "sAccountDetail";

    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";

    private GreatMBTextView gtvTitle,gtvContent;
    private GreatMBButtonView gbvContinue;
    private String getRetakeRiskProfileActioncode, getFromRdbBSrb;
    private SAccountDetail sAccountDetail;
    private boolean fromCache=false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_risk_profile_questions;
    }

    @Override
    protected void setupData() {

        // The name is appended to the cache list only when no entry equals it ignoring case, so
        // returning to this page adds no duplicate.
        pageCache = "NTIRiskProfileQuestions";
        for (int i = 0; i < getPageCacheList().size(); i++)
            if (pageCacheList.get(i).equalsIgnoreCase("NTIRiskProfileQuestions"))
                fromCache = true;
        if (!fromCache)
            pageCacheList.add("NTIRiskProfileQuestions");

        if (savedInstanceState == null){
            getFromRdbBSrb    = getIntent().getStringExtra(NtiRiskProfileQuestionsActivity_Page5Optional.FROM_RDB_B_SRB);
            getRetakeRiskProfileActioncode   = getIntent().getStringExtra(NtiRiskProfileQuestionsActivity_Page5Optional.RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail) getIntent().getSerializableExtra(SACCOUNTDETAIL);
        }else{
            getFromRdbBSrb   = savedInstanceState.getString(NtiRiskProfileQuestionsActivity_Page5Optional.FROM_RDB_B_SRB);
            getRetakeRiskProfileActioncode   = savedInstanceState.getString(NtiRiskProfileQuestionsActivity_Page5Optional.RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail)savedInstanceState.getSerializable(SACCOUNTDETAIL);
        }

        // Set to 1 on every setupData call; only the back button below resets it.
        iniIntentBean().setUserRetakeQuestion(1);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(NtiRiskProfileQuestionsActivity_Page5Optional.FROM_RDB_B_SRB, getFromRdbBSrb);
        outState.putString(NtiRiskProfileQuestionsActivity_Page5Optional.RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
        outState.putSerializable(SACCOUNTDETAIL, sAccountDetail);
    }

    @Override
    protected void setupLayout() {

        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iniIntentBean().setUserRetakeQuestion(0);
                backWithRefreshSession();
            }
        });

        setOverlayTopbar();

        gtvTitle = (GreatMBTextView)findViewById(R.id.gtvTitle);
        gtvTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_question_title));
        gtvTitle.setTypeface("TheSans-B7Bold.otf");
        gtvTitle.setTextColor(Color.BLACK);
        gtvTitle.setTextSize(24);

        gtvContent = (GreatMBTextView)findViewById(R.id.gtvContent);
        gtvContent.setText(getString(R.string.mb2_nti_lbl_risk_profile_question_desc));

        gbvContinue = (GreatMBButtonView)findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWSQuestion();
            }
        });

        gbvContinue.setText(getString(R.string.mb2_share_lbl_continue).toUpperCase());
    }

    public void getWSQuestion()
    {
        Loading.showLoading(this);
        // Both request arguments are null. The loading indicator shown above is dismissed in the
        // success callback before the next page starts.
        new SetupWS().ntiLoadQuestion(null, null, new SimpleSoapResult<SNtiLoadQuestion>(this){

            @Override
            public void taskEndResult(SNtiLoadQuestion result) {
                Loading.cancelLoading();
                // The questions travel through the intent bean, not as an extra; only the module,
                // action code and account detail go into the intent.
                iniIntentBean().setsNtiLoadQuestion(result);
                Intent intent = new Intent(NtiRiskProfileQuestionsActivity_Page5Optional.this, NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class);
                intent.putExtra(NtiRiskProfileQuestionsActivity_Page5Optional.FROM_RDB_B_SRB, getFromRdbBSrb);
                intent.putExtra(NtiRiskProfileQuestionsActivity_Page5Optional.RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
                intent.putExtra(SACCOUNTDETAIL, sAccountDetail);
                startActivity(intent);
            }

            @Override
            public void taskEndServerError(SNtiLoadQuestion result, boolean isServerError) {
                Intent intentErrorDialog = new Intent(NtiRiskProfileQuestionsActivity_Page5Optional.this, NtiRetakeRiskProfileErrorActivity.class);
                // "ntiRiskProfileerror" is not the service-off code, so the error screen keeps its
                // layout texts and its button follows the retry routes for the forwarded module;
                // the action code and account detail are not passed.
                intentErrorDialog.putExtra(NtiRiskProfileQuestionsActivity_Page5Optional.ERROR_RETAKE_RP, "ntiRiskProfileerror");
                intentErrorDialog.putExtra(NtiRiskProfileQuestionsActivity_Page5Optional.FROM_RDB_B_SRB, getFromRdbBSrb);
                startActivity(intentErrorDialog);
            }
        });
    }
}
