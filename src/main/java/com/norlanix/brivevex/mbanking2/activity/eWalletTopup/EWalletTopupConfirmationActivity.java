/*
 * Shows an e-wallet top-up confirmation (the debit account, one row per transaction and a summed
 * total) and, on confirm, runs code verification before acknowledging the payment. The server type
 * picks the path. SIT, vSIT, LOCAL and PHILEO start VerificationCodeActivityMB2 with a
 * serializable VerificationPayment callback. vUAT, UAT and PRO go through VerificationCodeHelper,
 * and the result comes back through onActivityResult and callUATPRO. Both paths end in
 * requestPaymentAcknowledgement, which chains the acknowledgement call, the favourite-payee update
 * and the receipt screen.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.adapter.BillPaymentAddNewAdapter2;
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

public class EWalletTopupConfirmationActivity extends BaseEWalletActivity {

    /**
     * Key untuk mengambil ws return
     * dari payment confirmation
     */
    public static final String KEY_EWALLET_PAYMENT_CONFIRMATION = "key for paymentConfirmation ws return";

    /**
     * Key untuk daftar registered biller
     */
    public static final String KEY_EWALLET_REGISTERED_BILLER_LIST_BEAN = "key for registered biller list bean";

    /**
     * Confirmation response; its debit account and transaction list drive the rows, the total and
     * the acknowledgement request.
     */
    private SPPConfirmation respBean_eWalletPaymentConfirmation;
    /**
     * Registered biller list; its payee favourite flags are the base that updateFavPayeeList
     * merges the user's choices into.
     */
    private SPPUnregAndRegBillerList eWalletSelectionList;

    @Override
    protected int innerContentId() {
        return R.layout.content_ewallet_topup_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans use the intent keys, so setupData restores them with the same keys after
        // recreation.
        outState.putSerializable(KEY_EWALLET_PAYMENT_CONFIRMATION, respBean_eWalletPaymentConfirmation);
        outState.putSerializable(KEY_EWALLET_REGISTERED_BILLER_LIST_BEAN, eWalletSelectionList);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            respBean_eWalletPaymentConfirmation = (SPPConfirmation) getIntent().getSerializableExtra(KEY_EWALLET_PAYMENT_CONFIRMATION);
            eWalletSelectionList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_EWALLET_REGISTERED_BILLER_LIST_BEAN);
        } else {
            respBean_eWalletPaymentConfirmation = (SPPConfirmation) savedInstanceState.getSerializable(KEY_EWALLET_PAYMENT_CONFIRMATION);
            eWalletSelectionList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_EWALLET_REGISTERED_BILLER_LIST_BEAN);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ewallet_topup_confirmation_title));
        setTopbarWhite();

        // Hilangkan flicker si recycler view
        RecyclerView rv = (RecyclerView) findViewById(R.id.rvTopUpConfirmation);
        RecyclerView.ItemAnimator animator = rv.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        BillPaymentAddNewAdapter2 adapter = new BillPaymentAddNewAdapter2(this, formatEWalletTopUpList(), false);
        rv.setLayoutManager(llm2);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

        ((GreatMBTextView) findViewById(R.id.gtvLblTotalTransaction)).setTypeface("TheSans-B4SemiLight.otf");
        GreatMBTextView gtvTotalTransaction = (GreatMBTextView) findViewById(R.id.gtvTotalTransaction);
        gtvTotalTransaction.setTypeface("TheSans-B7Bold.otf");
        gtvTotalTransaction.setTextSize(24);
        // The total is summed from the transaction amounts; calculateTotalPayAmount explains the
        // parsing.
        gtvTotalTransaction.setText(calculateTotalPayAmount());

        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gbvConfirm).setOnClickListener(v -> {
            // Server types listed in neither group match no case, so confirm does nothing for
            // them.
            switch (NetProperty.getInstance().getServerType()) {
                case SIT:
                case vSIT:
                case LOCAL:
                case PHILEO: {
                    Intent intent = new Intent(EWalletTopupConfirmationActivity.this, VerificationCodeActivityMB2.class);
                    // The three values go into the callback in a fixed order (confirmation, top-up
                    // list, biller list), and VerificationPayment reads them back by index 0, 1
                    // and 2; changing the order breaks its casts.
                    intent.putExtra("key call back",
                            new VerificationPayment(respBean_eWalletPaymentConfirmation, eWalletTopUpList, eWalletSelectionList));
                    nextWithRefreshSession(intent);
                }
                break;

                case vUAT:
                case UAT:
                case PRO: {
                    // The outcome is read in onActivityResult, which passes it to callUATPRO only
                    // for these same three server types.
                    VerificationCodeHelper.goVerification(this,
                            new VerificationPayment(respBean_eWalletPaymentConfirmation, eWalletTopUpList, eWalletSelectionList));
                }
                break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SHEServerType serverType = NetProperty.getInstance().getServerType();
        // Only UAT, vUAT and PRO results are decoded here, matching the types that used
        // VerificationCodeHelper on confirm; results for other types are ignored.
        switch (serverType) {
            case UAT:
            case vUAT:
            case PRO: {
                callUATPRO(requestCode, resultCode, data);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // HIT_MAXIMUN_VERI logs the user out, SUCESS_OTP goes on with an empty reference, and
        // FAILED_OTP shows a try-again alert; any other outcome does nothing.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;

            case SUCESS_OTP:
                // If no result intent came back, a new one is made; requestPaymentAcknowledgement
                // later retargets it to the receipt screen, so its first target class does not
                // matter.
                requestPaymentAcknowledgement(data == null ? new Intent(this, VerificationCodeActivityMB2.class) : data, this, //DEFAULT
                        respBean_eWalletPaymentConfirmation, eWalletTopUpList, eWalletSelectionList, "");
                break;

            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    // Kirim payment acknowledgement, update favorite payee, lalu buka receipt
    private static void requestPaymentAcknowledgement(final Intent intent, final Context context, final SPPConfirmation respBean_paymentConfirmation,
                                                      final ArrayList<PymtResultBean> pymtResultBeanList,
                                                      final SPPUnregAndRegBillerList sppRegBillerList,
                                                      final String reference) {

        // Loading
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        // Both Handlers post to the calling thread's looper. The spinner appears after 200 ms and
        // the acknowledgement call starts after 1000 ms, so the spinner is already showing when
        // the request goes out.
        new Handler().postDelayed(() -> new SetupWS().paymentAcknowledgement(
                reference,
                formatAmountInputListForWS(respBean_paymentConfirmation.getListTransactionResult()),
                new SimpleSoapResult<SPPAckBean>(context) {
                    @Override
                    public void taskEndResult(final SPPAckBean sppAckBean) {
                        // Runs inside the acknowledgement's result handler, so the favourite
                        // update always follows a returned acknowledgement, and the receipt opens
                        // only from the update's own handler.
                        new SetupWS().paymentUpdateFavEWalletPayee(
                                updateFavPayeeList(pymtResultBeanList, sppRegBillerList),
                                new SimpleSoapResult<SPymtUpdateFavPayee>(context) {
                                    @Override
                                    public void taskEndResult(SPymtUpdateFavPayee result) {
                                        Loading.cancelLoading();
                                        // setClass reuses the incoming intent, so any extras it
                                        // already carries reach EWalletTopupReceiptActivity
                                        // together with the acknowledgement bean.
                                        intent.setClass(context, EWalletTopupReceiptActivity.class);
                                        intent.putExtra("key for payment acknowledgement ws return", sppAckBean);
                                        context.startActivity(intent);
                                    }
                                });
                    }
                }
        ), 1000);
    }

    /**
     * Builds the adapter rows: a payment-from header, one CONTENT_1 row for the debit account, a
     * payment-to header, then one CONTENT_2 row per transaction. Two transactions give five rows.
     */
    private ArrayList<PaymentAddNewBean> formatEWalletTopUpList() {
        ArrayList<PaymentAddNewBean> newBeanList = new ArrayList<>();
        newBeanList.add(new PaymentAddNewBean
                (getString(R.string.mb2_ewallet_topup_lbl_payment_from)));
        newBeanList.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_1, // SOURCE_OF_FUND
                respBean_eWalletPaymentConfirmation.getSelectedDebitAccount()));

        newBeanList.add(new PaymentAddNewBean(getString(R.string.mb2_ewallet_topup_lbl_payment_to)));
        for(SPPListTransResult beanListItem : respBean_eWalletPaymentConfirmation.getListTransactionResult()) {
            newBeanList.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_2, beanListItem));
        }

        return newBeanList;
    }



    // HELPER METHOD

    private static ArrayList<AmountInputListBean> formatAmountInputListForWS(ArrayList<SPPListTransResult> transactionResults) {
        // Each transaction becomes a request bean holding only its transaction id and amount, in
        // the same order; the amount is copied as is, not parsed.
        ArrayList<AmountInputListBean> amountInputListBeans = new ArrayList<>();

        for(SPPListTransResult transactionResult : transactionResults) {
            AmountInputListBean bean = new AmountInputListBean();
            bean.setTransactionId(transactionResult.getTransactionId());
            bean.setAmount(transactionResult.getAmount());
            amountInputListBeans.add(bean);
        }

        return amountInputListBeans;
    }


    /**
     * Merges the registered favourite flags with the user's choices and returns only payees still
     * marked favourite. Example: registered A is a favourite and B is not; if the results unmark A
     * and mark B, only B is sent. Payees not in the registered list are never included.
     */
    private static ArrayList<FavPayeeList> updateFavPayeeList(ArrayList<PymtResultBean> pymtResultBeanList,
                                                              SPPUnregAndRegBillerList sppRegBillerList) {

        ArrayList<FavPayeeList> favPayeeList = new ArrayList<>();
        ArrayList<FavPayeeList> selectedFavPayeeList = new ArrayList<>();
        for (SPPBillerGroupBean sppBillerGroupListBean : sppRegBillerList.getLsBillerGroup()) {
            for (SPPObPaymentBillerBean sppObPaymentBillerBean : sppBillerGroupListBean.getObPaymentBillerBean()) {
                // Billers without a payee id are skipped, so every collected item has a non-empty
                // id for the match below.
                if (!TextUtils.isEmpty(sppObPaymentBillerBean.getPayeeId())) {
                    FavPayeeList favPayeeItem = new FavPayeeList();
                    favPayeeItem.setPayeeId(sppObPaymentBillerBean.getPayeeId());
                    favPayeeItem.setFavFlag(sppObPaymentBillerBean.isFavFlag());

                    favPayeeList.add(favPayeeItem);
                }
            }
        }

        for (FavPayeeList favPayeeItem : favPayeeList) {
            for(PymtResultBean pymtResultBean : pymtResultBeanList) {
                // New billers are skipped; when several results match one payee, the flag of the
                // last one wins.
                if (!pymtResultBean.isNewBiller()) {
                    if (favPayeeItem.getPayeeId().equalsIgnoreCase(pymtResultBean.getPayeeId())) {
                        favPayeeItem.setFavFlag(pymtResultBean.isFavFlag());
                        // Overwriting the id keeps the result's spelling, which can differ in case
                        // from the registered one because the match ignores case.
                        favPayeeItem.setPayeeId(pymtResultBean.getPayeeId());
                    }
                }
            }
        }


        for (FavPayeeList favPayeeItem : favPayeeList) {
            if (favPayeeItem.isFavFlag()) {
                selectedFavPayeeList.add(favPayeeItem);
            }
        }

        return selectedFavPayeeList;
    }




    // CALCULATE METHOD
    private String calculateTotalPayAmount() {
        // Letters, spaces and commas are stripped, one leading dot is dropped, and the rest is
        // summed.
        double result = 0;
        String currency = "";
        for(SPPListTransResult transResult : respBean_eWalletPaymentConfirmation.getListTransactionResult()) {
            if(!TextUtils.isEmpty(transResult.getAmount())) {
                String amount = transResult.getAmount().replaceAll("[a-zA-Z ,]", "");

                // Example: "Rp.50,000" becomes ".50000" after stripping, and this step makes it
                // "50000"; "IDR 1,000.50" becomes "1000.50" with no dot to drop.
                if (amount.substring(0, 1).equals(".")) {
                    amount = amount.substring(1);
                }
                result += Double.valueOf(amount);
            }
            // The last transaction's currency labels the whole total; with no transactions the
            // result is an empty currency, a space and the formatted zero.
            currency = transResult.getAmountCcy();
        }
        return currency.concat(" ").concat(SHFormatter.Amount.format(result));
    }



    /**
     * Serializable callback carried through verification; it holds the confirmation, top-up list
     * and biller list and passes them back to requestPaymentAcknowledgement.
     */
    private static class VerificationPayment extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationPayment(Serializable... serializables){
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String reference) {
            // These casts depend on the argument order used when the callback is built in
            // setupLayout.
            requestPaymentAcknowledgement(intent, activity, (SPPConfirmation) getSerializables().get(0),
                    (ArrayList<PymtResultBean>) getSerializables().get(1), (SPPUnregAndRegBillerList) getSerializables().get(2),
                    reference);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse baseResponse) {
            // The reference defaults to empty and takes the response body's response code only
            // when the response exists and that code is non-empty.
            String reffNo = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                reffNo = baseResponse.getResponseBody().getResponseCode();
            }
            requestPaymentAcknowledgement(data, activity, (SPPConfirmation) getSerializables().get(0),
                    (ArrayList<PymtResultBean>) getSerializables().get(1), (SPPUnregAndRegBillerList) getSerializables().get(2),
                    reffNo);
        }
    }
}
