/*
 * Runs the cart screen for unit trust subscriptions, where the user collects up to four entries,
 * edits or deletes them, and confirms them in one web service request. On a fresh start it reads
 * its options from the intent and at once opens the first step: the owned-product list,
 * source-of-fund choice or amount input. Finished entries return through onNewIntent, and their
 * mode decides whether they are added or replace an existing entry. After any change the list rows
 * are rebuilt from the inherited result list. Confirm sends one request item per entry and opens
 * the confirmation screen with the reply.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.adapter.SubscribeCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.SubscribeCartBean;
import com.norlanix.brivevex.mbanking2.bean.UnitTrustConfBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * Holds the screen options taken from the intent and the working subscription bean, which is
 * created fresh by goNextActivity for each new entry.
 */
public class SubCartActivity extends BaseUTSubscribeActivity {

    /**
     * The same keys name both the intent extras and the saved-state entries, so setupData reads
     * either source with identical names.
     */
    public static final String KEY_DATA_OWN_PRODUCT_LIST = "key of own product list data";
    public static final String KEY_SUBSCRIPTION_SECOND_ENTRY_DATA = "subscription second_entry_data";
    public static final String KEY_DATA_SOF = "key of sof";
    public static final String KEY_DATA_IS_ONE_TIME_TOPUP = "key of is one time topup";
    public static final String KEY_DATA_IS_ELIGIBLE_INSURANCE = "key of is eligible insurance";
    public static final String KEY_IS_TOP_UP = "key of isTopUp";
    /**
     * Becomes true in goNextActivity once product info is present and never goes back to false; it
     * is not written to the saved-state bundle.
     */
    private boolean fromSecondEntry = false;

    private SubscribeCartAdapter adpUTSubscribeCart;

    private SUTProductList sutProductList;
    private SUTProductInfo sutProductInfo;
    private SUTSourceOfFundList sutSourceOfFundList;

    /**
     * isTopUp sets the top-up and new-subscription flags on each working bean; the other two are
     * copied onto it by defineSecondEntryData.
     */
    private boolean isTopUp, isOneTimeTopup, isEligibleInsurance;

