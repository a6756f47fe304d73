package com.norlanix.brivevex.accountonboarding;

import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.anotherPhone;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.await;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.choose;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.documents;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.ktp;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.open;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.started;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.tap;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.component.GreatOBTextLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObAvailableTimeActivity;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObOneLastStepInsideServiceAreaActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-KYC appointment (the video call with the bank's agent), which no screen of the first
 * commit opens yet: started as its caller would, with the bank's cut-off time, for an applicant
 * whose KTP is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class EkycAppointmentTest {

    @Before
    public void setUp() {
        new AccountOnboardingTest().setUp();
    }

    /**
     * An applicant whose KTP is confirmed, at the last step with the bank's cut-off time: "video
     * call later" fetches the public holidays and opens the available times with the cut-off
     * time, the service area and the holidays.
     */
    static ObAvailableTimeActivity availableTimes(String name, String email, String phone, String nik) {
        ActivityController<ShareUi1Activity> page = documents("Savings 360", name, email, phone);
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
        Intent times = started(last);
        assertEquals("inside", times.getStringExtra("KEY_SERVICE_AREA"));
        assertEquals(cutOff[0].getListCutOffTime().getStartCOT(), ((SCutOffTimeBean) times.getSerializableExtra("KEY_CUT_OFF_TIME_BEAN")).getListCutOffTime().getStartCOT());
        assertNotNull(times.getSerializableExtra("KEY_PUBLIC_HOLIDAY_LIST"));
        return open(ObAvailableTimeActivity.class, times);
    }

    /** The time shown booked with the WhatsApp number (Confirm waits for a mobile number). */
    static void confirm(ObAvailableTimeActivity available, String whatsapp) {
        tap(available.findViewById(R.id.gobvContinue));
        ShadowLooper.idleMainLooper();
        View dialog = available.findViewById(R.id.flDialogContainer);
        String confirm = available.getString(R.string.ob_dialog_confirm2);
        EditText number = available.findViewById(R.id.goetEditText);
        number.setText("62" + whatsapp.substring(1));
        assertFalse(withText(dialog, confirm).isEnabled());
        number.setText(whatsapp);
        tap(withText(dialog, confirm));
    }

    /**
     * The first working day after today, at the agents' first hour, booked with the account; a
     * second applicant offered the same hour, taken meanwhile: refused and no account opened, then
     * the next half hour booked.
     */
    @Test
    public void videoCallLaterIsBookedWithTheAccount() {
        ObAvailableTimeActivity available = availableTimes("Sinta Maharani", "sinta@example.com", "081399988877", "3171026410960009");
        GreatOBTextLayout date = available.findViewById(R.id.gilDate), time = available.findViewById(R.id.gilTime);
        assertEquals("8:00 AM", time.getContentText());
        confirm(available, "081399988877");
        open(AckStyle1Activity.class, started(available));
        String day = SHUtils.convertDateFormat("dd MMMM yyyy", "yyyy-MM-dd", date.getContentText());
        assertEquals("3171026410960009", StandIn.server().bank.videoCalls.get(day + " 08:00:00"));
        java.util.List<com.brivevex.stubserver.Bank.Customer> customers = StandIn.server().bank.customers;
        assertEquals("3171026410960009", customers.get(customers.size() - 1).nik);

        anotherPhone();
        ObAvailableTimeActivity second = availableTimes("Linda Kusuma", "linda@example.com", "081377766655", "3174055203970004");
        GreatOBTextLayout secondTime = second.findViewById(R.id.gilTime);
        assertEquals("8:00 AM", secondTime.getContentText());
        int opened = customers.size();
        confirm(second, "081377766655");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "MLEB.00940 That time is taken, choose another") != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals(opened, customers.size());
        tap(secondTime);
        choose("8:30 AM");
        confirm(second, "081377766655");
        open(AckStyle1Activity.class, started(second));
        assertEquals("3174055203970004", StandIn.server().bank.videoCalls.get(day + " 08:30:00"));
        assertEquals("LINDA KUSUMA", customers.get(customers.size() - 1).name);
    }
}
