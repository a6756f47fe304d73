/*
 * Lets the user pick where a forex transfer goes, from either saved recipients or the user's own
 * accounts. setupData loads the recipient response, source account, confirmation bean and flags
 * from the intent or from saved state. setupLayout then builds both lists from those fields. Each
 * list keeps only accounts whose currency matches the bean's buying currency, and own accounts are
 * split into sorted groups. Tapping an entry fills the confirmation bean, fetches the transfer
 * limit for the chosen pair of accounts, and opens ForexInputActivity with all three.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.ForexBeneficiaryExpandableAdapter;
import com.norlanix.brivevex.mbanking2.bean.ForexAccBeneListBean;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexAcc;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexTransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The confirmation bean collects transfer details on this screen and is handed on to the input
 * screen, while the recipient response feeds both lists.
 */
public class ForexChooseTransferRecipient extends BaseForexActivity {
    /**
     * These keys name both the intent extras read on first launch and the entries written to saved
     * state, so both sides must use the same constants.
     */
    public static final String KEY_FROM_ACC = "key of forex from Account";
	public static final String KEY_TRAN_RECIPIENT = "key forex transfer recipient";
    public static final String KEY_SKIP_SOF = "key skip sof";
	/**
	 * Server response carrying the saved beneficiaries, the own accounts and the transfer purpose
	 * list; when it is null, both list builders return empty lists.
	 */
	private SForexTransferSaveRecipientList sTransferSaveRecipientList;
    private SForexAcc sForexFromAcc;
    private SForexTransferBeneAccBean sTransferBeneAcc;
    private GreatMBTabLayout tabLayout;
    private ForexBeneficiaryExpandableAdapter adpTransferRecipient;
    private ForexBeneficiaryExpandableAdapter adpTransferMyAccounts;
    public static final int TAB_RECIPIENT = 0;
    /**
     * Besides choosing the visible recycler, this value and TAB_RECIPIENT are passed to each
     * adapter as its list type.
     */
    private final int TAB_MY_ACCOUNT = 1;
    private boolean isSkipSOF = false;
    /**
     * Only read when the FOREX_VALAS module is allowed: true hides the tab bar and shows own
     * accounts alone.
     */
    private boolean isVALAS = true;

    /**
     * This initial instance is replaced in setupData by the bean from the intent or from saved
     * state.
     */
    private ForexConfirmationBean forexConfirmationBean = new ForexConfirmationBean();

    private RecyclerView rvForexMyAccount;
    private RecyclerView rvForexRecipient;

    @Override
    protected int innerContentId() {
        return R.layout.content_forex_recipient_list;
    }

