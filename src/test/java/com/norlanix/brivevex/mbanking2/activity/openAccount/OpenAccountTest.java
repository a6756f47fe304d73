package com.norlanix.brivevex.mbanking2.activity.openAccount;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaIntroActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The open-account product list, as the host's menu opens it, and the deposit and savings tiles it routes. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {

    static OpenAccountActivity products() {
        MBankingStandIn.login("budi01", "budi1234");
        return MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleOpenAccount, OpenAccountActivity.class).get();
    }

    /** The product's tile tapped on the list: the product's first screen, shown. */
    static <T extends Activity> T tile(String product, Class<T> firstScreen) {
        OpenAccountActivity list = products();
        clickText(list, product);
        return next(list, firstScreen).get();
    }

    @Test
    public void productListShowsTheBanksProductsBySection() {
        OpenAccountActivity list = products();
        MBankingStandIn.await(() -> texts(list).contains("Private Banking"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("Tanda 360 Savings") && shown.contains("Online Time Deposit") && shown.contains("Private Banking"));
        assertTrue(shown, shown.indexOf("SAVINGS") < shown.indexOf("TIME DEPOSIT") && shown.indexOf("TIME DEPOSIT") < shown.indexOf("PRIORITY BANKING"));
    }








    /** Nyala is for customers with a funded account and a Taka savings plan: siti has no plan, so she is told to open one first. */
    @Test
    public void nyalaAsksForATakaPlanFirst() {
        NyalaIntroActivity intro = SavingsOpeningTest.tile("siti02", "siti5678", "Nyala Digital Savings", NyalaIntroActivity.class);
        click(intro, R.id.gobvBtnRegister);
        NyalaGetStartedActivity requirements = next(intro, NyalaGetStartedActivity.class).get();
        shows(requirements);
        click(requirements, R.id.gobvBtnRegister);
        NyalaErrorActivity error = next(requirements, NyalaErrorActivity.class).get();
        assertEquals(NyalaErrorActivity.KEY_DATA_STATUS_ERROR_7, error.getIntent().getStringExtra("KEY_DATA_STATUS_ERROR"));
        assertTrue(shows(error).contains(error.getString(R.string.mb2_nyala_error_7_title)));
    }




    @Test
    public void securedLoanKpr() {
        shows(tile("Home Loan KPR", com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanChooseProductListActivity.class));
    }



    public static String shows(Activity screen) {
        MBankingStandIn.settle();
        String shown = texts(screen);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + shown);
        assertTrue(shown, !screen.isFinishing() && shown.trim().length() > 0);
        return shown;
    }
}
