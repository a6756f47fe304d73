package com.brivevex.softwaretoken.ui;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.stubserver.Bank;
import com.brivevex.stubserver.ByonTokenOps;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** byon's internet-banking token: the PIN, then the challenge the bank's site shows, answered with a response code. */
@RunWith(RobolectricTestRunner.class)
public class ByonIbTokenTest {

    private Bank.Customer customer;
    private Activity token;
    private Activity challengeScreen;

    /** From byon's start to the challenge-code screen: login, the IB token menu, the PIN. */
    @Before
    public void openChallengeCode() {
        ByonStandIn.start();
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        customer = StandIn.server().bank.customer("budi01");
        Intent shortcut = new Intent(dashboard, DashboardActivity.class).putExtra(".menu-id", "ibtoken");
        ReflectionHelpers.callInstanceMethod(dashboard, "onNewIntent", ClassParameter.from(Intent.class, shortcut));
        token = next();
        assertTrue(token instanceof PinIBActivity);
        type(token, R.id.pin_edit_text, "123456");
        click(token, R.id.challenge_code_btn);
        challengeScreen = next();
        assertTrue(challengeScreen instanceof ChallengeCodeActivity);
    }

    @Test
    public void challengeFromTheBanksSiteGetsAResponseTheBankAccepts() {
        String challenge = ByonTokenOps.issueChallenge(customer);
        type(challengeScreen, R.id.otp_pin, challenge);
        StandIn.await(challengeScreen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(challengeScreen).getResultCode());
        String response = shadowOf(challengeScreen).getResultIntent().getStringExtra("pin_key");
        assertEquals(6, response.length());
        shadowOf(token).receiveResult(challengeScreen.getIntent(), Activity.RESULT_OK, shadowOf(challengeScreen).getResultIntent());
        ByonStandIn.await(() -> texts(token).contains(response));
        assertTrue(ByonTokenOps.accepts(customer, response));
        assertFalse(ByonTokenOps.accepts(customer, response));
    }

    @Test
    public void challengeTheBankNeverIssuedIsRefused() {
        String issued = ByonTokenOps.issueChallenge(customer);
        String other = issued.startsWith("1") ? "2" + issued.substring(1) : "1" + issued.substring(1);
        type(challengeScreen, R.id.otp_pin, other);
        ByonStandIn.await(() -> ((TextView) challengeScreen.findViewById(R.id.otp_pin)).getText().length() == 0);

        assertFalse(challengeScreen.isFinishing());
        assertEquals(2, shadowOf(challengeScreen).getResultCode());
    }
}
