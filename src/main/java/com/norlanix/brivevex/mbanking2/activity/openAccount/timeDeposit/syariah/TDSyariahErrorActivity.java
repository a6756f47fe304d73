/*
 * Full-screen error page that FetchTimeDepositDetail opens for one specific status code. It hides
 * the top bar, applies bold and semi-light fonts to the title and description, and its single
 * button calls backToAccountOverview. It loads no data of its own. Each lifecycle method reports
 * to the monitoring Callback before calling the superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class TDSyariahErrorActivity extends BaseTDSyariahActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_td_syariah_error;
    }

    /**
     * Nothing to load: the screen shows only the texts already in its layout.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView gtvErrorTitle = (GreatMBTextView) findViewById(R.id.gtvErrorTitle);
        GreatMBTextView gtvErrorDescription = (GreatMBTextView) findViewById(R.id.gtvErrorDescription);
        GreatMBButtonView gbvError = (GreatMBButtonView) findViewById(R.id.gbvError);

        // The font files are passed by file name: extra-bold for the title, semi-light for the
        // description.
        gtvErrorTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvErrorDescription.setTypeface("TheSans-B4SemiLight.otf");

        // The button calls backToAccountOverview rather than just finishing this screen.
        gbvError.setOnClickListener(v -> backToAccountOverview());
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
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
