/*
 * Explains why an insurance application cannot continue and decides where the OK button leads. Two
 * boolean flags drive the screen. On first start they come from the launching intent, and after
 * recreation from the bundle that onSaveInstanceState fills under the same keys. The expired-ID
 * flag picks the text, and the age flag independently picks the OK action, so both flags true
 * gives the expired text with the session-refresh return.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance;

import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class BancaApplicationCannotProceedActivity extends BancaBaseActivity {

    public static final String KEY_BANCA_IS_EXPIRED_KTP = "KEY_BANCA_IS_EXPIRED_KTP";
    public static final String KEY_BANCA_IS_AGE_NOT_ELIGIBLE = "KEY_BANCA_IS_AGE_NOT_ELIGIBLE";
    private boolean isExpiredKTP, isAgeNotEligible;

    @Override
    protected int innerContentId() {
        return R.layout.activity_banca_your_applicaiton_cannot_proceed;
    }

    @Override
    protected void setupData() {
        // Both paths default a missing flag to false, so launching with no extras shows the second
        // text set with the overview return.
        if (savedInstanceState == null) {
            isExpiredKTP = getIntent().getBooleanExtra(KEY_BANCA_IS_EXPIRED_KTP, false);
            isAgeNotEligible = getIntent().getBooleanExtra(KEY_BANCA_IS_AGE_NOT_ELIGIBLE, false);
        } else {
            isExpiredKTP = savedInstanceState.getBoolean(KEY_BANCA_IS_EXPIRED_KTP, false);
            isAgeNotEligible = savedInstanceState.getBoolean(KEY_BANCA_IS_AGE_NOT_ELIGIBLE, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_BANCA_IS_EXPIRED_KTP, isExpiredKTP);
        outState.putBoolean(KEY_BANCA_IS_AGE_NOT_ELIGIBLE, isAgeNotEligible);
    }

    @Override
    protected void setupLayout() {
        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);

        // Every case not flagged as expired shows the second title and description, including an
        // age-only case and a case with neither flag.
        if (isExpiredKTP) {
            gtvTitle.setText(getString(R.string.mb2_banca_cannot_process_title_1));
            gtvDesc.setText(getString(R.string.mb2_banca_cannot_process_subtitle_1));
        } else {
            gtvTitle.setText(getString(R.string.mb2_banca_cannot_process_title_2));
            gtvDesc.setText(getString(R.string.mb2_banca_cannot_process_subtitle_2));
        }

        GreatMBButtonView gbvOk = findViewById(R.id.gbvOk);
        // An age-ineligible user goes back with a session refresh. Everyone else returns to the
        // account overview with a refresh.
        if (isAgeNotEligible) {
            gbvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backWithRefreshSession();
                }
            });
        } else {
            gbvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToAccountOverviewWithRefresh();
                }
            });
        }
    }

}
