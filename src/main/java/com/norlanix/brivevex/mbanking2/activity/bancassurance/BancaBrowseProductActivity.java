/*
 * Loads the insurance product list when the screen is set up and shows it grouped by type in a
 * searchable list. A tapped product is then routed to its purchase flow. Each server result is
 * kept on the shared intentResultBeanBanca, and the selected product is stored there before the
 * next screen starts. The search icon does nothing until a successful list response has built the
 * adapter. A tap maps the type name back to a product id, then either fetches product detail and
 * chooses a screen by that id, or opens the unit-link screen directly.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpBrowseProduct;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.BrowseProductExpandBean;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink.BuyNonUnitLinkGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink.BuyUnitLinkActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance.HomePartnerGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst.TravelFirstGetStartedActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductList;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListBancaType;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListProduct;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class BancaBrowseProductActivity extends BancaBaseActivity {

    private AdpBrowseProduct adpBrowseProduct;
    /**
     * These three product ids are compared case-insensitively with the id resolved from the tapped
     * product's type to choose the next screen.
     */
    private String NonUnitLink = "1";
    private String GeneralInsurance = "3";
    private String TravelFirst = "BNCA04";

    @Override
    protected int innerContentId() {
        return R.layout.activity_banca_browse_product;
    }

    @Override
    protected void setupData() {
        callBancaGetProductList();
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverviewWithRefresh();
            }
        });

        setTopbarWhite();

        showTitle(getString(R.string.mb2_banca_browse));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after refreshUi has run following an allowed list
                // response, so earlier taps on the search icon are ignored.
                if (adpBrowseProduct == null) {
                    return;
                }
                normalFilter(
                        getString(R.string.mb2_banca_share_browse_hint),
                        adpBrowseProduct.getFilter(),
                        null,
                        new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                            }
                        });
            }
        }));

    }

    public void callBancaGetProductList() {
        // The loading indicator shown here is cancelled in the callback before the allow check, so
        // it closes on both outcomes.
        Loading.showLoading(this);

        new SetupWS().bancaGetProductList(new SimpleSoapResult<SBancaGetProductList>(this) {
            @Override
            public void taskEndResult(SBancaGetProductList _result) {
                Loading.cancelLoading();

                // When processing isn't allowed, only the cut-off time message is shown. The list
                // isn't stored and no adapter is built.
                if (_result.isAllowProcess()) {
                    intentResultBeanBanca.setsBancaGetProductList(_result);
                    refreshUi();
                } else {
                    showCutOfTimeDialog(_result.getErrorMessageCOT());
                }
            }
        });
    }

    private void refreshUi() {

        List<BrowseProductExpandBean> listData = new ArrayList<>();
        // Without a stored list, the recycler gets an empty list. Otherwise each product type
        // becomes one group, holding its type name and its products.
        if (intentResultBeanBanca.getsBancaGetProductList() != null) {
            for (SListBancaType sListBancaType : intentResultBeanBanca.getsBancaGetProductList().getListBancaType()) {
                listData.add(new BrowseProductExpandBean(sListBancaType.getProductName(), sListBancaType.getListProduct()));
            }
        }

        RecyclerView rvBancaBrowseProduct = findViewById(R.id.rvBancaBrowseProduct);
        RecyclerView.ItemAnimator itemAnimator = rvBancaBrowseProduct.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when an item is updated in
        // place, for example when a group expands.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvBancaBrowseProduct.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adpBrowseProduct = new AdpBrowseProduct(this, listData);
        rvBancaBrowseProduct.setLayoutManager(linearLayoutManager);
        rvBancaBrowseProduct.setAdapter(adpBrowseProduct);

        adpBrowseProduct.setOnRecyclerClick(new AdpBrowseProduct.OnRecyclerClick() {
            @Override
            public void onRecyclerClick(String productType, SListProduct sListProduct) {
                callBancaGetProductDetail(productType, sListProduct);
            }

            @Override
            public void onRecyclerAddClick() {
            }
        });
    }

    private void callBancaGetProductDetail(String productType, SListProduct sListProduct) {
        // The type name is matched case-insensitively, and the first match wins. If no type
        // matches, productId stays empty, and that empty id is sent with the detail request.
        String productId = "";
        // Reads the stored list without a null check. A tap can only come from the adapter, which
        // refreshUi builds after the list was stored.
        for (SListBancaType sListBancaType : intentResultBeanBanca.getsBancaGetProductList().getListBancaType()) {
            if (sListBancaType.getProductName().equalsIgnoreCase(productType)) {
                productId = sListBancaType.getProductId();
                break;
            }
        }

        // The callback below needs a final copy of the id, because productId is reassigned in the
        // loop.
        final String finalId = productId;
        Loading.showLoading(this);

        // Product id BNCA01 (unit link) skips the detail request entirely.
        if (!productId.equalsIgnoreCase("BNCA01")) {
            new SetupWS().bancaGetProductDetail(productId, sListProduct.getProductCategoryId(), new SimpleSoapResult<SBancaGetProductDetail>(this) {
                @Override
                public void taskEndResult(SBancaGetProductDetail _result) {
                    Loading.cancelLoading();

                    // The product and category ids are stamped onto the detail so later screens
                    // can tell which product the stored detail belongs to.
                    _result.setProductIDBelongTo(finalId);
                    _result.setProductCategoryIDBelongTo(sListProduct.getProductCategoryId());

                    intentResultBeanBanca.setsBancaGetProductDetail(_result);

                    // Only ids "1", "3" and "BNCA04" start a screen. Any other id still stores the
                    // detail, but the user stays on this list.
                    if (finalId.equalsIgnoreCase(NonUnitLink)) {
                        Intent it = new Intent(BancaBrowseProductActivity.this, BuyNonUnitLinkGetStartedActivity.class);
                        // The chosen product is put on the shared bean before startActivity,
                        // because the next screen reads it from there rather than from intent
                        // extras.
                        intentResultBeanBanca.setsListProduct(sListProduct);
                        startActivity(it);
                    } else if (finalId.equalsIgnoreCase(GeneralInsurance)) {
                        Intent it = new Intent(BancaBrowseProductActivity.this, HomePartnerGetStartedActivity.class);
                        intentResultBeanBanca.setsListProduct(sListProduct);
                        startActivity(it);
                    } else if (finalId.equalsIgnoreCase(TravelFirst)) {
                        Intent it = new Intent(BancaBrowseProductActivity.this, TravelFirstGetStartedActivity.class);
                        intentResultBeanBanca.setsListProduct(sListProduct);
                        startActivity(it);
                    }
                }
            });
        } else {
            // The unit-link product has no detail to fetch: its own product screen opens.
            Loading.cancelLoading();
            intentResultBeanBanca.setsListProduct(sListProduct);
            startActivity(new Intent(this, BuyUnitLinkActivity.class));
        }
    }
}
