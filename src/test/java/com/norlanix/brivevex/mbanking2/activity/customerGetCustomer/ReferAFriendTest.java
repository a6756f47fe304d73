package com.norlanix.brivevex.mbanking2.activity.customerGetCustomer;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivevex.onemobileapp.ShellStandIn;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.stubserver.Bank;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Refer a friend, from the dashboard's side menu: the invitation the customer shares carries the bank's text and the customer's invite link. */
@RunWith(RobolectricTestRunner.class)
public class ReferAFriendTest {

    /**
     * Two customers share their invitations, each with the bank's text and their own invite link,
     * and are thanked (OK closes the thanks); a customer the bank keeps the invitations closed to
     * is asked to try again and the module doesn't open.
     */
    @Test
    public void invitationIsSharedAndAcknowledged() {
        for (String[] customer : new String[][]{{"budi01", "budi1234"}, {"dewi03", "dewi2468"}}) {
            DashboardActivity dashboard = ShellStandIn.dashboard(customer[0], customer[1]);
            ShellStandIn.tapRow(dashboard, com.brivevex.onemobileapp.R.id.lvMenuSidebar, dashboard.getString(com.brivevex.onemobileapp.R.string.cgc_invite_friend));
            LandingMBActivity landing = Robolectric.buildActivity(LandingMBActivity.class, MBankingStandIn.started(dashboard, LandingMBActivity.class)).setup().get();
            // the module's landing, under its screens, shows no Register button that nothing answers
            assertNull(landing.findViewById(R.id.gobvBtnRegister));
            ActCGCReferAFriend refer = MBankingStandIn.next(landing, ActCGCReferAFriend.class).get();
            assertEquals("Invite friends", ((TextView) refer.findViewById(R.id.gbtnInviteMyFriends)).getText().toString());
            // the terms, from the line under the button
            TextView terms = refer.findViewById(R.id.gtvTermsAndCondition);
            ((android.text.Spanned) terms.getText()).getSpans(0, terms.length(), android.text.style.ClickableSpan.class)[0].onClick(terms);
            MBankingStandIn.started(refer, com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity.class);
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
            assertTrue(text, text.contains("invites you to open an account") && text.contains("https://www.bank.example/open-account"));
            assertTrue(text, text.contains("af_referrer_name=" + customer[0]));
            refer.onActivityResult(share.get().requestCode, Activity.RESULT_OK, null);
            ActCGCAcknowledgement ack = MBankingStandIn.next(refer, ActCGCAcknowledgement.class).get();
            String shown = MBankingStandIn.texts(ack);
            assertTrue(shown, shown.contains(ack.getString(R.string.mb2_cgc_lbl_ack_thank_you)) && shown.contains(ack.getString(R.string.mb2_cgc_lbl_ack_desc)));
            TextView ok = ack.findViewById(R.id.gbtnOK);
            assertTrue(ok.isShown());
            assertEquals("OK", ok.getText().toString());
            click(ack, R.id.gbtnOK);
            await(ack::isFinishing);
        }

        Bank.Customer eko = StandIn.server().bank.customer("eko05");
        eko.blockedModules.add("CGC");
        try {
            DashboardActivity dashboard = ShellStandIn.dashboard("eko05", "eko135");
            ShellStandIn.tapRow(dashboard, com.brivevex.onemobileapp.R.id.lvMenuSidebar, dashboard.getString(com.brivevex.onemobileapp.R.string.cgc_invite_friend));
            String tryAgain = dashboard.getString(com.brivevex.onemobileapp.R.string.dialog_message_try_again_cgc);
            await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && MBankingStandIn.texts(d.getWindow().getDecorView()).contains(tryAgain)));
            assertNull(shadowOf(dashboard).getNextStartedActivity());
        } finally {
            eko.blockedModules.remove("CGC");
        }
    }
}
