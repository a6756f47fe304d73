/*
 * Shows a notice screen for a retail bond order and picks its text from the order details held in
 * the inherited sunRetailResultBean. If the details exist and are flagged as an upcoming product,
 * the title shows the series from step 1 and the description fills in the order window's begin and
 * last dates. Otherwise the title is hidden and a fixed message is shown. The OK button returns to
 * the primary bond screen with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OrderNoticeBoardActivity extends BaseSunRetailActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_order_notice_board;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();

        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);

        //set font type
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");

        // A null order-details object takes the same path as a product that is not upcoming: the
        // title is hidden and the fixed description is shown.
        if(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails() != null){
            if(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().isUpcomingProduct()){
                gtvTitle.setText(sunRetailResultBean.getsPrimaryBondsStep1().getSeri());
                // Both dates arrive as text in the "MMM dd, yyyy hh:mm:ss a" pattern and are
                // reformatted to "dd-MM-yyyy". They fill the string resource's two placeholders in
                // order, begin date first and last date second.
                gtvDesc.setText(getString(R.string.mb2_sr_information_lbl_no_product_desc,
                        SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getBeginOrderDate(),
                                "MMM dd, yyyy hh:mm:ss a", "dd-MM-yyyy"),
                        SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getLastOrderDate(),
                                "MMM dd, yyyy hh:mm:ss a", "dd-MM-yyyy")));
            } else {
                // GONE rather than INVISIBLE, so the empty title takes no space and the
                // description moves up.
                gtvTitle.setVisibility(View.GONE);
                gtvDesc.setText(getString(R.string.mb2_sr_information_lbl_upcomingProductDesc));
            }
        } else{
            gtvTitle.setVisibility(View.GONE);
            gtvDesc.setText(getString(R.string.mb2_sr_information_lbl_upcomingProductDesc));
        }

        GreatMBButtonView gbvOk = findViewById(R.id.gbvOk);
        gbvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the flow the same way as both OK buttons on OrderSubmittedAckActivity.
                backToPrimaryBondWithRefresh();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every lifecycle override in this class notifies the imported Callback hook before it
        // calls the superclass handler.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
