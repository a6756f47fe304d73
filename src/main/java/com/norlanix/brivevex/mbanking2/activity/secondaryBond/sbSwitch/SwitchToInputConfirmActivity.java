/*
 * Shows a confirmation screen for switching from one bond holding to another. When the layout is
 * set up it fills the source-of-funds card, three "from" rows, three "to" rows and the amount, all
 * with fixed text. The base class supplies the layout through innerContentId and calls the
 * setupData and setupLayout hooks overridden here. Continue shows a loading indicator and asks
 * SetupWS.srTnC for terms and conditions. On a result it hides the indicator and opens
 * SwitchTncActivity with that result as an extra.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class SwitchToInputConfirmActivity extends SecondaryBondBaseActivity {
    @Override
    protected int innerContentId() {
        // Every findViewById in setupLayout needs its id to exist in this layout, or the cast and
        // setter calls fail.
        return R.layout.activity_switch_to_input_confirm;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        super.showBack();
        super.setTopbarWhite();
        super.showTitle(getString(R.string.mb2_sb_sell_input_lbl_sell));

        //account number
        GreatMBAccountCustomView accountBalance = (GreatMBAccountCustomView) findViewById(R.id.switchSourceOfFund);
        // The middle line carries the account name and the bottom line the account number, both as
        // fixed strings.
        accountBalance.setMiddleText("Tanda 360");

        accountBalance.setBottomText("123-123-12345-1");
        // "IDR" is joined to the formatted amount with no space, while the detail rows below use
        // their own text such as "IDR 2,800,000.00".
        accountBalance.setAmount("IDR"+SHFormatter.Amount.format("2800000"));

        GreatMBTextView3T gtv3TSwitchFromDetail1 = (GreatMBTextView3T) findViewById(R.id.gtv3TSwitchFromDetail1);
        gtv3TSwitchFromDetail1.setTopText("Government Bond");
        gtv3TSwitchFromDetail1.setMiddleText("Obligasi Negara Ritel Seri ORI 014");

        GreatMBTextView3T gtv3TSwitchFromDetail2 = (GreatMBTextView3T) findViewById(R.id.gtv3TSwitchFromDetail2);
        gtv3TSwitchFromDetail2.setTopText("Price 120.00(YTM6.50%)");
        gtv3TSwitchFromDetail2.setBottomText(getString(R.string.mb2_sb_switch_to_input_lbl_settlement_date_lbl)+ " 06 December 2016");

        GreatMBTextView3T gtv3TSwitchFromDetail3 = (GreatMBTextView3T) findViewById(R.id.gtv3TSwitchFromDetail3);
        gtv3TSwitchFromDetail3.setMiddleText("IDR 2,800,000.00");
        // End gravity right-aligns the amount and the total-proceed line in this row; the matching
        // "to" row below uses the same settings so the two columns line up.
        gtv3TSwitchFromDetail3.setMiddleGravity(Gravity.END);
        gtv3TSwitchFromDetail3.setBottomText(getString(R.string.mb2_sb_switch_to_input_lbl_total_proceed)+" IDR 1,800,000.00");
        gtv3TSwitchFromDetail3.setBottomGravity(Gravity.END);

        // The "to" rows are filled with exactly the same text as the "from" rows, so both sides of
        // the switch show the same bond, price, settlement date and amounts.
        GreatMBTextView3T gtv3TSwitchToDetail1 = (GreatMBTextView3T) findViewById(R.id.gtv3TSwitchToDetail1);
        gtv3TSwitchToDetail1.setTopText("Government Bond");
        gtv3TSwitchToDetail1.setMiddleText("Obligasi Negara Ritel Seri ORI 014");

        GreatMBTextView3T gtv3TSwitchToDetail2 = (GreatMBTextView3T) findViewById(R.id.gtv3TSwitchToDetail2);
        gtv3TSwitchToDetail2.setTopText("Price 120.00(YTM6.50%)");
        gtv3TSwitchToDetail2.setBottomText(getString(R.string.mb2_sb_switch_to_input_lbl_settlement_date_lbl) + " 06 December 2016");

        GreatMBTextView3T gtv3TSwitchToDetail3 = (GreatMBTextView3T) findViewById(R.id.gtv3TSwitchToDetail3);
        gtv3TSwitchToDetail3.setMiddleText("IDR 2,800,000.00");
        gtv3TSwitchToDetail3.setMiddleGravity(Gravity.END);
        gtv3TSwitchToDetail3.setBottomText(getString(R.string.mb2_sb_switch_to_input_lbl_total_proceed) +" IDR 1,800,000.00");
        gtv3TSwitchToDetail3.setBottomGravity(Gravity.END);

        GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
        // The typeface is passed as a font file name, and the larger size sets the switch amount
        // apart on the screen.
        gtvAmount.setTypeface("TheSans-B7Bold.otf");
        gtvAmount.setTextSize(24);
        gtvAmount.setText("IDR"+SHFormatter.Amount.format("350000000"));

        //cancel button
        View cancelButton = findViewById(R.id.gbvCancel);
        // Cancel reuses the onCancelClick listener inherited from the base class, so its behavior
        // is defined there.
        cancelButton.setOnClickListener(onCancelClick);

        //continue button
        GreatMBButtonView continueButton= (GreatMBButtonView) findViewById(R.id.gbvContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is cancelled only inside taskEndResult below; any other outcome of
                // the request is left to SimpleSoapResult, which gets this activity as its
                // context.
                Loading.showLoading(SwitchToInputConfirmActivity.this);

                SetupWS setupWS = new SetupWS();
                // srTnC is called with the fixed code "PB001_RED" and reports back through a
                // SimpleSoapResult typed to STakaTnc.
                setupWS.srTnC("PB001_RED", new SimpleSoapResult<STakaTnc>(SwitchToInputConfirmActivity.this) {
                    @Override
                    public void taskEndResult(STakaTnc result) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(SwitchToInputConfirmActivity.this, SwitchTncActivity.class);
                        // SwitchTncActivity must read the result under this exact key, and
                        // putExtra only accepts STakaTnc if it is Serializable or Parcelable.
                        intent.putExtra("KEY_DATA_SB_SWITCH_TERM_AND_CONDITION", result);
                        startActivity(intent);

                    }
                });
            }
        });
    }
}
