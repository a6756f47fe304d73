package com.brivevex.byon.ui.dashboard.apply;

import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.common_ui.models.ParamWebView;
import com.brivevex.byon.ui.dashboard.apply.applynewproduct.ApplyNewProductActivity;
import com.brivevex.byon.ui.dashboard.apply.etb_banking.EtbBankingActivity;
import com.brivevex.byon.ui.dashboard.apply.tabunganmudharabah.TabunganMudharabahActivity;
import com.brivevex.byon.ui.dashboard.apply.timedeposito.TimeDepositoActivity;
import com.brivevex.byon.ui.dashboard.apply.productdetail.KprProductDetailActivity;
import com.brivevex.byon.ui.webview.WebViewActivity;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        ByonStandIn.await(() -> (started[0] = ByonStandIn.nextIntent()) != null);
        Intent web = started[0];
        assertTrue(web.getComponent().getClassName().equals(WebViewActivity.class.getName()));
        ParamWebView page = web.getParcelableExtra(".paramWebView");
        assertTrue(page.getUrl().endsWith("/byon/web/kpr"));
    }

    @Test
    public void premierBankingRequestShowsTheContactDetails() {
        Activity etb = apply(open(products("Investmen"), "Premier Banking"));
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
        Activity deposit = apply(open(products("Investmen"), "Time Deposit"));
        assertTrue(deposit instanceof TimeDepositoActivity);
        ByonStandIn.await(() -> texts(deposit).contains("12 months"));
        assertTrue(texts(deposit).contains("Rupiah"));
    }

    /** The detail's apply button, and the screen the application continues on. */
    static Activity apply(Activity detail) {
        ByonStandIn.await(() -> detail.findViewById(R.id.button_view).isClickable());
        click(detail, R.id.button_view);
        return next();
    }

    /** From the login, the dashboard's apply tab with [category] chosen, then its products. */
    static Activity products(String category) {
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_apply);
        ByonStandIn.await(() -> texts(dashboard).contains(category));
        clickText(dashboard, category);
        click(dashboard, R.id.category_products_btn);
        Activity products = next();
        ByonStandIn.await(() -> ((ViewGroup) products.findViewById(R.id.product_list)).getChildCount() > 0);
        return products;
    }

    /** The detail screen of the product titled [title] in the list. */
    static Activity open(Activity products, String title) {
        clickText(products, title);
        Activity detail = next();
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
