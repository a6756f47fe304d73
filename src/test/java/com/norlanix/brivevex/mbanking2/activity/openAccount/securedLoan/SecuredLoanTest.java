package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.lib.ocbcnispcore.StandIn;
import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountTest;
import com.norlanix.brivevex.mbanking2.activity.openAccount.SavingsOpeningTest;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGenerateLink;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLVerifyEmail;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A secured loan's e-mail address verified: the application asks the bank to mail a link, the
 * link opens the app, whose dashboard checks it and opens the verification screen; the SMS code
 * makes it the customer's e-mail address.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuredLoanTest {

    @Test
    public void emailVerifiedFromTheMailedLink() {
        MBankingStandIn.login("budi01", "budi1234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<SSLGenerateLink> sent = new AtomicReference<>();
        new SetupWS().securedLoanGenerateLink("budi.home@mail.example", "KPR", new SimpleSoapResult<SSLGenerateLink>(host) {
            @Override
            public void taskEndResult(SSLGenerateLink result) {
                sent.set(result);
            }
        });
        MBankingStandIn.await(() -> sent.get() != null);
        List<String> mails = StandIn.server().bank.customer("budi01").mails;
        String mail = mails.get(mails.size() - 1);
        String emailId = mail.substring(mail.indexOf("emailId=") + "emailId=".length());

        // what the host dashboard does when the link opens the app
        AtomicReference<SSLVerifyEmail> verified = new AtomicReference<>();
        Fetch.securedLoanVerifyEmail(host, emailId, new SimpleSoapResult<SSLVerifyEmail>(host) {
            @Override
            public void taskEndResult(SSLVerifyEmail result) {
                verified.set(result);
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean body, boolean isShowError) {
                throw new AssertionError(body.getObHeader().getStatusCode());
            }

            @Override
            public void localError(SHENetErrorType errorType) {
                throw new AssertionError(errorType);
            }
        });
        MBankingStandIn.await(() -> verified.get() != null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class)
                .putExtra("KEY_SECURED_LOAN_RESULT_BEAN", verified.get());
        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class, open).setup().visible().get();
        String shown = OpenAccountTest.shows(screen);
        assertNotNull(shown);
        click(screen, R.id.gbtnGotIt);
        VerificationCodeActivityMB2 code = next(screen, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        EmailVerificationAckActivity ack = next(code, EmailVerificationAckActivity.class).get();
        OpenAccountTest.shows(ack);
        assertEquals("budi.home@mail.example", StandIn.server().bank.customer("budi01").email);
        // the application goes on with its documents: KTP, NPWP and the payslip
        click(ack, R.id.gbtnOk);
        SecuredLoanUploadDocActivity upload = next(ack, SecuredLoanUploadDocActivity.class).get();
        String documents = OpenAccountTest.shows(upload);
        assertTrue(documents, documents.contains("KTP") && documents.contains("Latest payslip"));
    }

    /** siti's approved home loan offer, accepted into her savings account with the SMS code: the loan is hers and its amount paid in. */
    @Test
    public void offerLetterAccepted() {
        OfferLetterMainActivity offer = SavingsOpeningTest.tile("siti02", "siti5678", "Home Loan KPR",
                OfferLetterMainActivity.class);
        double before = MBankingStandIn.balance(offer, "1002000018");
        click(offer, R.id.gbtnAcceptOffer);
        KPRHaveSuitableRelatedAccActivity accounts = next(offer, KPRHaveSuitableRelatedAccActivity.class).get();
        MBankingStandIn.clickText(accounts, "1002000018");
        VerificationCodeActivityMB2 code = next(accounts, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        KPRHaveSuitableRelatedAccAckActivity ack = next(code, KPRHaveSuitableRelatedAccAckActivity.class).get();
        assertEquals(before + 300_000_000, MBankingStandIn.balance(ack, "1002000018"), 0.001);
        assertEquals("7002000017", StandIn.server().bank.customer("siti02").loans.get(0).accountNo);
    }
}
