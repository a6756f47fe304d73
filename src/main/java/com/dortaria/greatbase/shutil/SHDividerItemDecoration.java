/*
 * Draws a divider drawable under RecyclerView rows and reserves space for it. getItemOffsets gives
 * every item a bottom inset equal to the divider's intrinsic height, except the adapter's final
 * item, whose inset becomes footerSpace instead. onDraw paints the divider at the decorated bottom
 * of each laid-out child. For the last visible child it draws only when showFooterLine is set,
 * raised by footerSpace. The divider comes from the theme's listDivider attribute.
 */
package com.dortaria.greatbase.shutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SHDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private int footerSpace;
    private boolean showFooterLine;

    public SHDividerItemDecoration(Context mContext, int footerSpace) {
        // The drawable is taken before recycle, since the TypedArray must not be read after it is
        // returned.
        final TypedArray a = mContext.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        this.showFooterLine = true;
        this.footerSpace = footerSpace;
    }

    public SHDividerItemDecoration(Context mContext, int footerSpace, boolean showFooterLine) {
        final TypedArray a = mContext.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        this.showFooterLine = showFooterLine;
        this.footerSpace = footerSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawVertical(c, parent);
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The save and restore pair keeps the padding clip from affecting later drawing on the
        // same canvas.
        c.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi, NewApi
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == childCount - 1) {
                if (showFooterLine) {
                    final View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, mBounds);
                    // Example: decorated bottom 500, footerSpace 40, divider height 2 and no
                    // translation give a divider from 458 to 460.
                    final int bottom = (mBounds.bottom - footerSpace) + Math.round(ViewCompat.getTranslationY(child));
                    final int top = bottom - mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            } else {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the translation makes dividers move with their rows during item
                // animations.
                final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        //if last item
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = footerSpace;
        }
    }
}
