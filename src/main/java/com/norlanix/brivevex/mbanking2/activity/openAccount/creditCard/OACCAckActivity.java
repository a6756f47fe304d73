/*
 * Shows the result screen after a credit-card application. It reads an acknowledgement object from
 * the intent or the saved state and saves it back together with the inherited account data.
 * setupLayout shows either the success panel or the failure panel, depending on the status code.
 * Both OK buttons return to the account overview with a refresh, and only the success path logs an
 * AppsFlyer event.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class OACCAckActivity extends BaseCCActivity {

    /**
     * The same key is used for the intent extra and for the saved state bundle.
     */
    public static final String KEY_CC_ACKNOWLEDGEMENT = "key cc ack";
    private SKTAAckgt sccAckgt;

    @Override
    protected int innerContentId() {
        return R.layout.activity_credit_card_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CC_ACKNOWLEDGEMENT, sccAckgt);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null) {
            sccAckgt = (SKTAAckgt) getIntent().getSerializableExtra(KEY_CC_ACKNOWLEDGEMENT);
        } else {
            sccAckgt = (SKTAAckgt) savedInstanceState.getSerializable(KEY_CC_ACKNOWLEDGEMENT);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView gtvDone = findViewById(R.id.gtvDone);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);

        RelativeLayout rlView = findViewById(R.id.rlView);
        RelativeLayout rlFailed = findViewById(R.id.rlFailed);
        GreatMBButtonView gbvOkSuccess = findViewById(R.id.gbvOkSuccess);

        GreatMBTextView gtvFailed = findViewById(R.id.gtvFailed);
        GreatMBTextView gtvFailedDesc = findViewById(R.id.gtvFailedDesc);
        GreatMBTextView gtvFailedErrorMessage = findViewById(R.id.gtvFailedErrorMessage);
        GreatMBButtonView gbvOkFailed = findViewById(R.id.gbvOkFailed);

        gtvDone.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");
        gtvFailed.setTypeface("TheSans-B8ExtraBold.otf");
        gtvFailedDesc.setTypeface("TheSans-B4SemiLight.otf");

        // A status code of "S", in any letter case, counts as success. Any other code shows the
        // failure panel, with the code and the status text joined by ": ".
        if (sccAckgt.getStatusCd().equalsIgnoreCase("S")) {
            rlView.setVisibility(View.VISIBLE);
            rlFailed.setVisibility(View.GONE);

            gbvOkSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToAccountOverviewWithRefresh();
                }
            });
            new AppsFlyer(this).setAppsFlyerEvent("Add_CC_Success");
        }  else {
            gtvFailedErrorMessage.setText(sccAckgt.getStatusCd() + ": " + sccAckgt.getStatus());
            rlView.setVisibility(View.GONE);
            rlFailed.setVisibility(View.VISIBLE);

            gbvOkFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToAccountOverviewWithRefresh();
                }
            });
        }
    }
}
