/*
 * Shows a static error screen with the top bar hidden and custom fonts on its title and
 * description. Its single button returns to the account overview.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class TimeDepositErrorActivity extends BaseTimeDepositActivity {
    /**
     * A public error-code constant; nothing in this class reads it.
     */
    public static final String KEY_DATA_STATUS_ERROR_CODE_TD_KYC = "MIB.0000173";

    @Override
    protected int innerContentId() {
        return R.layout.activity_time_deposit_error;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        GreatMBTextView gtvErrorTitle = findViewById(R.id.gtvErrorTitle);
        GreatMBTextView gtvErrorDescription = findViewById(R.id.gtvErrorDescription);
        GreatMBButtonView gbvError = findViewById(R.id.gbvError);

        // The fonts are given by file name, so those font files must be available to
        // GreatMBTextView.
        gtvErrorTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvErrorDescription.setTypeface("TheSans-B4SemiLight.otf");
        gbvError.setOnClickListener(v -> backToAccountOverview());
    }
}
