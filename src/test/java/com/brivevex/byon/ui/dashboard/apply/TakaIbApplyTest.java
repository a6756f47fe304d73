package com.brivevex.byon.ui.dashboard.apply;

import static com.brivevex.byon.ByonStandIn.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivevex.byon.ByonStandIn;
import com.brivevex.byon.ui.dashboard.apply.takaib.SavingPlanShariaActivity;
import com.brivevex.onemobileapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Taka iB from the apply tab: its life goal, first deposit, account, terms, summary and opening. */
@RunWith(RobolectricTestRunner.class)
public class TakaIbApplyTest {

    @Before
    public void start() {
        ByonStandIn.start();
    }

    @Test
    public void takaIbOpensThroughItsStepsToTheReceipt() {
        Activity plan = firstDeposit();
        type(plan, R.id.giro_form_input, "1200000");
        ByonStandIn.await(() -> top(plan).findViewById(R.id.sof_list) != null
                && ((ViewGroup) top(plan).findViewById(R.id.sof_list)).getChildCount() > 0);
        ((ViewGroup) top(plan).findViewById(R.id.sof_list)).getChildAt(0).performClick();
        ByonStandIn.await(() -> texts(plan).contains("By using TAKA_IB you agree to the bank's general terms and conditions."));
        top(plan).findViewById(R.id.tnc_agree_btn).performClick();
        ByonStandIn.await(() -> top(plan).findViewById(R.id.summary_confirm_button) != null);
        assertTrue(texts(plan).contains("Monthly installment: 100000"));
        assertTrue(texts(plan).contains("Total savings: 3600000"));
        top(plan).findViewById(R.id.summary_confirm_button).performClick();
        Activity pin = ApplyProductTest.nextScreen("com.brivevex.softwaretoken.");
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456");
        ByonStandIn.click(pin, R.id.pin_next_btn);
        ApplyProductTest.nextScreen("com.brivevex.byon.ui.receipt.");
    }

    @Test
    public void bankRefusesAFirstDepositAboveHalfThePlan() {
        Activity plan = firstDeposit();
        type(plan, R.id.giro_form_input, "2000000");
        ByonStandIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && texts(dialog.getWindow().getDecorView()).contains("The first deposit must be within IDR 0 - IDR 1800000");
        });
    }

    /** Taka iB's life goal of IDR 150000 a month for 24 months, up to its first-deposit step. */
    private static Activity firstDeposit() {
        Activity plan = ApplyProductTest.apply(ApplyProductTest.open(ApplyProductTest.products("Finance saving"), "Taka iB"));
        assertTrue(plan instanceof SavingPlanShariaActivity);
        ByonStandIn.await(() -> texts(plan).contains("At least IDR 100000, in steps of IDR 50000"));
        ((EditText) top(plan).findViewById(R.id.life_goal_tenor_input)).setText("24");
        type(plan, R.id.giro_form_input, "150000");
        ByonStandIn.await(() -> texts(plan).contains("From IDR 0 to IDR 1800000, of the plan's IDR 3600000"));
        return plan;
    }

    /** Types [text] into the top step's field [id] and goes on. */
    private static void type(Activity plan, int id, String text) {
        ((EditText) top(plan).findViewById(id)).setText(text);
        top(plan).findViewById(R.id.giro_form_next).performClick();
    }

    /** The view of the step on top of [screen]'s stack. */
    private static View top(Activity screen) {
        List<Fragment> steps = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).requireView();
    }
}
