/*
 * Shows every account of one currency, split into the "owe" side (loans and credit cards) and the
 * "have" side (all other account types), and lets the user open an account or start opening a new
 * product. setupData takes an AccDataPassingBean from the launch intent or saved state and asks
 * the service for that currency's accounts. When the response arrives it goes through one
 * pipeline: cloneNewList drops rows from the other side, doSorting orders them by group number,
 * and refreshAdapter turns them into grouped rows with makeAccount. A tapped account row fetches
 * its details and opens ShareDetailActivity with a page controller, while a tapped "add new" row
 * starts the matching open-account flow. A swipe or an intent with KEY_REFRESH_LIST fetches the
 * data again, and refresh() also rebuilds the header fragment with the side's total balance.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccTopUiFragment;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageAccountView;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageCreditCard;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageGiro;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageInsurance;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageLoan;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageMultiCurrency;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageObligation;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageSaving;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageSavingPlan;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageTimeDeposit;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageTimeDepositSyariah;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageUnitTrust;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kpr.KPRIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.BaseOASavingPlanActivity;
import com.norlanix.brivevex.mbanking2.adapter.AccountListAdapter3;
import com.norlanix.brivevex.mbanking2.bean.expandable.account.AccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountOverview;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SOnaCcLoanProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccountViewActivity extends BaseTopbarActivity {

    /**
     * These public keys are shared with other screens as intent extras. KEY_ACCOUNT_OVERVIEW is
     * also the saved-state key for sAccountOverview and the extra passed to
     * SinglePieChartActivity.
     */
    public static final String KEY_ACCOUNT_OVERVIEW = "key account overview";
    public static final String KEY_ACCOUNT_DETAIL = "key account detail";
    public static final String KEY_REFRESH_LIST = "key refresh list";
    public static final String KEY_ACCOUNT_LISTING = "key account listing";
    /**
     * Product and group names as the service sends them. They are always compared with
     * equalsIgnoreCase, so "loan" and "LOAN" both match KEY_LOAN.
     */
    private static final String KEY_LOAN = "Loan";
    private static final String KEY_CREDIT_CARD = "Credit Card";
    private static final String KEY_TIME_DEPOSIT = "Time Deposit";
    private static final String KEY_SAVING_PROGRAM = "Savings Program";
    private static final String KEY_SAVING = "Savings";
    private static final String KEY_CURRENT_ACCOUNT = "Current Account";
    /**
     * Set in requestWs to the same SAccountOverview instance as sAccountOverview, so any in-place
     * change made through that object afterwards is also seen through this static field.
     */
    public static SAccountOverview tempListData;
    /**
     * Holds the side flag (isOwe), the currency and the starting balance. setupData and
     * setupLayout dereference it without a null check, so it must be present in the launch intent
     * or the saved state.
     */
    private AccDataPassingBean accDataPassingBean;
    private SAccountOverview sAccountOverview;
    private RecyclerView rvAccountView;
    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.content_account_view;
    }

    /**
     * The refresh flag takes priority. Without it, the detail page opens only when the intent
     * carries both a listing and a detail; with only one of them the intent is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isNeedRefresh = intent.getBooleanExtra(KEY_REFRESH_LIST, false);
            if (isNeedRefresh) {
                refreshList();
            } else {
                SAccountListing sAccountListing = (SAccountListing) intent.getSerializableExtra(AccountViewActivity.KEY_ACCOUNT_LISTING);
                SAccountDetail sAccountDetail = (SAccountDetail) intent.getSerializableExtra(AccountViewActivity.KEY_ACCOUNT_DETAIL);
                if (sAccountListing != null && sAccountDetail != null) {
                    goToDetailPage(sAccountDetail, sAccountListing);
                }
            }
        }
    }

    /**
     * Both objects are stored so they can be restored on recreation. setupData still calls
     * requestWs in that case, so the restored overview is replaced once the new response arrives.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_account_data_passing_bean", accDataPassingBean);
        outState.putSerializable(KEY_ACCOUNT_OVERVIEW, sAccountOverview);
    }

    @Override
    protected void setupData() {
        // On a fresh start an empty SAccountOverview stands in until the response arrives. Both
        // branches end in the same requestWs call.
        if (savedInstanceState == null) {
            accDataPassingBean = (AccDataPassingBean) getIntent().getSerializableExtra("key_account_data_passing_bean");
            sAccountOverview = new SAccountOverview();
        } else {
            accDataPassingBean = (AccDataPassingBean) savedInstanceState.getSerializable("key_account_data_passing_bean");
            sAccountOverview = (SAccountOverview) savedInstanceState.getSerializable(AccountViewActivity.KEY_ACCOUNT_OVERVIEW);
        }
        requestWs(accDataPassingBean.isOwe(), accDataPassingBean.getCurrency());
    }

    /**
     * Runs after refreshList has replaced sAccountOverview. Besides rebuilding the list, it swaps
     * the header fragment so the header shows the formatted total of the side being viewed instead
     * of the balance passed in at launch.
     */
    private void refresh() {
        cloneNewList();
        doSorting();
        refreshAdapter();
        FrameLayout flAccountContainer = findViewById(R.id.flAccountContainer);
        String totalBalance = (accDataPassingBean.isOwe() ? sAccountOverview.getWhatIOweAccountComposition()
                : sAccountOverview.getWhatIHaveAccountComposition()).getTotalBalance();
        String strComposition = SHFormatter.Amount.format(totalBalance);
        AccTopUiFragment frag = AccTopUiFragment.newInstance(new PageAccountView(accDataPassingBean.isOwe(), accDataPassingBean.getCurrency(), strComposition, this));
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // replace with a fixed tag keeps a single AccTopUiFragment in the container, so each
        // refresh replaces the previous header instead of stacking a new one.
        trx.replace(flAccountContainer.getId(), frag, AccTopUiFragment.class.getName());
        trx.commit();
    }

    @Override
    protected void setupLayout() {
        // Back goes through backToAccountOverview instead of the default back behaviour.
        showBack(v -> backToAccountOverview());

        showTitle(accDataPassingBean.getCurrency());
        // The chart screen gets the current sAccountOverview, whose account listing has already
        // been filtered in place by cloneNewList once a response has been handled, together with
        // the side flag and the currency under plain string keys.
        showRight(image(R.drawable.ic_graph_red, v -> {
            Intent i = new Intent(AccountViewActivity.this, SinglePieChartActivity.class);
            i.putExtra(AccountViewActivity.KEY_ACCOUNT_OVERVIEW, sAccountOverview);
            i.putExtra("is owe", accDataPassingBean.isOwe());
            i.putExtra("currency", accDataPassingBean.getCurrency());
            nextWithRefreshSession(i);
        }));
        initSwipe();
        FrameLayout flAccountContainer = findViewById(R.id.flAccountContainer);
        // The first header uses the available balance from the passing bean; refresh() later
        // replaces it with the formatted composition total.
        AccTopUiFragment frag = AccTopUiFragment.newInstance(new PageAccountView(accDataPassingBean.isOwe(), accDataPassingBean.getCurrency(), accDataPassingBean.getAvailableBalance(), this));
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.replace(flAccountContainer.getId(), frag, AccTopUiFragment.class.getName());
        trx.commit();

        rvAccountView = findViewById(R.id.rvAccountView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvAccountView.setLayoutManager(linearLayoutManager);
        // Turning off change animations stops DefaultItemAnimator from cross-fading rows when they
        // are rebound, so the list does not flicker.
        RecyclerView.ItemAnimator itemAnimator = rvAccountView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * A new adapter is built from scratch on each call, so every click listener has to be attached
     * again here.
     */
    private void refreshAdapter() {
        AccountListAdapter3 accountListAdapter = new AccountListAdapter3(this, makeAccount(sAccountOverview.getAccountListing()));
        rvAccountView.setAdapter(accountListAdapter);
        accountListAdapter.setClickListener(onRecyclerClick);
        accountListAdapter.notifyDataSetChanged();
    }

    // Keeps only loan and credit card rows for the "owe" view, and removes them otherwise.
    private void cloneNewList() {
        // The loop walks from the end because remove(i) shifts only later elements. For example,
        // with 3 rows, removing index 2 and then index 0 never skips a row, whereas a forward loop
        // would skip the row that slides into a removed index.
        for (int i = sAccountOverview.getAccountListing().size() - 1; i >= 0; i--) {
            SAccountListing row = sAccountOverview.getAccountListing().get(i);
            if (!accDataPassingBean.isOwe()) {
                if (row.getAccountType() == SAccountListing.AccountType.LOAN || row.getAccountType() == SAccountListing.AccountType.CREDIT_CARD) {
                    sAccountOverview.getAccountListing().remove(i);
                }
            } else {
                if (row.getAccountType() != SAccountListing.AccountType.LOAN && row.getAccountType() != SAccountListing.AccountType.CREDIT_CARD) {
                    sAccountOverview.getAccountListing().remove(i);
                }
            }
        }
    }

    /**
     * setRefreshing(false) is called as soon as the request starts. The spinner closes straight
     * away, and the Loading dialog shown by refreshList covers the fetch.
     */
    void initSwipe() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorRed8);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshList();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Nothing is fetched while the currency is empty. The per-currency list request starts only
     * after the overview request for the global currency and account types has finished, and only
     * the list response replaces sAccountOverview.
     */
    private void refreshList() {
        if (!TextUtils.isEmpty(accDataPassingBean.getCurrency())) {
            Loading.showLoading(this);
            final boolean isWhatIHave = !accDataPassingBean.isOwe();
            new SetupWS().retrieveAccountOverview(false,
                    ISubject.getInstance().getCurrency(),
                    ISubject.getInstance().getAccountTypeList(),
                    new SimpleSoapResult<SAccountOverview>(this) {
                @Override
                public void taskEndResult(SAccountOverview sAccountOverviewResponse) {
                    new SetupWS().retrieveAccountListByCurrency(accDataPassingBean.getCurrency(),
                            isWhatIHave,
                            new SimpleSoapResult<SAccountOverview>(AccountViewActivity.this) {
                        @Override
                        public void taskEndResult(SAccountOverview sAccountOverview) {
                            AccountViewActivity.this.sAccountOverview = sAccountOverview;
                            refresh();
                            Loading.cancelLoading();
                        }
                    });
                }
            });
        }
    }

    /**
     * Picks a page controller from the account type and puts it into the intent under "key
     * controller" for ShareDetailActivity. Savings and current accounts share PageSaving. For any
     * type not listed, the activity still starts, but without a controller extra.
     */
    private void goToDetailPage(SAccountDetail sAccountDetail, SAccountListing sAccountListing) {
        Intent i = new Intent(this, ShareDetailActivity.class);
        switch (sAccountListing.getAccountType()) {
            case SAVING_ACCOUNT:
            case CURRENT_ACCOUNT:
                i.putExtra("key controller", new PageSaving(sAccountListing.getIndex(), sAccountListing, sAccountDetail, this));
                break;
            case GIRO:
                i.putExtra("key controller", new PageGiro(sAccountListing.getIndex(), sAccountDetail, this));
                break;
            case TIME_DEPOSIT:
                // The Syariah variant is chosen from the detail response, while the structured
                // flag for a normal time deposit comes from the listing row.
                if (sAccountDetail.isSyariahProduct()) {
                    i.putExtra("key controller", new PageTimeDepositSyariah(sAccountListing.getIndex(), sAccountDetail, sAccountListing, this));
                } else {
                    i.putExtra("key controller", new PageTimeDeposit(sAccountListing.getIndex(), sAccountDetail, sAccountListing, this, sAccountListing.isStructured()));
                }
                break;
            case SAVING_PLAN:
                i.putExtra("key controller", new PageSavingPlan(sAccountListing.getIndex(), sAccountDetail, this));
                break;
            case INSURANCE:
                i.putExtra("key controller", new PageInsurance(sAccountListing.getIndex(), sAccountDetail, this));
                break;
            case OBLIGASI:
                i.putExtra("key controller", new PageObligation(sAccountListing.getIndex(), sAccountDetail, this));
                break;
            case CREDIT_CARD:
                i.putExtra("key controller", new PageCreditCard(sAccountListing.getIndex(), sAccountListing, sAccountDetail, this));
                break;
            case LOAN:
                i.putExtra("key controller", new PageLoan(sAccountListing.getIndex(), sAccountDetail, this));
                break;
            default:
                break;
        }
        // Closes the loading dialog opened by the click handler before leaving. This method is
        // also reached from onNewIntent, where no dialog was opened.
        Loading.cancelLoading();
        startActivity(i);
    }

    /**
     * Unlike goToDetailPage, both this method and goToUnitTrustPage navigate through
     * nextWithRefreshSession instead of a plain startActivity.
     */
    private void goToMultiCurrencyPage(SAccountListing sAccountListing, SRetrieveMultiCurrencyAccount sAccountMulti) {
        Intent i = new Intent(this, ShareDetailActivity.class);
        i.putExtra("key controller", new PageMultiCurrency(sAccountListing, sAccountMulti, this));
        Loading.cancelLoading();
        nextWithRefreshSession(i);
    }

    private void goToUnitTrustPage(SAccountListing sAccountListing, SRetrieveMultiCurrencyAccount sRetrieveTrudAccount) {
        Intent i = new Intent(this, ShareDetailActivity.class);
        // PageUnitTrust also receives whether the LAST_RISK_PROFILE module is allowed, checked
        // without showing an alert dialog.
        i.putExtra("key controller", new PageUnitTrust(sAccountListing, sRetrieveTrudAccount, this, isAllowModuleWithoutAlertDialog(ModuleEnum.LAST_RISK_PROFILE)));
        Loading.cancelLoading();
        nextWithRefreshSession(i);
    }

    /**
     * Sorts in place by group number read as an integer, in ascending order. A non-numeric group
     * number throws NumberFormatException. Numeric parsing matters: "1", "10", "2" sort as 1, 2,
     * 10, whereas string order would give 1, 10, 2. Collections.sort is stable, so rows with the
     * same group number keep the order the service sent.
     */
    private void doSorting() {
        Collections.sort(sAccountOverview.getAccountListing(), new Comparator<SAccountListing>() {
            @Override
            public int compare(SAccountListing a, SAccountListing b) {
                int aInt = Integer.parseInt(a.getGroupNumber());
                int bInt = Integer.parseInt(b.getGroupNumber());
                return Integer.valueOf(aInt).compareTo(bInt);
            }
        });
    }

    /**
     * Builds the grouped rows for the adapter in three phases: groups for existing accounts, an
     * optional "add new" row at the end of each group, and extra groups for offered products that
     * have no accounts yet. If there are no accounts, each offered product becomes its own group
     * holding only its "add new" row.
     */
    private List<AccountListBean> makeAccount(ArrayList<SAccountListing> sAccountListing) {
        List<AccountListBean> strings = new ArrayList<>();
        if (sAccountListing.size() == 0) {
            if (sAccountOverview.getAccountAddNewList().size() > 0) {
                for (String addNewList : sAccountOverview.getAccountAddNewList()) {
                    List<SAccountListing> row = new ArrayList<>();
                    row.add(addNewListRow(getHeader(addNewList), addNewList));
                    strings.add(new AccountListBean(getHeader(addNewList), row));
                }
            }
            return strings;
        }

        // Headers are collected in the order they first appear in the list that was already
        // sorted. This is why doSorting must run before this method: the group order on screen
        // follows the group numbers.
        List<String> header = new ArrayList<>();
        for (SAccountListing account : sAccountListing) {
            if (!header.contains(getHeader(account.getGroupType()))) {
                header.add(getHeader(account.getGroupType()));
            }
        }

        String temp = "";
        boolean addNewPreviousMatch = false;
        for (String headerSt : header) {
            List<SAccountListing> row = new ArrayList<>();
            for (SAccountListing account : sAccountListing) {
                if (headerSt.equals(getHeader(account.getGroupType()))) {
                    row.add(account);
                    boolean isMatch = false;
                    // The group type is compared with each offered product without regard to case.
                    // temp keeps the name of the matched product so that the added row carries the
                    // product's own spelling.
                    for (String rowNewAccount : sAccountOverview.getAccountAddNewList()) {
                        if (account.getGroupType().equalsIgnoreCase(rowNewAccount)) {
                            isMatch = true;
                            temp = rowNewAccount;
                            break;
                        }
                    }
                    // Every header comes from at least one account, so this flag is always set
                    // inside each header's loop before it is read below.
                    addNewPreviousMatch = isMatch;
                }
            }
            // Append an "add new" row when the group's last account matches an offered product type
            if (addNewPreviousMatch) {
                SAccountListing addNewListRow = addNewListRow(headerSt, temp);
                row.add(addNewListRow);
            }

            strings.add(new AccountListBean(headerSt, row));
        }

        // Offered products whose header has no existing group get their own group, appended after
        // the account groups in the order of the add-new list. The MapPojo key is the product's
        // index kept as a string. For example, with offers ["Time Deposit", "Loan"] and a single
        // "Savings" group, the keys "0" and "1" map to the "Time Deposit" header and the localized
        // loan header.
        List<MapPojo> pojoList = new ArrayList<>();
        int filter = 0;
        for (String addNewList : sAccountOverview.getAccountAddNewList()) {
            if (!header.contains(getHeader(addNewList))) {
                pojoList.add(new MapPojo(String.valueOf(filter), getHeader(addNewList)));
            }
            filter++;
        }

        for (MapPojo pojo : pojoList) {
            List<SAccountListing> row = new ArrayList<>();
            // The header shown is the mapped label, but the row is built from the original product
            // name at the stored index, so the click dispatch still sees the service spelling.
            SAccountListing addNewListRow = addNewListRow(pojo.getValue(), sAccountOverview.getAccountAddNewList().get(Integer.parseInt(pojo.getKey())));
            row.add(addNewListRow);

            strings.add(new AccountListBean(pojo.getValue(), row));
        }
        return strings;
    }

    /**
     * Only Loan and Credit Card, in any case, are replaced with localized labels. Every other
     * value is returned unchanged and appears as the header text as sent by the service.
     */
    private String getHeader(@NonNull String header) {
        if (header.equalsIgnoreCase(KEY_LOAN)) {
            header = getString(R.string.mb2_oa_lbl_loan);
        } else if (header.equalsIgnoreCase(KEY_CREDIT_CARD)) {
            header = getString(R.string.mb2_oa_lbl_cc);
        }
        return header;
    }

    /**
     * Builds a placeholder listing row for offering a new product. The title and description are
     * chosen from the product name, and an unrecognised name gets an empty title and description.
     * "Savings" uses the TD360 texts, which matches the TD360 flow started for that group in
     * onRecyclerNewClick.
     */
    private SAccountListing addNewListRow(String header, String child) {
        String title = "", description = "";
        if (child.equalsIgnoreCase(KEY_TIME_DEPOSIT)) {
            title = getString(R.string.mb2_oa_lbl_timeDepositNewTitle);
            description = getString(R.string.mb2_oa_lbl_timeDepositNewDescription);
        } else if (child.equalsIgnoreCase(KEY_SAVING_PROGRAM)) {
            title = getString(R.string.mb2_oa_lbl_takaNewTitle);
            description = getString(R.string.mb2_oa_lbl_takaNewDescription);
        } else if (child.equalsIgnoreCase(KEY_SAVING)) {
            title = getString(R.string.mb2_oa_lbl_td360NewTitle);
            description = getString(R.string.mb2_oa_lbl_td360NewDescription);
        } else if (child.equalsIgnoreCase(KEY_CURRENT_ACCOUNT)) {
            title = getString(R.string.mb2_oa_lbl_giroNewTitle);
            description = getString(R.string.mb2_oa_lbl_giroNewDescription);
        } else if (child.equalsIgnoreCase(KEY_LOAN)) {
            title = getString(R.string.mb2_oa_lbl_ktaNewTitle);
            description = getString(R.string.mb2_oa_lbl_ktaNewDescription);
        } else if (child.equalsIgnoreCase(KEY_CREDIT_CARD)) {
            title = getString(R.string.mb2_oa_lbl_creditCardNewTitle);
            description = getString(R.string.mb2_oa_lbl_creditCardNewDescription);
        }
        // The first constructor argument is true for every row built here, and the product name is
        // passed as the last argument.
        return new SAccountListing(true, header, title, description, child);
    }

    /**
     * The three account paths follow the same pattern: show loading, call a type-specific service,
     * then navigate in the success callback, where the goTo methods close the dialog.
     */
    private AccountListAdapter3.OnAccountClickListener onRecyclerClick = new AccountListAdapter3.OnAccountClickListener() {
        @Override
        public void onRecyclerClick(SAccountListing sAccountListing) {
            if (sAccountListing.getAccountType() == SAccountListing.AccountType.MULTI_CURRENCY_ACCOUNT) {
                Loading.showLoading(AccountViewActivity.this, getString(R.string.mb2_common_alert_loading));
                new SetupWS().retrieveMultiCurrencyAccountListByCurrency(sAccountListing.getAccountNo(), sAccountListing.getAccountCcy(),
                        new SimpleSoapResult<SRetrieveMultiCurrencyAccount>(AccountViewActivity.this) {
                    @Override
                    public void taskEndResult(SRetrieveMultiCurrencyAccount result) {
                        goToMultiCurrencyPage(sAccountListing, result);
                    }
                });
            } else if (sAccountListing.getAccountType() == SAccountListing.AccountType.UNIT_TRUST) {
                Loading.showLoading(AccountViewActivity.this, getString(R.string.mb2_common_alert_loading));
                new SetupWS().retrieveUnitTrustAccountListByCurrency(sAccountListing.getAccountCcy(), new SimpleSoapResult<SRetrieveMultiCurrencyAccount>(AccountViewActivity.this) {
                    @Override
                    public void taskEndResult(SRetrieveMultiCurrencyAccount result) {
                        // The listing and the unit trust result are stored in the ISubject
                        // singleton before navigating, so later screens can read them without
                        // having them passed along.
                        ISubject.getInstance().setsAccountListing(sAccountListing);
                        ISubject.getInstance().setUnitTrustBean(result);
                        goToUnitTrustPage(sAccountListing, result);
                    }
                });
            } else {
                Loading.showLoading(AccountViewActivity.this, getString(R.string.mb2_common_alert_loading));
                new SetupWS().retrieveAccountTransactionHistory(sAccountListing.getIndex(), "", "", "1", "30",
                        new SimpleSoapResult<SAccountDetail>(AccountViewActivity.this) {
                    @Override
                    public void taskEndResult(SAccountDetail sAccountDetail) {
                        goToDetailPage(sAccountDetail, sAccountListing);
                    }
                });
            }
        }

        @Override
        public void onRecyclerNewClick(SAccountListing sAccountListing) {
            if (sAccountListing.getGroupType().equalsIgnoreCase(KEY_TIME_DEPOSIT)) {
                if (!BaseTopbarActivity.isAllowModule(AccountViewActivity.this, ModuleEnum.OA_TIME_DEPOSIT_PROMO)) {
                    return;
                }
                new BaseOpenAccountActivity.FetchTD(AccountViewActivity.this, new SProductList(SProductList.TypeProductionCode.TDP.getValue()), true);
            } else if (sAccountListing.getGroupType().equalsIgnoreCase(KEY_SAVING_PROGRAM)) {
                if (!BaseTopbarActivity.isAllowModule(AccountViewActivity.this, ModuleEnum.OA_TAKA)) {
                    return;
                }
                // The savings program flow restores cached saving plans when it may proceed, and
                // goes back to the overview when it may not.
                new BaseOpenAccountActivity.FetchTAKA(AccountViewActivity.this) {
                    @Override
                    public void process(STakaStep1 data) {
                        BaseOASavingPlanActivity.restoreCacheSavingPlans(AccountViewActivity.this, data);
                    }
                    @Override
                    public void nonAllowProcess(STakaStep1 data) {
                        backToAccountOverview();
                    }
                };
            } else if (sAccountListing.getGroupType().equalsIgnoreCase(KEY_SAVING)) {
                new BaseOpenAccountActivity.FetchTD360(AccountViewActivity.this, new SProductList(SProductList.TypeProductionCode.TD360.getValue()), false, false) {
                    @Override
                    protected void noAllowAction() {
                        backToAccountOverview();
                    }
                };
            } else if (sAccountListing.getGroupType().equalsIgnoreCase(KEY_CURRENT_ACCOUNT)) {
                new BaseOpenAccountActivity.FetchGIRO(AccountViewActivity.this, new SProductList(SProductList.TypeProductionCode.GIRO.getValue())) {
                    @Override
                    protected void noAllowAction() {
                        backToAccountOverview();
                    }
                };
            } else if (sAccountListing.getGroupType().equalsIgnoreCase(KEY_LOAN)) {
                if (!BaseTopbarActivity.isAllowModule(AccountViewActivity.this, ModuleEnum.OA_KPR)) {
                    return;
                }

                // With KPMNL allowed, the loan product list is fetched first and passed to
                // KPRIntroActivity. Otherwise the KTA start screen opens directly with a KPR
                // product bean and "KPR" as the chosen type.
                if (isAllowModule(ModuleEnum.KPMNL, false)) {
                    Loading.showLoading(AccountViewActivity.this);
                    SetupWS ws = new SetupWS();
                    ws.onaCcLoanProductList(SProductList.TypeProductionCode.KPR.getValue(),
                            new SimpleSoapResult<SOnaCcLoanProductList>(AccountViewActivity.this) {
                        @Override
                        public void taskEndResult(SOnaCcLoanProductList result) {
                            // The dialog is closed before navigating because startActivity here
                            // does not go through any goTo method that would close it.
                            Loading.cancelLoading();
                            Intent intent = new Intent(AccountViewActivity.this, KPRIntroActivity.class);
                            SProductList sProductList = new SProductList(SProductList.TypeProductionCode.KPR.getValue());
                            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                            intent.putExtra("CC_LOAN_PRODUCT_LIST", result);
                            AccountViewActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(AccountViewActivity.this, OAKTAGetStartActivity.class);
                    SProductList sOANTBProductList = new SProductList(SProductList.TypeProductionCode.KPR.getValue());
                    intent.putExtra("openAccountProductBean", (Serializable) sOANTBProductList);
                    intent.putExtra("USER_CHOOSED_TYPE", "KPR");
                    nextWithRefreshSession(intent);
                }
            } else if (sAccountListing.getGroupType().equalsIgnoreCase(KEY_CREDIT_CARD)) {
                if (!BaseTopbarActivity.isAllowModule(AccountViewActivity.this, ModuleEnum.OA_CC)) {
                    return;
                }

                Intent intent = new Intent(AccountViewActivity.this, OACCGetStartActivity.class);
                SProductList ccProductList = new SProductList(SProductList.TypeProductionCode.CREDIT_CARD.getValue());
                intent.putExtra("openAccountProductBean", (Serializable) ccProductList);
                nextWithRefreshSession(intent);
            }
        }
    };

    /**
     * Does nothing when the currency is empty, which leaves the empty placeholder overview and no
     * adapter. Unlike refreshList, it does not call refresh(), so the header keeps the available
     * balance set in setupLayout.
     */
    private void requestWs(final boolean isOwe, String selectedCurrency) {
        if (!TextUtils.isEmpty(selectedCurrency)) {
            Loading.showLoading(this);
            SetupWS service = new SetupWS();
            service.retrieveAccountListByCurrency(selectedCurrency, !isOwe, new SimpleSoapResult<SAccountOverview>(this) {
                @Override
                public void taskEndResult(SAccountOverview result) {
                    tempListData = result;
                    sAccountOverview = result;

                    // The order matters: filtering must run before sorting and grouping so the
                    // removed side never reaches makeAccount, and sorting must run before
                    // refreshAdapter because the header order comes from the sorted list.
                    cloneNewList();
                    doSorting();
                    refreshAdapter();
                    Loading.cancelLoading();
                }
            });
        }
    }
}
