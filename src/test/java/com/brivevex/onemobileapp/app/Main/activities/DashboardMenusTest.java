package com.brivevex.onemobileapp.app.Main.activities;

import static com.brivevex.onemobileapp.ShellStandIn.module;
import static com.brivevex.onemobileapp.ShellStandIn.tapRow;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.ShellStandIn;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.mbanking2.activity.payment.BillPymtGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.TransferGetStartedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's side menu: the transfer, payment/purchase and wealth menus, each opening its
 * banking module.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenusTest {
    private DashboardActivity dashboard;

    @Before
    public void logIn() {
        dashboard = ShellStandIn.dashboard("budi01", "budi1234");
    }

    @After
    public void closeLoading() {
        Loading.cancelLoading();
    }

    @Test
    public void transferMenuOpensTheTransferModule() {
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.transfer));
        TransferMenuActivity menu = next(dashboard, TransferMenuActivity.class).get();
        tapRow(menu, R.id.lvMenu, menu.getString(R.string.domestic_transfer));
        module(menu, TransferGetStartedActivity.class);
    }

    @Test
    public void paymentMenuOpensTheBillPaymentModule() {
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.payment_purchase));
        PaymentPurchaseMenuActivity menu = next(dashboard, PaymentPurchaseMenuActivity.class).get();
        tapRow(menu, R.id.lvMenu, menu.getString(R.string.bill_payment));
        module(menu, BillPymtGetStartedActivity.class);
    }

    @Test
    public void wealthMenuOpensTheInvestmentPortfolio() {
        tapRow(dashboard, R.id.lvMenuSidebar, dashboard.getString(R.string.wealth_management));
        WealthManagementActivity menu = next(dashboard, WealthManagementActivity.class).get();
        tapRow(menu, R.id.lvMenu, menu.getString(R.string.investment_portfolio));
        module(menu, com.norlanix.brivevex.mbanking2.activity.eagleEye.EagleEyeActivity.class);
    }
}
