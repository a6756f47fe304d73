package com.brivevex.byon;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brivevex.byon.common_ui.base.BaseActivity;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import config.AppConfig;
import pindialog.AuthCallback;
import pindialog.PinDialogLauncher;

/** The Kotlin app's login (user id, password, the soft token's PIN), its dashboard and the transaction PIN. */
@RunWith(RobolectricTestRunner.class)
public class ByonLoginTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void loginWithUserIdPasswordAndPinOpensTheDashboard() {
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");

        assertTrue(dashboard instanceof DashboardActivity);
        assertTrue(texts(dashboard).contains("Hello, BUDI"));
        // the accounts come from the stand-in asynchronously
        ByonStandIn.await(() -> texts(dashboard).contains("1001 0000 11"));
        java.math.BigDecimal balance = StandIn.server().bank.customer("budi01").account("1001000011").balance;
        assertTrue(texts(dashboard).contains(String.format(java.util.Locale.GERMANY, "IDR %,.2f", balance)));
    }

    @Test
    public void wrongPasswordKeepsTheUserOnTheLoginStep() {
        click(ByonStandIn.preLogin(), R.id.transfer_quick_menu_view);
        Activity login = next();
        type(login, R.id.user_name_edit_text, "budi01");
        click(login, R.id.user_name_next_btn);
        type(login, R.id.password_edit_text, "wrong-pass");
        click(login, R.id.login_btn);

        StandIn.await(() -> login.findViewById(R.id.login_btn).isEnabled());
        assertEquals("", ((EditText) login.findViewById(R.id.password_edit_text)).getText().toString());
        assertEquals("", AppConfig.INSTANCE.getSessionId());
        assertNull(ByonStandIn.nextIntent());
    }

    @Test
    public void dashboardTabsShowAccountsProductsAndMore() {
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        BottomNavigationView tabs = dashboard.findViewById(R.id.navigation);

        tabs.setSelectedItemId(R.id.navigation_account);
        ByonStandIn.await(() -> texts(dashboard).contains("1001 0000 29"));
        assertTrue(texts(dashboard).contains("Cards"));

        tabs.setSelectedItemId(R.id.navigation_apply);
        ByonStandIn.await(() -> texts(dashboard).contains("Finance saving"));

        tabs.setSelectedItemId(R.id.navigation_secondary);
        ByonStandIn.await(() -> texts(dashboard).contains("BUDI SANTOSO"));

        tabs.setSelectedItemId(R.id.navigation_home);
        ByonStandIn.await(() -> texts(dashboard).contains("Hello, BUDI"));
    }

    @Test
    public void transactionPinGivesTheTransactionItsOneTimeCode() {
        BaseActivity dashboard = (BaseActivity) ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        AtomicReference<String> otp = new AtomicReference<>();
        PinDialogLauncher.INSTANCE.launch(dashboard, new AuthCallback() {
            @Override
            public void onAuthenticationSuccess(Activity activity, String code) {
                otp.set(code);
            }

            @Override
            public void onAuthenticationFail(FragmentActivity activity, String errorCode, String errorDesc) {
                throw new AssertionError(errorCode);
            }
        }, null);
        Activity pin = next();
        assertTrue(pin instanceof PinTransactionActivity);

        type(pin, R.id.pin_edit_text, "12345");
        click(pin, R.id.pin_next_btn);
        assertTrue(texts(pin).contains("The PIN has 6 digits"));

        type(pin, R.id.pin_edit_text, "654321");
        click(pin, R.id.pin_next_btn);
        StandIn.await(() -> pin.findViewById(R.id.pin_next_btn).isEnabled());
        assertNull(otp.get());

        type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        StandIn.await(pin::isFinishing);
        assertTrue(otp.get().matches("\\d{6}"));
    }
}
