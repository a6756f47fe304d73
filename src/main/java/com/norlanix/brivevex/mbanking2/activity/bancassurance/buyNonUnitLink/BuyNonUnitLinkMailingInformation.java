/*
 * Screen for mailing information in the bancassurance flow. In the code here it only supplies its
 * layout and configures the top bar with a back button, title and white style. That setup runs
 * from setupData, while setupLayout is empty. Every lifecycle override reports its event to the
 * monitoring Callback hook before calling the superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;

public class BuyNonUnitLinkMailingInformation  extends BancaBaseActivity{
    @Override
    protected int innerContentId() {
        // Layout resource for the mailing-information form.
        return R.layout.activity_buy_non_unit_link_mailing_info;
    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void setupData() {

        showBack();
        showTitle(getString(R.string.mb2_banca_mailing_information));
        setTopbarWhite();

    }

    @Override
    protected void onCreate(Bundle bundle) {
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
