/*
 * Shows the confirmation step of opening a time deposit and then carries the flow on to the terms
 * screen and, after verification, to the receipt. setupData loads an STimeDepositOpeningConf from
 * the intent or from saved state, and setupLayout reads it. setupLayout shows the debit account
 * and a list of title/value rows built from that bean and from the inherited
 * timeDepositResultBean. Continue first fetches the COT and then the terms text for a
 * currency-based code. It then opens TimeDepositTncActivity with both beans. Verification results
 * come back through onActivityResult, which sends the opening acknowledgement and opens
 * TimeDepositReceiptsActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCOT;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpeningConf;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeDepositConfirmationActivity extends BaseTimeDepositActivity {

    /**
     * Used both as the intent extra key and as the saved-state key, and also forwarded to
     * TimeDepositTncActivity, so all three must agree.
     */
    protected static final String KEY_CONFIRMATION_DATA = "sTimeDepositOpeningConf";
    private static final int VER_REQUEST_CODE = 20115;

    private GreatMBButtonView gobvContinue;
    private LinearLayout llItemContainer;
    /**
     * Filled only by requestTimeDepositTncWs just before goToTnc reads it.
     */
    private STimeDepositTnc tncBean;

    /**
     * Set by setTncTacCode from the deposit currency; it stays null for any currency outside the
     * five handled ones.
     */
    String tacCode;
    STimeDepositOpeningConf sTimeDepositOpeningConf;

    @Override
    protected int innerContentId() {
        return R.layout.activity_time_deposit_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the bean lets setupData restore it after the activity is recreated, instead of
        // depending on the intent again.
        outState.putSerializable(KEY_CONFIRMATION_DATA, sTimeDepositOpeningConf);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a first launch, so the bean comes from the caller's
        // intent.
        if (savedInstanceState == null) {
            sTimeDepositOpeningConf = (STimeDepositOpeningConf) getIntent().getSerializableExtra(KEY_CONFIRMATION_DATA);

        } else {
            sTimeDepositOpeningConf = (STimeDepositOpeningConf) savedInstanceState.getSerializable(KEY_CONFIRMATION_DATA);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_timeDeposit));
        setTopbarWhite();
        // This has to run before the Continue listener can fire, because that listener sends
        // tacCode to the terms service.
        setTncTacCode();

        GreatMBAccountCustomView mAccountView = findViewById(R.id.gacvSof);
        llItemContainer = findViewById(R.id.llItemContainer);

        gobvContinue = findViewById(R.id.gobvContinue);

        GreatMBButtonView cancelClick = findViewById(R.id.govCancelClick);

        gobvContinue.setOnClickListener(v -> {
            Loading.showLoading(this);
            // If the COT fetch fails, the dialog button dismisses it and returns to the account
            // overview. On success, the result bean itself is ignored and only the terms request
            // follows.
            new BaseOpenAccountActivity.FetchCOT(this, timeDepositResultBean.getProductBean().getProductCode(), (dialog, which) -> {
                dialog.dismiss();
                backToAccountOverview();
                Loading.cancelLoading();
            }) {
                @Override
                public void result(STimeDepositCOT bean) {
                    Loading.cancelLoading();
                    new SetupWS().omniTermAndCondition2Response(tacCode, new SimpleSoapResult<STncBean>(TimeDepositConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(STncBean content) {
                            // The fetched terms ride along inside timeDepositResultBean, so
                            // TimeDepositTncActivity receives them without a second request.
                            timeDepositResultBean.setsTncBean(content);
                            Loading.cancelLoading();

                            Intent intent = new Intent(TimeDepositConfirmationActivity.this, TimeDepositTncActivity.class);
                            intent.putExtra("Time Deposit Result Bean", timeDepositResultBean);
                            intent.putExtra(KEY_CONFIRMATION_DATA, sTimeDepositOpeningConf);
                            startActivity(intent);
                        }
                    });
                }
            };
        });
        cancelClick.setOnClickListener(onCancelClick);

        mAccountView.setMiddleText(sTimeDepositOpeningConf.getAccountOpeningForm().getDebitAcctProduct());
        // The debit number is always formatted with the saving-account pattern, whatever the
        // actual product.
        mAccountView.setBottomText(Formatter.Account.format(sTimeDepositOpeningConf.getAccountOpeningForm().getDebitAcctNo(), SAccountListing.AccountType.SAVING_ACCOUNT));

        mAccountView.setAmount(sTimeDepositOpeningConf.getAccountOpeningForm().getDebitAcctCcy() + " " + SHFormatter.Amount.format(sTimeDepositOpeningConf.getAccountOpeningForm().getDebitAcctBalance()));

        showContentData();
    }

    /**
     * Maps the currency to an index and then to a terms code. For example, "SGD" becomes 1 and
     * then "TD_SGD_ONLINE". An unlisted currency leaves the index at -1 and tacCode untouched. The
     * currency must not be null, since a switch on a null String throws NullPointerException.
     */
    private void setTncTacCode() {
        int indexCurrency = -1;
        String currency = timeDepositResultBean.getCurrency();
        switch (currency) {
            case "IDR":
                indexCurrency = 0;
                break;
            case "SGD":
                indexCurrency = 1;
                break;
            case "CNH":
                indexCurrency = 2;
                break;
            case "AUD":
                indexCurrency = 3;
                break;
            case "USD":
                indexCurrency = 4;
                break;
        }

        switch (indexCurrency) {
            case 0:
                tacCode = "TD_IDR_ONLINE";
                break;
            case 1:
                tacCode = "TD_SGD_ONLINE";
                break;
            case 2:
                tacCode = "TD_CNH_ONLINE";
                break;
            case 3:
                tacCode = "TD_AUD_ONLINE";
                break;
            case 4:
                tacCode = "TD_USD_ONLINE";
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType mSHEServerType = NetProperty.getInstance().getServerType();
        // Verification results are handled only on the PRO, UAT and vUAT server types; on any
        // other type, this override does nothing beyond the super call.
        switch (mSHEServerType) {
            case PRO:
            case UAT:
            case vUAT:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // SUCESS_OTP sends the acknowledgement with an empty tac and the index from the
        // confirmation bean. When no result intent came back, a fresh one is built only as a
        // carrier, because requestTimedepositAckWs later retargets it to the receipt screen.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;

            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                requestTimedepositAckWs(null == data ? new Intent(this, VerificationCodeActivityMB2.class) : data, this, sTimeDepositOpeningConf.getIndex(), "");
                break;
        }
    }

    /**
     * Collects the rows first and then adds one GreatMBTextView3T per row, each with a 10dp bottom
     * margin, so row order here is display order.
     */
    private void showContentData() {
        List<ResultBean> resultBeans = new ArrayList<>();

        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_yourEmailAddress), sTimeDepositOpeningConf.getAccountOpeningForm().getCustEmail()));
        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_yourPhoneNo), sTimeDepositOpeningConf.getAccountOpeningForm().getCustPhone()));
        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_accountType), getString(R.string.mb2_ao_lbl_timeDeposit)));
        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_depositAmount), sTimeDepositOpeningConf.getAccountOpeningForm().getCurrency() + " " + SHFormatter.Amount.format(sTimeDepositOpeningConf.getAccountOpeningForm().getAmount())));

        // Despite its name, this holds the raw tenor, which is shown under the tenure label.
        String strInterestInstruction = sTimeDepositOpeningConf.getAccountOpeningForm().getTenor();
        String strInterestPayments = convertTenure(sTimeDepositOpeningConf.getAccountOpeningForm().getTenor());

        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_tenure), strInterestInstruction));
        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_maturityInstruction), sTimeDepositOpeningConf.getAccountOpeningForm().getMaturityName()));
        // If the converted tenure has at least two space-separated words, the first word is
        // replaced by the interest date. For example, "3 Months" with interest date "15" becomes
        // "15 Months". A single word is kept as is. An empty result falls back to the interest
        // date alone.
        if (strInterestPayments.length() > 0) {
            String[] array = strInterestPayments.split(" ");
            if (array.length > 1) {
                strInterestPayments = sTimeDepositOpeningConf.getAccountOpeningForm().getInterestDate() + " " + array[1];
            }
        } else {
            strInterestPayments = sTimeDepositOpeningConf.getAccountOpeningForm().getInterestDate();
        }
        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_interestPayment), strInterestPayments));
        // promo code
        if (timeDepositResultBean.hasPromoCode()) {
            resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_promoCode), timeDepositResultBean.getPromoCode()));
        }
        // The rate is shown as received, with the localized percent symbol appended.
        resultBeans.add(new ResultBean(getString(R.string.mb2_oa_lbl_InterestPerAnnum), sTimeDepositOpeningConf.getAccountOpeningForm().getInterestPercentage() + getString(R.string.mb2_share_lbl_percentSymbol)));

        for (ResultBean bean : resultBeans) {
            int distance = SHUtils.applyDimensionDp(this, 10);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, distance);
            GreatMBTextView3T greatMBTextView3T = new GreatMBTextView3T(this);
            greatMBTextView3T.setTopText(bean.getTitle());
            greatMBTextView3T.setMiddleText(bean.getValue());
            greatMBTextView3T.setLayoutParams(lp);
            llItemContainer.addView(greatMBTextView3T);
        }
    }

    /**
     * Requires tncBean to be set already; it is only called from the terms request's success path.
     */
    private void goToTnc() {
        Intent intentTnc = new Intent(this, ShareTncActivity.class);
        intentTnc.putExtra("key tnc content", new ShareTncActivity.TncBean(tncBean.getTncContent(), true));
        startActivity(intentTnc);
    }

    private void requestTimeDepositTncWs() {
        Loading.showLoading(this);
        // Loading is shown before the request and cancelled only after the terms screen has been
        // started.
        new SetupWS().timeDepositTermNCondition(new SimpleSoapResult<STimeDepositTnc>(this) {
            @Override
            public void taskEndResult(STimeDepositTnc content) {
                tncBean = content;
                goToTnc();
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Static, so the callback holds no reference to this activity. The first serializable passed
     * in must be the opening index as a String.
     */
    private static class VerificationTimeDepositConfirm extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationTimeDepositConfirm(Serializable... objects) {
            super(objects);
        }

        @Override
        public void result(Intent data, Activity activity, String password) {
            // The password overload passes the entered password straight through as the tac.
            requestTimedepositAckWs(data, activity, (String) getSerializables().get(0), password);
        }

        @Override
        public void result(Intent data, Activity context, BaseResponse content) {
            // Falls back to an empty pin when the response is null or its response code is empty;
            // otherwise, the response code is used as the tac.
            String pin = "";
            if (null != content && !TextUtils.isEmpty(content.getResponseBody().getResponseCode())) {
                pin = content.getResponseBody().getResponseCode();
            }
            requestTimedepositAckWs(data, context, (String) getSerializables().get(0), pin);
        }
    }

    private static void requestTimedepositAckWs(final Intent intent, final Context context, final String index, final String tac) {
        // Uses a no-argument Handler, so it must be called on a thread that has a Looper. Loading
        // appears after 200 ms, and the acknowledgement request is sent after 1000 ms.
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> new SetupWS().timeDepositOpeningAcknowledgement(tac, index, new SimpleSoapResult<STimeDepositAck>(context) {
            @Override
            public void taskEndResult(STimeDepositAck content) {
                // Retargeting the same intent keeps any extras already on it and adds the
                // acknowledgement result before opening the receipt.
                intent.setClass(context, TimeDepositReceiptsActivity.class);
                intent.putExtra("key data of acknowledgement", content);
                context.startActivity(intent);
                Loading.cancelLoading();
            }
        }), 1000);
    }

    /**
     * An immutable title/value pair that feeds one display row in showContentData.
     */
    private class ResultBean {

        private String title;
        private String value;

        private ResultBean(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
