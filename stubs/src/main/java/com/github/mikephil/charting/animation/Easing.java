/* Stand-in for MPAndroidChart's easing (not served): the easing curves the charts animate with, as 3.1's functions and 3.0's options. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public static final EasingFunction Linear = t -> t;
    public static final EasingFunction EaseInSine = t -> 1f - (float) Math.cos(t * Math.PI / 2);
    public static final EasingFunction EaseInOutQuad = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);

    private Easing() {
    }

    public interface EasingFunction extends TimeInterpolator {
    }

    public enum EasingOption {
        Linear(Easing.Linear), EaseInSine(Easing.EaseInSine), EaseInOutQuad(Easing.EaseInOutQuad);

        final EasingFunction function;

        EasingOption(EasingFunction function) {
            this.function = function;
        }
    }

    /** The function of a 3.0-style option. */
    public static EasingFunction getEasingFunctionFromOption(EasingOption option) {
        return option.function;
    }
}
