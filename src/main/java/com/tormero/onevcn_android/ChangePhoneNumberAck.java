/*
 * Confirms a finished phone number change by showing the new and current numbers with a +62
 * prefix, plus the virtual card number split into dashed groups. Every value comes from CommonCons
 * static fields, and the card number is decrypted with CommonCons.SESSION_ID_SUBSTR. The OK button
 * returns to SettingsVCActivity, and the back key is ignored, so that button is the only way out.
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

public class ChangePhoneNumberAck extends ParentActivity {
    Session session;
    TextView tvNewPhoneNumber;
    TextView tvCurrentPhoneNumber;
    TextView tvVirtualCardNumber;
    FontButton btOk;
    String phoneNumber, currentPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone_number_ack);
        session = new Session(getApplicationContext());

        tvNewPhoneNumber = findViewById(R.id.tvNewPhoneNumber);
        tvCurrentPhoneNumber = findViewById(R.id.tvCurrentPhoneNumber);
        tvVirtualCardNumber = findViewById(R.id.tvVirtualCardNumber);
        btOk = findViewById(R.id.btnChangePhoneNumberAck);

        // phoneNumber loses its first character when shown, while currentPhoneNumber is shown
        // whole; for example, 08123 becomes "+62 8123".
        phoneNumber = CommonCons.PHONE_NUMBER;
        currentPhoneNumber = CommonCons.CURRENT_PHONE_NUMBER;

        // mapping value ke view
        tvNewPhoneNumber.setText("+62 " + phoneNumber.substring(1));
        tvCurrentPhoneNumber.setText("+62 " + currentPhoneNumber);

        // validation to fill
        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            // The decrypted number is shown as groups of 4-4-4-rest, so 1234567890123456 becomes
            // 1234-5678-9012-3456; it must hold at least 12 characters or substring throws.
            String decodedVCN = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    tvVirtualCardNumber.setText(decodedVCN.substring(0, 4) + "-"
                            + decodedVCN.substring(4, 8) + "-"
                            + decodedVCN.substring(8, 12) + "-"
                            + decodedVCN.substring(12));
                } else {
                    tvVirtualCardNumber.setText(decodedVCN.substring(0, 4) + "-"
                            + decodedVCN.substring(4, 8) + "-"
                            + decodedVCN.substring(8, 12) + "-"
                            + decodedVCN.substring(12));
                }
            } else {
                tvVirtualCardNumber.setText(decodedVCN.substring(0, 4) + "-"
                        + decodedVCN.substring(4, 8) + "-"
                        + decodedVCN.substring(8, 12) + "-"
                        + decodedVCN.substring(12));
            }
        } else {
            // With no stored card number the field is left empty.
            tvVirtualCardNumber.setText("");
        }

        // button kembali ke halaman settings
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangePhoneNumberAck.this, SettingsVCActivity.class);
                // CLEAR_TOP reuses an existing SettingsVCActivity in the task and closes the
                // screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // disable back button

    }
}
