/*
 * Final acknowledgement page of the NTI flow. It hides the top bar, styles the title, and its Done
 * button returns to account overview. The static NtiTncActivityV2_Page8.IS_SUCCESS flag picks the
 * branch. Both branches set the same title and content strings, and only the success branch logs
 * an AppsFlyer event.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class NtiAcknowledgementActivity_Page9Completed extends BaseNtiActivity {

    private GreatMBTextView gtvTitle, gtvContent;
    private GreatMBButtonView gbvDone;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_acknowledgement;
    }

    @Override
    protected void setupData() {
        Bundle bundle = savedInstanceState;


    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        gtvTitle = findViewById(R.id.gtvTitle);
        // The font is given by its asset file name, and the text size by a plain number.
        gtvTitle.setTypeface("TheSans-B7Bold.otf");
        gtvTitle.setTextColor(Color.BLACK);
        gtvTitle.setTextSize(24);

        gtvContent = findViewById(R.id.gtvContent);

        gbvDone = findViewById(R.id.gbvDone);
        gbvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });

        // Reads a static flag owned by another NTI page, so this page shows whatever state that
        // page last left in it.
        if (NtiTncActivityV2_Page8.IS_SUCCESS) {
            gtvTitle.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success));
            gtvContent.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success_content));
            // Logs the completion event under this fixed name.
            new AppsFlyer(this).setAppsFlyerEvent("UnitTrustBonds_Success");

        } else {
            gtvTitle.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success));
            gtvContent.setText(getString(R.string.mb2_nti_lbl_acknowledgement_success_content));

        }


    }


}
