/*
 * Base for fund-transfer screens that holds the transfer in progress: the current bean, the cart
 * list, limits, the exchange-limit map and the pick-lists. setupTopbar restores this state from
 * saved state or from the launching intent. onSaveInstanceState writes it back, and
 * startActivityForResult copies it into each outgoing intent under the same keys, so the next
 * screen restores it the same way. Cart helpers keep at most one list bean marked EDIT, which
 * callCalculateTotal relies on. The nested Fetch classes fire a SetupWS request in their
 * constructor and pass the reply to an abstract result method.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SBankDetail;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SBankServiceDetail;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SLimitExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferCartCalculate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferValidateResult;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseTransferActivity extends BaseTopbarActivity {

    public static final String KEY_IFT = "IFT";
    public static final String KEY_IFTS = "IFTS";
    public static final String KEY_IFTC = "IFTC";
    public static final String KEY_OAT = "OAT";
    public static final String KEY_OATS = "OATS";
    public static final String KEY_OATC = "OATC";
    public static final String KEY_LLGS = "LLGS";
    public static final String KEY_OLTS = "OLTS";
    public static final String KEY_RTGSS = "RTGSS";

    public static final String BANK_CODE_OCBC = "999";

    public static final String KEY_TRANSFER_LIMIT = "key transfer limit";
    public static final String KEY_TRANS_CATEGORY_LIST = "key transfer category list pop out";
    public static final String KEY_TRANS_RESIDENT_STATUS_LIST = "key transfer resident status pop out";
    public static final String KEY_TRANS_RECURRING_TYPE = "key transfer recurring pop out";
    public static final String KEY_TRANS_PURPOSE_TYPE = "key transfer purpose pop out";
    public static final String KEY_IS_SOF_PAGE_EXISTING = "key is sof page existing";

    /**
     * Both flags default to false and travel through saved state and every intent passed through
     * dataPass.
     */
    public boolean isSOFPageExisting;
    public boolean isFromAccountView;

    /**
     * The empty initial map is overwritten in setupTopbar by the saved or intent value, which is
     * null when that extra is absent.
     */
    protected HashMap<String, HashMap<String, SLimitExchangeRate>> obSTransferLimitExchangeList = new HashMap<>();
    public STransferLimit sTransferLimit;
    protected SMapPojo obBeneCategoryList;
    protected SMapPojo obBeneResidentStatusList;
    protected SMapPojo obTransferRecurringType;
    protected SMapPojo obTransferPurposeType;

    /**
     * This is base result bean for activity.
     */
    protected TransferResultBean transferResultBeanBase;

    private static final String KEY_TRANS_RESULT_BEAN_LIST = "key transfer result bean list";
    public ArrayList<TransferResultBean> transferResultListBase;

    public static final String KEY_TRANS_LIMIT = "key trans limit";
    public final String KEY_IB = "IB";

    /**
     * Passes the isFromAccountView value restored in setupTopbar, so the quit dialog sees the same
     * origin flag as the launching screen.
     */
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BaseTransferActivity.this, isFromAccountView, FROM_LEVEL3_SHARE_DETAIL);
        }
    };

    public final String KEY_TRANS_RESULT_BEAN = "key transfer result bean";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys and the literal "key is from account view" must stay identical in
        // onSaveInstanceState, setupTopbar and dataPass, or state silently comes back as null or
        // false.
        outState.putSerializable(KEY_TRANS_RESULT_BEAN, transferResultBeanBase);
        outState.putSerializable(KEY_TRANSFER_LIMIT, sTransferLimit);
        outState.putSerializable(KEY_TRANS_RESULT_BEAN_LIST, transferResultListBase);
        outState.putSerializable(KEY_TRANS_LIMIT, obSTransferLimitExchangeList);
        outState.putSerializable(KEY_TRANS_CATEGORY_LIST, obBeneCategoryList);
        outState.putSerializable(KEY_TRANS_RESIDENT_STATUS_LIST, obBeneResidentStatusList);
        outState.putSerializable(KEY_TRANS_RECURRING_TYPE, obTransferRecurringType);
        outState.putSerializable(KEY_TRANS_PURPOSE_TYPE, obTransferPurposeType);
        outState.putBoolean(KEY_IS_SOF_PAGE_EXISTING, isSOFPageExisting);
        outState.putBoolean("key is from account view", isFromAccountView);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // Restoration runs after super.setupTopbar, so these fields are not yet set during the
        // parent's setup. Missing entries give null objects and false flags.
        if (savedInstanceState != null) {
            transferResultBeanBase = (TransferResultBean) savedInstanceState.getSerializable(KEY_TRANS_RESULT_BEAN);
            sTransferLimit = (STransferLimit) savedInstanceState.getSerializable(KEY_TRANSFER_LIMIT);
            transferResultListBase = (ArrayList<TransferResultBean>) savedInstanceState.getSerializable(KEY_TRANS_RESULT_BEAN_LIST);
            obSTransferLimitExchangeList = (HashMap<String, HashMap<String, SLimitExchangeRate>>) savedInstanceState.getSerializable(KEY_TRANS_LIMIT);
            obBeneCategoryList = (SMapPojo) savedInstanceState.getSerializable(KEY_TRANS_CATEGORY_LIST);
            obBeneResidentStatusList = (SMapPojo) savedInstanceState.getSerializable(KEY_TRANS_RESIDENT_STATUS_LIST);
            obTransferRecurringType = (SMapPojo) savedInstanceState.getSerializable(KEY_TRANS_RECURRING_TYPE);
            obTransferPurposeType = (SMapPojo) savedInstanceState.getSerializable(KEY_TRANS_PURPOSE_TYPE);
            isSOFPageExisting = savedInstanceState.getBoolean(KEY_IS_SOF_PAGE_EXISTING, false);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view", false);

        } else {
            transferResultBeanBase = (TransferResultBean) getIntent().getSerializableExtra(KEY_TRANS_RESULT_BEAN);
            sTransferLimit = (STransferLimit) getIntent().getSerializableExtra(KEY_TRANSFER_LIMIT);
            transferResultListBase = (ArrayList<TransferResultBean>) getIntent().getSerializableExtra(KEY_TRANS_RESULT_BEAN_LIST);
            obSTransferLimitExchangeList = (HashMap<String, HashMap<String, SLimitExchangeRate>>) getIntent().getSerializableExtra(KEY_TRANS_LIMIT);
            obBeneCategoryList = (SMapPojo) getIntent().getSerializableExtra(KEY_TRANS_CATEGORY_LIST);
            obBeneResidentStatusList = (SMapPojo) getIntent().getSerializableExtra(KEY_TRANS_RESIDENT_STATUS_LIST);
            obTransferRecurringType = (SMapPojo) getIntent().getSerializableExtra(KEY_TRANS_RECURRING_TYPE);
            obTransferPurposeType = (SMapPojo) getIntent().getSerializableExtra(KEY_TRANS_PURPOSE_TYPE);
            isSOFPageExisting = getIntent().getBooleanExtra(KEY_IS_SOF_PAGE_EXISTING, false);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        }
    }

    /**
     * Inner class because it reads transferResultBeanBase, which must hold a bean with an
     * sTransferAcc before construction. Creating an instance starts the request, and result
     * receives the limit on success.
     */
    public abstract class FetchTransferLimit {

        public FetchTransferLimit() {
            new SetupWS().getTransferLimit(transferResultBeanBase.getsTransferAcc().getAccountNumberOriginal(),
                    transferResultBeanBase.getsTransferAcc().getCurrencyCode(),
                    transferResultBeanBase.getAccNo(), transferResultBeanBase.getAccCurrency(),
                    new SimpleSoapResult<STransferLimit>(BaseTransferActivity.this) {
                        @Override
                        public void taskEndResult(STransferLimit result) {
                            FetchTransferLimit.this.result(result);
                        }
                    });
        }

        public abstract void result(STransferLimit transferLimit);
    }

    /**
     * Asks the server for the cart total as it would be with the current bean applied, without
     * changing the cart for ADD or FIRST_TIME_CREATE. Example: with two cart beans, ADD sends
     * three beans and EDIT sends two, with the edited one replaced. Only taskEndResult of
     * resultListener is called here.
     */
    public void callCalculateTotal(boolean needloading, final SimpleSoapResult<STransferCartCalculate> resultListener) {

        if (needloading) Loading.showLoading(this);

        // The current bean and the EDIT-marked list element are separate objects once passed
        // through intent extras, which are deserialized copies. The edit is therefore written back
        // by position, and this requires a list bean still marked EDIT.
        if (transferResultBeanBase.getResultBeanMode() == TransferResultBean.ResultBeanMode.EDIT) {
            transferResultListBase.set(getEditingBeanPosition(), transferResultBeanBase);
        }

        // The Gson deep copy lets the pending bean be appended below without touching
        // transferResultListBase.
        ArrayList<TransferResultBean> transferResultBeans = new Gson().fromJson(new Gson().toJson(transferResultListBase), new TypeToken<ArrayList<TransferResultBean>>() {
        }.getType());
        if (transferResultBeanBase.getResultBeanMode() == TransferResultBean.ResultBeanMode.ADD ||
                transferResultBeanBase.getResultBeanMode() == TransferResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
            transferResultBeans.add(transferResultBeanBase);
        }
        new SetupWS().fundTransferCartTotalCalculator(transferResultBeans, new SimpleSoapResult<STransferCartCalculate>(BaseTransferActivity.this) {
            @Override
            public void taskEndResult(STransferCartCalculate result) {
                // Cancelled even when needloading was false; the call is made unconditionally.
                Loading.cancelLoading();
                resultListener.taskEndResult(result);
            }
        });
    }

    public void goCart(STransferCartCalculate calculate) {
        Intent intent = new Intent(this, TransferCartTransactionActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing cart activity in the task has the screens
        // above it removed and receives the intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key amount sum", calculate);
        intent.putExtra(KEY_TRANSFER_LIMIT, sTransferLimit);
        intent.putExtra("key is from input page", true);
        startActivity(intent);
    }

    /**
     * Every intent started through this two-argument overload gets the full transfer state
     * attached first, so the target's setupTopbar finds it in its intent.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void dataPass(Intent intent) {
        intent.putExtra(KEY_TRANS_RESULT_BEAN, transferResultBeanBase);
        intent.putExtra(KEY_TRANSFER_LIMIT, sTransferLimit);
        intent.putExtra(KEY_TRANS_RESULT_BEAN_LIST, transferResultListBase);
        intent.putExtra(KEY_TRANS_LIMIT, obSTransferLimitExchangeList);
        intent.putExtra(KEY_TRANS_CATEGORY_LIST, obBeneCategoryList);
        intent.putExtra(KEY_TRANS_RESIDENT_STATUS_LIST, obBeneResidentStatusList);
        intent.putExtra(KEY_TRANS_PURPOSE_TYPE, obTransferPurposeType);
        intent.putExtra(KEY_TRANS_RECURRING_TYPE, obTransferRecurringType);
        intent.putExtra(KEY_IS_SOF_PAGE_EXISTING, isSOFPageExisting);
        intent.putExtra("key is from account view", isFromAccountView);
    }

    /**
     * Returns the index of the first bean marked EDIT, or -1 when none is marked.
     */
    public int getEditingBeanPosition() {
        for (int i = 0; i < transferResultListBase.size(); i++) {
            if (transferResultListBase.get(i).getResultBeanMode() == TransferResultBean.ResultBeanMode.EDIT) {
                return i;
            }
        }
        return -1;
    }

    public void initTransferResultList() {
        transferResultListBase = new ArrayList<>();
    }

    public void newTransferResultBean(STransferAcc sTransferAcc) {
        transferResultBeanBase = new TransferResultBean();
        transferResultBeanBase.setsTransferAcc(sTransferAcc);
    }

    /**
     * Resets the bean to NORMAL before appending, so an added bean never counts as the one being
     * edited.
     */
    public void addResultBean(TransferResultBean resultBean) {
        resultBean.setResultBeanMode(TransferResultBean.ResultBeanMode.NORMAL);
        transferResultListBase.add(resultBean);
    }

    /**
     * Must run while the list still holds the EDIT-marked bean; after resetBeansMode the index is
     * -1.
     */
    public void editResultBean(TransferResultBean resultBean) {
        int index = getEditingBeanPosition();
        resultBean.setResultBeanMode(TransferResultBean.ResultBeanMode.NORMAL);
        transferResultListBase.set(index, resultBean);
    }

    /**
     * Clears every list bean to NORMAL, then marks only the given bean. If that bean is a list
     * element, it is the single EDIT entry later found by getEditingBeanPosition. The bean reaches
     * the next screen through dataPass.
     */
    public void setResultBeanToNextActivity(TransferResultBean resultBean, TransferResultBean.ResultBeanMode mode) {
        resetBeansMode();
        resultBean.setResultBeanMode(mode);
        transferResultBeanBase = resultBean;
    }

    private void resetBeansMode() {
        for (TransferResultBean resultBean : transferResultListBase) {
            resultBean.setResultBeanMode(TransferResultBean.ResultBeanMode.NORMAL);
        }
    }

    /**
     * Removes the first element equal to the argument by equals; the list is unchanged if none
     * matches.
     */
    public void removeResultBean(TransferResultBean resultBean) {
        transferResultListBase.remove(resultBean);
    }

    public abstract class FetchVL {

        /**
         * The parameter shadows the field, so the bean passed in is the one validated, not
         * necessarily the current one.
         */
        public FetchVL(final Context context, TransferResultBean transferResultBeanBase) {
            new SetupWS().performFundTransferValidate(transferResultBeanBase, new SimpleSoapResult<STransferValidateResult>(context) {

                private final String CODE_ERROR_ACCOUNT_NOT_FOUND = "omni.01005";
                private boolean isNoAccount = false;

                @Override
                public void taskEndResult(STransferValidateResult result) {
                    FetchVL.this.result(result);
                }
            });
        }

        public abstract void result(STransferValidateResult stransferValidateResult);
    }

    /**
     * Static, so it needs only a Context. The no-account handling below casts that context to
     * BaseTopbarActivity.
     */
    public static abstract class FetchSOF {

        public FetchSOF(final Context context, final Boolean errorHandled) {
            new SetupWS().fundTransferSourceOfFund(new SimpleSoapResult<STransferSOFList>(context) {

                private final String CODE_ERROR_NO_CASA = "MIB.0000015";
                private boolean isNoAccount = false;

                @Override
                public void taskEndResult(STransferSOFList result) {
                    FetchSOF.this.result(result);
                }

                // Reports true only after the no-CASA status code has been seen in
                // taskEndServerError.
                @Override
                public boolean isSkipError() {
                    return isNoAccount;
                }

                @Override
                public void taskEndServerError(STransferSOFList result, boolean isServerMaintenance) {
                    // Only the no-CASA status code is handled here. The flag is set before the
                    // alert appears, and its button returns to the account overview. Other server
                    // errors get no handling in this override.
                    if (result.getObHeader().getStatusCode().equals(CODE_ERROR_NO_CASA)) {
                        isNoAccount = true;
                        SHAlert.showAlertDialog(context, result.getObHeader().getStatusCode(),
                                result.getObHeader().getStatusMessage(), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        ((BaseTopbarActivity) context).backToAccountOverview(false);
                                    }
                                });
                    }
                }
            });
        }

        public abstract void result(STransferSOFList stransferSOFList);
    }

    public static abstract class FetchRL {

        /**
         * SOFType and errorHandled are forwarded unchanged to the saved-recipient request.
         */
        public FetchRL(final Context context, String SOFType, Boolean errorHandled) {
            new SetupWS().fundTransferSavedRecipientList(SOFType, errorHandled,
                    new SimpleSoapResult<STransferSaveRecipientList>(context) {
                        @Override
                        public void taskEndResult(STransferSaveRecipientList result) {
                            FetchRL.this.result(result);
                        }
                    });
        }

        public abstract void result(STransferSaveRecipientList fundList);
    }

    /**
     * Picks the service-detail list for the source bank. A bank-code match anywhere takes
     * priority, and the whole detail list of the owning bank is returned. Example: key "014" with
     * bank A holding codes 011 and 012 and bank B holding 014 returns B's list. Only if no code
     * matches is the key compared with bank names. If neither matches, the result is an empty
     * list.
     */
    public ArrayList<SBankServiceDetail> getDetailList(STransferBankList sTransferBankList, MapPojo sofBankList) {

        for (SBankDetail bankDetail : sTransferBankList.getObSBankDetailList()) {
            for (SBankServiceDetail serviceDetail : bankDetail.getDetailList()) {
                if (sofBankList.getKey().equals(serviceDetail.getBankCode())) {
                    return bankDetail.getDetailList();
                }
            }
        }

        for (SBankDetail bankDetail : sTransferBankList.getObSBankDetailList()) {
            if (sofBankList.getKey().equals(bankDetail.getBankName())) {
                return bankDetail.getDetailList();
            }
        }
        return new ArrayList<>();
    }
}
