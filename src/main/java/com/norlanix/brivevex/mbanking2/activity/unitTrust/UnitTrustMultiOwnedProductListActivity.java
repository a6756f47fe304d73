/*
 * Shows the holdings that share one product id, plus a top summary and action buttons. Inputs
 * arrive as Intent extras on first creation and from saved state after recreation: the full
 * owned-product list, the previously selected unit trust, its product detail, and the product id.
 * setupLayout builds the title and an overflow menu for document downloads. It then fills a
 * RecyclerView from makeAccount and builds a top panel with the summed balance, the as-of date,
 * and Subscribe, Redeem and Switch buttons. Tapping a row fetches that product's detail and opens
 * UnitTrustProductDetailActivity. Each top button fetches its list first, then opens the
 * subscribe, redeem or switch screen. Downloads are logged with submitUserActivity, and the PDF is
 * fetched only from that call's result.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchFromActivity;
import com.norlanix.brivevex.mbanking2.adapter.OwnedProductAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUserActivity;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.io.Serializable;
import java.util.ArrayList;

public class UnitTrustMultiOwnedProductListActivity extends BaseUTProdDetailsTopBarActivity {

    /**
     * Besides these constants, the selected-unit-trust and selected-detail keys are written as
     * string literals. Those literals must stay identical wherever this screen reads them and
     * where it passes them on to the detail screen.
     */
    public static final String KEY_DATA_OWN_PRODUCT_LIST = "key of own product list data";
    public static final String KEY_DATA_PRODUCT_ID = "key of data product id";
    public static final String KEY_DATA_SELECTED_ACC = "key of data selected acc";
    /**
     * The full list is filtered by makeAccount for display and for the total; its header also
     * supplies the as-of date.
     */
    private SUTProductList sutProductList;
    /**
     * Supplies the screen title and the currency shown next to the estimated total.
     */
    private SListUnitTrust sListUnitTrustPrevious;
    /**
     * Provides the product info logged on download and the fund fact sheet and prospectus URLs.
     */
    SUTProductDetail sutProductDetailPrevious;
    /**
     * Matched case-insensitively against each entry's product id in makeAccount.
     */
    private String productId;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_multi_owned_product_list;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // All four inputs are saved so that setupData can restore them after recreation, without
        // needing the Intent.
        outState.putSerializable(KEY_DATA_OWN_PRODUCT_LIST, sutProductList);
        outState.putSerializable("key data of selected list unit trust", sListUnitTrustPrevious);
        outState.putString(KEY_DATA_PRODUCT_ID, productId);
        outState.putSerializable("key data of selected owned product", sutProductDetailPrevious);
    }

    @Override
    protected void setupData() {
        // First creation reads everything from the Intent; recreation reads the same values from
        // the saved Bundle.
        if (savedInstanceState == null) {
            sutProductList = (SUTProductList) getIntent().getSerializableExtra(KEY_DATA_OWN_PRODUCT_LIST);
            sListUnitTrustPrevious = (SListUnitTrust) getIntent().getSerializableExtra("key data of selected list unit trust");
            sutProductDetailPrevious = (SUTProductDetail) getIntent().getSerializableExtra("key data of selected owned product");
            productId = getIntent().getStringExtra(KEY_DATA_PRODUCT_ID);

        } else {
            sutProductList = (SUTProductList) savedInstanceState.getSerializable(KEY_DATA_OWN_PRODUCT_LIST);
            sListUnitTrustPrevious = (SListUnitTrust) savedInstanceState.getSerializable("key data of selected list unit trust");
            // Bundle.get returns the stored String, so the cast gives the same value getString
            // would.
            productId = (String) savedInstanceState.get(KEY_DATA_PRODUCT_ID);
            sutProductDetailPrevious = (SUTProductDetail) savedInstanceState.getSerializable("key data of selected owned product");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(sListUnitTrustPrevious.getProductName());

        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Options are matched by comparing the tapped text with string resources. Array
                // entries that equal neither the fund facts label nor the prospectus label do
                // nothing.
                String[] ONTapUrlActionOptions = getResources().getStringArray(R.array.unit_trust_module_action_list);

                new PopListView(UnitTrustMultiOwnedProductListActivity.this, view, ONTapUrlActionOptions, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, final String item) {

                        if (item.equals(getString(R.string.mb2_ut_lbl_dlFunFacts))) {
                            // true selects the fund fact sheet and false selects the prospectus in
                            // downloadAlertDialog.
                            downloadAlertDialog(true);
                        } else if (item.equals(getString(R.string.mb2_ut_lbl_dlProspectus))) {
                            downloadAlertDialog(false);
                        }
                    }
                });
            }
        }));

        RecyclerView rvProducts = (RecyclerView) findViewById(R.id.rvOwnedProduct);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // makeAccount builds a fresh filtered list on each call; the total below calls it again
        // and gets an equal list.
        OwnedProductAdapter adapter = new OwnedProductAdapter(this, makeAccount());
        adapter.setRecurringMode(true);

        //Layout for products listing
        rvProducts.setLayoutManager(mLayoutManager);
        rvProducts.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvProducts.setAdapter(adapter);

        //Product list item click
        adapter.setProductClickListener(new OwnedProductAdapter.OnProductClickListener() {
            @Override
            public void onRecyclerClick(final SListUnitTrust listUnitTrust) {
                // The detail is fetched by UUID and code before navigating. The tapped entry and
                // its isRDB flag travel with the result under literal keys.
                new FetchProductDetail(listUnitTrust.getProductUUID(), listUnitTrust.getProductCode(), UnitTrustMultiOwnedProductListActivity.this) {
                    @Override
                    public void result(SUTProductDetail data) {
                        Intent intent = new Intent(UnitTrustMultiOwnedProductListActivity.this, UnitTrustProductDetailActivity.class);
                        intent.putExtra("key data of selected owned product", data);
                        // The cast selects the Serializable overload of putExtra, and the entry
                        // must really implement Serializable at run time.
                        intent.putExtra("key data of selected list unit trust", (Serializable) listUnitTrust);
                        intent.putExtra("key daya isRDB", listUnitTrust.isRDB());
                        startActivity(intent);
                    }
                };

            }
        });

        // Button clicks are routed by comparing the button text with the same string resources
        // used to build the buttons further down. Both text-view listeners are empty.
        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {

            @Override
            public void onClick(TopUiButtonBean buttonBean) {
                if (buttonBean.getText().equals(getString(R.string.mb2_ut_lbl_btn_subscribe))) {

                    // Records this screen in pageNavigate before opening the subscribe cart, as
                    // the redeem branch also does; the switch branch leaves it unchanged.
                    new FetchOwnedProductList("", UnitTrustMultiOwnedProductListActivity.this, true,  true) {
                        @Override
                        public void result(SUTProductList data) {
                            Intent intent = new Intent(UnitTrustMultiOwnedProductListActivity.this, SubCartActivity.class);
                            intent.putExtra(KEY_DATA_OWN_PRODUCT_LIST, data);
                            pageNavigate = UnitTrustMultiOwnedProductListActivity.PageNavigate.MultiOwnedProductList;
                            startActivity(intent);
                        }
                    };

                } else if (buttonBean.getText().equals(getString(R.string.mb2_ut_lbl_btn_redeem))) {

                    new FetchUnitTrustRedeemProductListWs(UnitTrustMultiOwnedProductListActivity.this) {
                        @Override
                        public void result(SUTRedeemProductList data) {
                            Intent intent = new Intent(UnitTrustMultiOwnedProductListActivity.this, RedeemCartActivity.class);
                            intent.putExtra("key of unit trust redeem product list", data);
                            pageNavigate = PageNavigate.MultiOwnedProductList;
                            startActivity(intent);
                        }
                    };


                } else if (buttonBean.getText().equals(getString(R.string.mb2_ut_lbl_switch))) {

                    // Opens the switch-from screen with the fetched list without touching
                    // pageNavigate.
                    new FetchUnitTrustSwitchFromListWs(UnitTrustMultiOwnedProductListActivity.this) {
                        @Override
                        public void result(SUTSwitchFromList data) {
                            Intent intent = new Intent(UnitTrustMultiOwnedProductListActivity.this, SwitchFromActivity.class);
                            intent.putExtra("key of unit trust switch from", data);
                            startActivity(intent);
                        }
                    };
                }
            }

        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB textView) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC textView) {
            }
        });

        LinearLayout llTopView = (LinearLayout) findViewById(R.id.llTopView);
        // Entries are appended in order: label, amount with currency, as-of date, button row.
        // refreshTopUi then receives the list in that order.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_ut_lbl_estimatedTotalAmt)));

        // The total covers only the entries that makeAccount keeps for productId. For example,
        // balances "1000.5" and "250" give 1250.5, which
        // SHFormatter.Amount then formats. A null or non-numeric balance makes Double.parseDouble
        // throw.
        double ammBalance = 0;
        // Only the entries kept for productId are summed; an empty list leaves the total at 0.
        ArrayList<SListUnitTrust> ownedList = makeAccount();
        for (int i = 0; i < ownedList.size(); i++) {
            ammBalance = ammBalance + Double.parseDouble(ownedList.get(i).getAmountBalance());
        }

        // The currency is taken from the previously selected unit trust, which is the product shown.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle2(sListUnitTrustPrevious.getProductCurrency(), SHFormatter.Amount.format(ammBalance)));
        // The as-of date comes from the header of the full product list, not from any single
        // entry.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_ut_lbl_asOf), sutProductList.getObHeader().getAsOfDate()));
        // These labels must equal the strings checked in the uiTop click listener, or a tap
        // matches no branch.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_subscribe), true),
                new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));
        refreshTopUi(uiTop, llTopView, unitTrustTopUiBean);
    }

    /**
     * The dialog is dismissed on every button, and only the positive button continues. The user
     * activity is submitted first, and the PDF download starts from taskEndResult of that
     * submission. The URL and file label depend on isDownloadFunFact.
     */
    private void downloadAlertDialog(boolean isDownloadFunFact) {
        SHAlert.showAlertDialog(UnitTrustMultiOwnedProductListActivity.this, null, getString(R.string.mb2_common_alert_download), getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {

                            // Captured by the anonymous callbacks, so the parameter must stay
                            // effectively final.
                            if (isDownloadFunFact) {
                                new SetupWS().submitUserActivity("Fund Facts", sutProductDetailPrevious.getUnitTrustProductInfo(), new SimpleSoapResult<SBancaUserActivity>(UnitTrustMultiOwnedProductListActivity.this) {
                                    @Override
                                    public void taskEndResult(SBancaUserActivity data) {
                                        new PdfDownloaderURL(UnitTrustMultiOwnedProductListActivity.this).execute(sutProductDetailPrevious.getUnitTrustProductInfo().getUrlFundFactSheet(), "FunFact");
                                    }
                                });

                            } else {
                                new SetupWS().submitUserActivity("Prospectus", sutProductDetailPrevious.getUnitTrustProductInfo(), new SimpleSoapResult<SBancaUserActivity>(UnitTrustMultiOwnedProductListActivity.this) {
                                    @Override
                                    public void taskEndResult(SBancaUserActivity data) {
                                        new PdfDownloaderURL(UnitTrustMultiOwnedProductListActivity.this).execute(sutProductDetailPrevious.getUnitTrustProductInfo().getUrlProspectus(), "Prospectus");
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Keeps the entries whose product id equals productId, ignoring case. For example, ids "ABC1",
     * "abc1" and "XYZ" with productId "abc1" keep the first two. A null productId makes
     * equalsIgnoreCase return false for each entry, so the list comes back empty.
     */
    private ArrayList<SListUnitTrust> makeAccount() {
        ArrayList<SListUnitTrust> listData = new ArrayList<>();
        for (SListUnitTrust listUnitTrust : sutProductList.getListUnitTrust()) {
            if (listUnitTrust.getProductID().equalsIgnoreCase(productId)) {
                listData.add(listUnitTrust);
            }
        }
        return listData;
    }

}
