/*
 * Lets the user choose which holdings of the selected product to switch and how much to take from
 * each, then sends the checked holdings and the product to SwitchFromInputConfirmActivity.
 * setupData fills fullListSwitch with fixed SellInputBean entries. setupLayout stamps each entry
 * with its list index as a tag and builds one card per entry. Each card's checkbox and amount
 * field use that tag to write back into the same entry. Every change re-runs
 * checkContinueEmptyField, so the Continue button's colour always reflects isEnableContinue.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SellInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;

import java.math.BigInteger;
import java.util.ArrayList;

public class SwitchFromInputActivity extends SecondaryBondBaseActivity {

    /**
     * Continue button whose enabled colour is set by checkContinueEmptyField.
     */
    private GreatMBButtonView gbvContinue;
    /**
     * Product received from the previous screen, forwarded unchanged to the confirm screen.
     */
    private SListUnitTrust sListUnitTrust;
    /**
     * Backing list for the cards, where each entry's tag equals its index in this list.
     */
    private ArrayList<SellInputBean> fullListSwitch = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.activity_switch_from_input;
    }

    @Override
    protected void setupData() {
        // Reads the Parcelable that SwitchFromChooseProductActivity put under the same key.
        sListUnitTrust = getIntent().getParcelableExtra(SwitchFromInputConfirmActivity.KEY_DATA_SB_SWITCH_FROM_PRODUCT);
        // Amounts are plain digit strings, which SHFormatter.Amount formats for display. An input
        // amount of "0" keeps a checked entry from enabling Continue until a positive value is
        // typed.
        fullListSwitch = new ArrayList<>();
        SellInputBean sellTemp = new SellInputBean();
        sellTemp.setSettlementDate("06 December 2016");
        sellTemp.setAvailableAmount("15000000");
        sellTemp.setInputAmount("0");
        sellTemp.setProfitLossPercent("0");
        sellTemp.setCheck(false);
        fullListSwitch.add(sellTemp);
        SellInputBean sellTemps = new SellInputBean();
        sellTemps.setSettlementDate("10 December 2016");
        sellTemps.setAvailableAmount("25000000");
        sellTemps.setInputAmount("0");
        sellTemps.setProfitLossPercent("0");
        sellTemps.setCheck(false);
        fullListSwitch.add(sellTemps);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_switch_from_input_lbl_title));

        GreatMBUnitTrustCustomView gcvProduct = (GreatMBUnitTrustCustomView) findViewById(R.id.gcvProduct);
        gcvProduct.setMiddleText("Obligasi Negara Ritel Seri ORI014");
        gcvProduct.setRiskProfile("Growth");
        gcvProduct.setAmount("IDR" + SHFormatter.Amount.format("28000000"));

        LinearLayout llSettlementContainer = (LinearLayout) findViewById(R.id.llRedeemableContainer);
        // The tag must be set before generateRedeemableField, because the card copies it onto its
        // checkbox and input so their listeners can find this entry again.
        for (int i = 0; i < fullListSwitch.size(); i++) {
            fullListSwitch.get(i).setTag(i);
            fullListSwitch.get(i).setCheck(false);
            llSettlementContainer.addView(generateRedeemableField(fullListSwitch.get(i)));
        }

        // onCancelClick is supplied by the base activity.
        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        gbvContinue = (GreatMBButtonView) findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SwitchFromInputActivity.this, SwitchFromInputConfirmActivity.class);
                intent.putExtra(SwitchFromInputConfirmActivity.KEY_DATA_SB_SWITCH_FROM_SWITCH_LIST, getFilterListData());
                intent.putExtra(SwitchFromInputConfirmActivity.KEY_DATA_SB_SWITCH_FROM_PRODUCT, (android.os.Parcelable) sListUnitTrust);
                nextWithRefreshSession(intent);
            }
        });
        // Runs last because checkContinueEmptyField dereferences gbvContinue. With nothing checked
        // yet, it starts with the disabled colour.
        checkContinueEmptyField();
    }

    /**
     * Builds one card per entry: a header row with the profit/loss label, the acquisition date and
     * a checkbox, then the face-value label with the available amount and a numeric amount input.
     */
    private View generateRedeemableField(SellInputBean sListSettlement) {
        CardView cardView = new CardView(this);
        LinearLayout.LayoutParams llParamsCardView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParamsCardView.setMargins(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        cardView.setLayoutParams(llParamsCardView);

        LinearLayout llRootContent = new LinearLayout(this);
        llRootContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llRootContent.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout rlSettlementDetail = new RelativeLayout(this);
        rlSettlementDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GreatMBTextView3T gtv3tSettlementDetail = new GreatMBTextView3T(this);
        gtv3tSettlementDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gtv3tSettlementDetail.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        gtv3tSettlementDetail.setTopText(getString(R.string.mb2_sb_switch_from_input_lbl_profit_loss));
        gtv3tSettlementDetail.setBottomText(getString(R.string.mb2_sb_switch_from_input_lbl_acquisition_date)
                + " " + sListSettlement.getSettlementDate());

        final GreatMBCheckBoxView greatMBCheckBoxView = new GreatMBCheckBoxView(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        greatMBCheckBoxView.setGravity(Gravity.END);
        greatMBCheckBoxView.setLayoutParams(llParams);
        greatMBCheckBoxView.setTag(sListSettlement.getTag());
        greatMBCheckBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recovers the entry index from the view's tag and stores the checkbox's current
                // checked state on that entry.
                int i = Integer.parseInt(greatMBCheckBoxView.getTag().toString());
                SHLog.i("checkbox= " + greatMBCheckBoxView.getCheckBox().isChecked());
                SHLog.i("checkbox tag= " + i);
                fullListSwitch.get(i).setCheck(greatMBCheckBoxView.getCheckBox().isChecked());
                checkContinueEmptyField();
            }
        });

        rlSettlementDetail.addView(gtv3tSettlementDetail);
        rlSettlementDetail.addView(greatMBCheckBoxView);

        final LinearLayout llAmountRedeem = new LinearLayout(this);
        LinearLayout.LayoutParams llParamsAmtRedeem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llAmountRedeem.setLayoutParams(llParamsAmtRedeem);
        llAmountRedeem.setOrientation(LinearLayout.VERTICAL);
        llAmountRedeem.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));

        GreatMBTextView3T gtv3tAmountRedeem = new GreatMBTextView3T(this);
        gtv3tAmountRedeem.setLayoutParams(llParamsAmtRedeem);
        gtv3tAmountRedeem.setTopText(getString(R.string.mb2_sb_switch_from_input_lbl_face_value));
        gtv3tAmountRedeem.setBottomText(getString(R.string.mb2_sb_switch_from_input_lbl_available_amount) + " IDR"
                + SHFormatter.Amount.format(sListSettlement.getAvailableAmount()));
        llAmountRedeem.addView(gtv3tAmountRedeem);

        final GreatMBInputLayout greatMBInputLayout = new GreatMBInputLayout(this);
        greatMBInputLayout.setLayoutParams(llParamsAmtRedeem);
        greatMBInputLayout.setTag(sListSettlement.getTag());
        // The numeric keyboard keeps the text to digits, which isEnableContinue parses as a number.
        greatMBInputLayout.getContentInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Every edit stores the raw text on the entry even while it is unchecked, so an amount
        // typed first counts once the box is checked.
        greatMBInputLayout.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same tag-to-index lookup as the checkbox, pointing at the same entry.
                int i = Integer.parseInt(greatMBInputLayout.getTag().toString());
                fullListSwitch.get(i).setInputAmount(greatMBInputLayout.getContentInput().getText().toString());
                checkContinueEmptyField();
            }
        });
        llAmountRedeem.addView(greatMBInputLayout);

        llRootContent.addView(rlSettlementDetail);
        llRootContent.addView(llAmountRedeem);

        cardView.addView(llRootContent);
        return cardView;
    }

    /**
     * Returns the checked entries in their original order as a new list holding the same bean
     * objects. With nothing checked, it returns an empty list.
     */
    private ArrayList<SellInputBean> getFilterListData() {
        ArrayList<SellInputBean> tempList = new ArrayList<>();
        for (SellInputBean sListTemp : fullListSwitch) {
            if (sListTemp.isCheck()) {
                tempList.add(sListTemp);
            }
        }
        return tempList;
    }

    private void checkContinueEmptyField() {
        if (isEnableContinue()) {
            gbvContinue.updateEnabledColor(true);
        } else {
            gbvContinue.updateEnabledColor(false);
        }
    }

    /**
     * Continue is enabled only when at least one entry is checked and every checked entry has a
     * non-empty amount above zero. For example, with A checked at "500" and B unchecked and blank,
     * the result is true. If A is checked at "0" the result is false, and if nothing is checked it
     * is also false.
     */
    private boolean isEnableContinue() {
        for (SellInputBean sListTemp : getFilterListData()) {
            // BigInteger accepts amounts of any length, beyond the range of long. A numeric input
            // that holds only digits keeps the parse from throwing.
            if (TextUtils.isEmpty(sListTemp.getInputAmount()) || new BigInteger(sListTemp.getInputAmount()).signum() == 0) {
                return false;
            }
        }
        // An empty fullListSwitch, or one with no checked entry, falls through to false.
        if (fullListSwitch.size() > 0) {
            for (SellInputBean sListTemp : fullListSwitch) {
                if (sListTemp.isCheck()) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }
}
