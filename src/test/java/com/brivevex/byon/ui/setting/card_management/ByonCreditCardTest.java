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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.domain.model.BankCard;
import com.brivevex.byon.domain.model.CardLimitIncreaseValues;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitActivity;
import com.brivevex.byon.ui.tnclist.TncListActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.TravelNoticeFormActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary.TravelNoticeSummaryActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin.CreditCardChangePINActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.ActivationOtpEntryActivity;
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.DragonPassLandingActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.softwaretoken.ui.PinTransactionActivity;
import com.google.gson.Gson;
import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import extensions.IntentFactory;
import model.TravelNoticeData;

/**
 * byon's credit card screens of card management, each opened (nothing in byon opens them yet) the
 * way the card's detail screen would, with its extras, for the logged-in customer's credit card.
 */
@RunWith(RobolectricTestRunner.class)
public class ByonCreditCardTest {

    private static final String CREDIT_CARD = "5521009876543210";
    private static final BankCard CARD = new Gson().fromJson(
            "{\"number\":\"" + CREDIT_CARD + "\",\"name\":\"Credit Card Titanium\",\"provider\":\"VISA\","
                    + "\"appearance\":{\"hexaColorCodes\":[\"#1B3A6B\"]}}", BankCard.class);

    @Before
    public void login() {
        ByonStandIn.start();
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
    }

    @Test
    public void creditCardPinIsChangedOnceTheTransactionPinConfirmsIt() {
        Activity screen = open(IntentFactory.INSTANCE.create(RuntimeEnvironment.getApplication(), CreditCardChangePINActivity.class,
                CreditCardChangePINActivity.IntentExtras.createExtras(new ArrayList<>(List.of("#1B3A6B")), CREDIT_CARD,
                        "Credit Card Titanium", false, "VISA", "1990-01-01", "081234567890", "")));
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
        Activity landing = open(new Intent(RuntimeEnvironment.getApplication(), DragonPassLandingActivity.class).putExtra(".creditCard", CARD));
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
        CardLimitIncreaseValues values = new Gson().fromJson("{\"purposes\":[{\"code\":\"TRAVEL\",\"title\":\"Travel\"}],"
                + "\"durations\":[{\"code\":\"TEMPORARY\",\"title\":\"One month\"}],\"notes\":\"A raised limit takes a day\"}",
                CardLimitIncreaseValues.class);
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), CreditCardIncreaseLimitActivity.class)
                .putExtra(".cardData", CARD).putExtra(".increaseLimitData", values));
        assertTrue(texts(screen).contains("A raised limit takes a day"));
        pick(screen, R.id.increase_limit_purpose);
        pick(screen, R.id.increase_limit_duration);
        ByonStandIn.await(() -> screen.findViewById(R.id.increase_limit_amount).getVisibility() == View.VISIBLE);
        click(screen, R.id.button_view);
        Activity terms = next(TncListActivity.class);
        ByonStandIn.await(() -> ((TextView) terms.findViewById(R.id.tnc_content_txt)).length() > 0);
        click(terms, R.id.tnc_agree_btn);
        Activity pin = next(PinTransactionActivity.class);
        type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        ByonStandIn.await(() -> dialogMessage().contains("is now IDR"));
    }

    @Test
    public void travelNoticeTripIsSummedUpAndSentToTheBank() {
        Activity form = open(new Intent(RuntimeEnvironment.getApplication(), TravelNoticeFormActivity.class)
                .putExtra(".travelNoticeDataKey", new TravelNoticeData(CARD, List.of(), -1)));
        form.findViewById(R.id.destination_country_field).findViewById(R.id.edit_txt).performClick();
        ByonStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.list) != null);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(1);
        pickDate(form, R.id.departure_date_field, LocalDate.now().plusDays(10));
        pickDate(form, R.id.return_date_field, LocalDate.now().plusDays(20));
        click(form, R.id.button_view);
        Activity summary = next(TravelNoticeSummaryActivity.class);
        ByonStandIn.await(() -> texts(summary).contains("Japan"));
        click(summary, R.id.button_view);
        ByonStandIn.await(() -> !summary.findViewById(R.id.add_trip_button).isEnabled());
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

    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the dialog shown last, or "" when none shows. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
