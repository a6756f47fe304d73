/*
 * Shows the end of the investor registration flow as a success panel or a failure panel, chosen by
 * one boolean. setupData reads that boolean from the launching intent, or from saved state after
 * recreation. setupLayout then shows one panel, hides the other and wires that panel's OK button
 * to return to the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class RegisterAckActivity extends BaseSunRetailActivity {

    /**
     * Shared key for both the intent extra that carries the outcome and the saved-state entry, so
     * the value comes back under the same name after recreation.
     */
    public static final String KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK = "KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK";

    private boolean isSuccess;

    @Override
    protected int innerContentId() {
        return R.layout.activity_register_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK, isSuccess);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the intent and treats a missing extra as failure; a recreated
        // activity restores the value stored by onSaveInstanceState instead.
        if (null == savedInstanceState)
            isSuccess = getIntent().getBooleanExtra(KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK, false);
        else isSuccess = savedInstanceState.getBoolean(KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK);
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        RelativeLayout rlSuccessLayout = (RelativeLayout) findViewById(R.id.rlSuccessLayout);
        GreatMBButtonView gbvOkSuccess = (GreatMBButtonView) findViewById(R.id.gbvOkSuccess);

        RelativeLayout rlFailLayout = (RelativeLayout) findViewById(R.id.rlFailLayout);
        GreatMBButtonView gbvOkFail = (GreatMBButtonView) findViewById(R.id.gbvOkFail);
        // Both buttons lead to the same refresh, so the outcome only changes which panel is
        // visible.
        if (isSuccess) {
            rlFailLayout.setVisibility(View.GONE);
            rlSuccessLayout.setVisibility(View.VISIBLE);
            gbvOkSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToAccountOverviewWithRefresh();
                }
            });
        } else {
            rlSuccessLayout.setVisibility(View.GONE);
            rlFailLayout.setVisibility(View.VISIBLE);
            gbvOkFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToAccountOverviewWithRefresh();
                }
            });
        }
    }
}
