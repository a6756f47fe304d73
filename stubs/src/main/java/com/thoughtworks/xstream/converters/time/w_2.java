/* Stand-in for an API helper that code shrinking placed in XStream's package (byon's RingtoneService): vibrates with an effect. */
package com.thoughtworks.xstream.converters.time;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class w_2 {
    private w_2() {
    }

    public static void c(Vibrator vibrator, VibrationEffect effect) {
        vibrator.vibrate(effect);
    }
}
