/*
 * Shows a confirmation screen for early redemption of retail bond orders. It takes the selected
 * order list from the launching intent or from saved state, adds up each order's input amount into
 * a subtotal, and builds one card per order below the source account and series details. The
 * continue button starts disabled and becomes active only when the terms checkbox is ticked, or
 * when the bottom container is not visible. Pressing continue fetches the terms text and opens the
 * terms screen, passing the terms bean, the order list and the subtotal. setupLayout relies on
 * filterList and subTotal already being set by setupData.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.EarlyRedemptionInputBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class EarlyRedemptionConfirmActivity extends BaseSunRetailActivity {

    /* Arguments */
    public static final String KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION = "KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION";
    /**
     * Both keys are also used as extra names for the terms screen. The subtotal travels as a
     * String, not as a double.
     */
    public static final String KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT = "KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT";

    /* Variables */
    private ArrayList<EarlyRedemptionInputBean> filterList;
    /**
     * Rebuilt from filterList by calculateSubTotal. For example, input amounts "100000" and
     * "250000.5" give 350000.5.
     */
    private double subTotal = 0;

    /* Views */
    private LinearLayout llContainerBottom;
    private GreatMBButtonView gbvContinue;
    private GreatMBCheckBoxView gcbTnc;

    /* Listener */
    private View.OnClickListener onContinueClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The fetch is requested with the code "PB001_RED". The overridden result callback
            // receives the fetched terms bean and only then navigates.
            new BaseSunRetailActivity.FetchSunRetailTNC(EarlyRedemptionConfirmActivity.this, "PB001_RED") {
                @Override
                public void result(STakaTnc bean) {

                    // Dismisses the loading indicator before the terms screen starts.
                    Loading.cancelLoading();

                    Intent intent = new Intent(EarlyRedemptionConfirmActivity.this, EarlyRedemptionTncActivity.class);
                    intent.putExtra("KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION", bean);
                    intent.putExtra(KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION, filterList);
                    // String.valueOf writes the double in Java's default form. 350000.5 becomes
                    // "350000.5", and values of ten million or more switch to exponent form, so
                    // 1.0E7 rather than 10000000.0.
                    intent.putExtra(KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT, String.valueOf(subTotal));
                    startActivity(intent);
                }
            };
        }
    };

    @Override
    protected int innerContentId() {
        return R.layout.activity_early_redemption_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the list is saved. subTotal is recomputed from it in setupData after restore.
        outState.putSerializable(KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION, filterList);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a first launch, so the list comes from the intent.
        // Otherwise it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            filterList = (ArrayList<EarlyRedemptionInputBean>) getIntent().getSerializableExtra(KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION);
        } else {
            filterList = (ArrayList<EarlyRedemptionInputBean>) savedInstanceState.getSerializable(KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION);
        }

        // Recomputed on every creation, so the total always matches the list that was just loaded.
        calculateSubTotal();
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_sr_cri_lbl));
        setTopbarWhite();

        /* Account from */
        GreatMBAccountCustomView accountFrom = findViewById(R.id.orderRelatedAccount);
        // The account card shows the account from the step-two data held in sunRetailResultBean.
        // The balance is shown as currency code plus formatted available balance.
        accountFrom.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getProductName());
        accountFrom.setBottomText(Formatter.Account.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountNumber(), sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountType()));
        accountFrom.setAmount(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getCurrencyCode() + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAvailableBalance()));

        /* View Bottom */
        llContainerBottom = findViewById(R.id.llContainerBottom);

        /* Button Continue */
        gbvContinue = findViewById(R.id.gobvContinue);
        // The button starts greyed out with no click listener. Taps do nothing until
        // isEnableButton installs onContinueClick.
        gbvContinue.updateEnabledColor(false);

        /* Settlement early redemption */
        GreatMBTextView3T gtv3TSID = findViewById(R.id.gtv3TSID);
        gtv3TSID.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep1().getSeri());
        // Reformats the settlement timestamp from the "MMM dd, yyyy hh:mm:ss a" pattern to "dd
        // MMMM yyyy", then puts the label in front of it.
        gtv3TSID.setBottomText(getString(R.string.mb2_sr_er_lbl_early_settlement_date_lbl) + " " + SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getSettlementEarlyRedemption(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));

        /* subtotal amount */
        final GreatMBTextView gtvAmount = findViewById(R.id.gtvAmount);
        gtvAmount.setTypeface("TheSans-B7Bold.otf");
        gtvAmount.setTextSize(24);
        // Shows the total computed in setupData, with "IDR" placed directly before the number and
        // no space.
        gtvAmount.setText("IDR" + SHFormatter.Amount.format(subTotal));

        /* container redeemable field */
        LinearLayout llRedeemableContainer = findViewById(R.id.llRedeemableContainer);
        // Adds one card per order, in list order. An empty list adds nothing.
        for (int i = 0; i < filterList.size(); i++) {
            llRedeemableContainer.addView(generateRedeemableField(filterList.get(i)));
        }

        /* Cancel click */
        findViewById(R.id.govCancelClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(EarlyRedemptionConfirmActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.btnCancel), getString(R.string.mb2_dialog_quit));
            }
        });

        /* Checkbox TNC */
        gcbTnc = findViewById(R.id.gcbvtnc);
        // The listener sits on the inner CheckBox. Each click re-evaluates whether continue is
        // allowed.
        gcbTnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnableButton();
            }
        });
    }

    /**
     *  Calculate subtotal
     */
    private void calculateSubTotal() {
        subTotal = 0;
        for (EarlyRedemptionInputBean item : filterList) {
            // Each amount must be a numeric string. Double.parseDouble throws
            // NumberFormatException on text such as "" or "abc", and NullPointerException on null.
            subTotal += Double.parseDouble(item.getInputAmount());
        }
    }

    /**
     *  Enable the continue button when the terms are accepted
     */
    private void isEnableButton() {
        // The enabled look and the listener are always switched together, so a greyed-out button
        // never triggers the terms fetch.
        if (!isEmpty()) {
            gbvContinue.updateEnabledColor(true);
            gbvContinue.setOnClickListener(onContinueClick);
        } else {
            gbvContinue.updateEnabledColor(false);
            gbvContinue.setOnClickListener(null);
        }
    }

    /**
     *  check empty field or not
     */
    private boolean isEmpty() {
        // When the bottom container is visible, the unticked checkbox counts as empty. When it is
        // hidden, the checkbox is ignored and this returns false, which enables the button.
        if (llContainerBottom.getVisibility() == View.VISIBLE) {
            return !gcbTnc.getCheckBox().isChecked();
        }

        return false;
    }

    /**
     *  Generate field subtotal
     */
    private View generateRedeemableField(EarlyRedemptionInputBean bean) {
        // Each order gets its own card with 10dp margins on all four sides. The card holds a
        // vertical column of two text blocks.
        CardView cv = new CardView(this);
        LinearLayout.LayoutParams cvLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cvLayout.setMargins(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        cv.setLayoutParams(cvLayout);

        LinearLayout llContainerContent = new LinearLayout(this);
        llContainerContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llContainerContent.setOrientation(LinearLayout.VERTICAL);

        /* Purchase summary */
        GreatMBTextView3T gtvPurchaseSummary = new GreatMBTextView3T(this);
        gtvPurchaseSummary.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 16dp on the left and 10dp on the other three sides, matching the subtotal
        // block below.
        gtvPurchaseSummary.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        gtvPurchaseSummary.setTopText(bean.getOrderId());
        gtvPurchaseSummary.setMiddleText("IDR" + SHFormatter.Amount.format(bean.getNominalAmount()));
        // Uses the same date pattern conversion as the settlement date, so both dates read alike.
        gtvPurchaseSummary.setBottomText(getString(R.string.mb2_sr_cri_lbl_purchased_on_lbl) + " " + SHDateTime.Formatter.fromValueToValue(bean.getPurchaseDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));

        GreatMBTextView3T gtvSubtotal = new GreatMBTextView3T(this);
        gtvSubtotal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        gtvSubtotal.setGravity(Gravity.END);
        gtvSubtotal.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        gtvSubtotal.setTopText(getString(R.string.mb2_sr_cri_lbl_subtotal));
        gtvSubtotal.setTopGravity(Gravity.END);
        // Shows this order's own input amount. The header total is the sum of these values.
        gtvSubtotal.setMiddleText("IDR" + SHFormatter.Amount.format(bean.getInputAmount()));
        gtvSubtotal.setMiddleGravity(Gravity.END);

        /* Passing children to container */
        llContainerContent.addView(gtvPurchaseSummary);
        llContainerContent.addView(gtvSubtotal);

        /* Add children to CardView */
        cv.addView(llContainerContent);

        // The finished card is returned unattached. setupLayout adds it to llRedeemableContainer.
        return cv;
    }
}
