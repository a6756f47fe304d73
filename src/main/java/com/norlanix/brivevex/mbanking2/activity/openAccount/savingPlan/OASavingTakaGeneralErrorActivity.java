/*
 * Shows a fixed general error screen for the saving-plan flow, with title and description both
 * taken from string resources; its OK button calls backToOpenAccountActivity(false) to leave the
 * flow.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.BaseOnlineSyariahActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OASavingTakaGeneralErrorActivity extends BaseOnlineSyariahActivity {

    /**
     * No intent data is read, so there is nothing to prepare.
     */
    @Override
    protected void setupData() {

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

        // Unlike the insufficient-fund screen, the description here is a fixed resource rather
        // than a message from the caller.
        title.setText(getResources().getString(R.string.mb2_banking_error_general));
        desc.setText(getResources().getString(R.string.mb2_nyala_error_4_description));
    }
}
