/*
 * Lists the unit trust holdings that can be redeemed, grouped by product category, and sends the
 * chosen product on to the redemption form. setupData loads the product list from the launching
 * intent or from saved state, and setupLayout reads that field when it builds the grouped adapter
 * through makeAccount. Tapping a product copies its details into the shared utRedeemResultBeanBase
 * before RedeemFormInputActivity starts. Whether that bean's mode is FIRST_TIME_CREATE decides how
 * back behaves and whether the back-to-transaction-list button appears.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.UnitTrustSwitchAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RedeemProductListActivity extends BaseUTRedeemActivity {

    private UnitTrustSwitchAdapter adpRedeemProductList;
    private SUTRedeemProductList sutRedeemProductList;

    @Override
    protected int innerContentId() {
        return R.layout.activity_redeem_product_list;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is saved under the same key as the intent extra, so setupData can restore it
        // with the same key string on recreation.
        outState.putSerializable("key of unit trust redeem product list", sutRedeemProductList);
    }

    @Override
    protected void setupData() {

        // A fresh launch reads the intent extra, and a recreated activity reads the copy written
        // in onSaveInstanceState.
        if (savedInstanceState == null) {
            sutRedeemProductList = (SUTRedeemProductList) getIntent().getSerializableExtra("key of unit trust redeem product list");
        } else {
            sutRedeemProductList = (SUTRedeemProductList) savedInstanceState.getSerializable("key of unit trust redeem product list");
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In FIRST_TIME_CREATE mode back leaves at once. In any other mode a confirmation
                // dialog opens, it is dismissed on every button, and only the positive action goes
                // back.
                if (utRedeemResultBeanBase.getResultBeanMode().equals(UTRedeemResultBean.ResultBeanMode.FIRST_TIME_CREATE)) {
                    goBack();
                } else {
                    BaseTopbarActivity baseTopbarActivity = RedeemProductListActivity.this;
                    goBackAlertDialog(baseTopbarActivity, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            if(which.equals(DialogAction.POSITIVE)){
                                goBack();
                            }
                        }
                    });
                }
            }
        });
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_redeem));
        showRight(image(R.drawable.ic_search,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choose-product header is hidden while the search filter is open, and
                        // the OnSearchDismiss callback shows it again.
                        findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
                        normalFilter(getString(R.string.mb2_ut_lbl_typeChooseProduct), adpRedeemProductList.obtainFilter(), null,
                                new OnSearchDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                }));

        RecyclerView rvProductList = (RecyclerView) findViewById(R.id.rvProductList);
        RecyclerView.ItemAnimator animator = rvProductList.getItemAnimator();
        // This turns off the cross-fade that plays when an item changes. The instanceof check
        // skips the call when the animator is null or of another type.
        if (animator instanceof DefaultItemAnimator)
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        // makeAccount returns an empty list for null or empty input, so the adapter always gets a
        // non-null list.
        adpRedeemProductList = new UnitTrustSwitchAdapter(this, makeAccount(sutRedeemProductList));
        rvProductList.setLayoutManager(manager);
        rvProductList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvProductList.setAdapter(adpRedeemProductList);
        adpRedeemProductList.setListener(new UnitTrustSwitchAdapter.UnitTrustClickListener() {
            @Override
            public void onRecyclerClick(SListUnitTrust item) {
                // The bean must be filled before the form starts, because the next screen works
                // from utRedeemResultBeanBase rather than from intent extras.
                defineNextActivityData(item);
                nextWithRefreshSession(new Intent(RedeemProductListActivity.this, RedeemFormInputActivity.class));
            }
        });

        GreatMBButtonView gbvBackToTrxnList = (GreatMBButtonView) findViewById(R.id.gbvBackToTrxnList);
        gbvBackToTrxnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The button is hidden when there is no bean or the flow is in FIRST_TIME_CREATE mode, and
        // shown otherwise.
        if (utRedeemResultBeanBase == null || utRedeemResultBeanBase.getResultBeanMode().equals(UTRedeemResultBean.ResultBeanMode.FIRST_TIME_CREATE)) {
            gbvBackToTrxnList.setVisibility(View.GONE);
        } else {
            gbvBackToTrxnList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the selected product into the shared redeem bean, taking the redeemable unit count
     * from the unit balance. getUnitTrustProductInfo() must not return null, or reading the
     * minimum redemption throws.
     */
    private void defineNextActivityData(SListUnitTrust item) {
        utRedeemResultBeanBase.setProductCategory(item.getProductCategory());
        utRedeemResultBeanBase.setProductName(item.getProductName());
        utRedeemResultBeanBase.setProductUUID(item.getProductUUID());
        utRedeemResultBeanBase.setUnit(item.getUnitBalance());
        utRedeemResultBeanBase.setProductRiskProfile(item.getProductRiskProfile());
        utRedeemResultBeanBase.setsListUnitTrust(item);
        utRedeemResultBeanBase.setMinRedemptNom(item.getUnitTrustProductInfo().getMinRedemptNom());
        utRedeemResultBeanBase.setRDB(item.isRDB());
    }

    // Groups a copy of the unit trusts by product category, with categories sorted by name.
    private List<UTSwitchFromAccountExpendBean> makeAccount(SUTRedeemProductList sutAccountOverviewBean) {
        // A missing list or a list with zero items gives an empty result without any grouping.
        if (sutAccountOverviewBean == null || sutAccountOverviewBean.getListUnitTrust().size() == 0)
            return new ArrayList<>();
        // The TypeToken keeps the ArrayList<SListUnitTrust> element type, so Gson rebuilds typed
        // objects rather than maps.
        Type t = new TypeToken<ArrayList<SListUnitTrust>>() {
        }.getType();
        // Serialising and then deserialising creates new objects, so the adapter holds its own
        // copies and not the items in sutRedeemProductList.
        ArrayList<SListUnitTrust> listUnitTrust = new Gson().fromJson(new Gson().toJson(sutAccountOverviewBean.getListUnitTrust()), t);
        List<UTSwitchFromAccountExpendBean> utSwitchFromAccountExpendBeanList = new ArrayList<>();
        List<String> productCategoryList = new ArrayList<>();
        for (SListUnitTrust sList : listUnitTrust) {
            // Categories are compared ignoring case, as in the grouping below, so "Equity" and
            // "equity" form one group. Every category must be non-null, or the sort and the
            // equalsIgnoreCase call throw.
            boolean knownCategory = false;
            for (String known : productCategoryList) {
                if (known.equalsIgnoreCase(sList.getProductCategory())) {
                    knownCategory = true;
                }
            }
            if (!knownCategory) {
                productCategoryList.add(sList.getProductCategory());
            }
        }
        // The sort is a plain case-sensitive String order, so upper case sorts first: "Zeta" comes
        // before "alpha".
        Collections.sort(productCategoryList);
        for (String category : productCategoryList) {
            List<SListUnitTrust> sUTAccountDetails = new ArrayList<>();
            // The header ends up with the spelling of the last matching item. Items "Equity" then
            // "equity" give the header "equity".
            String categoryHeader = "";
            for (SListUnitTrust sList : listUnitTrust) {
                if (category.equalsIgnoreCase(sList.getProductCategory())) {
                    categoryHeader = sList.getProductCategory();
                    sUTAccountDetails.add(sList);
                }
            }
            // Each group keeps its items in their original list order.
            UTSwitchFromAccountExpendBean bean = new UTSwitchFromAccountExpendBean(categoryHeader, sUTAccountDetails);
            utSwitchFromAccountExpendBeanList.add(bean);
        }
        return utSwitchFromAccountExpendBeanList;
    }

}
