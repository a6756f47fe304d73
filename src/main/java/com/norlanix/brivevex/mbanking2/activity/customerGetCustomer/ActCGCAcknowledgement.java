/*
 * Shows a fixed confirmation screen after a referral share. It fills the topbar activity's inner
 * area with the acknowledgement layout, gives its two texts bold and plain fonts, and wires its
 * single OK button to leave.
 */
package com.norlanix.brivevex.mbanking2.activity.customerGetCustomer;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class ActCGCAcknowledgement extends BaseTopbarActivity {
    @Override
    protected int innerContentId() {
        return R.layout.activity_cgc_acknowledgement;
    }

    @Override
    protected void setupLayout() {
        GreatMBTextView gtv_cgc_thank_you = findViewById(R.id.gtv_cgc_thank_you);
        GreatMBTextView gtv_cgc_ack_desc = findViewById(R.id.gtv_cgc_ack_desc);
        GreatMBButtonView gbtnOK = findViewById(R.id.gbtnOK);
        gtv_cgc_thank_you.setTypeface("TheSans-B7Bold.otf");
        gtv_cgc_ack_desc.setTypeface("TheSans-B5Plain.otf");

        // OK is the only control this screen wires, and it leaves through backWithRefreshSession.
        gbtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });
    }

    /**
     * Nothing is loaded for this screen, so the data hook stays empty.
     */
    @Override
    protected void setupData() {

    }
}
