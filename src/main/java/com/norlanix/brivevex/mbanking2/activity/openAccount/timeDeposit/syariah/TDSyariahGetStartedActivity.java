/*
 * Shows the intro page that starts a Syariah time-deposit application and decides where the flow
 * goes when the user taps apply. setupData restores the chosen product from the intent or saved
 * state. It also builds an anonymous GetStartedIntroPager whose callbacks route back into this
 * activity. setupLayout fetches the intro content from a web service and hands it to that pager.
 * On apply, one step-1 status code sends the user to the error screen; otherwise the product is
 * stored on the shared tdSyariahResultBean and callSofWsPass picks the next screen from the number
 * of source-of-fund accounts.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.ListAccountByCurrency;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class TDSyariahGetStartedActivity extends BaseTDSyariahActivity {

    private GetStartedIntroPager introActivityUiHelper;
    /**
     * Passed to the pager together with the intro result, so the intro page's back control leaves
     * through backWithRefreshSession.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

    /**
     * Product picked before this screen; it survives recreation under the key
     * "openAccountProductBean" and is copied into tdSyariahResultBean only when the user taps
     * apply.
     */
    private SProductList sProductList;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pager state is saved with the activity state; introActivityUiHelper is created in
        // setupData, so it exists by the time state is saved.
        introActivityUiHelper.onSaveInstanceState(outState);
        outState.putSerializable("openAccountProductBean", sProductList);
    }


    @Override
    protected void setupData() {
        // A null bundle means a first launch, so the product comes from the intent; after
        // recreation it comes from the bundle written by onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }

        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return TDSyariahGetStartedActivity.this.getString(R.string.mb2_share_lbl_wantApply);
            }

            @Override
            public void onGetStartedClick(String card) {
                // A step-1 header status equal to "MIB.0000173" (case-insensitive) goes straight
                // to TDSyariahErrorActivity and skips both source-of-fund handling and the
                // analytics event.
                if (tdSyariahResultBean.getStdSyariahStep1().getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                    nextWithRefreshSession(new Intent(TDSyariahGetStartedActivity.this, TDSyariahErrorActivity.class));
                } else {
                    tdSyariahResultBean.setsProductList(sProductList);
                    callSofWsPass();
                    new AppsFlyer(TDSyariahGetStartedActivity.this).setAppsFlyerEvent("Add_SyariahTimeDeposit_Start");
                }
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TDSyariahGetStartedActivity.this;
            }
        };
        // The web-service callback in fetchOpenAccountIntro calls methods on
        // introActivityUiHelper, so the pager must already be built here.
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchOpenAccountIntro();
    }

    private void fetchOpenAccountIntro() {
        // The loading indicator started here is cancelled in taskEndResult, after the pager has
        // shown the intro.
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.retrieveIntroPageTDSyariah(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro resultBean) {
                introActivityUiHelper.showGetStarted(resultBean, onBackClicked);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Merges the per-currency account lists from step 1 into one list and routes on its size. A
     * null or empty outer list shows an error alert and goes back to the account overview. Exactly
     * one account skips the picker and requests interest directly. Any other count opens
     * TDSyariahSofActivity; for example, lists of 1 and 2 accounts give 3. An outer list whose
     * inner lists are all empty gives 0, which also opens the picker.
     */
    private void callSofWsPass() {
        ArrayList<ListAccountByCurrency> resultBeans = tdSyariahResultBean.getStdSyariahStep1().getTdListAccountByCurrency();
        if (resultBeans == null || resultBeans.size() == 0) {
            // Clears any loading indicator before the blocking alert appears.
            Loading.cancelLoading();
            SHAlert.showAlertDialog(this, getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_oa_error_noSourceOfFund), new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    backToAccountOverview();
                }
            });
            return;
        }

        ArrayList<SOAObAccList> obAccLists = new ArrayList<>();
        // Null or empty inner lists are skipped, so only real accounts are counted.
        for (ListAccountByCurrency bean : resultBeans) {
            if (bean.getListAccount() != null && bean.getListAccount().size() > 0) {
                obAccLists.addAll(bean.getListAccount());
            }
        }

        if (obAccLists.size() != 1) {
            nextWithRefreshSession(new Intent(this, TDSyariahSofActivity.class), true);
        } else {
            SOAObAccList bean = obAccLists.get(0);
            requestWsInterest(this, bean, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