    /**
     * Writes the same keys setupData reads in its restore branch, so a recreated screen can
     * rebuild both lists without the intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TRAN_RECIPIENT,sTransferSaveRecipientList);
        outState.putSerializable(KEY_FROM_ACC, sForexFromAcc);
        outState.putSerializable("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
        outState.putBoolean(KEY_SKIP_SOF, isSkipSOF);
        outState.putBoolean("KEY_FOREX_NOT_VALAS", isVALAS);
    }

    @Override
    protected void setupData() {
        // A null bundle means first launch, so values come from the intent; otherwise they come
        // from the state saved in onSaveInstanceState.
        if (savedInstanceState == null){
            sTransferSaveRecipientList = (SForexTransferSaveRecipientList) getIntent().getSerializableExtra(KEY_TRAN_RECIPIENT);
            sForexFromAcc = (SForexAcc) getIntent().getSerializableExtra(KEY_FROM_ACC);
            forexConfirmationBean = (ForexConfirmationBean) getIntent().getSerializableExtra("KEY_FOREX_CONFIRMATION_BEAN");
            isSkipSOF = getIntent().getBooleanExtra(KEY_SKIP_SOF,false);
            isVALAS = getIntent().getBooleanExtra("KEY_FOREX_NOT_VALAS",false);
        }else {
            sTransferSaveRecipientList = (SForexTransferSaveRecipientList) savedInstanceState.getSerializable(KEY_TRAN_RECIPIENT);
            sForexFromAcc = (SForexAcc) savedInstanceState.getSerializable(KEY_FROM_ACC);
            forexConfirmationBean = (ForexConfirmationBean) savedInstanceState.getSerializable("KEY_FOREX_CONFIRMATION_BEAN");
            isSkipSOF = savedInstanceState.getBoolean(KEY_SKIP_SOF,false);
            isVALAS = getIntent().getBooleanExtra("KEY_FOREX_NOT_VALAS",false);
        }
    }

    @Override
    protected void setupLayout() {
        // Back returns to the currency screen when the source-of-funds step was skipped, else to
        // the source-of-funds screen. CLEAR_TOP with SINGLE_TOP reuses that screen if it is
        // already in the back stack and finishes the activities above it, this one included.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (isSkipSOF) {
                    intent = new Intent(ForexChooseTransferRecipient.this, ForexChooseCurrencyActivity.class);
                } else {
                    intent = new Intent(ForexChooseTransferRecipient.this, ForexChooseSOFActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                nextWithRefreshSession(intent);
            }
        });
        showTitle(getString(R.string.mb2_forex_lbl_forex_title));
        setTopbarWhite();
        // Opening search hides the top view and expands every group in both adapters, so matches
        // inside collapsed groups can be seen while filtering.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchShowHide(false);
                // When search closes, the groups are expanded again and the top view comes back.
                BaseTopbarActivity.OnSearchDismiss onSearchDismiss = new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        adpTransferMyAccounts.expandAll();
						adpTransferRecipient.expandAll();
                        searchShowHide(true);
                    }
                };

				adpTransferMyAccounts.expandAll();
				adpTransferRecipient.expandAll();
                // The filter is bound to whichever list is visible when search opens. Switching
                // tabs closes the search first, so the filter never stays attached to the hidden
                // list.
                if(rvForexRecipient.getVisibility() == View.VISIBLE) {
                    normalFilter(
                            getString(R.string.mb2_forex_lbl_type_here_to_search_recipient),
							adpTransferRecipient.getBeneficiaryFilter(), null, onSearchDismiss);
                }else{
                    normalFilter(
                            getString(R.string.mb2_forex_lbl_type_here_to_search_recipient),
							adpTransferMyAccounts.getBeneficiaryFilter(), null, onSearchDismiss);
                }
            }
        }));

        tabLayout = findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.createTitledTab(getString(R.string.mb2_forex_lbl_recipients)));
        tabLayout.addTab(tabLayout.createTitledTab(getString(R.string.mb2_forex_lbl_my_accounts)));

        // Any open search is closed before the recyclers swap, so a filter is not left on the list
        // that becomes hidden.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                triggerSearchBackClick();
                showHideRecycler(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Both recyclers and adapters must exist before showHideRecycler runs below, because it
        // changes the visibility of both views.
        initMyAccountList();
        initRecipientList();

        // Module allowed with isVALAS set: tab bar hidden and own accounts only. Module allowed
        // without it: tab bar shown, recipients first. Module not allowed: recipients shown and
        // the tab bar visibility left as the layout sets it.
        if(isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)){
            if(isVALAS){
                tabLayout.setVisibility(View.GONE);
                showHideRecycler(TAB_MY_ACCOUNT);
            }else{
                tabLayout.setVisibility(View.VISIBLE);
                showHideRecycler(TAB_RECIPIENT);
            }
        }else{
            showHideRecycler(TAB_RECIPIENT);
        }
    }

    /**
     * Builds the grouped own-account list; a tap passes true to goToInputPage, which marks the
     * transfer as "OAT".
     */
    private void initMyAccountList() {
        // Recycler view
        rvForexMyAccount = findViewById(R.id.rvForexMyAccount);

        //Remove refresh animation when update list item
        RecyclerView.ItemAnimator animator = rvForexMyAccount.getItemAnimator();
        // Turning off change animations stops items from flashing when the adapter updates a row,
        // for example when a group expands.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager verLayoutManage = new LinearLayoutManager(this);
        rvForexMyAccount.setLayoutManager(verLayoutManage);
        adpTransferMyAccounts = new ForexBeneficiaryExpandableAdapter(TAB_MY_ACCOUNT, this, makeMyAccount(sTransferSaveRecipientList));
        adpTransferMyAccounts.setClickListener(new ForexBeneficiaryExpandableAdapter.BeneficiaryClickListener() {
            @Override
            public void onRecyclerClick(SForexTransferBeneAccBean tranRecipient) {
                goToInputPage(tranRecipient, true);
            }
        });
        rvForexMyAccount.setAdapter(adpTransferMyAccounts);
    }

