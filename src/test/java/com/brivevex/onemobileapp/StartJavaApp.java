package com.brivevex.onemobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.activities.SplashScreenActivity;
import com.lib.ocbcnispcore.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * README's start command of the Java app: starts it under Robolectric from its launcher (the
 * splash) against the stand-in server, follows the start-up to the first screen the user works
 * on (the landing screen), logs the seeded customer in there and opens the dashboard; prints what
 * the screens show and saves screenshots (modules/app/target/java-app-start.png and
 * java-app-dashboard.png).
 * Its name doesn't end in Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJavaApp {

    @Test
    public void start() throws IOException {
        StandIn.start();
        System.out.println("Stand-in server: " + System.getProperty("onemobile.server.url"));

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().visible().get();
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity init = Robolectric.buildActivity(InitialisationActivity.class, next).setup().visible().get();
        StandIn.await(() -> shadowOf(init).peekNextStartedActivity() != null);
        next = shadowOf(init).getNextStartedActivity();

        Activity first = Robolectric.buildActivity(classOf(next), next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(first);
        File png = screenshot(first, new File("target/java-app-start.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // the seeded customer logs in against the stand-in server: user id, password, SMS code
        Activity dashboard = ShellStandIn.firstLogin((LandingOneMobileActivity) first, "budi01", "budi1234");
        shadowOf(Looper.getMainLooper()).idle();
        print(dashboard);
        png = screenshot(dashboard, new File("target/java-app-dashboard.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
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
