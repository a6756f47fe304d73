package com.norlanix.brivevex.mbanking2.activity.transfer;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.alert;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.balance;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingManageDetailTrfFuture;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingManageDetailTrfRecurring;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingScheduledTransferActivity;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Transfers as the host's transfer menu opens them: a cart of transfers from the giro account to
 * the customer's savings account and to a saved recipient at another bank, confirmed with the
 * SMS code; the bank's rules on the way (a future date, the code, the balance). On a phone's
 * screen, the cart's Continue, the confirmation's Cancel and Continue and the receipt's OK are there
 * to be tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TransferTest {
    private static final String GIRO = "1001000029";
    private static final String SAVINGS = "1001000011";

    private ActivityController<TransferCartTransactionActivity> cartScreen;
    /** The total the last confirmation showed. */
    private String confirmedTotal;
    private final java.util.Map<String, java.math.BigDecimal> balancesBefore = new java.util.HashMap<>();

    /** The giro and the savings pay from their seeded balances (7,500,000 and 25,000,000), whatever the run's other tests paid from them; put back after. */
    @Before
    public void accountsAsSeeded() {
        com.lib.ocbcnispcore.StandIn.start();
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        synchronized (bank) {
            for (String account : new String[]{GIRO, SAVINGS}) {
                balancesBefore.put(account, bank.anyAccount(account).balance);
                bank.anyAccount(account).balance = com.brivevex.stubserver.Bank.seeded().anyAccount(account).balance;
            }
        }
    }

    @After
    public void balancesBack() {
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        synchronized (bank) {
            balancesBefore.forEach((account, balance) -> bank.anyAccount(account).balance = balance);
        }
    }

    private TransferRecipientListActivity recipientsOfCartFromGiro() {
        return recipientsOfCartFrom(GIRO);
    }

    /** From the intro to the recipients of a new cart from the account. */
    private TransferRecipientListActivity recipientsOfCartFrom(String source) {
        MBankingStandIn.login("budi01", "budi1234");
        TransferGetStartedActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleTransfer, TransferGetStartedActivity.class).get();
        // the intro shows on the first visit only
        await(() -> texts(start).contains(start.getString(R.string.mb2_share_lbl_getStarted)) || shadowOf(start).peekNextStartedActivity() != null);
        if (shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        TransferChooseSOFActivity sof = next(start, TransferChooseSOFActivity.class).get();
        clickText(sof, source);
        cartScreen = next(sof, TransferCartTransactionActivity.class);
        return next(cartScreen.get(), TransferRecipientListActivity.class).get();
    }

    /** The amount typed on an input screen, its Continue (inside the window, all the form's fields shown), and the cart showing the transfer. */
    private void addToCart(Activity input, String amount) {
        ((GreatMBInputLayout) input.findViewById(R.id.gilAmount)).getContentInput().setText(amount);
        inWindow(input, R.id.gobvContinue);
        tapContinue(input);
        cartScreen.newIntent(MBankingStandIn.started(input, TransferCartTransactionActivity.class));
    }

    private TransferOCBCInputActivity toMySavings(TransferRecipientListActivity recipients) {
        return toMyAccount(recipients, SAVINGS);
    }

    private TransferOCBCInputActivity toMyAccount(TransferRecipientListActivity recipients, String account) {
        clickText(recipients, recipients.getString(R.string.mb2_transfer_lbl_myAccounts));
        clickText(recipients, account);
        return next(recipients, TransferOCBCInputActivity.class).get();
    }

    /** The view is inside the screen's window, to be tapped. */
    private static void inWindow(Activity screen, int id) {
        com.lib.ocbcnispcore.StandIn.assertInsideWindow(screen.getResources().getResourceEntryName(id), screen.findViewById(id));
    }

    /** The screen's Need help, scrolled to and showing its word, opens the help page at the given address. */
    public static void needHelp(Activity screen, String page) {
        TextView help = screen.findViewById(R.id.gtvNeedHelp);
        com.lib.ocbcnispcore.StandIn.assertReachable("Need help", help);
        assertEquals(screen.getString(R.string.mb2_lbl_need_help_text), help.getText().toString());
        clickText(screen, help.getText().toString());
        assertEquals(page, MBankingStandIn.started(screen, com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity.class).getStringExtra("key of help function url"));
    }

    /** Taps the screen's Continue once it shows that word. */
    private static void tapContinue(Activity screen) {
        assertEquals(screen.getString(R.string.mb2_share_lbl_continue), ((TextView) screen.findViewById(R.id.gobvContinue)).getText().toString());
        click(screen, R.id.gobvContinue);
    }

    /** Continue on the cart, Confirm, and the SMS code: the screen that follows. */
    private com.lib.ocbcnispmodule.activity.VerifyTokenModule confirmWithCode(String code) {
        TransferCartTransactionActivity cart = cartScreen.get();
        inWindow(cart, R.id.gobvContinue);
        tapContinue(cart);
        TransferConfirmActivity confirm = next(cart, TransferConfirmActivity.class).get();
        confirmedTotal = ((TextView) confirm.findViewById(R.id.gtvAmount)).getText().toString();
        // however many transfers the cart holds, the confirmation's Cancel and Continue are there to be tapped
        inWindow(confirm, R.id.govCancelClick);
        inWindow(confirm, R.id.gobvContinue);
        tapContinue(confirm);
        return com.brivevex.onemobileapp.ShellStandIn.smsCode(com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(confirm), code);
    }

    @Test
    public void cartToOwnAccountAndOtherBankIsPaidFromGiro() {
        TransferRecipientListActivity recipients = recipientsOfCartFromGiro();
        double before = balance(recipients, GIRO);
        addToCart(toMySavings(recipients), "1000000");

        // a second transfer: the saved recipient at another bank, by clearing (SKN, its fee 2,900; online's is 6,500)
        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "7770001234");
        TransferOtherBankInputActivity otherBank = next(recipients, TransferOtherBankInputActivity.class).get();
        ((GreatMBInputLayout) otherBank.findViewById(R.id.gilAmount)).getContentInput().setText("250000");
        click(otherBank, R.id.gtlTransferType);
        // RTGS takes amounts from 5,000,000 only: offered, but not to be chosen
        MBankingStandIn.settle();
        assertTrue(!serviceRow("RTGS").hasOnClickListeners() && serviceRow("Clearing (SKN)").hasOnClickListeners());
        clickText(otherBank, "Clearing (SKN)");
        // each field of the form names what it asks for
        for (Object[] field : new Object[][]{{R.id.gtlTransferType, "Transfer type"}, {R.id.gilPenerima, "Recipient name"},
                {R.id.gtlTransferCategory, "Transfer category"}, {R.id.gtlTransferResidentStatus, "Transfer residence status"},
                {R.id.gilReference, "Reference number"}, {R.id.gilRemark, "Transfer remark"}})
            assertTrue(texts(otherBank.findViewById((Integer) field[0])), texts(otherBank.findViewById((Integer) field[0])).startsWith(field[1] + "\n"));
        click(otherBank, R.id.gtlTransferCategory);
        MBankingStandIn.choose("Company");
        click(otherBank, R.id.gtlTransferResidentStatus);
        MBankingStandIn.choose("Non-resident");
        addToCart(otherBank, "250000");

        // a third: 5,000,000 to the same recipient by RTGS (its fee 25,000)
        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "7770001234");
        otherBank = next(recipients, TransferOtherBankInputActivity.class).get();
        ((GreatMBInputLayout) otherBank.findViewById(R.id.gilAmount)).getContentInput().setText("5000000");
        click(otherBank, R.id.gtlTransferType);
        clickText(otherBank, "RTGS");
        addToCart(otherBank, "5000000");

        com.lib.ocbcnispmodule.activity.VerifyTokenModule verification = confirmWithCode("123456");
        TransferReceiptActivity receipt = next(verification, TransferReceiptActivity.class).get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("1/3 " + receipt.getString(R.string.mb2_transfer_lbl_transactionSuccess)) && shown.contains("LLG"));
        // the first transfer's page: its recipient and amount, one row under another (scrolled to as
        // the user would), and OK below the page
        onPage(receipt, R.string.mb2_transfer_lbl_transferTo);
        onPage(receipt, R.string.mb2_transfer_lbl_amount);
        inWindow(receipt, R.id.btnOk);
        assertEquals(before - 6_277_900, balance(receipt, GIRO), 0.001);
        assertTrue(booked(GIRO, "TRANSFER TO 7770001234 RTGS", -5_025_000));
        // the confirmation's total is what the bank took: each service's own fee
        assertTrue(confirmedTotal, confirmedTotal.contains("6,277,900"));
        // the clearing transfer's page names the category and residence status chosen on its form
        ((androidx.viewpager.widget.ViewPager) receipt.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertTrue(onPage(receipt, R.string.mb2_transfer_lbl_category).contains("Company"));
        assertTrue(onPage(receipt, R.string.mb2_transfer_lbl_residenceStatus).contains("Non-resident"));
    }

    /** The receipt's row under that label, scrolled to on the page shown: inside the window; what it shows. */
    private static String onPage(Activity receipt, int label) {
        String name = receipt.getString(label);
        receipt.getWindow().getDecorView().requestLayout();
        await(() -> true);
        androidx.viewpager.widget.ViewPager pages = receipt.findViewById(R.id.viewPager);
        android.view.View page = pages;
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = pages.getChildAt(i);
        android.view.View row = rows(page, new java.util.ArrayList<>()).stream()
                .filter(t -> t.isShown() && t.getText().toString().equals(name)).findFirst().orElseThrow(() -> new AssertionError("no " + name));
        while (!(row instanceof com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T)) row = (android.view.View) row.getParent();
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        com.lib.ocbcnispcore.StandIn.assertInsideWindow(name, row);
        return texts(row);
    }

    /** The new recipient as the bank names it, confirmed in the dialog that shows it. */
    private static void confirmRecipient(String name) {
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(name)));
        for (android.app.Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs()))
            if (d.isShowing() && d.findViewById(R.id.gobvContinue) != null) d.findViewById(R.id.gobvContinue).performClick();
        await(() -> true);
    }

    /** Whether the account's bookings hold one with that text and amount. */
    private static boolean booked(String account, String description, int amount) {
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        return bank.history(bank.customer("budi01"), account).stream().anyMatch(e -> e.description.equals(description) && e.amount.intValue() == amount);
    }

    /** The row of the transfer type dialog that names the service. */
    private static android.view.View serviceRow(String service) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            for (TextView t : rows(d.getWindow().getDecorView(), new java.util.ArrayList<>()))
                if (d.isShowing() && t.getText().toString().equals(service)) {
                    android.view.View row = t;
                    while (!(row instanceof com.norlanix.brivevex.mbanking2.component.GreatMBSelectionCheckBoxView)) row = (android.view.View) row.getParent();
                    return row;
                }
        throw new AssertionError("no transfer type " + service);
    }

    private static java.util.List<TextView> rows(android.view.View v, java.util.List<TextView> found) {
        if (v instanceof TextView) found.add((TextView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) rows(((android.view.ViewGroup) v).getChildAt(i), found);
        return found;
    }

    @Test
    public void futureDatedTransferIsScheduledNotDebited() {
        // the device speaks Indonesian: the app writes the day as "Des 17, 2026 ..."
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("id-ID"));
        TransferRecipientListActivity recipients = recipientsOfCartFromGiro();
        double before = balance(recipients, GIRO);
        TransferOCBCInputActivity input = toMySavings(recipients);
        GreatMBRecurringView when = input.findViewById(R.id.grvRecurring);
        when.getGtlTime().performClick();
        MBankingStandIn.choose(input.getString(R.string.mb2_transfer_lbl_future));
        when.getGtlDate().performClick();
        // the calendar opens on the first day allowed, tomorrow
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a later day doesn't lift the balance: more than the giro holds is refused
        ((GreatMBInputLayout) input.findViewById(R.id.gilAmount)).getContentInput().setText(String.valueOf((long) before + 1_000_000));
        click(input, R.id.gobvContinue);
        assertTrue(alert().contains("Insufficient balance"));
        assertNull(shadowOf(input).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        addToCart(input, "300000");

        // a second, to the saved recipient at another bank by SKN the day after: kept with its service
        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "7770001234");
        TransferOtherBankInputActivity other = next(recipients, TransferOtherBankInputActivity.class).get();
        ((GreatMBInputLayout) other.findViewById(R.id.gilAmount)).getContentInput().setText("450000");
        GreatMBRecurringView later = other.findViewById(R.id.grvRecurring);
        later.getGtlTime().performClick();
        MBankingStandIn.choose(other.getString(R.string.mb2_transfer_lbl_future));
        later.getGtlDate().performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar dayAfter = java.util.Calendar.getInstance();
        dayAfter.set(day.getDatePicker().getYear(), day.getDatePicker().getMonth(), day.getDatePicker().getDayOfMonth());
        dayAfter.add(java.util.Calendar.DATE, 1);
        day.updateDate(dayAfter.get(java.util.Calendar.YEAR), dayAfter.get(java.util.Calendar.MONTH), dayAfter.get(java.util.Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(other, R.id.gtlTransferType);
        clickText(other, "Clearing (SKN)");
        addToCart(other, "450000");

        TransferReceiptActivity receipt = next(confirmWithCode("123456"), TransferReceiptActivity.class).get();
        assertTrue(texts(receipt), texts(receipt).contains(receipt.getString(R.string.mb2_transfer_lbl_transactionSuccess)));
        assertEquals(before, balance(receipt, GIRO), 0.001);
        // the receipt shows the day the first is kept for, not today
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("dd-MM-yyyy");
        assertTrue(texts(receipt), texts(receipt).contains(shown.format(tomorrow.getTime())) && !texts(receipt).contains(shown.format(new java.util.Date())));
        // the settings' schedule lists it; cancelled there, the bank keeps it no more
        SettingScheduledTransferActivity schedule = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule,
                SettingScheduledTransferActivity.class).get();
        // its section's header reads dark on a light band
        await(() -> texts(schedule).contains(schedule.getString(R.string.mb2_settings_lbl_futureTransferCap)));
        TextView header = MBankingStandIn.first(schedule.findViewById(R.id.rvScheduleTransferList), GreatMBHeaderWithArrow.class).getGtvHeader();
        assertEquals(schedule.getString(R.string.mb2_settings_lbl_futureTransferCap), header.getText().toString());
        int band = ((android.graphics.drawable.ColorDrawable) ((android.view.View) header.getParent()).getBackground()).getColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(header.getCurrentTextColor(), band) >= 4.5);
        // the one to my savings, tomorrow (a weekly one to siti, kept by the bank, may fall on the same day)
        clickText(schedule, "(" + SAVINGS + ")");
        SettingManageDetailTrfFuture detail = next(schedule, SettingManageDetailTrfFuture.class).get();
        MBankingStandIn.clickImage(detail, R.drawable.ic_more_red);
        MBankingStandIn.choose(detail.getString(R.string.mb2_settings_lbl_cancelFutureTransfer));
        clickText(detail, detail.getString(R.string.mb2_common_alert_yesBtn));
        await(detail::isFinishing);
        java.util.List<com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFutureDatedPymt> future = scheduled().getListFutureDatedPayment();
        assertTrue(future.stream().noneMatch(t -> new java.math.BigDecimal(t.getAmount()).intValue() == 300_000));
        assertTrue(future.stream().anyMatch(t -> new java.math.BigDecimal(t.getAmount()).intValue() == 450_000 && "LLG".equals(t.getTransferServiceCode())));
    }

    /** The customer's scheduled transfers as the bank lists them. */
    private SFTLoadScheduledTrxnList scheduled() {
        AtomicReference<SFTLoadScheduledTrxnList> scheduled = new AtomicReference<>();
        new SetupWS().ftLoadScheduledTrxnList(new SimpleSoapResult<SFTLoadScheduledTrxnList>(cartScreen.get()) {
            @Override
            public void taskEndResult(SFTLoadScheduledTrxnList list) {
                scheduled.set(list);
            }
        });
        await(() -> scheduled.get() != null);
        return scheduled.get();
    }

    @Test
    public void recurringTransferIsScheduledMonthly() {
        TransferRecipientListActivity recipients = recipientsOfCartFromGiro();
        double before = balance(recipients, GIRO);
        TransferOCBCInputActivity input = toMySavings(recipients);
        GreatMBRecurringView when = input.findViewById(R.id.grvRecurring);
        when.getGtlTime().performClick();
        MBankingStandIn.choose(input.getString(R.string.mb2_transfer_lbl_recurring));
        when.getGtlRecurFrequency().performClick();
        MBankingStandIn.choose("MONTHLY");
        // from tomorrow (the first day allowed) for three months
        when.getGtlRecurStartDateHeader().performClick();
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        when.getGtlRecurEndDateHeader().performClick();
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.set(end.getDatePicker().getYear(), end.getDatePicker().getMonth(), end.getDatePicker().getDayOfMonth());
        last.add(java.util.Calendar.MONTH, 2);
        end.updateDate(last.get(java.util.Calendar.YEAR), last.get(java.util.Calendar.MONTH), last.get(java.util.Calendar.DAY_OF_MONTH));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        // each run must be paid for: more than the giro holds is refused
        ((GreatMBInputLayout) input.findViewById(R.id.gilAmount)).getContentInput().setText(String.valueOf((long) before + 1_000_000));
        click(input, R.id.gobvContinue);
        assertTrue(alert().contains("Insufficient balance"));
        assertNull(shadowOf(input).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        addToCart(input, "150000");

        // a second, to the saved recipient at this bank every week from tomorrow for three weeks
        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "1002000018");
        TransferOCBCInputActivity weekly = next(recipients, TransferOCBCInputActivity.class).get();
        GreatMBRecurringView often = weekly.findViewById(R.id.grvRecurring);
        often.getGtlTime().performClick();
        MBankingStandIn.choose(weekly.getString(R.string.mb2_transfer_lbl_recurring));
        often.getGtlRecurFrequency().performClick();
        MBankingStandIn.choose("WEEKLY");
        often.getGtlRecurStartDateHeader().performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        often.getGtlRecurEndDateHeader().performClick();
        DatePickerDialog until = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar third = java.util.Calendar.getInstance();
        third.set(until.getDatePicker().getYear(), until.getDatePicker().getMonth(), until.getDatePicker().getDayOfMonth());
        third.add(java.util.Calendar.DATE, 14);
        until.updateDate(third.get(java.util.Calendar.YEAR), third.get(java.util.Calendar.MONTH), third.get(java.util.Calendar.DAY_OF_MONTH));
        until.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        addToCart(weekly, "200000");

        TransferReceiptActivity receipt = next(confirmWithCode("123456"), TransferReceiptActivity.class).get();
        assertEquals(before, balance(receipt, GIRO), 0.001);
        // the settings' schedule lists it
        SettingScheduledTransferActivity schedule = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule,
                SettingScheduledTransferActivity.class).get();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        String next = new java.text.SimpleDateFormat("dd/MM/yyyy").format(tomorrow.getTime());
        await(() -> texts(schedule).contains("(" + SAVINGS + ")"));
        assertTrue(texts(schedule), texts(schedule).contains(next));
        // its upcoming runs all deleted there, the bank keeps it no more
        clickText(schedule, "(" + SAVINGS + ")");
        SettingManageDetailTrfRecurring detail = next(schedule, SettingManageDetailTrfRecurring.class).get();
        MBankingStandIn.clickImage(detail, R.drawable.ic_more_red);
        MBankingStandIn.choose(detail.getString(R.string.mb2_settings_lbl_deleteAllUpcomingTrx));
        clickText(detail, detail.getString(R.string.mb2_common_alert_yesBtn));
        await(detail::isFinishing);
        java.util.List<com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail> recurring = scheduled().getListRecurringDetails();
        assertTrue(recurring.stream().noneMatch(t -> new java.math.BigDecimal(t.getAmount()).intValue() == 150_000));
        assertTrue(recurring.stream().anyMatch(t -> new java.math.BigDecimal(t.getAmount()).intValue() == 200_000 && "W".equals(t.getRecurringType())
                && "1002000018".equals(t.getBeneAccountNo())));
    }

    /**
     * A second cart, from the savings account: to the giro (more than the savings holds refused), to
     * the saved recipient at this bank, to a new one there kept as a recipient (an account the bank
     * doesn't hold refused), by SKN (5,000 is under every service's minimum: none is offered) and by
     * RTGS; a wrong code debits nothing, the right one moves all five.
     */
    @Test
    public void savingsCartToEachKindNeedsTheRightCode() {
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        String eko = bank.customer("eko05").accounts.get(0).accountNo;
        bank.customer("budi01").recipients.removeIf(r -> r.accountNo.equals(eko));
        java.math.BigDecimal savings = bank.anyAccount(SAVINGS).balance, giro = bank.anyAccount(GIRO).balance, siti = bank.anyAccount("1002000018").balance,
                ekos = bank.anyAccount(eko).balance;
        TransferRecipientListActivity recipients = recipientsOfCartFrom(SAVINGS);
        TransferOCBCInputActivity own = toMyAccount(recipients, GIRO);
        ((GreatMBInputLayout) own.findViewById(R.id.gilAmount)).getContentInput().setText(savings.add(new java.math.BigDecimal(1_000_000)).toPlainString());
        click(own, R.id.gobvContinue);
        assertTrue(alert().contains("Insufficient balance"));
        assertNull(shadowOf(own).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        addToCart(own, "2000000");

        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "1002000018");
        addToCart(next(recipients, TransferOCBCInputActivity.class).get(), "350000");

        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, recipients.getString(R.string.mb2_transfer_lbl_transferToNewRecipient));
        TransferRecipientInfoActivity info = next(recipients, TransferRecipientInfoActivity.class).get();
        click(info, R.id.gtlBankName);
        android.content.Intent search = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(search, Activity.RESULT_OK, new android.content.Intent().putExtra("key search result",
                (java.io.Serializable) new com.norlanix.brivevex.mbanking2.bean.result.MapPojo(bank.bankCode, bank.otherBank(bank.bankCode).name)));
        ((GreatMBInputLayout) info.findViewById(R.id.gilAccNo)).getContentInput().setText("1005000099");
        click(info, R.id.gobvContinue);
        String unknown = alert();
        assertTrue(unknown, unknown.contains("1005000099 not found"));
        ShadowDialog.getLatestDialog().dismiss();
        ((GreatMBInputLayout) info.findViewById(R.id.gilAccNo)).getContentInput().setText(eko);
        ((com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView) info.findViewById(R.id.gcbvSaveAccount)).getCheckBox().performClick();
        ((GreatMBInputLayout) info.findViewById(R.id.gilAlias)).getContentInput().setText("Eko");
        click(info, R.id.gobvContinue);
        confirmRecipient(bank.customer("eko05").name);
        addToCart(next(info, TransferOCBCInputActivity.class).get(), "150000");

        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "7770001234");
        TransferOtherBankInputActivity skn = next(recipients, TransferOtherBankInputActivity.class).get();
        ((GreatMBInputLayout) skn.findViewById(R.id.gilAmount)).getContentInput().setText("5000");
        click(skn, R.id.gtlTransferType);
        assertTrue(alert().contains(skn.getString(R.string.mb2_transfer_lbl_transferNotAvailable)));
        ShadowDialog.getLatestDialog().dismiss();
        ((GreatMBInputLayout) skn.findViewById(R.id.gilAmount)).getContentInput().setText("400000");
        click(skn, R.id.gtlTransferType);
        clickText(skn, "Clearing (SKN)");
        addToCart(skn, "400000");

        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, "7770001234");
        TransferOtherBankInputActivity rtgs = next(recipients, TransferOtherBankInputActivity.class).get();
        ((GreatMBInputLayout) rtgs.findViewById(R.id.gilAmount)).getContentInput().setText("7500000");
        click(rtgs, R.id.gtlTransferType);
        clickText(rtgs, "RTGS");
        addToCart(rtgs, "7500000");

        com.lib.ocbcnispmodule.activity.VerifyTokenModule verification = confirmWithCode("000000");
        assertNull(shadowOf(verification).getNextStartedActivity());
        assertEquals(0, savings.compareTo(bank.anyAccount(SAVINGS).balance));
        com.brivevex.onemobileapp.ShellStandIn.smsCode(verification, "123456");
        TransferReceiptActivity receipt = next(verification, TransferReceiptActivity.class).get();
        // the second's receipt names the recipient at this bank and the amount
        ((androidx.viewpager.widget.ViewPager) receipt.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertTrue(onPage(receipt, R.string.mb2_transfer_lbl_transferTo).contains("SITI AMINAH") && onPage(receipt, R.string.mb2_transfer_lbl_amount).contains("350,000"));
        // 2,000,000 + 350,000 + 150,000 + 400,000 and SKN's 2,900 + 7,500,000 and RTGS's 25,000
        assertEquals(0, savings.subtract(new java.math.BigDecimal(10_427_900)).compareTo(bank.anyAccount(SAVINGS).balance));
        assertEquals(0, giro.add(new java.math.BigDecimal(2_000_000)).compareTo(bank.anyAccount(GIRO).balance));
        assertEquals(0, siti.add(new java.math.BigDecimal(350_000)).compareTo(bank.anyAccount("1002000018").balance));
        assertEquals(0, ekos.add(new java.math.BigDecimal(150_000)).compareTo(bank.anyAccount(eko).balance));
        assertTrue(bank.customer("budi01").recipients.stream().anyMatch(r -> r.accountNo.equals(eko) && "Eko".equals(r.nickname)));
        bank.customer("budi01").recipients.removeIf(r -> r.accountNo.equals(eko));
        assertTrue(booked(SAVINGS, "TRANSFER TO 7770001234 LLG", -402_900) && booked(SAVINGS, "TRANSFER TO 7770001234 RTGS", -7_525_000));
    }

    /**
     * Online to a saved recipient at another bank (its fee 6,500): more than the balance is refused,
     * then a smaller amount is paid, with another to a new account at a second bank; the receipt's
     * help opens its page.
     */
    @Test
    public void onlineTransferOverTheBalanceIsRefused() {
        // the app started from its launcher to its landing, which sets the module's help pages for its language
        com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL.MBModuleTransferFaq = null;
        org.robolectric.Robolectric.buildActivity(com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity.class,
                com.brivevex.onemobileapp.ShellStandIn.startUp()).setup();
        TransferRecipientListActivity recipients = recipientsOfCartFromGiro();
        double before = balance(recipients, GIRO);
        clickText(recipients, "7770001234");
        TransferOtherBankInputActivity input = next(recipients, TransferOtherBankInputActivity.class).get();
        assertTrue(texts(input), texts(input).contains(input.getString(R.string.amount)));
        // the form's back shows its picture; its Need help, by its word, opens the interbank transfers' help
        assertNotNull(((android.widget.ImageView) input.findViewById(R.id.navIvBack)).getDrawable());
        inWindow(input, R.id.llBack);
        needHelp(input, com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL.MBModuleTransferInterbank);
        String over = String.valueOf((long) before + 1_000_000);
        ((GreatMBInputLayout) input.findViewById(R.id.gilAmount)).getContentInput().setText(over);
        click(input, R.id.gtlTransferType);
        clickText(input, "Online Transfer");
        click(input, R.id.gobvContinue);
        assertTrue(alert().contains("Insufficient balance"));
        assertNull(shadowOf(input).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        addToCart(input, "100000");

        inWindow(cartScreen.get(), R.id.gbvAddNewTransfer);
        click(cartScreen.get(), R.id.gbvAddNewTransfer);
        recipients = next(cartScreen.get(), TransferRecipientListActivity.class).get();
        clickText(recipients, recipients.getString(R.string.mb2_transfer_lbl_transferToNewRecipient));
        TransferRecipientInfoActivity info = next(recipients, TransferRecipientInfoActivity.class).get();
        click(info, R.id.gtlBankName);
        android.content.Intent search = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(search, Activity.RESULT_OK, new android.content.Intent().putExtra("key search result",
                (java.io.Serializable) new com.norlanix.brivevex.mbanking2.bean.result.MapPojo("902", "BANK SAMUDRA EXAMPLE")));
        ((GreatMBInputLayout) info.findViewById(R.id.gilAccNo)).getContentInput().setText("8880005555");
        click(info, R.id.gobvContinue);
        TransferOtherBankInputActivity other = next(info, TransferOtherBankInputActivity.class).get();
        ((GreatMBInputLayout) other.findViewById(R.id.gilAmount)).getContentInput().setText("200000");
        click(other, R.id.gtlTransferType);
        clickText(other, "Online Transfer");
        click(other, R.id.gobvContinue);
        confirmRecipient("ACCOUNT 8880005555");
        cartScreen.newIntent(MBankingStandIn.started(other, TransferCartTransactionActivity.class));

        TransferReceiptActivity receipt = next(confirmWithCode("123456"), TransferReceiptActivity.class).get();
        assertEquals(before - 313_000, balance(receipt, GIRO), 0.001);
        assertTrue(booked(GIRO, "TRANSFER TO 7770001234 OLT", -106_500) && booked(GIRO, "TRANSFER TO 8880005555 OLT", -206_500));
        // the first's receipt names the recipient and the amount
        assertTrue(onPage(receipt, R.string.mb2_transfer_lbl_transferTo).contains("ANDI WIJAYA") && onPage(receipt, R.string.mb2_transfer_lbl_amount).contains("IDR 100,000.00"));
        // the receipt's close and help show
        inWindow(receipt, R.id.ivCancel);
        inWindow(receipt, R.id.ivHelp);
        // the help opens the transfers' questions
        click(receipt, R.id.ivHelp);
        assertTrue(com.brivevex.onemobileapp.app.Main.activities.LandingTest.helpPage(receipt, "/?module=").endsWith("faq#transactional"));
        // OK leaves the receipt for the module's landing
        inWindow(receipt, R.id.btnOk);
        assertEquals(receipt.getString(R.string.ok), ((TextView) receipt.findViewById(R.id.btnOk)).getText().toString());
        click(receipt, R.id.btnOk);
        MBankingStandIn.started(receipt, com.norlanix.brivevex.mbanking2.activity.LandingMBActivity.class);
    }
}
