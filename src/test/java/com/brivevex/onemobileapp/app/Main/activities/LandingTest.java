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
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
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

/**
 * The landing screen's other ways: its help page, the forgotten user id or password, and "not
 * you?" for the device of a known user.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /** The device this test bound is the bank's no more; a login's module is a new start's again. */
    @After
    public void unbindTheDevice() {
        Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
        StaticData.currentModule = new Module();
    }

    @Test
    public void helpOpensTheLandingsHelpPage() {
        LandingOneMobileActivity landing = landing();
        tap(landing, R.id.btnLearn);
        HelpOneMobileCoreActivity help = started(landing, HelpOneMobileCoreActivity.class);
        WebView page = help.findViewById(com.lib.ocbcnispcore.R.id.wvHelper);
        assertEquals(ONeMobileHelpFunctionURL.MODULE_LANDING, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void forgottenUserIdAndPasswordGoToTheirRecovery() {
        LandingOneMobileActivity landing = landing();
        tap(landing, R.id.btnLogin);
        UsernameActivity username = started(landing, UsernameActivity.class);
        tap(username, com.lib.ocbcnispcore.R.id.tvForgotUserId);
        started(username, ForgotAuthBranchActivity.class);

        ((CNEditText) username.findViewById(com.lib.ocbcnispcore.R.id.etUserId)).getEditText().setText("budi01");
        tap(username, com.lib.ocbcnispcore.R.id.btnConfirm);
        OldPasswordActivity password = started(username, OldPasswordActivity.class);
        tap(password, com.lib.ocbcnispcore.R.id.tvMiddleText);
        assertEquals("BUDI01", started(password, ForgotAuthBranchActivity.class).getIntent().getStringExtra("username"));
    }

    /** "Not you?" on the device of a known user: the device leaves the user's binding, the app starts again. */
    @Test
    public void notYouUnbindsTheDeviceAndStartsAgain() {
        ShellStandIn.firstLogin(landing(), "budi01", "budi1234");
        LandingOneMobileActivity landing = landing();
        tap(landing, R.id.btnHelp);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnYes).performClick();
        MBankingStandIn.started(landing, InitialisationActivity.class);
        assertTrue(StandIn.server().bank.customer("budi01").devices.isEmpty());
    }

    /** The landing screen the start-up opens. */
    private static LandingOneMobileActivity landing() {
        Intent toLanding = ShellStandIn.startUp();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());
        return Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().visible().get();
    }
}
