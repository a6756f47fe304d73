/*
 * Shows a static contact-us screen whose layout comes entirely from the resource, with a back
 * arrow, a title and a gray top bar with white content.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.others;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;

public class SettingsContactUsActivity extends BaseSettingsActivity {

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_contact_us;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_contactUs));
        // The first color is read from resources for the bar, and white is passed as the second
        // color.
        showTopbarColor(ContextCompat.getColor(this, R.color.colorGray4), Color.WHITE);

    }
}
