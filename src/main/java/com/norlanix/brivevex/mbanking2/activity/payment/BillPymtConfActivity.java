/*
 * Shows a bill payment for confirmation, then runs verification and the acknowledgement that leads
 * to the receipt. setupData restores the total amount, the confirmation and the registered biller
 * list from the intent or from the saved state. setupLayout lists the debit account and each
 * transaction and shows the total. Confirm starts verification, directly or through
 * VerificationCodeHelper depending on the server type, and passes a serializable
 * VerificationPayment callback carrying the confirmation, pymtResultBeanList and the biller list.
 * After verification succeeds, requestPaymentAcknowledgement sends the acknowledgement, then the
 * favourite-payee update, and finally opens BillPymtReceiptsActivity with the acknowledgement
 * result.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.adapter.BillPaymentAddNewAdapter;
import com.norlanix.brivevex.mbanking2.bean.AmountInputListBean;
import com.norlanix.brivevex.mbanking2.bean.FavPayeeList;
import com.norlanix.brivevex.mbanking2.bean.PaymentAddNewBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SPymtUpdateFavPayee;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class BillPymtConfActivity extends BaseBillPymtActivity {

    /**
     * These keys serve both the launching intent and the saved state, so setupData reads the same
     * names from either source.
     */
    public static final String KEY_TOTAL_AMOUNT = "key of total amount";
    public static final String KEY_DATA_CONFIRMATION = "key data of confirmation";
    public static final String KEY_BILL_LIST = "key biller list ";

    private String totalAmt;
    private SPPConfirmation sppConfirmation;
    private SPPUnregAndRegBillerList sppRegBillerList;

    @Override
    protected int innerContentId() {
        return R.layout.content_bill_payment_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TOTAL_AMOUNT, totalAmt);
        outState.putSerializable(KEY_DATA_CONFIRMATION, sppConfirmation);
        outState.putSerializable(KEY_BILL_LIST, sppRegBillerList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            totalAmt = (String) getIntent().getSerializableExtra(KEY_TOTAL_AMOUNT);
            sppConfirmation = (SPPConfirmation) getIntent().getSerializableExtra(KEY_DATA_CONFIRMATION);
            sppRegBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_BILL_LIST);
        } else {
            totalAmt = (String) savedInstanceState.getSerializable(KEY_TOTAL_AMOUNT);
            sppConfirmation = (SPPConfirmation) savedInstanceState.getSerializable(KEY_DATA_CONFIRMATION);
            sppRegBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_BILL_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pymt_lbl_pymtTitle));
        setTopbarWhite();
        RecyclerView rvPymtConf = (RecyclerView) findViewById(R.id.rvPymtConf);
        RecyclerView.ItemAnimator animator = rvPymtConf.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        BillPaymentAddNewAdapter mBillPaymentAdapter = new BillPaymentAddNewAdapter(this, makeAccount(), false);

        rvPymtConf.setLayoutManager(mLayoutManager);
        rvPymtConf.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvPymtConf.setAdapter(mBillPaymentAdapter);


        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // LOCAL, PHILEO, SIT and vSIT open the code screen directly with the callback in the
            // intent, while UAT, vUAT and PRO go through VerificationCodeHelper. A server type not
            // listed in either group makes the click do nothing.
            switch (NetProperty.getInstance().getServerType()) {
                case LOCAL:
                case PHILEO:
                case SIT:
                case vSIT:
                    Intent intent = new Intent(BillPymtConfActivity.this, VerificationCodeActivityMB2.class);
                    // The callback travels inside the intent as a Serializable, which is why
                    // VerificationPayment is a static nested class holding its data as
                    // Serializable values rather than a reference to this activity.
                    intent.putExtra("key call back", new VerificationPayment(sppConfirmation, pymtResultBeanList, sppRegBillerList));
                    nextWithRefreshSession(intent);
                    break;
                case UAT:
                case vUAT:
                case PRO:
                    VerificationCodeHelper.goVerification(BillPymtConfActivity.this, new VerificationPayment(sppConfirmation, pymtResultBeanList, sppRegBillerList));
                    break;
            }
            }
        });

        // The title and the amount use fonts loaded by file name, and the amount is shown at size
        // 24 exactly as the string received in setupData.
        GreatMBTextView gtvTotalTrxTitle = (GreatMBTextView) findViewById(R.id.gtvTotalTrxTitle);
        gtvTotalTrxTitle.setTypeface("TheSans-B4SemiLight.otf");

        GreatMBTextView gtvTotalTransactionAmount = (GreatMBTextView) findViewById(R.id.gtvTotalTransactionAmount);
        gtvTotalTransactionAmount.setTypeface("TheSans-B7Bold.otf");
        gtvTotalTransactionAmount.setTextSize(24);
        gtvTotalTransactionAmount.setText(totalAmt);
    }

    /**
     * Builds the rows in display order: the from header, the debit account, the to header, and one
     * row per transaction result. Two transactions give five rows.
     */
    private ArrayList<PaymentAddNewBean> makeAccount() {
        ArrayList<PaymentAddNewBean> lstAccount = new ArrayList<>();
        lstAccount.add(new PaymentAddNewBean(getString(R.string.mb2_pymt_lbl_pymtFromTitle)));
        lstAccount.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_1, sppConfirmation.getSelectedDebitAccount()));
        lstAccount.add(new PaymentAddNewBean(getString(R.string.mb2_pymt_lbl_pymtToTitle)));
        for (SPPListTransResult sppListTransResults : sppConfirmation.getListTransactionResult()) {
            lstAccount.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_2, sppListTransResults));
        }
        return lstAccount;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        // Only UAT, vUAT and PRO results are handled here; for the other server types this method
        // does nothing after the super call.
        switch (serverType) {
            case LOCAL:
            case SIT:
            case vSIT:
            case PHILEO:
                break;
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Maps the verification outcome: reaching the attempt limit logs out, a valid code starts the
     * acknowledgement with an empty response code, and a failed code shows a try-again alert. Any
     * other outcome is ignored.
     */
    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // When no result intent came back, a new one is created, because
                // requestPaymentAcknowledgement later retargets this intent to the receipt screen
                // and starts it.
                requestPaymentAcknowledgement(data == null ? new Intent(BillPymtConfActivity.this, VerificationCodeActivityMB2.class) : data, this, sppConfirmation, pymtResultBeanList, sppRegBillerList, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(BillPymtConfActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }

    }

    /**
     * Static so that the serializable callback can call it without holding an activity. The
     * Handlers are built without a Looper argument, so this must run on a thread that has a
     * Looper, such as the main thread. The loading indicator appears after 200 ms and the request
     * starts after 1000 ms. The favourite update is sent only from the acknowledgement's result,
     * and loading is cancelled only in the favourite update's result.
     */
    private static void requestPaymentAcknowledgement(final Intent intent, final Context context, final SPPConfirmation sppConfirmation, final ArrayList<PymtResultBean> pymtResultBeans, final SPPUnregAndRegBillerList sppRegBillerList, final String responseCode) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new SetupWS().paymentAcknowledgement(responseCode, getAmtListBean(sppConfirmation),
                        new SimpleSoapResult<SPPAckBean>(context) {
                            @Override
                            public void taskEndResult(final SPPAckBean result) {
                                new SetupWS().paymentUpdateFavPaymentPayee(getFavPayeeList(pymtResultBeans, sppRegBillerList),
                                        new SimpleSoapResult<SPymtUpdateFavPayee>(context) {
                                            @Override
                                            public void taskEndResult(SPymtUpdateFavPayee payee) {
                                                Loading.cancelLoading();
                                                // The incoming intent is reused, so any extras it
                                                // already carries reach the receipt screen together
                                                // with the acknowledgement.
                                                intent.setClass(context, BillPymtReceiptsActivity.class);
                                                intent.putExtra("key data of acknowledgement", result);
                                                context.startActivity(intent);
                                            }
                                        });

                            }
                        });
            }
        }, 1000);


    }

    /**
     * Copies the transaction id and amount of each transaction result, keeping their order, as the
     * input of the acknowledgement request.
     */
    private static ArrayList<AmountInputListBean> getAmtListBean(SPPConfirmation sppConfirmation) {
        ArrayList<AmountInputListBean> amountInputList = new ArrayList<>();
        for (SPPListTransResult sppListTransResult : sppConfirmation.getListTransactionResult()) {
            AmountInputListBean bean = new AmountInputListBean();
            bean.setTransactionId(sppListTransResult.getTransactionId());
            bean.setAmount(sppListTransResult.getAmount());
            amountInputList.add(bean);
        }
        return amountInputList;
    }

    /**
     * Collects the payees of the registered billers, takes over the favourite flag of each paid
     * existing biller with the same payee id and returns the payees marked as favourite.
     */
    private static ArrayList<FavPayeeList> getFavPayeeList(ArrayList<PymtResultBean> pymtResultBeans, SPPUnregAndRegBillerList sppRegisteredList) {
        ArrayList<FavPayeeList> favPayeeList = new ArrayList<>();
        ArrayList<FavPayeeList> lstNeeded = new ArrayList<>();

        // Billers with an empty payee id are left out, so every collected payee id is non-empty
        // for the comparisons below.
        for (int i=0; i<sppRegisteredList.getLsBillerGroup().size(); i++) {
            SPPBillerGroupBean sppd20 = sppRegisteredList.getLsBillerGroup().get(i);
            ArrayList<SPPObPaymentBillerBean> billerBeans = sppd20.getObPaymentBillerBean();
            for (int j =0; j < billerBeans.size(); j++) {
                SPPObPaymentBillerBean billerBean = billerBeans.get(j);
                if (!TextUtils.isEmpty(billerBean.getPayeeId())) {
                    FavPayeeList bean = new FavPayeeList();
                    bean.setPayeeId(billerBean.getPayeeId());
                    bean.setFavFlag(billerBean.isFavFlag());
                    favPayeeList.add(bean);
                }
            }
        }

        for (int i = 0; i <favPayeeList.size(); i++) {
            FavPayeeList bean = favPayeeList.get(i);
            // Only existing billers are considered; ids match ignoring case, and a later match
            // overwrites an earlier one. Example: registered payees A (not favourite) and B
            // (favourite), plus an existing result for a that is marked favourite, give [a, B],
            // because the result's spelling of the id replaces the registered one.
            for (PymtResultBean pymtResultBean : pymtResultBeans) {
                if (!pymtResultBean.isNewBiller()) {
                    if (bean.getPayeeId().equalsIgnoreCase(pymtResultBean.getPayeeId())) {
                        bean.setFavFlag(pymtResultBean.isFavFlag());
                        bean.setPayeeId(pymtResultBean.getPayeeId());
                    }
                }

            }
        }

        for (FavPayeeList localBean : favPayeeList) {
            if (localBean.isFavFlag()) {
                lstNeeded.add(localBean);
            }
        }

        return lstNeeded;
    }

    /**
     * Callback handed to verification. The constructor arguments must be given in the order
     * confirmation, payment result list, biller list, because both result methods cast them back
     * by index 0, 1 and 2.
     */
    private static class VerificationPayment extends VerificationCallBack {
        /**
         * A fixed serialVersionUID means deserializing the callback from the intent does not
         * depend on the default id computed from the class.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationPayment(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent data, Activity context, String responseCode) {
            // Passes the response code given by the verification step straight through to the
            // acknowledgement.
            requestPaymentAcknowledgement(data, context, (SPPConfirmation) getSerializables().get(0), (ArrayList<PymtResultBean>) getSerializables().get(1), (SPPUnregAndRegBillerList) getSerializables().get(2), responseCode);
        }


        @Override
        public void result(Intent data, Activity context, BaseResponse tBaseResponse) {
            String responseCode = "";
            // The response code is taken from the response body only when a response exists and
            // its code is non-empty; otherwise an empty code is sent.
            if (tBaseResponse != null && !TextUtils.isEmpty(tBaseResponse.getResponseBody().getResponseCode())) {
                responseCode = tBaseResponse.getResponseBody().getResponseCode();
            }
            requestPaymentAcknowledgement(data, context, (SPPConfirmation) getSerializables().get(0), (ArrayList<PymtResultBean>) getSerializables().get(1), (SPPUnregAndRegBillerList) getSerializables().get(2), responseCode);

        }
    }
}
