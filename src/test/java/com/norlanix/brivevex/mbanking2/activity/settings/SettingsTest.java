package com.norlanix.brivevex.mbanking2.activity.settings;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kyleduo.switchbutton.SwitchButton;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.notification.SettingEmailNotificationExternalActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.profile.SettingsProfileActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings the host's settings menu opens, each through the module's entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingsProfileActivity profile() {
        SettingsProfileActivity profile = MBankingStandIn.open(MBModules.MBModuleSettingsProfile, SettingsProfileActivity.class).get();
        MBankingStandIn.settle();
        return profile;
    }

    private static GreatMBInputLayout email(SettingsProfileActivity profile) {
        return profile.findViewById(R.id.gilEmailAddress);
    }

    @Test
    public void profileKeepsTheNewEmailAddress() {
        MBankingStandIn.login("budi01", "budi1234");
        SettingsProfileActivity profile = profile();
        email(profile).getContentInput().setText("budi.santoso@mail.example");
        click(profile, R.id.gobvSave);
        MBankingStandIn.settle();
        assertEquals("budi.santoso@mail.example", email(profile()).getContentInput().getText().toString());
    }

    @Test
    public void notificationLeftOutOfTheEmailStaysOff() {
        MBankingStandIn.login("budi01", "budi1234");
        SettingEmailNotificationExternalActivity notifications = notifications();
        assertTrue(switchOf(notifications, "Incoming transfers").isChecked());
        switchOf(notifications, "Incoming transfers").performClick();
        click(notifications, R.id.gbvSave);
        MBankingStandIn.settle();
        SettingEmailNotificationExternalActivity again = notifications();
        assertFalse(switchOf(again, "Incoming transfers").isChecked());
        assertTrue(switchOf(again, "Outgoing transfers").isChecked());
    }

    private static SettingEmailNotificationExternalActivity notifications() {
        SettingEmailNotificationExternalActivity screen = MBankingStandIn.open(MBModules.MBModuleSettingsEmailNotificationExternal, SettingEmailNotificationExternalActivity.class).get();
        MBankingStandIn.settle();
        MBankingStandIn.laidOut(screen);
        return screen;
    }

    /** The switch in the row of that notification. */
    private static SwitchButton switchOf(android.app.Activity screen, String notification) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rvEmailNotification);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (texts(row).contains(notification)) return row.findViewById(R.id.ItemSbNotification);
        }
        throw new AssertionError(notification + " not in " + texts(screen));
    }
}
