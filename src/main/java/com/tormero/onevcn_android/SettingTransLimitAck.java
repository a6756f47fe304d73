/*
 * Shows the confirmation after transaction limits are set: the global maximum from Session, the
 * recurring and e-commerce limits passed as Intent extras, and the selected virtual card number.
 * The card and decryption key come from static CommonCons fields filled on earlier screens. OK
 * returns to SettingsVCActivity, clearing the screens above it, and back is ignored.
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

import java.text.NumberFormat;
import java.util.Locale;

public class SettingTransLimitAck extends ParentActivity {

    TextView tvNominal, tvLimit1, tvLimit2, tvVirtualCardNumber;

    double recrLimit, ecomLimit, globalMax;



    Session session;


    FontButton btOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_trans_limit_ack);

        session = new Session(getApplicationContext());

        tvNominal = (TextView) findViewById(R.id.tvNominal);
        tvLimit1 = (TextView) findViewById(R.id.tvLimit1);
        tvLimit2 = (TextView) findViewById(R.id.tvLimit2);
        tvVirtualCardNumber = (TextView) findViewById(R.id.tvVirtualCardNumber);
        btOk = (FontButton) findViewById(R.id.btnSettingTransLimitAck);

        // Amounts use Indonesian-locale currency formatting with the "Rp" symbol removed; the two
        // limits get an "IDR " prefix instead.
        NumberFormat fmt = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
        fmt.setParseIntegerOnly(true);

        // limit_global_max must be a numeric string; the empty default makes the Double
        // constructor throw NumberFormatException.
        globalMax = new Double(session.get("limit_global_max", ""));
        tvNominal.setText("" + fmt.format(globalMax).replaceAll("Rp", ""));

        // The extras count in steps of 100000, so an extra of 5 shows as 500000; a missing extra
        // gives 0.
        recrLimit = getIntent().getIntExtra("recr_limit", 0) * 100000;
        ecomLimit = getIntent().getIntExtra("ecom_limit", 0) * 100000;

        tvLimit1.setText("IDR " + fmt.format(recrLimit).replaceAll("Rp", ""));
        tvLimit2.setText("IDR " + fmt.format(ecomLimit).replaceAll("Rp", ""));

        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            // The decrypted number must be at least 12 characters long; a 16-digit number comes
            // out as four groups of four, and everything after position 12 goes into the last
            // group.
            String pan = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    tvVirtualCardNumber.setText(pan.substring(0, 4) + "-" + pan.substring(4, 8) + "-" + pan.substring(8, 12) + "-" + pan.substring(12));
                } else {
                    tvVirtualCardNumber.setText(pan.substring(0, 4) + "-" + pan.substring(4, 8) + "-" + pan.substring(8, 12) + "-" + pan.substring(12));
                }
            } else {
                tvVirtualCardNumber.setText(pan.substring(0, 4) + "-" + pan.substring(4, 8) + "-" + pan.substring(8, 12) + "-" + pan.substring(12));
            }
        } else {
            tvVirtualCardNumber.setText("");
        }

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsVCActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the screens stacked above an existing
                // SettingsVCActivity instead of adding another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
