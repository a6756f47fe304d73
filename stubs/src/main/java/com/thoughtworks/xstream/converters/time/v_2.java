/* Stand-in for an API helper that code shrinking placed in XStream's package (byon's RingtoneService): a vibration waveform that repeats from its start. */
package com.thoughtworks.xstream.converters.time;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class v_2 {
    private v_2() {
    }

    public static VibrationEffect b(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, 0);
    }
}
