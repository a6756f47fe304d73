package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.tap;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.brivevex.stubserver.Bank;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The customer service menu of the dashboard: FAQ, feedback to the call centre, and blocking and
 * unblocking a card.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private CustomerServiceActivity service;

    @Before
    public void openCustomerService() {
        DashboardActivity dashboard = ShellStandIn.dashboard("budi01", "budi1234");
        ShellStandIn.sideMenu(dashboard, dashboard.getString(R.string.customer_service));
        service = next(dashboard, CustomerServiceActivity.class).get();
    }

    @After
    public void closeLoading() {
        Loading.cancelLoading();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void faqShowsTheAnswerToAQuestion() {
        Bank.Faq question = StandIn.server().bank.faqs.get(0);
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.faq));
        FaqActivity faq = next(service, FaqActivity.class).get();
        ListView list = faq.findViewById(R.id.lvFaq);
        await(() -> list.getAdapter() != null);
        // the questions, without the answer's Yes / No (they rate an answer) or "No record found" beside them
        assertFalse(faq.findViewById(R.id.btnYes).isShown() || faq.findViewById(R.id.btnNo).isShown());
        assertFalse(MBankingStandIn.texts(faq).contains(faq.getString(R.string.no_record_found)));
        tapRow(faq, R.id.lvFaq, question.question);
        FaqDetailActivity detail = next(faq, FaqDetailActivity.class).get();
        TextView answer = detail.findViewById(R.id.tvFaqContent);
        await(() -> answer.getText().toString().equals(question.answer));
        StandIn.assertInsideWindow("The answer's Yes", detail.findViewById(R.id.btnYes));
        StandIn.assertInsideWindow("The answer's No", detail.findViewById(R.id.btnNo));
        tap(detail, R.id.btnYes);
        next(detail, SuccessActivity.class);

        // the list's back and search show their pictures; back closes the list
        android.widget.ImageButton back = faq.findViewById(R.id.ibtnBack);
        StandIn.assertInsideWindow("The FAQ's back", back);
        assertTrue(back.getDrawable() != null && ((android.widget.ImageButton) faq.findViewById(R.id.ibtnSearch)).getDrawable() != null);
        back.performClick();
        assertTrue(faq.isFinishing());
    }

    /** Rates: the bank notes' chart draws the currency's end-of-day buying rates over the period picked (USD for the week, SGD for the month), in white, on a dark ground that shows them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ratesChartIsReadable() {
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.rates));
        com.brivevex.onemobileapp.app.Rates.activities.RatesLandingActivity rates = next(service, com.brivevex.onemobileapp.app.Rates.activities.RatesLandingActivity.class).get();
        tapRow(rates, R.id.lvMenuRates, rates.getString(R.string.bank_notes_bn));
        com.brivevex.onemobileapp.app.Rates.activities.BankNoteActivity notes = next(rates, com.brivevex.onemobileapp.app.Rates.activities.BankNoteActivity.class).get();
        com.github.mikephil.charting.charts.LineChart chart = notes.findViewById(R.id.chartExchangeRate);
        await(() -> chart.getData() != null);
        StandIn.assertInsideWindow("The rates chart", chart);
        int ground = ((android.graphics.drawable.ColorDrawable) chart.getBackground()).getColor();
        // white against it: a contrast of at least 4.5 to 1
        assertTrue(Integer.toHexString(ground), 1.05 / (androidx.core.graphics.ColorUtils.calculateLuminance(ground) + 0.05) >= 4.5);
        java.util.List<String> usd = drawsRates(chart, "USD", java.time.LocalDate.now().minusDays(7));
        android.widget.Spinner currency = notes.findViewById(R.id.spnSelectCur);
        StandIn.assertReachable("The currency", currency);
        // SGD picked keeps the week; its month then
        currency.setSelection(((android.widget.ArrayAdapter<String>) currency.getAdapter()).getPosition("SGD"));
        drawsRates(chart, "SGD", java.time.LocalDate.now().minusDays(7));
        StandIn.assertReachable("One month", notes.findViewById(R.id.btnOneMonth));
        tap(notes, R.id.btnOneMonth);
        assertFalse(usd.equals(drawsRates(chart, "SGD", java.time.LocalDate.now().minusMonths(1))));
    }

    /** The chart's points (day and rate) once it draws one a day from that day to today: the bank's end-of-day buying rates of that currency. */
    private static java.util.List<String> drawsRates(com.github.mikephil.charting.charts.LineChart chart, String ccy, java.time.LocalDate from) {
        java.util.List<String> kept = new java.util.ArrayList<>();
        for (Bank.Rate r : StandIn.server().bank.endOfDay(ccy, from.toString(), java.time.LocalDate.now().toString())) kept.add(r.date + " " + Math.round(r.buy.floatValue()));
        assertEquals(java.time.temporal.ChronoUnit.DAYS.between(from, java.time.LocalDate.now()) + 1, kept.size());
        try {
            await(() -> drawn(chart).equals(kept));
        } catch (AssertionError e) {
            assertEquals(kept, drawn(chart));
        }
        StandIn.assertReachable("The rates chart", chart);
        return kept;
    }

    private static java.util.List<String> drawn(com.github.mikephil.charting.charts.LineChart chart) {
        java.util.List<String> points = new java.util.ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++)
            points.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()) + " " + Math.round(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY()));
        return points;
    }

    /** Feedback: the bank keeps each message with the category picked; one without a message is refused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void feedbackReachesTheCallCentre() {
        java.util.List<String> kept = StandIn.server().bank.customer("budi01").feedback;
        FeedbackActivity feedback = feedback(0, "");
        tap(feedback, R.id.btnSubmit);
        assertTrue(MBankingStandIn.alert(), MBankingStandIn.alert().contains(feedback.getString(R.string.please_completed_your_field)));
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);

        // a picture's Close takes its own row away, not the form; the next picture stays
        android.widget.LinearLayout pictures = feedback.findViewById(R.id.llImageShot);
        picture(feedback);
        feedback.findViewById(R.id.btnClose).performClick();
        assertEquals(0, pictures.getChildCount());
        assertTrue(feedback.findViewById(R.id.btnSubmit).isShown() && feedback.findViewById(R.id.tvUploadPhoto).isShown());
        picture(feedback);
        assertTrue(pictures.findViewById(R.id.ivScreenShot).isShown());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("The app is easy to use.");
        tap(feedback, R.id.btnSubmit);
        next(feedback, SuccessActivity.class);
        assertTrue(kept.toString(), kept.get(kept.size() - 1).endsWith(" Account: The app is easy to use."));

        FeedbackActivity second = feedback(2, "My transfer took a day to arrive.");
        tap(second, R.id.btnSubmit);
        next(second, SuccessActivity.class);
        assertTrue(kept.toString(), kept.get(kept.size() - 1).endsWith(" Transfer: My transfer took a day to arrive."));
    }

    /** An e-mail address whose domain has several parts (as a .co.id one) is taken with the feedback. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void feedbackTakesAnAddressOfSeveralDomainParts() {
        FeedbackActivity feedback = feedback(1, "Please add a dark mode.");
        ((EditText) feedback.findViewById(R.id.etEmail)).setText("budi.santoso@mail.co.id");
        tap(feedback, R.id.btnSubmit);
        next(feedback, SuccessActivity.class);
    }

    /** The ATM and branch locator opens for a customer who allows the approximate location only. */
    @Test
    public void locatorOpensWithTheApproximateLocation() {
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.atm_and_branch_location));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(service).getLastRequestedPermission();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        service.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        MBankingStandIn.started(service, com.brivevex.onemobileapp.app.Locator.activities.LocatorInitActivity.class);
    }

    /** A picture picked from the gallery for the feedback: it shows in the form's picture list. */
    private static void picture(FeedbackActivity feedback) {
        tap(feedback, R.id.btnTakePicture);
        android.content.Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(feedback.getCacheDir(), "feedback.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(320, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(feedback).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        android.widget.LinearLayout pictures = feedback.findViewById(R.id.llImageShot);
        await(() -> pictures.getChildCount() == 1);
    }

    /** The feedback form from the customer service menu, the category at that row picked and the message typed. */
    private FeedbackActivity feedback(int category, String message) {
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.feedback_toolbar));
        FeedbackActivity feedback = next(service, FeedbackActivity.class).get();
        // the category's row, tapped by its word, inside the window; it then shows the category picked
        StandIn.assertReachable("the category", feedback.findViewById(R.id.rlCategory));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        MBankingStandIn.clickText(feedback, feedback.getString(R.string.feedback_category));
        MBankingStandIn.settle();
        ListView categories = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.lvFeedbackCategory);
        String picked = MBankingStandIn.texts(categories.getAdapter().getView(category, null, categories));
        categories.performItemClick(null, category, category);
        TextView name = feedback.findViewById(R.id.tvCategoryName);
        assertTrue(picked, name.getParent() == feedback.findViewById(R.id.rlCategory) && picked.contains(name.getText()));
        ((EditText) feedback.findViewById(R.id.etContent)).setText(message);
        return feedback;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCardIsBlockedAndUnblocked() {
        Bank.Card card = StandIn.server().bank.customer("budi01").cards.get(0);
        tapRow(service, R.id.lvMoreFeature, service.getString(R.string.block_unblock_card));
        CardSystemActivity cards = next(service, CardSystemActivity.class).get();
        ListView list = cards.findViewById(R.id.lvCardSystem);
        await(() -> list.getAdapter() != null);
        // each of the customer's cards on its own row, as the list lays them out
        MBankingStandIn.laidOut(cards);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) shown.append(MBankingStandIn.texts(list.getChildAt(i)));
        for (Bank.Card each : StandIn.server().bank.customer("budi01").cards)
            assertTrue(shown.toString(), shown.toString().contains(each.cardNo.substring(each.cardNo.length() - 4)));
        // no "Empty card" beside them, nor the detail's block button
        assertFalse(MBankingStandIn.texts(cards), MBankingStandIn.texts(cards).contains(cards.getString(R.string.empty_card)));
        assertFalse(cards.findViewById(R.id.btnSubmit).isShown());
        tapRow(cards, R.id.lvCardSystem, card.cardNo.substring(card.cardNo.length() - 4));
        CardSystemDetailActivity detail = next(cards, CardSystemDetailActivity.class).get();

        StandIn.assertInsideWindow("The card's block", detail.findViewById(R.id.btnSubmit));
        tap(detail, R.id.btnSubmit);
        MBankingStandIn.settle();
        assertEquals("BLOCKED", card.status);
        assertEquals(detail.getString(R.string.blocked), ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());

        // unblocking asks for the SMS code first
        tap(detail, R.id.btnSubmit);
        ShellStandIn.smsCode(detail);
        MBankingStandIn.settle();
        assertEquals("ACTIVE", card.status);
    }
}
