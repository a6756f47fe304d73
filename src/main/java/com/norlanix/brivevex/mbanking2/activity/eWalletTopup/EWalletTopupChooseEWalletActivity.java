/*
 * Activity screen that lists e-wallet billers for a top-up and sends the user on to the next step.
 * It reads a biller list from the intent, or from saved state on recreation, and turns it into
 * grouped rows for an adapter. Tapping a biller fills the inherited eWalletTopUpDetail. It then
 * calls one of two web services, chosen by the biller's input-amount and flow-type flags, and
 * opens the info screen. The add action fetches the unregistered biller list, clears the detail's
 * biller fields and opens the new-biller input screen. What the back button does depends on
 * isSOFPageExist, the detail's result mode and isFromAccountView.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.EWalletBillerAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPRegBillerExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPTrxLimit;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EWalletTopupChooseEWalletActivity extends BaseEWalletActivity {
    /**
     * The same key names the intent extra on a fresh launch and the bundle entry on recreation, so
     * both paths in setupData read one value.
     */
    public static final String KEY_EWALLET_PAYMENT_REGISTERED_BILLER_LIST = "key for paymentRegisteredBillerList ws return";
    /**
     * May be null when no extra was passed; makeAccount then builds a list holding only its
     * leading row.
     */
    private SPPUnregAndRegBillerList wsEWalletList;

    private EWalletBillerAdapter adpEWalletChooseEWallet;
    /**
     * MANDATORY: set up content only
     */
    @Override
    protected int innerContentId() {
        return R.layout.content_ewallet_topup_choose_ewallet;
    }

    /**
     * MANDATORY: endpoint for onCreate
     */
    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so values come from the intent; otherwise the
        // activity is being recreated and reads the bundle under the same keys.
        if (savedInstanceState == null) {
            this.wsEWalletList = (SPPUnregAndRegBillerList) this.getIntent().getSerializableExtra(KEY_EWALLET_PAYMENT_REGISTERED_BILLER_LIST);
            // Defaults to false when the caller did not supply the flag.
            this.isFromAccountView = this.getIntent().getBooleanExtra("key is from account view", false);

        } else {
            this.wsEWalletList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_EWALLET_PAYMENT_REGISTERED_BILLER_LIST);
            this.isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
    }

    /**
     * put your layout init codes here (onCreate already populate the layout)
     */
    @Override
    protected void setupLayout() {
        // top
        this.showBack(v -> {
            // When the source-of-funds page exists, a first-time create returns to it at once,
            // while any other mode asks first and returns only on the positive button. Without
            // that page a quit dialog is shown, with extra arguments when the screen was opened
            // from the account view.
            if (this.isSOFPageExist) {
                if (this.eWalletTopUpDetail.getResultBeanMode() == PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
                    this.naviBackToSOF();
                } else {
                    goBackAlertDialog(this, (dialog, which) -> {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {
                            naviBackToSOF();
                        }
                    });
                }
            } else {
                if(isFromAccountView) {
                    this.quitAlertDialog(this, true, FROM_LEVEL3_SHARE_DETAIL);
                } else {
                    this.quitAlertDialog(this);
                }
            }

        });
        this.showTitle(getString(R.string.mb2_ewallet_topup_cew_title));
        this.setTopbarWhite();
        // The search icon hides the header and the back-to-list button, then opens a filter bound
        // to the adapter's biller filter. The closing callback calls toggleSearchVisibility(true)
        // to restore them.
        this.showRight(image(R.drawable.ic_search, v -> {
            this.toggleSearchVisibility(false);

            normalFilter(
                    getString(R.string.mb2_pymt_lbl_typeHereToSearchBiller),
                    adpEWalletChooseEWallet.getBillerFilter(),
                    null,
                    () -> toggleSearchVisibility(true)
                    );
        }));


        // Shown only when a detail exists and its mode is not FIRST_TIME_CREATE, so a fresh create
        // never offers a way back to the transaction list.
        GreatMBButtonView gbvBackToTransactionList = (GreatMBButtonView) findViewById(R.id.gbvBackToTransactionList);
        gbvBackToTransactionList.setOnClickListener(v-> finish());

        // hide back button for fresh create
        if (eWalletTopUpDetail != null && eWalletTopUpDetail.getResultBeanMode() != PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
            gbvBackToTransactionList.setVisibility(View.VISIBLE);
        } else {
            gbvBackToTransactionList.setVisibility(View.GONE);
        }

        // get objects
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvEWalletBiller);

        // main data
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops a row from cross-fading when the adapter reports
        // that it changed.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Reads the visibility set just above, so it must run after that step: an inset divider of
        // 68dp is used when the button shows, and a full-width vertical divider otherwise.
        if (gbvBackToTransactionList.getVisibility() == View.VISIBLE) {
            recyclerView.addItemDecoration(
                    new SHDividerItemDecoration(
                            this,
                            SHUtils.applyDimensionDp(this, 68)
                    )
            );
        } else {
            recyclerView.addItemDecoration(
                    new DividerItemDecoration(
                            this,
                            DividerItemDecoration.VERTICAL
                    )
            );
        }

        LinearLayoutManager llayout = new LinearLayoutManager(this);
        // The search listener reads this field at click time, so it has to be set here before the
        // user can open the filter.
        adpEWalletChooseEWallet = new EWalletBillerAdapter(this, makeAccount(this.wsEWalletList));
        recyclerView.setLayoutManager(llayout);
        recyclerView.setAdapter(adpEWalletChooseEWallet);

        // adapter event
        adpEWalletChooseEWallet.setBillerClickListener(new EWalletBillerAdapter.OnBillerClickListener() {

            @Override
            public void onRecyclerClick(SPPObPaymentBillerBean clickedObject) {
                // The loading indicator is dismissed in naviToEWalletInfo, which both service
                // callbacks reach on success.
                Loading.showLoading(EWalletTopupChooseEWalletActivity.this);

                boolean isOwn = clickedObject.isOwn();
                // Only own billers carry balance, minimum payment and due date. Other billers get
                // empty strings, so values from an earlier selection don't carry over.
                if (isOwn) {
                    eWalletTopUpDetail.setOutstandingBalance(clickedObject.getOutstandingBalance());
                    eWalletTopUpDetail.setMinPayment(clickedObject.getMinPayment());
                    eWalletTopUpDetail.setDueDate(clickedObject.getDueDate());
                    eWalletTopUpDetail.setOwn(true);
                } else {
                    eWalletTopUpDetail.setOutstandingBalance("");
                    eWalletTopUpDetail.setMinPayment("");
                    eWalletTopUpDetail.setDueDate("");
                    eWalletTopUpDetail.setOwn(false);
                }
                // The flag is true whenever the parsed value is non-zero: a value parsing to 1.0
                // disables auto-debit and 0.0 leaves it enabled. The future-date flag on the next
                // line works the same way.
                eWalletTopUpDetail.setDisableAutoDebit(SHUtils.getDouble(clickedObject.getBillerAutodebit()) != 0.0d);
                eWalletTopUpDetail.setDisableTransactionTime(SHUtils.getDouble(clickedObject.getBillerFuture()) != 0.0d);

                // Both fields must equal the string "1". With an input bit of "1" and a flow type
                // of "0", the second inquiry path is taken instead.
                if (clickedObject.getBillerInputAmountBit().equals("1") &&
                        clickedObject.getBillerFlowType().equals("1")) {

                    // this for enter amount biller
                    new SetupWS().paymentInquiryTransactionLimit(
                            eWalletTopUpDetail.getSppObAcc().getAccountUUID(),
                            new SimpleSoapResult<SPPTrxLimit>(EWalletTopupChooseEWalletActivity.this) {

                                @Override
                                public void taskEndResult(SPPTrxLimit sppTrxLimit) {
                                    // Only the minimum amount comes from the limit response; every
                                    // other biller field on this path is copied from the clicked
                                    // row.
                                    eWalletTopUpDetail.setMinAmount(sppTrxLimit.getPaymentLimitBean().getMinAmount());

                                    eWalletTopUpDetail.setBillerGroupName(clickedObject.getBillerGroupName());
                                    eWalletTopUpDetail.setBillerNickName(clickedObject.getCustNickAkaBillerName());
                                    eWalletTopUpDetail.setCustomerID(clickedObject.getBillerCustId());
                                    eWalletTopUpDetail.setFavFlag(clickedObject.isFavFlag());
                                    eWalletTopUpDetail.setBillerUUID(clickedObject.getBillerUUID());
                                    eWalletTopUpDetail.setNewBiller(false);
                                    eWalletTopUpDetail.setBillerCd(clickedObject.getBillerCd());
                                    eWalletTopUpDetail.setBillerGrpCd(clickedObject.getBillerGroupCd());
                                    // The recurring interval is a list-level value from
                                    // wsEWalletList, not a per-biller one.
                                    eWalletTopUpDetail.setCcRecurringInterval(wsEWalletList.getRegisteredListIntervalRecurring());
                                    // own billers are always flagged as favourite
                                    if (eWalletTopUpDetail.isOwn()) {
                                        eWalletTopUpDetail.setFavFlag(true);
                                    }
                                    // Passing null leaves the inquiry extra out of the info
                                    // screen's intent.
                                    naviToEWalletInfo(null);
                                    Loading.cancelLoading();
                                }
                            }

                    );
                } else {
                    // just do normal
                    new SetupWS().paymentInquiryBillerEWallet(eWalletTopUpDetail.getSppObAcc().getAccountUUID(),
                            "", clickedObject.getBillerCustId(),
                            clickedObject.getBillerUUID(),
                            new SimpleSoapResult<SPPInquiryBiller>(EWalletTopupChooseEWalletActivity.this) {

                                @Override
                                public void taskEndResult(SPPInquiryBiller sppInquiryBiller) {

                                    // The server's inquiry response replaces the auto-debit and
                                    // future-date flags set earlier from the row, along with the
                                    // biller code, customer id and group data.
                                    eWalletTopUpDetail.setDisableAutoDebit(SHUtils.getDouble(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerAutodebit()) != 0.0d);
                                    eWalletTopUpDetail.setBillerCd(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCd());
                                    eWalletTopUpDetail.setCustomerID(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());
                                    eWalletTopUpDetail.setDisableTransactionTime(SHUtils.getDouble(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerFuture()) != 0.0d);
                                    eWalletTopUpDetail.setBillerGrpCd(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupCd());
                                    eWalletTopUpDetail.setBillerGroupName(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());
                                    eWalletTopUpDetail.setBillerName(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
                                    // The row's nickname wins unless it is empty, in which case
                                    // the server's biller name is used. For example, a blank
                                    // nickname with a server name "X" stores "X".
                                    eWalletTopUpDetail.setBillerNickName(clickedObject.getCustNickAkaBillerName().isEmpty() ? sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName() : clickedObject.getCustNickAkaBillerName());
                                    eWalletTopUpDetail.setOwn(sppInquiryBiller.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().isOwn());
                                    naviToEWalletInfo(sppInquiryBiller);

                                }
                            }

                    );
                }
            }

            @Override
            public void onRecyclerAddClick() {
                Loading.showLoading(EWalletTopupChooseEWalletActivity.this);

                // The add action needs the unregistered biller list before the input screen can
                // open; the loading indicator is dismissed in naviToEWalletInfoInput.
                new SetupWS().paymentUnregisteredBillerListEWallet(new SimpleSoapResult<SPPUnregAndRegBillerList>(EWalletTopupChooseEWalletActivity.this) {

                    @Override
                    public void taskEndResult(SPPUnregAndRegBillerList sppUnregAndRegBillerList) {
                        // reset data
                        eWalletTopUpDetail.setBillerGroupName("");
                        // Clears every biller-specific field so the new-biller flow starts blank.
                        // The two disable flags are set to null rather than false, leaving them
                        // unset.
                        eWalletTopUpDetail.setBillerName("");
                        eWalletTopUpDetail.setPayeeId("");
                        eWalletTopUpDetail.setCustomerID("");
                        eWalletTopUpDetail.setFavFlag(false);
                        eWalletTopUpDetail.setBillerNickName("");
                        eWalletTopUpDetail.setMinAmount("");
                        eWalletTopUpDetail.setBillerUUID("");
                        eWalletTopUpDetail.setNewBiller(true);
                        eWalletTopUpDetail.setDisableAutoDebit(null);
                        eWalletTopUpDetail.setDisableTransactionTime(null);

                        eWalletTopUpDetail.setOutstandingBalance("");
                        eWalletTopUpDetail.setMinPayment("");
                        eWalletTopUpDetail.setDueDate("");
                        eWalletTopUpDetail.setOwn(false);

                        naviToEWalletInfoInput(sppUnregAndRegBillerList);
                    }
                });
            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing source-of-funds activity forward and removes
     * the activities above it, instead of stacking a new copy.
     */
    private void naviBackToSOF() {
        Intent it = new Intent(this, EWalletTopupChooseSOfActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(it);
    }

    /**
     * True restores the header and recomputes the back button from the result mode; false hides
     * both while the search filter is open.
     */
    private void toggleSearchVisibility(boolean isThis) {
        GreatMBTopText gttChooseEWallet = (GreatMBTopText) findViewById(R.id.gttChooseEWallet);
        GreatMBButtonView gbvBackToTransactionList = (GreatMBButtonView) findViewById(R.id.gbvBackToTransactionList);
        if (isThis) {
            gttChooseEWallet.setVisibility(View.VISIBLE);
            gbvBackToTransactionList.setVisibility(View.VISIBLE);

            // hide back button for fresh create
            if (eWalletTopUpDetail.getResultBeanMode() == PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
                // Matches the rule in setupLayout, so the back button stays hidden for a
                // first-time create after a search is closed.
                gbvBackToTransactionList.setVisibility(View.GONE);
            } else {
                gbvBackToTransactionList.setVisibility(View.VISIBLE);
            }
        } else {
            gttChooseEWallet.setVisibility(View.GONE);
            gbvBackToTransactionList.setVisibility(View.GONE);
        }
    }

    /**
     * make account data for the recyclerView
     */
    private List<PPRegBillerExpandBean> makeAccount(SPPUnregAndRegBillerList wsEWalletList) {
    /*- main data model -*/
        List<PPRegBillerExpandBean> accountList = new ArrayList<>();
        // Stays empty when the list is null or has no groups, so the loop below then adds nothing.
        ArrayList<SPPBillerGroupBean> obBillerGroupBeans = new ArrayList<>();

        if (wsEWalletList != null) {
            if (wsEWalletList.getLsBillerGroup().size() > 0) {
                Gson gson = new Gson();
                // The Gson round trip rebuilds the groups as a new ArrayList<SPPBillerGroupBean>.
                // The anonymous TypeToken keeps the generic element type so fromJson creates the
                // right bean class.
                String json = gson.toJson(wsEWalletList.getLsBillerGroup());
                obBillerGroupBeans =
                        gson.fromJson(json, new TypeToken<ArrayList<SPPBillerGroupBean>>() {
                        }.getType());
            }
        }

        // The first entry always holds a single SPPObPaymentBillerBean built with true, under the
        // same header string as the groups.
        accountList.add(new PPRegBillerExpandBean(getString(R.string.mb2_ewallet_topup_cew_header_billers), Collections.singletonList(new SPPObPaymentBillerBean(true))));

        for (SPPBillerGroupBean group : obBillerGroupBeans) {
            // One entry is added per group, all under the same header text. For example, two
            // groups give three entries in total.
            accountList.add(new PPRegBillerExpandBean(getString(R.string.mb2_ewallet_topup_cew_header_billers), group.getObPaymentBillerBean()));
        }

        return accountList;
    }

    private void naviToEWalletInfoInput(SPPUnregAndRegBillerList wsEWalletList) {
        Intent intent = new Intent(this, EWalletTopupNewInfoInputActivity.class);
        // This extra uses a different key from the one this screen reads, so the input screen
        // receives the unregistered list under its own name.
        intent.putExtra("key for paymentUnregisteredBillerList ws return", wsEWalletList);
        startActivity(intent);
        Loading.cancelLoading();
    }

    private void naviToEWalletInfo(SPPInquiryBiller wsInquiryEWallet) {
        Intent intent = new Intent(this, EWalletTopupInfoActivity.class);
        // Only the inquiry path supplies a response; the transaction-limit path passes null and
        // adds no extra.
        if(null != wsInquiryEWallet) {
            intent.putExtra("key for paymentInquiryBiller ws return", wsInquiryEWallet);
        }
        startActivity(intent);

        // Dismissed after the next activity starts, covering both service callbacks that end here.
        Loading.cancelLoading();
    }
}
