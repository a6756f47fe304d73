/*
 * Lists every product package from the step-1 bean as a card and copies the user's chosen package,
 * tenor and promo code into tandaHoldResultBean before moving on. setupData loads the bean from
 * the launching intent, or from saved state after recreation, and setupLayout must run after it
 * because it reads that bean for every card. Each card first shows the package's first available
 * product, the tenure popup swaps in another product's tenor and hold amount, and the select
 * button resolves the shown tenor back to a product through storeTandaHoldResultBean. The next
 * screen depends on how many source accounts the bean carries.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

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
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.AvailableProd;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.ProductPackage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class TandaHoldChoosePackageActivity  extends BaseTandaHoldActivity {

    /**
     * Step-1 bean stored under "KEY_TANDA_HOLD_STEP_1_BEAN", the same key used for the intent
     * extra, the saved state and the intent passed to the next screen.
     */
    private SOnaTandaHoldStep1 sOnaTandaHoldStep1;

    private GreatMBHeaderWithArrow promoTitle;
    private GreatMBInputLayout gilPromoCode;
    private LinearLayout llDynamicChoosePackage;

    @Override
    protected int innerContentId() {
        return R.layout.activity_tanda_hold_choose_package;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean here lets setupData restore it after the activity is recreated, when the
        // branch on savedInstanceState reads this bundle instead of the intent.
        outState.putSerializable("KEY_TANDA_HOLD_STEP_1_BEAN", sOnaTandaHoldStep1);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) getIntent().getSerializableExtra("KEY_TANDA_HOLD_STEP_1_BEAN");
        } else {
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) savedInstanceState.getSerializable("KEY_TANDA_HOLD_STEP_1_BEAN");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_th_choosePackage));
        initTandaHoldResultBean();
        promoTitle = findViewById(R.id.promoTitle);
        gilPromoCode = findViewById(R.id.gilPromoCode);

        // When the promo module is not allowed, only the title and input are hidden, and the
        // select handler below still reads whatever text the hidden input holds.
        if(!BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TANDA_HOLD_PROMO)) {
            gilPromoCode.setVisibility(View.GONE);
            promoTitle.setVisibility(View.GONE);
        } else {
            gilPromoCode.setVisibility(View.VISIBLE);
            promoTitle.setVisibility(View.VISIBLE);
        }
        llDynamicChoosePackage = findViewById(R.id.llDynamicChoosePackage);
        // Clearing first keeps a repeated setupLayout call from stacking a second set of cards
        // under the first.
        llDynamicChoosePackage.removeAllViews();

        for (int i = 0; i < sOnaTandaHoldStep1.getListProductPackage().size(); ++i) {
            // The listeners below are anonymous classes and can only capture an effectively final
            // copy of the loop index, so each card keeps the index of its own package.
            final int finalI = i;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View rowView = inflater.inflate(R.layout.dl_tanda_hold_package_cardview, null);

            GreatMBTextView3T gtv3TAmount = rowView.findViewById(R.id.gtv3TAmount);
            gtv3TAmount.setTopText(getString(R.string.mb2_oa_lbl_th_choosePackage_cashBackRewardValue));
            // The currency code is joined to the formatted amount with no separator.
            gtv3TAmount.setMiddleText(sOnaTandaHoldStep1.getListProductPackage().get(i).getCcyCode() + SHFormatter.Amount.format(sOnaTandaHoldStep1.getListProductPackage().get(i).getCashbackValue()));
            gtv3TAmount.setBottomText(getString(R.string.mb2_oa_lbl_th_choosePackage_includingFeeAndTax));
            gtv3TAmount.setTopGravity(Gravity.CENTER);
            gtv3TAmount.setMiddleGravity(Gravity.CENTER);
            gtv3TAmount.setBottomGravity(Gravity.CENTER);
            gtv3TAmount.setMiddleSize(28);

            GreatMBTextView3T gtv3THoldAmount = rowView.findViewById(R.id.gtv3THoldAmount);
            gtv3THoldAmount.setTopText(getString(R.string.mb2_oa_lbl_th_choosePackage_holdAmount));
            gtv3THoldAmount.setTopColor(ContextCompat.getColor(this, R.color.colorWhite));
            gtv3THoldAmount.setMiddleColor(ContextCompat.getColor(this, R.color.colorWhite));

            final GreatMBButtonView gbvSelect = rowView.findViewById(R.id.gbvSelect);

            final GreatMBTextLayout gtlTenure = rowView.findViewById(R.id.gtlTenure);

            // a package without available products gets no tenor and no hold amount
            if (sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().size() > 0) {
                gbvSelect.updateEnabledColor(true);
                // A tenor of exactly "1" takes the singular month label and any other value takes
                // the plural, so "3" shows as "3" plus a space and the plural label.
                if (sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(0).getTenor().equalsIgnoreCase("1")) {
                    gtlTenure.setContentText(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(0).getTenor() + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_month));
                } else {
                    gtlTenure.setContentText(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(0).getTenor() + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_months));
                }
                gtv3THoldAmount.setMiddleText(sOnaTandaHoldStep1.getListProductPackage().get(i).getCcyCode() + SHFormatter.Amount.format(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(0).getHoldAmount()));
            } else {
                // An empty package only greys the button and locks the tenure field, and the
                // select listener is still attached below.
                gbvSelect.updateEnabledColor(false);
                gtlTenure.setContentText("");
                gtlTenure.setDisableClickWithHideImg(true);
                gtv3THoldAmount.setMiddleText("-");
            }

            gtlTenure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tenors are added in the same order as getListAvailableProd, so the position
                    // the popup returns indexes the same product when the hold amount is looked
                    // up.
                    ArrayList<String> listTenure = new ArrayList<>();

                    for (int j= 0; j < sOnaTandaHoldStep1.getListProductPackage().get(finalI).getListAvailableProd().size(); j++) {
                        listTenure.add(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getListAvailableProd().get(j).getTenor());
                    }

                    new PopListView(TandaHoldChoosePackageActivity.this, v, listTenure, new PopListView.OnSelectedStringPosition() {
                        @Override
                        public void onSelected(int position, String selected) {
                            if (selected.equalsIgnoreCase("1")) {
                                gtlTenure.setContentText(selected + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_month));
                            } else {
                                gtlTenure.setContentText(selected + " " + getString(R.string.mb2_oa_lbl_th_choosePackage_months));
                            }
                            // The hold amount comes from the product at the popup position, not
                            // from matching the selected tenor text.
                            gtv3THoldAmount.setMiddleText(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getCcyCode() + SHFormatter.Amount.format(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getListAvailableProd().get((position)).getHoldAmount()));
                        }
                    });
                }
            });


            gbvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tenor is recovered from the displayed label, so "12 months" becomes "12"
                    // and is matched against the products of this package. If nothing matches, for
                    // example when the label is empty, the program, product, hold amount, tenor
                    // and penalty fields are left unchanged.
                    storeTandaHoldResultBean(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getPackageUuid(), returnTenorWithoutMonth(gtlTenure.getContentText()));
                    tandaHoldResultBean.setPromoCode(gilPromoCode.getContentInput().getText().toString());
                    tandaHoldResultBean.setPackageUuid(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getPackageUuid());
                    tandaHoldResultBean.setCcyCode(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getCcyCode());
                    tandaHoldResultBean.setCashbackValue(sOnaTandaHoldStep1.getListProductPackage().get(finalI).getCashbackValue());

                    // Exactly one account is taken as the source of funds and skips straight to
                    // additional info. A null list or any other count, including zero, goes to the
                    // source-of-funds screen.
                    if(sOnaTandaHoldStep1.getListAccount() != null) {
                        if(sOnaTandaHoldStep1.getListAccount().size() == 1) {
                            tandaHoldResultBean.setsTandaHoldListAccount(sOnaTandaHoldStep1.getListAccount().get(0));
                            Intent intent = new Intent(TandaHoldChoosePackageActivity.this, TandaHoldAdditionalInfo.class);
                            intent.putExtra("KEY_TANDA_HOLD_STEP_1_BEAN", sOnaTandaHoldStep1);
                            nextWithRefreshSession(intent);
                        } else {
                            Intent intent = new Intent(TandaHoldChoosePackageActivity.this, TandaHoldSofActivity.class);
                            intent.putExtra("KEY_TANDA_HOLD_STEP_1_BEAN", sOnaTandaHoldStep1);
                            nextWithRefreshSession(intent);
                        }

                    } else {
                        Intent intent = new Intent(TandaHoldChoosePackageActivity.this, TandaHoldSofActivity.class);
                        intent.putExtra("KEY_TANDA_HOLD_STEP_1_BEAN", sOnaTandaHoldStep1);
                        nextWithRefreshSession(intent);
                    }
                }
            });
            llDynamicChoosePackage.addView(rowView);
        }
    }

    /**
     * Strips only the ASCII letters a to z and A to Z, then trims. The result matches a stored
     * tenor only when the label text adds nothing but letters and spaces to the number.
     */
    private String returnTenorWithoutMonth(String tenor) {
        String withoutLetter = tenor.replaceAll("[a-zA-Z]", "");
        return withoutLetter.trim();
    }

    /**
     * Searches for the package by UUID, ignoring case, then within it for the first product whose
     * tenor equals the target, ignoring case. The break ends the inner loop and isPresent stops
     * the outer loop, so only the first match is copied.
     */
    private void storeTandaHoldResultBean (String targetPackageUuid, String targetTenor) {
        boolean isPresent = false;
        for (int i = 0; i < sOnaTandaHoldStep1.getListProductPackage().size() && !isPresent; i++) {
            if(sOnaTandaHoldStep1.getListProductPackage().get(i).getPackageUuid().equalsIgnoreCase(targetPackageUuid)) {
                for (int j = 0; j < sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().size(); j++) {
                    if (sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(j).getTenor().equalsIgnoreCase(targetTenor)) {
                        tandaHoldResultBean.setProgramCode(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(j).getProgramCode());
                        tandaHoldResultBean.setProductCode(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(j).getProductCode());
                        tandaHoldResultBean.setHoldAmount(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(j).getHoldAmount());
                        tandaHoldResultBean.setTenor(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(j).getTenor());
                        tandaHoldResultBean.setPenalty(sOnaTandaHoldStep1.getListProductPackage().get(i).getListAvailableProd().get(j).getPenalty());
                        isPresent = true;
                        break;
                    }
                }
            }
        }
    }
}
