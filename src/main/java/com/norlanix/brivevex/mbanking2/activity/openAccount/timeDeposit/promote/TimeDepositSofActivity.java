/*
 * Shows the source-of-funds accounts for opening a time deposit. When the user picks one, it
 * fetches the product details and interest payment options, then opens the form input screen.
 * setupData restores the STimeDepositSof, and setupLayout groups its accounts with makeAccount
 * into expandable beans for the RecyclerView adapter. Selecting an account chains two requests:
 * the detail result sets maturity and tenure on the shared timeDepositResultBean. Those values
 * feed the interest-payment request, whose result sets the interest payment and launches the next
 * screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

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
import com.norlanix.brivevex.mbanking2.adapter.OpenAccountSofAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASofExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetInterestPymnt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositSof;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimeDepositSofActivity extends BaseTimeDepositActivity {
    /**
     * Source-of-funds response kept across recreation. onSaveInstanceState writes it to the bundle
     * under KEY_SOF_LIST and setupData reads it back.
     */
    private STimeDepositSof sTimeDepositSof;

    /**
     * One key serves both the launching intent extra and the saved-instance bundle, so whoever
     * starts this screen must put the STimeDepositSof under this name.
     */
    public static final String KEY_SOF_LIST = "sof_list";

    @Override
    protected int innerContentId() {
        return R.layout.content_open_acc_sof;
    }

    /**
     * Created in setupLayout from the data setupData loaded; the search button reads its filter,
     * so it must exist before search is tapped.
     */
    private OpenAccountSofAdapter adpTimeDepositChooseSOF;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SOF_LIST, sTimeDepositSof);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a fresh start, so the data comes from the intent;
        // otherwise the copy saved in onSaveInstanceState is used.
        if (savedInstanceState == null) {
            sTimeDepositSof = (STimeDepositSof) getIntent().getSerializableExtra(KEY_SOF_LIST);
        } else {
            sTimeDepositSof = (STimeDepositSof) savedInstanceState.getSerializable(KEY_SOF_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_timeDeposit));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose-SOF header is hidden while the search filter is open, and the dismiss
                // callback shows it again.
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpTimeDepositChooseSOF.obtainFilter(), null, new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));
        RecyclerView rvSOF = findViewById(R.id.rvSOF);
        RecyclerView.ItemAnimator itemAnimator = rvSOF.getItemAnimator();
        // Change animations are turned off only when the animator is a DefaultItemAnimator; any
        // other animator is left unchanged.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adpTimeDepositChooseSOF = new OpenAccountSofAdapter(this, makeAccount(sTimeDepositSof));
        rvSOF.setLayoutManager(layoutManager);
        rvSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSOF.setAdapter(adpTimeDepositChooseSOF);
        // A tap on an account row starts the detail request; navigation happens only after both
        // requests return.
        adpTimeDepositChooseSOF.setListener(new OpenAccountSofAdapter.OpenAccountClickListener() {
            @Override
            public void onRecyclerClick(SOAObAccList sObAccList) {
                requestTimeDepositDetailWs(sObAccList);
            }
        });
    }

    /**
     * Returns one bean per distinct group number, in ascending group order, with each group's
     * accounts in their original order. For example, accounts with group numbers 3, 1, 3 give
     * group 1 with one account, then group 3 with two. A null sof or an empty account list gives
     * an empty list.
     */
    public List<OASofExpandBean> makeAccount(STimeDepositSof sof) {
        if (sof == null) {
            return new ArrayList<>();
        }

        if (sof.getObAccountList().size() == 0) {
            return new ArrayList<>();
        }

        // Serialising and parsing back with Gson builds a new ArrayList of SOAObAccList objects of
        // the type named by the TypeToken.
        Gson gson = new Gson();
        ArrayList<SOAObAccList> accounts = gson.fromJson(gson.toJson(sof.getObAccountList()), new TypeToken<ArrayList<SOAObAccList>>() {
        }.getType());

        List<OASofExpandBean> bigAccounts = new ArrayList<>();
        List<Integer> groupNumbers = new ArrayList<>();
        for (SOAObAccList account : accounts) {
            // The contains check keeps each group number once, and the sort below orders them
            // ascending.
            if (!groupNumbers.contains(account.getGroupNumber())) {
                groupNumbers.add(account.getGroupNumber());
            }
        }
        Collections.sort(groupNumbers);
        for (int groupNumber : groupNumbers) {
            List<SOAObAccList> accountSubs = new ArrayList<>();
            String groupType = "";

            // Each group rescans the whole account list, so work grows with the number of groups
            // times the number of accounts.
            for (SOAObAccList accTemp : accounts) {
                if (groupNumber == accTemp.getGroupNumber()) {
                    // Overwritten on every match, so the group takes the type of its last account.
                    groupType = accTemp.getGroupType();
                    accountSubs.add(accTemp);
                }
            }
            OASofExpandBean bigBean = new OASofExpandBean(groupType, accountSubs);
            bigAccounts.add(bigBean);
        }

        return bigAccounts;
    }

    private void requestTimeDepositDetailWs(SOAObAccList sObAccList) {
        // The detail request uses the chosen product's code and the selected account's currency.
        new FetchTimeDepositDetail(this, timeDepositResultBean.getProductBean().getProductCode(), sObAccList.getCurrencyCode()) {
            @Override
            public void result(final STimeDepositGetDetails sTimeDepositGetDetails) {
                // With two or more maturity instructions the second is chosen; with exactly one,
                // the first. A listing of 3 picks index 1.
                if (sTimeDepositGetDetails.getMaturityInstructionListing().size() > 1) {
                    timeDepositResultBean.setMaturity(sTimeDepositGetDetails.getMaturityInstructionListing().get(1));
                } else {
                    timeDepositResultBean.setMaturity(sTimeDepositGetDetails.getMaturityInstructionListing().get(0));
                }
                // Tenure is set to the first tenor only when one exists; otherwise the bean keeps
                // whatever tenure it already held.
                if (sTimeDepositGetDetails.getListTenor().getMapPojo().size() >= 1) {
                    timeDepositResultBean.setTenure(sTimeDepositGetDetails.getListTenor().getMapPojo().get(0));
                }
                // The arguments are read back from timeDepositResultBean after the assignments
                // above, so currency is the bean's value, not the account's.
                requestTimeDepositGetInterestPymtWs(timeDepositResultBean.getMaturity().getMaturityCode(),
                        timeDepositResultBean.getCurrency(), timeDepositResultBean.getTenure().getKey(), sTimeDepositGetDetails);
            }

            private void requestTimeDepositGetInterestPymtWs(String maturityCode, String currencyCode, String tenonKalauMauTenor, final STimeDepositGetDetails sTimeDepositGetDetails) {
                new requestTimeDepositGetInterestPymtWs(TimeDepositSofActivity.this, maturityCode, currencyCode, tenonKalauMauTenor) {
                    @Override
                    void result(STimeDepositGetInterestPymnt sTimeDepositGetInterestPymnt) {
                        // Interest payment is set to the first option only when the list is
                        // non-empty.
                        if (sTimeDepositGetInterestPymnt.getListInterestPayment().getMapPojo().size() > 0) {
                            timeDepositResultBean.setInterestPayment(sTimeDepositGetInterestPymnt.getListInterestPayment().getMapPojo().get(0));
                        }
                        Intent intent = new Intent(TimeDepositSofActivity.this, TimeDepositFormInputActivity.class);
                        // The selected account is stored on the shared bean before the form screen
                        // starts.
                        timeDepositResultBean.setSoaObAccList(sObAccList);
                        // Both responses travel as intent extras under these literal keys, which
                        // the receiving screen must use unchanged.
                        intent.putExtra("time_deposit_get_details", sTimeDepositGetDetails);
                        intent.putExtra("time_depost_get)interest", sTimeDepositGetInterestPymnt);
                        TimeDepositSofActivity.this.startActivity(intent);
                        // The loading indicator is cancelled here, after the next screen has been
                        // started.
                        Loading.cancelLoading();
                    }
                };
            }
        };
    }

}
