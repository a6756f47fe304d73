/*
 * Base for the break-time-deposit screens that carries one SBreakTDBean through the flow. The bean
 * is loaded in setupTopbar from saved state or the launching intent and saved again on state save.
 * It is also put on every intent passed to startActivityForResult(Intent, int) under the same key,
 * so a screen started that way receives it without setting it itself.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.SBreakTDBean;

public abstract class BaseBreakTDActivity extends BaseTopbarActivity {

    /**
     * Protected so subclasses can read it; the confirmation screen takes the original account
     * number from it.
     */
    protected SBreakTDBean sBreakTDBean;
    public static final String KEY_DATA_BREAK_TD_DETAIL = "KEY_DATA_BREAK_TD_DETAIL";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_BREAK_TD_DETAIL, sBreakTDBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        if (savedInstanceState != null) {
            sBreakTDBean = (SBreakTDBean) savedInstanceState.getSerializable(KEY_DATA_BREAK_TD_DETAIL);
        } else {
            sBreakTDBean = (SBreakTDBean) getIntent().getSerializableExtra(KEY_DATA_BREAK_TD_DETAIL);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The extra is added before the call to super, so it is already in the intent when the
        // activity is launched.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_DATA_BREAK_TD_DETAIL, sBreakTDBean);
    }

}
