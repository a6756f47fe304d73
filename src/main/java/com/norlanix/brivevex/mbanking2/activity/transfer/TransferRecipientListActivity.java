/*
 * Lets the user pick where a transfer goes, from two tabs: saved recipients and the user's own
 * accounts. setupData loads the server recipient list from the intent or from saved state, and
 * setupLayout builds one BeneficiaryExpandableAdapter per tab from it, so setupData must run
 * first. Tapping an entry fills the shared transferResultBeanBase through defineNextActivityData
 * and then opens an input screen chosen by the entry's transfer service group. The add entry
 * clears that bean, fetches a bank list and opens the recipient info screen. The search icon
 * filters whichever tab is selected.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.adapter.BeneficiaryExpandableAdapter;
import com.norlanix.brivevex.mbanking2.bean.FTAccBeneListBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Choose Recipient Page
 * <p>
 * NORMAL CASE:
 * - STransferSaveRecipientList
 * <p>
 * First Time Create:
 * - STransferAcc
 * - TransferResultBean.ResultBeanMode.FIRST_TIME_CREATE
 */
public class TransferRecipientListActivity extends BaseTransferActivity {
    /**
     * The same key is used for the intent extra and for the saved-state bundle, so setupData can
     * read the list back either way.
     */
    public static final String KEY_TRAN_RECIPIENT = "key transfer recipient";
    /**
     * The tab indices match the order in which setupLayout adds the tabs: recipients first, my
     * accounts second.
     */
    public static final int TAB_RECIPIENT = 0;
    private final int TAB_MY_ACCOUNT = 1;
    /**
     * Holds the saved beneficiaries, the own accounts and the transfer service list. Both adapters
     * are built from it, and defineNextActivityData looks up the transfer service in it.
     */
    private STransferSaveRecipientList sTransferSaveRecipientList;
    /**
     * Chooses which quit dialog the back button shows when no SOF page is in the stack.
     */
    private boolean isFromAccountView;
    private GreatMBTabLayout tabLayout;
    private GreatMBButtonView gbvBackToTransactionList;
    private RecyclerView rvTransferRecipient;
    private BeneficiaryExpandableAdapter adpTransferRecipient;
    private RecyclerView rvTransferMyAccount;
    private BeneficiaryExpandableAdapter adpTransferMyAccounts;
    /**
     * Created only in showDifferenceCurrencyDialog, so it stays null until a different-currency
     * entry has been chosen.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.content_transfer_recipient_list;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // save beneficiary list data
        outState.putSerializable(KEY_TRAN_RECIPIENT, sTransferSaveRecipientList);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a first creation, so both values come from the intent
        // extras and the boolean defaults to false. Otherwise they are restored from the bundle.
        if (savedInstanceState == null) {
            sTransferSaveRecipientList = (STransferSaveRecipientList) getIntent().getSerializableExtra(KEY_TRAN_RECIPIENT);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        } else {
            sTransferSaveRecipientList = (STransferSaveRecipientList) savedInstanceState.getSerializable(KEY_TRAN_RECIPIENT);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
    }

    @Override
    protected void setupLayout() {
        // The back button has three outcomes, depending on whether the SOF page exists and on the
        // result bean mode.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * - check the if normal or from account view anyway
                 */
                if (isSOFPageExisting) {
                    // In first-time-create mode it returns to SOF without asking. In any other
                    // mode a confirmation dialog is shown, and only the positive button navigates;
                    // every button dismisses the dialog first.
                    if (transferResultBeanBase.getResultBeanMode().equals(TransferResultBean.ResultBeanMode.FIRST_TIME_CREATE)) {
                        goBackSOF();
                    } else {
                        goBackAlertDialog(TransferRecipientListActivity.this, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                if (which.equals(DialogAction.POSITIVE)) {
                                    goBackSOF();
                                }
                            }
                        });
                    }
                } else {
                    // With no SOF page, the account-view case passes true and
                    // FROM_LEVEL3_SHARE_DETAIL to the quit dialog, and the normal case uses the
                    // plain variant.
                    if (isFromAccountView) {
                        quitAlertDialog(TransferRecipientListActivity.this, true, FROM_LEVEL3_SHARE_DETAIL);
                    } else {
                        quitAlertDialog(TransferRecipientListActivity.this);
                    }
                }
            }
        });
        showTitle(getString(R.string.mb2_transfer_lbl_transfer));
        setTopbarWhite();

    // add search
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchShowHide(false);
                BaseTopbarActivity.OnSearchDismiss onSearchDismiss = new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        adpTransferRecipient.expandAll();
                        adpTransferMyAccounts.expandAll();
                        searchShowHide(true);
                    }
                };

                adpTransferRecipient.expandAll();
                adpTransferMyAccounts.expandAll();
                // Position 0 is TAB_RECIPIENT. The filter of the visible tab's adapter is used,
                // and both tabs use the same hint text.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    normalFilter(getString(R.string.mb2_transfer_lbl_typeHereToSearchRecipient), adpTransferRecipient.beneficiaryFilter(), null, onSearchDismiss);
                } else {
                    normalFilter(getString(R.string.mb2_transfer_lbl_typeHereToSearchRecipient), adpTransferMyAccounts.beneficiaryFilter(), null, onSearchDismiss);
                }
            }
        }));


        gbvBackToTransactionList = (GreatMBButtonView) findViewById(R.id.gbvBackToTransactionList);
        tabLayout = (GreatMBTabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.createTitledTab(getString(R.string.mb2_transfer_lbl_recipients)));
        tabLayout.addTab(tabLayout.createTitledTab(getString(R.string.mb2_transfer_lbl_myAccounts)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // recipient | my account
                triggerSearchBackClick();
                // The search back action is triggered before the lists are swapped. The tab
                // position maps directly onto TAB_RECIPIENT or TAB_MY_ACCOUNT.
                showHideRecycler(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // This visibility must be set before initRecipientList and initMyAccountList run, because
        // both read it to choose their divider style.
        if (transferResultBeanBase.getResultBeanMode() == TransferResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
            gbvBackToTransactionList.setVisibility(View.GONE);
        } else {
            gbvBackToTransactionList.setVisibility(View.VISIBLE);
            gbvBackToTransactionList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Both lists are built up front, and only their visibility changes between tabs. The
        // screen opens on the recipients tab.
        initRecipientList();
        initMyAccountList();
        showHideRecycler(TAB_RECIPIENT);
    }

    /*
    / Recipient List
     */
    private void initRecipientList() {
        rvTransferRecipient = (RecyclerView) findViewById(R.id.rvTransferRecipient);
        // Turning off change animations stops the default cross-fade when a row is redrawn through
        // a change notification, such as when a group is expanded.
        RecyclerView.ItemAnimator itemAnimator = rvTransferRecipient.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        {
            // When the back-to-list button is visible, the divider is an inset
            // SHDividerItemDecoration of 68dp. Otherwise it is a full-width vertical
            // DividerItemDecoration.
            if (gbvBackToTransactionList.getVisibility() == View.VISIBLE) {
                SHDividerItemDecoration decoration = new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 68));
                rvTransferRecipient.addItemDecoration(decoration);
            } else {
                rvTransferRecipient.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTransferRecipient.setLayoutManager(layoutManager);
        // adapter type 0: recipient list
        adpTransferRecipient = new BeneficiaryExpandableAdapter(0, TransferRecipientListActivity.this, makeRecipientList(sTransferSaveRecipientList));
        // Tapping a row goes to the input page, and tapping the add entry goes to the recipient
        // info flow.
        adpTransferRecipient.setListener(new BeneficiaryExpandableAdapter.OnBeneficiaryClickListener() {
            @Override
            public void onRecyclerClick(STransferBeneAccBean sTransferBeneAccBean) {
                goInputPage(sTransferBeneAccBean);
            }

            @Override
            public void onRecyclerAddClick() {
                goRecipientInfo();

            }
        });
        rvTransferRecipient.setAdapter(adpTransferRecipient);
    }

    /*
    / My Account List
     */
    private void initMyAccountList() {
        rvTransferMyAccount = (RecyclerView) findViewById(R.id.rvTransferMyAccount);
        RecyclerView.ItemAnimator itemAnimator = rvTransferMyAccount.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        {
            if (gbvBackToTransactionList.getVisibility() == View.VISIBLE) {
                SHDividerItemDecoration decoration = new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 68));
                rvTransferMyAccount.addItemDecoration(decoration);
            } else {
                rvTransferMyAccount.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTransferMyAccount.setLayoutManager(layoutManager);
        // adapter type 1: own account list
        adpTransferMyAccounts = new BeneficiaryExpandableAdapter(1, TransferRecipientListActivity.this, makeMyAccount(sTransferSaveRecipientList));
        adpTransferMyAccounts.setListener(new BeneficiaryExpandableAdapter.OnBeneficiaryClickListener() {
            @Override
            public void onRecyclerClick(STransferBeneAccBean sTransferBeneAccBean) {
                goInputPage(sTransferBeneAccBean);
            }

            @Override
            public void onRecyclerAddClick() {
                // not needed
            }
        });
        rvTransferMyAccount.setAdapter(adpTransferMyAccounts);
    }

    /**
     * Switch the recyclerview list data
     *
     * @param toTab
     */
    private void showHideRecycler(int toTab) {
        // 0 - Recipient List
        // 1 - My Account List
        if (toTab == TAB_RECIPIENT) {
            // Any toTab other than 0 or 1 leaves both lists unchanged.
            rvTransferRecipient.setVisibility(View.VISIBLE);
            rvTransferMyAccount.setVisibility(View.GONE);
        } else if (toTab == TAB_MY_ACCOUNT) {
            rvTransferRecipient.setVisibility(View.GONE);
            rvTransferMyAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back to SOF activity
     */
    private void goBackSOF() {
        // CLEAR_TOP together with SINGLE_TOP brings the SOF activity already in the stack to the
        // front and removes the activities above it, instead of starting a new instance.
        Intent mIntent = new Intent(TransferRecipientListActivity.this, TransferChooseSOFActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(mIntent);
    }

    /**
     * Go to following steps
     *
     * @param sTransferBeneAccBean
     */
    private void goInputPage(STransferBeneAccBean sTransferBeneAccBean) {
        // The bean must be filled before navigation, because the next screens read
        // transferResultBeanBase. IFT and OAT groups, compared ignoring case, go to the in-bank
        // input after a currency check. Every other group goes straight to the other-bank input.
        defineNextActivityData(sTransferBeneAccBean);
        // navigate all
        if (sTransferBeneAccBean.getTransferServiceGrp().equalsIgnoreCase("IFT") ||
                sTransferBeneAccBean.getTransferServiceGrp().equalsIgnoreCase("OAT")) {

            // check if transfer to diff account currency and promt a dialog to confirm whether processes
            if (!transferResultBeanBase.getsTransferAcc().getCurrencyCode().equalsIgnoreCase(sTransferBeneAccBean.getBeneAccountCcy())) {
                // For example, a source account in IDR and a beneficiary account in USD leads to
                // the confirmation dialog rather than straight to the input screen.
                promptDialogDifferenceCurrency();
            } else {
                Intent mIntent = new Intent(TransferRecipientListActivity.this, TransferOCBCInputActivity.class);
                nextWithRefreshSession(mIntent);
            }

        } else {
            Intent mIntent = new Intent(TransferRecipientListActivity.this, TransferOtherBankInputActivity.class);
            nextWithRefreshSession(mIntent);
        }
    }

    /**
     * recipient info;
     * WS:bank list;
     * sTransferAcc data is inside;
     */
    private void goRecipientInfo() {
        // The bean is cleared with null first, so fields from an earlier selection do not carry
        // into the new recipient flow. The bank list is requested for the source account's
        // currency.
        Loading.showLoading(TransferRecipientListActivity.this);
        defineNextActivityData(null);
        new SetupWS().fundTransferBankList(transferResultBeanBase.getsTransferAcc().getCurrencyCode(), new SimpleSoapResult<STransferBankList>(TransferRecipientListActivity.this) {
            @Override
            public void taskEndResult(STransferBankList result) {
                // The loading indicator is cancelled here, on the result path. The bank list goes
                // to the recipient info screen as an extra, and startActivity is used rather than
                // nextWithRefreshSession.
                Loading.cancelLoading();
                Intent mIntent = new Intent(TransferRecipientListActivity.this, TransferRecipientInfoActivity.class);
                mIntent.putExtra("key bank list", result);
                startActivity(mIntent);
            }
        });
    }

    /**
     * define the transferResultBeanBase data
     *
     * @param sTransferBeneAccBean
     */
    private void defineNextActivityData(STransferBeneAccBean sTransferBeneAccBean) {
        // A non-null bean copies the beneficiary's fields in. Null resets every field to an empty
        // value.
        if (sTransferBeneAccBean != null) {
            // transferResultBeanBase
            String accountName = TextUtils.isEmpty(sTransferBeneAccBean.getNickName()) ? sTransferBeneAccBean.getBeneficiaryName() : sTransferBeneAccBean.getNickName();
            // The display name is the nickname when it is not empty, otherwise the beneficiary
            // name. For example, a nickname of "" and a name of "Ana" gives "Ana".
            transferResultBeanBase.setBeneID(sTransferBeneAccBean.getBeneficiaryId());
            transferResultBeanBase.setTransferType(sTransferBeneAccBean.getTransferServiceGrp());
            transferResultBeanBase.setBeneName(accountName);
            transferResultBeanBase.setFromAccSequenceId(sTransferBeneAccBean.getSequenceId());
            transferResultBeanBase.setAccCurrency(sTransferBeneAccBean.getBeneAccountCcy());
            transferResultBeanBase.setAccNo(sTransferBeneAccBean.getBeneAccountNo());
            transferResultBeanBase.setEmail(sTransferBeneAccBean.getEmail());

            /*
             * Set default value
             * Cover based on the field has return from WS
             *  - bene bank
             *  - transfer service
             *  - Nama penerima
             *  - Resident status
             *  - Kategori penerima
             */
            if (sTransferBeneAccBean.getTransferServiceGrp().equalsIgnoreCase("IFT")
                    || sTransferBeneAccBean.getTransferServiceGrp().equalsIgnoreCase("OAT")) {
                // IFT and OAT beneficiaries get a bank entry with key "999" and the bank's string
                // label. Other beneficiaries get an empty key with the bank name from the bean.
                // Each call passes a fresh empty list.
                transferResultBeanBase.setBeneBank(new MapPojo("999", this.getString(R.string.mb2_transfer_lbl_BRIVEVEX)), new ArrayList<>());
            } else {
                transferResultBeanBase.setBeneBank(new MapPojo("", sTransferBeneAccBean.getBankName()), new ArrayList<>());
            }

            transferResultBeanBase.setFavFlag(sTransferBeneAccBean.getFavourite());

            // transfer service details
            {
                // The service is chosen by substring: a group containing "OL" takes the first
                // service whose key contains "OL", and any other group takes the first key
                // containing "LLG". If nothing matches, the earlier transfer service stays in the
                // bean. Both searches need getObTransferServiceListBean to be non-null.
                if (sTransferBeneAccBean.getTransferServiceGrp().toUpperCase().contains("OL")) {
                    for (MapPojo mapPojo : sTransferSaveRecipientList.getObTransferServiceListBean().getMapPojo()) {
                        if (mapPojo.getKey().toUpperCase().contains("OL")) {
                            transferResultBeanBase.setTransferService(mapPojo);
                            break;
                        }
                    }
                } else {
                    for (MapPojo mapPojo : sTransferSaveRecipientList.getObTransferServiceListBean().getMapPojo()) {
                        if (mapPojo.getKey().toUpperCase().contains("LLG")) {
                            transferResultBeanBase.setTransferService(mapPojo);

                            break;
                        }
                    }
                }
            }

            // resident status para
            {
                // The category is looked up only when the citizen flag is not empty. The resident
                // flag then chooses the key: "Y" picks BCAT002, anything else picks BCAT001. The
                // loop stops at the first match, and with no match the earlier value stays.
                if (!TextUtils.isEmpty(sTransferBeneAccBean.getCitizenFlag())) {
                    for (MapPojo mapPojo : obBeneCategoryList.getMapPojo()) {
                        // its strange the resident status conflict with Beneficiary Catagory
                        if (sTransferBeneAccBean.getResidentFlag().equalsIgnoreCase("Y")) {
                            if (mapPojo.getKey().equalsIgnoreCase("BCAT002")) {
                                transferResultBeanBase.setBeneCategory(mapPojo);
                                break;
                            }
                        } else {
                            if (mapPojo.getKey().equalsIgnoreCase("BCAT001")) {
                                transferResultBeanBase.setBeneCategory(mapPojo);
                                break;
                            }
                        }
                    }
                }
            }
            {
                // An empty resident flag skips this lookup. "Y", ignoring case, selects RS001, and
                // any other value selects RS002.
                if (!TextUtils.isEmpty(sTransferBeneAccBean.getResidentFlag())) {
                    for (MapPojo mapPojo : obBeneResidentStatusList.getMapPojo()) {
                        if (sTransferBeneAccBean.getResidentFlag().equalsIgnoreCase("Y")) {
                            if (mapPojo.getKey().equalsIgnoreCase("RS001")) {
                                transferResultBeanBase.setResidentStatus(mapPojo);
                                break;
                            }
                        } else {
                            if (mapPojo.getKey().equalsIgnoreCase("RS002")) {
                                transferResultBeanBase.setResidentStatus(mapPojo);
                                break;
                            }
                        }
                    }

                }
            }
            // The recipient name is always the full beneficiary name, even when a nickname was
            // used for beneName.
            transferResultBeanBase.setNamaPenerima(sTransferBeneAccBean.getBeneficiaryName());
        } else {
            // Each field is reset to an empty string, an empty MapPojo, or -1 for the sequence id.
            transferResultBeanBase.setBeneID("");
            transferResultBeanBase.setBeneName("");
            transferResultBeanBase.setBeneBank(new MapPojo(), new ArrayList<>());
            transferResultBeanBase.setTransferType("");
            transferResultBeanBase.setFromAccSequenceId(-1);
            transferResultBeanBase.setAccCurrency("");
            transferResultBeanBase.setTransferService(new MapPojo());

            transferResultBeanBase.setAccNo("");
            transferResultBeanBase.setNamaPenerima("");
            transferResultBeanBase.setResidentStatus(new MapPojo());
            transferResultBeanBase.setBeneCategory(new MapPojo());
            transferResultBeanBase.setEmail("");
        }
    }

    /**
     * make beneficiary List
     */
    private List<FTAccBeneListBean> makeRecipientList(STransferSaveRecipientList sTransferSaveRecipientList) {
        // make sure getObBeneAccList size is bigger than 0
        // add a first
        ArrayList<STransferBeneAccBean> sTransferBeneAccBeans = new ArrayList<>();
        // A null recipient list or an empty beneficiary list leaves an empty ArrayList. Otherwise
        // Gson serializes the beneficiaries and parses them back into new bean objects in a new
        // ArrayList, so the insert below does not change the list held by the field.
        if (sTransferSaveRecipientList != null && sTransferSaveRecipientList.getObBeneAccList().size() > 0) {
            String strTransferBeneAccs = new Gson().toJson(sTransferSaveRecipientList.getObBeneAccList());
            Type listType = new TypeToken<ArrayList<STransferBeneAccBean>>() {
            }.getType();
            sTransferBeneAccBeans = new Gson().fromJson(strTransferBeneAccs, listType);
        }
        // An entry built with true is always inserted at index 0, even when there are no saved
        // recipients, so this list is never empty.
        sTransferBeneAccBeans.add(0, new STransferBeneAccBean(true));
        // make FTAccBeneListBean
        return Collections.singletonList(new FTAccBeneListBean(getString(R.string.mb2_transfer_lbl_mySavedRecipients), sTransferBeneAccBeans));
    }

    /**
     * Sort the beneficiary by Name
     */
    private void doSorting(ArrayList<STransferBeneAccBean> sTransferBeneAccBeans) {
        Collections.sort(sTransferBeneAccBeans, new Comparator<STransferBeneAccBean>() {
            @Override
            public int compare(STransferBeneAccBean o1, STransferBeneAccBean o2) {
                return o1.getBeneficiaryName().compareToIgnoreCase(o2.getBeneficiaryName());
            }
        });
    }

    /**
     * make my account list
     */
    public List<FTAccBeneListBean> makeMyAccount(STransferSaveRecipientList sTransferSaveRecipientList) {
        // make sure getObOwnAccList size is bigger than 0
        if (sTransferSaveRecipientList != null && sTransferSaveRecipientList.getObOwnAccList().size() != 0) {
            // make beneficiary List
            // deep copy
            String strTransferBeneAccs = new Gson().toJson(sTransferSaveRecipientList.getObOwnAccList());
            // As in makeRecipientList, the Gson round trip builds new bean objects, separate from
            // the server's own-account list.
            Type listType = new TypeToken<ArrayList<STransferBeneAccBean>>() {
            }.getType();
            ArrayList<STransferBeneAccBean> sTransferBeneAccBeans = new Gson().fromJson(strTransferBeneAccs, listType);

            List<FTAccBeneListBean> ftAccBeneListBeans = new ArrayList<>();

            // get unique group number
            List<Integer> myAcc_group_number = new ArrayList<Integer>();
            // Distinct group numbers are collected and then sorted in ascending order. For
            // example, numbers 3, 1, 3, 2 give [1, 2, 3]. Each number becomes one group in that
            // order, and accounts keep their original relative order within their group.
            for (STransferBeneAccBean sTransferBeneAccBean : sTransferBeneAccBeans) {
                if (!myAcc_group_number.contains(sTransferBeneAccBean.getGroupNumber())) {
                    myAcc_group_number.add(sTransferBeneAccBean.getGroupNumber());
                }
            }
            Collections.sort(myAcc_group_number);

            // sort number as normal
            for (int i : myAcc_group_number) {
                List<STransferBeneAccBean> ftAccBeneListBeans_myAcc = new ArrayList<STransferBeneAccBean>();
                String myAccType = "";
                for (STransferBeneAccBean sTransferBeneAccBean : sTransferBeneAccBeans) {
                    // same group
                    if (i == sTransferBeneAccBean.getGroupNumber()) {
                        // The group title is the group type of the last account found with that
                        // number.
                        myAccType = sTransferBeneAccBean.getGroupType();
                        ftAccBeneListBeans_myAcc.add(sTransferBeneAccBean);
                    }
                }
                // make FTAccBeneListBean
                ftAccBeneListBeans.add(new FTAccBeneListBean(myAccType, ftAccBeneListBeans_myAcc));
            }
            return ftAccBeneListBeans;

        } else {
            // A null list or no own accounts gives an empty list, so the my-accounts tab shows no
            // groups.
            return new ArrayList<>();
        }
    }

    /**
     * When the views are shown again, the button's visibility is worked out from the mode, the
     * same rule setupLayout uses, rather than from a remembered value.
     */
    private void searchShowHide(boolean show) {
        if (show) {
            findViewById(R.id.llTopView).setVisibility(View.VISIBLE);

            if (transferResultBeanBase.getResultBeanMode() == TransferResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
                gbvBackToTransactionList.setVisibility(View.GONE);
            } else {
                gbvBackToTransactionList.setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.llTopView).setVisibility(View.GONE);
            gbvBackToTransactionList.setVisibility(View.GONE);
        }
    }

    private void promptDialogDifferenceCurrency() {
        // promting a Dialog
        showDifferenceCurrencyDialog(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase data) {
                // Only the "key dialog style 1" tag is handled. Cancel just dismisses. Continue
                // dismisses, shows loading, and in result stores the limit in sTransferLimit and
                // opens the in-bank input. After the switch, dialogFragmentShow.dialogDismiss runs
                // for every tag and action.
                switch (data.getTag()) {
                    case "key dialog style 1":
                        if (data.getActionId().equalsIgnoreCase("key action cancel")) {
                            dialogDismiss();
                        } else if (data.getActionId().equalsIgnoreCase("key action ok")) {
                            dialogDismiss();

                            // get money transfer limit
                            Loading.showLoading(TransferRecipientListActivity.this);
                            new FetchTransferLimit() {
                                @Override
                                public void result(STransferLimit result) {
                                    Loading.cancelLoading();
                                    sTransferLimit = result;

                                    Intent mIntent = new Intent(TransferRecipientListActivity.this, TransferOCBCInputActivity.class);
                                    startActivity(mIntent);
                                }
                            };
                        }
                        break;
                }
                dialogFragmentShow.dialogDismiss();
            }
        });
    }


    private void showDifferenceCurrencyDialog(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
        // dialog
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

        // The message names the source account currency and the beneficiary currency. It relies on
        // defineNextActivityData having already set accCurrency.
        String titile = this.getString(R.string.mb2_transfer_lbl_transferToDifferenceCurrency);
        String message = this.getString(R.string.mb2_transfer_lbl_transferToDifferenceCurrency_desc, transferResultBeanBase.getsTransferAcc().getCurrencyCode(), transferResultBeanBase.getAccCurrency());
        NormalUiDialogBean normalUiDialogBean = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", titile, message, "");

        // two buttons
        {
            // The buttons appear as cancel (TYPE_0) and then continue (TYPE_1). Their action ids
            // must match the strings checked in promptDialogDifferenceCurrency.
            ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
            ButtonStyleDialog yesBtn = new ButtonStyleDialog(this.getString(R.string.mb2_dialog_cancel), "key action cancel", UiObButtonBean.ButtonType.TYPE_0);
            buttonStyleDialogs.add(yesBtn);
            ButtonStyleDialog noBtn = new ButtonStyleDialog(this.getString(R.string.mb2_dialog_continue), "key action ok", UiObButtonBean.ButtonType.TYPE_1);
            buttonStyleDialogs.add(noBtn);

            normalUiDialogBean.addButtonRow(buttonStyleDialogs);
        }
        // With no cross button, only the two action buttons close the dialog.
        normalUiDialogBean.setHasCrossBtn(false);

        dialogFragmentShow.dialogShow(normalUiDialogBean, callback);
    }

    private void dialogDismiss() {
        // Every fragment in the support fragment manager is removed, each in its own committed
        // transaction. Then the dialogFragment container is hidden.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }

        dialogFragment.setVisibility(View.GONE);
    }

}