    @Override
    protected int innerContentId() {
        return R.layout.activity_subscribe_cart;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // All six values are saved so the restore branch of setupData can rebuild the screen
        // without launching the first step again.
        outState.putSerializable(KEY_DATA_OWN_PRODUCT_LIST, sutProductList);
        outState.putSerializable(KEY_SUBSCRIPTION_SECOND_ENTRY_DATA, sutProductInfo);
        outState.putBoolean(KEY_IS_TOP_UP, isTopUp);
        outState.putSerializable(KEY_DATA_SOF, sutSourceOfFundList);
        outState.putBoolean(KEY_DATA_IS_ONE_TIME_TOPUP, isOneTimeTopup);
        outState.putBoolean(KEY_DATA_IS_ELIGIBLE_INSURANCE, isEligibleInsurance);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The extra key is a literal here, not one of the class constants, so the sending
            // screen must use exactly this text.
            UTSubscribeResultBean utSubscribeResultBean = (UTSubscribeResultBean) intent.getSerializableExtra("key of subscribe result bean");
            if (utSubscribeResultBean == null) return;
            // ADD and FIRST_TIME_CREATE both append; EDIT replaces; a mode matching no case
            // changes nothing, but the rows are still rebuilt.
            switch (utSubscribeResultBean.getResultBeanMode()) {
                case EDIT:
                    editResultBean(utSubscribeResultBean);
                    break;
                case ADD:
                case FIRST_TIME_CREATE:
                    addResultBean(utSubscribeResultBean);
                    break;
            }
            remakeAccount();
        }
    }

    @Override
    protected void setupData() {
        // A fresh start creates the result list, reads the extras and opens the first step; a
        // restore only reads the bundle, so no screen is opened twice.
        if (savedInstanceState == null) {
            initSubscribeResultList();
            sutProductInfo = (SUTProductInfo) getIntent().getSerializableExtra(KEY_SUBSCRIPTION_SECOND_ENTRY_DATA);
            sutProductList = (SUTProductList) getIntent().getSerializableExtra(KEY_DATA_OWN_PRODUCT_LIST);
            sutSourceOfFundList = (SUTSourceOfFundList) getIntent().getSerializableExtra(KEY_DATA_SOF);
            isTopUp = getIntent().getBooleanExtra(KEY_IS_TOP_UP, false);
            isOneTimeTopup = getIntent().getBooleanExtra(KEY_DATA_IS_ONE_TIME_TOPUP, false);
            isEligibleInsurance = getIntent().getBooleanExtra(KEY_DATA_IS_ELIGIBLE_INSURANCE, false);
            // Passing true gives the new bean FIRST_TIME_CREATE mode and allows the second-entry
            // branches in goNextActivity.
            goNextActivity(true);
        } else {
            sutProductInfo = (SUTProductInfo) savedInstanceState.getSerializable(KEY_SUBSCRIPTION_SECOND_ENTRY_DATA);
            sutProductList = (SUTProductList) savedInstanceState.getSerializable(KEY_DATA_OWN_PRODUCT_LIST);
            sutSourceOfFundList = (SUTSourceOfFundList) savedInstanceState.getSerializable(KEY_DATA_SOF);
            isTopUp = savedInstanceState.getBoolean(KEY_IS_TOP_UP, false);
            isOneTimeTopup = savedInstanceState.getBoolean(KEY_DATA_IS_ONE_TIME_TOPUP, false);
            isEligibleInsurance = savedInstanceState.getBoolean(KEY_DATA_IS_ELIGIBLE_INSURANCE, false);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back target depends on whether the screen was reached from investment detail
                // or share detail.
                quitAlertDialog(SubCartActivity.this, isFromAccountView, (isFromInvestmentDetail
                        ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL));
            }
        });
        showTitle(getString(R.string.mb2_ut_lbl_subscribe));
        setTopbarWhite();
        RecyclerView rvUnitTrustCartList = (RecyclerView) findViewById(R.id.rvCartDetail);
        RecyclerView.ItemAnimator itemAnimator = rvUnitTrustCartList.getItemAnimator();
        // Change animations are turned off so that the full notifyDataSetChanged in remakeAccount
        // does not cross-fade every row.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // makeAccount also sets the confirm button state, so the button matches the list before
        // any click handler is added.
        adpUTSubscribeCart = new SubscribeCartAdapter(this, makeAccount(), true);
        rvUnitTrustCartList.setLayoutManager(layoutManager);
        rvUnitTrustCartList.setAdapter(adpUTSubscribeCart);
        adpUTSubscribeCart.setOnCartActionListener(new SubscribeCartAdapter.SubscribeCartActionListener() {
            @Override
            public void onDeleteClick(final SubscribeCartBean cartBean) {

                SHAlert.showAlertDialog(SubCartActivity.this,
                        null,
                        getString(R.string.mb2_share_lbl_deleteCartMessage),
                        getString(R.string.btnOK),
                        getString(R.string.cancel),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();

                                // Only the positive action removes the entry; cancel just closes
                                // the dialog.
                                if (which.equals(DialogAction.POSITIVE)) {
                                    convertedToIDRAmt(SubCartActivity.this, utSubscribeResultBean.getProductCurrency());
                                    removeResultBean(cartBean.getUtSubscribeResultBean());
                                    remakeAccount();
                                }

                            }
                        });
            }

            @Override
            public void onEditClick(SubscribeCartBean cartBean) {
                // EDIT is the mode that onNewIntent sends to editResultBean.
                setResultBeanToNextActivity(cartBean.getUtSubscribeResultBean(), UTSubscribeResultBean.ResultBeanMode.EDIT);
                nextWithRefreshSession(new Intent(SubCartActivity.this, SubInputInfoActivity.class));
            }
        });

        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);

        findViewById(R.id.gbvAddSubscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ensures the owned-product list is loaded before the product choice screen opens.
                checkSutProductList();
            }
        });

        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registering a click listener makes the view clickable again after isEnableButton
                // ran inside makeAccount, so this check is what blocks confirming an empty cart.
                if (utSubscribeResultList.size() == 0) {
                    Toast.makeText(SubCartActivity.this, getString(R.string.mb2_ut_lbl_pleaseAddTrxn), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading indicator is cancelled in taskEndResult before the confirmation
                // screen starts.
                Loading.showLoading(SubCartActivity.this);
                new SetupWS().unitTrustSubscribeConfimation(getParamConfRequest(), new SimpleSoapResult<SUTConfirmation>(SubCartActivity.this) {
                    @Override
                    public void taskEndResult(SUTConfirmation sutConfirmation) {
                        // The transaction id is stored on the current working bean, not on each
                        // cart entry.
                        utSubscribeResultBean.setTransactionID(sutConfirmation.getTransactionId());
                        Intent intent = new Intent(SubCartActivity.this, SubConfActivity.class);
                        intent.putExtra("subscription confirmation data", sutConfirmation);
                        Loading.cancelLoading();
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Builds one request item per cart entry, in list order, taking the source-of-fund account
     * UUID and converting the auto-redeem choice with convertSelectedYesNo; two entries give a
     * list of two items.
     */
    private ArrayList<UnitTrustConfBean> getParamConfRequest() {
        ArrayList<UnitTrustConfBean> unitTrustConfBeans = new ArrayList<>();

        UnitTrustConfBean unitTrustConfBean;
        for (UTSubscribeResultBean resultBean : utSubscribeResultList) {
            unitTrustConfBean = new UnitTrustConfBean(resultBean.getSelectedSOF().getAccountUUID(),
                    resultBean.getProductUUID(), resultBean.isIncludeFeeFlag(),
                    resultBean.getSubscriptionAmount(), convertSelectedYesNo(resultBean.getWantAutoRedeem()),
                    resultBean.isSelectedOneTimeTopUp(), resultBean.getTenure(), resultBean.isInsuranceIncluded(),
                    resultBean.getSubscriptionType(), resultBean.getStartDate(), resultBean.getUniqueCounter());
            unitTrustConfBeans.add(unitTrustConfBean);
        }

        return unitTrustConfBeans;
    }

    /**
     * Each entry yields four rows: a "from" header, the CONTENT_1 row, a "to" header and the
     * CONTENT_2 row, so three entries give twelve rows.
     */
    private ArrayList<SubscribeCartBean> makeAccount() {
        ArrayList<SubscribeCartBean> cartBeanList = new ArrayList<>();
        for (UTSubscribeResultBean resultBean : utSubscribeResultList) {
            cartBeanList.add(new SubscribeCartBean(getString(R.string.mb2_ut_lbl_subSubscribeFrom)));
            cartBeanList.add(new SubscribeCartBean(SubscribeCartBean.ContentType.CONTENT_1, resultBean));
            cartBeanList.add(new SubscribeCartBean(getString(R.string.mb2_ut_lbl_subSubscribeTo)));
            cartBeanList.add(new SubscribeCartBean(SubscribeCartBean.ContentType.CONTENT_2, resultBean));
        }
        isEnableButton();
        return cartBeanList;
    }

    /**
     * Starts a new working bean and sends the user to the right step. A first entry with product
     * info and top-up fills the product data, then looks up the owned unit trust with the same
     * product code. Its relation account is matched against the source-of-fund numbers, and a
     * match opens the input screen. A first entry that has product info but is not a top-up opens
     * source-of-fund selection. Every other call opens the owned-product list.
     */
    private void goNextActivity(boolean isFirstEntry) {
        newSubscribeResultBean();
        utSubscribeResultBean.setFromTopUp(isTopUp);
        utSubscribeResultBean.setSubNew(!isTopUp);
        if (isFirstEntry) {
            utSubscribeResultBean.setResultBeanMode(UTSubscribeResultBean.ResultBeanMode.FIRST_TIME_CREATE);
        }
        // Product info marks this as a second entry, both on the screen flag and on the bean.
        if (sutProductInfo != null) {
            fromSecondEntry = true;
            utSubscribeResultBean.setSecondEntry(true);
        }

        if (isFirstEntry && fromSecondEntry) {
            if (isTopUp) {
                defineSecondEntryData(sutProductInfo);
                if (filterResult() != null) {
                    SListUnitTrust sListUnitTrust = filterResult();
                    for (SListAccountBean listAccountBean : sutSourceOfFundList.getAccountBeanList()) {
                        // Dashes are removed from the fund account number before comparing, so
                        // "123-456" matches a relation account of "123456".
                        if (sListUnitTrust.getRelationAccountNo().equals(listAccountBean.getAccountNumber().replaceAll("-", ""))) {
                            utSubscribeResultBean.setSelectedSOF(listAccountBean);
                            startActivity(new Intent(SubCartActivity.this, SubInputInfoActivity.class));
                        }
                    }
                    // If no fund account matched, the screen is left because the top-up cannot go
                    // on without a source of fund.
                    if (utSubscribeResultBean.getSelectedSOF() == null) {
                        goBack();
                    }
                }
            } else {
                if (sutProductInfo != null) {
                    defineSecondEntryData(sutProductInfo);
                    Intent intent = new Intent(SubCartActivity.this, SubSOFActivity.class);
                    intent.putExtra("key of subscribe choose sof", sutSourceOfFundList);
                    startActivity(intent);
                }
            }

        } else {
            Intent intent = new Intent(SubCartActivity.this, SubOwnedProdActivity.class);
            intent.putExtra(KEY_DATA_OWN_PRODUCT_LIST, sutProductList);
            startActivity(intent);
        }
    }

    /**
     * Replaces all adapter rows with a fresh build. The add button is hidden once four or more
     * entries exist, which is how the cart is capped at four.
     */
    private void remakeAccount() {
        ArrayList<SubscribeCartBean> cartBeanList = makeAccount();
        adpUTSubscribeCart.clear();
        for (SubscribeCartBean cartBean : cartBeanList) {
            adpUTSubscribeCart.add(cartBean);
        }
        adpUTSubscribeCart.notifyDataSetChanged();
        if (utSubscribeResultList.size() >= 4) {
            findViewById(R.id.gbvAddSubscription).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gbvAddSubscription).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the owned-product list is missing, it is fetched first, and the callback stores it and
     * then continues with the same non-first-entry step.
     */
    private void checkSutProductList() {
        if (sutProductList == null) {
            new BaseUnitTrustActivity.FetchOwnedProductList("", SubCartActivity.this, true, false) {
                @Override
                public void result(SUTProductList ownedProductList) {
                    sutProductList = ownedProductList;
                    goNextActivity(false);
                }
            };
        } else {
            goNextActivity(false);
        }
    }

    /**
     * Confirm looks enabled and accepts clicks only while the cart holds at least one entry.
     */
    private void isEnableButton() {
        GreatMBButtonView gbvConfirm = (GreatMBButtonView) findViewById(R.id.gobvConfirm);
        gbvConfirm.updateEnabledColor(utSubscribeResultList.size() != 0);
        gbvConfirm.setClickable(utSubscribeResultList.size() != 0);
    }


    /**
     * Copies product details onto the working bean. The English category is used when the app
     * language is "EN" in any letter case, and the other category field is used otherwise. The
     * screen's one-time top-up and insurance flags are set here too.
     */
    private void defineSecondEntryData(SUTProductInfo sutProductInfo) {
        utSubscribeResultBean.setProductName(sutProductInfo.getProductName());
        if (ISubject.getInstance().getLanguage().equalsIgnoreCase("EN")) {
            utSubscribeResultBean.setProductCategory(sutProductInfo.getProductCategoryEn());
        } else {
            utSubscribeResultBean.setProductCategory(sutProductInfo.getProductCategory());
        }
        utSubscribeResultBean.setProductCurrency(sutProductInfo.getProductCurrency());
        utSubscribeResultBean.setNav(sutProductInfo.getNav());
        utSubscribeResultBean.setProductRiskProfile(sutProductInfo.getProductRiskProfile());
        utSubscribeResultBean.setMinSubAdd(sutProductInfo.getMinSubsAdd());
        utSubscribeResultBean.setMinSubNew(sutProductInfo.getMinSubsNew());
        utSubscribeResultBean.setProductUUID(sutProductInfo.getProductUUID());
        utSubscribeResultBean.setProductCode(sutProductInfo.getProductCode());
        utSubscribeResultBean.setRDB(sutProductInfo.isRDB());
        utSubscribeResultBean.setSelectedOneTimeTopUp(isOneTimeTopup);
        utSubscribeResultBean.setEligibleInsurance(isEligibleInsurance);
        utSubscribeResultBean.setMinRDBSubs(sutProductInfo.getMinRDBSubs());
    }

    /**
     * Returns the first owned unit trust whose product code matches ignoring case, or null when
     * none matches.
     */
    private SListUnitTrust filterResult() {
        for (SListUnitTrust listUnitTrust : sutProductList.getListUnitTrust()) {
            if (sutProductInfo.getProductCode().equalsIgnoreCase(listUnitTrust.getProductCode())) {
                return listUnitTrust;
            }
        }
        return null;
    }
}
