package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

/**
 * The outcome of changing the related account (extra KEY_DATA_CHANGE_RELATED_ACCOUNT_ACK: true when
 * the server accepted it). OK goes back to the bonds screen.
 */
public class ExistingEnableChangeRelatedAccountActivity extends BaseSunRetailActivity {
    public static final String KEY_DATA_CHANGE_RELATED_ACCOUNT_ACK = "KEY_DATA_CHANGE_RELATED_ACCOUNT_ACK";

    @Override
    protected int innerContentId() {
        return R.layout.activity_existing_disable_change_related_account;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        boolean isSuccess = getIntent().getBooleanExtra(KEY_DATA_CHANGE_RELATED_ACCOUNT_ACK, false);
        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvTitle.setText(getString(isSuccess ? R.string.mb2_sr_change_related_account_success : R.string.mb2_sr_change_related_account_failed));
        findViewById(R.id.gbvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToPrimaryBondWithRefresh();
            }
        });
    }
}
