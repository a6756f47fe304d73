package com.brivevex.byon.ui.dashboard.apply;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.texts;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
    public void premierBankingRequestShowsTheContactDetails() {
        Activity etb = apply(open(products("Investment"), "Premier Banking"));
        assertTrue(etb instanceof EtbBankingActivity);
        ByonStandIn.await(() -> texts(etb).contains("budi@mail.example"));
        assertTrue(texts(etb).contains("3171011705900001"));
    }

    @Test
    public void tabunganMudharabahOffersItsProducts() {
        Activity mudharabah = apply(open(products("Finance saving"), "Tabungan Mudharabah"));
        assertTrue(mudharabah instanceof TabunganMudharabahActivity);
        ByonStandIn.await(() -> texts(mudharabah).contains("Tabungan Mudharabah (IDR)") && texts(mudharabah).contains("BUDI SANTOSO"));
    }

    @Test
    public void timeDepositFormOffersTheBanksTenors() {
        Activity deposit = apply(open(products("Investment"), "Time Deposit"));
        assertTrue(deposit instanceof TimeDepositoActivity);
        ByonStandIn.await(() -> texts(deposit).contains("12 months"));
        assertTrue(texts(deposit).contains("Rupiah"));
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
    public void tanda360PlusOffersItsCurrencies() {
        Activity tanda = apply(open(products("Finance saving"), "Tanda360 Plus"));
        assertTrue(tanda instanceof Tanda360PlusActivity);
        ByonStandIn.await(() -> texts(tanda).contains("USD"));
        assertTrue(texts(tanda).contains("BUDI SANTOSO"));
    }

    @Test
    public void tanda360HoldOffersItsPrograms() {
        Activity hold = apply(open(products("Finance saving"), "Tanda360 Hold"));
        assertTrue(hold.toString(), hold instanceof Tanda360HoldActivity);
        ByonStandIn.await(() -> texts(hold).contains("Tanda360 Hold - 6"));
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
    }

    @Test
    public void takaCashBackOffersItsPrograms() {
        Activity plan = apply(open(products("Finance saving"), "Taka Cash Back"));
        assertTrue(plan instanceof SavingPlanCashBackActivity);
        ByonStandIn.await(() -> texts(plan).stream().anyMatch(t -> t.endsWith("a month for 24 months")));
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
     * The next screen of this (apply for a product, finance) the app starts; screens the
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
    static void clickText(Activity activity, String text) {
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
