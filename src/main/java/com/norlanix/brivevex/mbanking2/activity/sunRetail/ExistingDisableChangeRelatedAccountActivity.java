/*
 * Shows a static notice whose OK button returns to the previous screen with a session refresh; the
 * title text is given a bold typeface.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class ExistingDisableChangeRelatedAccountActivity extends BaseSunRetailActivity{

    @Override
    protected int innerContentId() {
        return R.layout.activity_existing_disable_change_related_account;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {

        showBack();

        GreatMBButtonView button = findViewById(R.id.gbvOk);
        GreatMBTextView greatMBTextView = findViewById(R.id.gtvTitle);
        // The font is named by its asset file name and applied through the custom text view.
        greatMBTextView.setTypeface("TheSans-B8ExtraBold.otf");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK does the same as going back, but through backWithRefreshSession, so the
                // previous screen is reached with a session refresh.
                backWithRefreshSession();
            }
        });
    }

}
