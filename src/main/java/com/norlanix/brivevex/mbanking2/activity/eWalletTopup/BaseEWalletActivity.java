/*
 * Holds the e-wallet top-up state that the pages of this flow share: the cart list, the detail
 * bean being created or edited, and two flags. setupTopbar loads that state from the launching
 * intent or, after recreation, from the saved bundle. onSaveInstanceState and dataPass write it
 * back under the same keys, so each page passes it on to the next. The list helpers keep a mode on
 * each bean: only the bean sent off for editing is marked EDIT, and editEWalletResult later puts
 * the returned bean in at that position.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;

import java.util.ArrayList;

public abstract class BaseEWalletActivity extends BaseTopbarActivity {

    public static final String KEY_EWALLET_TOP_UP_DETAILS = "key for ewallet top up details";
    public static final String KEY_EWALLET_IS_SOF_PAGE_EXIST = "key for is sof page exists";
    public static final String KEY_EWALLET_TOP_UP_LIST = "key for ewallet top up list";

    /**
     * isFromAccountView is handed to quitAlertDialog when the user cancels. isSOFPageExist is set
     * once the source-of-fund chooser page has been shown. Both default to false when there is no
     * extra or saved value.
     */
    public boolean isFromAccountView, isSOFPageExist;

    /**
     * eWalletTopUpList stays null until initEWalletPaymentList runs or a list arrives through an
     * extra or the saved bundle, and every list helper below needs it to be non-null.
     */
    public ArrayList<PymtResultBean> eWalletTopUpList;
    public PymtResultBean eWalletTopUpDetail;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // This literal key must match the one read in setupTopbar and the one written in dataPass,
        // or the flag quietly falls back to false.
        outState.putBoolean("key is from account view", isFromAccountView);
        outState.putBoolean(KEY_EWALLET_IS_SOF_PAGE_EXIST, isSOFPageExist);
        outState.putSerializable(KEY_EWALLET_TOP_UP_LIST, eWalletTopUpList);
        outState.putSerializable(KEY_EWALLET_TOP_UP_DETAILS, eWalletTopUpDetail);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // A fresh launch reads the state from the intent extras, and a recreated activity reads it
        // from the bundle that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            isFromAccountView = intent.getBooleanExtra("key is from account view", false);
            isSOFPageExist = intent.getBooleanExtra(KEY_EWALLET_IS_SOF_PAGE_EXIST, false);
            eWalletTopUpList = (ArrayList<PymtResultBean>) intent.getSerializableExtra(KEY_EWALLET_TOP_UP_LIST);
            eWalletTopUpDetail = (PymtResultBean) intent.getSerializableExtra(KEY_EWALLET_TOP_UP_DETAILS);
        } else {
            isFromAccountView = savedInstanceState.getBoolean("key is from account view", false);
            isSOFPageExist = savedInstanceState.getBoolean(KEY_EWALLET_IS_SOF_PAGE_EXIST, false);
            eWalletTopUpList = (ArrayList<PymtResultBean>) savedInstanceState.getSerializable(KEY_EWALLET_TOP_UP_LIST);
            eWalletTopUpDetail = (PymtResultBean) savedInstanceState.getSerializable(KEY_EWALLET_TOP_UP_DETAILS);
        }
    }

    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BaseEWalletActivity.this, isFromAccountView, FROM_LEVEL3_SHARE_DETAIL);
        }
    };

    public void removeEWalletBean(PymtResultBean paymentToRemove) {
        // ArrayList.remove(Object) drops only the first element equal to the argument and leaves
        // the list unchanged when none matches.
        eWalletTopUpList.remove(paymentToRemove);

    }

    public void initEWalletPaymentList() {
        eWalletTopUpList = new ArrayList<>();
    }

    public void setSourceOfFund(SPPObAcc sourceOfFund) {
        // Throws away any previous detail bean and starts a new entry that carries only the chosen
        // account.
        eWalletTopUpDetail = new PymtResultBean();
        eWalletTopUpDetail.setSppObAcc(sourceOfFund);
    }

    public void addEWalletDetail(PymtResultBean toAdd) {
        toAdd.setResultBeanMode(PymtResultBean.ResultBeanMode.NORMAL);
        eWalletTopUpList.add(toAdd);
    }

    public void editEWalletResult(PymtResultBean toSet) {
        // Replaces only the first entry still marked EDIT and marks the replacement NORMAL. When
        // no entry is marked EDIT, the list is left unchanged.
        for (int i = 0; i < eWalletTopUpList.size(); i++) {
            if (eWalletTopUpList.get(i).getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
                toSet.setResultBeanMode(PymtResultBean.ResultBeanMode.NORMAL);
                eWalletTopUpList.set(i, toSet);
                break;
            }
        }
    }

    public void setEWalletBeanToNextActivity(PymtResultBean toSet, PymtResultBean.ResultBeanMode resultBeanMode) {
        // Clearing every mark first leaves toSet as the only bean that can carry EDIT, so
        // editEWalletResult cannot replace a stale entry from an earlier edit.
        resetEWalletBeansMode();
        toSet.setResultBeanMode(resultBeanMode);
        eWalletTopUpDetail = toSet;
    }

    private void resetEWalletBeansMode() {
        for (PymtResultBean ewalletBean : eWalletTopUpList) {
            ewalletBean.setResultBeanMode(PymtResultBean.ResultBeanMode.NORMAL);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every two-argument call attaches the shared state. A caller that must not send it uses
        // the three-argument form with false.
        startActivityForResult(intent, requestCode, true);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean containsDataList) {
        if (containsDataList) {
            dataPass(intent);
        }

        super.startActivityForResult(intent, requestCode);
    }

    private void dataPass(Intent intent) {
        // Writes the same four keys that setupTopbar reads, so a launched page that extends this
        // class starts with this page's current state.
        intent.putExtra(KEY_EWALLET_TOP_UP_DETAILS, eWalletTopUpDetail);
        intent.putExtra(KEY_EWALLET_TOP_UP_LIST, eWalletTopUpList);
        intent.putExtra(KEY_EWALLET_IS_SOF_PAGE_EXIST, isSOFPageExist);
        intent.putExtra("key is from account view", isFromAccountView);
    }

}
