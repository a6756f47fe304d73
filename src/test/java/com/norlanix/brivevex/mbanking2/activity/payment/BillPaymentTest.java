package com.norlanix.brivevex.mbanking2.activity.payment;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * Bill payment as the host's payment menu opens it: the saved electricity bill is paid from a
 * savings account with the SMS code, and the account is debited.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    /** The saved electricity bill is due, whichever of the run's tests paid it before. */
    @org.junit.Before
    public void billDue() {
        com.lib.ocbcnispcore.StandIn.start();
        com.brivevex.stubserver.Bank bank = com.lib.ocbcnispcore.StandIn.server().bank;
        synchronized (bank) {
            bank.biller("ELC01").bills.put("532100001111", new java.math.BigDecimal(485_000));
        }
    }

    /** From the intro to the cart of the chosen account, and the saved billers it opens on. */
    private static ActivityController<BillPymtCartActivity> cartOf(String account) {
        MBankingStandIn.login("budi01", "budi1234");
        BillPymtGetStartedActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleBillPayment, BillPymtGetStartedActivity.class).get();
        // the intro shows on the first visit only
        await(() -> texts(start).contains(start.getString(R.string.mb2_share_lbl_getStarted)) || shadowOf(start).peekNextStartedActivity() != null);
        if (shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        BillPymtChooseSOfActivity sof = next(start, BillPymtChooseSOfActivity.class).get();
        clickText(sof, account);
        return next(sof, BillPymtCartActivity.class);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void payTheSavedElectricityBill() {
        ActivityController<BillPymtCartActivity> cartScreen = cartOf("1001000011");
        BillPymtCartActivity cart = cartScreen.get();
        double before = MBankingStandIn.balance(cart, "1001000011");
        BillPymtChooseBillerActivity billers = next(cart, BillPymtChooseBillerActivity.class).get();
        clickText(billers, "Home electricity");
        BillPymtInfoActivity info = next(billers, BillPymtInfoActivity.class).get();
        assertTrue(texts(info).contains("BUDI SANTOSO"));
        click(info, R.id.gtlPymtAmount);
        MBankingStandIn.choose("IDR 485,000.00");
        click(info, R.id.gobvContinue);
        BillPymtReceiptsActivity receipt = paid(cartScreen, info);
        String shown = texts(receipt);
        assertTrue(shown, shown.contains(receipt.getString(R.string.mb2_pymt_lbl_transactionSuccess)));
        assertTrue(shown, shown.contains("532100001111"));
        // the amount paid and the account it came from
        assertTrue(shown, shown.contains("IDR 485,000.00") && shown.contains("1001000011"));

        assertEquals(before - 485_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /**
     * The saved electricity bill (its biller takes scheduled payments) paid tomorrow: nothing is
     * debited; the settings' payment schedule lists it, and cancelled there the bank keeps it no more.
     */
    @Test
    public void futureDatedBillPaymentIsScheduledThenCancelled() {
        ActivityController<BillPymtCartActivity> cartScreen = cartOf("1001000011");
        BillPymtCartActivity cart = cartScreen.get();
        double before = MBankingStandIn.balance(cart, "1001000011");
        BillPymtChooseBillerActivity billers = next(cart, BillPymtChooseBillerActivity.class).get();
        clickText(billers, "Home electricity");
        BillPymtInfoActivity info = next(billers, BillPymtInfoActivity.class).get();
        click(info, R.id.gtlPymtAmount);
        MBankingStandIn.choose("IDR 485,000.00");
        com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView when = info.findViewById(R.id.grvRecurring);
        when.getGtlTime().performClick();
        MBankingStandIn.choose(info.getString(R.string.mb2_transfer_lbl_future));
        when.getGtlDate().performClick();
        // the calendar opens on the first day allowed, tomorrow
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        click(info, R.id.gobvContinue);
        BillPymtReceiptsActivity receipt = paid(cartScreen, info);
        assertEquals(before, MBankingStandIn.balance(receipt, "1001000011"), 0.001);

        com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingScheduledTransferActivity schedule = MBankingStandIn.open(
                AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingScheduledTransferActivity.class).get();
        ((com.google.android.material.tabs.TabLayout) schedule.findViewById(R.id.tabLayout)).getTabAt(1).select();
        clickText(schedule, "Home electricity");
        com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingManageDetailPymtFuture detail = next(schedule,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingManageDetailPymtFuture.class).get();
        assertTrue(texts(detail), texts(detail).contains("532100001111"));
        MBankingStandIn.clickImage(detail, R.drawable.ic_more_red);
        MBankingStandIn.choose(detail.getString(R.string.mb2_settings_lbl_cancelFuturePayment));
        clickText(detail, detail.getString(R.string.mb2_common_alert_yesBtn));
        await(detail::isFinishing);
        assertTrue(scheduled(schedule).getLsFuturePayment() == null || scheduled(schedule).getLsFuturePayment().isEmpty());
    }

    /** The customer's scheduled payments as the bank lists them. */
    private static com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList scheduled(android.app.Activity screen) {
        java.util.concurrent.atomic.AtomicReference<com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList> left = new java.util.concurrent.atomic.AtomicReference<>();
        new com.norlanix.brivevex.mbanking2.net.SetupWS().ppLoadScheduledTrxnList(
                new com.norlanix.brivevex.mbanking2.net.SimpleSoapResult<com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList>(screen) {
                    @Override
                    public void taskEndResult(com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList list) {
                        left.set(list);
                    }
                });
        await(() -> left.get() != null);
        return left.get();
    }

    /**
     * The saved electricity bill paid monthly from the 20th of next month: Continue stays off until
     * the last run's day is chosen; a last day before the first month is over makes one run, and
     * the bank takes it, keeping nothing yet. Edited to three months, paid: nothing is debited and the bank
     * keeps the schedule. The settings' payment tab opens its detail: its next payment deleted, the
     * bank keeps one run less; all upcoming deleted, it keeps it no more.
     */
    @Test
    public void recurringBillPaymentIsKeptThenDeleted() {
        ActivityController<BillPymtCartActivity> cartScreen = cartOf("1001000011");
        BillPymtCartActivity cart = cartScreen.get();
        double before = MBankingStandIn.balance(cart, "1001000011");
        BillPymtChooseBillerActivity billers = next(cart, BillPymtChooseBillerActivity.class).get();
        clickText(billers, "Home electricity");
        BillPymtInfoActivity info = next(billers, BillPymtInfoActivity.class).get();
        click(info, R.id.gtlPymtAmount);
        MBankingStandIn.choose("IDR 485,000.00");
        com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView when = info.findViewById(R.id.grvRecurring);
        when.getGtlTime().performClick();
        MBankingStandIn.choose(info.getString(R.string.mb2_transfer_lbl_recurring));
        when.getGtlRecurFrequency().performClick();
        MBankingStandIn.choose("MONTHLY");
        when.getGtlRecurStartDateHeader().performClick();
        java.util.Calendar first = pickedMonthsLater((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog(), 1, 20);
        assertFalse(info.findViewById(R.id.gobvContinue).isEnabled());
        when.getGtlRecurEndDateHeader().performClick();
        pickedMonthsLater((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog(), 0, first.get(java.util.Calendar.DAY_OF_MONTH) + 15);
        click(info, R.id.gobvContinue);
        cartScreen.newIntent(MBankingStandIn.started(info, BillPymtCartActivity.class));
        click(cart, R.id.gobvContinue);
        MBankingStandIn.started(cart, BillPymtConfActivity.class);
        assertTrue(scheduled(cart).getLsRecurringPayment() == null || scheduled(cart).getLsRecurringPayment().isEmpty());

        // the payment, the cart's last row, edited
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) MBankingStandIn.laidOut(cart).findViewById(R.id.rvPaymentAddNew);
        MBankingStandIn.clickImage(rows.getChildAt(rows.getChildCount() - 1), R.drawable.ic_edit);
        BillPymtInfoActivity edit = next(cart, BillPymtInfoActivity.class).get();
        ((com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView) edit.findViewById(R.id.grvRecurring)).getGtlRecurEndDateHeader().performClick();
        pickedMonthsLater((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog(), 3, first.get(java.util.Calendar.DAY_OF_MONTH));
        click(edit, R.id.gobvContinue);
        BillPymtReceiptsActivity receipt = paid(cartScreen, edit);
        assertEquals(before, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
        java.util.List<com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail> kept = scheduled(receipt).getLsRecurringPayment();
        assertEquals(1, kept.size());
        int runs = Integer.parseInt(kept.get(0).getTotalRecurring());
        assertTrue(runs >= 3);

        com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingScheduledTransferActivity schedule = MBankingStandIn.open(
                AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule,
                com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingScheduledTransferActivity.class).get();
        ((com.google.android.material.tabs.TabLayout) schedule.findViewById(R.id.tabLayout)).getTabAt(1).select();
        for (String delete : new String[]{schedule.getString(R.string.mb2_settings_lbl_deleteNextPayment), schedule.getString(R.string.mb2_settings_lbl_deleteAllUpcomingPayment)}) {
            clickText(schedule, "Home electricity");
            com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingManageDetailPymtRecurring detail = next(schedule,
                    com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingManageDetailPymtRecurring.class).get();
            assertTrue(texts(detail), texts(detail).contains(runs + " Times"));
            MBankingStandIn.clickImage(detail, R.drawable.ic_more_red);
            MBankingStandIn.choose(delete);
            clickText(detail, detail.getString(R.string.mb2_common_alert_yesBtn));
            await(detail::isFinishing);
            runs--;
        }
        assertTrue(scheduled(schedule).getLsRecurringPayment() == null || scheduled(schedule).getLsRecurringPayment().isEmpty());
    }

    /** Picks, on the calendar shown, the given day of the month that many months after the one it opens on. */
    private static java.util.Calendar pickedMonthsLater(android.app.DatePickerDialog calendar, int months, int day) {
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.set(calendar.getDatePicker().getYear(), calendar.getDatePicker().getMonth(), 1);
        picked.add(java.util.Calendar.MONTH, months);
        picked.add(java.util.Calendar.DATE, day - 1);
        calendar.updateDate(picked.get(java.util.Calendar.YEAR), picked.get(java.util.Calendar.MONTH), picked.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        return picked;
    }

    /** The cart showing the payment, Continue, Confirm and the SMS code: the receipt. */
    private static BillPymtReceiptsActivity paid(ActivityController<BillPymtCartActivity> cartScreen, BillPymtInfoActivity info) {
        BillPymtCartActivity cart = cartScreen.get();
        cartScreen.newIntent(MBankingStandIn.started(info, BillPymtCartActivity.class));
        assertTrue(texts(cart).contains("532100001111"));
        click(cart, R.id.gobvContinue);
        BillPymtConfActivity confirm = next(cart, BillPymtConfActivity.class).get();
        click(confirm, R.id.gobvConfirm);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        return next(code, BillPymtReceiptsActivity.class).get();
    }

    /** A new biller's customer number without a bill is refused by the bank: no payment screen opens. */
    @Test
    public void customerNumberWithoutBillIsRefused() {
        BillPymtCartActivity cart = cartOf("1001000029").get();
        BillPymtChooseBillerActivity billers = next(cart, BillPymtChooseBillerActivity.class).get();
        clickText(billers, billers.getString(R.string.mb2_pymt_lbl_payToNewBiller));
        BillPymtChooseCatActivity category = next(billers, BillPymtChooseCatActivity.class).get();
        clickText(category, "Electricity");
        BillPymtBillerInputInfoActivity input = next(category, BillPymtBillerInputInfoActivity.class).get();
        click(input, R.id.gtlOrgName);
        MBankingStandIn.choose("ELECTRICITY POSTPAID");
        ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) input.findViewById(R.id.gilCustID)).getContentInput().setText("5321000099");
        click(input, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains("No bill found"));
        assertEquals(null, shadowOf(input).getNextStartedActivity());
    }
}
