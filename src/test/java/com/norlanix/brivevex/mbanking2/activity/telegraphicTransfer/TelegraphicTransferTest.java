package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The international transfer the drawer opens: its intro, the accounts to send from, the recipients, a new recipient's bank by its SWIFT code; then again to a second new recipient. On a phone's screen, each form's Continue and the summary's Confirm are there to be tapped. */
@RunWith(RobolectricTestRunner.class)
public class TelegraphicTransferTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dollarsGoAbroadToANewRecipient() {
        Runnable restore = MBankingStandIn.seededAccountsOnly("budi01");
        try {
            // the app started from its launcher to its landing, which sets the modules' help pages for its language
            org.robolectric.Robolectric.buildActivity(com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity.class,
                    com.brivevex.onemobileapp.ShellStandIn.startUp()).setup();
            MBankingStandIn.login("budi01", "budi1234");
            TelegraphicTransferSOFActivity sof = sources();
            // the rupiah accounts open, the dollar ones under their currency; no time deposit
            String accounts = texts(sof);
            assertTrue(accounts, accounts.contains("1001000029") && accounts.contains("USD") && !accounts.contains("3001000015"));
            clickText(sof, "USD");
            clickText(sof, "1001000037");
            // the list's first row adds a recipient: the bank by its SWIFT code, an unknown code refused
            TelegraphicTransferChooseRecipientActivity recipients = next(sof, TelegraphicTransferChooseRecipientActivity.class).get();
            clickText(recipients, recipients.getString(R.string.mb2_tt_lbl_addNewRecipient));
            TelegraphicTransferITSwitftCodeActivity swift = next(recipients, TelegraphicTransferITSwitftCodeActivity.class).get();
            ((android.widget.TextView) swift.findViewById(R.id.gtvSwiftCode)).setText("ZZZZZZZZ");
            click(swift, R.id.gobvContinue);
            MBankingStandIn.settle();
            assertTrue(org.robolectric.Shadows.shadowOf(swift).peekNextStartedActivity() == null);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            TelegraphicTransferITEnterInfoActivity info = newRecipient(swift, "DBSSSGSG", "DBS BANK LTD", "0012345678", "TAN AH KOW", "SG", "SINGAPORE");
            com.brivevex.stubserver.Bank.Customer budi = com.lib.ocbcnispcore.StandIn.server().bank.customer("budi01");
            java.math.BigDecimal before = budi.account("1001000037").balance;
            sent(info, "100", true);
            // USD 100 and the fee of IDR 150,000 at the bank's dollar rate (15,650): USD 9.59
            org.junit.Assert.assertEquals(0, before.subtract(new java.math.BigDecimal("109.59")).compareTo(budi.account("1001000037").balance));
            assertTrue(budi.ttRecipients.toString(), budi.ttRecipients.stream().anyMatch(r -> "0012345678".equals(r.get("beneAccountNo"))));

            // again, to a second new recipient (the kept one listed), USD 250 with the same fee
            TelegraphicTransferSOFActivity again = sources();
            clickText(again, "USD");
            clickText(again, "1001000037");
            TelegraphicTransferChooseRecipientActivity kept = next(again, TelegraphicTransferChooseRecipientActivity.class).get();
            assertTrue(texts(kept), texts(kept).contains("0012345678"));
            clickText(kept, kept.getString(R.string.mb2_tt_lbl_addNewRecipient));
            info = newRecipient(next(kept, TelegraphicTransferITSwitftCodeActivity.class).get(), "CHASUS33", "JPMORGAN CHASE BANK NA", "0098765432", "JOHN SMITH", "US", "UNITED STATES");
            assertTrue(texts(info), texts(info).contains("JOHN SMITH") && texts(info).contains("0098765432"));
            // the receipt names him as entered, though he is not kept
            TelegraphicTransferITReceiptActivity receipt = sent(info, "250", false);
            MBankingStandIn.await(() -> texts(receipt).contains("JOHN SMITH"));
            // its help loads the bank's question on transactions
            tap(receipt, R.id.ivHelp);
            assertTrue(com.brivevex.onemobileapp.app.Main.activities.LandingTest.helpPage(receipt, "/?module=").endsWith("faq#transaction"));
            org.junit.Assert.assertEquals(0, before.subtract(new java.math.BigDecimal("369.18")).compareTo(budi.account("1001000037").balance));
            assertTrue(budi.history.get(budi.history.size() - 1).description, budi.history.get(budi.history.size() - 1).description.contains("JOHN SMITH CHASUS33"));
        } finally {
            restore.run();
        }
    }

    /** A new recipient: the bank by its SWIFT code, then the account, name, address, category, affiliation, country of residence. */
    private static TelegraphicTransferITEnterInfoActivity newRecipient(TelegraphicTransferITSwitftCodeActivity swift, String code, String bank,
                                                                       String account, String name, String country, String countryName) {
        ((android.widget.TextView) swift.findViewById(R.id.gtvSwiftCode)).setText(code);
        click(swift, R.id.gobvContinue);
        MBankingStandIn.await(() -> texts(swift.getWindow().getDecorView()).contains(bank) || dialogShows(bank));
        for (android.app.Dialog d : new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs()))
            if (d.isShowing() && d.findViewById(R.id.gobvSave) != null) d.findViewById(R.id.gobvSave).performClick();
        TelegraphicTransferITEnterRecipientInfoActivity recipient = next(swift, TelegraphicTransferITEnterRecipientInfoActivity.class).get();
        com.norlanix.brivevex.mbanking2.activity.transfer.TransferTest.needHelp(recipient, com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL.MBModuleTelegraphicTransferDefault);
        assertTrue(texts(recipient), texts(recipient).contains("USD"));
        type(recipient, R.id.gilAccountNumber, account);
        type(recipient, R.id.gilRecipientName, name);
        type(recipient, R.id.gilRecipientAddress, "1 MAIN STREET");
        click(recipient, R.id.gtlRecipientCategory);
        MBankingStandIn.choose("Individual");
        click(recipient, R.id.gtlRecipientAffiliationStatus);
        MBankingStandIn.choose("Not affiliated");
        click(recipient, R.id.gtlCountryOfResidence);
        searched(recipient, country, countryName);
        tap(recipient, R.id.gobvContinue);
        return next(recipient, TelegraphicTransferITEnterInfoActivity.class).get();
    }

    /** The module's entry, its intro (on the first visit), the accounts to send from. */
    private static TelegraphicTransferSOFActivity sources() {
        TelegraphicTransferGetStartedActivity start = MBankingStandIn.open(MBModules.MBModuleTelegraphicTransfer, TelegraphicTransferGetStartedActivity.class).get();
        MBankingStandIn.settle();
        if (org.robolectric.Shadows.shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        return next(start, TelegraphicTransferSOFActivity.class).get();
    }

    /**
     * The amount, its purpose and who pays the fees; the sender (a resident of Indonesia); the
     * summary (the recipient kept for later if asked), confirmed with the SMS code, to the receipt.
     */
    private static TelegraphicTransferITReceiptActivity sent(TelegraphicTransferITEnterInfoActivity info, String amount, boolean keep) {
        com.norlanix.brivevex.mbanking2.activity.transfer.TransferTest.needHelp(info, com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL.MBModuleTelegraphicTransferDefault);
        type(info, R.id.gilAmount, amount);
        click(info, R.id.gtlTransferPurpose);
        searched(info, "01", "Family support");
        click(info, R.id.gtlSwiftChargeMethod);
        MBankingStandIn.choose("Sender pays all fees");
        tap(info, R.id.gobvContinue);
        TelegraphicTransferITConfirmInfoActivity sender = next(info, TelegraphicTransferITConfirmInfoActivity.class).get();
        click(sender, R.id.gtlYourCategory);
        MBankingStandIn.choose("Individual");
        tap(sender, R.id.gobvContinue);
        TelegraphicTransferITConfirmAllInfoActivity summary = next(sender, TelegraphicTransferITConfirmAllInfoActivity.class).get();
        if (keep) {
            // a kept recipient is kept under a name for him
            click(summary, R.id.gcbvFutureTransaction);
            type(summary, R.id.gilAliasName, "Tan SG");
        }
        tap(summary, R.id.gobvConfirm);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(summary);
        return next(code, TelegraphicTransferITReceiptActivity.class).get();
    }

    /** Taps the button once it is inside the screen's window. */
    private static void tap(android.app.Activity screen, int button) {
        com.lib.ocbcnispcore.StandIn.assertInsideWindow(screen.getResources().getResourceEntryName(button), screen.findViewById(button));
        click(screen, button);
    }

    private static void type(android.app.Activity screen, int input, String text) {
        ((com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout) screen.findViewById(input)).getContentInput().setText(text);
    }

    /** The search screen the screen opened for a result hands back the entry chosen. */
    private static void searched(android.app.Activity screen, String key, String value) {
        org.robolectric.shadows.ShadowActivity.IntentForResult search = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(screen).receiveResult(search.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("key search result", (java.io.Serializable) new com.norlanix.brivevex.mbanking2.bean.result.MapPojo(key, value)));
        MBankingStandIn.await(() -> true);
    }

    private static boolean dialogShows(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return true;
        return false;
    }
}
