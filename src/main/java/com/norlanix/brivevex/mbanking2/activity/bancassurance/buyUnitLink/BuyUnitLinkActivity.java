/*
 * Product detail screen for a unit-link policy. setupData only configures the top bar. setupLayout
 * binds the views and styles the title, and it wires Apply to open
 * BuyUnitLinkBancassuranceActivity without extras.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

public class BuyUnitLinkActivity extends BancaBaseActivity {

    GreatMBTextView gmbtvTitle;
    GreatMBTextView3T gmbtv3tTypeOfCity, gmbtv3tDesc, gmbtv3tBenefit, gmbtv3tEntryAge, gmbtv3tSumAssured,
            gmbtv3tMinimumPremium, gmbtv3tMinimumRegularTopUp, gmbtv3tMinimumSingleTopUp;
    GreatMBButtonView gbvApply;


    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_unit_link;
    }

    @Override
    protected void setupData() {
        showBack();
        showRight();
        setTopbarWhite();
    }

    @Override
    protected void setupLayout() {
        gmbtvTitle = (GreatMBTextView) findViewById(R.id.gmbtvTitle);
        gbvApply = (GreatMBButtonView) findViewById(R.id.gbvApply);
        // FontUtil builds the Typeface from the named font file before it is applied to the title.
        gmbtvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        gmbtvTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        gmbtvTitle.setTextSize(20);

        gbvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No product data is put on the intent, so the next screen gets nothing from this
                // one.
                Intent i = new Intent(BuyUnitLinkActivity.this, BuyUnitLinkBancassuranceActivity.class);
                startActivity(i);
            }
        });

        // This class writes nothing to these detail rows after looking them up; they show whatever
        // the layout itself supplies.
        gmbtv3tTypeOfCity = (GreatMBTextView3T) findViewById(R.id.gmbtv3tTypeOfCity);
        gmbtv3tDesc = (GreatMBTextView3T) findViewById(R.id.gmbtv3tDesc);
        gmbtv3tBenefit = (GreatMBTextView3T) findViewById(R.id.gmbtv3tBenefit);
        gmbtv3tEntryAge = (GreatMBTextView3T) findViewById(R.id.gmbtv3tEntryAge);
        gmbtv3tSumAssured = (GreatMBTextView3T) findViewById(R.id.gmbtv3tSumAssured);
        gmbtv3tMinimumPremium = (GreatMBTextView3T) findViewById(R.id.gmbtv3tMinimumPremium);
        gmbtv3tMinimumRegularTopUp = (GreatMBTextView3T) findViewById(R.id.gmbtv3tMinimumRegularTopUp);
        gmbtv3tMinimumSingleTopUp = (GreatMBTextView3T) findViewById(R.id.gmbtv3tMinimumSingleTopUp);
    }
}
