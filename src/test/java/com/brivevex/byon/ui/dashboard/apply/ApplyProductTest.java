package com.brivevex.byon.ui.dashboard.apply;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.base.common.SuccessActivity;
import com.brivevex.byon.common_ui.models.ParamWebView;
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ApplyNewProductActivity;
import com.brivevex.byon.ui.dashboard.apply.etb_banking.EtbBankingActivity;
import com.brivevex.byon.ui.dashboard.apply.etbgiro.business.GiroBusinessActivity;
import com.brivevex.byon.ui.dashboard.apply.etbgiro.mudharabah.GiroMudharabahActivity;
import com.brivevex.byon.ui.dashboard.apply.productdetail.OpenGiroAction;
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBenefitActivity;
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBusinessActivity;
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.beyondbanking.BeyondBankingActivity;
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaTwoZeroActivity;
import com.brivevex.byon.ui.tnclist.TncListActivity;
import com.brivevex.byon.ui.dashboard.apply.takacashback.SavingPlanCashBackActivity;
import com.brivevex.byon.ui.dashboard.apply.takafix.SavingPlanFixActivity;
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftProductMenuActivity;
import com.brivevex.byon.ui.dashboard.apply.tabunganmudharabah.TabunganMudharabahActivity;
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.Tanda360HoldActivity;
import com.brivevex.byon.ui.dashboard.apply.tanda360plus.Tanda360PlusActivity;
import com.brivevex.byon.ui.dashboard.apply.timedeposito.TimeDepositoActivity;
import com.brivevex.byon.ui.dashboard.apply.productdetail.KprProductDetailActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.onemobileapp.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.brivevex.byon.ui.dashboard.DashboardActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import resource.AmountFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The dashboard's apply tab: a category's products, a product's detail, and applying for it. */
@RunWith(RobolectricTestRunner.class)
public class ApplyProductTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void applyTabListsTheCategorysProductsAndOpensADetail() {
        Activity products = products("Finance loan");
        assertTrue(products instanceof ApplyNewProductActivity);
        assertTrue(texts(products).contains("Cash Loan KTA"));

        Activity detail = open(products, "Home Loan KPR");
        assertTrue(detail instanceof KprProductDetailActivity);
        ByonStandIn.await(() -> texts(detail).contains("Apply now"));
        assertTrue(texts(detail).contains("A mortgage"));

