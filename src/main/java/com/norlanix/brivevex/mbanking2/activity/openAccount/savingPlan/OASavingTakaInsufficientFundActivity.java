/*
 * Shows an insufficient-balance error in the saving-plan flow, with a fixed title and a status
 * message supplied by the caller; OK calls backToOpenAccountActivity(false). setupData reads the
 * message from the intent on first creation, or from the saved state after recreation.
 * onSaveInstanceState writes it back under the same "getStatusMessage" key, so the message
 * outlives recreation.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.BaseOnlineSyariahActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OASavingTakaInsufficientFundActivity extends BaseOnlineSyariahActivity {
    /**
     * Must be set in setupData before setupLayout puts it in the description.
     */
    String getStatusMessage;

    @Override
    protected void setupData() {
        // The intent extra is read only when there is no saved state; after recreation the saved
        // copy is used instead.
        if (savedInstanceState == null) {
            getStatusMessage = (String) getIntent().getSerializableExtra("getStatusMessage");
        } else {
            getStatusMessage = (String) savedInstanceState.getSerializable("getStatusMessage");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("getStatusMessage", getStatusMessage);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_oa_saving_taka_error_screen;
    }

    @Override
    protected void setupLayout() {
        GreatMBTextView title = (GreatMBTextView) findViewById(R.id.gtvTitle);
        GreatMBTextView desc = (GreatMBTextView) findViewById(R.id.gtvDesc);
        GreatMBButtonView btnOk = (GreatMBButtonView)findViewById(R.id.gbtnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOpenAccountActivity(false);
            }
        });

        title.setText(getResources().getString(R.string.mb2_banking_taka_savingPlanInsufficientBalance));
        // The message is shown exactly as received, with no fallback text.
        desc.setText(getStatusMessage);
    }
}
