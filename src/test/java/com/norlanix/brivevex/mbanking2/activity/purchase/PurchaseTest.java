package com.norlanix.brivevex.mbanking2.activity.purchase;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.choose;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mobile credit bought for two new phone numbers in one cart, each with one of the offered amounts; a number that is no phone's is refused. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void buyMobileCreditForANewNumber() {
        MBankingStandIn.login("budi01", "budi1234");
        PurchaseGetStartedActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModulePurchase, PurchaseGetStartedActivity.class).get();
        await(() -> texts(start).contains(start.getString(R.string.mb2_share_lbl_getStarted)) || shadowOf(start).peekNextStartedActivity() != null);
        if (shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        PurchaseChooseSOfActivity sof = next(start, PurchaseChooseSOfActivity.class).get();
        clickText(sof, "1001000011");
        ActivityController<PurchaseCartActivity> cartScreen = next(sof, PurchaseCartActivity.class);
        PurchaseCartActivity cart = cartScreen.get();
        double before = MBankingStandIn.balance(cart, "1001000011");
        PurchaseInfoActivity info = mobileCredit(next(cart, PurchaseChooseBillerActivity.class).get());
        // a number too short to be a phone's is refused, nothing is bought
        ((GreatMBInputLayout) info.findViewById(R.id.gilValue)).getContentInput().setText("0812");
        click(info, R.id.gobvContinue);
        assertTrue(MBankingStandIn.alert().contains("0812"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertEquals(null, shadowOf(info).getNextStartedActivity());
        toCart(info, "081298765432", "IDR 50,000.00", cartScreen);
        // a second number in the same cart, with another of the offered amounts
        click(cart, R.id.gobvAddPurchase);
        toCart(mobileCredit(next(cart, PurchaseChooseBillerActivity.class).get()), "081355544433", "IDR 100,000.00", cartScreen);
        click(cart, R.id.gobvContinue);
        PurchaseConfActivity confirm = next(cart, PurchaseConfActivity.class).get();
        click(confirm, R.id.gobvContinue);
        android.app.Activity code = com.brivevex.onemobileapp.ShellStandIn.smsCode(confirm);
        PurchaseReceiptsActivity receipt = next(code, PurchaseReceiptsActivity.class).get();
        String shown = texts(receipt);
        assertTrue(shown, shown.contains("081298765432"));
        assertEquals(before - 150_000, MBankingStandIn.balance(receipt, "1001000011"), 0.001);
    }

    /** The phone icon without the contacts permission asks for it; granted in the prompt, the contact picker opens. */
    @Test
    public void contactPickerOpensOnceContactsAreAllowed() {
        PurchaseCartActivity cart = cart().get();
        PurchaseInfoActivity info = mobileCredit(next(cart, PurchaseChooseBillerActivity.class).get());
        shadowOf(info.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        MBankingStandIn.clickImage(info, R.drawable.ic_phone);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        android.content.Intent picker;
        while ((picker = shadowOf(info).getNextStartedActivity()) != null && !android.content.Intent.ACTION_PICK.equals(picker.getAction())) ;
        assertTrue("no contact picker opened", picker != null);
    }

    /** Turned while in the cart, it still hands the billers the customer keeps to the biller chooser. */
    @Test
    public void turnedCartKeepsTheKeptBillers() {
        ActivityController<PurchaseCartActivity> cartScreen = cart();
        String kept = PurchaseCartActivity.KEY_PUR_REG_LIST;
        assertTrue(MBankingStandIn.started(cartScreen.get(), PurchaseChooseBillerActivity.class).getSerializableExtra(kept) != null);
        cartScreen.recreate();
        click(cartScreen.get(), R.id.gobvAddPurchase);
        assertTrue(MBankingStandIn.started(cartScreen.get(), PurchaseChooseBillerActivity.class).getSerializableExtra(kept) != null);
    }

    /** budi's cart, paid from 1001000011. */
    private static ActivityController<PurchaseCartActivity> cart() {
        MBankingStandIn.login("budi01", "budi1234");
        PurchaseGetStartedActivity start = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModulePurchase, PurchaseGetStartedActivity.class).get();
        await(() -> texts(start).contains(start.getString(R.string.mb2_share_lbl_getStarted)) || shadowOf(start).peekNextStartedActivity() != null);
        if (shadowOf(start).peekNextStartedActivity() == null) click(start, R.id.gobvBtnRegister);
        PurchaseChooseSOfActivity sof = next(start, PurchaseChooseSOfActivity.class).get();
        clickText(sof, "1001000011");
        return next(sof, PurchaseCartActivity.class);
    }

    /** A new service from the billers: mobile credit, its number's screen. */
    private static PurchaseInfoActivity mobileCredit(PurchaseChooseBillerActivity billers) {
        clickText(billers, billers.getString(R.string.mb2_purchase_lbl_purchaseNewService));
        clickText(billers, "Mobile");
        PurchaseInfoActivity info = next(billers, PurchaseInfoActivity.class).get();
        click(info, R.id.gtlOrgName);
        choose("MOBILE CREDIT");
        return info;
    }

    /** The number, one of the amounts offered for it, and the cart showing it. */
    private static void toCart(PurchaseInfoActivity info, String number, String amount, ActivityController<PurchaseCartActivity> cartScreen) {
        ((GreatMBInputLayout) info.findViewById(R.id.gilValue)).getContentInput().setText(number);
        click(info, R.id.gobvContinue);
        PurchaseInfoAmountActivity amounts = next(info, PurchaseInfoAmountActivity.class).get();
        click(amounts, R.id.gtlAmount);
        choose(amount);
        click(amounts, R.id.gobvContinue);
        cartScreen.newIntent(MBankingStandIn.started(amounts, PurchaseCartActivity.class));
    }
}
