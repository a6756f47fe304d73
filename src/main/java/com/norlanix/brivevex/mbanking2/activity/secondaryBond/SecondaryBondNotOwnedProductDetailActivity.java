/*
 * Shows the bond held as the selected product in the shared secondaryBondResultBean as a title,
 * one action button and a list of detail rows, and offers its product document as a PDF download
 * from the overflow menu. setupData takes a single flag from the launch intent or the restored
 * bundle, and onSaveInstanceState writes it back. setupLayout relies on that flag already being
 * set, because it chooses the button label from it. Tapping the button checks the product's error,
 * cut-off and availability state in that order. Only when all three pass and the label is the buy
 * text does it fetch source-of-fund accounts, store them on the shared bean and open account
 * selection.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.adapter.AccountDetailAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class SecondaryBondNotOwnedProductDetailActivity extends SecondaryBondBaseActivity {

    public final static String KEY_DATA_SB_IS_FROM_SWITCH_TO_PAGE = "KEY_DATA_SB_IS_FROM_SWITCH_TO_PAGE";

    /**
     * Picks the switch label over the buy label, and the click handler later tells the two apart
     * by that label text.
     */
    private boolean isFromSwitchToPage;
    private RecyclerView rvOwnedProductOverview;
    /**
     * Created in setupLayout and reused by refresh, so refresh must not run before setupLayout has
     * assigned it.
     */
    private AccountDetailAdapter adapter;


    @Override
    protected int innerContentId() {
        return R.layout.activity_secondary_bond_not_owned_product_detail;
    }

    @Override
    protected void setupData() {
        // A recreated activity reads the value it saved in onSaveInstanceState, so the button
        // label survives rotation even if the intent extra differs; the fallback for an absent key
        // is false, which gives the buy label.
        if (savedInstanceState == null) {
            isFromSwitchToPage = getIntent().getBooleanExtra(KEY_DATA_SB_IS_FROM_SWITCH_TO_PAGE, false);
        } else {
            isFromSwitchToPage = savedInstanceState.getBoolean(KEY_DATA_SB_IS_FROM_SWITCH_TO_PAGE, false);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_DATA_SB_IS_FROM_SWITCH_TO_PAGE, isFromSwitchToPage);
    }

    @Override
    protected void setupLayout() {

        showBack();

        GreatMBTextView gtvOverview = findViewById(R.id.gtvOverview);
        gtvOverview.setTypeface("TheSans-B8ExtraBold.otf");

        final LinearLayout topView = findViewById(R.id.llTopView);

        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onSelected ignores the position and value it receives, so every entry in this
                // action list leads to the same download prompt.
                String[] securityBondAction = getResources().getStringArray(R.array.security_bond_module_action_list);
                new PopListView(SecondaryBondNotOwnedProductDetailActivity.this, view, securityBondAction, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String valueSelected) {
                        SHAlert.showAlertDialog(SecondaryBondNotOwnedProductDetailActivity.this, null,
                                getString(R.string.mb2_common_alert_download),
                                getString(R.string.mb2_common_alert_yesBtn),
                                getString(R.string.mb2_common_alert_noBtn),
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        if (which.equals(DialogAction.POSITIVE)) {

                                            try {
                                                // The document is fetched from the selected
                                                // product's doc URL under the name
                                                // "Product-Document"; anything thrown while creating
                                                // or starting the downloader is caught here, so the
                                                // dialog simply closes.
                                                new PdfDownloaderURL(SecondaryBondNotOwnedProductDetailActivity.this).execute(secondaryBondResultBean.getSelectedProduct().getDocUrl(), "Product-Document");
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }));

        uiTop = new UIStyle.UITop(this,
                // Top UI Button Click Listener
                new UIStyle.UITop.OnButtonClickListener() {
                    @Override
                    public void onClick(TopUiButtonBean b) {
                        // The checks run in a fixed order: an error code other than empty shows
                        // the error message; otherwise an active cut-off flag shows its message;
                        // otherwise an unavailable product shows the not-available dialog. The buy
                        // flow is reached only when none of these apply.
                        if (secondaryBondResultBean.getSelectedProduct().getErrCode().equalsIgnoreCase("")) {
                            if (secondaryBondResultBean.getSelectedProduct().isCutOffFlag()) {
                                showCutOfTimeDialog(secondaryBondResultBean.getSelectedProduct().getCutOffMsg());
                            } else {
                                if (secondaryBondResultBean.getSelectedProduct().isProdAvailable()) {
                                    // The button is identified by comparing its text with the same
                                    // string resource used to build it, so changing one label
                                    // without the other stops the match.
                                    if (b.getText().equals(getString(R.string.mb2_sb_not_owned_product_detail_lbl_btn_buy))) {
                                        // The loading indicator is cancelled only inside the
                                        // result callback, after the listing is stored on the
                                        // shared bean, so the next activity can read the accounts
                                        // from there.
                                        Loading.showLoading(SecondaryBondNotOwnedProductDetailActivity.this);
                                        new FetchSBSourceOfFund(SecondaryBondNotOwnedProductDetailActivity.this) {
                                            @Override
                                            public void result(SSecondaryBondAccountListing sSecondaryBondAccountListing) {
                                                secondaryBondResultBean.setsSecondaryBondAccountListing(sSecondaryBondAccountListing);
                                                Loading.cancelLoading();
                                                Intent intent = new Intent(SecondaryBondNotOwnedProductDetailActivity.this, BuyChooseRelatedAccountActivity.class);
                                                startActivity(intent);
                                            }
                                        };
                                    } else if (b.getText().equals(getString(R.string.mb2_sb_not_owned_product_detail_lbl_btn_switch))) {

                                    }
                                } else {
                                    showProductNotAvailableDialog();
                                }
                            }

                        } else {
                            showErrorProductDialog(secondaryBondResultBean.getSelectedProduct().getErrMsg());
                        }


                    }
                },
                // Top UI GTV Click Listener
                new UIStyle.UITop.OnGTVClickListener() {
                    @Override
                    public void onClick(GreatMBTextViewB gtvB) {

                    }

                },
                // Top UI GTV2 Click Listener
                new UIStyle.UITop.OnGTV2ClickListener() {
                    @Override
                    public void onClick(GreatMBTextViewC gtvC) {

                    }
                });

        // Bond Top UI

        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle4(secondaryBondResultBean.getSelectedProduct().getMarketSecurityName(), 24, "TheSans-B7Bold.otf", Color.BLACK));

        // The same string resources are compared in the click handler above, which ties the label
        // chosen here to the branch a tap takes.
        String btnText = isFromSwitchToPage ? getString(R.string.mb2_sb_not_owned_product_detail_lbl_btn_switch) : getString(R.string.mb2_sb_not_owned_product_detail_lbl_btn_buy);
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(btnText, true)));

        rvOwnedProductOverview = findViewById(R.id.rvNotOwnedProductOverview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter begins with no rows; the detail list is filled in through refresh once every
        // row has been appended.
        adapter = new AccountDetailAdapter(this, null);
        rvOwnedProductOverview.setLayoutManager(linearLayoutManager);
        rvOwnedProductOverview.setAdapter(adapter);

        // Bond Detail UI
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_owned_product_detail_lbl_price),
                secondaryBondResultBean.getSelectedProduct().getDealPrice()
                        + "(YTM "
                        + secondaryBondResultBean.getSelectedProduct().getYTM()
                        + ")")));
        // A getStyle6 row with no data falls between the price and the product attributes, and
        // another one comes before the minimum amount.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle6());
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_owned_product_detail_lbl_type_bond),
                secondaryBondResultBean.getSelectedProduct().getSecCategory())));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_owned_product_detail_lbl_product_risk_profile),
                secondaryBondResultBean.getSelectedProduct().getRiskProfile())));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_owned_product_detail_lbl_coupon_rate),
                secondaryBondResultBean.getSelectedProduct().getCouponRate() + "%")));
        // The maturity date arrives as day-month-year digits with hyphens and is shown as the day,
        // the full month name and a four-digit year.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_owned_product_detail_lbl_maturity_date),
                SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getSelectedProduct().getMaturityDate(), "dd-MM-yyyy", "dd MMMM yyyy"))));
        // The four performance rows pass an extra true argument to StyleHeaderValue, which none of
        // the other rows pass.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_not_owned_product_detail_lbl_performance_day),
                secondaryBondResultBean.getSelectedProduct().getPerformance1D(), true)));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_not_owned_product_detail_lbl_performance_week),
                secondaryBondResultBean.getSelectedProduct().getPerformance1W(), true)));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_not_owned_product_detail_lbl_performance_month),
                secondaryBondResultBean.getSelectedProduct().getPerformance1M(), true)));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_not_owned_product_detail_lbl_performance_year),
                secondaryBondResultBean.getSelectedProduct().getPerformance1Y(), true)));
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle6());
        // The currency code is placed directly before the formatted nominal minimum, with no
        // separator between them.
        secondaryBondDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
                getString(R.string.mb2_sb_owned_product_detail_lbl_min_invest_amount),
                secondaryBondResultBean.getSelectedProduct().getSecCcy() + SHFormatter.Amount.format(secondaryBondResultBean.getSelectedProduct().getNominalMinimum()))));

        // The detail list is bound before the top area is refreshed with its title and button.
        refresh(secondaryBondDetailUiBean);
        refreshTopUi(uiTop, topView, secondaryBondTopUiBean);
    }


    @SuppressLint("ClickableViewAccessibility")
    public void refresh(ArrayList<AccountDetailBean> datas) {
        // Clearing the adapter first means each call shows exactly the passed list, in its order,
        // and repeated entries are kept rather than merged.
        adapter.clear();
        adapter.addAll(datas);
        // Each call replaces any earlier touch listener with one that returns false, so it never
        // consumes a touch and events go on to the list's normal handling.
        rvOwnedProductOverview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A full data-set change notification is sent, because the clear and the additions
        // replaced every row at once.
        adapter.notifyDataSetChanged();
    }
}
