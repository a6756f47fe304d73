/*
 * Shows every unit trust product in a list grouped by category, with a search filter and a footer
 * showing the first product's NAV date. The product list arrives in the launching intent and is
 * kept across recreation through saved state. Tapping a product fetches its detail and opens
 * either the product detail screen or, for an owned product marked RDB, the multi-owned product
 * list screen. Products whose UUID contains ALLOWN are first looked up in the owned product list.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.AllProductsAdapter2;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTAllProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAllProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnitTrustBrowseAllProducts extends BaseUnitTrustActivity {

    /* Start Bundle Key Data */
    public static final String KEY_DATA_BROWSE_ALL_PRODUCTS = "key of all products data";
    /* End Bundle Key Data */

    /* Start Generic Entity */
    private GreatMBTextView gtvFooter;
    private AllProductsAdapter2 adpUTRiskProfile;
    private SUTAllProductList sutAllProductList;
    /* End Generic Entity */

    /* Start Life Cycle */
    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_browse_all_products;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_BROWSE_ALL_PRODUCTS, sutAllProductList);
    }

    @Override
    protected void setupData() {
        // setupLayout reads sutAllProductList, so it depends on this method having filled it from
        // the intent or from saved state.
        if (savedInstanceState == null) {
            sutAllProductList = (SUTAllProductList) getIntent().getSerializableExtra(KEY_DATA_BROWSE_ALL_PRODUCTS);
        } else {
            sutAllProductList = (SUTAllProductList) savedInstanceState.getSerializable(KEY_DATA_BROWSE_ALL_PRODUCTS);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_browseTitle));
        gtvFooter = (GreatMBTextView) findViewById(R.id.gtvFooter);
        // Reads the first product's NAV date, so the list must hold at least one product here.
        gtvFooter.setText(getString(R.string.mb2_ut_lbl_footer_browse) + " " + sutAllProductList.getListUnitTrustProductInfo().get(0).getNavDate());
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field filters through the adapter's own filter.
                normalFilter(getString(R.string.mb2_share_lbl_typeHereToSearchUT), adpUTRiskProfile.obtainFilter(), null, null);
            }
        }));
        RecyclerView rvAllProducts = (RecyclerView) findViewById(R.id.rvAllProducts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adpUTRiskProfile = new AllProductsAdapter2(this, makeAccount(sutAllProductList));
        rvAllProducts.setLayoutManager(layoutManager);
        rvAllProducts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAllProducts.setAdapter(adpUTRiskProfile);
        adpUTRiskProfile.setOnRecyclerClickListener(new AllProductsAdapter2.ProductClickListener() {
            @Override
            public void onRecyclerClick(final SUTProductInfo sutProductInfo) {
                Loading.showLoading(UnitTrustBrowseAllProducts.this);
                // Entries whose UUID contains ALLOWN are resolved against the owned product list,
                // fetched with an empty account id. Other entries fetch their detail straight from
                // the tapped item.
                if (sutProductInfo.getProductUUID().contains("ALLOWN")) {
                    new SetupWS().unitTrustOwnProductList("", new SimpleSoapResult<SUTProductList>(UnitTrustBrowseAllProducts.this) {
                        @Override
                        public void taskEndResult(final SUTProductList sutProductList) {
                            SListUnitTrust result = null;
                            boolean register = false; // find the same product and is RDB
                            // Scans for entries with the tapped product code. result tracks the
                            // latest match, and the loop stops at the first RDB match. Example:
                            // matches [non-RDB, RDB] give register true with result the second;
                            // two non-RDB matches leave register false.
                            for (SListUnitTrust i : sutProductList.getListUnitTrust()) {
                                if (sutProductInfo.getProductCode().equals(i.getProductCode())) {
                                    result = i;
                                    if (i.isRDB()) {
                                        register = true;
                                        break;
                                    }
                                }
                            }
                            // An RDB match opens the multi-owned list screen with the owned list,
                            // the match and its fetched detail. The literal keys must equal those
                            // the target screen reads.
                            if (register) {
                                final SListUnitTrust finalResult = result;
                                new FetchProductDetail(finalResult.getProductUUID(), sutProductInfo.getProductCode(), UnitTrustBrowseAllProducts.this) {
                                    @Override
                                    public void result(SUTProductDetail sutProductDetail) {
                                        Intent intent = new Intent(UnitTrustBrowseAllProducts.this, UnitTrustMultiOwnedProductListActivity.class);
                                        intent.putExtra("key of own product list data", sutProductList);
                                        intent.putExtra("key of data product id", finalResult.getProductID());
                                        intent.putExtra("key data of selected owned product", sutProductDetail);
                                        intent.putExtra("key data of selected list unit trust", (Serializable) finalResult);
                                        intent.putExtra("key daya isRDB", finalResult.isRDB());
                                        nextWithRefreshSession(intent);
                                    }
                                };
                            } else {
                                // With no match at all, the indicator is cancelled and nothing
                                // opens. Otherwise the first entry with the code, which cannot be
                                // RDB here, has its detail fetched, and the detail screen opens.
                                if (result == null) {
                                    Loading.cancelLoading();
                                }
                                for (final SListUnitTrust i : sutProductList.getListUnitTrust()) {
                                    if (sutProductInfo.getProductCode().equals(i.getProductCode())) {
                                        new FetchProductDetail(i.getProductUUID(), sutProductInfo.getProductCode(), UnitTrustBrowseAllProducts.this) {
                                            @Override
                                            public void result(SUTProductDetail sutProductDetail) {
                                                Intent intent = new Intent(UnitTrustBrowseAllProducts.this, UnitTrustProductDetailActivity.class);
                                                intent.putExtra("key data of selected owned product", sutProductDetail);
                                                intent.putExtra("key data of selected list unit trust", (Serializable) i);
                                                intent.putExtra("key daya isRDB", i.isRDB());
                                                Loading.cancelLoading();
                                                startActivity(intent);
                                            }
                                        };
                                        break;
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Non-ALLOWN products pass only the detail and the tapped item's RDB flag,
                    // with no list-unit-trust extra.
                    new FetchProductDetail(sutProductInfo.getProductUUID(), sutProductInfo.getProductCode(), UnitTrustBrowseAllProducts.this) {
                        @Override
                        public void result(SUTProductDetail sutProductDetail) {
                            Intent intent = new Intent(UnitTrustBrowseAllProducts.this, UnitTrustProductDetailActivity.class);
                            intent.putExtra("key data of selected owned product", sutProductDetail);
                            intent.putExtra("key daya isRDB", sutProductInfo.isRDB());
                            Loading.cancelLoading();
                            startActivity(intent);
                        }
                    };
                }
            }
        });
    }
    /* End Life Cycle */

    /* Start Generic Method */
    private List<UTAllProductsExpandBean> makeAccount(SUTAllProductList sutAllProductInfo) {
        // A null list or an empty product list gives no groups.
        if (sutAllProductInfo == null || sutAllProductInfo.getListUnitTrustProductInfo().size() == 0)
            return new ArrayList<>();
        // Serializing to JSON and parsing back yields a separate ArrayList of new SUTProductInfo
        // objects, so the grouping does not share instances with sutAllProductList.
        ArrayList<SUTProductInfo> sutProductInfoList = new Gson().fromJson(new Gson().toJson(sutAllProductInfo.getListUnitTrustProductInfo()), new TypeToken<ArrayList<SUTProductInfo>>() {
        }.getType());

        List<UTAllProductsExpandBean> result = new ArrayList<>();

        // Collects distinct categories ignoring case, as the grouping below does, in first-seen
        // order.
        List<String> productCategoryCollection = new ArrayList<>();
        for (SUTProductInfo sutProductInfo : sutProductInfoList) {
            boolean known = false;
            for (String category : productCategoryCollection) known |= category.equalsIgnoreCase(sutProductInfo.getProductCategory());
            if (!known) {
                productCategoryCollection.add(sutProductInfo.getProductCategory());
            }
        }

        // Sorting uses case-sensitive String order, so uppercase initials come before lowercase
        // ones, for example "Zeta" before "bond".
        Collections.sort(productCategoryCollection);

        // Each category becomes one group, and membership is matched ignoring case. Example: with
        // categories "Bond", "Equity" and "equity", two groups result, and the "Equity" group
        // holds the products of both spellings. Each group's name is the category of its last
        // matching product.
        for (String category : productCategoryCollection) {
            List<SUTProductInfo> childItem = new ArrayList<>();
            String grandParentName = "";
            for (SUTProductInfo sutProductInfo : sutProductInfoList) {
                if (category.equalsIgnoreCase(sutProductInfo.getProductCategory())) {
                    grandParentName = sutProductInfo.getProductCategory();
                    childItem.add(sutProductInfo);
                }
            }
            result.add(new UTAllProductsExpandBean(grandParentName, childItem));
        }

        return result;
    }
    /* End Generic Method */

}
