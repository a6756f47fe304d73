/*
 * Starts the e-wallet top-up flow by fetching the customer's source-of-fund accounts and routing
 * on how many come back. With none, it shows an error and returns to the account overview. With
 * one, it skips the chooser, fetches the registered e-wallet billers and opens the cart with that
 * account. With several, it opens the source-of-fund chooser with the full response. This page
 * finishes itself after launching the next page, so going back does not return here.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;

public class EWalletStart extends BaseEWalletActivity {

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        callPPSourceOfFundWS();
    }

    @Override
    protected int innerContentId() {
        return 0;
    }

    /**
     * Call paymentSourceOfFund WS and, depending on whether the result ObAccountList has no, one or more values, take a specific handle.
     */
    private void callPPSourceOfFundWS() {
        // In the single-account branch this indicator stays on through the second request and is
        // cancelled only in the result handler of naviToChooseEWallet.
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.ppSourceOfFund(new SimpleSoapResult<SPPSOFList>(this) {
            private final String CODE_ERROR_NO_CASA = "MIB.0000015";
            private boolean isNoAccount = false;

            @Override
            public void taskEndResult(SPPSOFList respBean) {
                ArrayList<SPPObAcc> sppObAccList = respBean.getObAccountList();
                // Numbers the accounts by position before any branch uses them, so three accounts
                // become 0, 1 and 2.
                for (int i = 0; i < sppObAccList.size(); i++) {
                    sppObAccList.get(i).setSequenceId(i);
                }
                if (sppObAccList.size() == 0) {
                    Loading.cancelLoading();
                    SHAlert.showAlertDialog(EWalletStart.this,
                            EWalletStart.this.getString(R.string.mb2_ao_alert_error),
                            EWalletStart.this.getString(R.string.mb2_pymt_eror_noSourceOfFund),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    backToAccountOverview();
                                }
                            });
                } else if (sppObAccList.size() == 1) {
                    naviToChooseEWallet(sppObAccList.get(0));
                } else {
                    // Set before the launch so that dataPass in BaseEWalletActivity can copy the
                    // flag onto intents that go through startActivityForResult.
                    isSOFPageExist = true;
                    Intent sofListIntent = new Intent(EWalletStart.this, EWalletTopupChooseSOfActivity.class);
                    sofListIntent.putExtra("key for paymentSourceOfFund ws return", respBean);
                    Loading.cancelLoading();
                    startActivity(sofListIntent);
                    finish();
                }
            }

            @Override
            public boolean isSkipAllError() {
                // Starts as false and turns true only after the no-account status below has been
                // handled.
                return isNoAccount;
            }

            @Override
            public void taskEndServerError(SPPSOFList respBean, boolean isSystemFailed) {
                // Only the status code held in CODE_ERROR_NO_CASA is handled here. The loading is
                // cancelled, isSkipAllError starts returning true, and the server's own code and
                // message are shown before going back to the account overview. Any other status
                // gets no handling in this override.
                if (respBean.getObHeader().getStatusCode().equals(CODE_ERROR_NO_CASA)) {
                    Loading.cancelLoading();

                    isNoAccount = true;
                    SHAlert.showAlertDialog(EWalletStart.this,
                            respBean.getObHeader().getStatusCode(),
                            respBean.getObHeader().getStatusMessage(), (dialog, action) -> {
                                dialog.dismiss();
                                backToAccountOverview(false);
                            });
                }
            }
        });
    }

    private void naviToChooseEWallet(SPPObAcc ewalletSourceOfFund) {
        SetupWS setupWS = new SetupWS();
        SimpleSoapResult<SPPUnregAndRegBillerList> paymentRegisteredBillerListListener = new SimpleSoapResult<SPPUnregAndRegBillerList>(this) {
            @Override
            public void taskEndResult(SPPUnregAndRegBillerList respBean) {
                Intent intent = new Intent(EWalletStart.this, EWalletTopupCartActivity.class);
                // The cart stores this account and later uses its account UUID for the
                // confirmation request.
                intent.putExtra(EWalletTopupCartActivity.KEY_SELECTED_SOURCE_OF_FUND_BEAN, (Serializable) ewalletSourceOfFund);
                intent.putExtra("key for paymentRegisteredBillerList ws return", respBean);

                Loading.cancelLoading();

                startActivity(intent);
                finish();
            }
        };

        setupWS.paymentRegisteredBillerListEWallet(paymentRegisteredBillerListListener);
    }


}
