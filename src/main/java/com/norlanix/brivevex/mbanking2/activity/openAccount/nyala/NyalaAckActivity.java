/*
 * Shows the final acknowledgement of a Nyala account opening. The ack result arrives as an intent
 * extra and is kept across recreation through saved state. The layout hides the top bar and shows
 * one of two panels, chosen by whether step 1 of the shared result bean has a giro. With a giro,
 * the title and description come from business or individual strings according to the module code.
 * Without one, the panel shows the new account number formatted as a savings account. The buttons
 * on both panels return to the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaAck;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class NyalaAckActivity extends BaseNyalaActivity {

    public static final String KEY_DATA_NYALA_ACK = "KEY_DATA_NYALA_ACK";

    private SNyalaAck sNyalaAck;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nyala_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_NYALA_ACK, sNyalaAck);
    }

    @Override
    protected void setupData() {
        // The intent is read only on first creation. After recreation, the copy saved by
        // onSaveInstanceState is used instead.
        if (null == savedInstanceState) {
            sNyalaAck = (SNyalaAck) getIntent().getSerializableExtra(KEY_DATA_NYALA_ACK);
        } else {
            sNyalaAck = (SNyalaAck) savedInstanceState.getSerializable(KEY_DATA_NYALA_ACK);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        LinearLayout llNoGiro = findViewById(R.id.llNoGiro);
        RelativeLayout rlHaveGiro = findViewById(R.id.rlHaveGiro);

        // Step 1 data must be present in the result bean passed from earlier screens, because it
        // is read here without a null check.
        if (getNyalaResultBean().getsNyalaStep1().isHaveGiro()) {
            rlHaveGiro.setVisibility(View.VISIBLE);
            llNoGiro.setVisibility(View.GONE);
            GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
            gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");

            GreatMBTextView gtvSuccessDescription = findViewById(R.id.gtvSuccessDescription);
            gtvSuccessDescription.setTypeface("TheSans-B4SemiLight.otf");

            // Any module code other than NYALA_BIS, ignoring case, gets the individual title and
            // description.
            if (getNyalaResultBean().getModuleCode().equalsIgnoreCase(NYALA_BISNIS_CODE)) {
                gtvSuccessTitle.setText(getString(R.string.mb2_nyala_bisnis_ack_success_title));
                gtvSuccessDescription.setText(getString(R.string.mb2_nyala_bisnis_ack_success_description));
            } else {
                gtvSuccessTitle.setText(getString(R.string.mb2_nyala_individu_ack_success_title));
                gtvSuccessDescription.setText(getString(R.string.mb2_nyala_individu_ack_success_description));
            }

            GreatMBButtonView gbvOkSuccess = findViewById(R.id.gbvOkSuccess);
            gbvOkSuccess.setOnClickListener(this::onaOkSuccess);
        } else {
            // This panel always uses the business no-giro strings, whatever the module code is.
            llNoGiro.setVisibility(View.VISIBLE);
            rlHaveGiro.setVisibility(View.GONE);

            GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
            gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
            gtvTitle.setText(R.string.mb2_nyala_bisnis_ack_success_no_giro_title);

            GreatMBTextView gtvNumber = findViewById(R.id.gtvNumber);
            gtvNumber.setTypeface("TheSans-B8ExtraBold.otf");
            // sNyalaAck must have been restored by setupData, since its account number is read
            // directly. It is formatted with the savings account rules.
            gtvNumber.setText(Formatter.Account.format(sNyalaAck.getAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT));

            GreatMBTextView gtvSubTitle = findViewById(R.id.gtvSubTitle);
            gtvSubTitle.setTypeface("TheSans-B4SemiLight.otf");
            gtvSubTitle.setText(R.string.mb2_nyala_bisnis_ack_success_no_giro_subtitle);

            GreatMBTextView gtvSupport = findViewById(R.id.gtvSupport);
            gtvSupport.setTypeface("TheSans-B4SemiLight.otf");
            gtvSupport.setText(R.string.mb2_nyala_bisnis_ack_success_no_giro_footer);

            GreatMBTextView gtvDescription = findViewById(R.id.gtvDescription);
            gtvDescription.setTypeface("TheSans-B4SemiLight.otf");
            gtvDescription.setText(R.string.mb2_nyala_bisnis_ack_success_no_giro_description);

            GreatMBButtonView gbvDone = findViewById(R.id.gbvDone);
            gbvDone.setOnClickListener(this::onaOkSuccess);
        }
    }

    /**
     * Used by the buttons on both panels, so either path ends at the account overview with fresh
     * data.
     */
    private void onaOkSuccess(View view) {
        backToAccountOverviewWithRefresh();
    }

}
