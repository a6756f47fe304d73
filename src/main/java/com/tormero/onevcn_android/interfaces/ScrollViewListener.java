/*
 * Callback contract that reports a ScrollViewExt's new x and y scroll offsets together with the
 * previous ones.
 */
package com.tormero.onevcn_android.interfaces;

import com.tormero.onevcn_android.customview.ScrollViewExt;

public interface ScrollViewListener {

    void onScrollChanged(ScrollViewExt scrollView,
                         int x, int y, int oldx, int oldy);
}
