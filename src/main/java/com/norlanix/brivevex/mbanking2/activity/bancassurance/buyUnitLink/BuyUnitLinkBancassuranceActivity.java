/*
 * Entry screen for the unit-link application form. It sets the top bar title and fixed heading
 * texts. Continue opens the acknowledgement screen, and Cancel finishes this screen, returning to
 * whichever screen started it.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyUnitLink;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;

public class BuyUnitLinkBancassuranceActivity extends BancaBaseActivity {

    GreatMBTopText gmbttTitle;
    GreatMBTextView gtvSubtitle;
    GreatMBButtonView gbtnContinue, gbtnCancel;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_unit_link_bancassurance;
    }

    @Override
    protected void setupData() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_banca_share_insurance));
    }

    @Override
    protected void setupLayout() {
        gmbttTitle = (GreatMBTopText) findViewById(R.id.gmbttTitle);
        gtvSubtitle = (GreatMBTextView) findViewById(R.id.gtvSubtitle);
        gbtnContinue = (GreatMBButtonView) findViewById(R.id.gbtnContinue);
        gbtnCancel = (GreatMBButtonView) findViewById(R.id.gbtnCancel);

        // Both texts are hard-coded here rather than taken from string resources, so they are not
        // localized.
        gmbttTitle.setText("Complete information to apply for");
        gtvSubtitle.setText("Great Optima Link");

        // Continue is enabled right away, with no form checks before navigation.
        gbtnContinue.setEnabled(true);
        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the acknowledgement screen on top of this one without finishing it, so
                // back from there returns here.
                Intent i = new Intent(BuyUnitLinkBancassuranceActivity.this, BuyUnitLinkAckActivity.class);
                startActivity(i);
            }
        });

        gbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing drops only this screen; the screen below it in the task comes back
                // into view.
                finish();
            }
        });
    }
}
