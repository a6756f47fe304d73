package com.brivevex.byon.ui.verificationcode;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.setting.SettingActivity;
import com.brivevex.byon.ui.setting.profile.ProfileActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.stubserver.Bank;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** byon's SMS verification code, as the profile's e-mail change asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ByonVerificationTest {

    @Test
    public void newEmailIsTakenOnceTheSmsCodeIsRight() {
        ByonStandIn.start();
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        String email = budi.email;
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_secondary);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.settings_btn) != null);
        click(dashboard, R.id.settings_btn);
        next(SettingActivity.class);
        Activity profile = next(ProfileActivity.class);
        ByonStandIn.await(() -> texts(profile).stream().anyMatch(t -> t.contains(email)));
        click(profile, R.id.statement_filter_btn);
        Activity pin = next(PinTransactionActivity.class);
        type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        ByonStandIn.await(() -> profile.findViewById(R.id.amount_edit_text) != null);
        type(profile, R.id.amount_edit_text, "budi.new@mail.example");
        click(profile, R.id.form_next_btn);
        Activity verification = next(VerificationActivity.class);
        assertTrue(texts(verification).contains(verification.getString(R.string.otp_title)));
        try {
            type(verification, R.id.otp_edit_text, "000000");
            click(verification, R.id.otp_next_btn);
            ByonStandIn.await(() -> verification.findViewById(R.id.otp_next_btn).isEnabled());
            assertFalse(verification.isFinishing());
            assertEquals(email, budi.email);

            type(verification, R.id.otp_edit_text, StandIn.server().bank.smsOtp);
            click(verification, R.id.otp_next_btn);
            ByonStandIn.await(verification::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
            assertEquals("budi.new@mail.example", budi.email);
        } finally {
            budi.email = email;
        }
    }

}
