package com.norlanix.brivevex.mbanking2.activity.nti;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.click;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.settle;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustRiskProfileActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NTI, the investor onboarding in front of unit trusts and bonds: a customer without an investor
 * account is led into it; an investor retakes the risk profile questionnaire, whose answers the
 * bank scores into a new profile once confirmed with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class NtiTest {

    @Test
    public void customerWithoutInvestorAccountStartsOnboarding() {
        MBankingStandIn.login("siti02", "siti5678");
        NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        NtiGetInvesting_Page2 start = next(intro, NtiGetInvesting_Page2.class).get();
        assertTrue(start.findViewById(R.id.gbvStartInvesting).isShown());
    }

    @Test
    public void retakenRiskProfileIsScoredFromTheAnswers() {
        MBankingStandIn.login("dewi03", "dewi2468");
        NtiIntroductionActivity_Page1 intro = MBankingStandIn.open(AccDataPassingBean.MBModules.MBModuleUnitTrust, NtiIntroductionActivity_Page1.class).get();
        UnitTrustIntroActivity utIntro = next(intro, UnitTrustIntroActivity.class).get();
        UnitTrustRiskProfileActivity home = next(utIntro, UnitTrustRiskProfileActivity.class).get();
        settle();
        assertTrue(texts(home), texts(home).contains("Conservative"));

        clickText(home, home.getString(R.string.mb2_nti_lbl_riskprofile_reassess));
        NtiRiskProfileQuestionsActivity_Page5Optional questions = next(home, NtiRiskProfileQuestionsActivity_Page5Optional.class).get();
        click(questions, R.id.gbvContinue);
        android.app.Activity page = next(questions, NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class).get();
        // the longest horizon, equity experience, and buying more after a loss: the highest score
        for (String answer : new String[]{"More than five years", "Shares or equity funds", "Buy more"}) {
            clickText(page, answer);
            click(page, R.id.gbmbvContinue);
            page = answer.equals("Buy more") ? next(page, NtiRiskProfileActivity_Page6.class).get()
                    : next(page, NtiRiskProfileQuestionsSelectionActivity_Page5Cont.class).get();
        }
        assertTrue(texts(page), texts(page).contains("Aggressive"));

        ((GreatMBCheckBoxView) page.findViewById(R.id.gcbAgreeRiskProfile)).getCheckBox().performClick();
        click(page, R.id.gbvContinue);
        VerificationCodeActivityMB2 code = next(page, VerificationCodeActivityMB2.class).get();
        ((TextView) code.findViewById(R.id.gtvVerificationCode)).setText("123456");
        click(code, R.id.gobvContinue);
        utIntro = next(code, UnitTrustIntroActivity.class).get();
        home = next(utIntro, UnitTrustRiskProfileActivity.class).get();
        assertTrue(texts(home), texts(home).contains("Aggressive"));
    }
}
