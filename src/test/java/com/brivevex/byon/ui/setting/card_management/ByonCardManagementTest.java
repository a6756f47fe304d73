package com.brivevex.byon.ui.setting.card_management;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.base.common.ErrorActivity;
import com.brivevex.byon.common_ui.base.common.SuccessActivity;
import com.brivevex.byon.ui.tnclist.TncListActivity;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.brivevex.byon.common_ui.widget.OneSwitchMenu;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.data.repository.AccountRepository;
import com.brivevex.byon.domain.model.BankCard;
import com.brivevex.byon.domain.model.DebitCardSpec;
import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputExpiredDateActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.primaryaccount.DebitCardChangePrimaryAccountActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.detail.DebitCardDetailActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.changepin.ChangePinActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.create.ActivationInstantDebitActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.create.CreateDebitCardActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.ReplaceDebitCardActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.replace.reasonSelection.SelectReplaceReasonActivity;
import com.brivevex.byon.ui.setting.card_management.shared.credential.CredentialCardActivity;
import cardcredential.CardDetail;
import com.brivevex.byon.ui.setting.card_management.debitcard.contactless.ContactlessDebitCardActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.ecommerce.EcommerceDebitCardActivity;
import com.brivevex.byon.ui.setting.card_management.debitcard.limit.LimitDebitCardActivity;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.add_new.OdcCardActivity;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.change_sof.ChangeSOFActivity;
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.history.OnlineDebitCardTransactionHistoryActivity;
import com.brivevex.byon.ui.setting.card_management.shared.transaction_history.CardTransactionHistoryActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** byon's card management, opened from the dashboard's accounts tab: the customer's cards and their screens. */
@RunWith(RobolectricTestRunner.class)
public class ByonCardManagementTest {

    private Activity dashboard;
    private Activity cards;

