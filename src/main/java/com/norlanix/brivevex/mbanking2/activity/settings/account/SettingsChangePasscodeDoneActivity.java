/*
 * Final screen of the passcode change flow: it shows a done label and a success message, and the
 * done row returns the user to the account overview through the base class. It reads no data, so
 * setupData is empty.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.account;

import android.view.View;
import android.widget.RelativeLayout;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class SettingsChangePasscodeDoneActivity extends BaseSettingsActivity{

    /**
     * Extra key under which the re-entry screen puts its ProfileMaintenanceBean when starting this
     * screen; nothing here reads it back.
     */
    public static final String KEY_PROFILE_MAINTAIN = "profile maintenance";

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_change_passcode_done;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        GreatMBTextView gtvDone                         = (GreatMBTextView) findViewById(R.id.gtvDone);
                        gtvDone.setTypeface("TheSans-B7Bold.otf");
                        gtvDone.setText(getString(R.string.mb2_settings_lbl_done));

        GreatMBTextView gtvSuccessfulChangedPasscodeMessage     = (GreatMBTextView) findViewById(R.id.gtvSuccessfulChangedPasscodeMessage);
                        gtvSuccessfulChangedPasscodeMessage.setTypeface("TheSans-B4SemiLight.otf");
                        gtvSuccessfulChangedPasscodeMessage.setText(getString(R.string.mb2_settings_lbl_successfulChangedPasscodeMessage));

        RelativeLayout rlDone = (RelativeLayout) findViewById(R.id.rlDone);
                       // Tapping anywhere on the done row, not only the label, leaves the flow via
                       // backToAccountOverview.
                       rlDone.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               backToAccountOverview();
                           }
                       });
    }

}
