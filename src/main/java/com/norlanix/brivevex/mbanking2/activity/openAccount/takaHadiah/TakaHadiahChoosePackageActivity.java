/*
 * Shows one card per product package from the step-1 data. Each card has a cashback figure and a
 * tenure picker that refreshes its target amount, monthly installment and initial saving. A promo
 * code field appears only when the module check allows it. Pressing Select on a card builds a
 * fresh TakaHadiahResultBean from that package, the tenure shown on the card and the promo code.
 * It then routes: exactly one account goes to TakaHadiahAdditionalInfo with that account preset,
 * and every other case goes to TakaHadiahSofActivity. Each route passes the step-1 data and the
 * bean through nextWithRefreshSession.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.TakaHadiahResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.AvailableProduct;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.ProductPackage;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class TakaHadiahChoosePackageActivity extends BaseTakaHadiahActivity {

    /**
     * Holds the package cards. It is cleared and refilled on every setupLayout call.
     */
    private LinearLayout llDynamicChoosePackage;
    private GreatMBHeaderWithArrow promoTitle;
    private GreatMBInputLayout gilPromoCode;

    @Override
    protected int innerContentId() {
        return R.layout.activity_taka_hadiah_choose_package;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_th_choosePackage));

        promoTitle = findViewById(R.id.promoTitle);
        gilPromoCode = findViewById(R.id.gilPromoCode);
        // Visibility follows the check's return value as is: true shows the header and input,
        // false hides both.
        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TAKA_HADIAH_HIDE_PROMO)) {
            gilPromoCode.setVisibility(View.VISIBLE);
            promoTitle.setVisibility(View.VISIBLE);
        } else {
            gilPromoCode.setVisibility(View.GONE);
            promoTitle.setVisibility(View.GONE);
        }

        llDynamicChoosePackage = findViewById(R.id.llDynamicChoosePackage);
        // Clearing first keeps a repeated setupLayout call from stacking duplicate cards.
        llDynamicChoosePackage.removeAllViews();
        for (int i = 0; i < sTakaHadiahStep1.getListProductPackage().size(); i++) {
            final ProductPackage productPackage = sTakaHadiahStep1.getListProductPackage().get(i);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.dl_taka_hadiah_package_cardview, null);
            GreatMBTextView3T textView3T = view.findViewById(R.id.gtv3TAmount);
            textView3T.setTopText(getString(R.string.mb2_oa_lbl_th_choosePackage_cashBackRewardValue));
            // Shows the package currency, a single space, then the formatted cashback value.
            textView3T.setMiddleText(productPackage.getCurrency() + " " + SHFormatter.Amount.format(productPackage.getCashbackValue()));
            textView3T.setBottomText(getString(R.string.mb2_oa_lbl_th_choosePackage_includingFeeAndTax));
            textView3T.setTopGravity(Gravity.CENTER);
            textView3T.setMiddleGravity(Gravity.CENTER);
            textView3T.setBottomGravity(Gravity.CENTER);
            textView3T.setMiddleSize(28);

            // The first available product supplies the card's initial tenure and amounts. A
            // package with an empty list leaves those fields as the layout defines them.
            if (productPackage.getListAvailableProd().size() > 0)
                dataUpdate(view,
                        productPackage.getListAvailableProd().get(0).getTenor(),
                        productPackage.getCurrency(),
                        productPackage.getListAvailableProd().get(0).getTargetAmount(),
                        productPackage.getListAvailableProd().get(0).getMonthlyInstallment(),
                        productPackage.getListAvailableProd().get(0).getInitialSaving());


            final GreatMBTextLayout gtlTenure = view.findViewById(R.id.gtlTenure);
            gtlTenure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // getTenureList builds its labels in the same order as getListAvailableProd,
                    // so the picked position indexes that list directly.
                    new PopListView(TakaHadiahChoosePackageActivity.this, view1, getTenureList(productPackage.getListAvailableProd()), new PopListView.OnSelectedStringPosition() {
                        @Override
                        public void onSelected(int position, String bean) {
                            dataUpdate(view,
                                    productPackage.getListAvailableProd().get(position).getTenor(),
                                    productPackage.getCurrency(),
                                    productPackage.getListAvailableProd().get(position).getTargetAmount(),
                                    productPackage.getListAvailableProd().get(position).getMonthlyInstallment(),
                                    productPackage.getListAvailableProd().get(position).getInitialSaving());
                        }
                    });
                }
            });
            final GreatMBButtonView gobvSelect = view.findViewById(R.id.gobvSelect);
            // The loop index is stored as the tag, and onClick parses it back to find which
            // package this card belongs to.
            gobvSelect.setTag(i);
            gobvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    // Strip the month label to keep only the tenor value
                    String tenureText = gtlTenure.getContentText().replaceAll("[a-zA-Z]","").trim();
                    // A new bean is built on each Select, so nothing from an earlier pass through
                    // this screen carries over.
                    takaHadiahResultBean = new TakaHadiahResultBean();
                    takaHadiahResultBean.setPackageUUID(sTakaHadiahStep1.getListProductPackage().get(position).getPackageUuid());
                    // Matches the stripped tenure text against the package's products. If nothing
                    // matches, the product code is "".
                    takaHadiahResultBean.setProductCode(getProductCode(sTakaHadiahStep1.getListProductPackage().get(position),tenureText));
                    // The promo code is read whether or not the field is visible.
                    takaHadiahResultBean.setPromoCode(gilPromoCode.getContentInput().getText().toString());
                    takaHadiahResultBean.setTenure(tenureText);
                    if (sTakaHadiahStep1.getListAccount() != null) {
                        // With exactly one account, its id and object are preset and the
                        // source-of-fund screen is skipped.
                        if (sTakaHadiahStep1.getListAccount().size() == 1) {
                            takaHadiahResultBean.setAccountId(sTakaHadiahStep1.getListAccount().get(0).getAccountId());
                            takaHadiahResultBean.setsTakaListAccount(sTakaHadiahStep1.getListAccount().get(0));
                            Intent intent = new Intent(TakaHadiahChoosePackageActivity.this, TakaHadiahAdditionalInfo.class);
                            intent.putExtra("key taka hadiah step1 list", sTakaHadiahStep1);
                            intent.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                            nextWithRefreshSession(intent);
                        } else {
                            Intent intent = new Intent(TakaHadiahChoosePackageActivity.this, TakaHadiahSofActivity.class);
                            intent.putExtra("key taka hadiah step1 list", sTakaHadiahStep1);
                            intent.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                            nextWithRefreshSession(intent);
                        }
                    } else {
                        Intent intent = new Intent(TakaHadiahChoosePackageActivity.this, TakaHadiahSofActivity.class);
                        intent.putExtra("key taka hadiah step1 list", sTakaHadiahStep1);
                        intent.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                        nextWithRefreshSession(intent);
                    }
                }
            });

            // A package with no available products gets the disabled color. Only the color changes
            // here.
            if(getTenureList(productPackage.getListAvailableProd()).size() == 0) {
                gobvSelect.updateEnabledColor(false);
            }
            llDynamicChoosePackage.addView(view);
        }
    }

    /**
     * Scans the products in order, compares tenors without regard to case, and returns the first
     * match's code. Returns "" when there is no match.
     */
    private String getProductCode(ProductPackage productPackage, String tenor) {
        for (AvailableProduct product : productPackage.getListAvailableProd()) {
            if (product.getTenor().equalsIgnoreCase(tenor)) {
                return product.getProductCode();
            }
        }
        return "";
    }

    private void dataUpdate(View view, String tenure, String currency, String targetAmount,
                            String monthlyInstallment, String initialSaving) {
        GreatMBTextLayout gtlTenure = view.findViewById(R.id.gtlTenure);
        // Only the exact tenor "1" gets the singular label. For example, "1" shows "1" plus the
        // month string, and "6" shows "6" plus the months string.
        if (tenure.equalsIgnoreCase("1")) {
            gtlTenure.setContentText(tenure + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_month));
        } else {
            gtlTenure.setContentText(tenure + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_months));
        }

        GreatMBTextView3T textView3T1 = view.findViewById(R.id.gtv3TTargetAmount);
        textView3T1.setTopText(getString(R.string.mb2_oa_lbl_th_choosePackage_targetAmount));
        textView3T1.setMiddleText(currency + " " + SHFormatter.Amount.format(targetAmount));
        // On the target amount only, the top and middle text are set to white.
        textView3T1.setTopColor(ContextCompat.getColor(TakaHadiahChoosePackageActivity.this, R.color.colorWhite));
        textView3T1.setMiddleColor(ContextCompat.getColor(TakaHadiahChoosePackageActivity.this, R.color.colorWhite));

        GreatMBTextView3T textView3T2 = view.findViewById(R.id.gtv3TMonthlyInstallment);
        textView3T2.setTopText(getString(R.string.mb2_oa_lbl_th_choosePackage_monthlyInstallment));
        textView3T2.setMiddleText(currency + " " + SHFormatter.Amount.format(monthlyInstallment));

        GreatMBTextView3T textView3T3 = view.findViewById(R.id.gtv3TInitialSaving);
        textView3T3.setTopText(getString(R.string.mb2_oa_lbl_th_choosePackage_initialSaving));
        textView3T3.setMiddleText(currency + " " + SHFormatter.Amount.format(initialSaving));
    }

    /**
     * Every entry uses the plural months label, even for tenor "1". Entry i always describes
     * product i, which the tenure picker relies on.
     */
    private ArrayList<String> getTenureList(ArrayList<AvailableProduct> productPackage) {
        ArrayList<String> mapPojoArrayList = new ArrayList<>();
        for (int i = 0; i < productPackage.size(); i++) {
            mapPojoArrayList.add(productPackage.get(i).getTenor() + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_months));
        }
        return mapPojoArrayList;
    }
}
