/*
 * Error screen for the saving-plan flow, chosen by an error-code string. The code arrives as an
 * intent extra and is persisted through onSaveInstanceState so a recreated activity shows the same
 * message. setupData restores the code before setupLayout picks the texts. The single button
 * returns to account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OASavingPlanErrorActivity extends BaseOASavingPlanActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_oa_saving_plan_error;
    }

    /**
     * Serves as both the intent extra key and the saved-state key.
     */
    public static final String KEY_DATA_STATUS_ERROR_CODE_TAKA = "errorCode";
    private String errorCode;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DATA_STATUS_ERROR_CODE_TAKA, errorCode);
    }

    @Override
    protected void setupData() {
        // A null bundle means first creation, so the code comes from the launching intent. On
        // recreation, the saved value is used, falling back to "" if absent.
        if(savedInstanceState == null) {
            errorCode = getIntent().getStringExtra(KEY_DATA_STATUS_ERROR_CODE_TAKA);
        } else {
            errorCode = savedInstanceState.getString(KEY_DATA_STATUS_ERROR_CODE_TAKA,"");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView greatMBTextTitle = findViewById(R.id.gtvErrorTitle);
        GreatMBTextView greatMBTextDesc = findViewById(R.id.gtvErrorDescription);

        GreatMBButtonView greatMBButtonBack = findViewById(R.id.gbvError);

        greatMBTextTitle.setTypeface("TheSans-B8ExtraBold.otf");
        greatMBTextDesc.setTypeface("TheSans-B4SemiLight.otf");

        // Only "sorryError" and "kycError" replace the texts. An empty or any other code keeps the
        // layout's default title and description.
        if(!errorCode.equals("")){
            if(errorCode.equals("sorryError")) {
                greatMBTextTitle.setText(getResources
                        ().getString(R.string.mb2_oa_savingPlanError));
                greatMBTextDesc.setText(getResources().getString(
                        R.string.mb2_oa_savingPlanErrorDesc));
            } else if (errorCode.equals("kycError")) {
                greatMBTextTitle.setText(getResources
                        ().getString(R.string.mb2_taka_kyc_error));
                greatMBTextDesc.setText(getResources().getString(
                        R.string.mb2_taka_kyc_error_desc));
            }
        }

        greatMBButtonBack.setOnClickListener(v -> {
            backToAccountOverviewWithRefresh();
        });
    }
}
