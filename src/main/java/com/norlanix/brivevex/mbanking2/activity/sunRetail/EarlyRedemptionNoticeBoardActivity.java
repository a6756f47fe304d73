/*
 * Shows a notice about early redemption. When the step-2 result carries redemption details marked
 * as upcoming, the title shows the series id and the description shows the start and last
 * redemption dates, each reparsed from "MMM dd, yyyy hh:mm:ss a" to "dd-MM-yyyy". With no details,
 * or details that are not upcoming, the description is hidden and the title says there is no
 * product to redeem. The OK button returns to the primary bond screen with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class EarlyRedemptionNoticeBoardActivity extends BaseSunRetailActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_early_redemption_notice_board;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs no data of its own, because setupLayout reads sunRetailResultBean directly.
     */
    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();

        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);

        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");

        // getsPrimaryBondsStep2() must be non-null here; only the details object may be absent.
        if(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails()!=null) {
            if (sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().isUpcomingEarlyRedemption()){
                gtvTitle.setText(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getIdSeri());
                gtvDesc.setText(getString(R.string.mb2_sr_lbl_er_notice_upcoming_desc,
                                SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getRedemptionStartDate(), "MMM dd, yyyy hh:mm:ss a", "dd-MM-yyyy"),
                                SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getLastRedemptionDate(), "MMM dd, yyyy hh:mm:ss a", "dd-MM-yyyy")));

            }else {
                gtvDesc.setVisibility(View.GONE);
                gtvTitle.setText(getString(R.string.mb2_sr_lbl_er_notice_noProductToRedeem));

            }
        }else {
            gtvDesc.setVisibility(View.GONE);
            gtvTitle.setText(getString(R.string.mb2_sr_lbl_er_notice_noProductToRedeem));
        }


        GreatMBButtonView gbvOk = findViewById(R.id.gbvOk);
        gbvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backToPrimaryBondWithRefresh();
            }
        });


    }


}
