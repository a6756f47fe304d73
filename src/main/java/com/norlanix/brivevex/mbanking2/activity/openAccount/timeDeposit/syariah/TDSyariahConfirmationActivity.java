/*
 * Confirmation screen for opening a Syariah time deposit. It reads the STDConfirm summary from the
 * intent or saved state, then shows the source-of-funds account and a grid of labelled values
 * built from that summary and the shared bean. Continue fetches the terms for the TDSYR code,
 * stores them in the bean and opens TDSyariahTncActivity with both the bean and the summary. When
 * a verification screen returns, onActivityResult routes the outcome to requestTimedepositAckWs,
 * but only on UAT, vUAT and PRO servers. That method sends the acknowledgement and opens
 * TDSyariahReceiptsActivity with the response.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDAcknowledge;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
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

public class TDSyariahConfirmationActivity extends BaseTDSyariahActivity {
    private static final int VER_REQUEST_CODE = 20115;

    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    /**
     * Used for the intent extra, the saved-state bundle and the intent sent on to the terms
     * screen.
     */
    protected static final String KEY_CONFIRMATION_DATA = "stdConfirm";
    private LinearLayout llItemContainer;

    /**
     * setupLayout dereferences this without a check, so setupData has to assign it first.
     */
    private STDConfirm stdConfirm;

    @Override
    protected int innerContentId() {
        return R.layout.activity_td_syariah_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CONFIRMATION_DATA, stdConfirm);

    }

    @Override
    protected void setupData() {
        // A fresh start reads the caller's extra; recreation reads the copy written in
        // onSaveInstanceState.
        if (savedInstanceState == null)
            stdConfirm = (STDConfirm) getIntent().getSerializableExtra(KEY_CONFIRMATION_DATA);
        else
            stdConfirm = (STDConfirm) savedInstanceState.getSerializable(KEY_CONFIRMATION_DATA);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ao_lbl_timeDepositSyariah_cap));
        setTopbarWhite();
        GreatMBAccountCustomView gacvSof = (GreatMBAccountCustomView) findViewById(R.id.gacvSof);
        llItemContainer = (LinearLayout) findViewById(R.id.llItemContainer);
        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);

        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms are fetched when Continue is tapped rather than when the screen opens,
                // so every tap sends a new request with TDSYR as the terms code.
                new SetupWS().omniTermAndCondition2Response("TDSYR", new SimpleSoapResult<STncBean>(TDSyariahConfirmationActivity.this) {
                    @Override
                    public void taskEndResult(STncBean sTncBean) {
                        // Stored on the bean, so the screens that follow find the terms together
                        // with the rest of the flow state.
                        tdSyariahResultBean.setsTncBean(sTncBean);
                        Loading.cancelLoading();
                        Intent intent = new Intent(TDSyariahConfirmationActivity.this,
                                TDSyariahTncActivity.class);
                        intent.putExtra(KEY_TD_SYA_RESULT_BEAN, tdSyariahResultBean);
                        intent.putExtra(KEY_CONFIRMATION_DATA, stdConfirm);

                        TDSyariahConfirmationActivity.this.startActivity(intent);
                    }
                });
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);

        // Source-of-funds card: the product name, the account number formatted as a savings
        // account, and the currency followed by the formatted balance.
        gacvSof.setMiddleText(stdConfirm.getTdForm().getDebitAcctProduct());
        gacvSof.setBottomText(Formatter.Account.format(stdConfirm.getTdForm().getDebitAcctNo(), SAccountListing.AccountType.SAVING_ACCOUNT));
        gacvSof.setAmount(stdConfirm.getTdForm().getDebitAcctCcy() + " " + SHFormatter.Amount.format(stdConfirm.getTdForm().getDebitAcctBalance()));

        showContentData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The verification result is processed only for UAT, vUAT and PRO server types; for any
        // other server type it is ignored.
        switch (NetProperty.getInstance().getServerType()) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // The helper turns the request code, result code and data into one outcome value.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // If verification returned no data, a new intent is built. requestTimedepositAckWs
                // retargets whatever intent it gets to the receipts screen, so the class named
                // here does not decide the destination. The OTP token is passed as an empty
                // string.
                requestTimedepositAckWs(data == null ? new Intent(this, VerificationCodeActivityMB2.class) : data,
                        this, stdConfirm.getTransactionId(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                // Reaching the maximum number of verification attempts calls logout instead of
                // showing an error.
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one horizontal row per ResultBean. Each row has one or two equal-weight cells, so a
     * single value spans the full width and a pair splits it in half.
     */
    private void showContentData() {
        List<ResultBean> resultBeanList = new ArrayList<>();
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_yrEmailAddress), stdConfirm.getTdForm().getCustEmail()));
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_yourPhoneNo), stdConfirm.getTdForm().getCustPhone()));
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_accountType), getString(R.string.mb2_ao_lbl_timeDepositSyariah)));
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_depositAmount_syariah), stdConfirm.getTdForm().getCurrency() + " " + SHFormatter.Amount.format(stdConfirm.getTdForm().getAmount())));
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_tenure), stdConfirm.getTdForm().getTenor() + " " + getString(R.string.mb2_oa_lbl_months)));
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_maturityInstruction), stdConfirm.getTdForm().getMaturityName()));
        // This value comes from the shared bean rather than from the summary, and it must be
        // non-null here.
        resultBeanList.add(new ResultBean(getString(R.string.mb2_oa_lbl_revenueSharingPayment), tdSyariahResultBean.getProfitSharing().getValue()));

        // The last row pairs the customer's revenue share with the zakat percentage, but only when
        // the bean says zakat applies. For example, a share of 60 and zakat of 2.5 appear side by
        // side, each followed by the percent-symbol string.
        ResultBean resultBeanLast = new ResultBean(getString(R.string.mb2_oa_lbl_revenueSharingForCustomer), stdConfirm.getTdForm().getInterestPercentage() + getString(R.string.mb2_share_lbl_percentSymbol));
        if (tdSyariahResultBean.isHasZakat())
            resultBeanLast.addBean(new MapPojo(getString(R.string.mb2_oa_lbl_zakat), tdSyariahResultBean.getZakat() + getString(R.string.mb2_share_lbl_percentSymbol)));
        resultBeanList.add(resultBeanLast);

        for (ResultBean resultBean : resultBeanList) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(linearLayoutParams);
            for (MapPojo mapPojo : resultBean.values) {
                // 10 dp is converted to pixels for the device's density to space cells vertically.
                int bottomMargin = SHUtils.applyDimensionDp(this, 10);
                // A width of 0 with weight 1 makes the cells share the row width equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                params.setMargins(0, 0, 0, bottomMargin);
                GreatMBTextView3T greatMBTextView = new GreatMBTextView3T(this);
                greatMBTextView.setTopText(mapPojo.getKey());
                greatMBTextView.setMiddleText(mapPojo.getValue());
                greatMBTextView.setLayoutParams(params);
                linearLayout.addView(greatMBTextView);
            }
            llItemContainer.addView(linearLayout);
        }
    }

    /**
     * Holds at most two label/value pairs through addBean, matching the two cells a row can show.
     */
    private class ResultBean {
        private ArrayList<MapPojo> values = new ArrayList<>(2);

        public ResultBean(String key, String value) {
            addBean(new MapPojo(key, value));
        }

        public void addBean(MapPojo mapPojo) {
            // Adding a third pair throws a RuntimeException, which keeps every row at one or two
            // cells.
            if (values.size() >= 2)
                throw new RuntimeException("result size only support 2");

            values.add(mapPojo);
        }

        public void addBeans(ArrayList<MapPojo> mapPojo) {
            values.addAll(mapPojo);
        }
    }

    /**
     * Opens the shared terms screen with the content from the STakaTnc response, passing true to
     * ShareTncActivity.TncBean.
     */
    private void goToTnc(STakaTnc base) {
        Intent intent = new Intent(this, ShareTncActivity.class);
        intent.putExtra("key tnc content", new ShareTncActivity.TncBean(base.getTncContent(), true));
        startActivity(intent);
    }

    /**
     * Fetches product-specific terms using the product code from the bean's product list and shows
     * them through goToTnc. It raises the loading indicator itself and clears it after navigating.
     */
    private void requestTDSyariahTncWs() {
        Loading.showLoading(this);
        SetupWS ws = new SetupWS();
        ws.onTDSyariahTnC(tdSyariahResultBean.getsProductList().getProductCode(), new SimpleSoapResult<STakaTnc>(this) {
            @Override
            public void taskEndResult(STakaTnc sTakaTnc) {
                goToTnc(sTakaTnc);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Static, so both the activity and the serializable verification callback can call it. New
     * Handlers bound to the calling thread's looper show the loading indicator after 200 ms and
     * send the request after 1000 ms. setClass keeps the received intent's extras, so anything
     * already on it reaches the receipts screen together with the acknowledgement.
     */
    private static void requestTimedepositAckWs(final Intent intent, final Context context, String paramIndex, String otpToken) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);
        final String _transactionID = paramIndex;
        final String _otpToken = otpToken;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SetupWS setupWS = new SetupWS();
                setupWS.onaTDSyariahAcknowledgement(_otpToken, _transactionID, new SimpleSoapResult<STDAcknowledge>(context) {

                    @Override
                    public void taskEndResult(STDAcknowledge result) {
                        intent.setClass(context, TDSyariahReceiptsActivity.class);
                        intent.putExtra("stdAcknowledge", result);
                        context.startActivity(intent);
                        Loading.cancelLoading();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Each lifecycle override first reports the event to the monitoring Callback, then calls the
     * superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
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
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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

    /**
     * Serializable callback whose first stored argument is the transaction ID; both result
     * overloads read it and send the acknowledgement with the OTP token they obtain.
     */
    private static class VerificationTimeDepositConfirm extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationTimeDepositConfirm(Serializable... args) {
            super(args);
        }

        @Override
        public void result(final Intent intent, final Activity context, String _otpToken) {
            final String _transactionID = (String) getSerializables().get(0);
            requestTimedepositAckWs(intent, context, _transactionID, _otpToken);
        }

        @Override
        public void result(final Intent intent, final Activity context, BaseResponse baseResponse) {
            // A response whose response code is non-empty supplies that code as the OTP token; a
            // null response or an empty code gives an empty token.
            String _otpToken = baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "";
            // String.valueOf accepts an argument of any type here, whereas the other overload
            // casts it and so requires a String.
            final String _transactionID = "" + String.valueOf(getSerializables().get(0));
            requestTimedepositAckWs(intent, context, _transactionID, _otpToken);
        }

    }
}
