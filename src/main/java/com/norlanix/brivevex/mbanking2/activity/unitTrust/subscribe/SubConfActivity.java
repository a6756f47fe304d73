/*
 * Shows a confirmation screen for a unit trust subscription. A SUTConfirmation arrives through the
 * intent, or from saved state after recreation, and is turned into cart rows, a footer total and a
 * fee breakdown dialog. The confirm button then opens the terms screen. setupData must have filled
 * sutConfirmation before setupLayout runs, because makeAccount and the three amount methods all
 * read it. Each amount method also writes a product currency into the shared
 * utSubscribeResultBean, and every returned string is prefixed with that currency.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.adapter.SubscribeCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.SubscribeCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustByProductRisk;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SubConfActivity extends BaseUTSubscribeActivity {
    /**
     * Serves as the intent extra key and as the saved-state bundle key, so both places read and
     * write the same entry.
     */
    public static final String KEY_CONFIRMATION_DATA = "subscription confirmation data";

    /**
     * Holds the fund lists that the cart rows and every amount on this screen are built from.
     */
    private SUTConfirmation sutConfirmation;
    private SubscribeCartAdapter adpUTSubscribeCart;
    /**
     * A new instance is created each time the fee detail link is tapped, and the OK handler
     * dismisses through this field.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.activity_subscribe_conf;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the confirmation data across recreation, so setupData can restore it from the
        // bundle instead of the intent.
        outState.putSerializable(KEY_CONFIRMATION_DATA, sutConfirmation);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a fresh launch, so the data comes from the intent
        // extras.
        if (savedInstanceState == null) {
            this.sutConfirmation = (SUTConfirmation) getIntent().getSerializableExtra(KEY_CONFIRMATION_DATA);
        } else {
            this.sutConfirmation = (SUTConfirmation) savedInstanceState.getSerializable(KEY_CONFIRMATION_DATA);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ut_lbl_subscribe));
        setTopbarWhite();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCartDetail);

        // Turning off change animations stops the default cross-fade when a cart row is rebound.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The adapter is built once from the rows makeAccount returns, so the list does not change
        // after setupLayout.
        adpUTSubscribeCart = new SubscribeCartAdapter(
                this,
                makeAccount(),
                false
        );

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adpUTSubscribeCart);

        ((GreatMBTextView) findViewById(R.id.gtvTotalTrxTitle)).setTypeface("TheSans-B4SemiLight.otf");
        ((GreatMBTextView) findViewById(R.id.gtvTotalTrxAmt)).setTypeface("TheSans-B7Bold.otf");
        ((GreatMBTextView) findViewById(R.id.gtvTotalTrxAmt)).setText(calTotalAmount());
        ((GreatMBTextView) findViewById(R.id.gtvTotalTrxAmt)).setTextSize(24);
        GreatMBTextView greatMBTextView = (GreatMBTextView) findViewById(R.id.gtvViewFeeDetail);
        greatMBTextView.setTypeface("TheSans-B7Bold.otf");
        // The dialog reuses calTotalAmount, so the total it shows matches the footer total.
        greatMBTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(SubConfActivity.this, flDialogContainer);
                NormalUiDialogBean dialogBean = UiDialogHelper.goPopOutStyle3(
                        SubConfActivity.this,
                        getString(R.string.mb2_ut_lbl_viewFeeTransaction),
                        getString(R.string.mb2_ut_lbl_viewFeeTransactionTextSubscribe),
                        getString(R.string.mb2_ut_lbl_viewFeeTransactionSubscribtionAmount),
                        subscribeAmount(),
                        getString(R.string.mb2_ut_lbl_viewFeeTransactionSubscribeFeeAmount),
                        feeAmount(),
                        getString(R.string.mb2_ut_lbl_viewFeeTransactionTotalSubscribe),
                        calTotalAmount(),
                        "");
                // With the cross button hidden, the dialog closes only through the action handled
                // below.
                dialogBean.setHasCrossBtn(false);
                dialogFragmentShow.dialogShow(
                        dialogBean,
                        new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                            @Override
                            public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
                                // Only an action id equal to "key action ok", ignoring case,
                                // dismisses the dialog. Any other action leaves it open.
                                if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                                    dialogFragmentShow.dialogDismiss();
                                }
                            }
                        });
            }
        });


        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only constructs this anonymous FetchUnitTrustTNC with the code
                // "UNTSUBC". Navigation happens later, in its result callback.
                new BaseUnitTrustActivity.FetchUnitTrustTNC(SubConfActivity.this, "UNTSUBC") {
                    @Override
                    public void result(STncBean bean) {
                        // The received terms bean is passed to SubTncActivity under a literal
                        // extra key, so that activity must read the same key.
                        Intent intent = new Intent(SubConfActivity.this, SubTncActivity.class);
                        intent.putExtra("KEY_DATA_UNIT_TRUST_SUBSCRIBE_TERM_AND_CONDITION", bean);
                        SubConfActivity.this.startActivity(intent);
                        Loading.cancelLoading();
                    }
                };
            }
        });
    }

    /**
     * Builds the list rows as groups of four: a "from" header, the matching source-of-fund result,
     * a "to" header and the fund value. The fund values from both product-risk lists are first
     * collected in order into one flat list.
     */
    private ArrayList<SubscribeCartBean> makeAccount() {
        ArrayList<SubscribeCartBean> cartBeans = new ArrayList<>();
        ArrayList<SListUnitTrustByProductRisk> uniTrust = new ArrayList<>();
        ArrayList<SListUnitTrustValue> dataUnitTrust = new ArrayList<>();

        // Values from the main product-risk list come before those from the "other" list, and the
        // row order follows.
        for (SListUnitTrustByProductRisk list: sutConfirmation.getListUnitTrustByProductRisk()) {
            uniTrust.add(list);
        }

        for (SListUnitTrustByProductRisk list: sutConfirmation.getListUnitTrustOtherByProductRisk()) {
            uniTrust.add(list);
        }

        if (uniTrust.size() > 0) {
            for (SListUnitTrustByProductRisk resultUnitTrustByProductRisk : uniTrust) {
                for (SListUnitTrustValue data : resultUnitTrustByProductRisk.getLsUnitTrustValue()) {
                    dataUnitTrust.add(data);
                }
            }
        }

        if (dataUnitTrust.size() > 0) {
            for (int i = 0; i < dataUnitTrust.size(); i++) {
                // Each fund value is matched against utSubscribeResultList by comparing its
                // relation account number with the selected source-of-fund account number after
                // all dashes are removed. For example, "123-456-7890" becomes "1234567890" and
                // matches a value whose relation account is "1234567890".
                for (UTSubscribeResultBean utSubscribeResultBean : utSubscribeResultList) {
                    if (dataUnitTrust.get(i).getRelationAccountNo().equals(utSubscribeResultBean.getSelectedSOF().getAccountNumber().replaceAll("-", ""))) {
                        cartBeans.add(new SubscribeCartBean(getString(R.string.mb2_ut_lbl_subSubscribeFrom)));
                        cartBeans.add(new SubscribeCartBean(SubscribeCartBean.ContentType.CONTENT_1, utSubscribeResultBean));
                        cartBeans.add(new SubscribeCartBean(getString(R.string.mb2_ut_lbl_subSubscribeTo)));
                        cartBeans.add(new SubscribeCartBean(SubscribeCartBean.ContentType.CONTENT_2, dataUnitTrust.get(i)));
                        // Stopping at the first match adds at most one group of four rows per fund
                        // value. A value with no matching result adds no rows.
                        break;
                    }
                }
            }
        }

        return cartBeans;
    }

    /**
     * Sums the total fee amount of every fund value in both lists. For example, values "100.5" and
     * "50" give 150.5, which is returned as the currency, a space, then 150.5 as formatted by
     * SHFormatter.Amount.
     */
    private String calTotalAmount() {
        // If sutConfirmation is null, both loops are skipped and the formatted amount is that of
        // zero.
        Double total = 0.0;

        if (sutConfirmation != null) {
            if (sutConfirmation.getListUnitTrustByProductRisk().size() > 0) {
                for (SListUnitTrustByProductRisk dataList : sutConfirmation.getListUnitTrustByProductRisk()) {
                    for (SListUnitTrustValue data : dataList.getLsUnitTrustValue()) {
                        // Double.valueOf throws NumberFormatException on a non-numeric string and
                        // a NullPointerException on null, so every value must carry a numeric
                        // amount.
                        total = total + Double.valueOf(data.getTotalFeeAmount());
                        // Overwritten for each value, so the currency in the result is the one
                        // from the last value iterated. If neither list has values, it is whatever
                        // utSubscribeResultBean already held.
                        utSubscribeResultBean.setProductCurrency(data.getProductCurrency());
                    }
                }
            }

            if (sutConfirmation.getListUnitTrustOtherByProductRisk().size() > 0) {
                for (SListUnitTrustByProductRisk dataList : sutConfirmation.getListUnitTrustOtherByProductRisk()) {
                    for (SListUnitTrustValue data : dataList.getLsUnitTrustValue()) {
                        total = total + Double.valueOf(data.getTotalFeeAmount());
                        utSubscribeResultBean.setProductCurrency(data.getProductCurrency());
                    }
                }
            }
        }

        return  utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(total);
    }

    /**
     * Follows the same two-list summing as calTotalAmount but adds getTotalAmount. The fee dialog
     * shows the result as the subscription amount.
     */
    private String subscribeAmount() {
        Double total = 0.0;

        if (sutConfirmation != null) {
            if (sutConfirmation.getListUnitTrustByProductRisk().size() > 0) {
                for (SListUnitTrustByProductRisk dataList : sutConfirmation.getListUnitTrustByProductRisk()) {
                    for (SListUnitTrustValue data : dataList.getLsUnitTrustValue()) {
                        total = total + Double.valueOf(data.getTotalAmount());
                        // This currency write has the same side effect on utSubscribeResultBean as
                        // in calTotalAmount.
                        utSubscribeResultBean.setProductCurrency(data.getProductCurrency());
                    }
                }
            }

            if (sutConfirmation.getListUnitTrustOtherByProductRisk().size() > 0) {
                for (SListUnitTrustByProductRisk dataList : sutConfirmation.getListUnitTrustOtherByProductRisk()) {
                    for (SListUnitTrustValue data : dataList.getLsUnitTrustValue()) {
                        total = total + Double.valueOf(data.getTotalAmount());
                        utSubscribeResultBean.setProductCurrency(data.getProductCurrency());
                    }
                }
            }
        }

        return utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(total);
    }

    /**
     * Follows the same two-list summing but adds getFeeAmount. The fee dialog shows the result as
     * the fee line.
     */
    private String feeAmount() {
        Double total = 0.0;

        if (sutConfirmation != null) {
            if (sutConfirmation.getListUnitTrustByProductRisk().size() > 0) {
                for (SListUnitTrustByProductRisk dataList : sutConfirmation.getListUnitTrustByProductRisk()) {
                    for (SListUnitTrustValue data : dataList.getLsUnitTrustValue()) {
                        total = total + Double.valueOf(data.getFeeAmount());
                        utSubscribeResultBean.setProductCurrency(data.getProductCurrency());
                    }
                }
            }

            if (sutConfirmation.getListUnitTrustOtherByProductRisk().size() > 0) {
                for (SListUnitTrustByProductRisk dataList : sutConfirmation.getListUnitTrustOtherByProductRisk()) {
                    for (SListUnitTrustValue data : dataList.getLsUnitTrustValue()) {
                        total = total + Double.valueOf(data.getFeeAmount());
                        // This method also overwrites the shared product currency, last value
                        // wins.
                        utSubscribeResultBean.setProductCurrency(data.getProductCurrency());
                    }
                }
            }
        }

        // Prefixes the formatted sum with the shared currency, so all three amount strings show
        // the same currency if read after the same data.
        return  utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(total);
    }
}
