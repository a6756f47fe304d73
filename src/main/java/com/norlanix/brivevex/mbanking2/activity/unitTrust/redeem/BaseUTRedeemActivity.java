/*
 * Holds the state the unit trust redeem screens share: the bean being worked on, the cart list of
 * finished beans, and two flags for where the flow began. setupTopbar loads them from saved state
 * or from the launching intent, and onSaveInstanceState writes them back. passData copies them
 * onto each launched intent, so the next screen starts with the same state. The list helpers go by
 * the bean's mode: a bean marked EDIT names the entry to replace, and stored beans are reset to
 * NORMAL.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;

import java.util.ArrayList;

public abstract class BaseUTRedeemActivity extends BaseUnitTrustActivity {

    /**
     * The same key strings are used for saved state and for intent extras, so a renamed key breaks
     * restoring on both paths.
     */
    protected static final String KEY_REDEEM_RESULT_BEAN = "redeem result bean";
    protected static final String KEY_REDEEM_RESULT_BEAN_LIST = "redeem result bean list";

    protected boolean isFromAccountView;
    public boolean isFromInvestmentDetail;
    protected UTRedeemResultBean utRedeemResultBeanBase;
    protected ArrayList<UTRedeemResultBean> utRedeemResultListBase;

    /**
     * Writes the four values that setupTopbar reads back. The two flag keys are literals that must
     * match those in setupTopbar and passData.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_REDEEM_RESULT_BEAN, utRedeemResultBeanBase);
        outState.putSerializable(KEY_REDEEM_RESULT_BEAN_LIST, utRedeemResultListBase);
        outState.putBoolean("key is from account view", isFromAccountView);
        outState.putBoolean("key is from investment detail",isFromInvestmentDetail);
    }

    /**
     * After recreation, saved state wins over the launching intent. Absent flags read as false and
     * absent beans as null.
     */
    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        if (savedInstanceState != null) {
            utRedeemResultBeanBase = (UTRedeemResultBean) savedInstanceState.getSerializable(KEY_REDEEM_RESULT_BEAN);
            utRedeemResultListBase = (ArrayList<UTRedeemResultBean>) savedInstanceState.getSerializable(KEY_REDEEM_RESULT_BEAN_LIST);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
            isFromInvestmentDetail = savedInstanceState.getBoolean("key is from investment detail",false);

        } else {
            utRedeemResultBeanBase = (UTRedeemResultBean) getIntent().getSerializableExtra(KEY_REDEEM_RESULT_BEAN);
            utRedeemResultListBase = (ArrayList<UTRedeemResultBean>) getIntent().getSerializableExtra(KEY_REDEEM_RESULT_BEAN_LIST);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view",false);
            isFromInvestmentDetail = getIntent().getBooleanExtra("key is from investment detail", false);

        }
    }

    /**
     * Activity.startActivity without options also ends up here, so every launch carries the
     * current bean, the cart list and both flags.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_REDEEM_RESULT_BEAN, utRedeemResultBeanBase);
        intent.putExtra(KEY_REDEEM_RESULT_BEAN_LIST, utRedeemResultListBase);
        intent.putExtra("key is from account view", isFromAccountView);
        intent.putExtra("key is from investment detail", isFromInvestmentDetail);
    }

    protected void initRedeemResultList() {
        utRedeemResultListBase = new ArrayList<>();
    }

    protected void newRedeemResultBean() {
        utRedeemResultBeanBase = new UTRedeemResultBean();
    }

    /**
     * Sets the bean to NORMAL before appending it, so getEditingBeanPosition never finds it later.
     * The list must already exist, either from initRedeemResultList or from restored state.
     */
    protected void addNewRedeemBean(UTRedeemResultBean utRedeemResultBean) {
        utRedeemResultBean.setResultBeanMode(UTRedeemResultBean.ResultBeanMode.NORMAL);
        utRedeemResultListBase.add(utRedeemResultBean);
    }

    /**
     * Needs an entry still marked EDIT in the list, because a position of -1 makes set throw.
     */
    protected void editResultBean(UTRedeemResultBean utRedeemResultBean) {
        int position = getEditingBeanPosition();
        utRedeemResultBean.setResultBeanMode(UTRedeemResultBean.ResultBeanMode.NORMAL);
        utRedeemResultListBase.set(position, utRedeemResultBean);
    }

    /**
     * Stamps the mode on the bean and makes it the one passData sends, so the next screen can tell
     * adding from editing.
     */
    protected void setResultBeanToNextActivity(UTRedeemResultBean utRedeemResultBean, UTRedeemResultBean.ResultBeanMode resultBeanMode) {
        utRedeemResultBean.setResultBeanMode(resultBeanMode);
        utRedeemResultBeanBase = utRedeemResultBean;
    }

    public void removeResultBean(UTRedeemResultBean utRedeemResultBean) {
        utRedeemResultListBase.remove(utRedeemResultBean);
    }

    /**
     * Returns the index of the first EDIT entry, or -1 if there is none. For example, modes
     * NORMAL, EDIT, NORMAL give 1.
     */
    public int getEditingBeanPosition() {
        for (int i = 0; i < utRedeemResultListBase.size(); i++) {
            if (utRedeemResultListBase.get(i).getResultBeanMode() == UTRedeemResultBean.ResultBeanMode.EDIT) {
                return i;
            }
        }
        return -1;
    }
}
