package com.norlanix.brivevex.accountonboarding;

import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.await;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.documents;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.ktp;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.open;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.started;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.tap;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.component.GreatOBTextLayout;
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
     * time, the service area and the holidays; the first working day after today, at the agents'
     * first hour, booked with a WhatsApp number (Confirm waits for a mobile number): the account
     * is opened and the call kept for the applicant.
     */
    @Test
    public void videoCallLaterIsBookedWithTheAccount() {
        ActivityController<ShareUi1Activity> page = documents("Savings 360", "Sinta Maharani", "sinta@example.com", "081399988877");
        ktp(page, "3171026410960009", "Sinta Maharani");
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
        assertEquals(ObAvailableTimeActivity.class.getName(), times.getComponent().getClassName());
        assertEquals("inside", times.getStringExtra("KEY_SERVICE_AREA"));
        assertEquals(cutOff[0].getListCutOffTime().getStartCOT(), ((SCutOffTimeBean) times.getSerializableExtra("KEY_CUT_OFF_TIME_BEAN")).getListCutOffTime().getStartCOT());
        assertNotNull(times.getSerializableExtra("KEY_PUBLIC_HOLIDAY_LIST"));

        ObAvailableTimeActivity available = open(ObAvailableTimeActivity.class, times);
        GreatOBTextLayout date = available.findViewById(R.id.gilDate), time = available.findViewById(R.id.gilTime);
        assertEquals("8:00 AM", time.getContentText());
        tap(available.findViewById(R.id.gobvContinue));
        ShadowLooper.idleMainLooper();
        View dialog = available.findViewById(R.id.flDialogContainer);
        String confirm = available.getString(R.string.ob_dialog_confirm2);
        EditText whatsapp = available.findViewById(R.id.goetEditText);
        whatsapp.setText("6281399988877");
        assertFalse(withText(dialog, confirm).isEnabled());
        whatsapp.setText("081399988877");
        tap(withText(dialog, confirm));
        open(AckStyle1Activity.class, started(available));
        String slot = SHUtils.convertDateFormat("dd MMMM yyyy", "yyyy-MM-dd", date.getContentText()) + " 08:00:00";
        assertEquals("3171026410960009", StandIn.server().bank.videoCalls.get(slot));
        java.util.List<com.brivevex.stubserver.Bank.Customer> customers = StandIn.server().bank.customers;
        assertEquals("3171026410960009", customers.get(customers.size() - 1).nik);
    }
}
