/*
 * Shows the screen that follows a successful virtual card activation. It decrypts the stored card
 * number with the session key and shows it in four groups, along with the security phone number
 * and the holder's nickname split into two names. It also logs an activation event. The next
 * button goes to the landing screen, and the back key does nothing.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.session.Session;

public class VDC6Activity extends ParentActivity {

    TextView lblVirtualCardNumber, lblSecurityPhoneNumber;
    String fullCardNumber, firstName, lastName;
    Session session;
    TextView tvCardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdc6);
        session = new Session(getApplicationContext());
        lblVirtualCardNumber = findViewById(R.id.lblVirtualCardNumber);
        lblSecurityPhoneNumber = findViewById(R.id.lblSecurityPhoneNumber);
        tvCardName = findViewById(R.id.tv_card_name);

        // The key is the first eight characters of the session ID, as set by VDCActivity.initData.
        // Cuts fall at 4, 8 and 12, so "1234567812345678" shows as "1234-5678-1234-5678". Anything
        // past 12 goes into the last group, and fewer than 12 characters throws.
        fullCardNumber= ONCoreHelper.getDecrypt(CommonCons.VIRTUAL_CARD_NUMBER, CommonCons.SESSION_ID_SUBSTR);
        lblVirtualCardNumber.setText(fullCardNumber.substring(0, 4) + "-" + fullCardNumber.substring(4, 8) + "-" +
                fullCardNumber.substring(8, 12) + "-" +fullCardNumber.substring(12));
        lblSecurityPhoneNumber.setText(CommonCons.PHONE_NUMBER);

        String fullName = CommonCons.USER_NICKNAME;
        int index = fullName.indexOf(" ");

        // With no space, the last five characters become the last name; a shorter nickname becomes
        // the last name whole.
        if (index == -1) {
            // For "Jonathan" this gives first name "Jon" and last name "athan"; for "Ani" the
            // first name is empty.
            firstName = fullName.substring(0, Math.max(0, fullName.length() - 5));
            lastName = fullName.substring(Math.max(0, fullName.length() - 5));
        } else {
            // Only the first space splits, so "Ani Dewi Sari" gives first "Ani" and last "Dewi
            // Sari".
            firstName = fullName.substring(0, index);
            lastName = fullName.substring(index + 1);
        }
        tvCardName.setText(firstName + " " + lastName);

        AppsFlyer appsFlyer = new AppsFlyer(this);
        appsFlyer.setAppsFlyerEvent("OnlineDebit_Activation_Success");
    }

    public void next(View view) {
        Intent intent = new Intent(getApplicationContext(), VDCComLanding.class);
        // CLEAR_TOP finishes the activities above an existing landing instance instead of stacking
        // a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Without a call to super the back key is ignored, so next() is the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
