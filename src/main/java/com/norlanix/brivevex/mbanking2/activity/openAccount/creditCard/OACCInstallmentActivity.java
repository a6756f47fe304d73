/*
 * Shows the installment plans for one credit card transaction, lets the user pick a plan, and then
 * runs a confirmation, verification and acknowledgement sequence. setupData restores the
 * AccountDetailBean from the intent or the saved state, and setupLayout then reads it. Picking a
 * plan replaces the selection, updates the admin-fee footer and enables Continue. Continue sends a
 * confirmation request and keeps the returned transaction id in a static field. It then starts
 * verification in one of two ways, chosen by server type, and both ways end in
 * requestAcknowledgement, which sends the acknowledgement and opens the result screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.adapter.InstallmentAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.account.SObIpp;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardInstallmentAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardInstallmentConfirmation;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class OACCInstallmentActivity extends BaseCCActivity {

    /**
     * The same key serves as the intent extra on first launch and as the saved-state entry after
     * recreation.
     */
    public static final String KEY_DATA_ACCOUNT_TRX_HISTORY = "KEY_DATA_ACCOUNT_TRX_HISTORY";

    /**
     * Static so that the static requestAcknowledgement, which is also reached from
     * VerificationRedeem callbacks without an activity instance, can read the id set by the
     * confirmation response.
     */
    static String transactionId;

    private AccountDetailBean accountDetailBean;
    /**
     * Holds at most one plan, because the adapter listener clears the list before adding. Empty
     * means nothing is chosen yet and keeps Continue disabled.
     */
    private ArrayList<SObIpp> sObIppList = new ArrayList<>();

    private GreatMBButtonView gbvContinue;

    private GreatMBTextView gtvRate;

    @Override
    protected int innerContentId() {
        return R.layout.activity_oacc_installment;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets setupData restore the same bean after the activity is recreated.
        outState.putSerializable(KEY_DATA_ACCOUNT_TRX_HISTORY, accountDetailBean);
    }

    @Override
    protected void setupData() {
        super.setupData();
        // A null bundle means a fresh launch, so the bean comes from the launching intent.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            accountDetailBean = (AccountDetailBean) intent.getSerializableExtra(KEY_DATA_ACCOUNT_TRX_HISTORY);
        } else {
            accountDetailBean = (AccountDetailBean) savedInstanceState.getSerializable(KEY_DATA_ACCOUNT_TRX_HISTORY);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_cc_installment_title));

        GreatMBTextView gtvTotalAmount = (GreatMBTextView) findViewById(R.id.gtvTotalAmount);
        GreatMBTextView gtvDetail = (GreatMBTextView) findViewById(R.id.gtvDetail);
        GreatMBTextView gtvDate = (GreatMBTextView) findViewById(R.id.gtvDate);
        GreatMBTextView gtvNeedHelp = (GreatMBTextView) findViewById(R.id.gtvNeedHelp);
        gtvRate = (GreatMBTextView) findViewById(R.id.gtvRate);
        RecyclerView rvDetail = (RecyclerView) findViewById(R.id.rvDetail);

        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        InstallmentAdapter installmentAdapter = new InstallmentAdapter(this, accountDetailBean.getsAccountTraxHistory().getListIPP(), sAccountDetail.getAccountCcy());
        // Selecting plan A and then plan B leaves only B in the list, and the footer shows B's
        // admin fee.
        installmentAdapter.setListener(sObIpp -> {
            setFooter(String.valueOf(sObIpp.getAdminFee()));
            sObIppList.clear();
            sObIppList.add(sObIpp);
            setEnableButton();
        });
        rvDetail.setAdapter(installmentAdapter);

        GreatMBHeaderWithArrow gwaHeader = (GreatMBHeaderWithArrow) findViewById(R.id.gwaHeader);
        gwaHeader.getGtvHeader().setGravity(Gravity.CENTER);

        gtvTotalAmount.setText(accountDetailBean.getText());
        gtvTotalAmount.setTypeface("TheSans-B7Bold.otf");

        // The value is parsed as HTML and shown as plain text. An empty value shows an empty
        // string instead.
        gtvDetail.setText(!TextUtils.isEmpty(accountDetailBean.getStyleHeaderValueLeft().getValue()) ? Objects.requireNonNull(SHFormatter.HtmlTextView.getHtmlText(accountDetailBean.getStyleHeaderValueLeft().getValue())).toString() : "");
        gtvDate.setText(accountDetailBean.getStyleHeaderValueLeft().getHeader());

        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
        gtvNeedHelp.setOnClickListener(v -> {
            Intent intent = new Intent(OACCInstallmentActivity.this, HelpOneMobileCoreActivity.class);
            intent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleCCInstallmentFaq);
            startActivity(intent);
        });

        final GreatMBButtonView gbvCancel = (GreatMBButtonView) findViewById(R.id.govCancel);
        gbvContinue = (GreatMBButtonView) findViewById(R.id.govContinue);

        // Cancel asks for confirmation first and leaves through goBackToPageCredit only from the
        // dialog's action.
        gbvCancel.setOnClickListener(v -> quitAlertDialog(OACCInstallmentActivity.this, view -> goBackToPageCredit()));

        gbvContinue.setOnClickListener(v -> {
            Loading.showLoading(OACCInstallmentActivity.this);
            // Sends the selected plan together with the original transaction's date, description,
            // normal amount and auth code.
            new SetupWS().performCCInstallmentConfirmation(sObIppList, accountDetailBean.getsAccountTraxHistory().getOriginalTransactionDate(), accountDetailBean.getsAccountTraxHistory().getTransDescription(), accountDetailBean.getsAccountTraxHistory().getAmountNormal(), accountDetailBean.getsAccountTraxHistory().getAuthCode(), new SimpleSoapResult<SCreditCardInstallmentConfirmation>(OACCInstallmentActivity.this) {
                @Override
                public void taskEndResult(SCreditCardInstallmentConfirmation result) {
                    // The id is stored before navigation because the acknowledgement request sent
                    // after verification needs it.
                    transactionId = result.getTransactionId();
                    Loading.cancelLoading();
                    // LOCAL, PHILEO, vSIT and SIT open the verification screen directly. UAT, vUAT
                    // and PRO go through VerificationCodeHelper, whose outcome arrives in
                    // onActivityResult. A type not listed here only hides the loading indicator.
                    switch (NetProperty.getInstance().getServerType()) {
                        case LOCAL:
                        case PHILEO:
                        case vSIT:
                        case SIT:
                            Intent intent = new Intent(OACCInstallmentActivity.this, VerificationCodeActivityMB2.class);
                            // The callback travels as a serializable extra, so the verification
                            // screen itself calls result, which leads to requestAcknowledgement.
                            intent.putExtra("key call back", new VerificationRedeem());
                            nextWithRefreshSession(intent); //new session
                            break;
                        case UAT:
                        case vUAT:
                        case PRO:
                            VerificationCodeHelper.goVerification(OACCInstallmentActivity.this, new VerificationRedeem());
                            break;
                    }

                }
            });
        });

        // Requires a non-empty plan list. The footer starts with the first plan's fee, but
        // Continue stays disabled until a plan is actually tapped.
        setFooter(String.valueOf(accountDetailBean.getsAccountTraxHistory().getListIPP().get(0).getAdminFee()));
        setEnableButton();
    }

    private void setFooter(String adminFee) {
        // The format string receives the currency, the formatted fee and the currency again, in
        // that order.
        gtvRate.setText(getString(R.string.mb2_cc_installment_footer, sAccountDetail.getAccountCcy(), SHFormatter.Amount.format(String.valueOf(adminFee), false), sAccountDetail.getAccountCcy()));
    }

    private void setEnableButton() {
        if (sObIppList.isEmpty()) {
            gbvContinue.updateEnabledColor(false);
        } else {
            gbvContinue.updateEnabledColor(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO verify through VerificationCodeHelper, so results for other
        // server types are ignored here.
        switch (NetProperty.getInstance().getServerType()) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                Intent intent;
                // When verification returns no intent, a new one is built so that
                // requestAcknowledgement always has an intent to retarget. The response code is
                // passed as empty.
                if (data == null) {
                    intent = new Intent(this, VerificationCodeActivityMB2.class);
                } else {
                    intent = data;
                }
                requestAcknowledgement(intent, this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            // Reaching the verification attempt limit ends the session.
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * The context parameter is used for loading, the request callback and navigation. Both
     * handlers use the looper of the calling thread.
     */
    private static void requestAcknowledgement(Intent data, Context context, String responseCode) {
        // The loading indicator appears after 200 ms and the acknowledgement request is sent after
        // 1000 ms.
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> new SetupWS().performCCInstallmentAck(responseCode, transactionId, new SimpleSoapResult<SCreditCardInstallmentAck>(context) {
            @Override
            public void taskEndResult(SCreditCardInstallmentAck result) {
                Loading.cancelLoading();
                // The incoming intent is retargeted rather than replaced, so any extras it already
                // carries reach the acknowledgement screen along with the account listing and
                // detail.
                data.setClass(context, OACCInstallmentAckActivity.class);
                data.putExtra("key account listing", (Serializable) sAccountListing);
                data.putExtra("key account detail", sAccountDetail);
                context.startActivity(data);
            }
        }), 1000);
    }

    /**
     * A serializable callback, passed through intents, that the verification flow invokes. Both
     * result overloads end in requestAcknowledgement with the stored transaction id.
     */
    static class VerificationRedeem extends VerificationCallBack {


        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... objects) {
            super(objects);
        }

        @Override
        public void result(Intent data, Activity mainTabMB2Activity, String responseCode) {
            requestAcknowledgement(data, mainTabMB2Activity, responseCode);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse responseAndMessage) {
            // The response code is used only when the response is non-null and its body's code is
            // non-empty. Otherwise an empty code is sent.
            requestAcknowledgement(data, activity, responseAndMessage != null && !TextUtils.isEmpty(responseAndMessage.getResponseBody().getResponseCode())
                    ? responseAndMessage.getResponseBody().getResponseCode() : "");
        }
    }
}
