/*
 * A ScrollView whose scrolling can be switched off at runtime through setScrollingEnabled. The
 * flag is read on every touch: when it is false, onInterceptTouchEvent never takes touches from
 * children and onTouchEvent declines new gestures, so the view does not scroll.
 */
package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down event declines the gesture, so this view gets none
                // of its later events; other actions still reach ScrollView, which matters when
                // the lock changes mid-gesture.
                if(mScrollable) return super.onTouchEvent(ev);
                return false;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //Jika mScrollable bernilai false, maka tidak perlu melakukan pengecekan lebih lanjut.
        if(!mScrollable){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
