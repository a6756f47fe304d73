/*
 * Acknowledgement screen shown after an early redemption request. setupData reads a success flag
 * and the redeemed subtotal from the intent on first launch, or from the saved bundle after
 * recreation, and onSaveInstanceState writes both back. setupLayout hides the top bar and shows
 * either the success panel or the failure panel. The success text is built as HTML from string
 * resources, the formatted amount, the product name and account number of the step-2 account, and
 * the settlement date. The OK button on either panel calls backToPrimaryBondWithRefresh, so
 * leaving always reloads step 2 first.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class EarlyRedemptionAckActivity extends BaseSunRetailActivity {
    /**
     * Used both as the intent extra name and as the saved-bundle key for the success flag.
     */
    public static final String KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT = "KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT";
    private boolean isSuccess;

    private String subTotalRedemptionAmount;

    @Override
    protected int innerContentId() {
        return R.layout.activity_early_redemption_ack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Save the data into this method if the phone is rotated
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The boolean is stored boxed through putSerializable; getBoolean in setupData reads the
        // same entry back.
        bundle.putSerializable(KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT, isSuccess);
        // This literal key must match the one read in setupData for both the intent and the
        // bundle.
        bundle.putSerializable("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT", subTotalRedemptionAmount);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            // A missing extra defaults to false, which shows the failure panel.
            isSuccess = getIntent().getBooleanExtra(KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT, false);
            // Null if the launcher did not send an amount.
            subTotalRedemptionAmount = getIntent().getStringExtra("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT");
        }else{
            isSuccess = savedInstanceState.getBoolean(KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT);
            subTotalRedemptionAmount = savedInstanceState.getString("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        RelativeLayout rlSuccessLayout = findViewById(R.id.rlSuccessLayout);
        GreatMBTextView gtvSuccessTitle1 = findViewById(R.id.gtvSuccessTitle1);
        GreatMBTextView gtvSuccessTitle2 = findViewById(R.id.gtvSuccessTitle2);
        GreatMBTextView gtvSuccessDesc = findViewById(R.id.gtvSuccessDesc1);
        gtvSuccessTitle1.setText(getString(R.string.mb2_sr_early_redemption_submitted_success_title_lbl));
        gtvSuccessTitle2.setText(getString(R.string.mb2_sr_early_redemption_submitted_success_desc1_lbl));
        gtvSuccessTitle2.setTextColor(ContextCompat.getColor(this, R.color.color7F333333));

        String formattedAmount = SHFormatter.Amount.format(subTotalRedemptionAmount);
        // The success text is built even when the failure panel is shown, so step 2 must hold a
        // list account and early redemption details in both cases; the settlement date is parsed
        // with the pattern "MMM dd, yyyy hh:mm:ss a" and shown with only day, full month name and
        // year.
        gtvSuccessDesc.setText(Html.fromHtml(getString(R.string.mb2_sr_early_redemption_success_desc_2_part_1_lbl)
                + "  <font color='#262626'> <b>" + "IDR "
                + formattedAmount + " </b></font> "
                + getString(R.string.mb2_sr_early_redemption_success_desc_2_part_2_lbl)
                +" <font color='#262626'> <b>"
                + sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getProductName()
                + "-"
                + sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountNumber()
                + "</b></font> "
                + getString(R.string.mb2_sr_early_redemption_success_desc_2_part_3_lbl)
                + "  <font color='#262626'><b>"
                + SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getSettlementEarlyRedemption(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy")
                +"</b></font>"
                ),TextView.BufferType.SPANNABLE);
        gtvSuccessDesc.setTextColor(ContextCompat.getColor(this, R.color.color7F333333));

        GreatMBButtonView gbvOkSuccess = findViewById(R.id.gbvOkSuccess);

        RelativeLayout rlFailLayout = findViewById(R.id.rlFailLayout);
        GreatMBButtonView gbvOkFail = findViewById(R.id.gbvOkFail);

        // Exactly one panel is visible, and only the visible panel's button gets a listener.
        if(isSuccess){
            rlFailLayout.setVisibility(View.GONE);
            rlSuccessLayout.setVisibility(View.VISIBLE);
            gbvOkSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToPrimaryBondWithRefresh();
                }
            });
        }else{
            rlSuccessLayout.setVisibility(View.GONE);
            rlFailLayout.setVisibility(View.VISIBLE);
            gbvOkFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToPrimaryBondWithRefresh();
                }
            });
        }

    }
}
