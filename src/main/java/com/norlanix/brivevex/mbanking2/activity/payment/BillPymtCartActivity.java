/*
 * Shows the bill payment cart: the source account, up to four pending bills, a running total, and
 * buttons to add a bill, cancel or continue. The bills live in the inherited pymtResultBeanList.
 * With no saved state, setupData opens the biller picker straight away. Each finished bill comes
 * back through onNewIntent, which adds or replaces it in that list, and remakeAccount then
 * rebuilds the rows, the Add button and the total. Continue sends every cart item to
 * paymentConfirmation and passes the reply on to BillPymtConfActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.BillPaymentAddNewAdapter;
import com.norlanix.brivevex.mbanking2.bean.PaymentAddNewBean;
import com.norlanix.brivevex.mbanking2.bean.SPPTrxnToConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class BillPymtCartActivity extends BaseBillPymtActivity {
    /**
     * Intent and saved-state key for the selected source-of-funds account (SPPObAcc).
     */
    public static final String KEY_SELECTED_SOF = "key of selected sof";
    /**
     * Once the cart holds this many bills, the Add payment button is hidden, both in setupLayout
     * and in remakeAccount.
     */
    private final int              MAX_ITEM_IN_CART = 4;
    private       SPPObAcc         sppObAcc;
    private       SPPUnregAndRegBillerList sppRegBillerList;
    private BillPaymentAddNewAdapter adpPymtCartList;

    @Override
    protected int innerContentId() {
        return R.layout.content_bill_payment_cart;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the biller list and the account are stored here, and setupData reads both back
        // under the same keys.
        outState.putSerializable("key of pymt data registered biller", sppRegBillerList);
        outState.putSerializable(KEY_SELECTED_SOF, sppObAcc);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // A result that is missing from the extra, or is not a PymtResultBean, ends here without
        // touching the cart.
        PymtResultBean result = (PymtResultBean) intent.getSerializableExtra("key of pymt result bean");
        if(result == null) return;
        switch(result.getResultBeanMode()) {
            case FIRST_TIME_CREATE:
            // FIRST_TIME_CREATE and ADD both append the bill, while EDIT replaces an existing one.
            // Any other mode changes nothing in the list, but the rows are still rebuilt below.
            case ADD:
                addResultBean(result);
                break;
            case EDIT:
                editResultBean(result);
                break;
        }
        remakeAccount();
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            // Fresh start: the list is initialised, both values are read from the launching
            // intent, and the biller picker opens at once. That way the first bill is chosen
            // before the cart has anything to show.
            initPymtResultList();
            sppRegBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra("key of pymt data registered biller");
            sppObAcc = (SPPObAcc) getIntent().getSerializableExtra(KEY_SELECTED_SOF);
            goBillerList(true);
        } else {
            sppRegBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable("key of pymt data registered biller");
            sppObAcc = (SPPObAcc) savedInstanceState.getSerializable(KEY_SELECTED_SOF);
        }
    }

    @Override
    protected void setupLayout() {
        // The red cross back icon runs the same onCancelClick handler as the Cancel button.
        showBack(R.drawable.ic_cross_red, onCancelClick);
        showTitle(getString(R.string.mb2_pymt_lbl_paymentTitle));
        setTopbarWhite();
        RecyclerView rvPymtList = (RecyclerView) findViewById(R.id.rvPaymentAddNew);
        RecyclerView.ItemAnimator itemAnimator = rvPymtList.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time remakeAccount calls
        // notifyDataSetChanged.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The first row set is built here. calTotalAmt below needs sppObAcc, so setupData must
        // already have set it.
        adpPymtCartList = new BillPaymentAddNewAdapter(BillPymtCartActivity.this, makeAccount(), true);
        rvPymtList.setLayoutManager(layoutManager);
        rvPymtList.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 68)));
        rvPymtList.setAdapter(adpPymtCartList);
        GreatMBTextView gtvTotalTrxTitle = (GreatMBTextView) findViewById(R.id.gtvTotalTrxTitle);
        gtvTotalTrxTitle.setTypeface("TheSans-B4SemiLight.otf");
        GreatMBTextView gtvTotalTrxAmt = (GreatMBTextView) findViewById(R.id.gtvTotalTransactionAmount);
        gtvTotalTrxAmt.setTypeface("TheSans-B7Bold.otf");
        gtvTotalTrxAmt.setTextSize(24);
        gtvTotalTrxAmt.setText(calTotalAmt());
        adpPymtCartList.setListener(new BillPaymentAddNewAdapter.EditDeleteListener() {
            @Override
            public void onDeleteClick(final PaymentAddNewBean delBean) {
                // Deletion needs a confirm. The dialog closes on either button, but the bill is
                // removed and the rows rebuilt only on POSITIVE.
                SHAlert.showAlertDialog(BillPymtCartActivity.this, null, getString(R.string.mb2_share_lbl_deleteCartMessage), getString(R.string.btnOK), getString(R.string.cancel), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {
                            removeResultBean(delBean.getPymtResultBean());
                            remakeAccount();
                        }
                    }
                });
            }

            @Override
            public void onEditClick(PaymentAddNewBean bBean) {
                // The bill is marked EDIT before the info screen opens, so an EDIT-mode result
                // delivered to onNewIntent replaces it rather than being appended.
                setResultBeanToNextActivity(bBean.getPymtResultBean(), PymtResultBean.ResultBeanMode.EDIT);
                nextWithRefreshSession(new Intent(BillPymtCartActivity.this, BillPymtInfoActivity.class));
            }
        });
        //Button Bar
        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gbvAddPayment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBillerList(false);
            }
        });
        // With four bills, for example, size 4 >= 4 hides the button, so a fifth bill cannot be
        // started.
        findViewById(R.id.gbvAddPayment).setVisibility(pymtResultBeanList.size() >= MAX_ITEM_IN_CART ? View.GONE : View.VISIBLE);
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button may already be non-clickable through isEnableButton, but this check
                // also blocks confirmation of an empty cart with a message.
                if (pymtResultBeanList.size() == 0) {
                    Toast.makeText(BillPymtCartActivity.this, getString(R.string.mb2_pymt_lbl_pleaseAddTrxn), Toast.LENGTH_SHORT).show();
                    return;
                }
                Loading.showLoading(BillPymtCartActivity.this);
                // One SOAP call carries the account UUID and all bills together. The loading
                // indicator is cancelled in taskEndResult only after the next screen has been
                // started.
                new SetupWS().paymentConfirmation(sppObAcc.getAccountUUID(), getPymtConfResultBean(), new SimpleSoapResult<SPPConfirmation>(BillPymtCartActivity.this) {
                    @Override
                    public void taskEndResult(SPPConfirmation resultBean) {
                        Intent intentToNext = new Intent(BillPymtCartActivity.this, BillPymtConfActivity.class);
                        intentToNext.putExtra("key data of confirmation", resultBean);
                        // This key includes a trailing space, so the receiving screen must read it
                        // with exactly this string.
                        intentToNext.putExtra("key biller list ", sppRegBillerList);
                        intentToNext.putExtra("key of total amount", calTotalAmt());
                        startActivity(intentToNext);
                        Loading.cancelLoading();
                    }
                });
            }
        });
    }

    /**
     * Row layout: a "from" header, one CONTENT_1 row for the account, a "to" header, then one
     * CONTENT_2 row per bill in list order. Two bills give five rows. It also updates the Continue
     * button state as a side effect.
     */
    private ArrayList<PaymentAddNewBean> makeAccount() {
        ArrayList<PaymentAddNewBean> sppOBAccInCartList = new ArrayList<>();
        sppOBAccInCartList.add(new PaymentAddNewBean(getString(R.string.mb2_pymt_lbl_pymtFromTitle)));
        // The account row is taken from the current pymtResultBean, not from the sppObAcc field.
        sppOBAccInCartList.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_1, pymtResultBean.getSppObAcc()));
        sppOBAccInCartList.add(new PaymentAddNewBean(getString(R.string.mb2_pymt_lbl_pymtToTitle)));
        for (final PymtResultBean resultBean : pymtResultBeanList) {
            sppOBAccInCartList.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_2, resultBean));
        }
        isEnableButton();
        return sppOBAccInCartList;
    }

    private void goBillerList(boolean isFirst) {
        // Each call starts a fresh result bean for the selected account. Only the first call, from
        // setupData, sets the FIRST_TIME_CREATE mode on it.
        newPymtResultBean(sppObAcc);
        if (isFirst) pymtResultBean.setResultBeanMode(PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE);
        Intent intent = new Intent(BillPymtCartActivity.this, BillPymtChooseBillerActivity.class);
        intent.putExtra("key of pymt data registered biller", sppRegBillerList);
        startActivity(intent);
    }

    /**
     * Rebuilds the rows from scratch after any add, edit or delete. It also re-applies the
     * four-bill limit to the Add button and refreshes the total.
     */
    private void remakeAccount() {
        ArrayList<PaymentAddNewBean> aBeanList = makeAccount();
        adpPymtCartList.clear();
        for (PaymentAddNewBean aBean : aBeanList) {
            adpPymtCartList.add(aBean);
        }
        adpPymtCartList.notifyDataSetChanged();
        if (pymtResultBeanList.size() >= MAX_ITEM_IN_CART) {
            findViewById(R.id.gbvAddPayment).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gbvAddPayment).setVisibility(View.VISIBLE);
        }
        GreatMBTextView gtvTotalTrxAmt = (GreatMBTextView) findViewById(R.id.gtvTotalTransactionAmount);
        gtvTotalTrxAmt.setText(calTotalAmt());
    }

    /**
     * Adds up the amount strings, skipping empty ones. Letters, spaces and commas are removed, and
     * a leading dot left over from a prefix is dropped. For example, "Ab. 10,000" becomes
     * ".10000", then "10000", giving 10000.0. The result is prefixed with the account currency
     * code.
     */
    private String calTotalAmt() {
        double calAmt = 0;
        for (PymtResultBean resultBean : pymtResultBeanList) {
            if (!TextUtils.isEmpty(resultBean.getPymtAmount())) {
                String amount = resultBean.getPymtAmount().replaceAll("[a-zA-Z ,]","");
                if(amount.substring(0, 1).equals(".")) {
                    amount = amount.substring(1);
                }
                calAmt += Double.valueOf(amount);
            }
        }
        return sppObAcc.getCurrencyCode() + " " + SHFormatter.Amount.format(calAmt);
    }

    /**
     * Builds one SPPTrxnToConfirm per bill, in cart order. The interval is sent as its key, and
     * the other fields are copied across as they are.
     */
    private ArrayList<SPPTrxnToConfirm> getPymtConfResultBean() {
        ArrayList<SPPTrxnToConfirm> trxnToConfirms = new ArrayList<>();
        for (PymtResultBean resultBean : pymtResultBeanList) {
            SPPTrxnToConfirm trxnToConfirm = new SPPTrxnToConfirm();
            trxnToConfirm.setAmount(resultBean.getPymtAmount());
            trxnToConfirm.setAmountOption(resultBean.getPymtAmountOption());
            trxnToConfirm.setBillerCustId(resultBean.getCustomerID());
            trxnToConfirm.setBillerCustNickName(resultBean.getAlias());
            trxnToConfirm.setInterval(resultBean.getInterval().getKey());
            trxnToConfirm.setFavFlag(resultBean.isFavFlag());
            trxnToConfirm.setRecurrStartDate(resultBean.getRecurrStartDate());
            trxnToConfirm.setRecurrTimes(resultBean.getRecurrTimes());
            trxnToConfirm.setRecurringFlag(resultBean.isRecurringFlag());
            trxnToConfirm.setSaveBillingFlag(resultBean.isSaveBillingFlag());
            trxnToConfirm.setTransactionId(resultBean.getTransactionId());
            trxnToConfirm.setTransferDate(resultBean.getTransferDate());
            trxnToConfirms.add(trxnToConfirm);

        }
        return trxnToConfirms;
    }

    /**
     * Colour and clickability follow the same rule: enabled only when at least one bill is in the
     * cart.
     */
    private void isEnableButton() {
        GreatMBButtonView gbtnValidate = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        gbtnValidate.updateEnabledColor(pymtResultBeanList.size() != 0);
        gbtnValidate.setClickable(pymtResultBeanList.size() != 0);
    }
}
