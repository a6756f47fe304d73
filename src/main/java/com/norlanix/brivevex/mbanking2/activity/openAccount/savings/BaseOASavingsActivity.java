/*
 * Base for the savings account-opening screens. It carries the result bean and the secured-loan
 * flag from one screen to the next. setupTopbar reads both values, from saved state after
 * recreation or else from the launching intent, and onSaveInstanceState writes them back. They are
 * attached to every intent that passes through the startActivityForResult override, unless
 * startActivityWithOutDataPass is doing the launch. The class also formats a customer address for
 * display.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;

public abstract class BaseOASavingsActivity extends BaseOpenAccountActivity {
    public static final String KEY_TD360_BEAN = "key tanda 360";
    public static final String KEY_OPEN_ACC_IS_FROM_SECURED_LOAN = "KEY_OPEN_ACC_IS_FROM_SECURED_LOAN";

    protected OASavingResultBean oaSavingResultBean;
    private boolean isPassData = true;
    /**
     * Static, so one value is shared by every instance of these activities in the process, and
     * each screen overwrites it in setupTopbar.
     */
    protected static boolean isFromSecuredLoan;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TD360_BEAN, oaSavingResultBean);
        outState.putSerializable(KEY_OPEN_ACC_IS_FROM_SECURED_LOAN, isFromSecuredLoan);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // savedInstanceState is an inherited field. After recreation the values come from it;
        // otherwise they come from the extras passData put on the launching intent. A missing flag
        // reads as false in both paths.
        if (savedInstanceState != null) {
            this.oaSavingResultBean = (OASavingResultBean) savedInstanceState.getSerializable(KEY_TD360_BEAN);
            this.isFromSecuredLoan = savedInstanceState.getBoolean(KEY_OPEN_ACC_IS_FROM_SECURED_LOAN);
        }else{
            this.oaSavingResultBean = (OASavingResultBean) getIntent().getSerializableExtra(KEY_TD360_BEAN);
            this.isFromSecuredLoan = getIntent().getBooleanExtra(KEY_OPEN_ACC_IS_FROM_SECURED_LOAN, false);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Clears isPassData only for the duration of this launch, so if the launch reaches the
     * startActivityForResult override below, the bean and flag extras are not added. The flag is
     * set back afterwards so later launches carry them again.
     */
    protected void startActivityWithOutDataPass(Intent intent){
        isPassData = false;
        super.startActivity(intent);
        isPassData = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isPassData) {
            this.passData(intent);
        }

        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_TD360_BEAN, oaSavingResultBean);
        intent.putExtra(KEY_OPEN_ACC_IS_FROM_SECURED_LOAN, isFromSecuredLoan);
    }

    /**
     * Returns an empty string for null. Otherwise it joins address, newline, city and province
     * separated by a bare comma, newline, postal code, e.g. "1 Main St\nCity,Province\n12345".
     */
    protected String addressMessage(AddressRB custAddress) {
        if (custAddress == null) return "";

        return custAddress.getAddress() + "\n"
                + custAddress.getDistrictCity() + ","
                + custAddress.getProvince() + "\n"
                + custAddress.getPostalCode();
    }


}
