/*
 * Shows a full-screen error page for the premier and private banking flows, picking an icon,
 * title, description and, in one case, a button label from a status key. setupData reads the key
 * from the saved state after recreation, or else from the launching intent's extra.
 * onSaveInstanceState writes it back under the same key. setupLayout then maps the key to
 * resources through a switch. The only action is the OK button, which finishes this activity and
 * returns to the one that launched it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class PremierPrivateBankingErrorActivity extends BaseOpenAccountActivity {

    /**
     * Server status code that PremierBankingInformationActivity checks in an acknowledgement error
     * response; on a match it opens this page with BANKING_STATUS_GENERAL_ERROR instead of using
     * the default server error handling.
     */
    public static final String BANKING_STATUS_GENERAL_ERROR_CODE = "omni.00001";

    /*Premier banking*/
    public static final String PREMIER_BANKING_STATUS_REG = "PREMIER_BANKING_STATUS_REG";
    public static final String PREMIER_BANKING_STATUS_APPLIED = "PREMIER_BANKING_STATUS_APPLIED";

    public static final String PREMIER_BANKING_STATUS_REG_ERROR_CODE = "MIB.0000166";
    public static final String PREMIER_BANKING_STATUS_APPLIED_ERROR_CODE = "MIB.0000167";

    /*Private banking*/
    public static final String PRIVATE_BANKING_STATUS_REG = "PRIV_BANKING_STATUS_REG";
    public static final String PRIVATE_BANKING_STATUS_APPLIED = "PRIV_BANKING_STATUS_APPLIED";

    public static final String PRIVATE_BANKING_STATUS_REG_ERROR_CODE = "MIB.0000164";
    public static final String PRIVATE_BANKING_STATUS_APPLIED_ERROR_CODE = "MIB.0000165";

    public static final String BANKING_STATUS_GENERAL_ERROR = "BANKING_STATUS_GENERAL_ERROR";


    /**
     * The string value differs from the constant's name, so callers must use this constant rather
     * than typing the key by hand.
     */
    public static final String KEY_PVPB_BANKING_ERROR_STATUS = "KEY_ERROR_STATUS";

    /**
     * Set in setupData and read in setupLayout, so setupData has to run first for the switch to
     * see the right key.
     */
    private String errorStatus;


    @Override
    protected int innerContentId() {
        return R.layout.activity_premier_private_error_activity;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the key across recreation, so the same page comes back without the original
        // intent.
        outState.putSerializable(KEY_PVPB_BANKING_ERROR_STATUS, errorStatus);
    }

    @Override
    protected void setupData() {
        // Saved state is checked first because after recreation it holds the key written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            errorStatus = savedInstanceState.getString(KEY_PVPB_BANKING_ERROR_STATUS);
        } else {
            errorStatus = getIntent().getStringExtra(KEY_PVPB_BANKING_ERROR_STATUS);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);
        GreatMBButtonView gbtnOk = findViewById(R.id.gbtnOk);
        AppCompatImageView ivErrorIcon = findViewById(R.id.ivErrorIcon);

        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");

        // The match is exact and case-sensitive on the string values; for example
        // PRIVATE_BANKING_STATUS_APPLIED, whose value is PRIV_BANKING_STATUS_APPLIED, picks the
        // account-exists icon and the private banking already-applied texts.
        switch (errorStatus) {
            case PREMIER_BANKING_STATUS_APPLIED:
                ivErrorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                gtvTitle.setText(getString(R.string.mb2_premier_banking_already_applied));
                gtvDesc.setText(getString(R.string.mb2_premier_banking_already_applied_desc));
                break;
            case PRIVATE_BANKING_STATUS_APPLIED:
                ivErrorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                gtvTitle.setText(getString(R.string.mb2_private_banking_already_applied));
                gtvDesc.setText(getString(R.string.mb2_private_banking_already_applied_desc));
                break;
            case PREMIER_BANKING_STATUS_REG:

                ivErrorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                gtvTitle.setText(getString(R.string.mb2_premier_banking_been_registered));
                gtvDesc.setText(getString(R.string.mb2_premier_banking_been_registered_desc));

                break;
            case PRIVATE_BANKING_STATUS_REG:

                ivErrorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_account_exist));
                gtvTitle.setText(getString(R.string.mb2_private_banking_been_registered));
                gtvDesc.setText(getString(R.string.mb2_private_banking_been_registered_desc));

                break;
            // Only this case uses the error icon and replaces the button label; the other cases
            // keep the button text defined in the layout.
            case BANKING_STATUS_GENERAL_ERROR:

                ivErrorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_error_occured));
                gtvTitle.setText(getString(R.string.mb2_banking_error_general));
                gtvDesc.setText(getString(R.string.mb2_banking_error_general_desc));
                gbtnOk.setText(getString(R.string.mb2_banking_error_general_button));
                
                break;
            // Any other key keeps the icon and button text defined in the layout.
            default:
                // unknown status: clear the texts
                gtvTitle.setText("");
                gtvDesc.setText("");
                break;
        }

        // Finishing only closes this page, so the user lands back on the activity that started it.
        gbtnOk.setOnClickListener(v -> {
            finish();
        });
    }
}
