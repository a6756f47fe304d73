/*
 * Shows a static about screen with a back arrow to the account overview, an overlay top bar and a
 * fixed version label.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.others;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class SettingsAboutActivity extends BaseSettingsActivity {

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_about;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        setOverlayTopbar();

        GreatMBTextView gtvVersionNumber = (GreatMBTextView) findViewById(R.id.gtvVersionNumber);
        // The version and update text is a literal string here and is not taken from build
        // settings, so it changes only when this line is edited.
        gtvVersionNumber.setText("Ver. 2.1.02\nLast Update on 20 November 2016");
    }
}
