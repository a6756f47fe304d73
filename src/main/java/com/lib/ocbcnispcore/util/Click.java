/*
 * Debounces taps through one static last-click timestamp shared by all callers. onlyOne runs the
 * listener only if at least 1000 ms of elapsed realtime have passed since the last accepted run,
 * unless force is true. The remaining interfaces are callback types with no logic here.
 */
package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;

public class Click {

    private static long lastClickTime;


    public static void onlyOne(ClickListener clickListener) {
        onlyOne(clickListener, false);
    }


    public static void onlyOne(ClickListener clickListener, boolean force) {

        if (!force) {

            // Example: last run at 5000 ms; a tap at 5800 gives 800 < 1000 and is dropped, while a
            // tap at 6000 runs.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
        }

        // Forced runs also reset the timestamp, so they start a new 1000 ms window.
        lastClickTime = SystemClock.elapsedRealtime();
        clickListener.process();
    }

    public interface ClickListener {
        void process();
    }

    public interface TimeoutClickListener {
        void process(Activity context);
    }

    public interface SetNewAccountListener {
        void process(ClickListener linkAccountHandler);
    }

    public interface ShareToSocialMediaListener {
        void process(BigDecimal amount, String receiptNo, Fragment receiptFragment);
    }
}
