package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

public class SLSoundUtil {

    /**
     * Plays a tone on the alarm stream at the given volume for the given duration.
     */
    public static void playBeep(int volume, int time) {
        // ToneGenerator takes volume from 0 to 100 and time in milliseconds. A new generator is
        // created on every call and released once its tone has played.
        ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, volume);
        toneG.startTone(93, time);
        new Handler(Looper.getMainLooper()).postDelayed(toneG::release, time);
    }
}
