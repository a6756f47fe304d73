package com.norlanix.brivevex.accountonboarding;

import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.anotherPhone;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.await;
import static com.norlanix.brivevex.accountonboarding.AccountOnboardingTest.button;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.component.GreatOBTextLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.BaseEKYCActivity;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObAvailableTimeActivity;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObOneLastStepOutsideServiceAreaActivity;
import com.norlanix.brivevex.accountonboarding.activity.EKYC.ObOneLastStepInsideServiceAreaActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import org.junit.After;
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
        return later(lastStep(ObOneLastStepInsideServiceAreaActivity.class, null, name, email, phone, nik), "inside");
    }

    /**
     * An applicant whose KTP is confirmed, at the last step (inside or outside the service area)
     * with the bank's cut-off time, asked for at the hour of the bank's day (or now, when null).
     */
    static <T extends BaseEKYCActivity> T lastStep(Class<T> screen, Integer hour, String name, String email, String phone, String nik) {
        ActivityController<ShareUi1Activity> page = documents("Savings 360", name, email, phone);
        ktp(page, nik, name);
        ShareUi1Activity documents = page.get();
        if (hour != null)
            StandIn.server().bank.clock = Clock.fixed(LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        SCutOffTimeBean[] cutOff = new SCutOffTimeBean[1];
        new SetupWS().accountOnBoardingCutOffTime("VIDEO", new SimpleSoapResult<SCutOffTimeBean>(documents) {
            @Override
            public void taskEndResult(SCutOffTimeBean bean) {
                cutOff[0] = bean;
            }
        });
        await(() -> cutOff[0] != null);
        return open(screen, new Intent(documents, screen).putExtra("KEY_CUT_OFF_TIME_BEAN", cutOff[0]));
    }

    /** "Video call later": the public holidays fetched, the available times opened with the cut-off time, the service area and the holidays. */
    static ObAvailableTimeActivity later(BaseEKYCActivity last, String area) {
        button(last, R.id.gobvVideoCallLater, R.string.dialog_button_call_later).performClick();
        Intent times = started(last);
        assertEquals(area, times.getStringExtra("KEY_SERVICE_AREA"));
        assertEquals(last.cutOffTimeBean.getListCutOffTime().getStartCOT(), ((SCutOffTimeBean) times.getSerializableExtra("KEY_CUT_OFF_TIME_BEAN")).getListCutOffTime().getStartCOT());
        assertNotNull(times.getSerializableExtra("KEY_PUBLIC_HOLIDAY_LIST"));
        return open(ObAvailableTimeActivity.class, times);
    }

    /** The time shown booked with the WhatsApp number. */
    static void confirm(ObAvailableTimeActivity available, String whatsapp) {
        tap(button(available, R.id.gobvContinue, R.string.btn_continue));
        ShadowLooper.idleMainLooper();
        // the dialog over the form, its Confirm inside the window
        StandIn.assertInsideWindow("the WhatsApp dialog's Confirm", withText(available.findViewById(R.id.flDialogContainer), available.getString(R.string.ob_dialog_confirm2)));
        whatsapp(available, whatsapp);
    }

    /** The WhatsApp number typed into the screen's dialog and confirmed (Confirm waits for a mobile number). */
    static void whatsapp(android.app.Activity screen, String whatsapp) {
        ShadowLooper.idleMainLooper();
        View dialog = screen.findViewById(R.id.flDialogContainer);
        String confirm = screen.getString(R.string.ob_dialog_confirm2);
        EditText number = screen.findViewById(R.id.goetEditText);
        number.setText("62" + whatsapp.substring(1));
        assertFalse(withText(dialog, confirm).isEnabled());
        number.setText(whatsapp);
        tap(withText(dialog, confirm));
    }

    /** The day picked in the calendar that the date field opens, and its OK pressed. */
    static void pick(ObAvailableTimeActivity available, LocalDate day) {
        tap(available.findViewById(R.id.gilDate));
        ShadowLooper.idleMainLooper();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendar.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The bank's own time again (lastStep sets the hour of its day). */
    @After
    public void bankTime() {
        StandIn.server().bank.clock = Clock.systemDefaultZone();
    }

    /** The last customer the bank opened an account for: her name and the e-KYC she chose (its mode, area and time, her WhatsApp). */
    static String lastOpened() {
        java.util.List<com.brivevex.stubserver.Bank.Customer> customers = StandIn.server().bank.customers;
        com.brivevex.stubserver.Bank.Customer c = customers.get(customers.size() - 1);
        return c.name + ": " + c.applications.get(c.applications.size() - 1).replaceFirst("REF\\d+ ", "");
    }

    /**
     * Inside the service area. At nine at night the agents take no calls: "video call now" is
     * closed, and Nadia meets the agent instead; her account is opened. At ten in the morning
     * Ratna calls now with her WhatsApp number: the call booked for ten, with her account. At noon
     * Wulan takes the WhatsApp dialog's "meet the agent".
     */
    @Test
    public void insideTheServiceAreaTheAgentIsMetOrCalledNow() {
        String today = LocalDate.now().toString();
        ObOneLastStepInsideServiceAreaActivity night = lastStep(ObOneLastStepInsideServiceAreaActivity.class, 21, "Nadia Putri", "nadia@example.com", "081355544433", "3171015203940011");
        assertFalse(night.findViewById(R.id.gobvVideoCallNow).isEnabled());
        tap(night.findViewById(R.id.gtvIWantMeetTheAgent));
        open(AckStyle1Activity.class, started(night));
        assertEquals("NADIA PUTRI: e-KYC meetAgent inside " + today + " 21:00:00 ", lastOpened());

        anotherPhone();
        ObOneLastStepInsideServiceAreaActivity morning = lastStep(ObOneLastStepInsideServiceAreaActivity.class, 10, "Ratna Dewi", "ratna@example.com", "081322211100", "3273016107910012");
        assertTrue(morning.findViewById(R.id.gobvVideoCallNow).isEnabled());
        tap(button(morning, R.id.gobvVideoCallNow, R.string.ob_lbl_call_now));
        whatsapp(morning, "081322211100");
        open(AckStyle1Activity.class, started(morning));
        assertEquals("3273016107910012", StandIn.server().bank.videoCalls.get(today + " 10:00:00"));
        assertEquals("RATNA DEWI: e-KYC now inside " + today + " 10:00:00 081322211100", lastOpened());

        // at noon Wulan opens the WhatsApp dialog and takes its "meet the agent": her account, and no call
        anotherPhone();
        ObOneLastStepInsideServiceAreaActivity noon = lastStep(ObOneLastStepInsideServiceAreaActivity.class, 12, "Wulan Sari", "wulan@example.com", "081311100099", "3171016805930015");
        tap(button(noon, R.id.gobvVideoCallNow, R.string.ob_lbl_call_now));
        ShadowLooper.idleMainLooper();
        tap(withText(noon.findViewById(R.id.flDialogContainer), noon.getString(R.string.ob_dialog_meet_the_agent)));
        open(AckStyle1Activity.class, started(noon));
        assertEquals("WULAN SARI: e-KYC meetAgent inside " + today + " 12:00:00 ", lastOpened());
        assertNull(StandIn.server().bank.videoCalls.get(today + " 12:00:00"));
    }

    /**
     * Outside the service area there is no agent to meet. Oki calls now at eleven in the morning
     * (no agent offered in the dialog either); at nine at night "now" is closed to Putri, who books
     * a call later, at nine on a working day picked in the calendar (a Saturday is refused).
     */
    @Test
    public void outsideTheServiceAreaACallIsBookedNowOrLater() {
        String today = LocalDate.now().toString();
        ObOneLastStepOutsideServiceAreaActivity morning = lastStep(ObOneLastStepOutsideServiceAreaActivity.class, 11, "Oki Setiawan", "oki@example.com", "081388877766", "3578010510870013");
        assertNull(morning.findViewById(R.id.gtvIWantMeetTheAgent));
        tap(button(morning, R.id.gobvVideoCallNow, R.string.ob_lbl_call_now));
        ShadowLooper.idleMainLooper();
        assertNotNull(morning.findViewById(R.id.goetEditText));
        assertNull(withText(morning.findViewById(R.id.flDialogContainer), morning.getString(R.string.ob_dialog_meet_the_agent)));
        whatsapp(morning, "081388877766");
        open(AckStyle1Activity.class, started(morning));
        assertEquals("3578010510870013", StandIn.server().bank.videoCalls.get(today + " 11:00:00"));
        assertEquals("OKI SETIAWAN: e-KYC now outside " + today + " 11:00:00 081388877766", lastOpened());

        anotherPhone();
        ObOneLastStepOutsideServiceAreaActivity night = lastStep(ObOneLastStepOutsideServiceAreaActivity.class, 21, "Putri Ayu", "putri@example.com", "081366655544", "3174017001980014");
        assertFalse(night.findViewById(R.id.gobvVideoCallNow).isEnabled());
        ObAvailableTimeActivity available = later(night, "outside");
        GreatOBTextLayout date = available.findViewById(R.id.gilDate), time = available.findViewById(R.id.gilTime);
        // in the calendar, under the module's language: a Saturday refused, then the window's last working day taken
        pick(available, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)));
        String another = available.getString(R.string.ob_err_please_choose_another_date);
        await(() -> ShadowDialog.getLatestDialog().isShowing() && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), another) != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(available.findViewById(R.id.gobvContinue).isEnabled());
        java.util.List<String> holidays = ((SPublicHolidayBean) available.getIntent().getSerializableExtra("KEY_PUBLIC_HOLIDAY_LIST")).getListPublicHoliday();
        LocalDate weekday = LocalDate.now().plusDays(10);
        while (weekday.getDayOfWeek().getValue() > 5 || holidays.contains(weekday.toString())) weekday = weekday.minusDays(1);
        pick(available, weekday);
        assertEquals(weekday.toString(), SHUtils.convertDateFormat("dd MMMM yyyy", "yyyy-MM-dd", date.getContentText()));
        tap(time);
        choose("9:00 AM");
        confirm(available, "081366655544");
        open(AckStyle1Activity.class, started(available));
        String day = SHUtils.convertDateFormat("dd MMMM yyyy", "yyyy-MM-dd", date.getContentText());
        assertEquals("3174017001980014", StandIn.server().bank.videoCalls.get(day + " 09:00:00"));
        assertEquals("PUTRI AYU: e-KYC later outside " + day + " 09:00:00 081366655544", lastOpened());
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
