/*
 * Shows the billers registered for the chosen source of funds as an expandable list and sends the
 * user on to either a registered-biller payment or the add-new-biller flow. setupData restores the
 * registered list, the unregistered list and the account-view flag from the intent or the saved
 * bundle. setupLayout builds the adapter from the registered list through makeAccount, so the
 * adapter depends on setupData having filled that field. Tapping a biller copies its fields into
 * the shared purchaseResultBeanBase, calls the inquiry service and opens the amount screen.
 * Tapping the add row fetches the unregistered list once, caches it and shows a dialog whose
 * button callback fills the bean for the unregistered path and opens the info screen.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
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
import com.norlanix.brivevex.mbanking2.activity.purchase.fragment.AddNewPurchaseDialogFragment;
import com.norlanix.brivevex.mbanking2.adapter.BillerExpandableAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPRegBillerExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PurchaseResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPInquiryBiller;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Activity of purchase choose biller
 */
public class PurchaseChooseBillerActivity extends BasePurchaseActivity implements AddNewPurchaseDialogFragment.OnDialogFragmentListener {
    /**
     * Serves three roles: the intent extra read in setupData, the saved-state key, and the extra
     * passed on to PurchaseInfoActivity along with the chosen group.
     */
    public static final String KEY_PUR_DATA_UNREG_BILLER = "key of purchase unregistered biller list";

    private GreatMBTopText gttChooseServices;
    private GreatMBButtonView gbvBackToCart;

    private BillerExpandableAdapter adpPurchaseChooseBiller;
    /**
     * Stays null until the intent, the saved bundle or the first web-service fetch supplies it;
     * once it is non-null, the add row reuses it instead of calling the service again.
     */
    private SPPUnregAndRegBillerList sPPUnregisterBillerList;

    // data
    private SPPUnregAndRegBillerList sppRegBillerList;
    /**
     * Only consulted by the back button when no source-of-funds page is in the stack; it picks the
     * quit dialog over going back to the account overview.
     */
    private boolean isFromAccountView;

    /**
     * overridden method to return innerContent layout id
     *
     * @return int
     */
    @Override
    protected int innerContentId() {
        return R.layout.content_purchase_biller;
    }

