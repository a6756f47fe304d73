package com.lib.ocbcnispmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.StandIn;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispmodule.component.loading.Loading;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The SMS verification code screen, for a logged-in user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTokenModuleTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sentCodeIsCheckedBeforeTheCallerGoesOn() {
        StandIn.login("budi01", "budi1234");
        AtomicReference<String> outcome = new AtomicReference<>();
        ONeMobile.setCallerActivity(new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, BaseResponse response) {
                outcome.set("success");
            }

            @Override
            public void onFailure(Activity activity, BaseResponse response) {
                outcome.set("failure " + response.getErrorDesc());
            }

            @Override
            public void onCancel(Activity activity) {
                outcome.set("cancel");
            }
        });

        VerifyTokenModule screen = Robolectric.buildActivity(VerifyTokenModule.class).setup().visible().get();
        StandIn.await(() -> !Loading.isShowingLoading());
        // the help link opens the code's help page; the back control leaves through the caller's onCancel
        TextView help = screen.findViewById(R.id.tvHelp);
        assertEquals("Need help", help.getText().toString());
        StandIn.assertInsideWindow("the SMS code's help link", help);
        help.performClick();
        assertTrue(com.brivevex.onemobileapp.app.Main.activities.LandingTest.helpPage(screen, "/?module=").endsWith("faq#verificationcode"));
        ImageButton back = screen.findViewById(R.id.moduleBtnBack);
        assertNotNull("the SMS code's back control has no picture", back.getDrawable());
        StandIn.assertInsideWindow("the SMS code's back control", back);
        back.performClick();
        assertEquals("cancel", outcome.getAndSet(null));
        EditText code = screen.findViewById(R.id.moduleVerifyCode);
        View submit = screen.findViewById(R.id.moduleBtnSubmit);
        assertEquals("Continue", ((TextView) submit).getText().toString());

        code.setText("654321");
        submit.performClick();
        View error = screen.findViewById(R.id.errorMessageWrp);
        StandIn.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The verification code is wrong", ((TextView) screen.findViewById(R.id.errorMessage)).getText().toString());
        assertNull(outcome.get());

        code.setText("123456");
        submit.performClick();
        StandIn.await(() -> outcome.get() != null);
        assertEquals("success", outcome.get());
    }
}
