/*
 * Text view that, when inflated with attributes, applies a custom font and can turn parts of its
 * current text into tappable, styled links. The multi-text method scans the displayed text and can
 * substitute a placeholder. It then layers clickable, color and bold spans on a builder and sets
 * the result back with a link movement method. The single-text overload and the list helpers just
 * wrap one value each into one-element lists for it.
 */
package com.lib.ocbcnispmodule.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.util.FontUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CTextView extends AppCompatTextView {

    public CTextView(Context context) {
        super(context);

    }

    public CTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    /**
     * Passes a null placeholder, so the clickable text must already appear in the current text.
     */
    public void setClickableMultipleText(String clickableText, int color, boolean underLine, boolean bold, OnClickableMultipleTextClick onClickableMultipleTextClick) {
        setClickableMultipleText(getStringList(clickableText), null, getColorList(color), underLine, bold, getListeners(onClickableMultipleTextClick));
    }

    // Turns each clickable text (or the replaceText placeholder, swapped for it) into a clickable span,
    // optionally colored, underlined and bold. Single-element color/listener lists apply to every text.
    public void setClickableMultipleText(final ArrayList<String> clickableText, String replaceText, final ArrayList<Integer> color, final boolean underLine, final boolean bold, final ArrayList<OnClickableMultipleTextClick> onTextClick) {
        // Works on whatever text is already set, so setText must come before this call.
        String text = getText().toString();
        // Hides the background highlight the view would draw on a tapped span.
        this.setHighlightColor(Color.TRANSPARENT);

        SpannableStringBuilder ss = new SpannableStringBuilder(text);

        int i = 0;

        for (String textClickable : clickableText) {
            final OnClickableMultipleTextClick listener;
            // Listener and color lists may be empty, hold one shared entry, or be indexed per
            // text. A list with more than one entry must have at least as many entries as
            // clickableText.
            if (onTextClick.size() == 0) {
                listener = null;
            } else {
                listener = onTextClick.size() == 1 ? onTextClick.get(0) : onTextClick.get(i);
            }

            // A color of 0 means no color span is added.
            int textColor = 0;
            if (color.size() == 0) {
                textColor = 0;
            } else if (color.size() == 1) {
                textColor = color.get(0);
            } else {
                textColor = color.get(i);
            }

            if (replaceText == null) {
                replaceText = "";
            }

            // With a placeholder, only the placeholder's presence is checked. For example, text
            // "See {x}" with placeholder "{x}" matches whatever the clickable text is.
            if (replaceText.isEmpty() ? text.contains(textClickable) : text.contains(replaceText)) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        if (listener != null) {
                            listener.onClick(textClickable);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(underLine);
                    }
                };

                // Only the first occurrence is used, so a repeated word gets a span only where it
                // first appears.
                int start;

                if (!replaceText.isEmpty()) {
                    start = text.indexOf(replaceText);
                } else {
                    start = text.indexOf(textClickable);
                }

                // The end is measured by the clickable text because after substitution that text
                // sits in the placeholder's spot. For example, "Read {x} now" with "Terms" gives
                // start 5, the builder becomes "Read Terms now", and end is 10.
                int end = start + textClickable.length();

                if (!replaceText.isEmpty()) {
                    // Quoting keeps regex symbols literal, and text is kept equal to the builder
                    // so that later indexOf offsets match it. With "{x} or {x}" and texts A then
                    // B, each pass fills the next remaining placeholder.
                    String newText = text.replaceFirst(Pattern.quote(replaceText), Matcher.quoteReplacement(textClickable));
                    ss.replace(start, start + replaceText.length(), textClickable);
                    text = newText;
                    setText(newText);
                }

                ss.setSpan(clickableSpan, start, end, 0);

                if (textColor != 0) {
                    ss.setSpan(new ForegroundColorSpan(textColor), start, end, 0);
                }

                if (bold) {
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                }
            }
            // Advances even when nothing matched, so list indexes stay aligned with clickableText.
            i++;
        }


        setText(ss);
        // Without a link movement method the clickable spans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Receives the clickable text itself, never the placeholder it replaced.
     */
    public interface OnClickableMultipleTextClick {
        public void onClick(String text);
    }

    private ArrayList<Integer> getColorList(int color) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(color);
        return colors;
    }

    private ArrayList<String> getStringList(String clickableText) {
        ArrayList<String> clickableTexts = new ArrayList<>();
        clickableTexts.add(clickableText);
        return clickableTexts;
    }

    private ArrayList<OnClickableMultipleTextClick> getListeners(OnClickableMultipleTextClick listener) {
        ArrayList<OnClickableMultipleTextClick> listeners = new ArrayList<>();
        listeners.add(listener);
        return listeners;
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.custom);

        String fontName = attributeArray.getString(R.styleable.custom_font_name);

        setTypeface(FontUtil.getTypeFace(context, fontName));
        attributeArray.recycle();
    }
}
