/*
 * Shows the confirmation screen for switching out of a secondary-bond holding, then starts the
 * search for products to switch into. setupData loads the SellInputBean entries, taking them from
 * the launching intent on first creation or from the saved-state bundle after recreation, and sums
 * their input amounts into subTotal. setupLayout then renders that total and one card per entry,
 * so it relies on setupData having run first. Continue builds a UnitTrustSwitchBean from the
 * product parcelable and calls the unitTrustSwitchToList web service with its client ID. The
 * returned list is passed to SwitchToChooseProductActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SellInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UnitTrustSwitchBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SwitchFromInputConfirmActivity extends SecondaryBondBaseActivity {

    /**
     * Key for the ArrayList of SellInputBean, used both as the intent extra and as the saved-state
     * bundle key, so the restore path in setupData finds what onSaveInstanceState wrote.
     */
    public static String KEY_DATA_SB_SWITCH_FROM_SWITCH_LIST = "KEY_DATA_SB_SWITCH_FROM_SWITCH_LIST";
    /**
     * Key for the SListUnitTrust parcelable; it is only ever read from the intent, never from
     * saved state.
     */
    public static String KEY_DATA_SB_SWITCH_FROM_PRODUCT = "KEY_DATA_SB_SWITCH_FROM_PRODUCT";

    /**
     * Replaced in setupData by whatever list the extra or bundle holds, so the empty initial list
     * only matters until then.
     */
    private ArrayList<SellInputBean> sellRedeemableList = new ArrayList<>();
    /**
     * Sum of every entry's input amount as a double; for example entries "1000" and "2500.5" give
     * 3500.5.
     */
    private double subTotal = 0;
    private SListUnitTrust sListUnitTrust;

    @Override
    protected int innerContentId() {
        return R.layout.activity_switch_from_input_confirm;
    }

    @Override
    protected void setupData() {
        // Null savedInstanceState means a fresh launch, so the list comes from the intent;
        // otherwise it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sellRedeemableList = (ArrayList) getIntent().getSerializableExtra(KEY_DATA_SB_SWITCH_FROM_SWITCH_LIST);
        } else {
            sellRedeemableList = (ArrayList) savedInstanceState.getSerializable(KEY_DATA_SB_SWITCH_FROM_SWITCH_LIST);
        }

        // The intent is kept across recreation, so re-reading the product from it needs no
        // saved-state entry.
        sListUnitTrust = getIntent().getParcelableExtra(KEY_DATA_SB_SWITCH_FROM_PRODUCT);

        // Must follow the list assignment above, because calculateSubTotal iterates
        // sellRedeemableList.
        calculateSubTotal();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the list under the same key the else branch in setupData reads back.
        outState.putSerializable(KEY_DATA_SB_SWITCH_FROM_SWITCH_LIST, sellRedeemableList);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_switch_from_input_lbl_title));

        GreatMBAccountCustomView sbAccountCustomView = findViewById(R.id.switchToSourceOfFund);
        sbAccountCustomView.setMiddleText("Tanda 360");
        sbAccountCustomView.setBottomText("123-123-12345-1");
        sbAccountCustomView.setAmount("IDR" + SHFormatter.Amount.format("2800000"));

        GreatMBTextView3T mbTextView3T1 = findViewById(R.id.gtv3TDetail1);
        mbTextView3T1.setTopText("Government Bond");
        mbTextView3T1.setMiddleText("Obligasi Negara Ritel Seri ORI 014");
        mbTextView3T1.setBottomText("Price 120.00(YTM6.50%)");

        GreatMBTextView3T mbTextView3T2 = findViewById(R.id.gtv3TDetail2);
        mbTextView3T2.setTopText(getString(R.string.mb2_sb_switch_from_input_confirm_lbl_settlement_date_lbl)
                + " 06 December 2016");

        GreatMBTextView mbTextViewAmount = findViewById(R.id.gtvAmount);
        mbTextViewAmount.setTypeface("TheSans-B7Bold.otf");
        mbTextViewAmount.setTextSize(24);
        // Shows subTotal as computed in setupData, formatted by SHFormatter.Amount with an "IDR"
        // prefix.
        mbTextViewAmount.setText("IDR" + SHFormatter.Amount.format(subTotal));

        LinearLayout llRedeemableContainer = findViewById(R.id.llRedeemableContainer);
        // Adds one card per entry, in list order, to the container.
        for (int i = 0; i < sellRedeemableList.size(); i++) {
            llRedeemableContainer.addView(generateRedeemableField(sellRedeemableList.get(i)));
        }

        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);

        GreatMBButtonView gbvContinue = findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bean is built on each click; it reads sListUnitTrust, so the product extra
                // must be present in the launching intent.
                UnitTrustSwitchBean unitTrustSwitchBean = new UnitTrustSwitchBean();
                unitTrustSwitchBean.setSelectedFrom(sListUnitTrust);
                unitTrustSwitchBean.setMinRedemptNom(sListUnitTrust.getUnitTrustProductInfo().getMinRedemptNom());

                // The loading indicator is only cancelled inside taskEndResult, after the next
                // activity has been started.
                Loading.showLoading(SwitchFromInputConfirmActivity.this);
                new SetupWS().unitTrustSwitchToList(unitTrustSwitchBean.getSelectedFrom().getClientID(), new SimpleSoapResult<SUTSwitchToList>(SwitchFromInputConfirmActivity.this) {
                    @Override
                    public void taskEndResult(SUTSwitchToList result) {
                        Intent i = new Intent(SwitchFromInputConfirmActivity.this, SwitchToChooseProductActivity.class);
                        // The receiving activity must read the result under this literal key.
                        i.putExtra("KEY_DATA_SB_SWITCH_TO_OWN_PRODUCT_LIST", result);
                        startActivity(i);
                        Loading.cancelLoading();
                    }
                });


            }
        });
    }

    private void calculateSubTotal() {
        // Resetting first keeps repeated calls from adding onto an old total; Double.parseDouble
        // throws on a null or non-numeric amount string.
        subTotal = 0;
        for (SellInputBean sellRedeemableBean : sellRedeemableList) {
            subTotal += Double.parseDouble(sellRedeemableBean.getInputAmount());
        }
    }

    /**
     * Builds one card per entry: a padded block with the profit/loss label and the acquisition
     * date taken from getSettlementDate, and an end-aligned block with the subtotal-proceeds label
     * and the entry's formatted amount.
     */
    private View generateRedeemableField(SellInputBean sellInputBean) {
        CardView cardView = new CardView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        cardView.setLayoutParams(layoutParams);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        GreatMBTextView3T textView3T1 = new GreatMBTextView3T(this);
        textView3T1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView3T1.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        textView3T1.setTopText(getString(R.string.mb2_sb_switch_from_input_lbl_profit_loss));
        textView3T1.setBottomText(getString(R.string.mb2_sb_switch_from_input_lbl_acquisition_date) + " " + sellInputBean.getSettlementDate());

        GreatMBTextView3T textView3T2 = new GreatMBTextView3T(this);
        textView3T2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView3T2.setGravity(Gravity.END);
        textView3T2.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        textView3T2.setTopText(getString(R.string.mb2_sb_switch_from_input_confirm_lbl_subtotal_proceed));
        textView3T2.setTopGravity(Gravity.END);
        // Formats the raw amount string, not the double that calculateSubTotal parsed from it.
        textView3T2.setMiddleText("IDR" + SHFormatter.Amount.format(sellInputBean.getInputAmount()));
        textView3T2.setMiddleGravity(Gravity.END);

        linearLayout.addView(textView3T1);
        linearLayout.addView(textView3T2);

        cardView.addView(linearLayout);
        return cardView;
    }

}
