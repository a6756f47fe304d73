/*
 * Result screen for an offline Syariah account application, choosing between a success panel and a
 * failure panel from the SKTAAckgt status code. The acknowledgement and the SProductList product
 * come from the intent on first launch, or from saved state after recreation. The product code
 * type picks the description text on either panel, and a success also logs a per-product AppsFlyer
 * event. Both panels' OK buttons call backToOpenAccountActivity(true).
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class OfflineSyariahAckActivity extends BaseOfflineSyariahActivity {

    public static final String KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT = "KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT";

    private SKTAAckgt sktaAckgt;
    private SProductList sProductList;

    @Override
    protected int innerContentId() {
        return R.layout.activity_offline_syariah_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT, sktaAckgt);
        // The "openAccountProductBean" key must match the one read in setupData, or the product is
        // lost on recreation.
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupData() {
        // No saved state means a first launch, so both beans come from the intent; after
        // recreation they come from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sktaAckgt = (SKTAAckgt) getIntent().getSerializableExtra(KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT);
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sktaAckgt = (SKTAAckgt) savedInstanceState.getSerializable(KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT);
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }
    }

    @Override
    protected void setupLayout() {
        // The top bar is hidden because this screen shows only the success or failure panel.
        hideTopbar();

        RelativeLayout rlSuccessLayout = findViewById(R.id.rlSuccessLayout);
        GreatMBButtonView gbvOkSuccess = findViewById(R.id.gbvOkSuccess);

        GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvSuccessDesc1 = findViewById(R.id.gtvSuccessDesc1);
        GreatMBTextView gtvSuccessDesc2 = findViewById(R.id.gtvSuccessDesc2);

        RelativeLayout rlFailLayout = findViewById(R.id.rlFailLayout);
        GreatMBButtonView gbvOkFail = findViewById(R.id.gbvOkFail);

        GreatMBTextView gtvFailTitle = findViewById(R.id.gtvFailTitle);
        GreatMBTextView gtvFailDesc = findViewById(R.id.gtvFailDesc);
        GreatMBTextView gtvFailError = findViewById(R.id.gtvFailError);

        // gtvFailError keeps the layout's typeface; only the titles and descriptions get custom
        // fonts.
        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvSuccessDesc1.setTypeface("TheSans-B4SemiLight.otf");
        gtvSuccessDesc2.setTypeface("TheSans-B4SemiLight.otf");
        gtvFailTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvFailDesc.setTypeface("TheSans-B4SemiLight.otf");

        // Only the status code "S", in any case, counts as success; any other code, such as "F",
        // shows the failure panel.
        if (sktaAckgt.getStatusCd().equalsIgnoreCase("S")) {
            rlFailLayout.setVisibility(View.GONE);
            rlSuccessLayout.setVisibility(View.VISIBLE);

            // Only these three product types are handled; for any other type, the description
            // keeps its layout text and no AppsFlyer event is sent.
            switch (sProductList.getProductCodeType()) {
                case TAKA_SYARIAH:
                    gtvSuccessDesc1.setText(getString(R.string.mb2_oa_offline_syariah_desc_taka_lbl));
                    new AppsFlyer(this).setAppsFlyerEvent("Add_TakaSyariahiB_Success");
                    break;
                case GIRO_SYARIAH:
                    gtvSuccessDesc1.setText(getString(R.string.mb2_oa_offline_syariah_desc_giro_lbl));
                    new AppsFlyer(this).setAppsFlyerEvent("Add_GiroSyariah_Success");
                    break;
                case TANDA_SYARIAH_1:
                    gtvSuccessDesc1.setText(getString(R.string.mb2_oa_offline_syariah_desc_tanda_lbl));
                    new AppsFlyer(this).setAppsFlyerEvent("Add_Tanda360Hold_Success");
                    break;
            }

            gbvOkSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToOpenAccountActivity(true);
                }
            });

        } else {
            rlFailLayout.setVisibility(View.VISIBLE);
            rlSuccessLayout.setVisibility(View.GONE);

            // The failure panel picks its description per product in the same way, but sends no
            // event.
            switch (sProductList.getProductCodeType()) {
                case TAKA_SYARIAH:
                    gtvFailDesc.setText(getString(R.string.mb2_oa_offline_syariah_desc_fail_taka_lbl));
                    break;
                case GIRO_SYARIAH:
                    gtvFailDesc.setText(getString(R.string.mb2_oa_offline_syariah_desc_fail_giro_lbl));
                    break;
                case TANDA_SYARIAH_1:
                    gtvFailDesc.setText(getString(R.string.mb2_oa_offline_syariah_desc_fail_tanda_lbl));
                    break;
            }

            // The raw code and message are shown together, so a status code "E1" with status
            // "Timeout" displays "E1: Timeout".
            gtvFailError.setText(sktaAckgt.getStatusCd() + ": " + sktaAckgt.getStatus());

            gbvOkFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToOpenAccountActivity(true);
                }
            });
        }
    }
}