    /**
     * Builds the single-group saved-recipient list; a tap passes false to goToInputPage, which
     * marks the transfer as "IFT".
     */
    private void initRecipientList() {
        // Recycler view
        rvForexRecipient = findViewById(R.id.rvForexRecipient);

        //Remove refresh animation when update list item
        RecyclerView.ItemAnimator animator = rvForexRecipient.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager verLayoutManage = new LinearLayoutManager(this);
        rvForexRecipient.setLayoutManager(verLayoutManage);
        adpTransferRecipient = new ForexBeneficiaryExpandableAdapter(TAB_RECIPIENT,this, makeRecipientList(sTransferSaveRecipientList));
        adpTransferRecipient.setClickListener(new ForexBeneficiaryExpandableAdapter.BeneficiaryClickListener() {
            @Override
            public void onRecyclerClick(SForexTransferBeneAccBean tranRecipient) {
                goToInputPage(tranRecipient, false);
            }
        });
        rvForexRecipient.setAdapter(adpTransferRecipient);
    }

    /**
     * Shows exactly one of the two recyclers; any other value leaves both visibilities unchanged.
     */
    private void showHideRecycler(int tabSelected){
        if(tabSelected == TAB_RECIPIENT){
            rvForexRecipient.setVisibility(View.VISIBLE);
            rvForexMyAccount.setVisibility(View.GONE);
        }else if(tabSelected == TAB_MY_ACCOUNT){
            rvForexRecipient.setVisibility(View.GONE);
            rvForexMyAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the source and destination sequence ids, transfer type, purpose list and
     * save-as-beneficiary flag into the bean. It then asks the service for the transfer limit of
     * this source account and currency to this destination account and currency. The input screen
     * is only started from the result callback, once the limit is known.
     */
    private void goToInputPage(SForexTransferBeneAccBean sTransferBeneAccBean, boolean isFromAccountList){
        forexConfirmationBean.setFromAccIndex(sForexFromAcc.getSequenceId());
        forexConfirmationBean.setToAccIndex(sTransferBeneAccBean.getSequenceId());
        // "OAT" marks a transfer to one of the user's own accounts, "IFT" a transfer to a saved
        // recipient.
        forexConfirmationBean.setTransfer_type(isFromAccountList ? "OAT" : "IFT");
        forexConfirmationBean.setPurposeList(sTransferSaveRecipientList.getObTransPurposeTypeList());
        forexConfirmationBean.setSaveAsBene(sTransferBeneAccBean.getFavourite());

        Loading.showLoading(this);

        new SetupWS(). getTransferLimit(sForexFromAcc.getAccountNumber(), sForexFromAcc.getCurrencyCode(), sTransferBeneAccBean.getBeneAccountNo(), sTransferBeneAccBean.getBeneAccountCcy(), new SimpleSoapResult<STransferLimit>(ForexChooseTransferRecipient.this) {
            @Override
            public void taskEndResult(STransferLimit object) {
                Loading.cancelLoading();
                Intent intent = new Intent(ForexChooseTransferRecipient.this, ForexInputActivity.class);
                // The chosen account goes in separately from the bean, which carries only its
                // sequence id.
                intent.putExtra("KEY_TO_ACCOUNT_BEAN", (Serializable) sTransferBeneAccBean);
                intent.putExtra("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
                intent.putExtra("KEY_TRANSFER_LIMIT_DATA", object);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns an empty list when there is no response, no beneficiaries, or no beneficiary in the
     * buying currency; otherwise one header titled as saved recipients holding every match.
     */
    private List<ForexAccBeneListBean> makeRecipientList(SForexTransferSaveRecipientList list){

        List<ForexAccBeneListBean> listHeader = new ArrayList<>();

        if(list == null || list.getObBeneAccList().size() == 0) {
            return listHeader;
        }

        ArrayList<SForexTransferBeneAccBean> filterBeneList = getFilteredList(list.getObBeneAccList());

        if(filterBeneList.size() == 0){
            return listHeader;
        }

        ForexAccBeneListBean mTransferAccountRecipientListBean = new ForexAccBeneListBean(
                getString(R.string.mb2_forex_lbl_my_saved_recipients)
                , filterBeneList);
        // Collections.singletonList is immutable, so callers must not add headers to this result.
        listHeader = Collections.singletonList(mTransferAccountRecipientListBean);

        return listHeader;
    }

    /**
     * Groups matching own accounts by group number. Example: beans with group numbers 2, 1, 2 give
     * headers in the order 1 then 2. Header 1 holds one bean; header 2 holds two, in their
     * filtered order.
     */
    public List<ForexAccBeneListBean> makeMyAccount(SForexTransferSaveRecipientList list){

        List<ForexAccBeneListBean> listHeader = new ArrayList<>();

        if(list == null || list.getObOwnAccList().size() == 0) {
            return listHeader;
        }

        ArrayList<SForexTransferBeneAccBean> filterBeneList;

        // The module flag picks between the two filters, which keep the same currency rule.
        if(isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
            filterBeneList = getFilteredListNew(list.getObOwnAccList());
        }else{
            filterBeneList = getFilteredList(list.getObOwnAccList());
        }

        if(filterBeneList.size() == 0){
            return listHeader;
        }


        List<SForexTransferBeneAccBean> subBeneList;
        List<Integer> listHeaderNumber = new ArrayList<>();

        // Collects each distinct group number once; contains is a linear scan, so this loop grows
        // with the square of the list size.
        for(SForexTransferBeneAccBean bean : filterBeneList) {
            if (!listHeaderNumber.contains(bean.getGroupNumber())) {
                listHeaderNumber.add(bean.getGroupNumber());
            }
        }

        // Sorting puts headers in ascending group-number order, whatever order the server sent.
        Collections.sort(listHeaderNumber);


        for(Integer i : listHeaderNumber) {
            subBeneList = new ArrayList<>();

            // Every listed number came from at least one bean, so this is always overwritten. It
            // ends up as the group type of the last bean in the group.
            String groupName = "";

            for(SForexTransferBeneAccBean bean : filterBeneList) {
                if (i == bean.getGroupNumber()) {
                    groupName = bean.getGroupType();
                    subBeneList.add(bean);

                }
            }

            listHeader.add(new ForexAccBeneListBean(groupName, subBeneList));

        }

        return listHeader;
    }

    /**
     * Keeps beans whose account currency equals the buying currency, ignoring case, so "usd"
     * matches "USD"; the original order is preserved.
     */
    private ArrayList<SForexTransferBeneAccBean> getFilteredList(ArrayList<SForexTransferBeneAccBean> filteredList){
        ArrayList<SForexTransferBeneAccBean> newList = new ArrayList<>();
        for (SForexTransferBeneAccBean bean : filteredList){
            if(bean.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                newList.add(bean);
            }
        }
        return newList;
    }
	
	/**
	 * Applies the same currency match as getFilteredList and returns a new list in the original
	 * order.
	 */
	private ArrayList<SForexTransferBeneAccBean> getFilteredListNew(ArrayList<SForexTransferBeneAccBean> filteredList){
        ArrayList<SForexTransferBeneAccBean> newList = new ArrayList<>();
        for (SForexTransferBeneAccBean bean : filteredList){
            if(bean.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                newList.add(bean);
            }
        }
        return newList;
    }

    /**
     * Hides the top view while search is open and shows it again when search is dismissed.
     */
    private void searchShowHide(boolean isShow){
		if (isShow){
			findViewById(R.id.llTopView).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.llTopView).setVisibility(View.GONE);
		}
	}
}
