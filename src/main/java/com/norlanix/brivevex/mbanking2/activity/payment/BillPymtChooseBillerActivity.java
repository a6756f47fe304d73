/*
 * Shows the user's registered billers grouped by category and lets them either pick one to go on
 * to payment details or start adding a new biller. The biller list comes from the starting Intent,
 * or from saved state after recreation, and makeAccount turns it into grouped rows for
 * BillerAdapter. Picking a biller fills the shared pymtResultBean, makes a web service call and
 * then opens BillPymtInfoActivity. The add action fetches the unregistered biller list and opens
 * BillPymtChooseCatActivity with it. Back navigation returns to BillPymtChooseSOfActivity or asks
 * to quit, depending on isSOFPageExisting and the result bean mode.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.BillerAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPRegBillerExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPTrxLimit;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillPymtChooseBillerActivity extends BaseBillPymtActivity {

    /**
     * The same key is used for the Intent extra and the saved-state bundle, so callers must put an
     * SPPUnregAndRegBillerList under it.
     */
    public static final String KEY_PYMT_DATA_REG_BILLER = "key of pymt data registered biller";

    private BillerAdapter adpPaymentChooseBiller;

    private SPPUnregAndRegBillerList sppRegBillerList;
    /**
     * Read from the "key is from account view" extra and defaults to false; it only chooses which
     * quitAlertDialog overload the back button calls.
     */
    private boolean isFromAccountView;

    @Override
    protected int innerContentId() {
        return R.layout.content_bill_payment_biller;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Both values are saved so that setupData can restore them after recreation; the string
        // key here must match the one read in setupData.
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PYMT_DATA_REG_BILLER, sppRegBillerList);
        outState.putBoolean("key is from account view", isFromAccountView);
    }

    @Override
    protected void setupData() {
        // On first creation the values come from the Intent, and on recreation from the bundle.
        // sppRegBillerList is null if the extra is absent, which makeAccount handles by showing
        // only the leading group.
        if (savedInstanceState == null) {
            sppRegBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_PYMT_DATA_REG_BILLER);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        } else {
            sppRegBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_PYMT_DATA_REG_BILLER);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a source-of-funds page in the flow, back returns to it. Otherwise back
                // offers to quit, passing true and FROM_LEVEL3_SHARE_DETAIL when the screen was
                // opened from the account view.
                if (isSOFPageExisting) {
                    // In FIRST_TIME_CREATE mode back goes straight to the source-of-funds screen;
                    // in any other mode it asks for confirmation first.
                    if (pymtResultBean.getResultBeanMode() == PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
                        goBackSOF();
                    } else {
                        goBackAlertDialog(BillPymtChooseBillerActivity.this, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The dialog is dismissed for every button, but only POSITIVE
                                // navigates away.
                                dialog.dismiss();
                                if (which.equals(DialogAction.POSITIVE)) {
                                    goBackSOF();
                                }
                            }
                        });
                    }

                } else {
                    if (isFromAccountView) {
                        quitAlertDialog(BillPymtChooseBillerActivity.this, true, FROM_LEVEL3_SHARE_DETAIL);
                    } else {
                        quitAlertDialog(BillPymtChooseBillerActivity.this);
                    }
                }

            }
        });

        showTitle(getString(R.string.mb2_pymt_lbl_paymentTitle));
        setTopbarWhite();
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the header and the back-to-list button while the filter bar is open;
                // onDismiss calls searchShowHide(true) to restore them.
                searchShowHide(false);
                normalFilter(getString(R.string.mb2_pymt_lbl_typeHereToSearchBiller),
                    adpPaymentChooseBiller.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                        @Override
                        public void onDismiss() {
                            searchShowHide(true);
                        }
                    });
            }
        }));

        final GreatMBButtonView gmbBackToTrxnList = (GreatMBButtonView) findViewById(R.id.gbvBackToTrxnList);
        gmbBackToTrxnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The back-to-list button is hidden when there is no result bean or the flow is in
        // first-time mode, and shown otherwise.
        if (pymtResultBean == null || pymtResultBean.getResultBeanMode().equals(PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE)) {
            gmbBackToTrxnList.setVisibility(View.GONE);
        } else {
            gmbBackToTrxnList.setVisibility(View.VISIBLE);
        }

        RecyclerView rvPaymentBiller = (RecyclerView) findViewById(R.id.rvPaymentBiller);

        RecyclerView.ItemAnimator animator = rvPaymentBiller.getItemAnimator();
        // Turning off change animations stops the cross-fade a DefaultItemAnimator plays when an
        // item is rebound; other animator types are left untouched.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // This depends on the visibility set just above, so the button visibility must be decided
        // before the divider is chosen. The visible case passes 68dp, converted to pixels, to
        // SHDividerItemDecoration.
        if (gmbBackToTrxnList.getVisibility() == View.VISIBLE) {
            int pad = SHUtils.applyDimensionDp(this, 68);
            rvPaymentBiller.addItemDecoration(new SHDividerItemDecoration(this, pad));
        } else {
            rvPaymentBiller.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        LinearLayoutManager lmPaymentBiller = new LinearLayoutManager(this);

        // Needs sppRegBillerList, which setupData fills, so setupData must have run before this
        // point.
        adpPaymentChooseBiller = new BillerAdapter(this, makeAccount(sppRegBillerList));

        rvPaymentBiller.setLayoutManager(lmPaymentBiller);
        rvPaymentBiller.setAdapter(adpPaymentChooseBiller);
        adpPaymentChooseBiller.setListener(new BillerAdapter.OnBillerClickListener() {
            @Override
            public void onRecyclerClick(final SPPObPaymentBillerBean bean) { // biller

                // The loading indicator is cancelled inside the success callbacks below, after the
                // next screen has been started.
                Loading.showLoading(BillPymtChooseBillerActivity.this);

                // Own billers carry an outstanding balance, minimum payment and due date. For
                // other billers these fields are cleared to empty strings so values from an
                // earlier selection do not stay in the shared bean.
                if (bean.isOwn()){
                    pymtResultBean.setOutstandingBalance(bean.getOutstandingBalance());
                    pymtResultBean.setMinPayment(bean.getMinPayment());
                    pymtResultBean.setDueDate(bean.getDueDate());
                    pymtResultBean.setOwn(true);
                } else {
                    pymtResultBean.setOutstandingBalance("");
                    pymtResultBean.setMinPayment("");
                    pymtResultBean.setDueDate("");
                    pymtResultBean.setOwn(false);
                }

                // Any value that SHUtils.getDouble reads as nonzero disables the option. For
                // example, "1" gives 1.0 and true, while "0" gives false.
                pymtResultBean.setDisableAutoDebit(SHUtils.getDouble(bean.getBillerAutodebit()) != 0);
                pymtResultBean.setDisableTransactionTime(SHUtils.getDouble(bean.getBillerFuture()) != 0);
                // Only when both the input-amount bit and the flow type are "1" does the flow
                // fetch the account's transaction limit. Every other combination runs a biller
                // inquiry instead.
                if ((bean.getBillerInputAmountBit().equals("1")) && (bean.getBillerFlowType().equals("1"))) {
                    new SetupWS().paymentInquiryTransactionLimit(pymtResultBean.getSppObAcc().getAccountUUID(),
                                                                 new SimpleSoapResult<SPPTrxLimit>(BillPymtChooseBillerActivity.this) {
                            @Override
                            public void taskEndResult(SPPTrxLimit result) {

                                // The minimum amount is set only on this path; the inquiry path
                                // leaves whatever value the bean already holds.
                                pymtResultBean.setMinAmount(result.getPaymentLimitBean().getMinAmount());

                                pymtResultBean.setBillerGroupName(bean.getBillerGroupName());
                                pymtResultBean.setBillerNickName(bean.getCustNickAkaBillerName()); /// nickname

                                pymtResultBean.setCustomerID(bean.getBillerCustId());

                                pymtResultBean.setFavFlag(bean.isFavFlag());

                                pymtResultBean.setBillerUUID(bean.getBillerUUID());

                                pymtResultBean.setNewBiller(false);

                                pymtResultBean.setBillerCd(bean.getBillerCd());
                                pymtResultBean.setBillerGrpCd(bean.getBillerGroupCd());
                                // The recurring interval comes from the whole list rather than
                                // from the chosen biller.
                                pymtResultBean.setCcRecurringInterval(sppRegBillerList.getCreditCardListIntervalRecurring());

                                // Own billers are always marked favourite, which overrides the
                                // flag copied from the bean a few lines above.
                                if (bean.isOwn()) {
                                    pymtResultBean.setFavFlag(true);
                                }

                                // No extra is attached on this path, so the next screen works only
                                // from pymtResultBean.
                                Intent intent = new Intent(BillPymtChooseBillerActivity.this, BillPymtInfoActivity.class);
                                startActivity(intent);

                                Loading.cancelLoading();
                            }
                        });

                } else {
                    // The inquiry sends the source account UUID, an empty second argument, the
                    // biller customer ID and the biller UUID. The response, not the tapped row,
                    // supplies the group name and customer ID saved below.
                    new SetupWS().paymentInquiryBiller(pymtResultBean.getSppObAcc().getAccountUUID(), "", bean.getBillerCustId(), bean.getBillerUUID(),
                                                       new SimpleSoapResult<SPPInquiryBiller>(BillPymtChooseBillerActivity.this) {
                            @Override
                            public void taskEndResult(SPPInquiryBiller result) {

                                pymtResultBean.setBillerGroupName(result.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());

                                pymtResultBean.setBillerName(bean.getBillerName());
                                pymtResultBean.setNewBiller(false);

                                pymtResultBean.setPayeeId(bean.getPayeeId());

                                pymtResultBean.setCustomerID(result.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());
                                pymtResultBean.setFavFlag(bean.isFavFlag());

                                pymtResultBean.setBillerNickName(bean.getBillerCustNickName());
                                pymtResultBean.setNewBiller(false);

                                pymtResultBean.setBillerCd(bean.getBillerCd());
                                pymtResultBean.setBillerGrpCd(bean.getBillerGroupCd());

                                Intent intent = new Intent(BillPymtChooseBillerActivity.this, BillPymtInfoActivity.class);
                                // The full inquiry response goes to the next screen under this
                                // key, alongside the fields copied into pymtResultBean.
                                intent.putExtra("key of pymt data inquiry biller", result);
                                startActivity(intent);

                                Loading.cancelLoading();
                            }
                        });
                }
            }

            @Override
            public void onRecyclerAddClick() {
                Loading.showLoading(BillPymtChooseBillerActivity.this);

                // Adding a biller first loads the unregistered biller list and only then resets
                // the bean and moves on.
                new SetupWS().paymentUnregisteredBillerListPayment(new SimpleSoapResult<SPPUnregAndRegBillerList>(BillPymtChooseBillerActivity.this) {
                    @Override
                    public void taskEndResult(SPPUnregAndRegBillerList result) {

                        // Every biller field is reset so the new-biller flow starts empty. Unlike
                        // the selection path, which always sets a boolean, the auto-debit and
                        // transaction-time flags are set to null here.
                        pymtResultBean.setBillerGroupName("");

                        pymtResultBean.setBillerName("");

                        pymtResultBean.setNewBiller(true);

                        pymtResultBean.setPayeeId("");

                        pymtResultBean.setCustomerID("");

                        pymtResultBean.setFavFlag(false);

                        pymtResultBean.setBillerNickName("");

                        pymtResultBean.setMinAmount("");

                        pymtResultBean.setBillerUUID("");

                        pymtResultBean.setNewBiller(true);

                        pymtResultBean.setDisableAutoDebit(null);

                        pymtResultBean.setDisableTransactionTime(null);

                        pymtResultBean.setOutstandingBalance("");
                        pymtResultBean.setMinPayment("");
                        pymtResultBean.setDueDate("");
                        pymtResultBean.setOwn(false);

                        Intent intent = new Intent(BillPymtChooseBillerActivity.this, BillPymtChooseCatActivity.class);
                        // Passes the fetched list under the key that
                        // BillPymtChooseCatActivity.setupData reads.
                        intent.putExtra(BillPymtChooseCatActivity.KEY_PYMT_DATA_UNREG_BILLER, result);
                        startActivity(intent);

                        Loading.cancelLoading();
                    }
                });

            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing BillPymtChooseSOfActivity to the front and
     * finishes the activities above it, delivering the Intent to that instance instead of creating
     * a new one.
     */
    private void goBackSOF() {
        Intent i = new Intent(BillPymtChooseBillerActivity.this, BillPymtChooseSOfActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(i);
    }


    /**
     * Builds the adapter's groups. The first entry is always a "Billers" group holding one
     * SPPObPaymentBillerBean(true), followed by one entry per biller group in list order. For
     * example, two groups give three entries, and a null or empty list gives only the first.
     */
    public List<PPRegBillerExpandBean> makeAccount(SPPUnregAndRegBillerList list) {
        List<PPRegBillerExpandBean> aaReturn = new ArrayList<>();

        List<SPPBillerGroupBean> tempAcc = new ArrayList<>();

        if (list != null && (list.getLsBillerGroup().size() > 0)) {
            // The Gson round trip builds new SPPBillerGroupBean objects, so the adapter does not
            // share the group instances held by the list.
            tempAcc = new Gson().fromJson(new Gson().toJson(list.getLsBillerGroup()), new TypeToken<ArrayList<SPPBillerGroupBean>>(){}.getType());
        }

        aaReturn.add(new PPRegBillerExpandBean(getString(R.string.mb2_pymt_lbl_billers), Collections.singletonList(new SPPObPaymentBillerBean(true))));

        for (SPPBillerGroupBean aBean : tempAcc) {
            aaReturn.add(new PPRegBillerExpandBean(aBean.getBillerGrpName(), aBean.getObPaymentBillerBean()));
        }

        return aaReturn;

    }

    /**
     * Passing true shows the header and then applies the same first-time-mode rule as setupLayout
     * to the back-to-list button. Passing false hides both views while searching.
     */
    private void searchShowHide(boolean isShow) {
        if (isShow) {
            findViewById(R.id.gttChooseBiller).setVisibility(View.VISIBLE);
            findViewById(R.id.gbvBackToTrxnList).setVisibility(View.VISIBLE);

            if (pymtResultBean.getResultBeanMode() == PymtResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
                findViewById(R.id.gbvBackToTrxnList).setVisibility(View.GONE);
            } else {
                findViewById(R.id.gbvBackToTrxnList).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.gttChooseBiller).setVisibility(View.GONE);
            findViewById(R.id.gbvBackToTrxnList).setVisibility(View.GONE);
        }
    }

}
