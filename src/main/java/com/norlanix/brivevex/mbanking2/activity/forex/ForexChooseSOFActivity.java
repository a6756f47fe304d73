/*
 * Lets the user pick a source-of-fund account for a forex transfer and then opens the recipient
 * screen. setupData loads the SOF list, confirmation bean and VALAS flag from the Intent or saved
 * state, and setupLayout builds a grouped, expandable list from makeAccount, which keeps only
 * accounts in the selling currency. Tapping an account stores its sequence id in the confirmation
 * bean as the from-account index, and goToRecipientListPage sends that index and the flag to the
 * saved-recipient web service. The recipient screen opens only when an own or beneficiary account
 * in the buying currency comes back; otherwise an error alert is shown.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.ForexAccountExpandableAdapter;
import com.norlanix.brivevex.mbanking2.bean.FTForexAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexAcc;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexTransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Choose SRC - forex
 */

public class ForexChooseSOFActivity extends BaseForexActivity {

    /**
     * Extra key for the incoming SOF list, reused as the saved-state key for the same object.
     */
    public static final String KEY_FOREX_SOF_LIST = "key of forex SOF list";
    /**
     * Extra keys for the recipient list and chosen account handed to ForexChooseTransferRecipient.
     */
    public static final String KEY_TRAN_RECIPIENT= "key forex transfer recipient";
    public static final String KEY_FROM_ACC= "key of forex from Account";

    private ForexAccountExpandableAdapter adpForexChooseSOF;//provide data for SOF list
    private SForexSOFList sForexSOFList;//SOF list passed via Intent
    /**
     * The initial empty bean is replaced in setupData by the one from the Intent or saved state.
     */
    private ForexConfirmationBean forexConfirmationBean = new ForexConfirmationBean();
    private boolean isVALAS;//passed via Intent under KEY_FOREX_NOT_VALAS

    //region LifeCycle - configure activity's view, Save and restore state , Init - get data from previous activity

    @Override
    protected int innerContentId() {
        // Layout must contain gttChooseSOF and rvForexChooseSOF, which setupLayout looks up by id.
        return R.layout.content_forex_choose_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the same objects setupData reads back when savedInstanceState is non-null.
        outState.putSerializable(KEY_FOREX_SOF_LIST, sForexSOFList);
        outState.putSerializable(KEY_FOREX_CONFIRMATION_BEAN, forexConfirmationBean);
        outState.putBoolean(KEY_FOREX_NOT_VALAS, isVALAS);

    }

