package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.norlanix.brivevex.shbaselib_eone.component.SHTextView;

/**
 * Text view with helpers that colour a substring or make it clickable. Both act only on the first
 * occurrence.
 */
public class GreatEOTextView extends SHTextView {

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public GreatEOTextView(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @see #GreatEOTextView(Context, AttributeSet, int)
     */
    public GreatEOTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatEOTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the current text with textString and colours the first match of spantext. If either
     * argument is null or empty, or spantext is not found, the view is left unchanged. Example:
     * "Pay 100 now" with "100" colours indices 4 to 7.
     */
    public void setColorHandle(String textString, String spantext, int color) {
        if (!TextUtils.isEmpty(textString) && !TextUtils.isEmpty(spantext)) {
            int start = textString.indexOf(spantext);
            if (start < 0) return;
            int end = start + spantext.length();

            SpannableString spannableString = new SpannableString(textString);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(color);
            spannableString.setSpan(fcsRed, start, end, 0);
            setText(spannableString, BufferType.SPANNABLE);
        }
    }

    /**
     * Works on the text already shown, so setText must come first. Rebuilding from a plain String
     * drops any spans the text had before.
     */
    public void setClickableText(String textString, int spanColor, final boolean underline, final View.OnClickListener onClickListener) {
        String text = getText().toString();
        if (!text.contains(textString)) return;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null)
                    onClickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(underline);
            }
        };

        int start = text.indexOf(textString);
        int end = start + textString.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(clickableSpan, start, end, 0);
        // 0 keeps the link colour from updateDrawState, so a fully transparent colour cannot be
        // requested.
        if (spanColor != 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(spanColor);
            spannableString.setSpan(foregroundColorSpan, start, end, 0);
        }

        setText(spannableString);

        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
