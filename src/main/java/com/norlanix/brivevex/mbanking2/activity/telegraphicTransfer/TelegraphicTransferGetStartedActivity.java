/*
 * Entry screen of the telegraphic transfer flow, shown with the top bar hidden. It displays intro
 * pages fetched from the server. Get Started requests the source-of-fund accounts. If processing
 * is not allowed or there is no account, it shows an error and returns to the account overview.
 * With exactly one account it fetches saved recipients and opens the recipient list directly, and
 * with several it opens the selection screen.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSavedRecipients;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestSourceOfFund;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class TelegraphicTransferGetStartedActivity extends BaseTelegraphicTransferActivity {

    /**
     * Created in setupData, and onSaveInstanceState dereferences it, so setupData must have run
     * before state is saved.
     */
    private GetStartedIntroPager introActivityUiHelper;
    private final String SP_KEY_IS_FIRST_TIME_TELE = "sp key is first time tele transfer";

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // The module argument is ignored, and any Get Started click starts the source-of-fund
        // request.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public void onGetStartedClick(String module) {
                callWsPass();
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TelegraphicTransferGetStartedActivity.this;
            }
        };
        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchTeleTransferIntro();
    }

    private void fetchTeleTransferIntro() {
        Loading.showLoading(this);
        // When the server returns a single intro page, removeDocLayout is called after the pages
        // are shown. The loading indicator is cancelled only after rendering.
        new SetupWS().retrieveIntroPageTeleTransfer(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro result) {
                introActivityUiHelper.showGetStarted(result);
                if (result.getLsIntroPage().size() == 1)
                    introActivityUiHelper.removeDocLayout();
                Loading.cancelLoading();
            }
        });
    }

    /**
     * In the single-account case the loading indicator stays up across the second request and is
     * cancelled by callEverything's response.
     */
    private void callWsPass() {
        Loading.showLoading(this);
        new SetupWS().ttRequestSourceOfFund(new SimpleSoapResult<STTRequestSourceOfFund>(this) {
            @Override
            public void taskEndResult(STTRequestSourceOfFund result) {
                // The account count picks the route: 0 gives an error dialog, 1 skips selection,
                // and 2 or more opens the selection screen.
                if (result.isAllowProcess()) {
                    if (result.getObAccountList().size() < 1) {
                        SHAlert.showAlertDialog(TelegraphicTransferGetStartedActivity.this, "Error",
                                getString(R.string.mb2_transfer_lbl_noSourceOfFund), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();

                                        backToAccountOverview();
                                    }
                                }
                        );
                    } else if (result.getObAccountList().size() == 1) {
                        callEverything(result.getObAccountList().get(0));
                    } else {

                        // Set before startActivity so that the base class copies true into the
                        // intent. Later screens can then see that the selection page exists. The
                        // request result is passed under a literal key.
                        isSOFPageExisting = true;
                        Intent intent = new Intent(TelegraphicTransferGetStartedActivity.this, TelegraphicTransferSOFActivity.class);
                        intent.putExtra("key of data tt sof", result);
                        startActivity(intent);
                    }

                } else {
                    String message;
                    // When processing is refused, the weekend flag picks the weekend message, and
                    // any other refusal is reported as past the cut-off time.
                    if (result.isTodayIsWeekend()) {
                        message = getString(R.string.mb2_tt_lbl_serviceNotAvailableOnWeekend);
                    } else {
                        message = getString(R.string.mb2_tt_lbl_serviceAlreadyReachCutOffTime);
                    }
                    SHAlert.showAlertDialog(TelegraphicTransferGetStartedActivity.this, getString(R.string.mb2_ao_alert_error), message, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    backToAccountOverview();
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * The account is stored in the shared field before the request so the base class attaches it
     * to the recipient screen's intent. Its currency code goes in the "AccountCurrency" extra,
     * which decides that screen's filtering; for example, IDR shows every saved beneficiary.
     */
    private void callEverything(STTOBAccountList STTOBAccountList) {
        sofTTOBAccountList = STTOBAccountList;
        new SetupWS().ttRequestSavedRecipients(new SimpleSoapResult<STTRequestSavedRecipients>(this) {
            @Override
            public void taskEndResult(STTRequestSavedRecipients result) {
                Loading.cancelLoading();
                Intent intent = new Intent(TelegraphicTransferGetStartedActivity.this, TelegraphicTransferChooseRecipientActivity.class);
                intent.putExtra(TelegraphicTransferChooseRecipientActivity.KEY_TT_DATA_RECIPIENT, result);
                intent.putExtra("AccountCurrency",sofTTOBAccountList.getCurrencyCode());
                startActivity(intent);
            }
        });
    }
}
