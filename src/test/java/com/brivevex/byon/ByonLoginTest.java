package com.brivevex.byon;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brivevex.byon.common_ui.base.BaseActivity;
import com.brivevex.byon.data.session.SessionStore;
import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.stubserver.Bank;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import config.AppConfig;
import pindialog.AuthCallback;
import pindialog.PinDialogLauncher;

/** The Kotlin app's login (user id, password, the soft token's PIN), registration by debit card, its dashboard and the transaction PIN. */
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

    /** Started again on the phone budi's login bound, the pre-login's Login button logs him in with his password. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBoundPhonesLoginButtonLogsInAfterARestart() {
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ByonStandIn.start();
        Activity preLogin = ByonStandIn.preLogin();
        ByonStandIn.await(() -> preLogin.findViewById(R.id.login_btn).isShown() && preLogin.findViewById(R.id.login_btn).getHeight() > 0);
        StandIn.assertInsideWindow("Login", preLogin.findViewById(R.id.login_btn));

        click(preLogin, R.id.login_btn);
        Activity login = next();
        click(login, R.id.biometric_later_btn);
        Activity dashboard = ByonStandIn.password(login, "budi1234", "123456");
        assertTrue(dashboard instanceof DashboardActivity);
        assertFalse(AppConfig.INSTANCE.getSessionId().isEmpty());
        ByonStandIn.await(() -> texts(dashboard).contains("Hello, BUDI"));
        assertEquals("PRIMARY", StandIn.server().bank.customer("budi01").device(new SessionStore(login).getDeviceId()).level);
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

    /**
     * From the login's user-id step, two card holders without a user id prove who they are with
     * their debit card (a wrong PIN, then an unknown card refused with the bank's message), the
     * card's PIN and the SMS code, set a user id and password, then log in with them.
     */
    @Test
    public void cardHoldersRegisterWithTheirDebitCardAndLogIn() {
        Bank bank = StandIn.server().bank;
        Bank.Customer ani = bank.customerByCif("CIF0001003");
        Bank.Customer rudi = bank.customerByCif("CIF0001006");
        Activity preLogin = ByonStandIn.preLogin();
        try {
            Activity login = cardCheck(preLogin, "4617005555000013", "081377788899", "21/02/1995");
            ByonStandIn.await(() -> login.findViewById(R.id.card_pin_edit_text) != null);
            type(login, R.id.card_pin_edit_text, "654321");
            click(login, R.id.card_pin_next_btn);
            awaitDialog("Wrong PIN");
            register(login, "112233", "aniByon01", "aniSecret88");

            Activity other = cardCheck(preLogin, "4617005555000099", "081388899900", "04/07/1991");
            awaitDialog("The data you entered does not match our records");
            type(other, R.id.card_number_edit_text, "4617005555000021");
            click(other, R.id.sof_next_btn);
            ByonStandIn.await(() -> other.findViewById(R.id.card_pin_edit_text) != null);
            register(other, "445566", "rudiByon01", "rudiSecret88");

            assertEquals("aniByon01 aniSecret88 rudiByon01 rudiSecret88", ani.userId + " " + ani.password + " " + rudi.userId + " " + rudi.password);
            assertTrue(ByonStandIn.login(preLogin, "aniByon01", "aniSecret88", "112233") instanceof DashboardActivity);
        } finally {
            for (Bank.Customer holder : new Bank.Customer[]{ani, rudi}) {
                holder.userId = "";
                holder.password = "";
                holder.devices.clear();
            }
        }
    }

    /** From the pre-login screen [preLogin] to the login's card check, sent with the card, phone and birth date. */
    private static Activity cardCheck(Activity preLogin, String card, String phone, String birthDate) {
        click(preLogin, R.id.transfer_quick_menu_view);
        Activity login = next();
        click(login, R.id.forgot_user_id_txt);
        type(login, R.id.card_number_edit_text, card);
        type(login, R.id.phone_number_edit_text, phone);
        type(login, R.id.birth_date_edit_text, birthDate);
        click(login, R.id.sof_next_btn);
        return login;
    }

    /** The card's PIN, the SMS code, then the new user id and password; waits for the result. */
    private static void register(Activity login, String cardPin, String userId, String password) {
        type(login, R.id.card_pin_edit_text, cardPin);
        click(login, R.id.card_pin_next_btn);
        ByonStandIn.await(() -> login.findViewById(R.id.otp_edit_text) != null);
        type(login, R.id.otp_edit_text, StandIn.server().bank.smsOtp);
        click(login, R.id.otp_next_btn);
        ByonStandIn.await(() -> login.findViewById(R.id.new_user_name_edit_text) != null);
        type(login, R.id.new_user_name_edit_text, userId);
        type(login, R.id.new_password_edit_text, password);
        type(login, R.id.confirm_password_edit_text, password);
        click(login, R.id.save_password_btn);
        ByonStandIn.await(() -> texts(login).contains(login.getString(R.string.password_created_message, userId)));
    }

    private static void awaitDialog(String message) {
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
    }
}
