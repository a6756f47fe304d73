package com.brivevex.app.cardlesswithdrawal.gocash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.StaticDataRunTime;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.activation.controllers.ActivationController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.controllers.AmountController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.finish.controllers.FinishController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.controllers.MaintenanceAccountController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.controllers.ScanQRController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cardless withdrawal at an ATM through the module's screens, as the GoCash landing opens them,
 * against the stand-in server: activation on an account, an amount confirmed with the SMS token,
 * the ATM's QR code scanned, the cash paid out of the daily limit.
 */
@RunWith(RobolectricTestRunner.class)
public class CardlessWithdrawalTest {

    @Before
    public void signedInWithACamera() {
        StandIn.start();
        StandIn.login("budi01", "budi1234");
        StaticData.transactionUse = "SMS";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void noLoadingLeft() {
        Loading.cancelLoading();
    }

    /**
     * From the dashboard's mobile cash, QR/NFC, two withdrawals of the fixed amounts: each
     * confirmed with the SMS token, the intro read, the ATM's QR code scanned; each is paid from
     * the account and the daily limit, and the finish screen shows.
     */
    @Test
    public void withdrawalAtTheAtmIsPaidFromTheDailyLimit() {
        activatedAmountScreen();
        long limit = Long.parseLong(StaticDataRunTime.AVAILABLE_LIMIT);
        com.brivevex.stubserver.Bank.Account account = StandIn.server().bank.customer("budi01").account(StaticDataRunTime.ACCOUNT_ID);
        java.math.BigDecimal before = account.balance;
        withdraw(0, "79927398713");
        assertEquals(String.valueOf(limit - 100000), StaticDataRunTime.AVAILABLE_LIMIT);
        withdraw(1, "49927398716");
        assertEquals(String.valueOf(limit - 300000), StaticDataRunTime.AVAILABLE_LIMIT);
        assertEquals(0, before.subtract(new java.math.BigDecimal("300000")).compareTo(account.balance));
    }

    /** The fixed amount at that place, from the dashboard's mobile cash, paid out at the ATM whose code is scanned; the amount screen after it. */
    private static void withdraw(int amount, String atm) {
        com.brivevex.onemobileapp.app.Main.activities.DashboardActivity dashboard = com.brivevex.onemobileapp.ShellStandIn.dashboard("budi01", "budi1234");
        StaticData.transactionUse = "SMS";
        com.brivevex.onemobileapp.ShellStandIn.tapRow(dashboard, com.brivevex.onemobileapp.R.id.lvMenuSidebar, dashboard.getString(com.brivevex.onemobileapp.R.string.mobile_cash));
        StandIn.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Activity landing = next(dashboard, com.brivevex.onemobileapp.app.GoCash.activities.GoCashLandingActivity.class);
        com.norlanix.brivevex.mbanking2.MBankingStandIn.settle();
        landing.findViewById(com.brivevex.onemobileapp.R.id.btnQRNFC).performClick();
        AmountController amounts = next(landing, AmountController.class);
        RecyclerView list = amounts.findViewById(R.id.amount_recycler_view);
        StandIn.await(() -> list.getAdapter().getItemCount() > 1);
        click(list, amount);

        com.brivevex.onemobileapp.ShellStandIn.smsCode(amounts);
        StandIn.await(() -> dialogShowing(R.id.intro_check));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gocash_intro_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        ScanQRController scanner = next(amounts, ScanQRController.class);
        scanner.handleResult(new Result(atm, null, null, BarcodeFormat.QR_CODE));
        StandIn.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        FinishController finish = next(scanner, FinishController.class);
        assertEquals(finish.getString(R.string.gocash_finish_desc), ((TextView) finish.findViewById(R.id.finishDesc)).getText().toString());
        amountScreen();
    }

    /** Setting > manage: the withdrawals move to another own account. */
    @Test
    public void withdrawalsMoveToTheChosenAccount() {
        activatedAmountScreen();
        String before = StaticDataRunTime.ACCOUNT_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceAccountController.class)
                .putExtra("loginData", goCashAccounts())
                .putExtra("goCash", true);
        MaintenanceAccountController manage = Robolectric.buildActivity(MaintenanceAccountController.class, intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.main_recycler_view);
        StandIn.await(() -> list.getAdapter().getItemCount() > 1);
        click(list, "1001000011".equals(before) ? 1 : 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> manage.getmDialog() != null && manage.getmDialog().isShowing());
        manage.getmDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(manage.isFinishing());

        amountScreen();
        assertFalse(before.equals(StaticDataRunTime.ACCOUNT_ID));
    }

    /** A scanned code without its check digit, or with a sign or a decimal point, is refused before anything reaches the bank. */
    @Test
    public void codeFailingTheCheckDigitIsRefused() {
        for (String code : new String[]{"79927398710", "+79927398713", "7992739871.3"}) {
            ScanQRController scanner = Robolectric.buildActivity(ScanQRController.class).setup().get();
            scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
            assertNotNull(code, scanner.getmDialog());
            assertTrue(code, scanner.getmDialog().isShowing());
            assertNull(code, shadowOf(scanner).getNextStartedActivity());
        }
    }

    /** The fixed amounts' first entry is the smallest and the step, the one before last the largest. */
    @Test
    public void otherAmountMustBeAStepWithinTheLimits() {
        StaticDataRunTime.LIST_MONEY = new java.util.ArrayList<>(java.util.Arrays.asList("100000", "200000", "1500000", "XXXXXX"));
        com.brivevex.app.cardlesswithdrawal.gocash.data.DataManager data =
                new com.brivevex.app.cardlesswithdrawal.gocash.data.DataManager(RuntimeEnvironment.getApplication());
        assertTrue(data.checkAmount("300000"));
        assertFalse(data.checkAmount("250000"));
        assertFalse(data.checkAmount("50000"));
        assertFalse(data.checkAmount("1600000"));
        assertEquals(R.string.amount_max, data.getErrorAmount("1600000"));
    }

    /** The amount screen once cardless withdrawal is active (activated on the first account if not yet). */
    private static AmountController activatedAmountScreen() {
        AmountController amounts = amountScreen();
        if (shadowOf(amounts).peekNextStartedActivity() == null) return amounts;
        ActivationController activation = next(amounts, ActivationController.class);
        click(activation.findViewById(R.id.main_recycler_view), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        StandIn.await(() -> dialogShowing(R.id.ok_button));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(activation.isFinishing());
        return amountScreen();
    }

    /** The GoCash account list reply the landing hands on (here made from the login's accounts). */
    private static String goCashAccounts() {
        JsonObject accounts = new JsonObject();
        accounts.add("listAccount", JsonParser.parseString(StaticData.loginResponse).getAsJsonObject()
                .getAsJsonObject("responseObject").get("listAccountPerCIF"));
        JsonObject loginData = new JsonObject();
        loginData.add("responseObject", accounts);
        return loginData.toString();
    }

    /** What the GoCash landing starts: the amount screen with its account list. */
    private static AmountController amountScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmountController.class)
                .putExtra("loginData", goCashAccounts())
                .putExtra("goCash", true);
        AmountController screen = Robolectric.buildActivity(AmountController.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.amount_recycler_view);
        StandIn.await(() -> list.getAdapter().getItemCount() > 1 || shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    private static boolean dialogShowing(int viewId) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(viewId) != null;
    }

    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
