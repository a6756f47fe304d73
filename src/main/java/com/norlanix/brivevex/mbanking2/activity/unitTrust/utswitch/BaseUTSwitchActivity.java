/*
 * Base for the unit trust switch screens that carries one UnitTrustSwitchBean through the flow. It
 * restores the bean in setupTopbar from saved state or the intent, stores it on save, and attaches
 * it to every intent passed to startActivityForResult, so the next switch screen finds it under
 * the same key.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UnitTrustSwitchBean;

public abstract class BaseUTSwitchActivity extends BaseUnitTrustActivity {

    protected static final String KEY_UNIT_TRUST_SWITCH_BEAN = "Unit Trust Switch Result Bean";

    protected UnitTrustSwitchBean unitTrustSwitchBean;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_UNIT_TRUST_SWITCH_BEAN, unitTrustSwitchBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        if (savedInstanceState != null) {
            unitTrustSwitchBean = (UnitTrustSwitchBean) savedInstanceState.getSerializable(KEY_UNIT_TRUST_SWITCH_BEAN);
        } else {
            unitTrustSwitchBean = (UnitTrustSwitchBean) getIntent().getSerializableExtra(KEY_UNIT_TRUST_SWITCH_BEAN);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The bean is put on the intent before super launches it, so the started screen receives
        // it.
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void dataPass(Intent data) {
        data.putExtra(KEY_UNIT_TRUST_SWITCH_BEAN, unitTrustSwitchBean);
    }

    /**
     * Replaces whatever bean was restored or passed in with a new, empty one.
     */
    protected void initUnitTrustSwitchResultBean() {
        unitTrustSwitchBean = new UnitTrustSwitchBean();
    }
}
