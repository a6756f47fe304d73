package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal ViewPager made vertical: pages are moved by the transformer and touch axes are
 * swapped.
 */
public class GreatVerticalViewPager extends ViewPager {

    public GreatVerticalViewPager(Context context) {
        super(context);
        initPager();
    }

    public GreatVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    private void initPager() {
        //Set up the page turn animation
        setPageTransformer(true, new VerticalPageTransformer());
        // Edge glow is turned off because it would appear at the horizontal edges.
        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) {
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Cancel the default horizontal slide and move the page vertically instead.
                view.setAlpha(1);
                // Cancels the pager's horizontal offset and moves the page by the same fraction of
                // its height. Position 0.5 on a 1000px page gives translationY 500.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Mutates the event in place. Applying it twice restores the original coordinates. Before
     * layout, width and height are 0 and the result is NaN or infinite.
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Scaled so proportions are kept: on 1080x1920, y = 960 (half height) becomes x = 540
        // (half width).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = super.onInterceptTouchEvent(swapAxes(event));
        swapAxes(event); // return touch coordinates to original reference frame for any child views
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not swapped back, because the pager consumes this event itself.
        return super.onTouchEvent(swapAxes(event));
    }
}
