/*
 * Shows the final state of an offer letter, using a status string passed in the intent under
 * KEY_OFFER_LETTER_STATUS; the string is kept across recreation through the saved state. setupData
 * has to run before setupLayout, because the switch there reads status. Each of the four known
 * statuses sets an icon, a title, a description and whether the call button is visible, and any
 * other value falls back to the completed look. OK goes back with a session refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OfferLetterStatusActivity extends BaseSecuredLoanActivity {

    /**
     * The same key is used for the intent extra and the saved-state bundle.
     */
    public static final String KEY_OFFER_LETTER_STATUS = "KEY_OFFER_LETTER_STATUS";

    private String status;

    private static final String EXPIRED = "EXPIRED";
    private static final String COMPLETED = "COMPLETED";
    private static final String DECLINED = "DECLINED";
    private static final String PROCESSING = "PROCESSING";

    private GreatMBButtonView gbtnOk;
    private GreatMBButtonView gbtnCallOCBC;
    private GreatMBTextView gtvTitle;
    private GreatMBTextView gtvDesc;
    private ImageView ivIcon;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_has_offer_letter_status;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written with putSerializable and read back with getString; a String is Serializable, so
        // the value survives the round trip.
        outState.putSerializable(KEY_OFFER_LETTER_STATUS, status);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            // After recreation the saved value takes priority over the intent extra.
            status = savedInstanceState.getString(KEY_OFFER_LETTER_STATUS);
        } else {
            Intent i = getIntent();
            status = i.getStringExtra(KEY_OFFER_LETTER_STATUS);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        gbtnCallOCBC = (GreatMBButtonView) findViewById(R.id.gbtnCallOCBC);
        gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvDesc = (GreatMBTextView) findViewById(R.id.gtvDesc);
        gbtnOk = (GreatMBButtonView) findViewById(R.id.gbtnOk);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);

        // A string switch throws NullPointerException when status is null, for example when the
        // intent lacks the extra. Matching is exact and case-sensitive, so "expired" falls through
        // to default.
        switch (status) {
            case COMPLETED:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(OfferLetterStatusActivity.this, R.drawable.img_disbursed));
                gtvTitle.setText(getString(R.string.mb2_securedloan_offerLetterStatus_congratulation));
                gtvDesc.setText(getString(R.string.mb2_securedloan_offerLetterStatus_congratulation_desc));
                gbtnCallOCBC.setVisibility(View.GONE);
                break;
            case EXPIRED:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(OfferLetterStatusActivity.this, R.drawable.img_expired));
                gtvTitle.setText(getString(R.string.mb2_securedloan_offerLetterStatus_expired));
                gtvDesc.setText(getString(R.string.mb2_securedloan_offerLetterStatus_expired_desc));
                // The call button is visible only for EXPIRED and DECLINED.
                gbtnCallOCBC.setVisibility(View.VISIBLE);
                break;
            case DECLINED:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(OfferLetterStatusActivity.this, R.drawable.img_denied));
                gtvTitle.setText(getString(R.string.mb2_securedloan_offerLetterStatus_denied));
                gtvDesc.setText(getString(R.string.mb2_securedloan_offerLetterStatus_denied_desc));
                gbtnCallOCBC.setVisibility(View.VISIBLE);
                break;
            case PROCESSING:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(OfferLetterStatusActivity.this, R.drawable.img_inprogress));
                gtvTitle.setText(getString(R.string.mb2_securedloan_offerLetterStatus_inprogress));
                gtvDesc.setText(getString(R.string.mb2_securedloan_offerLetterStatus_inprogress_desc));
                gbtnCallOCBC.setVisibility(View.GONE);
                break;
            // An unknown status is displayed exactly like COMPLETED, with the call button hidden.
            default:
                ivIcon.setImageDrawable(ContextCompat.getDrawable(OfferLetterStatusActivity.this, R.drawable.img_disbursed));
                gtvTitle.setText(getString(R.string.mb2_securedloan_offerLetterStatus_congratulation));
                gtvDesc.setText(getString(R.string.mb2_securedloan_offerLetterStatus_congratulation_desc));
                gbtnCallOCBC.setVisibility(View.GONE);
                break;
        }

        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });

        // onCallOCBCClick is inherited, so this screen sets no call behavior of its own.
        gbtnCallOCBC.setOnClickListener(onCallOCBCClick);
    }
}
