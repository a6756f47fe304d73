package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardActivateCardDone;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardEnter4Number;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardFillInCVV;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardInputFailed;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.brivevex.mobile.softwaretoken.SoftwareTokenTest;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dashboard's card activation task, tapped on the host's dashboard once the tasks before it
 * are done: the new debit card is activated with its last four digits, CVV, expiry and the SMS
 * code; a wrong CVV fails first and is tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivationTest {

    /** The card's last four digits on the task's first screen, then the CVV screen. */
    private static ActivityDashboardFillInCVV cvvScreen(ActivityDashboardEnter4Number digits) {
        // OK and Next are disabled until their digits are typed
        assertFalse(digits.findViewById(R.id.gbtnOK).isEnabled());
        ((GreatMBInputLayout) digits.findViewById(R.id.gil4DigitNumber)).getContentInput().setText("0011");
        assertTrue(digits.findViewById(R.id.gbtnOK).isEnabled());
        click(digits, R.id.gbtnOK);
        return next(digits, ActivityDashboardFillInCVV.class).get();
    }

    /** Types the CVV, picks the expiry month and confirms with the PIN of the soft token active on the phone. */
    private static void confirm(ActivityDashboardFillInCVV cvv, String code, int year, int month) {
        assertFalse(cvv.findViewById(R.id.gbtnNext).isEnabled());
        ((GreatMBInputLayout) cvv.findViewById(R.id.gilCVVNumber)).getContentInput().setText(code);
        // The picker's earliest date is the machine's time; the emulated clock's time of day must be later
        long timeOfDay = System.currentTimeMillis() % 86_400_000L - org.robolectric.shadows.ShadowSystem.currentTimeMillis() % 86_400_000L;
        if (timeOfDay > 0) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(timeOfDay + 60_000));
        ((GreatMBInputLayout) cvv.findViewById(R.id.gilExpiryDate)).getContentInput().performClick();
        shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null, year, month - 1, 1);
        assertTrue(cvv.findViewById(R.id.gbtnNext).isEnabled());
        click(cvv, R.id.gbtnNext);
        android.app.Activity pin = next(cvv, com.brivevex.mobile.softwaretoken.activity.InputPINActivity.class).get();
        ((com.brivevex.mobile.softwaretoken.components.PinEntryView) pin.findViewById(com.brivevex.mobile.softwaretoken.R.id.pin_entry_simple)).setText(SoftwareTokenTest.PIN);
    }

    @Test
    public void newDebitCardIsActivated() {
        // the tasks before it done: the video KYC verified, the soft token active
        SoftwareTokenTest.newDevice();
        SoftwareTokenTest.activate();
        Bank bank = StandIn.server().bank;
        Bank.Customer budi = bank.customer("budi01");
        Bank.Card replacement = bank.card(budi, "4617001234560011");
        budi.kycVerified = true;
        BaseActivityDashboardEnhancement.stackActivity = null;
        try {
            DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
            View task = dashboard.findViewById(com.brivevex.onemobileapp.R.id.rlCardActivate);
            await(() -> task.getVisibility() == View.VISIBLE && task.hasOnClickListeners());
            ShellStandIn.tap(dashboard, com.brivevex.onemobileapp.R.id.rlCardActivate);
            ActivityDashboardEnter4Number digits = next(dashboard, ActivityDashboardEnter4Number.class).get();

            ActivityDashboardFillInCVV cvv = cvvScreen(digits);
            confirm(cvv, "999", 2030, 11);
            ActivityDashboardInputFailed failed = next(cvv, ActivityDashboardInputFailed.class).get();
            assertEquals("INACTIVE", replacement.status);
            click(failed, R.id.gbtnTryAgain);

            cvv = cvvScreen(next(failed, ActivityDashboardEnter4Number.class).get());
            confirm(cvv, "481", 2030, 11);
            ActivityDashboardActivateCardDone done = next(cvv, ActivityDashboardActivateCardDone.class).get();
            assertEquals("ACTIVE", replacement.status);
            // OK closes the task's screens; the first hands the dashboard its end, which reloads and drops the task
            assertEquals("OK", ((android.widget.TextView) done.findViewById(R.id.gbtnOK)).getText().toString());
            click(done, R.id.gbtnOK);
            await(digits::isFinishing);
            // (the failed screen's try again started the first screen too: the dashboard's request is told by its code)
            shadowOf(dashboard).callOnActivityResult(DashboardActivity.START_DASHBOARD_PENDING, shadowOf(digits).getResultCode(), shadowOf(digits).getResultIntent());
            await(() -> task.getVisibility() == View.GONE);
        } finally {
            replacement.status = "INACTIVE";
            budi.kycVerified = false;
        }
    }
}
