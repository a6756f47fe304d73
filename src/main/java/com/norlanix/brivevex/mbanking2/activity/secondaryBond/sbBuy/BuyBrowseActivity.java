/*
 * Lists secondary bond products that can be bought, grouped by risk profile, from the product list
 * passed in the launching intent. The search icon filters the list through the adapter's filter,
 * and the footer shows the data's as-of time. Tapping a product with no error code either shows
 * the cut-off message or fetches the product details. The details are then stored on the shared
 * secondaryBondResultBean before the detail screen opens.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondNotOwnedProductDetailActivity;
import com.norlanix.brivevex.mbanking2.adapter.ProductsAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductRiskCategory;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class BuyBrowseActivity extends SecondaryBondBaseActivity {

    /**
     * Intent extra key for the SSecondaryBondProductListInquiry that this screen displays.
     */
    public static final String KEY_DATA_SB_BUY_BROWSE_ALL_PRODUCTS = "KEY_DATA_SB_BUY_BROWSE_ALL_PRODUCTS";
    private SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry;
    private ProductsAdapter adpSBAllProducts;
    private DialogFactory.DialogHost dialogFragmentShow;


    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_browse;
    }

    @Override
    protected void setupData() {
        // The list comes from the intent extra, both on a first launch and on recreation.
        if (savedInstanceState == null) {
            sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry) getIntent().getSerializableExtra(
                    KEY_DATA_SB_BUY_BROWSE_ALL_PRODUCTS);
        } else {
            sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry) getIntent().getSerializableExtra(
                    KEY_DATA_SB_BUY_BROWSE_ALL_PRODUCTS);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_browse_lbl_title));
        // The search icon opens the filter, using the adapter's own filter, so the search only
        // narrows what the adapter already holds.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalFilter(getString(R.string.mb2_sb_share_lbl_search_hint),
                        adpSBAllProducts.obtainFilter(), null, null);
            }
        }));

        GreatMBTextView gtvFooter = findViewById(R.id.gtvFooter);
        // The as-of date comes from secondaryBondResultBean in "dd-MM-yyyy hh:mm" form and is
        // reformatted as "MMMM dd, yyyy hh:mma" to fill the footer string.
        gtvFooter.setText(getString(R.string.mb2_sb_browse_lbl_footer,
                SHDateTime.Formatter.fromValueToValue(
                        secondaryBondResultBean.getsSecondaryBondStep1().getObHeader().getOriginalAsOfDate(),
                        "dd-MM-yyyy hh:mm",
                        "MMMM dd, yyyy hh:mma")));

        RecyclerView rvAllProducts = findViewById(R.id.rvAllProducts);
        LinearLayoutManager llmAllProducts = new LinearLayoutManager(this);
        // makeAccount reads the list set in setupData, so setupData must run before this point.
        adpSBAllProducts = new ProductsAdapter(this, makeAccount());
        rvAllProducts.setLayoutManager(llmAllProducts);
        rvAllProducts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAllProducts.setAdapter(adpSBAllProducts);

        adpSBAllProducts.setListener(new ProductsAdapter.ProductClickListener() {
            @Override
            public void onRecyclerClick(final SProductDetails productDetails) {

                // Only an empty error code leads on to the purchase flow. Any other code shows the
                // product's error message instead.
                if (productDetails.getErrCode().equalsIgnoreCase("")) {

                    // A product past its cut-off shows its cut-off message and makes no network
                    // call.
                    if(productDetails.isCutOffFlag()){

                        showCutOfTimeDialog(productDetails.getCutOffMsg());

                    }else {

                        Loading.showLoading(BuyBrowseActivity.this);

                        SetupWS setupWS = new SetupWS();
                        // The detail inquiry is sent with the search parameter "BN" and the
                        // product's security id. The loading indicator is cancelled when the
                        // result arrives.
                        setupWS.secondaryBondProductDetailsInquiry("BN", productDetails.getSecId(), new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(BuyBrowseActivity.this) {
                            @Override
                            public void taskEndResult(SSecondaryBondProductDetailsInquiry securitiesInquiryDetail) {
                                Loading.cancelLoading();
                                // The intent carries no extras. The fetched details and the search
                                // parameter are stored on secondaryBondResultBean before the
                                // detail activity starts.
                                secondaryBondResultBean.setSelectedProduct(securitiesInquiryDetail.getProductDetails());
                                secondaryBondResultBean.setBuyProductSearchParam("BN");
                                Intent productDetail = new Intent(BuyBrowseActivity.this, SecondaryBondNotOwnedProductDetailActivity.class);
                                startActivity(productDetail);
                            }
                        });

                    }

                }else{
                    showErrorProductDialog(productDetails.getErrMsg());
                }

            }
        });
    }

    /**
     * Builds one group per risk category, holding that category's risk profile and product list;
     * three categories give three groups in the same order. A null or empty category list gives an
     * empty list.
     */
    private List<SBProductsExpandBean> makeAccount(){
        if(sSecondaryBondProductListInquiry.getProductRiskCategory() !=null &&
                sSecondaryBondProductListInquiry.getProductRiskCategory().size() !=0) {
            List<SBProductsExpandBean> data = new ArrayList<>();
            for (SProductRiskCategory productRiskCategory : sSecondaryBondProductListInquiry.getProductRiskCategory()) {
                data.add(new SBProductsExpandBean(productRiskCategory.getRiskProfile(),productRiskCategory.getProductList()));
            }
            return data;
        }else{
            return new ArrayList<>();
        }
    }

}
