/*
 * A ViewPager whose swipe paging is off until setSwipeable(true) is called.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

public class GreatMBVPNoSwipe extends ViewPager {


    private boolean swipeEnabled;

    public GreatMBVPNoSwipe(Context context) {
        super(context);
        swipeEnabled = false;
    }

    public GreatMBVPNoSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = false;
    }


    public void setSwipeable(boolean swipeable) {
        swipeEnabled = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else if (MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
            super.onTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // Move events are refused, so no drag can start.
            return MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE && super.onTouchEvent(ev);
        }


    }


}
