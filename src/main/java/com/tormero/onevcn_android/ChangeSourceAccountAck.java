/*
 * Acknowledges a finished source account change by showing the previous account decrypted from
 * CommonCons.SETTING_RBS_VDC, the new account from CommonCons.NEW_ACCOUNT_NUMBER and the
 * dash-grouped virtual card number, all set once on creation. The OK button is the only way out,
 * because back presses are ignored.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.session.Session;

public class ChangeSourceAccountAck extends ParentActivity {

    TextView tvOriginAcc, tvChangeInto, tvVirtualCardNumber;
    FontButton btOk;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_source_acc_ack);
        session = new Session(getApplicationContext());

        tvOriginAcc = (TextView) findViewById(R.id.tvOriginAccount);
        tvChangeInto = (TextView) findViewById(R.id.tvChangeInto);
        tvVirtualCardNumber = (TextView) findViewById(R.id.tvVirtualCardNumber);
        btOk = (FontButton) findViewById(R.id.btnChangeSourceAccAck);

        // The stored account is decrypted with SESSION_ID_SUBSTR as the key, and an empty result
        // shows as "-".
        if (ONCoreHelper.getDecrypt(CommonCons.SETTING_RBS_VDC, CommonCons.SESSION_ID_SUBSTR).length() > 0)
            tvOriginAcc.setText(StringHelper.formatAccountNumber(ChangeSourceAccountAck.this, ONCoreHelper.getDecrypt(CommonCons.SETTING_RBS_VDC, CommonCons.SESSION_ID_SUBSTR)));
        else
            tvOriginAcc.setText("-");

        // The new account is formatted as held in CommonCons, with no decryption and no empty
        // check.
        tvChangeInto.setText(StringHelper.formatAccountNumber(ChangeSourceAccountAck.this, CommonCons.NEW_ACCOUNT_NUMBER));

        // The grouping matches the confirmation screen: dashes at offsets 4, 8 and 12, for example
        // "1234-5678-9012-3456", which needs at least 12 characters.
        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            String cardNumber = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    tvVirtualCardNumber.setText(cardNumber.substring(0,4) + "-" + cardNumber.substring(4,8) + "-" + cardNumber.substring(8,12) + "-" + cardNumber.substring(12));
                } else
                    tvVirtualCardNumber.setText(cardNumber.substring(0,4) + "-" + cardNumber.substring(4,8) + "-" + cardNumber.substring(8,12) + "-" + cardNumber.substring(12));
            } else
                tvVirtualCardNumber.setText(cardNumber.substring(0,4) + "-" + cardNumber.substring(4,8) + "-" + cardNumber.substring(8,12) + "-" + cardNumber.substring(12));
        } else
            tvVirtualCardNumber.setText("");

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChangeSourceAccountAck.this, SettingsVCActivity.class);
                // With CLEAR_TOP, if SettingsVCActivity is already in the task, every activity
                // above it, including this one, is finished.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });
    }

    /**
     * The empty body swallows back presses, so the user cannot return to the earlier steps of the
     * change.
     */
    @Override
    public void onBackPressed() {
    }
}
