/*
 * Shows the securities a customer holds for one selected account, with a summary header and Buy
 * and Sell buttons. setupData reads the selected account and a product list inquiry from the
 * launching intent, and setupLayout then builds the header and the list from those two fields.
 * makeAccount sorts the inquiry's risk categories and keeps only products whose currency matches
 * the account key. Tapping a product either shows an error or cut-off dialog, or fetches its
 * details into the shared secondaryBondResultBean before opening
 * SecondaryBondOwnedProductDetailActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.adapter.ProductListAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductRiskCategory;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;

public class SecondaryBondOwnedProductListActivity extends SecondaryBondBaseActivity {

    /**
     * Intent extra key under which callers must pass the selected account as a MapPojo; setupData
     * reads it back with getSerializableExtra.
     */
    public static final String KEY_DATA_SB_SELECTED_ACCOUNT = "KEY_DATA_SB_SELECTED_ACCOUNT";

    /**
     * Its key is used three times: as the screen title, as the label beside the amount in the
     * header, and as the currency that makeAccount matches products against.
     */
    private MapPojo selectedAccount;
    /**
     * May be null if the launching intent carried no list, in which case makeAccount returns an
     * empty list and the screen shows no products.
     */
    private SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secondary_bond_owned_product_list;
    }

    @Override
    protected void setupData() {
        // Both branches read the same two keys from the intent, which recreation keeps.
        if (savedInstanceState == null) {
            selectedAccount = (MapPojo) getIntent().getSerializableExtra(KEY_DATA_SB_SELECTED_ACCOUNT);
            sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry) getIntent().getSerializableExtra("KEY_DATA_SB_BUY_OWN_PRODUCT_LIST");
        } else {
            selectedAccount = (MapPojo) getIntent().getSerializableExtra(KEY_DATA_SB_SELECTED_ACCOUNT);
            sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry) getIntent().getSerializableExtra("KEY_DATA_SB_BUY_OWN_PRODUCT_LIST");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        // selectedAccount must already be set by setupData, because setupLayout dereferences it
        // here without a null check.
        showTitle(selectedAccount.getKey());
        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean buttonBean) {
                // Buttons are matched by their label text, so the labels given to TopUiButtonBean
                // below must be these same string resources or no branch runs.
                if (buttonBean.getText().equals(getString(R.string.mb2_sb_owned_product_list_lbl_btn_buy))) {
                    // Each button builds a FetchSBProductListInquiry with its own code ("BO" for
                    // Buy, "SO" for Sell), and its result callback passes the returned list under
                    // a different extra key for each target screen.
                    new FetchSBProductListInquiry("BO", SecondaryBondOwnedProductListActivity.this) {
                        @Override
                        public void result(SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry) {
                            Intent intent = new Intent(SecondaryBondOwnedProductListActivity.this, BuyChooseProductActivity.class);
                            intent.putExtra("KEY_DATA_SB_BUY_OWN_PRODUCT_LIST", sSecondaryBondProductListInquiry);
                            SecondaryBondOwnedProductListActivity.this.startActivity(intent);
                        }
                    };
                } else if (buttonBean.getText().equals(getString(R.string.mb2_sb_owned_product_list_lbl_btn_sell))) {
                    new FetchSBProductListInquiry("SO", SecondaryBondOwnedProductListActivity.this) {
                        @Override
                        public void result(SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry) {
                            Intent intent = new Intent(SecondaryBondOwnedProductListActivity.this, SellChooseProductActivity.class);
                            intent.putExtra("KEY_DATA_SB_SELL_OWN_PRODUCT_LIST", sSecondaryBondProductListInquiry);
                            SecondaryBondOwnedProductListActivity.this.startActivity(intent);
                        }
                    };
                } else if (buttonBean.getText().equals(getString(R.string.mb2_sb_owned_product_list_lbl_btn_switch))) {

                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB greatMBTextViewB) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC greatMBTextViewC) {

            }
        });

        LinearLayout topLayout = findViewById(R.id.llTopView);
        // The header rows are added in display order: a label, the account key with its formatted
        // amount, the as-of date, then one row holding the Buy and Sell buttons.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_sb_owned_product_list_lbl_estimated_amount)));
        // The value is run through SHFormatter.Amount.format before display, so the raw value in
        // MapPojo is not shown as is.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle2(selectedAccount.getKey(), SHFormatter.Amount.format(selectedAccount.getValue())));
        // The stored as-of value must match "dd-MM-yyyy hh:mm". It is reshown as "dd MMM yyyy,
        // hh:mma".
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_sb_owned_product_list_lbl_as_of)
                , SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getsSecondaryBondStep1().getObHeader().getOriginalAsOfDate(), "dd-MM-yyyy hh:mm", "dd MMM yyyy, hh:mma")));
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_sb_owned_product_list_lbl_btn_buy), true)
                , new TopUiButtonBean(getString(R.string.mb2_sb_owned_product_list_lbl_btn_sell), true)));
        // The items are only drawn once this call renders the collected beans into llTopView using
        // uiTop's listeners.
        refreshTopUi(uiTop, topLayout, secondaryBondTopUiBean);

        RecyclerView rvOwnedProduct = findViewById(R.id.rvOwnedProduct);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter receives its whole list once, at build time, so the rows do not change while
        // the screen is open.
        final ProductListAdapter adapter = new ProductListAdapter(this, makeAccount());
        rvOwnedProduct.setLayoutManager(linearLayoutManager);
        rvOwnedProduct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvOwnedProduct.setAdapter(adapter);
        adapter.setListener(new ProductListAdapter.ProductSelectListener() {
            @Override
            public void onRecyclerClick(final SProductDetails sProductDetails) {
                // An empty error code is taken to mean the product can be traded; any other code
                // shows the product's error message instead.
                if (sProductDetails.getErrCode().equalsIgnoreCase("")) {
                    // A product past its cut-off time opens a dialog and never starts a details
                    // request.
                    if (sProductDetails.isCutOffFlag()) {
                        showCutOfTimeDialog(sProductDetails.getCutOffMsg());
                    } else {
                        // The loading indicator stays up until taskEndResult cancels it, just
                        // before the details screen starts.
                        Loading.showLoading(SecondaryBondOwnedProductListActivity.this);
                        new SetupWS().secondaryBondProductDetailsInquiry("BO", sProductDetails.getSecId(), new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(SecondaryBondOwnedProductListActivity.this) {
                            @Override
                            public void taskEndResult(SSecondaryBondProductDetailsInquiry ack) {
                                // The detail screen receives no extras; it depends on the selected
                                // product and the "BO" search parameter being stored here in the
                                // shared result bean first.
                                SecondaryBondOwnedProductListActivity.this.secondaryBondResultBean.setSelectedProduct(ack.getProductDetails());
                                SecondaryBondOwnedProductListActivity.this.secondaryBondResultBean.setBuyProductSearchParam("BO");
                                Loading.cancelLoading();
                                Intent intent = new Intent(SecondaryBondOwnedProductListActivity.this, SecondaryBondOwnedProductDetailActivity.class);
                                SecondaryBondOwnedProductListActivity.this.startActivity(intent);
                            }
                        });
                    }
                } else {
                    showErrorProductDialog(sProductDetails.getErrMsg());
                }

            }
        });
    }

    private ArrayList<SProductDetails> makeAccount() {
        ArrayList<SProductDetails> sProductDetailsList = new ArrayList<>();
        // Each check guards the next call, so a missing inquiry, a null category list or an empty
        // one all return the empty list.
        if (sSecondaryBondProductListInquiry != null && sSecondaryBondProductListInquiry.getProductRiskCategory() != null && sSecondaryBondProductListInquiry.getProductRiskCategory().size() != 0) {
            // Collections.sort reorders the inquiry's own category list in place, so later readers
            // of the same object also see it sorted by SortByRiskProfile.
            Collections.sort(sSecondaryBondProductListInquiry.getProductRiskCategory(), new SProductRiskCategory.SortByRiskProfile());
            for (SProductRiskCategory sProductRiskCategory : sSecondaryBondProductListInquiry.getProductRiskCategory()) {
                for (SProductDetails sProductDetails : sProductRiskCategory.getProductList()) {
                    // The comparison ignores case, so a product in "usd" is kept for an account
                    // keyed "USD"; products keep their category order, then their order inside
                    // each category.
                    if (sProductDetails.getSecCcy().equalsIgnoreCase(selectedAccount.getKey())) {
                        sProductDetailsList.add(sProductDetails);
                    }
                }

            }
        }

        return sProductDetailsList;
    }

}
