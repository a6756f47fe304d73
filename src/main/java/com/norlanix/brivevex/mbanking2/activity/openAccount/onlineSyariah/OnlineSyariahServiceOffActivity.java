/*
 * Shows a fixed service-unavailable screen inside the shared online Syariah layout. setupLayout
 * fills the error icon, title and description from resources and wires the OK button back to the
 * open-account flow. setupData loads nothing because the screen takes no input.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OnlineSyariahServiceOffActivity extends BaseOnlineSyariahActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_online_syariah_error;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        ImageView ivAckIcon = findViewById(R.id.ivAckIcon);
        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);
        GreatMBButtonView gbtnOk = findViewById(R.id.gbtnOk);

        // Tapping OK is the only exit wired here, and it calls backToOpenAccountActivity with
        // false.
        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOpenAccountActivity(false);
            }
        });

        ivAckIcon.setImageResource(R.drawable.ic_online_syariah_error_occured);
        gtvTitle.setText(getString(R.string.mb2_banking_online_syariah_service_not_available));
        gtvDesc.setText(getString(R.string.mb2_banking_online_syariah_service_not_availabl_desc));
    }
}
