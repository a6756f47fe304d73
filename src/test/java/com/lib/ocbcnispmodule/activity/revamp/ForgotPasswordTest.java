package com.lib.ocbcnispmodule.activity.revamp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.lib.ocbcnispmodule.component.ui.CNTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgot password: the customer's card, phone and birth date are checked, then the card PIN,
 * RSA-encrypted with the key of the first reply, before the acknowledgement.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Test
    public void cardPinEndsTheForgotFlow() {
        StaticData.currentModule.setModule("Forgot Password");
        StaticData.bypassUsername = null;
        StaticData.forgetAuth = "PASSWORD";
        ForgotPasswordActivity form = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((CNEditText) form.findViewById(R.id.etDebitCardNumber)).getEditText().setText("5264-2211-0000-1234");
        ((CNEditText) form.findViewById(R.id.etPhoneNumber)).getEditText().setText("081234567890");
        ((CNTextView) form.findViewById(R.id.tvBirthDate)).setContent("17 May 1990");
        form.findViewById(R.id.btnContinue).performClick();

        StandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pinStep = shadowOf(form).getNextStartedActivity();
        assertEquals(PinPasswordActivity.class.getName(), pinStep.getComponent().getClassName());

        PinPasswordActivity pin = Robolectric.buildActivity(PinPasswordActivity.class, pinStep).setup().get();
        ((Passcode) pin.findViewById(R.id.pcPassword)).setText("123456");
        StandIn.await(() -> shadowOf(pin).peekNextStartedActivity() != null);
        assertEquals(AckActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }
}
