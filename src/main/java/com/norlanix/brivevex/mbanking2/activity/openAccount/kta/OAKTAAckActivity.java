/*
 * Final result screen of the loan application. It reads an SKTAAckgt and the chosen product type,
 * from the intent or from saved state, and hides the top bar. It then shows either the success
 * panel or the failure panel, chosen by the status code and by whether the type contains "KPR".
 * Every OK button calls backToAccountOverviewWithRefresh. A successful KPR-family result also logs
 * an AppsFlyer event.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kta;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class OAKTAAckActivity extends BaseKTAActivity {
    /**
     * Used as the key for both the intent extra and the saved-state entry.
     */
    public static final String KEY_KTA_ACKNOWLEDGEMENT = "key kta ack";

    private SKTAAckgt sktaAckgt;
    /**
     * Read under the literal "USER_CHOOSED_TYPE" and set to an empty string when absent, so it is
     * never null once setupData returns.
     */
    private String userChoosedType;

    @Override
    protected int innerContentId() {
        return R.layout.activity_kta_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_KTA_ACKNOWLEDGEMENT, sktaAckgt);
        // The string is stored with putSerializable, and setupData reads it back with
        // getSerializable and a String cast.
        outState.putSerializable("USER_CHOOSED_TYPE", userChoosedType);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sktaAckgt = (SKTAAckgt) getIntent().getSerializableExtra(KEY_KTA_ACKNOWLEDGEMENT);
            userChoosedType  = (String) getIntent().getSerializableExtra("USER_CHOOSED_TYPE");
        } else {
            sktaAckgt = (SKTAAckgt) savedInstanceState.getSerializable(KEY_KTA_ACKNOWLEDGEMENT);
            userChoosedType  = (String) savedInstanceState.getSerializable("USER_CHOOSED_TYPE");
        }

        // An empty string keeps the later contains("KPR") checks from failing on null;
        // "".contains("KPR") is false, so the non-KPR branches are taken.
        if (userChoosedType == null){
            userChoosedType = "";
        }
    }

    @Override
    protected void setupLayout() {
        GreatMBTextView gtvDone;
        GreatMBTextView gtvDesc;
        RelativeLayout rlView;
        RelativeLayout rlFailed;
        GreatMBButtonView gbvOkSuccess;
        GreatMBTextView gtvFailed;
        GreatMBTextView gtvFailedDesc;
        GreatMBTextView gtvFailedErrorMessage;
        GreatMBButtonView gbvOkFailed;
        AppsFlyer appsFlyer;

        // The screen is shown full-page, with the top bar hidden before the panels are set up.
        hideTopbar();

        gtvDone = findViewById(R.id.gtvDone);
        gtvDesc = findViewById(R.id.gtvDesc);
        rlView = findViewById(R.id.rlView);
        rlFailed = findViewById(R.id.rlFailed);
        gbvOkSuccess = findViewById(R.id.gbvOkSuccess);
        gtvFailed = findViewById(R.id.gtvFailed);
        gtvFailedDesc = findViewById(R.id.gtvFailedDesc);
        gtvFailedErrorMessage = findViewById(R.id.gtvFailedErrorMessage);
        gbvOkFailed = findViewById(R.id.gbvOkFailed);

        // Heading views get the extra-bold face and description views the semi-light face, on both
        // panels.
        gtvDone.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");
        gtvFailed.setTypeface("TheSans-B8ExtraBold.otf");
        gtvFailedDesc.setTypeface("TheSans-B4SemiLight.otf");

        // There are three outcomes: a status of "S" in any case means success, any other non-null
        // status means failure, and a null status means failure with KPR-specific text when the
        // type contains "KPR".
        if (sktaAckgt.getStatusCd() != null){
            if (sktaAckgt.getStatusCd().equalsIgnoreCase("S")) {
                // contains, not equals, is used, so "KPR", "KPRSYR" and "KPRKIN" all match; for
                // example, "KPRKIN".contains("KPR") is true.
                if (userChoosedType.contains("KPR")) {
                    rlView.setVisibility(View.VISIBLE);
                    rlFailed.setVisibility(View.GONE);
                    gtvDone.setText(getResources().getString(R.string.mb2_oa_lbl_ktaSuccessfullyMsg_KPR));
                    gtvDesc.setText(getResources().getString(R.string.mb2_oa_lbl_ktaSuccessfullyDesc_KPR));
                    gbvOkSuccess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backToAccountOverviewWithRefresh();
                        }
                    });

                    // This is the only branch that creates an AppsFlyer instance and logs an
                    // event.
                    appsFlyer = new AppsFlyer(this);
                    appsFlyer.setAppsFlyerEvent("Add_KPR_Success");
                } else {
                    rlView.setVisibility(View.VISIBLE);
                    rlFailed.setVisibility(View.GONE);
                    gbvOkSuccess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backToAccountOverviewWithRefresh();
                        }
                    });
                }
            } else {
                // Only the failure description is set here; gtvFailed and gtvFailedErrorMessage
                // keep their layout text.
                gtvFailedDesc.setText(getResources().getString(R.string.mb2_ao_lbl_ktaFailedTitle_KPR));
                rlView.setVisibility(View.GONE);
                rlFailed.setVisibility(View.VISIBLE);
                gbvOkFailed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backToAccountOverviewWithRefresh();
                    }
                });
            }
        } else {
            // With no status code and a KPR-family type, both the failure heading and the message
            // are set before the failed panel is shown.
            if (userChoosedType.contains("KPR")) {
                gtvFailed.setText(getResources().getString(R.string.mb2_ao_lbl_ktaFailedTitle_KPR));
                gtvFailedDesc.setText(getResources().getString(R.string.mb2_ao_lbl_ktaFailedMsg_KPR));

                rlView.setVisibility(View.GONE);
                rlFailed.setVisibility(View.VISIBLE);
                gbvOkFailed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backToAccountOverviewWithRefresh();
                    }
                });
            } else {
                // Like the non-S status branch, this sets only gtvFailedDesc and then shows the
                // failed panel.
                gtvFailedDesc.setText(getResources().getString(R.string.mb2_ao_lbl_ktaFailedTitle_KPR));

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
}