    @Override
    protected void setupData() {

        // First launch reads everything from the launching Intent; a recreated activity reads the
        // list and bean from the saved bundle.
        if (savedInstanceState == null) {
            sForexSOFList = (SForexSOFList) getIntent().getSerializableExtra(KEY_FOREX_SOF_LIST);
            forexConfirmationBean = (ForexConfirmationBean) getIntent().getSerializableExtra(KEY_FOREX_CONFIRMATION_BEAN);
            isVALAS = getIntent().getBooleanExtra(KEY_FOREX_NOT_VALAS, false);
        } else {
            sForexSOFList = (SForexSOFList) savedInstanceState.getSerializable(KEY_FOREX_SOF_LIST);
            forexConfirmationBean = (ForexConfirmationBean) savedInstanceState.getSerializable(KEY_FOREX_CONFIRMATION_BEAN);
            // The VALAS flag is taken from the Intent in both branches.
            isVALAS = getIntent().getBooleanExtra(KEY_FOREX_NOT_VALAS, false);

        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_forex_lbl_choose_source_of_fund_title));
        setTopbarWhite();
        // The search icon starts a filter over the adapter's account list.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gttChooseSOF is hidden while the filter is open and shown again in onDismiss, so
                // the two callbacks must stay paired.
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);//Collapse top content while searching

                //expand only the first group
                adpForexChooseSOF.makeExpandOnlyFirst();

                // The adapter's own filter narrows the visible accounts as the user types the
                // hinted text.
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpForexChooseSOF.getAccountFilter(), null, new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);//un-Collapse top content

                        //expand only the first group again
                        adpForexChooseSOF.makeExpandOnlyFirst();
                    }
                });

            }
        }));

        RecyclerView rvForexChooseSOF = (RecyclerView) findViewById(R.id.rvForexChooseSOF);
        RecyclerView.ItemAnimator animation = rvForexChooseSOF.getItemAnimator();
        // Turning off change animations makes item-change updates redraw in place instead of
        // cross-fading.
        if (animation instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animation).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager llManager = new LinearLayoutManager(ForexChooseSOFActivity.this);
        // makeAccount runs here, after setupData, because it reads the selling currency from the
        // restored confirmation bean.
        adpForexChooseSOF = new ForexAccountExpandableAdapter(ForexChooseSOFActivity.this, makeAccount(sForexSOFList));
        rvForexChooseSOF.setLayoutManager(llManager);
        rvForexChooseSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvForexChooseSOF.setAdapter(adpForexChooseSOF);
        adpForexChooseSOF.setClickListener(new ForexAccountExpandableAdapter.AccountClickListener() {
            @Override
            public void onRecyclerClick(int parentPosition, SForexAcc account) {
                // The adapter hands back the tapped account; its sequence id becomes the
                // from-account index sent to the recipient service.
                forexConfirmationBean.setFromAccIndex(account.getSequenceId());//what we take is index


                //ready to go to savedRecipientList page
                goToRecipientListPage(account);
            }
        });
        // Starts with only the first group open, the same state the search open and dismiss
        // callbacks restore.
        adpForexChooseSOF.makeExpandOnlyFirst();
    }

    //endregion LifeCycle - configure activity's view, Save and restore state , Init - get data from previous activity


    /**
     * Groups the accounts in the selling currency by group number, in ascending group order.
     */
    public List<FTForexAccountListBean> makeAccount(SForexSOFList sForexSOFList) {

        // Source list as delivered, before filtering by currency.
        ArrayList<SForexAcc> obAccountList = sForexSOFList.getObAccountList();
        ArrayList<SForexAcc> obAccountList_choosable = new ArrayList<>();

        //no account
        if (sForexSOFList == null || obAccountList.size() == 0) {
            return new ArrayList<FTForexAccountListBean>();
        }

        //show account which has the same currency as the selling currency
        for (SForexAcc one : sForexSOFList.getObAccountList()) {
            // Currency codes are compared ignoring case, so "usd" matches a selling currency of
            // "USD".
            if (one.getCurrencyCode().equalsIgnoreCase(forexConfirmationBean.getSellingCurrency())) {
                obAccountList_choosable.add(one);
            }
        }

        // If no account is in the selling currency, an empty list is returned and the adapter
        // shows nothing.
        if (obAccountList_choosable.size() == 0) {
            return new ArrayList<FTForexAccountListBean>();
        }

        List<FTForexAccountListBean> newList = new ArrayList<>();
        List<Integer> needGroup_order = new ArrayList<>();

        //find all the need group
        for (SForexAcc angAccount : obAccountList_choosable) {
            // Collects each distinct group number once; sorting next turns first-seen order into
            // ascending order.
            if (!needGroup_order.contains(angAccount.getGroupNumber())) {
                needGroup_order.add(angAccount.getGroupNumber());
            }
        }

        // Example: accounts in groups 3, 1, 3 give the order [1, 3], so two group beans are built,
        // group 1 first.
        Collections.sort(needGroup_order);

        for (int angGroup : needGroup_order) {

            List<SForexAcc> angList = new ArrayList<>();
            String groupType = "";
            int groupOrder = 0;

            // Every group number came from this list, so at least one account matches and
            // groupOrder and groupType are always set; groupType ends up as that of the last
            // matching account.
            for (SForexAcc one : obAccountList_choosable) {
                if (angGroup == one.getGroupNumber()) {
                    groupOrder = one.getGroupNumber();
                    groupType = one.getGroupType();
                    angList.add(one);
                }
            }
            //the flag is set only for group number 1
            newList.add(new FTForexAccountListBean(groupType, angList, (groupOrder == 1)));
        }
        return newList;
    }

    /**
     * Loads the saved recipients and starts the recipient page if any account in the buying currency exists.
     */
    private void goToRecipientListPage(final SForexAcc selectedFromAccount) {
        // Loading stays up until taskEndResult finishes handling the response.
        Loading.showLoading(this);
        // The from-account index set in the click listener and the VALAS flag are the request
        // inputs; the response arrives in taskEndResult.
        new SetupWS().forexSavedRecipientList(forexConfirmationBean.getFromAccIndex(), isVALAS, new SimpleSoapResult<SForexTransferSaveRecipientList>(this) {

            @Override
            public void taskEndResult(SForexTransferSaveRecipientList recipientList) {

                boolean hasOwnAccount_forVALAS = false;
                boolean hasBeneAccounts_forVALAS = false;

                // Stops at the first own account whose currency equals the buying currency,
                // ignoring case.
                for (SForexTransferBeneAccBean ownAcc : recipientList.getObOwnAccList()) {
                    if (ownAcc.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                        hasOwnAccount_forVALAS = true;
                        break;
                    }
                }

                //if module not allowed and has no own account, check bene list.
                if (!isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.FOREX_VALAS) && !hasOwnAccount_forVALAS) {
                    // With no own match, the beneficiary list is scanned the same way whether or
                    // not FOREX_VALAS is allowed.
                    for (SForexTransferBeneAccBean beneAcc : recipientList.getObBeneAccList()) {
                        if (beneAcc.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                            hasBeneAccounts_forVALAS = true;
                            break;
                        }
                    }

                    //if module allowed and has no own account, check bene list as well.
                } else if (isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.FOREX_VALAS) && !hasOwnAccount_forVALAS) {
                    for (SForexTransferBeneAccBean beneAcc : recipientList.getObBeneAccList()) {
                        if (beneAcc.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                            hasBeneAccounts_forVALAS = true;
                            break;
                        }
                    }

                } else {
                    // Reached only when an own account matched, so this sets the flag to true and
                    // the recipient page opens.
                    hasBeneAccounts_forVALAS = hasOwnAccount_forVALAS;
                }


                // The alert is shown when neither own nor beneficiary accounts hold the buying
                // currency.
                if (!hasBeneAccounts_forVALAS) {
                    //show alert
                    SHAlert.showAlertDialog(ForexChooseSOFActivity.this, R.string.error, R.string.mb2_forex_err_noBeneOrOwnAcc_toAccount);
                } else {

                    //number the accounts by their position
                    for (int i = 0; i < recipientList.getObBeneAccList().size(); i++) {
                        // Each list is numbered from 0 on its own; with two beneficiaries and one
                        // own account, beneficiaries get 0 and 1 and the own account gets 0.
                        recipientList.getObBeneAccList().get(i).setSequenceId(i);
                    }
                    for (int i = 0; i < recipientList.getObOwnAccList().size(); i++) {
                        recipientList.getObOwnAccList().get(i).setSequenceId(i);
                    }

                    Intent recipientIntent = new Intent(ForexChooseSOFActivity.this, ForexChooseTransferRecipient.class);
                    recipientIntent.putExtra(KEY_TRAN_RECIPIENT, recipientList);
                    // The cast selects the Serializable overload of putExtra; a non-Serializable
                    // account would throw ClassCastException here.
                    recipientIntent.putExtra(KEY_FROM_ACC, (Serializable) selectedFromAccount);
                    // The bean already carries the from-account index for the next screen.
                    recipientIntent.putExtra(KEY_FOREX_CONFIRMATION_BEAN, forexConfirmationBean);
                    recipientIntent.putExtra(KEY_FOREX_NOT_VALAS, isVALAS);

                    startActivity(recipientIntent);
                }
                // Runs after both the alert and the navigation branch, so the loading indicator is
                // cleared either way.
                Loading.cancelLoading();
            }
        });
    }

}
