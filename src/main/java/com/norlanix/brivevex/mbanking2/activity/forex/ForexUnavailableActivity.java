/*
 * Shows the forex-unavailable screen with the allowed service hours. The SForexIsAllowedToProceed
 * data comes from the intent on first start, or from saved state after recreation. The top-bar
 * back arrow returns to the account overview, and onClickBackToHome goes to the level-1 dashboard.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexIsAllowedToProceed;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class ForexUnavailableActivity extends BaseForexActivity {
    /**
     * This default is replaced in setupData by the intent extra or the saved value.
     */
    private SForexIsAllowedToProceed sForexIsAllowedToProceed = new SForexIsAllowedToProceed();
    public static final String KEY_FOREX_UNAVAILABLE_DATA = "KEY_FOREX_UNAVAILABLE_DATA";

    @Override
    protected int innerContentId() {
        return R.layout.content_forex_unavailable;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the intent-extra key, so setupData reads both sources with one key.
        outState.putSerializable(KEY_FOREX_UNAVAILABLE_DATA, sForexIsAllowedToProceed);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sForexIsAllowedToProceed = (SForexIsAllowedToProceed)getIntent().getSerializableExtra(KEY_FOREX_UNAVAILABLE_DATA);
        } else {
            sForexIsAllowedToProceed = (SForexIsAllowedToProceed)savedInstanceState.getSerializable(KEY_FOREX_UNAVAILABLE_DATA);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        GreatMBTextView gtvUnavailableTime = findViewById(R.id.gtvUnavailableTime);
        // Fills the time label's format string with the start and end times from the response.
        gtvUnavailableTime.setText(getString(R.string.mb2_forex_lbl_time, sForexIsAllowedToProceed.getStartCOT(), sForexIsAllowedToProceed.getEndCOT()));
        GreatMBTextView thankYou = findViewById(R.id.gtvThankYou);
        // The resource text is parsed as HTML so any markup in it is rendered.
        thankYou.setText(Html.fromHtml(getString(R.string.mb2_forex_lbl_thank_you_for_using_forex)));
    }

    public void onClickBackToHome(View v) {
        // Unlike the receipt screen's quitTo call, the third argument here is false.
        quitTo(false, FROM_LEVEL1_DASHBOARD, false, true);
    }
}
