/*
 * Base for the Private Banking screens that carries the product bean along the flow. setupTopbar
 * reads it from the intent on first creation or from saved state afterwards, and
 * onSaveInstanceState writes it back. Each intent sent through startActivityForResult(Intent, int)
 * gets it attached, always under the key openAccountProductBean.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;

import java.io.Serializable;

/**
 * Activity for data transferring.
 */
public abstract class BasePrivateBankingActivity extends BaseOpenAccountActivity {

    public SProductList sProductList;
    SPrivatePremierBankingStep1 sPrivatePremierBankingStep1;

    /**
     * Subclasses attach this to a cancel control; it opens the quit confirmation with the cancel
     * label and the quit message.
     */
    public View.OnClickListener onCancelClick = view -> quitAlertDialog(this, isFromAccountView,
            FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel), getString(R.string.mb2_dialog_quit));

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // sProductList is set only once setupTopbar has run, after the superclass's own topbar
        // setup.
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The bean is added before the superclass call so a screen built on this class can read it
        // in its setupTopbar.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra("openAccountProductBean", (Serializable) sProductList);
    }
}
