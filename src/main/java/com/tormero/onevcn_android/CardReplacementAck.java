/*
 * Acknowledgement screen after a card replacement: it decrypts the new card number from the "2001"
 * intent extra, shows it in dash-separated groups, and leaves only through the confirm button to
 * VDC7Activity, since Back is ignored.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.session.Session;

public class CardReplacementAck extends ParentActivity {

    TextView newCardNumber;
    FontButton btnConfirm;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replacement_ack);
        // The session is built from the application context and not read again in this class.
        session = new Session(getApplicationContext());

        newCardNumber = (TextView) findViewById(R.id.new_card_number);

        // Without the extra, the number field keeps its layout text.
        if(getIntent().hasExtra("2001")){
            String data2001 = ONCoreHelper.getDecrypt(getIntent().getStringExtra("2001"), CommonCons.SESSION_ID_SUBSTR);
            // Splits into 4-4-4-rest groups, e.g. "1111222233334444" becomes
            // "1111-2222-3333-4444"; a decrypted value shorter than 12 characters throws
            // StringIndexOutOfBoundsException.
            String btnPANText = data2001.substring(0,4) + "-" + data2001.substring(4,8) + "-" + data2001.substring(8,12) + "-" + data2001.substring(12);
            newCardNumber.setText(btnPANText);
        }

        btnConfirm = (FontButton) findViewById(R.id.btnReplaceCardOk);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CardReplacementAck.this, VDC7Activity.class);
                // finish() only schedules removal, so the following startActivity still runs and
                // this screen does not stay behind VDC7Activity.
                finish();
                startActivity(in);
            }
        });

    }

    /**
     * The empty body makes Back do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each lifecycle override reports the event to the Dynatrace agent before calling the
     * superclass.
     */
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