        click(detail, R.id.button_view);
        Intent[] started = new Intent[1];
        ByonStandIn.await(() -> (started[0] = ByonStandIn.nextIntent()) != null
                && WebViewActivity.class.getName().equals(started[0].getComponent().getClassName()));
        Intent web = started[0];
        ParamWebView page = web.getParcelableExtra(".paramWebView");
        assertTrue(page.getUrl().endsWith("/byon/web/kpr"));
    }

    @Test
    public void premierBankingIsRequestedWithThePin() {
        Activity etb = apply(open(products("Investment"), "Premier Banking"));
        assertTrue(etb instanceof EtbBankingActivity);
        ByonStandIn.await(() -> texts(etb).contains("budi@mail.example"));
        assertTrue(texts(etb).contains("3171011705900001"));
        click(etb, R.id.etb_submit_btn);
        enterPin();
        Activity success = ByonStandIn.next(SuccessActivity.class);
        assertTrue(texts(success).containsAll(List.of(
                success.getString(R.string.premier_banking_request_title), success.getString(R.string.banking_request_message))));
    }

    @Test
    public void tabunganMudharabahOpensInEachCurrencyWithItsFirstDeposit() {
        Activity mudharabah = apply(open(products("Finance saving"), "Tabungan Mudharabah"));
        assertTrue(mudharabah instanceof TabunganMudharabahActivity);
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal rupiah = ByonStandIn.balance("budi01", "1001000011");
        BigDecimal dollars = ByonStandIn.balance("budi01", "1001000037");
        openMudharabah(mudharabah, "Tabungan Mudharabah (IDR)", "IDR 100.000");
        openMudharabah(Robolectric.buildActivity(TabunganMudharabahActivity.class, mudharabah.getIntent()).setup().visible().get(),
                "Tabungan Mudharabah (USD)", "USD 100");
        assertBalance("1001000011", rupiah.subtract(new BigDecimal("100000")));
        assertBalance("1001000037", dollars.subtract(new BigDecimal("100")));
        assertEquals(List.of("Tabungan Mudharabah IDR 100000", "Tabungan Mudharabah USD 100"), opened("Tabungan Mudharabah"));
        undo.run();
    }

    @Test
    public void backLeavesTheMudharabahFormWhenItsOpeningIsRefused() {
        Activity form = apply(open(products("Finance saving"), "Tabungan Mudharabah"));
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        try {
            ByonStandIn.await(() -> texts(form).contains("Tabungan Mudharabah (IDR)"));
            clickText(form, "Tabungan Mudharabah (IDR)");
            ByonStandIn.await(() -> texts(form).contains("IDR 100.000"));
            click(form, R.id.currency_open_btn);
            Activity pin = nextScreen("com.brivevex.softwaretoken.");
            // the first deposit is spent elsewhere before the PIN is entered: the opening is refused
            synchronized (StandIn.server().bank) {
                StandIn.server().bank.customer("budi01").accounts.forEach(a -> a.balance = BigDecimal.ZERO);
            }
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> {
                form.onBackPressed();
                return form.findViewById(R.id.currency_open_btn) == null;
            });
        } finally {
            undo.run();
        }
    }

    /** The Mudharabah product [product] chosen, its first deposit ([deposit]) shown, opened with the PIN; the form closes on its success. */
    private static void openMudharabah(Activity form, String product, String deposit) {
        ByonStandIn.await(() -> texts(form).contains(product));
        clickText(form, product);
        ByonStandIn.await(() -> texts(form).contains(deposit));
        click(form, R.id.currency_open_btn);
        enterPin();
        Activity success = ByonStandIn.next(SuccessActivity.class);
        assertTrue(form.isFinishing());
        assertTrue(texts(success).toString(), texts(success).stream().anyMatch(t -> t.endsWith("first deposit " + deposit)));
    }

    /** The transaction PIN screen the step opened, budi's PIN entered. */
    private static void enterPin() {
        Activity pin = nextScreen("com.brivevex.softwaretoken.");
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void timeDepositsArePlacedForTheChosenTenorsFromTheAccount() {
        Activity deposit = apply(open(products("Investment"), "Time Deposit"));
        assertTrue(deposit instanceof TimeDepositoActivity);
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal before = ByonStandIn.balance("budi01", "1001000011");
        Activity receipt = placeDeposit(deposit, "12 months", "5000000");
        ByonStandIn.await(() -> texts(receipt).contains("Time Deposit 12 months") && texts(receipt).contains("3.50%"));
        receipt.onBackPressed();
        Activity dashboard = ByonStandIn.next(DashboardActivity.class);
        String shown = AmountFormatter.INSTANCE.formatCurrency("IDR", before.subtract(new BigDecimal("5000000")).doubleValue(), true);
        ByonStandIn.await(() -> texts(dashboard).contains(shown));
        withLastHandedToDewi(() -> placeDeposit(Robolectric.buildActivity(TimeDepositoActivity.class, deposit.getIntent()).setup().visible().get(), "3 months", "2000000"));
        assertBalance("1001000011", before.subtract(new BigDecimal("7000000")));
        assertTrue(opened("Time Deposit").containsAll(List.of("Time Deposit 12 months IDR 5000000", "Time Deposit 3 months IDR 2000000")));
        undo.run();
    }

    @Test
    public void tanda360HoldIsPlacedFromTheChosenAccount() {
        Activity hold = apply(open(products("Finance saving"), "Tanda360 Hold"));
        assertTrue(hold.toString(), hold instanceof Tanda360HoldActivity);
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal before = ByonStandIn.balance("budi01", "1001000011");
        ByonStandIn.await(() -> texts(hold).contains("Tanda360 Hold - 3"));
        click(hold, R.id.hold_next_btn);
        assertEquals(hold.getString(R.string.choose_product), ((TextView) hold.findViewById(R.id.hold_error_txt)).getText().toString());
        clickText(hold, "Tanda360 Hold - 3");
        click(hold, R.id.hold_account_btn);
        pickFirstAccount(hold);
        click(hold, R.id.hold_next_btn);
        Activity receipt = ByonStandIn.payNextSummary("IDR 10.000.000,00", "3 months");
        ByonStandIn.await(() -> texts(receipt).contains("Tanda360 Hold"));
        assertBalance("1001000011", before.subtract(new BigDecimal("10000000")));
        assertTrue(opened("Tanda360 Hold").contains("Tanda360 Hold IDR 10000000"));
        undo.run();
    }

    /** budi's account [accountNo] holds [expected]. */
    private static void assertBalance(String accountNo, BigDecimal expected) {
        BigDecimal balance = ByonStandIn.balance("budi01", accountNo);
        assertTrue(accountNo + " holds " + balance, balance.compareTo(expected) == 0);
    }

    /**
     * budi's account opened last handed to dewi, as one she opened holding as many accounts as he then
     * did; [opening] (budi opens another) gives his new account a number other than hers; then it is his again.
     */
    private static void withLastHandedToDewi(Runnable opening) {
        Bank bank = StandIn.server().bank;
        Bank.Customer budi = bank.customer("budi01"), dewi = bank.customer("dewi03");
        Bank.Account last;
        synchronized (bank) {
            last = budi.accounts.remove(budi.accounts.size() - 1);
            dewi.accounts.add(last);
        }
        try {
            opening.run();
            synchronized (bank) {
                assertTrue(last.accountNo, budi.accounts.stream().noneMatch(a -> a.accountNo.equals(last.accountNo)));
            }
        } finally {
            synchronized (bank) {
                dewi.accounts.remove(last);
                budi.accounts.add(budi.accounts.size() - 1, last);
            }
        }
    }

    /** budi's accounts of the products whose name starts with [product], each "product currency balance". */
    private static List<String> opened(String product) {
        List<String> opened = new ArrayList<>();
        synchronized (StandIn.server().bank) {
            for (Bank.Account a : StandIn.server().bank.customer("budi01").accounts) {
                if (a.productName.startsWith(product)) opened.add(a.productName + " " + a.ccy + " " + a.balance.stripTrailingZeros().toPlainString());
            }
        }
        return opened;
    }

    /** Picks the first account the account list of [screen] offers. */
    private static void pickFirstAccount(Activity screen) {
        ByonStandIn.await(() -> screen.findViewById(R.id.sof_list) != null && ((ViewGroup) screen.findViewById(R.id.sof_list)).getChildCount() > 0);
        ((ViewGroup) screen.findViewById(R.id.sof_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The deposit form filled ([tenor], [amount]; Next refused with no account; the first account), each shown; its summary and the PIN: the receipt. */
    private static Activity placeDeposit(Activity deposit, String tenor, String amount) {
        ByonStandIn.await(() -> texts(deposit).contains(tenor));
        clickText(deposit, tenor);
        ByonStandIn.type(deposit, R.id.deposit_amount_edit_text, amount);
        click(deposit, R.id.deposit_next_btn);
        assertEquals(deposit.getString(R.string.choose_account), ((TextView) deposit.findViewById(R.id.deposit_error_txt)).getText().toString());
        click(deposit, R.id.deposit_sof_btn);
        pickFirstAccount(deposit);
        assertEquals(tenor, ((TextView) deposit.findViewById(R.id.deposit_tenor_txt)).getText().toString());
        assertEquals("1001 0000 11", ((TextView) deposit.findViewById(R.id.deposit_sof_txt)).getText().toString());
        click(deposit, R.id.deposit_next_btn);
        return ByonStandIn.payNextSummary("Time Deposit", tenor);
    }

    @Test
    public void timeDepositRefusesAnAmountOutsideTheTenorsLimits() {
        Activity deposit = apply(open(products("Investment"), "Time Deposit"));
        ByonStandIn.await(() -> texts(deposit).contains("12 months"));
        clickText(deposit, "12 months");
        ByonStandIn.type(deposit, R.id.deposit_amount_edit_text, "5000");
        click(deposit, R.id.deposit_next_btn);
        assertTrue(texts(deposit).contains("The amount must be within IDR 1.000.000 - IDR 2.000.000.000"));
    }

    @Test
    public void tanda360PlusOpensInItsBaseCurrencyFromAnAccountInIt() {
        Activity tanda = apply(open(products("Finance saving"), "Tanda360 Plus"));
        assertTrue(tanda instanceof Tanda360PlusActivity);
        ByonStandIn.await(() -> texts(tanda).contains("USD") && texts(tanda).contains("BUDI SANTOSO"));
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        BigDecimal dollars = ByonStandIn.balance("budi01", "1001000037");
        BigDecimal rupiah = ByonStandIn.balance("budi01", "1001000011");
        openTanda360(tanda, "USD", "USD 50,00");
        withLastHandedToDewi(() -> openTanda360(Robolectric.buildActivity(Tanda360PlusActivity.class, tanda.getIntent()).setup().visible().get(), "IDR", "IDR 500.000,00"));
        assertBalance("1001000037", dollars.subtract(new BigDecimal("50")));
        assertBalance("1001000011", rupiah.subtract(new BigDecimal("500000")));
        assertEquals(List.of("Tanda360 Plus USD 50", "Tanda360 Plus IDR 500000"), opened("Tanda360 Plus"));
        undo.run();
    }

    /** Tanda360 Plus in [currency]: its first deposit ([deposit]) from the account in it, the PIN; the account opened. */
    private static void openTanda360(Activity tanda, String currency, String deposit) {
        ByonStandIn.await(() -> texts(tanda).contains(currency));
        clickText(tanda, currency);
        assertTrue(texts(tanda).contains(deposit));
        click(tanda, R.id.tanda_next_btn);
        assertEquals(tanda.getString(R.string.choose_account), ((TextView) tanda.findViewById(R.id.tanda_account_txt)).getText().toString());
        click(tanda, R.id.tanda_account_btn);
        pickFirstAccount(tanda);
        click(tanda, R.id.tanda_next_btn);
        ByonStandIn.await(() -> top(tanda).findViewById(R.id.selection_confirm_btn) != null && top(tanda).findViewById(R.id.selection_confirm_btn).isShown());
        top(tanda).findViewById(R.id.selection_confirm_btn).performClick();
        enterPin();
        ByonStandIn.await(() -> texts(tanda).contains(tanda.getString(R.string.opened_account)));
    }

    @Test
    public void giroBusinessAsksForTheTaxNumberFirst() {
        Activity detail = giro("Giro Business");
        clickApply(detail);
        confirmDialog();
        Activity giro = nextScreen();
        assertTrue(giro instanceof GiroBusinessActivity);
        ByonStandIn.await(() -> texts(giro).contains("We have no NPWP of yours: enter it, or go on without one"));
    }

    @Test
    public void giroMudharabahMayGoOnWithoutATaxNumber() {
        Activity detail = giro("Giro Mudharabah");
        clickApply(detail);
        confirmDialog();
        Activity giro = nextScreen();
        assertTrue(giro instanceof GiroMudharabahActivity);
        ByonStandIn.await(() -> texts(giro).contains("I don't have an NPWP"));
    }

    @Test
    public void nyalaBusinessAsksWhoTheAccountIsFor() {
        Activity nyala = apply(open(products("Finance saving"), "Nyala Business"));
        assertTrue(nyala instanceof NyalaBusinessActivity);
        ByonStandIn.await(() -> texts(nyala).contains("Sole proprietor"));
    }

    @Test
    public void nyalaTwoZeroOpensOnceItsTermsAreAgreedAndThePinGiven() {
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        Activity detail = open(products("Finance saving"), "Nyala 2.0");
        clickApply(detail);
        Activity terms = nextScreen(TncListActivity.class.getName());
        ByonStandIn.await(() -> texts(terms).contains("By using NYALA_TWO_ZERO you agree to the bank's general terms and conditions."));
        click(terms, R.id.tnc_agree_btn);
        Activity nyala = nextScreen();
        assertTrue(nyala instanceof NyalaTwoZeroActivity);
        clickText(nyala, "Next");
        clickText(nyala, "Next");
        Activity lastTerms = nextScreen(TncListActivity.class.getName());
        ByonStandIn.await(() -> texts(lastTerms).stream().anyMatch(t -> t.startsWith("By using ")));
        click(lastTerms, R.id.tnc_agree_btn);
        Activity pin = nextScreen("com.brivevex.softwaretoken.");
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        Activity success = nextScreen(SuccessActivity.class.getName());
        ByonStandIn.await(() -> texts(success).stream().anyMatch(t -> t.startsWith("Nyala 2.0 1001")));
        undo.run();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void takaCashBackOpensThePlanFromTheChosenAccount() {
        Activity detail = open(products("Finance saving"), "Taka Cash Back");
        ByonStandIn.await(() -> texts(detail).contains("Open account"));
        StandIn.assertInsideWindow("Taka Cash Back's detail", detail.findViewById(R.id.nested_scroll_view));
        StandIn.assertInsideWindow("Open account", detail.findViewById(R.id.sticky_bottom).findViewById(R.id.button_view));
        Activity plan = apply(detail);
        assertTrue(plan instanceof SavingPlanCashBackActivity);
        openPlan(plan, "a month for 24 months", new BigDecimal(500_000));
    }

    /** Turned (the screen made again) at its summary, Taka Cash Back opens the plan that summary showed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void takaCashBackTurnedAtItsSummaryOpensThePlanShown() {
        Activity plan = apply(open(products("Finance saving"), "Taka Cash Back"));
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        try {
            ByonStandIn.await(() -> texts(plan).stream().anyMatch(t -> t.endsWith("a month for 24 months")));
            clickText(plan, texts(plan).stream().filter(t -> t.endsWith("a month for 24 months")).findFirst().get());
            top(plan).findViewById(R.id.hold_account_btn).performClick();
            ByonStandIn.await(() -> texts(plan).contains("1001 0000 11"));
            clickText(plan, "1001 0000 11");
            top(plan).findViewById(R.id.hold_next_btn).performClick();
            ByonStandIn.await(() -> top(plan).findViewById(R.id.giro_form_next) != null && top(plan).findViewById(R.id.giro_form_next).isEnabled());
            top(plan).findViewById(R.id.giro_form_next).performClick();
            String summary = plan.getString(R.string.summary_from, "BUDI SANTOSO");
            ByonStandIn.await(() -> texts(plan).contains(summary));
            Activity turned = (Activity) ReflectionHelpers.<ActivityController<?>>getField(shadowOf(plan), "controller").recreate().get();
            ByonStandIn.await(() -> texts(turned).contains(summary));
            top(turned).findViewById(R.id.summary_confirm_button).performClick();
            Activity pin = nextScreen("com.brivevex.softwaretoken.");
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            nextScreen("com.brivevex.byon.ui.receipt.");
            Bank.Account opened;
            synchronized (StandIn.server().bank) {
                List<Bank.Account> accounts = StandIn.server().bank.customer("budi01").accounts;
                opened = accounts.get(accounts.size() - 1);
            }
            assertEquals(0, new BigDecimal(500_000).compareTo(opened.balance));
        } finally {
            undo.run();
        }
    }

    @Test
    public void takaHadiahMenuOpensAGiftsPlan() {
        Activity menu = apply(open(products("Finance saving"), "Taka Hadiah"));
        assertTrue(menu instanceof SavingPlanGiftProductMenuActivity);
        ByonStandIn.await(() -> texts(menu).contains("Smartphone"));
        clickText(menu, "Smartphone");
        Activity plan = nextScreen();
        assertTrue(plan instanceof SavingPlanCashBackActivity);
        ByonStandIn.await(() -> texts(plan).contains("Smartphone"));
        openPlan(plan, "a month for 24 months", new BigDecimal(1_000_000));
    }

    /**
     * On the saving plan form [plan]: the program ending [program] without an account is refused,
     * then with budi's savings (its balance shown) the bank's summary, the summary from it and the
     * PIN; the receipt names the new plan, opened with its first [installment].
     */
    private static void openPlan(Activity plan, String program, BigDecimal installment) {
        Runnable undo = ByonStandIn.accountsAsNow("budi01");
        try {
            ByonStandIn.await(() -> texts(plan).stream().anyMatch(t -> t.endsWith(program)));
            clickText(plan, texts(plan).stream().filter(t -> t.endsWith(program)).findFirst().get());
            top(plan).findViewById(R.id.hold_next_btn).performClick();
            assertTrue(texts(plan).contains(plan.getString(R.string.choose_account)));
            BigDecimal balance = ByonStandIn.balance("budi01", "1001000011");
            top(plan).findViewById(R.id.hold_account_btn).performClick();
            ByonStandIn.await(() -> texts(plan).contains("1001 0000 45") && texts(plan).contains("IDR 1.000.000,00"));
            clickText(plan, "1001 0000 11");
            top(plan).findViewById(R.id.hold_next_btn).performClick();
            ByonStandIn.await(() -> top(plan).findViewById(R.id.giro_form_next) != null && top(plan).findViewById(R.id.giro_form_next).isEnabled());
            top(plan).findViewById(R.id.giro_form_next).performClick();
            ByonStandIn.await(() -> texts(plan).contains(plan.getString(R.string.summary_from, "BUDI SANTOSO")));
            top(plan).findViewById(R.id.summary_confirm_button).performClick();
            Activity pin = nextScreen("com.brivevex.softwaretoken.");
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            Activity receipt = nextScreen("com.brivevex.byon.ui.receipt.");
            Bank.Account opened;
            synchronized (StandIn.server().bank) {
                List<Bank.Account> accounts = StandIn.server().bank.customer("budi01").accounts;
                opened = accounts.get(accounts.size() - 1);
            }
            ByonStandIn.await(() -> texts(receipt).stream().anyMatch(t -> t.replace(" ", "").contains(opened.accountNo)));
            assertEquals(0, installment.compareTo(opened.balance));
            assertEquals(balance.subtract(installment), ByonStandIn.balance("budi01", "1001000011"));
        } finally {
            undo.run();
        }
    }

    @Test
    public void takaFixAsksForTheMonthlyAmountWithinItsRule() {
        Activity plan = apply(open(products("Finance saving"), "Taka Fix"));
        assertTrue(plan instanceof SavingPlanFixActivity);
        ByonStandIn.await(() -> texts(plan).contains("At least IDR 100000, in steps of IDR 50000"));
    }

    @Test
    public void takaFixSummaryConfirmOpensThePlan() {
        Activity plan = apply(open(products("Finance saving"), "Taka Fix"));
        ByonStandIn.await(() -> texts(plan).contains("At least IDR 100000, in steps of IDR 50000"));
        ((android.widget.EditText) top(plan).findViewById(R.id.giro_form_input)).setText("150000");
        top(plan).findViewById(R.id.giro_form_next).performClick();
        ByonStandIn.await(() -> texts(plan).contains("For how long?"));
        ((android.widget.EditText) top(plan).findViewById(R.id.giro_form_input)).setText("12");
        top(plan).findViewById(R.id.giro_form_next).performClick();
        ByonStandIn.await(() -> top(plan).findViewById(R.id.sof_list) != null
                && ((ViewGroup) top(plan).findViewById(R.id.sof_list)).getChildCount() > 0);
        ((ViewGroup) top(plan).findViewById(R.id.sof_list)).getChildAt(0).performClick();
        ByonStandIn.await(() -> top(plan).findViewById(R.id.summary_confirm_button) != null);
        top(plan).findViewById(R.id.summary_confirm_button).performClick();
        Activity pin = nextScreen("com.brivevex.softwaretoken.");
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        nextScreen("com.brivevex.byon.ui.receipt.");
    }

    /** The view of the step on top of [screen]'s stack. */
    private static View top(Activity screen) {
        java.util.List<androidx.fragment.app.Fragment> steps =
                ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).requireView();
    }

    @Test
    public void nyalaBenefitsShowTheProposition() {
        Activity benefits = nyalaBenefits();
        assertTrue(texts(benefits).contains("Beyond banking"));
        assertTrue(texts(benefits).contains("Who can enjoy the benefits?"));
    }

    @Test
    public void beyondBankingListsThePackagesServices() {
        Activity benefits = nyalaBenefits();
        click(benefits, R.id.beyond_banking_widget);
        Activity beyond = nextScreen();
        assertTrue(beyond instanceof BeyondBankingActivity);
        ByonStandIn.await(() -> texts(beyond).contains("Airport lounge"));
        assertTrue(texts(beyond).contains("Services beyond your accounts, booked in the app"));
    }

    /** Nyala's benefits, once the proposition arrived (nothing in the app opens the screen: started as a caller would, after login). */
    static Activity nyalaBenefits() {
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        Activity benefits = Robolectric.buildActivity(NyalaBenefitActivity.class).setup().visible().get();
        ByonStandIn.await(() -> texts(benefits).contains("Banking made for you, and more"));
        return benefits;
    }

    /**
     * The giro products' detail screen of [title], as the open-account message's "open giro
     * account" (OpenGiroAction) opens the giro products from a product's detail.
     */
    static Activity giro(String title) {
        Activity saving = open(products("Finance saving"), "Tabungan Mudharabah");
        new OpenGiroAction(saving).invoke();
        Activity giros = nextScreen();
        ByonStandIn.await(() -> ((ViewGroup) giros.findViewById(R.id.product_list)).getChildCount() > 0);
        return open(giros, title);
    }

    /** The detail's apply button, and the screen the application continues on. */
    static Activity apply(Activity detail) {
        clickApply(detail);
        return nextScreen();
    }

    /** Taps the detail's apply button once the product's details (and the button's label) show. */
    static void clickApply(Activity detail) {
        ByonStandIn.await(() -> texts(detail).contains("Open account") || texts(detail).contains("Apply now"));
        click(detail, R.id.button_view);
    }

    /** Confirms the message the screen shows (its first button). */
    static void confirmDialog() {
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next screen of the apply-for-a-product or finance flow the app starts; screens the
     * dashboard behind it starts meanwhile are left aside.
     */
    static Activity nextScreen() {
        return nextScreen("com.brivevex.byon.ui.dashboard.");
    }

    /** The next screen the app starts whose class name starts with [prefix] (not the dashboard's home). */
    static Activity nextScreen(String prefix) {
        Intent[] next = new Intent[1];
        ByonStandIn.await(() -> {
            Intent started = ByonStandIn.nextIntent();
            if (started != null && started.getComponent().getClassName().startsWith(prefix)
                    && !started.getComponent().getClassName().startsWith("com.brivevex.byon.ui.dashboard.home.")) {
                next[0] = started;
            }
            return next[0] != null;
        });
        Activity screen = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the login, the dashboard's apply tab with [category] chosen, then its products. */
    static Activity products(String category) {
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_apply);
        ByonStandIn.await(() -> texts(dashboard).contains(category));
        clickText(dashboard, category);
        click(dashboard, R.id.category_products_btn);
        Activity products = nextScreen();
        ByonStandIn.await(() -> ((ViewGroup) products.findViewById(R.id.product_list)).getChildCount() > 0);
        return products;
    }

    /** The detail screen of the product titled [title] in the list. */
    static Activity open(Activity products, String title) {
        clickText(products, title);
        Activity detail = nextScreen();
        ByonStandIn.await(() -> texts(detail).contains(title));
        return detail;
    }

    /** Clicks the clickable view around the text [text]. */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) view = (View) view.getParent();
        if (view == null) throw new AssertionError("Nothing to click shows " + text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
