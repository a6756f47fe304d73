/*
 * Runs the purchase cart screen: it shows the source account, the pending purchases and their
 * running total, and submits them all for payment confirmation in one request. On first creation
 * it goes straight to the biller chooser. Each finished, edited or new purchase comes back through
 * onNewIntent, updates the inherited purchase list and rebuilds the list view. The inherited
 * purchaseResultListBase is the single source for the rows, the total, the Continue button state
 * and the confirmation request. The adapter must exist before remakeList runs, since remakeList
 * writes into it.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.adapter.PurchaseCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.PurchaseCartBean;
import com.norlanix.brivevex.mbanking2.bean.SPPTrxnToConfirm;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PurchaseResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PurchaseCartActivity extends BasePurchaseActivity
{
    /**
     * Extra and saved-state key for the SPPObAcc paid from; callers starting this screen must put
     * the account under this exact string.
     */
    public static final String KEY_PUR_FROM_ACCOUNT = "key purchase from account";
    /**
     * Extra and saved-state key for the biller list; it is also forwarded to the biller chooser
     * under the same key.
     */
    public static final String KEY_PUR_REG_LIST = "key purchase register biller list";
    private PurchaseCartAdapter adapter;
    private GreatMBButtonView gobvAddPurchase;
    private GreatMBButtonView govCancelClick;
    private GreatMBTextView gtvTotalTransactionAmount;
    private GreatMBButtonView gobvContinue;
    private SPPObAcc sppObAcc;
    private SPPUnregAndRegBillerList sppRegisteredBillerList;

    @Override
    protected int innerContentId()
    {
        return R.layout.activity_purchase_cart;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle inputData) {
        super.onSaveInstanceState(inputData);
        // The account is saved here but setupData reads it back from the launching intent on
        // restore, so the intent extra must stay present.
        inputData.putSerializable(KEY_PUR_FROM_ACCOUNT, sppObAcc);
        inputData.putSerializable(KEY_PUR_REG_LIST, sppRegisteredBillerList);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null) {
            // The result bean is read under a literal key, so the sending screen must use exactly
            // this string; a missing bean leaves the cart untouched.
            PurchaseResultBean resultBean = (PurchaseResultBean) intent.getSerializableExtra("key purchase result bean");
            if (resultBean == null) {
                return;
            }
            // ADD and FIRST_TIME_CREATE are handled the same way here; the first-time mode only
            // marks the bean created by goToBillerList(true).
            switch (resultBean.getResultBeanMode()) {
                case ADD: {
                    addNewPurchaseBean(resultBean);
                    break;
                }
                case EDIT: {
                    editResultBean(resultBean);
                    break;
                }
                case FIRST_TIME_CREATE: {
                    addNewPurchaseBean(resultBean);
                    break;
                }
                default: {
                    break;
                }
            }
            // Runs for every non-null result bean, including unknown modes, so the rows and total
            // are always redrawn from the current list.
            remakeList();
        }
    }

    @Override
    protected void setupData()
    {
        // A fresh start sets up the purchase list and opens the biller chooser at once; the cart
        // itself is first filled when a result returns.
        if (savedInstanceState == null) {
            initPurchaseResultList();
            sppObAcc = (SPPObAcc) getIntent().getSerializableExtra(KEY_PUR_FROM_ACCOUNT);
            sppRegisteredBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_PUR_REG_LIST);
            goToBillerList(true);
        } else {
            sppObAcc = (SPPObAcc) getIntent().getSerializableExtra(KEY_PUR_FROM_ACCOUNT);
            // Only the biller list comes from saved state; the account is always re-read from the
            // intent.
            sppRegisteredBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_PUR_REG_LIST);
        }
    }

    /**
     * Creates the next pending purchase bean for the current account before the biller screen
     * opens, so sppObAcc must already be set. Only the first-launch call tags it
     * FIRST_TIME_CREATE; the add button passes false and keeps whatever mode newPurchaseResultBean
     * set.
     */
    private void goToBillerList(boolean isFirstTimeCreate) {
        newPurchaseResultBean(sppObAcc);
        if (isFirstTimeCreate) {
            purchaseResultBeanBase.setResultBeanMode(PurchaseResultBean.ResultBeanMode.FIRST_TIME_CREATE);
        }
        Intent intentBiller = new Intent(PurchaseCartActivity.this, PurchaseChooseBillerActivity.class);
        intentBiller.putExtra(KEY_PUR_REG_LIST, sppRegisteredBillerList);
        startActivity(intentBiller);
    }

    @Override
    protected void setupLayout()
    {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        setTopbarWhite();
        showTitle(getString(R.string.mb2_purchase_lbl_purchaseCaps));
        gobvAddPurchase = (GreatMBButtonView)findViewById(R.id.gobvAddPurchase);
        gobvAddPurchase.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The session is refreshed first, and the biller chooser opens only from
                        // the refresh callback.
                        PurchaseCartActivity.this.stayWithRefreshSession(new BaseSessionActivity.OnRefreshCompleteListener() {
                            @Override
                            public void onRefreshComplete() {
                                goToBillerList(false);
                            }
                        });
                    }
                });

        govCancelClick = (GreatMBButtonView)findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(onCancelClick);

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPaymentConfirmationWs();
            }
        });
        GreatMBTextView gtvTotalTrxTitle = (GreatMBTextView) findViewById(R.id.gtvTotalTrxTitle);
        gtvTotalTrxTitle.setTypeface("TheSans-B4SemiLight.otf");
        gtvTotalTransactionAmount = (GreatMBTextView) findViewById(R.id.gtvTotalTransactionAmount);
        gtvTotalTransactionAmount.setTypeface("TheSans-B7Bold.otf");
        gtvTotalTransactionAmount.setTextSize(24);

        RecyclerView rvPurchaseCart = (RecyclerView)findViewById(R.id.rvPurchaseCart);
        rvPurchaseCart.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 68)));
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this);
        // makeAccount already runs isEnableButton, so the Continue button state is set as soon as
        // the adapter is built.
        adapter = new PurchaseCartAdapter(this, makeAccount(), true);
        adapter.setActionListener(new PurchaseCartAdapter.CartActionListener() {
            @Override
            public void onEditClick(final PurchaseCartBean purchaseCartBean) {
                // Marks the chosen purchase as EDIT so that onNewIntent replaces it instead of
                // appending it when the amount screen returns.
                setResultBeanToNextActivity(purchaseCartBean.getPurchaseResultBean(), PurchaseResultBean.ResultBeanMode.EDIT);
                nextWithRefreshSession(new Intent(PurchaseCartActivity.this, PurchaseInfoAmountActivity.class));
            }

            @Override
            public void onDeleteClick(final PurchaseCartBean purchaseCartBean) {
                SHAlert.showAlertDialog(PurchaseCartActivity.this, null,
                        getString(R.string.mb2_share_lbl_deleteCartMessage),
                        getString(R.string.btnOK), getString(R.string.cancel),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog md, @NonNull DialogAction which)
                            {
                                md.dismiss();
                                // Only the positive button deletes; cancelling just closes the
                                // dialog.
                                if (which.equals(DialogAction.POSITIVE))
                                {
                                    removeResultBean(purchaseCartBean.getPurchaseResultBean());
                                    remakeList();
                                }
                            }
                        });
            }
        });

        rvPurchaseCart.setHasFixedSize(true);
        rvPurchaseCart.setLayoutManager(horizontalLayout);
        rvPurchaseCart.setAdapter(adapter);
    }

    /**
     * Continue is both recoloured and made unclickable while the list is empty, which keeps
     * requestPaymentConfirmationWs from reaching get(0) on an empty list.
     */
    private void isEnableButton(){
        GreatMBButtonView gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        gobvContinue.updateEnabledColor((purchaseResultListBase.size() != 0));
        gobvContinue.setClickable((purchaseResultListBase.size() != 0));
    }

    /**
     * Builds the flat row list in display order: a "from" header, the account row, a "for" header,
     * then one row per purchase. For example, two purchases give five rows.
     */
    private ArrayList<PurchaseCartBean> makeAccount() {
        ArrayList<PurchaseCartBean> cartBeanList = new ArrayList<PurchaseCartBean>();
        cartBeanList.add(new PurchaseCartBean(getString(R.string.mb2_purchase_lbl_purchaseFromCaps)));
        cartBeanList.add(new PurchaseCartBean(sppObAcc));
        cartBeanList.add(new PurchaseCartBean(getString(R.string.mb2_purchase_lbl_purchaseForCaps)));
        for(PurchaseResultBean resultBean : purchaseResultListBase) {
            cartBeanList.add(new PurchaseCartBean(resultBean));
        }
        isEnableButton();
        return cartBeanList;
    }

    private void remakeList() {
        ArrayList<PurchaseCartBean> cartBeanList = makeAccount();

        Gson gson = new Gson();
        // Logs the whole row list as JSON on every rebuild.
        SHLog.i(gson.toJson(cartBeanList));

        adapter.clear();
        for(PurchaseCartBean bean : cartBeanList) {
            adapter.add(bean);
        }
        adapter.notifyDataSetChanged();
        // The add button hides only once more than three purchases exist, so four or more hide it
        // and up to three keep it visible.
        if (purchaseResultListBase.size() > 3) {
            gobvAddPurchase.setVisibility(View.GONE);
        } else {
            gobvAddPurchase.setVisibility(View.VISIBLE);
        }
        // The currency code is taken from the account of purchaseResultBeanBase, not from each
        // listed purchase.
        gtvTotalTransactionAmount.setText(purchaseResultBeanBase.getSppObAcc().getCurrencyCode() + " " + calTotalAmount());
    }

    /**
     * Sums the display amounts after removing letters, spaces and commas; if the stripped text
     * then starts with a dot, that dot is dropped. For example "Rs. 1,200.50" becomes ".1200.50",
     * then "1200.50". Each amount must leave at least one character after stripping, and a number
     * that Double.valueOf can parse.
     */
    private String calTotalAmount() {
        double totalAmount = 0;
        for (PurchaseResultBean resultBean : purchaseResultListBase) {
            String amounUnformat = resultBean.getAmount().replaceAll("[a-zA-Z ,]", "");
            if (amounUnformat.substring(0, 1).equals(".")) {
                amounUnformat = amounUnformat.substring(1);
            }
            totalAmount += Double.valueOf(amounUnformat);
        }

        // The sum is re-formatted for display only; the confirmation request uses each bean's own
        // amount instead.
        return SHFormatter.Amount.format(Double.valueOf(totalAmount));
    }

    private ArrayList<SPPTrxnToConfirm> initSppTrxnConfirmationList() {
        ArrayList<SPPTrxnToConfirm> sppTrxnToConfirmList = new ArrayList<SPPTrxnToConfirm>();
        // Server time is formatted once, so every transaction in one request carries the same
        // transfer date.
        String serverTime = SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a");
        for (PurchaseResultBean bean : purchaseResultListBase) {
            SPPTrxnToConfirm confirmation = new SPPTrxnToConfirm();
            // The amount goes through the inherited amountFormatting, not through the stripping
            // used for the on-screen total.
            confirmation.setAmount(amountFormatting(bean.getAmount()));
            confirmation.setAmountOption(bean.getAmountOption());
            confirmation.setBillerCustId(bean.getBillerCustId());
            confirmation.setBillerCustNickName(bean.getBillerCustNickName());
            confirmation.setFavFlag(bean.isFavFlag());
            // Cart purchases are always sent as non-recurring, whatever the bean holds.
            confirmation.setRecurringFlag(false);
            confirmation.setSaveBillingFlag(bean.isSaveBillingFlag());
            confirmation.setTransactionId(bean.getTransactionId());
            confirmation.setTransferDate(serverTime);
            sppTrxnToConfirmList.add(confirmation);
        }
        return sppTrxnToConfirmList;
    }

    private void requestPaymentConfirmationWs() {
        ArrayList<SPPTrxnToConfirm> sppTrxnToConfirmList = initSppTrxnConfirmationList();
        Loading.showLoading(PurchaseCartActivity.this);
        // All transactions are sent under the account UUID of the first purchase, so the list must
        // be non-empty and is treated as one source account.
        new SetupWS().paymentConfirmation(purchaseResultListBase.get(0).getAccountUUID(), sppTrxnToConfirmList, new SimpleSoapResult<SPPConfirmation>(this) {
            @Override
            public void taskEndResult(SPPConfirmation result) {
                Intent intent = new Intent(PurchaseCartActivity.this, PurchaseConfActivity.class);
                intent.putExtra("payment_confirmation", result);
                // The biller list is passed under a key with a trailing space, which the
                // confirmation screen must match exactly.
                intent.putExtra("key biller list ", sppRegisteredBillerList);
                startActivity(intent);
                // Loading is dismissed only in this success callback, after the next screen has
                // been started.
                Loading.cancelLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the Dynatrace agent callback before calling
        // super, and does nothing else.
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
        // Reports post-creation to Dynatrace first, then lets the base class finish its own
        // post-create work.
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        // Reports the post-resume event to Dynatrace before the base class completes resuming.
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
        // Reports the stop event to Dynatrace before the base class stops the activity.
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
