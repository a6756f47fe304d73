/*
 * Shows the outcome of the pre-approved loan flow. It takes a SPALpalConfirmation from the intent,
 * or from the saved state after recreation, picks the header and body text by its action code, and
 * leaves through quitTo when OK is pressed. setupLayout relies on setupData having already filled
 * the confirmation, because it calls getActionCode on it without a null check.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class PALoanComplete extends BasePreApprLoanActivity {

    // region Variables
    public static String PAL_CONFIRMATION = "PAL_CONFIRMATION";
    ImageView ivIcon;
    GreatMBTextView gtvHeader;
    GreatMBTextView gtvText1;
    GreatMBButtonView gbtnOK;
    // endregion Variables

    // region Listeners
    private View.OnClickListener onClickOK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitTo(false, 0, true);
        }
    };
    // endregion Listeners

    // region Private Variables
    private SPALpalConfirmation spaLpalConfirmation;
    // endregion Private Variables

    // region Override Methods
    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_complete;
    }

    @Override
    protected void setupData() {

        if (savedInstanceState == null) {
            // One PAL_CONFIRMATION key serves both the intent extra and the saved bundle, so fresh
            // launches and recreations read the confirmation the same way.
            spaLpalConfirmation = (SPALpalConfirmation) getIntent().getSerializableExtra(PAL_CONFIRMATION);
        } else {
            spaLpalConfirmation = (SPALpalConfirmation) savedInstanceState.getSerializable(PAL_CONFIRMATION);
        }
    }

    @Override
    protected void setupLayout() {

        hideTopbar();

        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        gtvHeader = (GreatMBTextView) findViewById(R.id.gtvHeader);
        gtvText1 = (GreatMBTextView) findViewById(R.id.gtvText1);
        gbtnOK = (GreatMBButtonView) findViewById(R.id.gbtnOK);

        // Action codes are compared case-insensitively. FN shows the completion texts and fires
        // the Add_KTA_Success AppsFlyer event, and DL shows the changed-mailing texts. Any other
        // code keeps the layout's default texts and fires no event.
        if (spaLpalConfirmation.getActionCode().equalsIgnoreCase("FN")) {
            gtvHeader.setText(getString(R.string.mb2_pal_complete_header));
            gtvText1.setText(getString(R.string.mb2_pal_complete_text1));

            AppsFlyer af = new AppsFlyer(this);
            af.setAppsFlyerEvent("Add_KTA_Success");
        }
        else if (spaLpalConfirmation.getActionCode().equalsIgnoreCase("DL")) {
            gtvHeader.setText(getString(R.string.mb2_pal_complete_header_changed_mailing));
            gtvText1.setText(getString(R.string.mb2_pal_complete_text1_changed_mailing));
        }

        gbtnOK.setOnClickListener(onClickOK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the confirmation lets setupData restore it after recreation instead of reading
        // the intent again.
        outState.putSerializable(PAL_CONFIRMATION, spaLpalConfirmation);
    }
    // endregion Override Methods
}
