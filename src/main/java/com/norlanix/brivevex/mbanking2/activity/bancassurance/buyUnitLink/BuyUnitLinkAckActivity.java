/*
 * Acknowledgement screen that ends the unit-link purchase flow. It hides the top bar, styles the
 * title, sets the title and content texts, and sends the user back to the account overview when
 * they press Done.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink;

import android.graphics.Color;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiTncActivityV2_Page8;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class BuyUnitLinkAckActivity extends BancaBaseActivity {

    private GreatMBButtonView gbvDone;
    private GreatMBTextView gtvTitle, gtvContent;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_link_ack;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        // The screen shows no top bar, so Done is the only navigation this class adds.
        hideTopbar();
        gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        // Here the font is passed to the component by file name, whereas other screens load a
        // Typeface through FontUtil.
        gtvTitle.setTypeface("TheSans-B7Bold.otf");
        gtvTitle.setTextColor(Color.BLACK);
        gtvTitle.setTextSize(24);
        gtvContent = (GreatMBTextView) findViewById(R.id.gtvContent);
        gbvDone = (GreatMBButtonView) findViewById(R.id.gbvDone);
        gbvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });

        // The branch depends on a static flag owned by NtiTncActivityV2_Page8 and is read once,
        // when the layout is built.
        if (NtiTncActivityV2_Page8.IS_SUCCESS)
        {
            gtvTitle.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success));
            gtvContent.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success_content));
        }else{
            gtvTitle.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success));
            gtvContent.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success_content));
        }
    }
}
