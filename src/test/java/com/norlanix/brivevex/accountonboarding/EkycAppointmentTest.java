package com.norlanix.brivevex.accountonboarding;

import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.await;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.documents;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.ktp;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.open;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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
    @Test
    public void videoCallLaterOpensTheAvailableTimes() {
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
    }
}
