/*
 * Provides a TextView that loads a bundled font by file name, can notify an amount callback when
 * given a String, and can turn parts of its current text into tappable, colored or bold spans.
 * Each clickable-text method reads the text already shown, builds a SpannableString from its plain
 * characters, adds spans at the first match, and sets the result back with LinkMovementMethod. The
 * text must therefore be set before these methods are called. The shorter setClickableMultipleText
 * overloads wrap a single color and listener into one-element lists and forward to the
 * six-argument form.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.dortaria.greatbase.component.SHTextView;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GreatMBTextView extends SHTextView {

    public interface TextClickListener {
        void onClick(String text);
    }

    /**
     * Set only by the two-argument constructor. It stays null otherwise, and then setText(String)
     * does nothing extra.
     */
    private GreatCcyAmountView.NegativeAmountCallback amountListener;

    public GreatMBTextView(Context context) {
        super(context);
        initTypeface();
    }

    public GreatMBTextView(Context context, GreatCcyAmountView.NegativeAmountCallback amountCallback) {
        super(context);
        this.amountListener = amountCallback;
        initTypeface();
    }

    public GreatMBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public GreatMBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    /**
     * isInEditMode is true in the layout editor preview, and font loading is skipped there. Every
     * constructor applies this default font, so a later setTypeface(String) replaces it.
     */
    private void initTypeface() {
        if (!isInEditMode()) {
            super.setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B5Plain.otf"));
        }
    }

    public void setTypeface(String name) {
        if (!isInEditMode()) {
            super.setTypeface(FontUtil.getTypeFace(getContext(), name));
        }
    }

    /**
     * Only String arguments reach this overload. The setText(SpannableString) calls in this class
     * resolve to TextView.setText(CharSequence) and do not fire the callback. The callback fires
     * on every String set, without looking at the value.
     */
    public void setText(String text) {
        super.setText(text);
        if (amountListener != null) {
            amountListener.onNegativeAmount();
        }
    }

    public void setClickableMultipleText(ArrayList<String> clickTexts, int clickTextColor, boolean underlineColor, TextClickListener clickListener) {
        setClickableMultipleText(clickTexts, null, wrapIntList(clickTextColor), underlineColor, false, wrapListenerList(clickListener));
    }

    public void setClickableMultipleText(ArrayList<String> clickTexts, int clickTextColor, boolean underlineColor, boolean isBoldClickText, TextClickListener clickListener) {
        setClickableMultipleText(clickTexts, null, wrapIntList(clickTextColor), underlineColor, isBoldClickText, wrapListenerList(clickListener));
    }

    public void setClickableMultipleText(ArrayList<String> clickTexts, String uniqueKeyword, int clickTextColor, boolean underlineColor, boolean isBoldClickText, TextClickListener clickListener) {
        setClickableMultipleText(clickTexts, uniqueKeyword, wrapIntList(clickTextColor), underlineColor, isBoldClickText, wrapListenerList(clickListener));
    }

    public void setClickableMultipleText(ArrayList<String> clickTexts, ArrayList<Integer> clickTextColors, boolean underlineColor, ArrayList<TextClickListener> clickListeners) {
        setClickableMultipleText(clickTexts, null, clickTextColors, underlineColor, false, clickListeners);
    }

    /**
     * For each click text, the listener and color are chosen from the lists. An empty list gives
     * null or 0, and a one-item list is shared by all click texts. Otherwise item i is used, so a
     * longer list needs at least as many entries as clickTexts.
     */
    public void setClickableMultipleText(final ArrayList<String> clickTexts, String uniqueKeyword, ArrayList<Integer> clickTextColors, final boolean underlineColor, boolean isBoldClickText, ArrayList<TextClickListener> clickListeners) {

        final String contentText = getText().toString();
        SpannableString withSpannable = new SpannableString(contentText);

        int i = 0;
        for (final String clickText : clickTexts) {

            final TextClickListener listener;
            if (clickListeners.size() == 0) {
                listener = null;
            } else if (clickListeners.size() == 1) {
                listener = clickListeners.get(0);
            } else {
                listener = clickListeners.get(i);
            }

            int clickTextColor;
            if (clickTextColors.size() == 0) {
                clickTextColor = 0;
            } else if (clickTextColors.size() == 1) {
                clickTextColor = clickTextColors.get(0);
            } else {
                clickTextColor = clickTextColors.get(i);
            }


            // A null keyword becomes "", so the isEmpty checks below mean that no keyword was
            // given.
            String finalKeyword = uniqueKeyword;
            if (finalKeyword == null) {
                finalKeyword = "";
            }

            // A click text that is not in the text, and not covered by a present keyword, gets no
            // spans. It still advances i, which keeps it aligned with the color and listener
            // lists.
            if (contentText.contains(clickText) || (!finalKeyword.isEmpty() && contentText.contains(finalKeyword))) {

                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(clickText);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(underlineColor);
                    }
                };

                // If the keyword is in the text, its position wins over the click text's own
                // position. Only the first occurrence is used in either case.
                int start;
                if (!finalKeyword.isEmpty() && contentText.contains(finalKeyword)) {
                    start = contentText.indexOf(finalKeyword);
                } else {
                    start = contentText.indexOf(clickText);
                }

                // The span is always as long as the click text. Example: with text "Tap {k} now",
                // keyword "{k}" and click text "here", start is 4 and end is 8. After replaceFirst
                // the text is "Tap here now", and 4..8 covers "here".
                int end = start + clickText.length();

                // The keyword is replaced by the click text, which then takes the keyword's position
                if (!finalKeyword.isEmpty() && contentText.contains(finalKeyword)) {
                    // Pattern.quote and Matcher.quoteReplacement treat the keyword and the click
                    // text literally, so characters such as $ or \ are not read as regex syntax.
                    String replacedText = contentText.replaceFirst(Pattern.quote(finalKeyword), Matcher.quoteReplacement(clickText));
                    withSpannable = new SpannableString(replacedText);
                    // This is the String overload, so a registered amount callback fires here.
                    setText(replacedText);
                }

                withSpannable.setSpan(span, start, end, 0);

                // A color of 0 keeps the default link color that ClickableSpan.updateDrawState
                // applies.
                if (clickTextColor != 0) {
                    withSpannable.setSpan(new ForegroundColorSpan(clickTextColor), start, end, 0);
                }

                if (isBoldClickText) {
                    withSpannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                }
            }

            i++;
        }

        // LinkMovementMethod is needed for a ClickableSpan to receive taps.
        setText(withSpannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks the first occurrence of clickText and returns with the text unchanged if it is not
     * found. The span set is built from the plain string, so spans from an earlier call are not
     * carried over.
     */
    public void setClickableText(String clickText, int clickTextColor, final boolean underlineColor, final OnClickListener clickListener) {

        final String contentText = getText().toString();
        if (!contentText.contains(clickText)) {
            return;
        }

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(underlineColor);
            }
        };


        int start = contentText.indexOf(clickText);
        int end = start + clickText.length();

        SpannableString withSpannable = new SpannableString(contentText);
        withSpannable.setSpan(span, start, end, 0);

        if (clickTextColor != 0) {
            withSpannable.setSpan(new ForegroundColorSpan(clickTextColor), start, end, 0);
        }

        setText(withSpannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Works like setClickableText and also bolds the match. A null clickListener leaves the span
     * styled but does nothing on tap.
     */
    public void setClickableBoldText(String clickText, int clickTextColor, final boolean underlineColor, final OnClickListener clickListener) {

        final String contentText = getText().toString();
        if (!contentText.contains(clickText)) {
            return;
        }

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(underlineColor);
            }
        };


        int start = contentText.indexOf(clickText);
        int end = start + clickText.length();

        SpannableString withSpannable = new SpannableString(contentText);
        withSpannable.setSpan(span, start, end, 0);

        if (clickTextColor != 0) {
            withSpannable.setSpan(new ForegroundColorSpan(clickTextColor), start, end, 0);
        }

        withSpannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

        setText(withSpannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Wraps a single value as a one-element list, so the size-1 branch shares it across all click
     * texts.
     */
    private ArrayList<Integer> wrapIntList(int value) {
        ArrayList<Integer> number = new ArrayList<>();
        number.add(value);
        return number;
    }

    private ArrayList<TextClickListener> wrapListenerList(TextClickListener clickListener) {
        ArrayList<TextClickListener> listeners = new ArrayList<>();
        listeners.add(clickListener);
        return listeners;
    }

}
