/*
 * Shows a fixed error screen in the online sharia account flow, with its icon, title and
 * description taken from resources and no data of its own. Its OK button calls
 * backToOpenAccountActivity with false to leave the flow. The KYC error screen uses the same
 * layout and differs only in its icon and texts.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.view.View;
import android.widget.ImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OnlineSyariahErrorOccurActivity extends BaseOnlineSyariahActivity {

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

        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOpenAccountActivity(false);
            }
        });


        ivAckIcon.setImageResource(R.drawable.ic_online_syariah_error_occured);

        gtvTitle.setText(getString(R.string.mb2_banking_online_syariah_error_occur));

        gtvDesc.setText(getString(R.string.mb2_banking_online_syariah_error_occur_desc));

    }
}
