package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.choose;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCChooseCardActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAFormInputActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah.OfflineSyariahAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah.OfflineSyariahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah.OfflineSyariahInformationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.PremierPrivateBankingErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking.PremierBankingAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking.PremierBankingInformationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking.PremierBankingIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking.PremierBankingRequirementsActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking.PrivateBankingAckActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking.PrivateBankingInformationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking.PrivateBankingIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking.PrivateBankingRequirementActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applications the bank takes up later, from the product list to their acknowledgement, each recorded at the bank. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

    /**
     * A cash loan of 20 million over 2 years: within what the bank offers dewi, recorded. The tile
     * offers a pre-approved loan instead to a customer whose savings bring one, so dewi's rupiah
     * savings are set aside while she applies.
     */
    @Test
    public void applyKta() {
        Bank.Customer dewi = StandIn.server().bank.customer("dewi03");
        java.util.Map<Bank.Account, java.math.BigDecimal> savings = new java.util.HashMap<>();
        for (Bank.Account a : dewi.accounts) if ("IDR".equals(a.ccy) && !"T".equals(a.type)) savings.put(a, a.balance);
        savings.keySet().forEach(a -> a.balance = java.math.BigDecimal.ZERO);
        try {
            applyKtaWithoutOffer();
        } finally {
            savings.forEach((a, balance) -> a.balance = balance);
        }
    }

    private void applyKtaWithoutOffer() {
        OAKTAFormInputActivity form = ktaForm();
        // the whole form reachable, down to its Cancel
        StandIn.assertReachable("the form's Cancel", form.findViewById(R.id.govCancelClick));
        click(form, R.id.gtlTenur);
        choose("2 years");
        ((GreatMBSeekBarLayout) form.findViewById(R.id.gsblDepositAmount)).setText("20000000");
        click(form, R.id.gobvContinue);
        next(form, OAKTAAckActivity.class).get();
        String applied = applied("dewi03", "KTA");
        assertTrue(applied, applied.contains(" 20000000.00 ") && applied.contains(" 24 "));

        // another loan, to be reached at another address: one the app can't mail to is refused first
        form = ktaForm();
        click(form, R.id.gtlTenur);
        choose("3 years");
        ((GreatMBSeekBarLayout) form.findViewById(R.id.gsblDepositAmount)).setText("15000000");
        ((GreatMBInputLayout) form.findViewById(R.id.gilEmail)).getContentInput().setText("dewi.loan@mail");
        click(form, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains(form.getString(R.string.mb2_share_lbl_checkEmail)));
        assertEquals(applied, applied("dewi03", "KTA"));
        ((GreatMBInputLayout) form.findViewById(R.id.gilEmail)).getContentInput().setText("dewi.loan@mail.example");
        click(form, R.id.gobvContinue);
        next(form, OAKTAAckActivity.class).get();
        applied = applied("dewi03", "KTA");
        assertTrue(applied, applied.contains(" 15000000.00 ") && applied.contains(" 36 ") && applied.endsWith(" dewi.loan@mail.example"));
    }

    private static OAKTAFormInputActivity ktaForm() {
        OAKTAGetStartActivity start = SavingsOpeningTest.tile("dewi03", "dewi2468", "Cash Loan KTA", OAKTAGetStartActivity.class);
        click(start, R.id.gobvBtnRegister);
        return next(start, OAKTAFormInputActivity.class).get();
    }

    /**
     * The first card the bank issues, for dewi at her e-mail address, from the product list; then
     * the second, from the row offering a card beside what she owes on her account overview, at a
     * phone number the app takes only once it is a mobile one, kept with the application.
     */
    @Test
    public void applyCreditCard() {
        OACCFormInputActivity form = cardForm(SavingsOpeningTest.tile("dewi03", "dewi2468", "Credit Card Application", OACCGetStartActivity.class), 0);
        click(form, R.id.gobvContinue);
        OACCAckActivity ack = next(form, OACCAckActivity.class).get();
        assertTrue(OpenAccountTest.shows(ack).contains(ack.getString(R.string.mb2_cc_ack_title)));
        assertTrue(applied("dewi03", "CC").contains("CCTIT Titanium"));

        MBankingStandIn.login("dewi03", "dewi2468");
        AccountViewActivity owed = MBankingStandIn.open(AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleAccountOverview, true, "IDR", "0"),
                AccountViewActivity.class).get();
        MBankingStandIn.clickText(owed, owed.getString(R.string.mb2_oa_lbl_creditCardNewTitle));
        form = cardForm(next(owed, OACCGetStartActivity.class).get(), 1);
        GreatMBInputLayout phone = form.findViewById(R.id.gilMobileNumber);
        phone.getContentInput().setText("6281377778888");
        click(form, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains(form.getString(R.string.mb2_share_lbl_checkPhoneNumberEmailAdd)));
        assertTrue(applied("dewi03", "CC").contains("CCTIT Titanium"));
        phone.getContentInput().setText("081377778888");
        click(form, R.id.gobvContinue);
        next(form, OACCAckActivity.class).get();
        assertTrue(applied("dewi03", "CC"), applied("dewi03", "CC").contains("CCPLT Platinum") && applied("dewi03", "CC").contains(" 081377778888 "));
    }

    /** The application form, from its first screen, of the card the list shows at that place. */
    private static OACCFormInputActivity cardForm(OACCGetStartActivity start, int card) {
        MBankingStandIn.settle();
        click(start, R.id.gobvBtnRegister);
        OACCChooseCardActivity cards = next(start, OACCChooseCardActivity.class).get();
        ((androidx.viewpager.widget.ViewPager) cards.findViewById(R.id.viewPager)).setCurrentItem(card);
        click(cards, R.id.gobvBtnApply);
        return next(cards, OACCFormInputActivity.class).get();
    }

    /**
     * Premier banking for dewi at her e-mail address, confirmed with the SMS code; private banking
     * for budi at another address, one the app can't mail to refused first. Each recorded at the
     * bank; dewi's second application is refused: her tile now shows the page saying so.
     */
    @Test
    public void applyPremierOrPrivateBanking() throws Exception {
        Runnable dewis = applicationsPutBack("dewi03"), budis = applicationsPutBack("budi01");
        try {
            PremierBankingIntroActivity intro = SavingsOpeningTest.tile("dewi03", "dewi2468", "Premier Banking", PremierBankingIntroActivity.class);
            click(intro, R.id.gobvBtnRegister);
            PremierBankingRequirementsActivity requirements = next(intro, PremierBankingRequirementsActivity.class).get();
            click(requirements, R.id.gobvConfirm);
            PremierBankingInformationActivity info = next(requirements, PremierBankingInformationActivity.class).get();
            click(info, R.id.gbnContinue);
            com.lib.ocbcnispmodule.activity.VerifyTokenModule code = com.brivevex.onemobileapp.ShellStandIn.smsCodeScreen(info);
            // the process killed behind the code's screen loses what the app kept in its statics
            for (String kept : new String[]{"code", "emailFinal"}) {
                java.lang.reflect.Field field = PremierBankingInformationActivity.class.getDeclaredField(kept);
                field.setAccessible(true);
                field.set(null, null);
            }
            PremierBankingAckActivity ack = next(com.brivevex.onemobileapp.ShellStandIn.smsCode(code, com.brivevex.stubserver.Bank.seeded().smsOtp), PremierBankingAckActivity.class).get();
            assertTrue(OpenAccountTest.shows(ack).contains("dewi@mail.example"));
            assertTrue(applied("dewi03", "PB").endsWith(" dewi@mail.example"));

            PrivateBankingIntroActivity privateIntro = SavingsOpeningTest.tile("budi01", "budi1234", "Private Banking", PrivateBankingIntroActivity.class);
            click(privateIntro, R.id.gobvBtnRegister);
            PrivateBankingRequirementActivity privateRequirements = next(privateIntro, PrivateBankingRequirementActivity.class).get();
            click(privateRequirements, R.id.gobvConfirm);
            PrivateBankingInformationActivity privateInfo = next(privateRequirements, PrivateBankingInformationActivity.class).get();
            GreatMBInputLayout email = privateInfo.findViewById(R.id.gilEmailAddress);
            email.getContentInput().setText("budi.private@mail");
            click(privateInfo, R.id.gbnContinue);
            assertTrue(MBankingStandIn.alert().contains(privateInfo.getString(R.string.mb2_share_lbl_checkEmail)));
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            assertTrue(StandIn.server().bank.customer("budi01").applications.stream().noneMatch(a -> a.startsWith("PVB ")));
            email.getContentInput().setText("budi.private@mail.example");
            org.robolectric.android.controller.ActivityController<PrivateBankingAckActivity> privateAck =
                    next(SavingsOpeningTest.verify(privateInfo, R.id.gbnContinue), PrivateBankingAckActivity.class);
            assertTrue(applied("budi01", "PVB").endsWith(" budi.private@mail.example"));
            // the success page turned (recreated from its saved state) still shows the address
            assertTrue(OpenAccountTest.shows(privateAck.recreate().get()).contains("budi.private@mail.example"));

            // dewi applied once: the tile now shows the page saying so
            SavingsOpeningTest.tile("dewi03", "dewi2468", "Premier Banking", PremierPrivateBankingErrorActivity.class);
        } finally {
            dewis.run();
            budis.run();
        }
    }

    /**
     * dewi's Syariah account opened at a branch: the bank records where to reach her. Then budi's,
     * at another address and phone: an address the app can't mail to refused first.
     */
    @Test
    public void applySyariahAtABranch() {
        OfflineSyariahInformationActivity info = syariahAtABranch("dewi03", "dewi2468");
        click(info, R.id.govContinue);
        OpenAccountTest.shows(next(info, OfflineSyariahAckActivity.class).get());
        assertTrue(applied("dewi03", "SYARIAH_BRANCH").endsWith(" dewi@mail.example 081355544433"));

        info = syariahAtABranch("budi01", "budi1234");
        GreatMBInputLayout email = info.findViewById(R.id.gilEmailAddress);
        email.getContentInput().setText("budi.syariah@mail");
        ((GreatMBInputLayout) info.findViewById(R.id.gilMobileNumber)).getContentInput().setText("081377770001");
        click(info, R.id.govContinue);
        assertTrue(MBankingStandIn.alert().contains(info.getString(R.string.mb2_share_lbl_checkEmail)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        email.getContentInput().setText("budi.syariah@mail.example");
        click(info, R.id.govContinue);
        OpenAccountTest.shows(next(info, OfflineSyariahAckActivity.class).get());
        assertTrue(applied("budi01", "SYARIAH_BRANCH").endsWith(" budi.syariah@mail.example 081377770001"));
    }

    /** The information step of a Syariah account opened at a branch, from the customer's product list. */
    private static OfflineSyariahInformationActivity syariahAtABranch(String user, String password) {
        OfflineSyariahGetStartedActivity start = SavingsOpeningTest.tile(user, password, "Syariah Plan at a Branch", OfflineSyariahGetStartedActivity.class);
        click(start, R.id.gobvBtnRegister);
        return next(start, OfflineSyariahInformationActivity.class).get();
    }

    /** Keeps the customer's applications as they are now, put back by the returned action. */
    private static Runnable applicationsPutBack(String user) {
        StandIn.start();
        java.util.List<String> applications = StandIn.server().bank.customer(user).applications;
        java.util.List<String> now = new java.util.ArrayList<>(applications);
        return () -> {
            applications.clear();
            applications.addAll(now);
        };
    }

    /** The customer's latest application of that kind at the bank. */
    public static String applied(String user, String kind) {
        String found = null;
        for (String a : StandIn.server().bank.customer(user).applications) if (a.startsWith(kind + " ")) found = a;
        assertTrue(kind + " not recorded", found != null);
        return found;
    }
}
