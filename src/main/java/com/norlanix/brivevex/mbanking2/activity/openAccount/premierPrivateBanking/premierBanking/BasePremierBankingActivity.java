/*
 * Base for the premier banking screens, carrying the selected product bean from screen to screen.
 * setupTopbar restores the product from saved state or from the launching intent, and
 * onSaveInstanceState saves it again. It is also added to each intent passed to the two-argument
 * startActivityForResult, so subclasses do not pass it themselves. A shared cancel listener asks
 * the user to confirm quitting.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import java.io.Serializable;

public abstract class BasePremierBankingActivity extends BaseOpenAccountActivity {

    /**
     * Filled in setupTopbar; subclasses that read it in setupData, as
     * PremierBankingInformationActivity does for the product code, depend on setupTopbar having
     * run first.
     */
    public SProductList sProductList;
    SPrivatePremierBankingStep1 sPrivatePremierBankingStep1;

    public View.OnClickListener onCancelClick = v -> quitAlertDialog(this, isFromAccountView, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel), getString(R.string.mb2_dialog_quit));

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // The extra and the saved-state entry use the same key, so restoring and forwarding share
        // one name.
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The product is added before delegating, so the next screen can restore it with the same
        // key.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra("openAccountProductBean", (Serializable) sProductList);
    }

}
