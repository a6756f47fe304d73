/*
 * Base for seat animations that tween between two values of any type over the platform's short
 * animation time with deceleration. Subclasses supply evaluate to interpolate values and
 * onAnimationUpdate to apply each frame.
 */
package com.norlanix.brivevex.mbanking2.component.cinemaSeat;

import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class SeatValueAnimator<T> extends AnimatorListenerAdapter implements TypeEvaluator<T>, ValueAnimator.AnimatorUpdateListener {
    ValueAnimator animator;
    private int duration;
    private Interpolator interpolator = new DecelerateInterpolator();

    public SeatValueAnimator(Context context) {
        duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Cancels any running animation first, so only one tween feeds updates at a time. It then
     * animates from v1 to v2, with this object as evaluator, update listener and lifecycle
     * listener.
     */
    public void animateTo(T v1, T v2) {
        if (animator != null) {
            animator.cancel();
        }

        animator = ValueAnimator.ofObject(this, v1, v2);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.setDuration(duration);
        animator.start();
    }
}
