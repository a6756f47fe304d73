package com.tormero.onevcn_android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tormero.onevcn_android.interfaces.ScrollViewListener;

/**
 * A ScrollView that reports every scroll to its ScrollViewListener (the terms screens enable their
 * button once the text has been scrolled to the end).
 */
public class ScrollViewExt extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
