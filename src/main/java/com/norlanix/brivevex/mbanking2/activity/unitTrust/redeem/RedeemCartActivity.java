/*
 * Shows the cart of pending unit trust redemptions and sends it for confirmation. On a fresh
 * start, setupData reads the product list, optional single-product info and an account number from
 * the intent. It then goes straight to the product list screen, or, when single-product info is
 * present, to the input form. Beans that come back through onNewIntent are merged into the
 * inherited cart list according to their mode, and remakeList rebuilds the adapter from that list.
 * Continue sends one UnitTrustConfBean per cart entry to the confirmation service and opens the
 * confirmation screen with the reply.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.adapter.RedeemCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.RedeemCartBean;
import com.norlanix.brivevex.mbanking2.bean.UnitTrustConfBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class RedeemCartActivity extends BaseUTRedeemActivity {

    public static final String KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST = "key of unit trust redeem product list";
    public static final String KEY_DATA_UNIT_TRUST_ACCOUNT_NUMBER = "key of unit trust account number";
    /**
     * Carries the single-product info that lets the flow skip product selection.
     */
    public static final String KEY_SECOND_ENTRY_DATA = "second_entry_data";

    private RedeemCartAdapter adapter;
    private SUTRedeemProductList sutRedeemProductList;

    private GreatMBButtonView gobvAddRedeem;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;

    /**
     * remakeList hides the add button only when the cart holds more than this. With 4 entries the
     * button still shows; with 5 it is hidden.
     */
    private final int MAX_ITEM_IN_CART = 4;
    /**
     * Becomes true once sutProductInfo is present and stays true, but only the first
     * goToProductList call uses it to skip the product list.
     */
    private boolean fromSecondEntry = false;
    private SUTProductInfo sutProductInfo;
    /**
     * Client code that filterResult matches against the product list entries.
     */
    private String accountNumberFrmAccDetails = "";

    @Override
    protected int innerContentId() {
        return R.layout.activity_redeem_cart;
    }

    /**
     * Adds the product list and single-product info to the inherited state, so a recreated screen
     * can work without its original intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST, sutRedeemProductList);
        outState.putSerializable(KEY_SECOND_ENTRY_DATA, sutProductInfo);
    }

    /**
     * A bean carried by the new intent is merged into the cart. ADD and FIRST_TIME_CREATE append
     * it, EDIT replaces the entry still marked EDIT, and any other mode is ignored. In every case
     * with a non-null bean, the list view is rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            UTRedeemResultBean utRedeemResultBean = (UTRedeemResultBean) intent.getSerializableExtra(KEY_REDEEM_RESULT_BEAN);
            // An intent without a bean leaves both the cart and the list untouched.
            if (utRedeemResultBean == null) {
                return;
            }

            switch (utRedeemResultBean.getResultBeanMode()) {
                case ADD:
                case FIRST_TIME_CREATE:
                    addNewRedeemBean(utRedeemResultBean);
                    break;
                case EDIT:
                    editResultBean(utRedeemResultBean);
                    break;
                default:
                    break;
            }

            remakeList();
        }
    }

    @Override
    protected void setupData() {
        // On a fresh start only, this creates the empty cart and at once launches the first step,
        // so this screen sits beneath the selection flow. After recreation, the cart comes from
        // the inherited state instead.
        if (savedInstanceState == null) {
            initRedeemResultList();
            sutRedeemProductList = (SUTRedeemProductList) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST);
            sutProductInfo = (SUTProductInfo) getIntent().getSerializableExtra(KEY_SECOND_ENTRY_DATA);
            accountNumberFrmAccDetails = getIntent().getStringExtra(KEY_DATA_UNIT_TRUST_ACCOUNT_NUMBER);
            goToProductList(true);
        } else {
            sutRedeemProductList = (SUTRedeemProductList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST);
            sutProductInfo = (SUTProductInfo) savedInstanceState.getSerializable(KEY_SECOND_ENTRY_DATA);
            accountNumberFrmAccDetails = savedInstanceState.getString(KEY_DATA_UNIT_TRUST_ACCOUNT_NUMBER);
        }
    }

    @Override
    protected void setupLayout() {
        // Closing asks before quitting. When the flow came from an account view, the return target
        // depends on whether it began at investment detail.
        showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromAccountView) {
                    quitAlertDialog(RedeemCartActivity.this, true,
                            isFromInvestmentDetail ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL);
                } else {
                    quitAlertDialogUT(RedeemCartActivity.this);
                }
            }
        });
        setTopbarWhite();

        showTitle(getString(R.string.mb2_ut_lbl_redeem));

        gobvAddRedeem = findViewById(R.id.gobvAddRedeem);
        gobvContinue = findViewById(R.id.gobvContinue);
        govCancelClick = findViewById(R.id.govCancelClick);
        gobvAddRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is refreshed before the product list opens for another entry.
                stayWithRefreshSession(new BaseSessionActivity.OnRefreshCompleteListener() {
                    @Override
                    public void onRefreshComplete() {
                        goToProductList(false);
                    }
                });
            }
        });

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(RedeemCartActivity.this);
                // The service reply supplies the transaction ID, which is stored on the current
                // bean before the confirmation screen opens.
                new SetupWS().unitTrustRedeemConfimation(getParamConfRequest(), new SimpleSoapResult<SUTConfirmation>(RedeemCartActivity.this) {
                    @Override
                    public void taskEndResult(SUTConfirmation sutRedeemConfirmation) {
                        utRedeemResultBeanBase.setTransactionID(sutRedeemConfirmation.getTransactionId());
                        Intent intent = new Intent(RedeemCartActivity.this, RedeemConfirmActivity.class);
                        intent.putExtra("key of unit trust redeem confirmation", sutRedeemConfirmation);
                        startActivity(intent);
                        Loading.cancelLoading();
                    }
                });

            }
        });

        govCancelClick.setOnClickListener(onCancelClick);
        RecyclerView rvRedeemCart = findViewById(R.id.rvRedeemCart);
        rvRedeemCart.addItemDecoration(new SHDividerItemDecoration(RedeemCartActivity.this, SHUtils.applyDimensionDp(RedeemCartActivity.this, 68)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(RedeemCartActivity.this);

        // The adapter starts from the current cart: empty on a fresh start, and the restored list
        // after recreation.
        adapter = new RedeemCartAdapter(RedeemCartActivity.this, makeAccount(), true);
        adapter.setListener(new RedeemCartAdapter.RedeemCartListener() {
            @Override
            public void onEditClick(UTRedeemResultBean utRedeemResultBean) {
                // The chosen entry becomes the bean sent to the form in EDIT mode. For
                // editResultBean to find it on return, the bean marked here must be the same
                // instance held in the cart list.
                setResultBeanToNextActivity(utRedeemResultBean, UTRedeemResultBean.ResultBeanMode.EDIT);
                nextWithRefreshSession(new Intent(RedeemCartActivity.this, RedeemFormInputActivity.class));
            }

            @Override
            public void onDeleteClick(UTRedeemResultBean utRedeemResultBean) {
                SHAlert.showAlertDialog(RedeemCartActivity.this, null, getString(R.string.mb2_share_lbl_deleteCartMessage),
                        getString(R.string.btnOK), getString(R.string.cancel), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Only the OK button removes the entry. The rebuild also brings
                                // the add button back once the cart drops to 4 or fewer entries.
                                if (which.equals(DialogAction.POSITIVE)) {
                                    removeResultBean(utRedeemResultBean);
                                    remakeList();
                                }
                            }
                        });
            }
        });

        rvRedeemCart.setHasFixedSize(true);
        rvRedeemCart.setLayoutManager(layoutManager);
        rvRedeemCart.setAdapter(adapter);

    }

    /**
     * Builds one request item per cart entry, in cart order, with the unit text exactly as entered
     * and the product UUID.
     */
    private ArrayList<UnitTrustConfBean> getParamConfRequest() {

        ArrayList<UnitTrustConfBean> list = new ArrayList<>();

        for (int i = 0; i < utRedeemResultListBase.size(); i++) {
            list.add(new UnitTrustConfBean(utRedeemResultListBase.get(i).getUserInputUnit(),
                    utRedeemResultListBase.get(i).getProductUUID()));
        }

        return list;
    }

    /**
     * Starts a new current bean for the next step. The direct-to-form path is taken only on the
     * first call with single-product info, after the bean is filled from filterResult. Later
     * calls, with isFirstTime false, always go to the product list. The form gets the bean through
     * the extras that the inherited startActivityForResult adds.
     */
    private void goToProductList(boolean isFirstTime) {
        newRedeemResultBean();

        if (sutProductInfo != null) {
            fromSecondEntry = true;
            utRedeemResultBeanBase.setFromSecondEntry(true);
        }

        if (isFirstTime) {
            // FIRST_TIME_CREATE makes onNewIntent append this first entry. Later calls leave
            // whatever mode the new bean starts with.
            utRedeemResultBeanBase.setResultBeanMode(UTRedeemResultBean.ResultBeanMode.FIRST_TIME_CREATE);
        }

        if (isFirstTime && fromSecondEntry) {
            defineSecondEntryData();
            startActivity(new Intent(this, RedeemFormInputActivity.class));
        } else {
            Intent intent = new Intent(this, RedeemProductListActivity.class);
            intent.putExtra(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST, sutRedeemProductList);
            startActivity(intent);
        }
    }

    /**
     * Wraps each cart entry for the adapter, keeping list order.
     */
    private ArrayList<RedeemCartBean> makeAccount() {
        ArrayList<RedeemCartBean> list = new ArrayList<>();

        for (UTRedeemResultBean utRedeemResultBean : utRedeemResultListBase) {
            RedeemCartBean rcb = new RedeemCartBean(utRedeemResultBean);
            list.add(rcb);
        }

        return list;
    }

    /**
     * Rebuilds the adapter contents from scratch instead of patching single rows, so adds, edits
     * and deletes all redraw the same way.
     */
    private void remakeList() {
        ArrayList<RedeemCartBean> redeemCartBeanArrayList = makeAccount();
        adapter.clear();
        for (RedeemCartBean item : redeemCartBeanArrayList) {
            adapter.add(item);
        }

        adapter.notifyDataSetChanged();

        if (utRedeemResultListBase.size() > MAX_ITEM_IN_CART) {
            gobvAddRedeem.setVisibility(View.GONE);
        } else {
            gobvAddRedeem.setVisibility(View.VISIBLE);
        }
    }

    private String calTotalAmount() {

        double totalUnit;
        double balanceUnit = 0;
        for (UTRedeemResultBean utRedeemResultBean : utRedeemResultListBase) {

            String userInputUnit = utRedeemResultBean.getUserInputUnit().replaceAll("[a-zA-Z ,]", "");
            // drop a leading decimal point left over after stripping
            if (userInputUnit.substring(0, 1).equals(".")) {
                userInputUnit = userInputUnit.substring(1);
            }
            balanceUnit = balanceUnit + Double.valueOf(userInputUnit);

        }
        totalUnit = balanceUnit;
        return SHFormatter.Amount.format(totalUnit, true);
    }

    /**
     * Copies the product fields from the matched or built SListUnitTrust onto the current bean.
     * When filterResult returns null, the bean is left unfilled.
     */
    private void defineSecondEntryData() {
        if (filterResult() != null) {
            SListUnitTrust sListUnitTrust = filterResult();
            utRedeemResultBeanBase.setProductCategory(sListUnitTrust.getProductCategory());
            utRedeemResultBeanBase.setProductName(sListUnitTrust.getProductName());
            utRedeemResultBeanBase.setProductUUID(sListUnitTrust.getProductUUID());
            utRedeemResultBeanBase.setUnit(sListUnitTrust.getUnitBalance());
            utRedeemResultBeanBase.setProductRiskProfile(sListUnitTrust.getProductRiskProfile());
            utRedeemResultBeanBase.setsListUnitTrust(sListUnitTrust);
            utRedeemResultBeanBase.setRDB(sListUnitTrust.isRDB());

        }
    }

    /**
     * First looks for a product list entry whose client code equals the account number, ignoring
     * case; an empty number matches nothing. For example, "ab12" matches the client code "AB12".
     * Failing that, it builds an entry from sutProductInfo, or returns null when there is none.
     * sutRedeemProductList must be non-null, since it is iterated first.
     */
    private SListUnitTrust filterResult() {
        for (SListUnitTrust itemList : sutRedeemProductList.getListUnitTrust()) {
            if (!TextUtils.isEmpty(accountNumberFrmAccDetails) && accountNumberFrmAccDetails.equalsIgnoreCase(itemList.getClientCode()))
                return itemList;
        }
        return sutProductInfo != null ?
                new SListUnitTrust(
                        sutProductInfo.getProductCategory(),
                        sutProductInfo.getProductName(),
                        sutProductInfo.getProductUUID(),
                        sutProductInfo.getUnitBalance(),
                        sutProductInfo.getRiskProfile(),
                        sutProductInfo.getNavDate(),
                        sutProductInfo.getProductCurrency(),
                        sutProductInfo.getNav()) : null;
    }
}
