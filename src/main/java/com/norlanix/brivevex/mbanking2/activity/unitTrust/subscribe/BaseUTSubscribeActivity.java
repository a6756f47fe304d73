/*
 * Base for the unit trust subscription screens, keeping the bean being entered, the list of
 * confirmed entries and two origin flags. setupTopbar restores these from the intent on first
 * launch or from saved state on recreation, and startActivityForResult copies them into the next
 * screen's intent, so every screen in the flow shares one state. Subclasses add, edit and remove
 * list entries through the helper methods, tracking which entry is being edited through its
 * ResultBeanMode. convertedToIDRAmt fetches exchange rates and stores a converted amount on the
 * current bean.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SExchangeRateList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTGetExchangeRate;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import java.util.ArrayList;

public abstract class BaseUTSubscribeActivity extends BaseUnitTrustActivity {

    public static final String KEY_SUB_RESULT_BEAN = "key of subscribe result bean";
    public static final String KEY_SUB_ARRAY_RESULT_BEAN = "key of subscribe array result bean";

    /**
     * Current bean being entered or edited; the list holds the entries already confirmed.
     */
    public UTSubscribeResultBean utSubscribeResultBean;
    public ArrayList<UTSubscribeResultBean> utSubscribeResultList;
    public boolean isFromAccountView;
    public boolean isFromInvestmentDetail;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SUB_RESULT_BEAN, utSubscribeResultBean);
        outState.putSerializable(KEY_SUB_ARRAY_RESULT_BEAN, utSubscribeResultList);
        outState.putBoolean("key is from account view", isFromAccountView);
        outState.putBoolean("key is from investment detail", isFromInvestmentDetail);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // Restoring here means these fields are set only after super.setupTopbar, so subclasses
        // must not read them earlier.
        if (savedInstanceState == null) {
            utSubscribeResultBean = (UTSubscribeResultBean) getIntent().getSerializableExtra(KEY_SUB_RESULT_BEAN);
            utSubscribeResultList = (ArrayList<UTSubscribeResultBean>) getIntent().getSerializableExtra(KEY_SUB_ARRAY_RESULT_BEAN);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
            isFromInvestmentDetail = getIntent().getBooleanExtra("key is from investment detail", false);
        } else {
            utSubscribeResultBean = (UTSubscribeResultBean) savedInstanceState.getSerializable(KEY_SUB_RESULT_BEAN);
            utSubscribeResultList = (ArrayList<UTSubscribeResultBean>) savedInstanceState.getSerializable(KEY_SUB_ARRAY_RESULT_BEAN);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view", false);
            isFromInvestmentDetail = savedInstanceState.getBoolean("key is from investment detail", false);
        }
    }

    /**
     * Every call to this two-argument method attaches the shared state, so the started screen
     * restores it in its own setupTopbar.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void dataPass(Intent intent) {
        intent.putExtra(KEY_SUB_RESULT_BEAN, utSubscribeResultBean);
        intent.putExtra(KEY_SUB_ARRAY_RESULT_BEAN, utSubscribeResultList);
        intent.putExtra("key is from account view", isFromAccountView);
        intent.putExtra("key is from investment detail", isFromInvestmentDetail);
    }

    /**
     * Removal matches by equals and leaves the list unchanged when no entry matches; the list must
     * already exist.
     */
    public void removeResultBean(UTSubscribeResultBean resultBean) {
        utSubscribeResultList.remove(resultBean);
    }

    public void initSubscribeResultList() {
        utSubscribeResultList = new ArrayList<>();
    }

    public void newSubscribeResultBean() {
        utSubscribeResultBean = new UTSubscribeResultBean();
    }

    /**
     * The bean is marked NORMAL before adding, so only the bean being edited carries EDIT mode.
     */
    public void addResultBean(UTSubscribeResultBean resultBean) {
        resultBean.setResultBeanMode(UTSubscribeResultBean.ResultBeanMode.NORMAL);
        utSubscribeResultList.add(resultBean);
    }

    /**
     * Replaces the first entry in EDIT mode with the given bean, now NORMAL; e.g. modes [NORMAL,
     * EDIT] replace index 1, and a list with no EDIT entry is left unchanged.
     */
    public void editResultBean(UTSubscribeResultBean resultBean) {
        for (int i = 0; i < utSubscribeResultList.size(); i++) {
            if (utSubscribeResultList.get(i).getResultBeanMode().equals(UTSubscribeResultBean.ResultBeanMode.EDIT)) {
                resultBean.setResultBeanMode(UTSubscribeResultBean.ResultBeanMode.NORMAL);
                utSubscribeResultList.set(i, resultBean);
                return;
            }
        }
    }

    /**
     * The mode is set on the bean itself, which becomes the current bean forwarded to the next
     * screen.
     */
    public void setResultBeanToNextActivity(UTSubscribeResultBean resultBean, UTSubscribeResultBean.ResultBeanMode mode) {
        resultBean.setResultBeanMode(mode);
        this.utSubscribeResultBean = resultBean;
    }

    /**
     * Runs asynchronously, so the converted amount is set only when the response arrives. The rate
     * comes from the last entry whose currency matches, case-insensitively; e.g. amount "100" at
     * rate "15000" stores "1500000.0". With no match the rate stays 0 and the result is "0.0".
     */
    public void convertedToIDRAmt(final Context context, final String productCurrency) {
        new SetupWS().unitTrustGetExchangeRate(new SimpleSoapResult<SUTGetExchangeRate>(context) {
            @Override
            public void taskEndResult(SUTGetExchangeRate bean) {
                double tmpExchRate = 0;

                for (SExchangeRateList list : bean.getExchangeRateList()) {

                    if (list.getCurrencyCode().equalsIgnoreCase(productCurrency)) {

                        tmpExchRate = Double.parseDouble(list.getTtSellRate());
                    }
                }

                utSubscribeResultBean.setConvertedSubAmt(String.valueOf(Double.parseDouble(utSubscribeResultBean.getSubscriptionAmount()) * tmpExchRate));
            }
        });
    }

    /**
     * Compares against the localized Yes label ignoring case and returns "true" only on a match;
     * every other value, including No, gives "false", and a null argument throws.
     */
    public String convertSelectedYesNo(String selectedElement) {
        if (selectedElement.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_Yes))) {
            return "true";
        } else {
            return "false";
        }
    }

}