    /**
     * overridden method to save the result to bundle
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in setupData, or a recreated activity restores null
        // lists and a false flag.
        outState.putSerializable("key purchase register biller list", sppRegBillerList);
        outState.putSerializable(KEY_PUR_DATA_UNREG_BILLER, sPPUnregisterBillerList);
        outState.putBoolean("key is from account view", isFromAccountView);
    }

    /**
     * overridden method to set up the data
     */
    @Override
    protected void setupData() {
        // A null bundle means a fresh start, so values come from the intent; after recreation the
        // saved bundle is used, so the restored screen does not depend on the original intent.
        if (savedInstanceState == null) {
            sppRegBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra("key purchase register biller list");
            sPPUnregisterBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_PUR_DATA_UNREG_BILLER);
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        } else {
            sppRegBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable("key purchase register biller list");
            sPPUnregisterBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_PUR_DATA_UNREG_BILLER);
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
        // Passes the value through the setter, which writes it back to the same field.
        setsPPUnregisterBillerList(sPPUnregisterBillerList);
    }

    /**
     * overridden method to show layout
     */
    @Override
    protected void setupLayout() {
        // The back button has three outcomes, checked in order: return to the source-of-funds
        // screen, show the quit dialog when opened from the account view, or go back to the
        // account overview.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wherever getting from, simply need to back to the choose sof
                if (isSOFPageExisting) {
                    // check if is edited or first time
                    if (purchaseResultBeanBase.getResultBeanMode().equals(PurchaseResultBean.ResultBeanMode.FIRST_TIME_CREATE)) {
                        goBackSOF();
                    } else {
                        goBackAlertDialog(PurchaseChooseBillerActivity.this, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                if (which.equals(DialogAction.POSITIVE)) {
                                    goBackSOF();
                                }
                            }
                        });
                    }
                } else if (isFromAccountView) {
                    quitAlertDialog(PurchaseChooseBillerActivity.this, true, FROM_LEVEL3_SHARE_DETAIL);
                } else {
                    backToAccountOverview();
                }
            }
        });

        setTopbarWhite();
        showTitle(getString(R.string.mb2_purchase_lbl_purchaseCaps));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the filter is open, the header text and cart button are hidden; onDismiss
                // restores them through searchShowHide(true).
                searchShowHide(false);
                // The filter comes from the adapter, so typed text narrows the biller list in
                // place.
                normalFilter(getString(R.string.mb2_purchase_lbl_typeSearchRecipient),
                        adpPurchaseChooseBiller.billerFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                searchShowHide(true);
                            }
                        });
            }
        }));

        gttChooseServices = (GreatMBTopText) findViewById(R.id.gttChooseServices);
        gbvBackToCart = (GreatMBButtonView) findViewById(R.id.gbvBackToCart);

        gbvBackToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });

        RecyclerView rvPurchaseBiller = (RecyclerView) findViewById(R.id.rvPurchaseBiller);
        // Turning off change animations stops a refreshed row from cross-fading, for example when
        // a group expands or collapses.
        RecyclerView.ItemAnimator itemAnimator = rvPurchaseBiller.getItemAnimator();

        // Avoid some changes
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The cart button is hidden for a first-time purchase and shown in ADD mode; any other
        // mode keeps the visibility set by the layout.
        if (purchaseResultBeanBase.getResultBeanMode().equals(PurchaseResultBean.ResultBeanMode.FIRST_TIME_CREATE)) {
            gbvBackToCart.setVisibility(View.GONE);
        } else if (purchaseResultBeanBase.getResultBeanMode().equals(PurchaseResultBean.ResultBeanMode.ADD)) {
            gbvBackToCart.setVisibility(View.VISIBLE);
        }

        // The divider choice reads the visibility set just above, so the two steps must stay in
        // this order; a visible cart button gets the inset divider, otherwise a plain vertical
        // divider is used.
        if (gbvBackToCart.getVisibility() == View.VISIBLE) {
            rvPurchaseBiller.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 68)));
        } else {
            rvPurchaseBiller.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter list always starts with the services entry produced by makeAccount, followed
        // by one entry per registered group.
        adpPurchaseChooseBiller = new BillerExpandableAdapter(this, makeAccount(sppRegBillerList));

        rvPurchaseBiller.setLayoutManager(linearLayoutManager);
        rvPurchaseBiller.setAdapter(adpPurchaseChooseBiller);

        adpPurchaseChooseBiller.setOnRecyclerClickListener(new BillerExpandableAdapter.OnBillerClickListener() {
            @Override
            public void onRecyclerClick(String billerName, SPPObPaymentBillerBean obBean) {
                toNextPage(billerName, obBean);
            }

            @Override
            public void onRecyclerAddClick() {
                // A null list means it has not been fetched yet; after the first fetch, later taps
                // open the dialog straight from the cached list.
                if (getsPPUnregisterBillerList() == null) {
                    // call ws only once
                    requestUnregBillerListWs();
                } else {
                    showAddNewsPurchaseDialog(getsPPUnregisterBillerList());
                }
            }
        });
    }

    /**
     * regular method to make the biller group list for the adapter
     *
     * @param billerList SPPUnregAndRegBillerList
     * @return List of PPRegBillerExpandBean
     */
    public List<PPRegBillerExpandBean> makeAccount(SPPUnregAndRegBillerList billerList) {
        // Builds the adapter rows: the first entry is always a services header holding a single
        // placeholder bean, followed by one entry per biller group in server order. For example, a
        // null or empty list gives one entry, and two groups give three. This assumes
        // getLsBillerGroup() is non-null whenever billerList is.
        List<PPRegBillerExpandBean> ppBillerList = new ArrayList<>();

        ArrayList<SPPBillerGroupBean> billerGroup = new ArrayList<>();
        if (billerList != null && billerList.getLsBillerGroup().size() > 0) {
            // The Gson round trip builds new SPPBillerGroupBean objects, so the adapter does not
            // hold the group objects stored in billerList.
            String billerListJson = new Gson().toJson(billerList.getLsBillerGroup());
            billerGroup = new Gson().fromJson(billerListJson, new TypeToken<ArrayList<SPPBillerGroupBean>>() {
            }.getType());
        }

        // The placeholder SPPObPaymentBillerBean(true) is the child under the services header that
        // the adapter reports through onRecyclerAddClick.
        ppBillerList.add(new PPRegBillerExpandBean(getString(R.string.mb2_purchase_lbl_servicesCaps), Collections.singletonList(new SPPObPaymentBillerBean(true))));

        for (SPPBillerGroupBean s : billerGroup) {
            ppBillerList.add(new PPRegBillerExpandBean(s.getBillerGrpName(), s.getObPaymentBillerBean()));
        }

        return ppBillerList;
    }

    /**
     * regular method to sorting the data
     * @param lsBillerGroup List of SPPBillerGroupBean
     */
    private static void doSorting(ArrayList<SPPBillerGroupBean> lsBillerGroup) {
        // Sorts the list in place by the sequence string, ignoring case. Because it compares
        // strings rather than numbers, "10" sorts before "9", and a null sequence on o1 throws.
        Collections.sort(lsBillerGroup, new Comparator<SPPBillerGroupBean>() {
            @Override
            public int compare(SPPBillerGroupBean o1, SPPBillerGroupBean o2) {
                return o1.getSequence().compareToIgnoreCase(o2.getSequence());
            }
        });
    }

    /**
     * private method for go back to the choose sof
     */
    private void goBackSOF() {
        Intent intent = new Intent(this, PurchaseChooseSOfActivity.class);
        // If the source-of-funds activity is already in the back stack, the activities above it
        // are finished and the existing instance receives the intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        nextWithRefreshSession(intent);
    }

    /**
     * private method for hide or show the filter
     * @param isShow boolean
     */
    private void searchShowHide(boolean isShow) {
        // Showing again follows the same rule as setupLayout: the cart button stays hidden for a
        // first-time purchase and is shown in every other mode.
        if (isShow) {
            gttChooseServices.setVisibility(View.VISIBLE);
            gbvBackToCart.setVisibility(View.VISIBLE);
            if (purchaseResultBeanBase.getResultBeanMode() == PurchaseResultBean.ResultBeanMode.FIRST_TIME_CREATE) {
                gbvBackToCart.setVisibility(View.GONE);
            } else {
                gbvBackToCart.setVisibility(View.VISIBLE);
            }
        }else{
            gttChooseServices.setVisibility(View.GONE);
            gbvBackToCart.setVisibility(View.GONE);
        }
    }

    /**
     * overridden method for the button click listener
     * @param bean SPPBillerGroupBean
     */
    @Override
    public void onButtonClickListener(SPPBillerGroupBean bean) {
        // Runs when the dialog reports a chosen unregistered group. It first records the
        // unregistered-path fields in the shared bean, then passes the cached list and the chosen
        // group to the info screen.
        defineUnRegisteredActivityData(bean);
        Intent intent = new Intent(this, PurchaseInfoActivity.class);
        intent.putExtra(KEY_PUR_DATA_UNREG_BILLER, sPPUnregisterBillerList);
        intent.putExtra("key of purchase selected unregistered biller", (Serializable) bean);
        nextWithRefreshSession(intent);
    }

    /**
     * regular method to get the SPPUnregAndRegBillerList
     * @return SPPUnregAndRegBillerList
     */
    public SPPUnregAndRegBillerList getsPPUnregisterBillerList() {
        return sPPUnregisterBillerList;
    }

    /**
     * regular method to set the SPPUnregAndRegBillerList
     * @param sPPUnregisterBillerList SPPUnregAndRegBillerList
     */
    public void setsPPUnregisterBillerList(SPPUnregAndRegBillerList sPPUnregisterBillerList) {
        this.sPPUnregisterBillerList = sPPUnregisterBillerList;
    }

    /**
     * private method to show dialog fragment
     * @param sppUnregAndRegBillerList SPPUnregAndRegBillerList
     */
    private void showAddNewsPurchaseDialog(SPPUnregAndRegBillerList sppUnregAndRegBillerList) {
        // The dialog receives the list that was passed in; callers give it either the cached field
        // or the fresh service result.
        AddNewPurchaseDialogFragment addNewPurchaseDialogFragment = AddNewPurchaseDialogFragment.newInstance(sppUnregAndRegBillerList);

        FragmentManager fm = getSupportFragmentManager();
        addNewPurchaseDialogFragment.show(fm, "AddNewPurchaseDialogFragment");
        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // the user must leave through the dialog's own controls.
        addNewPurchaseDialogFragment.setCancelable(false);
    }

    /**
     * private method to go to next page
     * @param name String
     * @param obBean SPPObPaymentBillerBean
     */
    private void toNextPage(String name, SPPObPaymentBillerBean obBean) {
        // Account UUID and group type come from the chosen source-of-funds account in the bean,
        // not from the tapped biller; the remaining fields come from obBean.
        purchaseResultBeanBase.setPayeeId(obBean.getPayeeId());
        purchaseResultBeanBase.setGroupType(purchaseResultBeanBase.getSppObAcc().getGroupType());
        purchaseResultBeanBase.setBillerGrpName(name);
        purchaseResultBeanBase.setAccountUUID(purchaseResultBeanBase.getSppObAcc().getAccountUUID());
        purchaseResultBeanBase.setBillerCustNickName(obBean.getBillerCustNickName());
        purchaseResultBeanBase.setBillerCustId(obBean.getBillerCustId());
        purchaseResultBeanBase.setBillerUUID(obBean.getBillerUUID());
        purchaseResultBeanBase.setFavFlag(obBean.isFavFlag());
        purchaseResultBeanBase.setBillerCd(obBean.getBillerCd());
        // The mobile number code is sent as an empty string on this path; the customer id and
        // biller UUID are read back from the values just set.
        requestPaymentInquiryBiller(purchaseResultBeanBase.getAccountUUID(), "", purchaseResultBeanBase.getBillerCustId(), purchaseResultBeanBase.getBillerUUID());
    }

    /**
     * private method to define the data
     * @param billerBean SPPInquiryBiller
     */
    private void defineRegisteredActivityData(SPPInquiryBiller billerBean) {
        // Marks the purchase as registered and overwrites the biller customer id set in toNextPage
        // with the one from the inquiry response. The call chains assume every nested response
        // object is non-null.
        purchaseResultBeanBase.setRegisteredBiller(true);
        purchaseResultBeanBase.setSppInquiryBiller(billerBean);
        purchaseResultBeanBase.setBillerName(billerBean.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
        purchaseResultBeanBase.setBillerCustId(billerBean.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerCustId());
        purchaseResultBeanBase.setTransactionId(billerBean.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getTransactionId());
        purchaseResultBeanBase.setBillerGrpCd(billerBean.getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupCd());
    }

    /**
     * private method to define the unregistered data
     * @param billerBean SPPBillerGroupBean
     */
    private void defineUnRegisteredActivityData(SPPBillerGroupBean billerBean) {
        // The unregistered path sets only account, group type and group name/code, and clears the
        // registered flag; payee and biller-specific fields from earlier taps are left as they
        // were.
        purchaseResultBeanBase.setAccountUUID(purchaseResultBeanBase.getSppObAcc().getAccountUUID());
        purchaseResultBeanBase.setRegisteredBiller(false);
        purchaseResultBeanBase.setGroupType(purchaseResultBeanBase.getSppObAcc().getGroupType());
        purchaseResultBeanBase.setBillerGrpName(billerBean.getBillerGrpName());
        purchaseResultBeanBase.setBillerGrpCd(billerBean.getBillerGrpCd());
    }

    /**
     * private method to request the web service to bring the unregistered biller list
     */
    private void requestUnregBillerListWs() {
        // The loading indicator is cancelled only in the success callback; the result is cached
        // first, so a second tap on the add row skips the service.
        Loading.showLoading(this);
        new SetupWS().paymentUnregisteredBillerListPurchase(new SimpleSoapResult<SPPUnregAndRegBillerList>(this) {
            @Override
            public void taskEndResult(SPPUnregAndRegBillerList result) {
                setsPPUnregisterBillerList(result);
                showAddNewsPurchaseDialog(result);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * private method to request the web service to bring the inquiry biller
     * @param accountUUID String
     * @param mobileNumberCode String
     * @param billerCustId String
     * @param billerUUID String
     */
    private void requestPaymentInquiryBiller(String accountUUID, String mobileNumberCode, String billerCustId, String billerUUID) {
        // The bean is filled before the amount screen starts; the intent carries no extras, so the
        // inquiry result is stored only in purchaseResultBeanBase.
        Loading.showLoading(this);
        new SetupWS().paymentInquiryBiller(accountUUID, mobileNumberCode, billerCustId, billerUUID, new SimpleSoapResult<SPPInquiryBiller>(this) {
            @Override
            public void taskEndResult(SPPInquiryBiller result) {
                defineRegisteredActivityData(result);
                Intent intent = new Intent(PurchaseChooseBillerActivity.this, PurchaseInfoAmountActivity.class);
                startActivity(intent);
                Loading.cancelLoading();
            }
        });
    }

    // lifecycle callbacks reported to Dynatrace
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every lifecycle override below reports to the monitoring callback first and then calls
        // super, so the framework behaviour is unchanged.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
