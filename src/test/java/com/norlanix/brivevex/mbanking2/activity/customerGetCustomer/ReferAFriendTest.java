package com.norlanix.brivevex.mbanking2.activity.customerGetCustomer;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Refer a friend: the invitation the customer shares carries the bank's text and the customer's invite link. */
@RunWith(RobolectricTestRunner.class)
public class ReferAFriendTest {

    @Test
    public void invitationIsSharedAndAcknowledged() {
        MBankingStandIn.login("budi01", "budi1234");
        // what the host app's start-up sets: its invite link template
        com.appsflyer.AppsFlyerLib.getInstance().setAppInviteOneLink("OM01");
        ActivityController<ActCGCReferAFriend> screen = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleCgc, ActCGCReferAFriend.class);
        ActCGCReferAFriend refer = screen.get();
        click(refer, R.id.gbtnInviteMyFriends);
        AtomicReference<ShadowActivity.IntentForResult> share = new AtomicReference<>();
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(refer).getNextStartedActivityForResult();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.intent.getAction())) share.set(started);
            return share.get() != null;
        });
        Intent chooser = share.get().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("BUDI invites you to open an account") && text.contains("https://www.bank.example/open-account"));
        assertTrue(text, text.contains("af_referrer_name=budi01"));
        screen.get().onActivityResult(share.get().requestCode, Activity.RESULT_OK, null);
        MBankingStandIn.next(refer, ActCGCAcknowledgement.class);
    }
}
