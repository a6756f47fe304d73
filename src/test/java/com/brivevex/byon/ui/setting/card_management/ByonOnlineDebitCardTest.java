package com.brivevex.byon.ui.setting.card_management;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.base.common.SuccessActivity;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.add_new.OdcCardActivity;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.change_limit.OnlineDebitCardChangeLimitActivity;
import com.brivevex.byon.ui.setting.card_management.shared.credential.CredentialCardActivity;
import com.brivevex.byon.ui.verificationcode.VerificationActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.stubserver.Bank;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lib.ocbcnispcore.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** The customer's online debit card, opened from byon's card management list: its screen and what it does to the card. */
@RunWith(RobolectricTestRunner.class)
public class ByonOnlineDebitCardTest {

    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("MM/yy");

    private Bank.Customer budi;
    private final Bank.Card odc = new Bank.Card();
    private Activity cards;

    @Before
    public void start() {
        odc.cardNo = "4617009000000077";
        odc.type = "ODC";
        odc.product = "Online Debit Card";
        odc.accountNo = "1001000011";
        odc.status = "ACTIVE";
        odc.expiry = YearMonth.now().plusYears(2).format(EXPIRY);
        odc.cvv = "321";
        ByonStandIn.start();
        budi = StandIn.server().bank.customer("budi01");
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.card_management_btn) != null);
        synchronized (StandIn.server().bank) {
            budi.cards.add(odc);
        }
        click(dashboard, R.id.card_management_btn);
        cards = next(CardManagementActivity.class);
        ListView list = cards.findViewById(R.id.card_list);
        ByonStandIn.await(() -> list.getCount() == budi.cards.size());
    }

    @After
    public void removeCard() {
        synchronized (StandIn.server().bank) {
            budi.cards.remove(odc);
        }
    }

    @Test
    public void onlineDebitCardOpensFromTheListWithItsCredentials() {
        Activity detail = openCard();
        assertTrue(texts(detail).contains("Online Debit Card"));
        assertFalse(detail.findViewById(R.id.btn_unblock).isShown());
        click(detail, R.id.cvv_number_menu);
        Activity credential = next(CredentialCardActivity.class);
        assertTrue(texts(credential).contains("321"));
    }

    @Test
    public void onlineDebitCardIsBlockedAndUnblockedWithThePin() {
        Activity detail = openCard();
        click(detail, R.id.block_card_menu);
        enterPin("123456");
        ByonStandIn.await(() -> "TEMPORARY_BLOCKED".equals(odc.status));
        next(SuccessActivity.class);

        Activity blocked = openCard();
        ByonStandIn.await(() -> blocked.findViewById(R.id.btn_unblock).isShown());
        assertFalse(blocked.findViewById(R.id.card_menu).isShown());
        blocked.findViewById(R.id.btn_unblock).findViewById(R.id.button_view).performClick();
        enterPin("123456");
        ByonStandIn.await(() -> "ACTIVE".equals(odc.status));
        next(SuccessActivity.class);
    }

    @Test
    public void aRefusedPinLeavesTheCardActive() {
        Activity detail = openCard();
        click(detail, R.id.block_card_menu);
        Activity pin = next(PinTransactionActivity.class);
        type(pin, R.id.pin_edit_text, "000000");
        click(pin, R.id.pin_next_btn);
        ByonStandIn.await(() -> pin.findViewById(R.id.pin_next_btn).isEnabled());
        assertFalse(pin.isFinishing());
        assertEquals("ACTIVE", odc.status);
    }

    @Test
    public void limitsChangeWithinTheBanksTermsOnceThePinConfirms() {
        Activity detail = openCard();
        click(detail, R.id.change_limit_menu);
        Activity limits = next(OnlineDebitCardChangeLimitActivity.class);
        OneTextField ecommerce = limits.findViewById(R.id.amount_limit_top);
        ByonStandIn.await(() -> !ecommerce.getText().isEmpty());
        ecommerce.setText("7500000");
        ((OneTextField) limits.findViewById(R.id.amount_limit_bottom)).setText("2000000");
        click(limits, R.id.submit_button);
        enterPin("123456");
        Activity success = next(SuccessActivity.class);
        assertTrue(texts(success).stream().anyMatch(t -> t.replaceAll("\\D", "").contains("7500000")));
        assertTrue(texts(success).stream().anyMatch(t -> t.replaceAll("\\D", "").contains("2000000")));
    }

    @Test
    public void limitsOffTheBanksStepsAreRefused() {
        Activity detail = openCard();
        click(detail, R.id.change_limit_menu);
        Activity limits = next(OnlineDebitCardChangeLimitActivity.class);
        OneTextField ecommerce = limits.findViewById(R.id.amount_limit_top);
        ByonStandIn.await(() -> !ecommerce.getText().isEmpty());
        ecommerce.setText("7550000");
        click(limits, R.id.submit_button);
        ByonStandIn.await(() -> limits.findViewById(R.id.submit_button).isEnabled());
        Intent started = ByonStandIn.nextIntent();
        assertTrue(started == null || !PinTransactionActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void cardNearItsExpiryIsRenewedWithTheSmsCodeAndThePin() {
        odc.expiry = YearMonth.now().plusMonths(2).format(EXPIRY);
        Activity detail = openCard();
        ByonStandIn.await(() -> texts(detail).stream().anyMatch(t -> t.contains(detail.getString(R.string.your_card_is_almost_expired))));
        click(detail, R.id.renew_menu);
        Activity verification = next(VerificationActivity.class);
        type(verification, R.id.otp_edit_text, StandIn.server().bank.smsOtp);
        click(verification, R.id.otp_next_btn);
        ByonStandIn.await(verification::isFinishing);
        shadowOf(detail).receiveResult(verification.getIntent(), Activity.RESULT_OK, null);
        enterPin("123456");
        ByonStandIn.await(detail::isFinishing);
        assertEquals(YearMonth.now().plusYears(5).format(EXPIRY), odc.expiry);
        assertEquals(11, shadowOf(detail).getResultCode());
    }

    @Test
    public void renewalWaitsForTheCardsRenewalWindow() {
        Activity detail = openCard();
        click(detail, R.id.renew_menu);
        String title = detail.getString(R.string.card_active_period);
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        assertNull(ByonStandIn.nextIntent());
    }

    @Test
    public void cardIsDeletedOnceThePinConfirms() {
        OnlineDebitCardDetailActivity detail = (OnlineDebitCardDetailActivity) openCard();
        // Nothing on the card's screen asks for the deletion: its PIN step is started as the screen would.
        detail.showOtpVerification("D");
        enterPin("123456");
        ByonStandIn.await(detail::isFinishing);
        assertFalse(budi.cards.contains(odc));
        assertEquals(11, shadowOf(detail).getResultCode());
    }

    @Test
    public void cardIsReplacedForItsFeeByANewCardOnTheSameAccount() {
        Bank.Account account = budi.account(odc.accountNo);
        java.math.BigDecimal before = account.balance;
        Activity detail = openCard();
        click(detail, R.id.change_card_one_side_menu);
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity replace = next(OdcCardActivity.class);
        assertTrue(texts(replace).contains(replace.getString(R.string.replace_card)));
        try {
            click(replace, R.id.detail_action_btn);
            ByonStandIn.await(replace::isFinishing);
            assertFalse(budi.cards.contains(odc));
            assertTrue(budi.cards.stream().anyMatch(k -> "ODC".equals(k.type) && odc.accountNo.equals(k.accountNo)));
            assertEquals(before.subtract(new java.math.BigDecimal("15000")), account.balance);
            shadowOf(detail).receiveResult(replace.getIntent(), 10, null);
            assertTrue(detail.isFinishing());
        } finally {
            synchronized (StandIn.server().bank) {
                budi.cards.removeIf(k -> "ODC".equals(k.type) && k != odc);
                account.balance = before;
            }
        }
    }

    /** Taps the online debit card in the card list; its screen opens and reads the card from the bank. */
    private Activity openCard() {
        ListView list = cards.findViewById(R.id.card_list);
        int position = budi.cards.indexOf(odc);
        list.getOnItemClickListener().onItemClick(list, null, position, position);
        OnlineDebitCardDetailActivity detail = (OnlineDebitCardDetailActivity) next(OnlineDebitCardDetailActivity.class);
        ByonStandIn.await(() -> detail.getViewModel().getCard().getExpiration().getExpirationMonthLeft() > 0);
        return detail;
    }

    private static void enterPin(String code) {
        Activity pin = next(PinTransactionActivity.class);
        type(pin, R.id.pin_edit_text, code);
        click(pin, R.id.pin_next_btn);
    }
}
