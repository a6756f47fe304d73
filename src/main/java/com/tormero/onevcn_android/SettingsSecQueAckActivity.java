/*
 * Acknowledgement screen shown after a security question change. It fills in the question and
 * answer from the launching intent's extras and the card number from shared CommonCons values, and
 * its OK button returns to SettingsVCActivity. The back key is swallowed, so OK is the only way
 * out that this code offers.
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

public class SettingsSecQueAckActivity extends ParentActivity {
    Session session;
    TextView tvQuestion, tvAnswer, tvVirtualCardNumber;
    FontButton btOk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_sec_que_ack);

        session = new Session(getApplicationContext());

        tvQuestion = (TextView)findViewById(R.id.tvQuestion);
        tvAnswer = (TextView)findViewById(R.id.tvAnswer);

        tvVirtualCardNumber = (TextView)findViewById(R.id.tvVirtualCardNumber);
        btOk = (FontButton)findViewById(R.id.btnSettingsSecQueAck);

        tvQuestion.setText(getIntent().getStringExtra("security_question"));
        tvAnswer.setText(getIntent().getStringExtra("security_answer"));

        // An empty SETTING_PAN_VDC skips decoding and leaves the card number blank. Any other
        // value goes through ONCoreHelper.getDecrypt, keyed by SESSION_ID_SUBSTR.
        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            String decryptedPANVDC = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    // Groups the decoded value in fours, so 1234567890123456 becomes
                    // 1234-5678-9012-3456. Everything from index 12 on stays in the last group,
                    // and a value shorter than 12 characters makes substring throw.
                    tvVirtualCardNumber.setText(decryptedPANVDC.substring(0, 4) + "-" + decryptedPANVDC.substring(4, 8) + "-" + decryptedPANVDC.substring(8, 12) + "-" + decryptedPANVDC.substring(12));
                } else {
                    tvVirtualCardNumber.setText(decryptedPANVDC.substring(0, 4) + "-" + decryptedPANVDC.substring(4, 8) + "-" + decryptedPANVDC.substring(8, 12) + "-" + decryptedPANVDC.substring(12));
                }
            } else {
                tvVirtualCardNumber.setText(decryptedPANVDC.substring(0, 4) + "-" + decryptedPANVDC.substring(4, 8) + "-" + decryptedPANVDC.substring(8, 12) + "-" + decryptedPANVDC.substring(12));
            }
        } else {
            tvVirtualCardNumber.setText("");
        }

        btOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsSecQueAckActivity.this, SettingsVCActivity.class);
                // When SettingsVCActivity is already in the task, CLEAR_TOP finishes everything
                // stacked above it, including this screen, instead of adding a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * The empty override makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
