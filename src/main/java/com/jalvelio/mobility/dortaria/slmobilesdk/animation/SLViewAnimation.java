package com.jalvelio.mobility.dortaria.slmobilesdk.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Helpers for simple view animations
 */
public class SLViewAnimation extends Animation{

    /**
     * Translate animation
     * @param view - The view to animate
     * @param duration - Duration
     * @param fromX - From X coordinate
     * @param toX - To X coordinate
     * @param fromY - From Y coordinate
     * @param toY - To Y coordinate
     */
    public static void translate(View view, int duration, float fromX, float toX, float fromY, float toY){
        // Deltas are in pixels relative to the view's current position. The view's layout never
        // moves, and without fill-after it snaps back when the animation ends.
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setDuration(duration);

        view.startAnimation(translate);
    }

    /**
     * Fade animation
     * @param view - The view to animate
     * @param duration - Duration
     * @param fromAlpha - From alpha
     * @param toAlpha - To alpha
     */
    public static void fade(View view, int duration, int fromAlpha, int toAlpha){
        // Alpha runs from 0 to 1, so int arguments can only give fully transparent (0) or fully
        // opaque (1).
        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        // Duration is in milliseconds.
        fade.setDuration(duration);

        view.startAnimation(fade);
    }

}
