/*
 * Decides where a user entering the forex feature goes next. On the first visit, setupLayout
 * records that the intro was seen and fetches intro content for the pager; tapping get-started
 * there, or any later visit, runs a server check on whether forex may proceed. A refusal opens the
 * unavailable screen with the server result, while approval fetches the currency rate list and
 * hands it to the currency selection screen, after which this screen finishes. The wsExecuting
 * flag lets only one check chain run at a time. Each lifecycle override passes the event to the
 * Dynatrace Callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetCurrencyRateList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexIsAllowedToProceed;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.Shared;

public class ForexGetStartedActivity extends BaseForexActivity {

    /**
     * Read with a default of true, so a fresh install, or a device where the key was never
     * written, counts as a first visit.
     */
    private final String SP_KEY_FIRST_TIME_FOREX = "SP_KEY_FIRST_TIME_FOREX";

    /**
     * Assigned in setupData, and onSaveInstanceState dereferences it, so setupData must have run
     * before any state is saved.
     */
    private GetStartedIntroPager introActivityUiHelper;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the pager save its own state next to the activity's when the activity is recreated.
        introActivityUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // The anonymous subclass sends the pager's get-started tap into the same server check used
        // on later visits, and gives the pager this activity as its host.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public void onGetStartedClick(String data) {
                callWsPass();
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return ForexGetStartedActivity.this;
            }
        };
        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBButtonView btnContinue = findViewById(R.id.gobvBtnRegister);
        btnContinue.setText(getString(R.string.mb2_share_lbl_continue));

        GreatMBTextView gtvContDesc = findViewById(R.id.gtvDesc);
        gtvContDesc.setVisibility(View.VISIBLE);
        gtvContDesc.setText(getString(R.string.mb2_custinfo_lbl_availableSoonDesc));

        // The intro is shown only on the first visit; later visits go straight to the check
        boolean isFirstOpen = Shared.readBoolean(SP_KEY_FIRST_TIME_FOREX, true);
        if (isFirstOpen) {
            // The flag is cleared before the intro request is sent, so the next visit skips the
            // intro even if this request does not succeed.
            Shared.writeBoolean(SP_KEY_FIRST_TIME_FOREX, false);
            fetchTransferIntro();
        } else {
            callWsPass();
        }
    }

    private void fetchTransferIntro() {
        Loading.showLoading(this);
        new SetupWS().retrieveIntroPageForex(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro sResult) {
                // The pager gets the server's intro content here, and the loading indicator is
                // dismissed only after that.
                introActivityUiHelper.showGetStarted(sResult);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Set when a check starts and cleared on each outcome handled below: either navigation away or
     * a server error in either request.
     */
    boolean wsExecuting = false;

    private void callWsPass() {
        // A repeated tap while a chain is in flight returns at once, without a second loading
        // indicator or request.
        if (wsExecuting) return;
        Loading.showLoading(this);
        wsExecuting = true;
        new SetupWS().forexAllowToProceed(new SimpleSoapResult<SForexIsAllowedToProceed>(this) {
            @Override
            public void taskEndResult(SForexIsAllowedToProceed s) {
                if (!s.isAllowProcess()) {
                    Intent intent = new Intent(ForexGetStartedActivity.this, ForexUnavailableActivity.class);
                    // The whole server result goes as an extra, so the unavailable screen can show
                    // the server's own data.
                    intent.putExtra("KEY_FOREX_UNAVAILABLE_DATA", s);
                    startActivity(intent);
                    Loading.cancelLoading();
                    // Finishing here means that pressing back on the next screen does not return
                    // to this intro.
                    finish();
                    wsExecuting = false;
                } else {
                    // The rate list is requested only after the server allows proceeding, and null
                    // is passed as its first argument.
                    new SetupWS().forexGetCurrencyRateList(null, new SimpleSoapResult<SForexGetCurrencyRateList>(ForexGetStartedActivity.this) {
                        @Override
                        public void taskEndResult(SForexGetCurrencyRateList s) {
                            Intent intent = new Intent(ForexGetStartedActivity.this, ForexChooseCurrencyActivity.class);
                            // The receiving screen must read the extra under this exact key
                            // string.
                            intent.putExtra("key of forex currency rate list", s);
                            startActivity(intent);
                            Loading.cancelLoading();
                            finish();
                            wsExecuting = false;
                        }

                        @Override
                        public void taskEndServerError(SForexGetCurrencyRateList s, boolean isSecurityCode) {
                            super.taskEndServerError(s, isSecurityCode);
                            // Clearing the flag after a rate list error lets the user retry
                            // through the get-started button.
                            wsExecuting = false;
                        }
                    });
                }
            }

            @Override
            public void taskEndServerError(SForexIsAllowedToProceed s, boolean isSecurityCode) {
                super.taskEndServerError(s, isSecurityCode);
                // Same reset for a failed permission check, so a later tap can start a new chain.
                wsExecuting = false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method calls the Dynatrace Callback first and then the superclass.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
