/*
 * Final success screen of the break-time-deposit flow: it hides the top bar, applies bold and
 * semi-light fonts to the title and description, and its OK button returns to the account overview
 * with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class BreakTDAckActivity extends BaseBreakTDActivity {

    /**
     * Left empty; the screen shows only layout text and reads no passed data.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_break_td_ack;
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView gtvTitle = (GreatMBTextView) findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvSuccessDes = (GreatMBTextView) findViewById(R.id.gtvSuccessDescription);
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvSuccessDes.setTypeface("TheSans-B4SemiLight.otf");

        GreatMBButtonView button = (GreatMBButtonView) findViewById(R.id.gbvOkSuccess);
        button.setOnClickListener(view -> {
            backToAccountOverviewWithRefresh();
        });

    }

}
