/*
 * Shows the secondary bond products grouped by risk category, using the listing passed in the
 * intent. setupLayout builds a footer with the reformatted as-of date, and a RecyclerView whose
 * ProductsAdapter is filled by makeAccount. The search icon opens a filter over that adapter.
 * Tapping a product checks its error code and cut-off flag, then fetches its details, stores them
 * in the shared bean, and opens the owned or not-owned detail screen; the base class forwards the
 * bean with the intent.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.ProductsAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductRiskCategory;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class SecondaryBondBrowseActivity extends SecondaryBondBaseActivity {
    /**
     * Intent extra key under which the caller passes the product listing.
     */
    public static final String KEY_DATA_SB_BROWSE_ALL_PRODUCTS = "KEY_DATA_SB_BROWSE_ALL_PRODUCTS";
    private ProductsAdapter adpSBAllProducts;
    private SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secondary_bond_browse;
    }

    @Override
    protected void setupData() {
        // The product listing comes from the intent, both on first launch and on recreation.
        if (savedInstanceState == null) {
            sSecondaryBondProductListInquiry =
                    (SSecondaryBondProductListInquiry) getIntent().getSerializableExtra(KEY_DATA_SB_BROWSE_ALL_PRODUCTS);
        } else {
            sSecondaryBondProductListInquiry =
                    (SSecondaryBondProductListInquiry) getIntent().getSerializableExtra(KEY_DATA_SB_BROWSE_ALL_PRODUCTS);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_browse_lbl_title));
        // The click handler reads adpSBAllProducts when tapped, after setupLayout has assigned it
        // below, and hands its filter to normalFilter for searching.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecondaryBondBrowseActivity mContext = SecondaryBondBrowseActivity.this;
                normalFilter(mContext.getString(R.string.mb2_sb_share_lbl_search_hint),
                        adpSBAllProducts.obtainFilter(), null, null);
            }
        }));
        GreatMBTextView gtvFooter = findViewById(R.id.gtvFooter);
        // The as-of date from the shared bean's step-one header is converted from the "dd-MM-yyyy
        // hh:mm" pattern to a month-name pattern with an AM/PM marker. This requires
        // secondaryBondResultBean to be non-null.
        gtvFooter.setText(getString(R.string.mb2_sb_browse_lbl_footer,
                SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getsSecondaryBondStep1().getObHeader().
                        getOriginalAsOfDate(), "dd-MM-yyyy hh:mm", "MMMM dd, yyyy hh:mma")));
        RecyclerView rvAllProducts = findViewById(R.id.rvAllProducts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adpSBAllProducts = new ProductsAdapter(this, makeAccount());
        rvAllProducts.setLayoutManager(linearLayoutManager);
        rvAllProducts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAllProducts.setAdapter(adpSBAllProducts);
        adpSBAllProducts.setListener(new ProductsAdapter.ProductClickListener() {
            @Override
            public void onRecyclerClick(SProductDetails sProductDetails) {
                // An empty error code means the product can be acted on. Otherwise its error
                // message is shown. A set cut-off flag shows the cut-off message instead of
                // fetching details.
                if (sProductDetails.getErrCode().equalsIgnoreCase("")) {
                    if (!sProductDetails.isCutOffFlag()) {
                        Loading.showLoading(SecondaryBondBrowseActivity.this);
                        // The same "BN" literal is sent with the details inquiry and stored below
                        // as the buy search parameter, so later screens see a matching value.
                        new SetupWS().secondaryBondProductDetailsInquiry("BN", sProductDetails.getSecId(), new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(SecondaryBondBrowseActivity.this) {
                            @Override
                            public void taskEndResult(SSecondaryBondProductDetailsInquiry result) {
                                Loading.cancelLoading();
                                // The selected product is stored before startActivity, so passData
                                // copies a bean that already holds it.
                                secondaryBondResultBean.setSelectedProduct(result.getProductDetails());
                                secondaryBondResultBean.setBuyProductSearchParam("BN");
                                // The ownership flag of the fetched details picks the detail
                                // screen: owned products open
                                // SecondaryBondOwnedProductDetailActivity, all others open
                                // SecondaryBondNotOwnedProductDetailActivity.
                                if (secondaryBondResultBean.getSelectedProduct().isOwnStatus()) {
                                    Intent intent = new Intent(SecondaryBondBrowseActivity.this, SecondaryBondOwnedProductDetailActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SecondaryBondBrowseActivity.this, SecondaryBondNotOwnedProductDetailActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showCutOfTimeDialog(sProductDetails.getCutOffMsg());
                    }
                } else {
                    showErrorProductDialog(sProductDetails.getErrMsg());
                }
            }
        });
    }

    /**
     * Builds one group per risk category in response order, each holding that category's product
     * list; for example, three categories give three groups. A null or empty category list yields
     * an empty list, so the adapter starts with no rows.
     */
    private List<SBProductsExpandBean> makeAccount() {
        if (sSecondaryBondProductListInquiry.getProductRiskCategory() != null && sSecondaryBondProductListInquiry.getProductRiskCategory().size() != 0) {
            List<SBProductsExpandBean> listAccount = new ArrayList<>();
            for (SProductRiskCategory sProductRiskCategory : sSecondaryBondProductListInquiry.getProductRiskCategory()) {
                listAccount.add(new SBProductsExpandBean(sProductRiskCategory.getRiskProfile(), sProductRiskCategory.getProductList()));
            }
            return listAccount;
        } else {
            return new ArrayList<>();
        }
    }
}
