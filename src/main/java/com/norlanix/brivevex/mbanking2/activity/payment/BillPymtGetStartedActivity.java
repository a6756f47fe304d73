/*
 * Decides where a bill payment starts and shows a one-time intro page before it. On the first
 * launch, as recorded by a stored boolean flag, the intro is fetched and shown through a
 * GetStartedIntroPager; its get-started button, or any later launch, runs callWsPass. callWsPass
 * fetches the user's source-of-fund accounts and branches on how many there are: none shows an
 * error, one goes to the cart with that account, and several go to an account chooser. Each branch
 * that leaves this screen cancels the loading indicator and finishes this activity.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.Shared;

import java.io.Serializable;
import java.util.ArrayList;

public class BillPymtGetStartedActivity extends BaseBillPymtActivity {

    /**
     * Created in setupData and used by onSaveInstanceState and fetchPaymentIntro, so both rely on
     * setupData having run first.
     */
    private GetStartedIntroPager introActivityUiHelper;

    /**
     * Key of the stored first-time flag; reading it with a default of true means a user with no
     * stored value is treated as first-time.
     */
    private final String SP_KEY_IS_FIRST_TIME_PAYMENT = "sp key is first time payment";

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the pager keep its own state across recreation; this throws if setupData has not
        // yet assigned the field.
        introActivityUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public void onGetStartedClick(String selectedOfferUserType) {
                callWsPass();
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return BillPymtGetStartedActivity.this;
            }

        };
        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        // The flag is cleared before the intro request is sent, so every later launch skips
        // straight to callWsPass, whatever happens to this fetch.
        boolean isFirstTime = Shared.readBoolean(SP_KEY_IS_FIRST_TIME_PAYMENT,true);
        if (isFirstTime) {
            Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_PAYMENT, false);
            fetchPaymentIntro();
        }else {
            callWsPass();
        }


    }

    private void fetchPaymentIntro(){
        // This indicator stays up until the intro response arrives and the pager has displayed it.
        Loading.showLoading(this);
        SetupWS wsHelper = new SetupWS();
        wsHelper.retrieveIntroPagePayment(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro pojoResult) {
                introActivityUiHelper.showGetStarted(pojoResult);
                Loading.cancelLoading();
            }
        });
    }


    private void callWsPass() {


        Loading.showLoading(this);
        // The FetchSOF object is not kept; the fetched account list is handled in the overridden
        // result().
        new FetchSOF(this){
            @Override
            public void result(final SPPSOFList result) {
                final ArrayList<SPPObAcc> obAccountList = result.getObAccountList();
                // Numbers the accounts by list position, so three accounts get sequence ids 0, 1
                // and 2, which travel with them to the next screen.
                for (int i = 0; i < obAccountList.size(); i++) {
                    obAccountList.get(i).setSequenceId(i);
                }

                if (obAccountList.size() == 0){
                    SHAlert.showAlertDialog(BillPymtGetStartedActivity.this
                            ,getString(R.string.mb2_ao_alert_error)
                            ,getString(R.string.mb2_pymt_eror_noSourceOfFund)
                            ,new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // With no account to pay from, closing the alert leaves the
                                    // payment flow for the account overview.
                                    backToAccountOverview();

                                }
                            });
                    Loading.cancelLoading();
                }
                else if (obAccountList.size() == 1) {
                    new FetchRegBiller(BillPymtGetStartedActivity.this) {
                        @Override
                        public void result(SPPUnregAndRegBillerList SPPUnregAndRegBillerList) {
                            Intent i = new Intent(BillPymtGetStartedActivity.this, BillPymtCartActivity.class);
                            i.putExtra("key of pymt data registered biller", SPPUnregAndRegBillerList);
                            i.putExtra("key of selected sof", (Serializable) obAccountList.get(0));
                            Loading.cancelLoading();
                            startActivity(i);
                            finish();
                        }
                    };
                } else if (obAccountList.size() > 1) {
                    // Marks in the shared base state that the chooser screen is in the flow before
                    // leaving for it; the full account result is passed so it can list every
                    // account.
                    isSOFPageExisting = true;
                    Intent x = new Intent(BillPymtGetStartedActivity.this, BillPymtChooseSOfActivity.class);
                    x.putExtra("key of pymt data sof", result);
                    Loading.cancelLoading();
                    startActivity(x);
                    finish();
                }
            }
        };

    }
}
