/*
 * Base class for the purchase-flow screens, carrying the flow's shared state from one activity to
 * the next: the working bean, the list of beans collected so far, and two flags. setupTopbar
 * restores this state from the saved-instance Bundle when one exists, and otherwise from the
 * launching Intent. onSaveInstanceState and passData write the same four keys back out, so by
 * default every startActivityForResult call forwards the state. Helpers track which list entry is
 * in EDIT mode, and two nested abstract classes start web-service fetches in their constructors
 * and pass the results to an abstract result method.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PurchaseResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;

public abstract class BasePurchaseActivity extends BaseTopbarActivity {

    /**
     * These keys serve both as Intent extras and as saved-instance Bundle keys, so both restore
     * paths in setupTopbar read the state the same way.
     */
    protected static final String KEY_PUR_RESULT_BEAN_LIST = "key purchase result bean list";
    protected static final String KEY_PUR_RESULT_BEAN = "key purchase result bean";
    public static final String KEY_IS_PUR_SOF_PAGE_EXISTING = "key is purchase sof page existing";
    public static final String KEY_PUR_DATA_SELECTED_UNREG_BILLER = "key of purchase selected unregistered biller";

    public ArrayList<PurchaseResultBean> purchaseResultListBase;
    protected PurchaseResultBean purchaseResultBeanBase;
    protected SPPObAcc sppObAcc;

    public boolean isSOFPageExisting;

    public boolean isFromAccountView;


    /**
     * Saves exactly the four values that setupTopbar reads back, so the flow state survives the
     * activity being recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_PUR_SOF_PAGE_EXISTING, isSOFPageExisting);
        outState.putBoolean("key is from account view", isFromAccountView);
        outState.putSerializable(KEY_PUR_RESULT_BEAN, purchaseResultBeanBase);
        outState.putSerializable(KEY_PUR_RESULT_BEAN_LIST, purchaseResultListBase);
    }

    /**
     * A saved Bundle takes priority over the Intent, so state changed during this screen's life is
     * not replaced by the values the Intent first carried. If a key is absent, the flags become
     * false and the beans null.
     */
    protected void setupTopbar() {
        super.setupTopbar();
        if (savedInstanceState != null) {
            isSOFPageExisting = savedInstanceState.getBoolean(KEY_IS_PUR_SOF_PAGE_EXISTING);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
            purchaseResultBeanBase = (PurchaseResultBean) savedInstanceState.getSerializable(KEY_PUR_RESULT_BEAN);
            purchaseResultListBase = (ArrayList<PurchaseResultBean>) savedInstanceState.getSerializable(KEY_PUR_RESULT_BEAN_LIST);
        } else {
            isSOFPageExisting = getIntent().getBooleanExtra(KEY_IS_PUR_SOF_PAGE_EXISTING, false);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
            purchaseResultBeanBase = (PurchaseResultBean) getIntent().getSerializableExtra(KEY_PUR_RESULT_BEAN);
            purchaseResultListBase = (ArrayList<PurchaseResultBean>) getIntent().getSerializableExtra(KEY_PUR_RESULT_BEAN_LIST);
        }
    }

    /**
     * The request starts as a side effect of construction. A caller subclasses this anonymously
     * and implements result, and taskEndResult delivers the registered-biller list there.
     */
    public abstract static class FetchPaymentRegisteredBillerList {

        public abstract void result(SPPUnregAndRegBillerList result);

        public FetchPaymentRegisteredBillerList(final Context context) {
            SetupWS setupWS = new SetupWS();
            setupWS.paymentRegisteredBillerListPurchase(new SimpleSoapResult<SPPUnregAndRegBillerList>(context) {
                @Override
                public void taskEndResult(SPPUnregAndRegBillerList result) {
                    FetchPaymentRegisteredBillerList.this.result(result);
                }
            });
        }
    }

    /**
     * Fetches the source-of-fund list in the same way. On success, result is called, while the
     * status code kept in CODE_ERROR_NO_CASA gets separate handling in taskEndServerError.
     */
    public abstract static class FetchSOF {

        public abstract void result(SPPSOFList result);

        public FetchSOF(final Context context) {
            SetupWS setupWS = new SetupWS();
            setupWS.ppSourceOfFund(new SimpleSoapResult<SPPSOFList>(context) {

                private final String CODE_ERROR_NO_CASA = "MIB.0000015";
                private boolean isNoAccount = false;

                @Override
                public void taskEndResult(SPPSOFList result) {
                    FetchSOF.this.result(result);
                }

                // For that code, this shows the server's code and message. Its button returns to
                // the account overview through the context, which is cast to BaseTopbarActivity
                // and so must be one. It also sets isNoAccount. This override takes no action for
                // other codes.
                public void taskEndServerError(SPPSOFList result, boolean isRetryMechanism) {
                    if (result.getObHeader().getStatusCode().equals(CODE_ERROR_NO_CASA)){
                        isNoAccount = true;
                        SHAlert.showAlertDialog(context, result.getObHeader().getStatusCode(), result.getObHeader().getStatusMessage(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                ((BaseTopbarActivity) context).backToAccountOverview(false);
                            }
                        });
                    }
                }

                // Returns true only after taskEndServerError has matched the no-account code;
                // before that it returns false.
                public boolean isSkipAllError() {
                    return isNoAccount;
                }

            });
        }

    }

    /**
     * Replaces the two-argument form so that every result-launch from a purchase screen forwards
     * the flow state, unless the three-argument form is called with false.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, true);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean isPassingData) {
        if (isPassingData) passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the shared state into the Intent under the keys setupTopbar reads, so the next
     * purchase screen starts with the same beans and flags.
     */
    private void passData(Intent intent) {
        intent.putExtra(KEY_PUR_RESULT_BEAN, purchaseResultBeanBase);
        intent.putExtra(KEY_PUR_RESULT_BEAN_LIST, purchaseResultListBase);
        intent.putExtra(KEY_IS_PUR_SOF_PAGE_EXISTING, isSOFPageExisting);
        intent.putExtra("key is from account view", isFromAccountView);
    }

    /**
     * Scans the list in order and returns the index of the first bean in EDIT mode, or -1 if there
     * is none. For example, modes NORMAL, EDIT, EDIT give 1.
     */
    public int getEditingBeanPosition() {
        for (int i = 0; i < purchaseResultListBase.size(); i++) {
            if (purchaseResultListBase.get(i).getResultBeanMode() == PurchaseResultBean.ResultBeanMode.EDIT) {
                return i;
            }
        }
        return -1;
    }


    protected void initPurchaseResultList() {
        purchaseResultListBase = new ArrayList<>();
    }

    /**
     * Starts a new working bean linked to the given account object and leaves the list unchanged.
     */
    protected void newPurchaseResultBean(SPPObAcc sppObAcc) {
        purchaseResultBeanBase = new PurchaseResultBean();
        purchaseResultBeanBase.setSppObAcc(sppObAcc);
    }

    protected void addNewPurchaseBean(PurchaseResultBean purchaseResultBean) {
        purchaseResultBeanBase.setResultBeanMode(PurchaseResultBean.ResultBeanMode.NORMAL);
        purchaseResultListBase.add(purchaseResultBean);
    }

    //for edit billing
    protected void editResultBean(PurchaseResultBean purchaseResultBean) {
        // Puts the given bean, now marked NORMAL, at the list position of the entry currently in
        // EDIT mode, so the edited item keeps its place.
        int index = getEditingBeanPosition();
        purchaseResultBean.setResultBeanMode(PurchaseResultBean.ResultBeanMode.NORMAL);
        purchaseResultListBase.set(index, purchaseResultBean);
    }

    /**
     * Sets every list entry back to NORMAL before tagging rb. So when status is EDIT,
     * getEditingBeanPosition on the next screen can only find rb, and only if rb is in the list.
     */
    protected void setResultBeanToNextActivity(PurchaseResultBean rb, PurchaseResultBean.ResultBeanMode status) {
        resetBeansMode();
        rb.setResultBeanMode(status);
        this.purchaseResultBeanBase = rb;
    }

    private void resetBeansMode() {
        for (PurchaseResultBean prb : purchaseResultListBase) {
            prb.setResultBeanMode(PurchaseResultBean.ResultBeanMode.NORMAL);
        }
    }

    /**
     * to remove editing value from purchaseResult list
     */
    public void removeResultBean(PurchaseResultBean purchaseResultBean) {
        // Uses ArrayList.remove(Object), which drops the first element equal to the argument and
        // leaves the list unchanged if none matches.
        purchaseResultListBase.remove(purchaseResultBean);
    }

    /**
     * Removes letters, spaces and commas, then one leading dot; null or empty input gives an empty
     * string. Example: "Rp. 1,500.00" becomes ".1500.00" after the replace and "1500.00" once the
     * leading dot is cut.
     */
    protected String amountFormatting(String s) {
        String unformatAmount = "";
        if (!TextUtils.isEmpty(s)) {
            unformatAmount = s.replaceAll("[a-zA-Z ,]", "");
            if (unformatAmount.startsWith(".")) {
                unformatAmount = unformatAmount.substring(1);
            }
        }
        return unformatAmount;
    }

    /**
     * Shared cancel handler for purchase screens, which opens the quit dialog with
     * isFromAccountView and FROM_LEVEL3_SHARE_DETAIL.
     */
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BasePurchaseActivity.this,isFromAccountView,FROM_LEVEL3_SHARE_DETAIL);
        }
    };

    /**
     * Maps the working bean's biller group code to a help constant. A null code, or any group
     * other than the three listed, falls back to MBModulePurchaseDefault. The switch compares
     * exact strings, so case and spacing must match.
     */
    public String getHelpParam() {
        SHLog.i("biller code= " +purchaseResultBeanBase.getBillerGrpCd());
        if(purchaseResultBeanBase.getBillerGrpCd() != null) {
            switch (purchaseResultBeanBase.getBillerGrpCd()) {
                case "PULSA ISI ULANG":
                    return MB2HelpFunctionURL.MBModulePurchasePhoneBuyVoucher;
                case "PAKET DATA":
                    return MB2HelpFunctionURL.MBModulePurchasePhoneBuyData;
                case "PLN":
                    return MB2HelpFunctionURL.MBModulePurchaseElectricBuyToken;
            }
        }
        return MB2HelpFunctionURL.MBModulePurchaseDefault;
    }

}
