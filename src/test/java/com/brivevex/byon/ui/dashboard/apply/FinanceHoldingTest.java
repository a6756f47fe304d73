package com.brivevex.byon.ui.dashboard.apply;

import static com.brivevex.byon.ByonStandIn.texts;
import static com.brivevex.byon.ui.dashboard.apply.ApplyProductTest.clickText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.DashboardCreditCardActivity;
import com.brivevex.byon.ui.dashboard.finance.loan.secured.SecuredLoanActivity;
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.DepositoLandingActivity;
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.SavingAccountHoldingActivity;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's accounts tab: the customer's accounts, credit card and secured loan, each on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class FinanceHoldingTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void creditCardDashboardShowsTheOutstandingAndTheCardsInformation() {
        Activity card = open("Credit Card Titanium");
        assertTrue(card instanceof DashboardCreditCardActivity);
        ByonStandIn.await(() -> texts(card).contains("Credit limit"));
        assertTrue(texts(card).contains("Card information"));
    }

    @Test
    public void securedLoanShowsTheLoansOutstandingAndDetails() {
        Activity loan = open("Home Loan KPR");
        assertTrue(loan instanceof SecuredLoanActivity);
        ByonStandIn.await(() -> texts(loan).contains("Collateral"));
        assertTrue(texts(loan).contains("Secured loans"));
    }

    @Test
    public void anAccountsRowOpensItsBalanceAndBookings() {
        Activity dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456");
        Activity savings = open(dashboard, "Tabungan");
        assertTrue(savings instanceof SavingAccountHoldingActivity);
        ByonStandIn.await(() -> texts(savings).stream().anyMatch(t -> t.startsWith("Tabungan\n1001000011\nIDR ")));
        clickText(savings, savings.getString(R.string.finance_history));
        ByonStandIn.await(() -> {
            ListView bookings = savings.findViewById(R.id.history_list);
            for (int i = 0; bookings != null && bookings.getAdapter() != null && i < bookings.getAdapter().getCount(); i++) {
                if (String.valueOf(bookings.getAdapter().getItem(i)).contains("SALARY MAY")) return true;
            }
            return false;
        });
        Activity giro = open(dashboard, "Giro");
        ByonStandIn.await(() -> texts(giro).stream().anyMatch(t -> t.startsWith("Giro\n1001000029\nIDR ")));
        clickText(giro, "Account details");
        ByonStandIn.await(() -> texts(giro).contains("Account number") && texts(giro).contains("1001000029"));
    }

    @Test
    public void depositoShowsTheBalanceTheListsShow() {
        open("Deposito");
        Activity deposito = ByonStandIn.next(DepositoLandingActivity.class);
        ByonStandIn.await(() -> texts(deposito).contains("3001000015\nIDR 50.000.000"));
        ByonStandIn.click(deposito, R.id.selection_confirm_btn);
        ByonStandIn.await(() -> texts(deposito).stream().anyMatch(t -> t.contains("IDR 50.000.000,00")));
    }

    /** From the login, the dashboard's accounts tab, then the holding named [name]. */
    static Activity open(String name) {
        return open(ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456"), name);
    }

    /** On [dashboard], its accounts tab, then the holding named [name]. */
    static Activity open(Activity dashboard, String name) {
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        ByonStandIn.await(() -> texts(dashboard).contains(name));
        clickText(dashboard, name);
        return ApplyProductTest.nextScreen();
    }
}
