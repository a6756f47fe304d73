/*
 * Shows the e-wallet top-up cart, a list of up to four pending top-ups paid from one chosen
 * account. On first launch it empties the cart and opens the e-wallet chooser at once. Finished
 * entries come back through onNewIntent, where the bean's mode decides whether the bean is
 * appended or replaces the entry being edited. Edit and delete act on the list kept in
 * BaseEWalletActivity, and every change rebuilds the adapter rows and the Add More and Continue
 * states. Continue maps the list to transaction beans, calls the confirmation service with the
 * account's UUID and opens the confirmation page with the result.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.BillPaymentAddNewAdapter2;
import com.norlanix.brivevex.mbanking2.bean.PaymentAddNewBean;
import com.norlanix.brivevex.mbanking2.bean.SPPTrxnToConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class EWalletTopupCartActivity extends BaseEWalletActivity {

    private BillPaymentAddNewAdapter2 adpEWalletTopupCart;
    /**
     * Number of entries the cart allows; at this count the Add More button is hidden.
     */
    private final int MAX_ITEM_IN_CART = 4;

    public static final String KEY_SELECTED_SOURCE_OF_FUND_BEAN = "key of selected source of fund";
    /**
     * The account that pays every entry. It is set once from the launch intent and kept across
     * recreation through onSaveInstanceState.
     */
    private SPPObAcc selectedSourceOfFund;

    private SPPUnregAndRegBillerList respBean_paymentRegisteredBillerList;

    @Override
    protected void setupData() {
        // Only a fresh launch empties the cart and opens the chooser. After recreation the list is
        // the one BaseEWalletActivity saved in its bundle, and these two values come from this
        // class's bundle.
        if (savedInstanceState == null) {
            initEWalletPaymentList();

            respBean_paymentRegisteredBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra("key for paymentRegisteredBillerList ws return");
            selectedSourceOfFund = (SPPObAcc) getIntent().getSerializableExtra(KEY_SELECTED_SOURCE_OF_FUND_BEAN);

            // Opens the chooser before the cart is shown and marks the new entry
            // FIRST_TIME_CREATE.
            naviToEWalletList(true);
        } else {
            respBean_paymentRegisteredBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable("key for paymentRegisteredBillerList ws return");
            selectedSourceOfFund = (SPPObAcc) savedInstanceState.getSerializable(KEY_SELECTED_SOURCE_OF_FUND_BEAN);

        }
    }

    @Override
    protected int innerContentId() {
        return R.layout.content_ewallet_topup_payment_cart;
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        showTitle(getString(R.string.mb2_ewallet_topup_info_title));
        setTopbarWhite();

        RecyclerView rvEWalletList = (RecyclerView) findViewById(R.id.rvPaymentList);
        RecyclerView.ItemAnimator animator = rvEWalletList.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rvEWalletList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the header-plus-entries rows, and building those rows also sets the
        // Continue button's state for the current list.
        adpEWalletTopupCart = new BillPaymentAddNewAdapter2(this, formatEWalletTopUpList(), true);
        rvEWalletList.setAdapter(adpEWalletTopupCart);
        adpEWalletTopupCart.setActionListener(new BillPaymentAddNewAdapter2.BillPaymentActionListener() {
            @Override
            public void onDeleteClick(final PaymentAddNewBean eWalletTopUpBill) {
                SHAlert.showAlertDialog(EWalletTopupCartActivity.this, null,
                        getString(R.string.mb2_share_lbl_deleteCartMessage),
                        getString(R.string.btnOK), getString(R.string.cancel),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();

                                // Only the positive button removes the entry; any other action
                                // just closes the dialog.
                                if (which.equals(DialogAction.POSITIVE)) {
                                    removeEWalletBean(eWalletTopUpBill.getPymtResultBean());
                                    updateRVPaymentList();
                                }
                            }
                        });
            }

            @Override
            public void onEditClick(PaymentAddNewBean eWalletTopUpBill) {
                // Marks this entry as the only EDIT bean and makes it the shared detail, which
                // onNewIntent later puts back in place through editEWalletResult.
                setEWalletBeanToNextActivity(eWalletTopUpBill.getPymtResultBean(), PymtResultBean.ResultBeanMode.EDIT);

                Intent intent = new Intent(EWalletTopupCartActivity.this, EWalletTopupInfoActivity.class);
                nextWithRefreshSession(intent);
            }

        });

        findViewById(R.id.gbvAddMorePayment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes false, so unlike the first entry the new bean is not marked
                // FIRST_TIME_CREATE here.
                naviToEWalletList(false);
            }
        });

        // Applied once to the list as it stands at layout time, for example a recreated cart that
        // already holds four entries.
        findViewById(R.id.gbvAddMorePayment).setVisibility(eWalletTopUpList.size() >= MAX_ITEM_IN_CART ? View.GONE : View.VISIBLE);

        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);

        findViewById(R.id.gbvContinue).setOnClickListener(view -> {
            // This second check stops the confirmation request for an empty cart even if the
            // button gets clicked.
            if (eWalletTopUpList.size() == 0) {
                Toast.makeText(EWalletTopupCartActivity.this, getString(R.string.mb2_ewallet_topup_lbl_please_add_transactions), Toast.LENGTH_SHORT).show();
                return;
            }

            // The indicator shown here is cancelled only in the result handler of the confirmation
            // call.
            Loading.showLoading(this);
            naviToEWalletConfirmation();
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // super writes the shared list, detail and flags, and this override adds the two values
        // that only the cart holds.
        super.onSaveInstanceState(outState);

        outState.putSerializable("key for paymentRegisteredBillerList ws return", respBean_paymentRegisteredBillerList);
        outState.putSerializable(KEY_SELECTED_SOURCE_OF_FUND_BEAN, selectedSourceOfFund);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PymtResultBean lastEWalletDetail;
        // A null intent or a missing detail bean returns without touching the list or the rows.
        if (intent != null) {
            lastEWalletDetail = (PymtResultBean) intent.getSerializableExtra(KEY_EWALLET_TOP_UP_DETAILS);
            if (lastEWalletDetail == null) {
                return;
            }
            // For example, a bean that comes back as ADD is set to NORMAL and appended, and one
            // that comes back as EDIT replaces the entry still marked EDIT. Modes not named below
            // leave the list unchanged, but the rows are still rebuilt.
            switch (lastEWalletDetail.getResultBeanMode()) {
                case FIRST_TIME_CREATE:
                case ADD:
                    addEWalletDetail(lastEWalletDetail);
                    break;
                case EDIT:
                    editEWalletResult(lastEWalletDetail);
                    break;
            }

            updateRVPaymentList();
        }
    }

    private void naviToEWalletList(boolean isFirstTime) {
        // Each new entry starts from a fresh detail bean that holds only the selected account.
        setSourceOfFund(selectedSourceOfFund);
        if (isFirstTime) {
            eWalletTopUpDetail.setResultBeanMode(PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE);
        }

        Intent intent = new Intent(this, EWalletTopupChooseEWalletActivity.class);
        // Only the biller list is put on this intent. The new detail bean lives in the shared
        // eWalletTopUpDetail field, which dataPass copies onto intents passed through
        // startActivityForResult.
        intent.putExtra("key for paymentRegisteredBillerList ws return", respBean_paymentRegisteredBillerList);

        startActivity(intent);
    }

    private ArrayList<PaymentAddNewBean> formatEWalletTopUpList() {
        // The first row is always the section header, so a cart of three top-ups yields four rows.
        ArrayList<PaymentAddNewBean> bills = new ArrayList<>();
        bills.add(new PaymentAddNewBean(getString(R.string.mb2_ewallet_topup_header_payment_list)));
        for (PymtResultBean eWalletTopUp : eWalletTopUpList) {
            bills.add(new PaymentAddNewBean(PaymentAddNewBean.ContentType.CONTENT_2, eWalletTopUp));
        }

        // Because setupLayout and updateRVPaymentList both build their rows through this method,
        // the Continue state is set again on every rebuild.
        toggleGBVContinueStatus();

        return bills;
    }

    private void updateRVPaymentList() {
        ArrayList<PaymentAddNewBean> formattedList = formatEWalletTopUpList();

        // The adapter is emptied and refilled from the rebuilt rows, so removals, additions and
        // edits all show after one refresh.
        adpEWalletTopupCart.clear();
        for (PaymentAddNewBean bill : formattedList) {
            adpEWalletTopupCart.add(bill);
        }

        adpEWalletTopupCart.notifyDataSetChanged();

        // Hides Add More once the cart holds 4 entries. setupLayout does the same on the first
        // layout.
        if (eWalletTopUpList.size() >= MAX_ITEM_IN_CART) {
            findViewById(R.id.gbvAddMorePayment).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gbvAddMorePayment).setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<SPPTrxnToConfirm> formatEWalletPaymentListForWS() {
        ArrayList<SPPTrxnToConfirm> resultBeans = new ArrayList<>();

        // Builds one transaction bean per cart entry, in cart order. The interval is sent as its
        // key, and the other fields are copied as they are.
        for (PymtResultBean eWalletTopUp : eWalletTopUpList) {
            SPPTrxnToConfirm resultBean = new SPPTrxnToConfirm();
            resultBean.setAmount(eWalletTopUp.getPymtAmount());
            resultBean.setAmountOption(eWalletTopUp.getPymtAmountOption());
            resultBean.setBillerCustId(eWalletTopUp.getCustomerID());
            resultBean.setBillerCustNickName(eWalletTopUp.getAlias());
            resultBean.setInterval(eWalletTopUp.getInterval().getKey());
            resultBean.setFavFlag(eWalletTopUp.isFavFlag());
            resultBean.setRecurrStartDate(eWalletTopUp.getRecurrStartDate());
            resultBean.setRecurrTimes(eWalletTopUp.getRecurrTimes());
            resultBean.setRecurringFlag(eWalletTopUp.isRecurringFlag());
            resultBean.setSaveBillingFlag(eWalletTopUp.isSaveBillingFlag());
            resultBean.setTransactionId(eWalletTopUp.getTransactionId());
            resultBean.setTransferDate(eWalletTopUp.getTransferDate());

            resultBeans.add(resultBean);
        }

        return resultBeans;
    }

    private void toggleGBVContinueStatus() {
        GreatMBButtonView gbvContinue = (GreatMBButtonView) findViewById(R.id.gbvContinue);
        // An empty cart greys out Continue and makes it unclickable, and one or more entries
        // enable it.
        gbvContinue.updateEnabledColor(eWalletTopUpList.size() != 0);
        gbvContinue.setClickable(eWalletTopUpList.size() != 0);
    }

    private void naviToEWalletConfirmation() {
        SetupWS setupWS = new SetupWS();
        // The request pays every entry from the single account chosen at the start of the flow.
        setupWS.paymentConfirmation(selectedSourceOfFund.getAccountUUID(), formatEWalletPaymentListForWS(),
                new SimpleSoapResult<SPPConfirmation>(EWalletTopupCartActivity.this) {

                    @Override
                    public void taskEndResult(SPPConfirmation respBean) {
                        Intent intent = new Intent(EWalletTopupCartActivity.this, EWalletTopupConfirmationActivity.class);
                        // The cart is not finished after this launch, so it stays in the back
                        // stack.
                        intent.putExtra("key for paymentConfirmation ws return", respBean);
                        intent.putExtra("key for registered biller list bean", respBean_paymentRegisteredBillerList);
                        startActivity(intent);

                        Loading.cancelLoading();
                    }

                });

    }
}
