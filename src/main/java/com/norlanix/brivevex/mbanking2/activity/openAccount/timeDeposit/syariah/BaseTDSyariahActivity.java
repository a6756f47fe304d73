/*
 * Shared base for the Syariah time-deposit screens. It keeps one TDSyariahResultBean that carries
 * the user's choices from screen to screen. The bean is restored from saved state or, on first
 * start, from the launching intent, and it is saved again in onSaveInstanceState. It is also added
 * to every intent sent through startActivityForResult(Intent, int). Subclasses call
 * requestWsInterest with a chosen debit account: it finds that account's currency group, fills
 * tenor, amount limits and maturity into the bean, then asks the server for profit-sharing options
 * and opens the input form. FetchTimeDepositDetail and RequestGetInterestPymtWs each wrap one
 * web-service call and hand the response to an abstract result method.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.TDSyariahResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.ListAccountByCurrency;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.SInterestPayment;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.List;

public abstract class BaseTDSyariahActivity extends BaseOpenAccountActivity {
    /**
     * Assigned only in setupTopbar, so any code that reads it before that runs sees null.
     */
    protected TDSyariahResultBean tdSyariahResultBean;

    /**
     * One key serves the intent extra, the saved-state bundle and outgoing intents, so all three
     * paths read and write the same value.
     */
    public static final String KEY_TD_SYA_RESULT_BEAN = "td Syariah Result Bean";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TD_SYA_RESULT_BEAN, tdSyariahResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // Saved state is preferred over the intent, so changes made to the bean on this screen
        // survive recreation instead of reverting to what the caller passed.
        if (savedInstanceState != null){
            tdSyariahResultBean = (TDSyariahResultBean) savedInstanceState.getSerializable(KEY_TD_SYA_RESULT_BEAN);
        }else{
            tdSyariahResultBean = (TDSyariahResultBean) getIntent().getSerializableExtra(KEY_TD_SYA_RESULT_BEAN);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Attaching the bean here means each screen started for a result receives the current
        // selections without the caller adding the extra.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent){
        intent.putExtra(KEY_TD_SYA_RESULT_BEAN, tdSyariahResultBean);
    }

    /**
     * Subclasses attach this to their cancel button; it shows the quit confirmation with the
     * cancel label and the quit message.
     */
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BaseTDSyariahActivity.this, isFromAccountView, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel), getString(R.string.mb2_dialog_quit));
        }
    };

    /**
     * The parameter, which shadows the field, is the chosen debit account. It is stored in the
     * bean first, then used to look up its currency group, which is passed to the overload below.
     */
    protected void requestWsInterest(Context context, SOAObAccList tdSyariahResultBean, boolean finish) {
        this.tdSyariahResultBean.setSelectedDebitAccount(tdSyariahResultBean);
        ListAccountByCurrency listAccountByCurrency = searchPathAccFromParentBean(tdSyariahResultBean);
        requestWsInterest(context, listAccountByCurrency, finish);
    }

    protected void requestWsInterest(Context context, ListAccountByCurrency listAccountByCurrency, boolean finish) {
        // An account with no matching currency group ends the call quietly: no request is sent and
        // no screen opens.
        if (listAccountByCurrency == null) return;
        tdSyariahResultBean.setListTenor(listAccountByCurrency.getListTenor());
        tdSyariahResultBean.setMaxAmount(listAccountByCurrency.getMaxAmount());
        tdSyariahResultBean.setMinAmount(listAccountByCurrency.getMinAmount());
        // With two or more maturity options the second becomes the default, otherwise the first;
        // for example, a list of three picks index 1. get(0) on an empty list throws
        // IndexOutOfBoundsException.
        if (tdSyariahResultBean.getStdSyariahStep1() != null) {
            if (tdSyariahResultBean.getStdSyariahStep1().getListMaturity().size() > 1)
                tdSyariahResultBean.setMaturity(tdSyariahResultBean.getStdSyariahStep1().getListMaturity().get(1));
            else
                tdSyariahResultBean.setMaturity(tdSyariahResultBean.getStdSyariahStep1().getListMaturity().get(0));
        }
        // The first tenor becomes the default; if the list is null or empty, whatever tenor the
        // bean already holds is kept.
        if (listAccountByCurrency.getListTenor() != null && listAccountByCurrency.getListTenor().size() >= 1)
            tdSyariahResultBean.setTenor(listAccountByCurrency.getListTenor().get(0));

        // The maturity code, the matched group's currency and the tenor are the request inputs;
        // the anonymous subclass receives the response.
        new RequestGetInterestPymtWs(context, tdSyariahResultBean.getMaturity().getMaturityCode(), listAccountByCurrency.getCurrency(), tdSyariahResultBean.getTenor()) {
            @Override
            void result(SInterestPayment sInterestPayment) {
                // The first profit-sharing option, if there is one, is preselected; the whole
                // response also goes to the form, which can then offer every option.
                if (sInterestPayment.getListInterestPayment().getMapPojo().size() > 0)
                    tdSyariahResultBean.setProfitSharing(sInterestPayment.getListInterestPayment().getMapPojo().get(0));
                Intent intent = new Intent(context, TDSyariahFormInputActivity.class);
                intent.putExtra("td_syariah_get_interest", sInterestPayment);
                startActivity(intent);
                // The caller decides whether this screen stays on the back stack beneath the form.
                if (finish) finish();
                Loading.cancelLoading();
            }
        };
    }

    /**
     * Linear search over every currency group and each of its accounts, comparing account UUIDs.
     * It returns the first group that holds the account, or null when none does. It requires
     * step-one data in the bean.
     */
    protected ListAccountByCurrency searchPathAccFromParentBean(SOAObAccList tdSyariahResultBean) {
        List<ListAccountByCurrency> list = this.tdSyariahResultBean.getStdSyariahStep1().getTdListAccountByCurrency();
        for (ListAccountByCurrency listAccountByCurrency : list) {
            for (SOAObAccList listAccount : listAccountByCurrency.getListAccount()) {
                if (listAccount.getAccountUUID().equals(tdSyariahResultBean.getAccountUUID()))
                    return listAccountByCurrency;
            }
        }
        return null;
    }

    /**
     * Static, so it holds no reference to an activity; subclasses implement result to receive the
     * detail response.
     */
    protected abstract static class FetchTimeDepositDetail{
        public FetchTimeDepositDetail(final Context context, String month, String spdCode) {
            Loading.showLoading(context);
            SetupWS setupWS = new SetupWS();
            setupWS.timeDepositGetDetails(month, spdCode, new SimpleSoapResult<STimeDepositGetDetails>(context) {
                // Reported through isSkipError; it becomes true only after the status-code branch
                // below has opened the error screen.
                private boolean isSkip = false;
                @Override
                public void taskEndResult(STimeDepositGetDetails stimeDepositGetDetails) {
                    FetchTimeDepositDetail.this.result(stimeDepositGetDetails);
                    Loading.cancelLoading();
                }

                @Override
                public void taskEndServerError(STimeDepositGetDetails serverError, boolean actionFromRetry) {
                    Loading.cancelLoading();
                    // This one status code opens TDSyariahErrorActivity instead of the default
                    // server-error handling; every other code goes to the superclass.
                    if (serverError.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                        isSkip = true;
                        Intent intent = new Intent(context, TDSyariahErrorActivity.class);
                        context.startActivity(intent);
                    } else super.taskEndServerError(serverError, actionFromRetry);
                }

                @Override
                public boolean isSkipError() {
                    return isSkip;
                }

            });
        }

        public abstract void result(STimeDepositGetDetails sTimeDepositGetDetails);
    }

    /**
     * An inner class, unlike FetchTimeDepositDetail, so result implementations can use the
     * enclosing activity's bean and startActivity. Only success is overridden here; errors take
     * SimpleSoapResult's own handling.
     */
    protected abstract class RequestGetInterestPymtWs {

        protected RequestGetInterestPymtWs(Context context, String maturity, String currency, String tenor) {
            Loading.showLoading(context);
            SetupWS setupWS = new SetupWS();
            setupWS.onaTDSyariahGetInterestPayment(maturity, currency, tenor,
                    new SimpleSoapResult<SInterestPayment>(context) {

                        @Override
                        public void taskEndResult(SInterestPayment sInterestPayment) {
                            // result runs before cancelLoading, so the indicator stays visible
                            // while the next screen is being started.
                            RequestGetInterestPymtWs.this.result(sInterestPayment);
                            Loading.cancelLoading();
                        }
                    });
        }

        abstract void result(SInterestPayment sInterestPayment);

    }

}
