/*
 * Shows the user's source-of-fund accounts in an expandable list, grouped and sorted by group
 * number, and lets the user pick one for a bill payment. setupData takes the account list from the
 * launching intent or, after recreation, from the state saved in onSaveInstanceState under the
 * same key. setupLayout then groups the accounts with makeAccount and binds them to the adapter,
 * so setupData has to have run first. Tapping an account shows the loading indicator, gets the
 * registered billers through FetchRegBiller and opens BillPymtCartActivity with that list and the
 * chosen account. The search icon filters the list through the adapter's account filter.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.AccountExpandableAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPSOFListBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillPymtChooseSOfActivity extends BaseBillPymtActivity {

    /**
     * Key under which the account list arrives in the launching intent and is kept in the saved
     * state.
     */
    public static final String KEY_PYMT_DATA_SOF     = "key of pymt data sof";

    private SPPSOFList               sppsofList;
    private AccountExpandableAdapter adpPaymentChooseSOF;

    @Override
    protected int innerContentId() {
        return R.layout.content_bill_payment_choose_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets setupData restore it after the activity is recreated instead of
        // reading the intent again.
        outState.putSerializable(KEY_PYMT_DATA_SOF, sppsofList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sppsofList = (SPPSOFList) getIntent().getSerializableExtra(KEY_PYMT_DATA_SOF);
        } else {
            sppsofList = (SPPSOFList) savedInstanceState.getSerializable(KEY_PYMT_DATA_SOF);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        showTitle(getString(R.string.mb2_pymt_lbl_paymentTitle));
        setTopbarWhite();
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view above the list is hidden while the search bar is open and shown again
                // from the dismiss callback.
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpPaymentChooseSOF.accountFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));
        RecyclerView rvPaymentChooseSOF = (RecyclerView) findViewById(R.id.rvPaymentChooseSOF);
        RecyclerView.ItemAnimator animator = rvPaymentChooseSOF.getItemAnimator();
        // With change animations off, an item notified as changed is rebound in place without the
        // default cross-fade.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager llmPaymentChooseSof = new LinearLayoutManager(this);
        adpPaymentChooseSOF = new AccountExpandableAdapter(this, makeAccount(sppsofList));

        rvPaymentChooseSOF.setLayoutManager(llmPaymentChooseSof);
        rvPaymentChooseSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvPaymentChooseSOF.setAdapter(adpPaymentChooseSOF);
        adpPaymentChooseSOF.setOnRecyclerClickListener(new AccountExpandableAdapter.OnRecyclerClickListener() {
            @Override
            public void onRecyclerClick(final SPPObAcc sppObAcc) {
                // The loading indicator stays up until the biller list arrives in result and the
                // next screen has been started.
                Loading.showLoading(BillPymtChooseSOfActivity.this);
                new FetchRegBiller(BillPymtChooseSOfActivity.this) {
                    @Override
                    public void result(SPPUnregAndRegBillerList result) {
                        Intent intent = new Intent(BillPymtChooseSOfActivity.this, BillPymtCartActivity.class);
                        intent.putExtra("key of pymt data registered biller", result);
                        // The cast needs the selected account to be Serializable at runtime;
                        // otherwise it throws a ClassCastException before the extra is put.
                        intent.putExtra("key of selected sof", (Serializable) sppObAcc);
                        startActivity(intent);
                        Loading.cancelLoading();
                    }
                };
            }
        });
    }

    /**
     * Returns one PPSOFListBean per distinct group number, in ascending order, each holding that
     * group's accounts in their original order; a null list or an empty account list gives an
     * empty result.
     */
    private List<PPSOFListBean> makeAccount(SPPSOFList sppsofList) {
        if (sppsofList != null && sppsofList.getObAccountList().size() != 0) {
            Gson gson = new Gson();
            // The account list is written to JSON and parsed back as an ArrayList of SPPObAcc, and
            // the grouping works on that parsed copy.
            ArrayList<SPPObAcc> obAccounts = gson.fromJson(gson.toJson(sppsofList.getObAccountList()),
                    new TypeToken<ArrayList<SPPObAcc>>() {
                    }.getType());
            //grouping account
            List<PPSOFListBean> neededSPPD20List      = new ArrayList<>();
            List<Integer>       sameGroupNumbers = new ArrayList<>();
            // Example: accounts in groups 3, 1, 3 give the distinct numbers [3, 1], which the sort
            // below turns into [1, 3].
            for (SPPObAcc sppObAcc : obAccounts) {
                if (!sameGroupNumbers.contains(sppObAcc.getGroupNumber())) {
                    sameGroupNumbers.add(sppObAcc.getGroupNumber());
                }
            }

            //sort by group number
            Collections.sort(sameGroupNumbers);

            for (Integer number : sameGroupNumbers) {
                List<SPPObAcc> sppd19List = new ArrayList<>();
                // Each pass rescans all accounts for one number; in the example, group 3 yields
                // one bean holding both of its accounts.
                String                  typeAccount = "";
                for (SPPObAcc sppObAcc : obAccounts) {
                    if (number.intValue() == sppObAcc.getGroupNumber()) {
                        // The label is the group type of the last account seen with this number,
                        // so the accounts of one group are expected to share it.
                        typeAccount = sppObAcc.getGroupType();
                        sppd19List.add(sppObAcc);
                    }
                }
                neededSPPD20List.add(new PPSOFListBean(typeAccount, sppd19List));
            }
            return neededSPPD20List;
        } else {
            return new ArrayList<>();
        }
    }

}
