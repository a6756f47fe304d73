/*
 * Builds the detail screen for a secondary bond the user already holds, reading every value from
 * the shared secondaryBondResultBean and filling the shared secondaryBondTopUiBean and
 * secondaryBondDetailUiBean lists. setupLayout puts a menu icon in the toolbar that leads to a
 * document download prompt. It also builds a header holding the bond name, the price date and Buy
 * and Sell buttons, and a list of detail rows that refresh hands to AccountDetailAdapter. Buy
 * fetches source-of-fund accounts, stores them on the shared bean and opens the buy flow. Sell
 * first re-queries the product with "SO", replaces the selected product, then fetches accounts and
 * opens the sell flow. refresh depends on the adapter and RecyclerView that setupLayout assigns
 * earlier in the same method.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyChooseRelatedAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellChooseRelatedAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.adapter.AccountDetailAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class SecondaryBondOwnedProductDetailActivity extends SecondaryBondBaseActivity {

    /**
     * Assigned in setupLayout and read by refresh, so refresh only works once setupLayout has
     * reached the RecyclerView setup.
     */
    private RecyclerView rvOwnedProductOverview;
    private AccountDetailAdapter adapter;

    @Override
    protected int innerContentId() {
        // This layout must contain the gtvOverview, llTopView and rvOwnedProductOverview views
        // that setupLayout looks up by id.
        return R.layout.activity_secondary_bond_owned_product_detail;
    }

    /**
     * Left empty because setupLayout reads everything it shows directly from
     * secondaryBondResultBean.
     */
    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        GreatMBTextView gtvOverview = findViewById(R.id.gtvOverview);
        gtvOverview.setTypeface("TheSans-B8ExtraBold.otf");
        LinearLayout llTopView = findViewById(R.id.llTopView);
        // The popup items come from a string array, but onSelected never reads pos or value, so
        // every item leads to the same download confirmation.
        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] getSamples = getResources().getStringArray(R.array.security_bond_module_action_list);
                new PopListView(SecondaryBondOwnedProductDetailActivity.this, v, getSamples, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int pos, String value) {
                        SHAlert.showAlertDialog(SecondaryBondOwnedProductDetailActivity.this,
                            null, getString(R.string.mb2_common_alert_download),
                            getString(R.string.mb2_common_alert_yesBtn),
                            getString(R.string.mb2_common_alert_noBtn),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The dialog is dismissed before the button is checked, so
                                    // both Yes and No close it, and only Yes starts the download.
                                    dialog.dismiss();
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        try {
                                            PdfDownloaderURL pdf = new PdfDownloaderURL(SecondaryBondOwnedProductDetailActivity.this);
                                            // The selected product's document URL is passed
                                            // together with the fixed name "Product-Document".
                                            pdf.execute(secondaryBondResultBean.getSelectedProduct().getDocUrl(), "Product-Document");
                                        } catch (Exception e) {}
                                    }
                                }
                            }
                        );
                    }
                });
            }
        }));
        // Both top buttons share this handler and are told apart by their label text. A non-empty
        // error code is checked first and shows the product error. The cut-off flag is checked
        // next, so a product in cut-off shows the cut-off message even when it is marked
        // available.
        uiTop  = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean bean) {
                if (secondaryBondResultBean.getSelectedProduct().getErrCode().equalsIgnoreCase("")) {
                    if (secondaryBondResultBean.getSelectedProduct().isCutOffFlag()) {
                        showCutOfTimeDialog(secondaryBondResultBean.getSelectedProduct().getCutOffMsg());
                    } else if (secondaryBondResultBean.getSelectedProduct().isProdAvailable()) {
                        // The comparison uses the same string resources as the buttons built
                        // below, so a label changed in one place and not the other would make the
                        // tap do nothing.
                        if (bean.getText().
                                equals(getString(R.string.mb2_sb_landing_lbl_btn_buy))) {
                            Loading.showLoading(SecondaryBondOwnedProductDetailActivity.this);
                            // result stores the account listing on the shared bean before the buy
                            // screen starts, so that screen opens with the accounts already in
                            // place.
                            new FetchSBSourceOfFund(SecondaryBondOwnedProductDetailActivity.this) {

                                @Override
                                public void result(SSecondaryBondAccountListing bean) {
                                    secondaryBondResultBean.setsSecondaryBondAccountListing(bean);
                                    Loading.cancelLoading();
                                    Intent buySBOwnedProduct =
                                            new Intent(SecondaryBondOwnedProductDetailActivity.this, BuyChooseRelatedAccountActivity.class);
                                    startActivity(buySBOwnedProduct);
                                }
                            };
                        } else if (bean.getText().equals(getString(R.string.mb2_sb_landing_lbl_btn_sell))) {
                            Loading.showLoading(SecondaryBondOwnedProductDetailActivity.this);
                            // For a sale the product is fetched again with the "SO" search
                            // parameter, and the answer replaces the selected product before the
                            // accounts are fetched. The sell screen therefore starts with these
                            // refreshed details rather than the ones shown here.
                            SetupWS ws = new SetupWS();
                            ws.secondaryBondProductDetailsInquiry("SO", secondaryBondResultBean.getSelectedProduct().getSecId(), new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(SecondaryBondOwnedProductDetailActivity.this) {
                                @Override
                                public void taskEndResult(SSecondaryBondProductDetailsInquiry bean) {
                                    secondaryBondResultBean.setSelectedProduct(bean.getProductDetails());
                                    // Records "SO" as the current search parameter on the shared
                                    // bean, alongside the product it produced.
                                    secondaryBondResultBean.setBuyProductSearchParam("SO");
                                    Loading.cancelLoading();
                                    new FetchSBSourceOfFund(SecondaryBondOwnedProductDetailActivity.this) {
                                        @Override
                                        public void result(SSecondaryBondAccountListing bean) {
                                            secondaryBondResultBean.setsSecondaryBondAccountListing(bean);
                                            Loading.cancelLoading();
                                            Intent buySBOwnedProduct =
                                                    new Intent(SecondaryBondOwnedProductDetailActivity.this, SellChooseRelatedAccountActivity.class);
                                            startActivity(buySBOwnedProduct);
                                        }
                                    };
                                }
                            });
                        } else if (bean.getText().equals(getString(R.string.mb2_sb_landing_lbl_btn_switch))) {
                        }
                    } else {
                        // Reached when there is no error code and no cut-off, but the product is
                        // flagged unavailable.
                        showProductNotAvailableDialog();
                    }
                } else {
                    showErrorProductDialog(secondaryBondResultBean.getSelectedProduct().getErrMsg());
                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            // Taps on the header's text views are accepted and ignored.
            @Override
            public void onClick(GreatMBTextViewB gtv) {}
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC gtv2) {}
        });

        // The bond's market name is the first header entry, shown at size 24 in bold black.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle4(secondaryBondResultBean.getSelectedProduct().getMarketSecurityName(), 24, "TheSans-B7Bold.otf", Color.BLACK));
        // The server time is parsed as "dd-MM-yyyy hh:mm" and shown as "dd MMM yyyy, hh:mma", so
        // the day and month order and the separators must match that input pattern.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_sb_owned_product_detail_lbl_price_date,
           SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getsSecondaryBondStep1().getObHeader().getOriginalAsOfDate(), "dd-MM-yyyy hh:mm", "dd MMM yyyy, hh:mma")), ""));
        // Both buttons are created with true, and their labels are what the click handler above
        // compares against.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle6(
            new TopUiButtonBean(getString(R.string.mb2_sb_landing_lbl_btn_buy), true),
            new TopUiButtonBean(getString(R.string.mb2_sb_landing_lbl_btn_sell), true))
        );

        rvOwnedProductOverview = findViewById(R.id.rvOwnedProductOverview);
        // A LinearLayoutManager with only a context lays the detail rows out as a vertical list.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // The adapter starts with null for its second argument, and its rows are filled only later
        // by refresh.
        adapter = new AccountDetailAdapter(this, null);
        rvOwnedProductOverview.setLayoutManager(llm);
        rvOwnedProductOverview.setAdapter(adapter);

        // Deal price and YTM are joined without a space. For example, a deal price of 101.5 and a
        // YTM of 6.2 show as "101.5(YTM 6.2)".
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_price),
            secondaryBondResultBean.getSelectedProduct().getDealPrice()+"(YTM "+secondaryBondResultBean.getSelectedProduct().getYTM()+")")));
        // The currency code is placed directly in front of the formatted nominal with no
        // separator.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_face_value),
            secondaryBondResultBean.getSelectedProduct().getSecCcy()+ SHFormatter.Amount.format(secondaryBondResultBean.getSelectedProduct().getNominal()))));
        // This Style6 entry takes no data and splits the price rows from the bond attribute rows
        // below.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle6());
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_type_bond),
            secondaryBondResultBean.getSelectedProduct().getSecCategory())));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_product_risk_profile),
            secondaryBondResultBean.getSelectedProduct().getRiskProfile())));
        // A "%" is appended to the raw coupon rate, so 7.5 is shown as "7.5%".
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_coupon_rate),
            secondaryBondResultBean.getSelectedProduct().getCouponRate()+"%")));
        // The maturity date arrives as "dd-MM-yyyy" and is reshown with the full month name ("dd
        // MMMM yyyy"). Input in any other pattern will not match this conversion.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_maturity_date),
            SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getSelectedProduct().getMaturityDate(), "dd-MM-yyyy", "dd MMMM yyyy"))));
        // A second Style6 entry sets the minimum investment row apart from the attribute rows
        // above it.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle6());
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_sb_owned_product_detail_lbl_min_invest_amount),
            secondaryBondResultBean.getSelectedProduct().getSecCcy()+SHFormatter.Amount.format(secondaryBondResultBean.getSelectedProduct().getNominalMinimum()))));

        // The detail list is pushed to the adapter first, and refreshTopUi then lays out the
        // header entries into llTopView using the uiTop listeners built above.
        refresh(secondaryBondDetailUiBean);

        refreshTopUi(uiTop, llTopView, secondaryBondTopUiBean);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void refresh(ArrayList<AccountDetailBean> secondaryBondDetailUiBean) {
        adapter.clear();
        adapter.addAll(secondaryBondDetailUiBean);
        rvOwnedProductOverview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the RecyclerView still handles
                // scrolling and item touches normally.
                return false;
            }
        });
        adapter.notifyDataSetChanged();
    }
}
