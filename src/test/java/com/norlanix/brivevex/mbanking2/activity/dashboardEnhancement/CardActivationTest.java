package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardActivateCardDone;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardEnter4Number;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardFillInCVV;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation.ActivityDashboardInputFailed;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveTaskList;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The dashboard's card activation task, started as the host's dashboard starts it: the new debit
 * card is activated with its last four digits, CVV, expiry and the SMS code; a wrong CVV fails
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivationTest {

    /** The host dashboard's tap on the task: the cards to activate, then the module's first screen. */
    private static ActivityDashboardFillInCVV cvvScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SDashboardRetrieveCardInformation> cards = new AtomicReference<>();
        new SetupWS().dashboardRetrieveCardInformation(new SimpleSoapResult<SDashboardRetrieveCardInformation>(host) {
            @Override
            public void taskEndResult(SDashboardRetrieveCardInformation result) {
                cards.set(result);
            }
        });
        await(() -> cards.get() != null);
        Intent intent = new Intent(host, ActivityDashboardEnter4Number.class);
        intent.putExtra(ActivityDashboardEnter4Number.DASHBOARDRETRIEVECARDINFORMATION, cards.get());
        ActivityDashboardEnter4Number digits = Robolectric.buildActivity(ActivityDashboardEnter4Number.class, intent).setup().visible().get();
        ((GreatMBInputLayout) digits.findViewById(R.id.gil4DigitNumber)).getContentInput().setText("0011");
        click(digits, R.id.gbtnOK);
        return next(digits, ActivityDashboardFillInCVV.class).get();
    }

    /** Types the CVV, picks the expiry month and confirms with the SMS code. */
    private static void confirm(ActivityDashboardFillInCVV cvv, String code, int year, int month) {
        ((GreatMBInputLayout) cvv.findViewById(R.id.gilCVVNumber)).getContentInput().setText(code);
        // The picker's earliest date is the machine's time; the emulated clock's time of day must be later
        long timeOfDay = System.currentTimeMillis() % 86_400_000L - org.robolectric.shadows.ShadowSystem.currentTimeMillis() % 86_400_000L;
        if (timeOfDay > 0) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(timeOfDay + 60_000));
        ((GreatMBInputLayout) cvv.findViewById(R.id.gilExpiryDate)).getContentInput().performClick();
        shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null, year, month - 1, 1);
        click(cvv, R.id.gbtnNext);
        VerificationCodeActivityMB2 sms = next(cvv, VerificationCodeActivityMB2.class).get();
        ((TextView) sms.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(sms, R.id.gobvContinue);
    }

    @Test
    public void newDebitCardIsActivated() {
        MBankingStandIn.login("budi01", "budi1234");
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        com.brivevex.stubserver.Bank.Card replacement = bank.card(bank.customer("budi01"), "4617001234560011");
        try {
            ActivityDashboardFillInCVV cvv = cvvScreen();
            confirm(cvv, "999", 2030, 11);
            next(cvv, ActivityDashboardInputFailed.class);

            cvv = cvvScreen();
            confirm(cvv, "481", 2030, 11);
            next(cvv, ActivityDashboardActivateCardDone.class);

            AtomicReference<SDashboardRetrieveTaskList> tasks = new AtomicReference<>();
            new SetupWS().dashboardRetrieveTaskList(new SimpleSoapResult<SDashboardRetrieveTaskList>(cvv) {
                @Override
                public void taskEndResult(SDashboardRetrieveTaskList result) {
                    tasks.set(result);
                }
            });
            await(() -> tasks.get() != null);
            // the task is done: no card waits for activation
            assertEquals("true", tasks.get().getTaskList().getTaskCardActivate());
        } finally {
            replacement.status = "INACTIVE";
        }
    }
}
