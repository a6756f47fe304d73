/*
 * Gives lending screens a shared way out: if the stored page tags include "fund ack", it returns
 * to the funding acknowledgement screen, otherwise it logs out, and subclasses trigger this
 * through cancelListener or their own finish callbacks.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.funding.FundAckActivity;
import com.norlanix.brivevex.eone.net.background.FetchAllData;

public abstract class BaseLendingActivity extends BaseTopbarActivity {
    protected void inflateContent() {
        if (FetchAllData.hasThisPageTag(this, "fund ack")) { //go to funding success page
            Intent intent = new Intent(BaseLendingActivity.this, FundAckActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing FundAckActivity in the task and
            // finishes the screens above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            navigateToLogout();
        }
    }

    protected View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            inflateContent();
        }
    };
}
