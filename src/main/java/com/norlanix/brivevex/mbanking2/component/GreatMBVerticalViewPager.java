package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages are drawn sliding along Y, and touch X and Y are swapped, so vertical drags drive
 * ViewPager's horizontal paging.
 */
public class GreatMBVerticalViewPager extends ViewPager {
    public GreatMBVerticalViewPager(Context context) {
        super(context);
        init();
    }

    public GreatMBVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]

                // Position -1 sits one full height above and +1 one full height below, so adjacent
                // pages slide vertically into place.
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                // set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Mutates ev in place and returns it. On a 1080x1920 view, a touch at (0, 1920) maps to (1080,
     * 0). Applying the swap twice restores the original point, which onInterceptTouchEvent relies
     * on.
     */
    private MotionEvent swapCoordinates(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapCoordinates(ev));
        // return touch coordinates to original reference frame for any child views
        ev = swapCoordinates(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ev is not swapped back here and keeps the swapped coordinates after this returns.
        return super.onTouchEvent(swapCoordinates(ev));
    }
}
