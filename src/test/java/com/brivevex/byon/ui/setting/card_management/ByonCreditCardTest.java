package com.brivevex.byon.ui.setting.card_management;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ByonStandIn.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.base.common.SuccessActivity;
import com.brivevex.byon.ui.setting.card_management.CardManagementActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.math.BigDecimal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitActivity;
import com.brivevex.byon.ui.tnclist.TncListActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.TravelNoticeFormActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary.TravelNoticeSummaryActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin.CreditCardChangePINActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.ActivationOtpEntryActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.DragonPassLandingActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;


/**
 * byon's credit card screens of card management, each opened from the card list's credit card
 * row (its services) for the logged-in customer's credit card.
 */
@RunWith(RobolectricTestRunner.class)
public class ByonCreditCardTest {

    private static final String CREDIT_CARD = "5521009876543210";

    private Activity cards;

    @Before
    public void login() {
        ByonStandIn.start();
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        ByonStandIn.await(() -> dashboard.findViewById(R.id.card_management_btn) != null);
        click(dashboard, R.id.card_management_btn);
        cards = next(CardManagementActivity.class);
        ByonStandIn.await(() -> texts(cards).stream().anyMatch(t -> t.startsWith("Credit Card Titanium")));
    }

    @Test
    public void creditCardPinIsChangedOnceTheTransactionPinConfirmsIt() {
        Activity screen = service(R.string.change_pin, CreditCardChangePINActivity.class);
        assertTrue(texts(screen).contains("Credit Card Titanium"));
        ((OneTextField) screen.findViewById(R.id.new_pin_field)).setText("135790");
        ((OneTextField) screen.findViewById(R.id.confirm_pin_field)).setText("135790");
        click(screen, R.id.button_view);
        Activity pin = next(PinTransactionActivity.class);
        type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        ByonStandIn.await(() -> dialogMessage().contains("has been changed"));
        assertTrue(dialogMessage().contains("3210"));
    }

    @Test
    public void dragonPassShowsTheCardsBenefitsAndRegistersWithTheSmsCode() {
        Activity landing = service(R.string.dragonpass, DragonPassLandingActivity.class);
        ByonStandIn.await(() -> texts(landing).contains("DragonPass benefits of your Credit Card Titanium"));
        assertTrue(texts(landing).stream().anyMatch(t -> t.contains("4 free airport lounge visits a year")));
        click(landing, R.id.button_view);
        Activity otp = next(ActivationOtpEntryActivity.class);
        ByonStandIn.await(() -> texts(otp).stream().anyMatch(t -> t.endsWith("7890")));
        ((OneTextField) otp.findViewById(R.id.otp_field)).setText("123456");
        click(otp, R.id.button_view);
        ByonStandIn.await(() -> dialogMessage().contains("registered for DragonPass"));
    }

    @Test
    public void creditCardLimitIsRaisedWithinTheBoundsTheBankGives() {
        BigDecimal before = creditCard().limit;
        try {
            Activity above = limitForm("95000000");
            assertTrue(texts(above).stream().anyMatch(t -> t.startsWith(above.getString(R.string.error_maximum, ""))));
            assertNull(shadowOf(above).getNextStartedActivity());
            above.finish();
            limitForm("25000000");
            Activity terms = next(TncListActivity.class);
            ByonStandIn.await(() -> ((TextView) terms.findViewById(R.id.tnc_content_txt)).length() > 0);
            click(terms, R.id.tnc_agree_btn);
            Activity pin = next(PinTransactionActivity.class);
            type(pin, R.id.pin_edit_text, "123456");
            click(pin, R.id.pin_next_btn);
            ByonStandIn.await(() -> dialogMessage().contains("is now IDR"));
            assertEquals(0, new BigDecimal("25000000").compareTo(creditCard().limit));
        } finally {
            creditCard().limit = before;
        }
    }

    @Test
    public void travelNoticeTripIsSummedUpAndSentToTheBank() {
        Activity form = service(R.string.travel_notice, TravelNoticeFormActivity.class);
        form.findViewById(R.id.destination_country_field).findViewById(R.id.edit_txt).performClick();
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.list) != null);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(1);
        pickDate(form, R.id.departure_date_field, LocalDate.now().plusDays(10));
        pickDate(form, R.id.return_date_field, LocalDate.now().plusDays(20));
        click(form, R.id.button_view);
        Activity summary = next(TravelNoticeSummaryActivity.class);
        ByonStandIn.await(() -> texts(summary).contains("Japan"));
        click(summary, R.id.button_view);
        Activity success = next(SuccessActivity.class);
        assertTrue(texts(success).stream().anyMatch(t -> t.contains("3210 travels on 1 trip")));
    }

    private static void pickDate(Activity form, int field, LocalDate date) {
        form.findViewById(field).findViewById(R.id.edit_txt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first choice of the drop-down field [id]. */
    private static void pick(Activity screen, int id) {
        screen.findViewById(id).findViewById(R.id.edit_txt).performClick();
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The limit increase of the credit card asked for [amount], for travel, for a month. */
    private Activity limitForm(String amount) {
        Activity screen = service(R.string.increase_limit, CreditCardIncreaseLimitActivity.class);
        assertTrue(texts(screen).stream().anyMatch(t -> t.startsWith("A raised limit takes a day")));
        pick(screen, R.id.increase_limit_purpose);
        pick(screen, R.id.increase_limit_duration);
        ByonStandIn.await(() -> screen.findViewById(R.id.increase_limit_amount).getVisibility() == View.VISIBLE);
        ((TextView) screen.findViewById(R.id.increase_limit_amount).findViewById(R.id.amount_edit_text)).setText(amount);
        click(screen, R.id.button_view);
        return screen;
    }

    /** The credit card's service [label], chosen on its row of the card list, and the screen it opens. */
    private Activity service(int label, Class<? extends Activity> screen) {
        ListView list = cards.findViewById(R.id.card_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().replaceAll("\\D", "").endsWith(CREDIT_CARD)) shadowOf(list).performItemClick(i);
        }
        AlertDialog services = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = services.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (cards.getString(label).equals(items.getAdapter().getItem(i).toString())) shadowOf(items).performItemClick(i);
        }
        ByonStandIn.await(() -> shadowOf(cards).peekNextStartedActivity() != null);
        return next(screen);
    }

    private static Bank.Card creditCard() {
        return StandIn.server().bank.customer("budi01").cards.stream().filter(k -> CREDIT_CARD.equals(k.cardNo)).findFirst().orElseThrow();
    }

    /** The message of the dialog shown last, or "" when none shows. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
