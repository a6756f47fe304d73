package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.started;
import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.activity.ForgotAuthBranchActivity;
import com.lib.ocbcnispmodule.activity.revamp.OldPasswordActivity;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CNEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The landing screen's other ways: its help page, and the forgotten user id or password.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @After
    public void unbindTheDevice() {
        Loading.cancelLoading();
        StandIn.server().bank.customer("budi01").devices.clear();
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

    /** The landing screen the start-up opens. */
    private static LandingOneMobileActivity landing() {
        Intent toLanding = ShellStandIn.startUp();
        assertEquals(LandingOneMobileActivity.class.getName(), toLanding.getComponent().getClassName());
        return Robolectric.buildActivity(LandingOneMobileActivity.class, toLanding).setup().visible().get();
    }
}
