/*
 * Shows the final result of a bond order as either a success panel or a failure panel, chosen by a
 * boolean that OrderTncActivity passes in. On first creation the boolean and the invested amount
 * come from the launching intent. After recreation they come from the saved state, which
 * onSaveInstanceState writes under the same keys so both paths agree. The success text combines
 * the formatted amount, the debit account's product name and number, and the settlement date from
 * sunRetailResultBean. The OK button in each panel returns to the primary bond screen with a
 * refresh.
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

public class OrderSubmittedAckActivity extends BaseSunRetailActivity {
    /**
     * Serves as both the intent extra key and the saved-state key for the success flag, and
     * OrderTncActivity uses this same constant when it starts this screen.
     */
    public static final String KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT = "KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT";

    private boolean isSuccess;
    /**
     * Holds the raw amount text as received; it is formatted only when the description is built.
     */
    private String investedAmount;

    @Override
    protected int innerContentId() {
        return R.layout.activity_order_submitted_ack;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT, isSuccess);
        // The amount key is a repeated string literal, so it must match the one in setupData and
        // the one OrderTncActivity uses, or the amount is lost on recreation.
        outState.putSerializable("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT", investedAmount);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            // A missing extra counts as failure, because getBooleanExtra falls back to false.
            isSuccess = getIntent().getBooleanExtra(KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT, false);
            investedAmount = getIntent().getStringExtra("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT");
        } else {
            isSuccess = savedInstanceState.getBoolean(KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT);
            investedAmount = savedInstanceState.getString("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        RelativeLayout rlSuccess = findViewById(R.id.rlSuccessLayout);
        GreatMBTextView gtvSuccessTitle1 = findViewById(R.id.gtvSuccessTitle1);
        GreatMBTextView gtvSuccessTitle2 = findViewById(R.id.gtvSuccessTitle2);
        GreatMBTextView gtvSuccessDesc1 = findViewById(R.id.gtvSuccessDesc1);
        GreatMBTextView gtvSuccessDesc2 = findViewById(R.id.gtvSuccessDesc2);

        //set title
        gtvSuccessTitle1.setText(getString(R.string.mb2_sr_order_submitted_success_title_lbl));
        gtvSuccessTitle2.setText(getString(R.string.mb2_sr_order_submitted_order_name_part_lbl));
        gtvSuccessTitle2.setTextColor(ContextCompat.getColor(this, R.color.color7F333333));

        //desc
        String editedAmount = SHFormatter.Amount.format(investedAmount);
        // Builds HTML so the amount and the account stand out in bold, darker text. The amount
        // appears as "IDR " plus the SHFormatter.Amount result, and the account appears as the
        // product name and account number joined by a hyphen.
        String sDesc1 = getString(R.string.mb2_sr_order_submitted_success_desc_1_part_1_lbl) + "  <font color='#262626'> <b> IDR " + editedAmount + " </b></font> " +
                getString(R.string.mb2_sr_order_submitted_success_desc_1_part_2_lbl) + " <font color='#262626'> <b>"
                + sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getProductName() + "-"
                + sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountNumber() + "</b></font>";

        // Html.fromHtml turns the font and b tags into spans, and SPANNABLE keeps them as styled
        // text in the view.
        gtvSuccessDesc1.setText(Html.fromHtml(sDesc1), TextView.BufferType.SPANNABLE);
        gtvSuccessDesc1.setTextColor(ContextCompat.getColor(this, R.color.color7F333333));

        // The settlement date is converted from "MMM dd, yyyy hh:mm:ss a" to "dd MMMM yyyy". Two
        // line breaks then separate it from the third label.
        String sDesc = getString(R.string.mb2_sr_order_submitted_success_desc_2_lbl) + "  <font color='#262626'><b>"
                + SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getSettlementDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy") + "</b></font><br><br>" +
                getString(R.string.mb2_sr_order_submitted_success_desc_3_lbl);

        gtvSuccessDesc2.setText(Html.fromHtml(sDesc), TextView.BufferType.SPANNABLE);
        gtvSuccessDesc2.setTextColor(ContextCompat.getColor(this, R.color.color7F333333));

        GreatMBButtonView gbvOkButton = findViewById(R.id.gbvOkSuccess);

        // Both panels are looked up and the success text is filled in every time; only the
        // visibility switch below decides which panel the user sees.
        RelativeLayout rlFail = findViewById(R.id.rlFailLayout);
        GreatMBButtonView gbvOkButton2 = findViewById(R.id.gbvOkFail);

        if(isSuccess){
            rlFail.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.VISIBLE);

            // Only the button inside the visible panel gets a click listener; the hidden panel's
            // button is left without one.
            gbvOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToPrimaryBondWithRefresh();
                }
            });
        }else{
            rlSuccess.setVisibility(View.GONE);
            rlFail.setVisibility(View.VISIBLE);

            gbvOkButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToPrimaryBondWithRefresh();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
