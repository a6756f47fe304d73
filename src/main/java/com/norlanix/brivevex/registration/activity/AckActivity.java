package com.norlanix.brivevex.registration.activity;

import android.view.View;

import com.norlanix.brivevex.registration.BaseActivity;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.component.GreatRegTextView;
import com.norlanix.brivevex.registration.util.EventTracker;
import com.norlanix.brivevex.registration.util.FontUtils2;

/**
 * Acknowledgement screen. It logs a success event on setup, and tapping anywhere on the page (or
 * its button) leads to login.
 */
public class AckActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.activity_ack;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        GreatRegTextView headerText = (GreatRegTextView) findViewById(R.id.gtvHeader);
        headerText.setTypeface(FontUtils2.createTypeface(this, "TheSans-B7Bold.otf"));
        headerText.setText(R.string.reg_lbl_ackHeader);
        EventTracker eventTracker = new EventTracker(this);
        // This is logged every time setupLayout runs, so a rebuilt layout logs the event again.
        eventTracker.logEvent("Register_ApplyNow_Success");

        View.OnClickListener continueClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToLogin();
            }
        };

        // The listener sits on the page container, so a tap anywhere on the page continues to
        // login; so does the button above the page.
        findViewById(R.id.llAckPage).setOnClickListener(continueClickListener);
        findViewById(R.id.btnOk).setOnClickListener(continueClickListener);
    }
}
