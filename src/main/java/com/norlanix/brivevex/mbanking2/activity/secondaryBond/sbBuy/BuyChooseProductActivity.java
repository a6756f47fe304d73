/*
 * Shows the first step of buying a secondary bond: a list of products grouped by risk profile,
 * headed by a group for browsing new products. The product list arrives in the launching intent
 * and is turned into adapter groups by makeAccount. Tapping a product with no error and no cut-off
 * fetches its details and then the customer's source-of-fund accounts. Both results are stored in
 * the shared secondaryBondResultBean before BuyChooseRelatedAccountActivity is started. Tapping
 * the add entry fetches the full product list and opens BuyBrowseActivity with it.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.adapter.SubscribeProductAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductRiskCategory;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuyChooseProductActivity extends SecondaryBondBaseActivity {
    /**
     * Intent extra key under which the caller must put the SSecondaryBondProductListInquiry this
     * screen lists; makeAccount reads it without a null check on the inquiry itself.
     */
    public static final String KEY_DATA_SB_BUY_OWN_PRODUCT_LIST = "KEY_DATA_SB_BUY_OWN_PRODUCT_LIST";
    private SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry;
    /**
     * Kept as a field so the search button can hand its filter to normalFilter after the layout is
     * built.
     */
    private SubscribeProductAdapter adpSBBuyProduct;

    @Override
    protected void setupData() {
        // The product list comes from the launching intent, both on first creation and after
        // recreation.
        if (savedInstanceState == null) {
            sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry)getIntent().getSerializableExtra(KEY_DATA_SB_BUY_OWN_PRODUCT_LIST);
        } else {
            sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry)getIntent().getSerializableExtra(KEY_DATA_SB_BUY_OWN_PRODUCT_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_buy_choose_product_lbl_buy));
        // The search button hides the header while the filter is open, and the dismiss callback
        // shows it again.
        showRight(image(R.drawable.ic_search, new android.view.View.OnClickListener() {
            public void onClick(View v) {
                searchShowHide(false);
                normalFilter(getString(R.string.mb2_sb_share_lbl_search_hint), adpSBBuyProduct.obtainFilter(), null, new OnSearchDismiss() {
                    public void onDismiss() {
                        searchShowHide(true);
                    }
                });
            }
        }));

        GreatMBTextView gtvNavigation = findViewById(R.id.gtvFooter);
        // Reformats the as-of date from day-month-year with 24-hour time into the full month name,
        // day, year, time and AM/PM marker.
        gtvNavigation.setText(getString(R.string.mb2_sb_buy_choose_product_lbl_nav_date,
                SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getsSecondaryBondStep1().getObHeader().getOriginalAsOfDate(), "dd-MM-yyyy hh:mm", "MMMM dd, yyyy hh:mma")));

        RecyclerView rvOwnedProduct = findViewById(R.id.rvOwnedProductList);
        // Turning off change animations stops rows that the adapter rebinds in place, for example
        // after filtering, from cross-fading.
        RecyclerView.ItemAnimator animator = rvOwnedProduct.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager lln = new LinearLayoutManager(this);
        rvOwnedProduct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // makeAccount reads the inquiry loaded in setupData, so setupData must have filled that
        // field before this line runs.
        adpSBBuyProduct = new SubscribeProductAdapter(this, makeAccount());
        rvOwnedProduct.setLayoutManager(lln);
        rvOwnedProduct.setAdapter(adpSBBuyProduct);
        adpSBBuyProduct.setListener(new SubscribeProductAdapter.SubscribeListener() {
            @Override
            public void onRecyclerClick(SProductDetails data) {
                // Only a product with an empty error code can go further; any other code shows its
                // error message in a dialog instead.
                if (data.getErrCode().equalsIgnoreCase("")) {
                    if (data.isCutOffFlag())
                        showCutOfTimeDialog(data.getCutOffMsg());
                    else {
                        Loading.showLoading(BuyChooseProductActivity.this);
                        new SetupWS().secondaryBondProductDetailsInquiry("BO", data.getSecId(), new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(BuyChooseProductActivity.this) {
                            @Override
                            public void taskEndResult(SSecondaryBondProductDetailsInquiry result2) {
                                Loading.cancelLoading();
                                secondaryBondResultBean.setSelectedProduct(result2.getProductDetails());
                                secondaryBondResultBean.setBuyProductSearchParam("BO");
                                // The listener must store the account listing in the shared bean
                                // before startActivity, because the next screen builds its list
                                // from that listing in setupLayout.
                                new SecondaryBondBaseActivity.FetchSBSourceOfFund(BuyChooseProductActivity.this) {
                                    @Override
                                    public void result(SSecondaryBondAccountListing result) {
                                        secondaryBondResultBean.setsSecondaryBondAccountListing(result);
                                        Loading.cancelLoading();
                                        Intent intent = new Intent(BuyChooseProductActivity.this, BuyChooseRelatedAccountActivity.class);
                                        startActivity(intent);
                                    }
                                };
                            }
                        });
                    }
                } else {
                    showErrorProductDialog(data.getErrMsg());
                }
            }

            @Override
            public void onRecyclerAddClick() {
                Loading.showLoading(BuyChooseProductActivity.this);
                // Fetches the full product list and passes it whole as a Serializable extra to the
                // browse screen.
                new SetupWS().secondaryBondProductListInquiry("BN", new SimpleSoapResult<SSecondaryBondProductListInquiry>(BuyChooseProductActivity.this) {
                    @Override
                    public void taskEndResult(SSecondaryBondProductListInquiry result2) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(BuyChooseProductActivity.this, BuyBrowseActivity.class);
                        intent.putExtra("KEY_DATA_SB_BUY_BROWSE_ALL_PRODUCTS", result2);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Builds the adapter groups. The first group always holds the new-product label with a single
     * placeholder SProductDetails, and one group follows per risk category in server order. For
     * example, two categories give three groups.
     */
    private List<SBProductsExpandBean> makeAccount() {
        List<SBProductsExpandBean> account = new ArrayList<>();
        account.add(new SBProductsExpandBean(getString(R.string.mb2_sb_buy_choose_product_lbl_new_product), Collections.singletonList(new SProductDetails(true)), false));
        // With a null or empty category list, only the new-product group is shown.
        if (sSecondaryBondProductListInquiry.getProductRiskCategory() == null || sSecondaryBondProductListInquiry.getProductRiskCategory().size() == 0)
            return account;
        for (SProductRiskCategory category : sSecondaryBondProductListInquiry.getProductRiskCategory()) {
            account.add(new SBProductsExpandBean(category.getRiskProfile(), category.getProductList()));
        }
        return account;
    }

    /**
     * Toggles the header view so that it and the search field do not show at the same time.
     */
    private void searchShowHide(boolean show) {
        if (show)
            findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_choose_product;
    }
}
