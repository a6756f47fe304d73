/*
 * Stand-in for the tooltip library's Tooltip (com.tooltip, not served): a text in a rounded box,
 * shown in a popup below its anchor view. A cancelable one goes away on a touch outside it.
 */
package com.tooltip;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        Resources res = builder.anchor.getResources();
        TextView text = new TextView(builder.anchor.getContext());
        text.setText(builder.text);
        text.setTextColor(Color.BLACK);
        if (builder.textSizeRes != 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(builder.textSizeRes));
        }
        if (builder.typeface != null) {
            text.setTypeface(builder.typeface);
        }
        int padding = builder.paddingRes == 0 ? 0 : res.getDimensionPixelSize(builder.paddingRes);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable box = new GradientDrawable();
        box.setColor(builder.backgroundColor);
        box.setCornerRadius(builder.cornerRadiusRes == 0 ? 0 : res.getDimension(builder.cornerRadiusRes));
        text.setBackground(box);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.cancelable);
        popup.setFocusable(builder.cancelable);
        popup.showAsDropDown(builder.anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text;
        private int backgroundColor = Color.GRAY;
        private int cornerRadiusRes;
        private int textSizeRes;
        private int paddingRes;
        private Typeface typeface;
        private boolean cancelable;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setCornerRadius(int dimenRes) {
            cornerRadiusRes = dimenRes;
            return this;
        }

        public Builder setTextSize(int dimenRes) {
            textSizeRes = dimenRes;
            return this;
        }

        public Builder setPadding(int dimenRes) {
            paddingRes = dimenRes;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
