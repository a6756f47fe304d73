package com.brivevex.onemobileapp;

import static com.brivevex.byon.ByonStandIn.answer;
import static com.brivevex.byon.ByonStandIn.click;
import static com.brivevex.byon.ByonStandIn.next;
import static com.brivevex.byon.ByonStandIn.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brivevex.byon.ByonStandIn;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * README's start command of the Kotlin app (byon): starts it under Robolectric from its launcher
 * (its splash screen, behind the package check) against the stand-in server, grants its
 * permission requests, prints what each screen shows, logs budi01 in (user id, password, then the
 * soft token's transaction PIN), reaches the dashboard and saves a screenshot
 * (modules/app/target/byon-app-start.png). Its name doesn't end in Test, so the normal test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartByonApp {

    @Test
    public void start() throws IOException {
        ByonStandIn.start();
        System.out.println("Stand-in server: " + System.getProperty("onemobile.server.url"));

        Activity splash = ByonStandIn.splash();
        print(splash);
        answer(splash, Manifest.permission.READ_PHONE_STATE, true);
        answer(splash, Manifest.permission.POST_NOTIFICATIONS, true);

        Activity preLogin = next();
        print(preLogin);
        // On a device not bound yet, a quick menu (here Transfer) asks for the login first.
        click(preLogin, R.id.transfer_quick_menu_view);

        Activity login = next();
        print(login);
        type(login, R.id.user_name_edit_text, "budi01");
        click(login, R.id.user_name_next_btn);
        print(login);
        type(login, R.id.password_edit_text, "budi1234");
        click(login, R.id.login_btn);

        Activity verification = next();
        Activity pin = next();
        print(pin);
        type(pin, R.id.pin_edit_text, "123456");
        click(pin, R.id.pin_next_btn);
        StandIn.await(verification::isFinishing);
        shadowOf(login).receiveResult(verification.getIntent(), Activity.RESULT_OK, null);

        Activity dashboard = next();
        print(dashboard);
        File png = screenshot(dashboard, new File("target/byon-app-start.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : ByonStandIn.texts(activity)) System.out.println("  " + text);
    }

    private static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
