/*
 * Reports the soft keyboard opening and closing by checking each global layout pass of an
 * activity's content view. It compares the root view height with the visible window frame. The
 * listener fires only when the estimated state flips, and it receives the view that has focus at
 * that moment.
 */
package com.dortaria.greatbase.shutil;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SHSoftKeyBoard
{
    public interface OnKeyboardVisibilityListener
    {
        void onVisibilityChanged(boolean open, View focus);
    }

    public static void setKeyboardListener(final Activity activity, final OnKeyboardVisibilityListener listener)
    {

        // Watches the first child of the content frame, so the activity must already have set its
        // content view.
        final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            private final int DefaultKeyboardDP = 100;

            // The threshold is 100 dp, or 148 dp from Lollipop on.
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

            private final Rect visibleFrame = new Rect();

            private boolean wasOpened;

            @Override
            public void onGlobalLayout()
            {
                float estimatedKeyboardDP = EstimatedKeyboardDP;
                DisplayMetrics displayMetrics =
                        contentView.getResources().getDisplayMetrics();
                int estimatedKeyboardHeight = (int)
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                estimatedKeyboardDP,
                                displayMetrics);

                contentView.getWindowVisibleDisplayFrame(this.visibleFrame);

                int heightDiff = contentView.getRootView().getHeight()
                        - (this.visibleFrame.bottom
                        - this.visibleFrame.top);
                // At density 3.0, 148 dp is 444 px; a root of 2400 px with a visible frame of 1400
                // px gives 1000 px, so the keyboard counts as open.
                boolean isOpen = heightDiff >= estimatedKeyboardHeight;

                // wasOpened starts false, so a first layout with the keyboard closed reports
                // nothing.
                if(isOpen == this.wasOpened)
                    return;

                this.wasOpened = isOpen;

                listener.onVisibilityChanged(isOpen, activity.getCurrentFocus());

            }
        });
    }
}
