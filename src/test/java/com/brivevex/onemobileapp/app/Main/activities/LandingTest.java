package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.started;
import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.Module;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.activity.ForgotAuthBranchActivity;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The landing screen's other ways: its help page, the forgotten password, "not you?" for the
 * device of a known user.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /** The device this test bound is the bank's no more; a login's module is a new start's again. */
    @After
    public void unbindTheDevice() {
        Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
        StandIn.server().bank.customer("dewi03").devices.clear();
        StaticData.currentModule = new Module();
    }

    /** The landing's help and the password screen's Need help: the bank's help pages, with its questions and answers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void helpOpensTheLandingsHelpPage() {
        LandingOneMobileActivity landing = landing();
        tap(landing, R.id.btnLearn);
        helpPage(landing, "/help?module=");
        OldPasswordActivity password = passwordOfBudi(landing);
        StandIn.assertInsideWindow("Need help", password.findViewById(com.lib.ocbcnispcore.R.id.tvNeedHelp));
        tap(password, com.lib.ocbcnispcore.R.id.tvNeedHelp);
        String url = helpPage(password, "/?module=");
        assertTrue(url, url.endsWith("getting-started#wrong-password"));
    }

    /** The password screen the landing's Login opens after budi's user id. */
    private static OldPasswordActivity passwordOfBudi(LandingOneMobileActivity landing) {
        tap(landing, R.id.btnLogin);
        UsernameActivity username = started(landing, UsernameActivity.class);
        ((CNEditText) username.findViewById(com.lib.ocbcnispcore.R.id.etUserId)).getEditText().setText("budi01");
        tap(username, com.lib.ocbcnispcore.R.id.btnConfirm);
        OldPasswordActivity password = started(username, OldPasswordActivity.class);
        return password;
    }

    /** The help screen the activity started loads the stand-in's page at that address, holding the question its anchor names. */
    public static String helpPage(android.app.Activity from, String address) {
        HelpOneMobileCoreActivity help = started(from, HelpOneMobileCoreActivity.class);
        String url = shadowOf((WebView) help.findViewById(com.lib.ocbcnispcore.R.id.wvHelper)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandIn.server().url() + address));
        String page = ShellStandIn.page(url, null);
        assertTrue(page, page.contains(" id=\"" + url.substring(url.indexOf('#') + 1) + "\">"));
        return url;
    }

    /**
     * A forgotten password: from the user id's and the password's screens to the bank's page, where
     * the customer (phone number, birth date, SMS code) sets a new one; the login takes it.
     */
    @Test
    public void forgottenPasswordIsSetAgainOnTheBanksPage() {
        LandingOneMobileActivity landing = landing();
        OldPasswordActivity password = passwordOfBudi(landing);
        tap(password, com.lib.ocbcnispcore.R.id.tvMiddleText);
        ForgotAuthBranchActivity forgot = started(password, ForgotAuthBranchActivity.class);
        assertEquals("BUDI01", forgot.getIntent().getStringExtra("username"));
        StandIn.await(() -> !Loading.isShowingLoading());
        tap(forgot, com.lib.ocbcnispcore.R.id.btnSubmit);
        String url = started(forgot, HelpOneMobileCoreActivity.class).getIntent().getStringExtra(HelpOneMobileCoreActivity.KEY_MODULE_HELP_URL);

        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        String form = "type=PASSWORD&phone=" + budi.phone + "&birthDate=" + budi.birthDate + "&code=";
        assertTrue(ShellStandIn.page(url, form + "000000&newPassword=budi9876").contains("wrong"));
        assertTrue(ShellStandIn.page(url, form + StandIn.server().bank.smsOtp + "&newPassword=budi9876").contains("is changed"));
        try {
            ShellStandIn.firstLogin(landing(), "budi01", "budi9876");
        } finally {
            budi.password = "budi1234";
        }
    }

    /**
     * "Not you?" on the device of a known user: the device leaves the user's binding, the app
     * starts again; the next user's first login binds the device to that user.
     */
    @Test
    public void notYouUnbindsTheDeviceForTheNextUser() {
        ShellStandIn.firstLogin(landing(), "dewi03", "dewi2468");
        LandingOneMobileActivity landing = landing();
        tap(landing, R.id.btnHelp);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnYes).performClick();
        MBankingStandIn.started(landing, InitialisationActivity.class);
        assertTrue(StandIn.server().bank.customer("dewi03").devices.isEmpty());

        ShellStandIn.firstLogin(landing(), "budi01", "budi1234");
        assertEquals(1, StandIn.server().bank.customer("budi01").devices.size());
        assertTrue(StandIn.server().bank.customer("dewi03").devices.isEmpty());
    }

    /** The landing screen the start-up opens. */
    private static LandingOneMobileActivity landing() {
        Intent toLanding = ShellStandIn.startUp();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());
        return Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().visible().get();
    }
}
