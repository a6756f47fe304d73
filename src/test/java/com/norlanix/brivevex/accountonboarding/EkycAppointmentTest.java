package com.norlanix.brivevex.accountonboarding;

import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.await;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.documents;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.ktp;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.open;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.started;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.tap;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObAvailableTimeActivity;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObOneLastStepInsideServiceAreaActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBTextLayout;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The e-KYC appointment (the video call with the bank's agent), which no screen of the first
 * commit opens yet: started as its caller would, with the bank's cut-off time, for an applicant
 * whose KTP is confirmed; a time chosen, the account opened with the call booked on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EkycAppointmentTest {

    @Before
    public void setUp() {
        new AccountOnboardingTest().setUp();
    }

    /** The applicant's KTP confirmed, then "video call later" on the last step: the available times. */
    private static ObAvailableTimeActivity availableTime(String name, String email, String phone, String nik) {
        org.robolectric.android.controller.ActivityController<ShareUi1Activity> page = documents("Savings 360", name, email, phone);
        ktp(page, nik, name);
        ShareUi1Activity documents = page.get();
        SCutOffTimeBean[] cutOff = new SCutOffTimeBean[1];
        new SetupWS().accountOnBoardingCutOffTime("VIDEO", new SimpleSoapResult<SCutOffTimeBean>(documents) {
            @Override
            public void taskEndResult(SCutOffTimeBean bean) {
                cutOff[0] = bean;
            }
        });
        await(() -> cutOff[0] != null);
        ObOneLastStepInsideServiceAreaActivity last = open(ObOneLastStepInsideServiceAreaActivity.class,
                new Intent(documents, ObOneLastStepInsideServiceAreaActivity.class).putExtra("KEY_CUT_OFF_TIME_BEAN", cutOff[0]));
        last.findViewById(R.id.gobvVideoCallLater).performClick();
        return open(ObAvailableTimeActivity.class, started(last));
    }

    /** Continue, the WhatsApp number the agent calls, confirmed. */
    private static void book(ObAvailableTimeActivity times, String whatsapp) {
        times.findViewById(R.id.gobvContinue).performClick();
        await(() -> times.findViewById(R.id.goetEditText) != null);
        ((EditText) times.findViewById(R.id.goetEditText)).setText(whatsapp);
        tap(withText(times.getWindow().getDecorView(), times.getString(R.string.ob_dialog_confirm2)));
    }

    @Test
    public void aVideoCallIsBookedAtAFreeTime() {
        Bank bank = StandIn.server().bank;
        ObAvailableTimeActivity first = availableTime("Yogi Saputra", "yogi@example.com", "081377788899", "3171020811880007");
        String day = ((GreatOBTextLayout) first.findViewById(R.id.gilDate)).getContentText();
        String time = ((GreatOBTextLayout) first.findViewById(R.id.gilTime)).getContentText();
        book(first, "081377788899");
        open(AckStyle1Activity.class, started(first));
        List<Bank.Customer> customers = bank.customers;
        assertEquals("3171020811880007", customers.get(customers.size() - 1).nik);

        // the next applicant is offered the same time: taken, refused; a later time is booked
        ObAvailableTimeActivity second = availableTime("Sinta Maharani", "sinta@example.com", "081399988877", "3171026410960009");
        assertEquals(day, ((GreatOBTextLayout) second.findViewById(R.id.gilDate)).getContentText());
        assertEquals(time, ((GreatOBTextLayout) second.findViewById(R.id.gilTime)).getContentText());
        book(second, "081399988877");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "That time is taken, choose another") != null);
        ShadowDialog.getLatestDialog().dismiss();
        second.findViewById(R.id.gilTime).performClick();
        PopupMenu times = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(times).getOnMenuItemClickListener().onMenuItemClick(times.getMenu().getItem(1));
        book(second, "081399988877");
        open(AckStyle1Activity.class, started(second));
        assertEquals("3171026410960009", customers.get(customers.size() - 1).nik);
        assertNotNull(bank.customer(customers.get(customers.size() - 1).userId));
    }
}
