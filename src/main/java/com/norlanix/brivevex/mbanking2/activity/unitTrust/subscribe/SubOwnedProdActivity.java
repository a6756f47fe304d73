/*
 * Shows the unit trust products the user already owns, grouped by category under a leading "new
 * product" entry, as the first step of a subscription. The product list arrives through the
 * launching intent or the saved state, and makeAccount turns it into the grouped rows the adapter
 * shows. Tapping an owned product fetches its sources of fund and then its detail, copies the
 * detail into the inherited utSubscribeResultBean, and opens the input screen. Tapping the add
 * entry fetches products the user does not own and opens that list. Back, search and the return
 * button change their behaviour based on the result bean's mode.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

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
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.adapter.SubscribeOwnedProductAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubOwnedProdActivity extends BaseUTSubscribeActivity {
    private SubscribeOwnedProductAdapter adpSubscribeProducts;
    /**
     * Comes from the intent on first creation or from the saved bundle after recreation, and may
     * be null. The footnote block and makeAccount both allow for that.
     */
    private SUTProductList sutProductList;
    /**
     * Decides what the back arrow does. When the extra is absent it is false, so back takes the
     * non-account path.
     */
    private boolean isFromAccountView;


    @Override
    protected int innerContentId() {
        return R.layout.activity_subscribe_owned_products;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, so setupData can read the list back from either
        // source.
        outState.putSerializable("key of own product list data", sutProductList);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh start, so values come from the launching intent.
        // Otherwise they are restored from the bundle.
        if (savedInstanceState == null) {
            sutProductList = (SUTProductList) getIntent().getSerializableExtra("key of own product list data");
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        } else {
            sutProductList = (SUTProductList) savedInstanceState.getSerializable("key of own product list data");
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from the account view, the quit dialog is given a level constant
                // picked by the inherited isFromInvestmentDetail flag.
                if (isFromAccountView) {
                    quitAlertDialog(SubOwnedProdActivity.this, true, isFromInvestmentDetail ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL);
                } else {
                    // A first-time creation returns without asking. Any other mode asks for
                    // confirmation first, and only the positive button leaves; other buttons just
                    // close the dialog.
                    if (utSubscribeResultBean.getResultBeanMode().equals(UTSubscribeResultBean.ResultBeanMode.FIRST_TIME_CREATE))
                        goBack();
                    else {
                        goBackAlertDialog(SubOwnedProdActivity.this, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                if (which.equals(DialogAction.POSITIVE)) {
                                    goBack();
                                }
                            }
                        });
                    }
                }
            }
        });
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_subscribe));

        // While the search filter is open, the header and the return button are hidden. The
        // dismiss callback shows them again.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchShowHide(false);
                normalFilter(getString(R.string.mb2_share_lbl_typeHereToSearchUT), adpSubscribeProducts.getUnitTrustFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        searchShowHide(true);
                    }
                });

            }
        }));

        // Show the NAV date footnote only when the list has data with a date
        if (sutProductList != null) {
            // The footnote uses the NAV date of the first product only. If the list is empty, the
            // date stays empty and the footnote is not set.
            String date = "";
            try {
                if (sutProductList.getListUnitTrust().size() > 0) {
                    date = sutProductList.getListUnitTrust().get(0).getNavDate();
                }

                if (!date.trim().equalsIgnoreCase("")) {
                    GreatMBTextView gtvFooter = findViewById(R.id.gtvFooter);
                    gtvFooter.setText(getString(R.string.mb2_ut_lbl_sub_NAV_Date_footnote, date));
                }
            } catch (Exception e) {
                // Any failure while reading the date is only printed, and the footer keeps its
                // layout text. For example, a null date makes trim throw, and that is caught here.
                e.printStackTrace();
            }
        }

        RecyclerView rvSubscribeProducts = (RecyclerView) findViewById(R.id.rvOwnedProductList);
        RecyclerView.ItemAnimator animator = rvSubscribeProducts.getItemAnimator();
        // Without change animations, updated rows are redrawn in place instead of cross-fading.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        GreatMBButtonView gbvBackToTrxnList = findViewById(R.id.gbvBackToTrxnList);
        gbvBackToTrxnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The return button just closes this screen, going back to whatever started it.
                finish();
            }
        });

        // The button shows only when a result bean exists and its mode is not FIRST_TIME_CREATE.
        // searchShowHide applies the same mode rule when search closes.
        if (utSubscribeResultBean != null && !utSubscribeResultBean.getResultBeanMode().equals(UTSubscribeResultBean.ResultBeanMode.FIRST_TIME_CREATE))
            gbvBackToTrxnList.setVisibility(View.VISIBLE);
        else
            gbvBackToTrxnList.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSubscribeProducts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // The adapter gets the grouped rows from makeAccount, not the raw product list.
        adpSubscribeProducts = new SubscribeOwnedProductAdapter(this, makeAccount(sutProductList));
        rvSubscribeProducts.setLayoutManager(layoutManager);
        rvSubscribeProducts.setAdapter(adpSubscribeProducts);

        adpSubscribeProducts.setListener(new SubscribeOwnedProductAdapter.UnitTrustClickListener() {
            @Override
            public void onRecyclerClick(final SListUnitTrust item) {
                // First fetch the sources of fund for the product's code and currency. The product
                // detail is fetched only after a matching account is found.
                new BaseUnitTrustActivity.FetchUnitTrustSOF(item.getProductCode(), item.getProductCurrency(), SubOwnedProdActivity.this) {
                    @Override
                    public void result(SUTSourceOfFundList data) {
                        boolean hasAccountFound = false;
                        // Find the source of fund matching the product's relation account, then load the product detail
                        for (SListAccountBean sListAccountBean : data.getAccountBeanList()) {
                            // Dashes are stripped from the source account number before comparing,
                            // so "123-456" matches a relation number "123456". The loop does not
                            // stop at the first match, so each matching account sets the SOF and
                            // starts its own detail fetch.
                            if (item.getRelationAccountNo().equals(sListAccountBean.getAccountNumber().replaceAll("-", ""))) {
                                hasAccountFound = true;
                                utSubscribeResultBean.setSelectedSOF(sListAccountBean);

                                new BaseUnitTrustActivity.FetchProductDetail(item.getProductUUID(), item.getProductCode(), SubOwnedProdActivity.this) {
                                    @Override
                                    public void result(SUTProductDetail data) {
                                        SHLog.i("zzzzzzzz");


                                        // The detail is copied into the shared result bean, which
                                        // later screens read.
                                        utSubscribeResultBean.setProductName(data.getUnitTrustProductInfo().getProductName());
                                        // The English category is used only when the app language
                                        // is "EN". Every other language gets the default category
                                        // field.
                                        if (ISubject.getInstance().getLanguage().equalsIgnoreCase("EN"))
                                            utSubscribeResultBean.setProductCategory(data.getUnitTrustProductInfo().getProductCategoryEn());
                                        else
                                            utSubscribeResultBean.setProductCategory(data.getUnitTrustProductInfo().getProductCategory());
                                        utSubscribeResultBean.setProductCurrency(data.getUnitTrustProductInfo().getProductCurrency());
                                        utSubscribeResultBean.setNav(data.getUnitTrustProductInfo().getNav());
                                        utSubscribeResultBean.setProductRiskProfile(data.getUnitTrustProductInfo().getProductRiskProfile());
                                        utSubscribeResultBean.setMinSubAdd(data.getUnitTrustProductInfo().getMinSubsAdd());
                                        utSubscribeResultBean.setMinSubNew(data.getUnitTrustProductInfo().getMinSubsNew());
                                        utSubscribeResultBean.setProductUUID(data.getUnitTrustProductInfo().getProductUUID());
                                        // False marks this as a top-up of an owned product. The
                                        // add path sets it to true for a new product.
                                        utSubscribeResultBean.setSubNew(false);
                                        utSubscribeResultBean.setProductCode(data.getUnitTrustProductInfo().getProductCode());
                                        utSubscribeResultBean.setRDB(data.getUnitTrustProductInfo().isRDB());
                                        // Top-ups of owned products start with the one-time option
                                        // selected.
                                        utSubscribeResultBean.setSelectedOneTimeTopUp(true);
                                        utSubscribeResultBean.setEligibleInsurance(data.getUnitTrustProductInfo().isEligibleInsurance());
                                        utSubscribeResultBean.setMinRDBSubs(data.getUnitTrustProductInfo().getMinRDBSubs());

                                        Intent intent = new Intent(SubOwnedProdActivity.this, SubInputInfoActivity.class);
                                        // The detail is passed to the input screen as an extra, in
                                        // addition to the fields copied into the bean.
                                        intent.putExtra("key data of selected owned product", data);

                                        startActivity(intent);
                                    }
                                };
                            }
                        }

                        // Shows an error when no source-of-fund account matches the product's
                        // relation account. In that case no detail is fetched and nothing opens.
                        if (!hasAccountFound) {
                            SHAlert.showAlertDialog(SubOwnedProdActivity.this, getString(R.string.error), getString(R.string.mb2_ut_lbl_relationNoInvalid));
                        }
                    }
                };
            }

            @Override
            public void onRecyclerAddClick() {
                // get not-own-product data
                Loading.showLoading(SubOwnedProdActivity.this);
                new SetupWS().unitTrustOthersProductList(new SimpleSoapResult<SUTProductList>(SubOwnedProdActivity.this) {
                    @Override
                    public void taskEndResult(SUTProductList wsReturn) {
                        // Marks the flow as a new-product subscription before the not-owned list
                        // opens.
                        utSubscribeResultBean.setSubNew(true);
                        Intent intent = new Intent(SubOwnedProdActivity.this, SubNotOwnedProdActivity.class);
                        intent.putExtra("key of not own product list data", wsReturn);
                        startActivity(intent);

                        Loading.cancelLoading();
                    }
                });
            }
        });
    }


    /**
     * Builds the adapter's rows. The first row is always a "new product" entry holding a single
     * placeholder item with its flag false. After it comes one group per distinct category, with
     * its flag true, in sorted order. With null or empty data, only the "new product" row is
     * returned.
     */
    public List<UTSwitchFromAccountExpendBean> makeAccount(SUTProductList data) {
        List<UTSwitchFromAccountExpendBean> list = new ArrayList<>();

        ArrayList<SListUnitTrust> arrAccount = new ArrayList<>();

        List<String> arrBill = new ArrayList<>();


        if (data != null && data.getListUnitTrust().size() > 0) {
            // The round-trip through JSON with Gson builds new SListUnitTrust objects. The grouped
            // rows therefore do not share item instances with sutProductList.
            arrAccount = new Gson().fromJson(new Gson().toJson(data.getListUnitTrust()), new TypeToken<ArrayList<SListUnitTrust>>() {
            }.getType());
        }
        list.add(new UTSwitchFromAccountExpendBean(getString(R.string.mb2_ut_lbl_newProduct), Collections.singletonList(new SListUnitTrust(true)), false));

        for (SListUnitTrust accountBean : arrAccount) {
            // Distinct categories are collected ignoring case, as the grouping below matches
            // them, and then sorted in natural String order. A null category would make the sort
            // throw.
            boolean known = false;
            for (String bill : arrBill) known |= bill.equalsIgnoreCase(accountBean.getProductCategory());
            if (!known) {
                arrBill.add(accountBean.getProductCategory());
            }
        }

        Collections.sort(arrBill);
        for (String bills : arrBill) {
            List<SListUnitTrust> billerLoop = new ArrayList<SListUnitTrust>();

            // Every category in arrBill was taken from an item in arrAccount, and that item
            // matches it. So each group gets at least one item, and this empty default is always
            // replaced.
            String categoryName = "";
            for (SListUnitTrust accountBean : arrAccount) {
                // Grouping ignores case, so "Equity" and "equity" share one group holding the
                // items of both. The header takes the spelling of the last matching item. For
                // example, categories Bond, Equity, Bond give two groups: Bond with 2 items and
                // Equity with 1.
                if (bills.equalsIgnoreCase(accountBean.getProductCategory())) {
                    categoryName = accountBean.getProductCategory();
                    billerLoop.add(accountBean);
                }
            }
            // Each group header is built from the category spelling taken from its items, together
            // with the matching items.
            UTSwitchFromAccountExpendBean header2 = new UTSwitchFromAccountExpendBean(categoryName, billerLoop, true);
            list.add(header2);
        }
        return list;
    }

    /**
     * Hides or shows the "choose product" label and the return button around the search filter.
     */
    private void searchShowHide(boolean isShow) {
        if (isShow) {
            findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
            findViewById(R.id.gbvBackToTrxnList).setVisibility(View.VISIBLE);
            // When shown again, the return button follows the same mode rule as setupLayout:
            // hidden for FIRST_TIME_CREATE, visible otherwise.
            if (utSubscribeResultBean.getResultBeanMode() == UTSubscribeResultBean.ResultBeanMode.FIRST_TIME_CREATE)
                findViewById(R.id.gbvBackToTrxnList).setVisibility(View.GONE);
            else
                findViewById(R.id.gbvBackToTrxnList).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
            // While searching, both views are hidden no matter what the mode is.
            findViewById(R.id.gbvBackToTrxnList).setVisibility(View.GONE);
        }
    }
}