    @Before
    public void start() {
        ByonStandIn.start();
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.card_management_btn) != null);
        openCards();
    }

    /** The card list, opened from the dashboard's accounts tab, once it shows the customer's cards. */
    private void openCards() {
        click(dashboard, R.id.card_management_btn);
        cards = next(CardManagementActivity.class);
        ByonStandIn.await(() -> texts(cards).stream().anyMatch(t -> t.startsWith("Credit Card Titanium")));
    }

    @Test
    public void onlineDebitCardShowsItsTerms() {
        click(cards, R.id.online_debit_card_btn);
        Activity odc = next(OdcCardActivity.class);
        assertTrue(odc instanceof OdcCardActivity);
        assertTrue(texts(odc).contains(odc.getString(R.string.create_card)));
    }

    @Test
    public void newOnlineDebitCardListsItsPurchases() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        click(cards, R.id.online_debit_card_btn);
        Activity odc = next(OdcCardActivity.class);
        click(odc, R.id.detail_action_btn);
        ByonStandIn.await(odc::isFinishing);
        Bank.Card created = budi.cards.stream().filter(k -> "ODC".equals(k.type)).findFirst().orElseThrow();
        assertEquals(budi.defaultAccount, created.accountNo);
        Bank.Entry purchase = new Bank.Entry();
        purchase.accountNo = created.cardNo;
        purchase.date = "2024-05-06 20:00:00";
        purchase.description = "ONLINE BOOKSTORE";
        purchase.amount = new BigDecimal("-125000");
        purchase.balance = BigDecimal.ZERO;
        synchronized (StandIn.server().bank) {
            budi.history.add(purchase);
        }
        try {
            BankCard card = new Gson().fromJson("{\"number\":\"" + created.cardNo + "\",\"name\":\"Online Debit Card\"}", BankCard.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineDebitCardTransactionHistoryActivity.class).putExtra(".cardData", card);
            Activity history = Robolectric.buildActivity(OnlineDebitCardTransactionHistoryActivity.class, intent).setup().visible().get();
            ByonStandIn.await(() -> texts(history).contains("ONLINE BOOKSTORE"));
            assertTrue(texts(history).contains("Online Debit Card"));
        } finally {
            synchronized (StandIn.server().bank) {
                budi.history.remove(purchase);
                budi.cards.remove(created);
            }
        }
    }

    @Test
    public void cardTransactionHistoryListsTheCardsBookings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardTransactionHistoryActivity.class)
                .putExtra(".cardNumberKey", "5521009876543210");
        Activity history = Robolectric.buildActivity(CardTransactionHistoryActivity.class, intent).setup().visible().get();
        ByonStandIn.await(() -> texts(history).contains("ELECTRONICS STORE"));
        assertTrue(texts(history).contains("COFFEE SHOP"));
        assertFalse(texts(history).contains("SALARY MAY"));
    }

    @Test
    public void onlineDebitCardTakesAnotherRupiahAccount() {
        BankCard card = new Gson().fromJson("{\"number\":\"4617009000000001\",\"linkedInfo\":{\"bankAccountNumber\":\"1001000011\"}}", BankCard.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeSOFActivity.class).putExtra(".card_data", card);
        Activity change = Robolectric.buildActivity(ChangeSOFActivity.class, intent).setup().visible().get();
        RecyclerView accounts = change.findViewById(R.id.sof_list);
        ByonStandIn.await(() -> texts(change).contains("Giro"));
        assertFalse(texts(change).contains("Tabungan Valas"));
        assertFalse(texts(change).contains("Tabungan"));
        for (int i = 0; i < accounts.getChildCount(); i++) {
            View item = accounts.getChildAt(i);
            if ("Giro".contentEquals(((TextView) item.findViewById(R.id.account_product_txt)).getText())) item.performClick();
        }
        assertEquals(33, shadowOf(change).getResultCode());
        BankCard changed = shadowOf(change).getResultIntent().getParcelableExtra(".cardData");
        assertEquals("1001000029", changed.getLinkedInfo().getBankAccountNumber());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void debitCardIsActivatedByItsDigitsAndExpiryDate() {
        Bank.Card inactive = StandIn.server().bank.customer("budi01").cards.stream()
                .filter(k -> "DEBIT".equals(k.type) && "INACTIVE".equals(k.status)).findFirst().orElseThrow();
        tapCard(inactive.cardNo);
        Activity activation = next(DebitCardInputExpiredDateActivity.class);
        try {
            View tips = activation.findViewById(R.id.debit_card_tips_view);
            StandIn.assertInsideWindow("the tips", tips);
            int[] tipsAt = new int[2], buttonAt = new int[2];
            tips.getLocationInWindow(tipsAt);
            activation.findViewById(R.id.activation_button).getLocationInWindow(buttonAt);
            assertTrue("the fields and tips stand above Activate", tipsAt[1] + tips.getHeight() <= buttonAt[1]);
            assertLabelled(activation, R.id.last_four_digits_text_field, R.string.hint_card_last_four_digits);
            assertLabelled(activation, R.id.choose_expired_date_text_field, R.string.mb2_lbl_fieldExpiryDate);
            ((OneTextField) activation.findViewById(R.id.last_four_digits_text_field)).setText(inactive.cardNo.substring(12));
            ((OneTextField) activation.findViewById(R.id.choose_expired_date_text_field)).setText(inactive.expiry);
            click(activation, R.id.button_view);
            Activity terms = next(TncListActivity.class);
            ByonStandIn.await(() -> ((TextView) terms.findViewById(R.id.tnc_content_txt)).length() > 0);
            click(terms, R.id.tnc_agree_btn);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            Activity success = next(SuccessActivity.class);
            assertTrue(texts(success).contains("Card activated"));
            assertEquals("ACTIVE", inactive.status);
        } finally {
            inactive.status = "INACTIVE";
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void spendingLimitTakesANewAmountWithinTheBanksBounds() {
        click(debitCardDetail(), R.id.change_transaction_limit_menu);
        Activity limit = next(LimitDebitCardActivity.class);
        OneTextField amount = limit.findViewById(R.id.amount_limit_top);
        ByonStandIn.await(() -> !amount.getText().isEmpty());
        assertLabelled(limit, R.id.amount_limit_top, R.string.daily_spending_limit);
        long raised = Long.parseLong(amount.getText()) % 9_000_000 + 100_000;
        amount.setText(String.valueOf(raised));
        click(limit, R.id.submit_button);
        Activity success = next(SuccessActivity.class);
        assertTrue(texts(success).stream().anyMatch(t -> t.replaceAll("\\D", "").contains(String.valueOf(raised))));
        assertEquals(raised, bankLimit("SPENDING").getCurrentAmount().getValue().longValue());
    }

    @Test
    public void spendingLimitRaisedForATenorShowsItWhenReopened() {
        click(debitCardDetail(), R.id.change_transaction_limit_menu);
        Activity limit = next(LimitDebitCardActivity.class);
        OneTextField amount = limit.findViewById(R.id.amount_limit_top);
        ByonStandIn.await(() -> !amount.getText().isEmpty());
        try {
            // Above the bank's 10,000,000 for good, a limit lasts the tenor picked.
            amount.setText("12000000");
            limit.findViewById(R.id.tenor_selection).findViewById(R.id.edit_txt).performClick();
            shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
            assertTrue(texts(limit.findViewById(R.id.tenor_selection)).contains(limit.getString(R.string.tenor)));
            click(limit, R.id.submit_button);
            next(SuccessActivity.class);
            click(debitCardDetail(), R.id.change_transaction_limit_menu);
            Activity reopened = next(LimitDebitCardActivity.class);
            TextView temporary = reopened.findViewById(R.id.temporary_limit_text_view);
            ByonStandIn.await(temporary::isShown);
            assertEquals(reopened.getString(R.string.temporary_limit_info, "3 days"), temporary.getText().toString());
        } finally {
            KoinJavaComponent.<AccountRepository>get(AccountRepository.class).changeDebitCardLimit(new Gson().fromJson(
                    "{\"pan\":\"4617001234567890\",\"usageCode\":\"SPENDING\",\"newAmount\":{\"value\":5000000,\"isSelected\":true}}", DebitCardSpec.class));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void debitCardScreenShowsTheBanksSpendingLimitOnItsSwitchAndPanel() {
        DebitCardSpec spending = bankLimit("SPENDING");
        assertTrue(spending.getCurrentAmount().isSelected());
        Activity detail = debitCardDetail();
        ByonStandIn.await(() -> texts(detail).contains(detail.getString(R.string.card_limit_information)));
        assertTrue(((CompoundButton) detail.findViewById(R.id.change_transaction_limit_menu)).isChecked());
        String amount = spending.getCurrentAmount().getValue().toBigInteger().toString();
        assertTrue(texts(detail).stream().anyMatch(t -> t.startsWith(detail.getString(R.string.daily_spending_limit) + ": ")
                && t.replaceAll("\\D", "").startsWith(amount)));
    }

    @Test
    public void ecommerceLimitOverTheBanksMaximumShowsTheBanksReason() {
        Activity ecommerce = limitScreen(R.id.ecommerce_transaction_menu, EcommerceDebitCardActivity.class);
        OneTextField amount = ecommerce.findViewById(R.id.amount_limit_top);
        ((OneSwitchMenu) ecommerce.findViewById(R.id.one_switch_menu)).getSwitch().performClick();
        amount.setText("12500000");
        click(ecommerce, R.id.submit_button);
        Activity refused = next(ErrorActivity.class);
        assertTrue(texts(refused).contains("The limit must be from 100000 to 10000000 in steps of 100000"));
        assertFalse(texts(refused).contains(refused.getString(R.string.empty_no_response_title)));
        assertFalse(bankLimit("ECOMMERCE").getCurrentAmount().isSelected());
        // its OK closes it
        assertEquals(refused.getString(R.string.ok), ((TextView) refused.findViewById(R.id.next_btn)).getText().toString());
        click(refused, R.id.next_btn);
        assertTrue(refused.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ecommerceLimitIsSwitchedOnWithItsAmountAndOffAgain() {
        try {
            Activity ecommerce = limitScreen(R.id.ecommerce_transaction_menu, EcommerceDebitCardActivity.class);
            assertTrue(texts(ecommerce).contains(ecommerce.getString(R.string.ecommerce_transaction)));
            OneSwitchMenu ecommerceSwitch = ecommerce.findViewById(R.id.one_switch_menu);
            StandIn.assertInsideWindow("the e-commerce switch", ecommerceSwitch.getSwitch());
            // No spinner and no blank subtitle line beside the switch.
            assertFalse(ecommerceSwitch.findViewById(R.id.loading_view).isShown() || ecommerceSwitch.findViewById(R.id.sub_menu_txt).isShown());
            assertFalse(ecommerceSwitch.getSwitch().isChecked());
            int off = com.norlanix.brivevex.mbanking2.activity.sunRetail.SunRetailTest.colour(ecommerceSwitch.getSwitch().getThumbDrawable());
            ecommerceSwitch.getSwitch().performClick();
            // the switch looks on unlike off
            assertNotEquals(off, com.norlanix.brivevex.mbanking2.activity.sunRetail.SunRetailTest.colour(ecommerceSwitch.getSwitch().getThumbDrawable()));
            OneTextField amount = ecommerce.findViewById(R.id.amount_limit_top);
            assertEquals(View.VISIBLE, amount.getVisibility());
            amount.setText("3400000");
            click(ecommerce, R.id.submit_button);
            Activity success = next(SuccessActivity.class);
            assertTrue(texts(success).stream().anyMatch(t -> t.replaceAll("\\D", "").contains("3400000")));
            assertTrue(bankLimit("ECOMMERCE").getCurrentAmount().isSelected());
            assertEquals(3_400_000, bankLimit("ECOMMERCE").getCurrentAmount().getValue().longValue());

            Activity reopened = limitScreen(R.id.ecommerce_transaction_menu, EcommerceDebitCardActivity.class);
            OneSwitchMenu reopenedSwitch = reopened.findViewById(R.id.one_switch_menu);
            assertTrue(reopenedSwitch.getSwitch().isChecked());
            assertEquals("3400000", ((OneTextField) reopened.findViewById(R.id.amount_limit_top)).getText());
            reopenedSwitch.getSwitch().performClick();
            StandIn.assertInsideWindow("Confirmation", reopened.findViewById(R.id.submit_button));
            assertTrue(reopened.findViewById(R.id.submit_button).isEnabled());
            click(reopened, R.id.submit_button);
            next(SuccessActivity.class);
            assertFalse(bankLimit("ECOMMERCE").getCurrentAmount().isSelected());
        } finally {
            KoinJavaComponent.<AccountRepository>get(AccountRepository.class).changeDebitCardLimit(new Gson().fromJson(
                    "{\"pan\":\"4617001234567890\",\"usageCode\":\"ECOMMERCE\",\"newAmount\":{\"value\":2000000,\"isSelected\":false}}", DebitCardSpec.class));
        }
    }

    @Test
    public void contactlessLimitShowsTheLimitAndTheBanksMaximum() {
        Activity contactless = limitScreen(R.id.contactless_side_menu, ContactlessDebitCardActivity.class);
        OneSwitchMenu contactlessSwitch = contactless.findViewById(R.id.one_switch_menu);
        assertTrue(contactlessSwitch.getSwitch().isChecked());
        assertEquals(bankLimit("CONTACTLESS").getCurrentAmount().getValue().toBigInteger().toString(),
                ((OneTextField) contactless.findViewById(R.id.amount_limit_top)).getText());
        assertTrue(texts(contactless).contains(contactless.getString(R.string.contactless_without_pin)));
        // switched off, its tips tell the bank's maximum
        contactlessSwitch.getSwitch().performClick();
        assertTrue(texts(contactless).stream().anyMatch(t -> t.contains("1.000.000") || t.contains("1,000,000")));
    }

    @Test
    public void debitCardMovesToAnotherRupiahAccountOnceThePinConfirms() {
        Bank.Card debit = StandIn.server().bank.customer("budi01").cards.stream().filter(k -> "4617001234567890".equals(k.cardNo)).findFirst().orElseThrow();
        String before = debit.accountNo;
        click(debitCardDetail(), R.id.change_primary_account_menu);
        Activity change = next(DebitCardChangePrimaryAccountActivity.class);
        try {
            ByonStandIn.await(() -> texts(change).contains("Giro"));
            assertFalse(texts(change).contains("Tabungan Valas"));
            pickAccount(change, "Giro");
            ByonStandIn.await(() -> texts(change).stream().anyMatch(t -> t.contains("New primary account")));
            click(change, R.id.summary_confirm_button);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            Activity success = next(SuccessActivity.class);
            assertTrue(texts(success).contains("Primary account changed"));
            assertEquals("1001000029", debit.accountNo);
        } finally {
            debit.accountNo = before;
        }
    }

    @Test
    public void cardCredentialsShowTheNumberExpiryAndCvv() {
        CardDetail detail = new Gson().fromJson("{\"title\":\"Online Debit Card\",\"cardNumber\":\"4617009000000001\",\"expiryDate\":\"2712\",\"cvv\":\"321\"}", CardDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CredentialCardActivity.class)
                .putExtra(".card_detail", detail).putExtra(".is_show_phone_number", false);
        Activity credential = Robolectric.buildActivity(CredentialCardActivity.class, intent).setup().visible().get();
        assertTrue(texts(credential).contains("4617 0090 0000 0001"));
        assertTrue(texts(credential).contains("12/27"));
        assertTrue(texts(credential).contains("321"));
    }

    @Test
    public void debitCardDetailOpensTheCardsTransactionHistory() {
        Activity detail = debitCardDetail();
        ByonStandIn.await(() -> texts(detail).contains(detail.getString(R.string.transaction_history)));
        click(detail, R.id.transaction_history);
        Activity history = next(CardTransactionHistoryActivity.class);
        ByonStandIn.await(() -> texts(history).contains("MINIMARKET PURCHASE"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void debitCardIsBlockedFromItsScreenAndUnblocked() {
        Bank.Card debit = StandIn.server().bank.customer("budi01").cards.stream().filter(k -> "4617001234567890".equals(k.cardNo)).findFirst().orElseThrow();
        Activity detail = debitCardDetail();
        try {
            // The screen reads the card's state as it opens: a late answer would show the card active again.
            ByonStandIn.await(() -> StandIn.server().quietFor(300));
            StandIn.assertInsideWindow("Block card", detail.findViewById(R.id.block_card_menu));
            // The card's menus show no spinner while nothing loads.
            assertFalse(detail.findViewById(R.id.block_card_menu).findViewById(R.id.loading_view).isShown());
            click(detail, R.id.block_card_menu);
            Activity blocked = next(SuccessActivity.class);
            assertTrue(texts(blocked).contains(blocked.getString(R.string.card_blocked_title)));
            assertEquals("TEMPORARY_BLOCKED", debit.status);
            ByonStandIn.await(() -> detail.findViewById(R.id.btn_unblock).isShown());
            detail.findViewById(R.id.btn_unblock).findViewById(R.id.button_view).performClick();
            Activity unblocked = next(SuccessActivity.class);
            assertTrue(texts(unblocked).contains(unblocked.getString(R.string.card_unblocked_title)));
            assertEquals("ACTIVE", debit.status);
        } finally {
            debit.status = "ACTIVE";
        }
    }

    @Test
    public void debitCardPinIsChangedOnceTheTransactionPinConfirms() {
        Bank.Card debit = StandIn.server().bank.customer("budi01").cards.stream().filter(k -> "4617001234567890".equals(k.cardNo)).findFirst().orElseThrow();
        String pin = debit.pin;
        try {
            // Five digits are refused; each PIN of six, typed twice, becomes the card's.
            for (String newPin : new String[]{"24681", "246810", "135790"}) {
                click(debitCardDetail(), R.id.change_pin_menu);
                Activity change = next(ChangePinActivity.class);
                type(change, R.id.new_pin_edit_text, newPin);
                type(change, R.id.confirm_pin_edit_text, newPin);
                click(change, R.id.change_pin_button);
                if (newPin.length() < 6) {
                    ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(change.getString(R.string.new_pin_six_digits)));
                    assertEquals(pin, debit.pin);
                    continue;
                }
                Activity transactionPin = next(PinTransactionActivity.class);
                type(transactionPin, R.id.pin_edit_text, "123456");
                click(transactionPin, R.id.pin_next_btn);
                next(SuccessActivity.class);
                assertEquals(newPin, debit.pin);
            }
        } finally {
            debit.pin = pin;
        }
    }

    @Test
    public void debitCardIsReplacedForItsReasonAtABranch() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        Bank.Card debit = budi.cards.stream().filter(k -> "4617001234567890".equals(k.cardNo)).findFirst().orElseThrow();
        Bank.Account account = budi.accounts.stream().filter(a -> a.accountNo.equals(debit.accountNo)).findFirst().orElseThrow();
        BigDecimal before = account.balance;
        Activity detail = debitCardDetail();
        try {
            click(detail, R.id.replace_card_menu);
            Activity reasons = next(SelectReplaceReasonActivity.class);
            ByonStandIn.await(() -> texts(reasons).stream().anyMatch(t -> t.startsWith("Damaged card")));
            tap(reasons, "Damaged card");
            Activity replace = next(ReplaceDebitCardActivity.class);
            ByonStandIn.await(() -> texts(replace).contains("Branch Thamrin"));
            tap(replace, "Branch Thamrin");
            ByonStandIn.await(() -> termsLoaded(replace));
            click(replace, R.id.tnc_agree_btn);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> "REPLACING".equals(debit.status));
            assertEquals(before.subtract(new BigDecimal("25000")), account.balance);
        } finally {
            debit.status = "ACTIVE";
            account.balance = before;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newDebitCardIsAskedForOnAnAccountToPickUpAtABranch() {
        Bank.Customer budi = StandIn.server().bank.customer("budi01");
        int held = budi.cards.size();
        StandIn.assertInsideWindow("New debit card", cards.findViewById(R.id.new_debit_card_btn));
        click(cards, R.id.new_debit_card_btn);
        Activity create = next(CreateDebitCardActivity.class);
        try {
            ByonStandIn.await(() -> texts(create).contains("Giro"));
            pickAccount(create, "Giro");
            ByonStandIn.await(() -> texts(create).stream().anyMatch(t -> t.startsWith("Debit Card GPN")));
            tap(create, "Debit Card GPN");
            String branchPickUp = create.getString(R.string.pick_up_new_card_at_branch);
            ByonStandIn.await(() -> texts(create).contains(branchPickUp));
            tap(create, branchPickUp);
            ByonStandIn.await(() -> texts(create).contains("Branch Thamrin"));
            tap(create, "Branch Thamrin");
            ByonStandIn.await(() -> create.findViewById(R.id.summary_confirm_button) != null);
            click(create, R.id.summary_confirm_button);
            ByonStandIn.await(() -> termsLoaded(create));
            click(create, R.id.tnc_agree_btn);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> budi.cards.size() == held + 1);
            ByonStandIn.await(() -> dialogMessage().startsWith("Your Debit Card GPN goes to"));
            Bank.Card created = budi.cards.get(held);
            assertEquals("1001000029", created.accountNo);
            assertEquals("Debit Card GPN", created.product);
        } finally {
            synchronized (StandIn.server().bank) {
                while (budi.cards.size() > held) budi.cards.remove(held);
            }
        }
    }

    @Test
    public void instantDebitCardIsActivatedOnTheChosenAccount() {
        Bank.Card instant = StandIn.server().bank.customer("budi01").cards.stream()
                .filter(k -> "DEBIT".equals(k.type) && "INACTIVE".equals(k.status)).findFirst().orElseThrow();
        String linked = instant.accountNo;
        // Handed over at a branch, the card is on no account yet.
        instant.accountNo = "";
        try {
            openCards();
            tapCard(instant.cardNo);
            Activity activation = next(ActivationInstantDebitActivity.class);
            ByonStandIn.await(() -> texts(activation).stream().anyMatch(t -> t.endsWith("1001000029")));
            tap(activation, "1001000029");
            ByonStandIn.await(() -> termsLoaded(activation));
            click(activation, R.id.tnc_agree_btn);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> "ACTIVE".equals(instant.status));
            assertEquals("1001000029", instant.accountNo);
        } finally {
            instant.status = "INACTIVE";
            instant.accountNo = linked;
        }
    }

    /** The screen's text field [field] shows its label [label] above where the user types, as the screen is swiped to it. */
    private static void assertLabelled(Activity screen, int field, int label) {
        TextView shown = screen.findViewById(field).findViewById(R.id.hint_txt);
        StandIn.assertReachable(screen.getString(label), shown);
        assertEquals(screen.getString(label), shown.getText().toString());
        assertTrue(shown.getBottom() <= screen.findViewById(field).findViewById(R.id.edit_txt).getTop());
    }

    /** The message of the dialog shown last, or "" when none shows. */
    private static String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** The terms screen of the flow shows the bank's text (its agree button then goes on). */
    private static boolean termsLoaded(Activity activity) {
        TextView content = activity.findViewById(R.id.tnc_content_txt);
        return content != null && content.length() > 0;
    }

    /** Picks the account [product] on the screen's account list. */
    private static void pickAccount(Activity activity, String product) {
        RecyclerView accounts = activity.findViewById(R.id.sof_list);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            View item = accounts.getChildAt(i);
            if (product.contentEquals(((TextView) item.findViewById(R.id.account_product_txt)).getText())) item.performClick();
        }
    }

    /** The customer's debit card's screen, opened from its row of the card list. */
    private Activity debitCardDetail() {
        tapCard("4617001234567890");
        return next(DebitCardDetailActivity.class);
    }

    /** Taps the row of the card [cardNo] in the card list. */
    private void tapCard(String cardNo) {
        ListView list = cards.findViewById(R.id.card_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().replaceAll("\\D", "").endsWith(cardNo)) shadowOf(list).performItemClick(i);
        }
    }

    /** Taps the view of the screen that shows [text]. */
    private static void tap(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The limit screen that the debit card's setting [menu] opens from the card's screen, once it shows the bank's limit. */
    private Activity limitScreen(int menu, Class<? extends Activity> screen) {
        Activity detail = debitCardDetail();
        StandIn.assertReachable("the card's setting", detail.findViewById(menu));
        click(detail, menu);
        Activity opened = next(screen);
        ByonStandIn.await(() -> !((OneTextField) opened.findViewById(R.id.amount_limit_top)).getText().isEmpty());
        return opened;
    }

    /** The customer's debit card's limit of [use] as the bank holds it. */
    private static DebitCardSpec bankLimit(String use) {
        return KoinJavaComponent.<AccountRepository>get(AccountRepository.class).debitCardLimit(new Gson().fromJson(
                "{\"pan\":\"4617001234567890\",\"usageCode\":\"" + use + "\"}", DebitCardSpec.class));
    }
}
